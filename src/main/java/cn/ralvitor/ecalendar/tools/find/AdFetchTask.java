/*
 * Fetches the common ad JSON for position 48 from the network and hands the raw string to the
 * fragment's handler as a message with what 0.
 */
package cn.ralvitor.ecalendar.tools.find;

import android.os.Message;

import cn.ralvitor.ecalendar.common.ApplicationManager;

class AdFetchTask implements Runnable {
    final LifeFindFragment fragment;

    AdFetchTask(LifeFindFragment pageContext) {
        this.fragment = pageContext;
    }

    public void run() {
        String results = this.fragment.peacockManager.getCommonADJSONDataNet(ApplicationManager.appContext, 48, "", "");
        Message msg = this.fragment.handler.obtainMessage(0, results);
        msg.sendToTarget();
    }
}
