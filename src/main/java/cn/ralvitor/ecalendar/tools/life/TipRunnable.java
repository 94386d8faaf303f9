package cn.ralvitor.ecalendar.tools.life;

import cn.ralvitor.ecalendar.manager.CommonUtils;

/**
 * Shows a CommentHolder's tip as a toast; posted to the UI thread by showTip.
 */
class TipRunnable implements Runnable {
    final CommentHolder holder;
    final String msg;

    TipRunnable(CommentHolder holder, String msg) {
        this.holder = holder;
        this.msg = msg;
    }

    @Override
    public void run() {
        CommonUtils.Toast(holder.activity, msg);
    }
}
