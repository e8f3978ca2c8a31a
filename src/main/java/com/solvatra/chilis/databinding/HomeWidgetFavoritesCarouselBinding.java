/*
 * Gives typed access to the views of the home_widget_favorites_carousel layout, so callers reach
 * them without repeated lookups. Either inflate overload builds the view tree and passes its root
 * to bind, or a caller hands an already inflated tree straight to bind. bind looks up eight child
 * views in a fixed order and stops at the first one that is absent, so an instance exists only
 * once every field holds a found view. The root must be a LinearLayout, and getRoot returns it for
 * attaching to a parent or using as content.
 */
package com.solvatra.chilis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvatra.chilis.R;
import com.google.android.flexbox.FlexboxLayout;

/**
 * A view binding class that holds references to home widget favorites carousel fields.
 */
public final class HomeWidgetFavoritesCarouselBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cardFavoriteAddToCart;

  @NonNull
  public final AppCompatTextView cardHomeFavoritesTitle;

  @NonNull
  public final RelativeLayout cardHomeNoFavorites;

  @NonNull
  public final TextView cardHomeNoFavoritesTitle;

  @NonNull
  public final FlexboxLayout cardHomeOrderActions;

  @NonNull
  public final LinearLayout cardHomeRecentOrderCarousel;

  @NonNull
  public final Button cardHomeViewMenuAction;

  @NonNull
  public final HorizontalScrollView carouselViewId;

  /**
   * Private so that instances come only from bind, which passes a view to every argument only
   * after each lookup has returned non-null.
   */
  private HomeWidgetFavoritesCarouselBinding(@NonNull LinearLayout rootView,
      @NonNull Button cardFavoriteAddToCart, @NonNull AppCompatTextView cardHomeFavoritesTitle,
      @NonNull RelativeLayout cardHomeNoFavorites,
      @NonNull TextView cardHomeNoFavoritesTitle, @NonNull FlexboxLayout cardHomeOrderActions,
      @NonNull LinearLayout cardHomeRecentOrderCarousel, @NonNull Button cardHomeViewMenuAction,
      @NonNull HorizontalScrollView carouselViewId) {
    this.rootView = rootView;
    this.cardFavoriteAddToCart = cardFavoriteAddToCart;
    this.cardHomeFavoritesTitle = cardHomeFavoritesTitle;
    this.cardHomeNoFavorites = cardHomeNoFavorites;
    this.cardHomeNoFavoritesTitle = cardHomeNoFavoritesTitle;
    this.cardHomeOrderActions = cardHomeOrderActions;
    this.cardHomeRecentOrderCarousel = cardHomeRecentOrderCarousel;
    this.cardHomeViewMenuAction = cardHomeViewMenuAction;
    this.carouselViewId = carouselViewId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeWidgetFavoritesCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root is inflated with nothing to resolve its layout_ attributes
    // against, and it is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeWidgetFavoritesCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // parameters and the returned view is the layout's own root. The parent must be non-null
    // whenever attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.home_widget_favorites_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child view throws with the root already added to
    // the parent.
    return bind(root);
  }

  @NonNull
  public static HomeWidgetFavoritesCarouselBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.card_favorite_addToCart;
      // findChildViewById searches the root's descendants, not the root itself. Its generic result
      // is cast to Button on assignment, so a view with this id but of another type throws
      // ClassCastException rather than breaking out.
      Button cardFavoriteAddToCart = ViewBindings.findChildViewById(rootView, id);
      if (cardFavoriteAddToCart == null) {
        break missingId;
      }

      id = R.id.card_home_favorites_title;
      AppCompatTextView cardHomeFavoritesTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeFavoritesTitle == null) {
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

      id = R.id.carousel_view_id;
      HorizontalScrollView carouselViewId = ViewBindings.findChildViewById(rootView, id);
      if (carouselViewId == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here even after all eight lookups succeed.
      return new HomeWidgetFavoritesCarouselBinding((LinearLayout) rootView, cardFavoriteAddToCart,
          cardHomeFavoritesTitle, cardHomeNoFavorites, cardHomeNoFavoritesTitle,
          cardHomeOrderActions, cardHomeRecentOrderCarousel, cardHomeViewMenuAction,
          carouselViewId);
    }
    // Reached only by a break, so id holds the first missing view's id. For example, if only
    // card_home_no_favorites_title is absent, the three earlier lookups pass and the message ends
    // with id/card_home_no_favorites_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
