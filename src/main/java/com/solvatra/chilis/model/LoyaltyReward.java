/*
 * Holds one loyalty reward as Gson maps it from JSON and parcels its seven fields between Android
 * components. writeToParcel and the Parcel constructor share one order: couponId, offerId, title,
 * points, assetUrl, expireDate, status, with points as the only int. getDataViewType returns 2.
 */
package com.solvatra.chilis.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LoyaltyReward implements Parcelable, LoyaltyData {

    @SerializedName("couponId")
    public String couponId;

    @SerializedName("offerId")
    public String offerId;

    @SerializedName("expireDate")
    public String expireDate;

    /**
     * Primitive int, so a missing JSON key leaves 0.
     */
    @SerializedName("points")
    public int points;

    @SerializedName("status")
    public String status;

    @SerializedName("title")
    public String title;

    @SerializedName("assetUrl")
    public String assetUrl;

    public static final int VIEW_TYPE = 2;

    public LoyaltyReward() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.couponId);
        parcel.writeString(this.offerId);
        parcel.writeString(this.title);
        parcel.writeInt(this.points);
        parcel.writeString(this.assetUrl);
        parcel.writeString(this.expireDate);
        parcel.writeString(this.status);
    }

    /**
     * Reads back in write order; the int for points sits between title and assetUrl, so moving it
     * on one side only makes readInt and readString consume each other's data.
     */
    public LoyaltyReward(Parcel in) {
        this.couponId = in.readString();
        this.offerId = in.readString();
        this.title = in.readString();
        this.points = in.readInt();
        this.assetUrl = in.readString();
        this.expireDate = in.readString();
        this.status = in.readString();
    }

    public static final Creator<LoyaltyReward> CREATOR = new Creator<LoyaltyReward>() {
        @Override
        public LoyaltyReward createFromParcel(Parcel source) {
            return new LoyaltyReward(source);
        }

        @Override
        public LoyaltyReward[] newArray(int size) {
            return new LoyaltyReward[size];
        }
    };

    @Override
    public int getDataViewType() {
        return VIEW_TYPE;
    }
}
