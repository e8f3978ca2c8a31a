/*
 * Wraps an inflated bottom-sheet layout whose root is a NestedScrollView and exposes seven of its
 * child views as final fields. Callers either inflate the layout through one of the two inflate
 * overloads or pass an existing view tree to bind. Both paths end in bind, which looks up each
 * required child by id and builds the instance only when all of them are present. The resulting
 * object holds references only, so callers reach the views and the root through it after creation.
 */
package com.solvatra.chilis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvatra.chilis.R;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.gms.maps.MapView;

public final class FragmentCurbsideNotArrivedBottomSheetBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FlexboxLayout curbsideActions;

  @NonNull
  public final Button curbsideCancelButton;

  @NonNull
  public final LinearLayout curbsideDetailsMainContainer;

  @NonNull
  public final Button curbsideHereButton;

  @NonNull
  public final TextView curbsideText;

  /**
   * Only the reference is kept. The binding calls no methods on the map, so any lifecycle
   * forwarding a MapView needs is left to whoever holds this binding.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final ImageView mapViewDefault;

  private FragmentCurbsideNotArrivedBottomSheetBinding(@NonNull NestedScrollView rootView,
      @NonNull FlexboxLayout curbsideActions, @NonNull Button curbsideCancelButton,
      @NonNull LinearLayout curbsideDetailsMainContainer, @NonNull Button curbsideHereButton,
      @NonNull TextView curbsideText, @NonNull MapView mapView, @NonNull ImageView mapViewDefault) {
    this.rootView = rootView;
    this.curbsideActions = curbsideActions;
    this.curbsideCancelButton = curbsideCancelButton;
    this.curbsideDetailsMainContainer = curbsideDetailsMainContainer;
    this.curbsideHereButton = curbsideHereButton;
    this.curbsideText = curbsideText;
    this.mapView = mapView;
    this.mapViewDefault = mapViewDefault;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCurbsideNotArrivedBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCurbsideNotArrivedBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params for the root.
    // Attaching is always done by hand below and never by the inflater.
    View root = inflater.inflate(R.layout.fragment_curbside_not_arrived_bottom_sheet, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCurbsideNotArrivedBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id that was
    // missing. Only the first absent view, in this order, is reported, and the later views are not
    // searched.
    missingId: {
      id = R.id.curbside_actions;
      FlexboxLayout curbsideActions = ViewBindings.findChildViewById(rootView, id);
      if (curbsideActions == null) {
        break missingId;
      }

      id = R.id.curbside_cancel_button;
      Button curbsideCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (curbsideCancelButton == null) {
        break missingId;
      }

      id = R.id.curbside_details_main_container;
      LinearLayout curbsideDetailsMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (curbsideDetailsMainContainer == null) {
        break missingId;
      }

      id = R.id.curbside_here_button;
      Button curbsideHereButton = ViewBindings.findChildViewById(rootView, id);
      if (curbsideHereButton == null) {
        break missingId;
      }

      id = R.id.curbside_text;
      TextView curbsideText = ViewBindings.findChildViewById(rootView, id);
      if (curbsideText == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.map_view_default;
      ImageView mapViewDefault = ViewBindings.findChildViewById(rootView, id);
      if (mapViewDefault == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the top of
      // the given view tree is not a NestedScrollView.
      return new FragmentCurbsideNotArrivedBottomSheetBinding((NestedScrollView) rootView,
          curbsideActions, curbsideCancelButton, curbsideDetailsMainContainer, curbsideHereButton,
          curbsideText, mapView, mapViewDefault);
    }
    // getResourceName turns the numeric id into its full resource name in package:type/entry form,
    // so the message names the view instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails as a NullPointerException rather than producing a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
