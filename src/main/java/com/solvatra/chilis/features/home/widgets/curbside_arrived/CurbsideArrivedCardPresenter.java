package com.solvatra.chilis.features.home.widgets.curbside_arrived;

import com.solvatra.chilis.features.home.widgets.DashboardCardPresenter;

public interface CurbsideArrivedCardPresenter extends DashboardCardPresenter<CurbsideArrivedCardView> {
    /**
     * The implementation renders the model's order right away, so a view must be attached first.
     */
    void setModel(CurbsideArrivedCardModel curbsideArrivedCardModel);

    /**
     * Requests a call to the restaurant of the active curbside order.
     */
    void onCallRestaurant();
}
