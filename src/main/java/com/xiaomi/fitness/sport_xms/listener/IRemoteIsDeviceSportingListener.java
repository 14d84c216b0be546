/*
 * Defines a one-way binder callback carrying a single boolean, sent as an int because the Proxy
 * writes it with writeInt. Stub's onTransact checks the token for code 1 and turns the int back
 * into a boolean for deviceSportStateCallback. Proxy writes the token and a 1 or a 0 and transacts
 * with FLAG_ONEWAY. A listener subclasses Stub and gives deviceSportStateCallback.
 */
package com.xiaomi.fitness.sport_xms.listener;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Receives whether the band itself is running a sport.
 * The sport service calls it through its binder.
 */
public interface IRemoteIsDeviceSportingListener extends IInterface {

    void deviceSportStateCallback(boolean isDeviceSporting) throws RemoteException;

    /**
     * Transaction codes count from 1 in the method order above. Arguments are read in order: a
     * Parcelable as a presence int and then its fields, a boolean as an int.
     */
    public abstract static class Stub extends Binder implements IRemoteIsDeviceSportingListener {

        private static final String DESCRIPTOR = "com.xiaomi.fitness.sport_xms.listener.IRemoteIsDeviceSportingListener";

        public Stub() {
            // Attaching under DESCRIPTOR lets a caller in the same process get this object itself
            // when it queries the interface.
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
                    // The descriptor query is answered before any token check.
                    reply.writeString(DESCRIPTOR);
                    return true;
                case 1: {
                    data.enforceInterface(DESCRIPTOR);
                    // Any non-zero int counts as true, so a sender writing 2 still reads as
                    // sporting; only 0 is false.
                    deviceSportStateCallback(0 != data.readInt());
                    return true;
                }
                default:
                    // Codes other than 1 go to Binder.onTransact.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Calls a listener behind a binder, one way, in the layout onTransact reads.
         */
        public static class Proxy implements IRemoteIsDeviceSportingListener {
            public final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void deviceSportStateCallback(boolean isDeviceSporting) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Writes exactly 1 or 0, which case 1 of onTransact turns back into true or
                    // false.
                    data.writeInt(isDeviceSporting ? 1 : 0);
                    // A one-way transact with a null reply: the caller does not wait for the
                    // listener to run.
                    remote.transact(1, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    // Recycled in finally, so the parcel goes back to the pool even if transact
                    // throws.
                    data.recycle();
                }
            }
        }
    }
}
