/*
 * Delivery scheduling response from JSON. It holds the nested DeliveryEstimate details, the
 * offered delivery time strings, times blocked by the order governor, and flags for restaurant
 * hours, ASAP availability and whether the governor blocks every time today. Its Serializable form
 * reaches the nested estimate, which is also Serializable.
 */
package com.solvatra.chilis.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DeliveryEstimateResponse implements Serializable {

    @SerializedName("additionalDeliveryInfo")
    public DeliveryEstimate additionalDeliveryInfo;

    @SerializedName("deliveryTimes")
    private List<String> deliveryTimes;

    /**
     * Kept as a separate list. This class does not remove these times from deliveryTimes.
     */
    @SerializedName("orderGovernorBlockedTimes")
    private List<String> orderGovernorBlockedTimes;

    /**
     * Primitive flags read as false when their key is absent from the JSON.
     */
    @SerializedName("duringRestaurantHours")
    public boolean duringRestaurantHours;

    @SerializedName("asapEnabled")
    public boolean asapEnabled;

    @SerializedName("governorBlocksAllTimesForToday")
    public boolean governorBlocksAllTimesForToday;

    /**
     * Constant 5 plays no part in parsing or serialization.
     */
    public static final int VIEW_TYPE = 5;

    public DeliveryEstimate getAdditionalDeliveryInfo() {
        return additionalDeliveryInfo;
    }

    public List<String> getDeliveryTimes() {
        return deliveryTimes;
    }

    public List<String> getOrderGovernorBlockedTimes() {
        return orderGovernorBlockedTimes;
    }

    public boolean isAsapEnabled() {
        return asapEnabled;
    }

    public boolean isDuringRestaurantHours() {
        return duringRestaurantHours;
    }

    public boolean isGovernorBlocksAllTimesForToday() {
        return governorBlocksAllTimesForToday;
    }

    public void setAdditionalDeliveryInfo(
            DeliveryEstimate additionalDeliveryInfo) {
        this.additionalDeliveryInfo = additionalDeliveryInfo;
    }

    public void setAsapEnabled(boolean asapEnabled) {
        this.asapEnabled = asapEnabled;
    }

    public void setDeliveryTimes(List<String> deliveryTimes) {
        this.deliveryTimes = deliveryTimes;
    }

    public void setDuringRestaurantHours(boolean duringRestaurantHours) {
        this.duringRestaurantHours = duringRestaurantHours;
    }

    public void setGovernorBlocksAllTimesForToday(
            boolean governorBlocksAllTimesForToday) {
        this.governorBlocksAllTimesForToday = governorBlocksAllTimesForToday;
    }

    public void setOrderGovernorBlockedTimes(
            List<String> orderGovernorBlockedTimes) {
        this.orderGovernorBlockedTimes = orderGovernorBlockedTimes;
    }

}
