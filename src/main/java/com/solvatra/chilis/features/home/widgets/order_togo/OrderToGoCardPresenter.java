/*
 * Defines the order-to-go card presenter: it takes the model, refreshes the curbside amenity
 * display and handles the start-order tap.
 */
package com.solvatra.chilis.features.home.widgets.order_togo;

import com.solvatra.chilis.features.home.widgets.DashboardCardPresenter;

public interface OrderToGoCardPresenter extends DashboardCardPresenter<OrderToGoCardView> {

    void onStartOrderButtonClicked();

    void setModel(OrderToGoCardModel model);

    void updateRestaurantAmenities();
}
