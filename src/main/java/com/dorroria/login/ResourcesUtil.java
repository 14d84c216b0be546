package com.dorroria.login;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;

/**
 * Looks resources up by name in the context's own package. Every lookup returns 0 when no resource
 * of that name and type exists, so callers must check for 0 before use.
 */
public class ResourcesUtil {

    /**
     * layout资源文件下id获取
     *
     * @param context 上下文
     * @param layout  布局名
     * @return
     */

    public static int getLayoutId(Context context, String layout) {
        return context.getResources().getIdentifier(layout, "layout", context.getPackageName());
    }

    /**
     * string资源文件下id获取
     *
     * @param context  上下文
     * @param resNames 资源文件名
     * @return 结果
     */
    public static int getStringId(Context context, String resNames) {
        return context.getResources().getIdentifier(resNames, "string", context.getPackageName());
    }

    /**
     * style资源文件下id获取
     *
     * @param context  上下文
     * @param resNames 资源文件名
     * @return id
     */
    public static int getStyleId(Context context, String resNames) {
        return context.getResources().getIdentifier(resNames, "style", context.getPackageName());
    }

    /**
     * color资源文件下id获取
     *
     * @param context  上下文
     * @param resNames 资源文件名
     * @return id
     */
    public static int getColorId(Context context, String resNames) {
        return context.getResources().getIdentifier(resNames, "color", context.getPackageName());
    }

    /**
     * drawable资源文件下id获取
     *
     * @param context  上下文
     * @param resNames 资源文件名
     * @return id
     */
    public static int getDrawableId(Context context, String resNames) {
        return context.getResources().getIdentifier(resNames, "drawable", context.getPackageName());
    }

    /**
     * mipmap资源文件下id获取
     *
     * @param context  上下文
     * @param resNames 资源文件名
     * @return id
     */
    public static int getMipmapId(Context context, String resNames) {
        return context.getResources().getIdentifier(resNames, "mipmap", context.getPackageName());
    }

    /**
     * 获取数组id id
     *
     * @return
     */
    public static int getArrayId(Context context, String resNames) {
        return context.getResources().getIdentifier(resNames, "array", context.getPackageName());
    }

    /**
     * id
     *
     * @param context
     * @param idName
     * @return
     */
    public static int getId(Context context, String idName) {
        return context.getResources().getIdentifier(idName, "id", context.getPackageName());
    }

    /**
     * 获取颜色
     */
    public static int getColor(final Activity activity, int resId) {
        int color = 0;
        // From API 23 the colour is resolved against the activity theme, so theme attributes in
        // colour state lists apply. Older versions ignore the theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            color = activity.getResources().getColor(resId, activity.getTheme());
        } else {
            color = activity.getResources().getColor(resId);
        }
        return color;
    }

    /**
     * 获取Drawable
     */
    public static Drawable getDrawable(final Activity activity, int resId) {
        Drawable drawable = null;
        // From API 21 the drawable is loaded through the activity theme, so themed attributes
        // resolve. Older versions use plain Resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            drawable = activity.getTheme().getDrawable(resId);
        } else {
            drawable = activity.getResources().getDrawable(resId);
        }
        return drawable;
    }
}
