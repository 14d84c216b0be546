/*
 * Runs a one-tap phone-number login screen on top of the gateway auth SDK. onCreate reads the
 * AuthInfo and privacyUrl extras and passes them to initPhoneNumberActh. That method gets the
 * helper bound to checkListener, applies the page layout through configAuthPage and requests a
 * token with a 5000 ms timeout. The one_click_login button builds a similar layout and requests
 * again. checkListener forwards the SDK's JSON string to Unity under the message name
 * OnceLoginSuccess on both success and failure, and it closes this activity only on success.
 */
package com.dorroria.login;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;

public class LoginActivity extends Activity {
    private static final String TAG = "LoginActivity";

    private PhoneNumberAuthHelper phoneNumberAuthHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        Log.d(TAG, "onCreate: ");
        Intent intent = getIntent();
        // privacyUrl becomes the single element of initPhoneNumberActh's varargs, so it reaches
        // configAuthPage as addrs[0], the link of the first privacy entry.
        String authInfo = intent.getStringExtra("AuthInfo");
        String url = intent.getStringExtra("privacyUrl");
        initPhoneNumberActh(authInfo, url);

        // Sizes are in dp and use integer division. For a 400 dp screen height, live_margin_top =
        // (400 - 50) / 10 = 35, DASH_WIDTH = (int) (35 * 1.2) = 42 and DASH_LEFT_MARGIN = (400 -
        // 339) / 2 = 30. Heights under 339 dp give a negative margin.
        final int screenHeightDp = AppUtils.px2dp(this, AppUtils.getPhoneHeightPixels(this));
        int LOGIN_ICON_SIZE=50;
        final int live_margin_top = (screenHeightDp-LOGIN_ICON_SIZE) / 10;
        final int DASH_WIDTH = (int) (live_margin_top * 1.2);
        final int DASH_LEFT_MARGIN = (screenHeightDp - 339) / 2;

        // Relies on initPhoneNumberActh having assigned phoneNumberAuthHelper, and clears the
        // helper's XML and view registrations before any button press.
        phoneNumberAuthHelper.removeAuthRegisterXmlConfig();
        phoneNumberAuthHelper.removeAuthRegisterViewConfig();

