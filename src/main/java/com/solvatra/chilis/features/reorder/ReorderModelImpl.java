/*
 * Supplies the reorder screen's data: recent orders for the signed-in account and the cards to
 * show. Construction pulls shared state and helpers from the app injector, restores a saved
 * profile into the session, and then fixes the card list as a recent-orders card plus its
 * placeholder. Fetched orders are written to the shared recent-order state. Failures show as alert
 * messages unless the account is inactive or the error is an IOException.
 */
package com.solvatra.chilis.features.reorder;

import androidx.annotation.NonNull;

import com.solvatra.chilis.ChilisApp;
import com.solvatra.chilis.database.entity.ProfileEntity;
import com.solvatra.chilis.di.Dependency;
import com.solvatra.chilis.di.home.HomeDashboardModule;
import com.solvatra.chilis.di.home.HomeDashboardModuleMapper;
import com.solvatra.chilis.features.home.widgets.DashboardCardModel;
import com.solvatra.chilis.features.home.widgets.DashboardCardModelPriorityComparator;
import com.solvatra.chilis.features.home.widgets.recent_orders.RecentOrdersCardModelImpl;
import com.solvatra.chilis.features.home.widgets.recent_orders_placeholder.RecentOrdersPlaceholderCardModelImpl;
import com.solvatra.chilis.model.ApiError;
import com.solvatra.chilis.model.LoyaltyAccount;
import com.solvatra.chilis.model.order.Order;
import com.solvatra.chilis.service.DataService;
import com.solvatra.chilis.service.LoyaltyService;
import com.solvatra.chilis.service.api.ApiNotCallableException;
import com.solvatra.chilis.service.api.account.AccountInteractor;
import com.solvatra.chilis.states.AccountState;
import com.solvatra.chilis.states.RecentOrderState;
import com.solvatra.chilis.transport.ApiErrorHandler;
import com.solvatra.chilis.utilities.ErrorUtils;
import com.wokdsem.kinject.Kinject;

import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ReorderModelImpl implements ReorderModel, Dependency {
    public static final String TAG = ReorderModelImpl.class.getCanonicalName();

    /**
     * Shared account state: its account decides whether a fetch is attempted, and its active flag
     * decides whether errors are shown.
     */
    private AccountState accountState;
    private RecentOrderState recentOrderState;

    private AccountInteractor accountInteractor;

    private ErrorUtils errorUtils;

    private ReorderPresenter presenter;

    private List<DashboardCardModel> cardModels;

    /**
     * Dependencies are injected first, and the saved profile is restored before the cards are
     * built.
     */
    public ReorderModelImpl() {
        injectDependencies();

        loadSavedProfile();

        cardModels = initializeCardModels();
    }

    private
    @NonNull
    List<DashboardCardModel> initializeCardModels() {
        List<DashboardCardModel> cardModels = new ArrayList<>();
        cardModels.add(new RecentOrdersCardModelImpl());
        cardModels.add(new RecentOrdersPlaceholderCardModelImpl());
        return cardModels;
    }

    /**
     * With a stored profile, this logs the session in with the profile's phone number and
     * initializes loyalty with its loyalty id; with no profile, it changes nothing.
     */
    private void loadSavedProfile() {
        ProfileEntity profile = DataService.getInstance().getProfile();
        if (null == profile) {
            return;
        }

        DataService.getInstance().logIn(profile.getPhone(), true, profile);
        LoyaltyService.getInstance().init(profile.getLoyaltyId());
    }

    @Override
    public Maybe<List<Order>> fetchCurrentUserRecentOrders() {
        String methodTag = TAG + " - fetchRecentOrders";

        LoyaltyAccount account = accountState.getAccount();
        Maybe<List<Order>> maybe;
        // Without an account or its getMcaProfile result, no request is made: the Maybe fails with
        // ApiNotCallableException, and the error handler below still runs on that failure.
        if (account == null || account.getMcaProfile() == null) {
            maybe = Maybe.<List<Order>>error(new ApiNotCallableException("Account is not available")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        } else {
            maybe = accountInteractor.getRecentOrders();
        }
        return maybe
              .doOnSubscribe(new Consumer<Disposable>() {
                  @Override
                  public void accept(Disposable subscription) throws Exception {
                  }
              })
              .doOnSuccess(new Consumer<List<Order>>() {
                  @Override
                  public void accept(List<Order> orders) throws Exception {
                      // A successful result replaces the shared recent-order state before
                      // downstream subscribers receive it.
                      recentOrderState.setRecentOrders(orders);
                  }
              })
              .doOnError(new Consumer<Throwable>() {
                  @Override
                  public void accept(final Throwable throwable) throws Exception {
                      String message = throwable.getMessage();

                      // Errors are dropped silently when the account is not active, or when they
                      // are IOExceptions.
                      if (!accountState.isActive() || throwable instanceof IOException) {
                          return;
                      }

                      try {
                          // An HTTP error that maps to an ApiError shows that error's message; if
                          // the handling itself throws, the thrown exception's message is shown
                          // instead.
                          errorUtils.handleHttpErrors(throwable, new ApiErrorHandler() {
                              @Override
                              public void handle(@NonNull ApiError errorObj) throws Exception {
                                  errorUtils.showAlertMessage(errorObj.getMessage());
                              }
                          });
                      } catch (Throwable e) {
                          errorUtils.showAlertMessage(e.getMessage());
                      }
                  }
              });
    }

    /**
     * Builds a new list on each call from the cards whose isValidForStates holds, ordered by the
     * priority comparator. For example, if only the placeholder is valid, the result holds just
     * that one card.
     */
    @Override
    public List<DashboardCardModel> getValidCardModels() {
        List<DashboardCardModel> validCardModels = new ArrayList<>();
        for (DashboardCardModel card : cardModels) {
            if (card.isValidForStates()) {
                validCardModels.add(card);
            }
        }

        Collections.sort(validCardModels, new DashboardCardModelPriorityComparator());

        return validCardModels;
    }

    @Override
    public void injectDependencies() {
        accountState = ChilisApp.getAppInjector().get(AccountState.class);
        recentOrderState = ChilisApp.getAppInjector().get(RecentOrderState.class);
        errorUtils = ChilisApp.getAppInjector().get(ErrorUtils.class);

        // The interactor comes from a fresh Kinject instance over the home-dashboard module, not
        // from the app injector used above.
        accountInteractor = Kinject.instantiate(HomeDashboardModuleMapper.from(new HomeDashboardModule())).get(AccountInteractor.class);
    }

    @Override
    public void setListener(ReorderPresenter presenter) {
        this.presenter = presenter;
    }
}
