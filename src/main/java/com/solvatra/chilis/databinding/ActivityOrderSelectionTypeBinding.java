package com.solvatra.chilis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solvatra.chilis.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Abstract base for the activity_order_selection_type layout, with one final field per view that
 * has an id and one per included layout. A subclass maps the inflated views and passes them to the
 * constructor.
 */
public abstract class ActivityOrderSelectionTypeBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ImageView carryoutImg;

  @NonNull
  public final RelativeLayout carryoutLayout;

  @NonNull
  public final LinearLayout carryoutTextLayout;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView curbsideImg;

  @NonNull
  public final RelativeLayout curbsideLayout;

  @NonNull
  public final TextView curbsideLayoutError;

  @NonNull
  public final LinearLayout curbsideTextLayout;

  @NonNull
  public final ImageView deliveryImg;

  @NonNull
  public final RelativeLayout deliveryLayout;

  @NonNull
  public final LinearLayout deliveryTextLayout;

  /**
   * Included layouts are held as their own binding objects, not as views, so their views are
   * reached through these fields.
   */
  @NonNull
  public final DeliveySearchLayoutBinding includedDeliveryLayout;

  @NonNull
  public final ActivityLocationConfirmationBinding includedLocationLayout;

  @NonNull
  public final PickupDeliveryTimeBinding includedPickupDelieveryLayout;

  @NonNull
  public final RelativeLayout orderSelection;

  @NonNull
  public final ProgressCircularBinding progressContainer;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final ImageView rightArrowCarryout;

  @NonNull
  public final ImageView rightArrowDelivery;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final TextView toolbarText;

  /**
   * Arguments come in field-name order, not layout order. Callers must pass each view in the
   * matching slot because the types alone do not catch two same-typed views being swapped.
   * _localFieldCount is the number of observable fields the subclass tracks.
   */
  public ActivityOrderSelectionTypeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, ImageView backBtn, ImageView carryoutImg,
      RelativeLayout carryoutLayout, LinearLayout carryoutTextLayout, RelativeLayout container,
      ImageView curbsideImg, RelativeLayout curbsideLayout, TextView curbsideLayoutError,
      LinearLayout curbsideTextLayout, ImageView deliveryImg, RelativeLayout deliveryLayout,
      LinearLayout deliveryTextLayout, DeliveySearchLayoutBinding includedDeliveryLayout,
      ActivityLocationConfirmationBinding includedLocationLayout,
      PickupDeliveryTimeBinding includedPickupDelieveryLayout, RelativeLayout orderSelection,
      ProgressCircularBinding progressContainer, ImageView rightArrow, ImageView rightArrowCarryout,
      ImageView rightArrowDelivery, Toolbar toolbar, RelativeLayout toolbarLayout,
      TextView toolbarText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.backBtn = backBtn;
    this.carryoutImg = carryoutImg;
    this.carryoutLayout = carryoutLayout;
    this.carryoutTextLayout = carryoutTextLayout;
    this.container = container;
    this.curbsideImg = curbsideImg;
    this.curbsideLayout = curbsideLayout;
    this.curbsideLayoutError = curbsideLayoutError;
    this.curbsideTextLayout = curbsideTextLayout;
    this.deliveryImg = deliveryImg;
    this.deliveryLayout = deliveryLayout;
    this.deliveryTextLayout = deliveryTextLayout;
    this.includedDeliveryLayout = includedDeliveryLayout;
    this.includedLocationLayout = includedLocationLayout;
    this.includedPickupDelieveryLayout = includedPickupDelieveryLayout;
    this.orderSelection = orderSelection;
    this.progressContainer = progressContainer;
    this.rightArrow = rightArrow;
    this.rightArrowCarryout = rightArrowCarryout;
    this.rightArrowDelivery = rightArrowDelivery;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.toolbarText = toolbarText;
  }

  /**
   * This method receives the specified {@code view}.
   * @param view The view for which a binding should be created.
   * @return A binding for the passed in {@code view}.
   */
  public static ActivityOrderSelectionTypeBinding bind(@NonNull View view) {
    // Uses the default binding component. The view is expected to be the root inflated from
    // activity_order_selection_type.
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
  public static ActivityOrderSelectionTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToContainer) {
    // Passes the default component so that every inflate path ends in the single inflateInternal
    // call below.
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
  public static ActivityOrderSelectionTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToContainer,
      @Nullable Object bindingComponent) {
    // The cast holds because the layout id ties the inflated root to this binding type. When
    // attachToContainer is false, the container only supplies layout params.
    return (ActivityOrderSelectionTypeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_order_selection_type, container, attachToContainer, bindingComponent);
  }

  /**
   * This creates an instance of the generated binding class. This method should be called in a
   * layout inflater context.
   * @param inflater This inflater is used to inflate views in order to find and bind to necessary
   * {@code View}s.
   * @return The generated binding.
   */
  @NonNull
  public static ActivityOrderSelectionTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, any layout_* attributes on the root view are ignored by LayoutInflater until
    // the caller adds the root somewhere.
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
  public static ActivityOrderSelectionTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null container with attach set to false returns an unattached root that the caller must
    // add itself, for example through setContentView.
    return (ActivityOrderSelectionTypeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_order_selection_type, null, false, bindingComponent);
  }

  /**
   * This binds the provided {@code view} to the binding object using the given binding component.
   * @param view The view for which a binding should be created.
   * @param bindingComponent The binding component.
   * @return A binding for the passed in {@code view}.
   */
  @Deprecated
  public static ActivityOrderSelectionTypeBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds against activity_order_selection_type, so a view inflated from any other layout does
    // not map to this type.
    return (ActivityOrderSelectionTypeBinding)bind(bindingComponent, view, R.layout.activity_order_selection_type);
  }
}
