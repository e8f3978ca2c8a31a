/*
 * Mutable bean holding one beacon event. It is filled through setters and serialized by Gson as
 * the body of sendGeolocationData. Every field is a String, including beacon major and minor and
 * the event time, so callers decide the text format and nothing here checks it. Fields that are
 * never set stay null, and there is no constructor that fills them.
 */
package com.solvatra.chilis.service.api.gsapi;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Beacon event payload. Several JSON keys differ from the field names: deviceID is "userDeviceID",
 * memberID is "solvatraMemberID", major and minor are "beaconMajor" and "beaconMinor", restaurantID
 * is "rid", and time is "eventDateTime".
 */
public class GeolocationRequestBody implements Serializable {

    /**
     * The JSON key matches the field name, unlike most of the renamed keys.
     */
    @SerializedName("beaconID")
    private String beaconID;
    @SerializedName("userDeviceID")
    private String deviceID;
    /**
     * Free-form text; this class does not restrict which event types can be sent.
     */
    @SerializedName("eventType")
    private String eventType;
    /**
     * The JSON key uses a capital N ("firstName") while the field and accessors use "firstname";
     * the same holds for the last name.
     */
    @SerializedName("firstName")
    private String firstname;
    @SerializedName("lastName")
    private String lastname;
    @SerializedName("beaconMajor")
    private String major;
    @SerializedName("solvatraMemberID")
    private String memberID;
    @SerializedName("beaconMinor")
    private String minor;
    @SerializedName("phoneNumber")
    private String phone;
    /**
     * Caller-supplied text; no platform value is filled in automatically.
     */
    @SerializedName("platform")
    private String platform;
    @SerializedName("rid")
    private String restaurantID;
    /**
     * Sent exactly as set, so the server's expected date-time format must be produced by the
     * caller.
     */
    @SerializedName("eventDateTime")
    private String time;

    public String getBeaconID() {

        return beaconID;
    }

    public String getDeviceID() {

        return deviceID;
    }

    public String getEventType() {

        return eventType;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getMajor() {

        return major;
    }

    public String getMemberID() {
        return memberID;
    }

    public String getMinor() {

        return minor;
    }

    public String getPhone() {
        return phone;
    }

    public String getPlatform() {

        return platform;
    }

    public String getRestaurantID() {

        return restaurantID;
    }

    public String getTime() {
        return time;
    }

    public void setBeaconID(String beaconID) {

        this.beaconID = beaconID;
    }

    public void setDeviceID(String deviceID) {

        this.deviceID = deviceID;
    }

    public void setEventType(String eventType) {

        this.eventType = eventType;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public void setMajor(String major) {

        this.major = major;
    }

    public void setMemberID(String memberID) {
        this.memberID = memberID;
    }

    public void setMinor(String minor) {

        this.minor = minor;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPlatform(String platform) {

        this.platform = platform;
    }

    public void setRestaurantID(String restaurantID) {

        this.restaurantID = restaurantID;
    }

    public void setTime(String time) {

        this.time = time;
    }
}
