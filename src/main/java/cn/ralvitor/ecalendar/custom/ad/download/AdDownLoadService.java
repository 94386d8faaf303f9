/*
 * Runs queued APK downloads as a started service. Static entry points add a DownloadItem to the
 * shared DownloadTaskManager list and start the service, and each start rescans that list,
 * creating and starting a DownloadTask for items that have none yet. Download callbacks post coded
 * messages to a main-looper handler, which refreshes progress notifications, removes finished
 * items, checks the MD5, opens the installer and sends the ad's track URLs. A SleepHandler repeats
 * the progress refresh every 500 ms while any item is downloading. A NotificationReceiver handles
 * notification taps, dismissals and pause/resume taps, while an AdDownLoadReciver receives package
 * broadcasts for as long as the service lives.
 */
package cn.ralvitor.ecalendar.custom.ad.download;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.annotation.Nullable;

import cn.ralvitor.ecalendar.DialogActivity;
import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppPreferences;
import dorlalin.was.sdk.core.download.DownloadManager;
import cn.ralvitor.ecalendar.common.utils.BitmapUtil;
import cn.ralvitor.ecalendar.common.util.FileMd5Utils;
import cn.ralvitor.ecalendar.common.util.FormatUtils;
import cn.ralvitor.ecalendar.common.util.StringUtils;
import cn.ralvitor.ecalendar.common.util.ThreadPoolManager;
import cn.ralvitor.ecalendar.custom.ad.download.bean.DownloadItem;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.ad.KuaiMaAdDownloadData;
import cn.ralvitor.ecalendar.push.NotificationHelper;
import cn.ralvitor.ecalendar.tools.device.DeviceUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;

public class AdDownLoadService extends Service {

