/*
 * Hosts the home dashboard card list with pull-to-refresh, and forwards both lifecycle callbacks
 * and Otto bus events to a HomeDashboardPresenter. onCreate must inject the presenter and attach
 * this view before any lifecycle or bus callback uses it; onCreateView then wires the RecyclerView
 * to the presenter's adapter. Bus events become refresh requests with different flag sets,
 * wait-line updates or simple alert dialogs. The refresh spinner is driven through one Handler
 * whose queued runnables are cleared on each start or stop call, so only the latest timeout
 * survives.
 */
package com.solvatra.chilis.features.home.dashboard;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solvatra.chilis.ChilisApp;
import com.solvatra.chilis.R;
import com.solvatra.chilis.databinding.FragmentHomeBinding;
import com.solvatra.chilis.di.Dependency;
import com.solvatra.chilis.di.NewRelicUtils;
import com.solvatra.chilis.di.home.HomeDashboardModule;
import com.solvatra.chilis.di.home.HomeDashboardModuleMapper;
import com.solvatra.chilis.event.HomePageRefreshEvent;
import com.solvatra.chilis.event.account.LoginEvent;
import com.solvatra.chilis.event.curbside.CurbsideCheckInErrorEvent;
import com.solvatra.chilis.event.curbside.CurbsideFeedbackErrorEvent;
import com.solvatra.chilis.event.error.HomePageErrorEvent;
import com.solvatra.chilis.event.nowait.NoWaitAlreadyInLineEvent;
import com.solvatra.chilis.event.nowait.NoWaitLeaveLineEvent;
import com.solvatra.chilis.event.nowait.NoWaitStatusEvent;
import com.solvatra.chilis.event.state.StateUpdatedEvent;
import com.solvatra.chilis.features.base.BaseFragment;
import com.squareup.otto.Subscribe;
import com.wokdsem.kinject.Kinject;

