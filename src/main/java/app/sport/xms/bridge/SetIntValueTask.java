/*
 * Passes the stored int to the sport service's setSportMode through the connection's api proxy.
 */
package app.sport.xms.bridge;

import android.os.RemoteException;

import app.wearable.task.RemoteCallTask;

public class SetIntValueTask extends RemoteCallTask<Object> {

    public final SportXmsServiceConnection client;
    public final int value;

    public SetIntValueTask(SportXmsServiceConnection client, int value) {
      this.client = client;
      this.value = value;
    }

    @Override
    public void call() throws RemoteException {
      // An unbound connection fails here with IllegalStateException instead of the call being
      // queued.
      if (client.service == null) {
        throw new IllegalStateException("not bond");
      }
      client.api.setSportMode(value);
    }
}
