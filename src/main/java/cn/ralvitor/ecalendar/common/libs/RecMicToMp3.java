package cn.ralvitor.ecalendar.common.libs;

import android.media.MediaRecorder;
import android.os.Handler;

import java.io.File;
import java.io.IOException;

/**
 * 录音：把麦克风录进一个文件，直到stop()。
 * 文件是AMR窄带格式(开头6个字节的"#!AMR\n")，所以多段录音可以去掉后面各段的这6个字节直接拼接
 * (NoteBookRecordView.mergeRecords)。AMR窄带最高8kHz采样，传入的采样率高于它时按8kHz录。
 * 出错和达到上限通过handler通知：4 无法开始，2 没有录到数据，3 无法创建文件，7 写文件出错，
 * 9 本文件加上之前各段达到大小上限。
 */
public class RecMicToMp3 {
    /** 所有片段加起来的大小上限 */
    public static final long MAX_TOTAL_BYTES = 5L * 1024 * 1024;

    private static final int AMR_NB_SAMPLE_RATE = 8000;

    private final String filePath;
    private final int sampleRate;
    private final long bytesAlreadyRecorded;
    private Handler handler;
    private MediaRecorder recorder;
    private boolean recording = false;

    public RecMicToMp3(String filePath, int sampleRate, long bytesAlreadyRecorded) {
        this.filePath = filePath;
        this.sampleRate = sampleRate;
        this.bytesAlreadyRecorded = bytesAlreadyRecorded;
    }

    public void setHandle(Handler handler) {
        this.handler = handler;
    }

    public synchronized void start() {
        if (recording) {
            return;
        }
        File file = new File(filePath);
        File dir = file.getParentFile();
        try {
            if ((dir != null && !dir.exists() && !dir.mkdirs()) || (!file.exists() && !file.createNewFile())) {
                send(3);
                return;
            }
        } catch (IOException e) {
            send(3);
            return;
        }
        long left = MAX_TOTAL_BYTES - bytesAlreadyRecorded;
        if (left <= 0) {
            send(9);
            return;
        }
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setAudioSamplingRate(Math.min(sampleRate, AMR_NB_SAMPLE_RATE));
            recorder.setOutputFile(filePath);
            recorder.setMaxFileSize(left);
            recorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
                @Override
                public void onInfo(MediaRecorder mr, int what, int extra) {
                    if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED) {
                        send(9);
                    }
                }
            });
            recorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {
                @Override
                public void onError(MediaRecorder mr, int what, int extra) {
                    send(7);
                }
            });
            recorder.prepare();
            recorder.start();
            recording = true;
        } catch (Exception e) {
            recorder.release();
            recorder = null;
            send(4);
        }
    }

    /** 停止并关闭文件；没有录到数据时通知2。可以多次调用。 */
    public synchronized void stop() {
        if (recorder == null) {
            return;
        }
        try {
            if (recording) {
                recorder.stop();
            }
        } catch (RuntimeException e) {
            send(2);
        } finally {
            recording = false;
            recorder.release();
            recorder = null;
        }
    }

    private void send(int what) {
        if (handler != null) {
            handler.sendEmptyMessage(what);
        }
    }
}
