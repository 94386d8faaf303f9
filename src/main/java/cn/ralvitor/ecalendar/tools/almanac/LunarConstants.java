/*
 * Holds shared string constants for lunar-calendar text: single named strings plus fixed-size
 * arrays read by position, with 12, 12, 30, 10, 12 and 12 entries.
 */
package cn.ralvitor.ecalendar.tools.almanac;

public class LunarConstants {

    /**
     * These are compile-time String constants, so they are copied into each class that uses them.
     * A changed value only takes effect after those classes are recompiled.
     */
    public static final String ziTiYear = "";
    public static final String ziTiShi = "";
    public static final String ziTiZheng = "";
    public static final String ziTiBa = "";
    public static final String ziTiYue = "";
    public static final String ziTiQi = "";
    public static final String ziTiRun = "";
    public static final String ziTiER = "";
    public static final String ziTiEr = "";
    public static final String ziTiSan = "";
    public static final String ziTiShiJian = "";
    public static final String ziTiSi = "";
    public static final String ziTiWu = "";
    public static final String ziTiLiu = "";
    public static final String ziTiChu = "";
    public static final String ziTiJiu = "";
    public static final String ziTiYi = "";
    public static final String ziTiDong = "";
    public static final String ziTiKaiYun = "";
    public static final String ziTiXingYun = "";
    public static final String ziTiLa = "";

    /**
     * final fixes only the array reference, and any class can still overwrite an element. Valid
     * indexes here run from 0 to 11.
     */
    public static final String[] lunarMonth = new String[]{"", "", "", "",
            "", "", "", "", "", "",
            "", ""};
    public static final String[] lunar = new String[]{"", "", "", "", "", "", "",
            "", "", "", "", ""};
    /**
     * 30 entries, indexes 0 to 29.
     */
    public static final String[] lunarDate = new String[]{"", "", "", "",
            "", "", "", "", "", "",
            "", "", "", "", "", "",
            "", "", "", "", "", "",
            "", "", "", "", "", "",
            "", ""};

    /**
     * 10 entries; an index outside 0 to 9 throws ArrayIndexOutOfBoundsException.
     */
    public static final String Gan[] = {"","","","","","","","","",""};

    public static final String Zhi[] = {"","","","","","","","","","","",""};

    public static final String Animals[] = { "","","","","","","","","","","","" };
}
