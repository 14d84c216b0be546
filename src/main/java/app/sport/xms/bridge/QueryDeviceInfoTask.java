/*
 * Completes with the DeviceInfo returned by the service's getDeviceInfo, called through the
 * connection's api proxy; throws IllegalStateException first when no service is bound, so nothing
 * gets queued.
 */
package app.sport.xms.bridge;

import android.os.RemoteException;

import app.wearable.task.RemoteCallTask;

import com.xiaomi.fitness.sport_xms.data.DeviceInfo;

public class QueryDeviceInfoTask extends RemoteCallTask<DeviceInfo> {

  public final SportXmsServiceConnection client;

  public QueryDeviceInfoTask(SportXmsServiceConnection client) {
    this.client = client;
  }

  @Override
  public void call() throws RemoteException {
    if (client.service == null) {
      throw new IllegalStateException("not bond");
    }
    this.completion.setResult(client.api.getDeviceInfo());
  }
}
