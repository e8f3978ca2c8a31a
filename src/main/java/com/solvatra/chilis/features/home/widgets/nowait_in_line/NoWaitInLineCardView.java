/*
 * View contract for the in-line card: exposes its presenter and setters for the label, the contact
 * phone and the parties-ahead count.
 */
package com.solvatra.chilis.features.home.widgets.nowait_in_line;

import com.solvatra.chilis.features.home.widgets.DashboardCardView;

public interface NoWaitInLineCardView extends DashboardCardView {

    NoWaitInLineCardPresenter getPresenter();

    void setCategoryLabel(String categoryName);

    void updateContactPhoneNumber(String phone);

    void updatePartiesAhead(int partiesAhead);
}
