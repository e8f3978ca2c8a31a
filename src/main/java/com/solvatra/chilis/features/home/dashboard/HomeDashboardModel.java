/*
 * Data contract behind the home dashboard: returns the valid cards and the current restaurant
 * synchronously, and exposes each remote lookup as an RxJava type. The Maybe fetches may finish
 * with no value, the wait-line check yields exactly one status or an error, and leaving a line
 * reports only completion. setListener ties the model back to the dashboard presenter.
 */
package com.solvatra.chilis.features.home.dashboard;

import com.solvatra.chilis.features.home.widgets.DashboardCardModel;
import com.solvatra.chilis.model.PatronQueueStatus;
import com.solvatra.chilis.model.favorite.FavoriteList;
import com.solvatra.chilis.model.gpay.GPayResponse;
import com.solvatra.chilis.model.home.Promotion;
import com.solvatra.chilis.model.order.CurbsideOrder;
import com.solvatra.chilis.model.order.Order;
import com.solvatra.chilis.model.restaurant.Restaurant;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

public interface HomeDashboardModel {

    List<DashboardCardModel> getValidCardModels();

    void setListener(HomeDashboardPresenter listener);

    Restaurant getCurrentRestaurant();

    Maybe<Restaurant> fetchCurrentRestaurantDetails();

    Maybe<Restaurant> fetchRestaurantDetails(String restaurantId);

    Maybe<FavoriteList> fetchCurrentFavoriteList();

    Maybe<Promotion> fetchCurrentPromotion();

    Maybe<List<Order>> fetchCurrentUserRecentOrders();

    Maybe<CurbsideOrder> fetchActiveCurbsideOrder();

    Maybe<GPayResponse> fetchGPayConfig();

    Maybe<PatronQueueStatus> fetchCurrentUserNoWaitLineStatus();

    Single<PatronQueueStatus> checkUserNoWaitLineStatus(final String phoneNumber, final boolean isPhoneNumberModified);

    /**
     * Completable, so callers learn only success or failure, not the resulting line status.
     */
    Completable leaveWaitLine(final String restaurantId, final String phone);

    String getRestaurantIdFromActiveStates();
}
