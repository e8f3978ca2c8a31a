package com.solvatra.chilis.curbside;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.solvatra.chilis.Waits;
import com.solvatra.chilis.features.chilismain.ChilisMainActivity;
import com.solvatra.chilis.features.home.widgets.curbside_arrived.CurbsideArrivedCardModel;
import com.solvatra.chilis.features.home.widgets.curbside_not_arrived.CurbsideNotArrivedCardModel;
import com.solvatra.chilis.features.home.widgets.curbside_rating.CurbsideRatingCardModel;
import com.solvatra.chilis.standin.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Curbside "I'm here" on the home card of an active curbside order. */
@RunWith(RobolectricTestRunner.class)
public class CurbsideCheckInTest {

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.start();
    }

    @Test
    public void imHereOnTheHomeCardChecksTheOrderInAndShowsTheArrivedCard() throws Exception {
        ChilisMainActivity main = CurbsideSteps.openAppAtUptown(CurbsideSteps.locationService()).get();
        CurbsideSteps.logIn(main, "2145550100", "Grill2026");

        // The tap happens after log-in because the curbside card belongs to the logged-in member's
        // order.
        CurbsideSteps.tapImHere(main);

        CurbsideSteps.reloadedAsArrived();
        assertTrue(Waits.until(() -> CurbsideSteps.position(main, CurbsideRatingCardModel.VIEW_TYPE) >= 0));
        assertNotNull(CurbsideSteps.card(main, CurbsideArrivedCardModel.VIEW_TYPE));
        // A position of -1 means the not-arrived card has been removed from the list, not merely
        // hidden.
        assertEquals(-1, CurbsideSteps.position(main, CurbsideNotArrivedCardModel.VIEW_TYPE));
    }
}
