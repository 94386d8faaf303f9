/*
 * Runnable that calls refresh on the presenter it holds, so that refresh can be posted to run
 * later.
 */
package cn.ralvitor.ecalendar.tools.wongtaisin;

class DelayedRefreshTask implements Runnable {
    final WongTaiSinPresenter sign;

    DelayedRefreshTask(WongTaiSinPresenter sign) {
        this.sign = sign;
    }

    @Override
    public void run() {
        sign.refresh();
    }
}
