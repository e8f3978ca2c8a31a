/*
 * Connects the order-to-go model to its view. Setting a model immediately pushes curbside
 * availability to the view. A start-order tap posts a navigation event on the bus. attachView must
 * run before setModel, because the refresh writes to the view.
 */
package com.solvatra.chilis.features.home.widgets.order_togo;

import android.view.View;

import com.solvatra.chilis.event.navigation.NavOrderTypeEvent;
import com.solvatra.chilis.utilities.BusProvider;

public class OrderToGoCardPresenterImpl implements OrderToGoCardPresenter {

    private OrderToGoCardModel model;
    private OrderToGoCardView view;

    @Override
    public void updateRestaurantAmenities() {
        // Maps the boolean to Android visibility: true shows the curbside amenity, and false hides
        // it with GONE so it takes no layout space.
        boolean hasCurbsidePickup = model.restaurantHasCurbsidePickup();
        view.setCurbsideAmenityVisibility(hasCurbsidePickup ? View.VISIBLE : View.GONE);
    }

    @Override
    public void attachView(OrderToGoCardView view) {
        this.view = view;
    }

    @Override
    public void onStartOrderButtonClicked() {
        BusProvider.post(new NavOrderTypeEvent());
    }

    @Override
    public void setModel(OrderToGoCardModel model) {
        this.model = model;
        updateRestaurantAmenities();
    }
}
