/*
 * Binds one active reward into a list row. It works like the grid card: asset image, button label
 * and colour from the claim state, and a tap opening ActiveRewardDetailsActivity with the image as
 * the shared element. It also sets the row's title. The member-reward branch reads and writes
 * global Constants.Rewards flags and rewrites reward.status on the passed object, which is the
 * status the details screen reads.
 */
package com.solvatra.chilis.features.myrewards.active;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import com.solvatra.chilis.Constants;
import com.solvatra.chilis.R;
import com.solvatra.chilis.features.myrewards.LoyaltyListAdapter;
import com.solvatra.chilis.model.LoyaltyActiveReward;
import com.squareup.picasso.Picasso;

public class ActiveRewardListViewHolder extends LoyaltyListAdapter.ViewHolder {

    public static final String TAG = ActiveRewardListViewHolder.class.getName();

    private Button scanBtn;
    private ImageView rewardBarcodeImage;
    private LinearLayout actions;
    private TextView rewardTitle;

    public ActiveRewardListViewHolder(final View itemView) {
        super(itemView);
        rewardBarcodeImage = itemView.findViewById(R.id.card_active_reward_image);
        rewardTitle = itemView.findViewById(R.id.card_active_reward_title);
        actions = itemView.findViewById(R.id.card_active_reward_actions);
        scanBtn = itemView.findViewById(R.id.card_active_reward_scan);
    }

    /**
     * Called on each bind; sets image, title, label, colour and listener afresh so recycled rows
     * carry nothing over.
     */
    public void setCardData(final Activity activity, final LoyaltyActiveReward reward) {
        Picasso.with(activity)
               .load(reward.assetUrl)
               .placeholder(R.drawable.img_placeholder_square)
               .into(rewardBarcodeImage);

        rewardTitle.setText(reward.title);

        // For a member reward with the flag on, status is forced to "pending" and
        // IS_MEMBER_REWARD_PRESENT is set. Once MEMBER_REWARD_CLAIMED_GRID_VIEW is true, set by
        // the details screen's local claim path, status becomes "active" and the row shows "Tap to
        // view".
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

        // Shared by image and button. It sends the possibly rewritten reward to the details
        // screen, pairing the image with the same transition name that screen gives its barcode
        // view.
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
