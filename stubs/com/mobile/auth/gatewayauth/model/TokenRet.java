// Stand-in for the phone-number sign-in SDK: the sign-in result, carried as JSON.
package com.mobile.auth.gatewayauth.model;

import com.google.gson.Gson;

/**
 * Only code, msg and token here; the SDK's result has more.
 */
public class TokenRet {

    private String code;
    private String msg;
    private String token;

    public TokenRet(String code, String msg, String token) {
        this.code = code;
        this.msg = msg;
        this.token = token;
    }

    public static TokenRet fromJson(String json) {
        return new Gson().fromJson(json, TokenRet.class);
    }

    public String toJson() {
        return new Gson().toJson(this);
    }

    public String getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }
}
