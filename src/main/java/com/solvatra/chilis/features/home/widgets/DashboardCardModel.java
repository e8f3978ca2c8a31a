/*
 * Card model contract: view type picks the adapter layout, priority orders cards.
 */
package com.solvatra.chilis.features.home.widgets;

public interface DashboardCardModel {
    int getCardViewType();

    int getPriority();

    boolean isValidForStates();
}
