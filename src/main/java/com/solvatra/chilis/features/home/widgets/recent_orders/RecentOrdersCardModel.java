package com.solvatra.chilis.features.home.widgets.recent_orders;

import com.solvatra.chilis.features.home.widgets.DashboardCardModel;
import com.solvatra.chilis.model.order.Order;

import java.util.List;

/**
 * The model that represents the recent orders card.
 */
public interface RecentOrdersCardModel extends DashboardCardModel {
    /**
     * Returned by getCardViewType; the placeholder card uses 51 and the restaurant-not-selected
     * card uses 20.
     */
    int VIEW_TYPE = 50;

    List<Order> getRecentOrders();
}
