package com.solvatra.chilis.features.chilismain;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.solvatra.chilis.ChilisApp;
import com.solvatra.chilis.R;
import com.solvatra.chilis.databinding.ActivityMainBinding;
import com.solvatra.chilis.di.home.HomeModule;
import com.solvatra.chilis.di.home.HomeModuleMapper;
import com.solvatra.chilis.event.AlreadyInLineCloseDialogEvent;
import com.solvatra.chilis.event.FavoriteEvent;
import com.solvatra.chilis.event.HomePageRefreshEvent;
import com.solvatra.chilis.event.LoyaltyAuthErrorEvent;
import com.solvatra.chilis.event.MCRDashboardUpdateContentEvent;
import com.solvatra.chilis.event.OpenMapEvent;
import com.solvatra.chilis.event.RateDialogEvent;
import com.solvatra.chilis.event.RequestPermissionsEvent;
import com.solvatra.chilis.event.RestaurantCallEvent;
import com.solvatra.chilis.event.account.LoginEvent;
import com.solvatra.chilis.event.account.LogoutEvent;
import com.solvatra.chilis.event.curbside.CurbsideFeedbackConfirmationEvent;
import com.solvatra.chilis.event.curbside.CurbsideRedirectEvent;
import com.solvatra.chilis.event.navigation.NavBrowserEvent;
import com.solvatra.chilis.event.navigation.NavCurbsideEvent;
import com.solvatra.chilis.event.navigation.NavCurbsideFeedbackEvent;
import com.solvatra.chilis.event.navigation.NavCurbsideNotArrivedNotCloseEvent;
import com.solvatra.chilis.event.navigation.NavDismissFeedback;
import com.solvatra.chilis.event.navigation.NavFaqEvent;
import com.solvatra.chilis.event.navigation.NavFeedbackFromOutsideTheActivityEvent;
import com.solvatra.chilis.event.navigation.NavMcrLoginEvent;
import com.solvatra.chilis.event.navigation.NavMcrRegisterEvent;
import com.solvatra.chilis.event.navigation.NavMyChilisRewardsEvent;
import com.solvatra.chilis.event.navigation.NavNoWaitAlreadyInLineEvent;
import com.solvatra.chilis.event.navigation.NavNoWaitJoinLineEvent;
import com.solvatra.chilis.event.navigation.NavNonOufFlowEvent;
import com.solvatra.chilis.event.navigation.NavOrderTypeEvent;
import com.solvatra.chilis.event.navigation.NavRestaurantDetailsEvent;
import com.solvatra.chilis.event.navigation.NavRestaurantSearchEvent;
import com.solvatra.chilis.event.nowait.NoWaitAlreadyInLineEvent;
import com.solvatra.chilis.event.order.OrderDetailsEvent;
import com.solvatra.chilis.event.order.ReorderEvent;
import com.solvatra.chilis.event.state.LocationStateUpdatedEvent;
import com.solvatra.chilis.event.state.StateUpdatedEvent;
import com.solvatra.chilis.features.FeedbackActivity;
import com.solvatra.chilis.features.base.BaseTabActivity;
import com.solvatra.chilis.features.base.BaseWebViewFragment;
import com.solvatra.chilis.features.dinein.event.DineInBeaconEvent;
import com.solvatra.chilis.features.dinein.event.DineInNoWaitLineEvent;
import com.solvatra.chilis.features.dinein.ui.DineInNoWaitJoinLineActivity;
import com.solvatra.chilis.features.home.AlreadyInLinePopup;
import com.solvatra.chilis.features.home.CurbsideFeedbackActivity;
import com.solvatra.chilis.features.home.HomePresenter;
import com.solvatra.chilis.features.home.HomeView;
import com.solvatra.chilis.features.home.dashboard.HomeDashboardFragment;
import com.solvatra.chilis.features.home.dashboard.HomeDashboardRefreshFlag;
import com.solvatra.chilis.features.home.widgets.curbside_not_arrived.CurbsideNotArrivedNotCloseBottomSheetFragment;
import com.solvatra.chilis.features.login.LoginActivity;
import com.solvatra.chilis.features.more.MoreMenuContent;
import com.solvatra.chilis.features.more.MoreMenuItem;
import com.solvatra.chilis.features.more.MoreMenuListAdapter;
import com.solvatra.chilis.features.more.MoreView;
import com.solvatra.chilis.features.myrewards.MyRewardsLandingActivity;
import com.solvatra.chilis.features.myrewards.MyRewardsTabFragment;
import com.solvatra.chilis.features.myrewards.MyRewardsWebFragment;
import com.solvatra.chilis.features.nowait.NoWaitJoinLineActivity;
import com.solvatra.chilis.features.nowait.NoWaitThankYouActivity;
import com.solvatra.chilis.features.order.OrderTypeSelectionActivity;
import com.solvatra.chilis.features.ordernow.CurbsideRedirectFragment;
import com.solvatra.chilis.features.ordernow.OrderNowFragment;
import com.solvatra.chilis.features.register.RegistrationActivity;
import com.solvatra.chilis.features.reorder.ReorderFragment;
import com.solvatra.chilis.features.restaurant.RestaurantDetailsBottomSheetFragment;
import com.solvatra.chilis.features.restaurant.RestaurantSearchActivity;
import com.solvatra.chilis.features.web.ChilisWebActivity;
import com.solvatra.chilis.service.DataService;
import com.solvatra.chilis.service.LocationUpdateService;
import com.solvatra.chilis.service.beacon.BeaconScannerService;
import com.solvatra.chilis.states.AccountState;
import com.solvatra.chilis.states.AppFeedbackState;
import com.solvatra.chilis.states.RestaurantState;
import com.solvatra.chilis.utilities.BusProvider;
import com.solvatra.chilis.utilities.SnackbarEvent;
import com.solvatra.chilis.utilities.SnackbarUtility;
import com.solvatra.chilis.utilities.Utils;
import com.solvatra.chilis.utilities.VersionChecker;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.material.tabs.TabLayout;
import com.squareup.otto.Subscribe;
import com.wokdsem.kinject.Kinject;

