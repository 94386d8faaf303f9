package cn.ralvitor.ecalendar.tools.dream;

import jallalor.mobi.market.download.DownloadMarketService;
import jallalor.mobi.market.download.DownloadTask;

class DreamDownloadListener implements DownloadMarketService.DownloadListener {

    final DreamResultActivity activity;

    DreamDownloadListener(DreamResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadFailed(String errorMsg) {
        // Once the activity is finishing, no UI work is posted.
        if (activity.context.isFinishing())
            return;
        activity.runOnUiThread(new NetErrorTask(this));
    }

    @Override
    public void onDownloadSuccess(String url, String path) {
        // The version is saved before the finishing check, so a completed download is recorded
        // even when the screen has already closed.
        activity.preferences.setDreamDataVersion(activity.downloadInfo.data.version_id);
        if (activity.context.isFinishing())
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
