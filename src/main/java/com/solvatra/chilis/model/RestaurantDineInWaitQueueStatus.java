/*
 * Holds a dine-in wait queue status with a code, a message, an order status and a joined flag.
 * Gson fills it from the JSON keys named in the annotations through the no-argument constructor.
 * It is passed between Android components as a Parcelable: writeToParcel writes it, and CREATOR
 * rebuilds it through the Parcel constructor.
 */
package com.solvatra.chilis.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RestaurantDineInWaitQueueStatus implements Parcelable {

    @SerializedName("code")
    public String code;
    @SerializedName("message")
    public String message;
    @SerializedName("orderStatus")
    public String orderStatus;
    @SerializedName("hasJoinedLine")
    public boolean hasJoinedLine;

    public RestaurantDineInWaitQueueStatus() {

    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public boolean isHasJoinedLine() {
        return hasJoinedLine;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setHasJoinedLine(boolean hasJoinedLine) {
        this.hasJoinedLine = hasJoinedLine;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * Android rebuilds instances through CREATOR, and createFromParcel hands off to the Parcel
     * constructor, so the field layout lives only in that constructor and writeToParcel.
     */
    public static final Creator<RestaurantDineInWaitQueueStatus> CREATOR = new Creator<RestaurantDineInWaitQueueStatus>() {
        @Override
        public RestaurantDineInWaitQueueStatus createFromParcel(Parcel in) {
            return new RestaurantDineInWaitQueueStatus(in);
        }

        @Override
        public RestaurantDineInWaitQueueStatus[] newArray(int size) {
            return new RestaurantDineInWaitQueueStatus[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    /**
     * The write order code, message, order status, flag is the parcel layout. The Parcel
     * constructor must read the same fields in the same order, or every later read gets the wrong
     * value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(message);
        dest.writeString(orderStatus);
        // Parcel has no boolean write here, so the flag goes out as an int: true is written as 1
        // and false as 0.
        dest.writeInt(hasJoinedLine ? 1 : 0);
    }

    public RestaurantDineInWaitQueueStatus(Parcel in) {
        code = in.readString();
        message = in.readString();
        orderStatus = in.readString();
        // Only an exact 1 reads back as true; any other int, such as 2, gives false.
        hasJoinedLine = (in.readInt() == 1);
    }
}
