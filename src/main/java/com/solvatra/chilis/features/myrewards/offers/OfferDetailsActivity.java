/*
 * Shows one loyalty offer passed in by intent and lets the user claim it or back out, returning
 * RESULT_OK or RESULT_CANCELED to the starting activity. A claim hides both buttons, shows a
 * non-cancelable progress dialog, calls LoyaltyService half a second later, and makes the dialog
 * cancelable after five seconds. The dialog, the buttons and the result are then driven by two bus
 * subscribers. A claimed-offer event closes the screen with success, while a snackbar event
 * restores the buttons and shows the message. The claimingMessage field is the state shared by the
 * click handler, the delayed runnables and both subscribers.
 */
package com.solvatra.chilis.features.myrewards.offers;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.view.ViewCompat;

import com.solvatra.chilis.R;
import com.solvatra.chilis.di.NewRelicUtils;
import com.solvatra.chilis.event.LoyaltyClaimedOfferEvent;
import com.solvatra.chilis.features.base.BaseActivity;
import com.solvatra.chilis.model.LoyaltyOffer;
import com.solvatra.chilis.service.LoyaltyService;
import com.solvatra.chilis.utilities.SnackbarEvent;
import com.solvatra.chilis.utilities.SnackbarUtility;
import com.solvatra.chilis.utilities.Utils;
import com.google.android.gms.common.api.GoogleApiClient;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

public class OfferDetailsActivity extends BaseActivity {

    public static final String TAG = OfferDetailsActivity.class.getCanonicalName();
    public static final String OFFER_DETAILS_ITEM = "OfferDetailsItem";

    /**
     * Set once in onCreate from the intent extra; every later step reads its fields, so the extra
     * must be present.
     */
    private LoyaltyOffer offer;
    private Button cancelBtn;
    private Button claimBtn;
    /**
     * Null until the claim button is first pressed; the subscribers and the timeout runnable check
     * it before use.
     */
    private AlertDialog claimingMessage;
    private GoogleApiClient client;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_offer_detail);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setupActionBar(toolbar);

        viewIdentifier = "Challenge Detail Screen";

        Intent intent = getIntent();
        offer = intent.getParcelableExtra(OFFER_DETAILS_ITEM);

        claimBtn = (Button) findViewById(R.id.reward_details_claim);
        cancelBtn = (Button) findViewById(R.id.reward_details_cancel);
        // An active offer cannot be claimed again, so only the cancel button stays, relabelled
        // ACTIVE; pressing it still finishes with RESULT_CANCELED.
        if ("active".equalsIgnoreCase(offer.status)){
            claimBtn.setVisibility(View.GONE);
            cancelBtn.setText("ACTIVE");
        }
        claimBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewRelicUtils.sendNewRelicButtonClickEvent(getResources().getString(R.string.offer_detail_claim), null, null, null, null);
                // Hiding both buttons prevents a second claim or an exit while the request is
                // pending; onSnackbarEvent makes them visible again.
                claimBtn.setVisibility(View.INVISIBLE);
                cancelBtn.setVisibility(View.INVISIBLE);
                // The dialog starts non-cancelable, so this cancel listener can only fire after
                // the 5000 ms runnable below enables cancelling; a back press then closes the
                // screen as a cancellation.
                claimingMessage = new AlertDialog.Builder(OfferDetailsActivity.this)
                        .setMessage(String.format("Claiming %s. Please wait…", offer.name))
                        .setCancelable(false)
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                dialog.dismiss();
                                setResult(RESULT_CANCELED);
                                ActivityCompat.finishAfterTransition(OfferDetailsActivity.this);
                            }
                        }).create();

                HashMap<String, String> dialogEventParams = new HashMap<>();
                dialogEventParams.put("alert_dialog", String.format("Claiming %s. Please wait…", offer.name));
                NewRelicUtils.sendNewRelicEvent("event_alert_dialog", dialogEventParams, null, null);

                claimingMessage.show();

                final Handler handler = new Handler();
                // The claim request is posted 500 ms after the dialog is shown rather than sent
                // straight away.
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        LoyaltyService.getInstance().claimOffer(OfferDetailsActivity.this, offer.token);
                    }
                }, 500);

                // Let the user dismiss the dialog if claiming takes too long
                final Handler cancelHandler = new Handler();
                // After 5000 ms the user may dismiss the dialog; if a subscriber already dismissed
                // it, enabling cancel changes nothing visible.
                cancelHandler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (claimingMessage != null) {
                            claimingMessage.setCancelable(true);
                        }
                    }
                }, 5000);
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewRelicUtils.sendNewRelicButtonClickEvent(getResources().getString(R.string.offer_detail_cancel), null, null, null, null);
                setResult(RESULT_CANCELED);
                ActivityCompat.finishAfterTransition(OfferDetailsActivity.this);
            }
        });

        OfferImageView img = (OfferImageView) findViewById(R.id.challenge_details_img);

        ViewCompat.setTransitionName(img, getString(R.string.transition_details_img));

        // Empty or null assetUrl falls back to the square placeholder drawable as the image
        // itself.
        if (TextUtils.isEmpty(offer.assetUrl)) {

            Picasso.with(this).load(R.drawable.img_placeholder_square)
                    .placeholder(R.drawable.img_placeholder_square)
                    .noFade().into(img);
        } else {

            Picasso.with(this).load(offer.assetUrl)
                    .placeholder(R.drawable.img_placeholder_square)
                    .noFade().into(img);
        }

        ((TextView) findViewById(R.id.challenge_details_name)).setText(offer.name);
        ((TextView) findViewById(R.id.challenge_details_disclaimer)).setText(offer.disclaimer);

        String date = Utils.formatRewardExpireDate(offer.expireDate);
        // The bold span covers only the date: for a 10-character date the text is 19 characters
        // long and indices 9 to 19 are bold.
        SpannableStringBuilder biggerText = new SpannableStringBuilder(
                String.format("%s %s", "Expires:", date));
        // The offsets assume the fixed 8-character "Expires:" prefix and one space. Changing that label means
        // changing the 9 as well.
        biggerText.setSpan(new StyleSpan(Typeface.BOLD), 9, 9 + date.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) findViewById(R.id.expiration_date_textview)).setText(biggerText);
    }

    /**
     * Success path: closes the dialog if it is still up and finishes with RESULT_OK, which the
     * caller receives under request code 2006.
     */
    @Subscribe
    public void onLoyaltyClaimedOfferEvent(LoyaltyClaimedOfferEvent event) {
        if (claimingMessage != null && claimingMessage.isShowing()) {
            claimingMessage.dismiss();
        }
        setResult(RESULT_OK);
        ActivityCompat.finishAfterTransition(this);
    }

    /**
     * Failure or message path: view changes are wrapped in runOnUiThread so they run on the main
     * thread, then the buttons come back so the user can retry or cancel.
     */
    @Subscribe
    public void onSnackbarEvent(final SnackbarEvent event) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (claimingMessage != null && claimingMessage.isShowing()) {
                    claimingMessage.dismiss();
                }
                claimBtn.setVisibility(View.VISIBLE);
                cancelBtn.setVisibility(View.VISIBLE);
                SnackbarUtility.showSnackbar(findViewById(android.R.id.content),
                        event.getMessage(), event.getLength(), event.getColorResource());
            }
        });
    }

}
