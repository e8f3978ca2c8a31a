/*
 * Holds the result of a registration call, a success flag and the returned member id, as Gson maps
 * it from JSON, and parcels both between Android components.
 */
package com.solvatra.chilis.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RegistrationData implements Parcelable {

    /**
     * False when the JSON omits it, the same as an explicit failure.
     */
    @SerializedName("success")
    public boolean success;

    @SerializedName("solvatraMemberID")
    public String solvatraMemberID;

    public RegistrationData() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The flag travels as one byte, 1 for true and 0 for false; the Parcel constructor reads
        // any nonzero byte as true.
        parcel.writeByte((byte) (this.success ? 1 : 0));
        parcel.writeString(this.solvatraMemberID);
    }

    public RegistrationData(Parcel in) {
        this.success = in.readByte() != 0;
        this.solvatraMemberID = in.readString();
    }

    public static final Creator<RegistrationData> CREATOR = new Creator<RegistrationData>() {
        @Override
        public RegistrationData createFromParcel(Parcel source) {
            return new RegistrationData(source);
        }

        @Override
        public RegistrationData[] newArray(int size) {
            return new RegistrationData[size];
        }
    };
}
