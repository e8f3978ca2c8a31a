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
import com.solvatra.chilis.ChilisApp;
import com.solvatra.chilis.R;
import com.solvatra.chilis.Waits;
import com.solvatra.chilis.states.CurbsideState;
import com.solvatra.chilis.states.RestaurantState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
        Home home = new Home().logIn("2145550100", "Grill2026");
        // The order's card is built 250 ms after the order arrives, and its restaurant is asked for
        // then: the clock stands still until the stand-in server answers, as a server answers in time.
        assertTrue(Waits.until(ChilisApp.getAppInjector().get(CurbsideState.class)::isActive));
        RestaurantState restaurant = ChilisApp.getAppInjector().get(RestaurantState.class);
        for (int i = 0; i < 500 && !restaurant.isActive(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        home.view(R.id.card_home_curbside_here_btn);
        home.text("CEDAR LANE AND ELM STREET - 2500 Cedar Lane, Dallas, TX 75201");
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
