/*
 * Integer view-type constants for dashboard cards, grouped by range: account 10s, restaurant 20s
 * and 30s, orders and favorites 50s, curbside 60s, promo 80. Every value is distinct, and card
 * models return one from getCardViewType.
 */
package com.solvatra.chilis.features.home.widgets;

/**
 * Defines view type identifiers for the different dashboard widget views.
 */
public interface WidgetViewTypes {
    int LOGGED_OUT = 10;
    int LOGGED_IN = 11;

    int RESTAURANT_NOT_SELECTED = 20;
    int RESTAURANT_SELECTED = 21;
    int RESTAURANT_NOWAIT_INLINE = 30;
    int RESTAURANT_ORDER_TOGO = 31;
    int RESTAURANT_NOWAIT_JOIN = 32;

    int RECENT_ORDERS = 50;
    int RECENT_ORDERS_PLACEHOLDER = 51;
    int FAVORITES = 55;
    int FAVORITES_PLACEHOLDER = 56;

    int CURBSIDE_ARRIVED = 60;
    int CURBSIDE_NOT_ARRIVED = 61;
    int CURBSIDE_ERROR = 62;
    int CURBSIDE_RATING = 63;

    // Promotional CTA
    int PROMO_CTA = 80;
}
