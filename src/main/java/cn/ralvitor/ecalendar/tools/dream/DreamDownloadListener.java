/*
 * Receives download callbacks for the dream data package and posts the resulting UI work to the
 * result activity's UI thread, through NetErrorTask on failure and DownloadSuccessTask on success;
 * start and progress callbacks do nothing.
 */
package cn.ralvitor.ecalendar.tools.dream;

import jallalor.mobi.market.download.DownloadMarketService;
import jallalor.mobi.market.download.DownloadTask;
import cn.ralvitor.ecalendar.common.AppPreferences;

class DreamDownloadListener implements DownloadMarketService.DownloadListener {

    final DreamResultActivity activity;

    DreamDownloadListener(DreamResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadFailed(String errorMsg) {
        // Once the activity is finishing, no UI task is posted.
        if (activity.activity.isFinishing())
            return;
        activity.runOnUiThread(new NetErrorTask(this));
    }

    @Override
    public void onDownloadSuccess(String url, String path) {
        // The new version code is stored before the finishing check, so the preference is updated
        // even when the screen is closing and no success task runs.
        AppPreferences.getInstance(activity.activity).setDreamDatabaseVercode(activity.downloadInfo.data.version_id);
        if (activity.activity.isFinishing())
            return;
        activity.runOnUiThread(new DownloadSuccessTask(this));
    }

    @Override
    public void onDownloadUpdate(DownloadTask task) {
    }

    @Override
    public void onDownloadStart(String url) {
    }

}
