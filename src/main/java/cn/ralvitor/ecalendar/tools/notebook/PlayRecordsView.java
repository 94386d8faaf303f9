/*
 * Fragment that plays one recorded audio file, with a play/stop button, a seek bar and
 * current/total time labels. setVoicePath resolves a path through AdManager.loadRecord. When a
 * path comes back, startPlayer builds and synchronously prepares a MediaPlayer; otherwise the host
 * is told a download is needed. While playing, a java.util.Timer fires each second and posts to
 * progressHandler, which reads the player position and refreshes the bar and labels. onStop
 * cancels the timer and releases the player, so onResume loads voicePath again.
 */
package cn.ralvitor.ecalendar.tools.notebook;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnBufferingUpdateListener;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.EBaseFragment;
import cn.ralvitor.ecalendar.manager.AdManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;

import java.util.Timer;
import java.util.TimerTask;
import cn.ralvitor.ecalendar.common.MLog;

public class PlayRecordsView extends EBaseFragment
        implements OnBufferingUpdateListener, OnPreparedListener, OnCompletionListener, View.OnClickListener {

    /**
     * Host callbacks: play-state changes, end of playback, a needed download, and the path
     * reported through downloadListener.
     */
    public interface RecordCompleteListener {
        void onCompletion();

        void onIsPlayIng(boolean isplaying);

        void onDownload();

        void onDownloadSuccessed(String path);
    }

    private Activity activity;
    private View rootView;

    private ImageButton playButton;
    private SeekBar seekBar;
    private MediaPlayer mediaPlayer;
    private Timer timer;
    private TextView currentTimeView;
    private TextView totalTimeView;

    /**
     * Holds the value loadRecord returned for the last path given to setVoicePath. onResume reuses
     * it to reload playback.
     */
    private String voicePath = "";
    public boolean isPlaying = false;

    /**
     * Read by onPrepared to decide whether playback starts as soon as preparation completes.
     */
    private boolean playWhenPrepared = false;

    /**
     * startPlayer resets this to false and onPrepared sets it. The timer task posts no updates
     * while it is false.
     */
    private boolean prepared = false;

    private RecordCompleteListener recordListener = null;

    /**
     * 录音文件加载完毕后的回调
     */
    AdManager.RecordLoadListener downloadListener = new AdManager.RecordLoadListener() {
        @Override
        public void recordLoadFinished(String path, String url) {
            if (null != recordListener) {
                recordListener.onDownloadSuccessed(path);
            }
        }
    };

    Handler progressHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            MLog.d("更新进度条....");
            if (mediaPlayer == null)
                return;
            int currentSecend = mediaPlayer.getCurrentPosition();
            int totalTime = mediaPlayer.getDuration();
            if (totalTime > 0 && seekBar != null) {
                // Scales the millisecond position to the bar's range. For example, max 100 at
                // 30000 of 120000 ms gives 25. The totalTime check avoids dividing by zero before
                // a duration is known.
                long pos = seekBar.getMax() * currentSecend / (totalTime);
                seekBar.setProgress((int) pos);
            }

            // Converted to whole seconds, then split into minutes and seconds for intTo2String.
            // For example, 125 s gives 2 and 5.
            currentSecend = currentSecend / 1000;
            totalTime = totalTime / 1000;
            if (currentTimeView != null)
                currentTimeView.setText(CommonUtils.intTo2String(currentSecend / 60) + ":"
                        + CommonUtils.intTo2String(currentSecend % 60));
            if (totalTimeView != null)
                totalTimeView.setText(CommonUtils.intTo2String(totalTime / 60) + ":"
                        + CommonUtils.intTo2String(totalTime % 60));
        }
    };

    private void startPlayer(String path) {
        prepared = false;

        // Callers deal with any earlier player first: setVoicePath releases it, and onResume only
        // reaches this when mediaPlayer is null.
        mediaPlayer = new MediaPlayer();

        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            // prepare() blocks until the source is ready. The single message afterwards shows the
            // length and the starting position before play is pressed.
            mediaPlayer.prepare();
            progressHandler.sendEmptyMessage(0);
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the partly built player is released and mediaPlayer is left null,
            // which makes PlayOrStopOneRecode return at once.
            if (mediaPlayer != null) {
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    /**
     * Toggles playback. Pausing cancels the timer. Starting creates a new Timer, because a
     * cancelled java.util.Timer cannot schedule again. Both branches update the button icon and
     * call onIsPlayIng.
     */
    public void PlayOrStopOneRecode() {
        if (mediaPlayer == null) {
            return;
        }
        if (isPlaying) {
            timer.cancel();
            mediaPlayer.pause();
            isPlaying = false;
            playButton.setImageResource(R.drawable.public_button_recording);
            if (recordListener != null) {
                recordListener.onIsPlayIng(isPlaying);
            }
        } else {
            try {
                timer = new Timer();
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        if (mediaPlayer == null || !prepared)
                            return;

                        progressHandler.sendEmptyMessage(0);
                    }
                };
                // Runs first at once, then every 1000 ms. The task runs on the timer thread, so it
                // only posts to progressHandler and never touches views.
                timer.schedule(task, 0, 1000);
                mediaPlayer.start();

                isPlaying = true;
                playButton.setImageResource(R.drawable.public_button_stop);
                if (recordListener != null) {
                    recordListener.onIsPlayIng(isPlaying);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // The buffered percentage goes straight into the secondary progress, in the bar's own
        // units.
        seekBar.setSecondaryProgress(percent);
    }

    @Override
    public void onClick(View v) {
        if (v == playButton) {
            PlayOrStopOneRecode();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        MLog.d("complete................");
        if (timer != null) {
            timer.cancel();
        }
        // Rewinds so the next press starts from the beginning. One update is posted so the bar and
        // labels show the rewound position.
        mediaPlayer.seekTo(0);
        progressHandler.sendEmptyMessage(0);
        playButton.setImageResource(R.drawable.public_button_recording);
        isPlaying = false;
        if (recordListener != null) {
            recordListener.onCompletion();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.view_play_records, null);

        playButton = (ImageButton) rootView.findViewById(R.id.ib_rec_play);
        seekBar = (SeekBar) rootView.findViewById(R.id.sb_play_progress);

        currentTimeView = (TextView) rootView.findViewById(R.id.et_current_time);
        totalTimeView = (TextView) rootView.findViewById(R.id.et_total_length);

        // Must run after seekBar is looked up, since it attaches the seek listener to it.
        initProgressBar();

        playButton.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        if (playWhenPrepared) {
            mp.start();
            isPlaying = true;
            playButton.setImageResource(R.drawable.public_button_stop);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // An existing player is re-prepared from voicePath and left stopped. The timer is
            // cancelled and the button shows the play icon again.
            if (mediaPlayer != null) {
                if (timer != null) {
                    timer.cancel();
                }
                isPlaying = false;
                playButton.setImageResource(R.drawable.public_button_recording);
                mediaPlayer.reset();
                mediaPlayer.setDataSource(voicePath);
                mediaPlayer.prepare();
                progressHandler.sendEmptyMessage(0);
            } else {
                // 记录页面进入时语音文件空判断
                voicePath = AdManager.loadRecord(voicePath, null);
                if (!(null == voicePath || "".equals(voicePath))) {
                    startPlayer(voicePath);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Playback never runs past onStop. The timer stops, the player is stopped and released,
        // and mediaPlayer becomes null so onResume takes its loading branch.
        if (timer != null) {
            timer.cancel();
        }

        isPlaying = false;
        playButton.setImageResource(R.drawable.public_button_recording);

        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private void initProgressBar() {
        seekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            int progress;
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mediaPlayer != null) {
                    // Seeks only when the finger lifts, to the millisecond target saved by
                    // onProgressChanged.
                    mediaPlayer.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mediaPlayer != null) {
                    int position = mediaPlayer.getDuration();
                    // Converts bar units to milliseconds. For example, progress 50 of max 100 on a
                    // 120000 ms file stores 60000. fromUser is not checked, so progressHandler's
                    // updates also refresh the saved target.
                    this.progress = progress * position / seekBar.getMax();
                }
            }
        });

    }

    /**
     * Unlike PlayOrStopOneRecode, this uses timer and mediaPlayer without null checks and does not
     * notify the listener. Call it only while a player exists and its timer has been created.
     */
    public void pause() {
        timer.cancel();
        mediaPlayer.pause();
        isPlaying = false;
        playButton.setImageResource(R.drawable.public_button_recording);
    }

    public void setRecordCompleteListener(RecordCompleteListener listener) {
        recordListener = listener;
    }

    /**
     * Returns true when loadRecord gave a non-null path and startPlayer was called, whether or not
     * preparation succeeded. Otherwise it returns false: for an unchanged path, for a path in
     * AdManager.downList, or for a null result. The last two first call onDownload.
     */
    public boolean setVoicePath(String path) {
        String voice = "";
        // An unchanged path resets nothing, so repeated calls with it don't interrupt playback.
        if (voicePath == null || !(voicePath.equals(path))) {
            voicePath = path;
            // The old player and timer are torn down, and the bar and labels cleared, before the
            // new source is looked up.
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            if (timer != null) {
                timer.cancel();
            }
            isPlaying = false;

            if (seekBar != null) {
                seekBar.setProgress(0);
            }
            if (currentTimeView != null)
                currentTimeView.setText("00:00");
            if (totalTimeView != null)
                totalTimeView.setText("00:00");

            // A path listed in AdManager.downList only triggers onDownload. voicePath stays set to
            // that path and nothing is loaded.
            if (AdManager.downList.contains(path)) {
                if (recordListener != null) {
                    recordListener.onDownload();
                }
                return false;
            }
            voice = AdManager.loadRecord(path, downloadListener);
            // voicePath takes whatever loadRecord returned, which may differ from path or be null.
            voicePath = voice;
            if (voice != null) {
                startPlayer(voicePath);
                return true;
            } else {  // 文件没下载到，先去下载
                if (recordListener != null) {
                    recordListener.onDownload();
                }
            }
        }
        return false;
    }
}
