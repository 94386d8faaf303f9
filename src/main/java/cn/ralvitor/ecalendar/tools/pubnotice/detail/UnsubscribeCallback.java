/*
 * Handles the result of an unsubscribe request. On success it toasts, and if the screen still
 * counts the notice as subscribed it clears the flag, re-parses remind times from
 * remind_time_Array and refreshes the content on the UI thread; otherwise it reloads the whole
 * detail. Failure shows a retry toast.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.detail;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.pubnotice.task.PublicNoticeManager;

class UnsubscribeCallback implements PublicNoticeManager.SimpleCallback {
    final PublicNoticeDetailActivity activity;

    UnsubscribeCallback(PublicNoticeDetailActivity publicNoticeDetailActivity) {
        this.activity = publicNoticeDetailActivity;
    }

    @Override
    public void onComplete(boolean success) {
        if (success) {
            this.activity.showToast(this.activity.getString(R.string.unsubscribe_success));
            if (this.activity.isSubscribed) {
                this.activity.isSubscribed = false;
                if (this.activity.notice.timeSettingBean != null) {
                    this.activity.notice.timeSettingBean.parseRemindTime(this.activity.notice.timeSettingBean.remind_time_Array);
                }
                this.activity.runOnUiThread(new UnsubscribeSuccessRunnable(this));
                return;
            }
            this.activity.loadNoticeDetail();
            return;
        }
        this.activity.showToast(this.activity.getString(R.string.unsubscribe_failed_retry));
    }
}
