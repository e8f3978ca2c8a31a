/*
 * Holds typed references to the card_challenge_grid layout: the CardView root, an actions row, a
 * square image and a button. inflate builds the tree and hands it to bind, which casts the root,
 * resolves three children by id in order and throws with the resource name of the first one
 * missing.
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
import com.solvatra.chilis.components.SquareImageView;

public final class CardChallengeGridBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardChallenge;

  @NonNull
  public final LinearLayout cardChallengeActions;

  /**
   * Declared as the app's SquareImageView, so the view at card_challenge_image must be that class
   * or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SquareImageView cardChallengeImage;

  @NonNull
  public final Button cardChallengeMore;

  private CardChallengeGridBinding(@NonNull CardView rootView, @NonNull CardView cardChallenge,
      @NonNull LinearLayout cardChallengeActions, @NonNull SquareImageView cardChallengeImage,
      @NonNull Button cardChallengeMore) {
    this.rootView = rootView;
    this.cardChallenge = cardChallenge;
    this.cardChallengeActions = cardChallengeActions;
    this.cardChallengeImage = cardChallengeImage;
    this.cardChallengeMore = cardChallengeMore;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardChallengeGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardChallengeGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below so that inflate returns the layout root, not the parent,
    // and bind receives the card; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.card_challenge_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardChallengeGridBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id to report it.
    int id;
    missingId: {
      CardView cardChallenge = (CardView) rootView;

      // With three checks in order, a missing image means the more-button lookup is skipped and
      // the exception names card_challenge_image.
      id = R.id.card_challenge_actions;
      LinearLayout cardChallengeActions = ViewBindings.findChildViewById(rootView, id);
      if (cardChallengeActions == null) {
        break missingId;
      }

      id = R.id.card_challenge_image;
      SquareImageView cardChallengeImage = ViewBindings.findChildViewById(rootView, id);
      if (cardChallengeImage == null) {
        break missingId;
      }

      id = R.id.card_challenge_more;
      Button cardChallengeMore = ViewBindings.findChildViewById(rootView, id);
      if (cardChallengeMore == null) {
        break missingId;
      }

      return new CardChallengeGridBinding((CardView) rootView, cardChallenge, cardChallengeActions,
          cardChallengeImage, cardChallengeMore);
    }
    // Only reached through a break, so id holds the one lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
