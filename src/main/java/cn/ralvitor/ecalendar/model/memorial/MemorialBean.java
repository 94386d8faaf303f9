package cn.ralvitor.ecalendar.model.memorial;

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
}
