/*
 * Supplies the data behind the home dashboard. It fetches the curbside order, wait-line status,
 * favorites, promotion, recent orders, restaurant details and payment settings as RxJava streams.
 * On each result it writes into state objects from the application injector, into DataService
 * storage, into shared preferences and onto the event bus. Those side effects live in doOnSuccess,
 * doOnComplete and doOnError, so they run only when a caller subscribes, and an error still
 * reaches the subscriber after it is handled here. getValidCardModels filters a fixed set of card
 * models by their own isValidForStates check and sorts them by priority.
 */
package com.solvatra.chilis.features.home.dashboard;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;

import com.solvatra.chilis.ChilisApp;
import com.solvatra.chilis.database.entity.ProfileEntity;
import com.solvatra.chilis.di.Dependency;
import com.solvatra.chilis.di.NewRelicUtils;
import com.solvatra.chilis.di.home.CurbsideModule;
import com.solvatra.chilis.di.home.CurbsideModuleMapper;
import com.solvatra.chilis.di.home.HomeDashboardModule;
import com.solvatra.chilis.di.home.HomeDashboardModuleMapper;
import com.solvatra.chilis.event.HomePageRefreshEvent;
import com.solvatra.chilis.event.navigation.NavDismissFeedback;
import com.solvatra.chilis.event.nowait.NoWaitStatusEvent;
import com.solvatra.chilis.event.state.StateUpdatedEvent;
import com.solvatra.chilis.features.home.widgets.DashboardCardModel;
import com.solvatra.chilis.features.home.widgets.DashboardCardModelPriorityComparator;
import com.solvatra.chilis.features.home.widgets.curbside_arrived.CurbsideArrivedCardModelImpl;
import com.solvatra.chilis.features.home.widgets.curbside_error.CurbsideErrorCardModelImpl;
import com.solvatra.chilis.features.home.widgets.curbside_not_arrived.CurbsideNotArrivedCardModelImpl;
import com.solvatra.chilis.features.home.widgets.curbside_rating.CurbsideRatingCardModelImpl;
import com.solvatra.chilis.features.home.widgets.favorites.FavoritesCardModelImpl;
import com.solvatra.chilis.features.home.widgets.favorites_placeholder.FavoritesPlaceholderCardModelImpl;
import com.solvatra.chilis.features.home.widgets.nowait_in_line.NoWaitInLineCardModelImpl;
import com.solvatra.chilis.features.home.widgets.nowait_join.NoWaitJoinCardModelImpl;
import com.solvatra.chilis.features.home.widgets.promo.PromoCardModelImpl;
import com.solvatra.chilis.features.home.widgets.restaurant_not_selected.RestaurantNotSelectedCardModelImpl;
import com.solvatra.chilis.features.home.widgets.restaurant_selected.RestaurantSelectedCardModelImpl;
import com.solvatra.chilis.model.ApiError;
import com.solvatra.chilis.model.LoyaltyAccount;
import com.solvatra.chilis.model.PatronQueueStatus;
import com.solvatra.chilis.model.QueueStatus;
import com.solvatra.chilis.model.favorite.FavoriteList;
import com.solvatra.chilis.model.gpay.GPayResponse;
import com.solvatra.chilis.model.home.Promotion;
import com.solvatra.chilis.model.order.CurbsideCheckInStatus;
import com.solvatra.chilis.model.order.CurbsideOrder;
import com.solvatra.chilis.model.order.Order;
import com.solvatra.chilis.model.restaurant.Restaurant;
import com.solvatra.chilis.service.DataService;
import com.solvatra.chilis.service.LoyaltyService;
import com.solvatra.chilis.service.TealiumManager;
import com.solvatra.chilis.service.api.ApiNotCallableException;
import com.solvatra.chilis.service.api.account.AccountInteractor;
import com.solvatra.chilis.service.api.curbside.CurbsideInteractor;
import com.solvatra.chilis.service.api.gpay.GPayInteractor;
import com.solvatra.chilis.service.api.nowait.NoWaitInteractor;
import com.solvatra.chilis.service.api.promo.PromoInteractor;
import com.solvatra.chilis.service.api.restaurant.RestaurantInteractor;
import com.solvatra.chilis.service.curbside.CurbsideGeofenceService;
import com.solvatra.chilis.states.AccountState;
import com.solvatra.chilis.states.CurbsideFeedbackState;
import com.solvatra.chilis.states.CurbsideState;
import com.solvatra.chilis.states.FavoriteState;
import com.solvatra.chilis.states.NoWaitInLineState;
import com.solvatra.chilis.states.PromoState;
import com.solvatra.chilis.states.RecentOrderState;
import com.solvatra.chilis.states.RestaurantState;
import com.solvatra.chilis.states.UserLocationState;
import com.solvatra.chilis.transport.ApiErrorHandler;
import com.solvatra.chilis.utilities.BusProvider;
import com.solvatra.chilis.utilities.ErrorUtils;
import com.solvatra.chilis.utilities.SnackbarEvent;
import com.google.android.gms.common.api.GoogleApiClient;
import com.wokdsem.kinject.Kinject;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateUtils;

