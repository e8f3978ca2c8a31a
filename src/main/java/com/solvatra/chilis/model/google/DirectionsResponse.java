package com.solvatra.chilis.model.google;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Directions API response. The list is null when the routes key is absent.
 */
public class DirectionsResponse implements Serializable {

    @SerializedName("routes")
    private List<Route> routes;

    public List<Route> getRoutes() {
        return routes;
    }
}
