/*
 * Holds a patron's queue state as Gson maps it from JSON: whether they are in line, whether they
 * are on their way, and a nested QueueStatus. It is Parcelable so it can move between Android
 * components. It also implements RxEmpty: createRxEmpty builds a marker instance whose isRxEmpty
 * returns true, while the other constructors set the flag false. The flag is not parceled, so an
 * instance rebuilt from a Parcel always reports false.
 */
package com.solvatra.chilis.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.solvatra.chilis.service.RxEmpty;
import com.google.gson.annotations.SerializedName;

public class PatronQueueStatus implements Parcelable, RxEmpty {

    /**
     * Final and set only in the constructors; it has no setter and is neither written to nor read
     * from a Parcel.
     */
    private final boolean rxEmpty;

    public static PatronQueueStatus createRxEmpty() {
        return new PatronQueueStatus(true);
    }

    @SerializedName("queueStatus")
    private QueueStatus queueStatus;

    @SerializedName("inLine")
    private boolean inLine;

    @SerializedName("isOnMyWay")
    private boolean isOnMyWay;

    public PatronQueueStatus() {
        this.rxEmpty = false;
    }

    private PatronQueueStatus(boolean rxEmpty) {
        this.rxEmpty = rxEmpty;
    }

    public QueueStatus getQueueStatus() {
        return queueStatus;
    }

    public boolean isInLine() {
        return inLine;
    }

    public boolean isOnMyWay() {
        return isOnMyWay;
    }

    @Override
    public boolean isRxEmpty() {
        return rxEmpty;
    }

    public void setInLine(boolean inLine) {
        this.inLine = inLine;
    }

    public void setQueueStatus(QueueStatus queueStatus) {
        this.queueStatus = queueStatus;
    }

    /**
     * Reads inLine, the nested QueueStatus and then isOnMyWay, matching the write order.
     */
    public PatronQueueStatus(Parcel in) {
        this.rxEmpty = false;
        this.inLine = in.readByte() != 0;
        // Passes QueueStatus's class loader so its CREATOR can be found; writeParcelable also
        // handles a null queueStatus, which comes back as null.
        this.queueStatus = in.readParcelable(QueueStatus.class.getClassLoader());
        this.isOnMyWay = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (this.inLine ? 1 : 0));
        dest.writeParcelable(this.queueStatus, flags);
        dest.writeByte((byte) (this.isOnMyWay ? 1 : 0));
    }

    public int describeContents() {
        return 0;
    }

    public static final Creator<PatronQueueStatus> CREATOR = new Creator<PatronQueueStatus>() {
        public PatronQueueStatus createFromParcel(Parcel source) {
            return new PatronQueueStatus(source);
        }

        public PatronQueueStatus[] newArray(int size) {
            return new PatronQueueStatus[size];
        }
    };

}
