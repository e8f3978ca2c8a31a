/*
 * Shows one loyalty reward taken from the launching intent and lets the user confirm or back out
 * of redeeming it. onCreate binds the title, image, points and expiry, and wires both buttons;
 * redeem hides the buttons and shows a blocking wait dialog. Otto @Subscribe methods end the wait:
 * a LoyaltyActiveRewardEvent finishes with RESULT_OK, while a SnackbarEvent restores the buttons
 * and shows a message. The redeemingMessage field is shared by the click handler, the delayed
 * runnable and both subscribers.
 */
package com.solvatra.chilis.features.myrewards.rewards;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.view.ViewCompat;

import com.solvatra.chilis.R;
import com.solvatra.chilis.components.SquareImageView;
import com.solvatra.chilis.di.NewRelicUtils;
import com.solvatra.chilis.event.LoyaltyActiveRewardEvent;
import com.solvatra.chilis.features.base.BaseActivity;
import com.solvatra.chilis.features.myrewards.DetailUtility;
import com.solvatra.chilis.model.LoyaltyReward;
import com.solvatra.chilis.service.DataService;
import com.solvatra.chilis.utilities.SnackbarEvent;
import com.solvatra.chilis.utilities.SnackbarUtility;
import com.solvatra.chilis.utilities.Utils;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;

public class RewardDetailsActivity extends BaseActivity {
    public static final String TAG = RewardDetailsActivity.class.getName();
    /**
     * Intent extra key for the Parcelable LoyaltyReward; onCreate dereferences the reward right
     * away, so callers must always put it.
     */
    public static final String REWARDS_DETAILS_ITEM = "RewardsDetailsItem";
    private final String viewIdentifier = "Reward Detail Screen";

    private LoyaltyReward reward;
    private Button redeemBtn;
    private Button cancelBtn;

    private AlertDialog redeemingMessage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_detail);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setupActionBar(toolbar);
        setTitle(R.string.title_reward_details);

        NewRelicUtils.sendNewRelicCurrentScreenEvent(getResources().getString(R.string.reward_detail_screen));

        reward = getIntent().getParcelableExtra(REWARDS_DETAILS_ITEM);

        redeemBtn = (Button) findViewById(R.id.reward_details_redeem);
        redeemBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // prevent multiple taps of redeem button
                redeemBtn.setVisibility(View.INVISIBLE);
                // Cancel is hidden too, so the screen can't be closed by its button while the wait
                // dialog is up; onSnackbarEvent makes both visible again.
                cancelBtn.setVisibility(View.INVISIBLE);

                NewRelicUtils.sendNewRelicButtonClickEvent(getResources().getString(R.string.reward_detail_redeem),
                        null, null, null, null);

                // The dialog starts non-cancelable; once cancel is allowed, a cancel counts as
                // backing out and finishes the screen with RESULT_CANCELED.
                redeemingMessage = new AlertDialog.Builder(RewardDetailsActivity.this)
                        .setMessage(String.format("Redeeming your %s. Please wait\u2026", reward.title))
                        .setCancelable(false)
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                dialog.dismiss();
                                setResult(RESULT_CANCELED);
                                ActivityCompat.finishAfterTransition(RewardDetailsActivity.this);
                            }
                        }).create();
                redeemingMessage.show();

                // After 5000 ms the dialog becomes cancelable, so the user can leave if neither
                // subscriber has ended the wait by then.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (null != redeemingMessage) {
                            redeemingMessage.setCancelable(true);
                        }
                    }
                }, 5000);
            }
        });

        cancelBtn = (Button) findViewById(R.id.reward_details_cancel);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewRelicUtils.sendNewRelicButtonClickEvent(getResources().getString(R.string.reward_detail_cancel),
                        null, null, null, null);
                // Cancel skips the dialog and returns RESULT_CANCELED to the launching screen.
                setResult(RESULT_CANCELED);
                ActivityCompat.finishAfterTransition(RewardDetailsActivity.this);
            }
        });

        String title = reward.title;
        // Drops a leading "free " in any letter case, so "FREE Queso" becomes "Queso"; the
        // shortened title feeds both the toolbar and the subtitle.
        if (title.toLowerCase().startsWith("free ")) {
            title = reward.title.substring(5);
        }

        DetailUtility.setCollapsingToolbarTitle(title,
                (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar));

        SquareImageView image = (SquareImageView) findViewById(R.id.reward_details_img);
        // Uses the same transition name the list and grid holders pass to
        // makeSceneTransitionAnimation, so the card image animates into this one.
        ViewCompat.setTransitionName(image, getString(R.string.transition_details_img));

        // A null or empty asset URL loads the local placeholder; noPlaceholder and noFade show the
        // loaded image directly, with no interim drawable or fade-in.
        if (TextUtils.isEmpty(reward.assetUrl)) {
            Picasso.with(RewardDetailsActivity.this).load(R.drawable.img_placeholder_square)
                    .noPlaceholder().noFade().into(image);
        } else {
            Picasso.with(RewardDetailsActivity.this).load(reward.assetUrl).noPlaceholder().noFade().into(image);
        }

        TextView subtitle = (TextView) findViewById(R.id.reward_details_subtitle);
        subtitle.setText(Html.fromHtml(getString(R.string.reward_details_description, title, reward.points)));

        TextView yourPoints = (TextView) findViewById(R.id.reward_details_your_points);
        // The balance comes from the DataService singleton rather than the reward, so it reflects
        // the points held when the screen opens.
        yourPoints.setText(Html.fromHtml(
                getString(R.string.reward_details_your_points, DataService.getInstance().getLoyaltyPoints())));

        TextView date = (TextView) findViewById(R.id.expiration_date_textview);
        date.setText(String.format("Expires %s", Utils.formatAbbreviatedDate(reward.expireDate)));
    }

    @Subscribe
    public void onLoyaltyActiveRewardEvent(LoyaltyActiveRewardEvent event) {
        // Closes the wait dialog only if it is still showing, then reports RESULT_OK to the
        // launching screen.
        if (null != redeemingMessage && redeemingMessage.isShowing()) {
            redeemingMessage.dismiss();
        }

        setResult(RESULT_OK);
        ActivityCompat.finishAfterTransition(this);
    }

    @Subscribe
    public void onSnackbarEvent(final SnackbarEvent event) {
        // Otto delivers events on the thread that posted them, so the view changes are moved to
        // the UI thread.
        runOnUiThread(new Runnable() {
            @SuppressWarnings("ResourceType")
            @Override
            public void run() {
                if ((null != redeemingMessage) && (redeemingMessage.isShowing())) {
                    redeemingMessage.dismiss();
                }
                // Restoring both buttons lets the user tap redeem again after the message explains
                // what happened.
                redeemBtn.setVisibility(View.VISIBLE);
                cancelBtn.setVisibility(View.VISIBLE);
                SnackbarUtility.showSnackbar(findViewById(android.R.id.content),
                        event.getMessage(), event.getLength(), event.getColorResource());
            }
        });
    }
}
