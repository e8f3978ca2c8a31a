/*
 * Gives typed access to the views of the rewards landing layout, whose root is a NestedScrollView.
 * inflate builds the tree from R.layout.fragment_my_rewards_landing and passes the root to bind.
 * bind looks up the nine child views by ID in field order, then either constructs the binding with
 * all of them or throws naming the first one it could not find.
 */
package com.solvatra.chilis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvatra.chilis.R;

public final class FragmentMyRewardsLandingBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatTextView infoDisclaimer;

  @NonNull
  public final AppCompatTextView infoList;

  @NonNull
  public final AppCompatTextView landingChilisTextview;

  /**
   * Login and register each have a top and a bottom Button of the same class. Only the argument
   * position in the constructor keeps them apart.
   */
  @NonNull
  public final Button loginBottomBtn;

  @NonNull
  public final Button loginTopBtn;

  @NonNull
  public final Button registerBottomBtn;

  @NonNull
  public final Button registerTopBtn;

  @NonNull
  public final AppCompatTextView rewardsDisclaimerText;

  /**
   * Typed as a LinearLayout, so it has no text of its own. Any title text sits in views inside it.
   */
  @NonNull
  public final LinearLayout rewardsLandingTitle;

  /**
   * All nine views are passed by position. Swapping two arguments of the same type, such as the
   * four Buttons, compiles and misassigns fields.
   */
  private FragmentMyRewardsLandingBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatTextView infoDisclaimer, @NonNull AppCompatTextView infoList,
      @NonNull AppCompatTextView landingChilisTextview, @NonNull Button loginBottomBtn,
      @NonNull Button loginTopBtn, @NonNull Button registerBottomBtn,
      @NonNull Button registerTopBtn, @NonNull AppCompatTextView rewardsDisclaimerText,
      @NonNull LinearLayout rewardsLandingTitle) {
    this.rootView = rootView;
    this.infoDisclaimer = infoDisclaimer;
    this.infoList = infoList;
    this.landingChilisTextview = landingChilisTextview;
    this.loginBottomBtn = loginBottomBtn;
    this.loginTopBtn = loginTopBtn;
    this.registerBottomBtn = registerBottomBtn;
    this.registerTopBtn = registerTopBtn;
    this.rewardsDisclaimerText = rewardsDisclaimerText;
    this.rewardsLandingTitle = rewardsLandingTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the root that bind cast to NestedScrollView.
    return rootView;
  }

  @NonNull
  public static FragmentMyRewardsLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyRewardsLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches by hand below, so the inflated root, not parent, is what gets
    // bound. parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_my_rewards_landing, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyRewardsLandingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID goes into the exception.
    int id;
    missingId: {
      id = R.id.info_disclaimer;
      // The layout must declare this view as an AppCompatTextView or a subclass of it. Another
      // class throws ClassCastException on assignment.
      AppCompatTextView infoDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (infoDisclaimer == null) {
        break missingId;
      }

      id = R.id.info_list;
      AppCompatTextView infoList = ViewBindings.findChildViewById(rootView, id);
      if (infoList == null) {
        break missingId;
      }

      id = R.id.landing_chilis_textview;
      AppCompatTextView landingChilisTextview = ViewBindings.findChildViewById(rootView, id);
      if (landingChilisTextview == null) {
        break missingId;
      }

      id = R.id.login_bottom_btn;
      Button loginBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBottomBtn == null) {
        break missingId;
      }

      id = R.id.login_top_btn;
      Button loginTopBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginTopBtn == null) {
        break missingId;
      }

      id = R.id.register_bottom_btn;
      Button registerBottomBtn = ViewBindings.findChildViewById(rootView, id);
      if (registerBottomBtn == null) {
        break missingId;
      }

      id = R.id.register_top_btn;
      Button registerTopBtn = ViewBindings.findChildViewById(rootView, id);
      if (registerTopBtn == null) {
        break missingId;
      }

      id = R.id.rewards_disclaimer_text;
      AppCompatTextView rewardsDisclaimerText = ViewBindings.findChildViewById(rootView, id);
      if (rewardsDisclaimerText == null) {
        break missingId;
      }

      id = R.id.rewards_landing_title;
      LinearLayout rewardsLandingTitle = ViewBindings.findChildViewById(rootView, id);
      if (rewardsLandingTitle == null) {
        break missingId;
      }

      // The root must be a NestedScrollView. This cast is reached only after every child lookup
      // succeeds.
      return new FragmentMyRewardsLandingBinding((NestedScrollView) rootView, infoDisclaimer,
          infoList, landingChilisTextview, loginBottomBtn, loginTopBtn, registerBottomBtn,
          registerTopBtn, rewardsDisclaimerText, rewardsLandingTitle);
    }
    // If info_disclaimer and info_list are both missing, only info_disclaimer is named, because it
    // is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
