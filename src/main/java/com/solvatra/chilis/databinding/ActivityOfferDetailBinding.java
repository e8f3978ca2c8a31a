/*
 * Binds the offer-detail layout, whose views include an app bar, a collapsing toolbar, a toolbar,
 * a scroll container, three text views, an image and two buttons, to typed fields. inflate turns
 * the layout into a view tree and passes it to bind. bind requires every listed ID below a
 * CoordinatorLayout root before it constructs the instance, and throws with the first missing ID's
 * name otherwise.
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
import com.solvatra.chilis.features.myrewards.offers.OfferImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class ActivityOfferDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView challengeDetailsDisclaimer;

  /**
   * Declared with the project's OfferImageView class, so the view under challenge_details_img must
   * be that class or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final OfferImageView challengeDetailsImg;

  @NonNull
  public final TextView challengeDetailsName;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * The container ID is typed as a LinearLayout in the thank-you binding; here it must be a
   * NestedScrollView, because each field type follows its own layout.
   */
  @NonNull
  public final NestedScrollView container;

  @NonNull
  public final TextView expirationDateTextview;

  @NonNull
  public final Button rewardDetailsCancel;

  @NonNull
  public final Button rewardDetailsClaim;

  /**
   * This is the appcompat Toolbar class, not the platform one, so a platform Toolbar under this ID
   * would fail the cast in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Receives the views bind has already resolved, in field declaration order.
   */
  private ActivityOfferDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull TextView challengeDetailsDisclaimer,
      @NonNull OfferImageView challengeDetailsImg, @NonNull TextView challengeDetailsName,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull NestedScrollView container,
      @NonNull TextView expirationDateTextview, @NonNull Button rewardDetailsCancel,
      @NonNull Button rewardDetailsClaim, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.challengeDetailsDisclaimer = challengeDetailsDisclaimer;
    this.challengeDetailsImg = challengeDetailsImg;
    this.challengeDetailsName = challengeDetailsName;
    this.collapsingToolbar = collapsingToolbar;
    this.container = container;
    this.expirationDateTextview = expirationDateTextview;
    this.rewardDetailsCancel = rewardDetailsCancel;
    this.rewardDetailsClaim = rewardDetailsClaim;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOfferDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent, when given, only supplies layout parameters during inflation. If attachToParent is
   * true and parent is null, addView throws NullPointerException.
   */
  @NonNull
  public static ActivityOfferDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_offer_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ten child IDs in the order written and builds the binding only if all are found; a
   * missing one aborts with that ID's name.
   */
  @NonNull
  public static ActivityOfferDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.challenge_details_disclaimer;
      TextView challengeDetailsDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (challengeDetailsDisclaimer == null) {
        break missingId;
      }

      id = R.id.challenge_details_img;
      // The generic lookup takes its type from this declaration, so the check against
      // OfferImageView happens on assignment.
      OfferImageView challengeDetailsImg = ViewBindings.findChildViewById(rootView, id);
      if (challengeDetailsImg == null) {
        break missingId;
      }

      id = R.id.challenge_details_name;
      TextView challengeDetailsName = ViewBindings.findChildViewById(rootView, id);
      if (challengeDetailsName == null) {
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

      id = R.id.reward_details_claim;
      Button rewardDetailsClaim = ViewBindings.findChildViewById(rootView, id);
      if (rewardDetailsClaim == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout root is a CoordinatorLayout.
      return new ActivityOfferDetailBinding((CoordinatorLayout) rootView, appbar,
          challengeDetailsDisclaimer, challengeDetailsImg, challengeDetailsName, collapsingToolbar,
          container, expirationDateTextview, rewardDetailsCancel, rewardDetailsClaim, toolbar);
    }
    // For example, if appbar through expiration_date_textview are found but reward_details_cancel
    // is not, id holds R.id.reward_details_cancel, and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
