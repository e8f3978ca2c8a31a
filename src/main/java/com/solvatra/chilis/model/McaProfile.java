/*
 * A plain holder for a loyalty member's data. Gson maps it from the keys on the fields, and
 * callers read and fill it through getters and setters that do no checks.
 */
package com.solvatra.chilis.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Loyalty member profile. Serializable, since it travels in fragment arguments and inside
 * LoyaltyAccount.
 */
public class McaProfile implements Serializable {

    @SerializedName("memberId")
    private String memberId;

    @SerializedName("phone")
    private String phone;

    @SerializedName("firstName")
    private String firstName;

    @SerializedName("lastName")
    private String lastName;

    @SerializedName("emailAddress")
    private String emailAddress;

    /**
     * The date of birth is kept as the raw string, and no format is enforced here.
     */
    @SerializedName("dob")
    private String dob;

    @SerializedName("storeCode")
    private String storeCode;

    /**
     * A primitive, so a response without this key reads 0.
     */
    @SerializedName("points")
    private int points;

    /**
     * A nested JSON object, and it is Serializable too, so the whole profile can be serialized.
     */
    @SerializedName("address")
    private McaAddress address;

    public McaAddress getAddress() {
        return address;
    }

    public String getDob() {
        return dob;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getPhone() {
        return phone;
    }

    public int getPoints() {
        return points;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setAddress(McaAddress address) {
        this.address = address;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Stores the value as given, including a negative one.
     */
    public void setPoints(int points) {
        this.points = points;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }
}
