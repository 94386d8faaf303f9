/*
 * A single shared MediaPlayer is wrapped here along with a status (NONE, PREPARE, PLAY, PAUSE) and
 * a tag holding the URL last loaded, so callers can tell what is playing and in which state.
 * setMediaContent resets the player, binds a surface, view and URL, and starts asynchronous
 * preparation. The registered listener hears onMediaPrepared, buffering start and end, completion
 * and errors; start is not called here on prepare. Buffering info moves status between PREPARE and
 * PLAY, and completion notifies the listener and then resets. release frees the player and drops
 * the singleton, so the next getInstance builds a fresh one.
 */
package cn.ralvitor.ecalendar.life.video;

import android.annotation.TargetApi;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.view.Surface;

import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.life.ETVideoBaseView;
import cn.ralvitor.ecalendar.common.MLog;

public class MediaPlayerManager implements MediaPlayer.OnPreparedListener,MediaPlayer.OnInfoListener,MediaPlayer.OnCompletionListener,MediaPlayer.OnBufferingUpdateListener{
    /**
     * Null until the first getInstance and again after release.
     */
    private static MediaPlayerManager instance;
    private MediaPlayer mediaPlayer;
    /**
     * Latest percent from onBufferingUpdate, cleared to 0 by reset and release; getCachePercent
     * reports it only in play state.
     */
    private int bufferPercent;
    /**
     * View bound by setMediaContent; reset and release call its resetInit, turn off keep-screen-on
     * and then unbind it.
     */
    private ETVideoBaseView videoView;
    /**
     * Only one listener is kept, so each set replaces the last one; reset does not clear it.
     */
    private ETMediaPlayerListener listener;
    public static final int NONE = 1;//空闲
    public static final int PREPARE = 2;//准备
    public static final int PLAY = 3;//播放
    public static final int PAUSE = 4;//暂停
    public static final String NONE_TAG = "-1";
    private int status = NONE;
    /**
     * Holds the URL passed to setMediaContent, or NONE_TAG after reset or release.
     */
    private String tag = NONE_TAG;
    //视频方向
    public int orientation = 0;

    /**
     * The manager registers itself for prepared, info, completion and buffering callbacks, so the
     * four handlers below run for every source it loads.
     */
    private MediaPlayerManager(){
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
    }

    /**
     * Synchronized so that concurrent first calls cannot create two players.
     */
    public static synchronized MediaPlayerManager getInstance(){
        if (instance == null){
            instance = new MediaPlayerManager();
        }
        return instance;
    }

    /** 初始化视频文件surface */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void setSurface(Surface surface){
        mediaPlayer.setSurface(surface);
    }

    public void setOnETMediaPlayerListener(ETMediaPlayerListener listener){
        this.listener = listener;
    }

    public void onPrepared(MediaPlayer mp){
        if(listener != null) {
            listener.onMediaPrepared();
        }
    }

