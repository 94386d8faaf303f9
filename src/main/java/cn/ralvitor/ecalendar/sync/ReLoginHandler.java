/*
 * Applies re-login outcomes to ReLoginActivity on the handler's thread. Codes 0 and 5 match those
 * posted by LoginThread (progress, then the stored loginBean result), and 11 and 12 match
 * XiaomiLoginRunnable. Code 1 only hides the loading view. Matched and mismatched accounts both
 * close the screen with RESULT_OK; they differ only in whether the result intent carries a uid.
 */
package cn.ralvitor.ecalendar.sync;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;

class ReLoginHandler extends Handler {
    final ReLoginActivity reLoginActivity;

    ReLoginHandler(ReLoginActivity loginActivity) {
        this.reLoginActivity = loginActivity;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case 0:
                reLoginActivity.loadingView.setText(R.string.pleaseWait);
                reLoginActivity.loadingView.setVisibility(View.VISIBLE);
                break;
            case 11:
                reLoginActivity.loadingView.setVisibility(View.GONE);
                Intent login_intent_temp = new Intent();
                CommonUtils.Toast(reLoginActivity, reLoginActivity.getString(R.string.relogin_not_same));
                reLoginActivity.setResult(Activity.RESULT_OK, login_intent_temp);
                reLoginActivity.close();
                break;
            case 12:
                reLoginActivity.loadingView.setVisibility(View.GONE);
                Intent login_intent = new Intent();
                // The uid returned is the activity's own userUid, because this message is only
                // posted when the account matched.
                login_intent.putExtra("uid", reLoginActivity.userUid);
                reLoginActivity.setResult(Activity.RESULT_OK, login_intent);
                reLoginActivity.close();
                break;
            case 5:
                reLoginActivity.loadingView.setVisibility(View.GONE);
                // Status "1000" is a successful login. Its uid is put in the result only when it
                // equals userUid; otherwise a mismatch toast is shown and the activity still
                // closes with RESULT_OK.
                if (reLoginActivity.loginBean.status.equals("1000")) {
                    Intent intent = new Intent();
                    if (reLoginActivity.userUid.equals(reLoginActivity.loginBean.uid)) {
                        intent.putExtra("uid", reLoginActivity.loginBean.uid);
                    } else {
                        CommonUtils.Toast(reLoginActivity, reLoginActivity.getString(R.string.relogin_not_same));
                    }
                    reLoginActivity.setResult(Activity.RESULT_OK, intent);
                    reLoginActivity.close();
                } else if (reLoginActivity.loginBean.status.equals("1005")) {// 密码错误
                    // The password field is cleared and refocused so the user can retype without
                    // leaving the screen.
                    reLoginActivity.passwordEdit.setText("");
                    reLoginActivity.passwordEdit.requestFocus();
                    CommonUtils.Toast(reLoginActivity, R.string.login_userName_or_pwd_err);
                } else if (TextUtils.isEmpty(reLoginActivity.loginBean.status)) {// 网络错误
                    CommonUtils.Toast(reLoginActivity, R.string.netException);
                }
                break;
            case 1:
                reLoginActivity.loadingView.setVisibility(View.GONE);
                break;
        }
    }
}
