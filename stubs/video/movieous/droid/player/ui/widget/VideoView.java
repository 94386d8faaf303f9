/*
 * Stand-in for the vendor player SDK (video.movieous.droid.player.ui.widget.VideoView). Not served:
 * the vendor never published it. This one is a plain view over the platform MediaPlayer, drawing
 * into a TextureView.
 */
package video.movieous.droid.player.ui.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import java.io.IOException;

import video.movieous.droid.player.core.video.b.ScaleType;
import video.movieous.droid.player.d.OnCompletionListener;
import video.movieous.droid.player.d.OnPreparedListener;

/**
 * Plays one video: setVideoPath prepares it in the background, start() plays it once prepared,
 * the listeners hear when it is ready and when it ends.
 */
public class VideoView extends FrameLayout implements TextureView.SurfaceTextureListener {
    /** Duration while it is not known. */
    private static final long TIME_UNSET = Long.MIN_VALUE + 1;

    private final TextureView textureView;
    private MediaPlayer player;
    private Surface surface;
    private boolean prepared;
    private boolean playWhenReady;
    private boolean looping;
    private float volume = 1f;
    private ScaleType scaleType;
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /** 0 plays once; any other mode plays the video again and again. */
    public void setRepeatMode(int repeatMode) {
        looping = repeatMode != 0;
        if (player != null) {
            player.setLooping(looping);
        }
    }

    public void setScaleType(ScaleType type) {
        scaleType = type;
        applyScale();
    }

    /** Opens a file path or URL and starts preparing it; a path that cannot be opened throws. */
    public void setVideoPath(String path) {
        release();
        MediaPlayer mp = new MediaPlayer();
        player = mp;
        mp.setLooping(looping);
        mp.setVolume(volume, volume);
        if (surface != null) {
            mp.setSurface(surface);
        }
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                applyScale();
                if (playWhenReady) {
                    mp.start();
                }
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared();
                }
            }
        });
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion();
                }
            }
        });
        mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                applyScale();
            }
        });
        mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.w("VideoView", "playback error " + what + "/" + extra);
                return true;
            }
        });
        try {
            mp.setDataSource(path);
        } catch (IOException e) {
            release();
            throw new IllegalArgumentException("cannot open " + path, e);
        }
        mp.prepareAsync();
    }

    public void start() {
        playWhenReady = true;
        if (prepared) {
            player.start();
        }
    }

    /** 0 is silent, 1 full volume. */
    public void setVolume(float volume) {
        this.volume = volume;
        if (player != null) {
            player.setVolume(volume, volume);
        }
    }

    public float getVolume() {
        return volume;
    }

    /** Length in ms, or Long.MIN_VALUE + 1 while it is not known. */
    public long getDuration() {
        int duration = prepared ? player.getDuration() : -1;
        return duration < 0 ? TIME_UNSET : duration;
    }

    /** Stops playing and frees the player; setVideoPath may be called again. */
    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
        playWhenReady = false;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    /** Keeps the video's proportions: filling the view for CENTER_CROP, fitting inside it otherwise. */
    private void applyScale() {
        int viewWidth = textureView.getWidth();
        int viewHeight = textureView.getHeight();
        if (!prepared || viewWidth == 0 || viewHeight == 0
                || player.getVideoWidth() == 0 || player.getVideoHeight() == 0) {
            return;
        }
        float videoWidth = player.getVideoWidth();
        float videoHeight = player.getVideoHeight();
        float scale = scaleType == ScaleType.CENTER_CROP
                ? Math.max(viewWidth / videoWidth, viewHeight / videoHeight)
                : Math.min(viewWidth / videoWidth, viewHeight / videoHeight);
        Matrix matrix = new Matrix();
        matrix.setScale(videoWidth * scale / viewWidth, videoHeight * scale / viewHeight, viewWidth / 2f, viewHeight / 2f);
        textureView.setTransform(matrix);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        if (player != null) {
            player.setSurface(surface);
        }
        applyScale();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        applyScale();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (player != null) {
            player.setSurface(null);
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
