/*
 * Creates notification channels on demand, reports whether the app may post notifications, and
 * opens the system notification settings. newDefaultNotifyBuilder is the entry point. On API 26+
 * it gets a display name from PushChannels and calls createChannel, which first makes the two
 * channel groups once per process and then picks a group and importance by channel id. It then
 * returns a compat builder bound to that id. The static groupsCreated flag is the only shared
 * state. isNotificationEnable uses the compat check on API 24+ and an AppOps reflection check
 * below that, and setNotification picks a settings intent by API level.
 */
package cn.ralvitor.ecalendar.push;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import cn.ralvitor.logger.Logger;

/**
 * 获取通知模式状态
 */
public class NotificationHelper {
    /**
     * Set true on the first createChannelGroups call even if NotificationManager is unavailable,
     * so group creation is attempted at most once per process.
     */
    private static boolean groupsCreated;

    @RequiresApi(api = Build.VERSION_CODES.O)
    private static void createChannel(Context context, String channelId, String channelName) {
        createChannelGroups(context);
        // Notice-bar channels and channel_min go into group_notice_bar at low importance. The
        // background-location id gets low importance and no group. channel_default and any unknown
        // id get the high-importance default setup.
        switch (channelId) {
            case "channel_notice_bar_calendar":
            case "channel_notice_bar_huang_li":
            case "channel_notice_bar_weather":
            case "channel_min":
                createChannelWithGroup(context, channelId, channelName, "group_notice_bar");
                break;
            case "channel_default":
                createDefaultChannel(context, channelId, channelName);
                break;
            case "channel_backgroud_lcoation":
                createChannelWithGroup(context, channelId, channelName, "");
                break;
            default:
                createDefaultChannel(context, channelId, channelName);
                break;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private static void createDefaultChannel(Context context, String channelId, String channelName) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // High importance with lights, badge and Do Not Disturb bypass. The channel is placed in
        // group_default, which createChannelGroups has already registered. Re-creating an existing
        // channel id does not change its importance on Android.
        NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        channel.enableLights(true);
        channel.setBypassDnd(true);
        channel.enableLights(true);
        channel.setShowBadge(true);
        channel.setGroup("group_default");
        if (manager != null) {
            manager.createNotificationChannel(channel);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private static void createChannelWithGroup(Context context, String channelId, String channelName, String groupId) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        // An empty group id leaves the channel ungrouped; channel_backgroud_lcoation takes this
        // path.
        if (!TextUtils.isEmpty(groupId)) {
            channel.setGroup(groupId);
        }
        channel.setBypassDnd(true);
        if (manager != null) {
            manager.createNotificationChannel(channel);
        }
    }

    public static void cancelAllNotification(Context context) {
        NotificationManagerCompat.from(context).cancelAll();
    }

    public static void cancelNotification(Context context, int id) {
        NotificationManagerCompat.from(context).cancel(id);
    }

    /**
     * 创建通知组
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private static void createChannelGroups(Context context) {
        // Later calls return at once; the groups are registered only on the first call in a
        // process.
        if (groupsCreated) {
            return;
        }
        groupsCreated = true;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        manager.createNotificationChannelGroup(new NotificationChannelGroup("group_notice_bar", "通知栏"));
        manager.createNotificationChannelGroup(new NotificationChannelGroup("group_default", "默认"));

    }

    /**
     * 判断app通知模式权限
     * 反射出来的方法来判断
     *
     * @return true 表示开启通知权限，false 表示关闭通知权限
     */
    private static boolean isNotificationEnabledByAppOps(Context context) {
        // AppOpsManager is not available below KitKat, so older devices are reported as disabled.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return false;
        }
        // Starts as true, so any reflection failure, such as a missing method or field, reports
        // notifications as enabled.
        boolean result = true;
        Class<?> appOpsClass;
        try {
            AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", int.class, int.class, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
            // OP_POST_NOTIFICATION is a static field, so the object passed to get is ignored and
            // only the int op code is read.
            int value = (Integer) opPostNotificationValue.get(Integer.class);
            // Enabled only when the op mode equals MODE_ALLOWED; a mode such as MODE_IGNORED gives
            // false.
            result = (Integer) checkOpNoThrowMethod.invoke(appOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private static boolean areNotificationsEnabledCompat(Context context) {
        try {
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        } catch (Exception e) {
            Logger.e(e.getMessage());
        }
        // If the compat check throws, the error is logged and notifications are assumed to be
        // enabled.
        return true;
    }

    public static boolean isNotificationEnable(Context context) {
        // API 24 and up use the compat check; lower levels use the AppOps reflection path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return areNotificationsEnabledCompat(context);
        } else {
            return isNotificationEnabledByAppOps(context);
        }
    }

    public static NotificationCompat.Builder newDefaultNotifyBuilder(Context context) {
        return newDefaultNotifyBuilder(context, "channel_default");
    }

    public static NotificationCompat.Builder newMinNotifyBuilder(Context context) {
        return newDefaultNotifyBuilder(context, "channel_min");
    }

    public static void notify(Context context, int mineNotifyId, Notification notification) {
        NotificationManagerCompat.from(context).notify(mineNotifyId, notification);
    }

    public static void setNotification(Activity context) {
        // A code of -1 makes setNotification call startActivity instead of startActivityForResult.
        setNotification(context, -1);
    }

    public static NotificationCompat.Builder newDefaultNotifyBuilder(Context context, String channelId) {
        // A null or empty id falls back to channel_default.
        if (TextUtils.isEmpty(channelId)) {
            channelId = "channel_default";
        }
        // Channels exist only on API 26+. On older devices the channel id given to the compat
        // builder has no effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = PushChannels.getChannelName(channelId);
            createChannel(context, channelId, channelName);
        }
        return new NotificationCompat.Builder(context, channelId);
    }

    public static void setNotification(Activity context, int code) {
        // API 26+ passes the package through EXTRA_APP_PACKAGE. Any failure, including no matching
        // settings screen, is only logged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
                if (code != -1) {
                    context.startActivityForResult(intent, code);
                } else {
                    context.startActivity(intent);
                }
            } catch (Exception e) {
                Logger.e(e.getMessage());
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                // API 21–25 use the same action with "app_package" and "app_uid" extras. If no
                // activity handles it, the app details screen opens instead.
                intent.putExtra("app_package", context.getPackageName());
                intent.putExtra("app_uid", context.getApplicationInfo().uid);
                if (code != -1) {
                    context.startActivityForResult(intent, code);
                } else {
                    context.startActivity(intent);
                }
            } catch (ActivityNotFoundException exception) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
                if (code != -1) {
                    context.startActivityForResult(intent, code);
                } else {
                    context.startActivity(intent);
                }
            }
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            if (code != -1) {
                context.startActivityForResult(intent, code);
            } else {
                context.startActivity(intent);
            }
        }
    }
}
