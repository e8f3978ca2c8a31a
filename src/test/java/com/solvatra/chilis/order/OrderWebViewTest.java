/*
 * Follows a logged-in curbside order from time selection into the order web page inside the main
 * screen, then exercises that page's JavaScript bridges and its link handling. The first test
 * passes each finished screen's result down the stack with OrderFlow.returnResult and back, until
 * the main screen shows OrderNowFragment. The WebView shadow records the last URL and headers the
 * fragment loaded. The second test opens the same fragment from the bottom bar and feeds a link
 * through its WebViewClient.
 */
package com.solvatra.chilis.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.solvatra.chilis.R;
import com.solvatra.chilis.features.order.OrderTypeSelectionActivity;
import com.solvatra.chilis.features.ordernow.OrderNowFragment;
import com.solvatra.chilis.features.pickuptimes.PickupDeliverySelectionActivity;
import com.solvatra.chilis.standin.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OrderWebViewTest {

    /**
     * Runs once before the class's tests. The log-ins and order pages below depend on this server.
     */
    @BeforeClass
    public static void server() throws Exception {
        StandInServer.start();
    }

    @Test
    public void loadsTheOrderAddressCountsTheCartAndFindsGooglePayNotReady() {
        OrderFlow app = OrderFlow.start(32.7990, -96.8010);
        app.logIn("2145550100", "Grill2026");
        ActivityController<OrderTypeSelectionActivity> order = OrderFlow.curbsideConfirmed(app);
        ActivityController<PickupDeliverySelectionActivity> times = OrderFlow.curbsideTimeChosen(app, order);
        // Continue finishes the times screen with its result. returnResult hands that result to
        // the order screen, which finishes in turn.
        times.get().findViewById(R.id.continue_btn).performClick();
        OrderFlow.returnResult(times, order);
        assertTrue(order.get().isFinishing());
        // The order screen's own result is then passed to the main screen, which resumes and shows
        // OrderNowFragment.
        app.back(order, shadowOf(order.get()).getResultCode(), shadowOf(order.get()).getResultIntent());

        OrderNowFragment web = (OrderNowFragment) app.main.getSupportFragmentManager().findFragmentByTag(OrderNowFragment.TAG);
        assertNotNull(web);
        ShadowWebView page = shadowOf(web.getWebView());
        // The parameters below come from the curbside choice, the restaurant picked at start and
        // the chosen time.
        Uri loaded = Uri.parse(page.getLastLoadedUrl());
        assertEquals("/menu/", loaded.getPath());
        assertEquals("curbside", loaded.getQueryParameter("om"));
        assertEquals("101", loaded.getQueryParameter("rid"));
        assertEquals("true", loaded.getQueryParameter("mbl"));
        assertEquals("60", loaded.getQueryParameter("sto"));
        Map<String, String> headers = page.getLastAdditionalHttpHeaders();
        // The auth header is present because logIn ran first. Only its presence is checked, not
        // its value.
        assertNotNull(headers.get("Solvatra-Auth-Token"));

        // The page reports its cart through the bridge the app added as "HtmlViewer".
        ((OrderNowFragment.OrderNowJavaScriptInterface) page.getJavascriptInterface("HtmlViewer")).processHTML("<html>3</html>");
        // The bridge's work is posted to the main thread, so the looper is idled before the cart
        // count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3", ((TextView) app.main.findViewById(R.id.item_count_textview)).getText().toString());

        // The page asks to pay with Google Pay through the "Android" bridge.
        ((OrderNowFragment.androidOrderNowJavaScriptInterface) page.getJavascriptInterface("Android")).paymentWithGPay();
        shadowOf(Looper.getMainLooper()).idle();
        // The latest toast is compared with the app's own unavailable-status string rather than a
        // literal.
        assertEquals(app.main.getString(R.string.googlepay_status_unavailable), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSiteLinkOpenedInTheOrderPageKeepsTheSignIn() {
        OrderFlow app = OrderFlow.start(32.7990, -96.8010);
        app.logIn("2145550100", "Grill2026");
        ((BottomNavigationView) app.main.findViewById(R.id.bottom_navigation)).setSelectedItemId(2);
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = ((OrderNowFragment) app.main.getSupportFragmentManager().findFragmentByTag(OrderNowFragment.TAG)).getWebView();

        // The link is passed straight to shouldOverrideUrlLoading, as the WebView would pass a
        // tap. The assertions then read the load the client made in its place.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.restaurant.example/menu/ribs");

        // The mbl parameter and the auth header on the last load show that the link was reloaded
        // with the app's parameters and sign-in.
        assertEquals("true", Uri.parse(shadowOf(web).getLastLoadedUrl()).getQueryParameter("mbl"));
        assertNotNull(shadowOf(web).getLastAdditionalHttpHeaders().get("Solvatra-Auth-Token"));
    }
}
