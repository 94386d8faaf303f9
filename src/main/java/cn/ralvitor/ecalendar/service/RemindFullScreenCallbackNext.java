/*
 * Same notification path as RemindFullScreenCallback, used by RemindShowCallbackNext. It sends no
 * GetNextNotice broadcast on success or on failure, so nothing further is requested after it.
 */
package cn.ralvitor.ecalendar.service;

import android.text.TextUtils;

import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.common.MLog;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.remind.RemindUtils;
import cn.ralvitor.ecalendar.remind.RemindCallback;

class RemindFullScreenCallbackNext implements RemindCallback {

    final RemindShowCallbackNext outer;

    RemindFullScreenCallbackNext(RemindShowCallbackNext outer) {
        this.outer = outer;
    }

    @Override
    public void successed(Object result) {
        MLog.e("检测到全屏且横屏 只弹通知栏 " + outer.id);
        if (result != null) {
            EcalendarTableDataBean event = (EcalendarTableDataBean) result;
            String eventInfo;
            // The text is the title, else the note, else the category name looked up from
            // sub_catid.
            if (!TextUtils.isEmpty(event.title)) {
                eventInfo = event.title;
            } else if (!TextUtils.isEmpty(event.note)) {
                eventInfo = event.note;
            } else {
                eventInfo = CommonUtils.getNoticeCatName(outer.context, event.sub_catid);
            }
            RemindUtils.showNoticeNotification(event.id, eventInfo, outer.context, false);
        }
    }

    /**
     * Failure is ignored: nothing is shown and nothing is sent.
     */
    @Override
    public void failed() {

    }
}
