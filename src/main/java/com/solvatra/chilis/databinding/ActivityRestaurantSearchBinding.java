/*
 * Abstract data-binding class for the restaurant search screen, holding final references to its
 * app bar, container, toolbar, list and the bindings of two nested layouts. Every bind and inflate
 * overload ends in ViewDataBinding's bind or inflateInternal for
 * R.layout.activity_restaurant_search and casts the result to this type. The short overloads only
 * add DataBindingUtil's default component and delegate to the deprecated overloads that take a
 * component explicitly. The concrete subclass supplies the views and nested bindings through the
 * constructor.
 */
package com.solvatra.chilis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solvatra.chilis.R;
import com.google.android.material.appbar.AppBarLayout;

public abstract class ActivityRestaurantSearchBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ProgressCircularBinding progressContainer;

  @NonNull
  public final RecyclerView restaurantList;

  @NonNull
  public final ListHeaderRestaurantBinding restaurantSearchHeader;

  @NonNull
  public final Toolbar toolbar;

  public ActivityRestaurantSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, RelativeLayout container, ProgressCircularBinding progressContainer,
      RecyclerView restaurantList, ListHeaderRestaurantBinding restaurantSearchHeader,
      Toolbar toolbar) {
    // The local field count tells ViewDataBinding how many observed fields to track; the subclass
    // passes 2, matching the local field ids 0 and 1 its onFieldChange handles.
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.container = container;
    this.progressContainer = progressContainer;
    this.restaurantList = restaurantList;
    this.restaurantSearchHeader = restaurantSearchHeader;
    this.toolbar = toolbar;
  }

  public static ActivityRestaurantSearchBinding bind(@NonNull View view) {
    // Binds an existing view tree instead of inflating one, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRestaurantSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRestaurantSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRestaurantSearchBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast succeeds only if the binding created for R.layout.activity_restaurant_search is of
    // this type; otherwise it throws ClassCastException.
    return (ActivityRestaurantSearchBinding)bind(bindingComponent, view, R.layout.activity_restaurant_search);
  }

  @Deprecated
  @NonNull
  public static ActivityRestaurantSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ActivityRestaurantSearchBinding)inflateInternal(inflater, R.layout.activity_restaurant_search, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ActivityRestaurantSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null root and attachToRoot false, the tree is built detached and no parent layout
    // params are applied.
    return (ActivityRestaurantSearchBinding)inflateInternal(inflater, R.layout.activity_restaurant_search, null, false, bindingComponent);
  }
}
