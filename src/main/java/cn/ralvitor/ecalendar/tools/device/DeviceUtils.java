/*
 * Gathers device helpers: reading the normalised manufacturer name that CutoutUtils branches on,
 * launching the system installer for a package file, and checking whether this app's process runs
 * at a user-visible importance.
 */
package cn.ralvitor.ecalendar.tools.device;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.List;

public class DeviceUtils {
  public static String getMobileType() {
    // The name is upper-cased and then trimmed, so " abc " becomes "ABC"; a null manufacturer
    // gives an empty string, which matches no vendor case.
    return Build.MANUFACTURER != null ? Build.MANUFACTURER.toUpperCase().trim() : "";
  }

  /**
   * 安装应用
   */
  public static void installApk(Context context, String filePath) {
    if (context == null || TextUtils.isEmpty(filePath)) return;
    File file = new File(filePath);
    if (!file.exists()) {
      return;
    }
    Uri uri;
    Intent installIntent = new Intent(Intent.ACTION_VIEW);
    // From Android N on, the file is shared through the app's FileProvider authority with a read
    // grant for the installer; older versions pass a plain file URI. NEW_TASK is set in both
    // branches because the context need not be an activity.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      installIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
      uri = FileProvider.getUriForFile(context, "cn.ralvitor.ecalendar.life.fileprovider", new File(filePath));
    } else {
      uri = Uri.fromFile(file);
      installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
    // If no activity can handle the intent, the exception is only printed and the method returns
    // normally.
    try {
      context.startActivity(installIntent);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 检测app是否在前台
   */
  public boolean isAppOnForeground(Context context) {
    ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    String packageName = context.getPackageName();
    if (activityManager == null) {
      return false;
    }
    List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
    if (appProcesses == null) {
      return false;
    }
    // Returns true at the first process whose name equals the package name and whose importance is
    // one of the five listed levels; a null manager or process list gives false.
    for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
      // The last one is the perceptible importance level used before Android O.
      if (appProcess.processName.equals(packageName)
          && (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
          || appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND_SERVICE
          || appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE
          || appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_PERCEPTIBLE
          || appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_PERCEPTIBLE_PRE_26))
        return true;
    }
    return false;
  }
}
