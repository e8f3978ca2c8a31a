package com.solvatra.chilis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solvatra.chilis.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Abstract base for the activity_pickup layout. It holds one final field per view with an id and
 * has no variables or included layouts.
 */
public abstract class ActivityPickupBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView calenderIcon;

  @NonNull
  public final RelativeLayout calenderLayout;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final Button continueBtn;

  @NonNull
  public final AppCompatSpinner dateChilisSpinner;

  @NonNull
  public final TextView dateLabelTextview;

  @NonNull
  public final TextView dateTimeError;

  @NonNull
  public final ImageView downArrow;

  @NonNull
  public final RelativeLayout pickupDeliveryTimeLayout;

  @NonNull
  public final TextView preferedTimeLabel;

  @NonNull
  public final TextView timeLabelTextview;

  @NonNull
  public final RelativeLayout timeLayout;

  @NonNull
  public final AppCompatSpinner timeSpinner;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Arguments come in field-name order, not layout order. Two AppCompatSpinner and four TextView
   * arguments share types, so swapping them would not be caught when the code compiles.
   */
  public ActivityPickupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, ImageView calenderIcon, RelativeLayout calenderLayout,
      RelativeLayout container, Button continueBtn, AppCompatSpinner dateChilisSpinner,
      TextView dateLabelTextview, TextView dateTimeError, ImageView downArrow,
      RelativeLayout pickupDeliveryTimeLayout, TextView preferedTimeLabel,
      TextView timeLabelTextview, RelativeLayout timeLayout, AppCompatSpinner timeSpinner,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.calenderIcon = calenderIcon;
    this.calenderLayout = calenderLayout;
    this.container = container;
    this.continueBtn = continueBtn;
    this.dateChilisSpinner = dateChilisSpinner;
    this.dateLabelTextview = dateLabelTextview;
    this.dateTimeError = dateTimeError;
    this.downArrow = downArrow;
    this.pickupDeliveryTimeLayout = pickupDeliveryTimeLayout;
    this.preferedTimeLabel = preferedTimeLabel;
    this.timeLabelTextview = timeLabelTextview;
    this.timeLayout = timeLayout;
    this.timeSpinner = timeSpinner;
    this.toolbar = toolbar;
  }

  /**
   * This method receives the specified {@code view}.
   * @param view The view for which a binding should be created.
   * @return A binding for the passed in {@code view}.
   */
  public static ActivityPickupBinding bind(@NonNull View view) {
    // Uses the default binding component. The view is expected to be the root inflated from
    // activity_pickup.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This creates an instance of the generated binding class. This method should be called in a
   * layout inflater context.
   * @param inflater This inflater is used to inflate views in order to find and bind to necessary
   * {@code View}s.
   * @param container The view group that these views will be added to.
   * @param attachToContainer {@code true} to indicate that the inflated views are added to the
   * container immediately.
   * @return The generated binding.
   */
  @NonNull
  public static ActivityPickupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToContainer) {
    // Passes the default component so that every inflate path ends in the single inflateInternal
    // call.
    return inflate(inflater, container, attachToContainer, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This creates an instance of the generated binding class using the given binding component.
   * @param inflater This inflater is used to inflate views in order to find and bind to necessary
   * {@code View}s.
   * @param container The view group that these views will be added to.
   * @param attachToContainer {@code true} to indicate that the inflated views are added to the
   * container immediately.
   * @param bindingComponent The binding component.
   * @return The generated binding.
   */
  @Deprecated
  @NonNull
  public static ActivityPickupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToContainer,
      @Nullable Object bindingComponent) {
    // The layout id ties the inflated root to this binding type, which makes the cast hold.
    return (ActivityPickupBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_pickup, container, attachToContainer, bindingComponent);
  }

  /**
   * This creates an instance of the generated binding class. This method should be called in a
   * layout inflater context.
   * @param inflater This inflater is used to inflate views in order to find and bind to necessary
   * {@code View}s.
   * @return The generated binding.
   */
  @NonNull
  public static ActivityPickupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_* attributes are ignored until the caller
    // attaches it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This creates an instance of the generated binding class using the given binding component.
   * @param inflater This inflater is used to inflate views in order to find and bind to necessary
   * {@code View}s.
   * @param bindingComponent The binding component.
   * @return The generated binding.
   */
  @Deprecated
  @NonNull
  public static ActivityPickupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null container with attach set to false returns an unattached root that the caller must
    // add itself.
    return (ActivityPickupBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_pickup, null, false, bindingComponent);
  }

  /**
   * This binds the provided {@code view} to the binding object using the given binding component.
   * @param view The view for which a binding should be created.
   * @param bindingComponent The binding component.
   * @return A binding for the passed in {@code view}.
   */
  @Deprecated
  public static ActivityPickupBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds against activity_pickup. A view from another layout does not map to this type.
    return (ActivityPickupBinding)bind(bindingComponent, view, R.layout.activity_pickup);
  }
}
