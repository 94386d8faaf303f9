package cn.ralvitor.ecalendar.refactoring.gson.bean;

/**
 * 一个法定节假日：date为"yyyyMMdd"，y、m、d及各显示文字由HolidayManager读库时填写
 */
public class NationalHolidayBean {
    public String date = "";
    public String name = "";
    public String fangjiaStr = "";// 放假安排
    public String tiaoxiuStr = "";// 调休安排
    public int totalDays;
    public int y;
    public int m;
    public int d;
    public String dateStr = "";
    public String weekStr = "";
    public boolean ifInSameYear = false;
}
