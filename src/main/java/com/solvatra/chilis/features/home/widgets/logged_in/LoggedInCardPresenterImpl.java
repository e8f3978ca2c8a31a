/*
 * Drives the signed-in card. setModel reads the account from the model, writes the name and points
 * to the view and shows the offers layout. For an account with a profile it also subscribes to the
 * offer stream. The observer built in offersObserver writes the offer count back to the view and
 * posts offers, snackbars or a logout to the event bus. attachView must run before setModel,
 * because every path through setModel and the observer writes to view.
 */
package com.solvatra.chilis.features.home.widgets.logged_in;

import com.solvatra.chilis.ChilisApp;
import com.solvatra.chilis.R;
import com.solvatra.chilis.di.Dependency;
import com.solvatra.chilis.event.LoyaltyOffersEvent;
import com.solvatra.chilis.event.account.LogoutEvent;
import com.solvatra.chilis.event.navigation.NavMyChilisRewardsEvent;
import com.solvatra.chilis.model.ApiError;
import com.solvatra.chilis.model.LoyaltyAccount;
import com.solvatra.chilis.model.LoyaltyOffer;
import com.solvatra.chilis.model.McaProfile;
import com.solvatra.chilis.utilities.BusProvider;
import com.solvatra.chilis.utilities.ErrorUtils;
import com.solvatra.chilis.utilities.SnackbarEvent;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

@SuppressWarnings("FieldCanBeLocal")
public class LoggedInCardPresenterImpl implements LoggedInCardPresenter, Dependency {

    // Debugging
    private static final String TAG = LoggedInCardPresenterImpl.class.getName();

    /**
     * Set by attachView and null until then; setModel and the offer observer both depend on the
     * view being attached first.
     */
    private LoggedInCardView view;

    // Dependencies
    private ErrorUtils errorUtils;

    //---------------------------------------------------------------------------------------------
    // Constructor
    //---------------------------------------------------------------------------------------------

    public LoggedInCardPresenterImpl() {
        injectDependencies();
    }

    //---------------------------------------------------------------------------------------------
    // Observers
    //---------------------------------------------------------------------------------------------

    private Observer<List<LoyaltyOffer>> offersObserver() {

        // Tag for this method
        String methodTag = TAG + " - offersObserver";

        // A new observer is built for each subscription. onSubscribe keeps no Disposable, and each
        // callback writes to whatever view the field holds when it runs.
        return new Observer<List<LoyaltyOffer>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(List<LoyaltyOffer> offers) {

                // Set the number of offers on the view (3 when no list was returned)
                view.updateNumberOfOffers((offers != null) ? offers.size() : 3);

                // Publish the Loyalty Offers Event
                BusProvider.post(new LoyaltyOffersEvent(offers));
            }

            // An HttpException is reported from the parsed API error. Any other error sets the
            // offer count to 0 and shows the generic message.
            @Override
            public void onError(Throwable e) {

                // Report HTTP errors
                if (e instanceof HttpException) {

                    // The error response
                    HttpException ex = (HttpException) e;
                    // Parses the body of the HTTP error response. A null result means no usable
                    // API error, so the generic message is shown.
                    ApiError apiError = errorUtils.parseApiError(ex.response());

                    // Handle the error class
                    if (apiError == null) {
                        BusProvider.post(new SnackbarEvent("Unable to reach Example Grill at this time. Please try again later.", 0, R.color.chilis_red));
                    } else if (apiError.getCode() == null) {
                        // An error that has a message but no code shows its message unchanged.
                        BusProvider.post(new SnackbarEvent(apiError.getMessage(), 0, R.color.chilis_red));
                    } else {
                        // Codes are compared as strings. Only "401" is handled specially, posting
                        // a LogoutEvent instead of a snackbar. Any other code, e.g. "500", shows
                        // the API message.
                        switch (apiError.getCode()) {
                            case "401":    // 401 - Not Authorized
                                BusProvider.post(new LogoutEvent());
                                break;
                            default:
                                BusProvider.post(new SnackbarEvent(apiError.getMessage(), 0, R.color.chilis_red));
                        }
                    }
                } else {
                    // Failures that are not HTTP errors reset the visible count to 0, so no
                    // earlier number stays on screen.
                    view.updateNumberOfOffers(0);
                    BusProvider.post(new SnackbarEvent("Unable to reach Example Grill at this time. Please try again later.", 0, R.color.chilis_red));
                }
            }

            @Override
            public void onComplete() {
            }
        };
    }

    //---------------------------------------------------------------------------------------------
    // Dependency Resolver
    //---------------------------------------------------------------------------------------------

    @Override
    public void injectDependencies() {
        // Resolved once from the app injector; onError uses it for every HTTP failure.
        errorUtils = ChilisApp.getAppInjector().get(ErrorUtils.class);
    }

    //---------------------------------------------------------------------------------------------
    // User Intents
    //---------------------------------------------------------------------------------------------

    @Override
    public void onRewardsButtonClicked() {
        // The presenter only posts the event with its flag set to true; navigation is left to
        // whichever subscriber handles NavMyChilisRewardsEvent.
        BusProvider.post(new NavMyChilisRewardsEvent(true));
    }

    //---------------------------------------------------------------------------------------------
    // Properties
    //---------------------------------------------------------------------------------------------

    @Override
    public void setModel(LoggedInCardModel model) {

        LoyaltyAccount account = model.getAccount();
        // Both checks are needed. An account without a McaProfile takes the placeholder branch
        // instead of dereferencing a null profile.
        if ((account != null) && (account.getMcaProfile() != null)) {

            McaProfile mcaProfile = account.getMcaProfile();
            view.updateName(mcaProfile.getFirstName());
            view.updatePoints(mcaProfile.getPoints());

            // Show widget with offers
            view.showRewardsOfferLayout();

            // Fetch the offers for the logged in user
            model.fetchOffers().subscribe(offersObserver());
        } else {
            // Placeholder path with no fetch: the view shows "User", 0 points and 0 offers, and no
            // LoyaltyOffersEvent is posted.
            view.updateName("User");
            view.updatePoints(0);
            view.updateNumberOfOffers(0);

            // Show widget with offers
            view.showRewardsOfferLayout();
        }
    }

    //---------------------------------------------------------------------------------------------
    // Class Setters
    //---------------------------------------------------------------------------------------------

    @Override
    public void attachView(LoggedInCardView view) {
        // Must be called before setModel; LoggedInCardViewImpl does this in initializePresenter.
        this.view = view;
    }

}
