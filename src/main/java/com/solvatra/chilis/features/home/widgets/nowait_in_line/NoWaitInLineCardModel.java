/*
 * Data contract for the in-line dashboard card: restaurant name, wait-line status, and the card's
 * view type constant.
 */
package com.solvatra.chilis.features.home.widgets.nowait_in_line;

import com.solvatra.chilis.features.home.widgets.DashboardCardModel;
import com.solvatra.chilis.states.NoWaitInLineState;

public interface NoWaitInLineCardModel extends DashboardCardModel {

    int VIEW_TYPE = 30;

    String getRestaurantName();

    NoWaitInLineState.NoWaitLineStatus getWaitStatus();

}
