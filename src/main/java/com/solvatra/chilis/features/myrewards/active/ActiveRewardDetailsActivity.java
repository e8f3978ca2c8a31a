/*
 * Shows one active loyalty reward, passed in as a Parcelable extra, and lets the user claim it.
 * onCreate fills the name, owner, expiry, disclaimer, image or barcode and short code from that
 * reward. It also wires the claim button, which shows a blocking dialog and posts two delayed
 * tasks on claimHandler. The claim then ends in one of two ways: a local path driven by
 * Constants.Rewards flags, or a LoyaltyService.claimOffer call whose LoyaltyClaimedOfferEvent
 * reaches onLoyaltyClaimedOfferEvent. Both ways set RESULT_OK and finish with the shared-element
 * transition, and onDestroy clears any tasks still pending.
 */
package com.solvatra.chilis.features.myrewards.active;

import android.app.AlertDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.view.ViewCompat;

import com.solvatra.chilis.Constants;
import com.solvatra.chilis.R;
import com.solvatra.chilis.components.SquareImageView;
import com.solvatra.chilis.event.LoyaltyClaimedOfferEvent;
import com.solvatra.chilis.features.base.BaseActivity;
import com.solvatra.chilis.model.LoyaltyActiveReward;
import com.solvatra.chilis.service.DataService;
import com.solvatra.chilis.service.LoyaltyService;
import com.solvatra.chilis.utilities.Utils;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;

public class ActiveRewardDetailsActivity extends BaseActivity {

    /**
     * Extra key under which both active-reward view holders put the reward before starting this
     * activity; the string value differs from the constant's name, so always use the constant.
     */
    public static final String ACTIVE_REWARD_DETAILS_ITEM = "RedeemedRewardDetailsItem";
    public static final String TAG = ActiveRewardDetailsActivity.class.getName();

