/*
 * Sets status-bar color and translucency according to the device's API level. Color goes through
 * StatusBarHelper; translucency uses window flags directly.
 */
package cn.ralvitor.ecalendar.common.image;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.statusbar.StatusBarHelper;

public class StatusBarUtils {
    /**
     * True from API 19 up, the same level from which setTranslucentStatus lets content draw under
     * the status bar, so callers must then pad by its height.
     */
    public static boolean isNeedAddStatusBarHeight() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return true;
        }
        return false;
    }

    public static void setStatusBarColor(Activity activity, @ColorInt int statusColor, boolean isDarkMode) {
        // API 23 and up get the requested color; API 21–22 get the fallback color resource
        // instead; below 21 nothing happens. The dark-mode flag is passed through in both cases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarHelper.setStatusBarColor(activity, statusColor, isDarkMode);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // fallback status bar color resource
            StatusBarHelper.setStatusBarColor(activity, ContextCompat.getColor(activity, R.color.status_bar_fallback), isDarkMode);
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setTranslucentStatus(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            View decorView = window.getDecorView();
            // These flags let the layout extend under the status bar while keeping insets stable;
            // setSystemUiVisibility replaces any flags already set.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            // Required for setStatusBarColor to take effect on API 21 and up.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = activity.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // On API 19–20 the only option is the translucent flag, which adds the system's own
            // tint rather than a transparent bar; below 19 the method does nothing.
            params.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            window.setAttributes(params);
        }
    }
}
