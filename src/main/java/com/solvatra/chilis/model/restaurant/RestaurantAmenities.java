/*
 * Holds seven yes/no amenity flags for a restaurant, mapped by Gson from the annotated JSON keys
 * and read through has-prefixed getters. writeToParcel packs all flags into one boolean array in a
 * fixed order that differs from the field declaration order. The Parcel constructor unpacks the
 * same positions.
 */
package com.solvatra.chilis.model.restaurant;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RestaurantAmenities implements Parcelable, Serializable {

    @SerializedName("barSeating")
    private boolean barSeating;
    @SerializedName("cocaColaFreestyle")
    private boolean cocaColaFreestyle;
    @SerializedName("curbsidePickup")
    private boolean curbsidePickup;
    @SerializedName("fullBarSeating")
    private boolean fullBarSeating;
    @SerializedName("patioSeating")
    private boolean patioSeating;
    @SerializedName("smoking")
    private boolean smoking;
    @SerializedName("toGo")
    private boolean toGo;

    public boolean hasBarSeating() {
        return this.barSeating;
    }

    public boolean hasCocaColaFreestyle() {
        return this.cocaColaFreestyle;
    }

    public boolean hasCurbsidePickup() {
        return this.curbsidePickup;
    }

    public boolean hasFullBarSeating() {
        return this.fullBarSeating;
    }

    public boolean hasPatioSeating() {
        return this.patioSeating;
    }

    public boolean hasSmoking() {
        return this.smoking;
    }

    public boolean hasToGo() {
        return this.toGo;
    }

    public void setBarSeating(boolean barSeating) {
        this.barSeating = barSeating;
    }

    public void setCocaColaFreestyle(boolean cocaColaFreestyle) {
        this.cocaColaFreestyle = cocaColaFreestyle;
    }

    public void setCurbsidePickup(boolean curbsidePickup) {
        this.curbsidePickup = curbsidePickup;
    }

    public void setFullBarSeating(boolean fullBarSeating) {
        this.fullBarSeating = fullBarSeating;
    }

    public void setPatioSeating(boolean patioSeating) {
        this.patioSeating = patioSeating;
    }

    public void setSmoking(boolean smoking) {
        this.smoking = smoking;
    }

    public void setToGo(boolean toGo) {
        this.toGo = toGo;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        // Array position is the wire format: index 0 is curbsidePickup and index 6 is smoking,
        // matching the indexes read in the Parcel constructor.
        out.writeBooleanArray(new boolean[]{
                this.curbsidePickup,
                this.patioSeating,
                this.barSeating,
                this.fullBarSeating,
                this.toGo,
                this.cocaColaFreestyle,
                this.smoking
        });
    }

    /**
     * Rebuilds instances and arrays from a parcel; the Parcel constructor is the only constructor
     * this class declares.
     */
    public static final Parcelable.Creator<RestaurantAmenities> CREATOR = new Parcelable.Creator<RestaurantAmenities>() {
        public RestaurantAmenities createFromParcel(Parcel in) {
            return new RestaurantAmenities(in);
        }

        public RestaurantAmenities[] newArray(int size) {
            return new RestaurantAmenities[size];
        }
    };

    public RestaurantAmenities(Parcel in){
        // readBooleanArray throws if the stored length differs from this array's length, so the
        // size 7 must track the number of flags written. Adding a flag means growing both arrays
        // and appending it at the same index.
        boolean[] arr = new boolean[7];
        in.readBooleanArray(arr);
        this.curbsidePickup = arr[0];
        this.patioSeating = arr[1];
        this.barSeating = arr[2];
        this.fullBarSeating = arr[3];
        this.toGo = arr[4];
        this.cocaColaFreestyle = arr[5];
        this.smoking = arr[6];
    }
}
