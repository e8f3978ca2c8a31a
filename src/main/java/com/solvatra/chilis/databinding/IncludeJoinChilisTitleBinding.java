/*
 * Provides the inflate and bind entry points for a layout that exposes no views by id, so the
 * binding holds only its root and the constructor takes no view arguments. Each overload ends in a
 * library call carrying the layout id. The ones without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated variants that accept it, and the
 * inflater-only inflate uses no parent and does not attach.
 */
package com.solvatra.chilis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solvatra.chilis.R;

public abstract class IncludeJoinChilisTitleBinding extends ViewDataBinding {


    /**
     * Only the binding component, root and local field count are passed on; subclasses have no
     * views to supply.
     */
    public IncludeJoinChilisTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static IncludeJoinChilisTitleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static IncludeJoinChilisTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A given parent lets the inflater apply its layout parameters even when attachToRoot is
        // false.
        return androidx.databinding.ViewDataBinding.<IncludeJoinChilisTitleBinding>inflateInternal(inflater, R.layout.include_join_chilis_title, root, attachToRoot, component);
    }

    @NonNull
    public static IncludeJoinChilisTitleBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static IncludeJoinChilisTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<IncludeJoinChilisTitleBinding>inflateInternal(inflater, R.layout.include_join_chilis_title, null, false, component);
    }

    public static IncludeJoinChilisTitleBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static IncludeJoinChilisTitleBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast narrows the general ViewDataBinding result to this type; the view is expected
        // to be the root of this layout.
        return (IncludeJoinChilisTitleBinding)bind(component, view, R.layout.include_join_chilis_title);
    }
}
