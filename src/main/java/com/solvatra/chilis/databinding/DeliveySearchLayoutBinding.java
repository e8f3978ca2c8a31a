/*
 * Declares the data-binding holder for delivey_search_layout: eleven public view fields covering
 * the address search section and text field, the clear and search icons, three buttons, two
 * labels, the error layout and the root RelativeLayout, each set once by the constructor that
 * subclasses call. The static inflate and bind methods only choose a binding component and
 * delegate to ViewDataBinding, which inflates or binds the layout and returns an instance of this
 * type. Overloads without a component use DataBindingUtil's default component; those taking one
 * are marked deprecated.
 */
package com.solvatra.chilis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solvatra.chilis.R;

public abstract class DeliveySearchLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addressSearchSection;

  @NonNull
  public final EditText addressTextField;

  @NonNull
  public final Button changeOrderBtn;

  @NonNull
  public final Button confirmBtn;

  @NonNull
  public final RelativeLayout deliveryLayout;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final TextView noRestauratField;

  @NonNull
  public final TextView orLabel;

  @NonNull
  public final ImageView searchClearBtn;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final Button useCurrentLocationBtn;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks and goes straight to
   * ViewDataBinding; the views arrive already resolved by the subclass and are stored as given.
   */
  public DeliveySearchLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout addressSearchSection, EditText addressTextField, Button changeOrderBtn,
      Button confirmBtn, RelativeLayout deliveryLayout, LinearLayout errorLayout,
      TextView noRestauratField, TextView orLabel, ImageView searchClearBtn, ImageView searchIcon,
      Button useCurrentLocationBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressSearchSection = addressSearchSection;
    this.addressTextField = addressTextField;
    this.changeOrderBtn = changeOrderBtn;
    this.confirmBtn = confirmBtn;
    this.deliveryLayout = deliveryLayout;
    this.errorLayout = errorLayout;
    this.noRestauratField = noRestauratField;
    this.orLabel = orLabel;
    this.searchClearBtn = searchClearBtn;
    this.searchIcon = searchIcon;
    this.useCurrentLocationBtn = useCurrentLocationBtn;
  }

  @NonNull
  public static DeliveySearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DeliveySearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds only the default component to the call, so root and attachToRoot keep their usual
    // LayoutInflater meaning.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeliveySearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and returns the binding typed as this class; with
    // attachToRoot true the new view is added to root.
    return ViewDataBinding.<DeliveySearchLayoutBinding>inflateInternal(inflater, R.layout.delivey_search_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DeliveySearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DeliveySearchLayoutBinding>inflateInternal(inflater, R.layout.delivey_search_layout, null, false, component);
  }

  public static DeliveySearchLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeliveySearchLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls ViewDataBinding's static bind with the component first and the layout id last, then
    // narrows the returned ViewDataBinding to this type.
    return (DeliveySearchLayoutBinding)bind(component, view, R.layout.delivey_search_layout);
  }
}
