/*
 * Drives night radio playback through the shared ETMediaPlayer, controlled by broadcast intents.
 * Each intent lands in actionReceiver, which updates flags and calls playIndex or playCurrentBean.
 * Those methods set NightRadioManager.currentIndex and currentBean and hand the bean's audio to
 * the player. Player state goes back out through ACTION_NOTIFY_STATUS and ACTION_NIGHTTALK_NEXT_UI
 * broadcasts. Listener callbacks and EventBus events move startTime so that reportPlayStats can
 * report each listened span when an item pauses, is replaced or is reset. onCreate wires the
 * player listener, receiver and EventBus; onDestroy undoes them and restores the static state.
 */
package cn.ralvitor.ecalendar.night;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Binder;
import android.os.IBinder;
import android.telephony.TelephonyManager;

import de.greenrobot.event.EventBus;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.model.event.MediaStateEvent;
import cn.ralvitor.ecalendar.life.video.ETMediaPlayer;
import cn.ralvitor.ecalendar.life.video.ETMediaPlayerListener;
import cn.ralvitor.ecalendar.night.bean.RadioItemBean;
import cn.ralvitor.ecalendar.sync.state.UserStatusEvent;

import java.util.ArrayList;

import org.json.JSONObject;

public class NightTalkService extends Service implements ETMediaPlayerListener {
    public static final String ACTION_NIGHTTALK_PLAY = "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.PLAY";
    public static final String ACTION_NIGHTTALK_NEXT = "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.NEXT";
    public static final String ACTION_NIGHTTALK_CANCLE = "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.CANCLE";
    public static final String ACTION_NIGHTTALK_COUNTDOWN = "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.COUNTDOWN";
    public static final String ACTION_NIGHTTALK_LISTCLICK = "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.LISTCLICK";
    public static final String ACTION_NIGHTTALK_NEXT_UI = "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.NEX_UI";
    public static final String ACTION_PLAY_NO_WIFI = "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.PLAY.NOWIFI";
    public static final String ACTION_NOTIFY_STATUS = "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.NOTIFY.STATUS";
    public static final String ACTION_CLICK_PAUSE = "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.PAUSE";
    public static final String ACTION_SHOW_WIFI_DIALOG = "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.WIFI.DIALOG";
    public static final String ACTION_SET_TIMER = "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.TIMER";
    public static final String ACTION_TIMER_FINISH = "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.TIMER.FINISH";
    public static final String ACTION_PLAY_SPECIAL = "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.PLAY.SPECIAL";
    public static final String ACTION_STOP_SERVICE = "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.NIGHTTALK.STOP.SERVICE";
    public static final int TIMER_MODE_NONE = -1;
    public static final int TIMER_MODE_10 = 10;
    public static final int TIMER_MODE_20 = 20;
    public static final int TIMER_MODE_30 = 30;
    public static final int TIMER_MODE_60 = 60;
    public static final int TIMER_MODE_90 = 90;
    public static final int TIMER_MODE_CURRENT = 0;
    /**
     * Player positions in milliseconds, static because the static reportPlayStats reads them; -1
     * means unset, and -1 / 1000 truncates to 0, so a first report counts from second 0.
     */
    private static int startTime = -1;
    private static int endTime = -1;
    /**
     * Negated into the ACTION_NIGHTTALK_CANCLE extra by playIndex and onMediaCompletion; onDestroy
     * puts it back to false.
     */
    public static boolean isOnDetailActivity = false;
    /**
     * Static and public, so other code sees the same player; onDestroy sets it to null, and most
     * methods here check for null first.
     */
    public static ETMediaPlayer mediaPlayerManager;
    private boolean isReady = false;
    private String currentTag = "";
    private TelephonyManager telephonyManager;
    private IntentFilter intentFilter;
    /**
     * Mirrors the mode last given to NightRadioManager, so applyTimerMode can skip an unchanged
     * mode; -1 equals TIMER_MODE_NONE.
     */
    private int timerMode = -1;
    /**
     * Gates ACTION_NIGHTTALK_NEXT. PLAY_SPECIAL sets it to false so a single item does not roll on
     * into the list. CANCLE sets it back to true unless its NEXT extra says otherwise.
     */
    private boolean autoPlayNext = true;
    /**
     * Set only from the CANCLE extra; every other handled action except STOP_SERVICE clears it.
     */
    private boolean cancelFlag = false;
    private boolean pendingFlag = false;
    private boolean noWifiPlay;
    private Bitmap cachedBitmap;

