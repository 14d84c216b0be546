/*
 * Client side of a binder interface to a wearable service: Proxy wraps the service's IBinder and
 * turns each method into one synchronous transact call, code 1 for getVersion and code 14 for
 * registerConnectedListener. Each call writes the interface token first, rethrows any exception
 * the service wrote into the reply, and recycles both parcels in a finally block so they go back
 * to the pool even when transact throws.
 */
package app.sport.xms.bridge;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IWearableInterface extends IInterface {

  public static abstract class Stub extends Binder implements IWearableInterface
  {
    public static class Proxy implements IWearableInterface
{

      public IBinder remote;
      public Proxy(IBinder remote) {
        this.remote = remote;
      }

      @Override
      public int getVersion() throws RemoteException
      {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken("com.xiaomi.xms.wearable.IWearableInterface");
          this.remote.transact(1, _data, _reply, 0);
          _reply.readException();
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override
      public void registerConnectedListener(IServiceConnectedListener listener) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.xiaomi.xms.wearable.IWearableInterface");
          // Sends the listener's own binder, so the listener must be an
          // IServiceConnectedListener.Stub or this cast throws ClassCastException.
          _data.writeStrongBinder((IServiceConnectedListener.Stub)(listener));
          this.remote.transact(14, _data, _reply, 0);
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }

      @Override
      public IBinder asBinder() {
        return this.remote;
      }
    }
  }
  void registerConnectedListener(IServiceConnectedListener listener) throws RemoteException;

  int getVersion() throws RemoteException;
}
