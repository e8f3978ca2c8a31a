/*
 * Screen operations called by OrderSelectionPresenterImpl: showing and hiding progress, several
 * error displays, enabling delivery or pickup, and a deliveryApi hand-off with a restaurant ID.
 */
package com.solvatra.chilis.features.order;

import com.solvatra.chilis.features.base.BaseView;

public interface OrderSelectionView extends BaseView {
    void showProgress();
    void hideProgress();
    void showNoRestaurantsError();
    void showAlertDialoError();
    void showNoRestaurantsError(String errorMessage);
    void showNoRestaurantsFoundError();
    void deliveryEstimateEnable();
    void pickupEnable();
    void deliveryApi(String restaurantId);
    void showAlertDialogForRedirect(String errorMessage);
    void showApiError();
}
