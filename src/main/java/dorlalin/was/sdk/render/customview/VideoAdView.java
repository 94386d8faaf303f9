/*
 * Plays a splash ad as a muted, center-cropped video and reports playback to tracking URLs. doShow
 * sets up the player environment, adds a VideoView to the container and starts playback. Once the
 * video is prepared, a known duration drives a Timer that sends quarter, half and third_quarter.
 * Completion, skip, close and mute toggles send their own events. doClose, doSkip, doDispose and
 * the player callbacks stop or release the timer and view fields.
 */
package dorlalin.was.sdk.render.customview;

import android.content.Context;
import android.view.ViewGroup;

import java.io.File;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;

import video.movieous.droid.player.PlayerEnv;
import video.movieous.droid.player.e.LoadControl;
import video.movieous.droid.player.ui.widget.VideoView;

import dorlalin.was.sdk.core.event.ApiResult;
import dorlalin.was.sdk.core.event.TrackEvent2;
import dorlalin.was.sdk.splash.AdSize;
import dorlalin.was.sdk.splash.SplashAdBase;
import dorlalin.was.sdk.track.TrackingUtil;
import dorlalin.was.sdk.util.WasLog;

public class VideoAdView extends SplashAdBase {

    private VideoView videoView;
    private long duration = 0;
    private Timer progressTimer;
    /**
     * quartileCount counts timer ticks and decides which progress event the next tick sends;
     * trackingEvents pairs event names with the URLs to call.
     */
    private int quartileCount = 0;    private List<TrackEvent2> trackingEvents;

    public VideoAdView(String mediaUrl, AdSize adSize, List<TrackEvent2> trackingEvents) {
        super(mediaUrl, adSize);
        this.trackingEvents = trackingEvents;
    }

    private void scheduleProgressEvents() {
        if (duration <= 0) return;
        if (progressTimer == null) {
            progressTimer = new Timer();
        }
        // Example: for a 20000 ms video the interval is 5000 ms. Ticks at 5 s, 10 s and 15 s send
        // quarter, half and third_quarter; later ticks match no case and send nothing.
        long quartileInterval = duration / 4;
        progressTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // java.util.Timer runs this task on its own background thread, so these tracking
                // calls happen off the main thread.
                quartileCount++;
                switch (quartileCount) {
                    case 1:
                        fireTrackingEvent("quarter");
                        break;
                    case 2:
                        fireTrackingEvent("half");
                        break;
                    case 3:
                        fireTrackingEvent("third_quarter");
                        break;
                }
            }
        }, quartileInterval, quartileInterval);
    }

    private void cancelProgressTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
    }

    private void fireTrackingEvent(String event) {
        // Each entry whose name matches is sent, so an event with several URLs calls all of them,
        // and an event with no entry sends nothing.
        for (TrackEvent2 te : trackingEvents) {
            if (te.getEvent().equals(event)) {
                TrackingUtil.trackAdEvent(te.getTrackUrl(), event);
            }
        }
    }

    @Override
    protected void doClose() {
        fireTrackingEvent("close");
        cancelProgressTimer();
    }

    @Override
    protected void doDispose() {
        if (videoView != null) {
            // The player is released before the view is detached and the field cleared, so a
            // second dispose finds null and skips this block.
            videoView.release();
            ViewGroup parent = (ViewGroup) videoView.getParent();
            if (parent != null) {
                parent.removeView(videoView);
            }
            videoView = null;
        }
        if (progressTimer != null) {
            cancelProgressTimer();
        }
    }

    @Override
    protected void doShow(ViewGroup container, String localUrl) {
        WasLog.debug("load video ad " + localUrl);
        Context context = container.getContext();
        try {
            File cacheDir = new File(context.getCacheDir(), "was_video_cache");
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            PlayerEnv.init(context, false);
            // The cache is limited to 100L * 1024 * 1024 = 104857600 bytes, inside the directory
            // created above.
            PlayerEnv.setCacheInfo(cacheDir, null, 100L * 1024 * 1024, "MovieousPlayer99", true);
            video.movieous.droid.player.DataSourceRegistry.setLoadControl(new LoadControl(
                    3000,
                    15000,
                    500,
                    1000
            ));

            videoView = new VideoView(context);
            container.addView(videoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            videoView.setRepeatMode(Player.REPEAT_MODE_OFF);
            videoView.setScaleType(video.movieous.droid.player.core.video.b.ScaleType.CENTER_CROP);
            videoView.setVideoPath(localUrl);
            videoView.start();
            videoView.setVolume(0);

            videoView.setOnPreparedListener(new video.movieous.droid.player.d.OnPreparedListener() {
                @Override
                public void onPrepared() {
                    duration = videoView.getDuration();
                    // -9223372036854775807 marks an unknown duration
                    if (duration != C.TIME_UNSET) {
                        WasLog.debug("Video duration: " + duration + " ms");
                        // Exposure is posted to the view's queue with the duration in
                        // milliseconds, and progress ticks are scheduled only when the duration is
                        // known; the start event below is sent in either case.
                        videoView.post(() -> notifyExposedAfterPrepare());
                        scheduleProgressEvents();
                    }
                    // 播放开始时触发 start 事件
                    fireTrackingEvent("start");
                }

                private void notifyExposedAfterPrepare() {
                    notifyExposed(duration);
                }
            });

            videoView.setOnCompletionListener(new video.movieous.droid.player.d.OnCompletionListener() {
                @Override
                public void onCompletion() {
                    cancelProgressTimer();
                    fireTrackingEvent("complete");
                }
            });

        } catch (Exception e) {
            WasLog.error(e.getLocalizedMessage());
            // Any exception during setup ends up here: dispose() runs first, then the failure is
            // reported as code 4101.
            dispose();
            notifyFailed(new ApiResult(4101, e.getLocalizedMessage()));
        }
    }

    @Override
    protected void doSkip() {
        fireTrackingEvent("skip");
        cancelProgressTimer();
    }

    public boolean toggleMuted() {
        boolean muted = true;
        if (videoView != null) {
            // A nonzero volume is set to 0 and true is returned. A zero volume is set to 1 and
            // false is returned. With no view, the method returns true and changes nothing.
            muted = (videoView.getVolume() != 0);
            videoView.setVolume(muted ? 0 : 1);
            if (muted) {
                fireTrackingEvent("mute");
            } else {
                fireTrackingEvent("unmute");
            }
        }
        return muted;
    }
}
