/*
 * Hosts the web ordering site in a WebView and bridges it to native screens. A custom WebView
 * client watches each page URL to clear history, reset check-in flags, pick up the restaurant id
 * from query parameters and open dine-in or curbside follow-up screens, while two JavaScript
 * bridges report the cart count and start Google Pay. The cart count goes from the page's cart
 * element through processHTML into itemCount, and invalidating the options menu makes
 * onCreateOptionsMenu redraw the badge. The presenter attached in onCreate drives navigation
 * through the goToUrl, reorder and reload methods, some of which first pop any dine-in screens.
 * Web state is kept across instances in the shared data service on pause and save, and the factory
 * methods pass a start URL only when no such state exists.
 */
package com.solvatra.chilis.features.ordernow;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.ParseException;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solvatra.chilis.ChilisApp;
import com.solvatra.chilis.Constants;
import com.solvatra.chilis.R;
import com.solvatra.chilis.di.NewRelicUtils;
import com.solvatra.chilis.di.home.HomeDashboardModule;
import com.solvatra.chilis.di.home.HomeDashboardModuleMapper;
import com.solvatra.chilis.event.curbside.CurbsideRedirectEvent;
import com.solvatra.chilis.event.navigation.NavCloseDineInEvent;
import com.solvatra.chilis.features.base.BaseWebViewFragment;
import com.solvatra.chilis.features.chilismain.ChilisMainActivity;
import com.solvatra.chilis.features.dinein.state.DineInState;
import com.solvatra.chilis.features.dinein.ui.DineInInstructionsFragment;
import com.solvatra.chilis.features.dinein.ui.DineInScreen;
import com.solvatra.chilis.features.restaurant.RestaurantSearchActivity;
import com.solvatra.chilis.model.order.CurbsideCheckInStatus;
import com.solvatra.chilis.model.order.CurbsideOrder;
import com.solvatra.chilis.model.restaurant.Restaurant;
import com.solvatra.chilis.service.DataService;
import com.solvatra.chilis.service.api.ApiNotCallableException;
import com.solvatra.chilis.service.api.restaurant.RestaurantInteractor;
import com.solvatra.chilis.utilities.BusProvider;
import com.solvatra.chilis.utilities.ErrorUtils;
import com.solvatra.chilis.utilities.Utils;
import com.solvatra.chilis.wallet.PaymentsUtil;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wallet.AutoResolveHelper;
import com.google.android.gms.wallet.IsReadyToPayRequest;
import com.google.android.gms.wallet.PaymentDataRequest;
import com.google.android.gms.wallet.PaymentsClient;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.squareup.otto.Subscribe;
import com.wokdsem.kinject.Kinject;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.Optional;

import okhttp3.ResponseBody;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

/**
 * Relies on fields it does not declare, such as url, webViewBundle, priceTotal, restaurantState,
 * cartEnableFlag and webViewEnableFlag, which therefore come from BaseWebViewFragment.
 */
@Instrumented
public class OrderNowFragment extends BaseWebViewFragment implements OrderNowView {
  public static final String TAG = OrderNowFragment.class.getCanonicalName();

  /**
   * Bundle key under which the factory methods store the restaurant id; onCreate reads it back
   * into restaurantId.
   */
  private static final String ARG_RESTAURANT_ID = "com.solvatra.chilis.activity.ordernow.ARG_RESTAURANT_ID";

  private OrderNowPresenter presenter;
  /**
   * Empty means no usable count, and the badge is drawn grey with no number; otherwise it holds
   * the digits taken from the page.
   */
  private String itemCount = "";
  /**
   * Last restaurant id known to this screen; setRestaurant compares against it to decide whether
   * the page must be reloaded.
   */
  private String restaurantId;
  /**
   * Created anew by each paymentWithGPay call before PayWithGpay and requestPayment use it.
   */
  private PaymentsClient paymentsClient;
  /**
   * Number last drawn in the badge; it starts at 0, so the first non-zero count makes the cart
   * shake.
   */
  private int count;

  private RestaurantInteractor restaurantInteractor;
  private ErrorUtils errorUtils;

  private DineInState dineInState;

  /**
   * Runs on every back stack change of the activity and tells the fragment now on top, if it is a
   * dine-in screen, that it is visible.
   */
  private final FragmentManager.OnBackStackChangedListener dineInBackStackListener =
          () -> setDineInScreenVisibility(true);

  /**
   * Field initializers run in order, so module exists before kinject is built from it, and both
   * exist before the constructor body reads from kinject.
   */
  public final HomeDashboardModule module = new HomeDashboardModule();

  public final Kinject kinject = Kinject.instantiate(
          HomeDashboardModuleMapper.from(module)
  );

  /**
   * Dependencies are resolved when the fragment is created, so the app injector must be ready
   * before any instance is made, including one the system recreates.
   */
  public OrderNowFragment() {
    dineInState = ChilisApp.getAppInjector().get(DineInState.class);
    restaurantInteractor = kinject.get(RestaurantInteractor.class);
    errorUtils = ChilisApp.getAppInjector().get(ErrorUtils.class);
  }

