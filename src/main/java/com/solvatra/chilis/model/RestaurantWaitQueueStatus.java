/*
 * Holds a party's place in a restaurant wait queue: a visit id, the remaining wait estimate, the
 * number of parties ahead, a queue time and a URL. Gson reads these from the JSON keys in the
 * annotations. As a Parcelable, it writes the five fields in declaration order and reads them back
 * in the Parcel constructor in that same order.
 */
package com.solvatra.chilis.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RestaurantWaitQueueStatus implements Parcelable {

    @SerializedName("visitId")
    public String visitId;
    /**
     * The three numeric fields are primitive ints, so a key missing from the JSON leaves them at
     * 0, which cannot be told apart from a 0 that was actually sent.
     */
    @SerializedName("estimatedWaitRemaining")
    public int estimatedWaitRemaining;
    @SerializedName("partiesAhead")
    public int partiesAhead;
    @SerializedName("queueTime")
    public int queueTime;
    @SerializedName("myPlaceUrl")
    public String myPlaceUrl;

    public RestaurantWaitQueueStatus() {

    }

    public int getEstimatedWaitRemaining() {
        return estimatedWaitRemaining;
    }

    public String getMyPlaceUrl() {
        return myPlaceUrl;
    }

    public int getPartiesAhead() {
        return partiesAhead;
    }

    public int getQueueTime() {
        return queueTime;
    }

    public String getVisitId() {
        return visitId;
    }

    public void setEstimatedWaitRemaining(int estimatedWaitRemaining) {
        this.estimatedWaitRemaining = estimatedWaitRemaining;
    }

    public void setMyPlaceUrl(String myPlaceUrl) {
        this.myPlaceUrl = myPlaceUrl;
    }

    public void setPartiesAhead(int partiesAhead) {
        this.partiesAhead = partiesAhead;
    }

    public void setQueueTime(int queueTime) {
        this.queueTime = queueTime;
    }

    public void setVisitId(String visitId) {
        this.visitId = visitId;
    }

    public static final Creator<RestaurantWaitQueueStatus> CREATOR = new Creator<RestaurantWaitQueueStatus>() {
        @Override
        public RestaurantWaitQueueStatus createFromParcel(Parcel in) {
            return new RestaurantWaitQueueStatus(in);
        }

        @Override
        public RestaurantWaitQueueStatus[] newArray(int size) {
            return new RestaurantWaitQueueStatus[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The layout is string, int, int, int, string. The ints carry no tags, so swapping two of
        // them in only one method still decodes without error but puts values in the wrong fields.
        dest.writeString(visitId);
        dest.writeInt(estimatedWaitRemaining);
        dest.writeInt(partiesAhead);
        dest.writeInt(queueTime);
        dest.writeString(myPlaceUrl);

    }

    public RestaurantWaitQueueStatus(Parcel in) {
        visitId = in.readString();
        estimatedWaitRemaining = in.readInt();
        partiesAhead = in.readInt();
        queueTime = in.readInt();
        // myPlaceUrl is read last to match writeToParcel, and a null written there reads back as
        // null.
        myPlaceUrl = in.readString();

    }
}
