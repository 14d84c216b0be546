/*
 * Completes with the result of the sport service's isDeviceConnected, read through the
 * connection's api proxy; throws IllegalStateException when the connection has no bound service.
 */
package app.sport.xms.bridge;

import android.os.RemoteException;

import app.wearable.task.RemoteCallTask;

public class QuerySportingTask extends RemoteCallTask<Boolean> {

  public final SportXmsServiceConnection client;

  public QuerySportingTask(SportXmsServiceConnection client) {
    this.client = client;
  }

  @Override
  public void call() throws RemoteException {
    if (client.service == null) {
      throw new IllegalStateException("not bond");
    }
    this.completion.setResult(client.api.isDeviceConnected());
  }
}