    /**
     * Linear search by id: with duplicate ids the first match wins, and the index stays -1 when
     * there is no current bean or list, or the bean is not in the list.
     */
    private void findCurrentIndex() {
        NightRadioManager.currentIndex = -1;
        if (NightRadioManager.currentBean != null) {
            for (int i = 0; NightRadioManager.historyList != null && i < NightRadioManager.historyList.size(); i++) {
                if (NightRadioManager.currentBean.id == NightRadioManager.historyList.get(i).id) {
                    NightRadioManager.currentIndex = i;
                    return;
                }
            }
        }
    }

    private void resetPlayer() {
        // Runs before the reset so the span is read from the player's position before it is
        // cleared.
        reportPlayStats();
        if (mediaPlayerManager!=null) {
            mediaPlayerManager.reset();
            mediaPlayerManager.setMediaFrom(-1);
        }
    }

    private void notifyStatus() {
        if (mediaPlayerManager != null) {
            int status = mediaPlayerManager.getCurrentStatus();
            Intent statusIntent = new Intent(ACTION_NOTIFY_STATUS);
            // The extra key is the action string itself; this pattern holds for every intent in
            // this class.
            statusIntent.putExtra(ACTION_NOTIFY_STATUS, status);
            sendBroadcast(statusIntent);
        }
    }

    /**
     * Needs currentBean to be non-null. The index is then recomputed by id, so a bean from outside
     * historyList leaves currentIndex at -1, and the NEXT_UI broadcast is sent even without a
     * player.
     */
    private void playCurrentBean() {
        if (mediaPlayerManager != null) {
            mediaPlayerManager.reset();
            mediaPlayerManager.setAutoStart(true);
            mediaPlayerManager.setMediaFrom(1);
            mediaPlayerManager.setDataSource(NightRadioManager.currentBean.audio, null);
        }
        findCurrentIndex();
        sendBroadcast(new Intent(ACTION_NIGHTTALK_NEXT_UI));
    }

    private void playIndex(int index, boolean forceStart, boolean isAutoClick) {
        // Skips a restart when the requested item is already loaded and the player is past NONE.
        if (index == NightRadioManager.currentIndex && mediaPlayerManager != null && mediaPlayerManager.getCurrentStatus() != ETMediaPlayer.NONE) {
            return;
        }
        reportPlayStats();

        // Example: with three items and currentIndex 2, NEXT asks for index 3; with a timer on
        // this wraps to 0, otherwise a cancel is broadcast.
        if (NightRadioManager.historyList != null && index < NightRadioManager.historyList.size() && index >= 0) {
            RadioItemBean newBean = NightRadioManager.historyList.get(index);
            NightRadioManager.currentIndex = index;
            NightRadioManager.currentBean = newBean;
            playCurrentBean();
        } else if (NightRadioManager.getNightTimerMode() != TIMER_MODE_NONE
                && NightRadioManager.historyList != null && NightRadioManager.historyList.size() > 0) {
            // The recursion is one level deep because 0 is in range. Its own reportPlayStats call
            // then finds a zero span, since startTime was just set to endTime, so nothing is
            // reported twice.
            playIndex(0, forceStart, isAutoClick);
        } else {
            Intent intent = new Intent(ACTION_NIGHTTALK_CANCLE);
            // This receiver listens for the same action, so the cancel goes through the
            // ACTION_NIGHTTALK_CANCLE branch and also reaches outside listeners.
            intent.putExtra(ACTION_NIGHTTALK_CANCLE, !isOnDetailActivity);
            sendBroadcast(intent);
        }
    }

