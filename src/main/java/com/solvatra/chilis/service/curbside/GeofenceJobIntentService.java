/*
 * Processes queued geofence transition intents in the background. On enter or dwell, it posts the
 * triggering location to the main thread for the card model and passes the triggering geofences to
 * the dine-in handler. It then asks the card model to attempt curbside auto check-in and sends at
 * most one geolocation beacon to the GS API. A static flag limits the beacon to once per entry,
 * and an exit event clears the flag.
 */
package com.solvatra.chilis.service.curbside;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.app.JobIntentService;

import com.solvatra.chilis.ChilisApp;
import com.solvatra.chilis.R;
import com.solvatra.chilis.di.Dependency;
import com.solvatra.chilis.di.login.LoginModule;
import com.solvatra.chilis.di.login.LoginModuleMapper;
import com.solvatra.chilis.features.dinein.service.DineInGeofenceTransitionHandler;
import com.solvatra.chilis.features.home.widgets.curbside_not_arrived.CurbsideNotArrivedCardModel;
import com.solvatra.chilis.features.home.widgets.curbside_not_arrived.CurbsideNotArrivedCardModelImpl;
import com.solvatra.chilis.model.BeaconResponse;
import com.solvatra.chilis.service.api.gsapi.GSApiInteractor;
import com.solvatra.chilis.service.api.gsapi.GeolocationRequestBody;
import com.solvatra.chilis.states.AccountState;
import com.solvatra.chilis.states.RestaurantState;
import com.solvatra.chilis.utilities.Utils;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;
import com.wokdsem.kinject.Kinject;

