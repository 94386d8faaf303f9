package cn.ralvitor.ecalendar.manager;

import android.content.Context;

import cn.ralvitor.ecalendar.bean.CalendarEvent2;
import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.common.JieQiNoticeUtil;
import cn.ralvitor.ecalendar.model.ScheduleItem;

/**
 * 系统节日(负id)的提醒项：节气由JieQiNoticeUtil，其余由HolidayManager.initSpecialDay给出
 */
public class SystemFestivalManager {

    public static ScheduleItem getFestivalById(Context context, int id, int year) {
        EcalendarTableDataBean bean;
        if (id <= JieQiNoticeUtil.jieQiBaseId) {
            bean = JieQiNoticeUtil.initJieqi(id);
        } else {
            bean = HolidayManager.initSpecialDay(context, id, year);
        }
        if (bean == null) {
            return null;
        }
        ScheduleItem item = CalendarEvent2.from(bean);
        item.tag = item.lineType;
        item.festivalType = item.categoryId;
        item.noticeHour = bean.nhour;
        item.noticeMinute = bean.nminute;
        return item;
    }
}
