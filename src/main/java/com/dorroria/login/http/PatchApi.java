/*
 * Declares two form-encoded PATCH calls to a caller-supplied URL, each sending every map entry as
 * a form field and returning the raw response body.
 */
package com.dorroria.login.http;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.PATCH;
import retrofit2.http.Url;
import retrofit2.Call;

import java.util.Map;

import okhttp3.ResponseBody;

public interface PatchApi {

    @PATCH
    @FormUrlEncoded
    Call<ResponseBody> postSmsCode(@Url String url, @FieldMap Map<String, Object> fields);

    @PATCH
    @FormUrlEncoded
    Call<ResponseBody> postToken(@Url String url, @FieldMap Map<String, String> fields);

}
