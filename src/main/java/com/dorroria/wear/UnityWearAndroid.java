/*
 * Bridges a Unity game and a wearable sport service. Unity calls the static methods, which forward
 * requests through one shared SportApi, and results come back as UnitySendMessage calls, carrying
 * JSON or plain strings, to the object named by gameName. init must run first: it takes the
 * current Activity from UnityPlayer by reflection, stores gameName, fromCode and the log switch,
 * creates the Gson instance and builds the SportApi. Each public entry point that uses the SDK
 * checks sportApi and only logs when it is null. The service-connection registration and
 * addMiWearableListener attach long-lived listeners whose events become messages to Unity, while
 * the Get methods each answer one query through a success listener or a callback stub.
 */
package com.dorroria.wear;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.unity3d.player.UnityPlayer;
import com.xiaomi.fitness.sport_xms.data.PhoneData;
import com.xiaomi.fitness.sport_xms.data.ShakeMode;
import com.xiaomi.fitness.sport_xms.data.SportXmsFinishData;
import com.xiaomi.fitness.sport_xms.data.SportXmsRequestData;
import com.xiaomi.fitness.sport_xms.data.UserInfo;
import com.xiaomi.fitness.sport_xms.data.WearSensorData;
import com.xiaomi.fitness.sport_xms.listener.IRemoteAidongMemberListener;
import com.xiaomi.fitness.sport_xms.listener.IRemoteDeviceConnectedListener;
import com.xiaomi.fitness.sport_xms.listener.IRemoteDeviceModeListener;
import com.xiaomi.fitness.sport_xms.listener.IRemoteIsDeviceSportingListener;
import com.xiaomi.fitness.sport_xms.listener.IRemoteSportXmsDataChangedListener;
import com.xiaomi.fitness.sport_xms.listener.IRemoteSportXmsSensorDataChangedListener;
import com.xiaomi.fitness.sport_xms.listener.IRemoteSportXmsStateChangedListener;
import com.xiaomi.fitness.sport_xms.listener.IRemoteUserInfoListener;
import com.xiaomi.xms.wearable.SportApi;
import com.xiaomi.xms.wearable.service.OnServiceConnectionListener;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Holds only static state, so every method reads the same activity, gameName, fromCode and
 * sportApi, and calling init again overwrites them.
 */
@SuppressWarnings({"unused"})
public class UnityWearAndroid {
    private static final String TAG = "UnityWearAndroid";
    // Weak so this static field does not keep the Unity Activity alive; get() can return null once
    // that Activity is gone.
    private static WeakReference<Activity> activity;
    // Shared by all callbacks to turn maps, sensor data and user info into the JSON strings sent
    // to Unity.
    private static Gson gson;
    // Name of the Unity GameObject that receives every sendUnityMessage call; set by init.
    public static String gameName;
    // Source code passed with start, pause, resume, restart and finish requests; init replaces
    // this default with its argument.
    private static int fromCode = 0x032A;
    // Gates logOut; XiaomiEndGame also checks it so its long format string is built only when
    // logging is on.
    private static boolean isOutLog;
    // Null until initMiWearable gets a non-null Context; every entry point that uses it tests it
    // first and only logs when it is null.
    private static SportApi sportApi;

    // Can be called at any time to turn logOut output on or off; init also sets it from its own
    // argument.
    public static void enableLogOut(boolean isOutLog) {
        UnityWearAndroid.isOutLog = isOutLog;
    }

    /**
     * 初始化
     *
     * @param gameName 游戏名称
     * @param fromCode 来源
     */
    public static void init(String gameName, int fromCode, boolean isOutLog) {
        try {
            // Reads UnityPlayer's static currentActivity field by reflection; if the class or
            // field is absent or not accessible, a catch block prints the message and the rest of
            // the try block, including Gson creation and SportApi setup, is skipped.
            @SuppressLint("PrivateApi") Class<?> classType = Class.forName("com.unity3d.player.UnityPlayer");
            @SuppressLint("DiscouragedPrivateApi") Field field = classType.getDeclaredField("currentActivity");
            // The argument to Field.get is ignored for a static field, so passing the Class object
            // still returns the field's value.
            activity = new WeakReference<>((Activity) field.get(classType));

            UnityWearAndroid.gameName = gameName;
            UnityWearAndroid.fromCode = fromCode;
            enableLogOut(isOutLog);
            // gson is only created here. The callbacks that call gson.toJson need init to have reached
            // this line first.
            gson = new Gson();
            // If the Activity is null here, initMiWearable leaves sportApi unset and later calls
            // report not init.
            initMiWearable(activity.get());
        } catch (ClassNotFoundException e) {
            System.out.println(e.getMessage());
        } catch (IllegalAccessException e) {
            System.out.println(e.getMessage());
        } catch (NoSuchFieldException e) {
            System.out.println(e.getMessage());
        }

        logOut("初始化成功");
    }

