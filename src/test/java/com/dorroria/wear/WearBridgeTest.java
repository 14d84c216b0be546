/*
 * Drives UnityWearAndroid the way the game does and checks both sides of each call. On the Unity
 * side it reads the payload each callback receives, as recorded in UnityPlayer.messages. On the
 * band side it reads what SportServiceStandIn records. Each test first lets WearHost.setUp reset
 * the singletons and register fresh binders, then builds the session with init, listen and start
 * in that order, since calls made before init reach neither side. Results arrive asynchronously,
 * so they are polled with await, which idles the main looper between checks. The later tests call
 * SportApi, ApiClient, RemoteCalls and SystemHelper directly.
 */
package com.dorroria.wear;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;

import app.sport.xms.bridge.ApiClient;
import app.sport.xms.bridge.QueryIntTask;
import app.sport.xms.bridge.SportXmsServiceConnection;
import app.wearable.task.RemoteCalls;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.unity3d.player.UnityPlayer;
import com.xiaomi.fitness.sport_xms.data.SportXmsRequestData;
import com.xiaomi.xms.wearable.SportApi;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowLog;
import sport.launch.SportServiceStandIn;

/** The wear bridge as Unity calls UnityWearAndroid, and the band SDK layer as library callers use it, against the band's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WearBridgeTest {
    /**
     * Band object created by the latest WearHost.setUp; tests read what it has recorded.
     */
    private SportServiceStandIn band;

    /**
     * Polls up to 1000 times, idling the main looper and sleeping 5 ms each round (about five
     * seconds in all), then asserts. A condition that is never met therefore fails the test
     * instead of hanging.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Each message is {game object, method, payload}. Returns the payload of the last message sent
     * to method, or null if there is none.
     */
    private static String last(String method) {
        String found = null;
        for (String[] m : UnityPlayer.messages) {
            if (m[1].equals(method)) found = m[2];
        }
        return found;
    }

    /** Waits for Unity's newest message to method. */
    private static String msg(String method) throws InterruptedException {
        // Returns as soon as any message for method exists. A test that expects a second message
        // must therefore clear the list or first wait for a message count.
        await(() -> last(method) != null);
        return last(method);
    }

    /**
     * Compares parsed JSON trees, so key order and spacing in the payload don't matter.
     */
    private static void assertJson(String expected, String method) throws InterruptedException {
        assertEquals(JsonParser.parseString(expected), JsonParser.parseString(msg(method)));
    }

    /** Unity's start: init, register the service callback, wait for "connected". */
    private void init() throws Exception {
        // Both binders are served from the package com.mi.health.
        WearHost.setUp("com.mi.health");
        band = WearHost.band;
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        // "GM" becomes the first field of every message. 0x032A (810) is the sport type later sent
        // to the band and put into the end-game result.
        UnityWearAndroid.init("GM", 0x032A, true);
        UnityWearAndroid.registerXiaomiService();
        assertEquals("connected", msg("XiaomiServiceCallback"));
    }

    /**
     * Also waits until the band holds listeners in slots 7, 8, 9 and 12, the slots filled after
     * addMiWearableListener.
     */
    private void listen() throws Exception {
        init();
        UnityWearAndroid.addMiWearableListener();
        await(() -> band.listeners[7] != null && band.listeners[8] != null && band.listeners[9] != null && band.listeners[12] != null);
    }

    /**
     * Starts course 7 and waits for the band to reach RUNNING; init must have run first.
     */
    private void start() throws Exception {
        UnityWearAndroid.XiaomiStartGame(7);
        await(() -> band.state == SportServiceStandIn.RUNNING);
    }

    @Test
    public void initBindsTheSportServiceAndLogsWhenAsked() throws Exception {
        // The log is cleared first so only this init's output is counted. After
        // enableLogOut(false), unregistering must log nothing under the UnityWearAndroid tag.
        ShadowLog.clear();
        init();
        assertNotNull(SportXmsServiceConnection.INSTANCE.service);
        assertFalse(ShadowLog.getLogsForTag("UnityWearAndroid").isEmpty());
        UnityWearAndroid.enableLogOut(false);
        ShadowLog.clear();
        UnityWearAndroid.unregisterXiaomiService();
        assertTrue(ShadowLog.getLogsForTag("UnityWearAndroid").isEmpty());
    }

    @Test
    public void serviceCallbackTellsConnectedAndDisconnectedUntilUnregistered() throws Exception {
        init();
        assertEquals("GM", UnityPlayer.messages.get(0)[0]);
        // The connection object is driven directly. One disconnect is reported, but after
        // unregistering a second one adds nothing, leaving just the two messages "connected" and
        // "disconnected".
        ServiceConnection system = SportXmsServiceConnection.INSTANCE.connection;
        system.onServiceDisconnected(null);
        assertEquals("disconnected", last("XiaomiServiceCallback"));
        UnityWearAndroid.unregisterXiaomiService();
        system.onServiceDisconnected(null);
        assertEquals(2, UnityPlayer.messages.size());
    }

    @Test
    public void listenersTellBandConnection() throws Exception {
        listen();
        band.setConnected(false);
        assertJson("{\"type\":\"disconnect\"}", "XiaomiDeviceConnectStateCallback");
        band.setConnected(true);
        assertJson("{\"type\":\"success\"}", "XiaomiDeviceConnectStateCallback");
    }

    @Test
    public void startReachesBandAndEachSecondBringsHealthAndAxisData() throws Exception {
        // GMT+05:45 is 345 minutes, which the request carries as 23 quarter-hours; course 7, sport
        // type 0x032A and state 1 are checked alongside it.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+05:45"));
        listen();
        start();
        assertJson("{\"status\":\"start\"}", "XiaomiStartGameCallback");
        SportXmsRequestData r = band.request;
        assertEquals(Arrays.asList(7, 0x032A, 23, 1), Arrays.asList(r.getCourseId(), r.getSportType(), r.getTimeZone(), r.getSportState()));
        // One simulated second yields health data with dur 1 and an axis payload of six fields.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, JsonParser.parseString(last("XiaomiHealthDataCallback")).getAsJsonObject().get("dur").getAsInt());
        assertEquals(6, JsonParser.parseString(last("XiaomiAxisDataCallback")).getAsJsonObject().size());
        // Puts back the system default zone for the tests that follow.
        TimeZone.setDefault(null);
    }

    @Test
    public void pauseResumeRestart() throws Exception {
        listen();
        start();
        // Cleared so that each wait below sees only messages sent after the pause.
        UnityPlayer.messages.clear();
        UnityWearAndroid.XiaomiPauseGame();
        assertJson("{\"status\":\"paused\"}", "XiaomiPausedGameCallback");
        // Two seconds of pause must bring no health data.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(last("XiaomiHealthDataCallback"));
        UnityWearAndroid.XiaomiResumeGame();
        assertJson("{\"status\":\"start\"}", "XiaomiStartGameCallback");
        // Restart leaves the band RUNNING.
        UnityWearAndroid.XiaomiRestartGame();
        assertJson("{\"status\":\"restart\"}", "XiaomiRestartGameCallback");
        assertEquals(SportServiceStandIn.RUNNING, band.state);
    }

    @Test
    public void endGameSendsTheResultsToTheBand() throws Exception {
        listen();
        start();
        // The arguments map in order to maxBoxingPower, maxCombNum, hitRate, totalBoxingNum,
        // perfect, good, miss and courseId. The sportType 810 is the 0x032A given to init, and
        // afterwards the band returns to NONE.
        UnityWearAndroid.XiaomiEndGame(12.5f, 8, 0.75f, 40, 20, 10, 5, 9L);
        assertEquals("{}", msg("XiaomiEndGameCallback"));
        assertEquals(JsonParser.parseString("{\"sportType\":810,\"maxBoxingPower\":12.5,\"maxCombNum\":8,\"hitRate\":0.75,"
                + "\"totalBoxingNum\":40,\"perfect\":20,\"good\":10,\"miss\":5,\"courseId\":9}"), new Gson().toJsonTree(band.finish));
        assertEquals(SportServiceStandIn.NONE, band.state);
    }

    @Test
    public void abnormalFinish() throws Exception {
        listen();
        start();
        // An abnormal finish answers Unity with the same empty object as a normal end and sets the
        // band's abnormal flag.
        UnityWearAndroid.AbnormalFinish();
        assertEquals("{}", msg("XiaomiEndGameCallback"));
        assertTrue(band.abnormal);
    }

    @Test
    public void shakeReachesBandOnlyForLevelsOneToFour() throws Exception {
        init();
        // Level 5 is dropped and level 3 passes, so the band's list holds only 3.
        UnityWearAndroid.XiaomiShake(5);
        UnityWearAndroid.XiaomiShake(3);
        await(() -> !band.shakes.isEmpty());
        assertEquals(Collections.singletonList(3), band.shakes);
    }

    @Test
    public void deviceInfo() throws Exception {
        init();
        // Device, account, battery and state replies carry the band's fixed values; the battery
        // reply arrives as plain text, not JSON.
        UnityWearAndroid.GetXiaomiDeviceInfo();
        assertJson("{\"name\":\"Band 1\",\"model\":\"band-1\",\"did\":\"B1-0001\"}", "XiaomiDeviceInfoCallback");
    }

    @Test
    public void accountInfo() throws Exception {
        init();
        UnityWearAndroid.GetXiaomiAccountInfo();
        assertJson("{\"nickName\":\"Player\",\"icon\":\"http://localhost/player.png\"}", "XiaomiAccountInfoCallback");
    }

    @Test
    public void battery() throws Exception {
        init();
        UnityWearAndroid.GetXiaomiBattery();
        assertEquals("85", msg("XiaomiBatteryDataCallback"));
    }

    @Test
    public void deviceState() throws Exception {
        init();
        UnityWearAndroid.GetXiaomiDeviceState();
        assertJson("{\"isConnected\":true}", "XiaomiDeviceStateCallback");
    }

    @Test
    public void hasOnSport() throws Exception {
        init();
        start();
        // A running sport makes both has-on-sport queries answer "1".
        UnityWearAndroid.GetXiaomiHasOnSport();
        assertEquals("1", msg("XiaomiHasOnSportCallback"));
    }

    @Test
    public void paidFeaturesClosed() throws Exception {
        init();
        UnityWearAndroid.GetOpenPaidFeatures();
        assertJson("{\"isOpen\":false}", "OpenPaidFeaturesCallback");
    }

    @Test
    public void memberExpireTimeOrNone() throws Exception {
        init();
        UnityWearAndroid.GetXiaomiMemberExpireTime();
        // With no expiry set, the reply carries the error text and -1.
        assertJson("{\"msg\":\"获取出错\",\"expireTime\":-1}", "XiaomiMemberExpireTimeCallback");
        band.memberExpireTime = 1767225600000L;
        UnityWearAndroid.GetXiaomiMemberExpireTime();
        // Waits for the third message (connected plus two replies), because msg would otherwise
        // return the first reply at once.
        await(() -> UnityPlayer.messages.size() == 3);
        assertJson("{\"msg\":\"获取成功\",\"expireTime\":1767225600000}", "XiaomiMemberExpireTimeCallback");
    }

    @Test
    public void deviceModeGetAndSwitchOrError() throws Exception {
        init();
        UnityWearAndroid.GetCurDeviceMode();
        assertJson("{\"msg\":\"获取成功\",\"curDeviceMode\":0}", "CurDeviceModeCallback");
        UnityWearAndroid.SwitchCurDeviceMode(2);
        assertJson("{\"msg\":\"设置成功\",\"curDeviceMode\":2}", "SwitchCurDeviceModeCallback");
        // Cleared so the check below sees the reply to mode 9, not the reply to mode 2. Mode 9
        // gets the error text, reports the kept mode 2 and leaves the band unchanged.
        UnityPlayer.messages.clear();
        UnityWearAndroid.SwitchCurDeviceMode(9);
        assertJson("{\"msg\":\"获取出错\",\"curDeviceMode\":2}", "SwitchCurDeviceModeCallback");
        assertEquals(2, band.mode);
    }

    @Test
    public void supportGame() throws Exception {
        init();
        UnityWearAndroid.GetXiaomiSupportGame();
        assertEquals("1", msg("XiaomiSupportGameCallback"));
    }

    @Test
    public void deviceHasOnSport() throws Exception {
        init();
        start();
        UnityWearAndroid.GetXiaomiDeviceHasOnSport();
        assertEquals("1", msg("XiaomiDeviceHasOnSportCallback"));
    }

    @Test
    public void paymentPageOpensOnTheBandSide() throws Exception {
        init();
        UnityWearAndroid.GotoPaymentPage();
        // The opening is counted by the band, not seen as an activity start.
        await(() -> band.paymentPageOpens == 1);
    }

    @Test
    public void startLocalAppLaunchesOnlyAnInstalledApp() throws Exception {
        init();
        Activity activity = UnityPlayer.currentActivity;
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        shadowOf(activity.getPackageManager()).installPackage(game);
        ResolveInfo main = new ResolveInfo();
        main.activityInfo = new ActivityInfo();
        main.activityInfo.packageName = "com.example.game";
        main.activityInfo.name = "com.example.game.Main";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.game"), main);
        // The absent package starts nothing: only the game's launcher activity is recorded, and no
        // second start follows it.
        UnityWearAndroid.startLocalApp("com.example.absent");
        UnityWearAndroid.startLocalApp("com.example.game");
        assertEquals("com.example.game.Main", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Keeps the task that moveTaskToFront is given. */
    @Implements(ActivityManager.class)
    public static class FrontShadow extends ShadowActivityManager {
        /**
         * Stays -1 until moveTaskToFront is called. The field is static, so it keeps its value
         * across tests that use this shadow.
         */
        static int front = -1;

        @Implementation
        protected void moveTaskToFront(int taskId, int flags) {
            front = taskId;
        }
    }

    @Test
    @Config(shadows = FrontShadow.class)
    public void setTopAppMovesItsOwnTaskToFront() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        RunningAppProcessInfo process = new RunningAppProcessInfo(app.getApplicationInfo().processName, 1, null);
        // The app's process is marked cached, so it is in the background, and two tasks are
        // listed. setTopApp must pick task 5, whose top activity is in the app's package, over
        // task 3.
        process.importance = RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(am).setProcesses(Collections.singletonList(process));
        RunningTaskInfo other = new RunningTaskInfo();
        other.id = 3;
        other.topActivity = new ComponentName("com.example.other", "com.example.other.Main");
        RunningTaskInfo own = new RunningTaskInfo();
        own.id = 5;
        own.topActivity = new ComponentName(app.getPackageName(), "Main");
        shadowOf(am).setTasks(Arrays.asList(other, own));
        SystemHelper.setTopApp(app);
        assertEquals(5, FrontShadow.front);
    }

    @Test
    public void callsMadeWhileBindingReachTheServiceOfTheFallbackPackage() throws Exception {
        WearHost.setUp("com.xiaomi.wearable");
        SportXmsServiceConnection c = SportXmsServiceConnection.getInstance(RuntimeEnvironment.getApplication());
        // Called before binding finishes, so nothing reaches the band at once. The call is
        // delivered once the service from com.xiaomi.wearable connects, and the band records mode
        // 2 in shakes.
        c.api.setSportMode(2);
        assertTrue(WearHost.band.shakes.isEmpty());
        await(() -> WearHost.band.shakes.contains(2));
    }

    @Test
    public void taskFailsNotBondWhileTheServiceIsNotBound() throws Exception {
        // No package serves the binders, so the task fails with a cause whose message is "not
        // bond".
        WearHost.setUp(null);
        Exception[] failure = new Exception[1];
        new SportApi(RuntimeEnvironment.getApplication()).getDeviceBattery().addOnFailureListener(e -> failure[0] = e);
        await(() -> failure[0] != null);
        assertEquals("not bond", failure[0].getCause().getMessage());
    }

    @Test
    public void queryIntTaskReadsTheWearableServiceVersion() throws Exception {
        WearHost.setUp("com.mi.health");
        ApiClient client = ApiClient.getInstance(RuntimeEnvironment.getApplication());
        // By now binding has registered the connected listener through transaction 14. The query
        // then reads version 2, the value WearableServiceStandIn returns.
        await(() -> client.wearableInterface != null);
        assertNotNull(WearHost.wear.connectedListener);
        Integer[] version = new Integer[1];
        RemoteCalls.runRemoteCall(new QueryIntTask(client)).addOnSuccessListener(v -> version[0] = v);
        await(() -> version[0] != null);
        assertEquals(2, (int) version[0]);
    }

    @Test
    public void callsBeforeInitReachNeitherUnityNorTheBand() throws Exception {
        WearHost.setUp("com.mi.health");
        // Without init every call does nothing: no connection singleton is made, no Unity message
        // is sent and nothing reaches the band.
        UnityWearAndroid.addMiWearableListener();
        UnityWearAndroid.XiaomiStartGame(7);
        UnityWearAndroid.XiaomiShake(1);
        UnityWearAndroid.GetXiaomiBattery();
        UnityWearAndroid.GotoPaymentPage();
        shadowOf(getMainLooper()).idle();
        assertNull(SportXmsServiceConnection.INSTANCE);
        assertTrue(UnityPlayer.messages.isEmpty());
        assertTrue(WearHost.band.request == null && WearHost.band.shakes.isEmpty());
    }
}
