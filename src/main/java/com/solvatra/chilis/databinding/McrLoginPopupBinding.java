/*
 * Plain view binding for the mcr_login_popup layout. It finds a cancel image and two buttons by id
 * and keeps them together with the root. inflate always inflates without attaching, adds the view
 * to the parent itself when asked, and hands the result to bind. bind throws as soon as a required
 * child is absent.
 */
package com.solvatra.chilis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvatra.chilis.R;

public final class McrLoginPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cancelBtn;

  @NonNull
  public final Button joinNowBtn;

  @NonNull
  public final RelativeLayout linearParent;

  @NonNull
  public final Button loginBtn;

  private McrLoginPopupBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cancelBtn,
      @NonNull Button joinNowBtn, @NonNull RelativeLayout linearParent, @NonNull Button loginBtn) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.joinNowBtn = joinNowBtn;
    this.linearParent = linearParent;
    this.loginBtn = loginBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static McrLoginPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static McrLoginPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets its layout parameters apply to the root
    // while this method controls attachment. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.mcr_login_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static McrLoginPopupBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error below, with id still
    // holding the resource id that was not found.
    missingId: {
      id = R.id.cancel_btn;
      ImageView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.join_now_btn;
      Button joinNowBtn = ViewBindings.findChildViewById(rootView, id);
      if (joinNowBtn == null) {
        break missingId;
      }

      // The root itself serves as linearParent, so both fields refer to the same view, and
      // rootView must be a RelativeLayout or the cast throws.
      RelativeLayout linearParent = (RelativeLayout) rootView;

      id = R.id.login_btn;
      Button loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      return new McrLoginPopupBinding((RelativeLayout) rootView, cancelBtn, joinNowBtn,
          linearParent, loginBtn);
    }
    // Turns the numeric id into its full resource name, so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
