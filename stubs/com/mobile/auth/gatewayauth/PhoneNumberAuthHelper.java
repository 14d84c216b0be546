// Stand-in for the phone-number sign-in SDK: opens its sign-in page (LoginAuthActivity), whose
// login button reports a token to the TokenResultListener, or a failure when no auth info is set.
package com.mobile.auth.gatewayauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class PhoneNumberAuthHelper {

    public static final int SERVICE_TYPE_LOGIN = 2;

    private static PhoneNumberAuthHelper instance;

    TokenResultListener listener;
    String authInfo;
    AuthRegisterXmlConfig xmlConfig;
    LoginAuthActivity page;

    private PhoneNumberAuthHelper() {}

    /**
     * One helper per process; each call binds the given listener.
     */
    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    static PhoneNumberAuthHelper current() {
        return instance;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void setAuthSDKInfo(String authInfo) {
        this.authInfo = authInfo;
    }

    /**
     * The stand-in's environment is always usable, so there is nothing to report here.
     */
    public void checkEnvAvailable(int serviceType) {
    }

    /**
     * The config is dropped in this stub, unlike the SDK, which styles its sign-in page with it.
     */
    public void setAuthUIConfig(AuthUIConfig config) {
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        this.xmlConfig = config;
    }

    public void removeAuthRegisterXmlConfig() {
        this.xmlConfig = null;
    }

    /**
     * The stand-in keeps no view configs, so there is nothing to remove.
     */
    public void removeAuthRegisterViewConfig() {
    }

    /**
     * Opens the sign-in page; the result comes when its login button is tapped.
     */
    public void getLoginToken(Context context, int timeout) {
        // The timeout is ignored here; the SDK uses it to bound the wait for a token.
        Intent intent = new Intent(context, LoginAuthActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The stand-in page shows no loading state.
     */
    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
        if (page != null) {
            page.finish();
            page = null;
        }
    }
}
