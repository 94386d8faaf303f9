/*
 * Wraps one Android MediaPlayer in a lazily created shared instance that tracks a coarse
 * playStatus and the URL being played, and relays the player's callbacks to listeners.
 * setDataSource resets the player, stores the URL as currentTag, enters PREPARE and starts
 * asynchronous preparation; onPrepared then calls start when autoStart was set. start, pause,
 * reset and release move playStatus and announce the change. Position, duration, buffer percent
 * and seeking are gated by isPlayState, so before preparation finishes they return 0 or -1 or do
 * nothing. release frees the player and clears the shared instance, so the next getInstance call
 * builds a new one.
 */
package cn.ralvitor.ecalendar.life.video;

import android.annotation.TargetApi;
import android.media.MediaPlayer;
import android.os.Build;
import android.view.Surface;

import de.greenrobot.event.EventBus;
import cn.ralvitor.ecalendar.model.event.MediaStateEvent;

import java.util.ArrayList;

/**
 * Single MediaPlayer with statuses NONE, PREPARE, PLAY, PAUSE and LOADING. Status changes post a
 * MediaStateEvent carrying mediaFrom through EventBus. Callbacks go first to the one primary listener,
 * then to each added listener.
 */
public class ETMediaPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnInfoListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnErrorListener, MediaPlayer.OnSeekCompleteListener {
    /**
     * Created on the first getInstance call and set back to null by release.
     */
    private static ETMediaPlayer instance;
    public static final int NONE = 1;
    public static final int PREPARE = 2;
    public static final int PLAY = 3;
    public static final int PAUSE = 4;
    public static final int LOADING = 5;
    private MediaPlayer mediaPlayer;
    private ETMediaPlayerListener mediaPlayerListener;
    /**
     * Stays -1 until setMediaFrom is called; copied into each MediaStateEvent this class posts.
     */
    private int mediaFrom = -1;
    private ArrayList<ETMediaPlayerListener> listeners = new ArrayList<>();
    private int playStatus = NONE;

    public static final String NONE_TAG = "-1";
    /**
     * Holds the URL given to setDataSource, or NONE_TAG after reset or release.
     */
    private String currentTag = NONE_TAG;
    /**
     * Stored for callers through getCurrentOrientation and setCurrentOrientation; nothing in this
     * class reads it.
     */
    public int orientation = 0;
    /**
     * Last percentage from onBufferingUpdate; zeroed by reset and release, and reported by
     * getCachePercent only while isPlayState is true.
     */
    private int bufferPercent;
    /**
     * One-shot flag: the next onPrepared clears it before calling start, so later preparations do
     * not start on their own unless it is set again.
     */
    private boolean autoStart = false;

