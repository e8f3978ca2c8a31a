/*
 * Binds the confirmation screen layout to typed fields. inflate loads the layout resource and
 * passes its root to bind. bind looks up nine required child views by id and either builds an
 * immutable holder or throws, naming the first id it could not find. The root must be a
 * RelativeLayout, and getRoot() returns it with that type. Callers read views through the public
 * final fields; the class keeps no other state.
 */
package com.solvatra.chilis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvatra.chilis.R;

public final class FragmentConfirmationBinding implements ViewBinding {
  /**
   * Private, so the root is reached only through getRoot(), whose RelativeLayout return type saves
   * callers a cast from View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView activateOffersTextview;

  @NonNull
  public final TextView confirmationLinkedTitleTextview;

  @NonNull
  public final Button confirmationViewDashboardButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout loginToSaveLayout;

  @NonNull
  public final TextView loginToSaveTextview;

  @NonNull
  public final TextView loginToSaveTitleTextview;

  @NonNull
  public final TextView offersTitleText;

  @NonNull
  public final ImageView placeholderImageview;

  /**
   * Private: instances come only from bind, which has already checked that every argument was
   * found.
   */
  private FragmentConfirmationBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView activateOffersTextview,
      @NonNull TextView confirmationLinkedTitleTextview,
      @NonNull Button confirmationViewDashboardButton, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout loginToSaveLayout, @NonNull TextView loginToSaveTextview,
      @NonNull TextView loginToSaveTitleTextview, @NonNull TextView offersTitleText,
      @NonNull ImageView placeholderImageview) {
    this.rootView = rootView;
    this.activateOffersTextview = activateOffersTextview;
    this.confirmationLinkedTitleTextview = confirmationLinkedTitleTextview;
    this.confirmationViewDashboardButton = confirmationViewDashboardButton;
    this.contentLayout = contentLayout;
    this.loginToSaveLayout = loginToSaveLayout;
    this.loginToSaveTextview = loginToSaveTextview;
    this.loginToSaveTitleTextview = loginToSaveTitleTextview;
    this.offersTitleText = offersTitleText;
    this.placeholderImageview = placeholderImageview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no layout params from a container and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root for bind
    // rather than the parent; the parent still supplies layout params. With attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // Lookups follow a fixed order, and id is set before each one. When several views are absent,
    // the exception names only the first in this order; for example, activate_offers_textview is
    // reported ahead of placeholder_imageview.
    missingId: {
      id = R.id.activate_offers_textview;
      TextView activateOffersTextview = ViewBindings.findChildViewById(rootView, id);
      if (activateOffersTextview == null) {
        break missingId;
      }

      id = R.id.confirmation_linked_title_textview;
      TextView confirmationLinkedTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (confirmationLinkedTitleTextview == null) {
        break missingId;
      }

      id = R.id.confirmation_view_dashboard_button;
      Button confirmationViewDashboardButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmationViewDashboardButton == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.login_to_save_layout;
      LinearLayout loginToSaveLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginToSaveLayout == null) {
        break missingId;
      }

      id = R.id.login_to_save_textview;
      TextView loginToSaveTextview = ViewBindings.findChildViewById(rootView, id);
      if (loginToSaveTextview == null) {
        break missingId;
      }

      id = R.id.login_to_save_title_textview;
      TextView loginToSaveTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (loginToSaveTitleTextview == null) {
        break missingId;
      }

      id = R.id.offers_title_text;
      TextView offersTitleText = ViewBindings.findChildViewById(rootView, id);
      if (offersTitleText == null) {
        break missingId;
      }

      id = R.id.placeholder_imageview;
      ImageView placeholderImageview = ViewBindings.findChildViewById(rootView, id);
      if (placeholderImageview == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException
      // here instead of the missing-view exception.
      return new FragmentConfirmationBinding((RelativeLayout) rootView, activateOffersTextview,
          confirmationLinkedTitleTextview, confirmationViewDashboardButton, contentLayout,
          loginToSaveLayout, loginToSaveTextview, loginToSaveTitleTextview, offersTitleText,
          placeholderImageview);
    }
    // Reached only by break. The numeric id becomes its full resource name, in package:type/entry
    // form, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
