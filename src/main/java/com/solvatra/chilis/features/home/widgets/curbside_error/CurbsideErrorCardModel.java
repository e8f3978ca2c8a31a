package com.solvatra.chilis.features.home.widgets.curbside_error;

import com.solvatra.chilis.features.home.widgets.DashboardCardModel;
import com.solvatra.chilis.features.home.widgets.WidgetViewTypes;
import com.solvatra.chilis.model.order.CurbsideOrder;

/**
 * Model for the curbside error dashboard card, tied to WidgetViewTypes.CURBSIDE_ERROR through
 * VIEW_TYPE.
 */
public interface CurbsideErrorCardModel extends DashboardCardModel {
    int VIEW_TYPE = WidgetViewTypes.CURBSIDE_ERROR;

    /**
     * Provides the active curbside order.
     *
     * @return - the active curbside order.
     */
    CurbsideOrder getCurbsideOrder();
}
