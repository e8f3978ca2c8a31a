/*
 * Holds four strings that Gson fills from the keys shown and that a Parcel carries in a fixed
 * order. getFullAddress and getAddressCityStateZip join them into display text.
 */
package com.solvatra.chilis.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Street address of a restaurant or a delivery. Parcelable inside Restaurant, Serializable inside
 * Order.
 */
public class Address implements Parcelable, Serializable {

    @SerializedName("address1")
    private String address1;

    @SerializedName("city")
    private String city;

    @SerializedName("state")
    private String state;

    @SerializedName("zipCode")
    private String zipCode;

    /**
     * Empty constructor, for Gson and for callers that fill the fields through the setters.
     */
    public Address() {
    }

    public String getAddress1() {
        return address1;
    }

    /**
     * City, state and ZIP on one line, e.g. "Dallas, TX 75240".
     */
    public String getAddressCityStateZip() {
        // A null field is joined as the text null, e.g. a missing state gives "Dallas, null
        // 75240".
        return city + ", " + state + " " + zipCode;
    }

    public String getAddressStreet() {
        // Returns the same field as getAddress1.
        return address1;
    }

    public String getCity() {
        return city;
    }

    /**
     * Street, then city, state and ZIP, e.g. "123 Main St, Dallas, TX 75240".
     */
    public String getFullAddress() {
        return getAddressStreet() + ", " + getAddressCityStateZip();
    }

    public String getState() {
        return state;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor, or the fields come
        // back swapped.
        dest.writeString(address1);
        dest.writeString(city);
        dest.writeString(state);
        dest.writeString(zipCode);
    }

    /**
     * Reads address1, city, state and zipCode in the order writeToParcel wrote them.
     */
    protected Address(Parcel in) {
        address1 = in.readString();
        city = in.readString();
        state = in.readString();
        zipCode = in.readString();
    }

    public static final Creator<Address> CREATOR = new Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel source) {
            return new Address(source);
        }

        @Override
        public Address[] newArray(int size) {
            // Returns an array of nulls of the given size.
            return new Address[size];
        }
    };
}
