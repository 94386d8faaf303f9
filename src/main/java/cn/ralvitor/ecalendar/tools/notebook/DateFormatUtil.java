package cn.ralvitor.ecalendar.tools.notebook;

/**
 * NotebookUtils under the name some callers use (pubnotice, almanac): the same date texts.
 */
public class DateFormatUtil extends NotebookUtils {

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
