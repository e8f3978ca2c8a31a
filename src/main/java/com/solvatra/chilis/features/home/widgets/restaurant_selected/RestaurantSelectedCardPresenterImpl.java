/*
 * Turns card clicks into navigation events posted on the app bus, and copies model data into the
 * attached view. attachView must run before setModel, because setModel writes straight to the view
 * field.
 */
package com.solvatra.chilis.features.home.widgets.restaurant_selected;

import com.solvatra.chilis.event.navigation.NavOrderTypeEvent;
import com.solvatra.chilis.event.navigation.NavRestaurantDetailsEvent;
import com.solvatra.chilis.event.navigation.NavRestaurantSearchEvent;
import com.solvatra.chilis.model.restaurant.Restaurant;
import com.solvatra.chilis.utilities.BusProvider;

public class RestaurantSelectedCardPresenterImpl implements RestaurantSelectedCardPresenter {

    private RestaurantSelectedCardView view;
    private Restaurant restaurant;

    @Override
    public void onChangeRestaurantClicked() {
        // Navigate to restaurant search here
        BusProvider.post(new NavRestaurantSearchEvent());
    }

    @Override
    public void onRestaurantDetailsClicked() {
        BusProvider.post(new NavRestaurantDetailsEvent());
    }

    @Override
    public void onRestaurantMenuClicked() {
        // The menu button leads to order-type selection, not directly to a menu screen.
        BusProvider.post(new NavOrderTypeEvent());
    }

    @Override
    public void setModel(RestaurantSelectedCardModel model) {
        restaurant = model.getRestaurant();
        // The view's name slot receives the cross-street text, which the view uppercases and joins
        // with the address.
        view.updateName(restaurant.getCrossStreetText());

        String address = restaurant.getAddress().getFullAddress();
        view.updateAddress(address);

        // Hide the change location button when the user is waiting in queue or has an active
        // curbside order
        view.enableChangeLocationAction(!model.isUserInLine() && !model.isCurbsideOrderActive());
    }

    @Override
    public void attachView(RestaurantSelectedCardView view) {
        this.view = view;
    }
}
