/*
 * Presenter contract for refreshing, synchronously reading, and requesting feedback on curbside
 * orders.
 */
package com.solvatra.chilis.features.ordernow;

import com.solvatra.chilis.model.order.CurbsideOrder;
import com.solvatra.chilis.mvp.Presenter;

public interface OrderNowPresenter extends Presenter<OrderNowView> {
    void refreshCurbsideOrders();
    CurbsideOrder getActiveCurbsideOrder();
    void requestForFeedback();
}