import java.util.EnumSet;

/**
 * The launcher: a bottom bar of four tabs (home dashboard, order, rewards, more) over one fragment
 * container. It opens the screens the dashboard cards ask for and handles the bus events no other
 * screen takes.
 */
public class ChilisMainActivity extends BaseTabActivity implements ChilisMainView, HomeView, MoreView {

    public static final String TAG = ChilisMainActivity.class.getCanonicalName();

    /**
     * Cleared when an order leaves the start-order flow; set when the start-order screen returns one.
     */
    public static boolean isTypeSelected = false;

    private static final int TAB_HOME = 1;
    private static final int TAB_ORDER = 2;
    private static final int TAB_REWARDS = 3;
    private static final int TAB_MORE = 4;

    private static final int REQUEST_LOGIN = 2001;
    private static final int REQUEST_RESTAURANT_SEARCH = 2003;
    private static final int REQUEST_ORDER_TYPE = 2004;
    private static final int REQUEST_NO_WAIT_JOIN_LINE = 2005;
    private static final int REQUEST_OFFER_DETAILS = 2006;
    private static final int REQUEST_DINE_IN_JOIN_LINE = 2008;
    private static final int REQUEST_LOGIN_FROM_CART = 2000;
    private static final int REQUEST_LOGIN_FROM_CHIPS_SALSA = 3000;
    private static final int REQUEST_LOGIN_FROM_BEVERAGES = 4000;
    private static final int REQUEST_LOGIN_RELOAD = 5000;
    private static final int REQUEST_LOGIN_FROM_CHECKOUT = 9999;

    private static final String ORDER_URL = "https://www.diner.example/order";
    private static final String MENU_URL = "https://www.diner.example/menu";
    private static final String CART_URL = "https://www.diner.example/cart";
    private static final String CHECKOUT_URL = "https://www.diner.example/checkout";
    private static final String CURBSIDE_CHECK_IN_URL = "https://www.diner.example/curbside/checkin";
    private static final String SITE_URL = "https://www.restaurant.example";

    /**
     * True while the order tab shows a curbside check-in page.
     */
    public boolean curbsideCheckIn = false;

