/*
 * Completes with the string from the service's getDeviceId, called through the connection's api
 * proxy; throws IllegalStateException when the connection has no bound service.
 */
package app.sport.xms.bridge;

import android.os.RemoteException;

import app.wearable.task.RemoteCallTask;

public class QueryDeviceNameTask extends RemoteCallTask<String> {

  public final SportXmsServiceConnection client;

  public QueryDeviceNameTask(SportXmsServiceConnection client) {
    this.client = client;
  }

  @Override
  public void call() throws RemoteException {
    if (client.service == null) {
      throw new IllegalStateException("not bond");
    }
    this.completion.setResult(client.api.getDeviceId());
  }
}
