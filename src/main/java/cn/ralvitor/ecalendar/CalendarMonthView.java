/*
 * Builds and drives a swiping month calendar made of three MonthGridView pages (previous, current,
 * next) inside a MyFlowViewHorizontal. Selecting a date in the month already shown only moves the
 * highlight. Selecting another month, or forcing it, goes through loadMonth, which asks
 * ApplicationManager to load that month asynchronously. When autoRefresh is on, loadMonth also
 * posts message 2 so that RefreshHandler then loads the two neighbouring months. The public year,
 * month and day fields hold the shown month, with a 1-based month, and are read by the handler and
 * the data callbacks. The lifecycle methods pass each call on to all three pages.
 */
package cn.ralvitor.ecalendar;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import cn.ralvitor.ecalendar.bean.CalendarDay;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.LocalSettings;
import cn.ralvitor.ecalendar.common.MonthGridView;
import cn.ralvitor.ecalendar.common.MyFlowViewHorizontal;
import cn.ralvitor.ecalendar.common.WeekTitleView;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.settings.skin.SkinImageCache;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import cn.ralvitor.ecalendar.common.MLog;

public class CalendarMonthView implements View.OnClickListener {
    public int year;
    public int month;
    public int day;
    private ApplicationManager appManager;
    /**
     * Set only by initViews; selectDate ignores every call while this is false.
     */
    private boolean initialized;
    /**
     * RefreshHandler sets this to true when neighbour loading starts. setAutoRefresh schedules a
     * new load only while it is false, and loadMonth clears it when autoRefresh is off.
     */
    boolean refreshing;
    private MyFlowViewHorizontal.SelectListener flowListener;
    private MonthGridView.OnDayClickListener itemClickListener;
    private MonthGridView.OnDayLongClickListener itemLongClickListener;
    /**
     * Passed to every loadMonthAsync call and also carries message 2, the neighbour-month load.
     */
    Handler handler;
    Activity activity;
    CalendarCallback listener;
    private LocalSettings settings;
    private View rootView;
    MyFlowViewHorizontal flowView;
    private WeekTitleView weekTitleView;
    private ETNetworkImageView bgImageView;
    /**
     * Captured once at construction and not updated afterwards; they are the fallback date for
     * zero input in initViews and for day 0 in loadMonth.
     */
    public int todayYear;
    public int todayMonth;
    public int todayDay;
    private boolean autoRefresh;

    public CalendarMonthView(Activity activity, boolean autoRefresh, CalendarCallback listener, int year, int month, int day) {
        this.appManager = null;
        this.initialized = false;
        this.refreshing = false;
        // The listeners must exist before initViews, because it attaches them to each page it
        // creates.
        this.flowListener = new CalendarSwipeListener(this);
        this.itemClickListener = new CalendarDayClickListener(this);
        this.itemLongClickListener = new ItemClickDispatcher(this);
        this.handler = new RefreshHandler(this);
        this.activity = activity;
        this.listener = listener;
        this.settings = LocalSettings.getInstance(this.activity);
        this.rootView = this.activity.getLayoutInflater().inflate(R.layout.main_monthview2, null);
        this.weekTitleView = (WeekTitleView) this.rootView.findViewById(R.id.weektitleview);
        this.bgImageView = (ETNetworkImageView) this.rootView.findViewById(R.id.iv_calendar_bg);
        // Must come after settings and weekTitleView are assigned, since it reads both.
        updateWeekStart();
        this.flowView = (MyFlowViewHorizontal) this.rootView.findViewById(R.id.myflowview);
        this.flowView.setMyFlowViewHorizontalListener(this.flowListener);
        // MONTH is 0-based, hence the +1.
        Calendar t = Calendar.getInstance();
        this.todayYear = t.get(Calendar.YEAR);
        this.todayMonth = t.get(Calendar.MONTH) + 1;
        this.todayDay = t.get(Calendar.DAY_OF_MONTH);
        this.autoRefresh = autoRefresh;
        // Runs last because it calls selectDate, which needs flowView, the listeners, the today
        // fields and autoRefresh to be set.
        initViews(year, month, day);
    }

    private void updateBackground() {
        // The skin background shows only for a token starting with bg_skin_.
        if (LocalSettings.getInstance(this.activity).getUserToken().startsWith("bg_skin_")) {
            this.bgImageView.setVisibility(View.VISIBLE);
            this.bgImageView.setImageUrl(SkinImageCache.getImageAbsPath(this.activity, "skin_img_calendar_bg.jpg"), R.drawable.blank);
            return;
        }
        this.bgImageView.setVisibility(View.GONE);
    }

