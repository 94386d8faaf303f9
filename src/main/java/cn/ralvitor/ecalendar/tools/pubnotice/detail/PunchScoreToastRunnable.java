/*
 * Builds the messages shown after a successful punch from the stored PointsSummary and the notice
 * type. A positive today_point becomes the punch toast text; with no points the punch toast says
 * only that the punch succeeded and the plain toast carries the limited-score text. Type 1 then
 * opens the reward dialog when one is available, else the retry dialog for a new challenge; type 2
 * only checks for a reward, and other types show nothing.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.detail;

import android.text.TextUtils;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;

class PunchScoreToastRunnable implements Runnable {
    final PunchResultCallback owner;

    PunchScoreToastRunnable(PunchResultCallback punchResultCallback) {
        this.owner = punchResultCallback;
    }

    @Override
    public void run() {
        StringBuilder msg = new StringBuilder();
        if (this.owner.activity.pointsSummary.today_point > 0) {
            msg.append(String.format(this.owner.activity.getString(R.string.punch_success_get_score), new Object[]{Integer.valueOf(this.owner.activity.pointsSummary.today_point)}));
        }
        if (this.owner.activity.notice.type == 1) {
            if (!TextUtils.isEmpty(msg.toString())) {
                this.owner.activity.showPunchToast(msg.toString());
                // Tomorrow's points are appended after the punch toast has taken its text, so they
                // reach only the plain toast: with today_point 5 and tomorrow_point 8, the punch
                // toast holds the 5-point line and the plain toast both lines.
                if (this.owner.activity.pointsSummary.tomorrow_point > 0) {
                    msg.append(String.format(this.owner.activity.getString(R.string.punch_tomorrow_score), new Object[]{Integer.valueOf(this.owner.activity.pointsSummary.tomorrow_point)}));
                }
            } else {
                this.owner.activity.showPunchToast(this.owner.activity.getString(R.string.punch_success));
                msg.append(this.owner.activity.activity.getString(R.string.get_score_limited));
            }
            CommonUtils.Toast(this.owner.activity.activity, msg.toString());
            // The reward dialog takes precedence, so at most one of the two dialogs opens.
            if (this.owner.activity.hasReward()) {
                this.owner.activity.showRewardDialog();
            } else if (this.owner.activity.hasNewChallenge()) {
                this.owner.activity.showPunchRetryDialog();
            }
        } else if (this.owner.activity.notice.type == 2) {
            if (!TextUtils.isEmpty(msg.toString())) {
                this.owner.activity.showPunchToast(msg.toString());
            } else {
                this.owner.activity.showPunchToast(this.owner.activity.getString(R.string.punch_success));
                msg.append(this.owner.activity.activity.getString(R.string.get_score_limited));
            }
            CommonUtils.Toast(this.owner.activity.activity, msg.toString());
            if (this.owner.activity.hasReward()) {
                this.owner.activity.showRewardDialog();
            }
        }
    }
}
