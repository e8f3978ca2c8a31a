/*
 * Links the arrived card's view and model. setModel pushes the order and its ready time into the
 * attached view, and onCallRestaurant posts the order's phone number on the event bus as a
 * RestaurantCallEvent. A view must be attached before setModel runs, and setModel must run before
 * onCallRestaurant.
 */
package com.solvatra.chilis.features.home.widgets.curbside_arrived;

import com.solvatra.chilis.event.RestaurantCallEvent;
import com.solvatra.chilis.model.order.CurbsideOrder;
import com.solvatra.chilis.utilities.BusProvider;

public class CurbsideArrivedCardPresenterImpl implements CurbsideArrivedCardPresenter {
    private CurbsideArrivedCardView view;

    private CurbsideArrivedCardModel model;

    public CurbsideArrivedCardView getView() {
        return view;
    }

    @Override
    public void onCallRestaurant() {
        // Fetches the order from the model again at tap time, so it reflects the current state
        // rather than the order shown when setModel ran.
        CurbsideOrder order = model.getActiveCurbsideOrder();
        RestaurantCallEvent callEvent = new RestaurantCallEvent(order.getRestaurantPhone());
        BusProvider.post(callEvent);
    }

    public CurbsideArrivedCardPresenterImpl() {
    }

    public void setView(CurbsideArrivedCardView activity) {
        // Stores the view in the same field as attachView.
        this.view = activity;
    }

    @Override
    public void setModel(CurbsideArrivedCardModel model) {
        this.model = model;

        // Set up the view information
        view.displayCurbsideOrder(model.getActiveCurbsideOrder());
        view.updateOrderReadyTime(model.getActiveCurbsideOrder().getReadyTime());
    }

    @Override
    public void attachView(CurbsideArrivedCardView activity) {
        this.view = activity;
    }
}
