/*
 * Declares the data-binding holder for the include_app_bar layout, exposing an AppBarLayout, a
 * ProgressBar and a Toolbar. The overloads without a component fetch DataBindingUtil's default
 * component and pass it to deprecated overloads. Those hand the include_app_bar layout ID to
 * ViewDataBinding to inflate or bind the views.
 */
package com.solvatra.chilis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solvatra.chilis.R;

public abstract class IncludeAppBarBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appbar;
    @NonNull
    public final android.widget.ProgressBar appbarProgress;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * The three views arrive already found. IncludeAppBarBindingImpl passes the root as appbar and
     * the two mapped children as the others.
     */
    public IncludeAppBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appbar
        , android.widget.ProgressBar appbarProgress
        , androidx.appcompat.widget.Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.appbarProgress = appbarProgress;
        this.toolbar = toolbar;
    }

    @NonNull
    public static IncludeAppBarBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static IncludeAppBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot go straight to inflateInternal, which inflates the layout and
        // returns the binding for its root view.
        return androidx.databinding.ViewDataBinding.<IncludeAppBarBinding>inflateInternal(inflater, R.layout.include_app_bar, root, attachToRoot, component);
    }

    @NonNull
    public static IncludeAppBarBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static IncludeAppBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as above, with no parent and no attaching.
        return androidx.databinding.ViewDataBinding.<IncludeAppBarBinding>inflateInternal(inflater, R.layout.include_app_bar, null, false, component);
    }

    public static IncludeAppBarBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static IncludeAppBarBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // ViewDataBinding.bind looks up the binding by layout ID, so the cast holds only for a
        // view inflated from include_app_bar.
        return (IncludeAppBarBinding)bind(component, view, R.layout.include_app_bar);
    }
}
