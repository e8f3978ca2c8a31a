/*
 * Binds the register layout with the data-binding library rather than plain view binding. The
 * class is abstract and extends ViewDataBinding, so instances come from
 * ViewDataBinding.inflateInternal or bind keyed on R.layout.fragment_register. Its fields expose
 * the continue button, the phone EditText and its label, two containers, and three nested bindings
 * for included layouts. Each factory passes a binding component, which is DataBindingUtil's
 * default unless a caller supplies one through a deprecated overload.
 */
package com.solvatra.chilis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solvatra.chilis.R;

public abstract class FragmentRegisterBinding extends ViewDataBinding {
  @NonNull
  public final Button continueRegisterButton;

  /**
   * A nested binding for an included layout, like the two fields after it. Its own views are
   * reached through its fields.
   */
  @NonNull
  public final IncludeJoinChilisTitleBinding includedHeader;

  @NonNull
  public final IncludeLocationSearchWidgetBinding includedLocationsearch;

  @NonNull
  public final ProgressCircularBinding includedProgress;

  @NonNull
  public final EditText mobilePhoneEdittext;

  @NonNull
  public final RelativeLayout registerFragment;

  @NonNull
  public final LinearLayout registerLayout;

  @NonNull
  public final TextView registerMobilePhoneLabel;

  /**
   * Public so that a subclass can call it. _bindingComponent, _root and _localFieldCount go
   * unchanged to ViewDataBinding before the view fields are stored.
   */
  public FragmentRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button continueRegisterButton, IncludeJoinChilisTitleBinding includedHeader,
      IncludeLocationSearchWidgetBinding includedLocationsearch,
      ProgressCircularBinding includedProgress, EditText mobilePhoneEdittext,
      RelativeLayout registerFragment, LinearLayout registerLayout,
      TextView registerMobilePhoneLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueRegisterButton = continueRegisterButton;
    this.includedHeader = includedHeader;
    this.includedLocationsearch = includedLocationsearch;
    this.includedProgress = includedProgress;
    this.mobilePhoneEdittext = mobilePhoneEdittext;
    this.registerFragment = registerFragment;
    this.registerLayout = registerLayout;
    this.registerMobilePhoneLabel = registerMobilePhoneLabel;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component through the deprecated two-argument overload, with no parent and
    // no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adds the default component and goes on to the four-argument overload.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Unlike the view-binding classes, attachToParent goes straight to inflateInternal instead of
    // being handled with a manual addView.
    return ViewDataBinding.<FragmentRegisterBinding>inflateInternal(inflater, R.layout.fragment_register, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Fixed to no parent and no attaching, so the root's layout_ attributes have nothing to
    // resolve against.
    return ViewDataBinding.<FragmentRegisterBinding>inflateInternal(inflater, R.layout.fragment_register, null, false, component);
  }

  public static FragmentRegisterBinding bind(@NonNull View view) {
    // Binds an existing view tree using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this view by layout ID through ViewDataBinding. The cast assumes
    // the view was inflated from fragment_register.
    return (FragmentRegisterBinding)bind(component, view, R.layout.fragment_register);
  }
}
