/*
 * Declares typed handles to the views of the location confirmation screen and static entry points
 * that create its binding. The binding is made either by inflating the location_confirmation_page
 * layout or by attaching to a view already inflated from it. The overloads without a component
 * argument supply the default binding component and forward to the deprecated overloads. Those are
 * the only ones that name the layout id and call the data binding library, whose concrete subclass
 * fills these final fields through the constructor.
 */
package com.solvatra.chilis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solvatra.chilis.R;
import com.google.android.material.appbar.AppBarLayout;

public abstract class LocationConfirmationPageBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Button changeLocationBtn;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final TextView locationAddress;

  @NonNull
  public final TextView locationConfirmLabel1;

  @NonNull
  public final TextView locationConfirmLabel2;

  @NonNull
  public final TextView locationName;

  @NonNull
  public final RelativeLayout locationRelativeParent;

  @NonNull
  public final TextView toolbar;

  public LocationConfirmationPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, Button changeLocationBtn, Button confirmBtn, TextView locationAddress,
      TextView locationConfirmLabel1, TextView locationConfirmLabel2, TextView locationName,
      RelativeLayout locationRelativeParent, TextView toolbar) {
    // The parent must record the component, root view and count of observable local fields before
    // the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.changeLocationBtn = changeLocationBtn;
    this.confirmBtn = confirmBtn;
    this.locationAddress = locationAddress;
    this.locationConfirmLabel1 = locationConfirmLabel1;
    this.locationConfirmLabel2 = locationConfirmLabel2;
    this.locationName = locationName;
    this.locationRelativeParent = locationRelativeParent;
    this.toolbar = toolbar;
  }

  @NonNull
  public static LocationConfirmationPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LocationConfirmationPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The inflater uses root for the new view's layout parameters and adds the view to it only
    // when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LocationConfirmationPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LocationConfirmationPageBinding>inflateInternal(inflater, R.layout.location_confirmation_page, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LocationConfirmationPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root gets no container layout parameters and is not attached
    // anywhere.
    return ViewDataBinding.<LocationConfirmationPageBinding>inflateInternal(inflater, R.layout.location_confirmation_page, null, false, component);
  }

  public static LocationConfirmationPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LocationConfirmationPageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library returns the binding for this layout id as a ViewDataBinding, hence the cast.
    return (LocationConfirmationPageBinding)bind(component, view, R.layout.location_confirmation_page);
  }
}
