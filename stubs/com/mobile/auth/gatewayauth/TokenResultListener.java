// Stand-in for the phone-number sign-in SDK: receives the sign-in result as TokenRet JSON.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {

    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
