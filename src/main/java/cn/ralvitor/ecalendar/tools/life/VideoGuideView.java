/*
 * A square video card that chooses one of several fixed clip URLs by source type, shows a cover,
 * and plays the clip on a TextureView through the MediaPlayerManager instance. setMediaData starts
 * playback at once on Wi-Fi; on other networks a tap brings up a hint with continue and play
 * choices. Player callbacks reach mediaListener, which hides the overlays, resumes from
 * savedPosition and fits the video; completion shows the replay overlay. onPause reports played
 * seconds, saves the position and resets the player, so the next prepare resumes there.
 * mediaListener is registered again before each start.
 */
package cn.ralvitor.ecalendar.tools.life;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.life.video.ETMediaPlayerListener;
import cn.ralvitor.ecalendar.life.video.MediaPlayerManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;

import org.json.JSONObject;

public class VideoGuideView extends ETVideoBaseView implements View.OnClickListener {
    private RelativeLayout playerContainer;
    ETNetworkImageView coverImage;
    private TextureView textureView;
    LinearLayout wifiHintLayout;
    ImageView playIcon;
    RelativeLayout replayLayout;
    RelativeLayout loadingLayout;
    private TextView continueTextView;
    private TextView playTextView;
    ImageView volumeToggle;
    private Context context;
    /**
     * Position in ms where the current playback began; reportPlayTime subtracts it so only this
     * session's seconds count.
     */
    int startPositionMs;
    /**
     * Last end position used by reportPlayTime.
     */
    private int currentPositionMs;
    /**
     * Clip length read from the player on prepare, passed to reportPlayTime on completion.
     */
    int durationMs;
    /**
     * True after the clip ran to its end. It decides whether the continue button restores the
     * replay overlay or the play icon, and whether onPause shows replay.
     */
    boolean completed;
    private String mediaUrl = "";
    /**
     * Chooses the clip in setMediaData (0 to 6) and which statistics events fire; only 0 and 1
     * send play-time reports.
     */
    private int sourceType;
    /**
     * Wraps the TextureView's SurfaceTexture while it exists. It is null before the texture is
     * available and after it is destroyed, and is passed to the player on every start.
     */
    private Surface surface;
    /**
     * Kept across plays and passed to setMediaContent, so a new start keeps the current mute
     * choice.
     */
    private boolean muted = false;
    private final String defaultCoverUrl = "http://static.video-cdn.example/imgs/upload/video_default.jpg";
    private final String loginVideoUrl = "http://static.video-cdn.example/video/login_video.mp4";
    private final String noLoginVideoUrl = "http://static.video-cdn.example/video/no_login_video.mp4";
    private final String exchangeVideoUrl = "http://static.video-cdn.example/video/exchange_video.mp4";
    private final String searchVideoUrl = "http://static.video-cdn.example/video/search_video.mp4";
    private final String sharePyqVideoUrl = "http://static.video-cdn.example/video/share_pyq_video.mp4";
    private final String inviteVideoUrl = "http://static.video-cdn.example/video/invite_video.mp4";
    private final String readVideoUrl = "http://static.video-cdn.example/video/read_video.mp4";
    /**
     * Position saved by onPause and consumed once by onMediaPrepared; 0 means start from the
     * beginning.
     */
    int savedPosition;

    public VideoGuideView(Context context) {
        this(context, null);
    }

    public VideoGuideView(Context context, AttributeSet set) {
        super(context, set);
        this.context = context;
        bindViews();
    }

    private void mute() {
        // Zeroes both channels and swaps the toggle icon; the flag also travels into the next
        // setMediaContent call.
        MediaPlayerManager.getInstance().setVolume(0.0f, 0.0f);
        volumeToggle.setImageResource(R.drawable.video_unmute);
        muted = true;
    }

