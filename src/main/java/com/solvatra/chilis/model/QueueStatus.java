/*
 * Holds one waiting-list entry as Gson maps it from JSON: restaurant and visit ids, join time,
 * quoted wait, party size and parties ahead. It is Parcelable so PatronQueueStatus can nest it
 * with writeParcelable and readParcelable. writeToParcel and the Parcel constructor share one
 * order: four strings, then partySize and partiesAhead as ints. Getters and setters give plain
 * access alongside the public fields.
 */
package com.solvatra.chilis.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class QueueStatus implements Parcelable {
    @SerializedName("restaurantId")
    public String restaurantId;

    @SerializedName("visitId")
    public String visitId;

    @SerializedName("joinTime")
    public String joinTime;

    /**
     * Kept as the string received; this class does no time parsing, so its unit and format come
     * from the source.
     */
    @SerializedName("quotedWait")
    public String quotedWait;

    /**
     * Ints default to 0 when absent from the JSON, so a party size of 0 may just mean the key was
     * missing.
     */
    @SerializedName("partySize")
    public int partySize;

    @SerializedName("partiesAhead")
    public int partiesAhead;

    public QueueStatus() {
    }

    public String getJoinTime() {
        return joinTime;
    }

    public int getPartiesAhead() {
        return partiesAhead;
    }

    public int getPartySize() {
        return partySize;
    }

    public String getQuotedWait() {
        return quotedWait;
    }

    public String getRestaurantId() {
        return restaurantId;
    }

    public String getVisitId() {
        return visitId;
    }

    public void setJoinTime(String joinTime) {
        this.joinTime = joinTime;
    }

    public void setPartiesAhead(int partiesAhead) {
        this.partiesAhead = partiesAhead;
    }

    public void setPartySize(int partySize) {
        this.partySize = partySize;
    }

    public void setQuotedWait(String quotedWait) {
        this.quotedWait = quotedWait;
    }

    public void setRestaurantId(String restaurantId) {
        this.restaurantId = restaurantId;
    }

    public void setVisitId(String visitId) {
        this.visitId = visitId;
    }

    /**
     * The four readString calls come before the two readInt calls; a new field must go in at the
     * same place here and in writeToParcel, or later values shift, e.g. partySize would take the
     * int meant for another field.
     */
    public QueueStatus(Parcel in) {
        this.restaurantId = in.readString();
        this.visitId = in.readString();
        this.joinTime = in.readString();
        this.quotedWait = in.readString();
        this.partySize = in.readInt();
        this.partiesAhead = in.readInt();
    }

    /**
     * Mirror of the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.restaurantId);
        dest.writeString(this.visitId);
        dest.writeString(this.joinTime);
        dest.writeString(this.quotedWait);
        dest.writeInt(this.partySize);
        dest.writeInt(this.partiesAhead);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * readParcelable finds this through the public static CREATOR field when rebuilding a nested
     * QueueStatus.
     */
    public static final Creator<QueueStatus> CREATOR = new Creator<QueueStatus>() {
        public QueueStatus createFromParcel(Parcel source) {
            return new QueueStatus(source);
        }

        public QueueStatus[] newArray(int size) {
            return new QueueStatus[size];
        }
    };
}
