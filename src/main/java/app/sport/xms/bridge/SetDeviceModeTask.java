/*
 * Calls the service's registerModeListener with the stored int value and
 * IRemoteDeviceModeListener, through the connection's api proxy.
 */
package app.sport.xms.bridge;

import android.os.RemoteException;

import app.wearable.task.RemoteCallTask;

import com.xiaomi.fitness.sport_xms.listener.IRemoteDeviceModeListener;

public class SetDeviceModeTask extends RemoteCallTask<Object> {

  public final SportXmsServiceConnection client;
  public final int value;
  public final IRemoteDeviceModeListener listener;

  public SetDeviceModeTask(SportXmsServiceConnection client, int value, IRemoteDeviceModeListener listener) {
    this.client = client;
    this.value = value;
    this.listener = listener;
  }

  @Override
  public void call() throws RemoteException {
    // Throwing while unbound keeps the proxy from binding and queueing the call; otherwise it
    // reaches the service immediately.
    if (client.service == null) {
      throw new IllegalStateException("not bond");
    }
    client.api.registerModeListener(value, listener);
  }
}
