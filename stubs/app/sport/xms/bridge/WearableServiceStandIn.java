// Stand-in for the health app's wearable service, which can't run here: a Binder that answers the
// two transactions IWearableInterface.Stub.Proxy sends (1: its version; 14: register the
// connected listener, which it then calls back).
package app.sport.xms.bridge;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class WearableServiceStandIn extends Binder {
    public final int version = 2;
    public volatile IBinder connectedListener;

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1 && code != 14) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface("com.xiaomi.xms.wearable.IWearableInterface");
        reply.writeNoException();
        if (code == 1) {
            reply.writeInt(version);
            return true;
        }
        connectedListener = data.readStrongBinder();
        Parcel call = Parcel.obtain();
        try {
            call.writeInterfaceToken("com.xiaomi.xms.wearable.IServiceConnectedListener");
            connectedListener.transact(1, call, null, FLAG_ONEWAY);
        } finally {
            call.recycle();
        }
        return true;
    }
}
