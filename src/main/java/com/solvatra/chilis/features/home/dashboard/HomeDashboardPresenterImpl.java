/*
 * Drives the home dashboard. Callers request groups of data as refresh flags. These are batched,
 * throttled to one refresh per 60 seconds unless forced, and debounced by 250 ms on a Handler
 * before each requested group is fetched from the model. Fetches start the view's swipe-refresh
 * animation on subscribe and stop it when they finish. A second 250 ms debounce then pushes the
 * model's valid card models into the card list adapter. Activity lifecycle calls are forwarded to
 * that adapter. onCreate registers the presenter as the model's listener and requests promotions,
 * and onResume requests the remaining groups.
 */
package com.solvatra.chilis.features.home.dashboard;

import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.solvatra.chilis.ChilisApp;
import com.solvatra.chilis.features.home.widgets.DashboardCardListAdapter;
import com.solvatra.chilis.model.PatronQueueStatus;
import com.solvatra.chilis.model.favorite.FavoriteList;
import com.solvatra.chilis.model.gpay.GPayResponse;
import com.solvatra.chilis.model.home.Promotion;
import com.solvatra.chilis.model.order.CurbsideOrder;
import com.solvatra.chilis.model.order.Order;
import com.solvatra.chilis.model.restaurant.Restaurant;

