/*
 * Lists the UI actions the order-now presenter can drive: cart and click enabling, restaurant
 * display, web view loading and navigation, payment, reorder and location redirect.
 */
package com.solvatra.chilis.features.ordernow;

import androidx.annotation.NonNull;

import com.solvatra.chilis.model.restaurant.Restaurant;
import com.solvatra.chilis.mvp.View;

public interface OrderNowView extends View {

    void enableCartClick();

    void disableCartClick();

    void setRestaurant(String store);

    void reloadLastDineInOrder();

    void loadPayment(@NonNull String url, @NonNull String token, @NonNull String savedCardId, @NonNull String orderNumber, @NonNull String checkText);

    void reorder(@NonNull String url, @NonNull String storeId, @NonNull String orderType);

    void goToUrl(String url);
    void goToUrl(String url, String storeId);
    void goToUrl(String url, String storeId, String orderType);

    void reloadUrl();

    void setUrl(@NonNull String url);

    void disableClick();

    void updateCount();

    void showWebView();

    void showLocationRedirect(Restaurant rstr, @NonNull String orderId, String orderType);
}
