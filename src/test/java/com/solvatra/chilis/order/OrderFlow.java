package com.solvatra.chilis.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvatra.chilis.ChilisApp;
import com.solvatra.chilis.R;
import com.solvatra.chilis.Waits;
import com.solvatra.chilis.features.chilismain.ChilisMainActivity;
import com.solvatra.chilis.features.login.LoginActivity;
import com.solvatra.chilis.features.order.OrderTypeSelectionActivity;
import com.solvatra.chilis.features.pickuptimes.PickupDeliverySelectionActivity;
import com.solvatra.chilis.service.DataService;
import com.solvatra.chilis.service.LocationUpdateService;
import com.solvatra.chilis.states.RestaurantState;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Collections;

/** The app from its launcher, and the screens a user opens from it, one at a time as on a device. */
final class OrderFlow {

    final ActivityController<ChilisMainActivity> controller;
    final ChilisMainActivity main;

    private OrderFlow(ActivityController<ChilisMainActivity> controller) {
        this.controller = controller;
        this.main = controller.get();
    }

    /** A fresh start of the app, with no location permission. */
    static OrderFlow start() {
        DataService.getInstance().setCurrentRestaurant(null);
        DataService.getInstance().setOrderNowState(null);
        OrderFlow app = new OrderFlow(Robolectric.buildActivity(ChilisMainActivity.class).setup());
        shadowOf(Looper.getMainLooper()).idle();
        return app;
    }

    /**
     * A fresh start with location allowed: the system binds the app's location service, and the
     * device's location provider hands it one fix through the callback the service registered.
     */
    static OrderFlow start(double latitude, double longitude) {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationUpdateService service = Robolectric.buildService(LocationUpdateService.class).create().get();
        Intent bind = new Intent(application, LocationUpdateService.class);
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(application, LocationUpdateService.class), service.onBind(bind));
        OrderFlow app = start();
        Location fix = new Location("fused");
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        try {
            Field callback = LocationUpdateService.class.getDeclaredField("mLocationCallback");
            callback.setAccessible(true);
            ((LocationCallback) callback.get(service)).onLocationResult(LocationResult.create(Collections.singletonList(fix)));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return app;
    }

    static String restaurantId() {
        return ChilisApp.getAppInjector().get(RestaurantState.class).getRestaurantId();
    }

    /** The screen the main screen just started, shown over it. */
    <T extends Activity> ActivityController<T> open(Class<T> type) {
        return open(main, type);
    }

    /** The screen that the given one just started, shown over it. */
    <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        if (from == main) {
            controller.pause();
        }
        ActivityController<T> opened = Robolectric.buildActivity(type, next).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return opened;
    }

    /** Closes a screen opened from the main screen and hands its result back, as the system does. */
    void back(ActivityController<? extends Activity> screen, int resultCode, Intent data) {
        Intent started = screen.get().getIntent();
        screen.pause().stop().destroy();
        shadowOf(main).receiveResult(started, resultCode, data);
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in from the home card, as the user does. */
    void logIn(String phone, String password) {
        assertTrue(Waits.until(() -> main.findViewById(R.id.card_home_logged_out_login) != null));
        main.findViewById(R.id.card_home_logged_out_login).performClick();
        ActivityController<LoginActivity> login = open(LoginActivity.class);
        ((TextView) login.get().findViewById(R.id.login_username_field)).setText(phone);
        ((TextView) login.get().findViewById(R.id.login_password_field)).setText(password);
        login.get().findViewById(R.id.login_btn).performClick();
        assertTrue(Waits.until(login.get()::isFinishing));
        back(login, Activity.RESULT_OK, null);
    }

    /** Hands a finished screen's result to the screen that started it. */
    static void returnResult(ActivityController<? extends Activity> from, ActivityController<? extends Activity> to) {
        shadowOf(to.get()).receiveResult(from.get().getIntent(), shadowOf(from.get()).getResultCode(), shadowOf(from.get()).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The start-order screen, opened from the selected restaurant's home card. */
    static ActivityController<OrderTypeSelectionActivity> startOrder(OrderFlow app) {
        assertTrue(Waits.until(() -> app.main.findViewById(R.id.card_home_restaurant_selected_menu) != null));
        app.main.findViewById(R.id.card_home_restaurant_selected_menu).performClick();
        return app.open(OrderTypeSelectionActivity.class);
    }

    /** Carry-out, then curbside at the restaurant, which the user confirms: its pickup times are fetched. */
    static ActivityController<OrderTypeSelectionActivity> curbsideConfirmed(OrderFlow app) {
        ActivityController<OrderTypeSelectionActivity> order = startOrder(app);
        Activity screen = order.get();
        screen.findViewById(R.id.carryout_layout).performClick();
        screen.findViewById(R.id.curbside_layout).performClick();
        View confirmation = screen.findViewById(R.id.location_confirmation_layout);
        assertEquals(View.VISIBLE, confirmation.getVisibility());
        confirmation.findViewById(R.id.confirm_btn).performClick();
        assertTrue(Waits.until(() -> shadowOf(screen).peekNextStartedActivity() != null));
        return order;
    }

    /** The time screen of a curbside order, with tomorrow's third time chosen. */
    static ActivityController<PickupDeliverySelectionActivity> curbsideTimeChosen(OrderFlow app,
            ActivityController<OrderTypeSelectionActivity> order) {
        ActivityController<PickupDeliverySelectionActivity> times = app.open(order.get(), PickupDeliverySelectionActivity.class);
        Spinner dates = times.get().findViewById(R.id.date_chilis_spinner);
        Spinner hours = times.get().findViewById(R.id.time_spinner);
        choose(dates, 1);
        choose(hours, 2);
        return times;
    }

    /** The user picks an entry of a drop-down list. */
    static void choose(Spinner spinner, int position) {
        spinner.setSelection(position);
        spinner.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        spinner.layout(0, 0, 1080, 200);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row view at a position of a list, laid out. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }
}
