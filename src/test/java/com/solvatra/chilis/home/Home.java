package com.solvatra.chilis.home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.solvatra.chilis.ChilisApp;
import com.solvatra.chilis.R;
import com.solvatra.chilis.Waits;
import com.solvatra.chilis.features.chilismain.ChilisMainActivity;
import com.solvatra.chilis.features.login.LoginActivity;
import com.solvatra.chilis.features.more.MoreMenuItem;
import com.solvatra.chilis.features.ordernow.OrderNowFragment;
import com.solvatra.chilis.service.DataService;
import com.solvatra.chilis.service.api.account.AccountInteractorImpl;
import com.solvatra.chilis.service.api.curbside.CurbsideInteractorImpl;
import com.solvatra.chilis.service.api.gsapi.GSApiInteractorImpl;
import com.solvatra.chilis.service.api.mcr.MyChilisRewardsInteractorImpl;
import com.solvatra.chilis.service.api.nowait.NoWaitInteractorImpl;
import com.solvatra.chilis.service.api.promo.PromoInteractorImpl;
import com.solvatra.chilis.service.api.restaurant.RestaurantInteractorImpl;
import com.solvatra.chilis.standin.StandInServer;
import com.solvatra.chilis.utilities.BusProvider;
import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import sun.misc.Unsafe;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The main screen as a user sees it, for the home tests: start, log in, find texts and cards. */
final class Home {

    final ChilisMainActivity main;
    private final ActivityController<ChilisMainActivity> app;

    /** Starts the app against the stand-in server, freshly loaded from its data file. */
    Home() throws Exception {
        StandInServer.stop();
        StandInServer.start();
        freshStatics();
        app = Robolectric.buildActivity(ChilisMainActivity.class).setup();
        main = app.get();
    }

    /**
     * Robolectric runs each test's new app in the same class loader, so static fields still hold
     * what earlier tests' apps put there: the bus with their screens subscribed, and the API
     * interactors' Retrofit with that app's account state, and the data service's restaurant.
     * They are set afresh, as in a new process.
     */
    private static void freshStatics() throws Exception {
        Field theUnsafe = Unsafe.class.getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        Unsafe unsafe = (Unsafe) theUnsafe.get(null);
        Field bus = BusProvider.class.getDeclaredField("BUS");
        unsafe.putObject(unsafe.staticFieldBase(bus), unsafe.staticFieldOffset(bus), new Bus(ThreadEnforcer.ANY));
        DataService.getInstance().setCurrentRestaurant(null);
        for (Class<?> interactor : Arrays.asList(AccountInteractorImpl.class, GSApiInteractorImpl.class,
                CurbsideInteractorImpl.class, NoWaitInteractorImpl.class, PromoInteractorImpl.class,
                RestaurantInteractorImpl.class, MyChilisRewardsInteractorImpl.class)) {
            Field retrofit = interactor.getDeclaredField("RETROFIT");
            unsafe.putObject(unsafe.staticFieldBase(retrofit), unsafe.staticFieldOffset(retrofit), ChilisApp.getGsApiRetrofit());
        }
    }

    /** The stand-in server's data, to read what it received or to change what it serves. */
    static JsonObject serverData() throws Exception {
        Field data = StandInServer.class.getDeclaredField("data");
        data.setAccessible(true);
        return (JsonObject) data.get(null);
    }

    /**
     * Logs in on the screen that the dashboard's log-in button opens, the main screen stopped behind
     * it as on a device, and comes back to the main screen with its result.
     */
    Home logIn(String phone, String password) {
        view(R.id.card_home_logged_out_login).performClick();
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        app.pause().stop();
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        LoginActivity login = screen.get();
        ((EditText) login.findViewById(R.id.login_username_field)).setText(phone);
        ((EditText) login.findViewById(R.id.login_password_field)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        assertTrue(Waits.until(login::isFinishing));
        screen.pause().stop().destroy();
        app.restart();
        shadowOf(main).receiveResult(intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        app.resume();
        return this;
    }

    /** Opens the More tab of the bottom bar and returns its list. */
    ListView more() {
        main.findViewById(4).performClick();
        return (ListView) view(R.id.more_list);
    }

    /** Taps the More item with the title, and returns the screen it started. */
    Intent tapMoreItem(String title) {
        ListView list = more();
        for (int i = 0; i < list.getCount(); i++) {
            if (((MoreMenuItem) list.getItemAtPosition(i)).getTitle(main).equals(title)) {
                list.performItemClick(list.getChildAt(i), i, i);
                return shadowOf(main).getNextStartedActivity();
            }
        }
        throw new AssertionError(title);
    }

    /** The dashboard's cards, as the view types of its list, top to bottom. */
    List<Integer> cardTypes() {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) main.findViewById(R.id.card_list_view)).getAdapter();
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            types.add(adapter.getItemViewType(i));
        }
        return types;
    }

    /** The URL that the order tab's web page loaded last. */
    String orderPageUrl() {
        OrderNowFragment order = (OrderNowFragment) main.getSupportFragmentManager().findFragmentByTag(OrderNowFragment.TAG);
        WebView web = order.getWebView();
        assertTrue(Waits.until(() -> shadowOf(web).getLastLoadedUrl() != null));
        return shadowOf(web).getLastLoadedUrl();
    }

    boolean shows(String text) {
        return find(main.getWindow().getDecorView(), text) != null;
    }

    /** Waits for a shown view that has the text, and returns it. */
    View text(String text) {
        assertTrue(text, Waits.until(() -> shows(text)));
        return find(main.getWindow().getDecorView(), text);
    }

    View view(int id) {
        assertTrue(Waits.until(() -> main.findViewById(id) != null && main.findViewById(id).isShown()));
        return main.findViewById(id);
    }

    private static View find(View v, String text) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
