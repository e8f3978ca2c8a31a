/*
 * Holds one loyalty offer as Gson maps it from JSON and parcels it between Android components. All
 * eleven fields are strings, including points and the start and expiry dates, so the Parcel format
 * is eleven strings written by writeToParcel and read back in the same order by the Parcel
 * constructor. getDataViewType returns 5.
 */
package com.solvatra.chilis.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LoyaltyOffer implements Parcelable, LoyaltyData {

    @SerializedName("id")
    public String id;

    @SerializedName("description")
    public String description;

    @SerializedName("disclaimer")
    public String disclaimer;

    @SerializedName("type")
    public String type;

    @SerializedName("assetUrl")
    public String assetUrl;

    @SerializedName("expireDate")
    public String expireDate;

    @SerializedName("name")
    public String name;

    /**
     * Kept as a String, unlike the int points in LoyaltyReward and LoyaltyActiveReward, so any
     * arithmetic needs parsing first.
     */
    @SerializedName("points")
    public String points;

    @SerializedName("startDate")
    public String startDate;

    @SerializedName("status")
    public String status;

    @SerializedName("token")
    public String token;

    public static final int VIEW_TYPE = 5;

    public LoyaltyOffer() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes type, status, name, description, disclaimer, points, expireDate, assetUrl, token,
     * startDate, id; since every entry is a string, a mismatched order in the Parcel constructor
     * raises no error but silently swaps values.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.type);
        parcel.writeString(this.status);
        parcel.writeString(this.name);
        parcel.writeString(this.description);
        parcel.writeString(this.disclaimer);
        parcel.writeString(this.points);
        parcel.writeString(this.expireDate);
        parcel.writeString(this.assetUrl);
        parcel.writeString(this.token);
        parcel.writeString(this.startDate);
        parcel.writeString(this.id);
    }

    /**
     * Mirrors writeToParcel; reading in a different order would, for instance, put the status
     * string into type with no exception.
     */
    public LoyaltyOffer(Parcel in) {
        this.type = in.readString();
        this.status = in.readString();
        this.name = in.readString();
        this.description = in.readString();
        this.disclaimer = in.readString();
        this.points = in.readString();
        this.expireDate = in.readString();
        this.assetUrl = in.readString();
        this.token = in.readString();
        this.startDate = in.readString();
        this.id = in.readString();
    }

    public static final Creator<LoyaltyOffer> CREATOR = new Creator<LoyaltyOffer>() {
        @Override
        public LoyaltyOffer createFromParcel(Parcel source) {
            return new LoyaltyOffer(source);
        }

        @Override
        public LoyaltyOffer[] newArray(int size) {
            return new LoyaltyOffer[size];
        }
    };

    @Override
    public int getDataViewType() {
        return VIEW_TYPE;
    }
}
