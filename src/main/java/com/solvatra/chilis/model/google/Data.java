package com.solvatra.chilis.model.google;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A leg's distance (meters) or duration (seconds).
 */
public class Data implements Serializable {

    @SerializedName("value")
    private long value;

    public long getValue() {
        return value;
    }
}
