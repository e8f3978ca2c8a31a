/*
 * Contract for the curbside rating card presenter: it takes the card's model, reacts to a chosen
 * star rating, and submits feedback with an optional comment and confirmation.
 */
package com.solvatra.chilis.features.home.widgets.curbside_rating;

import androidx.annotation.Nullable;

import com.solvatra.chilis.features.home.widgets.DashboardCardPresenter;

public interface CurbsideRatingCardPresenter extends DashboardCardPresenter<CurbsideRatingCardView> {

    void onRatingSelected(int rating);

    void setModel(CurbsideRatingCardModel model);

    void submitCurbsideFeedback(int rating,
                                @Nullable String comment,
                                boolean confirm);

}
