/*
 * Marks the signed-out home card's model, identified by view-type code 10.
 */
package com.solvatra.chilis.features.home.widgets.logged_out;

import com.solvatra.chilis.features.home.widgets.DashboardCardModel;

public interface LoggedOutCardModel extends DashboardCardModel {

    /* The view-type code */
    int VIEW_TYPE = 10;

}
