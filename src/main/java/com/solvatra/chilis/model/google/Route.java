/*
 * Maps one route object from a JSON reply into Java fields, with Gson matching the snake_case keys
 * named in the annotations. A Route holds RouteLeg entries, each RouteLeg holds RouteLegStep
 * entries, and the RoutePolyline decodes the whole path into LatLng points on demand. The getters
 * return the stored lists and array themselves, so a change made by a caller shows up in this
 * object.
 */
package com.solvatra.chilis.model.google;

import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Route implements Serializable {

    @SerializedName("bounds")
    private LatLngBounds bounds;

    @SerializedName("copyrights")
    private String copyrights;

    @SerializedName("legs")
    private List<RouteLeg> legs;

    @SerializedName("overview_polyline")
    private RoutePolyline overviewPolyline;

    @SerializedName("summary")
    private String summary;

    @SerializedName("warnings")
    private List<String> warnings;

    /**
     * Holds the indices from the "waypoint_order" array in the order the reply gives them; null if
     * the key is absent.
     */
    @SerializedName("waypoint_order")
    private int[] waypointOrder;

    public LatLngBounds getBounds() {
        return bounds;
    }

    public String getCopyrights() {
        return copyrights;
    }

    public List<RouteLeg> getLegs() {
        return legs;
    }

    public RoutePolyline getOverviewPolyline() {
        return overviewPolyline;
    }

    public String getSummary() {
        return summary;
    }

    public List<String> getWarnings() {
        return warnings;
    }

    public int[] getWaypointOrder() {
        return waypointOrder;
    }

    public void setBounds(LatLngBounds bounds) {
        this.bounds = bounds;
    }

    public void setCopyrights(String copyrights) {
        this.copyrights = copyrights;
    }

    public void setLegs(List<RouteLeg> legs) {
        this.legs = legs;
    }

    public void setOverviewPolyline(RoutePolyline overviewPolyline) {
        this.overviewPolyline = overviewPolyline;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setWarnings(List<String> warnings) {
        this.warnings = warnings;
    }

    public void setWaypointOrder(int[] waypointOrder) {
        this.waypointOrder = waypointOrder;
    }
}
