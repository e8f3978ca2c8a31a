/*
 * Wraps the card_reward_list layout, a CardView holding a header, an image, title and points
 * texts, a not-enough-points text, a redeem button and two further LinearLayouts. inflate builds
 * the view tree and hands it to bind, which resolves all eight child ids in a fixed order and only
 * then calls the private constructor, so every public field is non-null once a binding exists.
 * getRoot and cardReward return the same CardView.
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

public final class CardRewardListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Not looked up by id: bind casts the root to CardView and stores it here as well as in
   * rootView.
   */
  @NonNull
  public final CardView cardReward;

  @NonNull
  public final LinearLayout cardRewardActions;

  @NonNull
  public final LinearLayout cardRewardHeader;

  @NonNull
  public final ImageView cardRewardImage;

  @NonNull
  public final TextView cardRewardNotEnoughPoints;

  @NonNull
  public final TextView cardRewardPoints;

  @NonNull
  public final Button cardRewardRedeem;

  @NonNull
  public final LinearLayout cardRewardTextAndActions;

  @NonNull
  public final TextView cardRewardTitle;

  private CardRewardListBinding(@NonNull CardView rootView, @NonNull CardView cardReward,
      @NonNull LinearLayout cardRewardActions, @NonNull LinearLayout cardRewardHeader,
      @NonNull ImageView cardRewardImage, @NonNull TextView cardRewardNotEnoughPoints,
      @NonNull TextView cardRewardPoints, @NonNull Button cardRewardRedeem,
      @NonNull LinearLayout cardRewardTextAndActions, @NonNull TextView cardRewardTitle) {
    this.rootView = rootView;
    this.cardReward = cardReward;
    this.cardRewardActions = cardRewardActions;
    this.cardRewardHeader = cardRewardHeader;
    this.cardRewardImage = cardRewardImage;
    this.cardRewardNotEnoughPoints = cardRewardNotEnoughPoints;
    this.cardRewardPoints = cardRewardPoints;
    this.cardRewardRedeem = cardRewardRedeem;
    this.cardRewardTextAndActions = cardRewardTextAndActions;
    this.cardRewardTitle = cardRewardTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardRewardListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is not attached anywhere;
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardRewardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root; attaching is
    // done separately below, only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.card_reward_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardRewardListBinding bind(@NonNull View rootView) {
    // A root that is not a CardView throws ClassCastException here, before any child is searched.
    CardView cardReward = (CardView) rootView;

    int id;
    // Because each lookup writes its id before searching, a break leaves id on the missing view,
    // and the lookup order decides which id is reported when several are absent: if both
    // card_reward_header and card_reward_title are missing, the header is reported because it is
    // checked second.
    missingId: {
      id = R.id.card_reward_actions;
      // findChildViewById searches the descendants of rootView and returns null, rather than
      // throwing, when none has the id.
      LinearLayout cardRewardActions = ViewBindings.findChildViewById(rootView, id);
      if (cardRewardActions == null) {
        break missingId;
      }

      id = R.id.card_reward_header;
      LinearLayout cardRewardHeader = ViewBindings.findChildViewById(rootView, id);
      if (cardRewardHeader == null) {
        break missingId;
      }

      id = R.id.card_reward_image;
      ImageView cardRewardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardRewardImage == null) {
        break missingId;
      }

      id = R.id.card_reward_not_enough_points;
      TextView cardRewardNotEnoughPoints = ViewBindings.findChildViewById(rootView, id);
      if (cardRewardNotEnoughPoints == null) {
        break missingId;
      }

      id = R.id.card_reward_points;
      TextView cardRewardPoints = ViewBindings.findChildViewById(rootView, id);
      if (cardRewardPoints == null) {
        break missingId;
      }

      id = R.id.card_reward_redeem;
      Button cardRewardRedeem = ViewBindings.findChildViewById(rootView, id);
      if (cardRewardRedeem == null) {
        break missingId;
      }

      id = R.id.card_reward_text_and_actions;
      LinearLayout cardRewardTextAndActions = ViewBindings.findChildViewById(rootView, id);
      if (cardRewardTextAndActions == null) {
        break missingId;
      }

      id = R.id.card_reward_title;
      TextView cardRewardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardRewardTitle == null) {
        break missingId;
      }

      return new CardRewardListBinding((CardView) rootView, cardReward, cardRewardActions,
          cardRewardHeader, cardRewardImage, cardRewardNotEnoughPoints, cardRewardPoints,
          cardRewardRedeem, cardRewardTextAndActions, cardRewardTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the exception text
    // names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
