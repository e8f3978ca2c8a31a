/*
 * Carries a restaurant address, latitude and longitude strings, and a flag for whether to use a
 * map app.
 */
package com.solvatra.chilis.event;

public class OpenMapEvent {

    private String restaurantAddress;
    /**
     * The coordinates are kept as strings, so any parsing to numbers happens in whatever code
     * reads them.
     */
    private String latitude;
    private String longitude;
    private boolean useMapApp;

    public OpenMapEvent(String restaurantAddress, String latitude, String longitude) {
        // The three-argument form sets useMapApp to false.
        this(restaurantAddress, latitude, longitude, false);
    }

    public OpenMapEvent(String restaurantAddress, String latitude, String longitude, boolean useMapApp) {
        this.restaurantAddress = restaurantAddress;
        this.latitude = latitude;
        this.longitude = longitude;
        this.useMapApp = useMapApp;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getRestaurantAddress() {
        return restaurantAddress;
    }

    public boolean isUseMapApp() {
        return this.useMapApp;
    }

}
