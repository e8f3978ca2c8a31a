/*
 * Wraps the home_widget_restaurant_selected layout, whose root is a CardView, in a holder exposing
 * the root card, a FlexboxLayout, an AppCompatTextView and three buttons. inflate and bind share
 * one path: bind casts the root, then looks up five child IDs in a fixed order. It throws a
 * NullPointerException naming the first one it can't find. Every field is final and filled by the
 * private constructor, so a binding keeps the same views for its lifetime.
 */
package com.solvatra.chilis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvatra.chilis.R;
import com.google.android.flexbox.FlexboxLayout;

public final class HomeWidgetRestaurantSelectedBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardHomeRestaurantSelected;

  @NonNull
  public final FlexboxLayout cardHomeRestaurantSelectedActions;

  @NonNull
  public final AppCompatTextView cardHomeRestaurantSelectedAddress;

  @NonNull
  public final Button cardHomeRestaurantSelectedChange;

  @NonNull
  public final Button cardHomeRestaurantSelectedDetails;

  @NonNull
  public final Button cardHomeRestaurantSelectedMenu;

  private HomeWidgetRestaurantSelectedBinding(@NonNull CardView rootView,
      @NonNull CardView cardHomeRestaurantSelected,
      @NonNull FlexboxLayout cardHomeRestaurantSelectedActions,
      @NonNull AppCompatTextView cardHomeRestaurantSelectedAddress,
      @NonNull Button cardHomeRestaurantSelectedChange,
      @NonNull Button cardHomeRestaurantSelectedDetails,
      @NonNull Button cardHomeRestaurantSelectedMenu) {
    this.rootView = rootView;
    this.cardHomeRestaurantSelected = cardHomeRestaurantSelected;
    this.cardHomeRestaurantSelectedActions = cardHomeRestaurantSelectedActions;
    this.cardHomeRestaurantSelectedAddress = cardHomeRestaurantSelectedAddress;
    this.cardHomeRestaurantSelectedChange = cardHomeRestaurantSelectedChange;
    this.cardHomeRestaurantSelectedDetails = cardHomeRestaurantSelectedDetails;
    this.cardHomeRestaurantSelectedMenu = cardHomeRestaurantSelectedMenu;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeWidgetRestaurantSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent drops the root's XML layout params and leaves attaching to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeWidgetRestaurantSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does it afterwards, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.home_widget_restaurant_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeWidgetRestaurantSelectedBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error below.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a CardView throws
      // ClassCastException before any ID is checked. The card needs no null check because it is
      // the root.
      CardView cardHomeRestaurantSelected = (CardView) rootView;

      id = R.id.card_home_restaurant_selected_actions;
      FlexboxLayout cardHomeRestaurantSelectedActions = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeRestaurantSelectedActions == null) {
        break missingId;
      }

      id = R.id.card_home_restaurant_selected_address;
      AppCompatTextView cardHomeRestaurantSelectedAddress = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeRestaurantSelectedAddress == null) {
        break missingId;
      }

      id = R.id.card_home_restaurant_selected_change;
      Button cardHomeRestaurantSelectedChange = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeRestaurantSelectedChange == null) {
        break missingId;
      }

      // Worked case: if the details and menu buttons are both missing, the three earlier lookups
      // succeed and the break happens here. The message then names
      // card_home_restaurant_selected_details.
      id = R.id.card_home_restaurant_selected_details;
      Button cardHomeRestaurantSelectedDetails = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeRestaurantSelectedDetails == null) {
        break missingId;
      }

      id = R.id.card_home_restaurant_selected_menu;
      Button cardHomeRestaurantSelectedMenu = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeRestaurantSelectedMenu == null) {
        break missingId;
      }

      // Reached only when all five lookups found views. The root appears both as rootView and as
      // cardHomeRestaurantSelected.
      return new HomeWidgetRestaurantSelectedBinding((CardView) rootView,
          cardHomeRestaurantSelected, cardHomeRestaurantSelectedActions,
          cardHomeRestaurantSelectedAddress, cardHomeRestaurantSelectedChange,
          cardHomeRestaurantSelectedDetails, cardHomeRestaurantSelectedMenu);
    }
    // id still holds the failed lookup's ID, which getResourceName expands to a full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