import java.text.MessageFormat;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public class HomeDashboardFragment
        extends BaseFragment
        implements HomeDashboardView, Dependency {

    public static final String TAG = HomeDashboardFragment.class.getCanonicalName();

    /**
     * Created in injectDependencies; null until onCreate, which onHomePageRefreshEvent guards
     * against.
     */
    private HomeDashboardPresenter presenter;

    private FragmentHomeBinding fragmentHomeBinding;

    /**
     * Bound to the looper of the thread that constructs the fragment; shared by start and stop so
     * each call can cancel the other's pending runnable.
     */
    private Handler refreshHandler = new Handler();

    /**
     * The arguments bundle is empty but set, so getArguments returns a non-null Bundle.
     */
    public static HomeDashboardFragment newInstance() {
        HomeDashboardFragment fragment = new HomeDashboardFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Skips silently when detached, because the dialog builder needs an activity; the OK button
     * has no listener and only dismisses.
     */
    private void simpleAlert(String title, String message) {
        if (getActivity() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(title)
                    .setMessage(message)
                    .setCancelable(true)
                    .setPositiveButton("OK", null).show();
        }
    }

    /**
     * A manual pull always forces a reload of every widget group through the ALL flag.
     */
    private void onSwipeRefresh() {
        presenter.fetchHomePageData(true, HomeDashboardRefreshFlag.ALL);
    }

    private void hideRefreshIndicator() {
        final boolean homeSwipeRefreshIndicatorIsActive = fragmentHomeBinding.homeSwipeRefreshLayout != null;
        if (homeSwipeRefreshIndicatorIsActive) {
            fragmentHomeBinding.homeSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Formats the number, reports the message to New Relic, then shows an alert; for example
     * 5551234567 becomes (555) 123-4567. The string needs at least six characters for the
     * substring calls, and everything past the sixth lands in the last group.
     */
    @Override
    public void alreadyInLineAlertPhoneNotInLine(String phoneNumber) {
        String title = "Not in line";
        MessageFormat phoneFormat = new MessageFormat("({0}) {1}-{2}");
        String messageFormated =  phoneFormat.format(new String[] {
                phoneNumber.substring(0, 3),
            phoneNumber.substring(3, 6),
            phoneNumber.substring(6)
        });
        String message = "The phone number " + messageFormated + " is not in any Chili's wait line";
        Map<String, String> eventMap = new HashMap<String, String>();
            eventMap.put("alert_dialog", message);
        // The message is reported even when the dialog is skipped for lack of an activity.
        NewRelicUtils.sendNewRelicEvent("event_alert_dialog", eventMap, null, null);

        if (getActivity() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(title)
                    .setMessage(message)
                    .setPositiveButton("OK", null)
                    .setCancelable(true).show();
        }
    }


    @Override
    public void initializePresenter() {
        presenter.attachView(this);
    }

    @Override
    public void injectDependencies() {
        presenter = Kinject.instantiate(HomeDashboardModuleMapper.from(new
                HomeDashboardModule()))
                .get(HomeDashboardPresenter.class);
    }

    /**
     * Order matters: the presenter is injected and attached to this view before its own onCreate
     * runs and before onCreateView asks it for the adapter.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectDependencies();
        initializePresenter();
        NewRelicUtils.sendNewRelicCurrentScreenEvent(getResources().getString(R.string.home_fragment));
        presenter.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {

        fragmentHomeBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container,
                false);

        fragmentHomeBinding.homeSwipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.chilis_green);
        fragmentHomeBinding.homeSwipeRefreshLayout.setColorSchemeResources(android.R.color.white);

        // A pull calls onSwipeRefresh; the spinner is later cleared by stopSwipeRefreshAnimation
        // or the 5000 ms fallback.
        fragmentHomeBinding.homeSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onSwipeRefresh();
            }
        });

        fragmentHomeBinding.cardListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter comes from the presenter, which fills it; this fragment only attaches it to
        // the list.
        fragmentHomeBinding.cardListView.setAdapter(presenter.getCardListAdapter());
        fragmentHomeBinding.cardListView.setEmptyView(fragmentHomeBinding.listEmpty);
        return fragmentHomeBinding.getRoot();
    }

    @Subscribe
    public void onCurbsideCheckInError(CurbsideCheckInErrorEvent curbsideCheckInErrorEvent) {
        simpleAlert("Curbside Check-In Error", curbsideCheckInErrorEvent.getMessage());
    }

    @Subscribe
    public void onCurbsideFeedbackError(CurbsideFeedbackErrorEvent curbsideFeedbackErrorEvent) {
        simpleAlert("Curbside Feedback Error", curbsideFeedbackErrorEvent.getMessage());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Subscribe
    public void onHomePageError(HomePageErrorEvent homePageError) {
        simpleAlert(homePageError.getTitle(), homePageError.getMessage());
    }

    @Subscribe
    public void onHomePageRefreshEvent(@NonNull HomePageRefreshEvent refreshEvent) {
        // Returns quietly while the presenter is still null; otherwise force and flags are passed
        // on unchanged from the event.
        if (presenter == null) return;
        presenter.fetchHomePageData(refreshEvent.isForce(), refreshEvent.getFlags());
    }

    @Subscribe
    public void onLoginEvent(LoginEvent loginEvent) {
        // After login, forces a reload of loyalty, restaurant, favorite, order, curbside and
        // wait-line data.
        presenter.fetchHomePageData(true, EnumSet.of(HomeDashboardRefreshFlag.LOYALTY, HomeDashboardRefreshFlag.RESTAURANT,
                HomeDashboardRefreshFlag.FAVORITE, HomeDashboardRefreshFlag.ORDERS,
                HomeDashboardRefreshFlag.CURBSIDE, HomeDashboardRefreshFlag.NOWAIT));
    }

    @Subscribe
    public void onNoWaitAlreadyInLineEvent(NoWaitAlreadyInLineEvent noWaitAlreadyInLineEvent) {
        // Null or empty phone numbers are dropped, so the presenter only gets a non-empty number
        // from this path.
        if (!TextUtils.isEmpty(noWaitAlreadyInLineEvent.getPhoneNumber())) {
            presenter.updateUserNoWaitLineStatus(noWaitAlreadyInLineEvent.getPhoneNumber());
        }
    }

    @Subscribe
    public void onNoWaitLeaveLineEvent(NoWaitLeaveLineEvent noWaitLeaveLineEvent) {
        presenter.leaveWaitLine(noWaitLeaveLineEvent.getRestaurantId(), noWaitLeaveLineEvent.getPhone());
    }

    @Subscribe
    public void onNoWaitStatusEvent(NoWaitStatusEvent noWaitStatusEvent) {
        // The event's contents are not read; any status event just reloads the current restaurant
        // data.
        presenter.updateCurrentRestaurantData();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();

        // Stops and clears the spinner as soon as the fragment pauses.
        if (fragmentHomeBinding.homeSwipeRefreshLayout != null) {
            fragmentHomeBinding.homeSwipeRefreshLayout.setRefreshing(false);
            fragmentHomeBinding.homeSwipeRefreshLayout.clearAnimation();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();

        if (getActivity() != null) {
            ChilisApp.trackScreenName(getActivity(), R.string.ga_screen_home_dashboard);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        presenter.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Subscribe
    public void onStateUpdatedEvent(StateUpdatedEvent stateUpdatedEvent) {
        // Any state change refreshes the widgets; the event's payload is not used.
        presenter.refreshWidgets();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    public void startSwipeRefreshAnimation() {
        final boolean homeSwipeRefreshIndicatorIsActive = fragmentHomeBinding.homeSwipeRefreshLayout != null;
        if (homeSwipeRefreshIndicatorIsActive) {
            fragmentHomeBinding.homeSwipeRefreshLayout.setRefreshing(true);

            // Fallback that hides the spinner after 5000 ms even if no stop call arrives. It is
            // posted on refreshHandler, so a later start or stop call replaces it.
            refreshHandler.removeCallbacksAndMessages(null);
            refreshHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (fragmentHomeBinding.homeSwipeRefreshLayout != null) {
                        fragmentHomeBinding.homeSwipeRefreshLayout.setRefreshing(false);
                    }
                }
            }, 5000);
        }
    }

    /**
     * Hides the spinner after 700 ms rather than at once; clearing the handler first drops a
     * pending 5000 ms fallback, so whichever start or stop call came last decides when the spinner
     * goes away.
     */
    @Override
    public void stopSwipeRefreshAnimation() {
        refreshHandler.removeCallbacksAndMessages(null);
        refreshHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideRefreshIndicator();
            }
        }, 700);
    }

}
