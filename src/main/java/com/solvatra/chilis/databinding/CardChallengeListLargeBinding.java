/*
 * Holds typed references to the card_challenge_list_large layout: a CardView root, a
 * RichMediaImageView and a title. bind resolves the two children by id first and only then casts
 * the root. A missing child is therefore reported before a wrong root type would be.
 */
package com.solvatra.chilis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvatra.chilis.R;
import com.solvatra.chilis.components.RichMediaImageView;

public final class CardChallengeListLargeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed as the app's RichMediaImageView; the view found at card_challenge_image must be that
   * class for the assignment in bind to succeed.
   */
  @NonNull
  public final RichMediaImageView cardChallengeImage;

  @NonNull
  public final TextView cardChallengeTitle;

  /**
   * Refers to the root card itself, the same object as rootView.
   */
  @NonNull
  public final CardView myrewardsCardChallenge;

  private CardChallengeListLargeBinding(@NonNull CardView rootView,
      @NonNull RichMediaImageView cardChallengeImage, @NonNull TextView cardChallengeTitle,
      @NonNull CardView myrewardsCardChallenge) {
    this.rootView = rootView;
    this.cardChallengeImage = cardChallengeImage;
    this.cardChallengeTitle = cardChallengeTitle;
    this.myrewardsCardChallenge = myrewardsCardChallenge;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardChallengeListLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching by hand keeps inflate's return value the card root rather than the parent; a null
   * parent with attachToParent true fails at addView.
   */
  @NonNull
  public static CardChallengeListLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_challenge_list_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardChallengeListLargeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id to report it.
    int id;
    missingId: {
      id = R.id.card_challenge_image;
      RichMediaImageView cardChallengeImage = ViewBindings.findChildViewById(rootView, id);
      if (cardChallengeImage == null) {
        break missingId;
      }

      id = R.id.card_challenge_title;
      TextView cardChallengeTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardChallengeTitle == null) {
        break missingId;
      }

      // Cast after both lookups, so a non-CardView root fails here only once both children were
      // found.
      CardView myrewardsCardChallenge = (CardView) rootView;

      return new CardChallengeListLargeBinding((CardView) rootView, cardChallengeImage,
          cardChallengeTitle, myrewardsCardChallenge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
