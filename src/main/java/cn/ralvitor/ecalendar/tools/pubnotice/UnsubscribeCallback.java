/*
 * Turns the result of an unsubscribe request into a handler message. It sends 102 with the row
 * position on success, so the handler can reset that item, or 103 on failure, which leads to a
 * retry toast.
 */
package cn.ralvitor.ecalendar.tools.pubnotice;

import cn.ralvitor.ecalendar.tools.pubnotice.task.PublicNoticeManager;

class UnsubscribeCallback implements PublicNoticeManager.SimpleCallback {
    final SubscribeClickListener clickListener;
    final int position;

    UnsubscribeCallback(SubscribeClickListener clickListener, int position) {
        this.clickListener = clickListener;
        this.position = position;
    }

    @Override
    public void onComplete(boolean success) {
        if (success) {
            clickListener.adapter.handler.obtainMessage(102, position).sendToTarget();
        } else {
            clickListener.adapter.handler.sendEmptyMessage(103);
        }
    }
}
