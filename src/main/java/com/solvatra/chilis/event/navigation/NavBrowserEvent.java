package com.solvatra.chilis.event.navigation;

/**
 * Event to open the devices default browser.
 */

public final class NavBrowserEvent {

    private String url;

    /**
     * The URL is stored as given, with no format or null check.
     */
    public NavBrowserEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
