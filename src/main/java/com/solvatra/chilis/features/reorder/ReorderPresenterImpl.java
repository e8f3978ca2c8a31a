/*
 * Drives the reorder card list: it asks the model for recent orders and, after each result, pushes
 * the model's currently valid cards into the adapter it owns. Both the fetch and the widget
 * rebuild are debounced through Handlers, which cancel any pending run and post a new one 250 ms
 * later. Every lifecycle callback is passed on to the adapter, and onCreate and onResume each
 * schedule a fetch.
 */
package com.solvatra.chilis.features.reorder;

import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.solvatra.chilis.features.home.widgets.DashboardCardListAdapter;
import com.solvatra.chilis.model.order.Order;

import io.reactivex.MaybeObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class ReorderPresenterImpl implements ReorderPresenter {
    public final static String TAG = ReorderPresenterImpl.class.getCanonicalName();

    private DashboardCardListAdapter cardListAdapter;

    /**
     * A Handler built with no Looper argument binds to the creating thread's Looper, so posted
     * runs execute on that thread.
     */
    private Handler refreshWidgetsHandler = new Handler();
    private Handler fetchHomePageDataHandler = new Handler();

    /**
     * Holds fetch subscriptions so that onDestroy can dispose any that are still in flight.
     */
    private final CompositeDisposable recentOrdersDisposables = new CompositeDisposable();

    private ReorderModel model;

    private ReorderView view;

    public ReorderPresenterImpl(ReorderModel model) {
        this.model = model;
        cardListAdapter = new DashboardCardListAdapter();
    }

    private void refreshData() {
        model.fetchCurrentUserRecentOrders().subscribe(new MaybeObserver<List<Order>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                recentOrdersDisposables.add(d);
            }

            // A successful fetch schedules another rebuild, so the card list is rebuilt after the
            // model has stored the new orders; errors are left to the model's own error path.
            @Override
            public void onSuccess(@NonNull List<Order> orders) {
                refreshWidgets();
            }

            @Override
            public void onError(@NonNull Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void fetchReorderData() {
        // Cancelling the pending run first makes calls less than 250 ms apart collapse into one.
        // For example, onCreate followed by onResume 100 ms later produces a single fetch, run 250
        // ms after onResume.
        fetchHomePageDataHandler.removeCallbacksAndMessages(null);

        Runnable run = new Runnable() {
            @Override
            public void run() {
                refreshData();
                // This rebuild shows cards for the current state without waiting for the network
                // result.
                refreshWidgets();
            }
        };

        fetchHomePageDataHandler.postDelayed(run, 250);
    }

    @Override
    public DashboardCardListAdapter getCardListAdapter() {
        return cardListAdapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        model.setListener(this);

        cardListAdapter.onCreate(savedInstanceState);

        fetchReorderData();
    }

    @Override
    public void onDestroy() {
        fetchHomePageDataHandler.removeCallbacksAndMessages(null);
        refreshWidgetsHandler.removeCallbacksAndMessages(null);
        // clear disposes the held subscriptions and leaves the container usable afterwards.
        recentOrdersDisposables.clear();
        cardListAdapter.onDestroy();
        view = null;
    }

    @Override
    public void onPause() {
        cardListAdapter.onPause();
    }

    @Override
    public void onResume() {
        cardListAdapter.onResume();

        fetchReorderData();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        cardListAdapter.onSaveInstanceState(outState);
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
    public synchronized void refreshWidgets() {
        refreshWidgetsHandler.removeCallbacksAndMessages(null);

        Runnable run = new Runnable() {
            @Override
            public void run() {
                cardListAdapter.updateDataSet(model.getValidCardModels());
            }
        };

        refreshWidgetsHandler.postDelayed(run, 250);
    }

    @Override
    public void attachView(ReorderView view) {
        this.view = view;
    }
}
