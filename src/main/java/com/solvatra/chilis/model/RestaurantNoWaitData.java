/*
 * Holds a restaurant's no-wait data: a general estimate string and a list of per-party estimates,
 * each a RestaurantNoWaitPartyData. Gson fills both from JSON. Parceling nests the list by calling
 * each element's own writeToParcel and reading each one back through that class's CREATOR.
 */
package com.solvatra.chilis.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RestaurantNoWaitData implements Parcelable {

    @SerializedName("partyEstimates")
    private ArrayList<RestaurantNoWaitPartyData> partyEstimates;

    @SerializedName("generalEstimate")
    private String generalEstimate;

    public RestaurantNoWaitData() {

    }

    public String getGeneralEstimate() {
        return generalEstimate;
    }

    public ArrayList<RestaurantNoWaitPartyData> getPartyEstimates() {
        return partyEstimates;
    }

    public void setGeneralEstimate(String generalEstimate) {
        this.generalEstimate = generalEstimate;
    }

    public void setPartyEstimates(ArrayList<RestaurantNoWaitPartyData> partyEstimates) {
        this.partyEstimates = partyEstimates;
    }

    public static final Creator<RestaurantNoWaitData> CREATOR = new Creator<RestaurantNoWaitData>() {
        @Override
        public RestaurantNoWaitData createFromParcel(Parcel in) {
            return new RestaurantNoWaitData(in);
        }

        @Override
        public RestaurantNoWaitData[] newArray(int size) {
            return new RestaurantNoWaitData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes the list size before the elements. A null list is written as a
        // marker that createTypedArrayList turns back into null rather than an empty list.
        dest.writeTypedList(partyEstimates);
        dest.writeString(generalEstimate);
    }

    public RestaurantNoWaitData(Parcel in) {
        // Reads the list first to match the write order. Passing RestaurantNoWaitPartyData.CREATOR
        // lets each element be rebuilt with its own layout.
        partyEstimates = in.createTypedArrayList(RestaurantNoWaitPartyData.CREATOR);
        generalEstimate = in.readString();
    }
}
