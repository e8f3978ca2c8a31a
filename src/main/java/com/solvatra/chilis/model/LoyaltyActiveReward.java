/*
 * Holds one active loyalty reward as Gson maps it from JSON, with its codes, barcode image, expiry
 * and display flags, and carries it between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor must list all sixteen fields in the same order and with the same types,
 * because a Parcel is read back by position. CREATOR is what the platform calls to rebuild an
 * instance. getDataViewType returns the constant 4, so code holding a LoyaltyData can tell this
 * kind apart.
 */
package com.solvatra.chilis.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class LoyaltyActiveReward implements Parcelable, LoyaltyData {

    @SerializedName("barcodeImage")
    public String barcodeImage;

    @SerializedName("fullCode")
    public String fullCode;

    @SerializedName("shortCode")
    public String shortCode;

    @SerializedName("couponId")
    public String couponId;

    @SerializedName("offerId")
    public String offerId;

    @SerializedName("expireDate")
    public String expireDate;

    @SerializedName("points")
    public int points;

    @SerializedName("status")
    public String status;

    @SerializedName("description")
    public String description;

    @SerializedName("token")
    public String token;

    @SerializedName("title")
    public String title;

    @SerializedName("assetUrl")
    public String assetUrl;

    @SerializedName("offerKey")
    public String offerKey;

    @SerializedName("disclaimer")
    public String disclaimer;

    @SerializedName("showExpireDate")
    public Boolean showExpireDate;

    /**
     * Starts true, so an instance made with the no-argument constructor shows the data matrix
     * until deserialization or a Parcel sets the field.
     */
    @SerializedName("showDataMatrix")
    public Boolean showDataMatrix = true;

    /**
     * Tag returned by getDataViewType; the five LoyaltyData classes in this package use the values
     * 1 to 5, one each.
     */
    public static final int VIEW_TYPE = 4;

    public LoyaltyActiveReward() {
    }


    @Override
    public int describeContents() {
        // Nothing here holds file descriptors, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.title);
        parcel.writeInt(this.points);
        parcel.writeString(this.assetUrl);
        parcel.writeString(this.couponId);
        parcel.writeString(this.offerId);
        parcel.writeString(this.fullCode);
        parcel.writeString(this.shortCode);
        parcel.writeString(this.barcodeImage);
        parcel.writeString(this.expireDate);
        // Booleans travel as a single byte, 1 or 0. A missing showExpireDate goes as 1, since
        // only an explicit false hides the date.
        parcel.writeByte((byte) (Boolean.FALSE.equals(this.showExpireDate) ? 0 : 1));
        parcel.writeString(this.disclaimer);
        // Sent as one byte, 1 or 0, and read back as a non-null Boolean, so the field always has a
        // value after a round trip.
        parcel.writeByte((byte) (this.showDataMatrix ? 1 : 0));
        parcel.writeString(this.description);
        parcel.writeString(this.offerKey);
        parcel.writeString(this.status);
        parcel.writeString(this.token);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; moving a read or a write on one
     * side only shifts every later value, e.g. swapping title and points would make readInt
     * consume the bytes of a string.
     */
    public LoyaltyActiveReward(Parcel in) {
        this.title = in.readString();
        this.points = in.readInt();
        this.assetUrl = in.readString();
        this.couponId = in.readString();
        this.offerId = in.readString();
        this.fullCode = in.readString();
        this.shortCode = in.readString();
        this.barcodeImage = in.readString();
        this.expireDate = in.readString();
        // Any nonzero byte reads as true; because a missing showExpireDate was written as 1, a
        // null value comes back as true.
        this.showExpireDate = in.readByte() != 0;
        this.disclaimer = in.readString();
        this.showDataMatrix = in.readByte() != 0;
        this.description = in.readString();
        this.offerKey = in.readString();
        this.status = in.readString();
        this.token = in.readString();
    }

    /**
     * Called by the platform to rebuild instances from a Parcel and to create typed arrays of a
     * given size.
     */
    public static final Creator<LoyaltyActiveReward> CREATOR = new Creator<LoyaltyActiveReward>() {
        @Override
        public LoyaltyActiveReward createFromParcel(Parcel source) {
            return new LoyaltyActiveReward(source);
        }

        @Override
        public LoyaltyActiveReward[] newArray(int size) {
            return new LoyaltyActiveReward[size];
        }
    };

    @Override
    public int getDataViewType() {
        return VIEW_TYPE;
    }
}
