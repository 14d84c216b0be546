/*
 * Sends system broadcasts and checks what the receiver forwards to Unity's game object.
 */
package com.unity3d.player;

import static android.bluetooth.BluetoothAdapter.ACTION_STATE_CHANGED;
import static android.bluetooth.BluetoothAdapter.EXTRA_STATE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dorroria.wear.UnityWearAndroid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsBroadcastReceiveTest {

    /**
     * Idling the main looper runs the receivers before the check. Every message must then be
     * {"Game", want[0], want[1]}, and passing no want means no message may be sent.
     */
    private void send(Intent intent, String... want) {
        UnityPlayer.messages.clear();
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(want.length == 0, UnityPlayer.messages.isEmpty());
        for (String[] m : UnityPlayer.messages) {
            assertArrayEquals(new String[]{"Game", want[0], want[1]}, m);
        }
    }

    @Test
    public void bluetoothAndAlarmBroadcastsReachUnity() {
        UnityWearAndroid.gameName = "Game";
        // Bluetooth state 10 (STATE_OFF) gives "0-0", 12 (STATE_ON) gives "0-1", and 11
        // (STATE_TURNING_ON) sends nothing.
        send(new Intent(ACTION_STATE_CHANGED).putExtra(EXTRA_STATE, 10), "AndroidSettingsOpen", "0-0");
        send(new Intent(ACTION_STATE_CHANGED).putExtra(EXTRA_STATE, 12), "AndroidSettingsOpen", "0-1");
        send(new Intent(ACTION_STATE_CHANGED).putExtra(EXTRA_STATE, 11));
        // Alarm changed and alarm alert both report "1"; alarm done reports "0".
        send(new Intent("android.intent.action.ALARM_CHANGED"), "AlarmCallback", "1");
        send(new Intent("com.android.deskclock.ALARM_ALERT"), "AlarmCallback", "1");
        send(new Intent("com.android.deskclock.ALARM_DONE"), "AlarmCallback", "0");
    }
}
