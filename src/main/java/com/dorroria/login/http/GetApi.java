/*
 * Declares the Retrofit call that fetches the user's rights, parsed by Gson into a RightsBean.
 */
package com.dorroria.login.http;

import com.dorroria.login.entity.RightsBean;

import retrofit2.http.GET;
import retrofit2.Call;

public interface GetApi {

    /**
     * The leading slash resolves the path against the host root, dropping any path in the base
     * URL.
     */
    @GET("/games/rights")
    Call<RightsBean> getUserRights();

}
