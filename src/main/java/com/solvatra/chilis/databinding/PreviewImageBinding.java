/*
 * Provides the inflate and bind entry points for the preview_image layout, which exposes no views
 * by id, so the binding carries only its root. Every overload ends in a library call carrying
 * R.layout.preview_image. Those without a component pass DataBindingUtil.getDefaultComponent() to
 * the deprecated variants that take it, and the inflater-only inflate uses no parent and does not
 * attach.
 */
package com.solvatra.chilis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solvatra.chilis.R;

public abstract class PreviewImageBinding extends ViewDataBinding {


    /**
     * Only the component, root and local field count pass through; a subclass supplies no views.
     */
    public PreviewImageBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static PreviewImageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PreviewImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A given parent lends its layout parameters to the inflated root even when attachToRoot
        // is false.
        return androidx.databinding.ViewDataBinding.<PreviewImageBinding>inflateInternal(inflater, R.layout.preview_image, root, attachToRoot, component);
    }

    @NonNull
    public static PreviewImageBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PreviewImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<PreviewImageBinding>inflateInternal(inflater, R.layout.preview_image, null, false, component);
    }

    public static PreviewImageBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PreviewImageBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Narrows the general ViewDataBinding result; the view is expected to be the root of a
        // preview_image tree.
        return (PreviewImageBinding)bind(component, view, R.layout.preview_image);
    }
}
