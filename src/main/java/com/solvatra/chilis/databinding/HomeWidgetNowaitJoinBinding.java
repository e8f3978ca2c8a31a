/*
 * Binds the R.layout.home_widget_nowait_join tree to final fields so callers can reach its views
 * directly: a CardView root, two buttons, an actions container and two text views. The inflate
 * overloads build the tree and pass it to bind, which checks each required child by id and throws
 * on the first absent one before calling the private constructor.
 */
package com.solvatra.chilis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvatra.chilis.R;
import com.google.android.flexbox.FlexboxLayout;

public final class HomeWidgetNowaitJoinBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button cardHomeNowaitAlreadyBtn;

  /**
   * The root card itself, the same object as rootView, not a child looked up by id.
   */
  @NonNull
  public final CardView cardHomeNowaitJoin;

  @NonNull
  public final FlexboxLayout cardHomeNowaitJoinActions;

  @NonNull
  public final Button cardHomeNowaitJoinBtn;

  @NonNull
  public final TextView cardHomeNowaitJoinCategoryTxt;

  @NonNull
  public final AppCompatTextView cardHomeNowaitJoinTimeTxt;

  private HomeWidgetNowaitJoinBinding(@NonNull CardView rootView,
      @NonNull Button cardHomeNowaitAlreadyBtn, @NonNull CardView cardHomeNowaitJoin,
      @NonNull FlexboxLayout cardHomeNowaitJoinActions, @NonNull Button cardHomeNowaitJoinBtn,
      @NonNull TextView cardHomeNowaitJoinCategoryTxt,
      @NonNull AppCompatTextView cardHomeNowaitJoinTimeTxt) {
    this.rootView = rootView;
    this.cardHomeNowaitAlreadyBtn = cardHomeNowaitAlreadyBtn;
    this.cardHomeNowaitJoin = cardHomeNowaitJoin;
    this.cardHomeNowaitJoinActions = cardHomeNowaitJoinActions;
    this.cardHomeNowaitJoinBtn = cardHomeNowaitJoinBtn;
    this.cardHomeNowaitJoinCategoryTxt = cardHomeNowaitJoinCategoryTxt;
    this.cardHomeNowaitJoinTimeTxt = cardHomeNowaitJoinTimeTxt;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeWidgetNowaitJoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeWidgetNowaitJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; the addView call does the attaching and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.home_widget_nowait_join, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeWidgetNowaitJoinBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break leaves id naming the view that was missing.
    missingId: {
      // This lookup runs before the root cast, so a tree missing this button throws the
      // missing-view exception even when the root is not a CardView.
      id = R.id.card_home_nowait_already_btn;
      Button cardHomeNowaitAlreadyBtn = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeNowaitAlreadyBtn == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException here rather than the missing-view
      // exception.
      CardView cardHomeNowaitJoin = (CardView) rootView;

      id = R.id.card_home_nowait_join_actions;
      FlexboxLayout cardHomeNowaitJoinActions = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeNowaitJoinActions == null) {
        break missingId;
      }

      id = R.id.card_home_nowait_join_btn;
      Button cardHomeNowaitJoinBtn = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeNowaitJoinBtn == null) {
        break missingId;
      }

      id = R.id.card_home_nowait_join_category_txt;
      TextView cardHomeNowaitJoinCategoryTxt = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeNowaitJoinCategoryTxt == null) {
        break missingId;
      }

      id = R.id.card_home_nowait_join_time_txt;
      AppCompatTextView cardHomeNowaitJoinTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeNowaitJoinTimeTxt == null) {
        break missingId;
      }

      // Reached only after all five child lookups return non-null, so every @NonNull field is
      // filled.
      return new HomeWidgetNowaitJoinBinding((CardView) rootView, cardHomeNowaitAlreadyBtn,
          cardHomeNowaitJoin, cardHomeNowaitJoinActions, cardHomeNowaitJoinBtn,
          cardHomeNowaitJoinCategoryTxt, cardHomeNowaitJoinTimeTxt);
    }
    // Converts the last assigned id to its resource name for the message; for example, a layout
    // without card_home_nowait_join_btn stops at that lookup, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
