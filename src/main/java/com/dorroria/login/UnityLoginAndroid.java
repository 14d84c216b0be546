/*
 * Sends every login message through sendUnityMessage to the one GameObject named by GAME_OBJECT,
 * so the Unity scene needs an object with that name to receive them.
 */
package com.dorroria.login;

import com.unity3d.player.UnityPlayer;

/**
 * Sends the results of login and account deletion to Unity.
 */
public class UnityLoginAndroid {

    /**
     * The GameObject in the Unity scene that receives every login message.
     */
    public static final String GAME_OBJECT = "LoginManager";

    /**
     * Default base URL of the game's server. Unity sets the real one with HttpsUtils.initBaseUrl.
     */
    public static final String isDebug = "http://localhost/";

    public static void sendUnityMessage(String method, String json) {
        // The method must name a method on that GameObject's scripts; json goes to it as a single
        // string argument.
        UnityPlayer.UnitySendMessage(GAME_OBJECT, method, json);
    }

    /**
     * Reports the system auto-rotate switch as "1" (on) or "0" (off).
     */
    public static void rotationStatus(boolean isOpen) {
        sendUnityMessage("RotationStatus", isOpen ? "1" : "0");
    }
}
