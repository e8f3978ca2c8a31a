/*
 * Implements the wait-queue interactor over a Retrofit proxy of the wait-queue API. Each call runs
 * on an IO thread and delivers on the main thread. The join call is the only one that reshapes its
 * input before sending it.
 */
package com.solvatra.chilis.service.api.nowait;

import com.solvatra.chilis.ChilisApp;
import com.solvatra.chilis.model.PatronQueueStatus;
import com.solvatra.chilis.model.RestaurantWaitQueueStatus;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;

public class NoWaitInteractorImpl implements NoWaitInteractor {

    /**
     * Read once at class load, so the app's Retrofit must already be available when this class is
     * first used.
     */
    private static final Retrofit RETROFIT = ChilisApp.getGsApiRetrofit();
    private NoWaitApi noWaitApi = RETROFIT.create(NoWaitApi.class);

    @Override
    public Single<PatronQueueStatus> getPatronWaitStatus(String patronPhoneHash) {
        return noWaitApi.getPatronWaitStatus(patronPhoneHash)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<RestaurantWaitQueueStatus> joinWaitQueue(String restaurantId, int partySize, String partyName, String patronPhoneHash) {
        // The argument order changes here. For example, joinWaitQueue("r1", 4, "Ann", "h") sends
        // the path value "h" with the body {restaurantId:"r1", name:"Ann", partySize:4}. The
        // constructor expects name before size, so swapping them would not compile only because
        // the types differ.
        return noWaitApi.joinWaitQueue(patronPhoneHash, new NoWaitJoinLineBody(restaurantId, partyName, partySize))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Completable leaveWaitQueue(String restaurantId, String patronPhoneHash) {
        return noWaitApi.leaveWaitQueue(restaurantId, patronPhoneHash)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