    /**
     * This is a no-op when the mode is unchanged. ACTION_TIMER_FINISH sets the manager's mode
     * directly and resets timerMode to match.
     */
    private void applyTimerMode(int mode) {
        if (timerMode == mode) {
            return;
        }
        timerMode = mode;

        NightRadioManager.setNightTimerMode(mode);
    }

    /**
     * The try around the switch means an exception from any branch is printed and the receiver
     * keeps running for later intents.
     */
    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String action = intent.getAction();
                if (action == null) return;
                int newState;
                switch (action) {
                    case ACTION_NIGHTTALK_PLAY:
                        cancelFlag = false;
                        if (mediaPlayerManager != null) {
                            int status = mediaPlayerManager.getCurrentStatus();
                            // PLAY leads to pause and PAUSE to start. Any other status is left
                            // unchanged.
                            if (status == ETMediaPlayer.PLAY) {
                                mediaPlayerManager.pause();
                            } else if (status == ETMediaPlayer.PAUSE) {
                                mediaPlayerManager.start();
                            }
                            notifyStatus();
                        }
                        // Only an explicit extra changes autoPlayNext; a plain toggle leaves it as
                        // it was.
                        if (intent.hasExtra(ACTION_NIGHTTALK_PLAY)) {
                            autoPlayNext = intent.getBooleanExtra(ACTION_NIGHTTALK_PLAY, true);
                        }
                        break;
                    case ACTION_NIGHTTALK_NEXT:
                        cancelFlag = false;
                        if (autoPlayNext) {
                            playIndex(NightRadioManager.currentIndex + 1, false, false);
                        }
                        break;
                    case ACTION_NIGHTTALK_CANCLE:
                        autoPlayNext = true;
                        // Resets the player and the timer. autoPlayNext is set to true first, so
                        // only the NEXT extra can keep it false.
                        cancelFlag = intent.getBooleanExtra(ACTION_NIGHTTALK_CANCLE, false);
                        resetPlayer();
                        applyTimerMode(TIMER_MODE_NONE);
                        if (intent.hasExtra(ACTION_NIGHTTALK_NEXT)) {
                            autoPlayNext = intent.getBooleanExtra(ACTION_NIGHTTALK_NEXT, true);
                        }
                        break;
                    // Android sends this when audio output is about to change, for example when
                    // headphones are unplugged; playback pauses instead of going to the speaker.
                    case AudioManager.ACTION_AUDIO_BECOMING_NOISY:
                        cancelFlag = false;
                        if(mediaPlayerManager!=null) {
                            // A player already in PAUSE is left alone.
                            if (mediaPlayerManager.getCurrentStatus() != ETMediaPlayer.PAUSE) {
                                mediaPlayerManager.pause();
                            }
                            notifyStatus();
                        }
                        break;
                    case ACTION_NIGHTTALK_LISTCLICK:
                        cancelFlag = false;
                        // With no extra the first list item is played.
                        int clickIndex = intent.getIntExtra(ACTION_NIGHTTALK_LISTCLICK, 0);
                        playIndex(clickIndex, true, false);
                        break;
                    case ACTION_NIGHTTALK_COUNTDOWN:
                        cancelFlag = false;
                        // Only acts when forecastList has items. It then moves the herald via
                        // moveHeraldToHistory and plays historyList index 0.
                        if (NightRadioManager.forecastList != null && NightRadioManager.forecastList.size() > 0) {
                            NightRadioManager.moveHeraldToHistory();
                            playIndex(0, false, false);
                        }
                        break;
                    case ACTION_PLAY_NO_WIFI:
                        noWifiPlay = true;
                        cancelFlag = false;
                        // Replays currentBean as it is, with no index change before the call.
                        playCurrentBean();
                        break;
                    case ACTION_CLICK_PAUSE:
                        cancelFlag = false;
                        // With no player, the method returns here and no status broadcast is sent.
                        if (mediaPlayerManager==null) return;
                        int personalStatus = mediaPlayerManager.getCurrentStatus();
                        // NONE means nothing is loaded, so this starts playback rather than
                        // toggling. It uses the current bean's position, or 0 when the bean is not
                        // found; playIndex's early return never fires here because the status is
                        // NONE.
                        if (personalStatus == ETMediaPlayer.NONE) {
                            boolean showPause = intent.getBooleanExtra(ACTION_CLICK_PAUSE, true);
                            findCurrentIndex();
                            int index = NightRadioManager.currentIndex;
                            if (index < 0) index = 0;
                            playIndex(index, true, showPause);

                        } else if (personalStatus == ETMediaPlayer.PLAY) {
                            mediaPlayerManager.pause();
                        } else if (personalStatus == ETMediaPlayer.PAUSE) {
                            mediaPlayerManager.start();
                        }
                        notifyStatus();
                        break;

                    case ACTION_SET_TIMER:
                        cancelFlag = false;
                        // A missing extra gives -1, which turns the timer off.
                        newState = intent.getIntExtra(ACTION_SET_TIMER, -1);
                        applyTimerMode(newState);
                        break;
                    case ACTION_TIMER_FINISH:
                        cancelFlag = false;
                        if (mediaPlayerManager != null) {
                            // Pauses whatever the status is, and leaves the item loaded so a later
                            // PLAY toggle can resume it.
                            mediaPlayerManager.pause();
                            notifyStatus();
                        }
                        NightRadioManager.setNightTimerMode(TIMER_MODE_NONE);
                        timerMode = TIMER_MODE_NONE;
                        break;
                    case ACTION_PLAY_SPECIAL:
                        autoPlayNext = false;
                        cancelFlag = false;
                        // The bean comes from the intent rather than from historyList, so
                        // findCurrentIndex may leave currentIndex at -1.
                        NightRadioManager.currentBean = intent.getParcelableExtra(ACTION_PLAY_SPECIAL);
                        playCurrentBean();
                        break;

                    case ACTION_STOP_SERVICE:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public ETMediaPlayer getMediaPlayer() {
        return mediaPlayerManager;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns a new Binder that carries no reference to this service.
        return new Binder();
    }

    /**
     * The null guards keep repeated calls from adding the listener twice. Registration with EventBus
     * routes both onEventMainThread handlers. Since timerMode starts at -1, a stored mode of NONE
     * needs no change.
     */
    public void onCreate() {
        super.onCreate();
        try {
            if (mediaPlayerManager == null) {
                mediaPlayerManager = ETMediaPlayer.getInstance();
                mediaPlayerManager.addOnETMediaPlayerListener(this);
            }
            if (intentFilter == null) {
                intentFilter = new IntentFilter();
                intentFilter.addAction(ACTION_NIGHTTALK_PLAY);
                intentFilter.addAction(ACTION_NIGHTTALK_NEXT);
                intentFilter.addAction(ACTION_NIGHTTALK_CANCLE);
                intentFilter.addAction(ACTION_NIGHTTALK_COUNTDOWN);
                intentFilter.addAction(ACTION_NIGHTTALK_LISTCLICK);
                intentFilter.addAction(ACTION_PLAY_NO_WIFI);
                intentFilter.addAction(ACTION_CLICK_PAUSE);
                intentFilter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
                intentFilter.addAction(ACTION_SET_TIMER);
                intentFilter.addAction(ACTION_TIMER_FINISH);
                intentFilter.addAction(ACTION_PLAY_SPECIAL);
                intentFilter.addAction(ACTION_STOP_SERVICE);
                registerReceiver(actionReceiver, intentFilter);
            }
            EventBus.getDefault().register(this);
            notifyStatus();
            applyTimerMode(NightRadioManager.getNightTimerMode());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onDestroy() {
        // The receiver is unregistered before the shared state is cleared, so a late broadcast
        // cannot act on a player that has been set to null. The reset below skips reportPlayStats,
        // so the last span is not reported.
        super.onDestroy();
        unregisterReceiver(actionReceiver);
        NightRadioManager.destroyData();
        EventBus.getDefault().unregister(this);
        isOnDetailActivity = false;
        if (mediaPlayerManager != null) {
            mediaPlayerManager.removeOnETMediaPlayerListener(this);
            mediaPlayerManager.reset();
            mediaPlayerManager.setMediaFrom(-1);
            mediaPlayerManager = null;
        }
        if (intentFilter != null) {
            intentFilter = null;
        }
        if (telephonyManager != null) {
            telephonyManager = null;
        }

        NightRadioManager.currentIndex = -1;
        NightRadioManager.currentBean = null;
        currentTag = "";
        cachedBitmap = null;
        // Both times go back to -1 so a later onCreate starts with no span.
        endTime = startTime = -1;
    }

    // Reports the span played since startTime for the current item.
    private static void reportPlayStats() {
        try {
            if(mediaPlayerManager==null)
                return;
            // Example: startTime 15000 and position 75500 give 15 and 75 seconds, so 60 seconds
            // are reported. startTime becomes 75500 even when the span is zero or negative, so the
            // next report starts from here.
            endTime = mediaPlayerManager.getCurrentTime();
            JSONObject stats = new JSONObject();
            int startS = startTime / 1000;
            int endS = endTime / 1000;
            startTime = endTime;
            int playTime = endS - startS;
            if (playTime <= 0) {
                return;
            }
            int time = mediaPlayerManager.getDuration() / 1000;
            // A duration of zero or less means nothing is reported, even though startTime has
            // already moved.
            if (time <= 0) {
                return;
            }
            stats.put("p_t", "" + playTime);
            stats.put("s_t", "" + startS);
            stats.put("e_t", "" + endS);
            stats.put("t_t", "" + time);
            if (NightRadioManager.currentBean!=null)
                TongjiHelper.eventTongji("play", NightRadioManager.currentBean.id, 10, 0, "", stats.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMediaPrepared() {
    }

    @Override
    public void onMediaSeekToComplete() {

    }

    @Override
    public void onMediaBufferingStart() {

    }

    @Override
    public void onMediaBufferingEnd() {

    }

    /**
     * Only events with from 1 or 2 count; PREPARE or PLAY marks the start of a span, and PAUSE
     * closes it with a report.
     */
    public void onEventMainThread(MediaStateEvent event) {
        if (event.from == 1 ||
                event.from == 2) {
            int status = mediaPlayerManager.getCurrentStatus();
            if (status == ETMediaPlayer.PREPARE || status == ETMediaPlayer.PLAY) {
                startTime = mediaPlayerManager.getCurrentTime();
            } else if (status == ETMediaPlayer.PAUSE) {
                reportPlayStats();
            }
        }
    }

    @Override
    public void onMediaCompletion() {
        // When the finished item is today's bean, a non-empty history posts PlayListUpdateEvent
        // and playback is cancelled. Otherwise the span is reported only when autoPlayNext is off;
        // with it on, nothing is done here.
        if (NightRadioManager.todayBean!=null&&NightRadioManager.currentBean.id == NightRadioManager.todayBean.id) {
            if (NightRadioManager.historyList != null && NightRadioManager.historyList.size() > 0) {
                EventBus.getDefault().post(new PlayListUpdateEvent());
            }
            Intent intent = new Intent(ACTION_NIGHTTALK_CANCLE);
            intent.putExtra(ACTION_NIGHTTALK_CANCLE, !isOnDetailActivity);
            sendBroadcast(intent);
        }else if (!autoPlayNext) {
            reportPlayStats();
        }
    }

    @Override
    public void onMediaError() {
        // Resets only: no stats report and no status broadcast.
        if(mediaPlayerManager!=null)
            mediaPlayerManager.reset();
    }

    public void onEventMainThread(UserStatusEvent event) {
        // Status 1 reports the open span and then resets the player; other statuses are ignored.
        if (event.status == 1) {
            try {
                reportPlayStats();
                mediaPlayerManager.reset();
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

}
