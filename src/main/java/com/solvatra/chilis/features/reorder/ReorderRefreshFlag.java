/*
 * Six refresh categories for the reorder screen; ALL holds every one.
 */
package com.solvatra.chilis.features.reorder;

import java.util.EnumSet;

public enum ReorderRefreshFlag {
    LOYALTY, CURBSIDE, ORDERS, PROMO, NOWAIT, RESTAURANT;

    public final static EnumSet<ReorderRefreshFlag> ALL = EnumSet.allOf(ReorderRefreshFlag.class);
}