import io.reactivex.CompletableObserver;
import io.reactivex.MaybeObserver;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class HomeDashboardPresenterImpl implements HomeDashboardPresenter {


    // region VARIABLES
    public static final String TAG = HomeDashboardPresenterImpl.class.getName();

    private HomeDashboardModel model;
    /**
     * Null until attachView and again after onDestroy, which is why the animation methods check it
     * before use.
     */
    private HomeDashboardView view;

    /**
     * Created in the constructor and owned here; every lifecycle callback below is forwarded to
     * it.
     */
    private DashboardCardListAdapter cardListAdapter;

    /**
     * A no-argument Handler posts to the looper of the thread that builds the presenter. Two
     * separate handlers let each debounce cancel only its own pending runnable.
     */
    private Handler refreshWidgetsHandler = new Handler();
    private Handler fetchHomePageDataHandler = new Handler();
    /**
     * Collects flags from every accepted fetchHomePageData call made while a batch is still
     * pending. It is cleared once the batch runs.
     */
    private final EnumSet<HomeDashboardRefreshFlag> batchedFlags;

    /**
     * Starts at 0, so the first fetchHomePageData call always passes the 60-second check.
     */
    private long lastRefreshMs;

    // endregion

    public HomeDashboardPresenterImpl(HomeDashboardModel model) {
        this.model = model;
        this.cardListAdapter = new DashboardCardListAdapter();
        this.batchedFlags = EnumSet.noneOf(HomeDashboardRefreshFlag.class);
    }

    // region PRIVATE
    private void refreshDataFromFlags(@NonNull EnumSet<HomeDashboardRefreshFlag> flags) {

        // Each flag starts its own fetch, and the fetches are not chained to each other, so their
        // results may finish in any order.
        if (flags.contains(HomeDashboardRefreshFlag.ORDERS))
            model.fetchCurrentUserRecentOrders().subscribe(new MaybeObserver<List<Order>>() {
                // The fetched value is not used here; the observer only starts the spinner on
                // subscribe and stops it on any terminal event.
                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    startRefreshWidgetsAnimation();
                }

                @Override
                public void onSuccess(@NonNull List<Order> orders) {
                    stopRefreshWidgetsAnimation();
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    stopRefreshWidgetsAnimation();
                }

                @Override
                public void onComplete() {
                    stopRefreshWidgetsAnimation();
                }
            });

        if (flags.contains(HomeDashboardRefreshFlag.FAVORITE))
            model.fetchCurrentFavoriteList().subscribe(new MaybeObserver<FavoriteList>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    startRefreshWidgetsAnimation();
                }

                @Override
                public void onSuccess(@NonNull FavoriteList favoriteList) {
                    stopRefreshWidgetsAnimation();
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    stopRefreshWidgetsAnimation();
                }

                @Override
                public void onComplete() {
                    stopRefreshWidgetsAnimation();
                }
            });

        if (flags.contains(HomeDashboardRefreshFlag.CURBSIDE))
            model.fetchActiveCurbsideOrder().subscribe(new MaybeObserver<CurbsideOrder>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    startRefreshWidgetsAnimation();
                }

                @Override
                public void onSuccess(@io.reactivex.annotations.NonNull CurbsideOrder order) {
                    // A found curbside order does not stop the spinner here. It chains a
                    // restaurant-details fetch, whose own observer stops it. onComplete, meaning
                    // no active order, stops it directly.
                    subscribeAndFetchRestaurantDetails();
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    stopRefreshWidgetsAnimation();
                }

                @Override
                public void onComplete() {
                    stopRefreshWidgetsAnimation();
                }
            });

        if (flags.contains(HomeDashboardRefreshFlag.NOWAIT))
            model.fetchCurrentUserNoWaitLineStatus().subscribe(new MaybeObserver<PatronQueueStatus>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    startRefreshWidgetsAnimation();
                }

                @Override
                public void onSuccess(@NonNull PatronQueueStatus patronQueueStatus) {
                    // As with curbside, a queue status chains a restaurant-details fetch instead
                    // of stopping the spinner.
                    subscribeAndFetchRestaurantDetails();
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    stopRefreshWidgetsAnimation();
                }

                @Override
                public void onComplete() {
                    stopRefreshWidgetsAnimation();
                }
            });

        if (flags.contains(HomeDashboardRefreshFlag.PROMO)) {
            model.fetchCurrentPromotion().subscribe(new MaybeObserver<Promotion>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    startRefreshWidgetsAnimation();
                }

                @Override
                public void onSuccess(@NonNull Promotion promotion) {
                    stopRefreshWidgetsAnimation();
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    stopRefreshWidgetsAnimation();
                }

                @Override
                public void onComplete() {
                    stopRefreshWidgetsAnimation();
                }
            });
            // The PROMO flag also fetches the GPay config, in parallel with the promotion.
            subscribeGpayConfig();
        }

        // restaurant details are fetched last
        if (flags.contains(HomeDashboardRefreshFlag.RESTAURANT))
            subscribeAndFetchRestaurantDetails();

    }

    private void subscribeAndFetchRestaurantDetails() {
        // The restaurant id is read from the model's active states at call time rather than passed
        // in.
        model.fetchRestaurantDetails(model.getRestaurantIdFromActiveStates()).subscribe(new MaybeObserver<Restaurant>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                startRefreshWidgetsAnimation();
            }

            @Override
            public void onSuccess(@NonNull Restaurant restaurant) {
                stopRefreshWidgetsAnimation();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                stopRefreshWidgetsAnimation();
            }

            @Override
            public void onComplete() {
                stopRefreshWidgetsAnimation();
            }
        });
    }

    private void subscribeGpayConfig() {
        model.fetchGPayConfig().subscribe(new MaybeObserver<GPayResponse>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                startRefreshWidgetsAnimation();
            }

            @Override
            public void onSuccess(@NonNull GPayResponse response) {
                stopRefreshWidgetsAnimation();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                stopRefreshWidgetsAnimation();
            }

            @Override
            public void onComplete() {
                stopRefreshWidgetsAnimation();
            }
        });
    }



    // endregion PRIVATE

    // region OVERRIDE - HomeDashboardPresenter

    @Override
    public void attachView(HomeDashboardView view) {
        this.view = view;
    }

    @Override
    public DashboardCardListAdapter getCardListAdapter() {
        return cardListAdapter;
    }

    @Override
    public void leaveWaitLine(String restaurantId, String partyId) {
        // Only the spinner reacts to the result; no dashboard refresh is requested afterwards.
        model.leaveWaitLine(restaurantId, partyId).subscribe(new CompletableObserver() {
            @Override
            public void onSubscribe(Disposable d) {
                startRefreshWidgetsAnimation();
            }

            @Override
            public void onComplete() {
                stopRefreshWidgetsAnimation();

            }

            @Override
            public void onError(Throwable e) {
                stopRefreshWidgetsAnimation();
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The listener is registered before the first fetch is scheduled.
        this.model.setListener(this);
        cardListAdapter.onCreate(bundle);
        fetchHomePageData(false, EnumSet.of(HomeDashboardRefreshFlag.PROMO));
    }

    @Override
    public void onDestroy() {
        // Pending runnables are cancelled before the adapter is destroyed and the view cleared, so
        // no delayed update runs afterwards.
        refreshWidgetsHandler.removeCallbacksAndMessages(null);
        fetchHomePageDataHandler.removeCallbacksAndMessages(null);
        cardListAdapter.onDestroy();
        this.view = null;
    }

    @Override
    public void onPause() {
        cardListAdapter.onPause();
    }

    @Override
    public void onResume() {
        cardListAdapter.onResume();
        // If this follows onCreate within 250 ms, lastRefreshMs is still 0, so the call passes the
        // timer check. The pending PROMO runnable is then replaced by one covering all seven
        // flags.
        fetchHomePageData(false, EnumSet.of(HomeDashboardRefreshFlag.LOYALTY, HomeDashboardRefreshFlag.RESTAURANT, HomeDashboardRefreshFlag.FAVORITE, HomeDashboardRefreshFlag.ORDERS, HomeDashboardRefreshFlag.CURBSIDE, HomeDashboardRefreshFlag.NOWAIT));
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        cardListAdapter.onSaveInstanceState(bundle);
    }

    @Override
    public void onStart() {
        cardListAdapter.onStart();
    }

    @Override
    public void onStop() {
        cardListAdapter.onStop();
    }

    @Override
    public void onUserAlreadyInLine(String phone) {
        view.alreadyInLineAlertPhoneNotInLine(phone);
    }

    @Override
    public synchronized void refreshWidgets() {
        // Cancelling the previous pending update collapses rapid calls into one update, 250 ms
        // after the last call.
        refreshWidgetsHandler.removeCallbacksAndMessages(null);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The card list is read from the model when the runnable fires, not when
                // refreshWidgets was called.
                cardListAdapter.updateDataSet(model.getValidCardModels());

                stopRefreshWidgetsAnimation();
            }
        };
        refreshWidgetsHandler.postDelayed(runnable, 250);
    }

    @Override
    public void startRefreshWidgetsAnimation() {
        if (view != null) {
            view.startSwipeRefreshAnimation();
        }
    }

    @Override
    public void stopRefreshWidgetsAnimation() {
        if (view != null) {
            view.stopSwipeRefreshAnimation();
        }
    }

    @Override
    public void updateCurrentRestaurantData() {
        // onErrorComplete turns a failure into completion, so the bare subscribe() has no error to
        // report.
        model.fetchCurrentRestaurantDetails().onErrorComplete().subscribe();
    }

    @Override
    public void updateUserNoWaitLineStatus(String phoneNumber) {
        ChilisApp.trackButtonPress("Already Joined a Line?");

        // Unlike the Maybe fetches, a Single ends only in success or error, and both stop the
        // spinner.
        model.checkUserNoWaitLineStatus(phoneNumber, true).subscribe(new SingleObserver<PatronQueueStatus>() {
            @Override
            public void onSubscribe(Disposable d) {
                startRefreshWidgetsAnimation();
            }

            @Override
            public void onSuccess(PatronQueueStatus patronQueueStatus) {
                stopRefreshWidgetsAnimation();
            }

            @Override
            public void onError(Throwable e) {
                stopRefreshWidgetsAnimation();
            }
        });

    }

    @Override
    public synchronized void fetchHomePageData(boolean forceUpdateTimer, @NonNull EnumSet<HomeDashboardRefreshFlag> fetchMask) {

        // Example: if the last refresh was 45,000 ms ago, toSeconds gives 45, which is below 60,
        // so the request is dropped. At 60,000 ms it gives 60 and the request passes.
        int nSeconds = 60;
        // only refresh data once 60 seconds have passed since the last refresh
        // forceUpdateTimer skips the timer check
        if (forceUpdateTimer || TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - lastRefreshMs) >= nSeconds) {
            // Flags are added before the pending runnable is cancelled, so the flags of a
            // cancelled request survive in the union.
            batchedFlags.addAll(fetchMask);
            fetchHomePageDataHandler.removeCallbacksAndMessages(null);
            // A copy is taken so the runnable works on a fixed set while batchedFlags itself is
            // cleared inside run.
            final EnumSet<HomeDashboardRefreshFlag> dataFlags = batchedFlags.clone();

            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // refresh the data for all batched flags
                    refreshDataFromFlags(dataFlags);

                    // The timestamp is recorded when the batch runs, so the 60-second window is
                    // measured from dispatch, not from the request.
                    lastRefreshMs = System.currentTimeMillis();
                    batchedFlags.clear();
                    // Schedules a debounced adapter update right after the fetches are started.
                    refreshWidgets();
                }
            };

            fetchHomePageDataHandler.postDelayed(runnable, 250);
        } else {
            // A throttled request fetches nothing, so any running swipe animation is stopped here.
            stopRefreshWidgetsAnimation();
        }
    }
    // endregion OVERRIDE - HomeDashboardPresenter
}
