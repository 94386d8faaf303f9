/*
 * Runs on the UI thread after a dream data package finishes downloading: it toasts success, brings
 * the result screen back to its content view and reloads the current dream entry, then shows an ad
 * if no database was present before.
 */
package cn.ralvitor.ecalendar.tools.dream;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;

class DownloadSuccessTask implements Runnable {

    final DreamDownloadListener listener;

    DownloadSuccessTask(DreamDownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        CommonUtils.Toast(listener.activity.activity,
                listener.activity.getString(R.string.download_success));
        listener.activity.showContentView();
        listener.activity.getDreamContent(listener.activity.dreamId);
        // 0 means the data package was downloaded for the first time
        if (listener.activity.dbState == listener.activity.stateNoDb) {
            listener.activity.showAd();
        }
    }

}
