/*
 * Defines a one-way binder callback for the band's connection events. Stub receives: onTransact
 * checks the token and then maps codes 1 to 4 to onDisconnect, onConnectSuccess, onConnectStart
 * and onConnectFailure. Each reads a string, and onConnectFailure reads two more ints. Proxy
 * sends: each method writes the token and its arguments in that same order and transacts with
 * FLAG_ONEWAY, so the sport service's call returns without waiting. Concrete listeners subclass
 * Stub and give all four methods.
 */
package com.xiaomi.fitness.sport_xms.listener;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Told when the band disconnects, starts connecting, connects or fails to connect.
 * The sport service calls it through its binder.
 */
public interface IRemoteDeviceConnectedListener extends IInterface {

    void onDisconnect(String s) throws RemoteException;

    void onConnectSuccess(String s) throws RemoteException;

    void onConnectStart(String s) throws RemoteException;

    void onConnectFailure(String s, int i, int i1) throws RemoteException;

    /**
     * Transaction codes count from 1 in the method order above. Arguments are read in order: a
     * Parcelable as a presence int and then its fields, a boolean as an int.
     */
    public abstract static class Stub extends Binder implements IRemoteDeviceConnectedListener {

        private static final String DESCRIPTOR = "com.xiaomi.fitness.sport_xms.listener.IRemoteDeviceConnectedListener";

        /**
         * Registers this object under DESCRIPTOR, so a caller in the same process that queries the
         * interface gets it directly instead of going through a Proxy.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the framework's descriptor query before any token check.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case 1: {
                    // enforceInterface throws if the token is not DESCRIPTOR, so a mismatched
                    // caller never reaches the listener methods.
                    data.enforceInterface(DESCRIPTOR);
                    onDisconnect(data.readString());
                    return true;
                }
                case 2: {
                    data.enforceInterface(DESCRIPTOR);
                    onConnectSuccess(data.readString());
                    return true;
                }
                case 3: {
                    data.enforceInterface(DESCRIPTOR);
                    onConnectStart(data.readString());
                    return true;
                }
                case 4: {
                    data.enforceInterface(DESCRIPTOR);
                    // The string is read first and then the two ints, in the order the proxy's
                    // onConnectFailure wrote them; e.g. onConnectFailure("a", 3, 5) arrives as s
                    // "a", i 3, i1 5.
                    onConnectFailure(data.readString(), data.readInt(), data.readInt());
                    return true;
                }
                default:
                    // Codes not handled here fall back to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Calls a listener behind a binder, one way, in the layout onTransact reads.
         */
        public static class Proxy implements IRemoteDeviceConnectedListener {
            public final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onDisconnect(String s) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(s);
                    // A null reply parcel with FLAG_ONEWAY: nothing is read back, and the call
                    // does not block on the listener.
                    remote.transact(1, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    // Recycled in finally, so the pooled parcel is returned even if transact
                    // throws.
                    data.recycle();
                }
            }

            @Override
            public void onConnectSuccess(String s) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(s);
                    remote.transact(2, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onConnectStart(String s) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(s);
                    remote.transact(3, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onConnectFailure(String s, int i, int i1) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Written in the order case 4 of onTransact reads: string, then i, then i1.
                    data.writeString(s);
                    data.writeInt(i);
                    data.writeInt(i1);
                    // The code here must stay 4 to match case 4 in onTransact; the codes follow
                    // the method order of the interface.
                    remote.transact(4, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }
        }
    }
}
