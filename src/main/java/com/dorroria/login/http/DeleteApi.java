/*
 * Declares one Retrofit DELETE call that form-encodes captcha and remark into the request body and
 * posts it to a URL the caller supplies.
 */
package com.dorroria.login.http;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.Url;
import retrofit2.Call;

import okhttp3.ResponseBody;

public interface DeleteApi {

    @HTTP(method = "DELETE", hasBody = true)
    @FormUrlEncoded
    @Headers({
            "Content-Type:application/x-www-form-urlencoded"
    })
    Call<ResponseBody> deleteSmsCode(@Url String url, @Field("captcha") String captcha, @Field("remark") String remark);
}
