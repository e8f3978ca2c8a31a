/*
 * Shows the dine-in ordering web page inside a fragment and lets the page talk back to the app.
 * initializeWebView installs a custom web view client and a JavaScript bridge. When the page posts
 * "payment_complete", the bridge sets isPaymentCompleted and resets the shared DineInState. The
 * client watches page loads on the restaurant site. A confirmation-success URL pops this fragment
 * off the back stack. A menu URL seen after payment posts a bus event that closes the dine-in
 * flow. The fragment hides the cart menu item while its view exists and restores it when the view
 * is destroyed.
 */
package com.solvatra.chilis.features.dinein.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.solvatra.chilis.ChilisApp;
import com.solvatra.chilis.R;
import com.solvatra.chilis.event.navigation.NavCloseDineInEvent;
import com.solvatra.chilis.features.base.BaseWebViewFragment;
import com.solvatra.chilis.features.dinein.state.DineInState;
import com.solvatra.chilis.utilities.BusProvider;

public class DineInWebFragment extends BaseWebViewFragment implements DineInScreen {
    public static final String TAG = DineInWebFragment.class.getCanonicalName();

    private MenuItem cartMenuItem;
    private DineInState dineInState;
    /**
     * Volatile because the JavaScript bridge writes it on a WebView background thread, while
     * onPageStarted reads it on the UI thread.
     */
    private volatile boolean isPaymentCompleted;

    public DineInWebFragment() {
        // Resolved once from the app injector when the fragment is constructed, so postMessage can
        // reset it later without a lookup.
        dineInState = ChilisApp.getAppInjector().get(DineInState.class);
    }

    private void applyActionBarState() {
        // Skips the update when the fragment is detached or its host is closing, since a posted
        // call can run after either happens.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // The cast assumes the host is an AppCompatActivity; any other host would throw here.
        AppCompatActivity activity = ((AppCompatActivity) getActivity());
        ActionBar actionBar = activity.getSupportActionBar();

        if (actionBar != null) {
            actionBar.setTitle("");
            actionBar.show();
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
    }

    public static DineInWebFragment newInstance(String menuUrl) {
        DineInWebFragment webFragment = new DineInWebFragment();
        Bundle args = new Bundle();
        // The force flag is always true for fragments built through this factory.
        args.putString("com.solvatra.chilis.activity.BaseWebViewFragment.URL", menuUrl);
        args.putBoolean("com.solvatra.chilis.activity.BaseWebViewFragment.URL_FORCE", true);
        webFragment.setArguments(args);
        return webFragment;
    }

    private void updateActionBar() {
        // A Handler built without a looper binds to the calling thread's looper, and post delays
        // the action bar change until the current callback has returned.
        Handler uiThread = new Handler();
        uiThread.post(() -> applyActionBarState());
    }

    @Override
    public void initializeWebView() {
        WebView.setWebContentsDebuggingEnabled(false);
        getWebView().setWebViewClient(new DineInWebViewClient());
        getWebView().setWebChromeClient(new ChilisWebChromeClient());
        getWebView().setHorizontalScrollBarEnabled(false);
        getWebView().getSettings().setSupportMultipleWindows(true);
        getWebView().getSettings().setJavaScriptEnabled(true);
        // The page's scripts reach postMessage through this name, and onDestroy must remove the
        // bridge under the same name.
        getWebView().addJavascriptInterface(new DineInOrderJavaScriptInterface(), "dineInOrderAppInterface");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        updateActionBar();
    }

    @Override
    public void onDestroy() {
        getWebView().removeJavascriptInterface("dineInOrderAppInterface");
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        if (cartMenuItem != null) {
            // Restores the cart item that onPrepareOptionsMenu hid, so other screens show it again
            // after this view is gone.
            cartMenuItem.setVisible(true);
        }

        super.onDestroyView();
    }

    @Override
    public boolean isDeviceBackButtonActiveOnTheScreen() {
        // Always true, so this screen always reports the device back button as active.
        return true;
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        super.onPrepareOptionsMenu(menu);
        cartMenuItem = menu.findItem(R.id.order_now_cart);
        if (cartMenuItem != null) {
            // Hidden every time the menu is prepared, not just the first time, so a rebuilt menu
            // stays without the cart item.
            cartMenuItem.setVisible(false);
        }
    }

    @Override
    public void onScreenHidden() {

    }

    @Override
    public void onScreenVisible() {
        updateActionBar();
    }

    private void closeDineInFlow() {
        // Posting to the main looper delivers the close event on the main thread after the
        // page-load callback has finished.
        new Handler(Looper.getMainLooper()).post(() -> postCloseDineInEvent());
    }

    private static void postCloseDineInEvent() {
        NavCloseDineInEvent event = new NavCloseDineInEvent();
        BusProvider.post(event);
    }

    public class DineInOrderJavaScriptInterface {

        @JavascriptInterface
        public void postMessage(String message) {
            // The isEmpty check comes first, so a null message is ignored instead of failing on
            // equals; any other text is ignored too.
            if (!TextUtils.isEmpty(message) && message.equals("payment_complete")) {
                isPaymentCompleted = true;
                // Payment is done, so the stored dine-in state is cleared
                dineInState.resetDineInState();
            }
        }
    }

    public class DineInWebViewClient extends ChilisWebViewClient {

        private DineInWebViewClient() {
            super();
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            // Leave the web view once the dine-in order is confirmed
            if (url.startsWith("https://www.restaurant.example") && url.contains("/order/confirmation/dinein/success")) {
                // Relies on the fragment still being attached, since getActivity() is dereferenced
                // directly.
                getActivity().getSupportFragmentManager().popBackStack();
            } else if (url.startsWith("https://www.restaurant.example") && url.contains("/menu") && isPaymentCompleted) {
                // Reached only when the URL is not the confirmation page, points at the site's
                // menu, and payment_complete has already arrived; before payment, a menu page
                // simply loads.
                closeDineInFlow();
            }
        }
    }
}
