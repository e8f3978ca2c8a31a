package com.solvatra.chilis.features.home.widgets.recent_orders_placeholder;

import com.solvatra.chilis.features.home.widgets.DashboardCardPresenter;

/**
 * The {@link DashboardCardPresenter} that will be responsible for decoupling/coordinating data between our view and our data.
 */
public interface RecentOrdersPlaceholderCardPresenter extends DashboardCardPresenter<RecentOrdersPlaceholderCardView> {

    void onLoginButtonClicked();

    void onStartOrderClicked();

    /**
     * Chooses the logged-out or no-orders message from the model; the view must already be
     * attached.
     */
    void setModel(RecentOrdersPlaceholderCardModel model);
}
