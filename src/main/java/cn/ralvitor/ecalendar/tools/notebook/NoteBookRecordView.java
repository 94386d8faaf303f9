/*
 * Records voice notes as MP3 segments and joins them into one file. Each start from the record
 * button creates a new timestamped file and runs RecMicToMp3 on its own thread, while a Timer
 * counts minutes and seconds for the label. Each stop appends that segment's path to recordList
 * and adds its size to totalBytes, which the next recorder receives. The save button, or a
 * size-limit message from the recorder, merges the segments into a fresh file and reports its path
 * and length in seconds through RecordListener. Recorder errors arrive as messages on
 * resultHandler, which shows a toast and resets the controls.
 */
package cn.ralvitor.ecalendar.tools.notebook;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.EBaseFragment;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.libs.RecMicToMp3;
import cn.ralvitor.ecalendar.manager.CommonUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class NoteBookRecordView extends EBaseFragment implements View.OnClickListener {
    private View rootView;
    private ImageButton recordButton;
    private Timer timer;
    private TextView statusView;
    private TextView timeView;
    private ImageView recordIcon;
    private ETIconButtonTextView saveButton;
    public boolean isRecording = false;
    /**
     * Incremented by the TimerTask on the timer thread and read on the main thread for the label
     * and the reported length; they are reset only on the size-limit path.
     */
    private int seconds = 0;
    private int minutes = 0;
    private RecMicToMp3 recorder;
    private File recordDir;
    private File recordFile;
    private final String suffix = ".mp3";
    private String currentPath = "";
    private RecordListener listener;
    /**
     * Paths of finished segments in recording order; mergeRecords joins them in this order.
     */
    private ArrayList<String> recordList;
    /**
     * Sum of the finished segments' file sizes. It is passed to each new recorder and cleared
     * together with recordList on the size-limit path.
     */
    private long totalBytes;

    public NoteBookRecordView() {
        super();
        recorder = null;
        listener = null;
        recordList = new ArrayList<String>();
        totalBytes = 0;
    }

    /**
     * Receives minutes in arg1 and seconds in arg2 and writes them as two-digit pairs joined by a
     * colon.
     */
    Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            timeView.setText(twoDigits(msg.arg1) + ":" + twoDigits(msg.arg2));

        }
    };
    Handler resultHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive after the fragment is detached are ignored.
            if (isDetached())
                return;
            // Codes 2 to 8 are recorder failures. Each shows its own toast and returns the
            // controls to idle through resetUi.
            switch (msg.what) {
                case 2:
                    if (getActivity() != null)
                        Toast.makeText(getActivity().getApplicationContext(), "获取录音数据失败", Toast.LENGTH_LONG).show();
                    resetUi();
                    break;
                case 3:
                    if (getActivity() != null)
                        Toast.makeText(getActivity().getApplicationContext(), "生成录音文件错误", Toast.LENGTH_LONG).show();
                    resetUi();
                    break;
                case 4:
                    if (getActivity() != null)
                        Toast.makeText(getActivity().getApplicationContext(), "无法开始录音", Toast.LENGTH_LONG).show();
                    resetUi();
                    break;
                case 5:
                    if (getActivity() != null)
                        Toast.makeText(getActivity().getApplicationContext(), "解码失败", Toast.LENGTH_LONG).show();
                    resetUi();
                    break;
                case 6:
                    if (getActivity() != null)
                        Toast.makeText(getActivity().getApplicationContext(), "解码失败", Toast.LENGTH_LONG).show();
                    resetUi();
                    break;
                case 7:
                    if (getActivity() != null)
                        Toast.makeText(getActivity().getApplicationContext(), "不能写文件", Toast.LENGTH_LONG).show();
                    resetUi();
                    break;
                case 8:
                    if (getActivity() != null)
                        Toast.makeText(getActivity().getApplicationContext(), "不能关闭文件", Toast.LENGTH_LONG).show();
                    resetUi();
                    break;

                case 9: // 录音文件达到上限：合并已录片段后重新开始录音
                    if (getActivity() != null)
                        Toast.makeText(getActivity().getApplicationContext(), "录音文件达到上限", Toast.LENGTH_LONG).show();
                    // Stopping first puts the running segment into recordList. One segment is kept
                    // as it is and more are merged. The resulting currentPath and the elapsed
                    // seconds, at least 1, go to onReachMaxLimit before the counters clear and a
                    // new file is started.
                    recordOrStopVoice();
                    if (recordList.size() != 1)
                        mergeRecords();
                    recordList.clear();
                    totalBytes = 0;
                    if (listener != null) {
                        listener.onReachMaxLimit(currentPath, Math.max(minutes * 60 + seconds, 1));
                    }
                    seconds = 0;
                    minutes = 0;
                    // An empty message carries arg1 and arg2 of 0, so the label shows 00:00.
                    timeHandler.sendEmptyMessage(1);
                    recordOrStopVoice();
                    break;

            }
        }

    };

    /**
     * Names a file by the current time to the second in the form yyyyMMddHHmmss; startRecording
     * adds a suffix when that name is taken.
     */
    private String createFileName() {
        SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        return timeStampFormat.format(new Date(System.currentTimeMillis()));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    /**
     * Toggles on isRecording. Stopping records the segment by appending currentPath and adding
     * recordFile's length to totalBytes. Starting sets the flag and the UI before startRecording,
     * so a start failure on the worker thread clears isRecording itself.
     */
    public void recordOrStopVoice() {
        if (isRecording) {
            isRecording = false;
            recordButton.setImageResource(R.drawable.icon_play_small);
            if (getActivity() != null)
                statusView.setText(R.string.start_record);
            ((AnimationDrawable) recordIcon.getDrawable()).stop();
            stopRecorder();
            recordList.add(currentPath);
            totalBytes += recordFile.length();
        } else {
            isRecording = true;
            if (getActivity() != null)
                statusView.setText(R.string.recording);
            ((AnimationDrawable) recordIcon.getDrawable()).start();
            recordButton.setImageResource(R.drawable.icon_stop_small);
            startRecording();
        }
    }

    /**
     * Finishes any running segment, then reports one file. A lone segment keeps its own path;
     * otherwise mergeRecords writes a new file and currentPath points to it. The length passed is
     * minutes*60+seconds with a floor of 1, so a recording under a second reports 1.
     */
    public void saveRecording() {
        if (isRecording) {
            isRecording = false;
            recordButton.setImageResource(R.drawable.icon_play_small);
            if (getActivity() != null)
                statusView.setText(R.string.start_record);
            ((AnimationDrawable) recordIcon.getDrawable()).stop();
            stopRecorder();
            recordList.add(currentPath);
        }
        if (recordList.size() != 1)
            mergeRecords();
        if (listener != null) {
            listener.onCompletion(currentPath, Math.max(minutes * 60 + seconds, 1));
        }
    }

    private void startRecording() {
        TimerTask task = new TimerTask() {

            @Override
            public void run() {
                // First runs 1000 ms after scheduling, then every second. When seconds reaches 60
                // it wraps to 0 and minutes goes up, so 61 ticks give minutes 1 and seconds 1.
                seconds++;
                if (seconds >= 60) {
                    seconds = 0;
                    minutes++;
                }
                Message msg = new Message();
                msg.what = 1;
                msg.arg1 = minutes;
                msg.arg2 = seconds;
                timeHandler.sendMessage(msg);
            }
        };
        timer = new Timer();
        timer.schedule(task, 1000, 1000);
        // Kept in a final local so the worker thread cancels the timer of this start even if the
        // field is replaced later.
        final Timer startTimer = timer;
        String fileName = createFileName();
        recordDir = new File(AppConstants.recordBasePath);
        if (!recordDir.exists())
            recordDir.mkdirs();
        recordFile = new File(recordDir, fileName + suffix);
        // If the name is taken, tries name_1.mp3, then name_2.mp3 and so on until a free name is
        // found.
        for (int n = 1; recordFile.exists(); n++)
            recordFile = new File(recordDir, fileName + "_" + n + suffix);
        currentPath = recordFile.getPath();
        recorder = new RecMicToMp3(currentPath, 44100, totalBytes);
        recorder.setHandle(resultHandler);
        if (recorder != null) {
            // recorder.start() runs on a separate thread. If it throws, the flag, recorder and
            // timer are stopped there, and the toast and onError are posted to the main thread
            // through timeHandler.
            new Thread(new Runnable() {

                @Override
                public void run() {
                    try {
                        recorder.start();
                    } catch (Exception e) {
                        isRecording = false;
                        recorder.stop();
                        startTimer.cancel();
                        timeHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                CommonUtils.Toast(ApplicationManager.ctx, R.string.record_start_failed);
                                if (listener != null) {
                                    listener.onError();
                                }
                            }
                        });
                    }
                }
            }).start();
        }
    }

    /**
     * Puts the button, status text and animation back to idle and stops the recorder and timer;
     * the current segment is not added to recordList.
     */
    private void resetUi() {
        isRecording = false;
        recordButton.setImageResource(R.drawable.icon_play_small);
        if (getActivity() != null)
            statusView.setText(R.string.start_record);
        ((AnimationDrawable) recordIcon.getDrawable()).stop();
        stopRecorder();
    }

    /**
     * Pads 0 to 9 with a leading zero: 7 becomes 07, while 12 stays 12.
     */
    private String twoDigits(int value) {
        String s = String.valueOf(value);
        if (value >= 0 && value <= 9) {
            s = "0" + String.valueOf(value);
        }
        return s;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_record_layout, null);
        recordButton = (ImageButton) rootView.findViewById(R.id.imageBtn_play);
        recordIcon = (ImageView) rootView.findViewById(R.id.imageView_record);
        recordButton.setOnClickListener(this);
        statusView = (TextView) rootView.findViewById(R.id.tv_save_status);
        timeView = (TextView) rootView.findViewById(R.id.tv_save_time);
        saveButton = (ETIconButtonTextView) rootView.findViewById(R.id.button_stop);
        saveButton.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a recording that is still running when the fragment is destroyed.
        stopRecorder();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        if (v == recordButton) {
            recordOrStopVoice();
        } else if (v == saveButton) {
            saveRecording();
        }
    }

    // 合并已录制的各段录音，后续片段跳过前6个字节
    private void mergeRecords() {
        // The merged file gets a new timestamp name and becomes currentPath. If it cannot be
        // opened, the previous path is restored and the segments stay on disk.
        String fileName = createFileName();
        String previousPath = currentPath;
        recordFile = new File(recordDir, fileName + suffix);
        currentPath = recordFile.getPath();
        FileOutputStream mwriter = null;
        try {
            mwriter = new FileOutputStream(recordFile);
        } catch (IOException e) {
            e.printStackTrace();
            currentPath = previousPath;
            return;
        }
        for (int i = 0; i < recordList.size(); i++) {
            File file = new File(recordList.get(i));
            if (file.exists()) {
                FileInputStream input = null;
                try {
                    input = new FileInputStream(file);
                    // Each segment is read into a buffer sized by available(). The first is copied
                    // whole and each later one from offset 6, so segments of 1000 and 800 bytes
                    // give 1794 bytes.
                    int byteLength = input.available();
                    byte[] content = new byte[byteLength];
                    if (i == 0) {
                        while (input.read(content) > 0)
                            mwriter.write(content, 0, byteLength);
                    } else {
                        while (input.read(content) > 0)
                            mwriter.write(content, 6, byteLength - 6);
                    }
                    mwriter.flush();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (input != null) {
                        try {
                            input.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        if (mwriter != null) {
            try {
                mwriter.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Deletes the merged segment files in the background; recordList itself is left for the
        // caller to clear.
        deleteListRecord(false);
    }

    private void stopRecorder() {

        // Stops whichever of recorder and timer exist; both fields keep their references
        // afterwards.
        if (recorder != null)
            recorder.stop();
        if (timer != null)
            timer.cancel();
    }

    public void deleteListRecord(final boolean deleteScrollRecord) {
        // With true, currentPath is added first so the latest file is deleted as well.
        if (deleteScrollRecord)
            recordList.add(currentPath);
        // Copied before the thread starts, so clearing recordList afterwards does not change what
        // gets deleted.
        final ArrayList<String> paths = new ArrayList<String>(recordList);
        new Thread() {
            @Override
            public void run() {
                super.run();
                for (int i = 0; i < paths.size(); i++) {
                    File file = new File(paths.get(i));
                    if (file.exists()) {
                        file.delete();
                    }
                }
            }
        }.start();
    }

    public void setVoiceRecordCompleteListener(RecordListener listener) {
        this.listener = listener;
    }

    /**
     * onCompletion and onReachMaxLimit both give the final file path and its length in seconds;
     * onError reports that recording could not start.
     */
    public interface RecordListener {

        void onError();

        void onCompletion(String file, int totalTime);

        void onReachMaxLimit(String file, int totalTime);
    }

}
