/*
 * Declares the data-binding holder for a restaurant list row. It holds fifteen views, covering the
 * name, address, distance, wait time, phone, service icons and a select button, plus a bindable
 * Restaurant variable. A subclass implements setRestaurant, and getRestaurant returns whatever
 * mRestaurant holds. The static inflate and bind overloads all pass the list_item_restaurant
 * layout id to ViewDataBinding, and the shorter forms fill in DataBindingUtil's default component.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solvatra.chilis.R;
import com.solvatra.chilis.model.restaurant.Restaurant;

public abstract class ListItemRestaurantBinding extends ViewDataBinding {
  @NonNull
  public final ImageView alcoholAllowedImage;

  @NonNull
  public final TextView callToPlaceOrderLabel;

  @NonNull
  public final ImageView curbsideImage;

  @NonNull
  public final TextView currentRestaurantLabel;

  @NonNull
  public final ImageView deliveryImage;

  @NonNull
  public final LinearLayout distanceWaittimesLayout;

  @NonNull
  public final ImageView phoneIcon;

  /**
   * phoneNumber is a LinearLayout, not a text view; restaurantPhone is the TextView field.
   */
  @NonNull
  public final LinearLayout phoneNumber;

  @NonNull
  public final TextView restaurantAddress;

  @NonNull
  public final TextView restaurantCityState;

  @NonNull
  public final TextView restaurantDistance;

  @NonNull
  public final TextView restaurantName;

  @NonNull
  public final TextView restaurantPhone;

  @NonNull
  public final Button restaurantSelectBtn;

  @NonNull
  public final TextView restaurantWaittime;

  /**
   * Holds null until assigned, and getRestaurant returns it as is, so callers must handle null.
   */
  @Bindable
  public Restaurant mRestaurant;

  public ListItemRestaurantBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView alcoholAllowedImage, TextView callToPlaceOrderLabel, ImageView curbsideImage,
      TextView currentRestaurantLabel, ImageView deliveryImage,
      LinearLayout distanceWaittimesLayout, ImageView phoneIcon, LinearLayout phoneNumber,
      TextView restaurantAddress, TextView restaurantCityState, TextView restaurantDistance,
      TextView restaurantName, TextView restaurantPhone, Button restaurantSelectBtn,
      TextView restaurantWaittime) {
    // The subclass passes the located views by position, so the parameter order must match what it
    // supplies.
    super(_bindingComponent, _root, _localFieldCount);
    this.alcoholAllowedImage = alcoholAllowedImage;
    this.callToPlaceOrderLabel = callToPlaceOrderLabel;
    this.curbsideImage = curbsideImage;
    this.currentRestaurantLabel = currentRestaurantLabel;
    this.deliveryImage = deliveryImage;
    this.distanceWaittimesLayout = distanceWaittimesLayout;
    this.phoneIcon = phoneIcon;
    this.phoneNumber = phoneNumber;
    this.restaurantAddress = restaurantAddress;
    this.restaurantCityState = restaurantCityState;
    this.restaurantDistance = restaurantDistance;
    this.restaurantName = restaurantName;
    this.restaurantPhone = restaurantPhone;
    this.restaurantSelectBtn = restaurantSelectBtn;
    this.restaurantWaittime = restaurantWaittime;
  }

  /**
   * Implemented by the concrete binding subclass; the annotation allows a null restaurant.
   */
  public abstract void setRestaurant(@Nullable Restaurant restaurant);

  @Nullable
  public Restaurant getRestaurant() {
    return mRestaurant;
  }

  @NonNull
  public static ListItemRestaurantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemRestaurantBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the row comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemRestaurantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A root passed with attachToRoot false still supplies layout params while the row stays
    // detached.
    return ViewDataBinding.<ListItemRestaurantBinding>inflateInternal(inflater, R.layout.list_item_restaurant, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ListItemRestaurantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListItemRestaurantBinding>inflateInternal(inflater, R.layout.list_item_restaurant, null, false, component);
  }

  public static ListItemRestaurantBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemRestaurantBinding bind(@NonNull View view, @Nullable Object component) {
    // view must come from list_item_restaurant so the library builds the subclass this cast
    // expects.
    return (ListItemRestaurantBinding)bind(component, view, R.layout.list_item_restaurant);
  }
}
