/*
 * Stores the ApiClient that ApiClient.getInstance returns for the given context at construction.
 */
package app.sport.xms.bridge;

import android.content.Context;

/**
 * Holds the shared {@link ApiClient}.
 */
public class ApiClientHolder {
  public final ApiClient apiClient;

  public ApiClientHolder(Context context) {
    this.apiClient = ApiClient.getInstance(context);
  }

}
