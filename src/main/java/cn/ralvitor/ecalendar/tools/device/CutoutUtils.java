/*
 * Answers questions about display cutouts by branching on the upper-cased manufacturer string from
 * DeviceUtils.getMobileType(). For the recognised manufacturers it uses vendor classes through
 * reflection, or a package-manager feature flag. Failures are logged and turn into a neutral
 * answer such as false or zeros. Any other manufacturer falls through to the insets-based and
 * default helpers.
 */
package cn.ralvitor.ecalendar.tools.device;

import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import cn.ralvitor.ecalendar.manager.CommonUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class CutoutUtils {
    /**
     * Feature mask passed to the vendor feature check in hasVivoNotch.
     */
    public static final int MASK_FEATURE = 8;
    /**
     * Window flag bit (0x10000) that setHuaweiFullScreen adds through the vendor layout-params
     * wrapper.
     */
    public static final int FLAG_NOTCH_SUPPORT = 65536;

    /**
     * 华为读取刘海高度
     */
    private static int[] readNotchSize(Context context) {
        // Starts as {0, 0} so that a missing vendor class or method still gives callers a
        // two-element array of zeros instead of an exception.
        int[] ret = new int[]{0, 0};
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            ret = (int[]) get.invoke(HwNotchSizeUtil);
        } catch (Exception e) {
            Log.e("test", "getNotchSize Exception");
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 华为是否存在刘海屏
     */
    private static boolean hasHuaweiNotch(Context context) {
        // Stays false when the vendor class or method cannot be found or the reflective call
        // throws.
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            ret = (Boolean) get.invoke(HwNotchSizeUtil);
        } catch (Exception e) {
            Log.e("test", "hasNotchInScreen Exception");
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 应用于oppo
     */
    private static boolean hasOppoNotch(Context context) {
        // Relies on a system feature declared by the vendor rather than on reflection, so this
        // check needs no exception handling.
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    /**
     * 应用于VIVO
     */
    private static boolean hasVivoNotch(Context context) {
        boolean ret = false;
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class<?> ftFeature = classLoader.loadClass("android.util.FtFeature");
            Method get = ftFeature.getMethod("isFeatureSupport", int.class);
            ret = (boolean) get.invoke(get, MASK_FEATURE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * 华为设置全面屏
     */
    private static void setHuaweiFullScreen(Window window) {
        if (window == null) return;

        //使用反射处理
        WindowManager.LayoutParams lp = window.getAttributes();
        Class extraWindowParams;
        try {
            extraWindowParams = Class.forName("com.huawei.android.view.LayoutParamsEx");
            Constructor con = extraWindowParams.getConstructor(WindowManager.LayoutParams.class);

            // Wraps the window's current LayoutParams in the vendor extension object and sets
            // FLAG_NOTCH_SUPPORT on it through addHwFlags; if any step fails, the error is only
            // logged.
            Object layoutParamsEx = con.newInstance(lp);
            Method method = extraWindowParams.getMethod("addHwFlags", int.class);
            method.invoke(layoutParamsEx, FLAG_NOTCH_SUPPORT);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("test", "other Exception");
        }
    }

    /**
     * 默认全面屏
     */
    private static void applyDefaultFullScreen(Window window) {

    }

    /**
     * 获取强制刘海高度
     */
    public static int getCutoutHeight(Context context) {
        int cutoutHeight;
        // Only a match on the first case (value 0) reads the vendor notch size. Every other
        // manufacturer, including unmatched ones left at -1, gets the status bar height. For
        // example, a reported size array of [1080, 80] makes the first case return 80.
        int mobileTypeNum = -1;
        switch (DeviceUtils.getMobileType()) {
            case "HUAWEI":
                mobileTypeNum = 0;
                break;
            case "OPPO":
                mobileTypeNum = 1;
                break;
            case "VIVO":
                mobileTypeNum = 2;
                break;
        }
        cutoutHeight = mobileTypeNum != 0 ? CommonUtils.getStatusBarHeight(context) : readNotchSize(context)[1];
        return cutoutHeight;
    }

    /**
     * 是否存在刘海屏
     */
    public static boolean hasCutout(Context context, WindowInsets insets) {
        boolean ret;
        switch (DeviceUtils.getMobileType()) {
            case "HUAWEI":
                ret = hasHuaweiNotch(context);
                break;
            case "OPPO":
                ret = hasOppoNotch(context);
                break;
            case "VIVO":
                ret = hasVivoNotch(context);
                break;
            default:
                // Manufacturers without a vendor branch are decided from the window insets.
                ret = isCutoutInInsets(insets);
                break;
        }
        return ret;
    }

    /**
     * 刘海屏区域全屏显示
     */
    public static void setFullScreenInDisplayCutout(Window cutoutFullWindow) {
        // Only the first manufacturer gets a vendor-specific window change; all others go through
        // the default helper.
        switch (DeviceUtils.getMobileType()) {
            case "HUAWEI":
                setHuaweiFullScreen(cutoutFullWindow);
                break;
            default:
                applyDefaultFullScreen(cutoutFullWindow);
                break;
        }
    }

    private static boolean isCutoutInInsets(WindowInsets insets) {
        return false;
    }

    /**
     * 刘海屏尺寸
     */
    @Nullable
    public static Rect getCutoutSizeDefault(WindowInsets insets) {
        return null;
    }
}
