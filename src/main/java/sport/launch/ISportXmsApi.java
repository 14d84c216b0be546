/*
 * Client side of a Binder interface to a remote sport service: callers request, start, stop,
 * finish and update sport sessions, set a sport mode, query session and device state, and register
 * callback listeners. The nested Stub.Proxy wraps an IBinder and turns each interface call into a
 * Parcel transaction. It writes the interface descriptor token, then the arguments in a fixed
 * order, sends them under a numeric transaction code, and for most calls reads back an exception
 * marker followed by any result. The code and argument layout of each method must match what the
 * receiving service reads, and the codes do not follow declaration order.
 */
package sport.launch;

import android.os.RemoteException;

import com.xiaomi.fitness.sport_xms.data.DeviceInfo;
import com.xiaomi.fitness.sport_xms.data.SportXmsFinishData;
import com.xiaomi.fitness.sport_xms.data.SportXmsRequestData;
import com.xiaomi.fitness.sport_xms.listener.IRemoteAidongMemberListener;
import com.xiaomi.fitness.sport_xms.listener.IRemoteDeviceConnectedListener;
import com.xiaomi.fitness.sport_xms.listener.IRemoteDeviceModeListener;
import com.xiaomi.fitness.sport_xms.listener.IRemoteIsDeviceSportingListener;
import com.xiaomi.fitness.sport_xms.listener.IRemoteSportXmsDataChangedListener;
import com.xiaomi.fitness.sport_xms.listener.IRemoteSportXmsSensorDataChangedListener;
import com.xiaomi.fitness.sport_xms.listener.IRemoteSportXmsStateChangedListener;
import com.xiaomi.fitness.sport_xms.listener.IRemoteUserInfoListener;

/**
 * Binder interface of the sport_xms launch service
 * (descriptor "com.xiaomi.fitness.sport_xms.launch.ISportXmsApi").
 */
public interface ISportXmsApi extends android.os.IInterface {

    /**
     * Sent as transaction 1 with the caller name first; a null request is still sent, carried as a
     * 0 flag instead of its parcelled fields.
     */
    void requestSport(String callerName, SportXmsRequestData d) throws android.os.RemoteException;

    /**
     * Sent as transaction 2: the caller name, then the sport type as an int.
     */
    void startSport(String callerName, int sportType) throws android.os.RemoteException;

    /**
     * Sent as transaction 3, with the same caller-name-then-type layout as startSport.
     */
    void stopSport(String callerName, int sportType) throws android.os.RemoteException;

    /**
     * Sent as transaction 4; like requestSport, a null finish object travels as a lone 0 flag.
     */
    void finishSport(String callerName, SportXmsFinishData d) throws android.os.RemoteException;

    /**
     * Sent as transaction 5, with the same caller-name-then-type layout as startSport.
     */
    void updateSport(String callerName, int sportType) throws android.os.RemoteException;

    /**
     * Sent as transaction 8. Code 6 belongs to release and code 7 to registerStateChangedListener.
     */
    void registerDataChangedListener(IRemoteSportXmsDataChangedListener listener) throws android.os.RemoteException;

    /**
     * Sent as transaction 9, carrying only the listener's binder.
     */
    void registerSensorDataListener(IRemoteSportXmsSensorDataChangedListener listener) throws android.os.RemoteException;

    /**
     * Sent as transaction 7, which is lower than the data listener's code even though it is
     * declared after it.
     */
    void registerStateChangedListener(IRemoteSportXmsStateChangedListener listener) throws android.os.RemoteException;

    /**
     * Sent as transaction 10, carrying only the listener's binder.
     */
    void registerUserInfoListener(IRemoteUserInfoListener listener) throws android.os.RemoteException;


    /**
     * Sent as transaction 13 with the mode as its only argument.
     */
    void setSportMode(int mode) throws android.os.RemoteException;

    /**
     * Sent as transaction 11; the reply int is read as a boolean.
     */
    boolean isSportStarted() throws android.os.RemoteException;

    /**
     * Sent as transaction 14; the result is read with readString, so a null written by the service
     * comes back as null.
     */
    String getDeviceId() throws android.os.RemoteException;

    /**
     * Sent as transaction 6 with no arguments beyond the descriptor token.
     */
    void release() throws android.os.RemoteException;

