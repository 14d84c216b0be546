package app.sport.xms.bridge;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

/**
 * Binder callback that the wearable service calls on the client after registration.
 */
public interface IServiceConnectedListener extends IInterface {

  /**
   * Serves the callback the wearable service invokes after registerConnectedListener.
   */
  public static abstract class Stub extends Binder implements IServiceConnectedListener
  {
    /**
     * Must equal the token the service writes; enforceInterface below throws SecurityException on
     * any other token.
     */
    private static final String DESCRIPTOR = "com.xiaomi.xms.wearable.IServiceConnectedListener";
    /** Construct the stub and attach it to the interface. */
    public Stub()
    {
      this.attachInterface(this, DESCRIPTOR);

    }
    @Override public IBinder asBinder()
    {
      return this;
    }
    @Override public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
    {

      switch (code)
      {
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(DESCRIPTOR);
          return true;
        }
        // the service reports that the listener was registered
        case 1:
        {
          data.enforceInterface(DESCRIPTOR);
          Log.d(ApiClient.TAG, "registerConnectedListener success");
          return true;
        }
      }
      // Any other code gets Binder's default handling.
      return super.onTransact(code, data, reply, flags);
    }
  }
}
