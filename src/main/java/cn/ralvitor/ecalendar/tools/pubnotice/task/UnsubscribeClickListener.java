/*
 * Confirm button of PublicNoticeDialogs.showUnsubscribeDialog, with the same body as
 * DeleteClickListener. It closes the dialog before scheduling, so the removal and the callback
 * happen later on the manager's thread pool.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.task;

import android.app.Activity;
import android.view.View;

import cn.ralvitor.ecalendar.common.ConfirmDialog;

final class UnsubscribeClickListener implements View.OnClickListener {
    final ConfirmDialog dialog;
    final PublicNoticeManager manager;
    final long noticeId;
    final Activity activity;
    final PublicNoticeManager.SimpleCallback callback;

    UnsubscribeClickListener(ConfirmDialog dialog, PublicNoticeManager manager, long noticeId, Activity activity, PublicNoticeManager.SimpleCallback callback) {
        this.dialog = dialog;
        this.manager = manager;
        this.noticeId = noticeId;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        this.dialog.cancel();
        // unsubscribeNotice reads the uid now to choose between a local-only removal and a server
        // request.
        this.manager.unsubscribeNotice(this.noticeId, this.activity, this.callback);
    }
}
