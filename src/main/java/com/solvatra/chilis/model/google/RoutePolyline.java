/*
 * Keeps a route's encoded point string and decodes it into LatLng points only when getPointList is
 * called, so a bad string fails then rather than at parse time.
 */
package com.solvatra.chilis.model.google;

import android.os.Parcel;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RoutePolyline implements Serializable {

    @SerializedName("points")
    private String rawPointList;

    // Decodes an encoded polyline string into coordinates (5 decimal places of precision)
    private static List<LatLng> decodePoly(String encodedPoly) {
        int i = 0;
        int latitude = 0;
        int longitude = 0;
        int deltaLatitude;
        int deltaLongitude;
        int b;
        int shift;
        int result;
        ArrayList<LatLng> decodedPoly = new ArrayList<>();

        int N = encodedPoly.length();
        while (i < N) {
            shift = 0;
            result = 0;

            // Each value is a run of characters. A character minus 63 gives six bits; the low five
            // are data, added lowest group first, and a set 0x20 bit means another character
            // follows.
            do {
                b = encodedPoly.charAt(i++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);

            // An odd result marks a negative step. For "A@", 'A' gives 2, so the latitude step is
            // +1; '@' gives 1, so the longitude step is ~0 = -1, which yields the point (0.00001,
            // -0.00001).
            deltaLatitude = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
            latitude += deltaLatitude;
            shift = 0;
            result = 0;

            do {
                b = encodedPoly.charAt(i++) - 63;
                result |= (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);

            deltaLongitude = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
            longitude += deltaLongitude;
            decodedPoly.add(new LatLng((((double) latitude / (double) 1E5)), (((double) longitude / (double) 1E5))));
        }
        return decodedPoly;
    }

    /**
     * Decodes afresh and builds a new list on each call; an empty string gives an empty list.
     */
    public List<LatLng> getPointList() {
        return decodePoly(rawPointList);
    }

    public String getRawPointList() {
        return rawPointList;
    }

    public void setRawPointList(String rawPointList) {
        this.rawPointList = rawPointList;
    }

    public RoutePolyline() {

    }

    public RoutePolyline(Parcel in) {
        this.rawPointList = in.readString();
    }
}
