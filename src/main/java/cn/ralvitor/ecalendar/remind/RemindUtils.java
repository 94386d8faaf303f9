/*
 * Static helpers for reminders: one probes whether the screen is landscape and full-screen, one
 * loads a reminder's data off the calling thread, and one posts a notification that opens
 * AlarmRemindActivity. The probe answers through CheckResultCallback either at once (no overlay
 * permission or an error) or from a message posted to the calling thread's handler. The loader
 * helper passes the given RemindCallback to RemindInfoLoader on a new thread.
 */
package cn.ralvitor.ecalendar.remind;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.content.PermissionChecker;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.RemindCacheManager;
import cn.ralvitor.ecalendar.push.NotificationHelper;

public class RemindUtils {
    public static void checkOrientationAndFullScreen(@NonNull Context context, @NonNull final CheckResultCallback callback) {
        // Orientation is read up front so every path, including the failure path, reports it.
        final int orientation = context.getResources().getConfiguration().orientation;
        try {
            final WindowManager windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            final View view = new View(context.getApplicationContext());
            view.setBackgroundColor(Color.TRANSPARENT);
            final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY;
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            params.gravity = Gravity.TOP | Gravity.START;
            // A 1x1 px view that takes neither focus nor touches, so the screen stays usable while
            // it is attached.
            params.width = 1;
            params.height = 1;
            // Without overlay permission no probe is made and full-screen is reported as false.
            boolean hasPermission = (PermissionChecker.checkSelfPermission(context, Manifest.permission.SYSTEM_ALERT_WINDOW) == PermissionChecker.PERMISSION_GRANTED);
            if (hasPermission) {
                // A 1px overlay at the top edge shows whether the screen is full-screen
                final Handler handler = new Handler();
                windowManager.addView(view, params);
                // The position is read in a later message on that looper rather than right after
                // addView, and the view is removed after the callback has run.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        int[] location = new int[2];
                        view.getLocationOnScreen(location);
                        // A top coordinate of 0 means no status bar pushes the view down, which is
                        // taken as full-screen.
                        callback.onGetCheckResult(orientation == Configuration.ORIENTATION_LANDSCAPE, location[1] == 0);
                        windowManager.removeView(view);
                    }
                });
            } else {
                callback.onGetCheckResult(orientation == Configuration.ORIENTATION_LANDSCAPE, false);
            }
        } catch (Exception e) {
            // Any failure, such as addView being refused, still reports the orientation with
            // full-screen false.
            callback.onGetCheckResult(orientation == Configuration.ORIENTATION_LANDSCAPE, false);
        }
    }

    public static void getDataRemindInfo(@NonNull final Context context, final int remindId, final boolean isPublic, @NonNull final RemindCallback callback) {
        // The loader is made on the caller's thread; only the lookup runs on a new background
        // thread, so this method returns at once.
        final RemindInfoLoader loader = new RemindInfoLoader(context);
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (isPublic) {
                    loader.getPublicDataRemindInfo(remindId, callback);
                } else {
                    loader.getDataRemindInfo(remindId, callback);
                }
            }
        }).start();
    }

    public static void showNoticeNotification(int id, String noticeDate, Context context, boolean isPublicNotice) {
        Intent mNotiIntent = new Intent(context, AlarmRemindActivity.class);
        Bundle mBundleFesId = new Bundle();
        // The reminder id is put in a bundle under the key festvial_id, while the public flag and
        // a false isFromNotifycation go directly on the intent.
        mBundleFesId.putInt("festvial_id", id);
        mNotiIntent.putExtra("isPublicNotice", isPublicNotice);
        mNotiIntent.putExtra("isFromNotifycation", false);
        mNotiIntent.putExtras(mBundleFesId);
        // The request code doubles as the notification id: public notices and positive private ids
        // get one from RemindCacheManager with 2 or 1 as the second argument, while zero or
        // negative ids are used as they are.
        int requestCode;
        if (isPublicNotice) {
            requestCode = RemindCacheManager.open(context).insertAndGetOneID(id, 2);
        } else if (id > 0) {
            requestCode = RemindCacheManager.open(context).insertAndGetOneID(id, 1);
        } else {
            requestCode = id;
        }
        // Without FLAG_UPDATE_CURRENT, an existing PendingIntent for the same request code and
        // Intent is reused with its original extras.
        PendingIntent mPendIntent = PendingIntent.getActivity(context, requestCode, mNotiIntent,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        NotificationCompat.Builder mBuilder = NotificationHelper.newDefaultNotifyBuilder(context);
        mBuilder.setContentTitle(noticeDate).setContentText(context.getString(R.string.click_view))
                .setSmallIcon(CommonUtils.getNotificationIconResId())
                .setAutoCancel(true)
                .setTicker(noticeDate)
                .setContentIntent(mPendIntent)
                .setPriority(NotificationCompat.PRIORITY_MAX).setDefaults(Notification.DEFAULT_ALL);

        Notification mNotification = mBuilder.build();
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(
                Context.NOTIFICATION_SERVICE);
        // Reusing requestCode here means a later notice with the same code replaces this
        // notification instead of adding another.
        mNotificationManager.notify(requestCode, mNotification);
    }

    /**
     * isHorizontal is true only in landscape; isFullScreen is true only when the overlay probe
     * found its view at the top edge.
     */
    public interface CheckResultCallback {
        void onGetCheckResult(boolean isHorizontal, boolean isFullScreen);
    }

}
