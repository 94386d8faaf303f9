/*
 * Builds confirmation and re-login dialogs on MessageDialog for the public-notice screens. The two
 * confirmation dialogs share one shape: a hint title, a message made by formatting a string
 * resource with the notice title, a cancel button that only closes the dialog, and an OK button
 * that closes it and then passes the id to PublicNoticeApi.unsubscribeNotice, whose outcome
 * reaches the caller only through the callback. The re-login dialog instead runs
 * AccountHelper.relogin on a new thread and reports its status to an optional ReloginListener.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.api;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import cn.ralvitor.ecalendar.common.FeedTracker;
import cn.ralvitor.ecalendar.common.MessageDialog;
import cn.ralvitor.ecalendar.sync.account.AccountHelper;

import cn.ralvitor.ecalendar.life.R;

public class NoticeDialogs {
    public static void showConfirmDialogWhenUnsubscribe(final Activity activity, final long noticeId, String title, final PublicNoticeApi api, final PublicNoticeApi.PostResultCallback callback) {
        final MessageDialog dialog = new MessageDialog(activity);
        dialog.setTitle(activity.getString(R.string.hint));
        // The resource string must hold a placeholder for the title, since String.format inserts
        // the title there.
        String msg = String.format(activity.getString(R.string.unsubscribe_sure), title);
        dialog.setMessage(msg);
        dialog.setNegativeButton(activity.getString(R.string.btn_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        dialog.setPositiveButton(activity.getString(R.string.btn_ok), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes before the request starts, so the result is shown through the
                // callback and not in this dialog.
                dialog.cancel();
                api.unsubscribeNotice(noticeId, activity, callback);
            }
        });
        dialog.show();
    }


    public static void showConfirmDialogWhenDeleteReminder(final Activity activity, final long reminderId, String title, final PublicNoticeApi api, final PublicNoticeApi.PostResultCallback callback) {
        final MessageDialog dialog = new MessageDialog(activity);
        dialog.setTitle(activity.getString(R.string.hint));
        String msg = String.format(activity.getString(R.string.delete_reminder), title);
        dialog.setMessage(msg);
        dialog.setNegativeButton(activity.getString(R.string.btn_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
            }
        });
        dialog.setPositiveButton(activity.getString(R.string.btn_ok), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                // Sends the reminder id through unsubscribeNotice, the same call the unsubscribe
                // dialog uses.
                api.unsubscribeNotice(reminderId, activity, callback);
            }
        });
        dialog.show();
    }

    public static void showReloginDialog(final Context context, final ReloginListener listener){
        String msg = context.getString(R.string.relogin_msg);
        MessageDialog dialog = new MessageDialog(context);
        // The system-alert window type lets this dialog show from a plain Context rather than only
        // from an Activity window.
        dialog.getWindow().setType((WindowManager.LayoutParams.TYPE_SYSTEM_ALERT));
        dialog.setMessage(msg);
        dialog.setNegativeButton(context.getString(R.string.relogin_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only records a tracking event; relogin does not run and the listener is not
                // called on this path.
                FeedTracker.account_start(context, "login", "fromExpiredCancelClick");
            }
        });
        dialog.setPositiveButton(context.getString(R.string.str_btn_had_login), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // relogin runs off the main thread, so onReLogin is called on this worker thread
                // and any UI work in the listener must switch threads itself.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        int status = AccountHelper.relogin(context);
                        if (listener != null){
                            listener.onReLogin(status);
                        }
                    }
                }).start();

            }
        });
        dialog.show();
    }

    /**
     * Receives the int status returned by AccountHelper.relogin after the user confirms.
     */
    public interface ReloginListener{
        void onReLogin(int status);
    }
}
