/*
 * View callbacks the dashboard presenter drives: an already-in-line alert and the refresh spinner.
 */
package com.solvatra.chilis.features.home.dashboard;

import com.solvatra.chilis.mvp.View;

public interface HomeDashboardView extends View {

    void alreadyInLineAlertPhoneNotInLine(String phone);

    void startSwipeRefreshAnimation();
    void stopSwipeRefreshAnimation();

}
