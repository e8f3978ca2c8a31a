/*
 * Holds typed references to the curbside rating card, whose root is itself a CardView. bind checks
 * the actions row, rating bar, promo header and promo image by id. It reuses the root for the
 * rating-card field instead of looking it up, so getRoot and cardHomeCurbsideRating return the
 * same object.
 */
package com.solvatra.chilis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvatra.chilis.R;
import com.solvatra.chilis.components.RichMediaImageView;

public final class HomeWidgetCurbsideRatingBinding implements ViewBinding {

  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout cardHomeActions;

  /**
   * Same instance as rootView; no lookup is done for it.
   */
  @NonNull
  public final CardView cardHomeCurbsideRating;

  @NonNull
  public final RatingBar cardHomeCurbsideRatingBar;

  @NonNull
  public final AppCompatTextView cardHomePromoHeader;

  @NonNull
  public final RichMediaImageView cardHomePromoImage;

  private HomeWidgetCurbsideRatingBinding(@NonNull CardView rootView,
      @NonNull LinearLayout cardHomeActions, @NonNull CardView cardHomeCurbsideRating,
      @NonNull RatingBar cardHomeCurbsideRatingBar, @NonNull AppCompatTextView cardHomePromoHeader,
      @NonNull RichMediaImageView cardHomePromoImage) {
    this.rootView = rootView;
    this.cardHomeActions = cardHomeActions;
    this.cardHomeCurbsideRating = cardHomeCurbsideRating;
    this.cardHomeCurbsideRatingBar = cardHomeCurbsideRatingBar;
    this.cardHomePromoHeader = cardHomePromoHeader;
    this.cardHomePromoImage = cardHomePromoImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeWidgetCurbsideRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeWidgetCurbsideRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the returned view is the card root that bind casts.
    View root = inflater.inflate(R.layout.home_widget_curbside_rating, parent, false);
    // A true flag with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeWidgetCurbsideRatingBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.card_home_actions;
      LinearLayout cardHomeActions = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeActions == null) {
        break missingId;
      }

      // Cast from the root instead of a lookup; id is not changed, and a non-CardView root throws
      // ClassCastException here, before the rating bar is checked.
      CardView cardHomeCurbsideRating = (CardView) rootView;

      id = R.id.card_home_curbside_rating_bar;
      RatingBar cardHomeCurbsideRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeCurbsideRatingBar == null) {
        break missingId;
      }

      id = R.id.card_home_promo_header;
      AppCompatTextView cardHomePromoHeader = ViewBindings.findChildViewById(rootView, id);
      if (cardHomePromoHeader == null) {
        break missingId;
      }

      id = R.id.card_home_promo_image;
      RichMediaImageView cardHomePromoImage = ViewBindings.findChildViewById(rootView, id);
      if (cardHomePromoImage == null) {
        break missingId;
      }

      // The root is passed twice in effect: once as the root and once, via cardHomeCurbsideRating,
      // as the rating card.
      return new HomeWidgetCurbsideRatingBinding((CardView) rootView, cardHomeActions,
          cardHomeCurbsideRating, cardHomeCurbsideRatingBar, cardHomePromoHeader, cardHomePromoImage);
    }
    // id holds the last lookup that failed, for example card_home_promo_image when only the image
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
