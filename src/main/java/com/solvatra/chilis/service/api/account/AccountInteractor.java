/*
 * Account operations that screens call instead of the Retrofit interfaces. AccountInteractorImpl
 * combines AccountApi and FavoriteApi behind it. logoutOnLoyaltyAuthError is the one member that
 * returns nothing; it acts on the given Context instead.
 */
package com.solvatra.chilis.service.api.account;

import android.content.Context;

import com.solvatra.chilis.model.AddMyVisitRequestBody;
import com.solvatra.chilis.model.AddMyVisitResponse;
import com.solvatra.chilis.model.LoyaltyAccount;
import com.solvatra.chilis.model.favorite.FavoriteList;
import com.solvatra.chilis.model.order.Order;

import io.reactivex.Maybe;

import java.util.List;

public interface AccountInteractor {

    Maybe<AddMyVisitResponse> addMyVisit(AddMyVisitRequestBody body);
    Maybe<FavoriteList> getChilisFavoriteList();
    Maybe<List<Order>> getRecentOrders();
    Maybe<FavoriteList> getUserFavoriteList(String restaurantId);
    Maybe<LoyaltyAccount> login(String phoneNumber, String password);
    void logoutOnLoyaltyAuthError(Context context);
}
