/*
 * Moves one band sample across a binder as six floats: writeToParcel writes the three acceleration
 * axes and then the three angular-rate axes, and the parcel constructor, called through CREATOR,
 * reads them back in that order. The fields are final, so a sample never changes once built.
 */
package com.xiaomi.fitness.sport_xms.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One six-axis sample of the band: acceleration and angular rate on x, y and z. Unity receives
 * these fields as JSON.
 */
public final class WearSensorData implements Parcelable {
    /**
     * Android looks up this static CREATOR field to turn parcel bytes back into WearSensorData.
     */
    public static final CREATOR CREATOR = new CREATOR();
    private final float accX;
    private final float accY;
    private final float accZ;
    private final float gyroX;
    private final float gyroY;
    private final float gyroZ;

    public static final class CREATOR implements Parcelable.Creator<WearSensorData> {
        private CREATOR() {
        }

        @Override
        public WearSensorData createFromParcel(Parcel parcel) {
            return new WearSensorData(parcel);
        }

        @Override
        public WearSensorData[] newArray(int size) {
            return new WearSensorData[size];
        }
    }

    public WearSensorData(float accX, float accY, float accZ, float gyroX, float gyroY, float gyroZ) {
        this.accX = accX;
        this.accY = accY;
        this.accZ = accZ;
        this.gyroX = gyroX;
        this.gyroY = gyroY;
        this.gyroZ = gyroZ;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // All six values are floats, so the Parcel cannot catch a change in order; writes and
        // reads must be edited together.
        parcel.writeFloat(this.accX);
        parcel.writeFloat(this.accY);
        parcel.writeFloat(this.accZ);
        parcel.writeFloat(this.gyroX);
        parcel.writeFloat(this.gyroY);
        parcel.writeFloat(this.gyroZ);
    }

    public WearSensorData(Parcel parcel) {
        // Left-to-right evaluation gives the reads the order accX, accY, accZ, gyroX, gyroY,
        // gyroZ, matching the writes.
        this(parcel.readFloat(), parcel.readFloat(), parcel.readFloat(), parcel.readFloat(), parcel.readFloat(), parcel.readFloat());
    }
}
