package cn.ralvitor.ecalendar.data.model;

import cn.ralvitor.ecalendar.bean.CalendarEvent2;
import cn.ralvitor.ecalendar.refactoring.bean.data.DataRecordBean;
import cn.ralvitor.ecalendar.refactoring.bean.data.SysCalendarDataBean;

import java.util.Calendar;

/**
 * 可编辑的记录(lineType 8)：syear-sminute为开始年月日时分，n为重复类型，dataRecordBean为记录内容，sysCalendarDataBean为所属系统日历
 */
public class ActionableItem extends CalendarEvent2 {
    public int recordId = -1;
    public int recordFlag;
    public int isSyn;
    public int recordLineType;
    public int catId;
    public int n;
    public int syear;
    public int smonth;
    public int sdate;
    public int shour;
    public int sminute;
    public int nyear;
    public int nmonth;
    public int ndate;
    public int nhour;
    public int nminute;
    public int recordCycle;
    public int recordCycleWeek;
    public int recordSubCatId;
    public long recordTime;
    public long recordUpdateTime;
    public String recordTitle = "";
    public String recordNote = "";
    public String recordData = "";
    public DataRecordBean dataRecordBean;
    public SysCalendarDataBean sysCalendarDataBean = new SysCalendarDataBean();

    /**
     * 内容快照，用于判断编辑后是否有改动
     */
    public String snapshot() {
        return syear + "-" + smonth + "-" + sdate + " " + shour + ":" + sminute + "|" + n + "|" + recordCycle + "|" + recordCycleWeek + "|" + advanceSeconds + "|" + recordTitle + "|" + recordNote + "|" + getRecordJson();
    }

    /**
     * 记录内容的json串
     */
    public String getRecordJson() {
        return dataRecordBean != null ? dataRecordBean.getDataStr() : data;
    }

    /**
     * 按重复类型n(0不重复 1每天 2每周 3每月 4每年)把next*设为今天或以后最近一次的公历日期；不重复时为开始日期
     */
    public void updateDate(boolean fromToday) {
        Calendar start = Calendar.getInstance();
        start.set(syear, smonth - 1, sdate, shour, sminute, 0);
        Calendar next = (Calendar) start.clone();
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        if (fromToday && n > 0) {
            int field = n == 1 ? Calendar.DAY_OF_MONTH : n == 2 ? Calendar.WEEK_OF_YEAR : n == 3 ? Calendar.MONTH : Calendar.YEAR;
            for (int step = 1; next.before(today); step++) {
                next = (Calendar) start.clone();
                next.add(field, step);
            }
        }
        nextYear = next.get(Calendar.YEAR);
        nextMonth = next.get(Calendar.MONTH) + 1;
        nextDay = next.get(Calendar.DAY_OF_MONTH);
        nextHour = next.get(Calendar.HOUR_OF_DAY);
        nextMinute = next.get(Calendar.MINUTE);
    }

    /**
     * 解析记录内容的json串(数据表的data列)到dataRecordBean
     */
    public void parseRepeat(String dataStr) {
        dataRecordBean = new DataRecordBean();
        dataRecordBean.json2DataBean(dataStr);
    }

    /**
     * 按数据表的列换成RecordDataBean：record*为同名的列(recordSubCatId sub_catid, recordUpdateTime update_time), ringFlag isRing,
     * n isNormal, advanceSeconds advance，其余同名
     */
    public cn.ralvitor.ecalendar.data.RecordDataBean toDataBean() {
        cn.ralvitor.ecalendar.data.RecordDataBean bean = new cn.ralvitor.ecalendar.data.RecordDataBean();
        bean.id = recordId;
        bean.sid = serverId;
        bean.flag = recordFlag;
        bean.isSyn = isSyn;
        bean.lineType = recordLineType;
        bean.title = recordTitle;
        bean.note = recordNote;
        bean.catId = catId;
        bean.isRing = ringFlag;
        bean.isNormal = n;
        bean.syear = syear;
        bean.smonth = smonth;
        bean.sdate = sdate;
        bean.shour = shour;
        bean.sminute = sminute;
        bean.nyear = nyear;
        bean.nmonth = nmonth;
        bean.ndate = ndate;
        bean.nhour = nhour;
        bean.nminute = nminute;
        bean.advance = advanceSeconds;
        bean.cycle = recordCycle;
        bean.cycleWeek = recordCycleWeek;
        bean.data = recordData;
        bean.time = recordTime;
        bean.sub_catid = recordSubCatId;
        bean.update_time = recordUpdateTime;
        bean.dataRecordBean = dataRecordBean;
        bean.sysCalendarDataBean = sysCalendarDataBean;
        bean.isAllDayTask = dataRecordBean != null && dataRecordBean.is_allday == 1;
        return bean;
    }
}
