/*
 * Hosts the reorder screen: a fragment that gets a presenter from the home-dashboard injection
 * module, attaches itself as that presenter's view, and forwards each lifecycle callback to it.
 * onCreateView inflates the shared home layout, turns off pull-to-refresh and plugs the
 * presenter's card adapter into the list together with an empty view. Two Otto subscriber methods
 * react to bus events: a home-page error shows a dialog, and a state update asks the presenter to
 * rebuild its widgets.
 */
package com.solvatra.chilis.features.reorder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solvatra.chilis.ChilisApp;
import com.solvatra.chilis.R;
import com.solvatra.chilis.components.EmptyRecyclerView;
import com.solvatra.chilis.di.Dependency;
import com.solvatra.chilis.di.NewRelicUtils;
import com.solvatra.chilis.di.home.HomeDashboardModule;
import com.solvatra.chilis.di.home.HomeDashboardModuleMapper;
import com.solvatra.chilis.event.error.HomePageErrorEvent;
import com.solvatra.chilis.event.state.StateUpdatedEvent;
import com.solvatra.chilis.features.base.BaseFragment;
import com.squareup.otto.Subscribe;
import com.wokdsem.kinject.Kinject;

public class ReorderFragment extends BaseFragment implements ReorderView, Dependency {
    public static final String TAG = ReorderFragment.class.getCanonicalName();

    private ReorderPresenter presenter;

    /**
     * The arguments are an empty Bundle, and this class reads nothing back from them.
     */
    public static ReorderFragment newInstance() {
        ReorderFragment fragment = new ReorderFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shows a cancelable dialog whose OK button only dismisses it.
     */
    private void simpleAlert(String title, String message){
        new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton("OK", null)
                .show();
    }

    @Override
    public void initializePresenter() {
        presenter.attachView(this);
    }

    @Override
    public void injectDependencies() {
        presenter = Kinject.instantiate(HomeDashboardModuleMapper.from(new HomeDashboardModule())).get(ReorderPresenter.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Order matters here: injectDependencies must set the presenter before initializePresenter
        // attaches this view, and both must come before presenter.onCreate, which schedules the
        // first data fetch.
        injectDependencies();
        initializePresenter();
        NewRelicUtils.sendNewRelicCurrentScreenEvent(getResources().getString(R.string.reorder_screen));

        presenter.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        SwipeRefreshLayout swipeRefreshLayout = view.findViewById(R.id.home_swipe_refresh_layout);
        // Refreshing is stopped and the gesture is disabled, so the reused home layout offers no
        // pull-to-refresh on this screen.
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.setEnabled(false);

        EmptyRecyclerView recyclerView = view.findViewById(R.id.card_list_view);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        // The presenter owns this adapter and feeds it through its debounced widget refresh.
        recyclerView.setAdapter(presenter.getCardListAdapter());
        recyclerView.setEmptyView(view.findViewById(R.id.list_empty));

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        presenter.onDestroy();
    }

    @Subscribe
    public void onHomePageError(HomePageErrorEvent event) {
        simpleAlert(event.getTitle(), event.getMessage());
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        presenter.onResume();
        ChilisApp.trackScreenName(getActivity(), R.string.ga_screen_reorder);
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

    /**
     * Each state update only schedules a widget rebuild, so several updates arriving within 250 ms
     * collapse into one rebuild.
     */
    @Subscribe
    public void onStateUpdatedEvent(StateUpdatedEvent event) {
        presenter.refreshWidgets();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onStop();
    }
}
