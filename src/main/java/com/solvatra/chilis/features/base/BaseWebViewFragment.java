/*
 * Shows the ordering web site in a WebView and connects it to native screens. onCreate reads the
 * URL arguments and injects account and restaurant state. onCreateView inflates the binding, and
 * onViewCreated configures the WebView, restores saved state and loads the URL through
 * loadMobileUrl, which adds query parameters and an auth header for the site's hosts. The inner
 * view client routes navigations: login and location links open native activities, site links are
 * reloaded with parameters, and dial, mail and document links leave the WebView. On pickup and
 * checkout pages it polls the page body every half second and lays a transparent touch-blocking
 * overlay over the window while a certain text is shown, while the chrome client opens new-window
 * and map links externally, denies web permission requests and mirrors load progress into two
 * progress bars.
 */
package com.solvatra.chilis.features.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.solvatra.chilis.ChilisApp;
import com.solvatra.chilis.Constants;
import com.solvatra.chilis.R;
import com.solvatra.chilis.databinding.FragmentWebViewBinding;
import com.solvatra.chilis.di.Dependency;
import com.solvatra.chilis.features.login.LoginActivity;
import com.solvatra.chilis.features.restaurant.RestaurantSearchActivity;
import com.solvatra.chilis.features.web.ChilisWebActivity;
import com.solvatra.chilis.service.TealiumManager;
import com.solvatra.chilis.states.AccountState;
import com.solvatra.chilis.states.RestaurantState;
import com.solvatra.chilis.utilities.TimerFlagUtils;
import com.solvatra.chilis.wallet.PaymentsUtil;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public abstract class BaseWebViewFragment extends BaseFragment implements Dependency {
    /**
     * Argument key for the start URL read in onCreate; that URL is loaded only when no saved
     * WebView state was restored, unless the ARG_URL_FORCE argument is true.
     */
    public static final String ARG_URL = "com.solvatra.chilis.activity.BaseWebViewFragment.URL";
    public static final String ARG_URL_FORCE = "com.solvatra.chilis.activity.BaseWebViewFragment.URL_FORCE";
    private static final String TAG = BaseWebViewFragment.class.getCanonicalName();
    public static final BigDecimal CENTS_IN_A_UNIT = new BigDecimal(100d);
    private static final long SHIPPING_COST_CENTS = PaymentsUtil.CENTS_IN_A_UNIT.longValue() * 90L;
    /**
     * WebView state captured in onPause or onSaveInstanceState; onViewCreated restores from it
     * when the incoming Bundle is null or empty, so page history survives a view rebuild in the
     * same fragment instance.
     */
    public Bundle webViewBundle;
    private FragmentWebViewBinding webviewBinding;
    public String url;
    public String priceTotal;
    /**
     * Set true when the client intercepts a navigation, and set back to false when a page starts
     * with the session flag at 1 or when a page finishes.
     */
    private boolean isRedirected;
    /**
     * Returned by the WebView's touch listener: while true, each touch is consumed before the
     * WebView sees it, so the page ignores input. Each page start resets it to false.
     */
    public boolean webViewEnableFlag = false;
    public boolean cartEnableFlag = true;
    /**
     * When true, the argument URL is loaded even after WebView state was restored.
     */
    public boolean forceUrl = false;
    /**
     * Posts the delayed hides of the horizontal progress bar and the page progress overlay.
     */
    private final android.os.Handler progressHandler = new android.os.Handler();
    /**
     * Runs the HTML polling loops; the view client shares it, so onDestroyView can cancel every
     * pending poll in one call.
     */
    private final android.os.Handler monitoringHandler = new android.os.Handler();
    /**
     * Written only in urlString, where it holds the application context used to read shared
     * preferences.
     */
    private Context context;
    public RestaurantState restaurantState;
    public AccountState accountState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before the arguments are read, so restaurantState is set before anything can call
        // loadMobileUrl, which reads the restaurant id.
        injectDependencies();

        if (getArguments() != null) {
            url = getArguments().getString(ARG_URL);
            // Defaults to false, so a missing flag means restored state wins over the argument
            // URL.
            forceUrl = getArguments().getBoolean(ARG_URL_FORCE, false);
        }


    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        webviewBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_web_view, container, false);

        return webviewBinding.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Each pause writes the state into a fresh Bundle that onViewCreated can restore from if
        // the view is rebuilt.
        if (webviewBinding.webView == null)
            return;

        webViewBundle = new Bundle();

        webviewBinding.webView.saveState(webViewBundle);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Keeps a reference to the outgoing Bundle too, so a later onViewCreated in this instance
        // can restore from it even when it receives no saved state.
        webViewBundle = outState;

        webviewBinding.webView.saveState(outState);
    }

    @SuppressWarnings({"JavascriptInterface", "unused"})
    @SuppressLint("JavascriptInterface")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Clients and settings are installed before any state restore or load, so the first page
        // already goes through the view client's URL rules.
        initializeWebView();
        // Exposes this fragment's methods marked @JavascriptInterface to page scripts as the
        // global object "android".
        webviewBinding.webView.addJavascriptInterface(this, "android");

        boolean webViewStateRestored = false;

        // State passed in by the system takes priority; the field copy is used only when that
        // Bundle is null or empty.
        if (savedInstanceState != null && !savedInstanceState.isEmpty()) {
            webviewBinding.webView.restoreState(savedInstanceState);
            webViewStateRestored = true;
        } else if (webViewBundle != null) {
            webviewBinding.webView.restoreState(webViewBundle);
            webViewStateRestored = true;
        }

        // Example: with a URL argument and restored history, the URL is skipped unless forceUrl is
        // true; with nothing restored, a non-empty URL is loaded.
        if (url != null && !url.isEmpty() && (forceUrl || !webViewStateRestored)) {
            loadMobileUrl(url);
        }

        webviewBinding.webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true marks the event as handled, so the WebView neither scrolls nor
                // clicks; false lets the touch through.
                return webViewEnableFlag;
            }
        });
    }

    @SuppressLint("JavascriptInterface")
    public void initializeWebView() {

        // The setting is static, so this turns off remote debugging of web content for every
        // WebView in the app process.
        WebView.setWebContentsDebuggingEnabled(false);
        webviewBinding.webView.setWebViewClient(new ChilisWebViewClient());
        webviewBinding.webView.setWebChromeClient(new ChilisWebChromeClient());
        webviewBinding.webView.setHorizontalScrollBarEnabled(false);
        // Needed for the chrome client's onCreateWindow to be called for links that ask for a new
        // window.
        webviewBinding.webView.getSettings().setSupportMultipleWindows(true);
        webviewBinding.webView.getSettings().setJavaScriptEnabled(true);
        webviewBinding.webView.getSettings().setDomStorageEnabled(true);
        // Lets page geolocation requests reach onGeolocationPermissionsShowPrompt in the chrome
        // client.
        webviewBinding.webView.getSettings().setGeolocationDatabasePath(getContext().getFilesDir().getPath());

    }

    @Override
    public void onDestroyView() {
        // Cancels the self-reposting HTML polls; without this they would keep evaluating script on
        // a WebView whose fragment view is gone.
        monitoringHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    public boolean canGoBack() {
        // Safe to call before onCreateView, when it returns false, so callers can use it for back
        // handling at any time.
        return webviewBinding != null && webviewBinding.webView.canGoBack();
    }

    /**
     * View client holding the navigation rules and the page-text polling that drives the
     * touch-blocking overlay. It is created in initializeWebView while the fragment is attached,
     * because its field initializers call requireActivity.
     */
    @SuppressLint("NewApi")
    public class ChilisWebViewClient extends WebViewClient {
        private WebResourceRequest mainRequest;
        private TimerFlagUtils mTimerFlagUtils = new TimerFlagUtils();
        /**
         * One full-window view that is added to the decor view to swallow touches; the same
         * instance is reused, and each removal first checks for a parent, so a second removal does
         * nothing.
         */
        public View overlayView = new View(requireActivity());
        public ViewGroup rootView = (ViewGroup) requireActivity().getWindow().getDecorView();
        /**
         * Same object as monitoringHandler, so the fragment's onDestroyView also clears the polls
         * posted here.
         */
        private Handler handler = monitoringHandler;
        /**
         * True while overlayView is attached by startHtmlMonitoring; it gates both adding and
         * removing, so the overlay is added at most once per show.
         */
        private boolean blockingViewEnabled = false;
        private static final long INTERVAL = 500; // Interval in milliseconds
        private boolean shouldListen = true;
        private void hideHorizontalProgress() {
            webviewBinding.progressHorizontal.setVisibility(View.GONE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            hideHorizontalProgress();
            isRedirected = false;

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            // Each new page starts with touches passed through to the WebView.
            webViewEnableFlag = false;
            // Replaces the previous listener on every page start. If it fires while
            // blockingViewEnabled is true, the overlay is removed 5 seconds later as a fallback,
            // even if the page never shows the text that normally ends the block.
            mTimerFlagUtils.setCallback(new TimerFlagUtils.BooleanChangeListenerCallback() {
                @Override
                public void onBooleanChanged(boolean newValue) {
                    // Boolean value changed, perform actions
                    if (blockingViewEnabled) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Posting to the root view runs the removal on the UI thread that
                                // owns the view tree.
                                rootView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        ViewGroup parent = (ViewGroup) overlayView.getParent();
                                        if (parent != null) {
                                            parent.removeView(overlayView);
                                        }
                                    }
                                });
                            }
                        }, 5000); // Remove the overlay after 5 seconds
                    }

                }
            });

            // The horizontal bar is shown only when the session flag is 1; any other value hides
            // it at once.
            if(Constants.sessionFlag == 1){
                if (view.getOriginalUrl() != null) {
                    webviewBinding.progressHorizontal.setVisibility(View.VISIBLE);
                }
                else {
                    webviewBinding.progressHorizontal.setVisibility(View.VISIBLE);
                }

                // The delayed hide keeps a page that never reaches onPageFinished from leaving the
                // bar on screen.
                isRedirected = false;

                // Hide the progress bar after at most 8 seconds.
                progressHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideHorizontalProgress();
                    }
                }, 8000);
            }
            else{
                hideHorizontalProgress();
            }

        }

        @Override
        public void onReceivedError(final WebView view, int errorCode, final String description, String failingUrl) {
            // Shows the error text in a cancelable dialog with no buttons; any exception from
            // building or showing it is swallowed, so the callback never throws back into the
            // WebView.
            try {
                hideHorizontalProgress();
                final FragmentActivity activity = getActivity();

                // Show error message to user, if the description string is not null.
                if (description != null && activity != null) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
                    alertDialog.setMessage(description)
                            .setCancelable(true);

                    Dialog dialog = alertDialog.create();
                    dialog.show();
                }
            } catch (Exception ignored) {
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {

            // Keeps the latest intercepted request. This callback runs off the UI thread, and
            // every subresource request overwrites the field.
            mainRequest = request;
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public void onReceivedSslError(WebView view, @NonNull SslErrorHandler handler, SslError error) {
            // The dialog shows the SslError's string form; the super call afterwards applies the
            // default handling, which cancels the load.
            try {
                hideHorizontalProgress();
                final FragmentActivity activity = getActivity();

                // Show error message to user, if the error is not null.
                if (error != null && activity != null) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
                    alertDialog.setMessage(error.toString())
                            .setCancelable(true);

                    Dialog dialog = alertDialog.create();
                    dialog.show();
                }
            } catch (Exception ignored) {
            }

            super.onReceivedSslError(view, handler, error);
        }


        @SuppressLint("NewApi")
        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String webURL) {
            // The local copy url keeps the original link, because webURL is rewritten in the
            // site-link branch below.
            isRedirected = true;
            String url = webURL;
            // Starts a self-reposting poll every INTERVAL ms. It stops when a later
            // "order/status" or "cart" URL clears the handler or the view is destroyed, and each
            // further pickup URL starts another loop.
            if (webURL.contains("pickup")) {
                // A new pickup page starts with the overlay marked as not shown, so the next poll
                // that finds the blocking text adds it.
                blockingViewEnabled = false;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startHtmlMonitoring(view);
                        handler.postDelayed(this, INTERVAL);
                    }
                }, INTERVAL);
            }
            // Reaching order status, or a cart URL below, stops all polling and detaches any
            // overlay; runOnUiThread is used because the removal changes the view tree.
            if (webURL.contains("order/status")) {
                handler.removeCallbacksAndMessages(null);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ViewGroup parent = (ViewGroup) overlayView.getParent();
                        if (parent != null) {
                            parent.removeView(overlayView);
                        }
                    }
                });
            }

            if (webURL.contains("cart")) {
                handler.removeCallbacksAndMessages(null);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ViewGroup parent = (ViewGroup) overlayView.getParent();
                        if (parent != null) {
                            parent.removeView(overlayView);
                        }
                    }
                });
            }

            // Login rules go from most to least specific: each redirect target (cart, checkout,
            // chips and salsa, beverages) gets its own intent action and request code, and the
            // generic login rule below would match all of them, so it must stay last. Returning
            // true keeps the WebView from loading the login page.
            if (webURL.startsWith("https://www.restaurant.example") && webURL.contains("login?redirect=") && webURL.contains("cart")) {
                // When the activity is gone or finishing, the rule is skipped and the URL falls
                // through to the later rules.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.setAction("from_cart");
                    getActivity().startActivityForResult(intent, 2000);
                    return true;
                }
            }
            if (webURL.startsWith("https://www.restaurant.example") && webURL.contains("login?redirect=") && webURL.contains("checkout")) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    // Checkout logins also start the HTML polling loop before the native login
                    // screen opens, so polling is already running when the user returns.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startHtmlMonitoring(view);
                            handler.postDelayed(this, INTERVAL);
                        }
                    }, INTERVAL);
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.setAction("from_checkout");
                    getActivity().startActivityForResult(intent, 9999);
                    return true;
                }
            }
            if (webURL.startsWith("https://www.restaurant.example") && webURL.contains("login?redirect=") && webURL.contains("chipssalsa")) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.setAction("from_chips_salsa");
                    getActivity().startActivityForResult(intent, 3000);
                    return true;
                }
            }
            if (webURL.startsWith("https://www.restaurant.example") && webURL.contains("login?redirect=") && webURL.contains("beverages")) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.setAction("from_beverages");
                    getActivity().startActivityForResult(intent, 4000);
                    return true;
                }
            }
            // Catches every other site login link except password reset, which the WebView is left
            // to load itself.
            if (webURL.startsWith("https://www.restaurant.example") && webURL.contains("login") && !webURL.contains("forgot-password")) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.setAction("reload");
                    getActivity().startActivityForResult(intent, 5000);
                    return true;
                }
            }
            // Location pages are replaced by the native restaurant search screen.
            if (webURL.startsWith("https://www.restaurant.example") && webURL.contains("/locations")) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    Intent intent = new Intent(getActivity(), RestaurantSearchActivity.class);
                    intent.setAction("current_page");
                    getActivity().startActivityForResult(intent, 2003);
                    return true;
                }
            }
            // Example: a site link with path /menu and no mbl parameter is rebuilt by urlString
            // with mbl=true, platform, session_id and any saved address, then loaded with the auth
            // header; the new URL contains mbl=, so a later pass does not rewrite it again.
            if (isSiteHttpsUrl(webURL) && !webURL.contains("mbl=")) {
                Uri.Builder b = Uri.parse(webURL).buildUpon();
                webURL = urlString(b.build().toString());
                Map<String, String> headers = new HashMap<>();
                // The token header is sent only for an active account that has a token.
                if (accountState != null && accountState.isActive() && accountState.getAccount().getToken() != null)
                    headers.put(Constants.AUTH_SOLVATRA_TOKEN, accountState.getAccount().getToken());
                view.loadUrl(webURL, headers);
                return true;
            } else if (url.startsWith("tel:")) {
                // Dial and mail links open the system handler, and the reload re-requests the
                // current page so the WebView stays where it was.
                Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse(url));
                startActivity(intent);

                view.reload();
                return true;
            } else if (url.startsWith("mailto:")) {
                Intent intent = new Intent(Intent.ACTION_SENDTO,
                        Uri.parse(url));
                startActivity(intent);

                view.reload();
                return true;
            } else if (url.contains("cdn.prismic.io")) {
                Intent intent = new Intent(getContext(), ChilisWebActivity.class);
                intent.putExtra("com.solvatra.chilis.activity.ChilisWebActivity.URL", "https://docs.google.com/viewer?url=" + url);
                startActivity(intent);
                return true;
            }

            // Registers a script object named "place-order-submit" whose performClick shows a
            // toast on the UI thread; WebView exposes injected objects to pages loaded after the
            // call.
            view.addJavascriptInterface(new Object() {
                @JavascriptInterface
                public void performClick() throws Exception {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getActivity(), "Login clicked", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }, "place-order-submit");

            // False lets the WebView load any URL that matched no returning rule, including
            // pickup, cart and order status pages after their side effects have run.
            return false;
        }

        /**
         * One poll reads the body's inner HTML and toggles the overlay. The "overlay hidden" test
         * comes first, so a body holding both texts removes the overlay. Each change of
         * blockingViewEnabled is passed to mTimerFlagUtils, whose listener from onPageStarted
         * schedules the 5-second fallback removal.
         */
        public void startHtmlMonitoring(WebView view) {
            // Execute JavaScript to get the HTML content of the body tag
            view.evaluateJavascript("(function() { return document.body.innerHTML; })();", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String html) {
                    // Check if the HTML content contains the keyword
                    if (html.contains("overlay hidden")) {
                        if (blockingViewEnabled) {


                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ViewGroup parent = (ViewGroup) overlayView.getParent();
                                    if (parent != null) {
                                        parent.removeView(overlayView);
                                    }
                                }
                            });

                            // Cleared so that a later "Beaming" text can show the overlay again.
                            blockingViewEnabled = false;
                            mTimerFlagUtils.setYourBoolean(blockingViewEnabled);
                        }
                    } else if (html.contains("Beaming")) {
                        if (!blockingViewEnabled) {
                            // A fully transparent, clickable view over the whole window leaves the
                            // page visible but takes every touch.
                            overlayView.setBackgroundColor(Color.argb(0, 0, 0, 0));
                            overlayView.setClickable(true);

                            // Add the overlay view to the window's root view
                            rootView.addView(overlayView, new ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT));
                            // Set right after addView, so the next poll that sees the same text
                            // does not add the view a second time.
                            blockingViewEnabled = true;
                            mTimerFlagUtils.setYourBoolean(blockingViewEnabled);
                        }
                    }
                }
            });
        }

    }

    /**
     * Chrome client that answers permission and geolocation prompts, turns new-window requests
     * into external links and drives both progress indicators.
     */
    public class ChilisWebChromeClient extends WebChromeClient {
        @Override
        public void onPermissionRequest(PermissionRequest request) {
            // Every web permission request, such as camera or microphone, is refused.
            request.deny();
        }
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {

            // getHitTestResult gives the link under the last touch. With no link the method
            // returns false and no window is made; with a link it opens an external activity and
            // returns true without sending resultMsg, so the WebView creates no new window.
            String url = view.getHitTestResult().getExtra();
            if (url != null) {
                // The markers rule is tested first, so a link with center, markers and zoom uses
                // the markers value.
                if (url.contains("&center") && url.contains("&markers")) {
                    // Pulls the markers value out of a map link. For example,
                    // "…&center=1,2&markers=Bob%2527s&key=K" gives "Bob%2527s", which becomes
                    // "Bob's".
                    String[] split = url.split("&markers=|(&key)");
                    if (split.length > 1) {
                        String s = split[1];
                        url = "https://www.google.com/maps/search/" + s.replace("%2527", "'");
                    }
                } else if (url.contains("center=") && url.contains("&zoom")) {
                    // Example: a link with "center=12.5,-3.2&zoom=10" splits into the prefix,
                    // "12.5,-3.2" and the rest, so the search URL ends with the place name
                    // followed by those coordinates.
                    String[] split = url.split("center=|(&zoom)");
                    if (split.length > 1) {
                        String nLatLng = split[1];
                        url = "https://www.google.com/maps/search/Example Eatery," + nLatLng + "";
                    }

                }
                // Opens either the rewritten map search or the original link with ACTION_VIEW,
                // using the WebView's own context.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                view.getContext().startActivity(browserIntent);

                return true;
            }

            return false;
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            super.onGeolocationPermissionsHidePrompt();
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // The page gets location only when the app holds fine or coarse permission; the
            // callback then allows the origin without remembering it, so the page is asked again
            // next time. With neither permission, a dialog offers to open the system location
            // settings instead.
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                BaseWebViewFragment.this.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                                break;

                            case DialogInterface.BUTTON_NEGATIVE:
                                break;
                        }
                    }
                };
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(BaseWebViewFragment.this.getActivity());
                builder.setTitle(BaseWebViewFragment.this.getString(R.string.alert_title_enable_location))
                        .setMessage(BaseWebViewFragment.this.getString(R.string.alert_msg_enable_location))
                        .setPositiveButton(BaseWebViewFragment.this.getString(R.string.action_open_settings), dialogClickListener)
                        .setNegativeButton(BaseWebViewFragment.this.getString(R.string.cancel_text), dialogClickListener)
                        .show();
            } else {
                // call back to web chrome client
                callback.invoke(origin, true, false);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int progress) {
            // A progress of 0 puts both bars in indeterminate mode; any later value shows
            // determinate progress.
            webviewBinding.includedLayout.progressCircle.setIndeterminate(progress == 0);
            webviewBinding.includedLayout.progressCircle.setProgress(progress);

            webviewBinding.progressHorizontal.setIndeterminate(progress == 0);
            webviewBinding.progressHorizontal.setProgress(progress);
        }
    }

    @Override
    public void injectDependencies() {
        // Both states come from the app injector: accountState supplies the auth token header and
        // restaurantState the rid parameter.
        accountState = ChilisApp.getAppInjector().get(AccountState.class);
        restaurantState = ChilisApp.getAppInjector().get(RestaurantState.class);
    }

    /**
     * Adds the shared tracking and address parameters to a URL and returns the result; each one is
     * skipped if the raw string already has it after ? or &. Example: "/menu?rid=7" with a saved
     * address gains mbl=true, platform, session_id, address, city, state and zip, in that order.
     */
    private String urlString(@NonNull String url) {
        Uri.Builder b = Uri.parse(url).buildUpon();

        // Append URL parameters, except if the parameter was already appended by the caller.
        if (!url.contains("?mbl=") && !url.contains("&mbl=")) {
            b.appendQueryParameter("mbl", "true");
        }

        if (!url.contains("?platform=") && !url.contains("&platform=")) {
            b.appendQueryParameter("platform", TealiumManager.getPlatform());
        }

        if (!url.contains("?session_id=") && !url.contains("&session_id=")) {
            b.appendQueryParameter("session_id", TealiumManager.sessionId);
        }

        SharedPreferences sharedPreferences;
        // Reads preferences through the application context first; if that throws a
        // NullPointerException, the activity's default preferences are used.
        try{
            context = ChilisApp.getAppContext();
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        } catch (NullPointerException e){
            try{
                sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
            } catch (NullPointerException c){
                sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
            }
        }


        String address = sharedPreferences.getString("address", "");
        // The four address fields are added together, and only when a non-empty address is saved;
        // a missing city, state or zip goes in as an empty string.
        if (!address.isEmpty() && !url.contains("?address=") && !url.contains("&address=")) {
            b.appendQueryParameter("address", address);
            b.appendQueryParameter("city", sharedPreferences.getString("city", ""));
            b.appendQueryParameter("state", sharedPreferences.getString("state", ""));
            b.appendQueryParameter("zip", sharedPreferences.getString("zip", ""));
        }

        String t = b.build().toString();
        return t;
    }

    /**
     * True only for https links whose host equals the site's www host, compared
     * case-insensitively; http links and other subdomains fail.
     */
    private static boolean isSiteHttpsUrl(String url) {
        Uri uri = Uri.parse(url);
        return "https".equalsIgnoreCase(uri.getScheme())
                && "www.restaurant.example".equalsIgnoreCase(uri.getHost());
    }

    /**
     * Example with domain "d.example": "d.example" and "x.d.example" match, "xd.example" does not,
     * and a null host never matches.
     */
    private static boolean matchesDomain(@Nullable String host, String domain) {
        return host != null && (host.equals(domain) || host.endsWith("." + domain));
    }

    /**
     * Adds app parameters and the auth header when the host belongs to one of the listed domains
     * or equals the literal host below; other hosts are loaded as given, without headers.
     * restaurantState must already be injected, since the rid step reads it.
     */
    public void loadMobileUrl(@NonNull String url) {
        String host = Uri.parse(url).getHost();
        if (host != null) {
            // Lower-cased with the ROOT locale so domain matching does not depend on the device
            // language.
            host = host.toLowerCase(Locale.ROOT);
        }
        // The order site is also named diner.example (order tab) and orders.example (the time screen).
        if (matchesDomain(host, "ordertogo.example") || matchesDomain(host, "restaurant.example") ||
                matchesDomain(host, "diner.example") || matchesDomain(host, "orders.example") ||
                matchesDomain(host, "staging.example") || "10.0.2.2".equals(host)) {
            Uri.Builder b = Uri.parse(url).buildUpon();

            // The hdr and ftr flags are set to false only when the URL mentions the first listed
            // domain, and only if the caller did not pass them.
            if (url.contains("ordertogo.example")) {
                if (!url.contains("?hdr=") && !url.contains("&hdr=")) {
                    b.appendQueryParameter("hdr", "false");
                }

                if (!url.contains("?ftr=") && !url.contains("&ftr=")) {
                    b.appendQueryParameter("ftr", "false");
                }
            }

            // Example: with restaurant id 42 and no rid in the URL, rid=42 is appended; a null id
            // adds nothing.
            if (!url.contains("?rid=") && !url.contains("&rid=")) {
                if (restaurantState.getRestaurantId() != null) {
                    b.appendQueryParameter("rid", restaurantState.getRestaurantId());
                }
            }
            // For cart URLs with reward spoofing on: memberRewardClaimed=true is appended when the
            // URL lacks it and the grid flag is set, and false when a reward is present and the
            // grid flag is clear.
            if (url.contains("cart") && Constants.Rewards.SPOOF_MEMBER_REWARD) {
                if (!url.contains("memberRewardClaimed") &&
                        Constants.Rewards.MEMBER_REWARD_CLAIMED_GRID_VIEW) {
                    b.appendQueryParameter("memberRewardClaimed", "true");
                } else if (Constants.Rewards.IS_MEMBER_REWARD_PRESENT &&
                        !Constants.Rewards.MEMBER_REWARD_CLAIMED_GRID_VIEW) {
                    b.appendQueryParameter("memberRewardClaimed", "false");
                }
            }
            // A default sto of 60 is appended when the URL has none.
            if (!url.contains("?sto=") && !url.contains("&sto=")) {
                b.appendQueryParameter("sto", String.valueOf(60));
            }
            url = b.build().toString();

            // The general parameters from urlString come after the site-specific ones in the
            // query.
            url = urlString(url);

            Map<String, String> mExtraHeaders = new HashMap<>();
            // The auth header is sent only for an active account with a token.
            if (accountState != null && accountState.isActive() && accountState.getAccount().getToken() != null)
                mExtraHeaders.put(Constants.AUTH_SOLVATRA_TOKEN, accountState.getAccount().getToken());
            else
                mExtraHeaders.remove(Constants.AUTH_SOLVATRA_TOKEN);

            // Before onCreateView there is no binding, so the URL is stored with the site
            // parameters only; onViewCreated later passes it through this method again, which adds
            // the rest.
            if (webviewBinding != null)
                webviewBinding.webView.loadUrl(url, mExtraHeaders);
            else
                this.url = b.build().toString();
        } else {
            // URLs on other hosts are loaded unchanged and without extra headers.
            if (webviewBinding != null)
                webviewBinding.webView.loadUrl(Uri.parse(url).toString());
            else
                this.url = Uri.parse(url).toString();
        }
    }

    /**
     * These getters expose views of the included location layout to subclasses; they read the
     * binding, so they work only after onCreateView.
     */
    public Button getChangeBtn() {
        return webviewBinding.includedLocationLayout.changeLocationBtn;
    }

    public TextView getTextView() {
        return webviewBinding.includedLocationLayout.locationName;
    }

    public Button getConfirmBtn() {
        return webviewBinding.includedLocationLayout.confirmBtn;
    }

    /**
     * Also sets the included toolbar's text to the confirm-location string on every call before
     * returning the layout.
     */
    public RelativeLayout getLayoutView() {
        webviewBinding.includedLocationLayout.toolbar.setText(
                getResources().getString(R.string.location_confirm_location_text));
        return webviewBinding.includedLocationLayout.locationRelativeParent;
    }

    public TextView getConfirmLocationText1() {
        return webviewBinding.includedLocationLayout.locationConfirmLabel1;
    }

    public TextView getConfirmLocationText2() {
        return webviewBinding.includedLocationLayout.locationConfirmLabel2;
    }

    public TextView getLocationAddressText() {
        return webviewBinding.includedLocationLayout.locationAddress;
    }

    /**
     * Shows the full-page progress overlay and hides it again after 8 seconds, unless
     * hidePageProgressOverlay hides it first.
     */
    public void showPageProgressOverlay() {
        webviewBinding.includedLayout.progressOverlay.setVisibility(View.VISIBLE);
        progressHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                webviewBinding.includedLayout.progressOverlay.setVisibility(View.GONE);
            }
        }, 8000);
    }

    public void hidePageProgressOverlay() {
        webviewBinding.includedLayout.progressOverlay.setVisibility(View.GONE);
    }

    /**
     * Returns the bound WebView, so it is usable only once onCreateView has set the binding.
     */
    public WebView getWebView() {
        return webviewBinding.webView;
    }
}
