/*
 * Presenter contract: attach a view with setView and release it in onDestroy.
 */
package com.solvatra.chilis.features.pickuptimes;

import com.solvatra.chilis.features.base.BaseView;

public interface PickupSelectionPresenter {
    void onDestroy();
    void setView(BaseView view);
}
