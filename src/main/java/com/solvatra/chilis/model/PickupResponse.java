/*
 * Holds pickup scheduling data as Gson maps it from JSON. It has flags for ASAP ordering,
 * restaurant hours, after-close and availability today, plus three maps from a string key to lists
 * of time strings for regular pickup, curbside pickup and blocked times. It is Serializable and
 * reached through plain getters and setters. Nothing here parses the keys or the times, so their
 * format is whatever the JSON carries.
 */
package com.solvatra.chilis.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class PickupResponse implements Serializable {

    /**
     * Primitive booleans default to false when the key is absent, the same as an explicit false.
     */
    @SerializedName("asapEnabled")
    public boolean asapEnabled;

    @SerializedName("duringRestaurantHours")
    public boolean duringRestaurantHours;

    @SerializedName("afterClose")
    public boolean afterClose;

    /**
     * Keys and time strings are stored as received; a missing key leaves the map null, so check
     * for null before iterating.
     */
    @SerializedName("pickupTimes")
    public Map<String, List<String>> pickupTimes;

    @SerializedName("curbsidePickupTimes")
    public Map<String, List<String>> curbsidePickupTimes;

    /**
     * Same shape as pickupTimes, and likewise null when absent.
     */
    @SerializedName("orderGovernorBlockedTimes")
    public Map<String, List<String>> orderGovernorBlockedTimes;

    @SerializedName("timesAvailableForToday")
    public boolean timesAvailableForToday;

    public Map<String, List<String>> getCurbsidePickupTimes() {
        return curbsidePickupTimes;
    }

    public Map<String, List<String>> getOrderGovernorBlockedTimes() {
        return orderGovernorBlockedTimes;
    }

    public Map<String, List<String>> getPickupTimes() {
        return pickupTimes;
    }

    public boolean isAfterClose() {
        return afterClose;
    }

    public boolean isAsapEnabled() {
        return asapEnabled;
    }

    public boolean isDuringRestaurantHours() {
        return duringRestaurantHours;
    }

    public boolean isTimesAvailableForToday() {
        return timesAvailableForToday;
    }


    public void setAfterClose(boolean data) {

        this.afterClose = data;
    }

    public void setAsapEnabled(boolean data) {

        this.asapEnabled = data;
    }

    public void setCurbsidePickupTimes(Map<String, List<String>> data) {

        this.curbsidePickupTimes = data;
    }

    public void setDuringRestaurantHours(boolean data) {

        this.duringRestaurantHours = data;
    }

    public void setOrderGovernorBlockedTimes(Map<String, List<String>> data) {

        this.orderGovernorBlockedTimes = data;
    }

    public void setPickupTimes(Map<String, List<String>> data) {

        this.pickupTimes = data;
    }

    public void setTimesAvailableForToday(boolean data) {

        this.timesAvailableForToday = data;
    }
}
