/*
 * Binds the R.layout.home_widget_promo tree to final fields for its CardView root and nine child
 * views. Among them are two buttons, a header, several message text views, an actions container
 * and a RichMediaImageView. The inflate overloads build the tree and call bind, which looks up
 * each required child by id in a fixed order and throws on the first absent one. Otherwise bind
 * passes all of them to the private constructor, which stores them unchanged.
 */
package com.solvatra.chilis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvatra.chilis.R;
import com.solvatra.chilis.components.RichMediaImageView;
import com.google.android.flexbox.FlexboxLayout;

public final class HomeWidgetPromoBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FlexboxLayout cardHomeActions;

  @NonNull
  public final Button cardHomeLoggedOutLogin;

  /**
   * The root card itself, identical to rootView, not a view found by id.
   */
  @NonNull
  public final CardView cardHomePromo;

  @NonNull
  public final Button cardHomePromoCta;

  @NonNull
  public final AppCompatTextView cardHomePromoHeader;

  @NonNull
  public final TextView cardHomePromoHeaderMsg;

  /**
   * Typed as RichMediaImageView, so the view with this id must be that class or a subclass, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final RichMediaImageView cardHomePromoImage;

  @NonNull
  public final TextView cardHomePromoPostheaderMsg;

  @NonNull
  public final TextView cardHomePromoPreheaderMsg;

  @NonNull
  public final TextView cardHomePromoWelcomeMsg;

  /**
   * Private; only bind calls it, after every argument has been checked for null.
   */
  private HomeWidgetPromoBinding(@NonNull CardView rootView,
      @NonNull FlexboxLayout cardHomeActions, @NonNull Button cardHomeLoggedOutLogin,
      @NonNull CardView cardHomePromo, @NonNull Button cardHomePromoCta,
      @NonNull AppCompatTextView cardHomePromoHeader, @NonNull TextView cardHomePromoHeaderMsg,
      @NonNull RichMediaImageView cardHomePromoImage,
      @NonNull TextView cardHomePromoPostheaderMsg, @NonNull TextView cardHomePromoPreheaderMsg,
      @NonNull TextView cardHomePromoWelcomeMsg) {
    this.rootView = rootView;
    this.cardHomeActions = cardHomeActions;
    this.cardHomeLoggedOutLogin = cardHomeLoggedOutLogin;
    this.cardHomePromo = cardHomePromo;
    this.cardHomePromoCta = cardHomePromoCta;
    this.cardHomePromoHeader = cardHomePromoHeader;
    this.cardHomePromoHeaderMsg = cardHomePromoHeaderMsg;
    this.cardHomePromoImage = cardHomePromoImage;
    this.cardHomePromoPostheaderMsg = cardHomePromoPostheaderMsg;
    this.cardHomePromoPreheaderMsg = cardHomePromoPreheaderMsg;
    this.cardHomePromoWelcomeMsg = cardHomePromoWelcomeMsg;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeWidgetPromoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeWidgetPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only; the explicit addView below does the attaching and
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.home_widget_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeWidgetPromoBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so a break from any step leaves id holding the absent
    // view's id.
    missingId: {
      id = R.id.card_home_actions;
      FlexboxLayout cardHomeActions = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeActions == null) {
        break missingId;
      }

      // Both lookups before the root cast run even on a root that is not a CardView, so a missing
      // card_home_actions or card_home_logged_out_login is reported before the cast can fail.
      id = R.id.card_home_logged_out_login;
      Button cardHomeLoggedOutLogin = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeLoggedOutLogin == null) {
        break missingId;
      }

      // Fails with ClassCastException when the root is not a CardView.
      CardView cardHomePromo = (CardView) rootView;

      id = R.id.card_home_promo_cta;
      Button cardHomePromoCta = ViewBindings.findChildViewById(rootView, id);
      if (cardHomePromoCta == null) {
        break missingId;
      }

      id = R.id.card_home_promo_header;
      AppCompatTextView cardHomePromoHeader = ViewBindings.findChildViewById(rootView, id);
      if (cardHomePromoHeader == null) {
        break missingId;
      }

      id = R.id.card_home_promo_header_msg;
      TextView cardHomePromoHeaderMsg = ViewBindings.findChildViewById(rootView, id);
      if (cardHomePromoHeaderMsg == null) {
        break missingId;
      }

      id = R.id.card_home_promo_image;
      // The lookup's type is inferred from this local, so a view of another class at this id
      // throws ClassCastException here instead of reading as missing.
      RichMediaImageView cardHomePromoImage = ViewBindings.findChildViewById(rootView, id);
      if (cardHomePromoImage == null) {
        break missingId;
      }

      id = R.id.card_home_promo_postheader_msg;
      TextView cardHomePromoPostheaderMsg = ViewBindings.findChildViewById(rootView, id);
      if (cardHomePromoPostheaderMsg == null) {
        break missingId;
      }

      id = R.id.card_home_promo_preheader_msg;
      TextView cardHomePromoPreheaderMsg = ViewBindings.findChildViewById(rootView, id);
      if (cardHomePromoPreheaderMsg == null) {
        break missingId;
      }

      id = R.id.card_home_promo_welcome_msg;
      TextView cardHomePromoWelcomeMsg = ViewBindings.findChildViewById(rootView, id);
      if (cardHomePromoWelcomeMsg == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view; the second cast of rootView cannot
      // fail, since it already succeeded above.
      return new HomeWidgetPromoBinding((CardView) rootView, cardHomeActions,
          cardHomeLoggedOutLogin, cardHomePromo, cardHomePromoCta, cardHomePromoHeader,
          cardHomePromoHeaderMsg, cardHomePromoImage, cardHomePromoPostheaderMsg,
          cardHomePromoPreheaderMsg, cardHomePromoWelcomeMsg);
    }
    // Maps the id of the first missing view to its resource name for the message; for instance, a
    // tree without card_home_promo_cta reports that name even if later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
