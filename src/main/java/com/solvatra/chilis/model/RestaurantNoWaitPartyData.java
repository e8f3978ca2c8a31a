/*
 * Holds one party-size entry of the no-wait data: the maximum and minimum wait estimates and the
 * party size, all kept as strings just as Gson reads them. It is parceled as an element of
 * RestaurantNoWaitData's typed list, so its write and read order must stay in step for that whole
 * list to decode.
 */
package com.solvatra.chilis.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RestaurantNoWaitPartyData implements Parcelable {

    @SerializedName("maxWaitEstimate")
    private String maxWaitEstimate;

    @SerializedName("minWaitEstimate")
    private String minWaitEstimate;

    /**
     * Unlike RestaurantJoinQueueRequestBody, partySize here is a String, so any numeric use has to
     * parse it first, and a missing key leaves it null.
     */
    @SerializedName("partySize")
    private String partySize;

    public RestaurantNoWaitPartyData() {

    }

    public String getMaxWaitEstimate() {
        return maxWaitEstimate;
    }

    public String getMinWaitEstimate() {
        return minWaitEstimate;
    }

    public String getPartySize() {
        return partySize;
    }

    public void setMaxWaitEstimate(String maxWaitEstimate) {
        this.maxWaitEstimate = maxWaitEstimate;
    }

    public void setMinWaitEstimate(String minWaitEstimate) {
        this.minWaitEstimate = minWaitEstimate;
    }

    public void setPartySize(String partySize) {
        this.partySize = partySize;
    }

    public static final Creator<RestaurantNoWaitPartyData> CREATOR = new Creator<RestaurantNoWaitPartyData>() {
        @Override
        public RestaurantNoWaitPartyData createFromParcel(Parcel in) {
            return new RestaurantNoWaitPartyData(in);
        }

        @Override
        public RestaurantNoWaitPartyData[] newArray(int size) {
            return new RestaurantNoWaitPartyData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is max, min, party size. Because this object sits inside a typed list, a
        // mismatch with the Parcel constructor also shifts the reads of every element after it.
        dest.writeString(maxWaitEstimate);
        dest.writeString(minWaitEstimate);
        dest.writeString(partySize);
    }

    public RestaurantNoWaitPartyData(Parcel in) {
        maxWaitEstimate = in.readString();
        minWaitEstimate = in.readString();
        partySize = in.readString();
    }
}