/**
 * All fields except presenter are assigned during construction; presenter stays null until
 * setListener is called.
 */
public final class HomeDashboardModelImpl implements HomeDashboardModel, Dependency {
    /**
     * Used as the prefix of the methodTag strings that several operations build for their error
     * text.
     */
    public static final String TAG = HomeDashboardModelImpl.class.getName();

    /**
     * Service/API components
     */
    private AccountInteractor accountInteractor;
    private NoWaitInteractor noWaitInteractor;
    private PromoInteractor promoInteractor;
    private RestaurantInteractor restaurantInteractor;
    private CurbsideInteractor curbsideInteractor;
    private GPayInteractor gPayInteractor;
    private CurbsideGeofenceService curbsideGeofenceService;

    /**
     * State holders obtained from the application injector. The fetch methods below write their
     * results into these, in addition to emitting them through the returned stream.
     */
    private AccountState accountState;
    private CurbsideState curbsideState;
    private CurbsideFeedbackState curbsideFeedbackState;
    private NoWaitInLineState noWaitInLineState;
    private PromoState promoState;
    private RecentOrderState recentOrderState;
    private FavoriteState favoriteState;
    private RestaurantState restaurantState;
    private UserLocationState userLocationState;

    private ErrorUtils errorUtils;

    /**
     * Built once in the constructor and never replaced. getValidCardModels filters and sorts a
     * separate list on each call, so this list keeps its insertion order.
     */
    private List<DashboardCardModel> cardModels;

    /**
     * Only checkUserNoWaitLineStatus reads this, and only when showAlert is true and the patron is
     * neither in line nor on the way.
     */
    private HomeDashboardPresenter presenter;

    /**
     * Order matters: injectDependencies must assign restaurantState before loadSavedRestaurant
     * writes into it, and the card models are built last, after the saved profile and restaurant
     * are restored.
     */
    public HomeDashboardModelImpl() {
        injectDependencies();
        loadSavedProfile();
        loadSavedRestaurant();
        cardModels = initializeCardModels();
    }

    @Override
    public Single<PatronQueueStatus> checkUserNoWaitLineStatus(final String phoneNumber, final boolean showAlert) {
        final String methodTag = TAG + " - " + "checkNoWaitStatus";

        return noWaitInteractor.getPatronWaitStatus(phoneNumber)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .doOnSuccess(new Consumer<PatronQueueStatus>() {
                    @Override
                    public void accept(PatronQueueStatus data) throws Exception {
                        StringBuilder sb = new StringBuilder();
                        sb.append(" onNext value: ").append(data);
                        try {
                            // A null value skips every wait-line change but still falls through to
                            // the StateUpdatedEvent post below.
                            if (data != null) {
                                // Being in line or on the way both count as active. The queue
                                // status is persisted through DataService and mirrored into
                                // noWaitInLineState, so both hold the same restaurant, visit,
                                // party size, join time, quoted wait and parties ahead.
                                if (data.isInLine() || data.isOnMyWay()) {
                                    final QueueStatus queueStatus = data.getQueueStatus();

                                    // write to database here
                                    DataService.getInstance().joinWaitLine(queueStatus, phoneNumber, null);

                                    noWaitInLineState.setNoWaitLineStatus(
                                            queueStatus.getRestaurantId(),
                                            queueStatus.getVisitId(),
                                            phoneNumber,
                                            "Name",
                                            queueStatus.getPartySize(),
                                            queueStatus.getJoinTime(),
                                            queueStatus.getQuotedWait(),
                                            queueStatus.getPartiesAhead());

                                    // Posted only after both stores are updated, so listeners
                                    // reading the state see the new visit.
                                    BusProvider.post(new NoWaitStatusEvent());
                                } else if (showAlert) {
                                    // Reached only when the patron is neither in line nor on the
                                    // way. With showAlert true the presenter is told and the local
                                    // wait-line data is left as it was, so setListener must have
                                    // been called before this path runs.
                                    presenter.onUserAlreadyInLine(phoneNumber);
                                } else if (!data.isInLine()) {
                                    DataService.getInstance().leaveLine();

                                    noWaitInLineState.clearNoWaitLineStatus();

                                    BusProvider.post(new NoWaitStatusEvent());
                                }
                            }

                            // Posted after any success whose handling did not throw. An exception
                            // inside this block is caught, so the Single still delivers its value
                            // to the subscriber.
                            BusProvider.post(new StateUpdatedEvent());
                        } catch (Exception ex) {
                            StringBuilder ex_sb = new StringBuilder();
                            ex_sb.append(" - exception: ").append(ex.getMessage()).append(", message: ").append(ex.getMessage());
                        }
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) throws Exception {
                        StringBuilder err_sb = new StringBuilder();
                        err_sb.append(methodTag).append(" - onError: ").append(error.getMessage());
                        try {
                            // No custom handler is passed, so handling is left entirely to
                            // ErrorUtils. If that call itself throws, its message is shown as a
                            // plain alert instead. Because doOnError does not consume the error,
                            // it still reaches the subscriber.
                            errorUtils.handleHttpErrors(error, null);
                        } catch (Throwable throwable) {
                            errorUtils.showAlertMessage(throwable.getMessage());
                        }
                    }
                });

    }

