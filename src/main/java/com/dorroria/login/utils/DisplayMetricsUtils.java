/*
 * Rewrites the density values of the application's and the activity's DisplayMetrics so that a
 * layout designed uiWidth dp wide fills the screen width. The first call records the system
 * density and scaled density and registers a callback that re-reads the scaled density when the
 * configuration changes. Later calls reuse those records, so the user's font scale carries over
 * into the rescaled values.
 */
package com.dorroria.login.utils;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

public class DisplayMetricsUtils {

    private static final String TAG = "DisplayMetricsUtils";

    /**
     * Zero means the originals have not been captured yet; after the first call these hold system
     * values, not the overwritten ones.
     */
    private static float sTempDensity;
    private static float sTempScaledDensity;

    /*
     * @param activity
     * @param uiWidth 设计图宽度，单位dp
     */
    public static void setCustomDensity(final Activity activity, float uiWidth) {
        final Application application = activity.getApplication();
        final DisplayMetrics appDisplayMetrics = application.getResources().getDisplayMetrics();
        // Capture happens only once because later calls would otherwise read back the densities
        // this method has already replaced.
        if (sTempDensity == 0) {
            sTempDensity = appDisplayMetrics.density;
            sTempScaledDensity = appDisplayMetrics.scaledDensity;
            application.registerComponentCallbacks(new ComponentCallbacks() {

                @Override
                public void onLowMemory() {
                }

                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    // After a font size change the scaled density is taken again from the
                    // application resources, so the next call computes text size from the new font
                    // scale.
                    if (newConfig != null && newConfig.fontScale > 0) {
                        sTempScaledDensity = application.getResources().getDisplayMetrics().scaledDensity;
                    }
                }
            });
        }
        // Example: widthPixels 1080 and uiWidth 360 give density 3.0 and densityDpi 480, so 360 dp
        // spans exactly 1080 pixels.
        float targetDensity =  appDisplayMetrics.widthPixels / uiWidth;
        // The system ratio of scaled density to density is kept; originals of 2.0 and 2.6 give 2.6
        // / 2.0 × 3.0 = 3.9.
        float targetScaledDensity = sTempScaledDensity / sTempDensity * targetDensity;
        int targetDensityDpi = (int) (160 * targetDensity);
        appDisplayMetrics.density = targetDensity;
        appDisplayMetrics.scaledDensity = targetScaledDensity;
        appDisplayMetrics.densityDpi = targetDensityDpi;

        // The activity's resources may carry their own DisplayMetrics, so the same three values
        // are written there too.
        final DisplayMetrics activityDisplayMetrics = activity.getResources().getDisplayMetrics();
        activityDisplayMetrics.density = targetDensity;
        activityDisplayMetrics.scaledDensity = targetScaledDensity;
        activityDisplayMetrics.densityDpi = targetDensityDpi;
    }


}
