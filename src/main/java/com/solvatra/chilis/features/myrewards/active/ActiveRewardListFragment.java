/*
 * Fragment listing active rewards on top of CardListFragment. It supplies the layout, the first
 * data from LoyaltyService and the empty-list text. Two Otto event handlers push later reward
 * lists and point totals into the inherited adapter.
 */
package com.solvatra.chilis.features.myrewards.active;

import com.solvatra.chilis.R;
import com.solvatra.chilis.event.LoyaltyGetActiveRewardsEvent;
import com.solvatra.chilis.event.LoyaltyStatusEvent;
import com.solvatra.chilis.features.myrewards.CardListFragment;
import com.solvatra.chilis.model.LoyaltyActiveReward;
import com.solvatra.chilis.service.LoyaltyService;
import com.squareup.otto.Subscribe;

import java.util.List;

public class ActiveRewardListFragment extends CardListFragment<LoyaltyActiveReward> {

    public static final String TAG = ActiveRewardListFragment.class.getCanonicalName();

    public static ActiveRewardListFragment newInstance() {
        return new ActiveRewardListFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_rewards_list;
    }

    @Override
    public List<LoyaltyActiveReward> getLoyaltyData() {
        // Called by CardListFragment for the first data; needs an attached context, since
        // getContext supplies it.
        return LoyaltyService.getInstance().getActiveRewards(getContext());
    }

    @Subscribe
    public void onLoyaltyActiveRewardsEvent(final LoyaltyGetActiveRewardsEvent event) {
        // Replaces the list with the rewards carried by the event.
        updateData(event.getActiveRewards());
    }

    @Subscribe
    public void onLoyaltyStatusEvent(final LoyaltyStatusEvent event) {
        // Only the account points change, but the whole adapter is redrawn so every card picks up
        // the new total.
        mLoyaltyAdapter.updateAccountPoints(event.getStatus().points);
        mLoyaltyAdapter.notifyDataSetChanged();
    }

    @Override
    public String getEmptyListText() {
        return "You have no rewards. You can redeem items on the \"rewards\" tab!";
    }
}
