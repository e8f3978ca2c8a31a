/*
 * Declares the view fields of the feedback layout and the static entry points for inflating or
 * binding it through ViewDataBinding. Every overload resolves to R.layout.activity_feedback. Calls
 * without a component use DataBindingUtil's default component. The fields are filled by a subclass
 * constructor, such as ActivityFeedbackBindingImpl in this document, which passes views taken from
 * the mapped layout.
 */
package com.solvatra.chilis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solvatra.chilis.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Abstract: it holds no binding logic, only the fields and factories. The rebind and dirty-flag
 * handling lives in the subclass.
 */
public abstract class ActivityFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final EditText feedbackInputEditText;

  @NonNull
  public final EditText feedbackInputEmailEditText;

  @NonNull
  public final TextInputLayout feedbackInputLayout;

  /**
   * The binding of the included app bar layout, not a plain view. It is observed as a local field
   * by the subclass.
   */
  @NonNull
  public final IncludeAppBarBinding includedAppbar;

  /**
   * The CoordinatorLayout at the root of the feedback layout.
   */
  @NonNull
  public final CoordinatorLayout rootview;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The subclass passes
   * 1, for the included app bar.
   */
  public ActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, EditText feedbackInputEditText, EditText feedbackInputEmailEditText,
      TextInputLayout feedbackInputLayout, IncludeAppBarBinding includedAppbar,
      CoordinatorLayout rootview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.feedbackInputEditText = feedbackInputEditText;
    this.feedbackInputEmailEditText = feedbackInputEmailEditText;
    this.feedbackInputLayout = feedbackInputLayout;
    this.includedAppbar = includedAppbar;
    this.rootview = rootview;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, using the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the feedback layout and returns the binding object for it, cast to
    // this type.
    return ViewDataBinding.<ActivityFeedbackBinding>inflateInternal(inflater, R.layout.activity_feedback, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form, with a null parent and attachToRoot false.
    return ViewDataBinding.<ActivityFeedbackBinding>inflateInternal(inflater, R.layout.activity_feedback, null, false, component);
  }

  public static ActivityFeedbackBinding bind(@NonNull View view) {
    // Binds an existing view that was inflated from the feedback layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is told the expected layout id. The result is cast to this type.
    return (ActivityFeedbackBinding)bind(component, view, R.layout.activity_feedback);
  }
}