    /**
     * Casts all three pages without null checks, so initViews must already have added them.
     */
    public void startViews() {
        ((MonthGridView) this.flowView.getNowSelectView()).start();
        ((MonthGridView) this.flowView.getPreView()).start();
        ((MonthGridView) this.flowView.getNextView()).start();
    }

    public void stopViews() {
        ((MonthGridView) this.flowView.getNowSelectView()).stop();
        ((MonthGridView) this.flowView.getPreView()).stop();
        ((MonthGridView) this.flowView.getNextView()).stop();
    }

    /**
     * Re-checks the skin background before resuming the pages, so a token change made while paused
     * shows up on return.
     */
    public void resumeViews() {
        updateBackground();
        ((MonthGridView) this.flowView.getNowSelectView()).resume(true);
        ((MonthGridView) this.flowView.getPreView()).resume(true);
        ((MonthGridView) this.flowView.getNextView()).resume(true);
    }

    /**
     * Unlike the other fan-out methods, this one skips any page that the flow view returns as
     * null.
     */
    public void releaseViews() {
        MonthGridView nowSelectView = (MonthGridView) this.flowView.getNowSelectView();
        if (nowSelectView != null) {
            nowSelectView.release();
        }
        MonthGridView pre = (MonthGridView) this.flowView.getPreView();
        if (pre != null) {
            pre.release();
        }
        MonthGridView next = (MonthGridView) this.flowView.getNextView();
        if (next != null) {
            next.release();
        }
    }

    /**
     * Calls loadMonth directly, which bypasses selectDate's same-month shortcut and its
     * initialized check.
     */
    public void reloadCurrentMonth() {
        loadMonth(this.year, this.month, this.day);
    }

    public void updateWeekStart() {
        // A week-first-day setting of 0 passes 0 as the first weekday. Any other value passes 1.
        if (this.settings.getWeekFirstDay() == 0) {
            this.weekTitleView.setWeekFirstDay(0);
        } else {
            this.weekTitleView.setWeekFirstDay(1);
        }
    }

