package cn.ralvitor.ecalendar.refactoring.bean;

import cn.ralvitor.ecalendar.refactoring.bean.data.DataAlarmBean;

/**
 * 正在响铃的闹钟：startHour、startMinute为设定时间，remindTime为本次(含稍后提醒)的时间，alarmConfig为其设置
 */
public class AlarmBean {
    public int id = -1;
    public int catId;
    public int typeId;
    public int dateType;
    public String title = "";
    public String data = "";
    public String ringPath = "";
    public int ringState;
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int startHour;
    public int startMinute;
    public long remindTime;
    public DataAlarmBean alarmConfig = new DataAlarmBean();

    /**
     * 设定的时分，如"08:05"
     */
    public String getTimeText() {
        return (startHour < 10 ? "0" : "") + startHour + ":" + (startMinute < 10 ? "0" : "") + startMinute;
    }
}
