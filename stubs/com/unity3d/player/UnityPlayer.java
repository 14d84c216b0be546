// Stand-in for the Unity engine (the host that loads this plug-in): it holds the current activity
// and keeps every message sent to a GameObject, so that a run can print or read what Unity got.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UnityPlayer {

    public static Activity currentActivity;

    /**
     * Each message as {gameObject, method, message}, oldest first.
     */
    public static final List<String[]> messages = new CopyOnWriteArrayList<>();

    /**
     * Only recorded and logged here; Unity calls that GameObject's method with the message.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        messages.add(new String[]{gameObject, method, message});
        Log.i("UnityPlayer", gameObject + "." + method + "(" + message + ")");
    }
}
