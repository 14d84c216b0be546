/*
 * One eagerly created instance sets a window to lay out under the display cutout; on releases
 * below P the call does nothing.
 */
package com.dorroria.login;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

public class NotchScreenManager {

    private static final NotchScreenManager instance = new NotchScreenManager();

    private NotchScreenManager() {}

    public static NotchScreenManager getInstance() {
        return instance;
    }

    /**
     * Lets the activity's window lay out into the display cutout (API 28 and up).
     */
    public void setDisplayInNotch(Activity activity) {
        // The field and the constant exist only from API 28 on, so the check keeps older devices
        // from touching them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            // The changed params are written back, because editing the object returned by
            // getAttributes alone is not applied to the window.
            activity.getWindow().setAttributes(params);
        }
    }
}