  /**
   * Reacts to page loads by URL substring; the checks in each callback are independent ifs, so one
   * URL can trigger more than one of them.
   */
  public class OrderNowChilisWebViewClient extends ChilisWebViewClient {
    @Override
    public void onPageFinished(WebView view, String url) {
      // Order confirm so reload with receive menu page
      if (url.contains("/order/confirmation/dinein/success")) {
        // History is cleared before the menu loads, so Back cannot return to the finished
        // confirmation page.
        getWebView().clearHistory();
        loadMobileUrl("https://www.diner.example/menu");
      }

      // Order confirm so reload with receive menu page
      if (url.contains("curbside/checkin/success")) {
        // Besides leaving the success page, clears the activity's check-in flag and posts the
        // completion event on the bus.
        getWebView().clearHistory();
        loadMobileUrl("https://www.diner.example/menu");
        ((ChilisMainActivity) getContext()).curbsideCheckIn = false;
        showCurbsideRedirectCompletion();
      }

      // Set restaurant id from fragment url parameter
      if ((url.contains("rid=") || url.contains("trid=")) && restaurantState.getRestaurantId() != null) {
        // Splits on both ? and & so the base URL and every parameter become separate pieces; the
        // first piece that starts with trid= or rid= wins, and its value is taken as is, without
        // decoding.
        String[] queryParams = url.split("[?&]");
        for (String param : queryParams) {
          if (param.startsWith("trid=")) {
            String tempRestaurantId = param.substring("trid=".length());
            // restaurantId is assigned before setRestaurant runs, so setRestaurant sees an equal
            // id and does not reload the page. For example, a URL ending in ?mbl=true&rid=123
            // stores 123 and then only refreshes the restaurant details.
            restaurantId = tempRestaurantId;
            setRestaurant(restaurantId);
            updateRestaurantSelection(tempRestaurantId);
            break;
          } else if (param.startsWith("rid=")) {
            String tempRestaurantId = param.substring("rid=".length());
            restaurantId = tempRestaurantId;
            setRestaurant(restaurantId);
            updateRestaurantSelection(tempRestaurantId);
            break;
          }
        }
      }

      // Runs in the loaded page: reads the inner HTML of the element with id
      // mobile-cart-item-count and hands it, wrapped in html tags, to the HtmlViewer bridge. If
      // the page has no such element the script throws and no count arrives.
      view.loadUrl("javascript:window.HtmlViewer.processHTML('<html>'+document.getElementById(\"mobile-cart-item-count\").innerHTML+'</html>');");
    }

