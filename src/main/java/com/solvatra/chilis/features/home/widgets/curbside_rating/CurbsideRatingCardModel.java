/*
 * Contract for the curbside rating dashboard card's data: it gives the order and phone to rate,
 * submits a rating asynchronously, and records or clears feedback state.
 */
package com.solvatra.chilis.features.home.widgets.curbside_rating;

import androidx.annotation.Nullable;

import com.solvatra.chilis.features.home.widgets.DashboardCardModel;

import io.reactivex.Completable;

public interface CurbsideRatingCardModel extends DashboardCardModel{

    int VIEW_TYPE = 63;

    void clearCurbsideFeedback();

    String getOrderId();

    String getPhone();

    void setCurbsideFeedbackGiven();

    Completable submitCurbsideFeedback(int rating, @Nullable String comment);

    boolean wasAppFeedbackDialogShown();

}
