/*
 * Defines the order-to-go card view, which exposes its presenter and toggles the curbside amenity
 * display.
 */
package com.solvatra.chilis.features.home.widgets.order_togo;

import com.solvatra.chilis.features.home.widgets.DashboardCardView;

public interface OrderToGoCardView extends DashboardCardView {

    OrderToGoCardPresenter getPresenter();

    void setCurbsideAmenityVisibility(int visibility);
}
