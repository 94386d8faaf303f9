/*
 * Callback that receives a new download status together with the position it concerns.
 */
package dorlalin.was.sdk.core.event;

/**
 * 广告下载状态回调
 */
public interface AdDownloadListener {
    void onAdDownLoadStatusChange(int status, int position);
}
