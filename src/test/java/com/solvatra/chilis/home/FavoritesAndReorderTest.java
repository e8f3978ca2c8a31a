/*
 * Each test logs a member in through Home and drives either the dashboard's favorites card or the
 * order history from the More menu. The checks read the server's answers on screen, or the URL
 * that the order tab's web page loaded after an add-to-cart or reorder tap. The last test changes
 * the server's data partway through with Home.serverData().
 */
package com.solvatra.chilis.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;

import com.google.gson.JsonObject;
import com.solvatra.chilis.ChilisApp;
import com.solvatra.chilis.R;
import com.solvatra.chilis.Waits;
import com.solvatra.chilis.event.HomePageRefreshEvent;
import com.solvatra.chilis.features.home.dashboard.HomeDashboardRefreshFlag;
import com.solvatra.chilis.features.reorder.ReorderFragment;
import com.solvatra.chilis.states.RecentOrderState;
import com.solvatra.chilis.utilities.BusProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.EnumSet;

/** A member's favorites and recent orders from the server, and ordering them again. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class FavoritesAndReorderTest {

    @Test
    public void choosingAFavoriteAndAddingItToTheCartOpensTheMenuWithThatFavorite() throws Exception {
        Home home = new Home().logIn("9725550200", "Queso2026");
        // Card type 55 showing while the house favorite is gone means the member's own favorites
        // have replaced the guest's. Waiting for both keeps the test from clicking a card that
        // still belongs to the guest.
        assertTrue(Waits.until(() -> home.cardTypes().contains(55) && !home.shows("Baby Back Ribs")));
        View favorite = home.text("Skillet Queso");
        // The text found is nested inside the favorite card. Climbing parents until the card's id
        // is reached gives the view whose click selects that favorite.
        while (favorite.getId() != R.id.card_favorite) {
            favorite = (View) favorite.getParent();
        }
        favorite.performClick();
        // With a favorite chosen, this button reads add-to-cart, as the next test checks. Tapping
        // it makes the order tab load a menu page filtered to that favorite.
        home.view(R.id.card_favorite_addToCart).performClick();

        String url = home.orderPageUrl();
        assertTrue(url, url.startsWith("https://www.diner.example/menu?favorites=H6001&favoriteType=My%20Favorites"));
    }

    @Test
    public void favoritesFetchedAgainShowNothingChosenAndNothingToAdd() throws Exception {
        Home home = new Home().logIn("9725550200", "Queso2026");
        assertTrue(Waits.until(() -> home.cardTypes().contains(55) && !home.shows("Baby Back Ribs")));
        home.text("Skillet Queso");
        home.view(R.id.card_favorite).performClick();
        assertEquals(home.main.getString(R.string.card_home_favorites_action_addtocart),
                ((Button) home.view(R.id.card_favorite_addToCart)).getText().toString());

        // A refresh event carrying only the FAVORITE flag makes the dashboard fetch favorites
        // again. The test expects the earlier choice to be dropped, so the button goes back to its
        // select-items label.
        BusProvider.post(new HomePageRefreshEvent(true, EnumSet.of(HomeDashboardRefreshFlag.FAVORITE)));

        String selectItems = home.main.getString(R.string.card_home_favorites_action_selectitems);
        assertTrue(Waits.until(() -> selectItems.contentEquals(((Button) home.main.findViewById(R.id.card_favorite_addToCart)).getText())));
    }

    @Test
    public void orderHistoryShowsTheRecentOrdersAndReorderOpensTheReorderPage() throws Exception {
        Home home = new Home().logIn("9725550200", "Queso2026");
        home.tapMoreItem(home.main.getString(R.string.more_order_history));

        assertTrue(Waits.until(() -> home.main.getSupportFragmentManager().findFragmentByTag(ReorderFragment.TAG) != null));
        home.text("Skillet Queso");
        home.view(R.id.card_order_reorder).performClick();

        String url = home.orderPageUrl();
        assertTrue(url, url.startsWith("https://www.diner.example/order/reorder/9725550200/EG-8003?rid="));
    }

    @Test
    public void orderHistoryFetchesTheOrdersItselfAndShowsOnePlacedSinceTheDashboardLoaded() throws Exception {
        Home home = new Home().logIn("9725550200", "Queso2026");
        // An active recent-order state means the dashboard has already fetched the orders. The
        // order added below is therefore new to the server after that fetch.
        assertTrue(Waits.until(ChilisApp.getAppInjector().get(RecentOrderState.class)::isActive));
        // A carry-out like order 8003, placed on the web after the dashboard fetched the orders.
        JsonObject placed = Home.serverData().getAsJsonArray("orders").get(4).getAsJsonObject().deepCopy();
        // The new id and placedMinutes set the copy apart from order 8003. The renamed product
        // gives it a text that no other order shows.
        placed.addProperty("id", "8004");
        placed.addProperty("placedMinutes", -5);
        placed.getAsJsonArray("products").get(0).getAsJsonObject().addProperty("name", "Chicken Crispers");
        Home.serverData().getAsJsonArray("orders").add(placed);

        home.tapMoreItem(home.main.getString(R.string.more_order_history));
        // Finding the renamed product shows that the order history asked the server again instead
        // of reusing the dashboard's list.
        home.text("Chicken Crispers");
    }
}
