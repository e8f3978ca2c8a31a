/*
 * Holds typed references to five views of the curbside-arrived widget layout under a LinearLayout
 * root. The inflate methods build the view tree and hand it to bind. bind looks up each required
 * id in a fixed order and either returns a binding holding all of them or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.solvatra.chilis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvatra.chilis.R;
import com.google.android.flexbox.FlexboxLayout;

public final class HomeWidgetCurbsideArrivedBinding implements ViewBinding {

  /**
   * The inflated or supplied root, cast to LinearLayout in bind and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout cardHomeCurbsideArrivedOrder;

  @NonNull
  public final AppCompatTextView cardHomeCurbsideArrivedPickupTime;

  @NonNull
  public final Button cardHomeCurbsideCallBtn;

  @NonNull
  public final CardView cardHomeCurbsideDetails;

  @NonNull
  public final FlexboxLayout cardHomeCurbsideRunningBehindActions;

  /**
   * Private, so instances only come from bind, after every view has been found.
   */
  private HomeWidgetCurbsideArrivedBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout cardHomeCurbsideArrivedOrder,
      @NonNull AppCompatTextView cardHomeCurbsideArrivedPickupTime,
      @NonNull Button cardHomeCurbsideCallBtn, @NonNull CardView cardHomeCurbsideDetails,
      @NonNull FlexboxLayout cardHomeCurbsideRunningBehindActions) {
    this.rootView = rootView;
    this.cardHomeCurbsideArrivedOrder = cardHomeCurbsideArrivedOrder;
    this.cardHomeCurbsideArrivedPickupTime = cardHomeCurbsideArrivedPickupTime;
    this.cardHomeCurbsideCallBtn = cardHomeCurbsideCallBtn;
    this.cardHomeCurbsideDetails = cardHomeCurbsideDetails;
    this.cardHomeCurbsideRunningBehindActions = cardHomeCurbsideRunningBehindActions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeWidgetCurbsideArrivedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeWidgetCurbsideArrivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent only for layout parameters and never lets the inflater attach; attaching
    // is done below so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.home_widget_curbside_arrived, parent, false);
    // A null parent with attachToParent true fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeWidgetCurbsideArrivedBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.card_home_curbside_arrived_order;
      FrameLayout cardHomeCurbsideArrivedOrder = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeCurbsideArrivedOrder == null) {
        break missingId;
      }

      id = R.id.card_home_curbside_arrived_pickup_time;
      AppCompatTextView cardHomeCurbsideArrivedPickupTime = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeCurbsideArrivedPickupTime == null) {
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

      id = R.id.card_home_curbside_running_behind_actions;
      FlexboxLayout cardHomeCurbsideRunningBehindActions = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeCurbsideRunningBehindActions == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new HomeWidgetCurbsideArrivedBinding((LinearLayout) rootView,
          cardHomeCurbsideArrivedOrder, cardHomeCurbsideArrivedPickupTime, cardHomeCurbsideCallBtn,
          cardHomeCurbsideDetails, cardHomeCurbsideRunningBehindActions);
    }
    // getResourceName gives the full resource name, so a missing call button yields a message
    // ending in id/card_home_curbside_call_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
