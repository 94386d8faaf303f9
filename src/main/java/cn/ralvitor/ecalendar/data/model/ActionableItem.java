package cn.ralvitor.ecalendar.data.model;

import cn.ralvitor.ecalendar.bean.CalendarEvent2;
import cn.ralvitor.ecalendar.refactoring.bean.data.DataRecordBean;
import cn.ralvitor.ecalendar.refactoring.bean.data.SysCalendarDataBean;

import java.util.Calendar;

/**
 * 可编辑的记录(lineType 8)：o-s为开始年月日时分，n为重复类型，na为记录内容，ta为所属系统日历
 */
public class ActionableItem extends CalendarEvent2 {
    public int a = -1;
    public int c;
    public int d;
    public int f;
    public int k;
    public int n;
    public int o;
    public int p;
    public int q;
    public int r;
    public int s;
    public int t;
    public int u;
    public int v;
    public int w;
    public int x;
    public int z;
    public int A;
    public int Y;
    public long D;
    public long aa;
    public String g = "";
    public String i = "";
    public String B = "";
    public DataRecordBean na;
    public SysCalendarDataBean ta = new SysCalendarDataBean();

    /**
     * 内容快照，用于判断编辑后是否有改动
     */
    public String a() {
        return o + "-" + p + "-" + q + " " + r + ":" + s + "|" + n + "|" + z + "|" + A + "|" + y + "|" + g + "|" + i + "|" + h();
    }

    /**
     * 记录内容的json串
     */
    public String h() {
        return na != null ? na.getDataStr() : data;
    }

    /**
     * 按重复类型n(0不重复 1每天 2每周 3每月 4每年)把next*设为今天或以后最近一次的公历日期；不重复时为开始日期
     */
    public void updateDate(boolean fromToday) {
        Calendar start = Calendar.getInstance();
        start.set(o, p - 1, q, r, s, 0);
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
     * 解析记录内容的json串(数据表的data列)到na
     */
    public void parseRepeat(String dataStr) {
        na = new DataRecordBean();
        na.json2DataBean(dataStr);
    }

    /**
     * 按数据表的列换成RecordDataBean：a id, c flag, d isSyn, f lineType, g title, i note, k catId, l isRing,
     * n isNormal, o-s 开始, t-x 提醒, y advance, z cycle, A cycleWeek, B data, D time, Y sub_catid, aa update_time
     */
    public cn.ralvitor.ecalendar.data.RecordDataBean toDataBean() {
        cn.ralvitor.ecalendar.data.RecordDataBean bean = new cn.ralvitor.ecalendar.data.RecordDataBean();
        bean.id = a;
        bean.sid = serverId;
        bean.flag = c;
        bean.isSyn = d;
        bean.lineType = f;
        bean.title = g;
        bean.note = i;
        bean.catId = k;
        bean.isRing = l;
        bean.isNormal = n;
        bean.syear = o;
        bean.smonth = p;
        bean.sdate = q;
        bean.shour = r;
        bean.sminute = s;
        bean.nyear = t;
        bean.nmonth = u;
        bean.ndate = v;
        bean.nhour = w;
        bean.nminute = x;
        bean.advance = y;
        bean.cycle = z;
        bean.cycleWeek = A;
        bean.data = B;
        bean.time = D;
        bean.sub_catid = Y;
        bean.update_time = aa;
        bean.dataRecordBean = na;
        bean.sysCalendarDataBean = ta;
        bean.isAllDayTask = na != null && na.is_allday == 1;
        return bean;
    }
}
