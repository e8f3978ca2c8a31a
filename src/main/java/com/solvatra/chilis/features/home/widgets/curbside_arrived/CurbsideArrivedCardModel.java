package com.solvatra.chilis.features.home.widgets.curbside_arrived;

import com.solvatra.chilis.features.home.widgets.DashboardCardModel;
import com.solvatra.chilis.features.home.widgets.WidgetViewTypes;
import com.solvatra.chilis.model.order.CurbsideOrder;

/**
 * Model for the curbside arrived dashboard card, tied to WidgetViewTypes.CURBSIDE_ARRIVED through
 * VIEW_TYPE.
 */
public interface CurbsideArrivedCardModel extends DashboardCardModel {
    int VIEW_TYPE = WidgetViewTypes.CURBSIDE_ARRIVED;

    /**
     * Provides the active curbside order.
     *
     * @return - the active curbside order.
     */
    CurbsideOrder getActiveCurbsideOrder();
}
