package com.solvatra.chilis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solvatra.chilis.R;

public abstract class ProgressCircularBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ProgressBar progressCircle;
    @NonNull
    public final android.widget.RelativeLayout progressOverlay;

    public ProgressCircularBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ProgressBar progressCircle
        , android.widget.RelativeLayout progressOverlay
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressCircle = progressCircle;
        this.progressOverlay = progressOverlay;
    }

    @NonNull
    public static ProgressCircularBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ProgressCircularBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ProgressCircularBinding>inflateInternal(inflater, R.layout.progress_circular, root, attachToRoot, component);
    }

    @NonNull
    public static ProgressCircularBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ProgressCircularBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ProgressCircularBinding>inflateInternal(inflater, R.layout.progress_circular, null, false, component);
    }

    public static ProgressCircularBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ProgressCircularBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (ProgressCircularBinding)bind(component, view, R.layout.progress_circular);
    }
}
