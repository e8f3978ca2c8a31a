/*
 * Exposes typed handles to a location search widget layout: a label, a text field, a search button
 * and a spinner. Each inflate and bind overload ends in a library call carrying
 * R.layout.include_location_search_widget. The library picks the concrete subclass, which fills
 * the final fields through the constructor. Overloads without a component hand
 * DataBindingUtil.getDefaultComponent() to the deprecated variants that take one, and the
 * inflater-only inflate builds the tree with no parent and no attach.
 */
package com.solvatra.chilis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solvatra.chilis.R;

public abstract class IncludeLocationSearchWidgetBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.EditText favoriteChilisEdittext;
    @NonNull
    public final android.widget.TextView favoriteChilisLabel;
    @NonNull
    public final android.widget.Button favoriteChilisSearchBtn;
    @NonNull
    public final androidx.appcompat.widget.AppCompatSpinner favoriteChilisSpinner;

    /**
     * Views arrive in alphabetical field order, so the subclass must cast each slot to match this
     * parameter list rather than the layout order.
     */
    public IncludeLocationSearchWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText favoriteChilisEdittext
        , android.widget.TextView favoriteChilisLabel
        , android.widget.Button favoriteChilisSearchBtn
        , androidx.appcompat.widget.AppCompatSpinner favoriteChilisSpinner
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.favoriteChilisEdittext = favoriteChilisEdittext;
        this.favoriteChilisLabel = favoriteChilisLabel;
        this.favoriteChilisSearchBtn = favoriteChilisSearchBtn;
        this.favoriteChilisSpinner = favoriteChilisSpinner;
    }

    @NonNull
    public static IncludeLocationSearchWidgetBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static IncludeLocationSearchWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A given parent lets the inflater apply its layout parameters even when attachToRoot is
        // false; when attachToRoot is true, the new tree is also added to it.
        return androidx.databinding.ViewDataBinding.<IncludeLocationSearchWidgetBinding>inflateInternal(inflater, R.layout.include_location_search_widget, root, attachToRoot, component);
    }

    @NonNull
    public static IncludeLocationSearchWidgetBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static IncludeLocationSearchWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<IncludeLocationSearchWidgetBinding>inflateInternal(inflater, R.layout.include_location_search_widget, null, false, component);
    }

    public static IncludeLocationSearchWidgetBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static IncludeLocationSearchWidgetBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // A narrowing cast of the general ViewDataBinding result; the view is expected to be the
        // root of this widget layout.
        return (IncludeLocationSearchWidgetBinding)bind(component, view, R.layout.include_location_search_widget);
    }
}
