package cn.ralvitor.ecalendar.tools.notebook;

/**
 * NotebookUtils under the name some callers use (pubnotice, almanac): the same date texts.
 */
public class DateFormatUtil extends NotebookUtils {

    /** 年月日文字，year不大于0时不显示年，见NotebookUtils.getYearAndMonth */
    public static String formatDate(int year, int month, int date, boolean isSolar) {
        return getYearAndMonth(year, month, date, isSolar);
    }

    /** 是否周六或周日 */
    public static boolean checkDate(int year, int month, int day, boolean isSolar) {
        return checkIsWeekend(year, month, day, isSolar);
    }
}