    /**
     * Only turns the cart tap off for confirmation pages on the site; whether the load is
     * overridden is still decided by the base client.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      // If webview is going to Order confirmation, disable click for cart
      if (url.startsWith("https://www.diner.example") && url.contains("/order/confirmation")) {
        if (getActivity() != null && !getActivity().isFinishing()) {
          disableCartClick();
        }
      }
      return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);
      // On confirmation pages the cart is disabled first. Dine-in success opens the instructions
      // screen, a menu URL clears the curbside flag, and any other confirmation resets the
      // delivery data and re-enables the cart after a delay.
      if (url.startsWith("https://www.diner.example") && url.contains("/order/confirmation")) {
        disableCartClick();
        // If webview is going to Dine-in Order confirmation
        if (url.contains("/dinein/success")) {
          // Now showing screen to instruction sheet
          String orderId = Uri.parse(url).getQueryParameter("orderId");
          if (orderId != null) {
            showDineInRedirect(orderId);
          }
        } else if (url.contains("/menu")) {
          ((ChilisMainActivity) getContext()).curbsideCheckIn = false;
        } else {
          // A finished order drops the saved delivery address and the order-type selection, so the
          // next order starts fresh.
          clearSharedDeliveryAddress();
          ChilisMainActivity.isTypeSelected = false;
          if (presenter != null) {
            CurbsideOrder curbsideOrder = presenter.getActiveCurbsideOrder();
            if (curbsideOrder != null && !curbsideOrder.isRxEmpty()) {
              // The curbside redirect is shown only when an active curbside order exists and its
              // status is exactly ORDERPLACED.
              if (CurbsideCheckInStatus.ORDERPLACED.equals(curbsideOrder.getCheckInStatus())) {
                showCurbsideRedirect();
              }
            }
          }

          // After one second the badge is forced to 0 and cart taps are allowed again. Handler()
          // binds to the current thread's looper, which is the UI thread for WebViewClient
          // callbacks.
          new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
              updateCount();
              enableCartClick();
            }
          }, 1000);
        }

      }
    }
  }

  /**
   * Removes the four address keys from the default shared preferences; apply writes them in the
   * background. With no context it does nothing, and any exception is printed, not thrown.
   */
  private void clearSharedDeliveryAddress(){
    try {
      if(getContext() != null && PreferenceManager.getDefaultSharedPreferences(getContext()) != null) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
        editor.remove("address");
        editor.remove("city");
        editor.remove("state");
        editor.remove("zip");
        editor.apply();
      }
    } catch (NullPointerException e) {
      e.printStackTrace();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Registered under the name HtmlViewer; its methods are called by page scripts on the WebView's
   * JavaScript thread, not the UI thread.
   */
  public class OrderNowJavaScriptInterface {

    @JavascriptInterface
    public void processHTML(String html) {
      // remove all non-digit
      String numericNumberText = html.replaceAll("\\D+", "");

      updateItemCount(numericNumberText);

    }

  }

  /**
   * Registered under the name Android, for the page's own scripts to call.
   */
  public class androidOrderNowJavaScriptInterface {

    @JavascriptInterface
    public void pickupCostValue(String pricetotal) {
      // Stores the page's total as given; requestPayment and loadPayment later read it.
      priceTotal = pricetotal;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @JavascriptInterface
    public void paymentWithGPay() {
      // A new PaymentsClient is made on each call and must exist before PayWithGpay uses it; API
      // level N is required because the payment helpers return Optional.
      paymentsClient = PaymentsUtil.createPaymentsClient(getActivity());

      PayWithGpay();

    }

  }

  /**
   * Both branches invalidate the options menu, so onCreateOptionsMenu runs again and redraws the
   * badge from itemCount; a count that Utils.isValidInteger rejects clears the badge.
   */
  public void updateItemCount(String count) {
    if (Utils.isValidInteger(count)) {
      itemCount = count;
      if (getActivity() != null) getActivity().invalidateOptionsMenu();
    } else {
      itemCount = "";
      if (getActivity() != null) getActivity().invalidateOptionsMenu();
    }
  }

  /**
   * Menu page with mbl=true appended through Uri.Builder, which encodes the query value.
   */
  public static String getDefaultUrl() {
    return Uri.parse("https://www.diner.example/menu").buildUpon()
            .appendQueryParameter("mbl", "true")
            .build().toString();
  }

  /**
   * Order page with the restaurant id as the rid query parameter.
   */
  public static String getDefaultRestaurantUrl(String restaurantId) {
    return Uri.parse("https://www.diner.example/order").buildUpon()
            .appendQueryParameter("rid", restaurantId)
            .build().toString();
  }

  /**
   * Arguments are set only when the data service holds no saved order-now state. With saved state
   * the fragment gets no arguments and onCreate restores the saved web view state instead.
   */
  public static OrderNowFragment newInstance() {
    OrderNowFragment fragment = new OrderNowFragment();
    if (DataService.getInstance().getOrderNowState() == null) {
      Bundle args = new Bundle();
      args.putBoolean("com.solvatra.chilis.activity.BaseWebViewFragment.URL_FORCE", false);
      fragment.setArguments(args);
    }
    return fragment;
  }

  /**
   * Same as newInstance, but the start URL is the restaurant's order page and the id is kept for
   * onCreate; both are skipped when saved state exists.
   */
  public static OrderNowFragment newInstanceFromRestaurant(@NonNull String restaurantId) {
    OrderNowFragment fragment = new OrderNowFragment();
    if (DataService.getInstance().getOrderNowState() == null) {
      Bundle args = new Bundle();
      args.putString("com.solvatra.chilis.activity.BaseWebViewFragment.URL", getDefaultRestaurantUrl(restaurantId));
      args.putString(ARG_RESTAURANT_ID, restaurantId);
      args.putBoolean("com.solvatra.chilis.activity.BaseWebViewFragment.URL_FORCE", false);
      fragment.setArguments(args);
    }
    return fragment;
  }

  public static OrderNowFragment newInstanceFromUrlAndRestaurant(@NonNull String url,
                                                                 @NonNull String restaurantId) {
    OrderNowFragment fragment = new OrderNowFragment();
    if (DataService.getInstance().getOrderNowState() == null) {
      Bundle args = new Bundle();
      // The caller's URL gets the restaurant id appended as rid before it becomes the start URL.
      args.putString("com.solvatra.chilis.activity.BaseWebViewFragment.URL", appendUrlWithRestaurant(url, restaurantId));
      args.putString(ARG_RESTAURANT_ID, restaurantId);
      args.putBoolean("com.solvatra.chilis.activity.BaseWebViewFragment.URL_FORCE", false);
      fragment.setArguments(args);
    }
    return fragment;
  }

  /**
   * A null URL falls back to the menu page. rid is appended even when one is present, so a URL
   * already ending in ?rid=1 with id 2 becomes ?rid=1&rid=2.
   */
  public static String appendUrlWithRestaurant(String url, String restaurantId) {
    String baseUrl = url != null ? url : "https://www.diner.example/menu";
    return Uri.parse(baseUrl).buildUpon()
            .appendQueryParameter("rid", restaurantId)
            .build().toString();
  }

  /**
   * Appends orderId and then rid, defaulting to the curbside check-in page when the URL is null.
   */
  private String appendUrlWithRestaurantOrderId(String url, String restaurantId, String orderId) {
    String baseUrl = url != null ? url : "https://www.diner.example/curbside/checkin";
    Uri uri = Uri.parse(baseUrl).buildUpon()
            .appendQueryParameter("orderId", orderId)
            .appendQueryParameter("rid", restaurantId)
            .build();
    String path = uri.toString();
    return path;
  }

  /**
   * Needs an attached activity; it is called from onCreate, and onDestroy removes the same
   * listener instance.
   */
  private void addOnBackStackChangedListenerForDineInScreens() {
    getActivity()
            .getSupportFragmentManager()
            .addOnBackStackChangedListener(dineInBackStackListener);
  }

  @Override
  public void onDestroy() {
    if (getActivity() != null) {
      // Removing the listener stops back stack changes from calling into this fragment after it is
      // destroyed.
      getActivity().getSupportFragmentManager().removeOnBackStackChangedListener(dineInBackStackListener);
    }
    super.onDestroy();
  }

  /**
   * Only a DineInScreen in fragment_container is told it was shown or hidden; any other fragment
   * there is left alone.
   */
  private void setDineInScreenVisibility(boolean visible) {
    Fragment current = getActivity()
            .getSupportFragmentManager()
            .findFragmentById(R.id.fragment_container);
    if (current instanceof DineInScreen) {
      DineInScreen dineInScreen = (DineInScreen) current;
      if (visible) {
        dineInScreen.onScreenVisible();
      } else {
        dineInScreen.onScreenHidden();
      }
    }
  }

  @Override
  public void initializePresenter() {
    // Called first in onCreate, so the presenter exists before any view callback can reach it.
    presenter = new OrderNowPresenterImpl();
    presenter.attachView(this);
  }

  @Override
  public void initializeWebView() {
    // This setting is static, so it turns off remote debugging of web contents for every WebView
    // in the process.
    WebView.setWebContentsDebuggingEnabled(false);
    // Force links to be opened inside WebView and not in default browser
    getWebView().setWebViewClient(new OrderNowChilisWebViewClient());
    getWebView().setWebChromeClient(new ChilisWebChromeClient());
    getWebView().setHorizontalScrollBarEnabled(false);
    // With multiple windows allowed, the page's new-window requests go to the chrome client
    // instead of loading in place.
    getWebView().getSettings().setSupportMultipleWindows(true);

    // JS
    getWebView().getSettings().setJavaScriptEnabled(true);
    // These names must match the page scripts: the script injected in onPageFinished calls
    // HtmlViewer, and the page calls Android for the total and Google Pay.
    getWebView().addJavascriptInterface(new OrderNowJavaScriptInterface(), "HtmlViewer");
    getWebView().addJavascriptInterface(new androidOrderNowJavaScriptInterface(), "Android");
  }

  /**
   * Does nothing until a page is loaded. It passes the payment result to the page's
   * androidSubmitOrder function in a fixed order: token, total, card network, card details,
   * billing name, zip.
   */
  @Override
  public void loadPayment(@NonNull String paymentToken, @NonNull String cardNetwork, @NonNull String cardDetails,
                          @NonNull String billingName, @NonNull String billingZip) {
    if (getWebView().getUrl() != null) {
      WebView webView = getWebView();
      StringBuilder builder = new StringBuilder();
      builder.append("window.Android.androidSubmitOrder(");
      // JSONObject.quote makes each value a valid JavaScript string literal, escaping quotes and
      // backslashes, so a name such as O"Neil cannot break the call.
      builder.append(JSONObject.quote(paymentToken));
      builder.append(",");
      builder.append(JSONObject.quote(String.valueOf(priceTotal))).append(",").append(JSONObject.quote(cardNetwork)).append(",");
      builder.append(JSONObject.quote(cardDetails)).append(",").append(JSONObject.quote(billingName)).append(",");
      // evaluateJavascript must run on the UI thread; the result callback is null because nothing
      // is returned.
      webView.evaluateJavascript(builder.append(JSONObject.quote(billingZip)).append(")").toString(), null);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initializePresenter();

    if (getArguments() != null) {
      // Only set by the restaurant factory methods; otherwise restaurantId stays null until a URL
      // or presenter call supplies one.
      restaurantId = getArguments().getString(ARG_RESTAURANT_ID);
    }
    // Hands the base class any web state kept from an earlier instance; it is null on a fresh
    // start.
    webViewBundle = DataService.getInstance().getOrderNowState();

    setHasOptionsMenu(true);
    addOnBackStackChangedListenerForDineInScreens();
  }

  /**
   * Runs again after each invalidateOptionsMenu. For example, count 0 and itemCount "2" makes the
   * cart shake and turn red; "2" again does not shake; "0" shakes and turns grey. An empty count
   * turns it grey and leaves count unchanged.
   */
  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    inflater.inflate(R.menu.menu_order_now, menu);
    MenuItem item = menu.findItem(R.id.order_now_cart);

    FrameLayout frameLayout = (FrameLayout) item.getActionView();
    LinearLayout linearLayout = (LinearLayout) frameLayout.getChildAt(0);
    Drawable drawable = linearLayout.getBackground();

    if (itemCount.isEmpty()) {
      linearLayout.setContentDescription(getResources().getString(R.string.order_now_cart_item));
      drawable.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_ATOP);
      linearLayout.setBackground(drawable);
    } else {
      linearLayout.setContentDescription(getResources().getString(R.string.order_now_cart_item_with_count));

      try {
        // Need to shake cart when cart item is changed
        if (count != Integer.parseInt(itemCount)) {
          Animation shake = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
          frameLayout.startAnimation(shake);
        }
        count = Integer.parseInt(itemCount);
        if(count == 0){
          drawable.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_ATOP);
          linearLayout.setBackground(drawable);
        } else {
          drawable.setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);
          linearLayout.setBackground(drawable);
        }
      } catch (ParseException e) {
        e.printStackTrace();
      }
    }
    // The badge shows itemCount as is, so an empty count shows no number.
    TextView textView = (TextView) frameLayout.findViewById(R.id.item_count_textview);
    textView.setText(itemCount);
  }

