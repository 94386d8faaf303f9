/*
 * Relays the completion result of the unsubscribe dialog to the item view's handler, as message
 * 1000 on success or 1001 on failure.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.main;

import cn.ralvitor.ecalendar.tools.pubnotice.task.PublicNoticeManager;

class RemoteNoticeCallback implements PublicNoticeManager.SimpleCallback {
    final PublicNoticeItemView owner;

    RemoteNoticeCallback(PublicNoticeItemView itemView) {
        owner = itemView;
    }

    @Override
    public void onComplete(boolean success) {
        owner.handler.sendEmptyMessage(success ? 1000 : 1001);
    }
}
