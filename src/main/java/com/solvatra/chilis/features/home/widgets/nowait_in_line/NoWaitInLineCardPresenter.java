/*
 * Presenter contract for the in-line card: receives the model to render and handles the leave-line
 * action.
 */
package com.solvatra.chilis.features.home.widgets.nowait_in_line;

import com.solvatra.chilis.features.home.widgets.DashboardCardPresenter;

public interface NoWaitInLineCardPresenter extends DashboardCardPresenter<NoWaitInLineCardView> {

    void onLeaveLineClicked();

    void setModel(NoWaitInLineCardModel model);
}
