/*
 * Binds one active reward into a grid card: the asset image plus a button whose label and colour
 * follow the reward's claim state. The member-reward branch reads and writes global
 * Constants.Rewards flags, and it also rewrites reward.status on the shared object. That new
 * status is what ActiveRewardDetailsActivity later reads to decide whether to offer a claim.
 * Tapping the image or the button opens that activity with the image as the shared element.
 */
package com.solvatra.chilis.features.myrewards.active;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import com.solvatra.chilis.Constants;
import com.solvatra.chilis.R;
import com.solvatra.chilis.features.myrewards.LoyaltyGridAdapter;
import com.solvatra.chilis.model.LoyaltyActiveReward;
import com.squareup.picasso.Picasso;

public class ActiveRewardGridViewHolder extends LoyaltyGridAdapter.ViewHolder {

    public static final String TAG = ActiveRewardGridViewHolder.class.getName();

    private Button scanBtn;
    private ImageView rewardBarcodeImage;
    private LinearLayout actions;

    public ActiveRewardGridViewHolder(final View itemView) {
        super(itemView);
        rewardBarcodeImage = itemView.findViewById(R.id.card_active_reward_image);
        actions = itemView.findViewById(R.id.card_active_reward_actions);
        scanBtn = itemView.findViewById(R.id.card_active_reward_scan);
    }

    /**
     * Called on every bind. It rebuilds the label, colour and click listener from scratch, so a
     * recycled holder keeps nothing from a previous reward.
     */
    public void setCardData(final Activity activity, final LoyaltyActiveReward reward) {
        Picasso.with(activity)
               .load(reward.assetUrl)
               .placeholder(R.drawable.img_placeholder_square)
               .into(rewardBarcodeImage);

        // Member-reward check ignores case here, unlike the exact match in the details activity.
        // It forces status to "pending" and records that such a reward is present. If the claimed
        // flag is already set, it switches the card to the "active" look and status instead.
        if ("member-reward".equalsIgnoreCase(reward.offerKey) && Constants.Rewards.SPOOF_MEMBER_REWARD) {
            reward.status = "pending";
            scanBtn.setText("Tap to Claim");
            scanBtn.setTextColor(ContextCompat.getColor(activity, R.color.chilis_green));
            Constants.Rewards.IS_MEMBER_REWARD_PRESENT = true;
            if (Constants.Rewards.MEMBER_REWARD_CLAIMED_GRID_VIEW) {
                scanBtn.setText("Tap to view");
                scanBtn.setTextColor(Color.RED);
                reward.status = "active";
            }
        } else if ("active".equalsIgnoreCase(reward.status)) {
            scanBtn.setText("Tap to view");
            scanBtn.setTextColor(Color.RED);
        } else {
            scanBtn.setText("Tap to Claim");
            scanBtn.setTextColor(ContextCompat.getColor(activity, R.color.chilis_green));
        }
        actions.setVisibility(View.VISIBLE);

        // One listener serves both the image and the button. It passes the reward, with any status
        // change made above, and pairs the image with the transition name the details screen also
        // uses.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                Intent intent = new Intent(activity, ActiveRewardDetailsActivity.class);
                intent.putExtra(ActiveRewardDetailsActivity.ACTIVE_REWARD_DETAILS_ITEM, reward);

                Pair<View, String> pair = new Pair<>(rewardBarcodeImage, activity.getString(R.string.transition_details_img));
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, pair);
                ContextCompat.startActivity(activity, intent, options.toBundle());
            }
        };

        rewardBarcodeImage.setOnClickListener(listener);
        scanBtn.setOnClickListener(listener);
    }
}