  /**
   * Picks the cart page by matching the current page's host against the two site hosts; any other
   * host hides the cart item. An empty URL or host falls through to the default handling.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {

    switch (item.getItemId()) {
      case R.id.order_now_cart: {
        String url = getWebView().getUrl();
        if (TextUtils.isEmpty(url)) {
          return super.onOptionsItemSelected(item);
        }

        try {
          url = Uri.parse(url).getHost();

          if (TextUtils.isEmpty(url)) {
            return super.onOptionsItemSelected(item);
          }
          if (url.contains("dinertogo.example")) {
            item.setVisible(true);
            loadMobileUrl("https://www.dinertogo.example/Pages/Cart.aspx");
          } else if (url.contains("diner.example")) {
            item.setVisible(true);
            loadMobileUrl("https://www.diner.example/cart");
          } else {
            item.setVisible(false);
          }
          return true;

        } catch (NullPointerException e) {
          e.printStackTrace();
          return super.onOptionsItemSelected(item);
        }
      }
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // The dine-in screen is told it is hidden, and the web state is stored so the next instance
    // created by the factory methods can restore it.
    setDineInScreenVisibility(false);
    DataService.getInstance().setOrderNowState(webViewBundle);
  }

  /**
   * A custom action view does not route taps to onOptionsItemSelected on its own, so the click
   * listener forwards them. Taps are dropped while cartEnableFlag is false.
   */
  @Override
  public void onPrepareOptionsMenu(final Menu menu) {
    super.onPrepareOptionsMenu(menu);
    MenuItem item = menu.findItem(R.id.order_now_cart);

    // Hide the cart icon while in curbside ordering
    String url = getWebView().getUrl();
    // Hides the cart on curbside check-in pages; it is never shown again here, and the item is
    // rebuilt on the next menu inflation.
    if (!TextUtils.isEmpty(url) && url != null && url.contains("curbside/checkin")) {
      item.setVisible(false);
    }

    FrameLayout frameLayout = (FrameLayout) item.getActionView();
    frameLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (cartEnableFlag) {
          onOptionsItemSelected(item);
        }
      }
    });

  }

  @Override
  public void onResume() {
    super.onResume();
    // The screen name gets the current URL appended when one is known.
    ChilisApp.trackScreenName(
            url != null
                    ? getActivity().getString(R.string.ga_screen_order_now_webview_url) + url
                    : getActivity().getString(R.string.ga_screen_order_now_webview));

    setDineInScreenVisibility(true);

  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Also writes the saved bundle to the data service; whichever of this and onPause runs last
    // decides what the next instance restores.
    DataService.getInstance().setOrderNowState(outState);
  }

  /**
   * Swaps the web view for the location confirmation layout and hides the action bar. The distance
   * string is parsed as a float, so 15 picks the nearby wording and 15.5 picks the far-away
   * wording. A null distance keeps the current texts, and a non-numeric one throws
   * NumberFormatException.
   */
  @Override
  public void showLocationRedirect(Restaurant restaurant, String lat, String lon) {
    String name = restaurant.getName();
    String distance = restaurant.getDistance();

    getWebView().setVisibility(View.GONE);
    getLayoutView().setVisibility(View.VISIBLE);
    getTextView().setText(name.toUpperCase());
    getLocationAddressText().setText(restaurant.getAddress().getFullAddress().toUpperCase());
    final ActionBar actionBar = ((AppCompatActivity)getActivity()).getSupportActionBar();

    if (actionBar!=null)
      actionBar.hide();

    if (!(distance == null)) {

      if (Float.valueOf(distance) > 15) {
        getConfirmLocationText1().setText(getResources().getString(R.string.location_away_frorm_location_text));
        getConfirmLocationText2().setText(getResources().getString(R.string.location_please_confirm_text_1));
      } else {
        getConfirmLocationText1().setText(getResources().getString(R.string.location_ordring_following_location_text));
        getConfirmLocationText2().setText(getResources().getString(R.string.location_please_confirm_text2));

      }
    }
    getConfirmBtn().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Confirming sets the shared session flag, then restores the action bar and the web view.
        Constants.sessionFlag = 1;
        if (actionBar!=null){
          actionBar.setTitle(R.string.title_order_now);
          actionBar.show();
        }
        getLayoutView().setVisibility(View.GONE);
        getWebView().setVisibility(View.VISIBLE);
      }
    });

    getChangeBtn().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(getActivity(), RestaurantSearchActivity.class);
        intent.setAction("current_page");
        // Started from the activity, so the result with request code 2003 goes to the activity's
        // onActivityResult.
        getActivity().startActivityForResult(intent, 2003);
      }
    });
  }

  /**
   * Reverses showLocationRedirect: hides the confirmation layout, shows the web view and restores
   * the title and action bar.
   */
  @Override
  public void showWebView() {

    getLayoutView().setVisibility(View.GONE);
    getWebView().setVisibility(View.VISIBLE);

    ActionBar actionBar = ((AppCompatActivity)getActivity()).getSupportActionBar();

    if (actionBar != null) {
      actionBar.setTitle(R.string.title_order_now);
      actionBar.show();
    }
  }

  @Override
  public void updateCount() {
    // Resetting to "0" draws a grey badge and shakes the cart if a non-zero count was last drawn.
    updateItemCount("0");
  }

  /**
   * Returns quietly when no readiness request can be built. isReadyToPay runs asynchronously, and
   * the listener is bound to the activity so it is dropped when the activity stops. A failed check
   * counts as unavailable.
   */
  @RequiresApi(api = Build.VERSION_CODES.N)
  private void PayWithGpay() {
    Optional<JSONObject> isReadyToPayJson = PaymentsUtil.getIsReadyToPayRequest();
    if (!isReadyToPayJson.isPresent()) {
      return;
    }
    // Use JSONObject or JSONArray to create IsReadyToPayRequest
    IsReadyToPayRequest request = IsReadyToPayRequest.fromJson(isReadyToPayJson.get().toString());
    // The call to isReadyToPay is asynchronous and returns a Task. We need to provide an
    // OnCompleteListener to be triggered when the result of the call is known.
    Task<Boolean> task = paymentsClient.isReadyToPay(request);
    (task)
            .addOnCompleteListener(getActivity(),
                    new OnCompleteListener<Boolean>() {
                      @Override
                      public void onComplete(@NonNull Task<Boolean> task) {
                        if (task.isSuccessful()) {
                          checkGooglePayAvailablity(task.getResult());
                        } else {
                          Exception e = task.getException();
                          if (e != null) e.printStackTrace();
                          checkGooglePayAvailablity(false);
                        }
                      }
                    });
  }

  /**
   * Available leads to the payment sheet; otherwise a toast is posted to the UI thread, because
   * this can run after a call from the JavaScript thread.
   */
  @RequiresApi(api = Build.VERSION_CODES.N)
  private void checkGooglePayAvailablity(boolean available) {
    if (available) {
      requestPayment();
    } else {
      getActivity().runOnUiThread(new Runnable() {
        @Override
        public void run() {
          Toast.makeText(getActivity(), R.string.googlepay_status_unavailable, Toast.LENGTH_LONG).show();
        }
      });
    }
  }

  /**
   * Builds the request from the page's stored total; AutoResolveHelper shows the payment sheet and
   * returns the result to the activity's onActivityResult with request code 5003.
   */
  @RequiresApi(api = Build.VERSION_CODES.N)
  public void requestPayment() {
    Optional<JSONObject> paymentDataRequestJson = PaymentsUtil.getPaymentDataRequest(priceTotal);
    if (!paymentDataRequestJson.isPresent()) {
      return;
    }

    PaymentDataRequest request = PaymentDataRequest.fromJson(paymentDataRequestJson.get().toString());
    if (request != null) {
      AutoResolveHelper.resolveTask(
              paymentsClient.loadPaymentData(request), getActivity(), 5003);
    }
  }

  /**
   * Otto subscriber: closes the dine-in flow, then loads the menu unless the current URL already
   * contains the menu path.
   */
  @Subscribe
  public void onCloseDineFlowEvent(NavCloseDineInEvent event) {
    checkAndCloseDineInFlow();

    String url = getWebView().getUrl();
    if (url == null || !url.contains("/menu"))
      loadMobileUrl("https://www.diner.example/menu");
  }

  /**
   * Pops synchronously for as long as a DineInScreen is on top, so stacked dine-in screens all go.
   * It then resets the shared dine-in state, clears web history and restores the title.
   */
  private void checkAndCloseDineInFlow() {
    if (getActivity() == null)
      return;

    while (getActivity()
            .getSupportFragmentManager()
            .findFragmentById(R.id.fragment_container) instanceof DineInScreen) {
      getActivity()
              .getSupportFragmentManager()
              .popBackStackImmediate();
    }

    dineInState.resetDineInState();

    getWebView().clearHistory();

    ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
    if (actionBar != null) {
      actionBar.setTitle(R.string.title_order_now);
    }
  }

  /**
   * Does nothing if a dine-in screen is already on top, so repeated success loads do not stack
   * instructions screens. commitAllowingStateLoss lets the add go through after state is saved,
   * and errors are printed.
   */
  private void showDineInRedirect(String orderId) {
    try {
      if (!getActivity().isFinishing()) {
        Fragment current = getActivity()
                .getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);

        if (current instanceof DineInScreen) {
          return;
        }

        DineInInstructionsFragment dineInInstructionsFragment =
                DineInInstructionsFragment.newInstance(orderId);

        FragmentTransaction ft = getActivity()
                .getSupportFragmentManager()
                .beginTransaction();

        ft.add(R.id.fragment_container,
                dineInInstructionsFragment,
                DineInInstructionsFragment.getFragmentTag());
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
      }
    } catch (IllegalStateException e) {
      e.printStackTrace();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void showLastDineInOrder() {
    // Reopens instructions for the order id kept in the shared dine-in state.
    showDineInRedirect(dineInState.getDineInOrder());
  }

  /**
   * Adds the curbside redirect screen over main_wrapper on the back stack. If the activity is
   * finishing, it is restarted with its own intent. Any exception falls back to
   * showCurbsideRedirectPage.
   */
  private void showCurbsideRedirect() {
    try {
      if (!getActivity().isFinishing()) {
        Fragment fragment = CurbsideRedirectFragment.newInstance();
        if (fragment != null && fragment.isInLayout()) {
          getActivity().getSupportFragmentManager().popBackStack(fragment.getId(), 0);
        } else {
          getActivity()
                  .getSupportFragmentManager().beginTransaction()
                  .add(R.id.main_wrapper, fragment, CurbsideRedirectFragment.TAG)
                  .setBreadCrumbTitle(R.string.confirmation)
                  .addToBackStack(null)
                  .commitAllowingStateLoss();
        }
      } else {
        Intent intent = getActivity().getIntent();
        getActivity().finish();
        startActivity(intent);
      }
    } catch (IllegalStateException e) {
      showCurbsideRedirectPage();
      e.printStackTrace();
    } catch (Exception e) {
      showCurbsideRedirectPage();
      e.printStackTrace();
    }

  }

  /**
   * Announces curbside completion on the bus while the activity is alive; a finishing activity is
   * restarted with its own intent instead, and exceptions are printed.
   */
  private void showCurbsideRedirectCompletion() {
    try {
      if (!getActivity().isFinishing()) {
        BusProvider.post(new CurbsideRedirectEvent());
      } else {
        Intent intent = getActivity().getIntent();
        getActivity().finish();
        startActivity(intent);
      }
    } catch (IllegalStateException e) {
      e.printStackTrace();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Same add as showCurbsideRedirect, without the breadcrumb title; errors are printed.
   */
  private void showCurbsideRedirectPage() {
    try {
      Fragment currentFragment = CurbsideRedirectFragment.newInstance();
      if (currentFragment != null && currentFragment.isInLayout()) {
        getActivity().getSupportFragmentManager().popBackStack(currentFragment.getId(), 0);
      } else {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.main_wrapper, currentFragment, CurbsideRedirectFragment.TAG);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
      }
    } catch (IllegalStateException e) {
      e.printStackTrace();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void enableCartClick() {
    // Read by the cart action view's click listener set in onPrepareOptionsMenu.
    cartEnableFlag = true;
  }

  @Override
  public void disableCartClick() {
    cartEnableFlag = false;
  }

  @Override
  public void disableClick() {
    webViewEnableFlag = true;
  }

  @Override
  public void goToUrl(@NonNull String url) {
    // An empty URL is ignored; otherwise dine-in screens are closed and the URL loads unchanged.
    if (!TextUtils.isEmpty(url)) {
      checkAndCloseDineInFlow();
      loadMobileUrl(url);
    }
  }

  @Override
  public void goToUrl(@NonNull String url, @NonNull String restaurantId) {
    // The id is stored even when the URL is empty. A dine-in URL with an orderId updates the
    // existing instructions screen, found by tag, or opens a new one; a dine-in URL without one,
    // and every other URL, loads with rid appended.
    this.restaurantId = restaurantId;
    if (!TextUtils.isEmpty(url)) {
      if (getActivity() == null)
        return;

      if (url.contains("/order/dinein")) {
        String dineInOrderId = Uri.parse(url).getQueryParameter("orderId");

        DineInInstructionsFragment dineInInstructionsFragment = (DineInInstructionsFragment)
                getActivity()
                        .getSupportFragmentManager()
                        .findFragmentByTag(DineInInstructionsFragment.getFragmentTag());

        if (!TextUtils.isEmpty(dineInOrderId)) {
          if (dineInInstructionsFragment != null) {
            dineInInstructionsFragment.updateDineInOrderDetails(dineInOrderId);
          } else {
            showDineInRedirect(dineInOrderId);
          }
        } else {
          loadMobileUrl(appendUrlWithRestaurant(url, restaurantId));
        }
      } else {
        loadMobileUrl(appendUrlWithRestaurant(url, restaurantId));
      }
    }
  }

  @Override
  public void goToUrl(@NonNull String url, @NonNull String restaurantId, @NonNull String orderId) {
    // Loads the URL with orderId and rid appended; the check-in page is the fallback only inside
    // appendUrlWithRestaurantOrderId.
    this.restaurantId = restaurantId;
    if (!TextUtils.isEmpty(url)) {
      loadMobileUrl(appendUrlWithRestaurantOrderId(url, restaurantId, orderId));
    }
  }

  @Override
  public void reloadUrl() {
    // With no loaded page this does nothing; otherwise dine-in screens close before the same URL
    // reloads.
    String urlStr = getWebView().getUrl();

    if (urlStr != null) {
      checkAndCloseDineInFlow();
      loadMobileUrl(urlStr);
    }
  }

  @Override
  public void reloadLastDineInOrder() {
    // Posted to the current thread's looper, so the fragment transaction runs after the current
    // work finishes.
    new Handler().post(() -> showLastDineInOrder());
  }

  @Override
  public void reorder(@NonNull String restaurantId, @NonNull String phoneNumber, @NonNull String orderNumber) {
    this.restaurantId = restaurantId;
    checkAndCloseDineInFlow();
    // Phone and order number become encoded path segments: with phone P1, order O2 and restaurant
    // 7, the path ends in /order/reorder/P1/O2?rid=7.
    Uri uri = Uri.parse("https://www.diner.example/order/reorder")
            .buildUpon()
            .appendPath(phoneNumber)
            .appendPath(orderNumber)
            .appendQueryParameter("rid", restaurantId)
            .build();

    String url = uri.toString();
    loadMobileUrl(url);
  }

  @Override
  public void setRestaurant(@NonNull String restaurantId) {
    // Reloads only on a change of id, building on the stored url, which falls back to the menu
    // page when null; the id is stored either way.
    if (!restaurantId.equals(this.restaurantId)) {
      loadMobileUrl(appendUrlWithRestaurant(url, restaurantId));
    }
    this.restaurantId = restaurantId;
  }

  @Override
  public void setUrl(@NonNull String url) {
    // The stored URL is the base for setRestaurant's reload and the suffix of the screen name
    // tracked in onResume.
    this.url = "";
    this.url = url;
  }

  public String removeHTMLTag(String str) {
    // The lazy pattern removes each tag on its own: bold tags around 5 followed by " items" give
    // "5 items". A dot does not match a newline, so a tag split across lines stays.
    str = str.replaceAll("\\<.*?\\>", "");
    return str;
  }

  public void updateRestaurantSelection(String restaurantId) {

    if (StringUtils.isEmpty(restaurantId)) {
      Maybe.error(new ApiNotCallableException("Restaurant ID is null or empty"))
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread());
    } else {
      // On success the restaurant is stored in the data service, read back and, if present, copied
      // into restaurantState. The hosting activity then refreshes and a change event goes to New
      // Relic with the id.
      restaurantInteractor
              .getRestaurantDetails(restaurantId)
              .toMaybe()
              .subscribe(new MaybeObserver<Restaurant>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onSuccess(Restaurant restaurant) {
                  DataService.getInstance().setCurrentRestaurant(restaurant);

                  Restaurant currentRestaurant = DataService.getInstance().getCurrentRestaurant();
                  if (currentRestaurant != null) {
                    restaurantState.setRestaurant(currentRestaurant);
                    if (getContext() != null) ((ChilisMainActivity) getContext()).refreshRestaurant();
                    HashMap<String, String> extra = new HashMap<>();
                    extra.put("restaurant_change_webview", restaurantId);
                    NewRelicUtils.sendNewRelicEvent("event_restaurant_change_webview", extra, restaurantId, null);
                  }
                }

                @Override
                public void onError(Throwable e) {
                  if (e instanceof HttpException) {
                    ResponseBody responseBody = ((HttpException) e).response().errorBody();
                    if (responseBody != null)
                      try {
                        // string() reads the whole error body, which also closes it; the text is
                        // not kept.
                        responseBody.string();
                      } catch (IOException ex) {
                        ex.printStackTrace();
                      }
                  }
                  // Every error, HTTP or not, is reported to New Relic with its message and the
                  // restaurant id.
                  HashMap<String, String> extra = new HashMap<>();
                  extra.put("api_error", e.getMessage());
                  NewRelicUtils.sendNewRelicEvent("event_api_error", extra, restaurantId, null);
                }

                @Override
                public void onComplete() {

                }
              });
    }
  }

  /**
   * Logs an alert event with the message resource and restaurant id, then shows a dialog whose OK
   * button only closes it.
   */
  private void noOnlineOrderingAlertMessage() {
    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        switch (which) {
          case DialogInterface.BUTTON_POSITIVE:
            break;
        }
      }
    };

    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    HashMap<String, String> extraDic = new HashMap<>();
    extraDic.put("alert_dialog", getResources().getString(R.string.no_online_ordering_for_restaurant));
    NewRelicUtils.sendNewRelicEvent("event_alert_dialog", extraDic, restaurantId, null);
    builder.setMessage("We're sorry, online ordering is not available for your selected restaurant.").setPositiveButton("OK", dialogClickListener).show();
  }
}
