/*
 * Supplies the signed-in card with data. Offers come from a rewards interactor that the model
 * creates itself. The account and the active flag come from the AccountState resolved through the
 * app injector. The constructor resolves that state first, so getAccount and isValidForStates can
 * read it. The card qualifies only while the account state is active, the inverse of the
 * signed-out card's rule.
 */
package com.solvatra.chilis.features.home.widgets.logged_in;

import com.solvatra.chilis.ChilisApp;
import com.solvatra.chilis.di.Dependency;
import com.solvatra.chilis.model.LoyaltyAccount;
import com.solvatra.chilis.model.LoyaltyOffer;
import com.solvatra.chilis.service.api.mcr.MyChilisRewardsInteractorImpl;
import com.solvatra.chilis.states.AccountState;

import io.reactivex.Observable;

import java.util.List;

public final class LoggedInCardModelImpl implements LoggedInCardModel, Dependency {

    /**
     * Built directly rather than resolved from the injector, so each model instance has its own
     * interactor; fetchOffers hands back that interactor's Observable unchanged.
     */
    private final MyChilisRewardsInteractorImpl loggedInCardInteractor = new MyChilisRewardsInteractorImpl();

    // Dependencies
    private AccountState accountState;

    //---------------------------------------------------------------------------------------------
    // Constructor
    //---------------------------------------------------------------------------------------------

    public LoggedInCardModelImpl() {
        // Must run in the constructor: accountState stays null until this call, and getAccount or
        // isValidForStates would throw a NullPointerException without it.
        injectDependencies();
    }

    //---------------------------------------------------------------------------------------------
    // Public API
    //---------------------------------------------------------------------------------------------

    @Override
    public Observable<List<LoyaltyOffer>> fetchOffers() {
        return loggedInCardInteractor.fetchOffers();
    }

    @Override
    public LoyaltyAccount getAccount() {
        // The presenter's setModel accepts a null account here and then shows placeholder values
        // instead of profile data.
        return accountState.getAccount();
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
        // LoggedOutCardModelImpl returns the negation of this same flag, so the two cards never
        // both qualify for the same account state.
        return accountState.isActive();
    }

    @Override
    public int getCardViewType() {
        return VIEW_TYPE;
    }

    @Override
    public int getPriority() {
        // Same priority value as the signed-out card.
        return -1;
    }

}
