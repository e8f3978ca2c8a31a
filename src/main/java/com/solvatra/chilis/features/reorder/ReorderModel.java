/*
 * Data contract for the reorder screen: a one-shot recent-orders fetch, the card models that are
 * currently valid, and a presenter listener hook.
 */
package com.solvatra.chilis.features.reorder;

import com.solvatra.chilis.features.home.widgets.DashboardCardModel;
import com.solvatra.chilis.model.order.Order;

import io.reactivex.Maybe;

import java.util.List;

public interface ReorderModel {
    Maybe<List<Order>> fetchCurrentUserRecentOrders();

    List<DashboardCardModel> getValidCardModels();

    void setListener(ReorderPresenter presenter);
}