    private Button claimBtn;
    private AlertDialog claimingMessage;
    /**
     * Created on the thread that builds the activity and shared by both delayed claim tasks, so
     * onDestroy can cancel both with one call.
     */
    private final Handler claimHandler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_active_reward_detail);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setupActionBar(toolbar);

        viewIdentifier = "Redeemed Reward Detail Screen";

        // No null check follows, so this activity must be started with the reward extra set, as
        // the view holders do.
        final LoyaltyActiveReward activeReward = getIntent().getParcelableExtra(ACTIVE_REWARD_DETAILS_ITEM);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_close_red);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("");
        }

        TextView redeemedRewardsName = findViewById(R.id.active_reward_name);
        redeemedRewardsName.setText(activeReward.title);

        claimBtn = findViewById(R.id.reward_details_claim);
        // The comparison ignores case and only "pending" shows the button; any other status,
        // including null, hides it.
        if ("pending".equalsIgnoreCase(activeReward.status)) {
            claimBtn.setVisibility(View.VISIBLE);
        } else {
            claimBtn.setVisibility(View.GONE);
        }

        // The owner line is built from the shared profile, not from the reward, so it assumes a
        // profile is loaded.
        String s = String.format("%s %s", DataService.getInstance().getProfile().getFirstName(), DataService.getInstance().getProfile().getLastName());
        TextView redeemedRewardsOwner = findViewById(R.id.active_reward_user);
        redeemedRewardsOwner.setText(String.format("This code is only valid for %s", s));

        String expire = Utils.formatRewardExpireDate(activeReward.expireDate);
        String expDate = String.format("%s %s", "Expires:", expire);
        SpannableStringBuilder ssb = new SpannableStringBuilder(expDate);
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        // The bold span starts at 9, the length of "Expires:" plus the separating space, so only
        // the formatted date is bold; for a 10-character date the span covers indexes 9 to 19.
        ssb.setSpan(boldSpan, 9, 9 + expire.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView redeemedExpiryDate = findViewById(R.id.expiration_date_textview);
        redeemedExpiryDate.setText(ssb);
        // showExpireDate is a Boolean: null keeps the line visible and only an explicit false
        // hides it.
        if (activeReward.showExpireDate != null && !activeReward.showExpireDate) {
            redeemedExpiryDate.setVisibility(View.GONE);
        }

        // When the disclaimer is empty, the layout's own text for the view is left as it is.
        if ((activeReward.disclaimer != null) && (!TextUtils.isEmpty(activeReward.disclaimer))) {
            TextView disclaimer = findViewById(R.id.active_reward_disclaimer);
            disclaimer.setText(activeReward.disclaimer);
        }

        SquareImageView imageView = findViewById(R.id.active_reward_barcode_image);
        // With no barcode, the reward's asset image is shown, or the square placeholder if there
        // is no asset URL either.
        if ((activeReward.barcodeImage == null) || (TextUtils.isEmpty(activeReward.barcodeImage))) {
            if (TextUtils.isEmpty(activeReward.assetUrl)) {
                Picasso.with(this)
                       .load(R.drawable.img_placeholder_square)
                       .placeholder(R.drawable.img_placeholder_square)
                       .noFade()
                       .into(imageView);
            } else {
                Picasso.with(this)
                       .load(activeReward.assetUrl)
                       .placeholder(R.drawable.img_placeholder_square)
                       .noFade()
                       .into(imageView);
            }
        } else {
            // The barcode view is hidden, but the decoded image is still loaded into it below.
            if (activeReward.showDataMatrix) {
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }

            // Must equal the name the view holders pass in their Pair, or the shared-element
            // animation from the card image will not link to this view.
            ViewCompat.setTransitionName(imageView, getString(R.string.transition_details_img));
            Picasso.with(this)
                   .load(RedeemRewardUtility.decodeBarcodeImageToFile(getApplicationContext(), activeReward))
                   .noPlaceholder()
                   .noFade()
                   .into(imageView);
        }

        // Only a non-empty short code replaces the layout text; it is shown dash-grouped and
        // follows the same showDataMatrix visibility as the barcode.
        if ((activeReward.shortCode != null) && (!TextUtils.isEmpty(activeReward.shortCode))) {
            TextView shortCode = findViewById(R.id.active_reward_short_code);
            shortCode.setText(RedeemRewardUtility.formatShortCode(activeReward.shortCode));

            if (activeReward.showDataMatrix) {
                shortCode.setVisibility(View.VISIBLE);
            } else {
                shortCode.setVisibility(View.GONE);
            }
        }

        claimBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // INVISIBLE keeps the button's space in the layout while stopping a second tap
                // during the claim.
                claimBtn.setVisibility(View.INVISIBLE);

                // Starts non-cancellable so the user cannot dismiss it before the 5-second task
                // below makes it cancellable.
                claimingMessage = new AlertDialog.Builder(ActiveRewardDetailsActivity.this)
                        .setMessage(String.format("Claiming %s. Please wait…", activeReward.title))
                        .setCancelable(false)
                        .create();
                claimingMessage.show();

                // Runs after 500 ms and takes one of two paths. The local path marks the member
                // reward as claimed and finishes at once. Otherwise it asks LoyaltyService to
                // claim by token, and the activity waits for the claimed-offer event.
                claimHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Both conditions are needed. Setting MEMBER_REWARD_CLAIMED_GRID_VIEW
                        // makes the grid and list view holders show this reward as "Tap to view"
                        // on their next bind.
                        if ("member-reward".equals(activeReward.offerKey) && Constants.Rewards.SPOOF_MEMBER_REWARD) {
                            Constants.Rewards.MEMBER_REWARD_CLAIMED_GRID_VIEW = true;
                            claimingMessage.dismiss();

                            setResult(RESULT_OK);
                            ActivityCompat.finishAfterTransition(ActiveRewardDetailsActivity.this);
                        } else {
                            LoyaltyService.getInstance().claimOffer(ActiveRewardDetailsActivity.this, activeReward.token);
                        }
                    }
                }, 500);

                /* Allow 5 seconds for the claim to take place before the claiming message can be cancelled. */
                claimHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (claimingMessage != null) {
                            claimingMessage.setCancelable(true);
                        }
                    }
                }, 5000);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Drops both delayed tasks so neither calls claimOffer nor touches the dialog after the
        // activity is gone; dismissing a showing dialog also stops it from outliving its window.
        claimHandler.removeCallbacksAndMessages(null);
        if ((claimingMessage != null) && (claimingMessage.isShowing())) {
            claimingMessage.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Reacts to any LoyaltyClaimedOfferEvent the bus delivers, without checking which offer it
     * names, by closing the dialog and returning RESULT_OK.
     */
    @Subscribe
    public void onLoyaltyClaimedOfferEvent(final LoyaltyClaimedOfferEvent event) {
        if ((claimingMessage != null) && (claimingMessage.isShowing())) {
            claimingMessage.dismiss();
        }

        setResult(RESULT_OK);
        ActivityCompat.finishAfterTransition(ActiveRewardDetailsActivity.this);
    }
}
