/*
 * Follows a two-star rating from the home card, through the dialog's positive button, into
 * CurbsideFeedbackActivity and back. Robolectric does not launch a started activity, so the
 * feedback activity is built by hand from the intent the main activity started for a result. Its
 * result is likewise handed back to the main activity with receiveResult. Submitting first without
 * comments checks that the screen stays open. Submitting with comments checks that it finishes
 * with RESULT_OK, after which the rating card leaves the dashboard.
 */
package com.solvatra.chilis.curbside;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RatingBar;

import com.solvatra.chilis.R;
import com.solvatra.chilis.Waits;
import com.solvatra.chilis.features.chilismain.ChilisMainActivity;
import com.solvatra.chilis.features.home.CurbsideFeedbackActivity;
import com.solvatra.chilis.features.home.widgets.curbside_rating.CurbsideRatingCardModel;
import com.solvatra.chilis.standin.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** A low curbside rating opens CurbsideFeedbackActivity for comments. */
@RunWith(RobolectricTestRunner.class)
public class CurbsideLowRatingTest {

    /**
     * Runs once before the test, so login, check-in and the feedback post all reach a running
     * StandInServer.
     */
    @BeforeClass
    public static void server() throws Exception {
        StandInServer.start();
    }

    @Test
    public void aLowRatingOpensTheFeedbackScreenThatPostsItWithComments() throws Exception {
        ChilisMainActivity main = CurbsideSteps.openAppAtUptown(CurbsideSteps.locationService()).get();
        CurbsideSteps.logIn(main, "2145550100", "Grill2026");
        CurbsideSteps.tapImHere(main);

        ((RatingBar) CurbsideSteps.card(main, CurbsideRatingCardModel.VIEW_TYPE).findViewById(R.id.card_home_curbside_rating_bar)).setRating(2f);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the pending main-looper tasks so the activity start queued by the button click has
        // happened before the next started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The intent started for a result is kept, because the same intent is passed to
        // receiveResult at the end.
        ShadowActivity.IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
        CurbsideFeedbackActivity feedback = Robolectric.buildActivity(CurbsideFeedbackActivity.class, next.intent).setup().get();
        // The rating set on the card is the one shown on the feedback screen, carried there by the
        // intent; a delta of 0 works because 2f is exact in float.
        assertEquals(2f, ((RatingBar) feedback.findViewById(R.id.curbside_feedback_rating_bar)).getRating(), 0f);

        // Without comments the screen asks for them and posts nothing.
        shadowOf(feedback).clickMenuItem(R.id.menu_feedback_submit);
        // isFinishing stays false while the comments are empty, which is how the test sees that
        // the submit was refused.
        assertFalse(feedback.isFinishing());
        ((EditText) feedback.findViewById(R.id.curbside_feedback_comments)).setText("The food came out cold");
        shadowOf(feedback).clickMenuItem(R.id.menu_feedback_submit);

        // Waits.until returns false on timeout, so assertTrue fails if the post with comments
        // never finishes the screen.
        assertTrue(Waits.until(feedback::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(feedback).getResultCode());
        // The result is delivered to the main activity by hand, with the same intent it started;
        // only after this is the rating card expected to leave the dashboard.
        shadowOf(main).receiveResult(next.intent, Activity.RESULT_OK, new Intent());
        assertTrue(Waits.until(() -> CurbsideSteps.position(main, CurbsideRatingCardModel.VIEW_TYPE) < 0));
    }
}
