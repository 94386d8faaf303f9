/*
 * Implements the login callback with empty success and error handlers, so both outcomes are
 * ignored apart from keeping the host activity.
 */
package cn.ralvitor.ecalendar;

import cn.ralvitor.ecalendar.sync.account.AccountHelper;

/**
 * 账号操作回调（空实现）
 */
class AccountCallbackStub implements AccountHelper.LoginCallback {

    final MainActivity host;

    AccountCallbackStub(MainActivity host) {
        this.host = host;
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onErr(String errorInfo) {

    }
}
