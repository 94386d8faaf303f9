/*
 * Plays one voice recording in a fragment with a play/pause button, a stop button, a seek bar and
 * elapsed/total time labels. setVoicePath swaps in a new source: it either asks the host to
 * download it through RecordCompleteListener or prepares a MediaPlayer at once. Starting playback
 * also starts a one-second Timer whose task posts to progressHandler, which redraws the seek bar
 * and labels on the main thread. mediaPlayer, progressTimer and isPlaying are shared by the click
 * handlers and lifecycle callbacks: onStop and the stop button release the player, and onResume
 * prepares it again from voicePath.
 */
package cn.ralvitor.ecalendar.tools.notebook;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.EBaseFragment;
import cn.ralvitor.ecalendar.manager.AdManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;

import java.util.Timer;
import java.util.TimerTask;
import cn.ralvitor.ecalendar.common.MLog;

public class NoteBookPlayRecordView extends EBaseFragment implements MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, View.OnClickListener

{
    private SeekBar seekBar;
    private MediaPlayer mediaPlayer;
    private Timer progressTimer;
    private ImageButton playButton;
    private Button stopButton;
    private TextView currentTimeView;
    private TextView durationView;
    /**
     * Starts empty rather than null, so the first setVoicePath call with any other path takes the
     * load branch.
     */
    private String voicePath = "";
    /**
     * Chooses between pause and start in PlayOrStopOneRecode; the paths that cancel the timer or
     * release the player set it back to false.
     */
    public boolean isPlaying = false;
    private boolean pendingPlay = false;
    /**
     * Cleared before each new player is built and set in onPrepared; the progress TimerTask posts
     * updates only while it is true.
     */
    private boolean prepared = false;
    private RecordCompleteListener listener;
    private View rootView;
    private Activity activity;

    public NoteBookPlayRecordView() {
        super();
        listener = null;
    }

