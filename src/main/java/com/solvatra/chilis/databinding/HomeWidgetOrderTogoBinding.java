/*
 * Binds the R.layout.home_widget_order_togo tree to final fields for its action container, button,
 * two text views and image, with the CardView root itself exposed as cardHomeNowaitJoin. Inflate
 * builds the tree and delegates to bind, which fails on the first absent child id before
 * constructing the binding.
 */
package com.solvatra.chilis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvatra.chilis.R;
import com.google.android.flexbox.FlexboxLayout;

public final class HomeWidgetOrderTogoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Set from the root cast in bind, so it is the same CardView that getRoot returns.
   */
  @NonNull
  public final CardView cardHomeNowaitJoin;

  @NonNull
  public final FlexboxLayout cardHomeOrderTogoActions;

  @NonNull
  public final Button cardHomeOrderTogoBtn;

  @NonNull
  public final AppCompatTextView cardHomeOrderTogoCurbside;

  @NonNull
  public final ImageView cardHomeOrderTogoImg;

  @NonNull
  public final AppCompatTextView cardHomeOrderTogoTitle;

  private HomeWidgetOrderTogoBinding(@NonNull CardView rootView,
      @NonNull CardView cardHomeNowaitJoin, @NonNull FlexboxLayout cardHomeOrderTogoActions,
      @NonNull Button cardHomeOrderTogoBtn, @NonNull AppCompatTextView cardHomeOrderTogoCurbside,
      @NonNull ImageView cardHomeOrderTogoImg,
      @NonNull AppCompatTextView cardHomeOrderTogoTitle) {
    this.rootView = rootView;
    this.cardHomeNowaitJoin = cardHomeNowaitJoin;
    this.cardHomeOrderTogoActions = cardHomeOrderTogoActions;
    this.cardHomeOrderTogoBtn = cardHomeOrderTogoBtn;
    this.cardHomeOrderTogoCurbside = cardHomeOrderTogoCurbside;
    this.cardHomeOrderTogoImg = cardHomeOrderTogoImg;
    this.cardHomeOrderTogoTitle = cardHomeOrderTogoTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeWidgetOrderTogoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeWidgetOrderTogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root: it joins parent only through the addView below, which
    // fails on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.home_widget_order_togo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeWidgetOrderTogoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a CardView fails with
      // ClassCastException whatever its children are.
      CardView cardHomeNowaitJoin = (CardView) rootView;

      // Assigning id before each lookup lets the code after the block report which view was
      // missing.
      id = R.id.card_home_order_togo_actions;
      FlexboxLayout cardHomeOrderTogoActions = ViewBindings.findChildViewById(rootView, id);
      // Lookups stop at the first null; for example, a tree lacking both the button and the image
      // reports only card_home_order_togo_btn, because that lookup comes first.
      if (cardHomeOrderTogoActions == null) {
        break missingId;
      }

      id = R.id.card_home_order_togo_btn;
      Button cardHomeOrderTogoBtn = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeOrderTogoBtn == null) {
        break missingId;
      }

      id = R.id.card_home_order_togo_curbside;
      AppCompatTextView cardHomeOrderTogoCurbside = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeOrderTogoCurbside == null) {
        break missingId;
      }

      id = R.id.card_home_order_togo_img;
      ImageView cardHomeOrderTogoImg = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeOrderTogoImg == null) {
        break missingId;
      }

      id = R.id.card_home_order_togo_title;
      AppCompatTextView cardHomeOrderTogoTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeOrderTogoTitle == null) {
        break missingId;
      }

      // Constructed only when all five child lookups found a view.
      return new HomeWidgetOrderTogoBinding((CardView) rootView, cardHomeNowaitJoin,
          cardHomeOrderTogoActions, cardHomeOrderTogoBtn, cardHomeOrderTogoCurbside,
          cardHomeOrderTogoImg, cardHomeOrderTogoTitle);
    }
    // Resolves the int id to a resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
