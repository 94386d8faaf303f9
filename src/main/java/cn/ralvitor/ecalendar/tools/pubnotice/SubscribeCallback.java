/*
 * Turns the result of a subscribe request into a message for the adapter's main-looper handler. It
 * sends 100 with the row position on success and 101 on failure, which are the codes the handler
 * switches on.
 */
package cn.ralvitor.ecalendar.tools.pubnotice;

import cn.ralvitor.ecalendar.tools.pubnotice.task.PublicNoticeManager;

class SubscribeCallback implements PublicNoticeManager.SimpleCallback {
    final SubscribeClickListener clickListener;
    final int position;

    SubscribeCallback(SubscribeClickListener clickListener, int position) {
        this.clickListener = clickListener;
        this.position = position;
    }

    @Override
    public void onComplete(boolean success) {
        if (success) {
            clickListener.adapter.handler.obtainMessage(100, position).sendToTarget();
        } else {
            clickListener.adapter.handler.sendEmptyMessage(101);
        }
    }
}
