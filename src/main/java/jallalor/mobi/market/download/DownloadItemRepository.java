package jallalor.mobi.market.download;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The download queue shared by DownloadMarketService, its DownloadThreads and the screens that
 * watch progress, keyed by download URL, with a bucket of TotleToken tokens: each running download
 * holds one. The Change* methods answer false once the task is gone or no longer downloading, which
 * tells a running thread to stop.
 */
public class DownloadItemRepository {
    public static final int TotleToken = 3;
    public static int DownloadToken = TotleToken;
    public static final List<DownloadTask> downloadList = new CopyOnWriteArrayList<>();
    private static int nextTaskId = 0x6d00;

    public static synchronized int getTheNextTaskId() {
        return ++nextTaskId;
    }

    public static DownloadTask getItem(String url) {
        if (url == null) {
            return null;
        }
        for (DownloadTask task : downloadList) {
            if (url.equals(task.downloadUrl)) {
                return task;
            }
        }
        return null;
    }

    /**
     * A URL already queued is not queued twice.
     */
    public static synchronized void addItem(DownloadTask task) {
        if (task != null && getItem(task.downloadUrl) == null) {
            downloadList.add(task);
        }
    }

    public static synchronized void removeItem(String url) {
        DownloadTask task = getItem(url);
        if (task != null) {
            downloadList.remove(task);
        }
    }

    public static void ChangeIsDownloading(String url, int status) {
        DownloadTask task = getItem(url);
        if (task != null) {
            task.isDownloading = status;
        }
    }

    public static boolean ChangeTotleSize(String url, int totalSize) {
        DownloadTask task = getItem(url);
        if (task == null) {
            return false;
        }
        task.totalSize = totalSize;
        return task.isDownloading == 1;
    }

    public static boolean ChangeDownloadSize(String url, int downloadSize) {
        DownloadTask task = getItem(url);
        if (task == null || task.isDownloading != 1) {
            return false;
        }
        task.downloadSize = downloadSize;
        return true;
    }

    public static void ChangeTheTaskSkinRootDir(String url, String rootDir) {
        DownloadTask task = getItem(url);
        if (task != null) {
            task.skinRootDir = rootDir;
        }
    }
}
