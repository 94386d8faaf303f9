package cn.ralvitor.ecalendar.tools.notebook;

/**
 * The title texts of a CalendarEvent2, by NotebookUtils.getTitleAndAddress.
 */
public class DateFormatUtil {

    /** {标题, 备注, 地点}，同getTitleAndAddress，事件为CalendarEvent2 */
    public static String[] formatEvent(android.content.Context context, cn.ralvitor.ecalendar.bean.CalendarEvent2 event,
            java.util.ArrayList<String> pictureList) {
        cn.ralvitor.ecalendar.bean.EcalendarTableDataBean bean = new cn.ralvitor.ecalendar.bean.EcalendarTableDataBean();
        bean.title = event.title;
        bean.note = event.note;
        bean.data = event.dataJson;
        return NotebookUtils.getTitleAndAddress(context, bean, pictureList);
    }
}
