/*
 * Reports the result of saving a new remind time from SetTimeClickListener: success shows the
 * confirmation and refreshes the displayed time through SetTimeSuccessRunnable on the UI thread,
 * failure shows the set-time-failed toast.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.detail;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.pubnotice.task.PublicNoticeManager;

class SetTimeCallback implements PublicNoticeManager.SimpleCallback {
    final SetTimeClickListener owner;

    SetTimeCallback(SetTimeClickListener setTimeClickListener) {
        this.owner = setTimeClickListener;
    }

    @Override
    public void onComplete(boolean success) {
        if (success) {
            this.owner.activity.activity.runOnUiThread(new SetTimeSuccessRunnable(this));
            return;
        }
        this.owner.activity.showToast(this.owner.activity.getString(R.string.set_time_failed));
    }
}
