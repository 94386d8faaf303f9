/*
 * Plain holder of one almanac time slot's text fields, a numeric jixiong value and its date.
 */
package cn.ralvitor.ecalendar.bean;

public class AlmanacTimeBean {
    public String time_nong = "";
    public String time = "";
    public String chong = "";
    public String yi = "";
    public String ji = "";
    public String zhushenfangwei = "";
    public int jixiong = 0;

    public int year = 0;
    public int month = 0;
    public int day = 0;
}