    /**
     * Sent as transaction 15; the reply int is read as a boolean.
     */
    boolean isDeviceConnected() throws android.os.RemoteException;

    /**
     * Sent as transaction 16; the reply int is read as a boolean.
     */
    boolean isDeviceSporting() throws android.os.RemoteException;

    /**
     * Sent as transaction 12, carrying only the listener's binder.
     */
    void registerDeviceConnectedListener(IRemoteDeviceConnectedListener deviceConnectedListener) throws android.os.RemoteException;

    /**
     * Sent one-way as transaction 21, so the call returns without waiting for the service.
     */
    void registerDeviceModeListener(IRemoteDeviceModeListener deviceModeListener) throws android.os.RemoteException;

    /**
     * Sent one-way as transaction 22; the mode int is written before the listener binder.
     */
    void registerModeListener(int mode, IRemoteDeviceModeListener listener) throws RemoteException;

    /**
     * Sent as transaction 17, carrying only the listener's binder.
     */
    void registerDeviceSportingListener(IRemoteIsDeviceSportingListener deviceSportingListener) throws android.os.RemoteException;

    /**
     * Sent as transaction 20; the reply int is read as a boolean.
     */
    boolean isDorroriaMode() throws android.os.RemoteException;

    /**
     * Sent as transaction 19, carrying only the listener's binder.
     */
    void registerDorroriaMemberListener(IRemoteAidongMemberListener dorroriaMemberListener) throws android.os.RemoteException;

    /**
     * Sent as transaction 18 with no arguments beyond the descriptor token.
     */
    void disconnect() throws android.os.RemoteException;


    /**
     * Sent as transaction 23; the result can be null when the service's reply flags no object.
     */
    DeviceInfo getDeviceInfo() throws android.os.RemoteException;

    /**
     * Abstract Binder base that implements this interface; its nested Proxy forwards every call
     * across a remote IBinder.
     */
    abstract public static class Stub extends android.os.Binder implements ISportXmsApi {

        public static class Proxy implements ISportXmsApi {
            /**
             * Binder of the remote service. Every transaction goes through it, and asBinder hands
             * it back, so the proxy is parcelled or compared as this binder.
             */
            public android.os.IBinder remote;

            public Proxy(android.os.IBinder remote) {
                this.remote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                // Returning the remote binder rather than a local one means passing this proxy
                // into another Parcel sends a reference to the service itself.
                return remote;
            }

