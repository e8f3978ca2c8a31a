/*
 * Holds typed references to the views of the card_active_reward_list layout, whose root is a
 * CardView. Both inflate overloads build the view tree and pass it to bind, and a caller that
 * already has the inflated view can call bind directly. bind casts the root and looks up six
 * children by id. It builds the holder only when all six are present, and otherwise throws naming
 * the first id it could not find, so every public field is non-null once an instance exists.
 */
package com.solvatra.chilis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvatra.chilis.R;

public final class CardActiveRewardListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The root card itself rather than a child, so bind gets it by casting the root instead of by an
   * id lookup; it is the same object as rootView.
   */
  @NonNull
  public final CardView cardActiveReward;

  @NonNull
  public final LinearLayout cardActiveRewardActions;

  @NonNull
  public final LinearLayout cardActiveRewardHeader;

  @NonNull
  public final ImageView cardActiveRewardImage;

  @NonNull
  public final Button cardActiveRewardScan;

  @NonNull
  public final LinearLayout cardActiveRewardTextAndActions;

  @NonNull
  public final TextView cardActiveRewardTitle;

  /**
   * Private, so bind is the only way to get an instance, and bind calls this only after every
   * lookup returned a view.
   */
  private CardActiveRewardListBinding(@NonNull CardView rootView,
      @NonNull CardView cardActiveReward, @NonNull LinearLayout cardActiveRewardActions,
      @NonNull LinearLayout cardActiveRewardHeader, @NonNull ImageView cardActiveRewardImage,
      @NonNull Button cardActiveRewardScan, @NonNull LinearLayout cardActiveRewardTextAndActions,
      @NonNull TextView cardActiveRewardTitle) {
    this.rootView = rootView;
    this.cardActiveReward = cardActiveReward;
    this.cardActiveRewardActions = cardActiveRewardActions;
    this.cardActiveRewardHeader = cardActiveRewardHeader;
    this.cardActiveRewardImage = cardActiveRewardImage;
    this.cardActiveRewardScan = cardActiveRewardScan;
    this.cardActiveRewardTextAndActions = cardActiveRewardTextAndActions;
    this.cardActiveRewardTitle = cardActiveRewardTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the inflated root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static CardActiveRewardListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardActiveRewardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the layout's own root rather than the
    // parent, and bind receives the card; the parent only serves to build layout params. Passing
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.card_active_reward_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardActiveRewardListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id to report it.
    int id;
    missingId: {
      // A root that is not a CardView throws ClassCastException here, before any child is looked
      // up.
      CardView cardActiveReward = (CardView) rootView;

      // Lookups run in this fixed order and stop at the first miss. If the header is absent, id
      // still holds R.id.card_active_reward_header and the exception names it, while image, scan
      // and title are never checked.
      id = R.id.card_active_reward_actions;
      LinearLayout cardActiveRewardActions = ViewBindings.findChildViewById(rootView, id);
      if (cardActiveRewardActions == null) {
        break missingId;
      }

      id = R.id.card_active_reward_header;
      LinearLayout cardActiveRewardHeader = ViewBindings.findChildViewById(rootView, id);
      if (cardActiveRewardHeader == null) {
        break missingId;
      }

      id = R.id.card_active_reward_image;
      ImageView cardActiveRewardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardActiveRewardImage == null) {
        break missingId;
      }

      id = R.id.card_active_reward_scan;
      Button cardActiveRewardScan = ViewBindings.findChildViewById(rootView, id);
      if (cardActiveRewardScan == null) {
        break missingId;
      }

      id = R.id.card_active_reward_text_and_actions;
      LinearLayout cardActiveRewardTextAndActions = ViewBindings.findChildViewById(rootView, id);
      if (cardActiveRewardTextAndActions == null) {
        break missingId;
      }

      id = R.id.card_active_reward_title;
      TextView cardActiveRewardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardActiveRewardTitle == null) {
        break missingId;
      }

      return new CardActiveRewardListBinding((CardView) rootView, cardActiveReward,
          cardActiveRewardActions, cardActiveRewardHeader, cardActiveRewardImage,
          cardActiveRewardScan, cardActiveRewardTextAndActions, cardActiveRewardTitle);
    }
    // Turns the numeric id into its full package:type/entry resource name, so the message is
    // readable rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
