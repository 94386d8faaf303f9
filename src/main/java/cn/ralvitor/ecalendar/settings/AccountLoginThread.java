/*
 * Runs an OAuth login on its own thread and reports the outcome to the binding activity's handler:
 * message 1 for success, message 2 for anything else.
 */
package cn.ralvitor.ecalendar.settings;

import cn.ralvitor.ecalendar.bean.SynLoginBean;
import cn.ralvitor.ecalendar.sync.account.AccountHelper;

class AccountLoginThread extends Thread {
    
    final BindSNSActivity snsActivity;
    final int loginType;
    final String openId;
    final String accessToken;
    

    AccountLoginThread(BindSNSActivity activity, int loginType, String openId, String accessToken) {
        this.snsActivity = activity;
        this.loginType = loginType;
        this.openId = openId;
        this.accessToken = accessToken;
    }


    @Override
    public void run() {
        SynLoginBean result = AccountHelper.loginWithOauth(loginType, accessToken, openId, snsActivity);
        // Only a non-null result with status "1000" counts as success; a null result also sends
        // message 2.
        if (result != null && result.status.equals("1000")) {
            snsActivity.handler.sendEmptyMessage(1);
        } else {
            snsActivity.handler.sendEmptyMessage(2);
        }
    }
}
