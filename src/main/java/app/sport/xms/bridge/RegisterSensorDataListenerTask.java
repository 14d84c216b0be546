/*
 * Registers the stored sensor-data listener stub with the sport service's
 * registerSensorDataListener, called through the connection's api proxy.
 */
package app.sport.xms.bridge;

import android.os.RemoteException;

import app.wearable.task.RemoteCallTask;

import com.xiaomi.fitness.sport_xms.listener.IRemoteSportXmsSensorDataChangedListener;

public class RegisterSensorDataListenerTask extends RemoteCallTask<Object> {

  public final SportXmsServiceConnection client;
  public final IRemoteSportXmsSensorDataChangedListener.Stub listener;

  public RegisterSensorDataListenerTask(SportXmsServiceConnection client, IRemoteSportXmsSensorDataChangedListener.Stub listener) {
    this.client = client;
    this.listener = listener;
  }

  @Override
  public void call() throws RemoteException {
    // Runs first so an unbound connection fails fast with IllegalStateException instead of the
    // proxy queueing the registration.
    if (client.service == null) {
      throw new IllegalStateException("not bond");
    }
    client.api.registerSensorDataListener(listener);
  }
}
