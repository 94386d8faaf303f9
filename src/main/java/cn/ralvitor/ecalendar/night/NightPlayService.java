/*
 * Runs night-radio playback as an Android service built around a static, shared ETMediaPlayer.
 * onCreate hooks this service up as the player listener, registers a broadcast receiver for the
 * nighttalk actions, subscribes to the event bus, starts a call-state listener and restores the
 * sleep timer. Commands arrive through the receiver and the event-bus callbacks, and they end up
 * in playRadio, startPlayback, stopPlayback and scheduleTimer. Those methods read and write the
 * shared RadioState: the list, the current item, the playing index and the timer. Each media state
 * event from source 1 or 2 rebuilds the ongoing notification and either sets a listening mark or
 * reports the time elapsed since the last mark.
 */
package cn.ralvitor.ecalendar.night;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Binder;
import android.os.IBinder;
import androidx.core.app.NotificationCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.widget.RemoteViews;

import cn.ralvitor.ecalendar.model.event.MediaStateEvent;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.life.video.ETMediaPlayer;
import cn.ralvitor.ecalendar.life.video.ETMediaPlayerListener;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ScreenImageLoader;
import cn.ralvitor.ecalendar.night.bean.RadioItemBean;
import cn.ralvitor.ecalendar.push.NotificationHelper;
import cn.ralvitor.ecalendar.sync.state.UserStatusEvent;

import org.json.JSONObject;

public class NightPlayService extends Service implements ETMediaPlayerListener {

