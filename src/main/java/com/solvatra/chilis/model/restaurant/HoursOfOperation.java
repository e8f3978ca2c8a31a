/*
 * Holds one day's opening and closing times for a restaurant, mapped by Gson from the annotated
 * JSON keys and passed between Android components as a Parcelable. The closed flag is a nullable
 * Boolean, but it reads as false when unset. The parcel format writes day, open time, close time
 * and then closed as an int, and the Parcel constructor reads them back in that same order.
 */
package com.solvatra.chilis.model.restaurant;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HoursOfOperation implements Parcelable, Serializable {

    @SerializedName("closeTime")
    private String closeTime;
    @SerializedName("closed")
    private Boolean closed;
    @SerializedName("day")
    private String day;
    @SerializedName("openTime")
    private String openTime;

    public String getCloseTime() {
        return closeTime;
    }

    public Boolean getClosed() {
        // A null flag, such as one left by JSON that omits the key, reads as false here.
        return (closed == null) ? false:closed;
    }

    public String getDay() {
        return day;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public void setClosed(Boolean closed) {
        // Null is normalized to false on the way in, so a value stored through the setter never
        // needs the getter's fallback.
        this.closed = (closed == null) ? false:closed;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public HoursOfOperation(){
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(day);
        dest.writeString(openTime);
        dest.writeString(closeTime);
        // Goes through getClosed, so a null flag is written as 0 and comes back as false rather
        // than null.
        dest.writeInt(getClosed() ? 1 : 0);
    }

    public static final Parcelable.Creator<HoursOfOperation> CREATOR
            = new Parcelable.Creator<HoursOfOperation>() {
        public HoursOfOperation createFromParcel(Parcel in) {
            return new HoursOfOperation(in);
        }

        public HoursOfOperation[] newArray(int size) {
            return new HoursOfOperation[size];
        }
    };

    public HoursOfOperation(Parcel in){
        day = in.readString();
        openTime = in.readString();
        closeTime = in.readString();
        closed = (in.readInt() == 1);
    }
}
