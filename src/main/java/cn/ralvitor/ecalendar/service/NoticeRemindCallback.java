/*
 * Handles the loaded notice when the screen is full-screen and in landscape, and shows a
 * status-bar notification in place of an activity. Success and failure both send the READ_NEXT
 * broadcast, so it goes out whatever the load returns.
 */
package cn.ralvitor.ecalendar.service;

import android.content.Intent;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.bean.ECalendarPublicNoticeBean;
import cn.ralvitor.ecalendar.common.MLog;
import cn.ralvitor.ecalendar.remind.RemindCallback;
import cn.ralvitor.ecalendar.remind.RemindUtils;

class NoticeRemindCallback implements RemindCallback {
    final NoticeDisplayCallback parent;

    NoticeRemindCallback(NoticeDisplayCallback parent) {
        this.parent = parent;
    }

    @Override
    public void successed(Object obj) {
        MLog.e("检测到全屏且横屏 只弹通知栏 " + parent.festivalId);
        // A null result skips the notification, but READ_NEXT is still sent below.
        if (obj != null) {
            ECalendarPublicNoticeBean calendarEvent = (ECalendarPublicNoticeBean) obj;
            // The text uses the title if present, then the note; if both are empty the
            // notification text is an empty string.
            String content = "";
            if (!TextUtils.isEmpty(calendarEvent.title)) {
                content = calendarEvent.title;
            } else if (!TextUtils.isEmpty(calendarEvent.note)) {
                content = calendarEvent.note;
            }
            RemindUtils.showNoticeNotification(calendarEvent.id, content, parent.context, true);
        }
        parent.context.sendBroadcast(new Intent("cn.ralvitor.ecalendar.life_ACTION_PUBLIC_NOTICE_READ_NEXT"));
    }

    @Override
    public void failed() {
        parent.context.sendBroadcast(new Intent("cn.ralvitor.ecalendar.life_ACTION_PUBLIC_NOTICE_READ_NEXT"));
    }
}
