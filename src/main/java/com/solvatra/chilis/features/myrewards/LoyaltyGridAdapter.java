/*
 * Shows loyalty cards in a grid, choosing a layout and holder by each item's view type: 2 for
 * rewards and 5 for offers. updateDataSet replaces the whole list, while the account points are
 * kept apart and handed to each reward card as it binds.
 */
package com.solvatra.chilis.features.myrewards;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solvatra.chilis.R;
import com.solvatra.chilis.features.myrewards.offers.OfferGridViewHolder;
import com.solvatra.chilis.features.myrewards.rewards.RewardGridViewHolder;
import com.solvatra.chilis.model.LoyaltyData;
import com.solvatra.chilis.model.LoyaltyOffer;
import com.solvatra.chilis.model.LoyaltyReward;

import java.util.ArrayList;
import java.util.List;

public class LoyaltyGridAdapter extends RecyclerView.Adapter<LoyaltyGridAdapter.ViewHolder> {

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    private Activity mActivity;
    /**
     * Kept by the two-argument constructor; the three-argument one replaces it with the caller's
     * list.
     */
    private List<LoyaltyData> mDataSet = new ArrayList<>();
    private int mAccountPoints;

    public LoyaltyGridAdapter(Activity activity, ArrayList<LoyaltyData> data, int accountPoints) {
        mActivity = activity;
        // Holds the caller's list itself, so later changes to it show after a notify.
        mDataSet = data;
        mAccountPoints = accountPoints;
    }

    public LoyaltyGridAdapter(Activity activity, int accountPoints) {
        mActivity = activity;
        mAccountPoints = accountPoints;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return (mDataSet == null) ? 0 : mDataSet.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item decides its type, and only 2 and 5 get a layout in onCreateViewHolder.
        return mDataSet.get(position).getDataViewType();
    }

    public void updateAccountPoints(int accountPoints) {
        // Nothing is redrawn here; the new points show on the next bind, for example after
        // updateDataSet.
        mAccountPoints = accountPoints;
    }

    public void updateDataSet(List<LoyaltyData> dataSet) {
        mDataSet = dataSet;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(LoyaltyGridAdapter.ViewHolder holder, int position) {
        // The holder's type was taken from the item at this position, so type 2 must always be a
        // LoyaltyReward and type 5 a LoyaltyOffer for the casts to hold.
        switch (holder.getItemViewType()) {
            case 2: // reward
                LoyaltyReward reward = (LoyaltyReward) mDataSet.get(position);
                ((RewardGridViewHolder)holder).setCardData(mActivity, reward, mAccountPoints);
                break;

            case 5: // offer
                LoyaltyOffer offer = (LoyaltyOffer) mDataSet.get(position);
                ((OfferGridViewHolder)holder).setCardData(mActivity, offer);
                break;
        }
    }

    @Override
    public LoyaltyGridAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewGroup layoutView;
        LayoutInflater layoutFlater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case 2: // reward
                // Inflated against parent for its layout params but not attached, because
                // RecyclerView attaches the view itself.
                layoutView = (ViewGroup) layoutFlater.inflate(R.layout.card_reward_grid, parent, false);
                return new RewardGridViewHolder(layoutView);

            case 5: // offer
                layoutView = (ViewGroup) layoutFlater.inflate(R.layout.card_challenge_grid, parent, false);
                return new OfferGridViewHolder(layoutView);

            default:
                return null;
        }
    }
}
