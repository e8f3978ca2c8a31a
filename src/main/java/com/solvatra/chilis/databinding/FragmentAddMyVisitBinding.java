/*
 * Declares the abstract data-binding type for the add-visit form, exposing its views and the
 * bindings of its two included layouts as public final fields set once by the constructor. The
 * static inflate and bind methods delegate to the ViewDataBinding library, either with the default
 * binding component or with one the caller passes in. The library then returns the concrete
 * subclass registered for fragment_add_my_visit.
 */
package com.solvatra.chilis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solvatra.chilis.R;

public abstract class FragmentAddMyVisitBinding extends ViewDataBinding {
  @NonNull
  public final IncludeLocationSearchWidgetBinding includedLocationsearch;

  @NonNull
  public final ProgressCircularBinding includedProgress;

  @NonNull
  public final NestedScrollView nestedScrollview;

  @NonNull
  public final ImageButton receiptCheckButton;

  @NonNull
  public final EditText receiptCheckNumberEdittext;

  @NonNull
  public final TextView receiptCheckNumberLabel;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final EditText subtotalEdittext;

  @NonNull
  public final TextView subtotalLabel;

  @NonNull
  public final TextView visitDateLabel;

  @NonNull
  public final LinearLayout visitLayout;

  @NonNull
  public final EditText visitdateEdittext;

  /**
   * Called by the generated subclass with the views already found; _localFieldCount tells the base
   * class how many observable fields the subclass tracks.
   */
  public FragmentAddMyVisitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeLocationSearchWidgetBinding includedLocationsearch,
      ProgressCircularBinding includedProgress, NestedScrollView nestedScrollview,
      ImageButton receiptCheckButton, EditText receiptCheckNumberEdittext,
      TextView receiptCheckNumberLabel, Button submitButton, EditText subtotalEdittext,
      TextView subtotalLabel, TextView visitDateLabel, LinearLayout visitLayout,
      EditText visitdateEdittext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includedLocationsearch = includedLocationsearch;
    this.includedProgress = includedProgress;
    this.nestedScrollview = nestedScrollview;
    this.receiptCheckButton = receiptCheckButton;
    this.receiptCheckNumberEdittext = receiptCheckNumberEdittext;
    this.receiptCheckNumberLabel = receiptCheckNumberLabel;
    this.submitButton = submitButton;
    this.subtotalEdittext = subtotalEdittext;
    this.subtotalLabel = subtotalLabel;
    this.visitDateLabel = visitDateLabel;
    this.visitLayout = visitLayout;
    this.visitdateEdittext = visitdateEdittext;
  }

  @NonNull
  public static FragmentAddMyVisitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, so callers need not supply one; the deprecated four-argument
    // overload does the actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAddMyVisitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells inflateInternal which layout to inflate and which binding class to
    // create for it.
    return ViewDataBinding.<FragmentAddMyVisitBinding>inflateInternal(inflater, R.layout.fragment_add_my_visit, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAddMyVisitBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, via the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAddMyVisitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is inflated detached and without parent layout params.
    return ViewDataBinding.<FragmentAddMyVisitBinding>inflateInternal(inflater, R.layout.fragment_add_my_visit, null, false, component);
  }

  /**
   * The view must come from fragment_add_my_visit, since the overload below casts the library's
   * result to this class.
   */
  public static FragmentAddMyVisitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddMyVisitBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed so the library builds this layout's binding; the cast relies on
    // that.
    return (FragmentAddMyVisitBinding)bind(component, view, R.layout.fragment_add_my_visit);
  }
}
