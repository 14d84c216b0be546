/*
 * Shows a focus border image with the tv_select_border animation when it gains focus, and stops
 * the animation and hides the image when focus leaves.
 */
package com.dorroria.login.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.dorroria.login.R;

public class CustomAnimationUtil {


    /**
     * The hide path uses INVISIBLE, not GONE, so the image keeps its layout space and neighbouring
     * views do not shift when focus moves.
     */
    private static void handleAnimation(View item, boolean hasFocus) {
        if (hasFocus) {
            Animation mAnimation = AnimationUtils.loadAnimation(item.getContext(), R.anim.tv_select_border);
            item.setVisibility(View.VISIBLE);
            item.startAnimation(mAnimation);
        } else {
            item.clearAnimation();
            item.setVisibility(View.INVISIBLE);
        }
    }

    public static void handleFocusShowEvent(ImageView sdImage, boolean hasFocus) {
        handleAnimation(sdImage, hasFocus);
    }
}
