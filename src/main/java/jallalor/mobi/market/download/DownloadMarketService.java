/*
 * Runs a queue of file and APK downloads as a started service. Static entry points build
 * DownloadTask records, add them to DownloadItemRepository and start the service, whose onStart
 * runs DownloadAllMusic to launch a DownloadThread for each eligible task while download tokens
 * remain. Thread callbacks become arg1-coded messages on messageHandler, which updates
 * notifications, informs the static progress and status listeners, and on success checks, installs
 * or records APKs. A poll handler refreshes notifications every one to two seconds while a task is
 * active. Notification taps and dismissals come back as broadcasts, and EventBus SyncRequestEvent
 * messages remove or re-queue tasks.
 */
package jallalor.mobi.market.download;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import de.greenrobot.event.EventBus;
import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.ad.KuaiMaAdDownloadData;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.BroadcastUtils;
import cn.ralvitor.ecalendar.common.MessageDialog;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.util.StringUtils;
import cn.ralvitor.ecalendar.model.event.SyncRequestEvent;
import cn.ralvitor.ecalendar.manager.AdManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.NetworkUtils;
import cn.ralvitor.ecalendar.push.NotificationHelper;
import cn.ralvitor.ecalendar.tools.device.DeviceUtils;
import cn.ralvitor.ecalendar.update.UpdatePrefs;

import java.io.File;

import org.json.JSONArray;
import cn.ralvitor.ecalendar.common.MLog;
import cn.ralvitor.ecalendar.common.util.FileMd5Utils;

/**
 * onBind returns null, so binding gives no interface; the entry points below start the service
 * instead, and the repository and static listeners outlive any one instance.
 */
