package com.solvatra.chilis.features.home.widgets.restaurant_not_selected;

import com.solvatra.chilis.features.home.widgets.DashboardCardView;

/**
 * The dumb view for the {@link RestaurantNotSelectedCardView}, responsible for displaying/animating the UI.
 */
public interface RestaurantNotSelectedCardView extends DashboardCardView {
}
