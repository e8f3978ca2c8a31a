package com.solvatra.chilis.features.home.widgets.recent_orders;

import com.solvatra.chilis.features.home.widgets.DashboardCardPresenter;

/**
 * The {@link DashboardCardPresenter} that will be responsible for decoupling/coordinating data between our view and our data.
 */
public interface RecentOrdersCardPresenter extends DashboardCardPresenter<RecentOrdersCardView> {

    /**
     * Passes the model's recent orders straight to the attached view.
     */
    void setModel(RecentOrdersCardModel model);
}
