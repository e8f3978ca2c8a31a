/*
 * Decides whether the recent orders placeholder card applies and, for its message, whether the
 * user is logged out, using account, curbside and recent order states taken from the app injector
 * in the constructor. The card qualifies when either the account or the recent order state is
 * inactive, and never while the curbside state is active.
 */
package com.solvatra.chilis.features.home.widgets.recent_orders_placeholder;

import com.solvatra.chilis.ChilisApp;
import com.solvatra.chilis.di.Dependency;
import com.solvatra.chilis.states.AccountState;
import com.solvatra.chilis.states.CurbsideState;
import com.solvatra.chilis.states.RecentOrderState;

/**
 * Implementation of {@link RecentOrdersPlaceholderCardModel}.
 */
public final class RecentOrdersPlaceholderCardModelImpl implements RecentOrdersPlaceholderCardModel, Dependency {

    // region Dependencies

    private CurbsideState curbsideState;
    private AccountState accountState;
    private RecentOrderState recentOrderState;
    // endregion

    public RecentOrdersPlaceholderCardModelImpl() {
        injectDependencies();
    }

    // region Dependency

    @Override
    public void injectDependencies() {
        accountState = ChilisApp.getAppInjector().get(AccountState.class);
        curbsideState = ChilisApp.getAppInjector().get(CurbsideState.class);
        recentOrderState = ChilisApp.getAppInjector().get(RecentOrderState.class);
    }
    // endregion

    // region RecentOrdersPlaceholderCardModel

    @Override
    public boolean isLoggedOut() {
        return !accountState.isActive();
    }
    // endregion

    // region DashboardCardModel

    @Override
    public boolean isValidForStates() {
        // Example: account active, recent orders inactive, curbside inactive gives true; account
        // and recent orders both active gives false, the case where RecentOrdersCardModelImpl
        // qualifies instead.
        return (!accountState.isActive() || !recentOrderState.isActive())
                 && !curbsideState.isActive();
    }

    @Override
    public int getCardViewType() {
        return VIEW_TYPE;
    }

    @Override
    public int getPriority() {
        return 6;
    }
    // endregion
}
