/*
 * Supplies the recent orders card with its order list and decides whether the card applies, by
 * reading two state objects taken from the app injector. The constructor fetches both at once, so
 * every later call reads those same instances, and the card qualifies only when the account state
 * and the recent order state both report active.
 */
package com.solvatra.chilis.features.home.widgets.recent_orders;

import com.solvatra.chilis.ChilisApp;
import com.solvatra.chilis.di.Dependency;
import com.solvatra.chilis.model.order.Order;
import com.solvatra.chilis.states.AccountState;
import com.solvatra.chilis.states.RecentOrderState;

import java.util.List;

/**
 * Implementation of {@link RecentOrdersCardModel}.
 */
public final class RecentOrdersCardModelImpl implements RecentOrdersCardModel, Dependency {

    // region Dependencies
    private RecentOrderState recentOrderState;
    private AccountState accountState;
    // endregion

    public RecentOrdersCardModelImpl() {
        // Must run before any other method, since each of them dereferences a field set here.
        injectDependencies();
    }

    // region RecentOrdersCardModel

    @Override
    public List<Order> getRecentOrders() {
        return recentOrderState.getRecentOrders();
    }
    // endregion

    // region Dependency

    @Override
    public void injectDependencies() {
        accountState = ChilisApp.getAppInjector().get(AccountState.class);
        recentOrderState = ChilisApp.getAppInjector().get(RecentOrderState.class);
    }
    // endregion

    // region DashboardCardModel

    @Override
    public boolean isValidForStates() {
        return accountState.isActive() && recentOrderState.isActive();
    }

    @Override
    public int getCardViewType() {
        return VIEW_TYPE;
    }

    @Override
    public int getPriority() {
        return 5;
    }
    // endregion
}
