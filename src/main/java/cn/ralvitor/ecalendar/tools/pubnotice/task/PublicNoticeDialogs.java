/*
 * Builds confirmation dialogs for the notice screens and wires their buttons to this package's
 * listener classes. The delete and unsubscribe dialogs differ only in their message resource. Both
 * confirm buttons end in PublicNoticeManager.unsubscribeNotice, and both cancel buttons only close
 * the dialog. The expired-login dialog takes a plain Context and passes relogin to
 * ReloginClickListener, which runs it on a new thread.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.task;

import android.app.Activity;
import android.content.Context;

import cn.ralvitor.ecalendar.common.ConfirmDialog;
import cn.ralvitor.ecalendar.life.R;

public class PublicNoticeDialogs {
    public static void showDeleteDialog(Activity activity, long noticeId, String noticeName, PublicNoticeManager manager, PublicNoticeManager.SimpleCallback callback) {
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setTitleText(activity.getString(R.string.wenxintishi));
        // String.format puts the notice name into the placeholder of the message resource.
        dialog.setMessageText(String.format(activity.getString(R.string.confirm_delete_notice), noticeName));
        dialog.setNegativeButton(activity.getString(R.string.btn_cancel), new CancelDeleteClickListener(dialog));
        dialog.setPositiveButton(activity.getString(R.string.btn_ok), new DeleteClickListener(dialog, manager, noticeId, activity, callback));
        dialog.show();
    }

    public static void showUnsubscribeDialog(Activity activity, long noticeId, String noticeName, PublicNoticeManager manager, PublicNoticeManager.SimpleCallback callback) {
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setTitleText(activity.getString(R.string.wenxintishi));
        dialog.setMessageText(String.format(activity.getString(R.string.confirm_unsubscribe_notice), noticeName));
        dialog.setNegativeButton(activity.getString(R.string.btn_cancel), new CancelUnsubscribeClickListener(dialog));
        dialog.setPositiveButton(activity.getString(R.string.btn_ok), new UnsubscribeClickListener(dialog, manager, noticeId, activity, callback));
        dialog.show();
    }

    /**
     * Unlike the other two dialogs, this one has no title and no manager. Its buttons only log a
     * statistics event or start a relogin.
     */
    public static void showExpiredDialog(Context context, ExpiredLoginCallback callback) {
        String message = context.getString(R.string.oauth_expired);
        ConfirmDialog dialog = new ConfirmDialog(context);
        // shown as a system alert window so it can appear outside an activity
        dialog.getWindow().setType(2003);
        dialog.setMessageText(message);
        dialog.setNegativeButton(context.getString(R.string.notice_later), new ExpiredCancelClickListener(context));
        dialog.setPositiveButton(context.getString(R.string.relogin), new ReloginClickListener(context, callback));
        dialog.show();
    }

    /**
     * Receives the status returned by AccountHelper.relogin, on the thread StatusCheckRunnable
     * runs on and not on the UI thread.
     */
    public interface ExpiredLoginCallback {
        void onStatus(int status);
    }
}
