/*
 * Implements AccountInteractor by creating AccountApi and FavoriteApi from one shared Retrofit
 * instance. Each call is wrapped so the request runs on the IO scheduler and results arrive on the
 * Android main thread. login first packs its credentials into a LoginRequestBody.
 * logoutOnLoyaltyAuthError takes a different path: it posts a LogoutEvent at once, schedules a
 * LoyaltyAuthErrorEvent one second later, and starts ChilisMainActivity with the LoyaltyAuthError
 * extra set to true.
 */
package com.solvatra.chilis.service.api.account;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.solvatra.chilis.ChilisApp;
import com.solvatra.chilis.event.LoyaltyAuthErrorEvent;
import com.solvatra.chilis.event.account.LogoutEvent;
import com.solvatra.chilis.features.chilismain.ChilisMainActivity;
import com.solvatra.chilis.model.AddMyVisitRequestBody;
import com.solvatra.chilis.model.AddMyVisitResponse;
import com.solvatra.chilis.model.LoyaltyAccount;
import com.solvatra.chilis.model.favorite.FavoriteList;
import com.solvatra.chilis.model.order.Order;
import com.solvatra.chilis.utilities.BusProvider;

import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import retrofit2.Retrofit;

public class AccountInteractorImpl implements AccountInteractor {

    /**
     * Read once when the class is initialised, so the APIs of every instance share the Retrofit
     * configuration returned at that moment.
     */
    private static final Retrofit RETROFIT = ChilisApp.getGsApiRetrofit();

    private AccountApi accountApi;
    private FavoriteApi favoriteApi;

    public AccountInteractorImpl() {
        accountApi = RETROFIT.create(AccountApi.class);
        favoriteApi = RETROFIT.create(FavoriteApi.class);
    }


    @Override
    public Maybe<AddMyVisitResponse> addMyVisit(AddMyVisitRequestBody body) {
        // subscribeOn moves the network call off the subscribing thread, and observeOn delivers
        // success, empty and error signals on the main thread; the other methods here use the same
        // pair.
        return accountApi.addMyVisit(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Maybe<FavoriteList> getChilisFavoriteList() {
        return favoriteApi.getChilisFavoriteList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Maybe<List<Order>> getRecentOrders() {
        return accountApi.getRecentOrders()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Maybe<FavoriteList> getUserFavoriteList(String restaurantId) {
        return favoriteApi.getUserFavoriteList(restaurantId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Maybe<LoyaltyAccount> login(String phoneNumber, String password) {

        LoginRequestBody body = new LoginRequestBody(phoneNumber, password);
        
        return accountApi.login(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void logoutOnLoyaltyAuthError(Context ctx) {
        // Post the logout event before returning to the main screen.
        BusProvider.getInstance().post(new LogoutEvent());
        // Post the auth error event after a short delay.
        Handler handler = new Handler();

        // The delayed post runs only after this method has returned, so the error event follows
        // both the logout event and the activity start request.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                BusProvider.post(new LoyaltyAuthErrorEvent());
            }
        }, 1000);

        Intent retry = new Intent(ctx, ChilisMainActivity.class);
        retry.putExtra("LoyaltyAuthError", true);

        ctx.startActivity(retry);
    }
}
