/*
 * Contract for the curbside rating card's view: it exposes its presenter, resets or locks the
 * rating bar, and shows the low-rating dialog.
 */
package com.solvatra.chilis.features.home.widgets.curbside_rating;

import androidx.annotation.NonNull;

import com.solvatra.chilis.features.home.widgets.DashboardCardView;

public interface CurbsideRatingCardView extends DashboardCardView {

    CurbsideRatingCardPresenter getPresenter();

    void reset();

    void setRatingBarReadOnly(boolean value);

    void showLowRatingDialog(@NonNull String phone, @NonNull String orderId, int rating);

}
