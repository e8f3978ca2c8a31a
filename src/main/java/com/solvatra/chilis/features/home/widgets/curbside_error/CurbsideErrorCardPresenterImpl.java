/*
 * Links the error card's view and model. setModel stores the model and immediately renders its
 * order and ready time in the already attached view. onCallRestaurant posts the order's restaurant
 * phone as a RestaurantCallEvent, so it depends on setModel having run.
 */
package com.solvatra.chilis.features.home.widgets.curbside_error;

import com.solvatra.chilis.event.RestaurantCallEvent;
import com.solvatra.chilis.model.order.CurbsideOrder;
import com.solvatra.chilis.utilities.BusProvider;

public class CurbsideErrorCardPresenterImpl implements CurbsideErrorCardPresenter {
    private CurbsideErrorCardView view;

    private CurbsideErrorCardModel model;

    public CurbsideErrorCardView getView() {
        return view;
    }

    @Override
    public void onCallRestaurant() {
        // Fetches the order from the model again at tap time, so it reflects the current state
        // rather than the order shown when setModel ran.
        CurbsideOrder order = model.getCurbsideOrder();
        RestaurantCallEvent callEvent = new RestaurantCallEvent(order.getRestaurantPhone());
        BusProvider.post(callEvent);
    }

    public CurbsideErrorCardPresenterImpl() {
    }

    public void setView(CurbsideErrorCardView activity) {
        // Assigns the same field that attachView sets.
        this.view = activity;
    }

    @Override
    public void setModel(CurbsideErrorCardModel model) {
        this.model = model;

        // Set up the view information
        view.displayCurbsideOrder(model.getCurbsideOrder());
        view.updateOrderReadyTime(model.getCurbsideOrder().getReadyTime());
    }

    @Override
    public void attachView(CurbsideErrorCardView activity) {
        this.view = activity;
    }
}
