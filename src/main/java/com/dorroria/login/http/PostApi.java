/*
 * Declares a POST call with no body to a caller-supplied URL that returns the raw response body.
 */
package com.dorroria.login.http;

import retrofit2.http.POST;
import retrofit2.http.Url;
import retrofit2.Call;

import okhttp3.ResponseBody;

public interface PostApi {

    @POST
    Call<ResponseBody> postSmsCode(@Url String url);

}
