package cn.ralvitor.ecalendar.refactoring.gson.bean;

/**
 * 一天的放假或调休：date为yyyyMMdd的数字，status为其状态(放假/上班)
 */
public class HolidayBean {
    public int date;
    public int status;
}
