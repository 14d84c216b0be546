/*
 * Registers the stored IRemoteIsDeviceSportingListener via the service's
 * registerDeviceSportingListener on the connection's api proxy.
 */
package app.sport.xms.bridge;

import android.os.RemoteException;

import app.wearable.task.RemoteCallTask;

import com.xiaomi.fitness.sport_xms.listener.IRemoteIsDeviceSportingListener;

public class RegisterSportingListenerTask extends RemoteCallTask<Boolean> {

  public final SportXmsServiceConnection client;
  public final IRemoteIsDeviceSportingListener listener;

  public RegisterSportingListenerTask(SportXmsServiceConnection client, IRemoteIsDeviceSportingListener listener) {
    this.client = client;
    this.listener = listener;
  }

  @Override
  public void call() throws RemoteException {
    // Checked first so the call goes straight to the bound service; an unbound connection raises
    // IllegalStateException and nothing is queued.
    if (client.service == null) {
      throw new IllegalStateException("not bond");
    }
    client.api.registerDeviceSportingListener(listener);
  }
}
