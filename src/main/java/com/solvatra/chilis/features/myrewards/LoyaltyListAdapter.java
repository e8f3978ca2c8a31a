/*
 * Shows loyalty cards in a vertical list, choosing a layout and holder by view type: 4 for active
 * rewards, 2 for rewards and 5 for offers. CardListFragment creates it with the account points and
 * refreshes points and data on resume. Only reward cards receive the points when they bind.
 */
package com.solvatra.chilis.features.myrewards;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solvatra.chilis.R;
import com.solvatra.chilis.features.myrewards.active.ActiveRewardListViewHolder;
import com.solvatra.chilis.features.myrewards.offers.OfferListViewHolder;
import com.solvatra.chilis.features.myrewards.rewards.RewardListViewHolder;
import com.solvatra.chilis.model.LoyaltyActiveReward;
import com.solvatra.chilis.model.LoyaltyData;
import com.solvatra.chilis.model.LoyaltyOffer;
import com.solvatra.chilis.model.LoyaltyReward;

import java.util.ArrayList;
import java.util.List;

public class LoyaltyListAdapter extends RecyclerView.Adapter<LoyaltyListAdapter.ViewHolder> {

    /**
     * Canonical name of this adapter.
     */
    public static final String TAG = LoyaltyListAdapter.class.getCanonicalName();

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    private Activity mActivity;
    /**
     * Kept only by the two-argument constructor; the three-argument one replaces it with the
     * caller's list, which may be null.
     */
    private List<LoyaltyData> mDataSet = new ArrayList<>();
    private int mAccountPoints;

    public LoyaltyListAdapter(Activity activity, List<LoyaltyData> data, int accountPoints) {
        mActivity = activity;
        // The caller's list is stored as is, not copied.
        mDataSet = data;
        mAccountPoints = accountPoints;
    }

    public LoyaltyListAdapter(Activity activity, int accountPoints) {
        mActivity = activity;
        mAccountPoints = accountPoints;
    }

    @Override
    public int getItemCount() {
        // Treats a null list as empty, so a list built from a null data set shows zero cards.
        return (mDataSet == null) ? 0 : mDataSet.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each item reports its own type; it must be one of 4, 2 or 5 for onCreateViewHolder to
        // build a matching holder.
        return mDataSet.get(position).getDataViewType();
    }

    public void updateAccountPoints(int accountPoints) {
        // No notify is sent, so bound reward cards keep the old points until they are rebound.
        mAccountPoints = accountPoints;
    }

    public void updateDataSet(List<LoyaltyData> dataSet) {
        mDataSet = dataSet;
        // Rebinds every row, which is what applies points set just before.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(LoyaltyListAdapter.ViewHolder holder, int position) {
        // The type comes from the holder, which was built for the item at this position, so each
        // cast holds only while type 4 is always a LoyaltyActiveReward, 2 a LoyaltyReward and 5 a
        // LoyaltyOffer.
        switch (holder.getItemViewType()) {
            case 4: // active reward
                LoyaltyActiveReward activeReward = (LoyaltyActiveReward) mDataSet.get(position);
                ((ActiveRewardListViewHolder)holder).setCardData(mActivity, activeReward);
                break;

            case 2: // reward
                LoyaltyReward reward = (LoyaltyReward) mDataSet.get(position);
                ((RewardListViewHolder)holder).setCardData(mActivity, reward, mAccountPoints);
                break;

            case 5: // offer
                LoyaltyOffer offer = (LoyaltyOffer) mDataSet.get(position);
                ((OfferListViewHolder)holder).setCardData(mActivity, offer);
                break;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewGroup layoutView;
        LayoutInflater layoutFlater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case 4: // active reward
                // Inflated with parent for its layout params but not attached, since RecyclerView
                // adds the view itself.
                layoutView = (ViewGroup) layoutFlater.inflate(R.layout.card_active_reward_list, parent, false);
                return new ActiveRewardListViewHolder(layoutView);

            case 2: // reward
                layoutView = (ViewGroup) layoutFlater.inflate(R.layout.card_reward_list, parent, false);
                return new RewardListViewHolder(layoutView);

            case 5: // offer
                layoutView = (ViewGroup) layoutFlater.inflate(R.layout.card_challenge_list, parent, false);
                // Offers use the challenge list layout.
                return new OfferListViewHolder(layoutView);

            default:
                return null;
        }
    }
}
