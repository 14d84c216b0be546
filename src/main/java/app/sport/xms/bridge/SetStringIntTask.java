/*
 * Calls the sport service's stopSport with the stored key and int value, going through the
 * connection's api proxy.
 */
package app.sport.xms.bridge;

import android.os.RemoteException;

import app.wearable.task.RemoteCallTask;

public class SetStringIntTask extends RemoteCallTask<Object> {

    public final SportXmsServiceConnection client;
    public final String key;
    public final int value;

    public SetStringIntTask(SportXmsServiceConnection client, String key, int value) {
      this.client = client;
      this.key = key;
      this.value = value;
    }

    @Override
    public void call() throws RemoteException {
      // Throws while unbound so the stop call is never left waiting in the proxy's queue.
      if (client.service == null) {
        throw new IllegalStateException("not bond");
      }
      client.api.stopSport(key, value);
    }
}
