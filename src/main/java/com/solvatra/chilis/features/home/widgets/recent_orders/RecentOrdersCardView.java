package com.solvatra.chilis.features.home.widgets.recent_orders;

import com.solvatra.chilis.features.home.widgets.DashboardCardView;
import com.solvatra.chilis.model.order.Order;

import java.util.List;

/**
 * The dumb view for the {@link RecentOrdersCardView}, responsible for displaying/animating the UI.
 */
public interface RecentOrdersCardView extends DashboardCardView {

    RecentOrdersCardPresenter getPresenter();

    /**
     * Replaces any orders shown before; a null list leaves the card empty.
     */
    void displayRecentOrders(List<Order> recentOrders);
}
