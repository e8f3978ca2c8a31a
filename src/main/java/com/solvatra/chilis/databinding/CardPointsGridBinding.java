/*
 * Holds typed references to the card_points_grid layout: a CardView root, a points TextView and a
 * visit-history button. bind casts the root, then resolves the two children by id in order. It
 * builds the holder only when both exist, and otherwise throws with the missing id's resource
 * name.
 */
package com.solvatra.chilis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvatra.chilis.R;

public final class CardPointsGridBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The root card itself, the same object as rootView.
   */
  @NonNull
  public final CardView myrewardsCardPoints;

  @NonNull
  public final TextView myrewardsDashboardAccountPoints;

  @NonNull
  public final Button pointsVisitHistory;

  private CardPointsGridBinding(@NonNull CardView rootView, @NonNull CardView myrewardsCardPoints,
      @NonNull TextView myrewardsDashboardAccountPoints, @NonNull Button pointsVisitHistory) {
    this.rootView = rootView;
    this.myrewardsCardPoints = myrewardsCardPoints;
    this.myrewardsDashboardAccountPoints = myrewardsDashboardAccountPoints;
    this.pointsVisitHistory = pointsVisitHistory;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardPointsGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attach stays false in the inflater so bind receives the card root; the manual addView needs a
   * non-null parent when attachToParent is true.
   */
  @NonNull
  public static CardPointsGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_points_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardPointsGridBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id to report it.
    int id;
    missingId: {
      // A non-CardView root throws ClassCastException here, before either lookup.
      CardView myrewardsCardPoints = (CardView) rootView;

      // If the points text is absent, the history button is never looked up and the message names
      // myrewards_dashboard_account_points.
      id = R.id.myrewards_dashboard_account_points;
      TextView myrewardsDashboardAccountPoints = ViewBindings.findChildViewById(rootView, id);
      if (myrewardsDashboardAccountPoints == null) {
        break missingId;
      }

      id = R.id.points_visit_history;
      Button pointsVisitHistory = ViewBindings.findChildViewById(rootView, id);
      if (pointsVisitHistory == null) {
        break missingId;
      }

      return new CardPointsGridBinding((CardView) rootView, myrewardsCardPoints,
          myrewardsDashboardAccountPoints, pointsVisitHistory);
    }
    // Reached only through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
