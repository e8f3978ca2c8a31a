/*
 * Wraps the card_reward_grid layout, whose root is a CardView, and holds references to its action
 * row, square image and redeem button. Callers either inflate the layout or pass an existing view
 * to bind, and both paths end in bind. bind looks up each child by id before the private
 * constructor runs, so every field of a binding that exists is non-null.
 */
package com.solvatra.chilis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvatra.chilis.R;
import com.solvatra.chilis.components.SquareImageView;

public final class CardRewardGridBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same object as rootView, exposed under its own name because bind assigns the root to both.
   */
  @NonNull
  public final CardView cardReward;

  @NonNull
  public final LinearLayout cardRewardActions;

  @NonNull
  public final SquareImageView cardRewardImage;

  @NonNull
  public final Button cardRewardRedeem;

  private CardRewardGridBinding(@NonNull CardView rootView, @NonNull CardView cardReward,
      @NonNull LinearLayout cardRewardActions, @NonNull SquareImageView cardRewardImage,
      @NonNull Button cardRewardRedeem) {
    this.rootView = rootView;
    this.cardReward = cardReward;
    this.cardRewardActions = cardRewardActions;
    this.cardRewardImage = cardRewardImage;
    this.cardRewardRedeem = cardRewardRedeem;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardRewardGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardRewardGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent supply layout params for the
    // root; when attachToParent is true, parent must be non-null because addView is then called on
    // it.
    View root = inflater.inflate(R.layout.card_reward_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardRewardGridBinding bind(@NonNull View rootView) {
    // The root itself is the card, so a root of any other type throws ClassCastException here,
    // before any child lookup.
    CardView cardReward = (CardView) rootView;

    int id;
    // Each lookup first stores its id in id, so on a break the message below names the first view
    // that was not found; later lookups are never tried.
    missingId: {
      id = R.id.card_reward_actions;
      LinearLayout cardRewardActions = ViewBindings.findChildViewById(rootView, id);
      if (cardRewardActions == null) {
        break missingId;
      }

      id = R.id.card_reward_image;
      SquareImageView cardRewardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardRewardImage == null) {
        break missingId;
      }

      id = R.id.card_reward_redeem;
      Button cardRewardRedeem = ViewBindings.findChildViewById(rootView, id);
      if (cardRewardRedeem == null) {
        break missingId;
      }

      return new CardRewardGridBinding((CardView) rootView, cardReward, cardRewardActions,
          cardRewardImage, cardRewardRedeem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
