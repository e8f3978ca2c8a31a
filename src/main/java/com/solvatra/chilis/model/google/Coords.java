package com.solvatra.chilis.model.google;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A point as the Directions API sends it, under the keys lat and lng.
 */
public class Coords implements Serializable {

    @SerializedName("lat")
    private double lat;

    @SerializedName("lng")
    private double lng;
}
