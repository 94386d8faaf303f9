package cn.ralvitor.ecalendar.model;

import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日程表的一条事件(提醒、节日、记录等)：tag为lineType，festivalType、categoryId为sub_catid，isSolar为1时是公历
 */
public class ScheduleItem {
    public int id = -1;
    public int tag;
    public int lineType;
    public int festivalType;
    public int categoryId;
    public String title = "";
    public String note = "";
    public String content = "";
    public String dataJson = "";
    public int isSolar = 1;
    public int year;
    public int month;
    public int date;
    public int day;
    public int hour;
    public int minute;
    public int cycleType;
    public int cycleWeek;
    public int noticeHour;
    public int noticeMinute;
    public int handledYear;
    public int handledMonth;
    public int handledDay;
    public boolean hasColor = false;

    /**
     * 主要字段的json串
     */
    public String serialize() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("id", id);
            obj.put("tag", tag);
            obj.put("festivalType", festivalType);
            obj.put("title", title);
            obj.put("note", note);
            obj.put("isSolar", isSolar);
            obj.put("year", year);
            obj.put("month", month);
            obj.put("date", date);
            obj.put("hour", hour);
            obj.put("minute", minute);
            obj.put("cycleType", cycleType);
            obj.put("cycleWeek", cycleWeek);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }
}
