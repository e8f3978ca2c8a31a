/*
 * Binds the home_widget_logged_out layout, a CardView root holding an actions container and two
 * buttons. inflate builds the tree and calls bind. bind takes the root as cardHomeLoggedOut and
 * looks up the other three views in order, throwing NullPointerException with the first missing
 * id.
 */
package com.solvatra.chilis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvatra.chilis.R;

/**
 * A view binding class that holds references to home widget logged out fields.
 */
public final class HomeWidgetLoggedOutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as the private root, since bind passes the root card for both.
   */
  @NonNull
  public final CardView cardHomeLoggedOut;

  @NonNull
  public final LinearLayout cardHomeLoggedOutActions;

  @NonNull
  public final Button cardHomeLoggedOutLogin;

  @NonNull
  public final Button cardHomeLoggedOutRegister;

  private HomeWidgetLoggedOutBinding(@NonNull CardView rootView,
      @NonNull CardView cardHomeLoggedOut,
      @NonNull LinearLayout cardHomeLoggedOutActions, @NonNull Button cardHomeLoggedOutLogin,
      @NonNull Button cardHomeLoggedOutRegister) {
    this.rootView = rootView;
    this.cardHomeLoggedOut = cardHomeLoggedOut;
    this.cardHomeLoggedOutActions = cardHomeLoggedOutActions;
    this.cardHomeLoggedOutLogin = cardHomeLoggedOutLogin;
    this.cardHomeLoggedOutRegister = cardHomeLoggedOutRegister;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeWidgetLoggedOutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root's layout_ attributes have no
    // container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeWidgetLoggedOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the card itself is returned; when attachToParent is true the parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.home_widget_logged_out, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeWidgetLoggedOutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Taken from the root because child lookups skip the root itself; a root that is not a
      // CardView throws ClassCastException here.
      CardView cardHomeLoggedOut = (CardView) rootView;

      id = R.id.card_home_logged_out_actions;
      LinearLayout cardHomeLoggedOutActions = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeLoggedOutActions == null) {
        break missingId;
      }

      id = R.id.card_home_logged_out_login;
      Button cardHomeLoggedOutLogin = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeLoggedOutLogin == null) {
        break missingId;
      }

      id = R.id.card_home_logged_out_register;
      Button cardHomeLoggedOutRegister = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeLoggedOutRegister == null) {
        break missingId;
      }

      // Reached only when all three lookups found views, so no field is null.
      return new HomeWidgetLoggedOutBinding((CardView) rootView, cardHomeLoggedOut,
          cardHomeLoggedOutActions, cardHomeLoggedOutLogin, cardHomeLoggedOutRegister);
    }
    // For example, if only card_home_logged_out_register is absent, the earlier two lookups pass
    // and the message ends with id/card_home_logged_out_register.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
