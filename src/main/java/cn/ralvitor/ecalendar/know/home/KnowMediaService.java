/*
 * Runs background audio playback for know sections as an ongoing notification with play/pause,
 * next and close buttons. Static fields hold the section list, ids, current index and details
 * bean. Callers set them through setMediaData and setCurrentIndex and read them through the
 * getters, and they persist across service instances until onDestroy resets them. Notification
 * buttons broadcast actions to actionReceiver. "Next" asks artsDataLoader for the next section,
 * whose result returns as an ArtsDetailsEvent that sets the player source and rebuilds the
 * notification. MediaStateEvent refreshes the notification and marks where a listening span
 * starts, and reportPlayStatistics sends that span when playback pauses, changes section or is
 * cancelled.
 */
package cn.ralvitor.ecalendar.know.home;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Build;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import de.greenrobot.event.EventBus;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.gson.know.KnowArtsItemDetailsBean;
import cn.ralvitor.ecalendar.bean.gson.know.TransSectionsBean;
import cn.ralvitor.ecalendar.bean.gson.know.TransSectionsDataBean;
import cn.ralvitor.ecalendar.model.event.ArtsDetailsEvent;
import cn.ralvitor.ecalendar.model.event.MediaStateEvent;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.callback.BaseDataTask;
import cn.ralvitor.ecalendar.common.util.StringUtils;
import cn.ralvitor.ecalendar.know2.KnowArtsDetailsUnit;
import cn.ralvitor.ecalendar.life.video.ETMediaPlayer;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ScreenImageLoader;
import cn.ralvitor.ecalendar.push.NotificationHelper;
import cn.ralvitor.ecalendar.sync.state.UserStatusEvent;
import cn.ralvitor.eloader.http.Request2;
import cn.ralvitor.eloader.http.VolleyError;
import cn.ralvitor.eloader.image.ImageLoader;

import java.util.ArrayList;

import org.json.JSONObject;
import cn.ralvitor.ecalendar.common.util.JsonUtils;

/**
 * 音频后台播放
 */
public class KnowMediaService extends Service {
    //播放/暂停
    public static final String ACTION_KNOWMEDIA_PLAY = "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.KNOWMEDIA.PLAY";

    //播放下一段
    public static final String ACTION_KNOWMEDIA_NEXT = "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.KNOWMEDIA.NEXT";

    //取消
    public static final String ACTION_KNOWMEDIA_CANCLE = "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.KNOWMEDIA.CANCLE";

    //播放管理类
    public static ETMediaPlayer mediaPlayerManager;

    //标记是否处于详情页
    public static boolean isOnDetailActivity;

    //多媒体条目数据
    private static ArrayList<TransSectionsDataBean> sections;

    //章节id
    private static long classId = -1;

    //课程id
    private static long topicId = -1;

    //当前播放的position
    private static int currentIndex;

    //章节字符串（传给详情页解析）
    private static String dataContent;

    //播放栏使用的详情bean，用于更新UI
    private static KnowArtsItemDetailsBean currentDetails;

    //记录播放当前段起始位置
    private static int segmentStartMs = -1;

    //本次播放终止位置
    private static int playPositionMs = -1;

    /**
     * Created lazily by loadCover on the first cover request.
     */
    private ScreenImageLoader imageLoaderManager;

    /**
     * Created in onCreate together with phoneCallListener, and released with it in onDestroy.
     */
    private TelephonyManager telephonyManager;

    private PhoneCallListener phoneCallListener;

    /**
     * Built by initDataLoader in onCreate; loadArtsDetails needs it to exist.
     */
    private KnowArtsDetailsUnit artsDataLoader;

    /**
     * Bitmap fetched for coverUrl; null until the load succeeds, and null again after a failed
     * load.
     */
    Bitmap coverBitmap;

    /**
     * URL of the last cover request; showNotification compares it with the current details' cover
     * to choose between reusing coverBitmap and loading again.
     */
    private String coverUrl = "";

    /**
     * Set once in onCreate and read when an ArtsDetailsEvent arrives, where false turns
     * section_type 2 into 1.
     */
    private boolean sdkAtLeast14;

    /**
     * Non-null only after the receiver has been registered in onCreate, so it also guards against
     * registering twice.
     */
    private IntentFilter actionFilter;

    //来电时被暂停
    private boolean pausedByCall = false;


