/*
 * View binding for a reward card layout whose root is a CardView. inflate builds
 * R.layout.card_active_reward_grid detached, and bind collects the root as cardActiveReward plus
 * three views found by id. Any missing view ends bind with a NullPointerException naming its id.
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

public final class CardActiveRewardGridBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardActiveReward;

  @NonNull
  public final LinearLayout cardActiveRewardActions;

  @NonNull
  public final SquareImageView cardActiveRewardImage;

  @NonNull
  public final Button cardActiveRewardScan;

  private CardActiveRewardGridBinding(@NonNull CardView rootView,
      @NonNull CardView cardActiveReward, @NonNull LinearLayout cardActiveRewardActions,
      @NonNull SquareImageView cardActiveRewardImage, @NonNull Button cardActiveRewardScan) {
    this.rootView = rootView;
    this.cardActiveReward = cardActiveReward;
    this.cardActiveRewardActions = cardActiveRewardActions;
    this.cardActiveRewardImage = cardActiveRewardImage;
    this.cardActiveRewardScan = cardActiveRewardScan;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardActiveRewardGridBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the card is built detached, as list adapters usually need.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardActiveRewardGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; addView attaches the card separately, so bind
    // receives the card itself.
    View root = inflater.inflate(R.layout.card_active_reward_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardActiveRewardGridBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No id is set before this cast, which is fine because every break follows an assignment to
      // id; a root that is not a CardView throws ClassCastException here.
      CardView cardActiveReward = (CardView) rootView;

      id = R.id.card_active_reward_actions;
      // The first lookup that returns null skips the remaining ones and jumps to the error path.
      LinearLayout cardActiveRewardActions = ViewBindings.findChildViewById(rootView, id);
      if (cardActiveRewardActions == null) {
        break missingId;
      }

      id = R.id.card_active_reward_image;
      SquareImageView cardActiveRewardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardActiveRewardImage == null) {
        break missingId;
      }

      id = R.id.card_active_reward_scan;
      Button cardActiveRewardScan = ViewBindings.findChildViewById(rootView, id);
      if (cardActiveRewardScan == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded, so every field of the new object refers to
      // a view.
      return new CardActiveRewardGridBinding((CardView) rootView, cardActiveReward,
          cardActiveRewardActions, cardActiveRewardImage, cardActiveRewardScan);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name from getResourceName, such as the package's
    // id/card_active_reward_scan entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