public class DownloadMarketService extends Service {
    /**
     * Registered for both the click and clear actions in onCreate and unregistered once in
     * onDestroy.
     */
    private NotificationReceiver notificationReceiver;
    /**
     * Timer created in onCreate; each tick is forwarded to messageHandler as an arg1 81 refresh.
     */
    private DownloadPollHandler pollHandler;
    /**
     * Set true when onCreate schedules the first tick and false when a refresh finds nothing
     * active; DownloadAllMusic reads it to decide whether polling must be restarted.
     */
    private boolean hasPendingWork = false;
    /**
     * When true, DownloadAllMusic asks the service to stop at the end of every pass, whatever is
     * still queued.
     */
    private boolean stopWhenDone = false;// 下载轮询结束后是否停止服务
    /**
     * Broadcast action placed on each task notification's content intent; the receiver turns it
     * into an arg1 90 message.
     */
    private final String clickAction = "jallalor.mobo.download.notificationclick";
    /**
     * Broadcast action used for the notification delete intent and the cancel button; receiving it
     * drops every queued task.
     */
    private final String clearAction = "jallalor.mobo.download.notificationclear";
    /**
     * Passed to every DownloadThread; each callback packs taskId and netUrl into a Bundle and
     * sends it to messageHandler, so the real handling runs on that handler's thread rather than
     * on whichever thread calls back.
     */
    private DownloadCallback downloadCallback = new DownloadCallback() {

        @Override
        public void onDownloadStart(String netUrl) {
        }

        @Override
        public void onDownloadPause(int taskId, String netUrl) {
            // 消息到主线程
            Message msg = new Message();
            // Code 85 is read by the pause case of messageHandler; taskId travels along but is not
            // used there.
            msg.arg1 = 85;// 暂停
            Bundle bun = new Bundle();
            bun.putInt("taskId", taskId);
            bun.putString("netUrl", netUrl);
            msg.setData(bun);
            messageHandler.sendMessage(msg);

            // The message is sent before this pass is posted and both go to the same queue, so the
            // pause is handled before DownloadAllMusic runs again.
            messageHandler.post(() -> DownloadAllMusic(DownloadMarketService.this));// 继续下载
        }

        @Override
        public void onStopDownload(int taskId, String netUrl) {
            // 消息到主线程
            Message msg = new Message();
            // Code 83 makes messageHandler remove the task and stop the service before the pass
            // posted below runs.
            msg.arg1 = 83;// 停止
            Bundle bun = new Bundle();
            bun.putInt("taskId", taskId);
            bun.putString("netUrl", netUrl);
            msg.setData(bun);
            messageHandler.sendMessage(msg);

            messageHandler.post(() -> DownloadAllMusic(DownloadMarketService.this));// 继续下载
        }

        @Override
        public void onDownloadProgressChange(int taskId, int currentSize, String netUrl) {
        }

        @Override
        public void onDownloadSuccess(String rootDir, String netUrl) {
            try {
                // Looked up only to decide whether to toast; silent tasks finish without one.
                DownloadTask dlt = DownloadItemRepository.getItem(netUrl);
                if (dlt != null && !dlt.isSilentDownApp) {
                    // The toast is posted to the main looper because the thread running this
                    // callback is not known here.
                    Handler handler = new Handler(Looper.getMainLooper());// 这里需要把刷新UI的操作放在主线程中进行
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            CommonUtils.Toast(ApplicationManager.ctx, "下载完成，准备安装");
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 消息到主线程
            Message msg = new Message();
            // The finished path travels as localPath so the success case can store it on the task,
            // check it and install it.
            msg.arg1 = 82;// 成功
            Bundle bun = new Bundle();
            bun.putString("netUrl", netUrl);
            bun.putString("localPath", rootDir);
            msg.setData(bun);
            messageHandler.sendMessage(msg);

            // 下载成功,继续下载下一个
            messageHandler.post(() -> DownloadAllMusic(DownloadMarketService.this));
        }

        // Unlike the pause, stop and success callbacks, an error only reports code 84 and does not
        // post another queue pass.
        @Override
        public void onDownloadError(String netUrl) {
            // 消息到主线程
            Message msg = new Message();
            msg.arg1 = 84;// 出错
            Bundle bun = new Bundle();
            bun.putString("netUrl", netUrl);
            msg.setData(bun);
            messageHandler.sendMessage(msg);
        }

        @Override
        public void onStartExtend(String netUrl) {
        }
    };
    /**
     * Index of the next task DownloadAllMusic will look at; after a full pass it equals the queue
     * size. updateNotification reads it: at 1 or less a task shares foregroundNotification and is
     * shown through startForeground, above 1 it gets its own notification.
     */
    public int nowPosition = 0;
    /**
     * Name of the last task visited by DownloadAllMusic.
     */
    public String songName = "";

    /**
     * 主页面ui
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            // Dispatches on arg1: 80 stop, 81 poll refresh, 82 success, 83 stop task, 84 error, 85
            // pause, 90 notification click; other codes do nothing. The handler uses the
            // no-argument constructor, so it runs on the looper of the thread that created the
            // service.
            switch (message.arg1) {
                // 停止标志
                case 80:
                    // Reached from DownloadAllMusic once the queue is drained or stopWhenDone is
                    // set.
                    stopSelf();
                    break;
                // 定时刷新
                case 81:
                    // True while some task still needs watching, which keeps polling alive.
                    boolean needTime = false;
                    for (DownloadTask dlt : DownloadItemRepository.downloadList) {
                        // 仅当list中只有一个任务，并且这个任务还在等待下载的时候
                        if (DownloadItemRepository.downloadList.size() == 1 && dlt.isDownloading == 0) {
                            updateNotification(dlt);
                            // 继续下载
                            DownloadAllMusic(DownloadMarketService.this);
                            needTime = true;
                        } else if (dlt.isDownloading == 1
                                || dlt.isDownloading == 3) {
                            updateNotification(dlt);
                            needTime = true;
                        }
                    }
                    // The next tick comes in 2 seconds while anything is active; otherwise polling
                    // stops until DownloadAllMusic restarts it.
                    if (needTime) {
                        pollHandler.sleep(2000);
                    } else {
                        hasPendingWork = false;
                    }
                    break;
                // 下载成功
                case 82:
                    Bundle bun = message.getData();// 获得Bundle可以获得内容
                    String netUrl = bun.getString("netUrl");
                    // Looked up by URL, so the task must still be in the repository when the
                    // success message is handled.
                    DownloadTask dlt = DownloadItemRepository.getItem(netUrl);
                    updateNotification(dlt);
                    String localPath = bun.getString("localPath");
                    // Stored so a later notification click in state 2 can open the installer on
                    // this file.
                    dlt.localPath = localPath;
                    if (DownloadMarketService.progressListener != null) {
                        DownloadMarketService.progressListener.success(localPath, netUrl);
                    }
                    // Success tracking URLs are fired only when the ad data carries a non-empty
                    // list.
                    if (dlt.etKuaiMaAdDownloadData != null && dlt.etKuaiMaAdDownloadData.download_success_track_urls != null
                            && dlt.etKuaiMaAdDownloadData.download_success_track_urls.size() > 0) {
                        MLog.d("DownloadStatusAsyncTask 下载成功回调");
                        TrackUrlTask trackUrlTask = new TrackUrlTask();
                        trackUrlTask.setTrackUrls(dlt.etKuaiMaAdDownloadData.download_success_track_urls);
                        trackUrlTask.execute();
                    }
                    // Only paths ending in .apk, ignoring case, get the checksum, install and
                    // cache steps; other files just reach the listeners.
                    if (!TextUtils.isEmpty(localPath) && localPath.toLowerCase().endsWith(".apk")) {
                        // The checksum is compared only when apkMd5 is non-empty and
                        // isNeedCheckMd5 is set; e.g. an empty apkMd5 skips the check and goes
                        // straight to install. On mismatch the file is deleted and the user is
                        // told unless the task is silent.
                        if (!TextUtils.isEmpty(dlt.apkMd5) && (dlt.isNeedCheckMd5
                                && !FileMd5Utils.isMatchApkMd5(localPath, dlt.apkMd5))) {
                            if (!dlt.isSilentDownApp) {
                                CommonUtils.Toast(DownloadMarketService.this,
                                        getResources().getString(R.string.app_download_apk_install_failed));
                            }
                            new File(localPath).delete();
                        } else {
                            if (!dlt.isSilentDownApp) {
                                // Visible downloads are installed right away; silent ones are not
                                // installed here.
                                DeviceUtils.installApk(getApplicationContext(), localPath);

                                // 安装开始回调
                                if (dlt.etKuaiMaAdDownloadData != null && dlt.etKuaiMaAdDownloadData.install_start_track_urls != null
                                        && dlt.etKuaiMaAdDownloadData.install_start_track_urls.size() > 0) {
                                    MLog.d("DownloadStatusAsyncTask 安装开始回调");
                                    TrackUrlTask trackUrlTask = new TrackUrlTask();
                                    trackUrlTask.setTrackUrls(dlt.etKuaiMaAdDownloadData.install_start_track_urls);
                                    trackUrlTask.execute();
                                }
                                // 存储安装成功回调url信息
                                if (dlt.etKuaiMaAdDownloadData != null && dlt.etKuaiMaAdDownloadData.install_success_track_urls != null
                                        && dlt.etKuaiMaAdDownloadData.install_success_track_urls.size() > 0) {
                                    // Install-success URLs are kept as a JSON array string in
                                    // AppPreferences under the ad's package name, so they outlive
                                    // this service.
                                    JSONArray array = new JSONArray();
                                    for (int i = 0; i < dlt.etKuaiMaAdDownloadData.install_success_track_urls.size(); i++) {
                                        array.put(dlt.etKuaiMaAdDownloadData.install_success_track_urls.get(i));
                                    }
                                    AppPreferences.getInstance(DownloadMarketService.this).setInstallTrackUrls(
                                            dlt.etKuaiMaAdDownloadData.package_name, array + "");
                                }
                            } else {
                                // A silent type 0 APK is only recorded: its path and version go
                                // into UpdatePrefs.
                                if (dlt.type == 0) {
                                    // 静默下载的安装包，把路径和版本记入软件更新配置
                                    UpdatePrefs mPrefs = UpdatePrefs.getInstance(DownloadMarketService.this);
                                    mPrefs.setDownApkPath(localPath);
                                    mPrefs.setDownApkVersionCode(dlt.versionCode);
                                    mPrefs.setDownApkVersionName(dlt.versionName);
                                }
                            }
                            // Type 1 sets a preference flag whether the download was silent or
                            // not.
                            if (dlt.type == 1) {
                                AppPreferences.getInstance(DownloadMarketService.this).setWlttNewsISDownload(true);
                            }
                        }

                        // 下载完成的apk记入下载缓存表
                        PackageInfo info = getPackageManager().getPackageArchiveInfo(localPath, PackageManager.GET_ACTIVITIES);
                        // Archive info is read from the downloaded file; when it cannot be parsed
                        // nothing is cached.
                        if (info != null) {
                            // The cache write runs on the application executor, off this handler's
                            // thread, storing the URL, package name, apkid, ad_rtp, the current
                            // time and 0.
                            ApplicationManager.getInstance().execute(new Runnable() {

                                @Override
                                public void run() {
                                    DownloadCacheDatabase.open(DownloadMarketService.this)
                                            .insertOrUpdateOneDataToCache(netUrl, info.packageName, dlt.apkid, dlt.ad_rtp,
                                                    System.currentTimeMillis(), 0);
                                }

                            });
                        }
                    }

                    // 通知下载成功
                    if (DownloadMarketService.statusListener != null) {
                        // The status listener hears about every finished download, APK or not,
                        // with the task's flag and skinRootDir.
                        DownloadMarketService.statusListener.onDownloadFinished(dlt.downloadUrl, dlt.flag, dlt.skinRootDir);
                    }
                    break;
                // 下载出错
                case 84:
                    Bundle bun_error = message.getData();// 获得Bundle可以获得内容
                    String netUrl_error = bun_error.getString("netUrl");
                    // The task is not removed; only its notification and the progress listener are
                    // updated.
                    DownloadTask dlt_error = DownloadItemRepository.getItem(netUrl_error);
                    updateNotification(dlt_error);
                    if (DownloadMarketService.progressListener != null) {
                        DownloadMarketService.progressListener.error(netUrl_error);
                    }
                    break;
                // 下载暂停
                case 85:
                    Bundle bun_pause = message.getData();// 获得Bundle可以获得内容
                    String netUrl_pause = bun_pause.getString("netUrl");
                    @SuppressWarnings("unused") int taskId_pause = bun_pause.getInt("taskId");
                    // Pause only informs the progress listener; the task stays queued and its
                    // notification is not redrawn here.
                    if (DownloadMarketService.progressListener != null) {
                        DownloadMarketService.progressListener.onPause(netUrl_pause);
                    }
                    break;
                // 下载停止
                case 83:
                    Bundle bun_stop = message.getData();// 获得Bundle可以获得内容
                    String netUrl_stop = bun_stop.getString("netUrl");
                    @SuppressWarnings("unused") int taskId_stop = bun_stop.getInt("taskId");
                    // Read before removal so its flag and skinRootDir are still available for the
                    // status listener.
                    DownloadTask stop_dlt = DownloadItemRepository.getItem(netUrl_stop);
                    DownloadItemRepository.removeItem(netUrl_stop);
                    // stopSelf is called right after removing this one task, before the listeners
                    // are told.
                    stopSelf();
                    if (DownloadMarketService.statusListener != null) {
                        DownloadMarketService.statusListener.onDownloadStop(netUrl_stop, stop_dlt.flag, stop_dlt.skinRootDir);
                    }
                    if (DownloadMarketService.progressListener != null) {
                        DownloadMarketService.progressListener.stop(netUrl_stop);
                    }
                    break;
                // 点击通知
                case 90: {
                    // obj holds the netUrl put on the click intent by updateNotification.
                    String notification_netUrl = (String) message.obj;
                    DownloadTask downtask = DownloadItemRepository.getItem(notification_netUrl);
                    // A click acts by state: 1 pauses, 2 installs, 5 or 404 resumes; other states
                    // do nothing.
                    switch (downtask.isDownloading) {
                        case 1:
                            // 正在下载时点击则暂停
                            DownloadItemRepository.ChangeIsDownloading(notification_netUrl, 5);
                            updateNotification(downtask);
                            break;
                        case 2:
                            // 点击立刻安装
                            DownloadTask finish_dlt = DownloadItemRepository.getItem(notification_netUrl);
                            // cancelNotification runs before removeItem, so the list still holds
                            // this task and the notification is cancelled rather than the service
                            // stopped.
                            cancelNotification(finish_dlt.taskId);
                            DownloadItemRepository.removeItem(notification_netUrl);
                            if (!TextUtils.isEmpty(finish_dlt.localPath)) {
                                try {
                                    // The installer is opened with a plain file Uri and the
                                    // package-archive MIME type; any failure is only printed.
                                    Uri uri = Uri.fromFile(new File(finish_dlt.localPath));
                                    Intent in = new Intent(Intent.ACTION_VIEW);
                                    in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    in.setDataAndType(uri, "application/vnd.android.package-archive");
                                    startActivity(in);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            break;
                        case 5:
                        case 404:
                        {
                            try {
                                // Starting the service reaches onStart and so runs a new
                                // DownloadAllMusic pass, which picks up a task in state 5 or 404.
                                Intent serviceIntent = new Intent(ApplicationManager.ctx, DownloadMarketService.class);
                                ApplicationManager.ctx.startService(serviceIntent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                            break;
                    }
                    break;
                }
            }
        }
    };
    /**
     * Single static slot: setDownloadProgressChangeListener replaces any previous listener and
     * null turns the callbacks off.
     */
    private static DownloadProgressListener progressListener = null;
    /**
     * Same single-slot rule as the progress listener.
     */
    private static DownloadStatusListener statusListener = null;
    /**
     * Built once and reused as the first task's notification and the one handed to
     * startForeground.
     */
    private Notification foregroundNotification;

    /**
     * Goes straight to downloadTheApk without ad data, skipping the installed-app check and the
     * mobile-data prompt.
     */
    public static void DownloadTheApk(Context context, long apkid, String ad_rtp, String name, String downloadUrl) {
        downloadTheApk(context, apkid, ad_rtp, name, downloadUrl, null);
    }

    public static void DownloadTheApk(final Context context, final long apkid, final String ad_rtp, final String name, final String downloadUrl,
            final KuaiMaAdDownloadData etKuaiMaAdDownloadData) {
        // A null context does nothing.
        if (context == null) {
            return;
        }
        // When the ad names a package that is installed and launchable, that app is started
        // instead of downloading; lookup errors are ignored and the download proceeds.
        if (etKuaiMaAdDownloadData != null && !TextUtils.isEmpty(etKuaiMaAdDownloadData.package_name)) {
            try {
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(etKuaiMaAdDownloadData.package_name);
                if (intent != null) {
                    // 如果存在，就直接启动第三方app。则不再去下载
                    context.startActivity(intent);
                    return;
                }
            } catch (Exception e) {

            }
        }
        // The prompt appears only on a connected non-Wi-Fi network. Example: with Wi-Fi active the
        // first test is false, with no network at all the second is false; both enqueue directly.
        if (!NetworkUtils.isWiFiActive(context) && NetworkUtils.isNetworkAvailable(context)) {// 手机网络
            try {
                final MessageDialog dialog = new MessageDialog(context);
                dialog.setTitle(R.string.notice);
                dialog.setMessage(R.string.is_download_app_when_4G_tips);
                dialog.setPositiveButton(context.getString(R.string.download_when_4G_tips), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The task is queued only on confirmation; cancel just closes the dialog.
                        downloadTheApk(context, apkid, ad_rtp, name, downloadUrl, etKuaiMaAdDownloadData);
                        dialog.dismiss();
                    }
                });
                dialog.setNegativeButton(context.getString(R.string.alert_dialog_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            downloadTheApk(context, apkid, ad_rtp, name, downloadUrl, etKuaiMaAdDownloadData);
        }
    }

    /**
     * Builds an APK task (doorflag 2) with the next task id, no extraction and an empty flag,
     * queues it and starts the service; if starting fails the task stays queued.
     */
    public static void downloadTheApk(Context context, long apkid, String ad_rtp, String name, String downloadUrl,
            KuaiMaAdDownloadData etKuaiMaAdDownloadData) {
        DownloadTask dlt = new DownloadTask();
        dlt.doorflag = 2;// 来自apk下载
        dlt.taskId = DownloadItemRepository.getTheNextTaskId();
        dlt.name = name;
        dlt.downloadUrl = downloadUrl;
        dlt.isZipIsNeedExtend = false;
        dlt.extendDir = "";
        dlt.flag = "";
        dlt.apkid = apkid;
        dlt.ad_rtp = ad_rtp;
        dlt.etKuaiMaAdDownloadData = etKuaiMaAdDownloadData;
        DownloadItemRepository.addItem(dlt);
        try {
            Intent intent = new Intent(context, DownloadMarketService.class);
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Visible file download: isSilentDownApp is false.
     */
    public static void DownloadTheFile(Context context, String name, boolean isZipIsNeedExtend, String extendDir, String downloadUrl,
            String flag) {
        DownloadTheFile(context, name, isZipIsNeedExtend, extendDir, downloadUrl, flag, false);
    }

    /**
     * Silent variant: no start or finish toasts and, for APKs, no install on completion.
     */
    public static void DownloadTheFileBackground(Context context, String name, boolean isZipIsNeedExtend, String extendDir, String downloadUrl,
            String flag) {
        DownloadTheFile(context, name, isZipIsNeedExtend, extendDir, downloadUrl, flag, true);
    }

    /**
     * Builds a file task (doorflag 1) with extraction settings and flag; onEvent uses doorflag to
     * pick the matching entry point when re-queuing.
     */
    public static void DownloadTheFile(Context context, String name, boolean isZipIsNeedExtend, String extendDir, String downloadUrl,
            String flag, boolean isSilentDownApp) {
        DownloadTask dlt = new DownloadTask();
        dlt.doorflag = 1;// 来自文件下载
        dlt.taskId = DownloadItemRepository.getTheNextTaskId();
        dlt.name = name;
        dlt.downloadUrl = downloadUrl;
        dlt.isZipIsNeedExtend = isZipIsNeedExtend;
        dlt.extendDir = extendDir;
        dlt.flag = flag;
        dlt.isSilentDownApp = isSilentDownApp;
        DownloadItemRepository.addItem(dlt);
        try {
            Intent intent = new Intent(context, DownloadMarketService.class);
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * APK-oriented file task carrying checksum, version and type; extraction fields and flag are
     * not set, so they keep DownloadTask's defaults.
     */
    public static void DownloadTheFile(Context context, String name, String downloadUrl,
            boolean isNeedCheckMd5, String apkMd5, boolean isSilentDownApp, int apkVC, String apkVN, int type) {
        DownloadTask dlt = new DownloadTask();
        dlt.doorflag = 1;// 来自文件下载
        dlt.taskId = DownloadItemRepository.getTheNextTaskId();
        dlt.name = name;
        dlt.downloadUrl = downloadUrl;
        dlt.isNeedCheckMd5 = isNeedCheckMd5;
        dlt.apkMd5 = apkMd5;
        dlt.isSilentDownApp = isSilentDownApp;
        dlt.versionCode = apkVC;
        dlt.versionName = apkVN;
        // Type 0 with a silent download selects the apk directory in DownloadAllMusic and
        // UpdatePrefs on success; type 1 sets a preference flag.
        dlt.type = type;
        DownloadItemRepository.addItem(dlt);
        try {
            Intent intent = new Intent(context, DownloadMarketService.class);
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * When the queue is empty the whole service stops instead; otherwise only the notification
     * with id taskId is cancelled.
     */
    private void cancelNotification(int taskId) {
        if (DownloadItemRepository.downloadList.size() == 0) {
            this.stopSelf();
        } else {
            NotificationHelper.cancelNotification(DownloadMarketService.this, taskId);
        }
    }

    /**
     * One-time build of the shared notification with a starting title and both size fields hidden;
     * later calls return at once.
     */
    private void ensureForegroundNotification() {
        if(foregroundNotification == null) {
            RemoteViews view = new RemoteViews(getPackageName(),
                    R.layout.layout_rem_notify_process);
            // The icon, ticker and custom view are assigned directly on the built Notification
            // rather than through the builder.
            foregroundNotification = NotificationHelper.newMinNotifyBuilder(DownloadMarketService.this).build();
            foregroundNotification.icon = android.R.drawable.stat_sys_download;
            foregroundNotification.tickerText = "开始下载";
            foregroundNotification.contentView = view;
            foregroundNotification.contentView.setTextViewText(R.id.rem_notify_process_one_title, "正在启动下载");
            foregroundNotification.contentView.setViewVisibility(
                    R.id.rem_notify_process_one_downloadSize_txt, View.INVISIBLE);
            foregroundNotification.contentView.setViewVisibility(
                    R.id.rem_notify_process_one_totalSize_txt, View.INVISIBLE);
        }
    }

    /**
     * Redraws one task's notification from its state and sizes, and tells the progress listener on
     * every call, even when nothing gets posted.
     */
    private void updateNotification(DownloadTask dlt) {

        if (DownloadMarketService.progressListener != null) {
            DownloadMarketService.progressListener.change(dlt);
        }

        ensureForegroundNotification();

        // The notification and its intents are created once per task and reused; later calls only
        // update the views.
        if (dlt.notification == null) {
            // Example: during a pass the first task visited sees nowPosition 1 and takes
            // foregroundNotification; the second sees 2 and gets a new one.
            if (nowPosition > 1) {
                dlt.notification = NotificationHelper.newMinNotifyBuilder(DownloadMarketService.this).build();
                dlt.notification.icon = android.R.drawable.stat_sys_download;
                dlt.notification.tickerText = "开始下载";
                RemoteViews view = new RemoteViews(getPackageName(), R.layout.layout_rem_notify_process);
                dlt.notification.contentView = view;
            } else {
                // 第一个下载项目，不新建notification，而是直接使用foregroundNotification
                dlt.notification = foregroundNotification;
            }
            // 下面是当用户点击了 notification 主体后的执行操作
            Intent intent = BroadcastUtils.createBroadcastFor8Intent(DownloadMarketService.this, clickAction);
            intent.putExtra("netUrl", dlt.downloadUrl);
            // The request code is taskId, so each task keeps its own PendingIntent;
            // FLAG_UPDATE_CURRENT refreshes the netUrl extra when a code repeats.
            dlt.notification.contentIntent = PendingIntent.getBroadcast(DownloadMarketService.this,
                    dlt.taskId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            // 下面是用户点击了 Notification 上的 “X” 的操作 deleteIntent
            intent = new Intent(clearAction);
            // setPackage limits the clear broadcast to this app's package, matching the receiver
            // registered in onCreate.
            intent.setPackage(getPackageName());
            dlt.notification.deleteIntent = PendingIntent.getBroadcast(DownloadMarketService.this,
                    dlt.taskId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            // 前台通知的取消按钮也发送清除广播
            foregroundNotification.contentView.setOnClickPendingIntent(R.id.rem_btn_cancel, dlt.notification.deleteIntent);
            // The shared notification's cancel button is re-pointed at each newly built task's
            // delete intent, so the latest wins; since clearAction drops every task, the effect is
            // the same.
            dlt.notification.contentView.setOnClickPendingIntent(R.id.rem_btn_cancel, dlt.notification.deleteIntent);
        }
        // The bar uses totalSize as maximum and downloadSize as progress, not a percentage.
        dlt.notification.contentView.setProgressBar(R.id.rem_notify_process_progressBar,
                dlt.totalSize, dlt.downloadSize, false);
        // Text by state: 0 waiting, 1 downloading with sizes, 3 extracting, 2 finished, 5 or 404
        // paused; any other state keeps the previous text.
        switch (dlt.isDownloading) {
            case 0:// 等待下载
                dlt.notification.contentView.setTextViewText(R.id.rem_notify_process_one_title, "等待下载："
                        + dlt.name);
                dlt.notification.contentView.setViewVisibility(
                        R.id.rem_notify_process_one_downloadSize_txt, View.INVISIBLE);
                dlt.notification.contentView.setViewVisibility(
                        R.id.rem_notify_process_one_totalSize_txt, View.INVISIBLE);
                break;
            case 1:// 下载中
                dlt.notification.contentView.setTextViewText(R.id.rem_notify_process_one_title, "正在下载："
                        + dlt.name);
                dlt.notification.contentView.setViewVisibility(
                        R.id.rem_notify_process_one_downloadSize_txt, View.VISIBLE);
                dlt.notification.contentView.setViewVisibility(
                        R.id.rem_notify_process_one_totalSize_txt, View.VISIBLE);
                // Sizes are passed to CommonUtils.getAppSize with a divisor of 1024*1024 and shown
                // with an M suffix.
                dlt.notification.contentView.setTextViewText(
                        R.id.rem_notify_process_one_downloadSize_txt,
                        "已下载"
                                + CommonUtils.getAppSize(dlt.downloadSize, 1024 * 1024) + "M");
                dlt.notification.contentView.setTextViewText(
                        R.id.rem_notify_process_one_totalSize_txt,"总大小"
                                + CommonUtils.getAppSize(dlt.totalSize, 1024 * 1024)
                                + "M");
                break;
            case 3:// 解压中
                dlt.notification.contentView.setTextViewText(R.id.rem_notify_process_one_title, "正在解压...");
                dlt.notification.contentView.setViewVisibility(
                        R.id.rem_notify_process_one_downloadSize_txt, View.INVISIBLE);
                dlt.notification.contentView.setViewVisibility(
                        R.id.rem_notify_process_one_totalSize_txt, View.INVISIBLE);
                break;
            case 2:// 下载完成
                dlt.notification.contentView.setTextViewText(R.id.rem_notify_process_one_title, "点击安装："
                        + dlt.name);
                dlt.notification.contentView.setViewVisibility(
                        R.id.rem_notify_process_one_downloadSize_txt, View.VISIBLE);
                dlt.notification.contentView.setTextViewText(
                        R.id.rem_notify_process_one_downloadSize_txt, "下载完成");
                dlt.notification.contentView.setViewVisibility(
                        R.id.rem_notify_process_one_totalSize_txt, View.INVISIBLE);
                break;
            case 5:// 已暂停
            case 404:
                dlt.notification.contentView.setTextViewText(R.id.rem_notify_process_one_title,
                        "恢复下载："+ dlt.name);
                dlt.notification.contentView.setViewVisibility(
                        R.id.rem_notify_process_one_downloadSize_txt, View.VISIBLE);
                dlt.notification.contentView.setViewVisibility(
                        R.id.rem_notify_process_one_totalSize_txt, View.VISIBLE);
                dlt.notification.contentView.setTextViewText(
                        R.id.rem_notify_process_one_downloadSize_txt, "已暂停下载");
                dlt.notification.contentView.setTextViewText(
                        R.id.rem_notify_process_one_totalSize_txt,"总大小"
                                + CommonUtils.getAppSize(dlt.totalSize, 1024 * 1024)
                                + "M");
                break;
        }
        // Nothing is posted while totalSize is 0.
        if (dlt.totalSize != 0) {
            // The same nowPosition test decides between a plain notify and startForeground under
            // the task's id.
            if (nowPosition > 1) {
                NotificationHelper.notify(DownloadMarketService.this, dlt.taskId, dlt.notification);
            } else {
                startForeground(dlt.taskId, dlt.notification);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 创建常驻notification
        ensureForegroundNotification();
        // 定时器
        pollHandler = new DownloadPollHandler();
        // The first poll tick comes 1 second after creation, and hasPendingWork marks polling as
        // running.
        pollHandler.sleep(1000);
        hasPendingWork = true;

        // 侦听器
        notificationReceiver = new NotificationReceiver();
        IntentFilter iFilter = new IntentFilter(clickAction);
        // The same receiver is registered for both actions.
        registerLocalReceiver(notificationReceiver, iFilter);
        iFilter = new IntentFilter(clearAction);
        registerLocalReceiver(notificationReceiver, iFilter);

        // Subscribes onEvent to SyncRequestEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);

    }

    private void registerLocalReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // From API 33 the receiver is registered as not exported; on older versions senders must
        // hold the package's C2D_MESSAGE permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.registerReceiver(receiver, filter, getPackageName() + ".permission.C2D_MESSAGE", null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.notificationReceiver != null) {
            this.unregisterReceiver(notificationReceiver);
        }

        EventBus.getDefault().unregister(this);
    }
    /**
     * notification侦听
     */
    class NotificationReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts with an empty or null action are ignored.
            if (!StringUtils.isEmptyOrNull(intent.getAction())) {
                if (intent.getAction().equals(clickAction)) {
                    String netUrl = intent.getStringExtra("netUrl");
                    Message msg = new Message();
                    msg.arg1 = 90;// 点击通知
                    msg.obj = netUrl;
                    // Click handling is moved onto messageHandler so it runs alongside the
                    // download messages.
                    messageHandler.sendMessage(msg);
                } else if (clearAction.equals(intent.getAction())) {
                    // 清除所有正在下载的部分
                    for (int i = DownloadItemRepository.downloadList.size() - 1; i >= 0; i--) {
                        DownloadTask dlt = DownloadItemRepository.downloadList.get(i);
                        DownloadItemRepository.removeItem(dlt.downloadUrl);
                        cancelNotification(dlt.taskId);
                    }
                    // 刷新界面
                    for (int i = 0; i < DownloadItemRepository.downloadList.size(); i++) {
                        DownloadTask dlt = DownloadItemRepository.downloadList.get(i);
                        updateNotification(dlt);
                    }
                    // Empty netUrl, flag and skinRootDir tell the status listener that everything
                    // was removed.
                    if (DownloadMarketService.statusListener != null) {
                        // 全部删除的话，传""
                        DownloadMarketService.statusListener.onDownloadStop("", "", "");
                    }
                }
            }
        }
    }

    public interface DownloadProgressListener {

        /**
         * Called from each updateNotification with the task's current state.
         */
        void change(DownloadTask dlt);

        void error(String netUrl);

        void success(String localPath, String netUrl);

        void stop(String netUrl);

        /**
         * 暂停
         */
        default void onPause(String netUrl) {

        }
    }

    public static void setDownloadProgressChangeListener(DownloadProgressListener listener) {
        progressListener = listener;
    }

    /**
     * 下载状态改变需要回调的listener
     */
    public interface DownloadStatusListener {
        /**
         * Called from the success case for every finished download.
         */
        void onDownloadFinished(String netUrl, String flag, String skinRootDir);

        /**
         * Called when a pass starts a thread for a task and again when it finds one already
         * downloading.
         */
        void onDownloadStart(String netUrl);

        /**
         * Called with the task's values on a stop callback, or with empty strings after clearing
         * all.
         */
        void onDownloadStop(String netUrl, String flag, String skinRootDir);
    }

    public static void setDownloadStatusListener(DownloadStatusListener listener) {
        statusListener = listener;
    }

    public interface DownloadCallback {
        /** 下载开始时回调 */
        void onDownloadStart(String netUrl);

        /** 下载暂停时回调 */
        void onDownloadPause(int taskId, String netUrl);

        /** 下载停止时回调 */
        void onStopDownload(int taskId, String netUrl);

        /** 下载进度变化时回调 */
        void onDownloadProgressChange(int taskId, int currentSize, String netUrl);

        /** 下载成功的回调 */
        void onDownloadSuccess(String rootDir, String netUrl);

        /** 下载出错的回调 */
        void onDownloadError(String netUrl);

        /** 开始解压的回调 */
        void onStartExtend(String netUrl);
    }

    /**
     * 单个下载的回调（词库等文件下载）
     */
    public interface DownloadListener {
        void onDownloadStart(String netUrl);

        void onDownloadUpdate(DownloadTask task);

        void onDownloadSuccess(String localPath, String netUrl);

        void onDownloadFailed(String netUrl);

        /**
         * Default no-op, so implementers need not handle cancellation.
         */
        default void onDownloadCancel(String netUrl) {
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 定时器轮询消息处理
     */
    class DownloadPollHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Each tick sends an arg1 81 message; the refresh case decides whether to schedule the
            // next tick.
            Message message = new Message();
            message.arg1 = 81;// 定时刷新
            messageHandler.sendMessage(message);
        }

        public void sleep(long delayMillis) {
            // Removing pending what-0 messages first keeps at most one tick queued, so repeated
            // calls reset the delay instead of adding ticks.
            this.removeMessages(0);
            sendMessageDelayed(obtainMessage(0), delayMillis);
        }
    }

    /**
     * 起线程来下载
     *
     * @param context 传入需要下载的上下文
     */
    public void DownloadAllMusic(Context context) {
        // Each pass rescans the list from index 0; afterwards nowPosition equals the list size, or
        // the index of a null entry.
        nowPosition = 0;
        while (nowPosition < DownloadItemRepository.downloadList.size()) {
            DownloadTask dlt = DownloadItemRepository.downloadList.get(nowPosition);
            // A null entry ends the pass at once, also skipping the stop check below.
            if (dlt == null) {
                return;
            }
            songName = dlt.name;
            nowPosition++;
            // 如果是等待下载,刷新一下
            if (dlt.isDownloading == 0 && !dlt.isShowWaitDown) {
                dlt.isShowWaitDown = true;// 这个表示进来过
                updateNotification(dlt);
            }
            // Only tasks with downloadSize below totalSize are considered; equal sizes, including
            // both 0, skip the task.
            if (dlt.downloadSize < dlt.totalSize) {
                // Threads start only while tokens remain, and each start takes one. Example: with
                // 2 tokens and three waiting tasks, two threads start and the third waits for a
                // later pass.
                if (DownloadItemRepository.DownloadToken > 0) {
                    switch (dlt.isDownloading) {
                        case 0:// 等待下载
                        case 5:// 已暂停
                        case 404:
                            // Polling is rescheduled when the last refresh had found nothing
                            // active.
                            if (!hasPendingWork) {
                                // 空闲后的第一个任务，重新启动轮询
                                pollHandler.sleep(1000);
                            }
                            // Default save folder; a silent type 0 APK goes to
                            // AppConstants.apkPath instead, after AdManager.deleteApkPath is
                            // called on that directory.
                            String savePath = AppConstants.appDir + "download/";
                            // 后台静默下载的安装包存到apk目录
                            if (dlt.type == 0 && dlt.isSilentDownApp) {
                                AdManager.deleteApkPath(new File(AppConstants.apkPath));
                                savePath = AppConstants.apkPath;
                            }
                            Thread thread = new DownloadThread(context, dlt.taskId,
                                    dlt.isZipIsNeedExtend, dlt.extendDir,
                                    dlt.downloadUrl, downloadCallback, savePath);
                            // The token is taken before the thread starts.
                            DownloadItemRepository.DownloadToken--;
                            thread.start();
                            if (DownloadMarketService.statusListener != null) {
                                DownloadMarketService.statusListener.onDownloadStart(dlt.downloadUrl);
                            }
                            if (!dlt.isSilentDownApp) {
                                Handler handler = new Handler(Looper.getMainLooper());
                                handler.post(new Runnable() {

                                    @Override
                                    public void run() {
                                        if (!TextUtils.isEmpty(dlt.name)) {
                                            CommonUtils.Toast(ApplicationManager.ctx, "开始下载" + dlt.name);
                                        } else {
                                            CommonUtils.Toast(ApplicationManager.ctx, R.string.download_task_start);
                                        }
                                    }
                                });
                            }
                            // Start tracking URLs are fired when the ad data carries any.
                            if (dlt.etKuaiMaAdDownloadData != null && dlt.etKuaiMaAdDownloadData.download_start_track_urls != null
                                    && dlt.etKuaiMaAdDownloadData.download_start_track_urls.size() > 0) {
                                MLog.d("DownloadStatusAsyncTask 下载开始回调");
                                TrackUrlTask trackUrlTask = new TrackUrlTask();
                                trackUrlTask.setTrackUrls(dlt.etKuaiMaAdDownloadData.download_start_track_urls);
                                trackUrlTask.execute();
                            }
                            break;
                        // A task already downloading only re-reports start to the status listener
                        // and, if visible, tells the user to wait; no token is taken.
                        case 1:// 下载中
                            if (DownloadMarketService.statusListener != null) {
                                DownloadMarketService.statusListener.onDownloadStart(dlt.downloadUrl);
                            }
                            if (!dlt.isSilentDownApp) {
                                Handler handler = new Handler(Looper.getMainLooper());
                                handler.post(new Runnable() {

                                    @Override
                                    public void run() {
                                        CommonUtils.Toast(ApplicationManager.ctx, "正在努力下载，请耐心等待");
                                    }
                                });
                            }
                            break;
                    }
                }
            }
        }
        // 检测是否需要停止服务，防止手机一直在维护一个service
        if (stopWhenDone) {
            // Stopping goes through messageHandler's case 80.
            Message msg = new Message();
            msg.arg1 = 80;// 停止服务
            messageHandler.sendMessage(msg);
        } else {
            // Otherwise the service stops only when the list is empty and DownloadToken is back at
            // TotleToken. Example: an empty list with one thread still holding a token keeps the
            // service running.
            if (DownloadItemRepository.DownloadToken == DownloadItemRepository.TotleToken && DownloadItemRepository.downloadList.size() == 0) {
                // 当下载队列为0且令牌桶为最大时，线程归还令牌，则停止服务
                Message msg = new Message();
                msg.arg1 = 80;// 停止服务
                messageHandler.sendMessage(msg);
                MLog.d("DownloadMarketService", ">>>> STOP >>>>>>>>");
            }
        }
    }


    @Override
    public void onStart(Intent intent, int startId) {
        // Every startService call reaches onStart and runs a full pass, so queuing a task and
        // starting the service is enough to begin it.
        this.DownloadAllMusic(DownloadMarketService.this);
        super.onStart(intent, startId);
    }

    /**
     * EventBus subscriber: type 0 removes the task and, if its state is 404, queues it again; type
     * 1 removes it only in state 404; other types do nothing.
     */
    public void onEvent(SyncRequestEvent event) {
        if (event != null) {
            String netUrl = event.netUrl;
            if (!TextUtils.isEmpty(netUrl)) {
                // Precondition: netUrl names a queued task, since the lookup result is used
                // directly.
                DownloadTask dlt = DownloadItemRepository.getItem(netUrl);
                if (event.type == 0) {
                    if (dlt.isDownloading != 404) {
                        DownloadItemRepository.removeItem(dlt.downloadUrl);
                        cancelNotification(dlt.taskId);
                    } else {
                        // 404状态先删除，再重新下载
                        DownloadItemRepository.removeItem(dlt.downloadUrl);
                        cancelNotification(dlt.taskId);
                        // Re-queues through the entry point matching doorflag; the six-argument
                        // DownloadTheFile and five-argument DownloadTheApk carry only basic
                        // fields, so checksum, version, type, silence and ad data are not copied.
                        if (dlt.doorflag == 1) {
                            DownloadTheFile(DownloadMarketService.this, dlt.name, dlt.isZipIsNeedExtend, dlt.extendDir, dlt.downloadUrl, dlt.flag);
                        } else if (dlt.doorflag == 2) {
                            DownloadTheApk(DownloadMarketService.this, dlt.apkid, dlt.ad_rtp, dlt.name, dlt.downloadUrl);
                        }
                    }
                } else if (event.type == 1)
                {
                    if (dlt.isDownloading == 404) {
                        DownloadItemRepository.removeItem(dlt.downloadUrl);
                        cancelNotification(dlt.taskId);
                    }
                }
            }
        }
    }

}
