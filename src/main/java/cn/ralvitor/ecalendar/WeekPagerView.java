/*
 * Builds a swipeable week calendar from three CalendarGridView pages in a MyFlowViewHorizontal.
 * selectDate is the entry point: it either moves the selection within the week already shown or
 * calls loadWeek. loadWeek records the date and asks ApplicationManager for that week's data,
 * passing a callback bound to the current page together with the shared handler. loadPreviousWeek
 * and loadNextWeek fill the neighbouring pages with the weeks seven days either side. Nothing is
 * selected until setupViews has created the pages and set ready, which the constructor does at
 * once or after a delay.
 */
package cn.ralvitor.ecalendar;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import cn.ralvitor.ecalendar.bean.CnDayBean;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.CalendarGridView;
import cn.ralvitor.ecalendar.common.MyFlowViewHorizontal;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;

import java.util.ArrayList;
import java.util.Calendar;
import cn.ralvitor.ecalendar.common.MLog;

public class WeekPagerView {

    /**
     * Last date passed to loadWeek or found by selectDate, with a 1-based month; selectDate
     * compares against it to skip redundant work.
     */
    int selectedYear;
    int selectedMonth;
    int selectedDay;
    Activity activity = null;
    private ApplicationManager appManager = null;
    WeekActivity.DaySelectListener listener = null;

    /**
     * Set by setupViews once the three pages exist; until then selectDate returns without doing
     * anything.
     */
    private boolean ready = false;
    /**
     * True after loadWeek has queued a delayed message 2 with useData on, false after a load
     * without it.
     */
    boolean refreshing = false;
    private boolean useData = false;

    private View rootView;

    private MyFlowViewHorizontal.SelectListener flowListener = new FlowPageListener(this);

    private CalendarGridView.OnItemClickListener itemClickListener = new DayClickHandler(this);

    private CalendarGridView.OnItemLongClickListener itemLongClickListener = new DayLongClickHandler(this);

    Handler handler = new MainMessageHandler(this);

    MyFlowViewHorizontal flowView;

    /**
     * Today's date at construction, with a 1-based month, used when setupViews receives a zero
     * year, month or day.
     */
    int currentYear;
    int currentMonth;
    int currentDay;


    public WeekPagerView(Activity activity, boolean useData, WeekActivity.DaySelectListener listener, int year, int month, int day) {
        super();
        this.activity = activity;
        this.listener = listener;
        this.rootView = this.activity.getLayoutInflater().inflate(R.layout.main_weekview, null);
        flowView = (MyFlowViewHorizontal) this.rootView.findViewById(R.id.myflowview);
        flowView.setMyFlowViewHorizontalListener(flowListener);

        Calendar c = Calendar.getInstance();
        currentYear = c.get(Calendar.YEAR);
        currentMonth = c.get(Calendar.MONTH) + 1;
        currentDay = c.get(Calendar.DAY_OF_MONTH);

        // With useData the pages are built at once and the field is set for loadWeek. Otherwise
        // DateRefreshTask is posted with the requested date to run after 800 ms, and useData keeps
        // its false default.
        if (useData) {
            this.useData = useData;
            setupViews(year, month, day);
        } else
            handler.postDelayed(new DateRefreshTask(this, year, month, day), 800);
    }


    // --------------------------------------------------------------------
    // Calendar View

    // Creates the three week pages of the flow view
    final void setupViews(int year, int month, int day) {
        CalendarGridView cgvNow = new CalendarGridView(this.activity, null);
        cgvNow.setOnItemClickListener(itemClickListener);
        cgvNow.setOnItemLongClickListener(itemLongClickListener);

        CalendarGridView cgvNext = new CalendarGridView(this.activity, null);
        cgvNext.setOnItemClickListener(itemClickListener);
        cgvNext.setOnItemLongClickListener(itemLongClickListener);

        CalendarGridView cgvPrevious = new CalendarGridView(this.activity, null);
        cgvPrevious.setOnItemClickListener(itemClickListener);
        cgvPrevious.setOnItemLongClickListener(itemLongClickListener);
        flowView.addItemView(cgvPrevious, cgvNow, cgvNext);
        // ready must be set before selectDate, which returns immediately while it is false; reload
        // true sends it straight to loadWeek.
        ready = true;
        if (0 == year || 0 == month || 0 == day)
            selectDate(currentYear, currentMonth, currentDay, true);
        else
            selectDate(year, month, day, true);
    }

