/*
 * Exposes typed handles to the registration form in the fragment_mca_registration layout: five
 * text fields, a continue button, the scroll view and a nested binding for an included progress
 * layout. Each inflate and bind overload ends in a library call carrying that layout id. The
 * library picks the concrete subclass, which fills the final fields through the constructor.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated
 * variants that take one.
 */
package com.solvatra.chilis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solvatra.chilis.R;

public abstract class FragmentMcaRegistrationBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.EditText birthdateEdittext;
    @NonNull
    public final android.widget.Button continueRegisterButton;
    @NonNull
    public final android.widget.EditText emailEdittext;
    @NonNull
    public final android.widget.EditText firstnameEdittext;
    /**
     * Holds a whole nested binding rather than a View; the included layout's own views are reached
     * through it, and the subclass keeps it in step with this binding.
     */
    @NonNull
    public final com.solvatra.chilis.databinding.ProgressCircularBinding includedProgess;
    @NonNull
    public final android.widget.EditText lastnameEdittext;
    @NonNull
    public final android.widget.EditText mobilePhoneEdittext;
    @NonNull
    public final android.widget.ScrollView registerScrollview;

    /**
     * Arguments arrive in alphabetical field order, not in the order the views sit in the layout,
     * so a subclass must match each cast to this parameter list.
     */
    public FragmentMcaRegistrationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText birthdateEdittext
        , android.widget.Button continueRegisterButton
        , android.widget.EditText emailEdittext
        , android.widget.EditText firstnameEdittext
        , com.solvatra.chilis.databinding.ProgressCircularBinding includedProgess
        , android.widget.EditText lastnameEdittext
        , android.widget.EditText mobilePhoneEdittext
        , android.widget.ScrollView registerScrollview
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.birthdateEdittext = birthdateEdittext;
        this.continueRegisterButton = continueRegisterButton;
        this.emailEdittext = emailEdittext;
        this.firstnameEdittext = firstnameEdittext;
        this.includedProgess = includedProgess;
        this.lastnameEdittext = lastnameEdittext;
        this.mobilePhoneEdittext = mobilePhoneEdittext;
        this.registerScrollview = registerScrollview;
    }

    @NonNull
    public static FragmentMcaRegistrationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMcaRegistrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A given parent lets the inflater apply its layout parameters even if attachToRoot is
        // false.
        return androidx.databinding.ViewDataBinding.<FragmentMcaRegistrationBinding>inflateInternal(inflater, R.layout.fragment_mca_registration, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentMcaRegistrationBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMcaRegistrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The inflater-only path builds the tree with no parent and does not attach it anywhere.
        return androidx.databinding.ViewDataBinding.<FragmentMcaRegistrationBinding>inflateInternal(inflater, R.layout.fragment_mca_registration, null, false, component);
    }

    public static FragmentMcaRegistrationBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentMcaRegistrationBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast narrows the general ViewDataBinding result; the view is expected to be the root
        // of a tree inflated from this layout.
        return (FragmentMcaRegistrationBinding)bind(component, view, R.layout.fragment_mca_registration);
    }
}
