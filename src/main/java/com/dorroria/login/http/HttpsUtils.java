package com.dorroria.login.http;

import android.util.Log;

import com.dorroria.login.LoginManage;
import com.dorroria.login.UnityLoginAndroid;

import d.s;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.aa;
import okhttp3.ac;
import okhttp3.u;
import okhttp3.x;

public class HttpsUtils {

    /**
     * Read only when the singleton is built; later changes take effect after refresh() and the
     * next getInstance().
     */
    public static String baseUrl = UnityLoginAndroid.isDebug;

    private static HttpsUtils instance;
    private GetApi getApi;
    private PostApi postApi;
    private PatchApi patchApi;
    private DeleteApi deleteApi;


    private HttpsUtils() {
        x client = new x.a_2()
                .a(60L, TimeUnit.MINUTES)
                .b(60L, TimeUnit.MINUTES)
                .c(60L, TimeUnit.MINUTES)
                .a(new u() {
                    // Token and channel are read on every request, so a new login applies without
                    // rebuilding the client.
                    @Override
                    public ac intercept(u.a_2 chain) throws IOException {
                        // Attach the login token and channel to every request
                        aa request = chain.a().e()
                                .a("authorization", LoginManage.getInstance().getAuthorization())
                                .a("x-channel", LoginManage.getInstance().getChannel())
                                .a();
                        return chain.a(request);
                    }
                })
                .a();
        s retrofit = new s.a_2()
                .a(client)
                .a(baseUrl)
                .a(d.a.a.a_2.a())
                .a();

        getApi = retrofit.a(GetApi.class);
        postApi = retrofit.a(PostApi.class);
        patchApi = retrofit.a(PatchApi.class);
        deleteApi = retrofit.a(DeleteApi.class);

        Log.e(LoginManage.TAG, "baeUrl: " + baseUrl);
    }

    /**
     * Synchronized so that concurrent first calls build only one instance.
     */
    public static synchronized HttpsUtils getInstance() {
        if (instance == null) {
            instance = new HttpsUtils();
        }

        return instance;
    }

    /**
     * Call before the first getInstance(), or call refresh() afterwards, because already built
     * services keep the old URL.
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
     * The next getInstance() rebuilds everything from the current baseUrl, while callers holding
     * the old instance keep its services. Always returns true.
     */
    public Boolean refresh() {
        instance = null;
        return true;
    }

    /**
     * Affects only this instance; refresh() discards the replacement.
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
