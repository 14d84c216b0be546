/*
 * Reads UnityWearAndroid.gameName at every call, so settings messages go to whatever name that
 * field holds at the time.
 */
package com.unity3d.player;

import com.dorroria.wear.UnityWearAndroid;

public class UnityToAndroid {

    /**
     * Sends a settings change to the GameObject that UnityWearAndroid.init was given.
     */
    public static void SettingsMsgToUnity(String method, String message) {
        UnityPlayer.UnitySendMessage(UnityWearAndroid.gameName, method, message);
    }
}
