/*
 * Drives the order-now screen by delegating curbside-order fetches and feedback requests to an
 * OrderNowModelImpl it creates itself. getActiveCurbsideOrder blocks the caller until the fetch
 * finishes. refreshCurbsideOrders instead schedules the fetch on a Handler after a short delay.
 * The attached view is stored but not consulted by these methods.
 */
package com.solvatra.chilis.features.ordernow;

import android.os.Handler;

import com.solvatra.chilis.model.order.CurbsideOrder;

import io.reactivex.MaybeObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class OrderNowPresenterImpl implements OrderNowPresenter {
    public static final String TAG = OrderNowPresenterImpl.class.getName();

    private OrderNowView view;
    private OrderNowModel model;
    private Handler fetchCurbsideOrderHandler;

    public OrderNowPresenterImpl() {
        // The no-argument Handler binds to the Looper of the constructing thread, so the presenter
        // must be created on a thread that has one, normally the main thread.
        fetchCurbsideOrderHandler = new Handler();
        model = new OrderNowModelImpl();
    }

    /**
     * Synchronous method for fetching curbside orders
     * @return The active curbside order
     */
    @Override
    public CurbsideOrder getActiveCurbsideOrder() {
        // Blocks the calling thread while the fetch runs on the io scheduler; if the Maybe
        // completes without an item, blockingGet returns the createRxEmpty default, and since the
        // model turns errors into that item too, no exception reaches the caller.
        return model.fetchActiveCurbsideOrder()
                .subscribeOn(Schedulers.io())
                .blockingGet(CurbsideOrder.createRxEmpty());
    }

    /**
     * Asynchronous method for refreshing curbside orders
     */
    @Override
    public void refreshCurbsideOrders() {
        // Clear out handler and then refresh orders
        fetchCurbsideOrderHandler.removeCallbacksAndMessages(null);

        // Create refresh task
        Runnable fetchOrdersTask = new Runnable() {
            @Override
            public void run() {
                // Results are handled by the consumers attached in the model
                model.fetchActiveCurbsideOrder()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MaybeObserver<CurbsideOrder>() {
                            @Override
                            public void onSubscribe(Disposable disposable) {
                            }

                            @Override
                            public void onSuccess(CurbsideOrder ignored) {
                            }

                            @Override
                            public void onError(Throwable t) {
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            }
        };

        fetchCurbsideOrderHandler.postDelayed(fetchOrdersTask, 250);
    }

    @Override
    public void requestForFeedback() {
        model.requestForFeedback();
    }

    @Override
    public void attachView(OrderNowView view) {
        this.view = view;
    }
}
