package com.solvatra.chilis.features.home.widgets.curbside_error;

import com.solvatra.chilis.features.home.widgets.DashboardCardPresenter;

public interface CurbsideErrorCardPresenter extends DashboardCardPresenter<CurbsideErrorCardView> {
    /**
     * The implementation renders the model's order right away, so a view must be attached first.
     */
    void setModel(CurbsideErrorCardModel curbsideErrorCardModel);

    /**
     * Requests a call to the restaurant of the active curbside order.
     */
    void onCallRestaurant();
}
