/*
 * Priority values for dashboard cards. Under DashboardCardModelPriorityComparator, smaller numbers
 * sort first.
 */
package com.solvatra.chilis.features.home.widgets;

public final class DashboardWidgetPriority {

    public static final int CTAS = 1;
    /**
     * Both restaurant values are 0 and compare equal, so a stable sort keeps whichever input order
     * they had.
     */
    public static final int RESTAURANT_NOT_SELECTED = 0;
    public static final int RESTAURANT_SELECTED = 0;
    public static final int RESTAURANT_NOWAIT_INLINE = 10;
    public static final int RESTAURANT_ORDER_TOGO = 30;
    public static final int RESTAURANT_NOWAIT_JOIN = 31;
    public static final int CURBSIDE_NOT_ARRIVED = 21;
    public static final int CURBSIDE_RATING = 50;
    public static final int CURBSIDE_ARRIVED = 20;
    public static final int CURBSIDE_ERROR = 22;
    /**
     * At -1, the login cards sort ahead of every other card, restaurant cards at 0 included.
     */
    public static final int LOGGED_IN = -1;
    public static final int LOGGED_OUT = -1;
    public static final int RECENT_ORDERS = 5;
    public static final int RECENT_ORDERS_PLACEHOLDER = 6;
    public static final int FAVORITES = 7;
    public static final int FAVORITES_PLACEHOLDER = 8;
}
