/*
 * Lists what the curbside card presenter needs from its view: it can show the order, ready time
 * and drive minutes, and reset when the restaurant changes. It also gives the presenter the
 * context, the map view and the action button.
 */
package com.solvatra.chilis.features.home.widgets.curbside_not_arrived;

import android.content.Context;
import android.widget.Button;

import com.solvatra.chilis.features.home.widgets.DashboardCardView;
import com.solvatra.chilis.model.order.CurbsideOrder;
import com.google.android.gms.maps.MapView;

public interface CurbsideNotArrivedCardView extends DashboardCardView {

    void updateOrderReadyTime(final String readyTime);

    void updateMinutesToRestaurant(final Long minutesToRestaurant);

    void displayCurbsideOrder(CurbsideOrder curbsideOrder);

    CurbsideNotArrivedCardPresenter getPresenter();

    Context getContext();

    Button getButtonText();

    MapView getMapView();

    void reset();
}
