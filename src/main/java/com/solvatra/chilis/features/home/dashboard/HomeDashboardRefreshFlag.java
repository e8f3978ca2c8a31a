/*
 * Names the dashboard data groups a refresh can request; ALL holds every constant.
 */
package com.solvatra.chilis.features.home.dashboard;

import java.util.EnumSet;

public enum HomeDashboardRefreshFlag {
    LOYALTY,
    CURBSIDE,
    FAVORITE,
    ORDERS,
    PROMO,
    NOWAIT,
    RESTAURANT;

    public static final EnumSet<HomeDashboardRefreshFlag> ALL = EnumSet.allOf(HomeDashboardRefreshFlag.class);
}
