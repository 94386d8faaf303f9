/*
 * Plain holder for a named day's date, time, holiday text and display string; type takes
 * TYPE_OF_JIEQI or TYPE_OF_JIERI, defaulting to 0.
 */
package cn.ralvitor.ecalendar.bean;

public class JieRiBean {
    public String name = null;
    public long time = 0;
    public int date = 0;
    public int month = 0;
    public int year = 0;
    public int type = 0;
    public String holiday;
    public String timeStr = null;

    public final static int TYPE_OF_JIEQI = 1, TYPE_OF_JIERI = 2;
}
