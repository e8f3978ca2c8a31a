/*
 * Decides whether the signed-out card belongs on the dashboard by reading the AccountState
 * resolved in the constructor. The card qualifies only while that state is not active, the inverse
 * of the signed-in model. It also reports its fixed view type and priority.
 */
package com.solvatra.chilis.features.home.widgets.logged_out;

import com.solvatra.chilis.ChilisApp;
import com.solvatra.chilis.di.Dependency;
import com.solvatra.chilis.states.AccountState;

public final class LoggedOutCardModelImpl implements LoggedOutCardModel, Dependency {

    // Dependencies
    private AccountState accountState;

    //---------------------------------------------------------------------------------------------
    // Constructor
    //---------------------------------------------------------------------------------------------

    public LoggedOutCardModelImpl() {
        // Resolves accountState before isValidForStates can be called; without it, that check
        // would throw.
        injectDependencies();
    }

    //---------------------------------------------------------------------------------------------
    // Dependency Resolver
    //---------------------------------------------------------------------------------------------

    @Override
    public void injectDependencies() {
        accountState = ChilisApp.getAppInjector().get(AccountState.class);
    }

    //---------------------------------------------------------------------------------------------
    // Class Getters
    //---------------------------------------------------------------------------------------------

    @Override
    public boolean isValidForStates() {
        return !accountState.isActive();
    }

    @Override
    public int getCardViewType() {
        return VIEW_TYPE;
    }

    @Override
    public int getPriority() {
        // Matches the signed-in card's priority value.
        return -1;
    }

}
