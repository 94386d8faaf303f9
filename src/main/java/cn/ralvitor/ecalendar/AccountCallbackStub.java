package cn.ralvitor.ecalendar;

import cn.ralvitor.ecalendar.sync.account.AccountBinder;

/**
 * 账号操作回调（空实现）
 */
class AccountCallbackStub implements AccountBinder.AccountSyncListener {

    final MainActivity host;

    AccountCallbackStub(MainActivity host) {
        this.host = host;
    }

    /**
     * Both callbacks are empty, so account results are ignored here.
     */
    @Override
    public void onSuccess() {

    }

    @Override
    public void onFail(String errorInfo) {

    }
}
