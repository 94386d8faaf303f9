package cn.ralvitor.ecalendar.tools.timepicker;

import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;

/**
 * 农历月份列表：有闰月的年份在该月之后多出一个"闰X月"，共13项
 */
public class NongLiMonthUtils {

    /** 某农历年的月份名称，闰月排在同名月之后 */
    public static String[] getNongLiMonths(int year) {
        int leapMonth = new CnNongLiManager().leapMonth(year);
        if (leapMonth <= 0 || leapMonth > 12) {
            return CnNongLiManager.lunarMonth.clone();
        }
        String[] months = new String[13];
        for (int i = 0, j = 0; i < 12; i++) {
            months[j++] = CnNongLiManager.lunarMonth[i];
            if (i + 1 == leapMonth) {
                months[j++] = "闰" + CnNongLiManager.lunarMonth[i];
            }
        }
        return months;
    }

    /** 农历月（1..12，isLeapMonth为1表示闰月）在getNongLiMonths列表中的位置 */
    public static int getNongLiMonthPosition(int year, int month, int isLeapMonth) {
        int leapMonth = new CnNongLiManager().leapMonth(year);
        if (leapMonth <= 0 || leapMonth > 12) {
            return month - 1;
        }
        if (isLeapMonth == 1 || month > leapMonth) {
            return month;
        }
        return month - 1;
    }

    /** getNongLiMonthPosition的逆运算：返回{月, 是否闰月(1/0)} */
    public static int[] getMonthAndLeap(int year, int position) {
        int leapMonth = new CnNongLiManager().leapMonth(year);
        if (leapMonth <= 0 || leapMonth > 12 || position < leapMonth) {
            return new int[]{position + 1, 0};
        }
        if (position == leapMonth) {
            return new int[]{leapMonth, 1};
        }
        return new int[]{position, 0};
    }
}
