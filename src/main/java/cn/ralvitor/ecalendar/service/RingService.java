/*
 * Plays a reminder or alarm sound, with optional vibration, and stops it on request, on an
 * incoming call, or after a timer. A startRing overload pauses other music and records its flags
 * and ring path in fields. playRingByState then picks one of three modes: play-once for
 * vibrateOnly, play-once for notice, or a looping alarm whose volume ramps up. playRing chooses
 * the audio source and prepares the shared MediaPlayer asynchronously, so isRinging only becomes
 * true once preparation finishes. stopMusic and stopRing share the cleanup: release the player,
 * cancel vibration, restore the saved alarm volume, unregister the call listener and drop any
 * pending auto-stop.
 */
package cn.ralvitor.ecalendar.service;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.BroadcastUtils;
import cn.ralvitor.ecalendar.common.MLog;

import java.io.File;

public class RingService {
    /**
     * Handler() binds to the looper of the thread that constructs this service, so the 55-second
     * auto-stop runs on that thread. Construction therefore needs a thread that has a Looper.
     */
    private final Handler handler = new Handler();
    private Context context = null;
    private MediaPlayer player;
    private TelephonyManager telephonyManager;
    /**
     * Call state read right after each start request; the call listener compares new states
     * against it.
     */
    int lastCallState;
    /**
     * Alarm-stream volume captured when a ramp starts; -1 means no ramp has run, otherwise
     * stopRing writes this value back.
     */
    private int savedVolume = -1;
    /**
     * Written by the ramp thread and by the caller's thread, hence volatile; clearing it is how
     * stopRing cuts the ramp loop short.
     */
    volatile boolean volumeRamping = false;
    AudioManager audioManager;
    private Vibrator vibrator;
    /**
     * 为 true 时铃声只响一遍
     */
    private boolean vibrateOnly;
    /***
     * 正在播放铃声
     */
    boolean isRinging;

    private String ringPath;

    /**
     * Stops all sound when the phone leaves idle for a state other than the one recorded at start,
     * for example IDLE at start and then RINGING. Returning to IDLE never stops anything.
     */
    private PhoneStateListener phoneListener = new PhoneStateListener() {
        public void onCallStateChanged(int state, String incomingNumber) {
            if (state != TelephonyManager.CALL_STATE_IDLE && state != lastCallState) {
                stopMusic("来电了！");
            }
        }
    };

    /**
     * Gets the telephony and audio services and starts listening for call state, so an instance
     * must exist before any startRing call; stopRing unregisters the listener and playRingByState
     * registers it again.
     */
    public RingService(Context context) {
        this.context = context;
        if (telephonyManager == null) {
            telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        }
        telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);

