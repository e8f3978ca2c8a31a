/*
 * Implements the dine-in operations by delegating to a Retrofit proxy of DineInApi. Each method
 * wraps the proxy's stream so the network call runs on the io scheduler and results arrive on the
 * Android main thread. The streams are cold, so no request is made until a caller subscribes. Each
 * subscription sends its own request.
 */
package com.solvatra.chilis.features.dinein.api;

import com.solvatra.chilis.ChilisApp;
import com.solvatra.chilis.model.order.DineInOrder;
import com.solvatra.chilis.model.order.DineInOrderDetails;
import com.solvatra.chilis.service.api.gsapi.TableAssociationRequestBody;
import com.solvatra.chilis.service.api.gsapi.UpdateDeviceIdRequestBody;
import com.solvatra.chilis.service.api.gsapi.UpdateMobileOrderFlowStatusRequestBody;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class DineInApiInteractorImpl implements DineInApiInteractor {

    /**
     * Read once when the class is initialised, so getGsApiRetrofit must already return a
     * configured instance by the first use of this class.
     */
    private static final Retrofit RETROFIT = ChilisApp.getGsApiRetrofit();
    private DineInApi dineInApi;

    public DineInApiInteractorImpl() {
        // Each instance builds its own proxy from the shared Retrofit object.
        dineInApi = RETROFIT.create(DineInApi.class);
    }

    @Override
    public Maybe<DineInOrder> associateTableToDineInOrder(String order_id, TableAssociationRequestBody tableAssociationRequestBody) {
        Maybe<DineInOrder> dineInOrderMaybe = dineInApi.associateTableToDineInOrder(order_id, tableAssociationRequestBody);
        // subscribeOn moves the HTTP work to io threads, and observeOn delivers success, empty or
        // error callbacks on the main thread, where views can be touched. The other three methods
        // follow the same pattern.
        return dineInOrderMaybe
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Maybe<DineInOrderDetails> getDineInOrderDetails(String order_id) {
        Maybe<DineInOrderDetails> dineInOrderDetailsMaybe = dineInApi.getDineInOrderDetails(order_id);
        return dineInOrderDetailsMaybe
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Completable updateDeviceId(String order_id, UpdateDeviceIdRequestBody updateDeviceIdRequestBody) {
        Completable completable = dineInApi.updateDeviceId(order_id, updateDeviceIdRequestBody);
        return completable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Completable updateDineInOrderFlowStatus(String order_id, UpdateMobileOrderFlowStatusRequestBody updateMobileOrderFlowStatusRequestBody) {
        Completable completable = dineInApi.updateDineInOrderFlowStatus(order_id, updateMobileOrderFlowStatusRequestBody);
        return completable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
