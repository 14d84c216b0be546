/*
 * Passes the stored key and SportXmsRequestData to the sport service's requestSport through the
 * connection's api proxy.
 */
package app.sport.xms.bridge;

import android.os.RemoteException;

import app.wearable.task.RemoteCallTask;

import com.xiaomi.fitness.sport_xms.data.SportXmsRequestData;

public class SendRequestTask extends RemoteCallTask<Integer> {

  public final SportXmsServiceConnection client;
  public final String key;
  public final SportXmsRequestData request;

  public SendRequestTask(SportXmsServiceConnection client, String key, SportXmsRequestData request) {
    this.client = client;
    this.key = key;
    this.request = request;
  }

  @Override
  public void call() throws RemoteException {
    // With no bound service this throws IllegalStateException, so the request is never queued for
    // replay after a later connection.
    if (client.service == null) {
      throw new IllegalStateException("not bond");
    }
    client.api.requestSport(key, request);
  }
}
