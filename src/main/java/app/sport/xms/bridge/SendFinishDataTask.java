/*
 * Sends the stored key and SportXmsFinishData to the sport service's finishSport through the
 * connection's api proxy.
 */
package app.sport.xms.bridge;

import android.os.RemoteException;

import app.wearable.task.RemoteCallTask;

import com.xiaomi.fitness.sport_xms.data.SportXmsFinishData;

public class SendFinishDataTask extends RemoteCallTask<Object> {

  public final SportXmsServiceConnection client;
  public final String key;
  public final SportXmsFinishData finishData;

  public SendFinishDataTask(SportXmsServiceConnection client, String key, SportXmsFinishData finishData) {
    this.client = client;
    this.key = key;
    this.finishData = finishData;
  }

  @Override
  public void call() throws RemoteException {
    // An unbound connection throws here, so the finish data is never held in the proxy's pending
    // queue.
    if (client.service == null) {
      throw new IllegalStateException("not bond");
    }
    client.api.finishSport(key, finishData);
  }
}
