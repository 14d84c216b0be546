/*
 * Calls getVersion on the ApiClient's wearableInterface and completes with the returned int;
 * throws IllegalStateException while that field is still null.
 */
package app.sport.xms.bridge;

import android.os.RemoteException;

import app.wearable.task.RemoteCallTask;

public class QueryIntTask extends RemoteCallTask<Integer> {

    public final ApiClient apiClient;

    public QueryIntTask(ApiClient apiClient) {
      this.apiClient = apiClient;
    }

    @Override
    public void call() throws RemoteException {
      if (apiClient.wearableInterface == null) {
        throw new IllegalStateException("not bond");
      }
      int result = apiClient.wearableInterface.getVersion();
      completion.setResult(result);
    }
}