    // Public, so Java callers can build the SportApi from their own Context without the reflection
    // in init; a null Context leaves any earlier sportApi unchanged.
    public static void initMiWearable(Context context) {
        logOut("---------initMiWearable start");
        if (context != null) {
            sportApi = new SportApi(context);
        } else {
            logOut("---------initMiWearable context is null!");
        }

        logOut("---------initMiWearable ends");
    }

    public static void registerXiaomiService() {
        if (sportApi != null) {
            logOut("registerXiaomiService：注册小米服务");
            // Connect and disconnect events from this listener reach Unity as
            // XiaomiServiceCallback with the plain strings connected or disconnected.
            sportApi.registerServiceConnectionListener(onServiceConnectionListener);
        } else {
            logOut("registerXiaomiService: not init");
        }
    }

    public static void unregisterXiaomiService() {
        if (sportApi != null) {
            logOut("registerXiaomiService：注销小米服务");
            sportApi.unregisterServiceConnectionListener(onServiceConnectionListener);
        } else {
            logOut("unregisterXiaomiService: not init");
        }
    }

    // Registers the state, connection, sensor and phone-data listeners in that order; each returns
    // early with a log when sportApi is null, so call this after init.
    public static void addMiWearableListener() {
        setSportStateListener();
        setDeviceConnectListener();
        setSensorListener();
        setSportDataListener();
    }


    public static void startLocalApp(String pkgName) {
        logOut("launcher other app：" + pkgName);
        try {
            // Every Activity access goes through the weak reference; the launch intent is started
            // only when the package manager returns one, and any exception, including one from a
            // null Activity, is caught and logged.
            if (SystemHelper.appIsExist(activity.get(), pkgName)) {
                Intent intent = activity.get().getPackageManager().getLaunchIntentForPackage(pkgName);
                if (intent != null) {
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    // setFlags replaces whatever flags the launch intent carried with NEW_TASK and
                    // RESET_TASK_IF_NEEDED, so the app opens in its own task or brings that task
                    // forward; addFlags must come after it, or SINGLE_TOP would be overwritten.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    activity.get().startActivity(intent);
                }
            } else {
                logOut("startLocalApp: not find app");
            }

        } catch (Exception e) {
            logOut(e.getMessage());
        }
    }

    /// 手动触发中断动作
    public static void XiaomiPauseGame() {
        if (sportApi != null) {
            logOut("XiaomiPauseGame");
            // An empty string is the first argument here and in resume, start, finish and restart;
            // fromCode identifies the caller.
            sportApi.pauseSport("", fromCode);
        } else {
            logOut("XiaomiPauseGame: not init");
        }
    }

    /// 打开手环恢复游玩
    public static void XiaomiResumeGame() {
        if (sportApi != null) {
            logOut("XiaomiResumeGame");
            sportApi.resumeSport("", fromCode);
        } else {
            logOut("XiaomiResumeGame: not init");
        }
    }

    /// 开始手环游戏
    public static void XiaomiStartGame(long courseId) {
        if (sportApi != null) {
            long timeMillis = System.currentTimeMillis();
            // Whole seconds since the epoch, narrowed to int for SportXmsRequestData.
            int epochSecond = (int) TimeUnit.MILLISECONDS.toSeconds(timeMillis);
            long timeOffset = TimeZone.getDefault().getOffset(timeMillis);
            // The cast applies to the minute count, then integer division by 15 gives quarter
            // hours: UTC+8 is 28,800,000 ms, 480 minutes, 32; UTC+5:45 gives 345 / 15 = 23;
            // UTC-3:30 gives -210 / 15 = -14.
            int zoneOffset = (int) TimeUnit.MILLISECONDS.toMinutes(timeOffset) / 15;
            // courseId is narrowed to int here, while XiaomiEndGame passes it on as a long.
            SportXmsRequestData sportXmsRequestData = new SportXmsRequestData(epochSecond, zoneOffset, fromCode, 1, (int) courseId);
            sportApi.startSport("", sportXmsRequestData);
        } else {
            logOut("XiaomiStartGame: not init");
        }
    }

