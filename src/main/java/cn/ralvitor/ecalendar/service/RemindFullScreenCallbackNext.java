package cn.ralvitor.ecalendar.service;

import android.text.TextUtils;

import cn.ralvitor.ecalendar.bean.CalendarEvent2;
import cn.ralvitor.ecalendar.common.MLog;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.remind.RemindDialogs;
import cn.ralvitor.ecalendar.remind.ResultCallback;

/**
 * Same notification fallback as RemindFullScreenCallback, but it never sends the next-notice
 * broadcast.
 */
class RemindFullScreenCallbackNext implements ResultCallback {

    final RemindShowCallbackNext outer;

    RemindFullScreenCallbackNext(RemindShowCallbackNext outer) {
        this.outer = outer;
    }

    @Override
    public void onSuccess(Object result) {
        MLog.e("检测到全屏且横屏 只弹通知栏 " + outer.id);
        // A null result shows nothing.
        if (result != null) {
            CalendarEvent2 calendarEvent2 = (CalendarEvent2) result;
            String eventInfo;
            // Text falls back from title to note to the sub-category name.
            if (!TextUtils.isEmpty(calendarEvent2.title)) {
                eventInfo = calendarEvent2.title;
            } else if (!TextUtils.isEmpty(calendarEvent2.note)) {
                eventInfo = calendarEvent2.note;
            } else {
                eventInfo = CommonUtils.getCatName(outer.context, calendarEvent2.subCatId);
            }
            RemindDialogs.showNotification(calendarEvent2.id, eventInfo, outer.context, false);
        }
    }

    @Override
    public void onFailure() {

    }
}
