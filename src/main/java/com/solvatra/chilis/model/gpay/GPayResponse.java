/*
 * Holds a gateway name and two merchant ids read from JSON through Gson, and can travel as an
 * Android Parcelable or through Java serialization. writeToParcel and the Parcel constructor must
 * handle the three strings in the same order, since a parcel stores values by position, not by
 * name.
 */
package com.solvatra.chilis.model.gpay;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GPayResponse implements Parcelable, Serializable {

    @SerializedName("googleMerchantId")
    private String googleMerchantId;

    @SerializedName("googleGatewayMerchantId")
    private String googleGatewayMerchantId;

    @SerializedName("gateway")
    private String gateway;

    public String getGateway() {
        return gateway;
    }

    public String getGoogleGatewayMerchantId() {
        return googleGatewayMerchantId;
    }

    public String getGoogleMerchantId() {
        return googleMerchantId;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public void setGoogleGatewayMerchantId(String googleGatewayMerchantId) {
        this.googleGatewayMerchantId = googleGatewayMerchantId;
    }

    public void setGoogleMerchantId(String googleMerchantId) {
        this.googleMerchantId = googleMerchantId;
    }

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is googleMerchantId, googleGatewayMerchantId, gateway; a new field must
        // be written and read at the same place in both methods.
        dest.writeString(this.googleMerchantId);
        dest.writeString(this.googleGatewayMerchantId);
        dest.writeString(this.gateway);
    }

    public GPayResponse() {

    }

    public GPayResponse(Parcel in) {
        this.googleMerchantId = in.readString();
        this.googleGatewayMerchantId = in.readString();
        this.gateway = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a parcel and to make
     * typed arrays of them.
     */
    public static final Parcelable.Creator<GPayResponse> CREATOR = new Parcelable.Creator<GPayResponse>() {
        @Override
        public GPayResponse createFromParcel(Parcel source) {
            return new GPayResponse(source);
        }

        @Override
        public GPayResponse[] newArray(int size) {
            return new GPayResponse[size];
        }
    };
}