    /**
     * 游戏结束
     *
     * @param maxBoxingPower 最大出拳力量
     * @param maxCombNum     最大连击数
     * @param hitRate        命中率
     * @param totalBoxingNum 总拳数
     * @param perfect        完美数
     * @param good           良好数
     * @param miss           未命中数
     * @param courseId       课程ID
     */
    public static void XiaomiEndGame(float maxBoxingPower, int maxCombNum, float hitRate, int totalBoxingNum, int perfect, int good, int miss, long courseId) {
        if (sportApi != null) {
            if (isOutLog) logOut(String.format(Locale.getDefault(), "XiaomiEndGame  maxBoxingPower:%f maxCombNum:%d hitRate:%f totalBoxingNum:%d perfect:%d good:%d miss:%d courseId:%d", maxBoxingPower, maxCombNum, hitRate, totalBoxingNum, perfect, good, miss, courseId));
            // The values go to SportXmsFinishData unchanged, with fromCode first. This method
            // sends nothing to Unity itself; Unity hears of the finish only if the state listener
            // set by addMiWearableListener gets onSportFinished.
            SportXmsFinishData sportXmsFinishData = new SportXmsFinishData(fromCode, maxBoxingPower, maxCombNum, hitRate, totalBoxingNum, perfect, good, miss, courseId);
            sportApi.finishSport("", sportXmsFinishData);
        } else {
            logOut("XiaomiEndGame: not init");
        }
    }


    /// 手动触发异常完成
    public static void AbnormalFinish() {
        if (sportApi != null) {
            logOut("abnormalChangeSportStateToFinish");
            sportApi.abnormalChangeSportStateToFinish();
        } else {
            logOut("not init SportApi");
        }
    }

    /// 手动触发重新开始运动
    public static void XiaomiRestartGame() {
        if (sportApi != null) {
            logOut("restartSport");
            sportApi.restartSport("", fromCode);
        } else {
            logOut("not init SportApi");
        }

    }

    /**
     * 手环震动
     *
     * @param mode 震动类型，1~4
     */
    public static void XiaomiShake(int mode) {
        // Only the four ShakeMode levels are forwarded; any other value does nothing, with neither
        // a shake nor a log.
        if (sportApi != null) {
            if (mode == ShakeMode.SHAKE_LEVEL_1) {
                sportApi.shake(ShakeMode.SHAKE_LEVEL_1);
            }
            if (mode == ShakeMode.SHAKE_LEVEL_2) {
                sportApi.shake(ShakeMode.SHAKE_LEVEL_2);
            }
            if (mode == ShakeMode.SHAKE_LEVEL_3) {
                sportApi.shake(ShakeMode.SHAKE_LEVEL_3);
            }
            if (mode == ShakeMode.SHAKE_LEVEL_4) {
                sportApi.shake(ShakeMode.SHAKE_LEVEL_4);
            }
        } else {
            logOut("XiaomiShake: not init");
        }
    }

