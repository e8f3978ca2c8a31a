package com.solvatra.chilis.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solvatra.chilis.R;
import com.solvatra.chilis.Waits;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/** The home dashboard builds its cards from the app's state and the server, and refreshes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class HomeDashboardTest {

    @Test
    public void aGuestSeesFindARestaurantThenTheCurrentPromotionThenTheHousesFavorites() throws Exception {
        Home home = new Home();
        home.text("Baby Back Ribs");

        // restaurant not selected (priority 0), promo (1), favorites placeholder (8)
        assertEquals(Arrays.asList(20, 80, 56), home.cardTypes());
        List<String> headers = new ArrayList<>();
        for (JsonElement promotion : Home.serverData().getAsJsonArray("promotions")) {
            headers.add(promotion.getAsJsonObject().get("header").getAsString());
        }
        assertTrue(Waits.until(() -> headers.contains(((TextView) home.view(R.id.card_home_promo_header_msg)).getText().toString())));
        assertFalse(home.main.findViewById(R.id.card_home_promo_welcome_msg).isShown());
        assertTrue(home.view(R.id.card_home_logged_out_login).isShown());
    }

    @Test
    public void aMemberSeesTheirOwnFavoritesInPlaceOfTheHousesAndNoLogInButton() throws Exception {
        Home home = new Home().logIn("9725550200", "Queso2026");

        assertTrue(Waits.until(() -> home.cardTypes().equals(Arrays.asList(20, 80, 55)) && !home.shows("Baby Back Ribs")));
        home.text("Skillet Queso");
        assertFalse(home.main.findViewById(R.id.card_home_logged_out_login).isShown());
    }

    @Test
    public void aMemberWithACurbsideOrderAndNoRestaurantChosenSeesTheOrderAndItsRestaurant() throws Exception {
        // The dashboard rebuilds its cards 250 ms after a fetch, and asks for the order's restaurant
        // only once the order is in. The test clock moves on a frame at a time, and only while no
        // io work is out, so each server answer is in before it moves, as a server answers in time.
        // Frames wait for the clock, as each frame asked for would otherwise move it on by itself.
        AtomicInteger busy = new AtomicInteger();
        ExecutorService io = Executors.newCachedThreadPool();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(task -> {
            busy.incrementAndGet();
            io.execute(() -> {
                try {
                    task.run();
                } finally {
                    busy.decrementAndGet();
                }
            });
        }));
        try {
            Home home = new Home().logIn("2145550100", "Grill2026");
            String restaurant = "CEDAR LANE AND ELM STREET - 2500 Cedar Lane, Dallas, TX 75201";
            ShadowLooper main = shadowOf(Looper.getMainLooper());
            ShadowChoreographer.setPaused(true);
            for (int i = 0; i < 5000 && !home.shows(restaurant); i++) {
                main.idle();
                if (busy.get() == 0) {
                    main.idleFor(Duration.ofMillis(16));
                } else {
                    Thread.sleep(2);
                }
            }
            home.view(R.id.card_home_curbside_here_btn);
            home.text(restaurant);
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
            io.shutdown();
        }
    }

    @Test
    public void pullingDownToRefreshFetchesWhatChangedOnTheServer() throws Exception {
        Home home = new Home();
        home.text("Baby Back Ribs");
        JsonObject added = new JsonObject();
        added.addProperty("productHistoryId", "C500");
        added.addProperty("name", "Chicken Crispers");
        Home.serverData().getAsJsonArray("chilisFavorites").add(added);

        SwipeRefreshLayout swipe = (SwipeRefreshLayout) home.view(R.id.home_swipe_refresh_layout);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();

        home.text("Chicken Crispers");
        assertTrue(Waits.until(() -> !swipe.isRefreshing()));
    }
}
