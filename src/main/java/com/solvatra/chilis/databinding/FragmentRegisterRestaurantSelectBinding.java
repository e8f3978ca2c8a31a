/*
 * Holds direct references to the views of the restaurant-select registration layout. An instance
 * comes either from inflating that layout or from binding a view that is already inflated. bind
 * looks up the one required child by id and throws a NullPointerException naming that id when it
 * is absent.
 */
package com.solvatra.chilis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvatra.chilis.R;

public final class FragmentRegisterRestaurantSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button continueRegisterButton;

  @NonNull
  public final RelativeLayout registerRestaurantSelectFragment;

  /**
   * Only bind creates instances, so every field is non-null once built.
   */
  private FragmentRegisterRestaurantSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull Button continueRegisterButton,
      @NonNull RelativeLayout registerRestaurantSelectFragment) {
    this.rootView = rootView;
    this.continueRegisterButton = continueRegisterButton;
    this.registerRestaurantSelectFragment = registerRestaurantSelectFragment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterRestaurantSelectBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterRestaurantSelectBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflated unattached, so bind sees the layout's own root; attaching is done by hand
    // below, and attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.fragment_register_restaurant_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterRestaurantSelectBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labeled block is the only failure path, and id still holds the id that
    // was not found.
    missingId: {
      id = R.id.continue_register_button;
      Button continueRegisterButton = ViewBindings.findChildViewById(rootView, id);
      if (continueRegisterButton == null) {
        break missingId;
      }

      // The root is itself the outer RelativeLayout, so this field and rootView are the same
      // object; a root of any other type throws ClassCastException.
      RelativeLayout registerRestaurantSelectFragment = (RelativeLayout) rootView;

      return new FragmentRegisterRestaurantSelectBinding((RelativeLayout) rootView,
          continueRegisterButton, registerRestaurantSelectFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
