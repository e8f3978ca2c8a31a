/*
 * Marker type for the signed-out card's view; it adds no methods.
 */
package com.solvatra.chilis.features.home.widgets.logged_out;

import com.solvatra.chilis.features.home.widgets.DashboardCardView;

public interface LoggedOutCardView extends DashboardCardView {

}
