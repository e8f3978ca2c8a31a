/*
 * Checks that a logged-in account checks in at curbside, sets five stars on the home rating card,
 * and needs no further step for the rating to be sent. The test then waits for the rating card to
 * leave the dashboard's adapter and reads the message of the latest dialog. tapImHere comes before
 * the rating because the rating card is expected only after check-in.
 */
package com.solvatra.chilis.curbside;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.solvatra.chilis.R;
import com.solvatra.chilis.Waits;
import com.solvatra.chilis.features.chilismain.ChilisMainActivity;
import com.solvatra.chilis.features.home.widgets.curbside_rating.CurbsideRatingCardModel;
import com.solvatra.chilis.standin.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import android.widget.RatingBar;

/** A high curbside rating, given on the home card after check-in. */
@RunWith(RobolectricTestRunner.class)
public class CurbsideHighRatingTest {

    /**
     * Runs once before the test, so StandInServer is up before login and check-in reach it.
     */
    @BeforeClass
    public static void server() throws Exception {
        StandInServer.start();
    }

    @Test
    public void aHighRatingIsPostedFromTheCardAtOnce() throws Exception {
        ChilisMainActivity main = CurbsideSteps.openAppAtUptown(CurbsideSteps.locationService()).get();
        CurbsideSteps.logIn(main, "2145550100", "Grill2026");
        // Check-in has to succeed first: card waits for the rating card's view type and returns
        // null if it never appears.
        CurbsideSteps.tapImHere(main);

        ((RatingBar) CurbsideSteps.card(main, CurbsideRatingCardModel.VIEW_TYPE).findViewById(R.id.card_home_curbside_rating_bar)).setRating(5f);

        // The card goes once the server has taken the rating; the app then asks about itself.
        assertTrue(Waits.until(() -> CurbsideSteps.position(main, CurbsideRatingCardModel.VIEW_TYPE) < 0));
        // ShadowDialog.getLatestDialog returns the most recent dialog shown, so this reads
        // whatever dialog followed the card's removal; android.R.id.message is the platform id of
        // an alert dialog's message text.
        assertEquals("Thanks for your rating! Would you tell us how we can make the app better?",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }
}
