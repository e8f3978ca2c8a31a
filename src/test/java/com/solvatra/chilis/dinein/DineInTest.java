/*
 * Drives dine-in end to end on the main activity. An order confirmed in the order web view opens
 * the instructions fragment, a geofence entry moves the steps on, and a beacon seen inside brings
 * the table-number screen. A typed table number or a scanned QR code then seats the order, and
 * payment opens in a web fragment. Each test begins with a restarted StandInServer, a cleared
 * beacon scanner and a new main activity bound to a locally built LocationUpdateService. Play
 * services, the camera and the BLE radio are absent, so the test hands the geofence transition,
 * scan results and QR result straight to the app's receivers and callbacks.
 */
package com.solvatra.chilis.dinein;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.solvatra.chilis.ChilisApp;
import com.solvatra.chilis.R;
import com.solvatra.chilis.Waits;
import com.solvatra.chilis.features.chilismain.ChilisMainActivity;
import com.solvatra.chilis.features.dinein.state.DineInGeofenceState;
import com.solvatra.chilis.features.dinein.ui.DineInInstructionsFragment;
import com.solvatra.chilis.features.dinein.ui.DineInMapHelper;
import com.solvatra.chilis.features.dinein.ui.DineInNoWaitJoinLineActivity;
import com.solvatra.chilis.features.dinein.ui.DineInQrScannerFragment;
import com.solvatra.chilis.features.dinein.ui.DineInTableNumberEntryFragment;
import com.solvatra.chilis.features.dinein.ui.DineInWebFragment;
import com.solvatra.chilis.features.ordernow.OrderNowFragment;
import com.solvatra.chilis.service.LocationUpdateService;
import com.solvatra.chilis.service.beacon.BeaconScannerService;
import com.solvatra.chilis.service.curbside.GeofenceBroadcastReceiver;
import com.solvatra.chilis.service.curbside.GeofenceJobIntentService;
import com.solvatra.chilis.standin.StandInServer;
import com.solvatra.chilis.states.RestaurantState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

