/*
 * Wraps the card_status layout, a CardView with a name text and a points text. bind looks up both
 * texts by id, then casts the root to CardView for myrewardsCardStatus, so a wrong root type
 * surfaces only after both children are found. The private constructor receives fully resolved
 * views.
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

public final class CardStatusBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView cardStatusName;

  @NonNull
  public final TextView cardStatusPoints;

  /**
   * The same CardView as rootView, reachable under this name or through getRoot.
   */
  @NonNull
  public final CardView myrewardsCardStatus;

  private CardStatusBinding(@NonNull CardView rootView, @NonNull TextView cardStatusName,
      @NonNull TextView cardStatusPoints, @NonNull CardView myrewardsCardStatus) {
    this.rootView = rootView;
    this.cardStatusName = cardStatusName;
    this.cardStatusPoints = cardStatusPoints;
    this.myrewardsCardStatus = myrewardsCardStatus;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation; the root is attached afterwards when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.card_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_status_name;
      TextView cardStatusName = ViewBindings.findChildViewById(rootView, id);
      if (cardStatusName == null) {
        break missingId;
      }

      id = R.id.card_status_points;
      TextView cardStatusPoints = ViewBindings.findChildViewById(rootView, id);
      if (cardStatusPoints == null) {
        break missingId;
      }

      CardView myrewardsCardStatus = (CardView) rootView;

      return new CardStatusBinding((CardView) rootView, cardStatusName, cardStatusPoints,
          myrewardsCardStatus);
    }
    // id names the first of card_status_name or card_status_points that was not found; a failing
    // root cast throws before this point and never reaches it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
