/*
 * Turns the placeholder card's button taps into navigation events posted on the shared bus, and
 * forwards the model's logged-out flag to the attached view. attachView must come before setModel,
 * because setModel uses the stored view.
 */
package com.solvatra.chilis.features.home.widgets.recent_orders_placeholder;

import com.solvatra.chilis.event.navigation.NavMcrLoginEvent;
import com.solvatra.chilis.event.navigation.NavOrderTypeEvent;
import com.solvatra.chilis.utilities.BusProvider;

/**
 * Implementation of {@link RecentOrdersPlaceholderCardPresenter}.
 */
public class RecentOrdersPlaceholderCardPresenterImpl implements RecentOrdersPlaceholderCardPresenter {
    private RecentOrdersPlaceholderCardView view;

    public RecentOrdersPlaceholderCardPresenterImpl() {}

    @Override
    public void onLoginButtonClicked() {
        // Reached from the logged-out variant's button; the no-orders variant's button calls
        // onStartOrderClicked instead.
        BusProvider.post(new NavMcrLoginEvent());
    }

    @Override
    public void onStartOrderClicked() {
        BusProvider.post(new NavOrderTypeEvent());
    }

    @Override
    public void setModel(RecentOrdersPlaceholderCardModel model) {
        view.displayRecentOrdersMessage(model.isLoggedOut());
    }

    @Override
    public void attachView(RecentOrdersPlaceholderCardView view) {
        this.view = view;
    }
}
