/*
 * Waits on a Xiaomi OAuth future off the UI thread and reports the outcome. Cancellation, a
 * failure or a null result posts CancelLoginRunnable to the UI thread. A result is compared with
 * the activity's openUid and reported to its handler as 12 on a match, or 11 otherwise.
 */
package cn.ralvitor.ecalendar.sync;

import android.accounts.OperationCanceledException;
import android.text.TextUtils;

import com.xiaomi.account.openauth.XMAuthericationException;
import com.xiaomi.account.openauth.XiaomiOAuthFuture;
import com.xiaomi.account.openauth.XiaomiOAuthResults;

import java.io.IOException;

/** 小米登录结果 */
class XiaomiLoginRunnable implements Runnable {
    final ReLoginActivity loginActivity;
    final XiaomiOAuthFuture authFuture;

    XiaomiLoginRunnable(ReLoginActivity activity, XiaomiOAuthFuture future) {
        this.loginActivity = activity;
        this.authFuture = future;
    }

    @Override
    public void run() {
        XiaomiOAuthResults results;
        try {
            // Blocks until the OAuth flow completes or fails.
            results = (XiaomiOAuthResults) authFuture.getResult();
        } catch (OperationCanceledException | XMAuthericationException
                | IOException e) {
            loginActivity.runOnUiThread(new CancelLoginRunnable(this));
            return;
        } catch (Throwable e) {
            loginActivity.runOnUiThread(new CancelLoginRunnable(this));
            throw e;
        }
        if (results != null) {
            if (TextUtils.equals(
                    loginActivity.openUid, results.getExpiresIn())) {
                loginActivity.handler.sendEmptyMessage(12);
            } else {
                loginActivity.handler.sendEmptyMessage(11);
            }
        } else {
            loginActivity.runOnUiThread(new CancelLoginRunnable(this));
        }
    }
}
