/*
 * Finds restaurants on the search screen in two ways, selects one, and checks the RestaurantState
 * id, the home card and the details sheet. The first test starts with a location fix and waits for
 * the app to pick the nearest restaurant. It then searches by current location, selects row 1,
 * returns to the main screen and opens the details bottom sheet to read the address and drive
 * time. The second test starts without location permission and searches by a typed address.
 */
package com.solvatra.chilis.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvatra.chilis.R;
import com.solvatra.chilis.Waits;
import com.solvatra.chilis.features.restaurant.RestaurantDetailsBottomSheetFragment;
import com.solvatra.chilis.features.restaurant.RestaurantSearchActivity;
import com.solvatra.chilis.standin.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RestaurantSearchTest {

    /**
     * Runs once before the class's tests, and both searches query this server.
     */
    @BeforeClass
    public static void server() throws Exception {
        StandInServer.start();
    }

    @Test
    public void findsRestaurantsByTheDeviceLocationSelectsOneAndShowsItsDetailsAndDriveTime() {
        // The device stands at Uptown (101), which the app then picks as the nearest restaurant.
        OrderFlow app = OrderFlow.start(32.7990, -96.8010);
        // The first wait is for the restaurant id to be set and the second for the
        // selected-restaurant card to be inflated. The card's change button is clicked only after
        // both.
        assertTrue(Waits.until(() -> "101".equals(OrderFlow.restaurantId())));
        assertTrue(Waits.until(() -> app.main.findViewById(R.id.card_home_restaurant_selected_change) != null));

        app.main.findViewById(R.id.card_home_restaurant_selected_change).performClick();
        ActivityController<RestaurantSearchActivity> search = app.open(RestaurantSearchActivity.class);
        search.get().findViewById(R.id.use_current_location_btn).performClick();
        RecyclerView list = search.get().findViewById(R.id.restaurant_list);
        // Results load after the tap, so the list is polled until it holds four rows.
        assertTrue(Waits.until(() -> list.getAdapter().getItemCount() == 4));
        // row() lays the list out at a fixed size so that a holder exists for position 1. An
        // unlaid list binds no rows.
        View oakPark = OrderFlow.row(list, 1);
        assertEquals("Oak Street and Pine Avenue", ((TextView) oakPark.findViewById(R.id.restaurant_name)).getText().toString());
        oakPark.findViewById(R.id.restaurant_select_btn).performClick();

        // Selecting updates RestaurantState at once, before the search screen is closed.
        assertEquals("102", OrderFlow.restaurantId());
        // back() hands the result to the main screen and resumes it, which refreshes the home
        // card.
        app.back(search, Activity.RESULT_OK, null);
        // The card shows the name in upper case with more text after it, hence startsWith.
        assertTrue(Waits.until(() -> String.valueOf(((TextView) app.main.findViewById(R.id.card_home_restaurant_selected_address))
                .getText()).startsWith("OAK STREET AND PINE AVENUE")));

        app.main.findViewById(R.id.card_home_restaurant_selected_details).performClick();
        // The looper is idled so the transaction that shows the sheet runs before the sheet is
        // found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        RestaurantDetailsBottomSheetFragment details = (RestaurantDetailsBottomSheetFragment)
                app.main.getSupportFragmentManager().findFragmentByTag(RestaurantDetailsBottomSheetFragment.TAG);
        // The sheet's views live in its dialog's window, not in the activity's own views.
        View sheet = details.getDialog().findViewById(R.id.restaurant_details_main_container);
        assertEquals("1400 Oak Street, Dallas, TX 75208",
                ((TextView) sheet.findViewById(R.id.address_text).findViewById(R.id.detail_text)).getText().toString());
        TextView driveMinutes = sheet.findViewById(R.id.time_to_restaurant_textview);
        // The drive time is filled in later than the rest of the sheet, so the test waits for
        // non-empty text before comparing.
        assertTrue(Waits.until(() -> driveMinutes.getText().length() > 0));
        assertEquals("7", driveMinutes.getText().toString());
    }

    @Test
    public void findsRestaurantsByAnAddressAndSelectsOne() {
        // Without location permission the card offers find instead of change, and the test waits
        // for that button.
        OrderFlow app = OrderFlow.start();
        assertTrue(Waits.until(() -> app.main.findViewById(R.id.card_home_restaurant_not_selected_find) != null));

        app.main.findViewById(R.id.card_home_restaurant_not_selected_find).performClick();
        ActivityController<RestaurantSearchActivity> search = app.open(RestaurantSearchActivity.class);
        TextView address = search.get().findViewById(R.id.address_text_field);
        address.setText("800 Lake Drive, Richardson, TX");
        // The GO action on the field is what starts the address search.
        address.onEditorAction(EditorInfo.IME_ACTION_GO);
        RecyclerView list = search.get().findViewById(R.id.restaurant_list);
        assertTrue(Waits.until(() -> list.getAdapter().getItemCount() == 4));
        View lakeside = OrderFlow.row(list, 0);
        assertEquals("Lake Drive and Main Street", ((TextView) lakeside.findViewById(R.id.restaurant_name)).getText().toString());
        lakeside.findViewById(R.id.restaurant_select_btn).performClick();

        assertEquals("103", OrderFlow.restaurantId());
        // Selecting also finishes the search screen with RESULT_OK, which is checked here without
        // calling back().
        assertTrue(search.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search.get()).getResultCode());
    }
}
