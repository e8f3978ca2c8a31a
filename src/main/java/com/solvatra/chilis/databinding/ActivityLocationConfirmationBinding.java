/*
 * Exposes the activity_location_confirmation views as typed fields: two buttons, four text views
 * and the root relative layout, with no nested bindings. All static factories resolve to
 * ViewDataBinding.inflateInternal or bind for R.layout.activity_location_confirmation. When no
 * component is given, they use DataBindingUtil's default component. The fields are final, so a
 * binding keeps the same view instances for its whole lifetime.
 */
package com.solvatra.chilis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solvatra.chilis.R;

public abstract class ActivityLocationConfirmationBinding extends ViewDataBinding {

    /**
     * This is a plain Button, and the binding attaches no click listener to it. The same holds for
     * editLocation.
     */
    @NonNull
    public final android.widget.Button confirmBtn;
    @NonNull
    public final android.widget.Button editLocation;
    /**
     * Nothing in this binding sets the text of the four TextViews, so they show what the layout
     * gives them until callers change it.
     */
    @NonNull
    public final android.widget.TextView locationAddressTextview;
    @NonNull
    public final android.widget.TextView locationConfirmLabel;
    /**
     * This is the same view as getRoot(), the root of the layout.
     */
    @NonNull
    public final android.widget.RelativeLayout locationConfirmationLayout;
    @NonNull
    public final android.widget.TextView locationDistanceTextview;
    @NonNull
    public final android.widget.TextView locationNameTextview;

    /**
     * The concrete binding passes 0 as _localFieldCount because it watches no observable fields.
     */
    public ActivityLocationConfirmationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button confirmBtn
        , android.widget.Button editLocation
        , android.widget.TextView locationAddressTextview
        , android.widget.TextView locationConfirmLabel
        , android.widget.RelativeLayout locationConfirmationLayout
        , android.widget.TextView locationDistanceTextview
        , android.widget.TextView locationNameTextview
    ) {
        // The superclass records the root view and the component before the view fields are
        // assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmBtn = confirmBtn;
        this.editLocation = editLocation;
        this.locationAddressTextview = locationAddressTextview;
        this.locationConfirmLabel = locationConfirmLabel;
        this.locationConfirmationLayout = locationConfirmationLayout;
        this.locationDistanceTextview = locationDistanceTextview;
        this.locationNameTextview = locationNameTextview;
    }

    /**
     * When attachToRoot is true, the inflated view is added to root. When it is false, root only
     * supplies layout params for the inflated root.
     */
    @NonNull
    public static ActivityLocationConfirmationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityLocationConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Delegates to the library, which builds the binding registered for this layout id.
        return androidx.databinding.ViewDataBinding.<ActivityLocationConfirmationBinding>inflateInternal(inflater, R.layout.activity_location_confirmation, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the caller adds getRoot() to a view tree.
     */
    @NonNull
    public static ActivityLocationConfirmationBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityLocationConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ActivityLocationConfirmationBinding>inflateInternal(inflater, R.layout.activity_location_confirmation, null, false, component);
    }

    /**
     * Binds an existing view tree without inflating it. The view must be an
     * activity_location_confirmation root, or the tag lookup rejects it.
     */
    public static ActivityLocationConfirmationBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityLocationConfirmationBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast holds because the layout id passed selects this layout's binding.
        return (ActivityLocationConfirmationBinding)bind(component, view, R.layout.activity_location_confirmation);
    }
}
