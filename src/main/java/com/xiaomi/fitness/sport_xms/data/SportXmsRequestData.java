/*
 * An immutable parcelable carrying five int values for a sport request. writeToParcel writes them
 * in a fixed order, and CREATOR rebuilds an instance through the parcel constructor, which reads
 * them back in that same order.
 */
package com.xiaomi.fitness.sport_xms.data;

import android.os.Parcel;
import android.os.Parcelable;

public final class SportXmsRequestData implements Parcelable {
    /**
     * The Parcelable framework finds this static field by name when unparceling, so it must stay
     * public and be named CREATOR.
     */
    public static final CREATOR CREATOR = new CREATOR();
    private final int courseId;
    private final int sportState;
    private final int sportType;
    private final int timeStamp;
    private final int timeZone;

    public static final class CREATOR implements Parcelable.Creator<SportXmsRequestData> {
        private CREATOR() {
        }

        @Override
        public SportXmsRequestData createFromParcel(Parcel parcel) {
            return new SportXmsRequestData(parcel);
        }

        @Override
        public SportXmsRequestData[] newArray(int size) {
            // The array comes back filled with nulls; the framework fills the slots itself.
            return new SportXmsRequestData[size];
        }
    }

    public SportXmsRequestData(int timeStamp, int timeZone, int sportType, int sportState, int courseId) {
        this.timeStamp = timeStamp;
        this.timeZone = timeZone;
        this.sportType = sportType;
        this.sportState = sportState;
        this.courseId = courseId;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    public final int getCourseId() {
        return this.courseId;
    }

    public final int getSportState() {
        return this.sportState;
    }

    public final int getSportType() {
        return this.sportType;
    }

    public final int getTimeStamp() {
        return this.timeStamp;
    }

    public final int getTimeZone() {
        return this.timeZone;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order must match the constructor's parameter order. Reordering either
        // side silently swaps values, for example timeZone with timeStamp.
        parcel.writeInt(this.timeStamp);
        parcel.writeInt(this.timeZone);
        parcel.writeInt(this.sportType);
        parcel.writeInt(this.sportState);
        parcel.writeInt(this.courseId);
    }

    public SportXmsRequestData(Parcel parcel) {
        // Java evaluates the arguments left to right, so the five reads fill timeStamp, timeZone,
        // sportType, sportState and courseId in the order they were written.
        this(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt());
    }
}
