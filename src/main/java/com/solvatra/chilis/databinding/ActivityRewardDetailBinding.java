/*
 * View binding for the reward detail layout. inflate builds R.layout.activity_reward_detail as a
 * view tree, and bind looks up eleven views by id under that root, stopping at the first one that
 * is absent. The constructor is private, so bind is the only way to get an instance. Each public
 * field then refers to a view that was present when bind ran. The root must be a
 * CoordinatorLayout, or the cast in bind throws.
 */
package com.solvatra.chilis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvatra.chilis.R;
import com.solvatra.chilis.components.SquareImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class ActivityRewardDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final NestedScrollView container;

  @NonNull
  public final View detailsTitleTextScrim;

  @NonNull
  public final TextView expirationDateTextview;

  @NonNull
  public final Button rewardDetailsCancel;

  @NonNull
  public final SquareImageView rewardDetailsImg;

  @NonNull
  public final Button rewardDetailsRedeem;

  @NonNull
  public final TextView rewardDetailsSubtitle;

  @NonNull
  public final TextView rewardDetailsYourPoints;

  @NonNull
  public final Toolbar toolbar;

  private ActivityRewardDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull NestedScrollView container, @NonNull View detailsTitleTextScrim,
      @NonNull TextView expirationDateTextview, @NonNull Button rewardDetailsCancel,
      @NonNull SquareImageView rewardDetailsImg, @NonNull Button rewardDetailsRedeem,
      @NonNull TextView rewardDetailsSubtitle, @NonNull TextView rewardDetailsYourPoints,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.collapsingToolbar = collapsingToolbar;
    this.container = container;
    this.detailsTitleTextScrim = detailsTitleTextScrim;
    this.expirationDateTextview = expirationDateTextview;
    this.rewardDetailsCancel = rewardDetailsCancel;
    this.rewardDetailsImg = rewardDetailsImg;
    this.rewardDetailsRedeem = rewardDetailsRedeem;
    this.rewardDetailsSubtitle = rewardDetailsSubtitle;
    this.rewardDetailsYourPoints = rewardDetailsYourPoints;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRewardDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the tree is built detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRewardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the parent only supply layout params, so bind gets
    // the layout's own root and not the parent; attaching is done separately by addView.
    View root = inflater.inflate(R.layout.activity_reward_detail, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRewardDetailBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so after a break it names the view that was not
    // found.
    int id;
    // The labeled block sends every failed lookup to one shared error path; reaching the return
    // means all eleven views were found.
    missingId: {
      id = R.id.appbar;
      // findChildViewById searches below rootView; null means no view with that id exists. A view
      // of another type fails the inferred cast with ClassCastException.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.container;
      NestedScrollView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.details_title_text_scrim;
      View detailsTitleTextScrim = ViewBindings.findChildViewById(rootView, id);
      if (detailsTitleTextScrim == null) {
        break missingId;
      }

      id = R.id.expiration_date_textview;
      TextView expirationDateTextview = ViewBindings.findChildViewById(rootView, id);
      if (expirationDateTextview == null) {
        break missingId;
      }

      id = R.id.reward_details_cancel;
      Button rewardDetailsCancel = ViewBindings.findChildViewById(rootView, id);
      if (rewardDetailsCancel == null) {
        break missingId;
      }

      id = R.id.reward_details_img;
      SquareImageView rewardDetailsImg = ViewBindings.findChildViewById(rootView, id);
      if (rewardDetailsImg == null) {
        break missingId;
      }

      id = R.id.reward_details_redeem;
      Button rewardDetailsRedeem = ViewBindings.findChildViewById(rootView, id);
      if (rewardDetailsRedeem == null) {
        break missingId;
      }

      id = R.id.reward_details_subtitle;
      TextView rewardDetailsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (rewardDetailsSubtitle == null) {
        break missingId;
      }

      id = R.id.reward_details_your_points;
      TextView rewardDetailsYourPoints = ViewBindings.findChildViewById(rootView, id);
      if (rewardDetailsYourPoints == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed root is not a CoordinatorLayout.
      return new ActivityRewardDetailBinding((CoordinatorLayout) rootView, appbar,
          collapsingToolbar, container, detailsTitleTextScrim, expirationDateTextview,
          rewardDetailsCancel, rewardDetailsImg, rewardDetailsRedeem, rewardDetailsSubtitle,
          rewardDetailsYourPoints, toolbar);
    }
    // The name has the form package:type/entry, for example com.solvatra.chilis:id/toolbar, which
    // identifies the missing view in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
