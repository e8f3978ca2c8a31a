/*
 * Binds one reward row in the list layout: the image, title and cost, plus either a
 * not-enough-points message or an action row that opens the details screen. The user's invested
 * points choose the branch. A short balance tints the text area, hides the actions and makes the
 * image post a SnackbarEvent. A sufficient balance opens RewardDetailsActivity for a result with a
 * shared image transition.
 */
package com.solvatra.chilis.features.myrewards.rewards;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.solvatra.chilis.R;
import com.solvatra.chilis.features.myrewards.LoyaltyListAdapter;
import com.solvatra.chilis.model.LoyaltyReward;
import com.solvatra.chilis.utilities.BusProvider;
import com.solvatra.chilis.utilities.SnackbarEvent;
import com.squareup.picasso.Picasso;

public class RewardListViewHolder extends LoyaltyListAdapter.ViewHolder {

    private LinearLayout textAndActions;

    private ImageView rewardImage;

    private TextView rewardTitle;
    private TextView rewardPoints;
    private TextView notEnoughPointsMsg;

    private LinearLayout actions;
    private Button redeemBtn;

    public RewardListViewHolder(View v) {
        super(v);

        textAndActions = (LinearLayout) v.findViewById(R.id.card_reward_text_and_actions);

        rewardImage = (ImageView) v.findViewById(R.id.card_reward_image);

        rewardTitle = (TextView) v.findViewById(R.id.card_reward_title);
        rewardPoints = (TextView) v.findViewById(R.id.card_reward_points);
        notEnoughPointsMsg = (TextView) v.findViewById(R.id.card_reward_not_enough_points);

        actions = (LinearLayout) v.findViewById(R.id.card_reward_actions);
        redeemBtn = (Button) v.findViewById(R.id.card_reward_redeem);
    }

    @SuppressLint("StringFormatMatches")
    public void setCardData(final Activity activity, final LoyaltyReward reward, int investedPoints) {
        if (TextUtils.isEmpty(reward.assetUrl)) {
            Picasso.with(activity).load(R.drawable.img_placeholder_square).into(rewardImage);
        } else {
            Picasso.with(activity).load(reward.assetUrl).placeholder(R.drawable.img_placeholder_square ).into(rewardImage);
        }

        rewardTitle.setText(reward.title);
        // Unlike the grid card, the cost is passed to the format string as text through
        // String.valueOf.
        rewardPoints.setText(activity.getString(R.string.reward_points, String.valueOf(reward.points)));

        boolean hasEnoughPoints = reward.points <= investedPoints;

        //If the user has less points than the minimum, show a message that he needs more points to redeem the reward.
        if (!hasEnoughPoints) {
            // Final so the click listener can capture it: a cost of 500 with 350 invested gives
            // 150, used in both the inline message and the snackbar text.
            final int pointsToGo = reward.points - investedPoints;
            notEnoughPointsMsg.setText(activity.getString(R.string.reward_not_enough_points, pointsToGo));

            notEnoughPointsMsg.setVisibility(View.VISIBLE);
            textAndActions.setBackgroundResource(R.color.chilis_beige_light);
            actions.setVisibility(View.GONE);
            // Cleared because the action row is hidden, and a listener from an earlier setCardData
            // call must not stay attached.
            redeemBtn.setOnClickListener(null);
            rewardImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BusProvider.post(new SnackbarEvent("Earn " + pointsToGo + " more points to redeem!"));
                }
            });

        } else {//Have enough points, show the option to redeem the reward.
            // Each branch sets the message visibility, the background, the action row and both
            // click listeners, so calling setCardData again for another reward replaces everything
            // the other branch set.
            notEnoughPointsMsg.setVisibility(View.GONE);
            // Color 0 is fully transparent, which removes the beige tint of the short-balance
            // state.
            textAndActions.setBackgroundColor(0);
            actions.setVisibility(View.VISIBLE);

            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, RewardDetailsActivity.class);
                    intent.putExtra(RewardDetailsActivity.REWARDS_DETAILS_ITEM, reward);
                    Pair<View, String> p1 = new Pair<View, String>(
                            rewardImage, activity.getString(R.string.transition_details_img));//create a pair of shared content

                    ActivityOptionsCompat options = ActivityOptionsCompat
                            .makeSceneTransitionAnimation((Activity) activity,
                                                          p1);
                    // Started for a result with request code 2006; RewardDetailsActivity answers
                    // RESULT_OK after a reward event or RESULT_CANCELED on cancel.
                    ActivityCompat.startActivityForResult((Activity) activity, intent,
                                                          2006,
                                                          options.toBundle());
                }
            };

            rewardImage.setOnClickListener(listener);
            redeemBtn.setOnClickListener(listener);
        }
    }
}
