/*
 * Declares the model for the order-to-go dashboard card, adding a query for whether the restaurant
 * offers curbside pickup.
 */
package com.solvatra.chilis.features.home.widgets.order_togo;

import com.solvatra.chilis.features.home.widgets.DashboardCardModel;

public interface OrderToGoCardModel extends DashboardCardModel {

    int VIEW_TYPE = 31;

    boolean restaurantHasCurbsidePickup();
}