    private void bindViews() {
        // Inflates the layout into this view itself, then routes every tappable child to onClick.
        View root = LayoutInflater.from(context).inflate(R.layout.layout_video_guide, this);
        playerContainer = root.findViewById(R.id.rl_container);
        loadingLayout = root.findViewById(R.id.loading_layout);
        textureView = root.findViewById(R.id.texture_view);
        coverImage = root.findViewById(R.id.extended_view);
        replayLayout = root.findViewById(R.id.rl_replay);
        playIcon = root.findViewById(R.id.iv_play);
        wifiHintLayout = root.findViewById(R.id.ll_wifi_hint);
        continueTextView = root.findViewById(R.id.tv_continue);
        playTextView = root.findViewById(R.id.tv_play);
        volumeToggle = root.findViewById(R.id.iv_volume_toggle);

        loadingLayout.setOnClickListener(this);
        coverImage.setOnClickListener(this);
        replayLayout.setOnClickListener(this);
        wifiHintLayout.setOnClickListener(this);
        continueTextView.setOnClickListener(this);
        playTextView.setOnClickListener(this);
        volumeToggle.setOnClickListener(this);

        textureView.setSurfaceTextureListener(new SurfaceListener());
        // The container is a square whose side is the screen width minus 40dp as converted by
        // dip2px; fitVideoToView uses the same side for orientation 0.
        int tarHeight = AppConstants.main_screenWidth - CommonUtils.dip2px(context, 40);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(tarHeight, tarHeight);
        playerContainer.setLayoutParams(params);

        CommonUtils.setViewSelector(continueTextView, 20,
                context.getResources().getColor(R.color.color_white), context.getResources().getColor(R.color.color_white));
        CommonUtils.setViewSelector(playTextView, 20,
                context.getResources().getColor(R.color.color_fbbb2e), context.getResources().getColor(R.color.color_fbbb2e));
        // The initial icon follows the muted flag, which starts false.
        volumeToggle.setImageResource(muted ? R.drawable.video_unmute : R.drawable.video_mute);
    }

