/*
 * Holds typed references to the curbside not-arrived widget: action rows, call, directions and
 * here buttons, a map view with its wrapper, order and pickup-time views, and a nested binding for
 * an included time-to-restaurant layout. inflate builds the tree from
 * home_widget_curbside_not_arrived and passes it to bind. bind checks eleven ids in a fixed order
 * and binds the included layout last through its own bind. It either returns the full binding or
 * throws naming the first missing id.
 */
package com.solvatra.chilis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvatra.chilis.R;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.gms.maps.MapView;

public final class HomeWidgetCurbsideNotArrivedBinding implements ViewBinding {

  /**
   * The same object getRoot returns, cast from the view given to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlexboxLayout cardHomeCurbsideActions;

  @NonNull
  public final Button cardHomeCurbsideCallBtn;

  @NonNull
  public final CardView cardHomeCurbsideDetails;

  @NonNull
  public final Button cardHomeCurbsideDirectionsBtn;

  @NonNull
  public final Button cardHomeCurbsideHereBtn;

  @NonNull
  public final MapView cardHomeCurbsideMap;

  @NonNull
  public final FrameLayout cardHomeCurbsideNotArrivedOrder;

  @NonNull
  public final AppCompatTextView cardHomeCurbsideNotArrivedPickupTime;

  @NonNull
  public final FlexboxLayout cardHomeCurbsideRunningBehindActions;

  @NonNull
  public final RelativeLayout mapViewWrapper;

  /**
   * A binding object, not a view; it is built from the view found under
   * time_to_restaurant_wrapper.
   */
  @NonNull
  public final IncludeMapTimeToRestaurantBinding timeToRestaurantWrapper;

  /**
   * Only bind calls this, after every lookup and the nested bind have succeeded.
   */
  private HomeWidgetCurbsideNotArrivedBinding(@NonNull LinearLayout rootView,
      @NonNull FlexboxLayout cardHomeCurbsideActions, @NonNull Button cardHomeCurbsideCallBtn,
      @NonNull CardView cardHomeCurbsideDetails, @NonNull Button cardHomeCurbsideDirectionsBtn,
      @NonNull Button cardHomeCurbsideHereBtn, @NonNull MapView cardHomeCurbsideMap,
      @NonNull FrameLayout cardHomeCurbsideNotArrivedOrder,
      @NonNull AppCompatTextView cardHomeCurbsideNotArrivedPickupTime,
      @NonNull FlexboxLayout cardHomeCurbsideRunningBehindActions,
      @NonNull RelativeLayout mapViewWrapper,
      @NonNull IncludeMapTimeToRestaurantBinding timeToRestaurantWrapper) {
    this.rootView = rootView;
    this.cardHomeCurbsideActions = cardHomeCurbsideActions;
    this.cardHomeCurbsideCallBtn = cardHomeCurbsideCallBtn;
    this.cardHomeCurbsideDetails = cardHomeCurbsideDetails;
    this.cardHomeCurbsideDirectionsBtn = cardHomeCurbsideDirectionsBtn;
    this.cardHomeCurbsideHereBtn = cardHomeCurbsideHereBtn;
    this.cardHomeCurbsideMap = cardHomeCurbsideMap;
    this.cardHomeCurbsideNotArrivedOrder = cardHomeCurbsideNotArrivedOrder;
    this.cardHomeCurbsideNotArrivedPickupTime = cardHomeCurbsideNotArrivedPickupTime;
    this.cardHomeCurbsideRunningBehindActions = cardHomeCurbsideRunningBehindActions;
    this.mapViewWrapper = mapViewWrapper;
    this.timeToRestaurantWrapper = timeToRestaurantWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeWidgetCurbsideNotArrivedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no attachment and no parent-derived layout parameters for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeWidgetCurbsideNotArrivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the explicit addView below keeps the returned view equal
    // to the layout's root for bind.
    View root = inflater.inflate(R.layout.home_widget_curbside_not_arrived, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeWidgetCurbsideNotArrivedBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Ids are checked in the order listed, so with several views missing the message names the
      // earliest in this sequence, for example the actions row before the call button.
      id = R.id.card_home_curbside_actions;
      FlexboxLayout cardHomeCurbsideActions = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeCurbsideActions == null) {
        break missingId;
      }

      id = R.id.card_home_curbside_call_btn;
      Button cardHomeCurbsideCallBtn = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeCurbsideCallBtn == null) {
        break missingId;
      }

      id = R.id.card_home_curbside_details;
      CardView cardHomeCurbsideDetails = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeCurbsideDetails == null) {
        break missingId;
      }

      id = R.id.card_home_curbside_directions_btn;
      Button cardHomeCurbsideDirectionsBtn = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeCurbsideDirectionsBtn == null) {
        break missingId;
      }

      id = R.id.card_home_curbside_here_btn;
      Button cardHomeCurbsideHereBtn = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeCurbsideHereBtn == null) {
        break missingId;
      }

      id = R.id.card_home_curbside_map;
      // Found as a MapView directly; its wrapper RelativeLayout is a separate required lookup
      // below.
      MapView cardHomeCurbsideMap = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeCurbsideMap == null) {
        break missingId;
      }

      id = R.id.card_home_curbside_not_arrived_order;
      FrameLayout cardHomeCurbsideNotArrivedOrder = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeCurbsideNotArrivedOrder == null) {
        break missingId;
      }

      id = R.id.card_home_curbside_not_arrived_pickup_time;
      AppCompatTextView cardHomeCurbsideNotArrivedPickupTime = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeCurbsideNotArrivedPickupTime == null) {
        break missingId;
      }

      id = R.id.card_home_curbside_running_behind_actions;
      FlexboxLayout cardHomeCurbsideRunningBehindActions = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeCurbsideRunningBehindActions == null) {
        break missingId;
      }

      id = R.id.map_view_wrapper;
      RelativeLayout mapViewWrapper = ViewBindings.findChildViewById(rootView, id);
      if (mapViewWrapper == null) {
        break missingId;
      }

      id = R.id.time_to_restaurant_wrapper;
      // Looked up as a plain View because it is handed to the included layout's own bind below
      // rather than stored directly.
      View timeToRestaurantWrapper = ViewBindings.findChildViewById(rootView, id);
      if (timeToRestaurantWrapper == null) {
        break missingId;
      }
      // The included layout's binding is built from that view, after all eleven lookups here have
      // passed.
      IncludeMapTimeToRestaurantBinding binding_timeToRestaurantWrapper = IncludeMapTimeToRestaurantBinding.bind(timeToRestaurantWrapper);

      // The root cast requires a LinearLayout; every other argument is known non-null at this
      // point.
      return new HomeWidgetCurbsideNotArrivedBinding((LinearLayout) rootView,
          cardHomeCurbsideActions, cardHomeCurbsideCallBtn, cardHomeCurbsideDetails,
          cardHomeCurbsideDirectionsBtn, cardHomeCurbsideHereBtn, cardHomeCurbsideMap,
          cardHomeCurbsideNotArrivedOrder, cardHomeCurbsideNotArrivedPickupTime,
          cardHomeCurbsideRunningBehindActions, mapViewWrapper, binding_timeToRestaurantWrapper);
    }
    // Converts the last assigned id into its full resource name, for example one ending in
    // id/map_view_wrapper when only the wrapper is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views fail fast with a NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
