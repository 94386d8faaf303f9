/*
 * Confirm button of the expired-login dialog. Each click starts a new thread running
 * StatusCheckRunnable, which reads this object's context and callback, so relogin stays off the UI
 * thread.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.task;

import android.content.Context;
import android.view.View;

final class ReloginClickListener implements View.OnClickListener {
    final Context context;
    final PublicNoticeDialogs.ExpiredLoginCallback callback;

    ReloginClickListener(Context context, PublicNoticeDialogs.ExpiredLoginCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        (new Thread(new StatusCheckRunnable(this))).start();
    }
}
