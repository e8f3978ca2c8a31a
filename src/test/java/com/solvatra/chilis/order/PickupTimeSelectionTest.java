/*
 * Checks the pickup-time screen reached through a curbside order. One test checks that a chosen
 * day and time produce the order URL handed back to the caller. The other checks that a restaurant
 * whose preparation time outruns its listed days shows empty spinners. That second test edits the
 * restaurant record in StandInData in place and restores it in finally, because later tests read
 * the same data.
 */
package com.solvatra.chilis.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.widget.Spinner;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solvatra.chilis.R;
import com.solvatra.chilis.account.StandInData;
import com.solvatra.chilis.features.pickuptimes.PickupDeliverySelectionActivity;
import com.solvatra.chilis.standin.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class PickupTimeSelectionTest {

    /**
     * Runs once before the class's tests.
     */
    @BeforeClass
    public static void server() throws Exception {
        StandInServer.start();
    }

    @Test
    public void theChosenPickupDateAndTimeGiveTheOrderAddress() {
        OrderFlow app = OrderFlow.start(32.7990, -96.8010);
        // curbsideTimeChosen selects date index 1 and time index 2 before anything is checked.
        ActivityController<PickupDeliverySelectionActivity> times = OrderFlow.curbsideTimeChosen(app, OrderFlow.curbsideConfirmed(app));
        Spinner dates = times.get().findViewById(R.id.date_chilis_spinner);
        assertEquals("Today", dates.getAdapter().getItem(0));
        assertEquals("Tomorrow", dates.getAdapter().getItem(1));
        // Time index 2 of tomorrow's list reads 12:45 AM.
        assertEquals("12:45 AM", ((Spinner) times.get().findViewById(R.id.time_spinner)).getSelectedItem());

        times.get().findViewById(R.id.continue_btn).performClick();

        // Continue finishes the screen with RESULT_OK and puts the order address in the "url"
        // extra.
        assertTrue(times.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(times.get()).getResultCode());
        Uri order = Uri.parse(shadowOf(times.get()).getResultIntent().getStringExtra("url"));
        // Tomorrow is computed on the device clock when the test runs, so the expected day follows
        // the day of the run.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(tomorrow.getTime());
        assertEquals("www.orders.example", order.getHost());
        assertEquals("101", order.getQueryParameter("rid"));
        assertEquals("curbside", order.getQueryParameter("om"));
        assertEquals(day, order.getQueryParameter("selectedDay"));
        // selectedTime joins the yyyyMMdd day and the shown time with a space, while
        // displayDayTime joins the two spinner labels with " - ".
        assertEquals(day + " 12:45 AM", order.getQueryParameter("selectedTime"));
        assertEquals("Tomorrow - 12:45 AM", order.getQueryParameter("displayDayTime"));
    }

    @Test
    public void aRestaurantWithNoPickupTimesLeftShowsTheTimeScreenEmpty() {
        // Restaurant 101, the one the user stands at.
        JsonObject restaurant = StandInData.get().getAsJsonArray("restaurants").get(0).getAsJsonObject();
        // The old value is kept so that finally can put it back even when an assertion fails.
        JsonElement prepMinutes = restaurant.get("prepMinutes");
        // Orders take longer to prepare than the days the restaurant lists times for.
        restaurant.addProperty("prepMinutes", 5 * 24 * 60);
        try {
            OrderFlow app = OrderFlow.start(32.7990, -96.8010);
            ActivityController<PickupDeliverySelectionActivity> times =
                    app.open(OrderFlow.curbsideConfirmed(app).get(), PickupDeliverySelectionActivity.class);

            assertEquals(0, ((Spinner) times.get().findViewById(R.id.date_chilis_spinner)).getCount());
            assertEquals(0, ((Spinner) times.get().findViewById(R.id.time_spinner)).getCount());
        } finally {
            restaurant.add("prepMinutes", prepMinutes);
        }
    }
}
