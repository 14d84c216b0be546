/*
 * Registers the stored user-info listener with the sport service's registerUserInfoListener
 * through the connection's api proxy.
 */
package app.sport.xms.bridge;

import android.os.RemoteException;

import app.wearable.task.RemoteCallTask;

import com.xiaomi.fitness.sport_xms.listener.IRemoteUserInfoListener;

public class RegisterUserInfoListenerTask extends RemoteCallTask<Object> {

  public final SportXmsServiceConnection client;
  public final IRemoteUserInfoListener listener;

  public RegisterUserInfoListenerTask(SportXmsServiceConnection client, IRemoteUserInfoListener listener) {
    this.client = client;
    this.listener = listener;
  }

  @Override
  public void call() throws RemoteException {
    // Throws while unbound so the proxy never holds this registration as a pending call awaiting
    // the next connection.
    if (client.service == null) {
      throw new IllegalStateException("not bond");
    }
    client.api.registerUserInfoListener(listener);
  }
}
