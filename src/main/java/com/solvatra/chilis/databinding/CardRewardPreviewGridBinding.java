/*
 * Wraps card_reward_preview_grid, a CardView root showing a square image and a title. bind looks
 * up the image, takes the root itself as cardRewardPreview, then looks up the title; the
 * constructor runs only if both lookups succeed, and otherwise the missing id is reported in a
 * NullPointerException.
 */
package com.solvatra.chilis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvatra.chilis.R;
import com.solvatra.chilis.components.SquareImageView;

public final class CardRewardPreviewGridBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final SquareImageView cardRewardImage;

  /**
   * The same object as rootView; bind assigns the root to both.
   */
  @NonNull
  public final CardView cardRewardPreview;

  @NonNull
  public final TextView cardRewardTitle;

  private CardRewardPreviewGridBinding(@NonNull CardView rootView,
      @NonNull SquareImageView cardRewardImage, @NonNull CardView cardRewardPreview,
      @NonNull TextView cardRewardTitle) {
    this.rootView = rootView;
    this.cardRewardImage = cardRewardImage;
    this.cardRewardPreview = cardRewardPreview;
    this.cardRewardTitle = cardRewardTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardRewardPreviewGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardRewardPreviewGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation; the root is added to it afterwards when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.card_reward_preview_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardRewardPreviewGridBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_reward_image;
      SquareImageView cardRewardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardRewardImage == null) {
        break missingId;
      }

      // This step needs no id: a root that is not a CardView throws ClassCastException here, but
      // only after the image lookup has succeeded.
      CardView cardRewardPreview = (CardView) rootView;

      id = R.id.card_reward_title;
      TextView cardRewardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardRewardTitle == null) {
        break missingId;
      }

      return new CardRewardPreviewGridBinding((CardView) rootView, cardRewardImage,
          cardRewardPreview, cardRewardTitle);
    }
    // Reached only through a break, when id holds card_reward_image or card_reward_title,
    // whichever was missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
