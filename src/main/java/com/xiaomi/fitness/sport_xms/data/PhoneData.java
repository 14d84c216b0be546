/*
 * Moves the sport's duration, calories and heart rate across a binder as an immutable Parcelable.
 * The parcel layout is an int, a float and then an int, written by writeToParcel and read back by
 * the parcel constructor, which CREATOR calls.
 */
package com.xiaomi.fitness.sport_xms.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Duration, calories and heart rate of the running sport, reported by the sport service.
 */
public final class PhoneData implements Parcelable {
    public static final CREATOR CREATOR = new CREATOR();
    private final int dur;
    private final float cal;
    private final int hr;

    public static final class CREATOR implements Parcelable.Creator<PhoneData> {
        private CREATOR() {
        }

        @Override
        public PhoneData createFromParcel(Parcel parcel) {
            return new PhoneData(parcel);
        }

        @Override
        public PhoneData[] newArray(int size) {
            return new PhoneData[size];
        }
    }

    public PhoneData(int dur, float cal, int hr) {
        this.dur = dur;
        this.cal = cal;
        this.hr = hr;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final int getDur() {
        return this.dur;
    }

    public final float getCal() {
        return this.cal;
    }

    public final int getHr() {
        return this.hr;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A Parcel stores these values without names or types, so the write order here is the only
        // thing the reader can rely on.
        parcel.writeInt(this.dur);
        parcel.writeFloat(this.cal);
        parcel.writeInt(this.hr);
    }

    public PhoneData(Parcel parcel) {
        // The reads must stay int, float, int; reading the float as an int would give its raw bits
        // instead of an error.
        this(parcel.readInt(), parcel.readFloat(), parcel.readInt());
    }
}
