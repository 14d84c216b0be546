// Unity's part of a game session (band, then login), run under Robolectric (there is no device):
// mvn -B -q -Pexample test
// WearHost plays the host (the band's services resolve and bind to their stand-ins); this class
// calls UnityWearAndroid and LoginManage as the game does and prints every message the game received.
package com.dorroria.example;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dorroria.login.LoginManage;
import com.dorroria.login.http.HttpsUtils;
import com.dorroria.wear.UnityWearAndroid;
import com.dorroria.wear.WearHost;
import com.mobile.auth.gatewayauth.LoginAuthActivity;
import com.unity3d.player.UnityPlayer;
import gameserver.GameServer;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The Robolectric runner provides the Android framework, the main looper and the package manager
 * that the wear binds and the activity launches below rely on.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {

    @Test
    public void play() throws Exception {
        // Runs before any UnityWearAndroid call, so the services that the later calls bind to are
        // already set up.
        WearHost.setUp("com.mi.health");
        // A built and set-up Activity is stored in UnityPlayer.currentActivity, because the login
        // steps below read it from there: once for LoginManage.init and once to find the activity
        // it started.
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityWearAndroid.init("GameManager", 0x032A, true);
        UnityWearAndroid.registerXiaomiService();
        // Each pass runs queued main-thread work and gives binder answers time to arrive before
        // the next call.
        pass(500);
        UnityWearAndroid.addMiWearableListener();
        pass(500);
        UnityWearAndroid.XiaomiStartGame(7);
        // A longer wait after the start call, before the getters and the shake that follow it.
        pass(3000);
        UnityWearAndroid.GetXiaomiDeviceInfo();
        UnityWearAndroid.GetXiaomiBattery();
        UnityWearAndroid.GetXiaomiDeviceState();
        UnityWearAndroid.GetXiaomiHasOnSport();
        UnityWearAndroid.GetOpenPaidFeatures();
        UnityWearAndroid.GetCurDeviceMode();
        UnityWearAndroid.XiaomiShake(2);
        pass(500);
        UnityWearAndroid.XiaomiEndGame(12.5f, 8, 0.75f, 40, 20, 10, 5, 7L);
        pass(500);
        // Login: the game's server stand-in, Unity's calls, then the sign-in page's button as tapped
        GameServer server = new GameServer();
        HttpsUtils.initBaseUrl(server.start());
        HttpsUtils.getInstance().refresh();
        LoginManage.getInstance().init(UnityPlayer.currentActivity, "auth-info", "example");
        LoginManage.getInstance().startOnceLogin("用户协议", "https://example.com/terms",
                "隐私政策", "https://example.com/privacy", "儿童隐私", "https://example.com/children");
        // Robolectric does not launch started activities by itself, so the intent that
        // startOnceLogin fired is taken from the shadow and its page is built by hand from that
        // same intent.
        Intent page = shadowOf(UnityPlayer.currentActivity).getNextStartedActivity();
        Robolectric.buildActivity(LoginAuthActivity.class, page).setup().get()
                .findViewById(android.R.id.button1).performClick();
        // Polls at most 100 times, each time advancing 100 ms of looper time, so at most 10 s of
        // game time, until a message whose method is "OnceLoginSuccess" is recorded; if none
        // arrives, the loop just ends and the test goes on.
        for (int i = 0; i < 100 && UnityPlayer.messages.stream().noneMatch(m -> m[1].equals("OnceLoginSuccess")); i++) {
            pass(100);
        }
        // The server is stopped only after the wait, so a late login request still gets its
        // answer.
        server.stop();
        for (String[] m : UnityPlayer.messages) {
            System.out.println(m[0] + "  " + m[1] + "  " + m[2]);
        }
    }

    /** Lets ms of the game's time pass on the main thread, and the band's answers come in. */
    private static void pass(long ms) throws InterruptedException {
        // Each round sleeps 20 ms of real time for the other threads and then advances the main
        // looper 100 ms; ms is rounded up to a multiple of 100, e.g. pass(250) runs three rounds:
        // 300 ms of looper time and about 60 ms of real time.
        for (long t = 0; t < ms; t += 100) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
