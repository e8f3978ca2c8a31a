/*
 * Screen callbacks for showing progress and for enabling pickup or the delivery estimate.
 */
package com.solvatra.chilis.features.pickuptimes;

import com.solvatra.chilis.features.base.BaseView;

public interface PickupSelectionView extends BaseView {
    void showProgress();
    void hideProgress();
    void pickupEnable();
    void deliveyEstimateEnable();
}
