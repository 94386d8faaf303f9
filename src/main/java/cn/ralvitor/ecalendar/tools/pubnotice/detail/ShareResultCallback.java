/*
 * Acts on the reward dialog being dismissed. On failure it shows the punch retry dialog, but only
 * when hasNewChallenge returns true. On success it reuses or creates the activity's ShareDialog,
 * sets a dismiss listener on it, fills in the share content when reward text exists, and shows the
 * dialog.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.detail;

import android.text.TextUtils;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.tools.pubnotice.RewardDialog;
import cn.ralvitor.ecalendar.tools.share.ShareDialog;

class ShareResultCallback implements RewardDialog.DismissListener {
    final PublicNoticeDetailActivity activity;

    ShareResultCallback(PublicNoticeDetailActivity publicNoticeDetailActivity) {
        this.activity = publicNoticeDetailActivity;
    }

    @Override // cn.ralvitor.ecalendar.tools.pubnotice.RewardDialog.DismissListener
    public void onDismiss(boolean success, int code) {
        if (!success) {
            if (this.activity.hasNewChallenge()) {
                this.activity.showPunchRetryDialog();
                return;
            }
            return;
        }
        // The dialog is created once and kept on the activity, so later shares reuse the same
        // instance.
        if (this.activity.shareDialog == null) {
            this.activity.shareDialog = new ShareDialog(this.activity.activity);
        }
        this.activity.shareDialog.setOnDismissListener(new DialogDismissListener(this));
        if (this.activity.pointsSummary != null && !TextUtils.isEmpty(this.activity.pointsSummary.reward_txt)) {
            // The title stays empty when loser_count is empty; otherwise reward_txt and
            // loser_count are placed into the reward string. Without reward text no content is
            // set, and the dialog is shown with whatever content it already held.
            String title = !TextUtils.isEmpty(this.activity.notice.loser_count) ? String.format(this.activity.getString(R.string.share_public_notice_reward), this.activity.pointsSummary.reward_txt, this.activity.notice.loser_count) : "";
            this.activity.shareDialog.setShareContentWithCode(title, this.activity.getString(R.string.share_public_notice_reward_desc), code, this.activity.pointsSummary.share_url);
        }
        this.activity.shareDialog.show();
    }
}
