/*
 * Operations the dashboard fragment drives on its presenter: forced or partial reloads chosen by
 * an EnumSet of flags, spinner control, wait-line actions and restaurant updates, plus the card
 * adapter it fills.
 */
package com.solvatra.chilis.features.home.dashboard;

import com.solvatra.chilis.features.home.widgets.DashboardCardListAdapter;
import com.solvatra.chilis.mvp.Presenter;

import java.util.EnumSet;

public interface HomeDashboardPresenter
        extends Presenter<HomeDashboardView>, Presenter.WithLifecycle
{
    void fetchHomePageData(boolean force, EnumSet<HomeDashboardRefreshFlag> flags);

    DashboardCardListAdapter getCardListAdapter();

    void onUserAlreadyInLine(String phoneNumber);

    void stopRefreshWidgetsAnimation();

    void startRefreshWidgetsAnimation();

    void updateCurrentRestaurantData();

    void updateUserNoWaitLineStatus(String phoneNumber);

    void refreshWidgets();

    void leaveWaitLine(final String restaurantId, final String phoneNumber);
}
