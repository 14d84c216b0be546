/*
 * Coordinates the one-tap login flow from a lazily created single instance plus static context
 * state. init must run first. It records the auth key, the source app name and the Activity used
 * as context, and it starts a rotation-setting observer once. It also registers lifecycle
 * callbacks that capture the SDK's auth activity and collect activities whose names contain exit.
 * startOnceLogin then configures the auth page and asks for a token, and checkListener receives
 * the result. assignToken posts a successful token to the server and reports the outcome to Unity
 * as an OnceLoginSuccess message.
 */
package com.dorroria.login;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.ContentObserver;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.dorroria.login.exit.LogoutShipsActivity;
import com.dorroria.login.http.HttpsUtils;
import com.google.gson.Gson;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

public class LoginManage {

    public static String TAG = "**login**";
    private static LoginManage instance;
    private String authorization;
    private String channel;
    private String num;
    private String formApp;


    private PhoneNumberAuthHelper phoneNumberAuthHelper;

    private LoginManage() {}

    /**
     * The constructor is private, so every instance comes from here. notchScreenManager is
     * therefore set before init's lifecycle callbacks use it.
     */
    public static LoginManage getInstance() {

        if (instance == null) {
            instance = new LoginManage();
            notchScreenManager = NotchScreenManager.getInstance();
        }
        return instance;
    }

    /**
     * 设置横竖屏
     */
    private static RotationObserver mRotationObserver;
    /**
     * Static, so one Activity context serves the instance and the static rotation helpers. init
     * sets it, and startOnceLogin, configAuthPage, initBrose and logOff read it.
     */
    private static Activity mContext;

    private static class RotationObserver extends ContentObserver {

        /**
         * Evaluated when the observer is constructed, so mContext must already be set. init
         * assigns it before creating the observer.
         */
        ContentResolver mResolver = mContext.getContentResolver();

        public RotationObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // Each change to the watched setting re-reads it and pushes the new boolean to
            // UnityLoginAndroid.
            int status = getRotationStatus();
            UnityLoginAndroid.rotationStatus(status == 1);
        }