    final void loadPreviousWeek(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        // Calendar months are 0-based, hence month - 1 here and + 1 when reading back. add rolls
        // across month and year ends, so month 1, day 3 minus seven days gives month 12, day 27 of
        // the previous year.
        c.set(year, month - 1, day);
        c.add(Calendar.DAY_OF_MONTH, -7);
        if (null == this.appManager)
            this.appManager = ApplicationManager.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH) + 1;
        day = c.get(Calendar.DAY_OF_MONTH);
        CalendarGridView cgv = (CalendarGridView) this.flowView.getPreView();
        // The request targets the previous page, which is handed to the callback along with the
        // shared handler.
        this.appManager.getDataByWeek(year, month, day, new CalendarDataForwarder(this, cgv), handler, true, false);
    }

    final void loadNextWeek(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.set(year, month - 1, day);
        // Mirrors loadPreviousWeek, going seven days forward and filling the next page.
        c.add(Calendar.DAY_OF_MONTH, 7);
        if (null == this.appManager)
            this.appManager = ApplicationManager.getInstance();
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH) + 1;
        day = c.get(Calendar.DAY_OF_MONTH);
        CalendarGridView cgv = (CalendarGridView) this.flowView.getNextView();
        this.appManager.getDataByWeek(year, month, day, new MonthDataCallback(this, cgv), handler, true, false);
    }

    public View getRootView() {
        return this.rootView;
    }

    public void selectDate(int year, int month, int day, boolean reload) {
        if (!ready)
            return;
        // Without reload, a date equal to the current selection returns at once, and a date found
        // in the shown week only moves the selection without fetching.
        if (!reload) {
            if (day != this.selectedDay ||
                    month != this.selectedMonth ||
                    year != this.selectedYear) {


            } else {
                MLog.d("当前显示的周无需更新1");
                return;
            }
            CalendarGridView cgv = (CalendarGridView) flowView.getNowSelectView();
            ArrayList<CnDayBean> calendarDayList = cgv.getData();
            CnDayBean cd_temp = null;
            // A day of 0 is searched as day 1, so year Y, month M, day 0 selects the first of M
            // when that day lies in the shown week.
            int searchDay = day == 0 ? 1 : day;
            if (calendarDayList != null)
            for (CnDayBean cd : calendarDayList) {
                if (cd.normalDate == searchDay && cd.normalMonth == month && cd.normalYear == year) {
                    cd_temp = cd;
                    break;
                }
            }
            if (cd_temp != null) {
                MLog.d("当前显示的周无需更新");
                this.selectedYear = year;
                this.selectedMonth = month;
                // selectedDay takes the found cell's date, so a requested 0 is stored as 1.
                this.selectedDay = cd_temp.normalDate;
                if (null != listener) {
                    // The listener gets the Gregorian date plus the cell's chinaYear_cyl,
                    // chinaMonth_str and chinaDate_str; the first two arguments are always 0.
                    this.listener.OnOneDaySelect(0, 0, cd_temp.normalYear, cd_temp.normalMonth, cd_temp.normalDate, cd_temp.chinaYear_cyl, cd_temp.chinaMonth_str, cd_temp.chinaDate_str);
                }
                cgv.setSelectDate(this.selectedDay);
                return;
            }
        }
        // Reached on reload, or when the date is not in the shown week.
        loadWeek(year, month, day);

    }

    public void refreshViews() {
        // Before the flow view is initialised there are no pages, so the call does nothing.
        if (flowView.isInit()) {
            ((CalendarGridView) flowView.getNowSelectView()).notifyDataSetChanged();
            ((CalendarGridView) flowView.getNextView()).notifyDataSetChanged();
            ((CalendarGridView) flowView.getPreView()).notifyDataSetChanged();
        }
    }

    // 加载所选日期所在周的数据
    private void loadWeek(int year, int month, int day) {
        if (null == this.appManager)
            this.appManager = ApplicationManager.getInstance();

        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;

        // Removing any pending message 2 first leaves at most one queued, so quick successive
        // loads produce a single delayed message.
        handler.removeMessages(2);
        CalendarGridView cgv = (CalendarGridView) flowView.getNowSelectView();
        appManager.getDataByWeek(year, month, day, new EventDataForwarder(this, cgv), handler, true, false);

        // The delayed message is queued only when useData is on, and refreshing records whether
        // one was queued.
        if (useData) {
            refreshing = true;
            handler.sendEmptyMessageDelayed(2, 400);
        } else
            refreshing = false;
    }

    public void updateDisplayedDays(int year, int month) {
        // Same guard as refreshViews; all three pages receive the given year and month.
        if (flowView.isInit()) {
            ((CalendarGridView) flowView.getNowSelectView()).notifyDataSetChanged(year, month);
            ((CalendarGridView) flowView.getPreView()).notifyDataSetChanged(year, month);
            ((CalendarGridView) flowView.getNextView()).notifyDataSetChanged(year, month);
        }
    }

}
