/*
 * Holds typed handles to the views of the pickup_delivery_time layout and offers static factories
 * that build the binding. The binding comes either from inflating that layout or from binding a
 * view already inflated from it. The overloads without a component argument pass the default
 * binding component into the deprecated overloads. Those are the only ones that name the layout id
 * and call the data binding library. Each handle is final and set once in the constructor, so it
 * never changes after creation.
 */
package com.solvatra.chilis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solvatra.chilis.R;

public abstract class PickupDeliveryTimeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView calenderIcon;

  @NonNull
  public final RelativeLayout calenderLayout;

  @NonNull
  public final Button continueBtn;

  @NonNull
  public final TextView dateLabelTextview;

  @NonNull
  public final ImageView downArrow;

  @NonNull
  public final AppCompatSpinner favoriteChilisSpinner;

  @NonNull
  public final RelativeLayout pickupDeliveryTimeLayout;

  @NonNull
  public final TextView preferedTimeLabel;

  @NonNull
  public final TextView timeLabelTextview;

  @NonNull
  public final RelativeLayout timeLayout;

  @NonNull
  public final AppCompatSpinner timeSpinner;

  public PickupDeliveryTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView calenderIcon, RelativeLayout calenderLayout, Button continueBtn,
      TextView dateLabelTextview, ImageView downArrow, AppCompatSpinner favoriteChilisSpinner,
      RelativeLayout pickupDeliveryTimeLayout, TextView preferedTimeLabel,
      TextView timeLabelTextview, RelativeLayout timeLayout, AppCompatSpinner timeSpinner) {
    // Java requires this call first; it registers the component, root and number of observable
    // local fields with ViewDataBinding before the eleven view fields are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.calenderIcon = calenderIcon;
    this.calenderLayout = calenderLayout;
    this.continueBtn = continueBtn;
    this.dateLabelTextview = dateLabelTextview;
    this.downArrow = downArrow;
    this.favoriteChilisSpinner = favoriteChilisSpinner;
    this.pickupDeliveryTimeLayout = pickupDeliveryTimeLayout;
    this.preferedTimeLabel = preferedTimeLabel;
    this.timeLabelTextview = timeLabelTextview;
    this.timeLayout = timeLayout;
    this.timeSpinner = timeSpinner;
  }

  @NonNull
  public static PickupDeliveryTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, going through the two-argument overload so the
    // default component is filled in at one place.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PickupDeliveryTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The inflater uses root for the layout parameters of the inflated view and adds the view to
    // it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PickupDeliveryTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PickupDeliveryTimeBinding>inflateInternal(inflater, R.layout.pickup_delivery_time, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PickupDeliveryTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument form called with a null parent and attachToRoot false.
    return ViewDataBinding.<PickupDeliveryTimeBinding>inflateInternal(inflater, R.layout.pickup_delivery_time, null, false, component);
  }

  public static PickupDeliveryTimeBinding bind(@NonNull View view) {
    // Intended for a view already inflated from pickup_delivery_time; the library returns the
    // binding tied to that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PickupDeliveryTimeBinding bind(@NonNull View view, @Nullable Object component) {
    // The library hands back the general ViewDataBinding type, so the result is cast to this
    // class.
    return (PickupDeliveryTimeBinding)bind(component, view, R.layout.pickup_delivery_time);
  }
}
