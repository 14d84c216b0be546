/*
 * Delivers account details, wrapped in a UserInfo, from the sport service to a listener in this
 * process. Proxy writes the token, a presence int and the UserInfo fields, then sends transaction
 * 1 one way. Stub.onTransact checks the token, rebuilds a UserInfo or null, and calls
 * onUserInfoCallback. The field order in UserInfo.writeToParcel and UserInfo.CREATOR must stay in
 * step.
 */
package com.xiaomi.fitness.sport_xms.listener;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.xiaomi.fitness.sport_xms.data.UserInfo;

/**
 * Receives the signed-in account's info.
 * The sport service calls it through its binder.
 */
public interface IRemoteUserInfoListener extends IInterface {

    void onUserInfoCallback(UserInfo userInfo) throws RemoteException;

    /**
     * Transaction codes count from 1 in the method order above. Arguments are read in order: a
     * Parcelable as a presence int and then its fields, a boolean as an int.
     */
    public abstract static class Stub extends Binder implements IRemoteUserInfoListener {

        /**
         * This is the token both sides exchange. enforceInterface throws SecurityException if the
         * received token is not this string.
         */
        private static final String DESCRIPTOR = "com.xiaomi.fitness.sport_xms.listener.IRemoteUserInfoListener";

        public Stub() {
            // Makes a same-process lookup by DESCRIPTOR return this Stub directly.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case 1: {
                    data.enforceInterface(DESCRIPTOR);
                    // A presence int of 0 yields null without reading further. Otherwise
                    // UserInfo.CREATOR reads the fields that follow.
                    UserInfo userInfo = 0 != data.readInt() ? UserInfo.CREATOR.createFromParcel(data) : null;
                    onUserInfoCallback(userInfo);
                    return true;
                }
                default:
                    // Codes other than 1 and INTERFACE_TRANSACTION are left to Binder's default
                    // handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Calls a listener behind a binder, one way, in the layout onTransact reads.
         */
        public static class Proxy implements IRemoteUserInfoListener {
            public final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onUserInfoCallback(UserInfo userInfo) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (userInfo != null) {
                        data.writeInt(1);
                        userInfo.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // A one-way call with no reply: the caller does not wait for the listener, and
                    // errors inside the listener stay in the listener's process.
                    remote.transact(1, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    // The parcel goes back to the pool whether transact succeeds or throws.
                    data.recycle();
                }
            }
        }
    }
}
