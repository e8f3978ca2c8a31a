/*
 * Supplies the curbside-arrived dashboard card with its visibility rule, view type, priority and
 * current curbside order. The constructor resolves every collaborator at once from the app
 * injector, so the card can only be built after that injector is ready. Later calls read the
 * shared AccountState and CurbsideState live instead of keeping their own copy of the order.
 */
package com.solvatra.chilis.features.home.widgets.curbside_arrived;

import android.content.Context;

import com.solvatra.chilis.ChilisApp;
import com.solvatra.chilis.di.Dependency;
import com.solvatra.chilis.di.home.CurbsideModule;
import com.solvatra.chilis.di.home.CurbsideModuleMapper;
import com.solvatra.chilis.model.order.CurbsideOrder;
import com.solvatra.chilis.service.api.curbside.CurbsideInteractor;
import com.solvatra.chilis.states.AccountState;
import com.solvatra.chilis.states.CurbsideState;
import com.google.android.gms.common.api.GoogleApiClient;
import com.wokdsem.kinject.Kinject;

/**
 * Stores the state needed for rendering the curbside arrived dashboard card view.
 */
public final class CurbsideArrivedCardModelImpl implements CurbsideArrivedCardModel, Dependency {
    private AccountState accountState;
    private CurbsideState curbsideState;
    private CurbsideInteractor curbsideInteractor;

    public CurbsideArrivedCardModelImpl() {
        injectDependencies();
    }

    @Override
    public CurbsideOrder getActiveCurbsideOrder() {
        // Reads from the shared state on each call, so two calls can return different orders if
        // the state changes between them.
        return curbsideState.getCurbsideOrder();
    }

    @Override
    public void injectDependencies() {
        accountState = ChilisApp.getAppInjector().get(AccountState.class);
        curbsideState = ChilisApp.getAppInjector().get(CurbsideState.class);
        Context context = ChilisApp.getAppInjector().get(Context.class);
        GoogleApiClient client = ChilisApp.getAppInjector().get(GoogleApiClient.class);
        // Builds a separate Kinject graph from a CurbsideModule holding the app Context and
        // GoogleApiClient, and takes the interactor from that graph.
        curbsideInteractor = Kinject.instantiate(CurbsideModuleMapper.from(new CurbsideModule(context, client)))
                .get(CurbsideInteractor.class);
    }

    @Override
    public boolean isValidForStates() {
        // The card qualifies only when the account is active and the curbside state reports the
        // arrived case.
        return accountState.isActive() && curbsideState.isActiveForArrived();
    }

    @Override
    public int getCardViewType() {
        return VIEW_TYPE;
    }

    @Override
    public int getPriority() {
        return 20;
    }
}
