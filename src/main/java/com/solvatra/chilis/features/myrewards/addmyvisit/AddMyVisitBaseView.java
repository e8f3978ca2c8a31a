/*
 * Marker view type for the add-my-visit screens, adding nothing to View.
 */
package com.solvatra.chilis.features.myrewards.addmyvisit;

import com.solvatra.chilis.mvp.View;

public interface AddMyVisitBaseView extends View {
}
