/*
 * Carries the band's three strings across a binder as a Parcelable. writeToParcel writes name,
 * model and did in that order, and CREATOR rebuilds an instance through the parcel constructor,
 * which reads them back in the same order. All fields are final, so an instance never changes
 * after it is built.
 */
package com.xiaomi.fitness.sport_xms.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The band's name, model and device id, as the sport service returns them.
 */
public final class DeviceInfo implements Parcelable {
    /**
     * Android finds the creator through this public static field named CREATOR when a DeviceInfo
     * is read back out of a Parcel.
     */
    public static final CREATOR CREATOR = new CREATOR();
    private final String name;
    private final String model;
    private final String did;

    public static final class CREATOR implements Parcelable.Creator<DeviceInfo> {
        private CREATOR() {
        }

        @Override
        public DeviceInfo createFromParcel(Parcel parcel) {
            return new DeviceInfo(parcel);
        }

        @Override
        public DeviceInfo[] newArray(int size) {
            return new DeviceInfo[size];
        }
    }

    public DeviceInfo(String name, String model, String did) {
        this.name = name;
        this.model = model;
        this.did = did;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final String getName() {
        return this.name;
    }

    public final String getModel() {
        return this.model;
    }

    public final String getDid() {
        return this.did;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.name);
        parcel.writeString(this.model);
        parcel.writeString(this.did);
    }

    public DeviceInfo(Parcel parcel) {
        // Java evaluates arguments left to right, so the three reads take name, model and did in
        // the order writeToParcel wrote them.
        this(parcel.readString(), parcel.readString(), parcel.readString());
    }
}
