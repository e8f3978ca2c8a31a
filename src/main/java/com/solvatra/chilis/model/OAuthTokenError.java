/*
 * Holds an error body with a timestamp, numeric status, error name and message as Gson maps it
 * from JSON, and parcels it so it can be passed between Android components. writeToParcel and the
 * Parcel constructor use the same order: a long, an int, then two strings.
 */
package com.solvatra.chilis.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OAuthTokenError implements Parcelable {

    /**
     * Sent with writeLong and readLong; a missing key leaves 0.
     */
    @SerializedName("timestamp")
    public long timestamp;

    /**
     * Numeric status code, 0 if the JSON lacks it.
     */
    @SerializedName("status")
    public int status;

    @SerializedName("error")
    public String error;

    @SerializedName("message")
    public String message;

    public OAuthTokenError() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(this.timestamp);
        parcel.writeInt(this.status);
        parcel.writeString(this.error);
        parcel.writeString(this.message);
    }

    public OAuthTokenError(Parcel in) {
        this.timestamp = in.readLong();
        this.status = in.readInt();
        this.error = in.readString();
        this.message = in.readString();
    }

    public static final Creator<OAuthTokenError> CREATOR = new Creator<OAuthTokenError>() {
        @Override
        public OAuthTokenError createFromParcel(Parcel source) {
            return new OAuthTokenError(source);
        }

        @Override
        public OAuthTokenError[] newArray(int size) {
            return new OAuthTokenError[size];
        }
    };
}