    @Override
    public Maybe<CurbsideOrder> fetchActiveCurbsideOrder() {
        final String methodTag = TAG + " - " + "fetchActiveCSOrder";

        // The curbside lookup is keyed by the profile phone. Without an account or profile the
        // stream fails at once with ApiNotCallableException, and that failure also passes through
        // the doOnError branch below.
        LoyaltyAccount account = accountState.getAccount();
        Maybe<CurbsideOrder> maybe;

        if (account != null && account.getMcaProfile() != null) {
            maybe = curbsideInteractor.getActiveCurbsideOrder(account.getMcaProfile().getPhone());
        } else {
            // Subscribed on the io scheduler and observed on the Android main thread, so the
            // failure reaches doOnError and the subscriber on the main thread.
            maybe = Maybe
                    .<CurbsideOrder>error(new ApiNotCallableException("Account is not available"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }

        return maybe
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .doOnSuccess(new Consumer<CurbsideOrder>() {
                    @Override
                    public void accept(CurbsideOrder data) throws Exception {

                        // The editor comes from the default shared preferences, using the Context
                        // from the application injector. Both branches below write
                        // CURBSIDE_PARKING through it.
                        final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ChilisApp.getAppInjector().get(Context.class)).edit();

                        // checkreadytimeIsToday returns true only for a ready time on another day.
                        // The negation therefore lets through orders ready today and orders whose
                        // ready time cannot be parsed; everything else falls to the clearing
                        // branch. Example: a ready time of 18:30 on the current day makes the
                        // helper return false, so this branch runs.
                        if (data != null && !checkreadytimeIsToday(data.getReadyTime())) {

                            // Stores the check-in type under CURBSIDE_PARKING; apply() writes
                            // asynchronously. The clearing branch stores the string "false" under
                            // the same key instead.
                            editor.putString("CURBSIDE_PARKING", data.getCheckInType());
                            editor.apply();

                            // Completed, cancelled or errored orders are the only candidates for
                            // becoming the feedback order.
                            if (data.getCheckInStatus() == CurbsideCheckInStatus.COMPLETED
                                    || CurbsideState.isOrderCancelledOrError(data)) {

                                boolean noFeedbackOrder = curbsideFeedbackState.getCurbsideOrderForFeedback() == null;

                                // A new feedback order is recorded when none is stored, or when
                                // the stored one is active and its ready time is earlier than this
                                // order's. Example: a stored ready time of 1,000 ms and an
                                // incoming 5,000 ms make expiredOldOrder true, so the newer order
                                // replaces the old one.
                                boolean expiredOldOrder =
                                        curbsideFeedbackState.isActive() &&
                                                curbsideFeedbackState.getCurbsideOrderForFeedback().getOrderReadyTimeInMs() < data.getReadyTimeAsDate().getTime();

                                if (noFeedbackOrder || expiredOldOrder) {
                                    // The phone is read from the account captured when
                                    // fetchActiveCurbsideOrder was called, not re-read when the
                                    // response arrives.
                                    if (account != null && account.getMcaProfile() != null) {
                                        curbsideFeedbackState.setCurbsideOrderForFeedback(
                                                account.getMcaProfile().getPhone(),
                                                data.getId(),
                                                data.getReadyTimeAsDate().getTime());
                                    }
                                }
                            }

                            // When active feedback has already been given, and either this is the
                            // feedback order or the order is completed, the order is dropped from
                            // curbsideState and all geofences are removed.
                            if (curbsideFeedbackState.isActive()
                                    && curbsideFeedbackState.getCurbsideOrderForFeedback().wasFeedbackGiven()
                                    && (data.getId().equals(curbsideFeedbackState.getCurbsideFeedbackOrderId())
                                    || data.getCheckInStatus() == CurbsideCheckInStatus.COMPLETED)) {
                                curbsideState.setCurbsideOrder(null);

                                curbsideGeofenceService.removeGeofences();
                            } else {
                                // Otherwise the order becomes current. Only an order still in
                                // ORDERPLACED keeps a geofence; any other status removes them.
                                curbsideState.setCurbsideOrder(data);

                                if (data.getCheckInStatus() == CurbsideCheckInStatus.ORDERPLACED) {
                                    // The geofence around the restaurant coordinates lasts until
                                    // 12 hours after the ready time, passed as a duration from
                                    // now. Example: a ready time 2 hours ahead gives 14 hours, or
                                    // 50,400,000 ms. A ready time more than 12 hours past gives a
                                    // negative value.
                                    Date future = DateUtils.addHours(data.getReadyTimeAsDate(), 12);
                                    long expire_time = future.getTime() - System.currentTimeMillis();
                                    curbsideGeofenceService.addGeofenceFromLatLng(data.getId(), data.getRestaurantLatitude(), data.getRestaurantLongitude(), expire_time);
                                } else {
                                    curbsideGeofenceService.removeGeofences();
                                }
                            }
                        } else {
                            // A missing order, or one not ready today, resets everything tied to
                            // curbside: the current order, the geofences, the parking preference,
                            // a NavDismissFeedback event and the stored feedback order.
                            curbsideState.setCurbsideOrder(null);
                            curbsideGeofenceService.removeGeofences();
                            editor.putString("CURBSIDE_PARKING", "false");
                            editor.apply();

                            BusProvider.post(new NavDismissFeedback());

                            curbsideFeedbackState.clearCurbsideOrderForFeedback();
                        }
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) throws Exception {
                        StringBuilder err_sb = new StringBuilder();
                        err_sb.append(" onError: ").append(error.getMessage());

                        // On failure, the decision uses the order already held in curbsideState
                        // rather than the response. If that order is ready today, or its ready
                        // time cannot be parsed, the error is reported. Otherwise the stale order
                        // and its feedback data are cleared without an alert.
                        Order data = curbsideState.getCurbsideOrder();

                        if (data != null && !checkreadytimeIsToday(data.getReadyTime())) {
                            try {
                                errorUtils.handleHttpErrors(error, new ApiErrorHandler() {
                                    @Override
                                    public void handle(@NonNull ApiError apiError) throws Exception {
                                        // Errors with code CUR-00054 produce no alert; every other
                                        // API error is shown as an alert.
                                        if (!"CUR-00054".equals(apiError.getCode())) {
                                            errorUtils.showAlertMessage(apiError.getMessage());
                                        }
                                    }
                                });
                            } catch (Throwable throwable) {
                                errorUtils.showAlertMessage(throwable.getMessage());
                            }
                        } else {
                            // Performs the same clearing as the success path, except that the
                            // CURBSIDE_PARKING preference is left unchanged.
                            curbsideState.setCurbsideOrder(null);
                            curbsideGeofenceService.removeGeofences();
                            BusProvider.post(new NavDismissFeedback());

                            curbsideFeedbackState.clearCurbsideOrderForFeedback();
                        }
                    }
                });
    }

    @Override
    public Maybe<FavoriteList> fetchCurrentFavoriteList() {
        // The loading flag is raised when the method is called, not on subscription. It is lowered
        // in doOnSuccess and in doOnError, so a Maybe that completes empty or is never subscribed
        // leaves it true.
        favoriteState.setIsLoading(true);

        final String methodTag = TAG + " - " + "fetchFavorites";

        LoyaltyAccount account = accountState.getAccount();
        Maybe<FavoriteList> maybe;
        // storeCode is null at this point, so the isEmpty checks below always take the lookup
        // path.
        String storeCode = null;

        if (account != null && account.getMcaProfile() != null) {
            if (StringUtils.isEmpty(storeCode)) {
                // use the state store id, if any
                if (restaurantState.isActive()) {
                    // A selected restaurant in restaurantState takes precedence; otherwise the
                    // store code saved by DataService is used.
                    storeCode = restaurantState.getRestaurant().getId();
                } else {
                    storeCode = DataService.getInstance().getStoreCode();
                }
            }

            // A signed-in user gets their own favorites for that store.
            maybe = accountInteractor.getUserFavoriteList(storeCode);
        } else {
            maybe = Maybe
                    .<FavoriteList>error(new ApiNotCallableException("Account is not available"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());

            if (StringUtils.isEmpty(storeCode)) {
                // use the state store id, if any
                if (restaurantState.isActive()) {
                    storeCode = restaurantState.getRestaurant().getId();
                }
            }

            // Without an account, favorites come from the call that takes no store code.
            maybe = accountInteractor.getChilisFavoriteList();
        }

        return maybe
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .doOnSuccess(new Consumer<FavoriteList>() {
                    @Override
                    public void accept(FavoriteList data) throws Exception {
                        // The list is stored before the loading flag is lowered.
                        favoriteState.setFavoriteList(data);
                        favoriteState.setIsLoading(false);
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) throws Exception {
                        StringBuilder err_sb = new StringBuilder();
                        err_sb.append(" onError: ").append(error.getMessage());

                        favoriteState.setIsLoading(false);

                        // Network failures (IOException) and any error while signed out raise no
                        // alert. Only API errors for a signed-in user are shown, through the
                        // custom handler or as a fallback alert.
                        if (accountState.isActive() && !(error instanceof IOException)) {
                            try {
                                errorUtils.handleHttpErrors(error, new ApiErrorHandler() {
                                    @Override
                                    public void handle(@NonNull ApiError apiError) throws Exception {
                                        errorUtils.showAlertMessage(apiError.getMessage());
                                    }
                                });
                            } catch (Throwable throwable) {
                                errorUtils.showAlertMessage(throwable.getMessage());
                            }
                        }
                    }
                });
    }

    @Override
    public Maybe<Promotion> fetchCurrentPromotion() {
        // Follows the same loading-flag pattern as favorites: the flag is raised at call time and
        // lowered on success or error.
        promoState.setIsLoading(true);

        final String methodTag = TAG + " - " + "fetchPromotion";

        return promoInteractor.getCurrentPromotion()
                .doOnSuccess(new Consumer<Promotion>() {
                    @Override
                    public void accept(Promotion data) throws Exception {
                        StringBuilder sb = new StringBuilder();
                        sb.append(" onSuccess value: ").append(data);

                        promoState.setIsLoading(false);
                        promoState.setPromotion(data);
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) throws Exception {
                        StringBuilder err_sb = new StringBuilder();
                        err_sb.append(" onError: ").append(error.getMessage());

                        promoState.setIsLoading(false);

                        try {
                            // Promotion errors always go to handleHttpErrors with no custom
                            // handler. Unlike favorites, they are not filtered by sign-in state or
                            // by IOException.
                            errorUtils.handleHttpErrors(error, null);
                        } catch (Throwable throwable) {
                            errorUtils.showAlertMessage(throwable.getMessage());
                        }
                    }
                });
    }

    @Override
    public Maybe<Restaurant> fetchCurrentRestaurantDetails() {
        // The id follows the priority in getRestaurantIdFromActiveStates: curbside order first,
        // then wait line, then selected restaurant.
        final String restaurantId = getRestaurantIdFromActiveStates();

        Maybe<Restaurant> maybe;

        // An empty id gives an already-failing Maybe, and nothing is requested. A non-empty id
        // delegates to fetchRestaurantDetails, so its success and error side effects apply.
        if (StringUtils.isEmpty(restaurantId)) {
            maybe = Maybe
                    .<Restaurant>error(new ApiNotCallableException("Restaurant ID is null or empty"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        } else {
            maybe = fetchRestaurantDetails(restaurantId);
        }

        return maybe;
    }

    @Override
    public Maybe<PatronQueueStatus> fetchCurrentUserNoWaitLineStatus() {
        Maybe<PatronQueueStatus> maybe;

        // Fails only when neither a wait-line record nor an account is active; otherwise one phone
        // number is chosen for the lookup.
        if (!noWaitInLineState.isActive() && !accountState.isActive()) {
            maybe = Maybe
                    .<PatronQueueStatus>error(new ApiNotCallableException("NoWait and Account data is not available"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        } else {
            // The phone from the stored wait-line record is preferred over the account profile
            // phone. showAlert is false here, so a patron who is not in line has their local
            // wait-line data cleared and the presenter is never called.
            if (noWaitInLineState.isActive()) {
                // toMaybe turns the Single into a Maybe that emits the same status or error.
                maybe = checkUserNoWaitLineStatus(noWaitInLineState.getNoWaitLineStatus().getPhone(), false).toMaybe();
            } else {
                maybe = checkUserNoWaitLineStatus(accountState.getAccount().getMcaProfile().getPhone(), false).toMaybe();
            }
        }

        return maybe;
    }

    @Override
    public Maybe<List<Order>> fetchCurrentUserRecentOrders() {
        final String methodTag = TAG + " - " + "fetchRecentOrders";

        LoyaltyAccount account = accountState.getAccount();
        Maybe<List<Order>> maybe;

        // Recent orders need both an account and its profile. Otherwise the stream fails at once
        // with ApiNotCallableException.
        if (account != null && account.getMcaProfile() != null) {
            maybe = accountInteractor.getRecentOrders();
        } else {
            maybe = Maybe
                    .<List<Order>>error(new ApiNotCallableException("Account is not available"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }

        return maybe
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .doOnSuccess(new Consumer<List<Order>>() {
                    @Override
                    public void accept(List<Order> data) throws Exception {
                        // Each successful response overwrites the stored recent orders as a whole.
                        recentOrderState.setRecentOrders(data);
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) throws Exception {
                        StringBuilder err_sb = new StringBuilder();
                        err_sb.append(" onError: ").append(error.getMessage());

                        // Uses the same filtering as favorites: there is no alert for network
                        // errors or while signed out.
                        if (accountState.isActive() && !(error instanceof IOException)) {
                            try {
                                errorUtils.handleHttpErrors(error, new ApiErrorHandler() {
                                    @Override
                                    public void handle(@NonNull ApiError apiError) throws Exception {
                                        errorUtils.showAlertMessage(apiError.getMessage());
                                    }
                                });
                            } catch (Throwable throwable) {
                                errorUtils.showAlertMessage(throwable.getMessage());
                            }
                        }
                    }
                });
    }

    @Override
    public Maybe<GPayResponse> fetchGPayConfig() {
        final String methodTag = TAG + " - " + "GpayConfig";

        return gPayInteractor.getGPayConfiguration()
                .doOnSuccess(new Consumer<GPayResponse>() {
                    @Override
                    public void accept(GPayResponse data) throws Exception {
                        // Payment settings are saved only when the gateway and the gateway
                        // merchant id are both present. The merchant id is not part of this check.
                        if (data != null
                                && data.getGateway() != null
                                && data.getGoogleGatewayMerchantId() != null) {
                            final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ChilisApp.getAppInjector().get(Context.class)).edit();

                            editor.putString("GOOGLE_MERCHANT_ID", data.getGoogleMerchantId());
                            editor.putString("GATEWAY", data.getGateway());
                            editor.putString("GATEWAY_MERCHANT_ID", data.getGoogleGatewayMerchantId());
                            // apply() writes the three keys in one edit, in the background.
                            editor.apply();
                        }
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) throws Exception {
                        StringBuilder err_sb = new StringBuilder();
                        err_sb.append(methodTag).append(" - onError: ").append(error.getMessage());
                        try {
                            errorUtils.handleHttpErrors(error, null);
                        } catch (Throwable throwable) {
                            errorUtils.showAlertMessage(throwable.getMessage());
                        }
                    }
                });
    }

    @Override
    public Maybe<Restaurant> fetchRestaurantDetails(String restaurantId) {
        final String methodTag = TAG + " - " + "fetchRestrntDetails";
        Maybe<Restaurant> maybe;

        if (StringUtils.isEmpty(restaurantId)) {
            maybe = Maybe
                    .<Restaurant>error(new ApiNotCallableException("Restaurant ID is null or empty"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        } else {
            // The interactor returns a Single; it is converted so that both branches share the
            // Maybe type and the side effects below.
            maybe = restaurantInteractor.getRestaurantDetails(restaurantId).toMaybe();
        }

        return maybe
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .doOnSuccess(new Consumer<Restaurant>() {
                    @Override
                    public void accept(Restaurant data) throws Exception {
                        StringBuilder sb = new StringBuilder();
                        sb.append(" onSuccess value: ").append(data);
                        try {
                            // When the response carries a redirect URL, the selection is cleared
                            // in restaurantState and deleted from DataService instead of being
                            // saved.
                            if (data.getRedirectUrl() != null) {
                                restaurantState.setRestaurant(null);
                                DataService.getInstance().deleteRestaurant();
                            } else {
                                // The state receives the copy read back from DataService after
                                // saving, not the response object. If the read-back is null, the
                                // state keeps its previous restaurant.
                                DataService.getInstance().setCurrentRestaurant(data);
                                final Restaurant afterSave = DataService.getInstance().getCurrentRestaurant();

                                if (afterSave != null) {
                                    restaurantState.setRestaurant(afterSave);
                                }

                                // Send analytics event
                                if (data.getWaitEstimates() != null) {
                                    // Analytics fire only when wait estimates are present, with
                                    // the general estimate as the only parameter. TealiumManager
                                    // and NewRelicUtils get the same event name, and the
                                    // restaurant id is read from the state after the update above.
                                    HashMap<String, String> paramMap = new HashMap<>();
                                    paramMap.put("nowait_general_estimate",
                                            data.getWaitEstimates().getGeneralEstimate());
                                    TealiumManager.trackEvent("event_nowait_landing_page_load", paramMap);
                                    NewRelicUtils.sendNewRelicEvent("event_nowait_landing_page_load",
                                            paramMap, restaurantState.getRestaurantId(), null);
                                }
                            }
                            // Posted on both the redirect path and the save path. An exception in
                            // either path is caught and replaced by a snackbar message, and the
                            // stream still emits the restaurant.
                            BusProvider.post(new StateUpdatedEvent());
                        } catch (Exception ex) {
                            StringBuilder ex_sb = new StringBuilder();
                            ex_sb.append(" - exception: ").append(ex.getMessage()).append(", message: ").append(ex.getMessage());
                            BusProvider.post(new SnackbarEvent("Could not retrieve the restaurant details. Please try again later."));
                        }
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) throws Exception {
                        StringBuilder err_sb = new StringBuilder();
                        err_sb.append(methodTag).append(" - onError: ").append(error.getMessage());
                        try {
                            errorUtils.handleHttpErrors(error, new ApiErrorHandler() {
                                @Override
                                public void handle(@NonNull ApiError apiError) throws Exception {
                                    // REST0050 clears the selected restaurant in state and in
                                    // DataService without an alert; any other API code is alerted.
                                    // This path clears storage with setCurrentRestaurant(null),
                                    // while the redirect path uses deleteRestaurant.
                                    if ("REST0050".equals(apiError.getCode())) {
                                        restaurantState.setRestaurant(null);
                                        DataService.getInstance().setCurrentRestaurant(null);
                                    } else {
                                        errorUtils.showAlertMessage(apiError.getMessage());
                                    }
                                }
                            });
                        } catch (Throwable throwable) {
                            errorUtils.showAlertMessage(throwable.getMessage());
                        }
                    }
                });
    }

    @Override
    public Restaurant getCurrentRestaurant() {
        // Returns the in-memory restaurant, which the constructor seeds from storage and
        // fetchRestaurantDetails updates.
        return restaurantState.getRestaurant();
    }

    @Override
    public String getRestaurantIdFromActiveStates() {
        String restaurantId = null;

        // The sources are checked in priority order, and each later source is used only while the
        // id is still null or empty. Any exception stops the search, and the id found so far,
        // which may be null, is returned.
        try {
            // obtain the restaurant id, based on the state priority
            if (curbsideState.isActive()) {
                final CurbsideOrder order = curbsideState.getCurbsideOrder();
                restaurantId = order.getVendorExternalReference();
            }

            if (StringUtils.isEmpty(restaurantId) && noWaitInLineState.isActive()) {
                restaurantId = noWaitInLineState.getNoWaitLineStatus().getRestaurantId();
            }

            if (StringUtils.isEmpty(restaurantId) && restaurantState.isActive()) {
                restaurantId = restaurantState.getRestaurant().getId();
            }
        } catch (Exception e) {
            // ignore and return whatever id was found so far
        }

        return restaurantId;
    }

    @Override
    public List<DashboardCardModel> getValidCardModels() {
        // A new list is built on each call, so callers can change it without touching cardModels.
        List<DashboardCardModel> validList = new ArrayList<>();

        // Keep only the cards that are valid for the current states
        for (DashboardCardModel model : cardModels) {
            if (model.isValidForStates()) {
                validList.add(model);
            }
        }

        // Proceed to sort list, based on card priority
        Collections.sort(validList, new DashboardCardModelPriorityComparator());

        return validList;
    }

    @Override
    public void injectDependencies() {
        // The states and ErrorUtils come from the application injector.
        accountState = ChilisApp.getAppInjector().get(AccountState.class);
        curbsideState = ChilisApp.getAppInjector().get(CurbsideState.class);
        curbsideFeedbackState = ChilisApp.getAppInjector().get(CurbsideFeedbackState.class);
        noWaitInLineState = ChilisApp.getAppInjector().get(NoWaitInLineState.class);
        promoState = ChilisApp.getAppInjector().get(PromoState.class);
        recentOrderState = ChilisApp.getAppInjector().get(RecentOrderState.class);
        favoriteState = ChilisApp.getAppInjector().get(FavoriteState.class);
        restaurantState = ChilisApp.getAppInjector().get(RestaurantState.class);
        userLocationState = ChilisApp.getAppInjector().get(UserLocationState.class);

        errorUtils = ChilisApp.getAppInjector().get(ErrorUtils.class);

        // Instantiate Home Dashboard Module and inject dashboard-related dependencies
        final Kinject homeDashboardModuleKinject = Kinject
                .instantiate(HomeDashboardModuleMapper.from(new HomeDashboardModule()));

        accountInteractor = homeDashboardModuleKinject.get(AccountInteractor.class);
        noWaitInteractor = homeDashboardModuleKinject.get(NoWaitInteractor.class);
        promoInteractor = homeDashboardModuleKinject.get(PromoInteractor.class);
        restaurantInteractor = homeDashboardModuleKinject.get(RestaurantInteractor.class);
        gPayInteractor = homeDashboardModuleKinject.get(GPayInteractor.class);

        // Instantiate Curbside Module and inject curbside-related dependencies
        final Kinject curbsideModuleKinject = Kinject
                .instantiate(CurbsideModuleMapper.from(new CurbsideModule(
                        ChilisApp.getAppInjector().get(Context.class),
                        ChilisApp.getAppInjector().get(GoogleApiClient.class))));

        curbsideGeofenceService = curbsideModuleKinject.get(CurbsideGeofenceService.class);
        curbsideInteractor = curbsideModuleKinject.get(CurbsideInteractor.class);
    }

    @Override
    public Completable leaveWaitLine(final String restaurantId, String visitId) {
        final String methodTag = TAG + " - " + "leaveWaitLine";

        return noWaitInteractor.leaveWaitQueue(restaurantId, visitId)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        // On success the steps run in this order: analytics, then clearing of the
                        // saved wait-line data and state, then a success leave-line event, then a
                        // home refresh limited to the NOWAIT flag. An exception stops the later
                        // steps but is caught, so the Completable still completes.
                        try {
                            ChilisApp.trackButtonPress("Leave Line");
                            TealiumManager.trackEvent("event_nowait_leave_line", null);
                            NewRelicUtils.sendNewRelicEvent("event_nowait_leave_line", null,
                                    restaurantState.getRestaurantId(), null);

                            //Remove saved nowait data
                            DataService.getInstance().leaveLine();

                            noWaitInLineState.clearNoWaitLineStatus();
                            NewRelicUtils.sendNewRelicLeaveLineEvent("NoWaitLeaveLine",
                                    restaurantId, "true", null);
                            BusProvider.post(new HomePageRefreshEvent(true, EnumSet.of(HomeDashboardRefreshFlag.NOWAIT)));
                        } catch (Exception ex) {
                            StringBuilder ex_sb = new StringBuilder();
                            ex_sb.append(" - exception: ").append(ex.getMessage()).append(", message: ").append(ex.getMessage());
                        }
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) throws Exception {
                        StringBuilder err_sb = new StringBuilder();
                        err_sb.append(methodTag).append(" - onError: ").append(error.getMessage());
                        try {
                            // API errors are alerted and also reported as a failed leave-line
                            // event carrying the API message. The local wait-line data is left
                            // unchanged on any error.
                            errorUtils.handleHttpErrors(error, new ApiErrorHandler() {
                                @Override
                                public void handle(@NonNull ApiError apiError) throws Exception {
                                    errorUtils.showAlertMessage(apiError.getMessage());
                                    NewRelicUtils.sendNewRelicLeaveLineEvent("NoWaitLeaveLine", restaurantId, "false", apiError.getMessage());
                                }
                            });
                        } catch (Throwable throwable) {
                            errorUtils.showAlertMessage(throwable.getMessage());
                        }
                    }
                });
    }

    @Override
    public void setListener(HomeDashboardPresenter presenter) {
        // Keeps a reference to the presenter, which is called back only from
        // checkUserNoWaitLineStatus.
        this.presenter = presenter;
    }

    /**
     * Returns true when the ready time falls on a day other than today,
     * false when it is today or cannot be parsed
     */
    private boolean checkreadytimeIsToday(String readyTime) {
        // Both patterns use the default locale, and input must match "yyyyMMdd HH:mm". Formatting
        // both dates as yyyyMMdd and parsing them back drops the time of day, so equals compares
        // calendar days only.
        SimpleDateFormat readyFormat = new SimpleDateFormat("yyyyMMdd HH:mm", Locale.getDefault());
        SimpleDateFormat justReadyTimeFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        boolean isBeforeToToday = true;
        try {
            Date curReadyTime = readyFormat.parse(readyTime);
            Date today = new Date();
            Date simplifieddate = justReadyTimeFormat.parse(justReadyTimeFormat.format(curReadyTime));
            Date todaysimplified = justReadyTimeFormat.parse(justReadyTimeFormat.format(today));

            // The variable holds whether the days match, and the method returns its negation.
            // Example: a ready time of 23:50 yesterday gives a different yyyyMMdd, so equals is
            // false and the method returns true.
            isBeforeToToday = todaysimplified.equals(simplifieddate);
        } catch (Exception pe) {
            StringBuilder pe_sb = new StringBuilder();
            pe_sb.append("parse exception: ").append(pe.getMessage());
            // A parse failure, including a null input, returns false, which callers treat the same
            // as a ready time today.
            return false;
        }

        return !isBeforeToToday;
    }

    /**
     * Initialize/Instantiate all the Card Model implementations
     *
     * @return a list of model implementations
     */
    private List<DashboardCardModel> initializeCardModels() {
        // Each card model is created once. Their order here is the tie-break order after sorting
        // by priority.
        final List<DashboardCardModel> models = new ArrayList<>();

        models.add(new PromoCardModelImpl());
        models.add(new FavoritesCardModelImpl());
        models.add(new FavoritesPlaceholderCardModelImpl());
        models.add(new RestaurantNotSelectedCardModelImpl());
        models.add(new RestaurantSelectedCardModelImpl());
        models.add(new CurbsideNotArrivedCardModelImpl());
        models.add(new CurbsideArrivedCardModelImpl());
        models.add(new CurbsideErrorCardModelImpl());
        models.add(new CurbsideRatingCardModelImpl());
        models.add(new NoWaitJoinCardModelImpl());
        models.add(new NoWaitInLineCardModelImpl());

        return models;
    }

    /**
     * Initialize the Profile-related states from the saved data
     */
    private void loadSavedProfile() {
        ProfileEntity myProfile = DataService.getInstance().getProfile();

        // Without a saved profile nothing is restored, and neither DataService.logIn nor the
        // loyalty service is called.
        if (myProfile == null) {
            return;
        }

        String phone = myProfile.getPhone();

        // The saved phone and profile are passed to DataService.logIn, and then the loyalty
        // service is initialized with the profile's loyalty id.
        DataService.getInstance().logIn(phone, true, myProfile);

        LoyaltyService.getInstance().init(myProfile.getLoyaltyId());
    }

    /**
     * Initialize the Restaurant-related states from the saved data
     */
    private void loadSavedRestaurant() {
        // Whatever DataService returns, null included, is copied into restaurantState.
        // getCurrentRestaurant and getRestaurantIdFromActiveStates can then see the saved
        // selection before any fetch.
        Restaurant rest = DataService.getInstance().getCurrentRestaurant();

        restaurantState.setRestaurant(rest);
    }

}
