/*
 * Gives typed access to the activity_delivery_layout views: an AppBarLayout, a toolbar, a
 * container, and two included layouts exposed as their own bindings. Every inflate and bind
 * overload funnels into ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_delivery_layout. The overloads without a component argument supply
 * DataBindingUtil's default component. The fields are final and are filled once by the
 * constructor, in the order the concrete binding passes them.
 */
package com.solvatra.chilis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solvatra.chilis.R;

public abstract class ActivityDeliveryLayoutBinding extends ViewDataBinding {

    /**
     * Here appbar is the AppBarLayout view itself, unlike the layouts whose appbar field is an
     * IncludeAppBarBinding.
     */
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appbar;
    @NonNull
    public final android.widget.RelativeLayout container;
    /**
     * This is the binding of an included layout. Its views are reached as its own fields, and
     * progressContainer.getRoot() is the included root view.
     */
    @NonNull
    public final com.solvatra.chilis.databinding.ProgressCircularBinding progressContainer;
    /**
     * This is also a nested binding, so the header's views are reached through its fields rather
     * than from this class.
     */
    @NonNull
    public final com.solvatra.chilis.databinding.ListHeaderRestaurantBinding restaurantSearchHeader;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    public ActivityDeliveryLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appbar
        , android.widget.RelativeLayout container
        , com.solvatra.chilis.databinding.ProgressCircularBinding progressContainer
        , com.solvatra.chilis.databinding.ListHeaderRestaurantBinding restaurantSearchHeader
        , androidx.appcompat.widget.Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.container = container;
        this.progressContainer = progressContainer;
        this.restaurantSearchHeader = restaurantSearchHeader;
        this.toolbar = toolbar;
    }

    /**
     * When attachToRoot is true, the inflated view is added to root. When it is false, root only
     * supplies layout params for the inflated root.
     */
    @NonNull
    public static ActivityDeliveryLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The component argument lets a custom DataBindingComponent supply binding adapters, and it
     * may be null.
     */
    @Deprecated
    @NonNull
    public static ActivityDeliveryLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ActivityDeliveryLayoutBinding>inflateInternal(inflater, R.layout.activity_delivery_layout, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the caller places getRoot() in a view
     * tree.
     */
    @NonNull
    public static ActivityDeliveryLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityDeliveryLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ActivityDeliveryLayoutBinding>inflateInternal(inflater, R.layout.activity_delivery_layout, null, false, component);
    }

    /**
     * The view must be the root of an activity_delivery_layout inflation, because bind looks the
     * binding up through the layout's tag.
     */
    public static ActivityDeliveryLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Casts the library's result to this class. The cast holds because the layout id passed
     * selects this layout's binding.
     */
    @Deprecated
    public static ActivityDeliveryLayoutBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (ActivityDeliveryLayoutBinding)bind(component, view, R.layout.activity_delivery_layout);
    }
}
