/*
 * Binds the thank-you screen's layout, whose views include seven text views, two buttons and two
 * linear layouts, to typed fields. inflate builds the view tree and passes it to bind. bind looks
 * up each required view below the root and constructs the instance only when all are present;
 * otherwise it throws with the name of the first missing ID.
 */
package com.solvatra.chilis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvatra.chilis.R;

public final class ActivityNowaitThankYouBinding implements ViewBinding {
  /**
   * The value returned by getRoot, and the only field not found by an ID lookup.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final Button joinLaterBtn;

  @NonNull
  public final Button joinNowBtn;

  /**
   * The thank_you_body group and the five numbered text views are separate IDs, each checked on
   * its own; nothing here checks that the text views sit inside this group.
   */
  @NonNull
  public final LinearLayout thankYouBody;

  @NonNull
  public final TextView thankYouBody1;

  @NonNull
  public final TextView thankYouBody2;

  @NonNull
  public final TextView thankYouBody3;

  @NonNull
  public final TextView thankYouBody4;

  @NonNull
  public final TextView thankYouBody5;

  @NonNull
  public final LinearLayout thankYouBtnContainer;

  @NonNull
  public final TextView thankYouHeader1;

  @NonNull
  public final TextView thankYouHeader2;

  /**
   * Stores views that bind has already checked and performs no lookups itself.
   */
  private ActivityNowaitThankYouBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout container, @NonNull Button joinLaterBtn, @NonNull Button joinNowBtn,
      @NonNull LinearLayout thankYouBody, @NonNull TextView thankYouBody1,
      @NonNull TextView thankYouBody2, @NonNull TextView thankYouBody3,
      @NonNull TextView thankYouBody4, @NonNull TextView thankYouBody5,
      @NonNull LinearLayout thankYouBtnContainer, @NonNull TextView thankYouHeader1,
      @NonNull TextView thankYouHeader2) {
    this.rootView = rootView;
    this.container = container;
    this.joinLaterBtn = joinLaterBtn;
    this.joinNowBtn = joinNowBtn;
    this.thankYouBody = thankYouBody;
    this.thankYouBody1 = thankYouBody1;
    this.thankYouBody2 = thankYouBody2;
    this.thankYouBody3 = thankYouBody3;
    this.thankYouBody4 = thankYouBody4;
    this.thankYouBody5 = thankYouBody5;
    this.thankYouBtnContainer = thankYouBtnContainer;
    this.thankYouHeader1 = thankYouHeader1;
    this.thankYouHeader2 = thankYouHeader2;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is neither attached nor given layout parameters from a
   * container.
   */
  @NonNull
  public static ActivityNowaitThankYouBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNowaitThankYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root. When attachToParent
    // is true, the root is added afterwards, and a null parent then throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_nowait_thank_you, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order written, from container through thank_you_header_2, and the first
   * absent ID stops them.
   */
  @NonNull
  public static ActivityNowaitThankYouBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.container;
      // A view found under this ID that is not a LinearLayout fails here with ClassCastException,
      // because the lookup's return type is inferred from the assignment.
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.join_later_btn;
      Button joinLaterBtn = ViewBindings.findChildViewById(rootView, id);
      if (joinLaterBtn == null) {
        break missingId;
      }

      id = R.id.join_now_btn;
      Button joinNowBtn = ViewBindings.findChildViewById(rootView, id);
      if (joinNowBtn == null) {
        break missingId;
      }

      id = R.id.thank_you_body;
      LinearLayout thankYouBody = ViewBindings.findChildViewById(rootView, id);
      if (thankYouBody == null) {
        break missingId;
      }

      id = R.id.thank_you_body_1;
      TextView thankYouBody1 = ViewBindings.findChildViewById(rootView, id);
      if (thankYouBody1 == null) {
        break missingId;
      }

      id = R.id.thank_you_body_2;
      TextView thankYouBody2 = ViewBindings.findChildViewById(rootView, id);
      if (thankYouBody2 == null) {
        break missingId;
      }

      id = R.id.thank_you_body_3;
      TextView thankYouBody3 = ViewBindings.findChildViewById(rootView, id);
      if (thankYouBody3 == null) {
        break missingId;
      }

      id = R.id.thank_you_body_4;
      TextView thankYouBody4 = ViewBindings.findChildViewById(rootView, id);
      if (thankYouBody4 == null) {
        break missingId;
      }

      id = R.id.thank_you_body_5;
      TextView thankYouBody5 = ViewBindings.findChildViewById(rootView, id);
      if (thankYouBody5 == null) {
        break missingId;
      }

      id = R.id.thank_you_btn_container;
      LinearLayout thankYouBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (thankYouBtnContainer == null) {
        break missingId;
      }

      id = R.id.thank_you_header_1;
      TextView thankYouHeader1 = ViewBindings.findChildViewById(rootView, id);
      if (thankYouHeader1 == null) {
        break missingId;
      }

      id = R.id.thank_you_header_2;
      TextView thankYouHeader2 = ViewBindings.findChildViewById(rootView, id);
      if (thankYouHeader2 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CoordinatorLayout; any other root throws
      // ClassCastException even after every child was found.
      return new ActivityNowaitThankYouBinding((CoordinatorLayout) rootView, container, joinLaterBtn,
          joinNowBtn, thankYouBody, thankYouBody1, thankYouBody2, thankYouBody3, thankYouBody4,
          thankYouBody5, thankYouBtnContainer, thankYouHeader1, thankYouHeader2);
    }
    // For example, with every view present except thank_you_body_3, id still holds
    // R.id.thank_you_body_3 here, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