    /**
     * Registered in onCreate and unregistered in onDestroy, so install broadcasts are only seen
     * while the service exists.
     */
    private AdDownLoadReciver downloadReceiver;
    private SleepHandler sleepHandler;
    /**
     * Scan index used by downloadAllFile and reset to 0 on every scan. After a completed scan it
     * equals the list length, so with three items it is 3. updateTaskNotification reads it, and
     * any value above 1 gives a task its own notification instead of the shared foreground one.
     */
    public int nowPosition = 0;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes this a started-only service that cannot be bound.
        return null;
    }

    /**
     * 内部类 延迟handler
     **/
    class SleepHandler extends Handler {
        /**
         * Every delayed tick becomes a code-81 message on the main handler. That handler refreshes
         * progress and calls sleep again while something is downloading, which closes a polling
         * loop.
         */
        public void handleMessage(Message msg) {
            Message sleep_msg = new Message();
            sleep_msg.arg1 = 81;
            handler.sendMessage(sleep_msg);
        }

        /**
         * 执行延迟动作
         *
         * @param time 延迟的时间
         */
        public void sleep(long time) {
            // Removing the pending tick first keeps at most one tick queued, so repeated sleep
            // calls do not stack timers.
            removeMessages(0);
            sendMessageDelayed(obtainMessage(0), time);
        }

    }

    /**
     * 通知广播接受者类
     **/
    public class NotificationReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A tap on the notification body is forwarded as code 90, which opens DialogActivity.
            if (TextUtils.equals(intent.getAction(), clickAction)) {
                String netUrl = intent.getStringExtra("netUrl");
                Message message = new Message();
                message.arg1 = 90;
                message.obj = netUrl;
                if (handler != null) {
                    handler.sendMessage(message);
                }

            } else if (TextUtils.equals(intent.getAction(), clearAction)) {
                // Dismissing a notification stops every item that has a DownloadTask, not just the
                // dismissed one. Both handlers are cleared first so no pending refresh posts the
                // notification again.
                if (DownloadTaskManager.downloadList == null)
                    return;
                if (sleepHandler != null)
                    sleepHandler.removeCallbacksAndMessages(null);
                if (handler != null)
                    handler.removeCallbacksAndMessages(null);
                // Walking from the last index keeps the lower indexes still to be visited valid as
                // items are removed.
                for (int i = DownloadTaskManager.downloadList.size() - 1; i >= 0; i--) {
                    DownloadItem task = DownloadTaskManager.downloadList.get(i);
                    if (task != null) {
                        if (task.mDownload != null) {
                            task.mDownload.stop();
                            DownloadTaskManager.removeItem(task.downloadUrl);
                            // Once the list is empty this stops the service instead of cancelling
                            // a single notification.
                            removeTaskNotification(task.taskId);
                        }
                    }
                }
            } else if (TextUtils.equals(intent.getAction(), ACTION_NOTIFICATION_STATUS_CLICK)) {
                String netUrl = intent.getStringExtra("netUrl");
                if (!StringUtils.isEmptyOrNull(netUrl)) {
                    DownloadItem task = DownloadTaskManager.getItem(netUrl);
                    if (task != null && task.mDownload != null) {
                        // isDown decides the toggle: a running download is stopped, a stopped one
                        // is restarted.
                        if (task.mDownload.isDown) {
                            task.mDownload.stop();
                        } else {
                            task.mDownload.start();
                        }
                    }
                }
            }
        }
    }

    /**
     * 下载回调
     **/
    public interface DownloadListener {
        /**
         * In the listener built by downloadAllFile, start posts code 81, success posts 82, and
         * both pause and error post 84. Success and error also trigger a rescan.
         */
        void onDownloadPause(String netUrl);

        void onDownloadSuccess(String localPath, String netUrl);

        void onDownloadError(String netUrl);

        void onDownloadStart(String netUrl);

        void onStartExtend(String netUrl);
    }

    /**
     * Only this service builds PendingIntents with the two private actions. The status action is
     * public and is registered alongside them.
     */
    private final String clickAction = "action_notification_click";
    private final String clearAction = "action_notification_clear";
    public static final String ACTION_NOTIFICATION_STATUS_CLICK = "action_notification_status_click";
    /**
     * Built once, in onCreate, and used as the first task's notification so startForeground has a
     * notification to attach.
     */
    private Notification foregroundNotification;
    private NotificationReceiver notificationReceiver;

    /**
     * If the ad's package is already installed, this opens that app and queues nothing. Otherwise
     * it shows a start toast and queues the download. Without ad data or a package name it queues
     * directly. Any exception from the launch attempt is swallowed and queuing still happens.
     */
    public static void DownloadTheApk(Context mContext, long apkid, String ad_rtp, final String name, String downloadUrl,
            final String iconUrl, final KuaiMaAdDownloadData etKuaiMaAdDownloadData) {
        if (mContext == null) return;
        if (etKuaiMaAdDownloadData != null && !TextUtils.isEmpty(etKuaiMaAdDownloadData.package_name)) {
            try {
                Intent launchIntent =
                        mContext.getPackageManager().getLaunchIntentForPackage(etKuaiMaAdDownloadData.package_name);
                if (launchIntent != null) {
                    mContext.startActivity(launchIntent);
                    return;
                }
                // The toast is posted to the main looper so this method works when called from a
                // background thread.
                new Handler(Looper.getMainLooper()).post(() -> {
                    CommonUtils.Toast(ApplicationManager.ctx, "开始下载");
                });
            } catch (Exception e) {
            }
        }
        downloadTheApk(mContext, apkid, ad_rtp, name, downloadUrl, iconUrl, etKuaiMaAdDownloadData);
    }

    /**
     * The parameter is the task id, which doubles as the notification id. An empty list stops the
     * whole service, which ends foreground mode.
     */
    private void removeTaskNotification(int openType) {
        if (DownloadTaskManager.downloadList.size() == 0) {
            stopSelf();
        } else {
            NotificationHelper.cancelNotification(AdDownLoadService.this, openType);
        }
    }

    /**
     * @param topicId         广告id
     * @param name            应用名称
     * @param downloadUrl     下载地址
     */
    public static void downloadTheApk(Context context, long topicId, String ad_rtp, final String name,
            String downloadUrl, final String iconUrl, final KuaiMaAdDownloadData etKuaiMaAdDownloadData) {

        // Builds an item with no zip extraction and an empty flag, adds it to the shared list, and
        // starts the service. If the service is already running, onStart just rescans the list and
        // picks the new item up.
        DownloadItem mTask = new DownloadItem();
        mTask.doorflag = 2;
        // Task ids come from DownloadTaskManager and are used as both notification ids and
        // PendingIntent request codes.
        mTask.taskId = DownloadTaskManager.getTheNextTaskId();
        if (StringUtils.isEmptyOrNull(name)) {
            // A placeholder title is used when no name is given, so the notification never shows
            // an empty title.
            mTask.name = "正在下载";
        } else {
            mTask.name = name;
        }
        mTask.downloadUrl = downloadUrl;
        mTask.isZipIsNeedExtend = false;
        mTask.extendDir = "";
        mTask.flag = "";
        mTask.apkid = topicId;
        mTask.ad_rtp = ad_rtp;
        mTask.iconUrl = iconUrl;
        mTask.etKuaiMaAdDownloadData = etKuaiMaAdDownloadData;
        DownloadTaskManager.addItem(mTask);
        try {
            Intent service = new Intent(context, AdDownLoadService.class);
            context.startService(service);
        } catch (Exception e) {
            // A failed start is only logged. The item stays in the list and is picked up by the
            // next service start.
            e.printStackTrace();
        }
    }

    /**
     * 初始化前台通知并注册通知广播
     */
    private void initForegroundNotification() {
        // The null check means the notification is built and notificationReceiver is registered
        // only once per service instance.
        if (foregroundNotification == null) {
            RemoteViews mView = new RemoteViews(getPackageName(), R.layout.download_status_bar_item);
            NotificationCompat.Builder mBuilder = NotificationHelper.newMinNotifyBuilder(this);
            foregroundNotification = mBuilder.build();
            foregroundNotification.icon = android.R.drawable.stat_sys_download;
            foregroundNotification.tickerText = "开始下载";
            foregroundNotification.defaults = 8;
            foregroundNotification.contentView = mView;
            mView.setTextViewText(R.id.text, "正在启动下载");
            // The placeholder hides both counters because no size is known before the first
            // progress update.
            foregroundNotification.contentView.setViewVisibility(R.id.pause_count, View.INVISIBLE);
            foregroundNotification.contentView.setViewVisibility(R.id.total_count, View.INVISIBLE);

            IntentFilter filter = new IntentFilter();
            filter.addAction(clearAction);
            filter.addAction(clickAction);
            filter.addAction(ACTION_NOTIFICATION_STATUS_CLICK);
            registerReceiver(notificationReceiver, filter);
        }
    }

    /**
     * Synchronized because it mutates the task's notification and may be reached from several
     * posted messages. Silent items and items with showNotification off never get a notification.
     */
    private synchronized void updateTaskNotification(DownloadItem mTask) {
        if (mTask.isSilentDownApp || !mTask.showNotification) return;
        initForegroundNotification();
        if (mTask.notification == null) {
            // When nowPosition is 1 or 0, the task reuses the foreground notification. Otherwise
            // it gets a notification of its own.
            if (nowPosition > 1) {
                NotificationCompat.Builder mBuilder = NotificationHelper.newMinNotifyBuilder(this);

                mTask.notification = mBuilder.build();
                mTask.notification.icon = android.R.drawable.stat_sys_download;
                mTask.notification.tickerText = "开始下载";
                mTask.notification.defaults = 8;
                RemoteViews mView = new RemoteViews(getPackageName(), R.layout.download_status_bar_item);

                mView.setOnClickPendingIntent(R.id.dl_bar_close, mTask.notification.deleteIntent);
                mTask.notification.contentView = mView;
            } else {
                mTask.notification = foregroundNotification;
            }
            Intent it = new Intent(clickAction);
            it.putExtra("netUrl", mTask.downloadUrl);
            // All three PendingIntents use taskId as request code but differ by action, so they
            // stay distinct. FLAG_UPDATE_CURRENT refreshes the netUrl extra for the same task.
            mTask.notification.contentIntent = PendingIntent.getBroadcast(AdDownLoadService.this, mTask.taskId, it,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            it = new Intent(clearAction);
            mTask.notification.deleteIntent = PendingIntent.getBroadcast(AdDownLoadService.this, mTask.taskId, it,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            // The content view is replaced with the miui9 layout, and its status button gets the
            // pause/resume intent.
            mTask.notification.contentView = new RemoteViews(getPackageName(), R.layout.download_status_bar_item_miui9);

            it = new Intent(ACTION_NOTIFICATION_STATUS_CLICK);
            it.putExtra("netUrl", mTask.downloadUrl);
            PendingIntent statusPendingIntent = PendingIntent.getBroadcast(AdDownLoadService.this, mTask.taskId, it,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            mTask.notification.contentView.setOnClickPendingIntent(R.id.tv_status, statusPendingIntent);
        }
        // notifyNeedUpdate forces the intents and layout to be rebuilt once, then the flag is
        // cleared so later refreshes only update values.
        if (mTask.notifyNeedUpdate) {
            mTask.notifyNeedUpdate = false;
            Intent it = new Intent(clickAction);
            it.putExtra("netUrl", mTask.downloadUrl);
            mTask.notification.contentIntent = PendingIntent.getBroadcast(AdDownLoadService.this, mTask.taskId, it,
                    PendingIntent.FLAG_UPDATE_CURRENT);

            it = new Intent(clearAction);
            mTask.notification.deleteIntent = PendingIntent.getBroadcast(this, mTask.taskId, it,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            mTask.notification.contentView = new RemoteViews(getPackageName(), R.layout.download_status_bar_item_miui9);

            it = new Intent(ACTION_NOTIFICATION_STATUS_CLICK);
            it.putExtra("netUrl", mTask.downloadUrl);
            PendingIntent statusPendingIntent = PendingIntent.getBroadcast(this, mTask.taskId, it,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            mTask.notification.contentView.setOnClickPendingIntent(R.id.tv_status, statusPendingIntent);
        }

        long total = mTask.totalSize;
        long current = mTask.downloadSize;
        // The percent is worked out in float. With 3,000,000 of 12,000,000 bytes the ratio is
        // 0.25, which gives 25 on the progress bar.
        int percent = (int) ((current * 1.0f / total) * 100);

        mTask.notification.contentView.setProgressBar(R.id.progressbar, 100, percent, false);
        mTask.notification.contentView.setTextViewText(R.id.name, "" + mTask.name);
        // The icon loads asynchronously. This refresh only sets it if an earlier load has already
        // stored the cropped bitmap, and a later refresh picks it up.
        if (mTask.mBitmap == null && !StringUtils.isEmptyOrNull(mTask.iconUrl)) {

            Glide.with(this).asBitmap().load(mTask.iconUrl).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource,
                        @Nullable Transition<? super Bitmap> transition) {
                    mTask.mBitmap = BitmapUtil.cropCenterSquare(resource, 120);
                }
            });
        }
        if (mTask.mBitmap != null) {
            mTask.notification.contentView.setImageViewBitmap(R.id.icon, mTask.mBitmap);
        }
        // The status button shows the action a tap will perform: the pause label while downloading
        // and the resume label while stopped.
        if (mTask.mDownload != null) {
            if (mTask.mDownload.isDown) {
                mTask.notification.contentView.setTextViewText(R.id.tv_status, "暂停");
            } else {
                mTask.notification.contentView.setTextViewText(R.id.tv_status, "继续下载");
            }
        }
        // Both sizes are raw byte counts formatted for display.
        String cs = FormatUtils.FormetFileSize(current);
        String ts = FormatUtils.FormetFileSize(total);
        mTask.notification.contentView.setTextViewText(R.id.tv_size, cs);
        mTask.notification.contentView.setTextViewText(R.id.total_count, ts);

        // Nothing is posted until the total size is known. The first task becomes the foreground
        // notification, and later tasks are posted under their own id, which replaces their
        // previous notification.
        if (mTask.totalSize != 0) {
            if (nowPosition > 1) {
                NotificationHelper.notify(this, mTask.taskId, mTask.notification);
            } else {
                startForeground(mTask.taskId, mTask.notification);
            }
        }
    }

    public AdDownLoadService() {

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Both receivers must exist before initForegroundNotification, because that call registers
        // notificationReceiver.
        sleepHandler = new SleepHandler();
        notificationReceiver = new NotificationReceiver();
        downloadReceiver = new AdDownLoadReciver();
        initForegroundNotification();

        IntentFilter filter = new IntentFilter();
        filter.addAction(android.content.Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(android.content.Intent.ACTION_PACKAGE_REPLACED);
        filter.addAction(android.content.Intent.ACTION_PACKAGE_INSTALL);
        filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        // Package broadcasts carry a package: data URI, so the filter must declare that scheme or
        // none of these actions would match.
        filter.addDataScheme("package");

        registerReceiver(downloadReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering both receivers here pairs with the registrations in onCreate and
        // initForegroundNotification.
        if (downloadReceiver != null)
            unregisterReceiver(downloadReceiver);
        if (notificationReceiver != null)
            unregisterReceiver(notificationReceiver);
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        if (DownloadTaskManager.downloadList == null)
            return;
        // Active downloads are stopped and their items removed, so a later service start only sees
        // items that never got a DownloadTask.
        for (int i = DownloadTaskManager.downloadList.size() - 1; i >= 0; i--) {
            DownloadItem mTask = DownloadTaskManager.downloadList.get(i);
            if (mTask != null && mTask.mDownload != null) {
                mTask.mDownload.stop();
                DownloadTaskManager.removeItem(mTask.downloadUrl);
                removeTaskNotification(mTask.taskId);
            }
        }

        if (sleepHandler != null)
            sleepHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        // Every start command, including each downloadTheApk call, triggers a fresh scan of the
        // queue.
        downloadAllFile(this);
        super.onStart(intent, startId);
    }

    /**
     * Items that already have a task are nudged: a downloading one triggers a progress refresh,
     * and a stopped one is restarted. Items without a task get one only if they are unfinished,
     * have isDownloading 0, and DownloadToken is positive.
     */
    public void downloadAllFile(final Context context) {
        nowPosition = 0;
        while (nowPosition < DownloadTaskManager.downloadList.size()) {
            DownloadItem mTask = DownloadTaskManager.downloadList.get(nowPosition);
            if (mTask != null && mTask.mDownload != null) {
                if (mTask.isDownloading == 1) {
                    Message msg = new Message();
                    msg.arg1 = 81;
                    handler.sendMessage(msg);
                } else {
                    mTask.mDownload.start();
                }
            } else {
                if (mTask.downloadSize < mTask.totalSize) {
                    if (DownloadTaskManager.downloadList.get(nowPosition).isDownloading == 0
                            && DownloadTaskManager.DownloadToken > 0) {
                        mTask.mDownload = new DownloadTask(context, mTask.taskId, mTask.isZipIsNeedExtend,
                                mTask.extendDir, mTask.downloadUrl, new DownloadListener() {

                            @Override
                            public void onStartExtend(String url) {

                            }

                            @Override
                            public void onDownloadStart(String url) {
                                Message msg = new Message();
                                msg.arg1 = 81;
                                handler.sendMessage(msg);
                            }

                            @Override
                            public void onDownloadSuccess(String localPath, String url) {
                                Message msg = new Message();
                                msg.arg1 = 82;
                                Bundle b = new Bundle();
                                b.putString("netUrl", url);
                                b.putString("localPath", localPath);
                                msg.setData(b);
                                handler.sendMessage(msg);
                                // Rescanning after a success lets items that are still waiting
                                // start.
                                downloadAllFile(AdDownLoadService.this);
                            }

                            @Override
                            public void onDownloadPause(String url) {
                                Message msg = new Message();
                                msg.arg1 = 84;
                                Bundle b = new Bundle();
                                b.putString("netUrl", url);
                                msg.setData(b);
                                handler.sendMessage(msg);
                            }

                            @Override
                            public void onDownloadError(String url) {
                                Message msg = new Message();
                                msg.arg1 = 84;
                                Bundle b = new Bundle();
                                b.putString("netUrl", url);
                                msg.setData(b);
                                handler.sendMessage(msg);
                                // Errors rescan like successes, while a pause only refreshes the
                                // notification.
                                downloadAllFile(AdDownLoadService.this);
                            }
                        });
                        mTask.mDownload.start();
                        KuaiMaAdDownloadData etKuaiMaAdDownloadData = mTask.etKuaiMaAdDownloadData;
                        if (etKuaiMaAdDownloadData != null) {
                            // Start track URLs are sent once, when the task is created, on the
                            // shared thread pool executor.
                            ArrayList<String> urls = etKuaiMaAdDownloadData.download_start_track_urls;
                            if (urls!= null && urls.size() > 0){
                                TrackReportTask trackTask = new TrackReportTask();
                                trackTask.setTrackUrls(mTask.etKuaiMaAdDownloadData.download_start_track_urls);
                                trackTask.executeOnExecutor(ThreadPoolManager.getInstance().getExecutor());
                            }
                        }
                    }
                }
            }
            // Incremented after each item whether it was started, nudged or skipped.
            nowPosition++;
        }
    }

    // 管理UI界面，即管理每个item数据
    Handler handler = new Handler(Looper.getMainLooper()) {

        // Runs on the main looper, so notification updates and activity starts happen on the UI
        // thread. msg.arg1 selects the action.
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.arg1) {
                case 90:

                    Intent downAllDialogIntent = new Intent(AdDownLoadService.this, DialogActivity.class);
                    downAllDialogIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    downAllDialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(downAllDialogIntent);
                    break;
                case 81:
                    boolean isneedLoop = false;
                    // Refreshes every item with isDownloading 1 and only schedules the next 500 ms
                    // tick if at least one was found, so polling stops by itself when downloads
                    // end.
                    for (DownloadItem task : DownloadTaskManager.downloadList) {
                        if (DownloadTaskManager.downloadList.size() > 0 && task.isDownloading == 1) {
                            updateTaskNotification(task);
                            isneedLoop = true;
                        }
                    }
                    if (isneedLoop)
                        sleepHandler.sleep(500);
                    break;
                // On success, the package status is set to 2 in DownloadManager, the notification
                // and item are removed, and then the success track URLs are sent.
                case 82:// 下载成功
                    Bundle b = msg.getData();
                    String downloadUrl = b.getString("netUrl");
                    DownloadItem mTask = DownloadTaskManager.getItem(downloadUrl);
                    if (mTask.etKuaiMaAdDownloadData != null)
                        DownloadManager.getInstance().upDateTaskStatus(mTask.etKuaiMaAdDownloadData.package_name, 2);
                    removeTaskNotification(mTask.taskId);
                    DownloadTaskManager.removeItem(downloadUrl);
                    String localPath = b.getString("localPath");
                    if (mTask.etKuaiMaAdDownloadData != null && mTask.etKuaiMaAdDownloadData.download_success_track_urls != null && mTask.etKuaiMaAdDownloadData.download_success_track_urls.size()>0){
                        TrackReportTask trackTask = new TrackReportTask();
                        trackTask.setTrackUrls(mTask.etKuaiMaAdDownloadData.download_success_track_urls);
                        trackTask.executeOnExecutor(ThreadPoolManager.getInstance().getExecutor());
                    }
                    if (!TextUtils.isEmpty(localPath) && localPath.toLowerCase().endsWith(".apk")) {
                        // The MD5 is checked only when an expected value exists and isNeedCheckMd5
                        // is set. A mismatch deletes the file and skips installation, with a toast
                        // unless the download is silent.
                        if (!TextUtils.isEmpty(mTask.apkMd5) && (mTask.isNeedCheckMd5 && !FileMd5Utils.isMatchApkMd5(
                                localPath, mTask.apkMd5))) {
                            if (!mTask.isSilentDownApp) {
                                CommonUtils.Toast(ApplicationManager.ctx, "安装包错误！");
                            }
                            new File(localPath).delete();
                        } else if (!mTask.isSilentDownApp) {
                            DeviceUtils.installApk(getApplicationContext(), localPath);
                            if (mTask.etKuaiMaAdDownloadData != null && mTask.etKuaiMaAdDownloadData.install_start_track_urls != null && mTask.etKuaiMaAdDownloadData.install_start_track_urls.size()>0){
                                TrackReportTask trackTask = new TrackReportTask();
                                trackTask.setTrackUrls(mTask.etKuaiMaAdDownloadData.install_start_track_urls);
                                trackTask.executeOnExecutor(ThreadPoolManager.getInstance().getExecutor());
                            }
                            if (mTask.etKuaiMaAdDownloadData != null && mTask.etKuaiMaAdDownloadData.install_success_track_urls != null && mTask.etKuaiMaAdDownloadData.install_success_track_urls.size()>0){
                                // Install success URLs are saved as a JSON array string keyed by
                                // package name. AdDownLoadReciver reads them back and reports them
                                // when that package is added.
                                JSONArray array = new JSONArray();
                                for (int i = 0; i < mTask.etKuaiMaAdDownloadData.install_success_track_urls.size(); i++) {
                                    array.put(mTask.etKuaiMaAdDownloadData.install_success_track_urls.get(i));
                                }
                                AppPreferences.getInstance(AdDownLoadService.this)
                                        .setInstallTrackUrls(mTask.etKuaiMaAdDownloadData.package_name,
                                                array + "");
                            }
                        }
                    }
                    break;
                // Pause or error refreshes the item's notification so its status button shows the
                // resume label.
                case 84: // 下载暂停或出错
                    Bundle b1 = msg.getData();
                    String downloadUrl1 = b1.getString("netUrl");
                    DownloadItem task2 = DownloadTaskManager.getItem(downloadUrl1);
                    updateTaskNotification(task2);
                    break;
                default:
                    break;
            }

        }
    };

}