import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GeofenceJobIntentService extends JobIntentService implements Dependency {

    /**
     * JobIntentService expects the same job id on every enqueue for this service class.
     */
    public static final int JOB_ID = 1000;
    private static final String TAG = GeofenceJobIntentService.class.getCanonicalName();
    /**
     * Shared by all instances in the process: 0 means a beacon may be sent, and 1 means one was
     * attempted since the last exit.
     */
    private static int Geo_Location_Beacon_Flag = 0;
    private AccountState accountState;
    private RestaurantState restaurantState;
    private GSApiInteractor gsApiInteractor;
    public CurbsideNotArrivedCardModel curbsideNotArrivedCardModel = new CurbsideNotArrivedCardModelImpl();


    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, GeofenceJobIntentService.class, JOB_ID, work);
    }

    @Override
    public void injectDependencies() {
        accountState = ChilisApp.getAppInjector().get(AccountState.class);
        restaurantState = ChilisApp.getAppInjector().get(RestaurantState.class);
        // The API interactor comes from a new Kinject graph built from LoginModule on every
        // injection, not from the app injector.
        gsApiInteractor = Kinject.instantiate(LoginModuleMapper.from(new LoginModule())).get(GSApiInteractor.class);
    }

    @Override
    public void onHandleWork(Intent intent) {
        // Re-injected on each work item so that the states and the interactor are set before the
        // beacon code reads them.
        injectDependencies();

        GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);
        // An event that reports an error is dropped without any state change.
        if (geofencingEvent.hasError()) {
            String errorMessage = String.valueOf(geofencingEvent.getErrorCode());
            return;
        }

        int geofenceTransition = geofencingEvent.getGeofenceTransition();
        switch (geofenceTransition) {
            case Geofence.GEOFENCE_TRANSITION_ENTER:
            // Dwell is handled exactly like enter.
            case Geofence.GEOFENCE_TRANSITION_DWELL:
                Location location = geofencingEvent.getTriggeringLocation();
                // Update the user's location on the main thread.
                new Handler(Looper.getMainLooper()).post(() -> updateCurbsideUserLocation(location));

                List<Geofence> triggeringGeofences = geofencingEvent.getTriggeringGeofences();
                String geofenceTransitionDetails = getGeofenceTransitionDetails(
                        geofenceTransition,
                        triggeringGeofences);

                DineInGeofenceTransitionHandler.handleGeofenceTransition(triggeringGeofences);
                // Runs on every enter or dwell event; whether a check-in actually happens is up to
                // the card model.
                curbsideNotArrivedCardModel.curbsideAutoCheckIn();
                try {
                    // The flag is set before the call, so an early return (for example, no saved
                    // token) or a thrown exception still blocks further attempts until an exit
                    // event.
                    if (Geo_Location_Beacon_Flag == 0) {
                        Geo_Location_Beacon_Flag = 1;
                        geofencingBeaconRegistration(getApplicationContext());
                    }
                } catch (Exception e) {
                    String msg = e.getMessage();
                }

                break;
            case Geofence.GEOFENCE_TRANSITION_EXIT:
                // Leaving the area lets the next entry send a beacon again.
                Geo_Location_Beacon_Flag = 0;
                break;
            default:
                break;
        }
    }

    private void geofencingBeaconRegistration(final Context context) {
        // Without a context or a non-empty saved device token, no beacon is sent.
        if (context == null || Utils.getSavedDeviceToken(context).isEmpty() || Utils.getSavedDeviceToken(context) == null) {
            return;
        }
        GeolocationRequestBody geolocationRequestModel = new GeolocationRequestBody();

        // Member name, phone and id are filled in only for an active account whose profile has a
        // member id; otherwise they stay unset.
        if (accountState != null && accountState.isActive()) {
            if (accountState.getAccount().getMcaProfile() != null && accountState.getAccount().getMcaProfile().getMemberId() != null) {
                geolocationRequestModel.setFirstname(accountState.getAccount().getMcaProfile().getFirstName());
                geolocationRequestModel.setLastname(accountState.getAccount().getMcaProfile().getLastName());
                geolocationRequestModel.setPhone(accountState.getAccount().getMcaProfile().getPhone());
                geolocationRequestModel.setMemberID(accountState.getAccount().getMcaProfile().getMemberId());
            }
        }
        if (restaurantState != null && restaurantState.isActive()) {
            // Restaurant id is added only while the restaurant state is active.
            geolocationRequestModel.setRestaurantID(restaurantState.getRestaurantId());
        }
        geolocationRequestModel.setDeviceID(Utils.getSavedDeviceToken(context));
        geolocationRequestModel.setEventType(String.valueOf(2));

        // Current time, formatted with Utils.dateFormatter.
        String todayasISO = Utils.dateFormatter().format(new Date());
        geolocationRequestModel.setTime(todayasISO);
        geolocationRequestModel.setPlatform(getString(R.string.device_platform));

        // The observer ignores the response and any error, so the flag stays 1 whether or not the
        // send succeeds.
        gsApiInteractor.sendGeolocationData(geolocationRequestModel).subscribe(new MaybeObserver<BeaconResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(BeaconResponse response) {
            }

            @Override
            public void onError(Throwable e) {
                String msg = e.getMessage();
            }

            @Override
            public void onComplete() {
            }
        });

    }

    /**
     * Joins the transition name with the triggering ids; an enter event for ids "a" and "b" yields
     * "Entered: a, b".
     */
    private String getGeofenceTransitionDetails(int geofenceTransition, List<Geofence> triggeringGeofences) {

        String geofenceTransitionString = getTransitionString(geofenceTransition);

        // Get the Ids of each geofence that was triggered.
        ArrayList triggeringGeofencesIdsList = new ArrayList();
        for (Geofence geofence : triggeringGeofences) {
            triggeringGeofencesIdsList.add(geofence.getRequestId());
        }
        String triggeringGeofencesIdsString = TextUtils.join(", ", triggeringGeofencesIdsList);

        return geofenceTransitionString + ": " + triggeringGeofencesIdsString;
    }

    private String getTransitionString(int transitionType) {
        // Dwell is not listed here, so it maps to "Unknown".
        switch (transitionType) {
            case Geofence.GEOFENCE_TRANSITION_ENTER:
                return "Entered";
            case Geofence.GEOFENCE_TRANSITION_EXIT:
                return "Exited";
            default:
                return "Unknown";
        }
    }

    /**
     * Called through the main-looper Handler, so the card model's location state is updated on the
     * main thread.
     */
    private void updateCurbsideUserLocation(Location location) {
        curbsideNotArrivedCardModel.updateUserLocationState(location);
    }
}