/** Dine-in, from the order web view's confirmation of a dine-in order. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGifViewUtils.class, instrumentedPackages = "pl.droidsonroids.gif")
public class DineInTest {

    private ActivityController<ChilisMainActivity> app;
    /**
     * Reassigned after app.recreate, since recreation yields a new activity instance.
     */
    private ChilisMainActivity main;
    /**
     * The fragment found in setup; message() and the step list read from its view.
     */
    private DineInInstructionsFragment instructions;
    /**
     * The instance registered for binding, whose private callback locationFix feeds.
     */
    private LocationUpdateService locationService;

    /**
     * Runs before each test, so every test starts on the instructions screen for order 7001 with
     * the top message shown.
     */
    @Before
    public void orderForDineInConfirmedInTheOrderWebView() throws Exception {
        // Stop then start gives each test a fresh server, including after a test that left it
        // stopped.
        StandInServer.stop();
        StandInServer.start();
        // As in a new app process: the scanner singleton would outlive the app between tests.
        BeaconScannerService.instance = null;
        // Location is allowed, also in the background, and the system hands the app its location service.
        Application application = RuntimeEnvironment.getApplication();
        // Background location is granted as well as fine location, unlike
        // CurbsideSteps.locationService, which grants fine and coarse.
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        // The service is created and registered for bindService before the activity is built, so
        // the activity's bind receives this instance.
        locationService = Robolectric.buildService(LocationUpdateService.class).create().get();
        shadowOf(application).setComponentNameAndServiceForBindService(new ComponentName(application, LocationUpdateService.class),
                locationService.onBind(new Intent(application, LocationUpdateService.class)));
        // setup runs the activity through create, start, post-create, resume and visible.
        app = Robolectric.buildActivity(ChilisMainActivity.class).setup();
        main = app.get();
        // The first fix, near Uptown, picks it as the restaurant the order is placed at.
        locationFix(32.7900, -96.8000);
        // Waits.until returns false on timeout, so assertTrue turns a restaurant that never
        // becomes active into a failure here.
        assertTrue(Waits.until(() -> ChilisApp.getAppInjector().get(RestaurantState.class).isActive()));
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(2);
        // Idling the main looper runs the tab switch's pending work, so OrderNowFragment can be
        // found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = ((OrderNowFragment) main.getSupportFragmentManager().findFragmentByTag(OrderNowFragment.TAG)).getWebView();
        // onPageStarted is called on the web view's client directly with a dine-in confirmation
        // URL carrying orderId 7001, the id the geofence and the payment URL use later.
        shadowOf(web).getWebViewClient().onPageStarted(web,
                "https://www.diner.example/order/confirmation/dinein/success?orderId=7001", null);
        assertTrue(Waits.until(() -> fragment(DineInInstructionsFragment.getFragmentTag()) != null));
        instructions = (DineInInstructionsFragment) fragment(DineInInstructionsFragment.getFragmentTag());
        // A shown top message is taken as the sign that the instructions view is ready.
        assertTrue(Waits.until(() -> message().isShown()));
    }

    @After
    public void closeTheApp() {
        // Each test ends with the activity destroyed, before the next test builds its own.
        app.pause().stop().destroy();
    }

    @Test
    public void showsTheStepsAndTheRouteOnTheWayAndJoinsTheLine() throws Exception {
        // Right after confirmation the top message is the first step.
        assertEquals(main.getString(R.string.dineIn_msg_step1), message().getText().toString());
        RecyclerView steps = instructions.requireView().findViewById(R.id.DineinStepsRecyclerView);
        // The steps list has five rows.
        assertEquals(5, steps.getAdapter().getItemCount());
        // A second fix, away from the first, is the one the route is expected to be fetched for;
        // mapHelper is private, so it is read by reflection.
        locationFix(32.7800, -96.7900);
        Field helper = DineInInstructionsFragment.class.getDeclaredField("mapHelper");
        helper.setAccessible(true);
        assertTrue(Waits.until(((DineInMapHelper) helper.get(instructions))::isRouteFetched));

        // The join-line control sits in the first step row, so that row must already be laid out
        // as child 0.
        View joinLine = steps.getChildAt(0).findViewById(R.id.joinLineLayout);
        joinLine.findViewById(R.id.stepJoinLineButton).performClick();
        // The join-line screen is built by hand from the intent the main activity started for a
        // result.
        Intent join = shadowOf(main).getNextStartedActivityForResult().intent;
        DineInNoWaitJoinLineActivity joinActivity = Robolectric.buildActivity(DineInNoWaitJoinLineActivity.class, join).setup().get();
        // Name and phone come from the order's customer.
        assertEquals("(214) 555-0100", ((TextView) joinActivity.findViewById(R.id.phone_field)).getText().toString());
        joinActivity.findViewById(R.id.select_party_size_2).performClick();
        joinActivity.findViewById(R.id.join_line_btn).performClick();

        assertTrue(Waits.until(joinActivity::isFinishing));
        // Success shows in two places: the success layout appears on the instructions view and the
        // join-line control leaves the first step row.
        assertTrue(Waits.until(instructions.requireView().findViewById(R.id.join_the_line_success_layout)::isShown));
        assertTrue(Waits.until(() -> !steps.getChildAt(0).findViewById(R.id.joinLineLayout).isShown()));
    }

    @Test
    public void arrivingAsksForTheTableThenItsNumberSeatsTheOrderAndPaymentOpens() {
        // arriveAtTheRestaurant ends on the table-number screen, so the test types into that
        // fragment's view.
        View entryScreen = arriveAtTheRestaurant();
        EditText table = entryScreen.findViewById(R.id.tableNumberValue);
        // Table 99 gets the not-found error below, and the same field and button are then used
        // again for table 12.
        table.setText("99");
        entryScreen.findViewById(R.id.submitButton).performClick();
        TextView error = entryScreen.findViewById(R.id.tableEntryErrorMsgTextView);
        assertTrue(Waits.until(error::isShown));
        assertEquals("We couldn't find that table. Please check the number and try again.", error.getText().toString());
        table.setText("12");
        entryScreen.findViewById(R.id.submitButton).performClick();

        // The success view is looked up on the whole activity, because the table-number fragment's
        // view is not where it appears.
        assertTrue(Waits.until(() -> main.findViewById(R.id.table_association_success_table_number) != null));
        assertEquals("12", ((TextView) main.findViewById(R.id.table_association_success_table_number)).getText().toString());
        // The order is prepared; payment opens once its activation time (5 minutes) has passed.
        assertTrue(Waits.until(() -> main.getString(R.string.dineIn_msg_step4).equals(message().getText().toString())));
        // Advancing the main looper five minutes runs the tasks posted with delays up to then,
        // which include opening payment.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertTrue(Waits.until(() -> fragment(DineInWebFragment.TAG) != null));
        WebView payment = ((DineInWebFragment) fragment(DineInWebFragment.TAG)).getWebView();
        // The payment URL carries the order id 7001 from the confirmation; only its prefix is
        // checked, since query parameters follow.
        assertTrue(shadowOf(payment).getLastLoadedUrl().startsWith("https://www.restaurant.example/dinein/pay/7001?"));

        // The payment page tells the app it is paid, then goes on to the menu: the dine-in screens close.
        ((DineInWebFragment.DineInOrderJavaScriptInterface) shadowOf(payment).getJavascriptInterface("dineInOrderAppInterface"))
                .postMessage("payment_complete");
        // The payment message comes before the navigation to the menu, the order in which the page
        // sends them.
        shadowOf(payment).getWebViewClient().onPageStarted(payment, "https://www.restaurant.example/menu", null);
        assertTrue(Waits.until(() -> fragment(DineInInstructionsFragment.getFragmentTag()) == null));
        // With the dine-in fragments gone, the container shows OrderNowFragment again.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof OrderNowFragment);
    }

    @Test
    public void aTableNumberSentWhileTheServerIsUnreachableShowsTheErrorAndCanBeSentAgain() {
        View entryScreen = arriveAtTheRestaurant();
        // The server is stopped only after arrival, so the geofence and beacon steps could still
        // reach it; the next test's setup restarts it.
        StandInServer.stop();
        ((EditText) entryScreen.findViewById(R.id.tableNumberValue)).setText("12");
        entryScreen.findViewById(R.id.submitButton).performClick();

        assertTrue(Waits.until(entryScreen.findViewById(R.id.tableEntryErrorMsgTextView)::isShown));
        // The submit button is enabled after the failure, so the same number can be sent again.
        assertTrue(entryScreen.findViewById(R.id.submitButton).isEnabled());
    }

    @Test
    public void scanningTheTablesQrCodeSeatsTheOrder() {
        // Camera permission is granted before arrival, ahead of the scan button being tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        View entryScreen = arriveAtTheRestaurant();
        entryScreen.findViewById(R.id.scanButton).performClick();
        assertTrue(Waits.until(() -> fragment(DineInQrScannerFragment.Companion.getFragmentTag()) != null));
        DineInQrScannerFragment scanner = (DineInQrScannerFragment) fragment(DineInQrScannerFragment.Companion.getFragmentTag());
        // The camera is a stand-in: the scanner hands the code it read to the screen's callback.
        scanner.onScanComplete("https://www.restaurant.example/dinein/table?data=T-07");

        assertTrue(Waits.until(() -> main.findViewById(R.id.table_association_success_table_number) != null));
        // The table shown is the one read from the scanned code, in the app's format: 7.
        assertEquals("7", ((TextView) main.findViewById(R.id.table_association_success_table_number)).getText().toString());
    }

    @Test
    public void turningThePhoneOnTheDineInStepsBringsTheMainScreenBack() {
        // recreate destroys and rebuilds the activity as a configuration change does, so main is
        // fetched again.
        app.recreate();
        main = app.get();
        assertTrue(Waits.until(main.findViewById(R.id.bottom_navigation)::isShown));
    }

    @Test
    public void bluetoothTurnedOnWhileTheOrderPageWasOpenStartsTheBeaconScanBackOnTheSteps() {
        // Bluetooth starts off, so entering the geofence leads to the request to enable it.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        enterTheRestaurantsGeofence();
        // Going inside asks to turn Bluetooth on; the user says no.
        Intent enable = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.getAction());
        // Pause, then result, then resume follows how an activity in front receives a result;
        // RESULT_CANCELED with no data is the user's refusal.
        app.pause();
        shadowOf(main).receiveResult(enable, Activity.RESULT_CANCELED, null);
        app.resume();

        // From the cart the user opens the order page, leaves the app, turns Bluetooth on in the
        // system settings, comes back and goes back to the steps.
        shadowOf(Looper.getMainLooper()).idle();
        // The cart icon is a custom action view, so its view is clicked rather than the menu item.
        shadowOf(main).getOptionsMenu().findItem(R.id.order_now_cart).getActionView().performClick();
        assertTrue(Waits.until(() -> fragment(DineInWebFragment.TAG) != null));
        // Bluetooth is switched on while the activity is stopped; restart and resume then bring it
        // back as a return to the app would.
        app.pause().stop();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        app.restart().resume();
        // Back from the order page returns to the steps, where the beacon scan is expected to
        // start again.
        main.onBackPressed();

        // A registered LE scan callback is the sign that the beacon scan is running.
        assertTrue(Waits.until(() -> !shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks().isEmpty()));
    }

    /**
     * Arrival: the geofence around the restaurant, then its beacon inside. Returns the table
     * number screen that follows.
     */
    private View arriveAtTheRestaurant() {
        // Bluetooth is on, so no enable request holds up the beacon step after the geofence.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        enterTheRestaurantsGeofence();

        // Inside, the scan that this step started sees the restaurant's beacon.
        Set<BluetoothAdapter.LeScanCallback> scans = shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks();
        // The scan must have registered a callback before a result can be handed to it.
        assertTrue(Waits.until(() -> !scans.isEmpty()));
        // The first registered callback gets one advertisement with an rssi of -60; the device
        // argument is null because no BluetoothDevice exists here.
        scans.iterator().next().onLeScan(null, -60, iBeacon("D303743A0AA34243972876D10D1CA0D1"));
        // The table-number fragment appearing shows the advertisement was taken as the
        // restaurant's beacon.
        assertTrue(Waits.until(() -> fragment(DineInTableNumberEntryFragment.Companion.getFragmentTag()) != null));
        return fragment(DineInTableNumberEntryFragment.Companion.getFragmentTag()).requireView();
    }

    /** The geofence around the restaurant reports the entry: the steps move on to going inside. */
    private void enterTheRestaurantsGeofence() {
        Application application = RuntimeEnvironment.getApplication();
        // BLE support is declared on the package manager so the app finds it when it reaches the
        // beacon step.
        shadowOf(application.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        // Play services, missing here, would confirm the geofence that the first step asks for:
        // the test records it as that confirmation does.
        DineInGeofenceState fences = ChilisApp.getAppInjector().get(DineInGeofenceState.class);
        // The fence is built with the order id 7001 and then recorded in DineInGeofenceState; the
        // same fence object is serialized for the entry broadcast.
        Geofence fence = fences.addGeofenceFromLatLng("7001", 32.7990, -96.8010, -1L);
        fences.addGeofence(fence);

        // Play services reports the entry; the job scheduler runs the work it enqueued.
        ArrayList<byte[]> entered = new ArrayList<>();
        // The geofence list extra carries byte arrays, so the fence is cast to SafeParcelable and
        // serialized, one entry per fence.
        entered.add(SafeParcelableSerializer.serializeToBytes((SafeParcelable) fence));
        // The intent carries the transition type, the serialized fence list and a triggering
        // location under Play services' extra keys.
        Intent entry = new Intent(application, GeofenceBroadcastReceiver.class)
                .putExtra("com.google.android.location.intent.extra.transition", Geofence.GEOFENCE_TRANSITION_ENTER)
                .putExtra("com.google.android.location.intent.extra.geofence_list", entered)
                .putExtra("com.google.android.location.intent.extra.triggering_location", new Location("fused"));
        // The broadcast goes to the app's receiver, and onHandleWork then runs the same intent on
        // a newly created GeofenceJobIntentService within this call.
        application.sendBroadcast(entry);
        Robolectric.buildService(GeofenceJobIntentService.class).create().get().onHandleWork(entry);
        // The step 2 message confirms the entry moved the steps on.
        assertTrue(Waits.until(() -> main.getString(R.string.dineIn_msg_step2).equals(message().getText().toString())));
    }

    private Fragment fragment(String tag) {
        // Returns null when no fragment with this tag is in the activity's fragment manager; the
        // Waits.until checks rely on that.
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** A fix handed to the location service's callback, the way fused location hands it. */
    private void locationFix(double latitude, double longitude) throws Exception {
        // Same reflective hand-off as CurbsideSteps.deliverLocation, but against this test's
        // service field.
        Location fix = new Location("fused");
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        Field callback = LocationUpdateService.class.getDeclaredField("mLocationCallback");
        callback.setAccessible(true);
        ((LocationCallback) callback.get(locationService)).onLocationResult(LocationResult.create(Collections.singletonList(fix)));
    }

    private TextView message() {
        return instructions.requireView().findViewById(R.id.dine_in_top_message_text_view);
    }

    /** An iBeacon advertisement: flags, then the iBeacon header, the UUID, major 1, minor 2. */
    private static byte[] iBeacon(String uuid) {
        // 30 bytes: the 9-byte head at 0 to 8, the 16 UUID bytes at 9 to 24, major at 25 to 26 and
        // minor at 27 to 28. Only the low bytes 26 and 28 are set, which gives major 1 and minor
        // 2, and byte 29 stays zero.
        byte[] record = new byte[30];
        byte[] head = {0x02, 0x01, 0x06, 0x1A, (byte) 0xFF, 0x4C, 0x00, 0x02, 0x15};
        System.arraycopy(head, 0, record, 0, head.length);
        for (int i = 0; i < 16; i++) {
            // Each pair of hex characters 2i and 2i+1 becomes byte 9+i; parseInt gives 0 to 255
            // and the cast keeps the low 8 bits, so a pair "FF" gives 255, stored as -1.
            record[9 + i] = (byte) Integer.parseInt(uuid.substring(2 * i, 2 * i + 2), 16);
        }
        record[26] = 1;
        record[28] = 2;
        return record;
    }
}
