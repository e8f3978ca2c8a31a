/*
 * Holds typed references to the card_challenge_list layout, a CardView root with an image, a
 * title, a see-more button and three LinearLayout containers. inflate creates the tree and defers
 * to bind. bind casts the root and resolves six children by id in a fixed order. An instance
 * exists only when all six were found; otherwise a NullPointerException names the first absent id.
 */
package com.solvatra.chilis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvatra.chilis.R;

public final class CardChallengeListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView, exposed under the layout's own name for the card.
   */
  @NonNull
  public final CardView cardChallenge;

  @NonNull
  public final LinearLayout cardChallengeActions;

  @NonNull
  public final ImageView cardChallengeImage;

  @NonNull
  public final Button cardChallengeSeeMore;

  @NonNull
  public final TextView cardChallengeTitle;

  /**
   * Found under the card_reward_header id rather than a card_challenge id, so the layout must use
   * that name for this container.
   */
  @NonNull
  public final LinearLayout cardRewardHeader;

  @NonNull
  public final LinearLayout cardRewardTextAndActions;

  /**
   * Private; bind is the sole caller and passes only non-null views.
   */
  private CardChallengeListBinding(@NonNull CardView rootView, @NonNull CardView cardChallenge,
      @NonNull LinearLayout cardChallengeActions, @NonNull ImageView cardChallengeImage,
      @NonNull Button cardChallengeSeeMore, @NonNull TextView cardChallengeTitle,
      @NonNull LinearLayout cardRewardHeader, @NonNull LinearLayout cardRewardTextAndActions) {
    this.rootView = rootView;
    this.cardChallenge = cardChallenge;
    this.cardChallengeActions = cardChallengeActions;
    this.cardChallengeImage = cardChallengeImage;
    this.cardChallengeSeeMore = cardChallengeSeeMore;
    this.cardChallengeTitle = cardChallengeTitle;
    this.cardRewardHeader = cardRewardHeader;
    this.cardRewardTextAndActions = cardRewardTextAndActions;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardChallengeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the view itself, which keeps its return value the card root for
   * bind. With attachToParent true the card is added to parent afterwards, and a null parent then
   * fails at addView.
   */
  @NonNull
  public static CardChallengeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_challenge_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardChallengeListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id to report it.
    int id;
    missingId: {
      // The cast comes first, so a root of the wrong type fails with ClassCastException before any
      // id check.
      CardView cardChallenge = (CardView) rootView;

      id = R.id.card_challenge_actions;
      LinearLayout cardChallengeActions = ViewBindings.findChildViewById(rootView, id);
      if (cardChallengeActions == null) {
        break missingId;
      }

      id = R.id.card_challenge_image;
      ImageView cardChallengeImage = ViewBindings.findChildViewById(rootView, id);
      if (cardChallengeImage == null) {
        break missingId;
      }

      id = R.id.card_challenge_see_more;
      Button cardChallengeSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (cardChallengeSeeMore == null) {
        break missingId;
      }

      id = R.id.card_challenge_title;
      TextView cardChallengeTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardChallengeTitle == null) {
        break missingId;
      }

      // If this fifth lookup fails, id is R.id.card_reward_header when the block is left, so the
      // message names that resource and the last lookup is never attempted.
      id = R.id.card_reward_header;
      LinearLayout cardRewardHeader = ViewBindings.findChildViewById(rootView, id);
      if (cardRewardHeader == null) {
        break missingId;
      }

      id = R.id.card_reward_text_and_actions;
      LinearLayout cardRewardTextAndActions = ViewBindings.findChildViewById(rootView, id);
      if (cardRewardTextAndActions == null) {
        break missingId;
      }

      return new CardChallengeListBinding((CardView) rootView, cardChallenge, cardChallengeActions,
          cardChallengeImage, cardChallengeSeeMore, cardChallengeTitle, cardRewardHeader,
          cardRewardTextAndActions);
    }
    // getResourceName maps the int id back to its package:type/entry name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
