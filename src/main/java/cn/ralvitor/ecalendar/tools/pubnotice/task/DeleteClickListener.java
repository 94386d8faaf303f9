/*
 * Confirm button of PublicNoticeDialogs.showDeleteDialog. It calls the same manager method as
 * UnsubscribeClickListener, so the outcome depends on the login state and not on which dialog was
 * shown.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.task;

import android.app.Activity;
import android.view.View;

import cn.ralvitor.ecalendar.common.ConfirmDialog;

final class DeleteClickListener implements View.OnClickListener {
    final ConfirmDialog dialog;
    final PublicNoticeManager manager;
    final long noticeId;
    final Activity activity;
    final PublicNoticeManager.SimpleCallback callback;

    DeleteClickListener(ConfirmDialog dialog, PublicNoticeManager manager, long noticeId, Activity activity, PublicNoticeManager.SimpleCallback callback) {
        this.dialog = dialog;
        this.manager = manager;
        this.noticeId = noticeId;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        // The dialog is cancelled first, so it closes at once while the request runs later on the
        // manager's thread pool.
        this.dialog.cancel();
        this.manager.unsubscribeNotice(this.noticeId, this.activity, this.callback);
    }
}
