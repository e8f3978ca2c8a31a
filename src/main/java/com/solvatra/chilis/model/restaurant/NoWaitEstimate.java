/*
 * Pairs a restaurant id with its RestaurantNoWaitData so both can be read by Gson and carried in a
 * Parcel. writeToParcel emits the id string and then the nested parcelable, and the Parcel
 * constructor must read them in that order. The class extends BaseObservable, yet its setters only
 * store values and raise no change notification.
 */
package com.solvatra.chilis.model.restaurant;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import com.solvatra.chilis.model.RestaurantNoWaitData;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NoWaitEstimate extends BaseObservable implements Parcelable, Serializable {

    @SerializedName("noWaitEstimates")
    private RestaurantNoWaitData noWaitEstimates;

    @SerializedName("restaurantId")
    private String restaurantId;

    public RestaurantNoWaitData getNoWaitEstimates() {
        return noWaitEstimates;
    }

    public String getRestaurantId() {
        return restaurantId;
    }

    public void setNoWaitEstimates(RestaurantNoWaitData noWaitEstimates) {
        this.noWaitEstimates = noWaitEstimates;
    }

    public void setRestaurantId(String restaurantId) {
        this.restaurantId = restaurantId;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeString(restaurantId);
        out.writeParcelable(noWaitEstimates, flags);
    }

    public static final Parcelable.Creator<NoWaitEstimate> CREATOR
            = new Parcelable.Creator<NoWaitEstimate>() {
        public NoWaitEstimate createFromParcel(Parcel in) {
            return new NoWaitEstimate(in);
        }

        public NoWaitEstimate[] newArray(int size) {
            return new NoWaitEstimate[size];
        }
    };

    public NoWaitEstimate(Parcel in){
        restaurantId = in.readString();
        // The class loader of RestaurantNoWaitData lets readParcelable locate that class's
        // creator. A null written by writeParcelable reads back as null.
        noWaitEstimates = in.readParcelable(RestaurantNoWaitData.class.getClassLoader());
    }
}