        public void startObserver() {
            // Watches only the exact ACCELEROMETER_ROTATION URI, since notifyForDescendants is
            // false. Callbacks are delivered through the Handler given to the constructor.
            mResolver.registerContentObserver(
                    Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION),
                    false, this);
        }

        public void stopObserver() {
            mResolver.unregisterContentObserver(this);
        }
    }

    /**
     * Falls back to 0, which callers treat as rotation off, when the setting is missing.
     */
    private static int getRotationStatus() {
        //获取系统设置的屏幕旋转开关状态，如需开启系统定向的时候走这个逻辑。
        int autoRotateOn = 0;
        try {
            autoRotateOn = Settings.System.getInt(mContext.getContentResolver(),
                    Settings.System.ACCELEROMETER_ROTATION);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return autoRotateOn;
    }

    private String aliAuthInfo;

    public void init(Activity mContext, String aliAuthInfo, String formApp) {

        this.aliAuthInfo = aliAuthInfo;
        this.formApp = formApp;
        this.channel = formApp;
        LoginManage.mContext = mContext;
        // The observer is static and created once per process, so later init calls only refresh
        // mContext and the stored strings. The initial state is sent right after registration
        // because onChange reports only later changes.
        if (mRotationObserver == null) {

            mRotationObserver = new RotationObserver(new Handler());
            mRotationObserver.startObserver();

            //Settings.System.ACCELEROMETER_ROTATION 为1表示启用了屏幕旋转，0或者其他是没开
            UnityLoginAndroid.rotationStatus(getRotationStatus() == 1);
        }

        Log.d(TAG, "init");
        // A new callback set is registered on every init call, so after n calls each created
        // activity passes through n sets.
        mContext.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                Log.d(TAG, "onActivityCreated: " + activity.getCallingActivity());
                Log.d(TAG, "onActivityCreated: " + activity.getPackageName());
                Log.d(TAG, "onActivityCreated: " + activity.getCallingPackage());
                Log.d(TAG, "onActivityCreated: " + activity.getLocalClassName());
                // All checks are substring matches on the local class name. The captured activity
                // is later finished by the close button and on token failure.
                if (activity.getLocalClassName().contains("LoginAuthActivity")) {

                    notchScreenManager.setDisplayInNotch(activity);

                    LoginActivity = activity;
                }

                if (activity.getLocalClassName().contains("AuthWebVeiwActivity")) {
                    notchScreenManager.setDisplayInNotch(activity);
                }
                if (activity.getLocalClassName().contains("WebActivity")) {

                }

                // An activity whose name contains exit anywhere is appended here, and this class
                // never removes entries.
                if (activity.getLocalClassName().contains("exit")) {
                    activitys.add(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                Log.d(TAG, "onActivityStarted: ");
            }

            @Override
            public void onActivityResumed(Activity activity) {
                Log.d(TAG, "onActivityResumed: ");
            }

            @Override
            public void onActivityPaused(Activity activity) {
                Log.d(TAG, "onActivityPaused: ");
            }

            @Override
            public void onActivityStopped(Activity activity) {
                Log.d(TAG, "onActivityStopped: ");
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                Log.d(TAG, "onActivitySaveInstanceState: ");
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                Log.d(TAG, "onActivityDestroyed: ");
            }
        });

    }

    public void initBrose(String url) {
        // Hands url to whatever app handles ACTION_VIEW for it, started from the context stored by
        // init.
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    //启动一键登录
    public void startOnceLogin(String... addrs) {
        Log.d(TAG, "startOnceLogin: " + addrs);
        Log.d(TAG, "startOnceLogin");
        // Needs init first, because mContext and aliAuthInfo come from it. The helper is fetched
        // again with checkListener on every call.
        phoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(mContext, checkListener);
        phoneNumberAuthHelper.setAuthSDKInfo(aliAuthInfo);
        phoneNumberAuthHelper.checkEnvAvailable(PhoneNumberAuthHelper.SERVICE_TYPE_LOGIN);
        // addrs must carry six strings, read in pairs as name and link for the three privacy
        // entries. With fewer, an ArrayIndexOutOfBoundsException is thrown while the page is
        // built.
        configAuthPage(R.layout.activity_smsverify_empty, addrs);
        phoneNumberAuthHelper.getLoginToken(mContext, 5000);
    }

    void configAuthPage(int layoutId, String... addrs) {
        int textColor = mContext.getResources().getColor(R.color.c43758D);

        //一键登录界面
        final int screenHeightDp = AppUtils.px2dp(mContext, AppUtils.getPhoneHeightPixels(mContext));//页面整体高度
        // For a 400 dp screen, (400 - 50) / 10 = 35, so the switch offset below is 140 and the
        // button side margin is (400 - 339) / 2 = 30.
        final int live_margin_top = (screenHeightDp - 50) / 10; //LOGIN_ICON_SIZE=50
        phoneNumberAuthHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
                .setLayout(layoutId, new AbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {
                        //自定义布局的返回按钮，点击退出登录
                        findViewById(R.id.close_page).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Removes the registered configs first, then finishes the captured
                                // auth activity if one was seen. Exceptions from that are only
                                // printed.
                                LoginManage.this.finish();
                                try
                                {
                                    if (LoginActivity!=null) {

                                        LoginActivity.finish();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                })
                .build());

        final int statusBarHeightDp = AppUtils.px2dp(mContext, AppUtils.getStatusHeight(mContext));
        phoneNumberAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                .setAppPrivacyOne(addrs[0], addrs[1])
                .setAppPrivacyTwo(addrs[2], addrs[3])
                .setAppPrivacyThree(addrs[4], addrs[5])

                .setAppPrivacyColor(textColor, textColor)
                .setSloganHidden(true)
                .setNavHidden(true)

                .setLogoImgDrawable(mContext.getResources().getDrawable(R.drawable.logo))
                .setLogoHeight(54)
                .setLogoWidth(203)
                .setLogoOffsetY(1)
                .setLogoScaleType(ImageView.ScaleType.CENTER_CROP)
                .setSwitchAccHidden(true)

                //状态栏沉浸
                .setStatusBarColor(Color.TRANSPARENT)
                .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)

                //登录按钮
                .setLogBtnWidth(AppUtils.dp2px(mContext, 160.0F))
                .setLogBtnHeight(AppUtils.dp2px(mContext, 18.0F))
                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextColor(mContext.getResources().getColor(R.color.black))
                .setLogBtnBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.btn_e0bd7c))

                .setNumFieldOffsetY(80)
                .setLogBtnOffsetY(132)
                .setSwitchOffsetY(live_margin_top * 4)
                .setLogBtnMarginLeftAndRight((screenHeightDp - 339) / 2)
                .setPrivacyMargin(115)
                .setAuthPageActIn("in_activity", "out_activity")
                .setAuthPageActOut("in_activity", "out_activity")
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_BEHIND)
                .create());
    }

    public String getAuthorization() {
        // Returns an empty string instead of null, and getChannel and getNum follow the same rule.
        if (authorization == null) {
            return "";
        }
        return authorization;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    public String getChannel() {
        if (channel == null) {
            return "";
        }
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getNum() {
        if (num == null) {
            return "";
        }
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    //退出登录接口
    public void logOff(String authorization, String channel, boolean isTvVersion) {
        // The passed authorization and channel are stored on this instance, where getAuthorization
        // and getChannel return them, before LogoutShipsActivity starts with isTvVersion as an
        // extra.
        HttpsUtils.getInstance().refresh();
        this.authorization = authorization;
        this.channel = channel;
        Intent intent = new Intent(mContext, LogoutShipsActivity.class);
        intent.putExtra("isTvVersion", isTvVersion);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }


    /**
     * Shared by every startOnceLogin call, since it is a final instance field.
     */
    private final TokenResultListener checkListener = new TokenResultListener() {
        @Override
        public void onTokenSuccess(String s) {
            Log.d(TAG, "onTokenSuccess11111");
            TokenRet tokenRet = TokenRet.fromJson(s);
            // Only code 600000 proceeds: the configs are removed and the token goes to the server,
            // and Unity hears back only through assignToken. Other codes arriving here send
            // nothing.
            if ("600000".equals(tokenRet.getCode())) {
                phoneNumberAuthHelper.hideLoginLoading();

                phoneNumberAuthHelper.quitLoginPage();
                phoneNumberAuthHelper.setAuthListener(null);
                Log.d(TAG, "onTokenSuccess");

                finish();
                assignToken(tokenRet.getToken());
            }
        }

        @Override
        public void onTokenFailed(String s) {
            phoneNumberAuthHelper.hideLoginLoading();
            //发送消息给Unity指定的UI页面
            ResultBean resultBean = new ResultBean();
            TokenRet.fromJson(s);
            resultBean.setStatus(-1);
            Log.d(TAG, "onTokenFailed: " + s);
            String s1 = new Gson().toJson(resultBean);
            Log.d(TAG, "onTokenFailed: " + s1);
            UnityLoginAndroid.sendUnityMessage("OnceLoginSuccess", s1);


            // Tears down in the same order as the close button: configs first, then the captured
            // auth activity.
            finish();
            try {
                if (LoginActivity != null) {
                    LoginActivity.finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    private Activity LoginActivity;
    private List<Activity> activitys = new ArrayList<Activity>();

    static NotchScreenManager notchScreenManager;

    public void assignToken(String token) {
        // The body sends the SDK token plus formApp as from. formApp comes from init or setFormApp
        // and is null if neither ran.
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("from", formApp);

        Log.e(TAG, "assignToken: from=" + formApp);
        HttpsUtils.getInstance().getPatchApi().postToken("games/onekey", params).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A null body becomes an empty string, which then fails the status check
                    // below.
                    String string = response.body() == null ? "" : new String(response.body().bytes());
                    Log.e(TAG, "assignToken: response received");
                    // This is a substring match on the raw body, not a JSON parse.
                    // {"status":1,"data":{...}} is forwarded unchanged, while {"status":0} is
                    // replaced by {"status":-1}.
                    if (!string.contains("\"status\":1")) {
                        ResultBean resultBean = new ResultBean();
                        resultBean.setStatus(-1);
                        string = new Gson().toJson(resultBean);
                    }
                    //发送消息给Unity指定的UI页面
                    try {
                        Log.d(TAG, "onTokenSuccess");
                        UnityLoginAndroid.sendUnityMessage("OnceLoginSuccess", string);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } catch (IOException e) {
                    // If reading the body throws, nothing reaches Unity and finish() is not
                    // called.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                try {
                    // On a network failure Unity gets {"status":-1}, and unlike onResponse,
                    // finish() is not called here.
                    String s = String.valueOf(t.getMessage());
                    Log.e(TAG, "onResponse: " + s);
                    ResultBean resultBean = new ResultBean();
                    resultBean.setStatus(-1);
                    try {
                        String s1 = new Gson().toJson(resultBean);
                        //发送消息给Unity指定的UI页面
                        Log.d(TAG, "onTokenSuccess: " + s1);
                        UnityLoginAndroid.sendUnityMessage("OnceLoginSuccess", s1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void finish() {
        // Needs phoneNumberAuthHelper, which only startOnceLogin assigns in this class.
        phoneNumberAuthHelper.removeAuthRegisterXmlConfig();
        phoneNumberAuthHelper.removeAuthRegisterViewConfig();
    }

    public List<Activity> getActivitys() {
        return activitys;
    }

    public void setActivitys(List<Activity> activitys) {
        // Replaces the list the lifecycle callback appends to, because the callback reads the
        // field on each activity creation.
        this.activitys = activitys;
    }

    public String getFormApp() {
        // Sent to the server as from in assignToken.
        return formApp;
    }

    public void setFormApp(String formApp) {
        this.formApp = formApp;
    }
}
