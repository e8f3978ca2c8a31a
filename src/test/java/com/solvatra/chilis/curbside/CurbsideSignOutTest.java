/*
 * Checks that signing out drops the curbside order with the session. One account with a placed
 * order logs in, signs out from the More list, and a second account logs in. The favorites card
 * marks the second account's dashboard as loaded, and only then is the not-arrived card required
 * to be absent.
 */
package com.solvatra.chilis.curbside;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.solvatra.chilis.R;
import com.solvatra.chilis.Waits;
import com.solvatra.chilis.features.chilismain.ChilisMainActivity;
import com.solvatra.chilis.features.home.widgets.curbside_not_arrived.CurbsideNotArrivedCardModel;
import com.solvatra.chilis.features.home.widgets.favorites.FavoritesCardModel;
import com.solvatra.chilis.features.more.MoreMenuItem;
import com.solvatra.chilis.standin.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Signing out from the More menu drops the member's curbside order with the rest of the session. */
@RunWith(RobolectricTestRunner.class)
public class CurbsideSignOutTest {

    /**
     * Runs once before the test, so both logins reach a running StandInServer.
     */
    @BeforeClass
    public static void server() throws Exception {
        StandInServer.start();
    }

    @Test
    public void theNextMemberToLogInDoesNotSeeTheLastMembersCurbsideOrder() throws Exception {
        ChilisMainActivity main = CurbsideSteps.openAppAtUptown(CurbsideSteps.locationService()).get();
        CurbsideSteps.logIn(main, "2145550100", "Grill2026");
        // The first account's order must be on the dashboard before sign-out, or the absence
        // checked at the end would prove nothing.
        assertNotNull(CurbsideSteps.card(main, CurbsideNotArrivedCardModel.VIEW_TYPE));

        main.findViewById(4).performClick();
        ListView more = main.findViewById(R.id.more_list);
        for (int i = 0; i < more.getCount(); i++) {
            // Items are matched by their id, not their position, so the sign-out is found wherever
            // it sits in the list; every item with the SignOut id is clicked.
            if (((MoreMenuItem) more.getItemAtPosition(i)).getId() == MoreMenuItem.LoggedInID.SignOut) {
                more.performItemClick(null, i, i);
            }
        }
        // Back on the home tab, the guest's log-in card is there again.
        main.findViewById(1).performClick();
        // logIn waits for the logged-out card's login button, so it also confirms the sign-out
        // took effect.
        CurbsideSteps.logIn(main, "9725550200", "Queso2026");

        // Waiting for the favorites card first keeps the next check from passing on a dashboard
        // that has not reloaded yet, where the curbside card would be absent anyway.
        assertTrue(Waits.until(() -> CurbsideSteps.position(main, FavoritesCardModel.VIEW_TYPE) >= 0));
        assertTrue(CurbsideSteps.position(main, CurbsideNotArrivedCardModel.VIEW_TYPE) < 0);
    }
}
