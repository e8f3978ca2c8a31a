package com.solvatra.chilis.curbside;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.solvatra.chilis.ChilisApp;
import com.solvatra.chilis.R;
import com.solvatra.chilis.Waits;
import com.solvatra.chilis.features.chilismain.ChilisMainActivity;
import com.solvatra.chilis.features.home.widgets.curbside_not_arrived.CurbsideNotArrivedCardModel;
import com.solvatra.chilis.features.login.LoginActivity;
import com.solvatra.chilis.service.LocationUpdateService;
import com.solvatra.chilis.states.AccountState;
import com.solvatra.chilis.states.CurbsideState;
import com.solvatra.chilis.states.RestaurantState;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;

/** What the user and the device do in the curbside tests. */
final class CurbsideSteps {

    /** A spot in the car park of Uptown (101), where order 9001 is picked up. */
    static final double AT_UPTOWN_LAT = 32.7991;
    static final double AT_UPTOWN_LNG = -96.8011;

    private CurbsideSteps() {
    }

    /**
     * Location allowed, and the location service that the app binds is the real one, as the system
     * would hand it over.
     */
    static LocationUpdateService locationService() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationUpdateService service = Robolectric.buildService(LocationUpdateService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, LocationUpdateService.class),
                service.onBind(new Intent(app, LocationUpdateService.class)));
        return service;
    }

    /** A fix handed to the service's location callback, the way fused location hands it. */
    static void deliverLocation(LocationUpdateService service, double latitude, double longitude) throws Exception {
        Location location = new Location("fused");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        Field callback = LocationUpdateService.class.getDeclaredField("mLocationCallback");
        callback.setAccessible(true);
        ((LocationCallback) callback.get(service)).onLocationResult(LocationResult.create(Collections.singletonList(location)));
    }

    /** The app opened with a first fix at Uptown, which it takes as its restaurant. */
    static ActivityController<ChilisMainActivity> openAppAtUptown(LocationUpdateService service) throws Exception {
        ActivityController<ChilisMainActivity> main = Robolectric.buildActivity(ChilisMainActivity.class).setup();
        deliverLocation(service, AT_UPTOWN_LAT, AT_UPTOWN_LNG);
        assertTrue(Waits.until(() -> ChilisApp.getAppInjector().get(RestaurantState.class).isActive()));
        return main;
    }

    /** Logs in from the dashboard's logged-out card; the dashboard then reloads for the account. */
    static void logIn(ChilisMainActivity main, String phone, String password) {
        RecyclerView cards = main.findViewById(R.id.card_list_view);
        assertTrue(Waits.until(() -> cards.findViewById(R.id.card_home_logged_out_login) != null));
        cards.findViewById(R.id.card_home_logged_out_login).performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        ((EditText) login.findViewById(R.id.login_username_field)).setText(phone);
        ((EditText) login.findViewById(R.id.login_password_field)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        assertTrue(Waits.until(ChilisApp.getAppInjector().get(AccountState.class)::isActive));
    }

    /** Taps "I'm here" on the home card of the account's placed curbside order. */
    static void tapImHere(ChilisMainActivity main) {
        View card = card(main, CurbsideNotArrivedCardModel.VIEW_TYPE);
        assertNotNull(card);
        card.findViewById(R.id.card_home_curbside_here_btn).performClick();
    }

    /** Waits until the dashboard has reloaded the order as the server now records it: arrived. */
    static void reloadedAsArrived() {
        CurbsideState curbside = ChilisApp.getAppInjector().get(CurbsideState.class);
        assertTrue(Waits.until(() -> curbside.getCurbsideOrder() != null
                && "ARRIVED".equals(curbside.getCurbsideOrder().getArrivalStatus())));
        // The dashboard rebuilds its cards 250 ms after the last state change.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The position of the dashboard card of this view type, or -1. */
    static int position(ChilisMainActivity main, int viewType) {
        RecyclerView.Adapter<?> cards = ((RecyclerView) main.findViewById(R.id.card_list_view)).getAdapter();
        for (int i = 0; i < cards.getItemCount(); i++) {
            if (cards.getItemViewType(i) == viewType) {
                return i;
            }
        }
        return -1;
    }

    /** The dashboard card of this view type once it is shown (scrolled to), or null. */
    static View card(ChilisMainActivity main, int viewType) {
        RecyclerView cards = main.findViewById(R.id.card_list_view);
        View[] found = new View[1];
        Waits.until(() -> {
            int i = position(main, viewType);
            if (i >= 0) {
                cards.scrollToPosition(i);
                cards.layout(0, 0, cards.getWidth(), cards.getHeight());
                RecyclerView.ViewHolder holder = cards.findViewHolderForAdapterPosition(i);
                found[0] = holder == null ? null : holder.itemView;
            }
            return found[0] != null;
        });
        return found[0];
    }
}
