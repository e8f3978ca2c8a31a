/*
 * Backs the order-now screen by fetching the signed-in account's active curbside order and by
 * posting a feedback navigation request. The constructor pulls account, curbside and error helpers
 * from the app injector and builds a separate Kinject container around a new CurbsideModule for
 * the geofence service and curbside interactor. The fetch returns a Maybe whose success and error
 * side effects are applied by shared CurbsideConsumers, so callers may subscribe and ignore the
 * result.
 */
package com.solvatra.chilis.features.ordernow;

import android.content.Context;

import com.solvatra.chilis.ChilisApp;
import com.solvatra.chilis.di.Dependency;
import com.solvatra.chilis.di.home.CurbsideModule;
import com.solvatra.chilis.di.home.CurbsideModuleMapper;
import com.solvatra.chilis.event.navigation.NavFeedbackFromOutsideTheActivityEvent;
import com.solvatra.chilis.model.LoyaltyAccount;
import com.solvatra.chilis.model.order.CurbsideOrder;
import com.solvatra.chilis.service.api.ApiNotCallableException;
import com.solvatra.chilis.service.api.curbside.CurbsideInteractor;
import com.solvatra.chilis.service.curbside.CurbsideConsumers;
import com.solvatra.chilis.service.curbside.CurbsideGeofenceService;
import com.solvatra.chilis.states.AccountState;
import com.solvatra.chilis.states.CurbsideFeedbackState;
import com.solvatra.chilis.states.CurbsideState;
import com.solvatra.chilis.utilities.BusProvider;
import com.solvatra.chilis.utilities.ErrorUtils;
import com.google.android.gms.common.api.GoogleApiClient;
import com.wokdsem.kinject.Kinject;

import io.reactivex.Maybe;

public class OrderNowModelImpl implements OrderNowModel, Dependency {
    public static final String TAG = OrderNowModelImpl.class.getName();

    //region Properties
    private AccountState accountState;
    private CurbsideState curbsideState;
    private CurbsideFeedbackState curbsideFeedbackState;
    private CurbsideInteractor curbsideInteractor;
    private CurbsideGeofenceService curbsideGeofenceService;
    private ErrorUtils errorUtils;
    //endregion

    public OrderNowModelImpl() {
        // Runs in the constructor, so every field is set before any model method is called; the
        // app injector must already provide these types when this object is created.
        injectDependencies();
    }

    //region Model

    /**
     * Fetch active curbside orders
     */
    @Override
    public Maybe<CurbsideOrder> fetchActiveCurbsideOrder() {
        // The phone number sent to the interactor comes from the account's McaProfile, so both the
        // account and that profile must be present.
        LoyaltyAccount account = accountState.getAccount();
        // Without an account or profile, the chain starts from an ApiNotCallableException instead
        // of calling the interactor, so it still runs the error consumer. doOnSuccess sits before
        // onErrorReturnItem, so the empty placeholder produced on error never reaches the success
        // consumer. The result therefore never signals an error: a failure shows up as the
        // createRxEmpty item.
        return (account != null && account.getMcaProfile() != null
                ? curbsideInteractor.getActiveCurbsideOrderThreading(account.getMcaProfile().getPhone())
                : Maybe.<CurbsideOrder>error(new ApiNotCallableException("Account is not available")))
                .doOnSuccess(CurbsideConsumers.curbsideSuccessConsumer(accountState, curbsideState, curbsideFeedbackState, curbsideGeofenceService))
                .doOnError(CurbsideConsumers.curbsideErrorConsumer(errorUtils))
                .onErrorReturnItem(CurbsideOrder.createRxEmpty());

    }

    @Override
    public void requestForFeedback() {
        // Posts on the shared event bus instead of navigating here, so the model holds no Activity
        // reference and whichever component is subscribed performs the navigation.
        NavFeedbackFromOutsideTheActivityEvent navFeedbackEvent = new NavFeedbackFromOutsideTheActivityEvent();
        BusProvider.post(navFeedbackEvent);
    }
    //endregion

    @Override
    public void injectDependencies() {
        accountState = ChilisApp.getAppInjector().get(AccountState.class);
        curbsideState = ChilisApp.getAppInjector().get(CurbsideState.class);
        curbsideFeedbackState = ChilisApp.getAppInjector().get(CurbsideFeedbackState.class);
        errorUtils = ChilisApp.getAppInjector().get(ErrorUtils.class);

        // The curbside services are not taken from the app injector: each OrderNowModelImpl builds
        // its own CurbsideModule and Kinject container from the app Context and GoogleApiClient,
        // and both lookups below read from that one container.
        Context context = ChilisApp.getAppInjector().get(Context.class);
        GoogleApiClient googleApiClient = ChilisApp.getAppInjector().get(GoogleApiClient.class);
        CurbsideModule module = new CurbsideModule(context, googleApiClient);
        Kinject kinject = Kinject.instantiate(CurbsideModuleMapper.from(module));
        curbsideGeofenceService = kinject.get(CurbsideGeofenceService.class);
        curbsideInteractor = kinject.get(CurbsideInteractor.class);
    }
}