    /**
     * Moves back one month from the 1st. Setting day 1 keeps the add from overflowing a short
     * month. For example, month 1 becomes month 12 of the previous year.
     */
    final void loadPreviousMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.set(year, month - 1, 1);
        c.add(Calendar.MONTH, -1);
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH) + 1;
        if (this.appManager == null) {
            this.appManager = ApplicationManager.getInstance();
        }
        // The callback gets the already shifted year and month, not the ones passed in.
        this.appManager.loadMonthAsync(year, month, new PreviousMonthDataCallback(this, year, month), this.handler, true);
    }

    public View getView() {
        return this.rootView;
    }

    /**
     * Creates three pages from the application context, each with the same click and long-click
     * listeners, and adds them in the order pre, main, next.
     */
    private void initViews(int year, int month, int day) {
        updateBackground();
        MonthGridView main = new MonthGridView(this.activity.getApplicationContext());
        main.setOnItemClickListener(this.itemClickListener);
        main.setOnItemLongClickListener(this.itemLongClickListener);
        MonthGridView pre = new MonthGridView(this.activity.getApplicationContext());
        pre.setOnItemClickListener(this.itemClickListener);
        pre.setOnItemLongClickListener(this.itemLongClickListener);
        MonthGridView next = new MonthGridView(this.activity.getApplicationContext());
        next.setOnItemClickListener(this.itemClickListener);
        next.setOnItemLongClickListener(this.itemLongClickListener);
        this.flowView.addItemView(pre, main, next);
        this.initialized = true;
        // A zero in any part falls back to today. force is true so that a full load always runs on
        // first display.
        if (year == 0 || month == 0 || day == 0) {
            selectDate(this.todayYear, this.todayMonth, this.todayDay, true);
        } else {
            selectDate(year, month, day, true);
        }
    }

    /**
     * Drops any pending neighbour load, then reschedules it 100 ms later only if auto refresh is
     * on and no refresh has started.
     */
    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
        if (this.handler.hasMessages(2)) {
            this.handler.removeMessages(2);
        }
        if (this.autoRefresh && !this.refreshing) {
            this.handler.sendEmptyMessageDelayed(2, 100);
        }
    }

    /**
     * Without force, a date in the shown month only moves the highlight; with force, or for a
     * different year or month, the whole month is reloaded.
     */
    public void selectDate(int year, int month, int day, boolean force) {
        if (this.initialized) {
            // If the day is also unchanged, this logs and returns without touching the view or the
            // listener.
            if (!force && year == this.year && month == this.month) {
                if (this.day == day) {
                    MLog.d(new StringBuilder(String.valueOf("当前显示的月无需更新")).append(year).append(",").append(month).append(",").append(day).toString());
                    return;
                }
                this.day = day;
                MonthGridView main = (MonthGridView) this.flowView.getNowSelectView();
                ArrayList<CalendarDay> list = main.getData();
                if (this.listener != null) {
                    CalendarDay temp = null;
                    // A day of 0 looks up the 1st for the listener. main.setDate below still
                    // receives the raw 0.
                    int targetDay = this.day;
                    if (targetDay == 0) {
                        targetDay = 1;
                    }
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        CalendarDay calendarDay = (CalendarDay) it.next();
                        // Requiring the month to match as well as the day number skips entries
                        // from other months that share the day number in the grid's list.
                        if (calendarDay.day == targetDay && calendarDay.month == this.month) {
                            temp = calendarDay;
                            break;
                        }
                    }
                    // If no entry matched, nothing is reported, but the highlight still moves.
                    if (temp != null) {
                        this.listener.onDateSelected(1, 0, temp.year, temp.month, temp.day, temp.lunarCalendar, temp.ganZhiYear, temp.ganZhiDay);
                    }
                }
                main.setDate(this.day);
                return;
            }
            loadMonth(year, month, day);
        }
    }

    public void refreshSelectedView() {
        if (this.flowView.isInit()) {
            ((MonthGridView) this.flowView.getNowSelectView()).refreshSelected();
            ((MonthGridView) this.flowView.getNextView()).refreshSelected();
            ((MonthGridView) this.flowView.getPreView()).refreshSelected();
        }
    }

    /**
     * Mirror of loadPreviousMonth. Month 12 rolls to month 1 of the next year.
     */
    final void loadNextMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.set(year, month - 1, 1);
        c.add(Calendar.MONTH, 1);
        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH) + 1;
        if (this.appManager == null) {
            this.appManager = ApplicationManager.getInstance();
        }
        this.appManager.loadMonthAsync(year, month, new NextMonthDataCallback(this, year, month), this.handler, true);
    }

    /**
     * The fields keep the raw day, which may be 0. The local day is resolved before it is handed
     * to the callback.
     */
    private void loadMonth(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
        // A day of 0 selects today in the current month, else the 1st
        if (day == 0) {
            if (year == this.todayYear && month == this.todayMonth) {
                day = this.todayDay;
            } else {
                day = 1;
            }
        }
        // Removing the pending message first keeps the neighbour load from being queued twice when
        // loads come in quick succession.
        this.handler.removeMessages(2);
        if (this.appManager == null) {
            this.appManager = ApplicationManager.getInstance();
        }
        this.appManager.loadMonthAsync(this.year, this.month, new CurrentMonthDataCallback(this, day), this.handler, true);
        if (this.autoRefresh) {
            // The handler handles this message after the current call returns, so the neighbours
            // load after the current-month request has been issued.
            this.handler.sendEmptyMessage(2);
        } else {
            this.refreshing = false;
        }
    }

    /**
     * Each page decides for itself, through refreshIfSelected, whether the given year and month
     * concern it.
     */
    public void updateMarks(int year, int month) {
        if (this.flowView.isInit()) {
            ((MonthGridView) this.flowView.getNowSelectView()).refreshIfSelected(year, month);
            ((MonthGridView) this.flowView.getPreView()).refreshIfSelected(year, month);
            ((MonthGridView) this.flowView.getNextView()).refreshIfSelected(year, month);
        }
    }

    /**
     * Unlike updateMarks, this does not check isInit before using the pages.
     */
    public void refreshViews() {
        ((MonthGridView) this.flowView.getNowSelectView()).refreshSettings();
        ((MonthGridView) this.flowView.getPreView()).refreshSettings();
        ((MonthGridView) this.flowView.getNextView()).refreshSettings();
    }

    @Override
    public void onClick(View v) {
    }
}
