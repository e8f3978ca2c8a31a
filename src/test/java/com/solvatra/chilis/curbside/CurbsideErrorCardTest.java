/*
 * Checks that an account whose curbside order failed on the server gets the error card on the home
 * dashboard and no card for checking in. The app is opened with a first fix at Uptown and the
 * account logs in through CurbsideSteps. Both cards are then looked up in the dashboard's adapter
 * by view type.
 */
package com.solvatra.chilis.curbside;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.solvatra.chilis.features.chilismain.ChilisMainActivity;
import com.solvatra.chilis.features.home.widgets.curbside_error.CurbsideErrorCardModel;
import com.solvatra.chilis.features.home.widgets.curbside_not_arrived.CurbsideNotArrivedCardModel;
import com.solvatra.chilis.standin.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A curbside order that failed on the server. */
@RunWith(RobolectricTestRunner.class)
public class CurbsideErrorCardTest {

    /**
     * Runs once before any test in the class, so StandInServer is started before the app is built
     * and the account logs in.
     */
    @BeforeClass
    public static void server() throws Exception {
        StandInServer.start();
    }

    @Test
    public void anOrderThatFailedOnTheServerShowsTheErrorCardAndNoCheckIn() throws Exception {
        ChilisMainActivity main = CurbsideSteps.openAppAtUptown(CurbsideSteps.locationService()).get();
        CurbsideSteps.logIn(main, "4695550300", "Fajita2026");

        // card waits for the card and returns null if it never appears, so this fails when the
        // error card never shows.
        assertNotNull(CurbsideSteps.card(main, CurbsideErrorCardModel.VIEW_TYPE));
        // position returns -1 only when no adapter item has this view type, so this asserts the
        // not-arrived card is not in the list at all, not merely off screen.
        assertEquals(-1, CurbsideSteps.position(main, CurbsideNotArrivedCardModel.VIEW_TYPE));
    }
}
