/*
 * Runs one URL download for a package on the shared ThreadPoolManager executor. start marks the
 * URL as downloading in DownloadTaskManager, takes one unit from its shared DownloadToken counter,
 * and submits a DownloadThread that calls startDownload. stop takes a queued thread back out,
 * returns the unit and marks the URL 0. A failed connection returns the unit and marks the URL
 * 404. The isDown flag makes repeated start or stop calls do nothing.
 */
package dorlalin.was.sdk.core.download;

import android.content.Context;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ThreadPoolExecutor;

import cn.ralvitor.ecalendar.common.util.ThreadPoolManager;
import cn.ralvitor.ecalendar.custom.ad.download.AdDownLoadService;
import cn.ralvitor.ecalendar.custom.ad.download.DownloadTaskManager;

public class DownloadTask {

    private ThreadPoolExecutor executor;

    /**
     * Created lazily in start and cleared in stop, so a restart after stop submits a fresh
     * runnable.
     */
    DownloadThread thread;

    /**
     * 该任务所在的位置
     */
    private int position = 0;

    /**
     * 下载地址
     */
    private String url = "";
    /**
     * 是否自动安装
     */
    private boolean autoInstall = false;
    /**
     * 包名
     */
    private String token = "";

    private AdDownLoadService.DownloadListener callback = null;


    /**
     * True from start until stop or a connection failure.
     */
    public boolean isDown;


    public DownloadTask(Context context, int position, boolean autoInstall, String packageName, String url, AdDownLoadService.DownloadListener callback) {
        this.position = position;
        this.autoInstall = autoInstall;
        this.token = packageName;
        this.url = url;
        this.callback = callback;
        this.executor = ThreadPoolManager.getInstance().getExecutor();
    }


    public void start() {
        if (isDown) return;
        if (thread == null) {
            thread = new DownloadThread();
        }
        DownloadTaskManager.ChangeIsDownloading(url, 1);
        // The counter is only decremented while positive: at 0 it stays 0, yet the download is
        // still submitted.
        if (DownloadTaskManager.DownloadToken > 0) DownloadTaskManager.DownloadToken -= 1;
        isDown = true;
        executor.execute(thread);
        if (this.callback != null) {
            // Fires after submission, so it may run after the worker has already begun.
            callback.onDownloadStart(url);
        }
    }

    public void startDownload() {
        // Runs on the worker thread and marks the URL as downloading again.
        DownloadTaskManager.ChangeIsDownloading(url, 1);
        try {
            URL downloadUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) downloadUrl.openConnection();
            conn.setConnectTimeout(10 * 1000);
            conn.setReadTimeout(20 * 1000);
            conn.setRequestProperty("Accept-Encoding", "gzip, deflate");
            // Redirects are followed, but HttpURLConnection does not follow redirects that switch
            // protocol.
            conn.setInstanceFollowRedirects(true);

            conn.connect();
            onConnected(conn, this.url);
            conn.disconnect();
        } catch (Exception e) {
            isDown = false;
            // Any exception returns one unit, capped at 3, and marks the URL 404 whatever the
            // actual cause.
            if (DownloadTaskManager.DownloadToken < 3) DownloadTaskManager.DownloadToken += 1;
            DownloadTaskManager.ChangeIsDownloading(url, 404);
            if (this.callback != null) {
                callback.onDownloadError(url);
            }
            e.printStackTrace();
        }
    }

    /**
     * 连接建立后调用
     */
    private void onConnected(HttpURLConnection conn, String urlKey) {


    }

    public void stop() {
        if (!isDown) return;
        if (thread != null) {
            isDown = false;
            // remove only drops the runnable if it is still queued; a download already running is
            // not interrupted.
            executor.remove(thread);
            if (DownloadTaskManager.DownloadToken < 3) DownloadTaskManager.DownloadToken = DownloadTaskManager.DownloadToken + 1;
            thread = null;
            DownloadTaskManager.ChangeIsDownloading(url, 0);
            if (this.callback != null) {
                callback.onDownloadPause(url);
            }
        }
    }


    public class DownloadThread extends Thread {
        @Override
        public void run() {
            // Thread.run does nothing without a target; the executor uses this object only as a
            // Runnable.
            super.run();
            startDownload();
        }
    }
}