        if (audioManager == null) {
            audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        }
        NotificationService.init(this.context);
    }

    /**
     * Uses ringState 2, which turns on vibration in playRingByState, with no auto-stop, no
     * play-once mode and an empty ring path, so playRing falls back to the settings path or a
     * default sound.
     */
    public void startRing(boolean isNotice) {
        startRing(isNotice, 2, false, false, "");
    }

    /**
     * Every stop path ends here, including stopMusic; the null checks on player and vibrator mean
     * a second call only repeats the listener, volume and callback cleanup.
     */
    public void stopRing() {
        NotificationService.release();
        telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
        isRinging = false;
        if (player != null && player.isPlaying()) {
            player.stop();
        }
        // volumeRamping is cleared before the restore so a running ramp loop ends at its next
        // check and skips its final max-volume write.
        if (savedVolume != -1) {
            volumeRamping = false;
            audioManager.setStreamVolume(AudioManager.STREAM_ALARM, savedVolume, 0);
        }
        if (vibrator != null) {
            vibrator.cancel();
        }
        if (player != null) {
            player.reset();
            player.release();
            player = null;
        }
        // Removes a pending 55-second auto-stop so it cannot fire into a later ring.
        handler.removeCallbacks(stopRunnable);
        MLog.d("RingService==onDestroy....>");
    }

    /**
     * @param isNotice           音频通知模式(false为普通模式)
     * @param isNotNeedSnooze    true 时55秒后自动停止
     */
    public void startRing(boolean isNotice, boolean isNotNeedSnooze) {
        // Forwards isNotNeedSnooze into the vibrateOnly parameter of the five-argument overload
        // and passes false for its auto-stop flag, so true here selects the play-once branch in
        // playRingByState.
        startRing(isNotice, 2, false, isNotNeedSnooze, "");
    }

    /**
     * @param isNotice        音频通知模式(false为普通模式)
     * @param ringState       铃音类型
     * @param ringPath        铃声文件路径
     */
    public void startRing(boolean isNotice, int ringState, String ringPath) {
        // Unlike the other overloads this always clears vibrateOnly and never schedules the
        // auto-stop.
        pauseMusicPlayer();
        vibrateOnly = false;
        this.ringPath = ringPath;
        playRingByState(isNotice, ringState, false);
        if (telephonyManager != null) {
            lastCallState = telephonyManager.getCallState();
        }
    }

    /**
     * @param isNotice        音频通知模式(false为普通模式)
     * @param ringState       铃音类型
     * @param isShowAlarm     true 时55秒后自动停止
     * @param vibrateOnly     为 true 时铃声只响一遍
     * @param ringPath        铃声文件路径
     */
    public void startRing(boolean isNotice, int ringState, boolean isShowAlarm, boolean vibrateOnly, String ringPath) {
        pauseMusicPlayer();
        this.vibrateOnly = vibrateOnly;
        this.ringPath = ringPath;
        playRingByState(isNotice, ringState, isShowAlarm);
        if (telephonyManager != null) {
            lastCallState = telephonyManager.getCallState();
        }
    }

    /**
     * Does nothing while a sound is already playing or a call is active or ringing. Otherwise the
     * branch order decides: vibrateOnly first, then isNotice, then the looping alarm. With the
     * ringer stream at volume 0, the first two branches only vibrate once and play no sound, while
     * the alarm branch plays regardless of that volume.
     */
    private void playRingByState(boolean isNotice, int ringState, boolean isNotNeedSnooze) {
        if (isRinging) return;
        // Registered again on each start because stopRing unregisters the listener.
        telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        MLog.d("isNotice--->" + isNotice);
        MLog.d("ringState--->" + ringState);
        MLog.d("isNotNeedSnooze--->" + isNotNeedSnooze);
        if (telephonyManager.getCallState() == TelephonyManager.CALL_STATE_IDLE) {
            // Cancels vibration left from an earlier ring before a new pattern may start.
            if (vibrator != null) {
                vibrator.cancel();
                vibrator = null;
            }

            boolean isSlient = audioManager.getStreamVolume(AudioManager.STREAM_RING) == 0;//判断当前情景是否为静音
            if (vibrateOnly) {
                if (isSlient) {
                    if (ringState == 2) {
                        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                        // Pattern: wait 1000 ms, vibrate 10 ms, wait 100 ms, vibrate 1000 ms;
                        // repeat index -1 plays it once, while the 0 used in the other branches
                        // loops from the start until cancel.
                        vibrator.vibrate(new long[]{1000, 10, 100, 1000}, -1);
                    }
                } else {
                    if (ringState == 2) {
                        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                        vibrator.vibrate(new long[]{1000, 10, 100, 1000}, 0);
                    }
                    // Type 3 plays once and may fall back to the bundled asset.
                    playRing(3);
                }
            } else if (isNotice) {
                if (isSlient) {
                    if (ringState == 2) {
                        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                        vibrator.vibrate(new long[]{1000, 10, 100, 1000}, -1);
                    }
                } else {
                    if (ringState == 2) {
                        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                        vibrator.vibrate(new long[]{1000, 10, 100, 1000}, 0);
                    }
                    // Type 2 plays once and skips the bundled asset, going to the system
                    // notification sound when no file path exists.
                    playRing(2);
                }
            } else {
                if (ringState == 2) {
                    vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(new long[]{1000, 10, 100, 1000}, 0);
                }
                // Alarm path: ramped volume, looping sound and the optional 55-second stop.
                startVolumeRamp(isNotNeedSnooze);
            }
        }
    }

    /**
     * Sends the music-service pause command so a music player listening for that action pauses
     * before the ring.
     */
    private void pauseMusicPlayer() {
        Intent intent = new Intent();
        intent.setAction("com.android.music.musicservicecommand.pause");
        intent.putExtra("command", "pause");
        BroadcastUtils.sendBroadcastFor8(context, intent);
    }

    /**
     * ringType 1 loops until stopped; types 2 and 3 stop everything when the clip ends. Sources
     * are tried in this order: the reminder's own file, the file from AppSettings, the bundled
     * alarm_ring.mp3 asset (types 1 and 3 only), then the system default notification sound. When
     * none exists, stopMusic ends the ring.
     */
    private void playRing(final int ringType) {
        if (player == null) {
            player = new MediaPlayer();
        } else {
            player.reset();
        }
        if (ringType == 1) {
            player.setLooping(true);
        }
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                isRinging = true;
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                // stopMusic releases the player here, and isRinging is reset after it.
                if (ringType == 2 || ringType == 3) {
                    stopMusic("提醒类型的响铃完就停止");
                }
                isRinging = false;
            }
        });
        try {
            boolean isSuccess = false;
            if (!TextUtils.isEmpty(ringPath) && new File(ringPath).exists()) {// 使用提醒的铃声
                player.setDataSource(ringPath);
                player.setAudioStreamType(AudioManager.STREAM_ALARM);
                player.prepareAsync();
                isSuccess = true;
            } else if (!TextUtils.isEmpty(ringPath = AppSettings.getInstance(context).getRingPath()) && new File(ringPath).exists()) {// 使用通用设置中的铃声
                player.setDataSource(ringPath);
                player.setAudioStreamType(AudioManager.STREAM_ALARM);
                player.prepareAsync();
                isSuccess = true;
            } else if (ringType == 1 || ringType == 3) {
                AssetFileDescriptor fd = context.getAssets().openFd("alarm_ring.mp3");
                if (fd.getFileDescriptor() != null) {
                    player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                    player.setAudioStreamType(AudioManager.STREAM_ALARM);
                    player.prepareAsync();
                    isSuccess = true;
                }
                fd.close();
            }
            if (!isSuccess) {
                Uri alert = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION);
                if (alert != null) {
                    player.setDataSource(context, alert);
                    player.setAudioStreamType(AudioManager.STREAM_ALARM);
                    player.prepareAsync();
                } else {
                    stopMusic("没有播放的uri");
                }
            }
        } catch (Exception e) {
            // Any I/O or state failure is only logged; no sound plays and isRinging stays false.
            e.printStackTrace();
        }
    }

    /**
     * 调整音量
     */
    private void startVolumeRamp(boolean isNotNeedSnooze) {
        // maxVolume bounds the ramp; savedVolume keeps the user's level for stopRing to restore.
        final int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM);
        savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_ALARM);

        Thread t = new Thread(new Runnable() {

            @Override
            public void run() {
                // A second ramp started while one is running exits at once.
                if (volumeRamping) return;
                volumeRamping = true;
                // Steps the alarm volume up by one each second, starting at 1, then sets maxVolume.
                // With a maximum of 7 it writes 1 through 6 over about six seconds, then 7. A
                // maximum of 0 writes nothing, and stopRing ends the loop early by clearing
                // volumeRamping.
                for (int i = 1; i != maxVolume && maxVolume != 0 && volumeRamping; i = Math.min(i + 1, maxVolume)) {
                    audioManager.setStreamVolume(AudioManager.STREAM_ALARM, i, 0);
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                if (maxVolume != 0 && volumeRamping) {
                    audioManager.setStreamVolume(AudioManager.STREAM_ALARM, maxVolume, 0);
                }
                volumeRamping = false;
            }
        });
        t.start();
        // 让闹钟音量不受静音模式影响
        int flags = Settings.System.getInt(context.getContentResolver(), Settings.System.MODE_RINGER_STREAMS_AFFECTED, 0);
        // Clears the alarm stream's bit in the mask of streams that the ringer mode mutes.
        // AudioManager.STREAM_ALARM is 4, so flags 54 become 38 and are written, while flags 38
        // already lack the bit and nothing is written. A failed write, such as one refused for
        // missing settings permission, is ignored.
        int new_flags = flags & ~(1 << AudioManager.STREAM_ALARM);
        if (flags != new_flags) {
            try {
                Settings.System.putInt(context.getContentResolver(), Settings.System.MODE_RINGER_STREAMS_AFFECTED, new_flags);
            } catch (Exception e) {
            }
        }
        playRing(1);

        if (isNotNeedSnooze) {
            // Auto-stop after 55 seconds; stopRing removes it if the ring ends earlier.
            handler.postDelayed(stopRunnable, 55 * 1000);
        }
    }

    /**
     * Stops and releases the player and the vibration, then hands over to stopRing for the
     * remaining cleanup. Callers are the call listener, the completion callback, the no-source
     * case and the timer.
     */
    void stopMusic(String msg) {
        MLog.d("RingService==stopMusic....>" + msg);
        if (player != null && player.isPlaying()) {
            player.stop();
        }
        if (vibrator != null) {
            vibrator.cancel();
        }
        if (player != null) {
            player.reset();
            player.release();
            player = null;
        }
        stopRing();
    }

    /**
     * Posted only by startVolumeRamp when the auto-stop flag is set.
     */
    Runnable stopRunnable = new Runnable() {
        public void run() {
            stopMusic("5分钟了，停止");
        }
    };
}
