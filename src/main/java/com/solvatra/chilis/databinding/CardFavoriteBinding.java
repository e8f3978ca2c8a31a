/*
 * Holds typed references to the card_favorite layout: the CardView root, a selection image, price
 * and summary text, a product-image container and a shadow view. bind checks five child ids in
 * order and casts the root after the first lookup. It builds the holder only when all five are
 * present; otherwise it throws naming the first missing id.
 */
package com.solvatra.chilis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvatra.chilis.R;

public final class CardFavoriteBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView cardFavSelected;

  /**
   * The root card itself, the same object as rootView.
   */
  @NonNull
  public final CardView cardFavorite;

  @NonNull
  public final AppCompatTextView cardOrderPrice;

  /**
   * A RelativeLayout here, while CardOrderBinding reads the same card_order_product_images id as a
   * LinearLayout; each binding casts to its own declared type.
   */
  @NonNull
  public final RelativeLayout cardOrderProductImages;

  @NonNull
  public final AppCompatTextView cardOrderSummary;

  /**
   * Declared as plain View, so any view type carrying the shadow_view id passes the lookup.
   */
  @NonNull
  public final View shadowView;

  private CardFavoriteBinding(@NonNull CardView rootView, @NonNull ImageView cardFavSelected,
      @NonNull CardView cardFavorite, @NonNull AppCompatTextView cardOrderPrice,
      @NonNull RelativeLayout cardOrderProductImages, @NonNull AppCompatTextView cardOrderSummary,
      @NonNull View shadowView) {
    this.rootView = rootView;
    this.cardFavSelected = cardFavSelected;
    this.cardFavorite = cardFavorite;
    this.cardOrderPrice = cardOrderPrice;
    this.cardOrderProductImages = cardOrderProductImages;
    this.cardOrderSummary = cardOrderSummary;
    this.shadowView = shadowView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflater call, so its return value is the card root. Attaching
    // happens below when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.card_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardFavoriteBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id to report it.
    int id;
    missingId: {
      id = R.id.card_fav_selected;
      ImageView cardFavSelected = ViewBindings.findChildViewById(rootView, id);
      if (cardFavSelected == null) {
        break missingId;
      }

      // This cast sits between lookups, so a missing card_fav_selected is reported before a
      // non-CardView root could fail here.
      CardView cardFavorite = (CardView) rootView;

      id = R.id.card_order_price;
      AppCompatTextView cardOrderPrice = ViewBindings.findChildViewById(rootView, id);
      if (cardOrderPrice == null) {
        break missingId;
      }

      id = R.id.card_order_product_images;
      RelativeLayout cardOrderProductImages = ViewBindings.findChildViewById(rootView, id);
      if (cardOrderProductImages == null) {
        break missingId;
      }

      id = R.id.card_order_summary;
      AppCompatTextView cardOrderSummary = ViewBindings.findChildViewById(rootView, id);
      if (cardOrderSummary == null) {
        break missingId;
      }

      // Last of five checks; reaching the return means every field got a non-null view.
      id = R.id.shadow_view;
      View shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      return new CardFavoriteBinding((CardView) rootView, cardFavSelected, cardFavorite,
          cardOrderPrice, cardOrderProductImages, cardOrderSummary, shadowView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
