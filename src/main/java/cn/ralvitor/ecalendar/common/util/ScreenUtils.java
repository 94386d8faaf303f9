/*
 * Reads the display size and the status bar height, and makes the status bar translucent. The
 * width and height come from the default display's metrics. The status bar height comes from the
 * platform's internal dimension resource, found by reflection.
 */
package cn.ralvitor.ecalendar.common.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.ralvitor.ecalendar.common.MLog;

import java.lang.reflect.Field;

/**
 * desc : 屏幕相关辅助类
 */

public class ScreenUtils {

    /**
     * 获得屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        // Without the window service, the new DisplayMetrics keeps its zero fields, so 0 is
        // returned.
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(outMetrics);
        }
        return outMetrics.widthPixels;
    }

    /**
     * 获得屏幕高度
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(outMetrics);
        }
        return outMetrics.heightPixels;
    }

    /**
     * Returns 0 for a null context, or when any reflective step or the resource lookup throws; the
     * exception is printed and result stays 0. The inner catch covers only the printStackTrace
     * call itself.
     */
    public static int getStatusBarHeight(Context context) {
        if (context == null) return 0;
        int result = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object dimenInstance = c.newInstance();
            Field field = c.getField("status_bar_height");
            // The static field holds the int resource id; it is read as text and parsed back to an
            // int.
            int resId = Integer.parseInt(field.get(dimenInstance).toString());
            result = context.getResources().getDimensionPixelSize(resId);
        } catch (Exception e1) {
            try {
                e1.printStackTrace();
            } catch (Exception e) {
                MLog.d(e.getMessage());
                return 0;
            }
        }

        return result;
    }

    /**
     * Set the Status bar to a transparent status
     *
     * @param mActivity current activity
     */
    public static void setTransparentStatusBar(Activity mActivity) {
        Window window = mActivity.getWindow();
        // From Lollipop on, content is also laid out behind the status bar, with stable insets and
        // sticky immersive mode. On KitKat only the translucent flag is set, and older versions
        // are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
