/*
 * Holds typed references to every view in the restaurant details bottom sheet, whose root is a
 * NestedScrollView. bind looks up twelve children by id in a fixed order. Five of them are
 * included layouts, so each view found is wrapped in its own binding, and four of those share one
 * item type. The first id that is not found stops the lookup and becomes the message of a
 * NullPointerException, so no partly filled binding is ever returned. The inflate overloads only
 * create the views and then call bind.
 */
package com.solvatra.chilis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvatra.chilis.R;
import com.google.android.gms.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FragmentRestaurantDetailsBottomSheetBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The four IncludeRestaurantDetailsItemBinding fields are one type reused for separate rows,
   * each wrapping the view found under its own id.
   */
  @NonNull
  public final IncludeRestaurantDetailsItemBinding addressText;

  @NonNull
  public final LinearLayout bannerLayout;

  @NonNull
  public final ImageView chilisImage;

  @NonNull
  public final IncludeRestaurantDetailsItemBinding closedDateText;

  @NonNull
  public final FloatingActionButton directionsButton;

  /**
   * The map widget is stored as found; this class makes no calls on it.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final RelativeLayout mapViewWrapper;

  @NonNull
  public final IncludeRestaurantDetailsItemBinding openHoursText;

  @NonNull
  public final IncludeRestaurantDetailsItemBinding phoneText;

  @NonNull
  public final LinearLayout restaurantDetailsMainContainer;

  @NonNull
  public final Button restaurantMenuOrderButton;

  /**
   * Child binding over the included travel-time layout, a different type from the four item rows.
   */
  @NonNull
  public final IncludeMapTimeToRestaurantBinding timeToRestaurantWrapper;

  /**
   * Private, because only bind creates instances, after checking each argument for null.
   */
  private FragmentRestaurantDetailsBottomSheetBinding(@NonNull NestedScrollView rootView,
      @NonNull IncludeRestaurantDetailsItemBinding addressText,
      @NonNull LinearLayout bannerLayout, @NonNull ImageView chilisImage,
      @NonNull IncludeRestaurantDetailsItemBinding closedDateText,
      @NonNull FloatingActionButton directionsButton, @NonNull MapView mapView,
      @NonNull RelativeLayout mapViewWrapper,
      @NonNull IncludeRestaurantDetailsItemBinding openHoursText,
      @NonNull IncludeRestaurantDetailsItemBinding phoneText,
      @NonNull LinearLayout restaurantDetailsMainContainer,
      @NonNull Button restaurantMenuOrderButton,
      @NonNull IncludeMapTimeToRestaurantBinding timeToRestaurantWrapper) {
    this.rootView = rootView;
    this.addressText = addressText;
    this.bannerLayout = bannerLayout;
    this.chilisImage = chilisImage;
    this.closedDateText = closedDateText;
    this.directionsButton = directionsButton;
    this.mapView = mapView;
    this.mapViewWrapper = mapViewWrapper;
    this.openHoursText = openHoursText;
    this.phoneText = phoneText;
    this.restaurantDetailsMainContainer = restaurantDetailsMainContainer;
    this.restaurantMenuOrderButton = restaurantMenuOrderButton;
    this.timeToRestaurantWrapper = timeToRestaurantWrapper;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRestaurantDetailsBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRestaurantDetailsBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false gives bind the layout's own root; the addView below attaches it only when
    // asked, and then the parent must not be null.
    View root = inflater.inflate(R.layout.fragment_restaurant_details_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRestaurantDetailsBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so after a break id names the missing view and no later
    // id is checked.
    missingId: {
      id = R.id.address_text;
      View addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }
      // The child bind runs on the included view and may itself throw if that layout lacks its own
      // required views, before the remaining ids here are checked.
      IncludeRestaurantDetailsItemBinding binding_addressText = IncludeRestaurantDetailsItemBinding.bind(addressText);

      id = R.id.banner_layout;
      // findChildViewById searches the descendants of rootView, and its generic result is cast to
      // the variable's type, so a view of another class under this id throws ClassCastException.
      LinearLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.chilis_image;
      ImageView chilisImage = ViewBindings.findChildViewById(rootView, id);
      if (chilisImage == null) {
        break missingId;
      }

      id = R.id.closed_date_text;
      View closedDateText = ViewBindings.findChildViewById(rootView, id);
      if (closedDateText == null) {
        break missingId;
      }
      IncludeRestaurantDetailsItemBinding binding_closedDateText = IncludeRestaurantDetailsItemBinding.bind(closedDateText);

      id = R.id.directions_button;
      FloatingActionButton directionsButton = ViewBindings.findChildViewById(rootView, id);
      if (directionsButton == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.map_view_wrapper;
      RelativeLayout mapViewWrapper = ViewBindings.findChildViewById(rootView, id);
      if (mapViewWrapper == null) {
        break missingId;
      }

      id = R.id.open_hours_text;
      View openHoursText = ViewBindings.findChildViewById(rootView, id);
      if (openHoursText == null) {
        break missingId;
      }
      IncludeRestaurantDetailsItemBinding binding_openHoursText = IncludeRestaurantDetailsItemBinding.bind(openHoursText);

      id = R.id.phone_text;
      View phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }
      IncludeRestaurantDetailsItemBinding binding_phoneText = IncludeRestaurantDetailsItemBinding.bind(phoneText);

      id = R.id.restaurant_details_main_container;
      LinearLayout restaurantDetailsMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (restaurantDetailsMainContainer == null) {
        break missingId;
      }

      id = R.id.restaurant_menu_order_button;
      Button restaurantMenuOrderButton = ViewBindings.findChildViewById(rootView, id);
      if (restaurantMenuOrderButton == null) {
        break missingId;
      }

      id = R.id.time_to_restaurant_wrapper;
      View timeToRestaurantWrapper = ViewBindings.findChildViewById(rootView, id);
      if (timeToRestaurantWrapper == null) {
        break missingId;
      }
      IncludeMapTimeToRestaurantBinding binding_timeToRestaurantWrapper = IncludeMapTimeToRestaurantBinding.bind(timeToRestaurantWrapper);

      // The root must be a NestedScrollView; getRoot returns this same object.
      return new FragmentRestaurantDetailsBottomSheetBinding((NestedScrollView) rootView,
          binding_addressText, bannerLayout, chilisImage, binding_closedDateText,
          directionsButton, mapView, mapViewWrapper, binding_openHoursText, binding_phoneText,
          restaurantDetailsMainContainer, restaurantMenuOrderButton, binding_timeToRestaurantWrapper);
    }
    // Example: a missing address view gives "Missing required view with ID:
    // com.solvatra.chilis:id/address_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
