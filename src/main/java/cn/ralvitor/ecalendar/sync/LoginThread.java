/*
 * Runs a re-login off the UI thread. It posts message 0 with the in-progress text, performs the
 * blocking account login, stores the result in the activity's loginBean, then posts message 5.
 */
package cn.ralvitor.ecalendar.sync;

import android.content.Context;
import android.os.Message;

import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.sync.account.AccountHelper;

/** 登录线程 */
class LoginThread extends Thread {
    final ReLoginActivity loginActivity;
    final String account;
    final String password;
    final Context context;

    LoginThread(ReLoginActivity activity, String account, String password, Context context) {
        this.loginActivity = activity;
        this.account = account;
        this.password = password;
        this.context = context;
    }

    @Override
    public void run() {
        Message message = loginActivity.handler.obtainMessage(0);
        message.getData().putString("text", loginActivity.getString(R.string.login_ing_text));
        loginActivity.handler.sendMessage(message);
        // This must complete before message 5 is sent, because the handler's case 5 reads
        // loginBean.
        loginActivity.loginBean = AccountHelper.loginWithJallalorAccount(account, password, context);
        loginActivity.handler.sendEmptyMessage(5);
    }
}
