/*
 * Contract for the lifecycle-aware reorder presenter: it fetches reorder data, exposes the card
 * adapter and rebuilds widgets on request.
 */
package com.solvatra.chilis.features.reorder;

import com.solvatra.chilis.features.home.widgets.DashboardCardListAdapter;
import com.solvatra.chilis.mvp.Presenter;

public interface ReorderPresenter extends Presenter<ReorderView>, Presenter.WithLifecycle {
    void fetchReorderData();

    DashboardCardListAdapter getCardListAdapter();

    void refreshWidgets();
}
