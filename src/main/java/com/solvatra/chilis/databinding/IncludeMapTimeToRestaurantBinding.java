/*
 * Wraps a layout whose root is a CardView and exposes only that root, through inflate and bind
 * factories.
 */
package com.solvatra.chilis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.solvatra.chilis.R;

public final class IncludeMapTimeToRestaurantBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  private IncludeMapTimeToRestaurantBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMapTimeToRestaurantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMapTimeToRestaurantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that the parent only supplies layout parameters. The
    // root is added by hand below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.include_map_time_to_restaurant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMapTimeToRestaurantBinding bind(@NonNull View rootView) {
    // An explicit check despite the annotation, giving a NullPointerException with the message
    // rootView; a root that is not a CardView fails the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new IncludeMapTimeToRestaurantBinding((CardView) rootView);
  }
}
