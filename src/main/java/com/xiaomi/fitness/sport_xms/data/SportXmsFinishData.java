/*
 * Holds the result of one finished game as nine final values and moves them across a binder as a
 * Parcelable. writeToParcel writes seven ints and floats in constructor order and then the long
 * courseId. CREATOR rebuilds the object through the parcel constructor, which reads the same
 * sequence back. Adding or reordering a field means changing the constructor, writeToParcel and
 * the parcel reads together.
 */
package com.xiaomi.fitness.sport_xms.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Result of a finished game, sent with finishSport. The parcel carries only its field order.
 */
public final class SportXmsFinishData implements Parcelable {
    /**
     * The static CREATOR field is where Android looks up how to read a SportXmsFinishData back out
     * of a Parcel.
     */
    public static final CREATOR CREATOR = new CREATOR();
    private final int sportType;
    private final float maxBoxingPower;
    private final int maxCombNum;
    private final float hitRate;
    private final int totalBoxingNum;
    private final int perfect;
    private final int good;
    private final int miss;
    /**
     * The only 8-byte value; it is written last, after eight 4-byte values.
     */
    private final long courseId;

    public static final class CREATOR implements Parcelable.Creator<SportXmsFinishData> {
        private CREATOR() {
        }

        @Override
        public SportXmsFinishData createFromParcel(Parcel parcel) {
            return new SportXmsFinishData(parcel);
        }

        @Override
        public SportXmsFinishData[] newArray(int size) {
            return new SportXmsFinishData[size];
        }
    }

    /**
     * The parameter order is the wire order: sportType, maxBoxingPower, maxCombNum, hitRate,
     * totalBoxingNum, perfect, good, miss, courseId.
     */
    public SportXmsFinishData(int sportType, float maxBoxingPower, int maxCombNum, float hitRate, int totalBoxingNum, int perfect, int good, int miss, long courseId) {
        this.sportType = sportType;
        this.maxBoxingPower = maxBoxingPower;
        this.maxCombNum = maxCombNum;
        this.hitRate = hitRate;
        this.totalBoxingNum = totalBoxingNum;
        this.perfect = perfect;
        this.good = good;
        this.miss = miss;
        this.courseId = courseId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Same order as the constructor's parameters, which the parcel constructor reads back.
        parcel.writeInt(this.sportType);
        parcel.writeFloat(this.maxBoxingPower);
        parcel.writeInt(this.maxCombNum);
        parcel.writeFloat(this.hitRate);
        parcel.writeInt(this.totalBoxingNum);
        parcel.writeInt(this.perfect);
        parcel.writeInt(this.good);
        parcel.writeInt(this.miss);
        parcel.writeLong(this.courseId);
    }

    public SportXmsFinishData(Parcel parcel) {
        // Arguments are evaluated left to right, so each read lines up with the write at the same
        // position; the types read are int, float, int, float, four ints and then a long.
        this(parcel.readInt(), parcel.readFloat(), parcel.readInt(), parcel.readFloat(), parcel.readInt(),
                parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readLong());
    }
}
