/*
 * Binds the nine child views of the home_widget_favorites_placeholder layout to public final
 * fields, with the LinearLayout root held privately. Both inflate overloads funnel into bind,
 * which looks up each child by id in declaration order and throws NullPointerException naming the
 * first id it cannot find. Callers can therefore use every field without null checks once a
 * binding is returned. Several ids, such as card_home_no_favorites and card_home_view_menu_action,
 * are the same ids looked up by the carousel binding, so code written against those fields reads
 * the same views by id in either layout.
 */
package com.solvatra.chilis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvatra.chilis.R;
import com.google.android.flexbox.FlexboxLayout;

/**
 * A view binding class that holds references to home widget favorites placeholder fields.
 */
public final class HomeWidgetFavoritesPlaceholderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cardFavoriteAddToCart;

  @NonNull
  public final RelativeLayout cardHomeFavoritePlaceholder;

  @NonNull
  public final RelativeLayout cardHomeNoFavorites;

  @NonNull
  public final TextView cardHomeNoFavoritesTitle;

  @NonNull
  public final FlexboxLayout cardHomeOrderActions;

  @NonNull
  public final Button cardHomeOrderPlaceholderAction;

  @NonNull
  public final LinearLayout cardHomeRecentOrderCarousel;

  @NonNull
  public final Button cardHomeViewMenuAction;

  @NonNull
  public final TextView textViewId;

  /**
   * Only bind calls this, after all nine lookups have succeeded, so no argument reaching it is
   * null.
   */
  private HomeWidgetFavoritesPlaceholderBinding(@NonNull LinearLayout rootView,
      @NonNull Button cardFavoriteAddToCart,
      @NonNull RelativeLayout cardHomeFavoritePlaceholder,
      @NonNull RelativeLayout cardHomeNoFavorites,
      @NonNull TextView cardHomeNoFavoritesTitle,
      @NonNull FlexboxLayout cardHomeOrderActions,
      @NonNull Button cardHomeOrderPlaceholderAction,
      @NonNull LinearLayout cardHomeRecentOrderCarousel,
      @NonNull Button cardHomeViewMenuAction,
      @NonNull TextView textViewId) {
    this.rootView = rootView;
    this.cardFavoriteAddToCart = cardFavoriteAddToCart;
    this.cardHomeFavoritePlaceholder = cardHomeFavoritePlaceholder;
    this.cardHomeNoFavorites = cardHomeNoFavorites;
    this.cardHomeNoFavoritesTitle = cardHomeNoFavoritesTitle;
    this.cardHomeOrderActions = cardHomeOrderActions;
    this.cardHomeOrderPlaceholderAction = cardHomeOrderPlaceholderAction;
    this.cardHomeRecentOrderCarousel = cardHomeRecentOrderCarousel;
    this.cardHomeViewMenuAction = cardHomeViewMenuAction;
    this.textViewId = textViewId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeWidgetFavoritesPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: the root gets no parent-derived layout parameters until a caller adds it
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeWidgetFavoritesPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's root rather than the parent.
    // The parent, when given, only shapes the root's layout parameters, and it must be non-null if
    // attachToParent is true because addView is then called on it.
    View root = inflater.inflate(R.layout.home_widget_favorites_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // All lookups happen after inflation and any attach, so a missing id fails here with the root
    // possibly already in the parent.
    return bind(root);
  }

  @NonNull
  public static HomeWidgetFavoritesPlaceholderBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.card_favorite_addToCart;
      // The generic return of findChildViewById is cast to Button on assignment; a matching id on
      // a view of another type throws ClassCastException instead of reaching the null check.
      Button cardFavoriteAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (cardFavoriteAddToCart == null) {
        break missingId;
      }

      id = R.id.card_home_favorite_placeholder;
      RelativeLayout cardHomeFavoritePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeFavoritePlaceholder == null) {
        break missingId;
      }

      id = R.id.card_home_no_favorites;
      RelativeLayout cardHomeNoFavorites = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeNoFavorites == null) {
        break missingId;
      }

      id = R.id.card_home_no_favorites_title;
      TextView cardHomeNoFavoritesTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeNoFavoritesTitle == null) {
        break missingId;
      }

      id = R.id.card_home_order_actions;
      FlexboxLayout cardHomeOrderActions = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeOrderActions == null) {
        break missingId;
      }

      id = R.id.card_home_order_placeholder_action;
      // Only descendants are searched, so this id must sit on a view below the root, not on the
      // root itself.
      Button cardHomeOrderPlaceholderAction = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeOrderPlaceholderAction == null) {
        break missingId;
      }

      id = R.id.card_home_recent_order_carousel;
      LinearLayout cardHomeRecentOrderCarousel = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeRecentOrderCarousel == null) {
        break missingId;
      }

      id = R.id.card_home_view_menu_action;
      Button cardHomeViewMenuAction = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeViewMenuAction == null) {
        break missingId;
      }

      id = R.id.text_view_id;
      TextView textViewId = ViewBindings.findChildViewById(rootView, id);
      if (textViewId == null) {
        break missingId;
      }

      // Casting the root to LinearLayout is the last check; a different root type throws
      // ClassCastException even though every child was found.
      return new HomeWidgetFavoritesPlaceholderBinding((LinearLayout) rootView,
          cardFavoriteAddToCart, cardHomeFavoritePlaceholder, cardHomeNoFavorites,
          cardHomeNoFavoritesTitle, cardHomeOrderActions, cardHomeOrderPlaceholderAction,
          cardHomeRecentOrderCarousel, cardHomeViewMenuAction, textViewId);
    }
    // id still holds the value set just before the failing lookup. For example, if text_view_id
    // alone is missing, all eight earlier lookups pass and the message ends with id/text_view_id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
