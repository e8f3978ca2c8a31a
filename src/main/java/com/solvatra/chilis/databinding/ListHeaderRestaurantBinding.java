/*
 * Declares the data-binding holder for the list_header_restaurant layout, with fields for its
 * address search views and its two search buttons. Its constructor takes views that a subclass has
 * already located. Its static inflate and bind overloads all pass this layout's id to
 * ViewDataBinding, which lets the data binding library pick the concrete subclass. The shorter
 * overloads fill in DataBindingUtil's default component.
 */
package com.solvatra.chilis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solvatra.chilis.R;

public abstract class ListHeaderRestaurantBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addressSearchSection;

  @NonNull
  public final EditText addressTextField;

  @NonNull
  public final TextView orLabel;

  @NonNull
  public final Button searchByAddressBtn;

  @NonNull
  public final ImageView searchClearBtn;

  @NonNull
  public final Button useCurrentLocationBtn;

  public ListHeaderRestaurantBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout addressSearchSection, EditText addressTextField, TextView orLabel,
      Button searchByAddressBtn, ImageView searchClearBtn, Button useCurrentLocationBtn) {
    // _localFieldCount sizes the base class's per-field observer slots;
    // ListHeaderRestaurantBindingImpl passes zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.addressSearchSection = addressSearchSection;
    this.addressTextField = addressTextField;
    this.orLabel = orLabel;
    this.searchByAddressBtn = searchByAddressBtn;
    this.searchClearBtn = searchClearBtn;
    this.useCurrentLocationBtn = useCurrentLocationBtn;
  }

  @NonNull
  public static ListHeaderRestaurantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListHeaderRestaurantBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListHeaderRestaurantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding the library creates for it,
    // typed through the type argument.
    return ViewDataBinding.<ListHeaderRestaurantBinding>inflateInternal(inflater, R.layout.list_header_restaurant, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ListHeaderRestaurantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ListHeaderRestaurantBinding>inflateInternal(inflater, R.layout.list_header_restaurant, null, false, component);
  }

  public static ListHeaderRestaurantBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListHeaderRestaurantBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a list_header_restaurant layout, or the library will not build the
    // binding this cast expects.
    return (ListHeaderRestaurantBinding)bind(component, view, R.layout.list_header_restaurant);
  }
}