    /**
     * Buffering start forces PREPARE, and buffering end restores PLAY only if status is still
     * PREPARE, so a pause or reset made during buffering is kept. Returning false reports the info
     * as not handled.
     */
    public boolean onInfo(MediaPlayer mp, int what, int extra){
        switch (what) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                //音视频开始缓冲
                status = PREPARE;
                if(listener != null){
                    listener.onMediaBufferingStart();
                }
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                //音视频缓冲完毕
                if (status == PREPARE) {
                    status = PLAY;
                }
                if(listener != null){
                    listener.onMediaBufferingEnd();
                }
                break;
        }
        return false;
    }

    /**
     * The listener runs before reset, so it can still read the tag and status of the clip that
     * ended.
     */
    public void onCompletion(MediaPlayer mp){
        if(listener != null) {
            listener.onMediaCompletion();
        }
        reset();
    }

    public void onBufferingUpdate(MediaPlayer mp, int percent){
        bufferPercent = percent;
    }

    /**
     * True only for PLAY or PAUSE with a live player. Right after setMediaContent, status is
     * PREPARE, so time, duration, cache and seek stay inert until start.
     */
    public boolean isPlayState(){
        if(mediaPlayer != null && status != NONE && status != PREPARE){
            return true;
        }
        return false;
    }


    /**
     * The screen is kept on only while playing; on failure the bound view is reset and the
     * listener gets onMediaError.
     */
    public void start(){
        try {
            status = PLAY;
            mediaPlayer.start();
            if (videoView != null) {
                videoView.setKeepScreenOn(true);
            }
        }catch (Exception e){
            e.printStackTrace();
            if (videoView != null) {
                videoView.resetInit();
            }
            if(listener != null){
                listener.onMediaError();
            }

        }
    }
    public void pause(){
        try {
            status = PAUSE;
            mediaPlayer.pause();
            if(videoView != null) {
                videoView.setKeepScreenOn(false);
            }
        }catch (Exception e){
            e.printStackTrace();
            if (videoView != null) {
                videoView.resetInit();
            }
            if(listener != null){
                listener.onMediaError();
            }
        }
    }
    /**
     * This returns the player to idle for reuse and unbinds the view, so later callbacks and
     * errors no longer touch it.
     */
    public void reset() {
        try {
            MLog.d("sulei reset mediaPlayer");
            status = NONE;
            tag = NONE_TAG;
            bufferPercent = 0;
            mediaPlayer.reset();
            if (videoView != null) {
                videoView.resetInit();
                videoView.setKeepScreenOn(false);
                videoView=null;
            }
        }catch(Exception e){
            e.printStackTrace();
            if (videoView != null) {
                videoView.resetInit();
            }
            if(listener != null){
                listener.onMediaError();
            }
        }

    }

    /**
     * After this, mediaPlayer is null, and this object cannot be used; getInstance builds a new
     * manager and player.
     */
    public void release() {
        try {
            status = NONE;
            tag = NONE_TAG;
            bufferPercent = 0;
            mediaPlayer.release();
            mediaPlayer = null;
            instance = null;
            if (videoView != null) {
                videoView.resetInit();
                videoView.setKeepScreenOn(false);
                videoView=null;
            }
        }catch(Exception e){
            e.printStackTrace();
            if (videoView != null) {
                videoView.resetInit();
            }
            if(listener != null){
                listener.onMediaError();
            }
        }
    }

    /**
     * If the player is gone, the call throws, and 0 is returned instead.
     */
    public int getCurrentWidth(){
        try {
            return mediaPlayer.getVideoWidth();
        }catch(Exception e){
            e.printStackTrace();
        }
        return 0;
    }
    public int getCurrentHeight(){
        try {
            return mediaPlayer.getVideoHeight();
        }catch (Exception e){
            e.printStackTrace();
            return 0;
        }
    }
    public int getCurrentStatus(){
        return status;
    }
    /**
     * Position in milliseconds while playing or paused, 0 otherwise.
     */
    public int getCurrentTime(){
        if(isPlayState()){
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }
    public int getCachePercent(){
        if(isPlayState()){
            return bufferPercent;
        }
        return 0;
    }
    public void setVolume(float leftVolume, float rightVolume){
        mediaPlayer.setVolume(leftVolume,rightVolume);
    }
    /**
     * Ignored unless playing or paused.
     */
    public void seekTo(int time){
        if(isPlayState()){
            mediaPlayer.seekTo(time);
        }
    }
    /**
     * Returns -1, not 0, when not playing or paused.
     */
    public int getDuration(){
        if(isPlayState()){
            return mediaPlayer.getDuration();
        }
        return -1;
    }
    public String getCurrentTag(){
        return tag;
    }
    /**
     * Only stored for callers; the player itself never reads it.
     */
    public int getCurrentOrientation(){
        return orientation;
    }
    public void setCurrentOrientation(int orientation){
        this.orientation = orientation;
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void setMediaContent(String url, Surface surface,ETVideoBaseView view){
        // Loads the clip with sound on.
        setMediaContent(url,surface,view,false);
    }
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void setMediaContent(String url, Surface surface,ETVideoBaseView view,boolean isMute){
        try {
            reset();
            tag = url;
            videoView = view;
            mediaPlayer.setSurface(surface);
            mediaPlayer.setDataSource(url);
            status = PREPARE;
            mediaPlayer.prepareAsync();
            if(isMute) {
                setVolume(0,0);
            }else{
                setVolume(1,1);
            }
        }catch(Exception e){
            e.printStackTrace();
            // The view that was passed in is reset, not the field, because the field may not be
            // set yet if reset or an earlier step threw.
            if (view != null) {
                view.resetInit();
            }
            if(listener != null){
                listener.onMediaError();
            }
        }
    }
}
