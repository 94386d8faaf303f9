/*
 * Shows a toast made of the task name, the sign_task_complete text, the credit count and the
 * sign_coins text. It reaches the activity through the callback's owner.
 */
package cn.ralvitor.ecalendar;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;

class SignTaskToast implements Runnable {
    final int credits;
    final String taskName;
    final SignResultCallback outer;

    SignTaskToast(SignResultCallback outer, String taskName, int credits) {
        this.outer = outer;
        this.taskName = taskName;
        this.credits = credits;
    }

    @Override
    public void run() {
        CommonUtils.Toast(this.outer.owner.activity.context, new StringBuilder(String.valueOf(this.taskName)).append(this.outer.owner.activity.getString(R.string.sign_task_complete)).append(this.credits).append(this.outer.owner.activity.getString(R.string.sign_coins)).toString());
    }
}
