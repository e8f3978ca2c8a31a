package com.solvatra.chilis.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Member address sent with the MCA join request. Serializable because McaProfile carries it.
 */
public class McaAddress implements Serializable {

    @SerializedName("zipCode")
    private String zipCode;

    @SerializedName("country")
    private String country;

    public void setCountry(String country) {
        this.country = country;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }
}
