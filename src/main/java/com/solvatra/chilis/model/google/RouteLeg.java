/*
 * Maps one leg of a Route: where it starts and ends, as both address text and Coords, its distance
 * and duration as Data values, and the RouteLegStep list that makes it up. Gson fills the fields
 * through the snake_case keys in the annotations, and nothing is computed here.
 */
package com.solvatra.chilis.model.google;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RouteLeg implements Serializable {

    /**
     * distance and duration share the Data type, so only the JSON key decides which value lands in
     * which field.
     */
    @SerializedName("distance")
    private Data distance;

    @SerializedName("duration")
    private Data duration;

    @SerializedName("end_address")
    private String endAddress;

    @SerializedName("end_location")
    private Coords endLocation;

    @SerializedName("start_address")
    private String startAddress;

    @SerializedName("start_location")
    private Coords startLocation;

    /**
     * Null when the reply has no "steps" key; otherwise the steps keep the order the reply lists
     * them in.
     */
    @SerializedName("steps")
    private List<RouteLegStep> steps;

    public Data getDistance() {
        return distance;
    }

    public Data getDuration() {
        return duration;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public Coords getEndLocation() {
        return endLocation;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public Coords getStartLocation() {
        return startLocation;
    }

    public List<RouteLegStep> getSteps() {
        return steps;
    }

    public void setDistance(Data distance) {
        this.distance = distance;
    }

    public void setDuration(Data duration) {
        this.duration = duration;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public void setEndLocation(Coords endLocation) {
        this.endLocation = endLocation;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public void setStartLocation(Coords startLocation) {
        this.startLocation = startLocation;
    }

    public void setSteps(List<RouteLegStep> steps) {
        this.steps = steps;
    }
}
