/*
 * Moves the account's nickname and icon across a binder as an immutable Parcelable. The two
 * strings are written and read back in the order nickName, icon, and CREATOR rebuilds an instance
 * through the parcel constructor. Only the icon has a getter.
 */
package com.xiaomi.fitness.sport_xms.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The signed-in account's name and icon; Unity receives these fields as JSON.
 */
public final class UserInfo implements Parcelable {
    /**
     * Android reads UserInfo values out of a Parcel through this static CREATOR field.
     */
    public static final CREATOR CREATOR = new CREATOR();
    private final String nickName;
    private final String icon;

    public static final class CREATOR implements Parcelable.Creator<UserInfo> {
        private CREATOR() {
        }

        @Override
        public UserInfo createFromParcel(Parcel parcel) {
            return new UserInfo(parcel);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    }

    public UserInfo(String nickName, String icon) {
        this.nickName = nickName;
        this.icon = icon;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final String getIcon() {
        return this.icon;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // nickName comes first, because the parcel constructor's first read goes to the nickName
        // parameter.
        parcel.writeString(this.nickName);
        parcel.writeString(this.icon);
    }

    public UserInfo(Parcel parcel) {
        // Both reads are strings, so swapping the two writes would swap name and icon with no
        // error.
        this(parcel.readString(), parcel.readString());
    }
}
