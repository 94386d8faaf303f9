package jallalor.mobi.market.download;

import android.app.Notification;

import cn.ralvitor.ecalendar.ad.KuaiMaAdDownloadData;

/**
 * One entry of the download queue (DownloadItemRepository.downloadList): what to fetch, where it
 * goes, and how far it is. DownloadThread writes the sizes and the status through the repository;
 * DownloadMarketService reads them for its notification and its progress listener.
 */
public class DownloadTask {
    /** 1 来自文件下载, 2 来自apk下载 */
    public int doorflag = 0;
    public int taskId = 0;
    public String name = "";
    public String downloadUrl = "";
    public String localPath = "";
    /** 0 等待下载, 1 下载中, 2 下载完成, 3 解压中, 5 已暂停, 404 出错 */
    public int isDownloading = 0;
    /** 已下载的字节数 */
    public int downloadSize = 0;
    /** 总字节数; until the server tells the length it stays above downloadSize, so the task is started */
    public int totalSize = 100;
    public boolean isZipIsNeedExtend = false;
    public String extendDir = "";
    /** 解压后的目录 */
    public String skinRootDir = "";
    public String flag = "";
    public long apkid = 0;
    public String ad_rtp = "";
    public boolean isNeedCheckMd5 = false;
    public String apkMd5 = "";
    /** 后台静默下载，不提示 */
    public boolean isSilentDownApp = false;
    public int versionCode = 0;
    public String versionName = "";
    /** 0 软件更新, 1 新闻客户端 */
    public int type = -1;
    public boolean isShowWaitDown = false;
    public Notification notification = null;
    public KuaiMaAdDownloadData etKuaiMaAdDownloadData = null;
}
