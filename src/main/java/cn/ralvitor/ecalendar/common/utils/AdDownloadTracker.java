/*
 * Keeps one process-wide tracker of ad download entries and forwards their progress to a single
 * listener. getInstance creates the instance on first use. updateProgress finds an entry by id,
 * keeps its progress from going backwards, and reports it.
 */
package cn.ralvitor.ecalendar.common.utils;

import cn.ralvitor.ecalendar.common.util.StringUtils;
import cn.ralvitor.ecalendar.custom.ad.download.bean.AdDownloadInfo;

import java.util.ArrayList;

public class AdDownloadTracker {

    private static AdDownloadTracker instance;

    public static AdDownloadTracker getInstance() {
        if (instance == null) {
            instance = new AdDownloadTracker();
        }
        return instance;
    }

    private ArrayList<AdDownloadInfo> downloads = new ArrayList<>();

    private ProgressListener listener;

    private AdDownloadTracker() {
    }

    public synchronized void updateProgress(String id, int progress) {
        AdDownloadInfo info = null;
        // The loop does not stop at a match, so with duplicate ids the last match wins.
        for (AdDownloadInfo e : downloads) {
            if (StringUtils.isContentEqual(e.id, id)) {
                info = e;
            }
        }
        if (info == null) return;

        // A lower progress is ignored, but the listener is still called with the stored progress
        // and total.
        if (progress >= info.progress) {
            info.progress = progress;
        }
        if (listener != null) {
            listener.onProgress(info.progress, info.total);
        }
    }

}
