/*
 * A video card that shows a cover image, title, description and play button, and on play hands its
 * URL and Surface to the shared MediaPlayerManager while registering itself as the player
 * listener. Video is drawn on a TextureView: its Surface is built in onSurfaceTextureAvailable and
 * released on destroy, and the picture is fitted by updateVideoTransform. Because the manager is
 * shared, setMediaPath and the surface callback compare the manager's current tag with this view's
 * URL to choose between the idle cover look and the current look. A weak handler runs a 200 ms
 * progress loop from onMediaPrepared and a 2 s auto-hide for the controls. Fullscreen, back and
 * completion change the manager's stored orientation and post a VideoViewHolder on EventBus.
 */
package cn.ralvitor.ecalendar.life.video;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.manager.MessageListener;
import cn.ralvitor.ecalendar.manager.WeakMessageHandler;
import cn.ralvitor.ecalendar.tools.life.ETVideoBaseView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import cn.ralvitor.ecalendar.common.MLog;

/**
 * TextureView and the Surface(SurfaceTexture) constructor need API 14, hence the class-wide target
 * annotation.
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH) public class ETMediaView extends ETVideoBaseView implements View.OnClickListener, ETMediaPlayerListener, MessageListener, SeekBar.OnSeekBarChangeListener, TextureView.SurfaceTextureListener {
    private RelativeLayout controlsLayout;
    private ImageView fullscreenButton;
    private ImageView pauseButton;
    private ImageView playButton;
    private ProgressBar loadingProgress;
    private ETNetworkImageView coverImage;
    private TextView currentTimeView;
    private TextView durationView;
    private SeekBar seekBar;
    private LinearLayout topBar;
    private ImageView backButton;
    private TextView titleView;
    private LinearLayout bottomBar;
    private TextureView videoTextureView;
    /**
     * Message codes handled in handlerMessage: the first refreshes the progress and reposts
     * itself, the second hides the controls.
     */
    private static int MSG_UPDATE_PROGRESS = 1000;
    private static int MSG_HIDE_CONTROLS = 1001;
    /**
     * Created in initView with this view as its MessageListener; messages come back through
     * handlerMessage.
     */
    private WeakMessageHandler handler;
    /**
     * An empty URL turns the play button, a video tap and startMedia into a jump to the detail
     * listener instead of playback.
     */
    private String mediaUrl;
    private OnJumpToDetailListener jumpListener;

    /**
     * A value of -1 in either id suppresses its statistics event on play taps; setTongjiInfo
     * overwrites both ids.
     */
    private int playTongjiId = -1;
    private int cardTongjiId = -1;
    private String tongjiTag = "";
    private String tongjiParam1 = "";
    private String tongjiParam2 = "";
    private String cardTongjiParam = "";
    private String subtitle = "";
    /**
     * Null until onSurfaceTextureAvailable and again after destroy; startMedia and play taps pass
     * whatever it holds to the manager.
     */
    private Surface surface;
    private TextView descriptionView;
    private TextView centerTitleView;

    public ETMediaView(Context context) {
        this(context, null);
    }

    public ETMediaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ETMediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        handler = new WeakMessageHandler(this);

        View view = LayoutInflater.from(context).inflate(R.layout.view_media, this);
        videoTextureView = (TextureView) view.findViewById(R.id.surface);
        controlsLayout = (RelativeLayout) view.findViewById(R.id.controls_layout);
        playButton = (ImageView) view.findViewById(R.id.playButton);
        bottomBar = (LinearLayout) view.findViewById(R.id.bottom_bar);
        topBar = (LinearLayout) view.findViewById(R.id.topBar);
        backButton = (ImageView) view.findViewById(R.id.back_button);
        titleView = (TextView) findViewById(R.id.titleView);
        pauseButton = (ImageView) view.findViewById(R.id.pauseButton);
        fullscreenButton = (ImageView) view.findViewById(R.id.fullScreenButton);
        coverImage = (ETNetworkImageView) view.findViewById(R.id.coverImage);
        centerTitleView = (TextView) findViewById(R.id.tv_video_title);
        descriptionView = (TextView) findViewById(R.id.tv_video_description);
        currentTimeView = (TextView) findViewById(R.id.currentTime);
        durationView = (TextView) findViewById(R.id.duration);
        seekBar = (SeekBar) findViewById(R.id.seekbar);
        loadingProgress = (ProgressBar) view.findViewById(R.id.progress_bar);
        // From KitKat the top padding also includes the status bar height; the sides stay at 16 dp
        // and the bottom at 10 dp in both branches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            topBar.setPadding(CommonUtils.dip2px(context, 16.0F), CommonUtils.dip2px(context, 10.0F) + CommonUtils.getStatusBarHeight(context), CommonUtils.dip2px(context, 16.0F), CommonUtils.dip2px(context, 10.0F));
        } else {
            topBar.setPadding(CommonUtils.dip2px(context, 16.0F), CommonUtils.dip2px(context, 10.0F), CommonUtils.dip2px(context, 16.0F), CommonUtils.dip2px(context, 10.0F));
        }
        // All taps go to onClick, which tells the sources apart by identity.
        playButton.setOnClickListener(this);
        pauseButton.setOnClickListener(this);
        videoTextureView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        // The Surface lifetime comes from the texture callbacks further down.
        videoTextureView.setSurfaceTextureListener(this);
        fullscreenButton.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
    }

    /**
     * A TextureView first stretches the video to fill the whole view; the pre steps undo that
     * stretch and center the frame at its own size, and the post scale fits it with the smaller
     * ratio about the center. Example: for a 1080x608 view and a 640x480 video, the ratios are
     * 1.6875 and 1.267, so the video is scaled by 1.267 to about 810x608, with bars left and
     * right.
     */
    private void updateVideoTransform() {
        try {
            int w = MediaPlayerManager.getInstance().getCurrentWidth();
            int h = MediaPlayerManager.getInstance().getCurrentHeight();
            int v_w = 0, v_h = 0;
            // v_w is the longer view side and v_h the shorter, so a 608x1080 view is treated as
            // 1080x608.
            if (getWidth() >= getHeight()) {
                v_w = getWidth();
                v_h = getHeight();
            } else {
                v_w = getHeight();
                v_h = getWidth();
            }
            float scaleX_val = (float) (v_w) / w;
            float scaleY_val = (float) (v_h) / h;
            // Undo the view's stretch, then fit the video into the view keeping its aspect ratio
            Matrix matrix = new Matrix();
            // The offsets use integer division, for example (1080 - 640) / 2 = 220.
            matrix.preTranslate((v_w - w) / 2, (v_h - h) / 2);
            matrix.preScale(w / (float) (v_w), h / (float) (v_h));

            if (scaleX_val >= scaleY_val) {
                matrix.postScale(scaleY_val, scaleY_val, v_w / 2, v_h / 2);
            } else {
                matrix.postScale(scaleX_val, scaleX_val, v_w / 2, v_h / 2);
            }
            videoTextureView.setTransform(matrix);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Formats in UTC so the millisecond count reads as elapsed time without a time zone offset;
     * 83,000 ms gives 01:23.
     */
    @SuppressLint("SimpleDateFormat")
    private String formatTime(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(new Date(time));
    }

    /**
     * getDuration returns -1 outside play states, and then nothing is updated. Progress is a whole
     * percent: 30,000 of 120,000 ms gives 25, with the cache percent as the secondary value.
     */
    private void updateProgress() {
        try {
            int duration = MediaPlayerManager.getInstance().getDuration();
            if (duration != -1) {
                int currentTime = MediaPlayerManager.getInstance().getCurrentTime();
                currentTimeView.setText(formatTime(currentTime));
                durationView.setText(formatTime(duration));
                setProgressBar(currentTime * 100 / duration, MediaPlayerManager.getInstance().getCachePercent());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handlerMessage(Message msg) {
        if (msg.what == MSG_UPDATE_PROGRESS) {
            this.updateProgress();
            handler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, 200);
        } else if (msg.what == MSG_HIDE_CONTROLS) {
            controlsLayout.setVisibility(GONE);
            centerTitleView.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Without a URL the tap goes to the jump listener. Otherwise the view switches to its
        // loading look, becomes the primary listener and loads its URL with the current Surface;
        // statistics follow, each only when its id is not -1, and a failure there is caught and
        // printed.
        if (v == playButton) {
            if (TextUtils.isEmpty(mediaUrl)) {
                if (jumpListener != null) {
                    jumpListener.onJumpToDetail();
                }
            } else {
                playButton.setVisibility(GONE);
                centerTitleView.setVisibility(GONE);
                loadingProgress.setVisibility(VISIBLE);
                MediaPlayerManager.getInstance().setOnETMediaPlayerListener(this);
                MediaPlayerManager.getInstance().setMediaContent(mediaUrl, surface, this);
                try {
                    if (playTongjiId != -1)
                        TongjiHelper.eventTongji("play", playTongjiId, 1, 0, tongjiParam1, tongjiParam2, tongjiTag);
                    if (cardTongjiId != -1) {
                        TongjiHelper.eventTongji("card_click", cardTongjiId, 1, 0, cardTongjiParam, "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (v == pauseButton) {
            // Only PLAY and PAUSE toggle; during PREPARE or LOADING the tap just refreshes the
            // icons. Pausing cancels the pending hide so the controls stay up, and resuming rearms
            // it for 2 s.
            if (MediaPlayerManager.getInstance().getCurrentStatus() == ETMediaPlayer.PLAY) {
                MediaPlayerManager.getInstance().pause();
                handler.removeMessages(MSG_HIDE_CONTROLS);
            } else if (MediaPlayerManager.getInstance().getCurrentStatus() == ETMediaPlayer.PAUSE) {
                MediaPlayerManager.getInstance().start();
                handler.removeMessages(MSG_HIDE_CONTROLS);
                handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, 2000);
            }
            refreshImgStatus();
        } else if (v == videoTextureView) {
            if (TextUtils.isEmpty(mediaUrl)) {
                if (jumpListener != null) {
                    jumpListener.onJumpToDetail();
                }
            } else {
                refreshImgStatus();
                // If the manager holds this URL, the tap toggles the controls, but only in a play
                // state; otherwise it loads this URL just as the play button does, statistics
                // included.
                if (MediaPlayerManager.getInstance().getCurrentTag().equals(mediaUrl)) {
                    if (MediaPlayerManager.getInstance().isPlayState()) {
                        if (controlsLayout.getVisibility() == View.VISIBLE) {
                            handler.removeMessages(MSG_HIDE_CONTROLS);
                            controlsLayout.setVisibility(GONE);
                            centerTitleView.setVisibility(GONE);
                        } else {
                            controlsLayout.setVisibility(VISIBLE);
                            handler.removeMessages(MSG_HIDE_CONTROLS);
                            // The auto-hide is armed only while PLAY, so controls shown during
                            // PAUSE or LOADING stay until the next tap.
                            if (MediaPlayerManager.getInstance().getCurrentStatus() == ETMediaPlayer.PLAY) {
                                handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLS, 2000);
                            }
                            // A stored PORTRAIT shows the top bar; any other stored value shows
                            // the center title instead.
                            if (MediaPlayerManager.getInstance().getCurrentOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                                topBar.setVisibility(VISIBLE);
                                centerTitleView.setVisibility(GONE);
                            } else {
                                centerTitleView.setVisibility(VISIBLE);
                                topBar.setVisibility(GONE);
                            }
                        }
                    }
                } else {
                    playButton.setVisibility(GONE);
                    centerTitleView.setVisibility(GONE);
                    loadingProgress.setVisibility(VISIBLE);
                    MediaPlayerManager.getInstance().setOnETMediaPlayerListener(this);
                    MediaPlayerManager.getInstance().setMediaContent(mediaUrl, surface, this);
                    try {
                        if (playTongjiId != -1)
                            TongjiHelper.eventTongji("play", playTongjiId, 1, 0, tongjiParam1, tongjiParam2, tongjiTag);
                        if (cardTongjiId != -1) {
                            TongjiHelper.eventTongji("card_click", cardTongjiId, 1, 0, cardTongjiParam, "");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (v == fullscreenButton) {
            // Flips the stored orientation between LANDSCAPE and PORTRAIT and posts the target
            // with this view through EventBus. With any other stored value, the holder is posted with
            // only the view set.
            VideoViewHolder holder = new VideoViewHolder();
            holder.mediaView = this;
            if (MediaPlayerManager.getInstance().getCurrentOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                holder.orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                MediaPlayerManager.getInstance().setCurrentOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                topBar.setVisibility(VISIBLE);
                centerTitleView.setVisibility(GONE);
            } else if (MediaPlayerManager.getInstance().getCurrentOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                holder.orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                MediaPlayerManager.getInstance().setCurrentOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            EventBus.getDefault().post(holder);
            refreshImgStatus();
        } else if (v == backButton) {
            // Acts only when the stored orientation is PORTRAIT, switching it to LANDSCAPE and
            // posting the holder, the same change the fullscreen button makes from PORTRAIT.
            if (MediaPlayerManager.getInstance().getCurrentOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                VideoViewHolder holder = new VideoViewHolder();
                holder.mediaView = this;
                holder.orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                MediaPlayerManager.getInstance().setCurrentOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                EventBus.getDefault().post(holder);
            }
            refreshImgStatus();
        }
    }

    /**
     * The two orientations choose the pause icon differently: LANDSCAPE shows the play icon only
     * for PAUSE, and PORTRAIT shows the pause icon only for PLAY, so during LOADING the first
     * shows pause and the second shows play. In LANDSCAPE the center title follows the controls'
     * visibility; other stored values change nothing.
     */
    public void refreshImgStatus() {
        if (MediaPlayerManager.getInstance().getCurrentOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            topBar.setVisibility(GONE);
            centerTitleView.setVisibility(controlsLayout.getVisibility());
            fullscreenButton.setImageResource(R.drawable.ic_icon_closescreen);
            bottomBar.setBackgroundColor(getResources().getColor(R.color.color_4c));
            if (MediaPlayerManager.getInstance().getCurrentStatus() == ETMediaPlayer.PAUSE) {
                pauseButton.setImageResource(R.drawable.ic_icon_play);
            } else {
                pauseButton.setImageResource(R.drawable.ic_video_pause);
            }
        } else if (MediaPlayerManager.getInstance().getCurrentOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            bottomBar.setBackgroundColor(getResources().getColor(R.color.transparent));
            fullscreenButton.setImageResource(R.drawable.ic_video_fullscreen);
            if (MediaPlayerManager.getInstance().getCurrentStatus() == ETMediaPlayer.PLAY) {
                pauseButton.setImageResource(R.drawable.ic_video_pause);
            } else {
                pauseButton.setImageResource(R.drawable.ic_icon_play);
            }
        }
    }

    @Override
    public void onMediaCompletion() {
        MLog.d("mochen onMediaCompletion");
        handler.removeMessages(MSG_UPDATE_PROGRESS);
        if (MediaPlayerManager.getInstance().getCurrentOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            VideoViewHolder holder = new VideoViewHolder();
            holder.mediaView = this;
            holder.orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            MediaPlayerManager.getInstance().setCurrentOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            EventBus.getDefault().post(holder);
            refreshImgStatus();
        }
    }

    @Override
    public void onMediaBufferingStart() {
        loadingProgress.setVisibility(VISIBLE);
        controlsLayout.setVisibility(GONE);
        centerTitleView.setVisibility(GONE);
    }

    @Override
    public void onMediaBufferingEnd() {
        loadingProgress.setVisibility(GONE);
    }

    @Override
    public void onMediaPrepared() {
        MLog.d("mochen onMediaPrepared");
        loadingProgress.setVisibility(GONE);
        coverImage.setVisibility(GONE);
        descriptionView.setVisibility(GONE);
        MediaPlayerManager.getInstance().start();
        handler.removeMessages(MSG_UPDATE_PROGRESS);
        handler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
        updateVideoTransform();
    }

    @Override public void onMediaSeekToComplete() {

    }

    @Override
    public void onMediaError() {
        MLog.d("mochen onMediaError");
        MediaPlayerManager.getInstance().reset();
    }

    /**
     * The ids are always overwritten, so -1 disables their events; empty or null strings keep the
     * previous value instead of clearing it.
     */
    public void setTongjiInfo(int playId, String tongjiTag, String param1, String param2, int cardId, String cardParam) {
        this.playTongjiId = playId;
        this.cardTongjiId = cardId;
        if (!TextUtils.isEmpty(tongjiTag)) {
            this.tongjiTag = tongjiTag;
        }
        if (!TextUtils.isEmpty(param1)) {
            this.tongjiParam1 = param1;
        }
        if (!TextUtils.isEmpty(param2)) {
            this.tongjiParam2 = param2;
        }
        if (!TextUtils.isEmpty(cardParam)) {
            this.cardTongjiParam = cardParam;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            int time = MediaPlayerManager.getInstance().getDuration();
            int position = progress * time / 100;
            MediaPlayerManager.getInstance().seekTo(position);
            updateProgress();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        if (!MediaPlayerManager.getInstance().getCurrentTag().equals(mediaUrl)) {
            resetInit();
        } else {
            coverImage.setVisibility(coverImage.getVisibility());
            playButton.setVisibility(playButton.getVisibility());
            centerTitleView.setVisibility(centerTitleView.getVisibility());
            descriptionView.setVisibility(descriptionView.getVisibility());
            loadingProgress.setVisibility(loadingProgress.getVisibility());
            controlsLayout.setVisibility(controlsLayout.getVisibility());
            MediaPlayerManager.getInstance().setSurface(surface);
            updateVideoTransform();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        surface.release();
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }

    @Override
    public void resetInit() {
        coverImage.setVisibility(VISIBLE);
        playButton.setVisibility(VISIBLE);
        centerTitleView.setVisibility(VISIBLE);
        if (!TextUtils.isEmpty(subtitle)) {
            descriptionView.setVisibility(VISIBLE);
            descriptionView.setText(subtitle);
        } else {
            descriptionView.setVisibility(GONE);
        }
        controlsLayout.setVisibility(GONE);
        loadingProgress.setVisibility(GONE);
    }

    /**
     * Can be called before the surface exists. The center title is blanked unless isShowTitle is
     * set, while the top bar title is always set; the tag check then keeps the current look when
     * the manager already holds this URL and otherwise shows the idle look.
     */
    public void setMediaPath(String path, String imgPath, String title, String subtitle, boolean isShowTitle) {
        mediaUrl = path;
        this.subtitle = subtitle;
        centerTitleView.setText(isShowTitle ? title : "");
        if (!TextUtils.isEmpty(this.subtitle)) {
            descriptionView.setVisibility(VISIBLE);
            descriptionView.setText(this.subtitle);
        } else {
            descriptionView.setVisibility(GONE);
        }
        titleView.setText(title);
        coverImage.setImageUrl(imgPath, -1);
        if (!(MediaPlayerManager.getInstance().getCurrentTag().equals(mediaUrl))) {
            resetInit();
        } else {
            coverImage.setVisibility(coverImage.getVisibility());
            playButton.setVisibility(playButton.getVisibility());
            loadingProgress.setVisibility(loadingProgress.getVisibility());
            controlsLayout.setVisibility(controlsLayout.getVisibility());
            centerTitleView.setVisibility(centerTitleView.getVisibility());
            descriptionView.setVisibility(descriptionView.getVisibility());
        }
    }

    public void setOnJumpToDetailListener(OnJumpToDetailListener listener) {
        this.jumpListener = listener;
    }

    /**
     * Same start path as the play button but with no statistics; a null surface is passed on if
     * the texture is not yet available.
     */
    public void startMedia() {
        if (TextUtils.isEmpty(mediaUrl)) {
            if (jumpListener != null) {
                jumpListener.onJumpToDetail();
            }
        } else {
            playButton.setVisibility(GONE);
            centerTitleView.setVisibility(GONE);
            loadingProgress.setVisibility(VISIBLE);
            MediaPlayerManager.getInstance().setOnETMediaPlayerListener(this);
            MediaPlayerManager.getInstance().setMediaContent(mediaUrl, surface, this);
        }
    }

    /**
     * Clamps both values into 0 to 100, so -5 becomes 0 and 130 becomes 100 before they reach the
     * seek bar.
     */
    public void setProgressBar(int progress, int secondProgress) {
        if (progress < 0) {
            progress = 0;
        }
        if (progress > 100) {
            progress = 100;
        }
        if (secondProgress < 0) {
            secondProgress = 0;
        }
        if (secondProgress > 100) {
            secondProgress = 100;
        }
        seekBar.setProgress(progress);
        seekBar.setSecondaryProgress(secondProgress);
    }

    /**
     * Called when play is requested and the view has no URL.
     */
    public interface OnJumpToDetailListener {
        void onJumpToDetail();
    }
}
