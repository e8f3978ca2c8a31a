/*
 * Gives typed access to the views of the activity_base layout: the included app bar's binding and
 * the root linear layout. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_base, which build this layout's
 * concrete binding. The overloads without a component argument pass DataBindingUtil's default
 * component.
 */
package com.solvatra.chilis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solvatra.chilis.R;

public abstract class ActivityBaseBinding extends ViewDataBinding {

    /**
     * This is a nested binding rather than a view, so the app bar's own views are reached through
     * its fields.
     */
    @NonNull
    public final com.solvatra.chilis.databinding.IncludeAppBarBinding appbar;
    @NonNull
    public final android.widget.LinearLayout rootview;

    /**
     * ActivityBaseBindingImpl passes 1 as _localFieldCount, which is the slot that onFieldChange
     * reports for the app bar.
     */
    public ActivityBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.solvatra.chilis.databinding.IncludeAppBarBinding appbar
        , android.widget.LinearLayout rootview
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.rootview = rootview;
    }

    /**
     * When attachToRoot is true, the inflated view is added to root. When it is false, root only
     * supplies layout params for the inflated root.
     */
    @NonNull
    public static ActivityBaseBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ActivityBaseBinding>inflateInternal(inflater, R.layout.activity_base, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the caller adds getRoot() to a view tree
     * itself.
     */
    @NonNull
    public static ActivityBaseBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ActivityBaseBinding>inflateInternal(inflater, R.layout.activity_base, null, false, component);
    }

    /**
     * The view must be the root of an activity_base inflation, because the library looks up the
     * binding by the layout's tag and rejects a view from any other layout.
     */
    public static ActivityBaseBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityBaseBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (ActivityBaseBinding)bind(component, view, R.layout.activity_base);
    }
}
