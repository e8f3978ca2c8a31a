package com.solvatra.chilis.features.home.widgets.recent_orders_placeholder;

import com.solvatra.chilis.features.home.widgets.DashboardCardView;

/**
 * The dumb view for the {@link RecentOrdersPlaceholderCardView}, responsible for displaying/animating the UI.
 */
public interface RecentOrdersPlaceholderCardView extends DashboardCardView {

    RecentOrdersPlaceholderCardPresenter getPresenter();

    /**
     * True shows the login prompt and action, false the start-an-order prompt.
     */
    void displayRecentOrdersMessage(boolean isLoggedOut);
}
