package cn.ralvitor.ecalendar.manager;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * The helpers of CommonUtils under another name, with the installed-app check.
 */
public class AppUtils extends CommonUtils {

    /**
     * Whether the app with this package name is installed.
     */
    public static boolean checkAppInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
