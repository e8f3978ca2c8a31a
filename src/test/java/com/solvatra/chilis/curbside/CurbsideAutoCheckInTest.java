/*
 * Simulates a geofence entry for an active curbside order: the test builds the broadcast that Play
 * services would send and delivers it to the app's receiver. After logging in, the test waits for
 * GeofenceState to hold a fence. It then sends the entry broadcast, checks that the receiver
 * queued a job for GeofenceJobIntentService, and runs that job's work by hand. Success shows on
 * the home list as the rating and arrived cards.
 */
package com.solvatra.chilis.curbside;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;

import com.solvatra.chilis.ChilisApp;
import com.solvatra.chilis.Waits;
import com.solvatra.chilis.features.chilismain.ChilisMainActivity;
import com.solvatra.chilis.features.home.widgets.curbside_arrived.CurbsideArrivedCardModel;
import com.solvatra.chilis.features.home.widgets.curbside_rating.CurbsideRatingCardModel;
import com.solvatra.chilis.service.curbside.GeofenceBroadcastReceiver;
import com.solvatra.chilis.service.curbside.GeofenceJobIntentService;
import com.solvatra.chilis.standin.StandInServer;
import com.solvatra.chilis.states.GeofenceState;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.android.gms.location.Geofence;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Set;

/** Curbside auto check-in when the phone enters the restaurant's geofence. */
@RunWith(RobolectricTestRunner.class)
public class CurbsideAutoCheckInTest {

    @BeforeClass
    public static void server() throws Exception {
        StandInServer.start();
    }

    @Test
    public void enteringTheRestaurantsGeofenceChecksTheOrderInByItself() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ChilisMainActivity main = CurbsideSteps.openAppAtUptown(CurbsideSteps.locationService()).get();
        CurbsideSteps.logIn(main, "2145550100", "Grill2026");
        // The fence set is filled asynchronously after log-in, so it is polled until it is no
        // longer empty.
        Set<Geofence> fences = ChilisApp.getAppInjector().get(GeofenceState.class).getGeofences();
        assertTrue(Waits.until(() -> !fences.isEmpty()));
        Geofence fence = fences.iterator().next();
        // The fence's request id is the order number 9001.
        assertEquals("9001", fence.getRequestId());

        // Play services reports the entry with the extras that GeofencingEvent.fromIntent reads.
        ArrayList<byte[]> triggering = new ArrayList<>();
        // The geofence list extra carries each fence as serialized SafeParcelable bytes, the form
        // the triggering-fence extra uses.
        triggering.add(SafeParcelableSerializer.serializeToBytes((SafeParcelable) fence));
        Location there = new Location("fused");
        there.setLatitude(CurbsideSteps.AT_UPTOWN_LAT);
        there.setLongitude(CurbsideSteps.AT_UPTOWN_LNG);
        // The intent is addressed to GeofenceBroadcastReceiver by class, so only that receiver
        // gets it.
        Intent entry = new Intent(app, GeofenceBroadcastReceiver.class)
                .putExtra("com.google.android.location.intent.extra.transition", Geofence.GEOFENCE_TRANSITION_ENTER)
                .putExtra("com.google.android.location.intent.extra.geofence_list", triggering)
                .putExtra("com.google.android.location.intent.extra.triggering_location", there);
        // Robolectric delivers the broadcast on the main looper, so the idle that follows runs the
        // receiver.
        app.sendBroadcast(entry);
        shadowOf(Looper.getMainLooper()).idle();
        // The receiver's only visible effect here is a job pending under
        // GeofenceJobIntentService.JOB_ID. The test checks that the job targets that service
        // class.
        assertEquals(GeofenceJobIntentService.class.getName(),
                shadowOf(app.getSystemService(JobScheduler.class)).getPendingJob(GeofenceJobIntentService.JOB_ID).getService().getClassName());
        // The job scheduler then runs the enqueued work on the job service.
        Robolectric.buildService(GeofenceJobIntentService.class).create().get().onHandleWork(entry);

        CurbsideSteps.reloadedAsArrived();
        // Waiting for the rating card lets the reloaded order state reach the home list before the
        // arrived card is looked up.
        assertTrue(Waits.until(() -> CurbsideSteps.position(main, CurbsideRatingCardModel.VIEW_TYPE) >= 0));
        assertNotNull(CurbsideSteps.card(main, CurbsideArrivedCardModel.VIEW_TYPE));
    }
}
