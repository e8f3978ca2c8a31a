/*
 * Launches ChilisMainActivity under Robolectric with StandInServer running. It checks that the app
 * object is a ChilisApp and that a HomeDashboardFragment sits in the fragment container. It then
 * checks that the card list becomes visible and holds at least one item.
 */
package com.solvatra.chilis;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.solvatra.chilis.features.chilismain.ChilisMainActivity;
import com.solvatra.chilis.features.home.dashboard.HomeDashboardFragment;
import com.solvatra.chilis.standin.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @BeforeClass
    public static void server() throws Exception {
        // @BeforeClass starts it once, before any test in the class.
        StandInServer.start();
    }

    @Test
    public void opensOnTheTabbedMainScreenWithTheHomeDashboard() {
        ChilisMainActivity activity = Robolectric.buildActivity(ChilisMainActivity.class).setup().get();
        // Idling runs the tasks posted to the main looper, so fragment transactions queued during
        // setup take effect before the lookup.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.getApplication() instanceof ChilisApp);
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(shown instanceof HomeDashboardFragment);
        RecyclerView cards = shown.requireView().findViewById(R.id.card_list_view);
        // Visibility can change after setup returns, so this polls and fails the test if the list
        // never shows.
        assertTrue(Waits.until(() -> cards.getVisibility() == View.VISIBLE));
        assertTrue(cards.getAdapter().getItemCount() > 0);
    }
}