        findViewById(R.id.one_click_login).setOnClickListener(view -> {
            phoneNumberAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                    .setAppPrivacyOne("《自定义隐私协议》",  "https://www.baidu.com")
                    .setAppPrivacyColor(Color.GRAY, Color.RED)
                    .setSloganHidden(true)
                    .setNavHidden(true)
                    .setStatusBarHidden(true)
                    .setLogoOffsetY(live_margin_top)
                    .setLogoImgPath("phone")
                    .setLogoWidth(LOGIN_ICON_SIZE)
                    .setLogoHeight(LOGIN_ICON_SIZE)
                    .setNumFieldOffsetY(live_margin_top * 3)
                    .setLogBtnOffsetY(live_margin_top)
                    .setLogBtnHeight(DASH_WIDTH)
                    .setSwitchOffsetY(live_margin_top * 4)
                    .setLogBtnMarginLeftAndRight(DASH_LEFT_MARGIN)
                    .setPrivacyMargin(115)
                    .setLogBtnWidth(339)
                    .setAuthPageActIn("in_activity", "out_activity")
                    .setAuthPageActOut("in_activity", "out_activity")
                    .setVendorPrivacyPrefix("《")
                    .setVendorPrivacySuffix("》")
                    .setLogoImgDrawable(getResources().getDrawable(R.drawable.ic_launcher))
                    .setLogoWidth(210)
                    .setLogoHeight(30)
                    .setLogBtnBackgroundPath("login_btn_bg")
                    .setLogBtnBackgroundPath("bg_red_solid_2")
                    .setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
                    .create());
            // Requests a new token with the layout just set. Its first privacy entry uses a fixed
            // link instead of the privacyUrl extra used at start-up.
            phoneNumberAuthHelper.getLoginToken(LoginActivity.this, 5000);
        });

    }

    /**
     * addrs must hold at least one element. addrs[0] becomes the first privacy entry's link.
     */
    void configAuthPage(String ...addrs) {
        // Same dp arithmetic as onCreate. A 400 dp height gives a logo offset of 35, a number
        // field offset of 105 and a switch offset of 140.
        final int screenHeightDp = AppUtils.px2dp(this, AppUtils.getPhoneHeightPixels(this));
        int LOGIN_ICON_SIZE=50;
        final int live_margin_top = (screenHeightDp-LOGIN_ICON_SIZE) / 10;

        final int DASH_WIDTH = (int) (live_margin_top * 1.2);
        final int DASH_LEFT_MARGIN = (screenHeightDp - 339) / 2;

        phoneNumberAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                .setAppPrivacyOne("《自定义隐私协议》",  addrs[0])
                .setAppPrivacyColor(Color.GRAY, Color.RED)
                .setSloganHidden(true)
                .setNavHidden(true)
                .setStatusBarHidden(true)
                .setLogoOffsetY(live_margin_top)
                .setLogoImgPath("phone")
                .setLogoWidth(LOGIN_ICON_SIZE)
                .setLogoHeight(LOGIN_ICON_SIZE)
                .setNumFieldOffsetY(live_margin_top * 3)
                .setLogBtnOffsetY(live_margin_top)
                .setLogBtnHeight(DASH_WIDTH)
                .setSwitchOffsetY(live_margin_top * 4)
                .setLogBtnMarginLeftAndRight(DASH_LEFT_MARGIN)
                .setPrivacyMargin(115)
                .setLogBtnWidth(339)
                .setAuthPageActIn("in_activity", "out_activity")
                .setAuthPageActOut("in_activity", "out_activity")
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setLogoImgDrawable(getResources().getDrawable(R.drawable.ic_launcher))
                .setLogoWidth(210)
                .setLogoHeight(30)
                .setLogBtnBackgroundPath("login_btn_bg")
                .setLogBtnBackgroundPath("bg_red_solid_2")
                .setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
                .create());
    }

    private void initPhoneNumberActh(String authInfo,String... addrs) {
        // Returns early only when authInfo is null or empty and addrs is null. A call with one
        // string argument always builds a one-element array, even when that string is null.
        if (TextUtils.isEmpty(authInfo)&&addrs==null) {
            return;
        }
        // checkListener is a field initializer, so it is already set when onCreate runs and
        // reaches the SDK as a non-null listener.
        phoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(this, checkListener);

        phoneNumberAuthHelper.setAuthSDKInfo(authInfo);
        phoneNumberAuthHelper.checkEnvAvailable(PhoneNumberAuthHelper.SERVICE_TYPE_LOGIN);
        configAuthPage(addrs);
        // Runs after the SDK info, the environment check and the page config, so all three are in
        // place for the request.
        phoneNumberAuthHelper.getLoginToken(this, 5000);
    }

    private final TokenResultListener checkListener = new TokenResultListener() {
        @Override
        public void onTokenSuccess(String s) {
            Log.d(TAG, "onTokenSuccess11111");
            TokenRet tokenRet = TokenRet.fromJson(s);
            // Only result code 600000 closes the page, detaches the listener and finishes this
            // activity. Other codes delivered here are logged and nothing else happens.
            if ("600000".equals(tokenRet.getCode())) {
                phoneNumberAuthHelper.hideLoginLoading();
                phoneNumberAuthHelper.quitLoginPage();
                phoneNumberAuthHelper.setAuthListener(null);
                // Unity receives the SDK's raw JSON string here, not a ResultBean, and the
                // activity finishes after the message is sent.
                UnityLoginAndroid.sendUnityMessage("OnceLoginSuccess", s);
                finish();
            }
        }

        @Override
        public void onTokenFailed(String s) {
            phoneNumberAuthHelper.hideLoginLoading();
            // Failures use the same Unity message name as success and carry the SDK's failure
            // string unchanged, and the activity stays open.
            UnityLoginAndroid.sendUnityMessage("OnceLoginSuccess", s);
            Log.d(TAG, "onTokenFailed: "+s);
        }
    };

    @Override
    protected void onDestroy() {
        // The helper is shared, so its listener must not keep this activity once it is gone.
        if (phoneNumberAuthHelper != null) {
            phoneNumberAuthHelper.setAuthListener(null);
        }
        super.onDestroy();
    }

}