    /**
     * The service is only started, not bound; callers use its static members instead.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * These getters read static state, so after onDestroy they return -1, null, -1 and -1.
     */
    public static long getClassId() {
        return classId;
    }

    public static String getDataContent() {
        return dataContent;
    }

    public static long getTopicId() {
        return topicId;
    }

    public static int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * The result reaches the listener set in initDataLoader, not the caller. The static topicId is
     * always sent along with the section id.
     */
    private void loadArtsDetails(long currentId, boolean isNext) {
        artsDataLoader.getArtsItemDetailsData(this, currentId, topicId, isNext);
    }

    /**
     * coverUrl is set before the request, so showNotification calls made while the image loads do
     * not start a second request for the same URL.
     */
    private void loadCover(String url) {
        if (imageLoaderManager == null) {
            imageLoaderManager = ScreenImageLoader.getInstance(this);
        }
        coverUrl = url;

        // The request is sized to 48dp converted to pixels. On success the notification is
        // rebuilt, and the rebuild now finds coverUrl matching and uses the bitmap. On error the
        // bitmap is cleared and the notification is not rebuilt.
        imageLoaderManager.getVolleyImageLoader().get(url, new ImageLoader.ImageResponseListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                coverBitmap = null;
            }

            @Override
            public void onResponse(ImageLoader.ImageResponse response, boolean isImmediate) {
                coverBitmap = response.getBitmap();
                showNotification();
            }
        }, CommonUtils.dip2px(this, 48.0F), Request2.ProgressListener.AUTO, false, false);
    }

    /**
     * Only onSuccess acts; failures, null results and cancellation leave the player and
     * notification unchanged.
     */
    private void initDataLoader() {
        artsDataLoader = new KnowArtsDetailsUnit();
        artsDataLoader.setMultiListener(new BaseDataTask.DataCallback() {
            @Override
            public void onStart(Object object) {
            }

            @Override
            public void onSuccess(Object object) {
                KnowArtsItemDetailsBean detailsBean = (KnowArtsItemDetailsBean) object;
                if (detailsBean != null) {
                    ArtsDetailsEvent artsDetailsEvent = new ArtsDetailsEvent();
                    artsDetailsEvent.detailsBean = detailsBean;
                    // Marks the details as loaded by the service, so onEventMainThread may start
                    // playback at once when the detail page is not open.
                    artsDetailsEvent.isNotiNext = true;
                    EventBus.getDefault().post(artsDetailsEvent);
                }
            }

            @Override
            public void onFail(Object object) {
            }

            @Override
            public void onReturnNull(Object object) {
            }

            @Override
            public void onPullFail(Object object) {
            }

            @Override
            public void onTaskCancel() {
            }
        });
    }

    /**
     * Replaces the shared section list and ids. If something is already set, meaning the list is
     * non-empty or classId is not -1, the old section's listening time is reported when the
     * section or topic differs. For example, old list [5, 6] with currentIndex 1 gives sectionId
     * 6. A new bean whose current section is 6 under the same topic skips the report; section 7
     * triggers it.
     */
    public static void setMediaData(TransSectionsBean bean, long lastClassId, long lastTopicId) {
        if (sections == null) {
            sections = new ArrayList<>();
        }
        // The report must run before the list is cleared and the ids replaced, because
        // reportPlayStatistics reads sections, currentIndex, classId and topicId.
        try {//音频有播放，需要上报时长；第一次打开详情，不处于播放中，不需要上报
            if (sections.size() > 0 || classId != -1) {
                long sectionId, lastSectionId;
                sectionId = sections.size() > 0 ? sections.get(currentIndex).id : classId;
                // A null bean compares against lastClassId instead.
                lastSectionId = bean != null ? bean.dataList.get(bean.current_position).id : lastClassId;
                if (sectionId != lastSectionId || lastTopicId != topicId) {
                    reportPlayStatistics(true, false);
                }
            }
        } catch (Exception e) {
            // A failure while comparing is only logged, so the new data below is still stored.
            e.printStackTrace();
        }
        sections.clear();
        if (bean != null) {
            currentIndex = bean.current_position;
            sections.addAll(bean.dataList);
            // The whole bean is kept as JSON so setCurrentIndex can later patch its
            // current_position.
            dataContent = JsonUtils.toJson(bean);
        } else {
            // With a null bean the list stays empty, and later reports and notifications fall back
            // to classId.
            dataContent = "";
        }
        topicId = lastTopicId;
        classId = lastClassId;
    }

    //上报本次收听时长
    private static void reportPlayStatistics(boolean isExit, boolean isImmdiately) {
        // isExit true always proceeds; false is skipped while the detail page is open.
        // isImmdiately skips the state check so a just-paused player still reports.
        try {
            if (!isExit && isOnDetailActivity) {
                return;
            }
            int playState = mediaPlayerManager.getCurrentStatus();
            if (isImmdiately || (playState != ETMediaPlayer.NONE && playState != ETMediaPlayer.PAUSE)) {

                // The span runs from segmentStartMs to the current time, both converted to whole
                // seconds.
                playPositionMs = mediaPlayerManager.getCurrentTime();
                //拼接上报字符串
                JSONObject params = new JSONObject();
                if (topicId != -1) {
                    params.put("topic_id", topicId);
                }
                // Example: start 12500 ms and current 47900 ms give s_t 12, e_t 47 and p_t 35. A
                // segmentStartMs of -1 divides to 0, so the span counts from the beginning.
                int start = segmentStartMs / 1000;
                int end = playPositionMs / 1000;
                int playDuration = end - start;
                // A zero or negative span, such as a seek backwards past the start, sends nothing.
                if (playDuration <= 0) {
                    return;
                }
                int allDuration = mediaPlayerManager.getDuration() / 1000;
                if (allDuration <= 0) {
                    return;
                }
                params.put("p_t", "" + playDuration);
                params.put("s_t", "" + start);
                params.put("e_t", "" + end);
                params.put("t_t", "" + allDuration);
                // "try" is "1" when buy_status is 0, otherwise "0".
                params.put("try", (currentDetails.data.trade.buy_status == 0) ? "1" : "0");
                // The event id is the current section's id, or classId when the list is empty,
                // narrowed to int.
                TongjiHelper.eventTongji("play", (int) (sections.size() > 0 ? sections.get(currentIndex).id : classId),
                        27, 0, "", params.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps dataContent in step with the index, so intents built by showNotification reopen the
     * detail page at the new position.
     */
    public static void setCurrentIndex(int currentIndex) {
        KnowMediaService.currentIndex = currentIndex;
        try {
            // With null or empty dataContent only the index changes. A parse error also leaves
            // dataContent as it was.
            if (!TextUtils.isEmpty(dataContent)) {
                JSONObject content = new JSONObject(dataContent);
                content.put("current_position", currentIndex);
                dataContent = content.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passing true also stops the service, which runs onDestroy and resets all static state.
     */
    public void cancelNotification(int id, boolean shouldStopService) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.cancel(id);
        if (shouldStopService) {
            stopSelf();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Each setup step is guarded so a repeated onCreate does not duplicate it. Everything
        // shares one try block, so an exception skips the remaining steps.
        try {
            // The player reference is static and cleared in onDestroy, so each new instance
            // fetches it again.
            if (mediaPlayerManager == null) {
                mediaPlayerManager = ETMediaPlayer.getInstance();
            }
            if (actionFilter == null) {
                actionFilter = new IntentFilter();
                actionFilter.addAction(ACTION_KNOWMEDIA_PLAY);
                actionFilter.addAction(ACTION_KNOWMEDIA_NEXT);
                actionFilter.addAction(ACTION_KNOWMEDIA_CANCLE);
                actionFilter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
                registerReceiver(actionReceiver, actionFilter);
            }
            // Registration is what delivers the onEventMainThread handlers below.
            EventBus.getDefault().register(KnowMediaService.this);
            initDataLoader();
            if (telephonyManager == null) {
                telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                // One call listener per instance. onDestroy unregisters it, and it checks for a
                // null mediaPlayerManager itself.
                phoneCallListener = new PhoneCallListener();
                telephonyManager.listen(phoneCallListener, PhoneStateListener.LISTEN_CALL_STATE);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                sdkAtLeast14 = true;
            } else {
                sdkAtLeast14 = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Intents without an action are ignored.
                if (StringUtils.isEmptyOrNull(intent.getAction())) {
                    return;
                }
                if (intent.getAction().equals(ACTION_KNOWMEDIA_CANCLE)) {

                    // isExit is true, so the span is reported even while the detail page is open.
                    reportPlayStatistics(true, false);
                    if (mediaPlayerManager != null) {
                        mediaPlayerManager.reset();
                    }

                    // The service keeps running while the detail page is open; otherwise it stops
                    // itself.
                    if (isOnDetailActivity) {//前台播放，取消notification
                        cancelNotification(-90700, false);
                    } else {
                        cancelNotification(-90700, true);
                    }
                } else if (intent.getAction().equals(ACTION_KNOWMEDIA_PLAY)) {
                    // Without details there is no URL to play, so the button does nothing.
                    if (mediaPlayerManager != null && currentDetails != null) {
                        int state = mediaPlayerManager.getCurrentStatus();
                        String playUrl = currentDetails.data.content.media_url;
                        // A different URL on the player is loaded and started. The same URL
                        // toggles: PLAY pauses, PAUSE starts, other states do nothing.
                        if (!mediaPlayerManager.getCurrentTag().equals(playUrl)) {

                            // A newly loaded URL starts from position 0 and plays as soon as it is
                            // ready.
                            mediaPlayerManager.setAutoStart(true);
                            mediaPlayerManager.setMediaFrom(0);
                            mediaPlayerManager.setDataSource(playUrl, null);
                        } else {
                            if (state == ETMediaPlayer.PLAY) {
                                mediaPlayerManager.pause();
                            } else if (state == ETMediaPlayer.PAUSE) {
                                mediaPlayerManager.start();
                            }
                        }
                    }

                } else if (intent.getAction().equals(ACTION_KNOWMEDIA_NEXT)) {
                    // The report is skipped while the detail page is open. The player is reset
                    // even when no next section qualifies.
                    reportPlayStatistics(false, false);
                    if (mediaPlayerManager != null) {
                        mediaPlayerManager.reset();
                    }
                    int nextIndex = currentIndex + 1;
                    // Only the next section with the same section_type as the current details
                    // qualifies. Example: currentIndex 2 in a list of 4 moves to 3 if types match;
                    // at index 3 nothing is loaded.
                    if (nextIndex < sections.size() && nextIndex >= 0 && sections.get(nextIndex).section_type == currentDetails.data.section_type) {
                        setCurrentIndex(nextIndex);
                        TransSectionsDataBean nextBean = sections.get(currentIndex);
                        // The details come back through the loader listener as an
                        // ArtsDetailsEvent, which sets the new source.
                        loadArtsDetails(nextBean.id, false);
                    }
                } else if (intent.getAction().equals(AudioManager.ACTION_AUDIO_BECOMING_NOISY)) {
                    //耳机拔出
                    if (mediaPlayerManager != null && mediaPlayerManager.getCurrentStatus() != ETMediaPlayer.PAUSE) {
                        // Pausing runs for any state other than PAUSE.
                        mediaPlayerManager.pause();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onDestroy() {
        // Static state returns to its initial values so the next instance starts fresh. Note that
        // currentIndex becomes -1 here, not 0.
        super.onDestroy();
        sdkAtLeast14 = false;
        isOnDetailActivity = false;
        if (mediaPlayerManager != null) {
            mediaPlayerManager = null;
        }
        if (actionFilter != null) {
            actionFilter = null;
        }
        if (sections != null) {
            sections.clear();
            sections = null;
        }
        if (telephonyManager != null) {
            if (phoneCallListener != null) {
                // LISTEN_NONE stops call-state callbacks to this listener.
                telephonyManager.listen(phoneCallListener, PhoneStateListener.LISTEN_NONE);
                phoneCallListener = null;
            }
            telephonyManager = null;
        }
        coverUrl = "";
        coverBitmap = null;
        dataContent = null;
        classId = -1;
        topicId = -1;
        currentIndex = -1;
        artsDataLoader = null;
        playPositionMs = -1;
        segmentStartMs = -1;
        currentDetails = null;
        // These three calls share one try block, so an exception in an earlier call skips the
        // later ones.
        try {
            unregisterReceiver(actionReceiver);
            cancelNotification(-90700, false);
            EventBus.getDefault().unregister(KnowMediaService.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //加载数据成功
    public void onEventMainThread(ArtsDetailsEvent artsDetailsEvent) {
        // The details are always stored. Player and notification change only when the media URL
        // differs from the player's current tag; the same URL keeps playing untouched.
        if (artsDetailsEvent != null && artsDetailsEvent.detailsBean != null) {
            currentDetails = artsDetailsEvent.detailsBean;
            if (!sdkAtLeast14 && currentDetails.data.section_type == 2) {
                //API版本低于14，把section_type由2记为1
                currentDetails.data.section_type = 1;
            }
            String playUrl = currentDetails.data.content.media_url;
            if (!mediaPlayerManager.getCurrentTag().equals(playUrl)) {
                // The old source is dropped and its notification removed before the new one is
                // considered.
                mediaPlayerManager.reset();
                cancelNotification(-90700, false);
                if (currentDetails.data.section_type == 1) {
                    //通知栏切换下一段时自动播放
                    if (artsDetailsEvent.isNotiNext && !isOnDetailActivity) {
                        mediaPlayerManager.setAutoStart(true);
                        mediaPlayerManager.setMediaFrom(0);
                        mediaPlayerManager.setDataSource(playUrl, null);
                    }
                    //已购买或可试听的文章，显示播放栏
                    if ((currentDetails.data.trade.buy_status == 0 && currentDetails.data.can_try == 1) || currentDetails.data.trade.buy_status == 1) {
                        showNotification();
                    }
                }

            }
        }
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Clears the notification when the app's task is removed; the service itself is not
        // stopped here.
        cancelNotification(-90700, false);
        super.onTaskRemoved(rootIntent);
    }

    public void showNotification() {
        try {
            // One custom layout serves as both the normal and the expanded view. A tap opens
            // KnowClassDetailActivity with classId, topicId and dataContent.
            final NotificationCompat.Builder builder = NotificationHelper.newDefaultNotifyBuilder(KnowMediaService.this)
                    .setSmallIcon(R.drawable.choose_app_folder)//设置小图标
                    .setContentTitle("示例日历")
                    .setContentText("示例日历好学通知栏");

            builder.setOngoing(true);//用户无法清除此通知
            builder.setAutoCancel(false);//禁用用户点击通知后，清除通知的属性
            builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            final String groupKey = "cn.ralvitor.ecalendar.life Know notification";
            builder.setGroup(groupKey);
            //普通布局的NotifyIntent
            Intent notifyIntent = new Intent(this, KnowClassDetailActivity.class);
            notifyIntent.putExtra("item_id", classId);
            notifyIntent.putExtra("topic_id", topicId);
            notifyIntent.putExtra("str_content", dataContent);
            // A distinct action on each build keeps this PendingIntent from matching earlier ones.
            notifyIntent.setAction("" + System.currentTimeMillis());
            PendingIntent pi = PendingIntent.getActivity(this, 0,
                    notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pi);

            final RemoteViews bigRemoteViews = new RemoteViews(getPackageName(), R.layout.know_media_service);
            builder.setContent(bigRemoteViews);
            builder.setCustomBigContentView(bigRemoteViews);

            int playState = mediaPlayerManager.getCurrentStatus();

            // PLAY and PREPARE show know_notify_play; every other state shows know_notify_pause.
            if (playState == ETMediaPlayer.PLAY || playState == ETMediaPlayer.PREPARE) {
                bigRemoteViews.setImageViewResource(R.id.iv_action_play, R.drawable.know_notify_play);
            } else {
                bigRemoteViews.setImageViewResource(R.id.iv_action_play, R.drawable.know_notify_pause);
            }
            bigRemoteViews.setTextViewText(R.id.tv_title, currentDetails.data.content.title);
            //下一段与当前段类型相同时，才可点击下一段
            int nextIndex = currentIndex + 1;
            // An index outside the list disables the next button and removes its click intent.
            if (nextIndex >= sections.size() || nextIndex < 0) {
                bigRemoteViews.setImageViewResource(R.id.iv_action_play_next, R.drawable.know_notify_next_disabled);
                bigRemoteViews.setOnClickPendingIntent(R.id.iv_action_play_next, null);
            } else {
                TransSectionsDataBean nextBean = sections.get(nextIndex);
                if (nextBean.section_type == currentDetails.data.section_type) {
                    bigRemoteViews.setImageViewResource(R.id.iv_action_play_next, R.drawable.know_notify_next);
                    Intent intent = new Intent(ACTION_KNOWMEDIA_NEXT);
                    PendingIntent nextPendingIntent = PendingIntent.getBroadcast(KnowMediaService.this, 0,
                            intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    bigRemoteViews.setOnClickPendingIntent(R.id.iv_action_play_next, nextPendingIntent);
                } else {
                    bigRemoteViews.setImageViewResource(R.id.iv_action_play_next, R.drawable.know_notify_next_disabled);
                    bigRemoteViews.setOnClickPendingIntent(R.id.iv_action_play_next, null);
                }
            }

            // Because loadCover records coverUrl before loading, repeated calls for the same cover
            // reuse coverBitmap. After a failed load that bitmap stays null, and the view is left
            // without it.
            if (coverUrl.equals(currentDetails.data.content.cover)) {
                if (coverBitmap != null) {
                    bigRemoteViews.setImageViewBitmap(R.id.iv_recorder_album, coverBitmap);
                }

            } else {
                loadCover(currentDetails.data.content.cover);
            }
            // The play and cancel intents share request code 0 but differ in action, so they
            // remain separate PendingIntents.
            Intent intent = new Intent(ACTION_KNOWMEDIA_PLAY);
            PendingIntent playPendingIntent = PendingIntent.getBroadcast(KnowMediaService.this, 0,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT);
            bigRemoteViews.setOnClickPendingIntent(R.id.iv_action_play, playPendingIntent);
            intent = new Intent(ACTION_KNOWMEDIA_CANCLE);
            PendingIntent cancelPendingIntent = PendingIntent.getBroadcast(KnowMediaService.this, 0,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT);
            bigRemoteViews.setOnClickPendingIntent(R.id.iv_cancle, cancelPendingIntent);

            builder.setPriority(NotificationCompat.PRIORITY_MAX);//设置该通知优先级

            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Reusing the same id replaces the previous notification instead of adding another.
            manager.notify(-90700, builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //更新播放状态
    public void onEventMainThread(MediaStateEvent mediaStateEvent) {
        // Only events with from 0 and section_type 1 count. States 3 and 2 mark the segment start.
        // PAUSE reports at once, though still not while the detail page is open.
        if (currentDetails != null && currentDetails.data.section_type == 1 && mediaStateEvent.from == 0) {
            // The same purchase rule as the details handler decides whether the notification is
            // shown. It is rebuilt on every state change so the play icon follows the player.
            if ((currentDetails.data.trade.buy_status == 0 && currentDetails.data.can_try == 1) || currentDetails.data.trade.buy_status == 1) {
                showNotification();
                int playState = mediaPlayerManager.getCurrentStatus();
                if (playState == ETMediaPlayer.PLAY || playState == ETMediaPlayer.PREPARE) {
                    // Each PLAY or PREPARE event moves the start. A pause at 30 s reports the span
                    // up to 30 s, and a later resume starts counting from 30 s.
                    segmentStartMs = mediaPlayerManager.getCurrentTime();

                } else if (playState == ETMediaPlayer.PAUSE) {
                    reportPlayStatistics(false, true);
                }
            }
        }
    }

    //用户状态为1时，停止播放并移除通知栏
    public void onEventMainThread(UserStatusEvent event) {
        // The report is skipped while the detail page is open. The service keeps running after the
        // notification is removed.
        if (event.status == 1) {
            try {
                reportPlayStatistics(false, false);
                mediaPlayerManager.reset();
                cancelNotification(-90700, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //监听电话
    private class PhoneCallListener extends PhoneStateListener {
        /**
         * pausedByCall records that a call paused the playback. Playback that was already paused
         * before the call is not resumed when the call ends.
         */
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            if (mediaPlayerManager == null) {
                return;
            }
            // The player state is read before the call state is handled, so each branch compares
            // against the state at the moment of the change.
            int playState = mediaPlayerManager.getCurrentStatus();
            super.onCallStateChanged(state, incomingNumber);
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:// 空闲
                    // Resumes only if this listener paused playback and it is still paused; a
                    // playback the user resumed during the call is left alone.
                    if (pausedByCall && playState == ETMediaPlayer.PAUSE) {
                        pausedByCall = false;
                        mediaPlayerManager.start();
                    }
                    break;
                case TelephonyManager.CALL_STATE_RINGING:// 响铃
                    if (playState != ETMediaPlayer.PAUSE) {
                        pausedByCall = true;
                        mediaPlayerManager.pause();
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:// 摘机
                    if (playState != ETMediaPlayer.PAUSE) {
                        pausedByCall = true;
                        mediaPlayerManager.pause();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
