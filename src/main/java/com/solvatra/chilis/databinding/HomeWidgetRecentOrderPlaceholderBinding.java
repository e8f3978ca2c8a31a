/*
 * Wraps the home_widget_recent_order_placeholder layout, rooted in a LinearLayout, in a holder
 * exposing one button, a FlexboxLayout and two AppCompatTextViews. Both inflate overloads route
 * through bind, which looks the children up by ID one after another. It stops at the first child
 * that is missing, so the exception names only that ID. The fields are final and set once by the
 * private constructor, so callers get instances only from inflate or bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvatra.chilis.R;
import com.google.android.flexbox.FlexboxLayout;

public final class HomeWidgetRecentOrderPlaceholderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cardHomeOrderPlaceholderAction;

  @NonNull
  public final FlexboxLayout cardHomeOrderPlaceholderActions;

  @NonNull
  public final AppCompatTextView cardHomeOrderPlaceholderMessage;

  @NonNull
  public final AppCompatTextView cardHomeOrderPlaceholderSubtitle;

  private HomeWidgetRecentOrderPlaceholderBinding(@NonNull LinearLayout rootView,
      @NonNull Button cardHomeOrderPlaceholderAction,
      @NonNull FlexboxLayout cardHomeOrderPlaceholderActions,
      @NonNull AppCompatTextView cardHomeOrderPlaceholderMessage,
      @NonNull AppCompatTextView cardHomeOrderPlaceholderSubtitle) {
    this.rootView = rootView;
    this.cardHomeOrderPlaceholderAction = cardHomeOrderPlaceholderAction;
    this.cardHomeOrderPlaceholderActions = cardHomeOrderPlaceholderActions;
    this.cardHomeOrderPlaceholderMessage = cardHomeOrderPlaceholderMessage;
    this.cardHomeOrderPlaceholderSubtitle = cardHomeOrderPlaceholderSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeWidgetRecentOrderPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to resolve the root's XML layout params
    // against, so they are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeWidgetRecentOrderPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here and addView follows, so the result is always the new root. A null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.home_widget_recent_order_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeWidgetRecentOrderPlaceholderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID kept for the error below.
    int id;
    missingId: {
      id = R.id.card_home_order_placeholder_action;
      // Lookups run in this fixed order. If both the action button and the subtitle are missing,
      // the break happens here and the message names card_home_order_placeholder_action.
      Button cardHomeOrderPlaceholderAction = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeOrderPlaceholderAction == null) {
        break missingId;
      }

      id = R.id.card_home_order_placeholder_actions;
      FlexboxLayout cardHomeOrderPlaceholderActions = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeOrderPlaceholderActions == null) {
        break missingId;
      }

      id = R.id.card_home_order_placeholder_message;
      AppCompatTextView cardHomeOrderPlaceholderMessage = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeOrderPlaceholderMessage == null) {
        break missingId;
      }

      id = R.id.card_home_order_placeholder_subtitle;
      AppCompatTextView cardHomeOrderPlaceholderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeOrderPlaceholderSubtitle == null) {
        break missingId;
      }

      // Reached only after all four lookups returned views. The root cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new HomeWidgetRecentOrderPlaceholderBinding((LinearLayout) rootView,
          cardHomeOrderPlaceholderAction, cardHomeOrderPlaceholderActions,
          cardHomeOrderPlaceholderMessage, cardHomeOrderPlaceholderSubtitle);
    }
    // id still holds the ID whose lookup failed, and getResourceName expands it to a full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
