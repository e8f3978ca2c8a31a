/*
 * Drives the order-type screen from the home card's selected restaurant, through OrderFlow and
 * against StandInServer, and checks what curbside, delivery and search each lead to. Every test
 * starts the app with a location fix at the same coordinates and then opens the order screen.
 * Delivery tests switch to the delivery panel and feed an address back as if the autocomplete
 * screen had returned it. Outcomes are read from views, from the next started intent, and from the
 * DeliveryState, PickupState and RestaurantState objects the app injector holds.
 */
package com.solvatra.chilis.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.solvatra.chilis.ChilisApp;
import com.solvatra.chilis.R;
import com.solvatra.chilis.Waits;
import com.solvatra.chilis.features.order.OrderTypeSelectionActivity;
import com.solvatra.chilis.features.pickuptimes.PickupDeliverySelectionActivity;
import com.solvatra.chilis.features.restaurant.RestaurantSearchActivity;
import com.solvatra.chilis.standin.StandInServer;
import com.solvatra.chilis.states.DeliveryState;
import com.solvatra.chilis.states.PickupState;
import com.google.android.libraries.places.api.model.AddressComponent;
import com.google.android.libraries.places.api.model.AddressComponents;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class OrderTypeSelectionTest {

    /**
     * Runs once before the class's tests, so every test here uses the server started by this call.
     */
    @BeforeClass
    public static void server() throws Exception {
        StandInServer.start();
    }

    @Test
    public void curbsideConfirmsTheRestaurantAndOpensItsPickupTimes() {
        // The fix is what selects a restaurant for the home card, and curbsideConfirmed waits for
        // that card before it taps it.
        OrderFlow app = OrderFlow.start(32.7990, -96.8010);
        // curbsideConfirmed returns only after the screen has queued its next screen, so the
        // intent read below is already there.
        Activity order = OrderFlow.curbsideConfirmed(app).get();

        assertEquals("Example Grill Uptown", ((TextView) order.findViewById(R.id.location_name_textview)).getText().toString());
        // getNextStartedActivity removes the intent from the queue, so a second call would not
        // return it again.
        Intent times = shadowOf(order).getNextStartedActivity();
        assertEquals(PickupDeliverySelectionActivity.class.getName(), times.getComponent().getClassName());
        assertEquals("curbside", times.getStringExtra("type"));
        // The pickup times fetched on confirmation are kept in the injected PickupState, not in
        // the intent, so they are read from there.
        assertFalse(ChilisApp.getAppInjector().get(PickupState.class).getCurbsidePickupTimes().isEmpty());
    }

    @Test
    public void deliveryToAnAddressGetsAnEstimateAndOpensItsTimes() {
        OrderFlow app = OrderFlow.start(32.7990, -96.8010);
        // delivery() also asserts that the delivery panel became visible before any address is
        // given.
        ActivityController<OrderTypeSelectionActivity> order = delivery(app);
        // The address arrives as an autocomplete result, which starts the delivery estimate.
        pickAddress(order.get(), "2600 Cedar Lane", "Dallas", "75201");

        DeliveryState estimate = ChilisApp.getAppInjector().get(DeliveryState.class);
        // The estimate arrives after the result is handled, so the times are polled until they are
        // set, and only then checked for content.
        assertTrue(Waits.until(() -> estimate.getDeliveryTimes() != null));
        assertFalse(estimate.getDeliveryTimes().isEmpty());
        // A deliverable address also makes its restaurant the selected one, and that restaurant is
        // read back from RestaurantState.
        assertEquals("101", OrderFlow.restaurantId());
        // confirm_btn is looked up inside the delivery panel because the curbside confirmation
        // layout has a button with the same id, and an activity-wide lookup could find that one.
        deliveryLayout(order.get()).findViewById(R.id.confirm_btn).performClick();
        Intent times = shadowOf(order.get()).getNextStartedActivity();
        assertEquals(PickupDeliverySelectionActivity.class.getName(), times.getComponent().getClassName());
        assertEquals("delivery", times.getStringExtra("type"));
    }

    @Test
    public void deliveryToAnAddressWhoseRestaurantDoesNotDeliverSaysSo() {
        OrderFlow app = OrderFlow.start(32.7990, -96.8010);
        ActivityController<OrderTypeSelectionActivity> order = delivery(app);
        pickAddress(order.get(), "1500 Oak Street", "Dallas", "75208");

        // The error field belongs to the delivery panel, and it only becomes visible once the
        // address check returns, hence the wait.
        TextView error = deliveryLayout(order.get()).findViewById(R.id.no_restaurat_field);
        assertTrue(Waits.until(() -> error.getVisibility() == View.VISIBLE));
        assertEquals("This restaurant doesn't deliver to that address.", error.getText().toString());
    }

    @Test
    public void anAddressWithNoRestaurantNearItAndAnEmptySearchAreSaidOnTheirScreens() {
        OrderFlow app = OrderFlow.start(32.7990, -96.8010);
        ActivityController<OrderTypeSelectionActivity> order = delivery(app);
        pickAddress(order.get(), "100 Congress Avenue", "Austin", "78701");
        // This message is shown as a snackbar, not in the panel. snackbar() returns null until a
        // snackbar exists, which keeps the wait polling.
        assertTrue(Waits.until(() -> "We could not find a restaurant near that address.".equals(snackbar(order.get()))));

        // Leaving delivery and choosing carry-out shows edit_location, which starts the search
        // screen opened next.
        order.get().findViewById(R.id.back_btn).performClick();
        order.get().findViewById(R.id.carryout_layout).performClick();
        order.get().findViewById(R.id.edit_location).performClick();
        Activity search = app.open(order.get(), RestaurantSearchActivity.class).get();
        ((TextView) search.findViewById(R.id.address_text_field)).onEditorAction(EditorInfo.IME_ACTION_GO);
        assertTrue(Waits.until(() -> search.getString(R.string.error_find_chilis_no_address).equals(snackbar(search))));
    }

    @Test
    public void deliveryToTheCurrentLocationWithNoKnownAddressSaysSo() {
        OrderFlow app = OrderFlow.start(32.7990, -96.8010);
        ActivityController<OrderTypeSelectionActivity> order = delivery(app);
        // With only a coordinate fix and no address for it, the current-location button ends in
        // the no-location snackbar.
        deliveryLayout(order.get()).findViewById(R.id.use_current_location_btn).performClick();
        assertTrue(Waits.until(() -> order.get().getString(R.string.error_find_chilis_no_location).equals(snackbar(order.get()))));
    }

    /**
     * Looks up the Material snackbar text view and returns null when none is shown, so waits keep
     * trying instead of failing on a missing view.
     */
    private static String snackbar(Activity screen) {
        TextView text = screen.findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /**
     * Opens the order screen from the home card and taps delivery. Callers then work inside the
     * panel found by deliveryLayout.
     */
    private static ActivityController<OrderTypeSelectionActivity> delivery(OrderFlow app) {
        ActivityController<OrderTypeSelectionActivity> order = OrderFlow.startOrder(app);
        order.get().findViewById(R.id.delivery_layout).performClick();
        assertEquals(View.VISIBLE, deliveryLayout(order.get()).getVisibility());
        return order;
    }

    /**
     * The delivery panel is taken by position as the container's second child (index 1).
     * Reordering the container's children changes what this returns.
     */
    private static View deliveryLayout(Activity order) {
        return ((ViewGroup) order.findViewById(R.id.container)).getChildAt(1);
    }

    /** The user taps the address field and picks a place in the autocomplete screen. */
    private static void pickAddress(Activity order, String street, String city, String zip) {
        // A tap on the field starts the autocomplete screen rather than taking typed text. Its
        // intent is taken from the queue so the result can be sent back against it.
        deliveryLayout(order).findViewById(R.id.address_text_field).performClick();
        Intent autocomplete = shadowOf(order).getNextStartedActivity();
        assertEquals(Autocomplete.ACTION_AUTOCOMPLETE, autocomplete.getAction());
        // A limit of 2 splits only at the first space, so "1 A B" gives the number "1" and the
        // route "A B".
        String[] number = street.split(" ", 2);
        // The five components mirror what a real place carries, with the state always "TX". The
        // formatted address is built from the same parts.
        Place place = new Place(street, street + ", " + city + ", TX " + zip + ", USA", new AddressComponents(Arrays.asList(
                new AddressComponent(number[0], "street_number"), new AddressComponent(number[1], "route"),
                new AddressComponent(city, "locality"), new AddressComponent("TX", "administrative_area_level_1"),
                new AddressComponent(zip, "postal_code"))), 0, 0);
        // Delivering RESULT_OK with the place in EXTRA_PLACE is what makes the screen look up a
        // restaurant for the address.
        shadowOf(order).receiveResult(autocomplete, Activity.RESULT_OK, new Intent().putExtra(Autocomplete.EXTRA_PLACE, place));
    }
}
