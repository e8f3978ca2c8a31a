/*
 * Data contract for the join-line card: restaurant name, business hours, the wait estimate as
 * text, and the card's view type constant.
 */
package com.solvatra.chilis.features.home.widgets.nowait_join;

import com.solvatra.chilis.features.home.widgets.DashboardCardModel;
import com.solvatra.chilis.model.restaurant.HoursOfOperation;

import java.util.List;

public interface NoWaitJoinCardModel extends DashboardCardModel {

    int VIEW_TYPE = 32;

    String getRestaurantName();

    List<HoursOfOperation> getRestaurantOpenTimes();

    String getRestaurantWaitTimes();

}
