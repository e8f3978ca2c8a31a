/*
 * Offer list screen built on CardListFragment. It supplies the layout and the empty-list text, and
 * takes its first data from LoyaltyService. Later offer lists arrive as LoyaltyOffersEvent, and
 * status events refresh the points shown by the adapter.
 */
package com.solvatra.chilis.features.myrewards.offers;

import com.solvatra.chilis.R;
import com.solvatra.chilis.event.LoyaltyOffersEvent;
import com.solvatra.chilis.event.LoyaltyStatusEvent;
import com.solvatra.chilis.features.myrewards.CardListFragment;
import com.solvatra.chilis.model.LoyaltyOffer;
import com.solvatra.chilis.service.LoyaltyService;
import com.squareup.otto.Subscribe;

import java.util.List;

public class OfferListFragment extends CardListFragment<LoyaltyOffer> {

    public static final String TAG = OfferListFragment.class.getCanonicalName();

    public static OfferListFragment newInstance() {

        return new OfferListFragment();
    }

    @Override
    public List<LoyaltyOffer> getLoyaltyData() {

        // The initial list is read synchronously from the service; updates come through the
        // subscribers below.
        return LoyaltyService.getInstance().getOffers(getContext());
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_rewards_list;
    }

    @Override
    public String getEmptyListText() {

        return "You have no available challenges. Please check back later!";
    }


    /**
     * Both subscriber methods take LoyaltyOffersEvent, so each such event calls updateData twice
     * with the same list.
     */
    @Subscribe
    public void onLoyaltyChallengesEvent(LoyaltyOffersEvent event) {
        updateData(event.getOffers());
    }

    @Subscribe
    public void onLoyaltyOffersEvent(LoyaltyOffersEvent event) {
        updateData(event.getOffers());
    }


    /**
     * Only the account points change here, then notifyDataSetChanged forces every visible card to
     * rebind.
     */
    @Subscribe
    public void onLoyaltyStatusEvent(LoyaltyStatusEvent event) {
        mLoyaltyAdapter.updateAccountPoints(event.getStatus().points);
        mLoyaltyAdapter.notifyDataSetChanged();
    }

}
