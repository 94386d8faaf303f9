/*
 * Plain holder for one skin's listing data and local folder, with a DownloadState that starts as
 * NOT_DOWNLOAD and marks not downloaded, downloading, downloaded or update available.
 */
package cn.ralvitor.ecalendar.settings.skin;

public class SkinInfo {

    public String theme_id = "";
    public String re_id = "";
    public String name = "";//":"默认留白"
    public String vercode_name = ""; //"1.0.0",
    public int vercode = 0; //:1,
    public String url = "";
    public String cover = "";
    public DownloadState state  = SkinInfo.DownloadState.NOT_DOWNLOAD;//下载状态
    public String skinDir = ""; 
    public boolean isTheDefaultSkin = false; // 是否是默认皮肤
    public long downloadnum = 0;//下载数
 
    /**
     * 未下载
     * 下载中
     * 已下载
     * 有更新
     */
    public enum DownloadState {
    	NOT_DOWNLOAD, DOWNLOADING, DOWNLOADED, UPDATE
    }
}
