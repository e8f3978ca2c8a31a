/*
 * Wraps dine_in_join_the_line_success_layout, whose RelativeLayout root is the only view it
 * exposes; inflate builds the tree and bind checks and casts the root.
 */
package com.solvatra.chilis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvatra.chilis.R;

public final class DineInJoinTheLineSuccessLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private DineInJoinTheLineSuccessLayoutBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DineInJoinTheLineSuccessLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DineInJoinTheLineSuccessLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation; the root is attached afterwards when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dine_in_join_the_line_success_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DineInJoinTheLineSuccessLayoutBinding bind(@NonNull View rootView) {
    // An explicit null check despite @NonNull, so a null from Java stops here with the message
    // rootView; a root of another type fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DineInJoinTheLineSuccessLayoutBinding((RelativeLayout) rootView);
  }
}
