/*
 * Forwards the stored key and int value to the sport service's updateSport via the connection's
 * api proxy.
 */
package app.sport.xms.bridge;

import android.os.RemoteException;

import app.wearable.task.RemoteCallTask;

public class SendKeyValueTask extends RemoteCallTask<Object> {

  public final SportXmsServiceConnection client;
  public final String key;
  public final int value;

  public SendKeyValueTask(SportXmsServiceConnection client, String key, int value) {
    this.client = client;
    this.key = key;
    this.value = value;
  }

  @Override
  public void call() throws RemoteException {
    // Throws while unbound rather than leaving the update in the proxy's queue.
    if (client.service == null) {
      throw new IllegalStateException("not bond");
    }
    client.api.updateSport(key, value);
  }
}
