/*
 * Delivers sport lifecycle events from the sport service to a listener in this process: start,
 * restart, pause and finish. Each method has its own transaction code, 1 to 4, and its arguments
 * are plain ints, with the finish flag as an int. Proxy writes the token and the ints and sends
 * them one way. Stub.onTransact verifies the token and reads them back in the same order. Adding,
 * removing or reordering a method changes the codes, so both processes must be rebuilt together.
 */
package com.xiaomi.fitness.sport_xms.listener;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Told when a sport starts, restarts, pauses or finishes.
 * The sport service calls it through its binder.
 */
public interface IRemoteSportXmsStateChangedListener extends IInterface {

    /**
     * Goes as transaction 1 with four ints in parameter order: i, i1, i2, then i3.
     */
    void onSportStarted(int i, int i1, int i2, int i3) throws RemoteException;

    void onSportRestarted(int i) throws RemoteException;

    void onSportPaused(int i) throws RemoteException;

    /**
     * Goes as transaction 4. The boolean travels as 1 or 0 after i.
     */
    void onSportFinished(int i, boolean b) throws RemoteException;

    /**
     * Transaction codes count from 1 in the method order above. Arguments are read in order: a
     * Parcelable as a presence int and then its fields, a boolean as an int.
     */
    public abstract static class Stub extends Binder implements IRemoteSportXmsStateChangedListener {

        /**
         * Proxy writes this token in every transaction, and enforceInterface rejects any
         * transaction whose token differs.
         */
        private static final String DESCRIPTOR = "com.xiaomi.fitness.sport_xms.listener.IRemoteSportXmsStateChangedListener";

        public Stub() {
            // Lets a lookup by DESCRIPTOR inside this process return this object itself.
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
                    // Java evaluates the four readInt calls left to right, so they match the
                    // writes of i, i1, i2 and i3 in Proxy.onSportStarted. Moving them into locals
                    // must keep that order.
                    onSportStarted(data.readInt(), data.readInt(), data.readInt(), data.readInt());
                    return true;
                }
                case 2: {
                    data.enforceInterface(DESCRIPTOR);
                    // Codes 2 and 3 each carry a single int and nothing more.
                    onSportRestarted(data.readInt());
                    return true;
                }
                case 3: {
                    data.enforceInterface(DESCRIPTOR);
                    onSportPaused(data.readInt());
                    return true;
                }
                case 4: {
                    data.enforceInterface(DESCRIPTOR);
                    // Any nonzero int reads as true. Proxy only ever writes 1 or 0, so for example
                    // (7, true) arrives as the ints 7 and 1.
                    onSportFinished(data.readInt(), 0 != data.readInt());
                    return true;
                }
                default:
                    // Codes outside 1 to 4 go to Binder, which handles its system transactions and
                    // reports the rest as not handled.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Calls a listener behind a binder, one way, in the layout onTransact reads.
         */
        public static class Proxy implements IRemoteSportXmsStateChangedListener {
            public final IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onSportStarted(int i, int i1, int i2, int i3) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(i);
                    data.writeInt(i1);
                    data.writeInt(i2);
                    data.writeInt(i3);
                    // FLAG_ONEWAY with a null reply means this returns once the call is queued.
                    // The listener's exceptions and its completion are never seen here.
                    remote.transact(1, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    // Every Proxy method recycles its parcel in finally, so a RemoteException from
                    // transact does not leak it.
                    data.recycle();
                }
            }

            @Override
            public void onSportRestarted(int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(i);
                    remote.transact(2, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onSportPaused(int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(i);
                    remote.transact(3, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onSportFinished(int i, boolean b) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(i);
                    // Encoded as 1 or 0 to match the 0 != readInt test in onTransact.
                    data.writeInt(b ? 1 : 0);
                    remote.transact(4, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }
        }
    }
}
