package com.solvatra.chilis.event.account;

/**
 * This is an event published to the RxBus when the user logs in.
 *
 */

public final class LoginEvent {

    private String phoneNumber;
    private boolean withFingerprint;

    public LoginEvent() {}

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public boolean isWithFingerprint() {
        return withFingerprint;
    }

    /**
     * Delegates with withFingerprint false. The two-argument form takes the flag before the phone
     * number.
     */
    public LoginEvent(String phoneNumber) {
        this(false, phoneNumber);
    }

    public LoginEvent (boolean withFingerprint, String phoneNumber) {
        this.phoneNumber = phoneNumber;
        this.withFingerprint = withFingerprint;
    }
}
