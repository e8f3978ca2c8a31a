/*
 * Supplies the promotion card with account, promotion and loading data. It reads account,
 * promotion and curbside state objects, which the constructor takes from the app injector. Each
 * getter delegates to its state on every call. The card counts as valid only while no curbside
 * order is active.
 */
package com.solvatra.chilis.features.home.widgets.promo;

import com.solvatra.chilis.ChilisApp;
import com.solvatra.chilis.di.Dependency;
import com.solvatra.chilis.model.LoyaltyAccount;
import com.solvatra.chilis.model.home.Promotion;
import com.solvatra.chilis.states.AccountState;
import com.solvatra.chilis.states.CurbsideState;
import com.solvatra.chilis.states.PromoState;

public final class PromoCardModelImpl implements PromoCardModel, Dependency {

    private AccountState accountState;
    private CurbsideState curbsideState;
    private PromoState promoState;

    public PromoCardModelImpl() {
        injectDependencies();
    }

    @Override
    public int getCardViewType() {
        return VIEW_TYPE;
    }

    @Override
    public int getPriority() {
        return 1;
    }

    @Override
    public LoyaltyAccount getAccount() {
        return accountState.getAccount();
    }

    @Override
    public Promotion getPromotion() {
        return promoState.getPromotion();
    }

    @Override
    public void injectDependencies() {
        curbsideState = ChilisApp.getAppInjector().get(CurbsideState.class );
        promoState = ChilisApp.getAppInjector().get(PromoState.class);
        accountState = ChilisApp.getAppInjector().get(AccountState.class);
    }

    @Override
    public boolean isLoading() {
        // The presenter passes this value to the view, which keeps the current image during a load
        // instead of resetting it to the default.
        return promoState.isLoading();
    }

    @Override
    public boolean isValidForStates() {
        // Verify the user hasn't an active curbside
        return !curbsideState.isActive();
    }
}
