package cn.ralvitor.ecalendar.manager;

import android.content.Context;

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
        ScheduleItem item = new ScheduleItem();
        item.id = bean.id;
        item.tag = item.lineType = bean.lineType;
        item.festivalType = item.categoryId = bean.sub_catid;
        item.title = bean.title;
        item.note = bean.note;
        item.isSolar = bean.isNormal;
        item.year = bean.syear;
        item.month = bean.smonth;
        item.date = item.day = bean.sdate;
        item.hour = bean.shour;
        item.minute = bean.sminute;
        item.noticeHour = bean.nhour;
        item.noticeMinute = bean.nminute;
        item.cycleType = bean.cycle;
        item.cycleWeek = bean.cycleWeek;
        return item;
    }
}
