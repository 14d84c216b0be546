/*
 * Calls the sport service's release through the connection's api proxy; throws
 * IllegalStateException instead when the connection holds no bound service.
 */
package app.sport.xms.bridge;

import android.os.RemoteException;

import app.wearable.task.RemoteCallTask;

public class ResetTask extends RemoteCallTask<Object> {

  public final SportXmsServiceConnection client;

  public ResetTask(SportXmsServiceConnection client) {
    this.client = client;
  }

  @Override
  public void call() throws RemoteException {
    if (client.service == null) {
      throw new IllegalStateException("not bond");
    }
    client.api.release();
  }
}