    /**
     * These are player positions, which reportPlayTime divides by 1000 to get seconds. They are
     * static because reportPlayTime is static, and -1 means no mark has been set since creation or
     * destruction.
     */
    private static int startTime = -1, endTime = -1;
    private TelephonyManager telephonyManager; // 电话管理器
    private PhoneCallListener phoneCallListener; // 通话状态监听器
    /**
     * The pause that a call causes sets this flag and the idle state clears it. A pause the user
     * made before the call therefore stays in place when the call ends.
     */
    private boolean callInterrupted = false; // 是否中断播放, 用于判断电话挂断时是否恢复播放
    /**
     * Within this class it is only read, negated, as the extra of cancel broadcasts, and it is
     * reset to false in onDestroy.
     */
    public static boolean stopped; // 是否停止播放
    private IntentFilter actionFilter; // 操作广播接收器的意图过滤器
    private ScreenImageLoader imageLoader; // 图片加载辅助类
    /**
     * Holds the URL last passed to loadCover. showNotification compares it with the current item's
     * cover to choose between reusing coverBitmap and starting a new load. It is set before the
     * image arrives, so notifications shown during a load do not send a second request.
     */
    private String coverUrl = ""; // 封面图片的地址
    /**
     * onCreate fetches the player only when this is null, and onDestroy sets it to null. A service
     * created later therefore fetches the instance again and registers its listener again.
     */
    public static ETMediaPlayer player; // 播放器对象
    /**
     * scheduleTimer returns early when asked for the value already held here. Because this starts
     * at -1, a stored timer index of -1 passed in from onCreate leaves the alarms untouched.
     */
    private int timerMinutes = -1; // 定时时长, -1为未设置, 0为本期播完
    /**
     * When false, the end of a new item only reports listening time and broadcasts neither NEXT
     * nor CANCLE.
     */
    boolean autoNext = true; // 是否自动播放下一期
    Bitmap coverBitmap;
    /**
     * Once true, playRadio starts playback on a non-Wi-Fi network without sending the Wi-Fi dialog
     * broadcast. This class only reads it.
     */
    boolean wifiConfirmed;
    boolean keepPlaying = false;
    /**
     * onUnbind sets it and onBind clears it. cancelNotification stops the service only while it is
     * true, so removing the notification while a client is bound leaves the service running.
     */
    private boolean unbound = false;
    /**
     * The receiver holds this service so the registered actions can call back into it. It is
     * registered in onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver receiver = new NightPlayServiceReceiver(this);
    /**
     * Each onBind returns a new binder of this kind, and getService gives a bound client direct
     * access to this instance.
     */
    class NightPlayBinder extends Binder {
        public NightPlayService getService() {
            return NightPlayService.this;
        }
    }
    @Override
    public IBinder onBind(Intent intent) {
        unbound = false;
        return new NightPlayBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // All setup steps share one try block. An exception in any step skips every step after it
        // and only prints the stack trace.
        try {
            // 创建播放器
            if (player == null) {
                player = ETMediaPlayer.getInstance();
                player.addOnETMediaPlayerListener(this);
            }
            // 注册广播接收器
            if (actionFilter == null) {
                actionFilter = new IntentFilter();
                actionFilter.addAction("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.PLAY");
                actionFilter.addAction("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.NEXT");
                actionFilter.addAction("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.CANCLE");
                actionFilter.addAction("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.COUNTDOWN");
                actionFilter.addAction("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.LISTCLICK");
                actionFilter.addAction("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.PLAY.NOWIFI");
                actionFilter.addAction("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.PAUSE");
                actionFilter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
                actionFilter.addAction("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.TIMER");
                actionFilter.addAction("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.TIMER.FINISH");
                actionFilter.addAction("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.PLAY.SPECIAL");
                actionFilter.addAction("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.STOP.SERVICE");
                // Registration happens only while actionFilter is null. onDestroy sets the filter
                // to null, so a recreated service registers again.
                registerReceiver(receiver, actionFilter);
            }
            // 注册事件总线
            de.greenrobot.event.EventBus.getDefault().register(this);
            // 通话监听
            if (telephonyManager == null) {
                telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                phoneCallListener = new PhoneCallListener();
                telephonyManager.listen(phoneCallListener, PhoneStateListener.LISTEN_CALL_STATE);
            }
            // 停止其他播放
            Intent stopIntent = new Intent("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.KNOWMEDIA.CANCLE");
            // The KNOWMEDIA cancel action is not in the filter above, so this service does not
            // receive its own stop request.
            sendBroadcast(stopIntent);
            broadcastPlayStatus();
            // Restores the timer index kept in RadioState, so an alarm set before the service
            // restarted is cancelled and armed again.
            scheduleTimer(RadioState.getTimerIndex());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // RadioState is reset first, and the remaining statements then clear the service's own
        // fields.
        RadioState.reset();
        unregisterReceiver(receiver);
        // cancelNotification calls stopSelf when no client is bound. The call is repeated here
        // during teardown.
        cancelNotification(-90800);
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        stopped = false;
        if(player != null){
            // The listener is detached before the static reference is dropped, so player events no
            // longer reach this destroyed service.
            player.removeOnETMediaPlayerListener(this);
            player.reset();
            player.setMediaFrom(-1);
            player = null;
        }
        if (actionFilter != null) {
            actionFilter = null;
        }
        if (telephonyManager != null) {
            if (phoneCallListener != null) {
                telephonyManager.listen(phoneCallListener, PhoneStateListener.LISTEN_NONE);
                phoneCallListener = null;
            }
            telephonyManager = null;
        }
        RadioState.playingIndex = -1;
        RadioState.currentRadio = null;
        coverUrl = "";
        coverBitmap = null;
        // Clearing both marks means the next reportPlayTime measures from -1.
        endTime = -1;
        startTime = -1;
    }

    /**
     * Only events whose from value is 1 or 2 are handled, and 2 makes the notification open the
     * play screen. On PREPARE or PLAY the current position becomes the start mark. On PAUSE the
     * time since the mark is reported, and the mark moves to the pause position. Example: a mark
     * at 30000 and a pause at 95000 report 65 seconds.
     */
    public void onEventMainThread(MediaStateEvent e) {
        if (e.from == 1 || e.from == 2) {
            showNotification(e.from);
            int playState = player.getCurrentStatus();
            if (playState == ETMediaPlayer.PREPARE || playState == ETMediaPlayer.PLAY) {
                startTime = player.getCurrentTime();
            } else if (playState == ETMediaPlayer.PAUSE) {
                reportPlayTime();
            }
        }
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Removes the notification when the task is swiped away. If no client is bound, this also
        // stops the service.
        cancelNotification(-90800);
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        unbound = true;
        return super.onUnbind(intent);
    }

    public ETMediaPlayer getPlayer() {
        return player;
    }

    /**
     * 停止播放器
     */
    public void pause() {
        if (player != null) {
            player.reset();
        }
    }

    /**
     * 通过广播通知界面当前播放状态
     */
    final void broadcastPlayStatus() {
        if (player != null) {
            int playState = player.getCurrentStatus();
            // The extra key equals the action string, and its value is the player's int status.
            Intent broadcast = new Intent("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.NOTIFY.STATUS");
            broadcast.putExtra("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.NOTIFY.STATUS", playState);
            sendBroadcast(broadcast);
        }
    }

    @Override
    public void onMediaBufferingStart() {
    }

    @Override
    public void onMediaBufferingEnd() {
    }

    @Override
    public void onMediaPrepared() {
    }

    /**
     * 开始播放当前节目
     */
    final void startPlayback() {
        if (player != null) {
            player.reset();
            // With autoStart on, setDataSource alone is enough to begin playback; no separate
            // start call follows.
            player.setAutoStart(true);
            player.setMediaFrom(1);
            // Reads RadioState.currentRadio without a null check, so callers set it first, as
            // playRadio does.
            player.setDataSource(RadioState.currentRadio.audio, null);
        }
        // Runs even when the player is null. It recomputes playingIndex from the current item's id
        // rather than trusting the index the caller used.
        syncCurrentIndex();
    }

    /**
     * 播放指定索引的节目
     *
     * @param index 节目在列表中的索引
     * @param useWifi 是否检查wifi
     * @param shouldPrompt 是否询问用户是否在非wifi情况播放
     */
    final void playRadio(int index, boolean useWifi, boolean shouldPrompt) {
        // Returns early only when this index is already current and the player state is anything
        // but NONE. So a repeat request restarts playback only from NONE.
        if (index == RadioState.playingIndex && player != null && player.getCurrentStatus() != ETMediaPlayer.NONE) {
            return;
        }


        // Reports before the current item is replaced, because reportPlayTime attributes the time
        // to RadioState.currentRadio.
        reportPlayTime();
        if (RadioState.radioList != null && index < RadioState.radioList.size() && index >= 0) {
            RadioItemBean newRadio = RadioState.radioList.get(index);
            RadioState.playingIndex = index;
            RadioState.currentRadio = newRadio;
            // Plays at once when the Wi-Fi check is off, when it was already confirmed, or when
            // the network kind is "WIFI". Otherwise the index and current item are updated but
            // nothing starts.
            if (!useWifi || wifiConfirmed || CommonUtils.getNetworkKind(getApplicationContext()).equals("WIFI")) {
                startPlayback();
            } else {
                if (shouldPrompt) {
                    Intent wifiConfirm = new Intent("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.WIFI.DIALOG");
                    sendBroadcast(wifiConfirm);
                }
            }
        } else {
            // 列表为空时索引0同样无效, 不再重试以免无限递归
            if(index != 0 && RadioState.getTimerIndex() != -1){
                // An out-of-range index with a timer index set retries from 0. Example: with 5
                // items and index 5, playback wraps to item 0. Without a timer, or when index 0
                // itself fails, the cancel broadcast is sent instead.
                playRadio(0, useWifi, shouldPrompt);
            }else{
                // 播放索引无效
                Intent stopIntent = new Intent("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.CANCLE");
                stopIntent.putExtra("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.CANCLE", !stopped);
                sendBroadcast(stopIntent);
            }
        }
    }

    /**
     * 停止播放并上报统计数据
     */
    final void stopPlayback() {
        // Reports first, while the player still holds the position that reportPlayTime reads.
        reportPlayTime();
        if(player != null){
            player.reset();
            player.setMediaFrom(-1);
        }
        // This also stops the service when no client is bound.
        cancelNotification(-90800);
    }

    /**
     * 通过AlarmManager设置定时器
     *
     * @param minutes 时长(分钟)
     */
    final void scheduleTimer(int minutes) {
        // A repeated value returns before RadioState or any alarm is touched. Calling twice with
        // 30 arms only one alarm.
        if (timerMinutes == minutes) {
            return;
        }
        timerMinutes = minutes;
        RadioState.setTimerIndex(minutes);
        try {
            AlarmManager am = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
            Intent i = new Intent("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.TIMER.FINISH");
            i.putExtra("id", -90800);
            // Every call uses the same action and request code, so am.cancel removes any alarm
            // armed earlier before a new one is set.
            PendingIntent pi = PendingIntent.getBroadcast(getApplicationContext(), -90800, i, PendingIntent.FLAG_CANCEL_CURRENT);
            if (am != null) {
                am.cancel(pi);
            }
            // This local shadows the static field. It is the timer's start time from RadioState,
            // and 0 means no start was recorded, so the method stops after cancelling.
            long startTime = RadioState.getTimerStartTime();
            if (startTime == 0) {
                return;
            }
            if (timerMinutes != 0 && timerMinutes != -1) {
                // The alarm fires the start time plus the timer length. Example: a start of
                // 1,000,000 ms with 30 minutes gives 1,000,000 + 1,800,000 = 2,800,000.
                CommonUtils.setAlarm(am, AlarmManager.RTC_WAKEUP, startTime + timerMinutes * 60 * 1000, pi);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * 在notification栏显示播放控制按钮的notification
     */
    final void showNotification(int type) {
        try {
            NotificationCompat.Builder mBuilder = NotificationHelper.newDefaultNotifyBuilder(this)
                    .setSmallIcon(R.drawable.night_small_icon).setContentTitle("中华万年历").setContentText("中华万年历小鲤夜读通知栏");
            mBuilder.setOngoing(true);
            mBuilder.setAutoCancel(false);
            mBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            mBuilder.setGroup("cn.ralvitor.ecalendar.life NightTalk notification");

            Intent playIntent;
            // Type 2 opens the play screen for the current item's id, and any other type opens the
            // main screen.
            if(type == 2){
                playIntent = new Intent(this,NightPlayActivity.class);
                playIntent.putExtra("night_radio_id", RadioState.currentRadio.id);
            } else {
                playIntent = new Intent(this,NightTalkMainActivity.class);
                // 以时间戳作为action, 使每次的PendingIntent互不相同
                playIntent.setAction(System.currentTimeMillis() + "");
            }
            PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0, playIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            mBuilder.setContentIntent(resultPendingIntent);
            RemoteViews mRemoteViews = new RemoteViews(getPackageName(), R.layout.layout_know_media_notification);
            mBuilder.setContent(mRemoteViews);
            // The same RemoteViews serves as both the collapsed and the expanded layout.
            mBuilder.setCustomBigContentView(mRemoteViews);

            int playState = player.getCurrentStatus();
            // Shows the pause icon while playing or preparing, so the button shown is the opposite
            // of the current state.
            if (playState == ETMediaPlayer.PLAY || playState == ETMediaPlayer.PREPARE) {
                mRemoteViews.setImageViewResource(R.id.img_play, R.drawable.icon_notification_pause);
            } else {
                mRemoteViews.setImageViewResource(R.id.img_play, R.drawable.icon_notification_play);
            }

            mRemoteViews.setTextViewText(R.id.tv_title, RadioState.currentRadio.title);

            if (coverUrl.equals(RadioState.currentRadio.cover)) {
                if (coverBitmap != null) {
                    mRemoteViews.setImageViewBitmap(R.id.img_cover, coverBitmap);
                }
            } else {
                // On a cover mismatch this pass shows no cover; loadCover records the URL and
                // passes the type on to CoverLoadCallback.
                loadCover(RadioState.currentRadio.cover, type);
            }

            // Next is enabled only when the current item differs from previousRadio, or there is
            // none, and index+1 lies within the list. Example: with 3 items and playingIndex 2,
            // next index 3 is not below 3, so the button is disabled.
            if (RadioState.previousRadio == null || RadioState.currentRadio.id != RadioState.previousRadio.id) {
                int nextIndex = RadioState.playingIndex + 1;
                if (RadioState.radioList != null && nextIndex < RadioState.radioList.size() && nextIndex >= 0) {
                    mRemoteViews.setImageViewResource(R.id.img_next, R.drawable.icon_notification_play_next);
                    mRemoteViews.setOnClickPendingIntent(R.id.img_next, PendingIntent.getBroadcast(this, 0, new Intent("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.NEXT"), PendingIntent.FLAG_UPDATE_CURRENT));
                } else {
                    mRemoteViews.setImageViewResource(R.id.img_next, R.drawable.icon_notification_play_next_disabled);
                    mRemoteViews.setOnClickPendingIntent(R.id.img_next, null);
                }
            } else {
                mRemoteViews.setImageViewResource(R.id.img_next, R.drawable.icon_notification_play_next_disabled);
                mRemoteViews.setOnClickPendingIntent(R.id.img_next, null);
            }

            mRemoteViews.setOnClickPendingIntent(R.id.img_play, PendingIntent.getBroadcast(this, 0, new Intent("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.PLAY"), PendingIntent.FLAG_UPDATE_CURRENT));

            Intent stopIntent = new Intent("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.CANCLE");
            stopIntent.putExtra("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.CANCLE", true);
            // The close button's cancel broadcast always carries true. The other cancel broadcasts
            // here carry !stopped.
            mRemoteViews.setOnClickPendingIntent(R.id.img_close, PendingIntent.getBroadcast(this, 0, stopIntent, PendingIntent.FLAG_UPDATE_CURRENT));

            mBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
            NotificationManager mNotifyMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if(mNotifyMgr != null) {
                // Notifying with the same id as cancelNotification replaces the previous
                // notification rather than adding a new one.
                mNotifyMgr.notify(-90800, mBuilder.build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 从网络加载图片, 然后刷新notification
     *
     * @param url 图片地址
     * @param type
     */
    private void loadCover(String url, final int type) {
        // The loader is created on the first cover load and reused afterwards.
        if (imageLoader == null ) {
            imageLoader = ScreenImageLoader.getInstance(this);
        }
        coverUrl = url;
        // Requests the image at 48dp converted to pixels.
        imageLoader.getVolleyImageLoader().loadImage(url, new CoverLoadCallback(this, type), CommonUtils.dip2px(this, 48.0F), cn.ralvitor.eloader.http.Request2.ProgressListener.AUTO, false, false);
    }

    public void cancelNotification(int id) {
        NotificationManager mNotifyMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if(mNotifyMgr != null) {
            mNotifyMgr.cancel(id);
        }
        if(unbound){
            stopSelf();
        }
    }

    /**
     * Converts both marks to whole seconds and moves the start mark to the end before any check,
     * so skipped reports still advance it. Example: a start of -1 and an end of 45300 give 0 and
     * 45, so p_t is 45. Nothing is sent when the span or the duration is not positive, or when
     * there is no current item.
     */
    private static void reportPlayTime() {
        try {
            if(player == null){
                return;
            }
            endTime = player.getCurrentTime();
            JSONObject object = new JSONObject();
            int startSeconds = startTime / 1000;
            int endSeconds = endTime / 1000;
            startTime = endTime;
            int playTime = endSeconds - startSeconds;
            if (playTime <= 0) {
                return;
            }
            int totalTime = player.getDuration() / 1000;
            if (totalTime <= 0) {
                return;
            }
            object.put("p_t", playTime + "");
            object.put("s_t", startSeconds + "");
            object.put("e_t", endSeconds + "");
            object.put("t_t", totalTime + "");
            if (RadioState.currentRadio != null) {
                TongjiHelper.eventTongji("play",  RadioState.currentRadio.id, 10, 0, "", object.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onEventMainThread(UserStatusEvent e) {
        // Status 1 reports the listening time, resets the player and removes the notification, all
        // inside one try.
        if (e.status == 1) {
            try {
                reportPlayTime();
                player.reset();
                cancelNotification(-90800);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Reads the player state before handling the call state, so each decision uses the state from
     * just before the call change.
     */
    private class PhoneCallListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            if(player == null){
                return;
            }
            int playState = player.getCurrentStatus();
            super.onCallStateChanged(state, incomingNumber);
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    if (callInterrupted && playState == ETMediaPlayer.PAUSE) {
                        callInterrupted = false;
                        // Resumes only a pause that this listener caused, and clears the flag so
                        // later idle states do nothing.
                        player.start();
                    }
                    break;
                case TelephonyManager.CALL_STATE_RINGING:// 来电
                    // Ringing followed by off-hook pauses at most once, since the second call sees
                    // PAUSE.
                    if (playState != ETMediaPlayer.PAUSE) {
                        callInterrupted = true;
                        player.pause();
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:// 接电
                    // Off-hook without ringing, as in an outgoing call, pauses here too.
                    if (playState != ETMediaPlayer.PAUSE) {
                        callInterrupted = true;
                        player.pause();
                    }
                    break;
            }
        }
    }

    /**
     * 根据当前节目重新定位其在播放列表中的索引
     */
    final void syncCurrentIndex() {
        // Resets to -1 first, so a missing current item or an id not in the list leaves the index
        // at -1. The first item with a matching id wins.
        RadioState.playingIndex = -1;
        if (RadioState.currentRadio == null) {
            return;
        }
        for (int i = 0; RadioState.radioList != null && i < RadioState.radioList.size(); i++) {
            if (RadioState.currentRadio.id == RadioState.radioList.get(i).id) {
                RadioState.playingIndex = i;
                break;
            }
        }
    }

    @Override
    public void onMediaCompletion() {
        // For a new item with autoNext on, any timer value other than 0 (including -1) broadcasts
        // NEXT. A timer of 0 clears the stored timer index and broadcasts CANCLE without an extra.
        if (RadioState.previousRadio == null || RadioState.currentRadio.id != RadioState.previousRadio.id) {
            if (autoNext) {
                if(timerMinutes != 0){
                    Intent next = new Intent("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.NEXT");
                    sendBroadcast(next);
                }else{
                    RadioState.setTimerIndex(-1);
                    Intent finish = new Intent("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.CANCLE");
                    sendBroadcast(finish);
                }
            } else {
                reportPlayTime();
            }
        } else {
            // When the finished item is previousRadio, a NightPlayUtils event is posted if the
            // list has items. A cancel carrying !stopped follows in either case.
            if (RadioState.radioList != null && RadioState.radioList.size() > 0) {
                de.greenrobot.event.EventBus.getDefault().post(new NightPlayUtils());
            }
            Intent play = new Intent("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.CANCLE");
            play.putExtra("cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.CANCLE", !stopped);
            sendBroadcast(play);
        }
    }

    @Override
    public void onMediaError() {
    }

    @Override
    public void onMediaSeekToComplete() {
    }

}
