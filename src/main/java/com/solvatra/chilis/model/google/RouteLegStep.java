/*
 * Maps one step of a RouteLeg from JSON through Gson: its start and end as address text and
 * Coords, its travel mode and its instruction text. Every field is a plain value with a matching
 * getter and setter and no checks.
 */
package com.solvatra.chilis.model.google;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RouteLegStep implements Serializable {

    @SerializedName("end_address")
    private String endAddress;

    @SerializedName("end_location")
    private Coords endLocation;

    /**
     * Stored as the raw "html_instructions" string; nothing here parses or strips it, so any
     * markup reaches the caller unchanged.
     */
    @SerializedName("html_instructions")
    private String htmlInstructions;

    @SerializedName("start_address")
    private String startAddress;

    @SerializedName("start_location")
    private Coords startLocation;

    /**
     * travelMode is a free string, not an enum, so an unexpected value from the reply is kept as
     * is rather than failing the parse.
     */
    @SerializedName("travel_mode")
    private String travelMode;

    public String getEndAddress() {
        return endAddress;
    }

    public Coords getEndLocation() {
        return endLocation;
    }

    public String getHtmlInstructions() {
        return htmlInstructions;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public Coords getStartLocation() {
        return startLocation;
    }

    public String getTravelMode() {
        return travelMode;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public void setEndLocation(Coords endLocation) {
        this.endLocation = endLocation;
    }

    public void setHtmlInstructions(String htmlInstructions) {
        this.htmlInstructions = htmlInstructions;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public void setStartLocation(Coords startLocation) {
        this.startLocation = startLocation;
    }

    public void setTravelMode(String travelMode) {
        this.travelMode = travelMode;
    }
}
