/*
 * View contract for the join card: exposes its presenter and setters for the label and the
 * wait-time text.
 */
package com.solvatra.chilis.features.home.widgets.nowait_join;

import com.solvatra.chilis.features.home.widgets.DashboardCardView;

public interface NoWaitJoinCardView extends DashboardCardView {

    NoWaitJoinCardPresenter getPresenter();

    void setCategoryLabel(String categoryName);

    void setWaitTimes(String waitTimeText);
}
