/*
 * Converts lengths between px and dp using the display density, and reads the screen height and
 * the status bar height from the context's resources.
 */
package com.dorroria.login;

import android.content.Context;

public class AppUtils {

    public static int px2dp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest int: 30 px at
        // density 2.75 is 10.909, plus 0.5 is 11.409, which becomes 11.
        return (int) (pxValue / scale + 0.5f);
    }

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding the other way: 10 dp at density 2.75 is 27.5, plus 0.5 is 28.0, which
        // becomes 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getPhoneHeightPixels(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Height of the status bar in px, 0 when the system has none.
     */
    public static int getStatusHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
