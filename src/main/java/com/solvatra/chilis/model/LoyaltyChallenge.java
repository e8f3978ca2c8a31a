/*
 * Holds one loyalty challenge as Gson maps it from JSON (id, title, description, disclaimer and
 * image URL) and parcels its five strings so it can move between Android components. The Parcel
 * constructor reads back in the order writeToParcel writes: id, title, description, disclaimer,
 * assetUrl. getDataViewType returns 3 for code that handles LoyaltyData items.
 */
package com.solvatra.chilis.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LoyaltyChallenge implements Parcelable, LoyaltyData {

    @SerializedName("assetUrl")
    public String assetUrl;

    @SerializedName("description")
    public String description;

    @SerializedName("title")
    public String title;

    @SerializedName("id")
    public String id;

    @SerializedName("disclaimer")
    public String disclaimer;

    /**
     * Tag 3, returned by getDataViewType.
     */
    public static final int VIEW_TYPE = 3;

    public LoyaltyChallenge() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.id);
        parcel.writeString(this.title);
        parcel.writeString(this.description);
        parcel.writeString(this.disclaimer);
        parcel.writeString(this.assetUrl);
    }

    /**
     * Reads by position; a field added here must also be written at the same point in
     * writeToParcel, or every later string lands in the wrong field.
     */
    public LoyaltyChallenge(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.description = in.readString();
        this.disclaimer = in.readString();
        this.assetUrl = in.readString();
    }

    public static final Creator<LoyaltyChallenge> CREATOR = new Creator<LoyaltyChallenge>() {
        @Override
        public LoyaltyChallenge createFromParcel(Parcel source) {
            return new LoyaltyChallenge(source);
        }

        @Override
        public LoyaltyChallenge[] newArray(int size) {
            return new LoyaltyChallenge[size];
        }
    };

    @Override
    public int getDataViewType() {
        return VIEW_TYPE;
    }
}
