/*
 * Gives typed access to the views of the rewards dashboard layout, so callers do not repeat ID
 * lookups. Both inflate overloads build the tree from R.layout.fragment_my_rewards_dashboard and
 * pass its root to bind. bind looks up each required view by ID, in the same order the fields are
 * declared. It wraps the six card views, two of each card type, in their own binding classes and
 * hands everything to the private constructor. Instances come only from bind, so once one exists
 * every field refers to a found view and getRoot returns the root FrameLayout.
 */
package com.solvatra.chilis.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvatra.chilis.R;

public final class FragmentMyRewardsDashboardBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as FrameLayout because bind casts the inflated root to
   * that class, so the layout's top element must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView finalOfferMessageTextview;

  @NonNull
  public final TextView initialOfferMessageTextview;

  @NonNull
  public final TextView myrewardsDashboardAccountChallengesAvailable;

  @NonNull
  public final LinearLayout myrewardsDashboardAccountChallengesAvailableWrapper;

  @NonNull
  public final TextView myrewardsDashboardAccountRewardsAvailable;

  @NonNull
  public final LinearLayout myrewardsDashboardAccountRewardsAvailableWrapper;

  /**
   * This field holds a nested binding rather than a view, and the card's inner views are reached
   * through its own fields. Both active reward slots share this type, so only the 1 and 2 suffix
   * tells them apart.
   */
  @NonNull
  public final CardActiveRewardGridBinding myrewardsDashboardActiveReward1;

  @NonNull
  public final CardActiveRewardGridBinding myrewardsDashboardActiveReward2;

  @NonNull
  public final LinearLayout myrewardsDashboardActiveRewardsSection;

  @NonNull
  public final CardChallengeGridBinding myrewardsDashboardChallenge1;

  @NonNull
  public final CardChallengeGridBinding myrewardsDashboardChallenge2;

  @NonNull
  public final LinearLayout myrewardsDashboardChallengesSection;

  @NonNull
  public final Button myrewardsDashboardMoreActiveRewards;

  @NonNull
  public final Button myrewardsDashboardMoreChallenges;

  @NonNull
  public final Button myrewardsDashboardMoreRewards;

  @NonNull
  public final CardRewardGridBinding myrewardsDashboardReward1;

  @NonNull
  public final CardRewardGridBinding myrewardsDashboardReward2;

  @NonNull
  public final LinearLayout myrewardsDashboardRewardsSection;

  /**
   * Found by ID below the root rather than being the root itself, because findChildViewById
   * searches the children of rootView and not rootView.
   */
  @NonNull
  public final SwipeRefreshLayout myrewardsDashboardSwipeRefreshLayout;

  /**
   * Arguments are positional, and many of them share a type: four TextViews, five LinearLayouts,
   * three Buttons and pairs of card bindings. Reordering this list or the call in bind still
   * compiles but puts views into the wrong fields.
   */
  private FragmentMyRewardsDashboardBinding(@NonNull FrameLayout rootView,
      @NonNull TextView finalOfferMessageTextview, @NonNull TextView initialOfferMessageTextview,
      @NonNull TextView myrewardsDashboardAccountChallengesAvailable,
      @NonNull LinearLayout myrewardsDashboardAccountChallengesAvailableWrapper,
      @NonNull TextView myrewardsDashboardAccountRewardsAvailable,
      @NonNull LinearLayout myrewardsDashboardAccountRewardsAvailableWrapper,
      @NonNull CardActiveRewardGridBinding myrewardsDashboardActiveReward1,
      @NonNull CardActiveRewardGridBinding myrewardsDashboardActiveReward2,
      @NonNull LinearLayout myrewardsDashboardActiveRewardsSection,
      @NonNull CardChallengeGridBinding myrewardsDashboardChallenge1,
      @NonNull CardChallengeGridBinding myrewardsDashboardChallenge2,
      @NonNull LinearLayout myrewardsDashboardChallengesSection,
      @NonNull Button myrewardsDashboardMoreActiveRewards,
      @NonNull Button myrewardsDashboardMoreChallenges, @NonNull Button myrewardsDashboardMoreRewards,
      @NonNull CardRewardGridBinding myrewardsDashboardReward1,
      @NonNull CardRewardGridBinding myrewardsDashboardReward2,
      @NonNull LinearLayout myrewardsDashboardRewardsSection,
      @NonNull SwipeRefreshLayout myrewardsDashboardSwipeRefreshLayout) {
    this.rootView = rootView;
    this.finalOfferMessageTextview = finalOfferMessageTextview;
    this.initialOfferMessageTextview = initialOfferMessageTextview;
    this.myrewardsDashboardAccountChallengesAvailable = myrewardsDashboardAccountChallengesAvailable;
    this.myrewardsDashboardAccountChallengesAvailableWrapper = myrewardsDashboardAccountChallengesAvailableWrapper;
    this.myrewardsDashboardAccountRewardsAvailable = myrewardsDashboardAccountRewardsAvailable;
    this.myrewardsDashboardAccountRewardsAvailableWrapper = myrewardsDashboardAccountRewardsAvailableWrapper;
    this.myrewardsDashboardActiveReward1 = myrewardsDashboardActiveReward1;
    this.myrewardsDashboardActiveReward2 = myrewardsDashboardActiveReward2;
    this.myrewardsDashboardActiveRewardsSection = myrewardsDashboardActiveRewardsSection;
    this.myrewardsDashboardChallenge1 = myrewardsDashboardChallenge1;
    this.myrewardsDashboardChallenge2 = myrewardsDashboardChallenge2;
    this.myrewardsDashboardChallengesSection = myrewardsDashboardChallengesSection;
    this.myrewardsDashboardMoreActiveRewards = myrewardsDashboardMoreActiveRewards;
    this.myrewardsDashboardMoreChallenges = myrewardsDashboardMoreChallenges;
    this.myrewardsDashboardMoreRewards = myrewardsDashboardMoreRewards;
    this.myrewardsDashboardReward1 = myrewardsDashboardReward1;
    this.myrewardsDashboardReward2 = myrewardsDashboardReward2;
    this.myrewardsDashboardRewardsSection = myrewardsDashboardRewardsSection;
    this.myrewardsDashboardSwipeRefreshLayout = myrewardsDashboardSwipeRefreshLayout;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout, so callers get the same object bind
   * received without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has nothing to resolve the root's layout_ attributes against
   * and drops them. Use the three-argument form when the container is known.
   */
  @NonNull
  public static FragmentMyRewardsDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyRewardsDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that parent is used only to build the root's layout params. Attaching
    // happens by hand below, which keeps the return value the inflated root rather than the parent
    // that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.fragment_my_rewards_dashboard, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws while the root is already a child of
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentMyRewardsDashboardBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID goes into the exception.
    int id;
    // A break from this labeled block skips the return at its end and falls through to the error
    // lines. id keeps whatever value it held at the moment of the break.
    missingId: {
      id = R.id.final_offer_message_textview;
      // The generic return type is inferred from the variable. A view that has this ID but is
      // another class throws ClassCastException here instead of taking the null path.
      TextView finalOfferMessageTextview = ViewBindings.findChildViewById(rootView, id);
      if (finalOfferMessageTextview == null) {
        break missingId;
      }

      id = R.id.initial_offer_message_textview;
      TextView initialOfferMessageTextview = ViewBindings.findChildViewById(rootView, id);
      if (initialOfferMessageTextview == null) {
        break missingId;
      }

      id = R.id.myrewards_dashboard_account_challenges_available;
      TextView myrewardsDashboardAccountChallengesAvailable = ViewBindings.findChildViewById(rootView, id);
      if (myrewardsDashboardAccountChallengesAvailable == null) {
        break missingId;
      }

      id = R.id.myrewards_dashboard_account_challenges_available_wrapper;
      LinearLayout myrewardsDashboardAccountChallengesAvailableWrapper = ViewBindings.findChildViewById(rootView, id);
      if (myrewardsDashboardAccountChallengesAvailableWrapper == null) {
        break missingId;
      }

      id = R.id.myrewards_dashboard_account_rewards_available;
      TextView myrewardsDashboardAccountRewardsAvailable = ViewBindings.findChildViewById(rootView, id);
      if (myrewardsDashboardAccountRewardsAvailable == null) {
        break missingId;
      }

      id = R.id.myrewards_dashboard_account_rewards_available_wrapper;
      LinearLayout myrewardsDashboardAccountRewardsAvailableWrapper = ViewBindings.findChildViewById(rootView, id);
      if (myrewardsDashboardAccountRewardsAvailableWrapper == null) {
        break missingId;
      }

      id = R.id.myrewards_dashboard_active_reward_1;
      // Fetched as a plain View because the ID marks the root of a card layout. The card's own
      // binding is built from it on the next step.
      View myrewardsDashboardActiveReward1 = ViewBindings.findChildViewById(rootView, id);
      if (myrewardsDashboardActiveReward1 == null) {
        break missingId;
      }
      // The card bind runs only after the null check, so it never receives null. Any exception
      // from its own checks leaves this method directly and bypasses the missingId path.
      CardActiveRewardGridBinding binding_myrewardsDashboardActiveReward1 = CardActiveRewardGridBinding.bind(myrewardsDashboardActiveReward1);

      id = R.id.myrewards_dashboard_active_reward_2;
      View myrewardsDashboardActiveReward2 = ViewBindings.findChildViewById(rootView, id);
      if (myrewardsDashboardActiveReward2 == null) {
        break missingId;
      }
      CardActiveRewardGridBinding binding_myrewardsDashboardActiveReward2 = CardActiveRewardGridBinding.bind(myrewardsDashboardActiveReward2);

      id = R.id.myrewards_dashboard_active_rewards_section;
      LinearLayout myrewardsDashboardActiveRewardsSection = ViewBindings.findChildViewById(rootView, id);
      if (myrewardsDashboardActiveRewardsSection == null) {
        break missingId;
      }

      id = R.id.myrewards_dashboard_challenge_1;
      View myrewardsDashboardChallenge1 = ViewBindings.findChildViewById(rootView, id);
      if (myrewardsDashboardChallenge1 == null) {
        break missingId;
      }
      // Same pattern as the active reward cards. A challenge card found by ID but missing one of
      // its inner views fails inside CardChallengeGridBinding.bind, not below.
      CardChallengeGridBinding binding_myrewardsDashboardChallenge1 = CardChallengeGridBinding.bind(myrewardsDashboardChallenge1);

      id = R.id.myrewards_dashboard_challenge_2;
      View myrewardsDashboardChallenge2 = ViewBindings.findChildViewById(rootView, id);
      if (myrewardsDashboardChallenge2 == null) {
        break missingId;
      }
      CardChallengeGridBinding binding_myrewardsDashboardChallenge2 = CardChallengeGridBinding.bind(myrewardsDashboardChallenge2);

      id = R.id.myrewards_dashboard_challenges_section;
      LinearLayout myrewardsDashboardChallengesSection = ViewBindings.findChildViewById(rootView, id);
      if (myrewardsDashboardChallengesSection == null) {
        break missingId;
      }

      id = R.id.myrewards_dashboard_more_active_rewards;
      Button myrewardsDashboardMoreActiveRewards = ViewBindings.findChildViewById(rootView, id);
      if (myrewardsDashboardMoreActiveRewards == null) {
        break missingId;
      }

      id = R.id.myrewards_dashboard_more_challenges;
      Button myrewardsDashboardMoreChallenges = ViewBindings.findChildViewById(rootView, id);
      if (myrewardsDashboardMoreChallenges == null) {
        break missingId;
      }

      id = R.id.myrewards_dashboard_more_rewards;
      Button myrewardsDashboardMoreRewards = ViewBindings.findChildViewById(rootView, id);
      if (myrewardsDashboardMoreRewards == null) {
        break missingId;
      }

      id = R.id.myrewards_dashboard_reward_1;
      View myrewardsDashboardReward1 = ViewBindings.findChildViewById(rootView, id);
      if (myrewardsDashboardReward1 == null) {
        break missingId;
      }
      CardRewardGridBinding binding_myrewardsDashboardReward1 = CardRewardGridBinding.bind(myrewardsDashboardReward1);

      id = R.id.myrewards_dashboard_reward_2;
      View myrewardsDashboardReward2 = ViewBindings.findChildViewById(rootView, id);
      if (myrewardsDashboardReward2 == null) {
        break missingId;
      }
      // All six nested bindings exist before the constructor is called, so no card field can stay
      // unset.
      CardRewardGridBinding binding_myrewardsDashboardReward2 = CardRewardGridBinding.bind(myrewardsDashboardReward2);

      id = R.id.myrewards_dashboard_rewards_section;
      LinearLayout myrewardsDashboardRewardsSection = ViewBindings.findChildViewById(rootView, id);
      if (myrewardsDashboardRewardsSection == null) {
        break missingId;
      }

      // This is the last lookup. If it alone returns null, id holds
      // R.id.myrewards_dashboard_swipe_refresh_layout when the block breaks.
      id = R.id.myrewards_dashboard_swipe_refresh_layout;
      SwipeRefreshLayout myrewardsDashboardSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (myrewardsDashboardSwipeRefreshLayout == null) {
        break missingId;
      }

      // The cast runs only after every lookup has passed. A root of another class throws
      // ClassCastException here rather than the missing-view exception.
      return new FragmentMyRewardsDashboardBinding((FrameLayout) rootView, finalOfferMessageTextview,
          initialOfferMessageTextview, myrewardsDashboardAccountChallengesAvailable,
          myrewardsDashboardAccountChallengesAvailableWrapper,
          myrewardsDashboardAccountRewardsAvailable,
          myrewardsDashboardAccountRewardsAvailableWrapper, binding_myrewardsDashboardActiveReward1,
          binding_myrewardsDashboardActiveReward2, myrewardsDashboardActiveRewardsSection,
          binding_myrewardsDashboardChallenge1, binding_myrewardsDashboardChallenge2,
          myrewardsDashboardChallengesSection, myrewardsDashboardMoreActiveRewards,
          myrewardsDashboardMoreChallenges, myrewardsDashboardMoreRewards,
          binding_myrewardsDashboardReward1, binding_myrewardsDashboardReward2,
          myrewardsDashboardRewardsSection, myrewardsDashboardSwipeRefreshLayout);
    }
    // Turns the numeric ID into its package:type/entry name. For example, a failed challenge_1
    // lookup gives a message ending in :id/myrewards_dashboard_challenge_1 instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get either a complete binding or this exception, never a partly filled instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
