/*
 * Presenter type bound to a dashboard card view; adds no methods.
 */
package com.solvatra.chilis.features.home.widgets;

import com.solvatra.chilis.mvp.Presenter;

public interface DashboardCardPresenter<T extends DashboardCardView> extends Presenter<T> {
}
