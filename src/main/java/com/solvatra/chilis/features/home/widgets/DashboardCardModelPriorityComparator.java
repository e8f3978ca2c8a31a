/*
 * Sorts cards by ascending getPriority, so -1 sorts before 0, and 0 before 1.
 */
package com.solvatra.chilis.features.home.widgets;

import java.util.Comparator;

public class DashboardCardModelPriorityComparator implements Comparator<DashboardCardModel> {
    @Override
    public int compare(DashboardCardModel o1, DashboardCardModel o2) {
        return (o1.getPriority() - o2.getPriority());
    }
}
