/*
 * Checks LocationUpdateService on its own. The first test checks that a location fix reaches
 * UserLocationState and a local broadcast. It also checks that the service goes foreground once it
 * is unbound while a curbside order is active. The service is created by Robolectric and
 * registered for binding, so the main activity binds this same instance, and CurbsideSteps pushes
 * fixes into its callback. The second test checks the notification setting that the foreground
 * notification needs.
 */
package com.solvatra.chilis.curbside;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.solvatra.chilis.ChilisApp;
import com.solvatra.chilis.Waits;
import com.solvatra.chilis.features.chilismain.ChilisMainActivity;
import com.solvatra.chilis.service.LocationUpdateService;
import com.solvatra.chilis.standin.StandInServer;
import com.solvatra.chilis.states.CurbsideState;
import com.solvatra.chilis.states.UserLocationState;
import com.solvatra.chilis.utilities.LocalNotificationService;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The location updates service behind curbside check-in. */
@RunWith(RobolectricTestRunner.class)
public class LocationUpdateServiceTest {

    /**
     * Runs once before the tests, so opening the app and logging in reach a running StandInServer.
     */
    @BeforeClass
    public static void server() throws Exception {
        StandInServer.start();
    }

    @Test
    public void theServiceHandsOnItsFixesAndGoesForegroundWhileACurbsideOrderIsActive() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<Location> broadcast = new ArrayList<>();
        // Registered before the service is built and the app opened, so the broadcast for the very
        // first fix is caught; each received location extra is appended in order.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcast.add(intent.getParcelableExtra(LocationUpdateService.EXTRA_LOCATION));
            }
        }, new IntentFilter(LocationUpdateService.ACTION_BROADCAST));
        LocationUpdateService service = CurbsideSteps.locationService();

        ActivityController<ChilisMainActivity> main = CurbsideSteps.openAppAtUptown(service);
        // The next service start recorded after opening the app must be LocationUpdateService.
        assertEquals(LocationUpdateService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        Location fix = ChilisApp.getAppInjector().get(UserLocationState.class).getLocation();
        // A delta of 0 is used because the fix is expected to carry exactly the latitude that was
        // handed in.
        assertEquals(CurbsideSteps.AT_UPTOWN_LAT, fix.getLatitude(), 0);
        // Exactly one broadcast for the one fix from openAppAtUptown, and it must equal the
        // Location held in UserLocationState.
        assertEquals(1, broadcast.size());
        assertEquals(fix, broadcast.get(0));

        CurbsideSteps.logIn(main.get(), "2145550100", "Grill2026");
        // An active CurbsideState, reached by logging in an account with a placed order, is the
        // condition under which the service is expected to go foreground.
        assertTrue(Waits.until(ChilisApp.getAppInjector().get(CurbsideState.class)::isActive));
        // The user leaves the app: its last client unbinds, and the system tells the service.
        main.pause().stop();
        service.onUnbind(new Intent(app, LocationUpdateService.class));

        // getLastForegroundNotification stays null unless the service called startForeground, so
        // this shows the service went foreground on unbind.
        assertNotNull(shadowOf(service).getLastForegroundNotification());
    }

    @Test
    public void itsNotificationChannelIsNotBlocked() {
        // The service is built first so the check runs after its onCreate.
        CurbsideSteps.locationService();
        // A blocked channel hides the foreground notification with its stop and open actions.
        assertTrue(LocalNotificationService.areNotificationsEnabled());
    }
}
