/*
 * A More screen implements this single callback to reset its menu content.
 */
package com.solvatra.chilis.features.more;

public interface MoreView {
    void resetMenuContent();
}
