/*
 * Receives system broadcasts and turns Bluetooth on/off changes and alarm start/stop events into
 * messages sent through UnityToAndroid.SettingsMsgToUnity. The action is first mapped to a case
 * code for three exact action names. Actions that match none of them fall through to substring
 * checks. These catch other alarm-related action names.
 */
package com.unity3d.player;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SettingsBroadcastReceive extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        char c = '\uffff';
        // Comparing the hash first and then calling equals lets a hash collision with another
        // action string fall through to the substring checks.
        int hashCode = action.hashCode();
        if (hashCode != -1530327060) {
            if (hashCode != 1013431989) {
                if (hashCode == 1518859745 && action.equals("android.intent.action.ALARM_CHANGED")) {
                    c = 1;
                }
            } else if (action.equals("com.android.deskclock.ALARM_DONE")) {
                c = 2;
            }
        } else if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
            c = 0;
        }
        if (c == 0) {
            // The default 0 equals neither STATE_OFF nor STATE_ON, so a missing extra or an
            // intermediate turning-on/off state sends nothing.
            int intExtra = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
            if (intExtra == BluetoothAdapter.STATE_OFF) {
                UnityToAndroid.SettingsMsgToUnity("AndroidSettingsOpen", "0-0");
            } else if (intExtra == BluetoothAdapter.STATE_ON) {
                UnityToAndroid.SettingsMsgToUnity("AndroidSettingsOpen", "0-1");
            }
        } else if (c == 1) {
            UnityToAndroid.SettingsMsgToUnity("AlarmCallback", "1");
        } else if (c == 2) {
            UnityToAndroid.SettingsMsgToUnity("AlarmCallback", "0");
        } else if (action.contains("ALARM_ALERT") || action.contains("ALARM_STARTED_IN_ALERT")) {
            UnityToAndroid.SettingsMsgToUnity("AlarmCallback", "1");
        } else if (action.contains("ALARM_DONE") || action.contains("alarm_killed") || action.contains("ALARM_STOPPED_IN_ALERT") || action.contains("deskclock.close")) {
            UnityToAndroid.SettingsMsgToUnity("AlarmCallback", "0");
        }
    }
}
