package cn.ralvitor.ecalendar.custom.ad.download.bean;

import android.app.Notification;
import android.graphics.Bitmap;

import cn.ralvitor.ecalendar.ad.KuaiMaAdDownloadData;
import cn.ralvitor.ecalendar.custom.ad.download.DownloadTask;

/**
 * One ad download in AdDownLoadService's queue (DownloadTaskManager.downloadList): the app to
 * fetch, its runner, and how far it is. The runner writes sizes and status through
 * DownloadTaskManager; the service reads them for its notification.
 */
public class DownloadItem {
    /** 2 来自apk下载 */
    public int doorflag = 0;
    public int taskId = 0;
    public String name = "";
    public String downloadUrl = "";
    public String iconUrl = "";
    public Bitmap mBitmap = null;
    /** 0 等待下载, 1 下载中, 2 下载完成, 3 解压中, 404 出错 */
    public int isDownloading = 0;
    public long downloadSize = 0;
    /** until the server tells the length it stays above downloadSize, so the download is started */
    public long totalSize = 100;
    public boolean isZipIsNeedExtend = false;
    public String extendDir = "";
    public String skinRootDir = "";
    public String flag = "";
    public long apkid = 0;
    public String ad_rtp = "";
    public boolean isNeedCheckMd5 = false;
    public String apkMd5 = "";
    public boolean isSilentDownApp = false;
    public boolean showNotification = true;
    /** the download URL changed (redirect): the notification's intents are rebuilt */
    public boolean notifyNeedUpdate = false;
    public Notification notification = null;
    public DownloadTask mDownload = null;
    public KuaiMaAdDownloadData etKuaiMaAdDownloadData = null;
}