    private ActivityMainBinding binding;
    private HomePresenter presenter;
    private AccountState accountState;
    private RestaurantState restaurantState;
    private int currentTab = TAB_HOME;
    private AlertDialog forcedLogoutDialog;
    private LocationUpdateService locationUpdateService;
    private boolean locationServiceBound = false;
    private boolean nearestRestaurantRequested = false;

    private final ServiceConnection locationServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            locationUpdateService = ((LocationUpdateService.LocalBinder) service).getService();
            locationUpdateService.requestLocationUpdates();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            locationUpdateService = null;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        setupActionBar(binding.toolbar);
        setRootViewForKeyboard(binding.mainWrapper);
        viewIdentifier = "Home Screen";

        accountState = ChilisApp.getAppInjector().get(AccountState.class);
        restaurantState = ChilisApp.getAppInjector().get(RestaurantState.class);
        // The geofence services add their fences only through a connected client.
        ChilisApp.getAppInjector().get(GoogleApiClient.class).connect();
        initializePresenter();
        presenter.onCreate(savedInstanceState);

        Menu menu = binding.bottomNavigation.getMenu();
        menu.add(Menu.NONE, TAB_HOME, Menu.NONE, "Home").setIcon(R.drawable.ic_chilis_icon);
        menu.add(Menu.NONE, TAB_ORDER, Menu.NONE, "Order").setIcon(R.drawable.ic_carryout);
        menu.add(Menu.NONE, TAB_REWARDS, Menu.NONE, "Rewards").setIcon(R.drawable.ic_gift_card);
        menu.add(Menu.NONE, TAB_MORE, Menu.NONE, "More").setIcon(R.drawable.ic_account);
        binding.bottomNavigation.setOnItemSelectedListener(item -> showTab(item.getItemId()));
        binding.moreList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onMoreMenuItemClicked((MoreMenuItem) parent.getItemAtPosition(position));
            }
        });

        startMainFragment();
        new VersionChecker(this).checkVersionForUpdate();
        if (savedInstanceState == null && !hasLocationPermission()) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                    REQUEST_LOCATION_PERMISSION);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
        bindLocationService();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onStop() {
        if (locationServiceBound) {
            unbindService(locationServiceConnection);
            locationServiceBound = false;
            locationUpdateService = null;
        }
        presenter.onStop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        if (forcedLogoutDialog != null && forcedLogoutDialog.isShowing()) {
            forcedLogoutDialog.dismiss();
        }
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        presenter.onSaveInstanceState(outState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // LoyaltyService and AccountInteractorImpl come back here after a forced log-out.
        if (intent.getBooleanExtra("LoyaltyAuthError", false)) {
            selectTab(TAB_HOME);
        }
    }

    @Override
    public void onBackPressed() {
        Fragment popup = getSupportFragmentManager().findFragmentByTag(AlreadyInLinePopup.TAG);
        // The screen on top of the tab's back stack, else the shown tab's own fragment.
        Fragment current = getSupportFragmentManager().getBackStackEntryCount() > 0
                ? getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                : getSupportFragmentManager().findFragmentByTag(tabTag(currentTab));
        if (popup != null) {
            closeAlreadyInLinePopup();
        } else if (currentTab != TAB_MORE && current instanceof BaseWebViewFragment
                && ((BaseWebViewFragment) current).canGoBack()) {
            ((BaseWebViewFragment) current).getWebView().goBack();
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
        } else if (currentTab != TAB_HOME) {
            selectTab(TAB_HOME);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onBackStackChanged() {
        super.onBackStackChanged();
        // Leaving order history returns to the More list.
        if (currentTab == TAB_MORE && getSupportFragmentManager().getBackStackEntryCount() == 0) {
            binding.fragmentContainer.setVisibility(View.GONE);
            binding.moreList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_LOGIN:
                    // The log-in and the joined line were posted while this screen, behind the
                    // screen that made them, was off the bus.
                    postWhenResumed(new LoginEvent());
                    break;
                case REQUEST_NO_WAIT_JOIN_LINE:
                    postWhenResumed(new StateUpdatedEvent());
                    break;
                case REQUEST_LOGIN_FROM_CART:
                    goToOrderUrl(CART_URL, null);
                    break;
                case REQUEST_LOGIN_FROM_CHECKOUT:
                    goToOrderUrl(CHECKOUT_URL, null);
                    break;
                case REQUEST_LOGIN_FROM_CHIPS_SALSA:
                case REQUEST_LOGIN_FROM_BEVERAGES:
                case REQUEST_LOGIN_RELOAD:
                    // The page that asked for the log-in is loaded again, now signed in.
                    showOrderNow().reloadUrl();
                    break;
                case REQUEST_RESTAURANT_SEARCH:
                    refreshRestaurant();
                    break;
                case REQUEST_ORDER_TYPE:
                    isTypeSelected = true;
                    if (data != null && data.getStringExtra("url") != null) {
                        goToOrderUrl(data.getStringExtra("url"), null);
                    }
                    break;
                case REQUEST_OFFER_DETAILS:
                    postWhenResumed(new MCRDashboardUpdateContentEvent());
                    break;
                case CurbsideFeedbackActivity.REQUEST_FEEDBACK_SUBMITTED:
                    postWhenResumed(new CurbsideFeedbackConfirmationEvent());
                    postWhenResumed(new HomePageRefreshEvent(true, EnumSet.of(HomeDashboardRefreshFlag.CURBSIDE)));
                    break;
                default:
                    break;
            }
        } else if (resultCode == NoWaitJoinLineActivity.RESULT_ALREADY_IN_LINE && data != null
                && (requestCode == REQUEST_NO_WAIT_JOIN_LINE || requestCode == REQUEST_DINE_IN_JOIN_LINE)) {
            String phone = data.getStringExtra(requestCode == REQUEST_NO_WAIT_JOIN_LINE
                    ? NoWaitJoinLineActivity.EXTRA_PHONE : DineInNoWaitJoinLineActivity.EXTRA_PHONE);
            postWhenResumed(new NoWaitAlreadyInLineEvent(phone));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_LOCATION_PERMISSION) {
            bindLocationService();
        }
    }

    //---------------------------------------------------------------------------------------------
    // Tabs
    //---------------------------------------------------------------------------------------------

    @Override
    public int getBottomNavItemId() {
        return currentTab;
    }

    @Override
    public void startMainFragment() {
        selectTab(TAB_HOME);
    }

    @Override
    public TabLayout getTabLayout() {
        return binding.tabs;
    }

    private void selectTab(int tab) {
        if (showTab(tab)) {
            binding.bottomNavigation.getMenu().findItem(tab).setChecked(true);
        }
    }

    /**
     * Shows the tab's fragment, or the More list. Returns false when the tab is not shown: rewards
     * without an account opens the rewards landing screen instead.
     */
    private boolean showTab(int tab) {
        if (tab == TAB_REWARDS && !accountState.isActive()) {
            startActivity(new Intent(this, MyRewardsLandingActivity.class));
            return false;
        }
        currentTab = tab;
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Screens stacked on a tab (dine-in, order history) close when the tab changes.
        fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        binding.tabs.setVisibility(tab == TAB_REWARDS ? View.VISIBLE : View.GONE);
        binding.moreList.setVisibility(tab == TAB_MORE ? View.VISIBLE : View.GONE);
        binding.fragmentContainer.setVisibility(tab == TAB_MORE ? View.GONE : View.VISIBLE);
        if (tab == TAB_MORE) {
            setTitle("More");
            resetMenuContent();
            return true;
        }

        setTitle(tab == TAB_ORDER ? R.string.title_order_now : tab == TAB_REWARDS ? R.string.title_my_rewards : R.string.app_name);
        // Each tab's fragment is made once and kept, hidden while another tab shows: the order page
        // listens to the activity's back stack for as long as the activity lives.
        Fragment fragment = fragmentManager.findFragmentByTag(tabTag(tab));
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment other : fragmentManager.getFragments()) {
            if (other != fragment && other.getId() == R.id.fragment_container) {
                transaction.hide(other);
            }
        }
        if (fragment != null) {
            transaction.show(fragment);
        } else if (tab == TAB_ORDER) {
            String restaurantId = restaurantState.getRestaurantId();
            transaction.add(R.id.fragment_container, restaurantId != null ? OrderNowFragment.newInstanceFromRestaurant(restaurantId) : OrderNowFragment.newInstance(), OrderNowFragment.TAG);
        } else {
            transaction.add(R.id.fragment_container, tab == TAB_REWARDS ? MyRewardsTabFragment.newInstance() : HomeDashboardFragment.newInstance(), tabTag(tab));
        }
        transaction.commit();
        return true;
    }

    private static String tabTag(int tab) {
        return tab == TAB_ORDER ? OrderNowFragment.TAG : tab == TAB_REWARDS ? MyRewardsTabFragment.TAG : HomeDashboardFragment.TAG;
    }

    /**
     * Switches to the order tab and returns its fragment with its view created.
     */
    private OrderNowFragment showOrderNow() {
        selectTab(TAB_ORDER);
        getSupportFragmentManager().executePendingTransactions();
        return (OrderNowFragment) getSupportFragmentManager().findFragmentByTag(OrderNowFragment.TAG);
    }

    /**
     * Loads the URL in the order tab for the current restaurant, and for the order when one is
     * given.
     */
    private void goToOrderUrl(String url, String orderId) {
        OrderNowFragment orderNowFragment = showOrderNow();
        String restaurantId = restaurantState.getRestaurantId();
        if (restaurantId == null) {
            orderNowFragment.goToUrl(url);
        } else if (orderId == null) {
            orderNowFragment.goToUrl(url, restaurantId);
        } else {
            orderNowFragment.goToUrl(url, restaurantId, orderId);
        }
    }

    /**
     * Puts the current restaurant into the order page and refreshes the dashboard's restaurant
     * card.
     */
    public void refreshRestaurant() {
        Fragment orderNow = getSupportFragmentManager().findFragmentByTag(OrderNowFragment.TAG);
        String restaurantId = restaurantState.getRestaurantId();
        if (orderNow != null && restaurantId != null) {
            ((OrderNowFragment) orderNow).setRestaurant(restaurantId);
        }
        postWhenResumed(new HomePageRefreshEvent(true, EnumSet.of(HomeDashboardRefreshFlag.RESTAURANT)));
    }

    /**
     * Posts once the activity and its fragments are resumed and registered on the bus again.
     */
    private void postWhenResumed(final Object event) {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                BusProvider.post(event);
            }
        });
    }

    private boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * With a location permission, the location service is bound while the activity is started and
     * feeds the user's location to UserLocationState.
     */
    private void bindLocationService() {
        if (!locationServiceBound && hasLocationPermission()) {
            locationServiceBound = bindService(new Intent(this, LocationUpdateService.class), locationServiceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    //---------------------------------------------------------------------------------------------
    // More
    //---------------------------------------------------------------------------------------------

    @Override
    public void resetMenuContent() {
        binding.moreList.setAdapter(new MoreMenuListAdapter(this,
                accountState.isActive() ? MoreMenuContent.LOGGED_IN_ITEMS : MoreMenuContent.LOGGED_OUT_ITEMS));
    }

    private void onMoreMenuItemClicked(MoreMenuItem item) {
        switch (item.getId()) {
            case MoreMenuItem.LoggedInID.MyAccount:
                openWebPage(SITE_URL + "/account", item.getTitle(this));
                break;
            case MoreMenuItem.LoggedInID.OrderHistory:
                binding.moreList.setVisibility(View.GONE);
                binding.fragmentContainer.setVisibility(View.VISIBLE);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fragment_container, ReorderFragment.newInstance(), ReorderFragment.TAG)
                        .addToBackStack(ReorderFragment.TAG)
                        .commit();
                break;
            case MoreMenuItem.LoggedInID.GiftCards:
            case MoreMenuItem.LoggedOutID.GiftCards:
                openWebPage(SITE_URL + "/gift-cards", item.getTitle(this));
                break;
            case MoreMenuItem.LoggedInID.FAQs:
            case MoreMenuItem.LoggedOutID.FAQs:
                goToFaqPage(new NavFaqEvent());
                break;
            case MoreMenuItem.LoggedInID.TermsAndConditions:
            case MoreMenuItem.LoggedOutID.TermsAndConditions:
                openWebPage(SITE_URL + "/terms-of-use", item.getTitle(this));
                break;
            case MoreMenuItem.LoggedInID.PrivacyPolicy:
            case MoreMenuItem.LoggedOutID.PrivacyPolicy:
                openWebPage("https://company.example/privacy", item.getTitle(this));
                break;
            case MoreMenuItem.LoggedInID.RewardsTermsAndConditions:
            case MoreMenuItem.LoggedOutID.RewardsTermsAndConditions:
                openWebPage(SITE_URL + "/register/termsandconditions", item.getTitle(this));
                break;
            case MoreMenuItem.LoggedInID.SignOut:
                ChilisApp.signOut();
                resetMenuContent();
                break;
            case MoreMenuItem.LoggedInID.deleteAccount:
                openWebPage(SITE_URL + "/account/delete", item.getTitle(this));
                break;
            default:
                break;
        }
    }

    private void openWebPage(String url, String title) {
        Intent intent = new Intent(this, ChilisWebActivity.class);
        intent.putExtra(ChilisWebActivity.ARG_URL, url);
        intent.putExtra(ChilisWebActivity.ARG_TITLE, title);
        startActivity(intent);
    }

    //---------------------------------------------------------------------------------------------
    // ChilisMainView
    //---------------------------------------------------------------------------------------------

    @Override
    public void showForcedLoggedOutMessage() {
        if (forcedLogoutDialog != null && forcedLogoutDialog.isShowing()) {
            return;
        }
        forcedLogoutDialog = new AlertDialog.Builder(this)
                .setTitle("Signed Out")
                .setMessage("Your session has expired. Please log in again.")
                .setPositiveButton("OK", null)
                .show();
    }

    /**
     * After a curbside check-in the dashboard shows the rating card for the order.
     */
    @Subscribe
    @Override
    public void requestFeedbackFromOutsideTheActivity(NavFeedbackFromOutsideTheActivityEvent event) {
        selectTab(TAB_HOME);
        postWhenResumed(new HomePageRefreshEvent(true, EnumSet.of(HomeDashboardRefreshFlag.CURBSIDE)));
    }

    //---------------------------------------------------------------------------------------------
    // HomeView
    //---------------------------------------------------------------------------------------------

    @Override
    public void initializePresenter() {
        presenter = Kinject.instantiate(HomeModuleMapper.from(new HomeModule())).get(HomePresenter.class);
        presenter.attachView(this);
    }

    @Subscribe
    @Override
    public void goToOrderPageForReorder(ReorderEvent orderEvent) {
        String restaurantId = restaurantState.getRestaurantId();
        OrderNowFragment orderNowFragment = showOrderNow();
        orderNowFragment.reorder(restaurantId != null ? restaurantId : "",
                DataService.getInstance().getPhone(), orderEvent.getOrderRef());
    }

    @Subscribe
    @Override
    public void goToRestaurantDetailsPage(NavRestaurantDetailsEvent event) {
        RestaurantDetailsBottomSheetFragment.newInstance()
                .show(getSupportFragmentManager(), RestaurantDetailsBottomSheetFragment.TAG);
    }

    @Subscribe
    @Override
    public void goToOrderPageForFavorite(FavoriteEvent favoriteEvent) {
        goToOrderUrl(Uri.parse(MENU_URL).buildUpon()
                .appendQueryParameter("favorites", favoriteEvent.getItemToBeAddedInCart())
                .appendQueryParameter("favoriteType", favoriteEvent.getFavoriteType())
                .build().toString(), null);
    }

    @Subscribe
    @Override
    public void goToOrderTypePage(NavOrderTypeEvent event) {
        // A new order: no favorites or reorder path for the time screen to build the order address on.
        startActivityForResult(new Intent(this, OrderTypeSelectionActivity.class).putExtra("order", ""), REQUEST_ORDER_TYPE);
    }

    @Subscribe
    @Override
    public void goToOrderDetailsPage(OrderDetailsEvent orderDetailsEvent) {
        goToOrderUrl(ORDER_URL + "/details", orderDetailsEvent.getOrderId());
    }

    @Subscribe
    @Override
    public void goToRestaurantSearchPage(NavRestaurantSearchEvent navRestaurantSearchEvent) {
        startActivityForResult(new Intent(this, RestaurantSearchActivity.class), REQUEST_RESTAURANT_SEARCH);
    }

    @Subscribe
    @Override
    public void goToMcrLoginPage(NavMcrLoginEvent event) {
        startActivityForResult(new Intent(this, LoginActivity.class), REQUEST_LOGIN);
    }

    @Subscribe
    @Override
    public void goToMcrRegisterPage(NavMcrRegisterEvent event) {
        startActivityForResult(new Intent(this, RegistrationActivity.class), REQUEST_LOGIN);
    }

    @Subscribe
    @Override
    public void goToFaqPage(NavFaqEvent event) {
        openWebPage(MyRewardsWebFragment.QUESTIONS_URL, getString(R.string.more_faqs));
    }

    @Subscribe
    @Override
    public void goToDineInNoWaitJoinLinePage(DineInNoWaitLineEvent event) {
        Intent intent = new Intent(this, DineInNoWaitJoinLineActivity.class);
        if (event.getCustomer() != null) {
            intent.putExtra("customer_name", event.getCustomer().getCustomerName());
            intent.putExtra("customer_phone", event.getCustomer().getCustomerPhoneNumber());
        }
        intent.putExtra("dine_in_order_id", event.getOrderId());
        startActivityForResult(intent, REQUEST_DINE_IN_JOIN_LINE);
    }

    @Subscribe
    @Override
    public void goToNoWaitJoinLinePage(NavNoWaitJoinLineEvent event) {
        startActivityForResult(new Intent(this, NoWaitJoinLineActivity.class), REQUEST_NO_WAIT_JOIN_LINE);
    }

    @Override
    public void goToNoWaitThankYouFragment() {
        startActivity(new Intent(this, NoWaitThankYouActivity.class));
    }

    @Subscribe
    @Override
    public void goToNoWaitAlreadyInLineDialog(NavNoWaitAlreadyInLineEvent event) {
        if (getSupportFragmentManager().findFragmentByTag(AlreadyInLinePopup.TAG) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.main_wrapper, AlreadyInLinePopup.newInstance(), AlreadyInLinePopup.TAG)
                    .commit();
        }
    }

    @Subscribe
    @Override
    public void goToCurbsideNotArrivedNotCloseDialog(NavCurbsideNotArrivedNotCloseEvent event) {
        CurbsideNotArrivedNotCloseBottomSheetFragment.newInstance()
                .show(getSupportFragmentManager(), CurbsideNotArrivedNotCloseBottomSheetFragment.TAG);
    }

    /**
     * The curbside order is gone, so an open feedback screen for it closes.
     */
    @Subscribe
    @Override
    public void gotoCurbsideDismiss(NavDismissFeedback event) {
        finishActivity(CurbsideFeedbackActivity.REQUEST_FEEDBACK_SUBMITTED);
    }

    @Subscribe
    @Override
    public void goToNonOufFlow(NavNonOufFlowEvent event) {
        goToOrderUrl(event.getUrl(), null);
    }

    //---------------------------------------------------------------------------------------------
    // Other bus events
    //---------------------------------------------------------------------------------------------

    @Subscribe
    public void onNavMyChilisRewardsEvent(NavMyChilisRewardsEvent event) {
        selectTab(TAB_REWARDS);
    }

    @Subscribe
    public void onNavBrowserEvent(NavBrowserEvent event) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(event.getUrl())));
    }

    @Subscribe
    public void onNavCurbsideEvent(NavCurbsideEvent event) {
        curbsideCheckIn = true;
        goToOrderUrl(CURBSIDE_CHECK_IN_URL, event.getOrderId());
    }

    @Subscribe
    public void onNavCurbsideFeedbackEvent(NavCurbsideFeedbackEvent event) {
        Intent intent = new Intent(this, CurbsideFeedbackActivity.class);
        intent.putExtra(CurbsideFeedbackActivity.PHONE, event.getPhone());
        intent.putExtra(CurbsideFeedbackActivity.ORDER_ID, event.getOrderId());
        intent.putExtra(CurbsideFeedbackActivity.RATING, event.getRating());
        startActivityForResult(intent, CurbsideFeedbackActivity.REQUEST_FEEDBACK_SUBMITTED);
    }

    @Subscribe
    public void onCurbsideRedirectEvent(CurbsideRedirectEvent event) {
        curbsideCheckIn = false;
        Fragment redirect = getSupportFragmentManager().findFragmentByTag(CurbsideRedirectFragment.TAG);
        if (redirect != null) {
            getSupportFragmentManager().beginTransaction().remove(redirect).commitAllowingStateLoss();
        }
        selectTab(TAB_HOME);
    }

    @Subscribe
    public void onCurbsideFeedbackConfirmationEvent(CurbsideFeedbackConfirmationEvent event) {
        onSnackbarEvent(new SnackbarEvent("Thank you for your feedback!"));
    }

    /**
     * Asks once for app feedback. When the dialog is not shown, the event it carries is posted
     * instead.
     */
    @Subscribe
    public void onRateDialogEvent(final RateDialogEvent event) {
        final AppFeedbackState appFeedbackState = ChilisApp.getAppInjector().get(AppFeedbackState.class);
        if (!event.isForce() && appFeedbackState.wasAppFeedbackDialogShown()) {
            if (event.getEventIfNotShown() != null) {
                BusProvider.post(event.getEventIfNotShown());
            }
            return;
        }
        appFeedbackState.setFeedbackDialogShown(true);
        new AlertDialog.Builder(this)
                .setTitle(R.string.title_feedback)
                .setMessage("Thanks for your rating! Would you tell us how we can make the app better?")
                .setPositiveButton("Give Feedback", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(ChilisMainActivity.this, FeedbackActivity.class));
                    }
                })
                .setNegativeButton("Not Now", null)
                .show();
    }

    @Subscribe
    public void onOpenMapEvent(OpenMapEvent event) {
        Uri uri = event.isUseMapApp()
                ? Uri.parse("google.navigation:q=" + event.getLatitude() + "," + event.getLongitude())
                : Uri.parse("geo:" + event.getLatitude() + "," + event.getLongitude() + "?q=" + Uri.encode(event.getRestaurantAddress()));
        Utils.onOpenMapEvent(this, uri);
    }

    @Subscribe
    public void onRestaurantCallEvent(RestaurantCallEvent event) {
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + event.getPhone())));
    }

    @Subscribe
    public void onRequestPermissionsEvent(RequestPermissionsEvent event) {
        ActivityCompat.requestPermissions(this, event.getPermissions(), event.getRequestCode());
    }

    @Subscribe
    public void onDineInBeaconEvent(DineInBeaconEvent event) {
        if ("BeaconStartScan".equals(event.getScanEvent())) {
            BeaconScannerService.getInstance(this).startBeaconScan();
        }
    }

    /**
     * With no restaurant chosen yet, the first location fix selects the nearest one.
     */
    @Subscribe
    public void onLocationStateUpdatedEvent(LocationStateUpdatedEvent event) {
        if (!nearestRestaurantRequested && !restaurantState.isActive()) {
            nearestRestaurantRequested = true;
            presenter.chooseNearestRestaurant();
        }
    }

    /**
     * An auth error anywhere ends the session.
     */
    @Subscribe
    public void onLogoutEvent(LogoutEvent event) {
        if (accountState.isActive()) {
            ChilisApp.signOut();
            showForcedLoggedOutMessage();
        }
        resetMenuContent();
        if (currentTab == TAB_REWARDS) {
            selectTab(TAB_HOME);
        }
    }

    @Subscribe
    public void onLoyaltyAuthErrorEvent(LoyaltyAuthErrorEvent event) {
        showForcedLoggedOutMessage();
    }

    @Subscribe
    public void onAlreadyInLineCloseDialogEvent(AlreadyInLineCloseDialogEvent event) {
        closeAlreadyInLinePopup();
    }

    @Subscribe
    public void onSnackbarEvent(final SnackbarEvent event) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (event.getMessage() != null) {
                    SnackbarUtility.showSnackbar(binding.mainWrapper, event.getMessage(), event.getLength(), event.getColorResource());
                }
            }
        });
    }

    private void closeAlreadyInLinePopup() {
        Fragment popup = getSupportFragmentManager().findFragmentByTag(AlreadyInLinePopup.TAG);
        if (popup != null) {
            hideSoftKeyboard(this);
            getSupportFragmentManager().beginTransaction().remove(popup).commitAllowingStateLoss();
        }
    }
}
