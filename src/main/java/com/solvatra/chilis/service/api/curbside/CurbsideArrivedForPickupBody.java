/*
 * Request body for the curbside arrival POST, built by CurbsideInteractorImpl from a phone number
 * and an order id. Both fields are set only in the constructor and serialized as phone and
 * orderId.
 */
package com.solvatra.chilis.service.api.curbside;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CurbsideArrivedForPickupBody implements Serializable {

    @SerializedName("phone")
    private String phone;

    @SerializedName("orderId")
    private String orderId;

    public CurbsideArrivedForPickupBody(String phone, String orderId) {
        this.phone = phone;
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPhone() {
        return phone;
    }

}
