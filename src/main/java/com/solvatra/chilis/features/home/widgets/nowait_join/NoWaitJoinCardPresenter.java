/*
 * Presenter contract for the join card: today's hours and open check for the view, the two
 * line-button actions, and model binding.
 */
package com.solvatra.chilis.features.home.widgets.nowait_join;

import com.solvatra.chilis.features.home.widgets.DashboardCardPresenter;

public interface NoWaitJoinCardPresenter extends DashboardCardPresenter<NoWaitJoinCardView> {

    String getRestaurantHoursForToday();

    Boolean isRestaurantOpenToday();

    void onAlreadyInLineClicked();

    void onJoinLineClicked();

    void setModel(NoWaitJoinCardModel model);
}
