/*
 * Opens a device-specific auto-start settings screen, gives the matching path hint, and shows a
 * guide dialog once per tips type. All three methods switch on DeviceUtils.getMobileType() using
 * the same four type strings. Any other type gets the generic app-details screen and the default
 * hint, and no dialog.
 */
package cn.ralvitor.ecalendar.manager;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.tools.device.DeviceUtils;

/**
 * 跳转到厂商自定义的自启权限控制界面
 */
public class SelfStartHelper {

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity Context start the screen. Recognized types get an
     * explicit component; others open this package's app-details settings. If startActivity
     * throws, for example because the component is absent on the device, the general Settings
     * screen opens instead.
     */
    public static void jumpStartInterface(Context context) {
        Intent intent = new Intent();
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            switch (DeviceUtils.getMobileType()) {
                case "XIAOMI":
                    intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
                    break;
                case "VIVO":
                    intent.setComponent(new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.PurviewTabActivity"));
                    break;
                case "OPPO":
                    intent.setComponent(new ComponentName("com.coloros.safecenter", "com.coloros.privacypermissionsentry.PermissionTopActivity"));
                    break;
                case "HUAWEI":
                    intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"));
                    break;
                default:
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", context.getPackageName(), null));

            }
            context.startActivity(intent);
        } catch (Exception e) {
            context.startActivity(new Intent(
                    android.provider.Settings.ACTION_SETTINGS
            ));
        }
    }

    /**
     * 获取自启动设置路径的提示文字
     * 小米、vivo、oppo手机分别有各自的路径，其它手机统一用另一种表述方式
     */
    public static String getselfStartPathStr() {
        // The default branch returns the same text as the last recognized case.
        String tips;
        switch (DeviceUtils.getMobileType()) {
            case "XIAOMI":
                tips = "【安全中心-授权管理-自启动管理】";
                break;
            case "VIVO":
                tips = "【i管家-权限管理-自启动】";
                break;
            case "OPPO":
                tips = "【手机管家-权限隐私-自启动管理】";
                break;
            case "HUAWEI":
                tips = "【手机管家-自启管理】";
                break;
            default:
                tips = "【手机管家-自启管理】";
        }
        return tips;
    }

    /**
     * 展示机型判断引导弹框
     *
     * @param tipsType 显示引导弹框类型
     */
    public static boolean showSelfStartDialog(Activity activity, int tipsType) {
        // The null check comes first because switching on a null String throws
        // NullPointerException.
        String mobileType = DeviceUtils.getMobileType();
        if (mobileType == null) {
            return false;
        }
        switch (mobileType) {
            case "XIAOMI":
            case "HUAWEI":
            case "OPPO":
            case "VIVO":
                // The flag is stored per tipsType and set right after the dialog starts, so each
                // type shows at most once. true is returned only on that first showing.
                AppPreferences preferences = AppPreferences.getInstance(activity);
                boolean showSelfStartTips = preferences.getShowSelfStartTips(tipsType);
                if (!showSelfStartTips) {

                    SelfStartTipsDialog.start(activity, tipsType);
                    preferences.setShowSelfStartTips(tipsType, true);
                    return true;
                } else {
                    return false;
                }
        }
        return false;
    }
}
