/*
 * Makes one process-wide client through getInstance, whose constructor starts the bind right away.
 * When the framework calls onServiceConnected, the binder is wrapped in an
 * IWearableInterface.Stub.Proxy kept in wearableInterface, and an IServiceConnectedListener with
 * no overrides is registered through it. onServiceDisconnected clears the proxy again, so readers
 * must check it for null before each use.
 */
package app.sport.xms.bridge;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

/**
 * Binds the wearable service of the health app and registers an IServiceConnectedListener with it.
 */
public class ApiClient {
  public static final String TAG = "ApiClient";

  /**
   * Set only by getInstance while it holds the class lock; calling the public constructor directly
   * makes clients that are not kept here.
   */
  public static ApiClient INSTANCE;

  /**
   * The application context is kept instead of the caller's, so the long-lived singleton holds no
   * Activity.
   */
  public final Context appContext;
  /** null until the wearable service is bound, and again after it is lost */
  public volatile IWearableInterface wearableInterface;
  public final ServiceConnection connection = new ServiceConnection() {
    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
      // As in SportXmsServiceConnection, a null binder leaves the service unbound.
      if (iBinder == null) {
        return;
      }
      wearableInterface = new IWearableInterface.Stub.Proxy(iBinder);
      try {
        // A failed registration is only logged; wearableInterface keeps the proxy anyway.
        wearableInterface.registerConnectedListener(new IServiceConnectedListener.Stub() {
        });
      } catch (RemoteException e) {
        Log.e(TAG, "registerConnectedListener failed", e);
      }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
      wearableInterface = null;
    }
  };

  /**
   * Locking on the class means two threads calling for the first time still make one client; the
   * context passed on later calls is ignored.
   */
  static public ApiClient getInstance(Context context) {
    synchronized (ApiClient.class) {
      if (INSTANCE == null) {
        INSTANCE = new ApiClient(context);
      }
      return INSTANCE;
    }
  }

  public ApiClient(Context context) {
    appContext = context.getApplicationContext();
    bind();
  }

  public void bind() {
    Intent i = new Intent();
    i.setAction("com.xiaomi.xms.wearable.BIND_WEARABLE_SERVICE");
    i.setPackage("com.mi.health");
    // Uses the other package when the health app does not resolve the action.
    if (appContext.getPackageManager().resolveService(i, 0) == null) {
      i.setPackage("com.xiaomi.wearable");
    }
    // BIND_AUTO_CREATE starts the service if it is not running. The boolean from bindService is
    // not checked, so a failed bind shows only as wearableInterface staying null.
    appContext.bindService(i, connection, Context.BIND_AUTO_CREATE);
  }
}
