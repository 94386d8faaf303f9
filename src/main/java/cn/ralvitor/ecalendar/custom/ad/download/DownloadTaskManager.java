package cn.ralvitor.ecalendar.custom.ad.download;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.ralvitor.ecalendar.custom.ad.download.bean.DownloadItem;

/**
 * AdDownLoadService's download queue, keyed by download URL, shared with the DownloadTask runners,
 * with a bucket of three tokens: each running download holds one. The Change* methods answer
 * false once the item is gone or stopped, which tells a running download to end.
 */
public class DownloadTaskManager {
    public static int DownloadToken = 3;
    public static final List<DownloadItem> downloadList = new CopyOnWriteArrayList<>();
    private static int nextTaskId = 0x6e00;

    public static synchronized int getTheNextTaskId() {
        return ++nextTaskId;
    }

    public static DownloadItem getItem(String url) {
        if (url == null) {
            return null;
        }
        for (DownloadItem item : downloadList) {
            if (url.equals(item.downloadUrl)) {
                return item;
            }
        }
        return null;
    }

    /**
     * A URL already queued is not queued twice.
     */
    public static synchronized void addItem(DownloadItem item) {
        if (item != null && getItem(item.downloadUrl) == null) {
            downloadList.add(item);
        }
    }

    public static synchronized void removeItem(String url) {
        DownloadItem item = getItem(url);
        if (item != null) {
            downloadList.remove(item);
        }
    }

    public static void ChangeIsDownloading(String url, int status) {
        DownloadItem item = getItem(url);
        if (item != null) {
            item.isDownloading = status;
        }
    }

    public static boolean ChangeTotleSize(String url, long totalSize) {
        DownloadItem item = getItem(url);
        if (item == null || item.isDownloading != 1) {
            return false;
        }
        item.totalSize = totalSize;
        return true;
    }

    public static boolean ChangeDownloadSize(String url, long downloadSize) {
        DownloadItem item = getItem(url);
        if (item == null || item.isDownloading != 1) {
            return false;
        }
        item.downloadSize = downloadSize;
        return true;
    }

    public static void ChangeTheTaskSkinRootDir(String url, String rootDir) {
        DownloadItem item = getItem(url);
        if (item != null) {
            item.skinRootDir = rootDir;
        }
    }
}
