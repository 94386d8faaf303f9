/*
 * Main-thread handler that draws the loaded data when message 0 arrives. The featured view is
 * filled at once, the recommend view 200 ms later through AppsAndGameDelayedTask, and the loading
 * view is then hidden.
 */
package cn.ralvitor.ecalendar.settings;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class AppsAndGameHandler extends Handler {
    final AppsAndGameActivity activity;

    AppsAndGameHandler(AppsAndGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            this.activity.featuredView.setTheData(this.activity.data);
            if (this.activity.recommendView != null) {
                this.activity.handler.postDelayed(new AppsAndGameDelayedTask(this), 200);
            }
            this.activity.loadingView.setVisibility(View.GONE);
        }
    }
}