            @Override
            public void requestSport(java.lang.String callerName, com.xiaomi.fitness.sport_xms.data.SportXmsRequestData d) throws android.os.RemoteException {
                // Both parcels come from the system pool, and each must be recycled exactly once;
                // the finally block returns them even when transact or readException throws.
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    // The descriptor token must come first so the receiving side can check that
                    // the call is meant for this interface before it reads any argument.
                    data.writeInterfaceToken("com.xiaomi.fitness.sport_xms.launch.ISportXmsApi");
                    data.writeString(callerName);
                    // Presence flag: 1 followed by the object's own fields, or 0 alone for null.
                    // For example, a null d sends the token, the caller name and then just 0, and
                    // the reader then knows to skip unparcelling.
                    if ((d != null)) {
                        data.writeInt(1);
                        // Flag value 0 asks for a plain write of the object's fields, with no
                        // special return-value handling.
                        d.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Flags 0 make this a blocking call: transact returns only after the service
                    // has filled reply.
                    remote.transact(1, data, reply, 0);
                    // Rethrows any exception the service recorded in the reply, so a failure
                    // inside the service surfaces on the calling thread instead of being dropped.
                    reply.readException();
                } finally {
                    // Reply is recycled before data; the order does not matter, but both must run
                    // even on failure.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void startSport(java.lang.String callerName, int sportType) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.xiaomi.fitness.sport_xms.launch.ISportXmsApi");
                    // The caller name must be written before the sport type because the service
                    // reads them in that order.
                    data.writeString(callerName);
                    data.writeInt(sportType);
                    // Code 2 selects the start handler on the service side; sending the wrong code
                    // would run a different method on the same bytes.
                    remote.transact(2, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void stopSport(java.lang.String callerName, int sportType) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.xiaomi.fitness.sport_xms.launch.ISportXmsApi");
                    data.writeString(callerName);
                    data.writeInt(sportType);
                    // Code 3 selects stop; the argument layout matches startSport exactly, so only
                    // this code tells the two apart.
                    remote.transact(3, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void finishSport(java.lang.String callerName, com.xiaomi.fitness.sport_xms.data.SportXmsFinishData d) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.xiaomi.fitness.sport_xms.launch.ISportXmsApi");
                    data.writeString(callerName);
                    // Same presence-flag scheme as requestSport; a null finish object sends only
                    // the 0.
                    if ((d != null)) {
                        data.writeInt(1);
                        d.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Code 4 selects finish on the service side.
                    remote.transact(4, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void updateSport(java.lang.String callerName, int sportType) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.xiaomi.fitness.sport_xms.launch.ISportXmsApi");
                    data.writeString(callerName);
                    data.writeInt(sportType);
                    // Code 5 selects update; the layout is again the caller name plus the sport
                    // type.
                    remote.transact(5, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void registerDataChangedListener(com.xiaomi.fitness.sport_xms.listener.IRemoteSportXmsDataChangedListener listener) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.xiaomi.fitness.sport_xms.launch.ISportXmsApi");
                    // A null listener is sent as a null binder. Otherwise its binder is sent, so
                    // the service holds a reference it can use to call back into this process.
                    data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    // Code 8 here, while the state listener uses 7; the codes must match the
                    // service's table, not the order of the methods.
                    remote.transact(8, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void registerSensorDataListener(com.xiaomi.fitness.sport_xms.listener.IRemoteSportXmsSensorDataChangedListener listener) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.xiaomi.fitness.sport_xms.launch.ISportXmsApi");
                    // Same binder-or-null encoding as the other listener registrations.
                    data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    // Code 9 selects sensor-data listener registration.
                    remote.transact(9, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void registerStateChangedListener(com.xiaomi.fitness.sport_xms.listener.IRemoteSportXmsStateChangedListener listener) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.xiaomi.fitness.sport_xms.launch.ISportXmsApi");
                    data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    // Code 7 selects state-change listener registration.
                    remote.transact(7, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void registerUserInfoListener(com.xiaomi.fitness.sport_xms.listener.IRemoteUserInfoListener listener) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.xiaomi.fitness.sport_xms.launch.ISportXmsApi");
                    data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    // Code 10 selects user-info listener registration.
                    remote.transact(10, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setSportMode(int mode) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.xiaomi.fitness.sport_xms.launch.ISportXmsApi");
                    // The mode is the only argument; its meaning is decided entirely by the
                    // service.
                    data.writeInt(mode);
                    // Code 13 is set-mode; code 12 is used by registerDeviceConnectedListener.
                    remote.transact(13, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isSportStarted() throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.xiaomi.fitness.sport_xms.launch.ISportXmsApi");
                    // Code 11 carries no arguments; the answer comes back in the reply.
                    remote.transact(11, data, reply, 0);
                    reply.readException();
                    // Booleans travel as ints: any nonzero value reads as true and 0 as false, so
                    // a reply of 2 would still give true.
                    int _result = reply.readInt();
                    return (_result != 0);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getDeviceId() throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.xiaomi.fitness.sport_xms.launch.ISportXmsApi");
                    remote.transact(14, data, reply, 0);
                    reply.readException();
                    // The string is read before the finally block recycles the reply, which is why
                    // the return sits inside the try.
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void release() throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.xiaomi.fitness.sport_xms.launch.ISportXmsApi");
                    // Code 6 with no arguments; the reply is read only to surface a service-side
                    // exception.
                    remote.transact(6, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }


            @Override
            public boolean isDeviceConnected() throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.xiaomi.fitness.sport_xms.launch.ISportXmsApi");
                    remote.transact(15, data, reply, 0);
                    reply.readException();
                    // Same int-to-boolean conversion as isSportStarted: nonzero means connected.
                    int _result = reply.readInt();
                    return (_result != 0);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isDeviceSporting() throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.xiaomi.fitness.sport_xms.launch.ISportXmsApi");
                    remote.transact(16, data, reply, 0);
                    reply.readException();
                    // Nonzero means the device is in a sport session; 0 means it is not.
                    int _result = reply.readInt();
                    return (_result != 0);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void registerDeviceConnectedListener(IRemoteDeviceConnectedListener deviceConnectedListener) throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.xiaomi.fitness.sport_xms.launch.ISportXmsApi");
                    data.writeStrongBinder((((deviceConnectedListener != null)) ? (deviceConnectedListener.asBinder()) : (null)));
                    // Code 12 selects device-connected listener registration.
                    remote.transact(12, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * One-way call: no reply is read.
             */
            @Override
            public void registerDeviceModeListener(com.xiaomi.fitness.sport_xms.listener.IRemoteDeviceModeListener deviceModeListener) throws RemoteException {
                // No reply parcel is obtained, because a one-way transaction never fills one.
                android.os.Parcel data = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.xiaomi.fitness.sport_xms.launch.ISportXmsApi");
                    data.writeStrongBinder((((deviceModeListener != null)) ? (deviceModeListener.asBinder()) : (null)));
                    // Passing null as reply together with FLAG_ONEWAY makes transact return
                    // without waiting, so exceptions thrown inside the service never reach this
                    // caller.
                    remote.transact(21, data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    // Only data needs recycling here, since no reply parcel was taken from the
                    // pool.
                    data.recycle();
                }
            }

            /**
             * One-way call: no reply is read.
             */
            @Override
            public void registerModeListener(int mode, com.xiaomi.fitness.sport_xms.listener.IRemoteDeviceModeListener listener) throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.xiaomi.fitness.sport_xms.launch.ISportXmsApi");
                    // The mode is written before the listener binder, and the service must read
                    // them in that same order.
                    data.writeInt(mode);
                    data.writeStrongBinder((((listener != null)) ? (listener.asBinder()) : (null)));
                    // Code 22 is one-way like code 21, so registration is not confirmed to the
                    // caller.
                    remote.transact(22, data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void registerDeviceSportingListener(com.xiaomi.fitness.sport_xms.listener.IRemoteIsDeviceSportingListener deviceSportingListener) throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.xiaomi.fitness.sport_xms.launch.ISportXmsApi");
                    data.writeStrongBinder((((deviceSportingListener != null)) ? (deviceSportingListener.asBinder()) : (null)));
                    // Code 17 selects device-sporting listener registration and waits for the
                    // reply.
                    remote.transact(17, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isDorroriaMode() throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.xiaomi.fitness.sport_xms.launch.ISportXmsApi");
                    // Code 20 carries no arguments; the answer arrives as an int in the reply.
                    remote.transact(20, data, reply, 0);
                    reply.readException();
                    int _result = reply.readInt();
                    // Any nonzero int reads as true, 0 as false.
                    return (_result != 0);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void registerDorroriaMemberListener(com.xiaomi.fitness.sport_xms.listener.IRemoteAidongMemberListener dorroriaMemberListener) throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.xiaomi.fitness.sport_xms.launch.ISportXmsApi");
                    data.writeStrongBinder((((dorroriaMemberListener != null)) ? (dorroriaMemberListener.asBinder()) : (null)));
                    // Code 19 selects the Dorroria member listener registration.
                    remote.transact(19, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void disconnect() throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.xiaomi.fitness.sport_xms.launch.ISportXmsApi");
                    // Code 18 with no arguments; readException is the only feedback the caller
                    // gets.
                    remote.transact(18, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public com.xiaomi.fitness.sport_xms.data.DeviceInfo getDeviceInfo() throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                // Declared outside the try so the value can be returned after the finally block
                // has recycled both parcels.
                com.xiaomi.fitness.sport_xms.data.DeviceInfo _result;
                try {
                    data.writeInterfaceToken("com.xiaomi.fitness.sport_xms.launch.ISportXmsApi");
                    remote.transact(23, data, reply, 0);
                    reply.readException();
                    // A 0 flag in the reply means the service returned no DeviceInfo, so callers
                    // must handle null. Otherwise the remaining reply bytes hold the object's
                    // fields.
                    if ((0 != reply.readInt())) {
                        // CREATOR must read the object before the reply is recycled in the finally
                        // block; reading it later would use a returned parcel.
                        _result = com.xiaomi.fitness.sport_xms.data.DeviceInfo.CREATOR.createFromParcel(reply);
                    } else {
                        _result = null;
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                // The result is returned only after cleanup; a RemoteException from transact or
                // readException skips this line and propagates.
                return _result;
            }
        }
    }
}
