/*
 * Lazily builds one shared OkHttp client and Retrofit instance and hands out the four API proxies
 * created from them. The static baseUrl is read only while the singleton is constructed, so
 * initBaseUrl must run before the first getInstance, or refresh must follow it. Every call made
 * through the proxies passes the interceptor, which takes the authorization and channel values
 * from LoginManage at send time.
 */
package com.dorroria.login.http;

import android.util.Log;

import com.dorroria.login.LoginManage;
import com.dorroria.login.UnityLoginAndroid;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpsUtils {

    /**
     * Changing this after construction does not affect an existing instance until refresh forces a
     * rebuild.
     */
    public static String baseUrl = UnityLoginAndroid.isDebug;

    private static HttpsUtils instance;
    private GetApi getApi;
    private PostApi postApi;
    private PatchApi patchApi;
    private DeleteApi deleteApi;


    private HttpsUtils() {
        // All four proxies share this client, so the 60-second connect, read and write timeouts
        // and the header interceptor apply to each of them.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(60L, TimeUnit.SECONDS)
                .readTimeout(60L, TimeUnit.SECONDS)
                .writeTimeout(60L, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    // The values are read on each request rather than once, so a token stored
                    // after construction is sent without rebuilding the client; header() replaces
                    // any value already set under that name.
                    @Override
                    public Response intercept(Interceptor.Chain chain) throws IOException {
                        // Attach the login token and channel to every request
                        Request request = chain.request().newBuilder()
                                .header("authorization", LoginManage.getInstance().getAuthorization())
                                .header("x-channel", LoginManage.getInstance().getChannel())
                                .build();
                        return chain.proceed(request);
                    }
                })
                .build();
        // Relative @Url values and paths in the API interfaces resolve against baseUrl as it
        // stands at this moment.
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        getApi = retrofit.create(GetApi.class);
        postApi = retrofit.create(PostApi.class);
        patchApi = retrofit.create(PatchApi.class);
        deleteApi = retrofit.create(DeleteApi.class);

        Log.e(LoginManage.TAG, "baeUrl: " + baseUrl);
    }

    /**
     * Synchronization stops two threads from each building a client on the first concurrent call.
     */
    public static synchronized HttpsUtils getInstance() {
        if (instance == null) {
            instance = new HttpsUtils();
        }

        return instance;
    }

    /**
     * Sets only the static field; the new URL is used once the next instance is built.
     */
    public static void initBaseUrl(String url) {
        baseUrl = url;
    }

    public DeleteApi getDeleteApi() {
        return deleteApi;
    }

    public GetApi getGetApi() {
        return getApi;
    }

    public PatchApi getPatchApi() {
        return patchApi;
    }

    public PostApi getPostApi() {
        return postApi;
    }

    /**
     * Clearing the singleton makes the next getInstance build a new client and proxies from the
     * current baseUrl; holders of the old instance keep using the old proxies, and the result is
     * always true.
     */
    public Boolean refresh() {
        instance = null;
        return true;
    }

    /**
     * The setters replace a proxy on this instance only, so a replacement is lost when refresh
     * rebuilds the singleton.
     */
    public void setDeleteApi(DeleteApi deleteApi) {
        this.deleteApi = deleteApi;
    }

    public void setGetApi(GetApi getApi) {
        this.getApi = getApi;
    }

    public void setPatchApi(PatchApi patchApi) {
        this.patchApi = patchApi;
    }

    public void setPostApi(PostApi postApi) {
        this.postApi = postApi;
    }
}
