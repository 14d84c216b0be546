/*
 * Passes the stored IRemoteAidongMemberListener to the service's registerDorroriaMemberListener
 * through the connection's api proxy.
 */
package app.sport.xms.bridge;

import android.os.RemoteException;

import app.wearable.task.RemoteCallTask;

import com.xiaomi.fitness.sport_xms.listener.IRemoteAidongMemberListener;

public class RegisterDorroriaMemberListenerTask extends RemoteCallTask<Object> {

  public final SportXmsServiceConnection client;
  public final IRemoteAidongMemberListener listener;

  public RegisterDorroriaMemberListenerTask(SportXmsServiceConnection client, IRemoteAidongMemberListener listener) {
    this.client = client;
    this.listener = listener;
  }

  @Override
  public void call() throws RemoteException {
    // Requires a bound service up front; otherwise the proxy would start a bind and queue this
    // registration for replay.
    if (client.service == null) {
      throw new IllegalStateException("not bond");
    }
    client.api.registerDorroriaMemberListener(listener);
  }
}
