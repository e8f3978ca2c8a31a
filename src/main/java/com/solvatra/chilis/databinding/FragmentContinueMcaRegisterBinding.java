/*
 * Declares the typed view fields of the continue-register layout on top of the data-binding
 * runtime. Construction is left to a concrete subclass, which the runtime creates from the layout
 * id. Every inflate and bind factory funnels into ViewDataBinding's inflateInternal or bind with a
 * binding component. When the caller passes none, DataBindingUtil's default component is used.
 * includedProgress is itself a binding for an included layout, not a plain view.
 */
package com.solvatra.chilis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solvatra.chilis.R;

public abstract class FragmentContinueMcaRegisterBinding extends ViewDataBinding {
  @NonNull
  public final Button agreeSubmitButton;

  @NonNull
  public final TextView agreeSubmitTextview;

  @NonNull
  public final EditText confirmPasswordEdittext;

  @NonNull
  public final TextView confirmPasswordLabel;

  @NonNull
  public final LinearLayout continueRegisterLayout;

  @NonNull
  public final ScrollView continueRegisterScrollview;

  /**
   * Nested binding of an included layout; its root view is reached through its own getRoot().
   */
  @NonNull
  public final ProgressCircularBinding includedProgress;

  @NonNull
  public final AppCompatCheckBox marketingConsentCheckbox;

  @NonNull
  public final TextView marketingConsentTextview;

  @NonNull
  public final EditText passwordEdittext;

  @NonNull
  public final TextView passwordLabel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable local fields to track. A subclass
   * supplies the view references in the same order as these parameters.
   */
  public FragmentContinueMcaRegisterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button agreeSubmitButton, TextView agreeSubmitTextview,
      EditText confirmPasswordEdittext, TextView confirmPasswordLabel,
      LinearLayout continueRegisterLayout, ScrollView continueRegisterScrollview,
      ProgressCircularBinding includedProgress, AppCompatCheckBox marketingConsentCheckbox,
      TextView marketingConsentTextview, EditText passwordEdittext, TextView passwordLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreeSubmitButton = agreeSubmitButton;
    this.agreeSubmitTextview = agreeSubmitTextview;
    this.confirmPasswordEdittext = confirmPasswordEdittext;
    this.confirmPasswordLabel = confirmPasswordLabel;
    this.continueRegisterLayout = continueRegisterLayout;
    this.continueRegisterScrollview = continueRegisterScrollview;
    this.includedProgress = includedProgress;
    this.marketingConsentCheckbox = marketingConsentCheckbox;
    this.marketingConsentTextview = marketingConsentTextview;
    this.passwordEdittext = passwordEdittext;
    this.passwordLabel = passwordLabel;
  }

  @NonNull
  public static FragmentContinueMcaRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component held by DataBindingUtil, which stays null unless one has been set
    // there.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentContinueMcaRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach; the runtime chooses the binding class from the layout
    // id passed here.
    return ViewDataBinding.<FragmentContinueMcaRegisterBinding>inflateInternal(inflater, R.layout.fragment_continue_mca_register, null, false, component);
  }

  @NonNull
  public static FragmentContinueMcaRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the component overload below, filled in with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentContinueMcaRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource id tells the runtime which layout to inflate and which binding to build
    // for it.
    return ViewDataBinding.<FragmentContinueMcaRegisterBinding>inflateInternal(inflater, R.layout.fragment_continue_mca_register, root, attachToRoot, component);
  }

  public static FragmentContinueMcaRegisterBinding bind(@NonNull View view) {
    // Binds an existing view tree using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContinueMcaRegisterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the runtime returning a binding for this layout id, so view must come
    // from fragment_continue_mca_register.
    return (FragmentContinueMcaRegisterBinding)bind(component, view, R.layout.fragment_continue_mca_register);
  }
}
