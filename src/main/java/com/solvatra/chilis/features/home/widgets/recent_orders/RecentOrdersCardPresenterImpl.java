/*
 * Passes the model's order list straight to the attached view; attachView must be called before
 * setModel, because setModel dereferences the stored view.
 */
package com.solvatra.chilis.features.home.widgets.recent_orders;

/**
 * Implementation of {@link RecentOrdersCardPresenter}.
 */
public class RecentOrdersCardPresenterImpl implements RecentOrdersCardPresenter {
    private RecentOrdersCardView view;

    public RecentOrdersCardPresenterImpl() {}

    @Override
    public void setModel(RecentOrdersCardModel model) {
        view.displayRecentOrders(model.getRecentOrders());

    }
    @Override
    public void attachView(RecentOrdersCardView view) {
        this.view = view;
    }
}