    /**
     * Registers this object for all six MediaPlayer callbacks, so the one instance receives every
     * event of the player it owns.
     */
    private ETMediaPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnSeekCompleteListener(this);
    }

    public int getCurrentOrientation() {
        return orientation;
    }

    public String getCurrentTag() {
        return currentTag;
    }

    public void setCurrentOrientation(int orientation) {
        this.orientation = orientation;
    }

    /**
     * Synchronized so concurrent first calls cannot build two players; after release clears
     * instance, the next call constructs a fresh MediaPlayer.
     */
    public static synchronized ETMediaPlayer getInstance() {
        if (instance == null) {
            instance = new ETMediaPlayer();
        }
        return instance;
    }

    /**
     * Returns the player to its idle state and clears the tag and buffer percent. The NONE event
     * is posted only when the status was something else, so repeated resets announce nothing new.
     */
    public void reset() {
        try {
            currentTag = NONE_TAG;
            bufferPercent = 0;
            mediaPlayer.reset();
            if (playStatus != NONE) {
                playStatus = NONE;
                MediaStateEvent mediaStateEvent = new MediaStateEvent();
                mediaStateEvent.from = mediaFrom;
                EventBus.getDefault().post(mediaStateEvent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void setDataSource(String url, Surface surface) {
        try {
            // MediaPlayer accepts setDataSource only in its idle state, so the previous source is
            // dropped first; when a source was active, this posts a NONE event before the PREPARE
            // event below.
            reset();
            currentTag = url;
            mediaPlayer.setDataSource(url);
            mediaPlayer.setSurface(surface);
            // PREPARE is set before prepareAsync, which returns at once; onPrepared arrives later,
            // and isPlayState stays false until start moves the status on.
            playStatus = PREPARE;
            mediaPlayer.prepareAsync();
            MediaStateEvent mediaStateEvent = new MediaStateEvent();
            mediaStateEvent.from = mediaFrom;
            EventBus.getDefault().post(mediaStateEvent);
        } catch (Exception e) {
            e.printStackTrace();
            if (mediaPlayerListener != null) {
                mediaPlayerListener.onMediaError();
            }
            for (ETMediaPlayerListener listener : listeners) {
                listener.onMediaError();
            }
        }
    }


    public void setMediaFrom(int mediaFrom) {
        this.mediaFrom = mediaFrom;
    }

    public int getCurrentStatus() {
        return playStatus;
    }

    public int getCachePercent() {
        if (isPlayState()) {
            return bufferPercent;
        }
        return 0;
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void setSurface(Surface surface) {
        try {
            mediaPlayer.setSurface(surface);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Position in milliseconds from MediaPlayer; 0 while NONE or PREPARE.
     */
    public int getCurrentTime() {
        if (isPlayState()) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    /**
     * MediaPlayer reports 0 until the video size is known; an exception also yields 0.
     */
    public int getCurrentWidth() {
        try {
            return mediaPlayer.getVideoWidth();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public int getCurrentHeight() {
        try {
            return mediaPlayer.getVideoHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public void start() {
        try {
            // Calling start while already PLAY returns without touching the player or posting, so
            // onSeekComplete and onPrepared can both call it without a duplicate event. From PAUSE
            // or LOADING it sets PLAY and resumes.
            if (playStatus == PLAY) {
                return;
            }
            playStatus = PLAY;
            mediaPlayer.start();
            MediaStateEvent mediaStateEvent = new MediaStateEvent();
            mediaStateEvent.from = mediaFrom;
            EventBus.getDefault().post(mediaStateEvent);
        } catch (Exception e) {
            e.printStackTrace();
            if (mediaPlayerListener != null) {
                mediaPlayerListener.onMediaError();
            }
            for (ETMediaPlayerListener listener : listeners) {
                listener.onMediaError();
            }
        }
    }

    /**
     * Unlike start there is no guard: every call sets PAUSE, calls MediaPlayer.pause and posts an
     * event, even when already paused.
     */
    public void pause() {
        try {
            playStatus = PAUSE;
            mediaPlayer.pause();
            MediaStateEvent mediaStateEvent = new MediaStateEvent();
            mediaStateEvent.from = mediaFrom;
            EventBus.getDefault().post(mediaStateEvent);
        } catch (Exception e) {
            e.printStackTrace();
            if (mediaPlayerListener != null) {
                mediaPlayerListener.onMediaError();
            }
            for (ETMediaPlayerListener listener : listeners) {
                listener.onMediaError();
            }
        }
    }

    /**
     * The NONE event is posted before the player is released. Afterwards mediaPlayer and instance
     * are null, so isPlayState on this object returns false and getInstance hands out a new
     * player.
     */
    public void release() {
        try {
            if (playStatus != NONE) {
                playStatus = NONE;
                MediaStateEvent mediaStateEvent = new MediaStateEvent();
                mediaStateEvent.from = mediaFrom;
                EventBus.getDefault().post(mediaStateEvent);
            }
            currentTag = NONE_TAG;
            bufferPercent = 0;
            mediaPlayer.release();
            mediaPlayer = null;
            instance = null;
        } catch (Exception e) {
            e.printStackTrace();
            if (mediaPlayerListener != null) {
                mediaPlayerListener.onMediaError();
            }
            for (ETMediaPlayerListener listener : listeners) {
                listener.onMediaError();
            }
        }
    }

    /**
     * True for PLAY, PAUSE and LOADING; for example, during LOADING getDuration still returns the
     * real length.
     */
    public boolean isPlayState() {
        if (mediaPlayer == null || playStatus == NONE || playStatus == PREPARE) {
            return false;
        }
        return true;
    }


    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    public void setOnETMediaPlayerListener(ETMediaPlayerListener listener) {
        this.mediaPlayerListener = listener;
    }

    /**
     * Null and already added listeners are ignored, so each listener is notified once per
     * callback, in the order added.
     */
    public void addOnETMediaPlayerListener(ETMediaPlayerListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeOnETMediaPlayerListener(ETMediaPlayerListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    /**
     * -1 marks an unknown length outside play states; otherwise MediaPlayer gives milliseconds.
     */
    public int getDuration() {
        if (isPlayState()) {
            return mediaPlayer.getDuration();
        }
        return -1;
    }

    /**
     * Ignored while NONE or PREPARE; the target is in milliseconds, and completion arrives in
     * onSeekComplete.
     */
    public void seekTo(int time) {
        if (isPlayState()) {
            mediaPlayer.seekTo(time);
        }
    }

    public int getMediaFrom() {
        return mediaFrom;
    }

    /**
     * Calls start after every completed seek, so seeking while paused resumes playback; if the
     * status is already PLAY, start does nothing.
     */
    @Override
    public void onSeekComplete(MediaPlayer mp) {
        start();
        if (mediaPlayerListener != null) {
            mediaPlayerListener.onMediaSeekToComplete();
        }
        for (ETMediaPlayerListener listener : listeners) {
            listener.onMediaSeekToComplete();
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        bufferPercent = percent;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // The flag is cleared before start, so it acts once; start posts its PLAY event before
        // listeners hear onMediaPrepared.
        if (autoStart) {
            autoStart = false;
            start();
        }
        if (mediaPlayerListener != null) {
            mediaPlayerListener.onMediaPrepared();
        }
        for (ETMediaPlayerListener listener : listeners) {
            listener.onMediaPrepared();
        }
    }

    /**
     * Buffering sets LOADING, and then PLAY if the status is still LOADING. Returning false
     * reports the info as not handled.
     */
    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            playStatus = LOADING;
            if (mediaPlayerListener != null) {
                mediaPlayerListener.onMediaBufferingStart();
            }
            for (ETMediaPlayerListener listener : listeners) {
                listener.onMediaBufferingStart();
            }
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            // Only LOADING becomes PLAY, so a pause made during buffering keeps PAUSE when
            // buffering ends.
            if (playStatus == LOADING) {
                playStatus = PLAY;
            }
            if (mediaPlayerListener != null) {
                mediaPlayerListener.onMediaBufferingEnd();
            }
            for (ETMediaPlayerListener listener : listeners) {
                listener.onMediaBufferingEnd();
            }
        }
        return false;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mediaPlayerListener != null) {
            mediaPlayerListener.onMediaCompletion();
        }
        for (ETMediaPlayerListener listener : listeners) {
            listener.onMediaCompletion();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (mediaPlayerListener != null) {
            mediaPlayerListener.onMediaError();
        }
        for (ETMediaPlayerListener listener : listeners) {
            listener.onMediaError();
        }
        // Returning true marks the error handled, so MediaPlayer does not follow it with
        // onCompletion; playStatus is not changed here.
        return true;
    }
}
