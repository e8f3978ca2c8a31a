/*
 * Binds the views of the home_widget_logged_in layout, whose root is a CardView. bind takes the
 * root itself as the cardHomeLoggedIn field, then looks up six descendants in a fixed order,
 * throwing NullPointerException with the first missing id. Both inflate overloads create the tree
 * and then delegate to bind, so every path yields either a fully populated binding or an
 * exception.
 */
package com.solvatra.chilis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvatra.chilis.R;
import com.google.android.flexbox.FlexboxLayout;

/**
 * A view binding class that holds references to home widget logged in fields.
 */
public final class HomeWidgetLoggedInBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Filled from the root without any lookup, so this field can never be the one reported missing.
   */
  @NonNull
  public final CardView cardHomeLoggedIn;

  @NonNull
  public final LinearLayout cardHomeLoggedInOfferPoints;

  @NonNull
  public final TextView cardHomeLoggedInOffers;

  @NonNull
  public final TextView cardHomeLoggedInPoints;

  @NonNull
  public final FlexboxLayout cardHomeLoggedInRewards;

  @NonNull
  public final LinearLayout cardHomeLoggedInRewardsPoints;

  @NonNull
  public final TextView cardHomeLoggedInTitle;

  private HomeWidgetLoggedInBinding(@NonNull CardView rootView,
      @NonNull CardView cardHomeLoggedIn,
      @NonNull LinearLayout cardHomeLoggedInOfferPoints,
      @NonNull TextView cardHomeLoggedInOffers, @NonNull TextView cardHomeLoggedInPoints,
      @NonNull FlexboxLayout cardHomeLoggedInRewards,
      @NonNull LinearLayout cardHomeLoggedInRewardsPoints,
      @NonNull TextView cardHomeLoggedInTitle) {
    this.rootView = rootView;
    this.cardHomeLoggedIn = cardHomeLoggedIn;
    this.cardHomeLoggedInOfferPoints = cardHomeLoggedInOfferPoints;
    this.cardHomeLoggedInOffers = cardHomeLoggedInOffers;
    this.cardHomeLoggedInPoints = cardHomeLoggedInPoints;
    this.cardHomeLoggedInRewards = cardHomeLoggedInRewards;
    this.cardHomeLoggedInRewardsPoints = cardHomeLoggedInRewardsPoints;
    this.cardHomeLoggedInTitle = cardHomeLoggedInTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeWidgetLoggedInBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not resolved against any container
    // and the card is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeWidgetLoggedInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the card itself. A non-null
    // parent is required when attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.home_widget_logged_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeWidgetLoggedInBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // findChildViewById only searches below the root, so the root card is taken directly. This
      // cast throws ClassCastException before any lookup if the root is not a CardView.
      CardView cardHomeLoggedIn = (CardView) rootView;

      id = R.id.card_home_logged_in_offer_points;
      // The generic result is cast to LinearLayout on assignment; a view with this id but of
      // another type throws ClassCastException rather than being reported as missing.
      LinearLayout cardHomeLoggedInOfferPoints = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeLoggedInOfferPoints == null) {
        break missingId;
      }

      id = R.id.card_home_logged_in_offers;
      TextView cardHomeLoggedInOffers = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeLoggedInOffers == null) {
        break missingId;
      }

      id = R.id.card_home_logged_in_points;
      TextView cardHomeLoggedInPoints = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeLoggedInPoints == null) {
        break missingId;
      }

      id = R.id.card_home_logged_in_rewards;
      FlexboxLayout cardHomeLoggedInRewards = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeLoggedInRewards == null) {
        break missingId;
      }

      id = R.id.card_home_logged_in_rewards_points;
      LinearLayout cardHomeLoggedInRewardsPoints = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeLoggedInRewardsPoints == null) {
        break missingId;
      }

      id = R.id.card_home_logged_in_title;
      TextView cardHomeLoggedInTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeLoggedInTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as the private root and once as cardHomeLoggedIn, so both
      // refer to one view.
      return new HomeWidgetLoggedInBinding((CardView) rootView, cardHomeLoggedIn,
          cardHomeLoggedInOfferPoints, cardHomeLoggedInOffers, cardHomeLoggedInPoints,
          cardHomeLoggedInRewards, cardHomeLoggedInRewardsPoints, cardHomeLoggedInTitle);
    }
    // Only a break reaches here. For example, if card_home_logged_in_points is absent, the two
    // earlier lookups pass and the message ends with id/card_home_logged_in_points.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
