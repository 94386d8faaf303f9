package cn.ralvitor.ecalendar.tools.record.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import cn.ralvitor.ecalendar.bean.CalendarEvent2;
import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.tools.record.cell.CellDispatcher;

/**
 * 记录列表一行的视图: 把 CalendarEvent2 换成数据表的 bean, 交给 CellDispatcher 按类型画出。
 */
public class RecordViewHelper {
    private final CellDispatcher dispatcher = new CellDispatcher();

    public View createView(ListView listView, Activity activity, int viewType, CalendarEvent2 item,
                           BaseAdapter adapter, View convertView, LayoutInflater inflater,
                           int position, boolean editMode, boolean checked) {
        return dispatcher.generateItemView(listView, activity, viewType, toDataBean(item), adapter,
                convertView, false, position, editMode, checked);
    }

    /** 数据表的 bean 换成列表用的 CalendarEvent2 (toDataBean 的反向) */
    public static CalendarEvent2 toEvent(EcalendarTableDataBean bean) {
        CalendarEvent2 event = new CalendarEvent2();
        event.id = bean.id;
        event.dataId = bean.id;
        event.serverId = bean.sid;
        event.flag = bean.flag;
        event.lineType = bean.lineType;
        event.subCatId = bean.sub_catid;
        event.title = bean.title == null ? "" : bean.title;
        event.note = bean.note == null ? "" : bean.note;
        event.content = event.title.trim().length() == 0 ? event.note : event.title;
        event.dataJson = bean.data == null ? "" : bean.data;
        event.data = event.dataJson;
        event.otherData = bean.otherData;
        event.isSolar = bean.isNormal;
        event.startYear = bean.syear;
        event.startMonth = bean.smonth;
        event.startDay = bean.sdate;
        event.startHour = bean.shour;
        event.startMinute = bean.sminute;
        event.hour = bean.shour;
        event.minute = bean.sminute;
        event.cycle = bean.cycle;
        event.cycleWeek = bean.cycleWeek;
        event.isRing = bean.isRing;
        event.advance = bean.advance;
        event.time = bean.time;
        event.updateTime = bean.update_time;
        event.year = bean.cnb_normalYear;
        event.month = bean.cnb_normalMonth;
        event.date = bean.cnb_normalDate;
        event.showYear = bean.cnb_normalYear;
        event.showMonth = bean.cnb_normalMonth;
        event.showDay = bean.cnb_normalDate;
        event.itemType = bean.needShowViewType;
        return event;
    }

    public static EcalendarTableDataBean toDataBean(CalendarEvent2 event) {
        EcalendarTableDataBean bean = new EcalendarTableDataBean();
        bean.id = event.id;
        bean.sid = event.serverId;
        bean.flag = event.flag;
        bean.lineType = event.lineType;
        bean.sub_catid = event.subCatId;
        bean.title = event.title;
        bean.note = event.note;
        bean.data = event.dataJson;
        bean.otherData = event.otherData;
        bean.isNormal = event.isSolar;
        bean.syear = event.startYear;
        bean.smonth = event.startMonth;
        bean.sdate = event.startDay;
        bean.shour = event.startHour;
        bean.sminute = event.startMinute;
        bean.cycle = event.cycle;
        bean.cycleWeek = event.cycleWeek;
        bean.isRing = event.isRing;
        bean.advance = event.advance;
        bean.time = event.time;
        bean.update_time = event.updateTime;
        bean.cnb_normalYear = event.year;
        bean.cnb_normalMonth = event.month;
        bean.cnb_normalDate = event.date;
        bean.needShowViewType = event.itemType;
        return bean;
    }
}
