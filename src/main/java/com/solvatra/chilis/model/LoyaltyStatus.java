/*
 * Holds a member's loyalty standing, with points, point expiry, status and visit data, as Gson
 * maps it from JSON. writeToParcel and the Parcel constructor move it between Android components
 * in one order: points, pointsExpirationDate, status, visitsByDate, visitsNeeded. getDataViewType
 * returns 1.
 */
package com.solvatra.chilis.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LoyaltyStatus implements Parcelable, LoyaltyData {

    @SerializedName("pointsExpirationDate")
    public String pointsExpirationDate;

    /**
     * Explicitly 0, the same value an int gets by default, so a response with no points key reads
     * as zero points.
     */
    @SerializedName("points")
    public int points = 0;

    @SerializedName("status")
    public String status;

    @SerializedName("visitsByDate")
    public String  visitsByDate;

    /**
     * Primitive, so an absent key yields 0.
     */
    @SerializedName("visitsNeeded")
    public int  visitsNeeded;

    public static final int VIEW_TYPE = 1;

    public LoyaltyStatus() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.points);
        parcel.writeString(this.pointsExpirationDate);
        parcel.writeString(this.status);
        parcel.writeString(this.visitsByDate);
        parcel.writeInt(this.visitsNeeded);
    }

    /**
     * Starts and ends with an int, matching the first and last writes in writeToParcel.
     */
    public LoyaltyStatus(Parcel in) {
        this.points = in.readInt();
        this.pointsExpirationDate = in.readString();
        this.status = in.readString();
        this.visitsByDate = in.readString();
        this.visitsNeeded = in.readInt();
    }

    public static final Creator<LoyaltyStatus> CREATOR = new Creator<LoyaltyStatus>() {
        @Override
        public LoyaltyStatus createFromParcel(Parcel source) {
            return new LoyaltyStatus(source);
        }

        @Override
        public LoyaltyStatus[] newArray(int size) {
            return new LoyaltyStatus[size];
        }
    };

    @Override
    public int getDataViewType() {
        return VIEW_TYPE;
    }
}
