/*
 * A parcelable holder for a single Serializable value that can be replaced. writeToParcel stores
 * it with writeSerializable, and either the parcel constructor or readFromParcel restores it from
 * a parcel.
 */
package com.xiaomi.fitness.sport_xms.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public final class SportXmsWrapper implements Parcelable {
    public static final CREATOR CREATOR = new CREATOR();
    /**
     * The field is not final because setData and readFromParcel overwrite it after construction.
     */
    private Serializable data;

    public static final class CREATOR implements Parcelable.Creator<SportXmsWrapper> {
        private CREATOR() {
        }

        @Override
        public SportXmsWrapper createFromParcel(Parcel parcel) {
            return new SportXmsWrapper(parcel);
        }

        @Override
        public SportXmsWrapper[] newArray(int size) {
            return new SportXmsWrapper[size];
        }
    }

    public SportXmsWrapper(Serializable data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final Serializable getData() {
        return this.data;
    }

    public final void readFromParcel(Parcel dest) {
        // This replaces the held value in place, unlike the parcel constructor, which builds a new
        // wrapper.
        this.data = dest.readSerializable();
    }

    public final void setData(Serializable serializable) {
        this.data = serializable;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The held value, null included, goes to writeSerializable, so its whole object graph must
        // be serializable.
        dest.writeSerializable(this.data);
    }

    public SportXmsWrapper(Parcel inParcel) {
        this.data = inParcel.readSerializable();
    }
}
