/*
 * Holds typed references to the six views of the curbside error widget, rooted at a LinearLayout.
 * inflate builds the tree from home_widget_curbside_error and always goes through bind. bind
 * resolves each required id in turn (call button, details card, error message, order frame, pickup
 * time, running-behind actions). It returns a binding only when every one is present and otherwise
 * throws with the name of the first gap.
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

public final class HomeWidgetCurbsideErrorBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cardHomeCurbsideCallBtn;

  @NonNull
  public final CardView cardHomeCurbsideDetails;

  @NonNull
  public final AppCompatTextView cardHomeCurbsideErrorMessage;

  @NonNull
  public final FrameLayout cardHomeCurbsideErrorOrder;

  @NonNull
  public final AppCompatTextView cardHomeCurbsideErrorPickupTime;

  @NonNull
  public final FlexboxLayout cardHomeCurbsideRunningBehindActions;

  /**
   * Private; bind is the only caller, so every field is non-null once constructed.
   */
  private HomeWidgetCurbsideErrorBinding(@NonNull LinearLayout rootView,
      @NonNull Button cardHomeCurbsideCallBtn, @NonNull CardView cardHomeCurbsideDetails,
      @NonNull AppCompatTextView cardHomeCurbsideErrorMessage,
      @NonNull FrameLayout cardHomeCurbsideErrorOrder,
      @NonNull AppCompatTextView cardHomeCurbsideErrorPickupTime,
      @NonNull FlexboxLayout cardHomeCurbsideRunningBehindActions) {
    this.rootView = rootView;
    this.cardHomeCurbsideCallBtn = cardHomeCurbsideCallBtn;
    this.cardHomeCurbsideDetails = cardHomeCurbsideDetails;
    this.cardHomeCurbsideErrorMessage = cardHomeCurbsideErrorMessage;
    this.cardHomeCurbsideErrorOrder = cardHomeCurbsideErrorOrder;
    this.cardHomeCurbsideErrorPickupTime = cardHomeCurbsideErrorPickupTime;
    this.cardHomeCurbsideRunningBehindActions = cardHomeCurbsideRunningBehindActions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeWidgetCurbsideErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent or attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeWidgetCurbsideErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, so the inflater returns the layout's root rather than the
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.home_widget_curbside_error, parent, false);
    // Needs a non-null parent when true; the root is added after inflation with the parameters
    // produced from that parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeWidgetCurbsideErrorBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order matters only for the error: if both the call button and the error message are
      // absent, the call button is the one reported.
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

      id = R.id.card_home_curbside_error_message;
      AppCompatTextView cardHomeCurbsideErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeCurbsideErrorMessage == null) {
        break missingId;
      }

      id = R.id.card_home_curbside_error_order;
      FrameLayout cardHomeCurbsideErrorOrder = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeCurbsideErrorOrder == null) {
        break missingId;
      }

      id = R.id.card_home_curbside_error_pickup_time;
      AppCompatTextView cardHomeCurbsideErrorPickupTime = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeCurbsideErrorPickupTime == null) {
        break missingId;
      }

      id = R.id.card_home_curbside_running_behind_actions;
      FlexboxLayout cardHomeCurbsideRunningBehindActions = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeCurbsideRunningBehindActions == null) {
        break missingId;
      }

      // All six views were found; the root must also be a LinearLayout or the cast throws.
      return new HomeWidgetCurbsideErrorBinding((LinearLayout) rootView,
          cardHomeCurbsideCallBtn, cardHomeCurbsideDetails, cardHomeCurbsideErrorMessage,
          cardHomeCurbsideErrorOrder, cardHomeCurbsideErrorPickupTime,
          cardHomeCurbsideRunningBehindActions);
    }
    // id still holds the failing lookup, and getResourceName turns it into the readable resource
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, not as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
