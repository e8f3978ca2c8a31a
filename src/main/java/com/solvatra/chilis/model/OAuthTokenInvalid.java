/*
 * Holds an error response with an error code and its description, mapped by Gson from the JSON
 * keys error and error_description, and parcels both strings between Android components. The
 * fields are private and reached through getters and setters. The Parcel constructor reads error
 * and then errorDescription, the order in which writeToParcel writes them.
 */
package com.solvatra.chilis.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OAuthTokenInvalid implements Parcelable {
    @SerializedName("error")
    private String error;

    /**
     * The annotation maps the snake_case JSON key onto this camelCase field; renaming the field
     * keeps the mapping, but changing the annotation value breaks it.
     */
    @SerializedName("error_description")
    private String errorDescription;

    public OAuthTokenInvalid() {
    }

    public String getError() {
        return error;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.error);
        parcel.writeString(this.errorDescription);
    }

    /**
     * Either field may be null; writeString and readString carry null through a Parcel.
     */
    public OAuthTokenInvalid(Parcel in) {
        this.error = in.readString();
        this.errorDescription = in.readString();
    }

    public static final Creator<OAuthTokenInvalid> CREATOR = new Creator<OAuthTokenInvalid>() {
        @Override
        public OAuthTokenInvalid createFromParcel(Parcel source) {
            return new OAuthTokenInvalid(source);
        }

        @Override
        public OAuthTokenInvalid[] newArray(int size) {
            return new OAuthTokenInvalid[size];
        }
    };
}