    /**
     * Builds a fresh player with this fragment as its buffering, prepared and completion listener,
     * prepares the path synchronously, then posts one progress update so the labels show the start
     * position and total length before play. On any failure the half-built player is released and
     * mediaPlayer is left null, which makes the play button do nothing.
     */
    private void preparePlayer(String path) {
            prepared = false;
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            try {
                mediaPlayer.reset();
                mediaPlayer.setDataSource(path);
                mediaPlayer.prepare();
                progressHandler.sendEmptyMessage(0);
            } catch (Exception e1) {
                e1.printStackTrace();
                if(mediaPlayer != null){
                    mediaPlayer.reset();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
    }

    /**
     * Acts only when the path differs from the current one, so repeating a path returns false
     * without reloading. The old timer and player are stopped and the display zeroed first. A path
     * listed in AdManager.downList, or one for which loadRecord returns null, is reported through
     * onDownload and yields false; a returned path is prepared and yields true.
     */
    public boolean setVoicePath(String path) {
        if (voicePath == null || !voicePath.equals(path)) {
            voicePath = path;
            if (progressTimer != null) {
                progressTimer.cancel();
            }
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            isPlaying = false;
            if (seekBar != null)
                seekBar.setProgress(0);
            if (currentTimeView != null)
                currentTimeView.setText("00:00");
            if (durationView != null)
                durationView.setText("/00:00");
            if (AdManager.downList.contains(path)) {
                if (listener != null) {
                    listener.onDownload();
                }
                return false;
            }
            // voicePath takes whatever path loadRecord hands back; recordLoadListener later
            // forwards a finished load to onDownloadSuccessed with its path.
            voicePath = AdManager.loadRecord(path, recordLoadListener);
            if (voicePath != null) {
                preparePlayer(voicePath);
                return true;
            } else {
                if (listener != null) {
                    listener.onDownload();
                }
            }
        }
        return false;
    }

    AdManager.RecordLoadListener recordLoadListener = new AdManager.RecordLoadListener() {

        @Override
        public void recordLoadFinished(String path, String fileId) {
            if (listener != null) {
                listener.onDownloadSuccessed(path);
            }
        }
    };

    public String getVoicePath() {
        return voicePath;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer player, int percent) {
        seekBar.setSecondaryProgress(percent);
    }

    @Override
    public void onClick(View v) {
        if (v == playButton) {
            PlayOrStopOneRecode();
        }
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        MLog.d("complete................");
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        // Rewinds to zero and pushes one update so the seek bar and time return to the start,
        // while the player stays prepared for another play.
        mediaPlayer.seekTo(0);
        progressHandler.sendEmptyMessage(0);
        playButton.setImageResource(R.drawable.icon_play_small);
        isPlaying = false;
        if (listener != null) {
            listener.onCompletion();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_play_record, null);
        playButton = (ImageButton) rootView.findViewById(R.id.imageBtn_play);
        seekBar = (SeekBar) rootView.findViewById(R.id.seekBar);
        currentTimeView = (TextView) rootView.findViewById(R.id.textView_time_cur);
        durationView = (TextView) rootView.findViewById(R.id.textView_time_total);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int seekPosition;

            @Override
            public void onStopTrackingTouch(SeekBar seekBar1) {
                if (mediaPlayer != null) {
                    mediaPlayer.seekTo(seekPosition);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mediaPlayer != null) {
                    // Maps bar progress to milliseconds. For example, progress 50 of max 100 on a
                    // 120000 ms clip gives 60000. The seek itself is applied only on release, in
                    // onStopTrackingTouch.
                    seekPosition = progress * mediaPlayer.getDuration() / seekBar.getMax();
                }
            }
        });
        stopButton = (Button) rootView.findViewById(R.id.button_stop);
        // Unlike pause, stop releases the player, so play does nothing until setVoicePath with a
        // different path or onResume builds a new one.
        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (progressTimer != null) {
                    progressTimer.cancel();
                }
                isPlaying = false;
                playButton.setImageResource(R.drawable.icon_play_small);
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                if (listener != null) {
                    listener.onCompletion();
                }
            }
        });
        playButton.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        // prepared is what the progress TimerTask checks before posting an update.
        prepared = true;
        if (pendingPlay) {
            player.start();
            isPlaying = true;
            playButton.setImageResource(R.drawable.icon_stop_small);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // With a live player, playback is halted and the same voicePath is reset and prepared
        // again. With none, the path goes back through AdManager.loadRecord without a listener and
        // is prepared only if a non-empty path comes back. Exceptions are only logged.
        try {
            if (mediaPlayer != null) {
                if (progressTimer != null) {
                    progressTimer.cancel();
                }
                isPlaying = false;
                playButton.setImageResource(R.drawable.icon_play_small);
                mediaPlayer.reset();
                mediaPlayer.setDataSource(voicePath);
                mediaPlayer.prepare();
                progressHandler.sendEmptyMessage(0);
            } else {
                voicePath = AdManager.loadRecord(voicePath, null);
                if (voicePath != null && !"".equals(voicePath)) {
                    preparePlayer(voicePath);
                }
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        isPlaying = false;
        playButton.setImageResource(R.drawable.icon_play_small);
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Toggles on isPlaying and does nothing while mediaPlayer is null. Pausing cancels the
     * progress timer and keeps the position. Starting schedules a task that fires at once and then
     * every 1000 ms, then starts the player.
     */
    public void PlayOrStopOneRecode() {
        if (mediaPlayer != null) {
            if (isPlaying) {
                progressTimer.cancel();
                mediaPlayer.pause();
                isPlaying = false;
                playButton.setImageResource(R.drawable.icon_play_small);
            } else {
                try {
                    // A cancelled java.util.Timer cannot be scheduled again, so each start needs a
                    // new one.
                    progressTimer = new Timer();
                    TimerTask task = new TimerTask() {

                        @Override
                        public void run() {
                            if (mediaPlayer != null && prepared) {
                                progressHandler.sendEmptyMessage(0);
                            }
                        }
                    };
                    progressTimer.schedule(task, 0, 1000);

                    mediaPlayer.start();
                    isPlaying = true;
                    playButton.setImageResource(R.drawable.icon_stop_small);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

    }

    public void pause() {
        progressTimer.cancel();
        mediaPlayer.pause();
        isPlaying = false;
        playButton.setImageResource(R.drawable.icon_play_small);
    }

    /**
     * Built with the no-argument constructor, it handles messages on the looper of the thread that
     * created the fragment, which lets ticks from the Timer thread update views.
     */
    Handler progressHandler = new Handler() {

        @Override
        public void handleMessage(Message message) {
            if (mediaPlayer == null)
                return;
            int currentProgress;
            int currentPosition = mediaPlayer.getCurrentPosition();
            int duration = mediaPlayer.getDuration();
            if (duration > 0 && seekBar != null) {
                // Example: position 75000 of 150000 ms with max 100 gives progress 50. The labels
                // show minutes 1 and seconds 15 against a total of minutes 2 and seconds 30. The
                // duration check avoids dividing by zero before a length is known.
                currentProgress = seekBar.getMax() * currentPosition / duration;
                seekBar.setProgress(currentProgress);
            }
            long currentTime = currentPosition / 1000;
            long totalTime = duration / 1000;
            if (currentTimeView != null) {
                currentTimeView
                        .setText((CommonUtils.intTo2String((int) currentTime / 60))
                                + ":"
                                + CommonUtils.intTo2String((int) currentTime % 60));
            }
            if (durationView != null) {
                durationView.setText("/"
                        + (CommonUtils.intTo2String((int) totalTime / 60)
                        + ":" + CommonUtils.intTo2String((int) totalTime % 60)));
            }
        }

    };

    /**
     * onDownload means the path must be fetched first, and onDownloadSuccessed gives the local
     * path of a finished fetch. onCompletion covers both the end of playback and a press of the
     * stop button.
     */
    public interface RecordCompleteListener {

        void onDownloadSuccessed(String newPath);

        void onCompletion();

        void onDownload();
    }

    public void setRecordCompleteListener(RecordCompleteListener listener) {
        this.listener = listener;
    }
}
