/*
 * Run on the UI thread by SetTimeCallback after the remote save succeeds: shows the set-time
 * success toast and refreshes the displayed remind time, like the subscribed path in
 * SetTimeClickListener.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.detail;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;

class SetTimeSuccessRunnable implements Runnable {
    final SetTimeCallback owner;

    SetTimeSuccessRunnable(SetTimeCallback setTimeCallback) {
        this.owner = setTimeCallback;
    }

    @Override
    public void run() {
        CommonUtils.Toast(this.owner.owner.activity.activity, this.owner.owner.activity.getString(R.string.set_time_success));
        this.owner.owner.activity.updateRemindTime();
    }
}
