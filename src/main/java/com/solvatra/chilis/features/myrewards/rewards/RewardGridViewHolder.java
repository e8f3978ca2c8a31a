/*
 * Binds one reward card in the grid layout: the image, the cost on the redeem button, and click
 * behavior that depends on whether the user's points cover that cost. A short balance gets gray
 * text and clicks that post a SnackbarEvent on the bus. A sufficient balance shows the action row
 * in green and opens RewardDetailsActivity for a result with a shared image transition.
 */
package com.solvatra.chilis.features.myrewards.rewards;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import com.solvatra.chilis.R;
import com.solvatra.chilis.features.myrewards.LoyaltyGridAdapter;
import com.solvatra.chilis.model.LoyaltyReward;
import com.solvatra.chilis.utilities.BusProvider;
import com.solvatra.chilis.utilities.SnackbarEvent;
import com.squareup.picasso.Picasso;

public class RewardGridViewHolder extends LoyaltyGridAdapter.ViewHolder {

    private ImageView rewardImage;

    private LinearLayout actions;
    private Button redeemBtn;

    public RewardGridViewHolder(View v) {
        super(v);
        rewardImage = (ImageView) v.findViewById(R.id.card_reward_image);
        actions = (LinearLayout) v.findViewById(R.id.card_reward_actions);
        redeemBtn = (Button) v.findViewById(R.id.card_reward_redeem);
    }

    public void setCardData(final Activity activity, final LoyaltyReward reward, int investedPoints) {
        // A null or empty asset URL loads the placeholder drawable itself.
        if (TextUtils.isEmpty(reward.assetUrl)) {
            Picasso.with(activity).load(R.drawable.img_placeholder_square).placeholder(R.drawable.img_placeholder_square).into(rewardImage);
        } else {
            Picasso.with(activity).load(reward.assetUrl).placeholder(R.drawable.img_placeholder_square ).into(rewardImage);
        }

        redeemBtn.setText(activity.getString(R.string.reward_points, reward.points));

        // A balance equal to the cost counts as enough: a cost of 500 with 500 invested can be
        // redeemed.
        boolean hasEnoughPoints = reward.points <= investedPoints;

        //if user doesn't have enough points, show snack bar
        if (!hasEnoughPoints) {
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The shortfall is computed at click time from the captured values: a cost of
                    // 500 with 350 invested reads "Earn 150 more points to redeem!".
                    BusProvider.post(new SnackbarEvent(
                            "Earn " + (reward.points - investedPoints) + " more points to redeem!",
                            0, R.color.chilis_red));
                }
            };
            redeemBtn.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.chilis_gray_light));
            redeemBtn.setOnClickListener(listener);
            rewardImage.setOnClickListener(listener);

        } else if(reward.title != null) {//Have enough points, show the option to redeem the reward.
            // Reached only with enough points and a non-null title; the action row becomes visible
            // only here.
            actions.setVisibility(View.VISIBLE);
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, RewardDetailsActivity.class);
                    intent.putExtra(RewardDetailsActivity.REWARDS_DETAILS_ITEM, reward);
                    // This transition name matches the one RewardDetailsActivity gives its image,
                    // which links the two views for the scene transition.
                    Pair<View, String> p1 = new Pair<View, String>(
                            rewardImage, activity.getString(R.string.transition_details_img));//create a pair of shared content

                    ActivityOptionsCompat options = ActivityOptionsCompat
                            .makeSceneTransitionAnimation((Activity) activity,
                                                          p1);
                    // Started for a result, so the hosting activity's onActivityResult gets the
                    // details screen's RESULT_OK or RESULT_CANCELED with request code 2006.
                    ActivityCompat.startActivityForResult((Activity) activity, intent,
                                                          2006,
                                                          options.toBundle());
                }
            };
            redeemBtn.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.chilis_green));
            redeemBtn.setOnClickListener(listener);
            rewardImage.setOnClickListener(listener);
        }
    }
}
