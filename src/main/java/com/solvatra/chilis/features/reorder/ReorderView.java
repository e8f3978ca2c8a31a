/*
 * Marker view interface for the reorder screen; it declares no members.
 */
package com.solvatra.chilis.features.reorder;

import com.solvatra.chilis.mvp.View;

public interface ReorderView extends View {
}
