// Unity's part of a game session with the band, run under Robolectric (there is no device):
// mvn -B -q -Pexample test
// WearHost plays the host (the band's services resolve and bind to their stand-ins); this class
// calls UnityWearAndroid as the game does and prints every message the game received.
package com.dorroria.example;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.dorroria.wear.UnityWearAndroid;
import com.dorroria.wear.WearHost;
import com.unity3d.player.UnityPlayer;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WearExample {

    @Test
    public void play() throws Exception {
        WearHost.setUp("com.mi.health");
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityWearAndroid.init("GameManager", 0x032A, true);
        UnityWearAndroid.registerXiaomiService();
        pass(500);
        UnityWearAndroid.addMiWearableListener();
        pass(500);
        UnityWearAndroid.XiaomiStartGame(7);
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
        for (String[] m : UnityPlayer.messages) {
            System.out.println(m[0] + "  " + m[1] + "  " + m[2]);
        }
    }

    /** Lets ms of the game's time pass on the main thread, and the band's answers come in. */
    private static void pass(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 100) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
