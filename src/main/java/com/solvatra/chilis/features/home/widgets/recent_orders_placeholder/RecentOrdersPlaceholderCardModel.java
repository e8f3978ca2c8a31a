package com.solvatra.chilis.features.home.widgets.recent_orders_placeholder;

import com.solvatra.chilis.features.home.widgets.DashboardCardModel;

/**
 * The model that represents the recent orders placeholder card.
 */
public interface RecentOrdersPlaceholderCardModel extends DashboardCardModel {
    /**
     * Returned by getCardViewType; the recent orders card uses 50.
     */
    int VIEW_TYPE = 51;

    boolean isLoggedOut();
}
