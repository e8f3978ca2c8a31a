package com.solvatra.chilis.features.home.widgets.restaurant_not_selected;

import com.solvatra.chilis.features.home.widgets.DashboardCardModel;

/**
 * The model that represents the restaurant not selected card.
 *
 * This card will be shown when no restaurant has been selected by the users yet.
 */
public interface RestaurantNotSelectedCardModel extends DashboardCardModel {
    /**
     * Returned by getCardViewType; the card is shown only while the restaurant state is inactive.
     */
    int VIEW_TYPE = 20;
}
