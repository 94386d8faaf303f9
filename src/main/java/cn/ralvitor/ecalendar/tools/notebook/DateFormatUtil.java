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

    /** {标题, 备注, 地点}，同getTitleAndAddress，事件为CalendarEvent2 */
    public static String[] formatEvent(android.content.Context context, cn.ralvitor.ecalendar.bean.CalendarEvent2 event,
            java.util.ArrayList<String> pictureList) {
        cn.ralvitor.ecalendar.bean.EcalendarTableDataBean bean = new cn.ralvitor.ecalendar.bean.EcalendarTableDataBean();
        bean.title = event.title;
        bean.note = event.note;
        bean.data = event.dataJson;
        return getTitleAndAddress(context, bean, pictureList);
    }
}
