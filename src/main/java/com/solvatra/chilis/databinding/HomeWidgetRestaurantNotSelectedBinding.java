/*
 * Wraps the home_widget_restaurant_not_selected layout, whose root is a CardView, in a holder
 * exposing a FlexboxLayout, a button, a TextView and the root card itself. inflate always passes
 * through bind, which checks three child IDs in order. It reports the first missing one as a
 * NullPointerException. The card field and getRoot return the same CardView.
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
import com.google.android.flexbox.FlexboxLayout;

public final class HomeWidgetRestaurantNotSelectedBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FlexboxLayout cardHomeNowaitJoinActions;

  @NonNull
  public final CardView cardHomeRestaurantNotSelected;

  @NonNull
  public final Button cardHomeRestaurantNotSelectedFind;

  @NonNull
  public final TextView cardHomeRestaurantSelectedAddress;

  private HomeWidgetRestaurantNotSelectedBinding(@NonNull CardView rootView,
      @NonNull FlexboxLayout cardHomeNowaitJoinActions,
      @NonNull CardView cardHomeRestaurantNotSelected,
      @NonNull Button cardHomeRestaurantNotSelectedFind,
      @NonNull TextView cardHomeRestaurantSelectedAddress) {
    this.rootView = rootView;
    this.cardHomeNowaitJoinActions = cardHomeNowaitJoinActions;
    this.cardHomeRestaurantNotSelected = cardHomeRestaurantNotSelected;
    this.cardHomeRestaurantNotSelectedFind = cardHomeRestaurantNotSelectedFind;
    this.cardHomeRestaurantSelectedAddress = cardHomeRestaurantSelectedAddress;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeWidgetRestaurantNotSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeWidgetRestaurantNotSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own. When attachToParent is true the view is added
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.home_widget_restaurant_not_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeWidgetRestaurantNotSelectedBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error below.
    int id;
    missingId: {
      id = R.id.card_home_nowait_join_actions;
      // First lookup. If it and a later view are both absent, the message names
      // card_home_nowait_join_actions.
      FlexboxLayout cardHomeNowaitJoinActions = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeNowaitJoinActions == null) {
        break missingId;
      }

      // The card is the root, not a child, so it takes a cast instead of a lookup and can't be
      // missing. A root that is not a CardView throws ClassCastException here, after the first
      // lookup has already succeeded.
      CardView cardHomeRestaurantNotSelected = (CardView) rootView;

      id = R.id.card_home_restaurant_not_selected_find;
      Button cardHomeRestaurantNotSelectedFind = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeRestaurantNotSelectedFind == null) {
        break missingId;
      }

      id = R.id.card_home_restaurant_selected_address;
      TextView cardHomeRestaurantSelectedAddress = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeRestaurantSelectedAddress == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as cardHomeRestaurantNotSelected.
      return new HomeWidgetRestaurantNotSelectedBinding((CardView) rootView,
          cardHomeNowaitJoinActions, cardHomeRestaurantNotSelected, cardHomeRestaurantNotSelectedFind,
          cardHomeRestaurantSelectedAddress);
    }
    // getResourceName turns the ID kept from the failed lookup into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
