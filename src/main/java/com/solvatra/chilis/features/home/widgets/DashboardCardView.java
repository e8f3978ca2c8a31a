/*
 * Common view type for dashboard cards; declares no methods.
 */
package com.solvatra.chilis.features.home.widgets;

import com.solvatra.chilis.mvp.View;

public interface DashboardCardView extends View {
}
