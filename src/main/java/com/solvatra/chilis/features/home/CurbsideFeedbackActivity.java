/*
 * Collects a curbside star rating and optional comments, submits them through CurbsideInteractor,
 * and returns RESULT_OK or RESULT_CANCELED to the caller. The submit menu item needs both a rating
 * and comments. The home button submits the rating alone, with null comments, when a rating is
 * set, and otherwise cancels. On success the feedback time is recorded in CurbsideFeedbackState.
 * Failures are mapped by API error code. One code asks for a 1-5 rating. Another clears the stored
 * order and still finishes as submitted. Any other error shows a retry alert on the comments path,
 * or cancels quietly on the home-button path.
 */
package com.solvatra.chilis.features.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.solvatra.chilis.ChilisApp;
import com.solvatra.chilis.R;
import com.solvatra.chilis.di.Dependency;
import com.solvatra.chilis.di.NewRelicUtils;
import com.solvatra.chilis.di.home.CurbsideModule;
import com.solvatra.chilis.di.home.CurbsideModuleMapper;
import com.solvatra.chilis.features.base.BaseActivity;
import com.solvatra.chilis.model.ApiError;
import com.solvatra.chilis.service.api.curbside.CurbsideInteractor;
import com.solvatra.chilis.states.CurbsideFeedbackState;
import com.solvatra.chilis.transport.ApiErrorHandler;
import com.solvatra.chilis.utilities.ErrorUtils;
import com.solvatra.chilis.utilities.SnackbarUtility;
import com.google.android.gms.common.api.GoogleApiClient;
import com.wokdsem.kinject.Kinject;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class CurbsideFeedbackActivity extends BaseActivity implements Dependency {
    public static final String TAG = "com.solvatra.chilis.features.home.CurbsideFeedbackActivity";
    /**
     * Kept public, so a launching screen can use it as its request code when it starts this
     * activity.
     */
    public static final int REQUEST_FEEDBACK_SUBMITTED = 120;

    public static final String PHONE = "com.solvatra.chilis.activity.home.CurbsideFeedbackActivity.PHONE";
    public static final String ORDER_ID = "com.solvatra.chilis.activity.home.CurbsideFeedbackActivity.ORDER_ID";
    public static final String RATING = "com.solvatra.chilis.activity.home.CurbsideFeedbackActivity.RATING";

    private LinearLayout curbsideFeedbackLayout;
    private EditText feedbackCommentsText;
    private RatingBar feedbackRatingBar;
    private String phone;
    private String orderId;
    private CurbsideFeedbackState curbsideFeedbackState;
    private ErrorUtils errorUtils;
    private CurbsideInteractor curbsideInteractor;

    private void alertMissingFields() {
        SnackbarUtility.showSnackbar(curbsideFeedbackLayout, "Please enter your curbside experience rating and feedback", 0);
    }

    private void finishActivity(boolean submitted) {
        Intent intent = new Intent();
        // The result intent carries no extras; only the result code tells the caller whether
        // feedback went in.
        setResult(submitted ? Activity.RESULT_OK : Activity.RESULT_CANCELED, intent);
        finish();
    }

    @Override
    public void injectDependencies() {
        curbsideFeedbackState = ChilisApp.getAppInjector().get(CurbsideFeedbackState.class);
        errorUtils = ChilisApp.getAppInjector().get(ErrorUtils.class);
        Context context = ChilisApp.getAppInjector().get(Context.class);
        GoogleApiClient googleApiClient = ChilisApp.getAppInjector().get(GoogleApiClient.class);
        // The interactor is built from a new CurbsideModule on each call rather than taken from
        // the app injector, unlike the other dependencies.
        curbsideInteractor = Kinject.instantiate(CurbsideModuleMapper.from(
                new CurbsideModule(context, googleApiClient))).get(CurbsideInteractor.class);
    }

    /**
     * The subscription returned by subscribe is not kept, so this request is not cancelled when
     * the activity closes.
     */
    @SuppressLint("CheckResult")
    private void sendFeedback(final int rating, final String comments) {
        curbsideInteractor.submitCurbsideFeedback(phone, orderId, rating, comments).
                subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        // The time is recorded before finishing, so state readers see feedback as
                        // given as soon as the caller gets RESULT_OK.
                        curbsideFeedbackState.setFeedbackGivenTimeToNow();
                        finishActivity(true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        try {
                            errorUtils.handleHttpErrors(throwable, new ApiErrorHandler() {
                                @Override
                                public void handle(@NonNull ApiError apiError) throws Exception {
                                    // The code strings are compared in constant-first order, so a
                                    // null error code matches neither branch and falls through.
                                    if ("CUR-00052".equals(apiError.getCode())) {
                                        simpleAlert("Curbside Feedback Error", "Please rate your curbside experience from 1-5 stars ");
                                    } else if ("CUR-00057".equals(apiError.getCode())) {
                                        curbsideFeedbackState.clearCurbsideOrderForFeedback();
                                        finishActivity(true);
                                    } else if (comments != null) {
                                        simpleAlert("Curbside Feedback Error", "We're sorry, but we were unable to submit your feedback at this time. Please try again soon.");
                                    } else {
                                        finishActivity(false);
                                    }
                                }
                            });
                        } catch (Throwable innerT) {
                            // Any exception from the error handler falls back to the generic
                            // message, so the user always gets feedback about the failure.
                            simpleAlert("Curbside Feedback Error", "We're sorry, but we were unable to submit your feedback at this time. Please try again soon.");
                        }
                    }
                }
        );
    }

    private void simpleAlert(String title, String message) {
        // A reply that arrives after the user has left the screen shows no dialog.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("alert_dialog", message);
        // Each alert shown is also reported through NewRelicUtils with its message text.
        NewRelicUtils.sendNewRelicEvent("event_alert_dialog", map, null, null);

        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton("OK", null)
                .show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_curbside);
        Toolbar actionBar = (Toolbar) findViewById(R.id.toolbar);
        setupActionBar(actionBar);
        setTitle(R.string.title_curbside_feedback);

        // Must run before any submit, since sendFeedback uses the interactor and state it fills
        // in.
        injectDependencies();

        curbsideFeedbackLayout = (LinearLayout) findViewById(R.id.container);
        feedbackCommentsText = (EditText) findViewById(R.id.curbside_feedback_comments);

        feedbackRatingBar = (RatingBar) findViewById(R.id.curbside_feedback_rating_bar);
        feedbackRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean fromUser) {
                // The fromUser check stops recursion, because setRating calls this listener again
                // with fromUser false.
                if (fromUser) {
                    // Rounds any partial star up, so a user touch at 2.5 stars becomes 3.
                    int rating = (int) Math.ceil(ratingBar.getRating());
                    feedbackRatingBar.setRating(rating);
                }
            }
        });


        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            phone = bundle.getString(PHONE);
            orderId = bundle.getString(ORDER_ID);
            // A missing rating extra reads as 0, which leaves the bar empty.
            feedbackRatingBar.setRating(bundle.getInt(RATING));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_feedback, menu);
        menu.findItem(R.id.menu_feedback_submit);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                // The rating is truncated to an int; the listener above already keeps user-set
                // ratings whole.
                if (feedbackRatingBar.getRating() > 0f) {
                    sendFeedback((int) feedbackRatingBar.getRating(), null);
                } else {
                    finishActivity(false);
                }
                return true;

            case R.id.menu_feedback_submit:
                // Both checks must pass; a rating with empty comments shows the missing-fields
                // snackbar and sends nothing.
                if (feedbackRatingBar.getRating() > 0 && feedbackCommentsText.length() > 0) {
                    sendFeedback((int) feedbackRatingBar.getRating(), feedbackCommentsText.getText().toString());
                } else {
                    alertMissingFields();
                }
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
