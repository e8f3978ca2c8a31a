/*
 * Carries the name, party size and phone used to join a restaurant wait queue. JSON keys come from
 * the annotations, and it has a Parcelable form for passing between Android components.
 */
package com.solvatra.chilis.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RestaurantJoinQueueRequestBody implements Parcelable {

    @SerializedName("name")
    public String name;
    /**
     * partySize is a primitive int, so it stays 0 when the JSON has no such key.
     */
    @SerializedName("partySize")
    public int partySize;
    @SerializedName("phone")
    public String phone;

    public static final Creator<RestaurantJoinQueueRequestBody> CREATOR = new Creator<RestaurantJoinQueueRequestBody>() {
        @Override
        public RestaurantJoinQueueRequestBody createFromParcel(Parcel in) {
            return new RestaurantJoinQueueRequestBody(in);
        }

        @Override
        public RestaurantJoinQueueRequestBody[] newArray(int size) {
            return new RestaurantJoinQueueRequestBody[size];
        }
    };

    public RestaurantJoinQueueRequestBody(){

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel layout is name, party size, phone, and the Parcel constructor reads in this
        // same order. Adding or moving a field means changing both, or later reads pick up the
        // wrong values.
        dest.writeString(name);
        dest.writeInt(partySize);
        dest.writeString(phone);
    }

    public RestaurantJoinQueueRequestBody(Parcel in) {
        name = in.readString();
        partySize = in.readInt();
        phone = in.readString();
    }
}
