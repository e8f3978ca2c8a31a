package com.solvatra.chilis.features.home.widgets.curbside_arrived;

import com.solvatra.chilis.features.home.widgets.DashboardCardView;
import com.solvatra.chilis.model.order.CurbsideOrder;

/**
 * Renders the active curbside order on the curbside arrived dashboard card.
 */
public interface CurbsideArrivedCardView extends DashboardCardView {
    /**
     * Updates the dashboard card view with the currently active curbside order. Does not display anything if the order is null.
     *
     * @param curbsideOrder - the active curbside order.
     */
    void displayCurbsideOrder(CurbsideOrder curbsideOrder);

    /**
     * The view creates this presenter itself, and the call button routes through it.
     */
    CurbsideArrivedCardPresenter getPresenter();

    /**
     * readyTime is text in yyyyMMdd HH:mm form; unparseable text shows a default label.
     */
    void updateOrderReadyTime(String readyTime);
}
