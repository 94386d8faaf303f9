package cn.ralvitor.ecalendar.model.memorial;

import cn.ralvitor.ecalendar.data.FestivalDataBean;
import cn.ralvitor.ecalendar.refactoring.bean.data.DataFestivalBean;

/**
 * 编辑中的纪念日：year-minute为日期时间，isNormal为1时是公历，notice*为提醒时间，festivalData为其data
 */
public class MemorialBean {
    public int id = -1;
    public int flag = 5;
    public int syncStatus = 0;
    public int dataType;
    public int subCatId;
    public String title = "";
    public String note = "";
    public String data = "";
    public int isNormal = 1;
    public int year;
    public int month;
    public int date;
    public int hour;
    public int minute;
    public long advance;
    public int cycle;
    public int cycleType;
    public int cycleWeek;
    public int noticeFlag;
    public int noticeType;
    public int noticeYear;
    public int noticeMonth;
    public int noticeDate;
    public int noticeHour;
    public int noticeMinute;
    public long timeMillis;
    public long updateTime;
    public DataFestivalBean festivalData;

    /**
     * data列的json串
     */
    public String buildData() {
        return festivalData != null ? festivalData.getDataStr() : "";
    }

    /**
     * The same memorial as an ecalendarTableData row (lineType dataType, sub_catid subCatId,
     * isRing noticeFlag, cycle cycleType), for the pickers and CalendarDataManager.
     */
    public FestivalDataBean toTableBean() {
        FestivalDataBean bean = new FestivalDataBean();
        bean.id = id;
        bean.flag = flag;
        bean.isSyn = syncStatus;
        bean.lineType = dataType;
        bean.sub_catid = subCatId;
        bean.title = title;
        bean.note = note;
        bean.data = data;
        bean.isNormal = isNormal;
        bean.syear = year;
        bean.smonth = month;
        bean.sdate = date;
        bean.shour = hour;
        bean.sminute = minute;
        bean.advance = advance;
        bean.cycle = cycleType;
        bean.cycleWeek = cycleWeek;
        bean.isRing = noticeFlag;
        bean.nyear = noticeYear;
        bean.nmonth = noticeMonth;
        bean.ndate = noticeDate;
        bean.nhour = noticeHour;
        bean.nminute = noticeMinute;
        bean.time = timeMillis;
        bean.update_time = updateTime;
        bean.dataFestivalBean = festivalData;
        if (festivalData != null) {
            bean.isLeapMonth = festivalData.isLeapMonth;
        }
        return bean;
    }

    /**
     * The memorial held in a loaded ecalendarTableData row; null when no row was found.
     */
    public static MemorialBean fromTableBean(FestivalDataBean bean) {
        if (bean == null) {
            return null;
        }
        MemorialBean memorial = new MemorialBean();
        memorial.id = bean.id;
        memorial.flag = bean.flag;
        memorial.syncStatus = bean.isSyn;
        memorial.dataType = bean.lineType;
        memorial.subCatId = bean.sub_catid;
        memorial.title = bean.title;
        memorial.note = bean.note;
        memorial.data = bean.data;
        memorial.isNormal = bean.isNormal;
        memorial.year = bean.syear;
        memorial.month = bean.smonth;
        memorial.date = bean.sdate;
        memorial.hour = bean.shour;
        memorial.minute = bean.sminute;
        memorial.advance = bean.advance;
        memorial.cycleType = bean.cycle;
        memorial.cycleWeek = bean.cycleWeek;
        memorial.noticeFlag = bean.isRing;
        memorial.noticeYear = bean.nyear;
        memorial.noticeMonth = bean.nmonth;
        memorial.noticeDate = bean.ndate;
        memorial.noticeHour = bean.nhour;
        memorial.noticeMinute = bean.nminute;
        memorial.timeMillis = bean.time;
        memorial.updateTime = bean.update_time;
        memorial.festivalData = bean.dataFestivalBean;
        return memorial;
    }
}
