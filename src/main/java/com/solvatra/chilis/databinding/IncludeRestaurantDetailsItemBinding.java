/*
 * Wraps a layout whose root is a LinearLayout and exposes only that root, through inflate and bind
 * factories.
 */
package com.solvatra.chilis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvatra.chilis.R;

public final class IncludeRestaurantDetailsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private IncludeRestaurantDetailsItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeRestaurantDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeRestaurantDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only lends layout parameters here; attaching happens separately below
    // and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.include_restaurant_details_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeRestaurantDetailsItemBinding bind(@NonNull View rootView) {
    // A null view throws a NullPointerException with the message rootView even though the
    // parameter is annotated, and a non-LinearLayout root fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new IncludeRestaurantDetailsItemBinding((LinearLayout) rootView);
  }
}
