/*
 * Holds a phone number and a name as plain strings, both fixed at construction and not validated
 * here.
 */
package com.solvatra.chilis.event;

public class JoinWaitLineEvent {
    private String mPhoneNumber;
    private String mName;

    public JoinWaitLineEvent(String phoneNumber, String name) {
        this.mPhoneNumber = phoneNumber;
        this.mName = name;
    }

    public String getName() {
        return this.mName;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }
}
