package com.solvatra.chilis.event.navigation;

import androidx.annotation.NonNull;

/**
 * This is an event published to the RxBus when the mobile site has redirected to a page that is outside
 * the online order flow.
 *
 */

public final class NavNonOufFlowEvent {

    private String url;

    public NavNonOufFlowEvent(@NonNull String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
