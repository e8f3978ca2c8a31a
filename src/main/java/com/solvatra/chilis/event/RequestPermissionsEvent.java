package com.solvatra.chilis.event;

/**
 * Asks the hosting activity to request runtime permissions; the request code comes back in
 * onRequestPermissionsResult.
 */
public class RequestPermissionsEvent {

    private String[] permissions;
    private int requestCode;

    public RequestPermissionsEvent(String[] permissions, int requestCode) {
        this.permissions = permissions;
        this.requestCode = requestCode;
    }

    public String[] getPermissions() {
        return permissions;
    }

    public int getRequestCode() {
        return requestCode;
    }
}