    private class SurfaceListener implements TextureView.SurfaceTextureListener {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
            // The surface goes to the player as soon as it exists, and the transform is fitted at
            // the same moment.
            surface = new Surface(surfaceTexture);
            MediaPlayerManager.getInstance().setSurface(surface);
            fitVideoToView();
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
            // The wrapping Surface is released and nulled; returning true lets the TextureView
            // release the SurfaceTexture itself.
            surface.release();
            surface = null;
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

        }
    }

    private void unmute() {
        MediaPlayerManager.getInstance().setVolume(1, 1);
        volumeToggle.setImageResource(R.drawable.video_mute);
        muted = false;
    }

    // Reports the seconds played since the start position
    void reportPlayTime(int currentTime) {
        try {
            int status = MediaPlayerManager.getInstance().getCurrentStatus();
            // No report is made while the player status is 1 or 4.
            if (status == 1 || status == 4) {
                return;
            } else {
                // A non-zero argument is used as the end position (completion passes the
                // duration); 0 means ask the player for its current time.
                if (currentTime != 0) {
                    currentPositionMs = currentTime;
                } else {
                    currentPositionMs = MediaPlayerManager.getInstance().getCurrentTime();
                }
                // Both positions are cut to whole seconds before subtracting. E.g. start 12500 ms
                // and end 47900 ms give 47 - 12 = 35 seconds; a result of 0 or less is not
                // reported.
                int startTimerSeconds = startPositionMs / 1000;
                int durationTimerSecond = currentPositionMs / 1000 - startTimerSeconds;
                if (durationTimerSecond <= 0) {
                    return;
                }
                JSONObject jsonObject = new JSONObject();
                // The seconds go as a string under key p_t; types 0 and 1 send the event with
                // different arguments, and other types send nothing.
                jsonObject.put("p_t", durationTimerSecond + "");
                if (sourceType == 0) {
                    TongjiHelper.eventTongji("play", -1001L, 28, 0, "", jsonObject.toString());
                } else if (sourceType == 1) {
                    TongjiHelper.eventTongji("play", -1001L, 32, 0, "", jsonObject.toString());
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    // Scales the video inside the texture view while keeping its aspect ratio
    void fitVideoToView() {
        try {
            int videoWidth = MediaPlayerManager.getInstance().getCurrentWidth();
            int videoHeight = MediaPlayerManager.getInstance().getCurrentHeight();
            int videoSurfaceWidth;
            int videoSurfaceHeight;
            // Orientation 0 targets the square player side; any other value targets the screen
            // with width and height swapped.
            if (MediaPlayerManager.getInstance().getCurrentOrientation() == 0) {
                int tarWidth = AppConstants.main_screenWidth - CommonUtils.dip2px(context, 40);
                int tarHeight = tarWidth;
                videoSurfaceWidth = tarWidth;
                videoSurfaceHeight = tarHeight;
            } else {
                videoSurfaceWidth = AppConstants.main_screenHeight;
                videoSurfaceHeight = AppConstants.main_screenWidth;
            }
            float scaleX = videoSurfaceWidth * 1.0f / videoWidth;
            float scaleY = videoSurfaceHeight * 1.0f / videoHeight;
            // The TextureView stretches the video to fill the target box. preScale undoes that
            // stretch back to the video's own size, and preTranslate centres that size in the box.
            Matrix matrix = new Matrix();
            matrix.preTranslate((videoSurfaceWidth - videoWidth) / 2, (videoSurfaceHeight - videoHeight) / 2);
            matrix.preScale(videoWidth * 1.0f / videoSurfaceWidth, videoHeight * 1.0f / videoSurfaceHeight);
            // postScale then applies the smaller of scaleX and scaleY around the centre, so the
            // whole picture fits. E.g. a 1280x720 video in a 960x960 box gives scaleX 0.75 and
            // scaleY 1.33, so 0.75 is used and the picture shows at 960x540, centred.
            if (scaleX >= scaleY) {
                matrix.postScale(scaleY, scaleY, videoSurfaceWidth / 2, videoSurfaceHeight / 2);
            } else {
                matrix.postScale(scaleX, scaleX, videoSurfaceWidth / 2, videoSurfaceHeight / 2);
            }
            textureView.setTransform(matrix);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Cover and replay taps start playback on Wi-Fi; on any other network they show the Wi-Fi
        // hint instead.
        if (v == coverImage || v == replayLayout) {
            if (CommonUtils.getNetworkKind(context).equals("WIFI")) {
                completed = false;
                playIcon.setVisibility(View.GONE);
                replayLayout.setVisibility(View.GONE);
                wifiHintLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
                // mediaListener is registered on the manager before loading, so this view receives
                // the prepare, buffering and completion callbacks for this clip.
                MediaPlayerManager.getInstance().setOnETMediaPlayerListener(mediaListener);
                MediaPlayerManager.getInstance().setMediaContent(mediaUrl, surface, this, muted);
            } else {
                if (v == coverImage) {
                    // Only a cover tap with source 0 logs the click and the hint view; replay taps
                    // log nothing.
                    if (sourceType == 0) {
                        TongjiHelper.eventTongji("click", -1101L, 28, 0, "", "");
                        TongjiHelper.eventTongji("view", -1102L, 28, 0, "", "");
                    }
                }
                playIcon.setVisibility(View.GONE);
                replayLayout.setVisibility(View.GONE);
                wifiHintLayout.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);
            }
        } else if (v == continueTextView) {
            // Continue closes the hint without playing and restores the idle overlay that matches
            // the completed flag.
            if (completed) {
                playIcon.setVisibility(View.GONE);
                replayLayout.setVisibility(View.VISIBLE);
            } else {
                playIcon.setVisibility(View.VISIBLE);
                replayLayout.setVisibility(View.GONE);
            }
            wifiHintLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
        } else if (v == playTextView) {
            // The hint's play button starts playback whatever the network type.
            if (sourceType == 0) {
                TongjiHelper.eventTongji("click", -1102L, 28, 0, "", "");
            }
            completed = false;
            playIcon.setVisibility(View.GONE);
            replayLayout.setVisibility(View.GONE);
            wifiHintLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            MediaPlayerManager.getInstance().setOnETMediaPlayerListener(mediaListener);
            MediaPlayerManager.getInstance().setMediaContent(mediaUrl, surface, this, muted);
        } else if (v == volumeToggle) {
            if (muted) {
                unmute();
            } else {
                mute();
            }
        }
    }

    public void onPause() {
        // Acts only while visible. Play time is reported and the position saved before reset,
        // because both read the player's current time.
        if (getVisibility() == View.VISIBLE) {
            reportPlayTime(0);
            savedPosition = MediaPlayerManager.getInstance().getCurrentTime();
            MediaPlayerManager.getInstance().reset();
            if (completed) {
                playIcon.setVisibility(View.GONE);
                replayLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public void onResume() {
        // Only logs a view event for source 0 off Wi-Fi; it does not restart playback.
        if (sourceType == 0) {
            if (!CommonUtils.getNetworkKind(context).equals("WIFI")) {
                TongjiHelper.eventTongji("view", -1101L, 28, 0, "", "");
            }
        }
    }

    @Override
    public void resetInit() {
        // Idle look: the cover and play icon are shown, and the other overlays and the volume
        // toggle are hidden.
        playIcon.setVisibility(View.VISIBLE);
        coverImage.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        replayLayout.setVisibility(View.GONE);
        wifiHintLayout.setVisibility(View.GONE);
        volumeToggle.setVisibility(View.GONE);
    }

    public void setMediaData(int sourceType, String coverUrl) {
        // A new clip always starts from 0, dropping any position saved by onPause.
        savedPosition = 0;
        this.sourceType = sourceType;
        // Types 0 to 6 each map to a fixed clip; any other value keeps the previous mediaUrl.
        if (sourceType == 0) {
            mediaUrl = loginVideoUrl;
            TongjiHelper.eventTongji("view", -1001L, 28, 0, "", "");
        } else if (sourceType == 1) {
            mediaUrl = exchangeVideoUrl;
            TongjiHelper.eventTongji("view", -1001L, 32, 0, "", "");
        } else if (sourceType == 2) {
            mediaUrl = searchVideoUrl;
        } else if (sourceType == 3) {
            mediaUrl = sharePyqVideoUrl;
        } else if (sourceType == 4) {
            mediaUrl = inviteVideoUrl;
        } else if (sourceType == 5) {
            mediaUrl = readVideoUrl;
        } else if (sourceType == 6) {
            mediaUrl = noLoginVideoUrl;
        }

        // An empty or null cover URL falls back to the default image.
        if (TextUtils.isEmpty(coverUrl)) {
            coverImage.setImageUrl("http://static.video-cdn.example/imgs/upload/video_default.jpg", -1);
        } else {
            coverImage.setImageUrl(coverUrl, -1);
        }
        resetInit();
        // Playback starts automatically only on Wi-Fi; elsewhere the idle look from resetInit
        // stays until the user taps.
        if (CommonUtils.getNetworkKind(context).equals("WIFI")) {
            playIcon.setVisibility(View.GONE);
            replayLayout.setVisibility(View.GONE);
            wifiHintLayout.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            MediaPlayerManager.getInstance().setOnETMediaPlayerListener(mediaListener);
            MediaPlayerManager.getInstance().setMediaContent(mediaUrl, surface, this, muted);
        } else {
            if (sourceType == 0) {
                TongjiHelper.eventTongji("view", -1101L, 28, 0, "", "");
            }
        }
    }

    private ETMediaPlayerListener mediaListener = new ETMediaPlayerListener() {
        @Override
        public void onMediaPrepared() {
            // startPositionMs records where this session begins, so reportPlayTime counts only
            // seconds played after a resume.
            if (savedPosition == 0) {
                startPositionMs = 0;
            } else {
                startPositionMs = savedPosition;
            }
            playIcon.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
            coverImage.setVisibility(View.GONE);
            replayLayout.setVisibility(View.GONE);
            wifiHintLayout.setVisibility(View.GONE);
            volumeToggle.setVisibility(View.VISIBLE);
            // Playback starts before the seek. savedPosition is consumed here, so a later prepare
            // starts from 0 unless onPause saves again.
            MediaPlayerManager.getInstance().start();
            if (savedPosition != 0) {
                MediaPlayerManager.getInstance().seekTo(savedPosition);
                savedPosition = 0;
            }
            durationMs = MediaPlayerManager.getInstance().getDuration();
            // Fits again now that the video size is known.
            fitVideoToView();
        }

        @Override
        public void onMediaError() {
            MediaPlayerManager.getInstance().reset();
        }

        @Override
        public void onMediaCompletion() {
            // durationMs is used as the end position, so the report runs to the clip's end before
            // the player is reset.
            reportPlayTime(durationMs);
            MediaPlayerManager.getInstance().reset();
            completed = true;
            playIcon.setVisibility(View.GONE);
            replayLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void onMediaSeekToComplete() {
        }

        @Override
        public void onMediaBufferingStart() {
            // The loading overlay follows the player's buffering start and end.
            loadingLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void onMediaBufferingEnd() {
            loadingLayout.setVisibility(View.GONE);
        }
    };
}
