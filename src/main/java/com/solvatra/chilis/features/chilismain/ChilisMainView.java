/*
 * Contract for the main screen: show the forced-logout message, handle a feedback request event,
 * and expose its TabLayout.
 */
package com.solvatra.chilis.features.chilismain;

import com.solvatra.chilis.event.navigation.NavFeedbackFromOutsideTheActivityEvent;
import com.google.android.material.tabs.TabLayout;

public interface ChilisMainView {

    void showForcedLoggedOutMessage();

    void requestFeedbackFromOutsideTheActivity(NavFeedbackFromOutsideTheActivityEvent navFeedbackFromOutsideTheActivityEvent);

    TabLayout getTabLayout();
}
