/*
 * Declares the data-binding base type for a fingerprint prompt layout, holding nine views as
 * fields that a subclass fills through the constructor. The inflate and bind overloads without a
 * component argument fetch DataBindingUtil's default component and pass it to the deprecated
 * overloads. Those overloads call ViewDataBinding to inflate or bind
 * R.layout.fragment_fingerprint_auth_dialog and cast the result to this type. The fields are plain
 * view references with no variables or expressions attached.
 */
package com.solvatra.chilis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.solvatra.chilis.R;

public abstract class FragmentFingerprintAuthDialogBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout authButtonsLayout;
    @NonNull
    public final TextView authConfirmText;
    @NonNull
    public final TextView authDialogTitle;
    @NonNull
    public final TextView authHintText;
    @NonNull
    public final TextView authInfoText;
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final LinearLayout iconLayout;
    @NonNull
    public final Space spacer;

    /**
     * Public so a concrete subclass can supply the views it mapped from the layout. _root and
     * _localFieldCount go to ViewDataBinding unchanged, and each view argument lands in the field
     * of the same position.
     */
    public FragmentFingerprintAuthDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout authButtonsLayout, TextView authConfirmText, TextView authDialogTitle, TextView authHintText, TextView authInfoText, Button cancelButton, ImageView icon, LinearLayout iconLayout, Space spacer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.authButtonsLayout = authButtonsLayout;
        this.authConfirmText = authConfirmText;
        this.authDialogTitle = authDialogTitle;
        this.authHintText = authHintText;
        this.authInfoText = authInfoText;
        this.cancelButton = cancelButton;
        this.icon = icon;
        this.iconLayout = iconLayout;
        this.spacer = spacer;
    }

    @NonNull
    public static FragmentFingerprintAuthDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the deprecated component overload with the default component, no parent and
        // no attachment.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFingerprintAuthDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards root and attachToRoot unchanged, adding only the default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentFingerprintAuthDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        // inflateInternal inflates the layout by id with no parent and returns a ViewDataBinding,
        // which is cast here. The cast fails if the layout resolves to a different binding type.
        return (FragmentFingerprintAuthDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_fingerprint_auth_dialog, null, false, _bindingComponent);
    }

    @Deprecated
    @NonNull
    public static FragmentFingerprintAuthDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        // root and attachToRoot are forwarded as given, so attaching is done during inflation
        // rather than by a separate addView.
        return (FragmentFingerprintAuthDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_fingerprint_auth_dialog, root, attachToRoot, _bindingComponent);
    }

    /**
     * Binds a view tree that is already inflated, using the default component.
     */
    public static FragmentFingerprintAuthDialogBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentFingerprintAuthDialogBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
        // Calls ViewDataBinding's static bind with the layout id, which pairs the existing view
        // with the binding for that layout.
        return (FragmentFingerprintAuthDialogBinding)bind(_bindingComponent, view, R.layout.fragment_fingerprint_auth_dialog);
    }
}
