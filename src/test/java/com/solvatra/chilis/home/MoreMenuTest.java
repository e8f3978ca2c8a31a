/*
 * Each test taps More items by title through Home.tapMoreItem and checks the intent that the tap
 * started. A guest's five items open web pages, with the URL passed as an extra. A member's list
 * is longer and shrinks back to a guest's after sign-out, and order history still opens after
 * another tab was visited.
 */
package com.solvatra.chilis.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.solvatra.chilis.R;
import com.solvatra.chilis.Waits;
import com.solvatra.chilis.features.web.ChilisWebActivity;
import com.solvatra.chilis.service.DataService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Each item of the More menu opens its target. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2000dp")
public class MoreMenuTest {

    @Test
    public void aGuestsMoreItemsEachOpenTheirPageInTheWebScreen() throws Exception {
        Home home = new Home();
        List<String> pages = new ArrayList<>();
        // tapMoreItem reopens the More tab before each tap. The URL extras are collected in tap
        // order for the comparison below.
        for (int title : new int[] {R.string.more_gift_cards, R.string.more_faqs, R.string.more_terms_conditions,
                R.string.more_privacy_policy, R.string.more_rewards_terms_conditions}) {
            Intent page = home.tapMoreItem(home.main.getString(title));
            assertEquals(ChilisWebActivity.class.getName(), page.getComponent().getClassName());
            pages.add(page.getStringExtra(ChilisWebActivity.ARG_URL));
        }
        // A count of five means the pages above are everything a guest's More list holds.
        assertEquals(5, home.more().getCount());
        assertEquals(Arrays.asList("https://www.restaurant.example/gift-cards",
                "https://www.restaurant.example/frequently-asked-questions",
                "https://www.restaurant.example/terms-of-use", "https://company.example/privacy",
                "https://www.restaurant.example/register/termsandconditions"), pages);

        // Building the web screen from the real intent checks that it takes its title from the
        // item and loads the passed URL. startsWith leaves room for anything appended after that
        // URL.
        ChilisWebActivity web = Robolectric.buildActivity(ChilisWebActivity.class,
                home.tapMoreItem(home.main.getString(R.string.more_gift_cards))).setup().get();
        assertEquals(home.main.getString(R.string.more_gift_cards), web.getTitle().toString());
        WebView webView = web.findViewById(R.id.web_view);
        assertTrue(Waits.until(() -> shadowOf(webView).getLastLoadedUrl() != null));
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith("https://www.restaurant.example/gift-cards"));
    }

    @Test
    public void aMemberCanOpenAccountDeletionAndSignOutBackToTheGuestMenu() throws Exception {
        Home home = new Home().logIn("9725550200", "Queso2026");
        // Nine items for a member is four more than a guest sees. After sign-out the list must be
        // back to five.
        assertEquals(9, home.more().getCount());

        Intent delete = home.tapMoreItem(home.main.getString(R.string.more_delete_account_title));
        assertEquals("https://www.restaurant.example/account/delete", delete.getStringExtra(ChilisWebActivity.ARG_URL));

        home.tapMoreItem(home.main.getString(R.string.more_sign_out));
        assertFalse(DataService.getInstance().isLoggedIn());
        assertEquals(5, home.more().getCount());
    }

    @Test
    public void orderHistoryOpensAfterTheOrderTabWasLeft() throws Exception {
        Home home = new Home().logIn("9725550200", "Queso2026");
        // Item 2 opens the tab whose page holds the web view, and item 1 leaves it. Order history
        // must still show the member's order afterwards.
        home.main.findViewById(2).performClick();
        home.view(R.id.web_view);
        home.main.findViewById(1).performClick();

        home.tapMoreItem(home.main.getString(R.string.more_order_history));
        home.text("Skillet Queso");
    }
}
