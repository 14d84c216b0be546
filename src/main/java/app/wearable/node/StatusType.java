/*
 * Parcelable wrapper around an int status code, with four predefined constants numbered 1 to 4
 * that serve as keys for status callbacks. writeToParcel and the Parcel constructor write and read
 * a single int. An instance read back from a Parcel is therefore a new object, so comparisons must
 * use the type field and not references.
 */
package app.wearable.node;

import android.os.Parcel;
import android.os.Parcelable;

public class StatusType implements Parcelable {

    /**
     * 可穿戴设备是否连接手机
     */
    public static final StatusType CONNECTION = new StatusType(1);
    /**
     * 可穿戴设备是否在充电
     */
    public static final StatusType CHARGING = new StatusType(2);
    /**
     * 可穿戴设备是睡眠状态
     */
    public static final StatusType SLEEP = new StatusType(3);
    /**
     * 可穿戴设备是否在佩戴
     */
    public static final StatusType WEARING = new StatusType(4);

    /**
     * 类型标识
     */
    public final int type;

    /**
     * Any int is accepted, and values outside 1 to 4 match none of the constants.
     */
    public StatusType(int type) {
        this.type = type;
    }

    public StatusType(Parcel source) {
        this.type = source.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
    }

    public static final Creator<StatusType> CREATOR = new Creator<StatusType>() {

        public StatusType createFromParcel(Parcel source) {
            return new StatusType(source);
        }

        public StatusType[] newArray(int size) {
            return new StatusType[size];
        }
    };
}
