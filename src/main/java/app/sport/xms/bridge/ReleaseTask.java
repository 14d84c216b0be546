/*
 * Calls the sport service's disconnect through the connection's api proxy, throwing
 * IllegalStateException instead when no service is bound.
 */
package app.sport.xms.bridge;

import android.os.RemoteException;

import app.wearable.task.RemoteCallTask;

public class ReleaseTask extends RemoteCallTask<Object> {

  public final SportXmsServiceConnection client;

  public ReleaseTask(SportXmsServiceConnection client) {
    this.client = client;
  }

  @Override
  public void call() throws RemoteException {
    if (client.service == null) {
      throw new IllegalStateException("not bond");
    }
    client.api.disconnect();
  }
}
