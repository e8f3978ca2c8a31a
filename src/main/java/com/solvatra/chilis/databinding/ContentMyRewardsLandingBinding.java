/*
 * Wraps content_my_rewards_landing, whose RelativeLayout root is the only view it exposes, so bind
 * just checks and casts the root.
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

public final class ContentMyRewardsLandingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ContentMyRewardsLandingBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMyRewardsLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMyRewardsLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because the root is added to it with
    // addView.
    View root = inflater.inflate(R.layout.content_my_rewards_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMyRewardsLandingBinding bind(@NonNull View rootView) {
    // Checked despite @NonNull, so a null from Java callers fails with the message rootView
    // instead of yielding a binding whose root is null; a root that is not a RelativeLayout throws
    // ClassCastException on the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ContentMyRewardsLandingBinding((RelativeLayout) rootView);
  }
}
