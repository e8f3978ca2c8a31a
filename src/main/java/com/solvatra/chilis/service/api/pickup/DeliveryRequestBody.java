/*
 * Holds the JSON body for a delivery estimate request: the delivery address and the restaurant id,
 * each under the key named in its annotation.
 */
package com.solvatra.chilis.service.api.pickup;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeliveryRequestBody implements Serializable {

    @SerializedName("deliveryAddress")
    private String mDeliveryAddress;

    @SerializedName("restaurantId")
    private String mRestaurantId;

    public DeliveryRequestBody(String deliveryAddress, String restaurantId) {
        mDeliveryAddress = deliveryAddress;
        mRestaurantId = restaurantId;
    }

    public String getDeliveryAddress() {
        return mDeliveryAddress;
    }

    public String getRestaurantId() {
        return mRestaurantId;
    }
}