    public static void GetXiaomiDeviceInfo() {
        if (sportApi != null) {
            // The device info is flattened to a map with name, model and did keys before
            // serialising; a null result is only logged, and Unity gets no callback.
            sportApi.getDeviceInfo().addOnSuccessListener(deviceInfo -> {
                if (deviceInfo != null) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("name", deviceInfo.getName());
                    map.put("model", deviceInfo.getModel());
                    map.put("did", deviceInfo.getDid());
                    String json = gson.toJson(map);
                    logOut("GetXiaomiDeviceInfo: 获取手环信息：" + json);
                    sendUnityMessage("XiaomiDeviceInfoCallback", json);
                } else {
                    logOut("GetXiaomiDeviceInfo: 获取手环信息：is null");
                }
            });
        } else {
            logOut("GetXiaomiDeviceInfo: not init");
        }
    }

    public static void GetXiaomiAccountInfo() {
        if (sportApi != null) {
            // Account data is not fetched directly: this registers the user-info listener, and the
            // answer arrives through its onUserInfoCallback.
            setUserInfoListener();
        } else {
            logOut("GetXiaomiAccountInfo: not init");
        }
    }

    public static void GetXiaomiBattery() {
        if (sportApi != null) {
            // battery is handed straight to sendUnityMessage, which takes a String, so Unity gets
            // the value as is, with no JSON wrapping.
            sportApi.getDeviceBattery().addOnSuccessListener(battery -> {
                logOut("GetXiaomiBattery: 获取手环电量：" + battery);
                sendUnityMessage("XiaomiBatteryDataCallback", battery);
            });
        } else {
            logOut("GetXiaomiBattery: not init");
        }
    }

    public static void GetXiaomiDeviceState() {
        if (sportApi != null) {
            // A new map per call, captured by the lambda; Unity receives JSON such as
            // {"isConnected":true}.
            HashMap<String, Object> map = new HashMap<>();
            sportApi.isDeviceConnected().addOnSuccessListener(isConnected -> {
                map.put("isConnected", isConnected);
                sendUnityMessage("XiaomiDeviceStateCallback", gson.toJson(map));
            });
        } else {
            logOut("XiaomiDeviceConnectStatus: not init");
        }
    }

    public static void GetXiaomiHasOnSport() {
        if (sportApi != null) {
            // Booleans go out as the strings 1 or 0 rather than JSON, as in GetXiaomiSupportGame
            // and GetXiaomiDeviceHasOnSport.
            sportApi.hasOngoingSport().addOnSuccessListener(isSport -> {
                logOut("GetXiaomiHasOnSportCallback: 获取是否在运动中：" + isSport);
                sendUnityMessage("XiaomiHasOnSportCallback", isSport ? "1" : "0");
            });
        } else {
            logOut("GetXiaomiHasOnSport: not init");
        }
    }

    public static void GetOpenPaidFeatures() {
        if (sportApi != null) {
            sportApi.isOpenPaidFeatures().addOnSuccessListener(isOpen -> {
                HashMap<String, Object> map = new HashMap<>();
                map.put("isOpen", isOpen);
                sendUnityMessage("OpenPaidFeaturesCallback", gson.toJson(map));
            });
        } else {
            logOut("sportApi: not init");
        }
    }

    public static void GetXiaomiMemberExpireTime() {
        if (sportApi != null) {
            // Both outcomes go to XiaomiMemberExpireTimeCallback: the SDK timestamp on success, or
            // expireTime -1 on error, so Unity can tell them apart from that one field.
            sportApi.getDorroriaMemberExpireTimestamp(new IRemoteAidongMemberListener.Stub() {
                @Override
                public void onSuccess(long expireTime) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("msg", "获取成功");
                    map.put("expireTime", expireTime);
                    sendUnityMessage("XiaomiMemberExpireTimeCallback", gson.toJson(map));
                }

                @Override
                public void onError() {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("msg", "获取出错");
                    map.put("expireTime", -1);
                    sendUnityMessage("XiaomiMemberExpireTimeCallback", gson.toJson(map));
                }
            });
        } else {
            logOut("sportApi: not init");
        }
    }

    public static void GetCurDeviceMode() {
        if (sportApi != null) {
            sportApi.getCurDeviceMode(new IRemoteDeviceModeListener.Stub() {
                @Override
                public void onSuccess(int curDeviceMode) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("msg", "获取成功");
                    map.put("curDeviceMode", curDeviceMode);
                    sendUnityMessage("CurDeviceModeCallback", gson.toJson(map));
                }

                @Override
                public void onError(int errorCode) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("msg", "获取出错");
                    // On error the mode key carries -1, and the SDK's errorCode is not forwarded.
                    map.put("curDeviceMode", -1);
                    sendUnityMessage("CurDeviceModeCallback", gson.toJson(map));
                }
            });
        } else {
            logOut("sportApi: not init");
        }
    }

    public static void SwitchCurDeviceMode(int curDeviceMode) {
        if (sportApi != null) {
            sportApi.switchCurDeviceMode(curDeviceMode, new IRemoteDeviceModeListener.Stub() {
                @Override
                public void onSuccess(int curDeviceMode) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("msg", "设置成功");
                    map.put("curDeviceMode", curDeviceMode);
                    sendUnityMessage("SwitchCurDeviceModeCallback", gson.toJson(map));
                }

                @Override
                public void onError(int curDeviceMode) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("msg", "获取出错");
                    map.put("curDeviceMode", curDeviceMode);
                    sendUnityMessage("SwitchCurDeviceModeCallback", gson.toJson(map));
                }
            });
        } else {
            logOut("sportApi: not init");
        }
    }

    public static void GetXiaomiSupportGame() {
        if (sportApi != null) {
            sportApi.isSupportSomatosensoryGame().addOnSuccessListener(isSupportGame -> {
                logOut("GetXiaomiSupportGame: 获取设备是否支持游戏：" + isSupportGame);
                sendUnityMessage("XiaomiSupportGameCallback", isSupportGame ? "1" : "0");
            });
        } else {
            logOut("GetXiaomiSupportGame: not init");
        }
    }

    public static void GetXiaomiDeviceHasOnSport() {
        if (sportApi != null) {
            // Answered through a callback stub rather than a task; the result reaches Unity as 1
            // or 0 on XiaomiDeviceHasOnSportCallback, a separate method from GetXiaomiHasOnSport's
            // XiaomiHasOnSportCallback.
            sportApi.isDeviceSporting(new IRemoteIsDeviceSportingListener.Stub() {
                @Override
                public void deviceSportStateCallback(boolean isDeviceSporting) {
                    logOut("GetXiaomiDeviceHasOnSport: 获取硬件是否在运动中：" + isDeviceSporting);
                    sendUnityMessage("XiaomiDeviceHasOnSportCallback", isDeviceSporting ? "1" : "0");
                }
            });
        } else {
            logOut("GetXiaomiDeviceHasOnSport: not init");
        }
    }

    public static void GotoPaymentPage() {
        if (sportApi != null) {
            // Nothing is reported back to Unity from this call.
            sportApi.goToDorroriaCoursePaymentPage();
        } else {
            logOut("sportApi: not init");
        }
    }


    // A null payload is dropped without any message, so a caller that passes null sends nothing to
    // Unity.
    public static void sendUnityMessage(String functionName, String jsonValue) {
        if (jsonValue != null) {
            UnityPlayer.UnitySendMessage(gameName, functionName, jsonValue);
        }
    }

    private static void setDeviceConnectListener() {
        if (sportApi == null) {
            logOut("not init SportApi");
            return;
        }
        // All four connection events go to the one XiaomiDeviceConnectStateCallback method, told
        // apart only by the type value start, success, failure or disconnect; the SDK's string and
        // int arguments are not forwarded.
        sportApi.setDeviceConnectedListener(new IRemoteDeviceConnectedListener.Stub() {
            @Override
            public void onDisconnect(String s) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("type", "disconnect");
                String json = gson.toJson(map);

                sendUnityMessage("XiaomiDeviceConnectStateCallback", json);
                logOut("设备断开，unity接收方法：XiaomiDeviceConnectStateCallback---" + json);
            }

            @Override
            public void onConnectSuccess(String s) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("type", "success");
                String json = gson.toJson(map);

                sendUnityMessage("XiaomiDeviceConnectStateCallback", json);
                logOut("设备连接成功，unity接收方法：XiaomiDeviceConnectStateCallback---" + json);
            }

            @Override
            public void onConnectStart(String s) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("type", "start");
                String json = gson.toJson(map);

                sendUnityMessage("XiaomiDeviceConnectStateCallback", json);
                logOut("设备开始连接，unity接收方法：XiaomiDeviceConnectStateCallback---" + json);
            }

            @Override
            public void onConnectFailure(String s, int i, int i1) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("type", "failure");
                String json = gson.toJson(map);

                sendUnityMessage("XiaomiDeviceConnectStateCallback", json);
                logOut("设备连接失败，unity接收方法：XiaomiDeviceConnectStateCallback---" + json);
            }
        });
    }

    private static void setSportStateListener() {
        if (sportApi == null) {
            logOut("not init SportApi");
            return;
        }
        sportApi.setSportStateChangedListener(new IRemoteSportXmsStateChangedListener.Stub() {
            @Override
            public void onSportStarted(int i, int i1, int i2, int i3) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("status", "start");
                String json = gson.toJson(map);

                sendUnityMessage("XiaomiStartGameCallback", json);
                logOut("运动开始，unity接收方法：XiaomiStartGameCallback");
            }

            @Override
            public void onSportRestarted(int i) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("status", "restart");
                String json = gson.toJson(map);

                sendUnityMessage("XiaomiRestartGameCallback", json);
                logOut("运动重新开始，unity接收方法：XiaomiRestartGameCallback");
            }

            @Override
            public void onSportPaused(int i) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("status", "paused");
                String json = gson.toJson(map);

                sendUnityMessage("XiaomiPausedGameCallback", json);
                logOut("运动暂停，unity接收方法：XiaomiPausedGameCallback");
            }

            @Override
            public void onSportFinished(int i, boolean b) {
                HashMap<String, Object> map = new HashMap<>();
                // The map stays empty, so Unity receives {}, and the int and boolean arguments are
                // not passed on.
                String json = gson.toJson(map);

                sendUnityMessage("XiaomiEndGameCallback", json);
                logOut("运动结束，unity接收方法：XiaomiEndGameCallback");
            }
        });
    }

    private static void setSensorListener() {
        if (sportApi == null) {
            logOut("not init SportApi");
            return;
        }
        sportApi.setSportXmsSensorDataChangedListener(new IRemoteSportXmsSensorDataChangedListener.Stub() {
            @Override
            public void onSportXmsSensorDataChanged(WearSensorData wearSensorData) {
                if (wearSensorData != null) {
                    // The whole sensor object is passed to gson.toJson. Whatever fields WearSensorData
                    // holds decide what Unity receives.
                    String json = gson.toJson(wearSensorData);

                    sendUnityMessage("XiaomiAxisDataCallback", json);
                    logOut("六轴数据，unity接收方法：XiaomiAxisDataCallback，本次接收数据：" + json);
                } else {
                    logOut("六轴数据：wearSensorData is null");
                }
            }
        });
    }

    private static void setSportDataListener() {
        if (sportApi == null) {
            logOut("not init SportApi");
            return;
        }
        sportApi.setSportXmsDataChangedListener(new IRemoteSportXmsDataChangedListener.Stub() {
            @Override
            public void onPhoneDataChanged(PhoneData phoneData) {
                HashMap<String, Object> map = new HashMap<>();
                // A null phoneData still produces a message: the empty map serialises to {}, so
                // Unity must allow for missing dur, kcal and heart keys. kcal and heart are filled
                // from getCal and getHr.
                if (phoneData != null) {
                    map.put("dur", phoneData.getDur());
                    map.put("kcal", phoneData.getCal());
                    map.put("heart", phoneData.getHr());
                } else {
                    logOut("phoneData is null");
                }

                String json = gson.toJson(map);

                sendUnityMessage("XiaomiHealthDataCallback", json);
                logOut("卡路里和心率，1s一次，unity接收方法：XiaomiHealthDataCallback---" + json);
            }
        });
    }

    public static void setUserInfoListener() {
        if (sportApi != null) {
            sportApi.setXiaomiUserInfoListener(new IRemoteUserInfoListener.Stub() {
                @Override
                public void onUserInfoCallback(UserInfo userInfo) {
                    String json = null;
                    if (userInfo != null) {
                        json = gson.toJson(userInfo);
                    } else {
                        logOut("userInfo is null");
                    }
                    if (json != null) {
                        sendUnityMessage("XiaomiAccountInfoCallback", json);
                    } else {
                        // sendUnityMessage drops a null payload, so this branch sends nothing, and
                        // Unity gets no account callback when userInfo is null.
                        sendUnityMessage("XiaomiAccountInfoCallback", null);
                    }

                    // Only the icon is logged here, not the full JSON.
                    logOut("用户信息，unity接收方法：XiaomiAccountInfoCallback---" + (userInfo != null ? userInfo.getIcon() : null));
                }
            });
        } else {
            logOut("sportApi: not init");
        }
    }


    // One static final instance, so registerXiaomiService and unregisterXiaomiService pass the
    // identical object to the SDK.
    private static final OnServiceConnectionListener onServiceConnectionListener = new OnServiceConnectionListener() {
        @Override
        public void onServiceConnected() {
            logOut("XiaomiServiceCallback: 小米服务监听已连接");
            sendUnityMessage("XiaomiServiceCallback", "connected");
        }

        @Override
        public void onServiceDisconnected() {
            logOut("XiaomiServiceCallback: 小米服务监听已断开");
            sendUnityMessage("XiaomiServiceCallback", "disconnected");
        }
    };

    private static void logOut(String msg) {
        // Writes to Log.i under TAG only when enabled; each caller still builds its message string
        // either way.
        if (isOutLog) Log.i(TAG, msg);
    }
}
