/*
 * Backs the curbside rating card with app-wide state objects taken from the application injector,
 * plus a curbside interactor built from its own container. The card is valid only when all of
 * these hold: an active account and feedback order, no feedback given yet, and matching phone
 * numbers. It also needs either an error or arrived curbside state, or an order that became ready
 * no more than 48 whole hours ago. getPhone and getOrderId read that same state, and
 * submitCurbsideFeedback needs both to be non-null before it calls the interactor. After a
 * successful submit the presenter calls setCurbsideFeedbackGiven, which records the feedback time
 * in the feedback state.
 */
package com.solvatra.chilis.features.home.widgets.curbside_rating;

import android.content.Context;

import androidx.annotation.Nullable;

import com.solvatra.chilis.ChilisApp;
import com.solvatra.chilis.di.Dependency;
import com.solvatra.chilis.di.home.CurbsideModule;
import com.solvatra.chilis.di.home.CurbsideModuleMapper;
import com.solvatra.chilis.service.api.curbside.CurbsideInteractor;
import com.solvatra.chilis.states.AccountState;
import com.solvatra.chilis.states.AppFeedbackState;
import com.solvatra.chilis.states.CurbsideFeedbackState;
import com.solvatra.chilis.states.CurbsideState;
import com.google.android.gms.common.api.GoogleApiClient;
import com.wokdsem.kinject.Kinject;

import io.reactivex.Completable;

import java.util.concurrent.TimeUnit;

public final class CurbsideRatingCardModelImpl implements CurbsideRatingCardModel, Dependency{

    private AccountState accountState;
    private CurbsideFeedbackState curbsideFeedbackState;
    private CurbsideInteractor curbsideInteractor;
    private CurbsideState curbsideState;
    private AppFeedbackState appFeedbackState;

    /**
     * Dependencies are resolved at construction, so the other methods can use the state fields
     * straight away.
     */
    public CurbsideRatingCardModelImpl() {
        injectDependencies();
    }

    @Override
    public void clearCurbsideFeedback() {
        // Clears both the current curbside order and the order held for feedback.
        curbsideState.setCurbsideOrder(null);
        curbsideFeedbackState.clearCurbsideOrderForFeedback();
    }

    @Nullable
    @Override
    public String getOrderId() {
        // Returns null when the feedback state is inactive or holds no order, and
        // submitCurbsideFeedback treats that null as a reason to fail.
        if(!curbsideFeedbackState.isActive()) {
            return null;
        }
        final CurbsideFeedbackState.CurbsideOrderForFeedback
                curbsideOrderForFeedback =
                curbsideFeedbackState.getCurbsideOrderForFeedback();
        if (curbsideOrderForFeedback != null) {
            return curbsideOrderForFeedback.getOrderId();
        }
        return null;
    }

    @Override
    public String getPhone() {
        // Each link of the account chain is checked, so a missing account or profile yields null
        // rather than an exception.
        if (accountState.isActive()
                && accountState.getAccount() != null
                && accountState.getAccount().getMcaProfile() != null) {
            return accountState.getAccount().getMcaProfile().getPhone();
        }
        return null;
    }

    @Override
    public void injectDependencies() {
        accountState = ChilisApp.getAppInjector().get(AccountState.class);
        appFeedbackState = ChilisApp.getAppInjector().get(AppFeedbackState.class);
        curbsideFeedbackState = ChilisApp.getAppInjector().get(CurbsideFeedbackState.class);
        curbsideState = ChilisApp.getAppInjector().get(CurbsideState.class);

        // The interactor does not come from the app injector: a separate Kinject container is
        // built for each model from a CurbsideModule given the app's Context and GoogleApiClient.
        final Context context = ChilisApp.getAppInjector().get(Context.class);
        final GoogleApiClient googleApiClient = ChilisApp.getAppInjector().get(GoogleApiClient.class);
        final Kinject kinject = Kinject.instantiate(CurbsideModuleMapper.from(new CurbsideModule(context, googleApiClient)));
        curbsideInteractor = kinject.get(CurbsideInteractor.class);
    }

    @Override
    public boolean isValidForStates() {
        if(!accountState.isActive() || !curbsideFeedbackState.isActive()) return false;

        final CurbsideFeedbackState.CurbsideOrderForFeedback
                curbsideOrderForFeedback =
                curbsideFeedbackState.getCurbsideOrderForFeedback();

        if(curbsideOrderForFeedback == null
                || accountState.getAccount().getMcaProfile() == null) {
            return false;
        }

        // An order that has already been rated hides the card.
        if(curbsideOrderForFeedback.wasFeedbackGiven()) return false;

        String currentUserPhone = accountState.getAccount().getMcaProfile().getPhone();
        String orderPhone      = curbsideOrderForFeedback.getPhone();

        // The card is only for the user who placed the order, so the profile phone must be
        // non-null and equal to the order's phone.
        if(currentUserPhone == null || !currentUserPhone.equals(orderPhone)){
            return false;
        }

        // An error or arrived curbside state shows the card however long ago the order was ready.
        if(curbsideState.isActiveForError() || curbsideState.isActiveForArrived()) return true;

        // toHours truncates, so 48 h 59 min counts as 48 and still passes, while 49 h gives 49 >
        // 48 and hides the card. A ready time in the future gives a negative span, which also
        // passes.
        final long timeSinceReadyInMs = System.currentTimeMillis() - curbsideOrderForFeedback.getOrderReadyTimeInMs();
        return !(curbsideOrderForFeedback.wasFeedbackGiven() || TimeUnit.MILLISECONDS.toHours(timeSinceReadyInMs) > 48L);
    }

    @Override
    public void setCurbsideFeedbackGiven() {
        curbsideFeedbackState.setFeedbackGivenTimeToNow();
    }

    @Override
    public Completable submitCurbsideFeedback(int rating,
                                              @Nullable String comment) {
        final String phone = getPhone();
        final String orderId = getOrderId();
        if(phone == null || orderId == null) {
            // Failing through the returned Completable rather than by throwing lets the caller's
            // error consumer handle a missing phone or order ID.
            return Completable.error(new IllegalArgumentException("Cannot submit the curbside feedback without a phone number or order ID"));
        }
        return curbsideInteractor.submitCurbsideFeedback(phone,
                orderId,
                rating,
                comment);
    }

    @Override
    public boolean wasAppFeedbackDialogShown() {
        return appFeedbackState.wasAppFeedbackDialogShown();
    }

    @Override
    public int getCardViewType() {
        return VIEW_TYPE;
    }

    @Override
    public int getPriority() {
        return 50;
    }

}
