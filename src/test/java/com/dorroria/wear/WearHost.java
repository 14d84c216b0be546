/*
 * Prepares each wear test. It clears the cached connection, the cached client and
 * UnityWearAndroid's sportApi, and empties the Unity message list. It then creates new band and
 * wearable binders and registers them, so that binding to either service action in the given
 * package reaches them.
 */
package com.dorroria.wear;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.IBinder;

import app.sport.xms.bridge.ApiClient;
import app.sport.xms.bridge.SportXmsServiceConnection;
import app.sport.xms.bridge.WearableServiceStandIn;
import com.unity3d.player.UnityPlayer;
import java.lang.reflect.Field;
import org.robolectric.RuntimeEnvironment;
import sport.launch.SportServiceStandIn;

/** The host's part for the tests and Unity's example: the band's two services, and fresh singletons. */
public class WearHost {
    public static SportServiceStandIn band;
    public static WearableServiceStandIn wear;

    /** Forgets the process-wide singletons; pkg (null: none) then serves the two stand-ins. */
    public static void setUp(String pkg) throws Exception {
        // Without these resets a test would reuse the previous test's connection and binders;
        // sportApi is private, hence the reflection.
        SportXmsServiceConnection.INSTANCE = null;
        ApiClient.INSTANCE = null;
        Field f = UnityWearAndroid.class.getDeclaredField("sportApi");
        f.setAccessible(true);
        f.set(null, null);
        UnityPlayer.messages.clear();
        band = new SportServiceStandIn();
        wear = new WearableServiceStandIn();
        // With null nothing resolves, so binding finds no service.
        if (pkg != null) {
            serve(pkg, "com.xiaomi.fitness.SPORT_XMS_SERVICE", band);
            serve(pkg, "com.xiaomi.xms.wearable.BIND_WEARABLE_SERVICE", wear);
        }
    }

    /**
     * Makes the action resolve to a service in pkg, and makes bindService with the same intent
     * connect to the given binder. The component's class name is the action string itself.
     */
    private static void serve(String pkg, String action, IBinder service) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(action).setPackage(pkg);
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = pkg;
        info.serviceInfo.name = action;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, info);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(pkg, action), service);
    }
}
