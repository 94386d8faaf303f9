package cn.ralvitor.ecalendar.custom.ad.download.bean;

/**
 * Progress of one ad download as AdDownloadTracker reports it: bytes done of total.
 */
public class AdDownloadInfo {
    public String id = "";
    public int progress = 0;
    public int total = 0;
}
