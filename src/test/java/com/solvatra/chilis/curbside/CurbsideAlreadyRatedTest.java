package com.solvatra.chilis.curbside;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solvatra.chilis.R;
import com.solvatra.chilis.Waits;
import com.solvatra.chilis.account.StandInData;
import com.solvatra.chilis.features.chilismain.ChilisMainActivity;
import com.solvatra.chilis.features.home.widgets.curbside_rating.CurbsideRatingCardModel;
import com.solvatra.chilis.standin.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A curbside rating that the server already has, given on another device, counts as given. */
@RunWith(RobolectricTestRunner.class)
public class CurbsideAlreadyRatedTest {

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.start();
    }

    @Test
    public void theServersAlreadyRatedAnswerThanksTheMemberAndTheCardGoes() throws Exception {
        ChilisMainActivity main = CurbsideSteps.openAppAtUptown(CurbsideSteps.locationService()).get();
        CurbsideSteps.logIn(main, "2145550100", "Grill2026");
        // The feedback is added only after the check-in, so the rating card is already on the list
        // when the server starts reporting the order as rated.
        CurbsideSteps.tapImHere(main);
        // Order 9001 is rated meanwhile on the member's other device.
        StandInData.get().getAsJsonArray("orders").get(0).getAsJsonObject().add("feedback", new JsonObject());

        ((RatingBar) CurbsideSteps.card(main, CurbsideRatingCardModel.VIEW_TYPE).findViewById(R.id.card_home_curbside_rating_bar)).setRating(5f);

        // A negative position, as these tests use CurbsideSteps.position, means that no card of
        // that view type is on the list.
        assertTrue(Waits.until(() -> CurbsideSteps.position(main, CurbsideRatingCardModel.VIEW_TYPE) < 0));
        // The message is the success text, which shows that the already-rated answer is not
        // reported as an error.
        assertEquals("Thank you for your feedback!",
                ((TextView) main.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
    }
}
