/*
 * Declares the data-binding holder for the include_add_my_visit_title layout, exposing one
 * TextView. Each public overload fills in DataBindingUtil's default component and forwards to a
 * deprecated overload that takes the component explicitly. That overload hands the layout ID to
 * ViewDataBinding for inflating or binding.
 */
package com.solvatra.chilis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solvatra.chilis.R;

public abstract class IncludeAddMyVisitTitleBinding extends ViewDataBinding {

    @NonNull
    public final TextView joinChilisTitleTextview;

    /**
     * Receives the title view already found; IncludeAddMyVisitTitleBindingImpl passes it from slot
     * 1. _localFieldCount is handed to ViewDataBinding unchanged.
     */
    public IncludeAddMyVisitTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView joinChilisTitleTextview
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.joinChilisTitleTextview = joinChilisTitleTextview;
    }

    @NonNull
    public static IncludeAddMyVisitTitleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static IncludeAddMyVisitTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding made for its root. root and
        // attachToRoot are passed straight through.
        return androidx.databinding.ViewDataBinding.<IncludeAddMyVisitTitleBinding>inflateInternal(inflater, R.layout.include_add_my_visit_title, root, attachToRoot, component);
    }

    @NonNull
    public static IncludeAddMyVisitTitleBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static IncludeAddMyVisitTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Parentless inflation: no root and no attaching.
        return androidx.databinding.ViewDataBinding.<IncludeAddMyVisitTitleBinding>inflateInternal(inflater, R.layout.include_add_my_visit_title, null, false, component);
    }

    public static IncludeAddMyVisitTitleBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static IncludeAddMyVisitTitleBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The lookup is keyed by the include_add_my_visit_title layout ID, so the cast holds only
        // when view was inflated from that layout.
        return (IncludeAddMyVisitTitleBinding)bind(component, view, R.layout.include_add_my_visit_title);
    }
}
