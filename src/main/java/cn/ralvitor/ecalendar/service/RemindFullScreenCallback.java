/*
 * Callback for the full-screen landscape case of RemindShowCallback. It receives the event loaded
 * by RemindUtils.getDataRemindInfo, shows a notification for it, and then asks for the next notice
 * by broadcast.
 */
package cn.ralvitor.ecalendar.service;

import android.text.TextUtils;

import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.common.BroadcastUtils;
import cn.ralvitor.ecalendar.common.MLog;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.remind.RemindUtils;
import cn.ralvitor.ecalendar.remind.RemindCallback;

class RemindFullScreenCallback implements RemindCallback {

    final RemindShowCallback outer;

    RemindFullScreenCallback(RemindShowCallback outer) {
        this.outer = outer;
    }

    @Override
    public void successed(Object result) {
        MLog.e("检测到全屏且横屏 只弹通知栏 " + outer.id);
        if (result != null) {
            // A non-null result is cast to EcalendarTableDataBean, so a result of any other type
            // throws ClassCastException.
            EcalendarTableDataBean event = (EcalendarTableDataBean) result;
            String eventInfo;
            // The notification text falls back in order: title, then note, then the category name
            // for sub_catid. For example, an event with an empty title and a note shows the note.
            if (!TextUtils.isEmpty(event.title)) {
                eventInfo = event.title;
            } else if (!TextUtils.isEmpty(event.note)) {
                eventInfo = event.note;
            } else {
                eventInfo = CommonUtils.getNoticeCatName(outer.context, event.sub_catid);
            }
            // The last argument is false, the same value the Next variant passes.
            RemindUtils.showNoticeNotification(event.id, eventInfo, outer.context, false);
        }
        BroadcastUtils.sendBroadcastFor8(outer.context, "cn.ralvitor.ecalendar.life_ACTION_SUISENT_ECALENDAR_GetNextNotice");
    }

    @Override
    public void failed() {
        BroadcastUtils.sendBroadcastFor8(outer.context, "cn.ralvitor.ecalendar.life_ACTION_SUISENT_ECALENDAR_GetNextNotice");
    }
}
