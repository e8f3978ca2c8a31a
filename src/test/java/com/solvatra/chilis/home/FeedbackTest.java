/*
 * The test answers the rating prompt with yes and opens the feedback screen from the intent the
 * main screen started. It fills in email and message, submits from the menu, then reads the
 * server's data to check that both fields arrived.
 */
package com.solvatra.chilis.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.solvatra.chilis.R;
import com.solvatra.chilis.Waits;
import com.solvatra.chilis.event.RateDialogEvent;
import com.solvatra.chilis.features.FeedbackActivity;
import com.solvatra.chilis.utilities.BusProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The app feedback screen sends what the user wrote to the server. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Test
    public void feedbackWrittenAfterTheRatingPromptReachesTheServer() throws Exception {
        Home home = new Home();
        // Posting the event on the bus raises the rating prompt directly. Its positive button
        // starts the feedback screen.
        BusProvider.post(new RateDialogEvent());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent next = shadowOf(home.main).getNextStartedActivity();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, next).setup().get();

        ((EditText) feedback.findViewById(R.id.feedbackInputEmailEditText)).setText("robin@mail.example");
        ((EditText) feedback.findViewById(R.id.feedbackInputEditText)).setText("Please add a dark mode.");
        shadowOf(feedback).clickMenuItem(R.id.menu_feedback_submit);

        // The screen finishes once the feedback is submitted, and only then is the server's list
        // read. Entry 0 is this test's feedback, because Home restarts the server.
        assertTrue(Waits.until(feedback::isFinishing));
        JsonObject sent = Home.serverData().getAsJsonArray("feedback").get(0).getAsJsonObject();
        assertEquals("Please add a dark mode.", sent.get("feedback").getAsString());
        assertEquals("robin@mail.example", sent.get("userEmail").getAsString());
    }
}
