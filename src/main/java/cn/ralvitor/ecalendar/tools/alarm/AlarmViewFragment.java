/*
 * Shows the user's alarms as a list with a header that counts down to the next alarm that will
 * ring. A background task reads every alarm row from the calendar database, works out each alarm's
 * next ring time and its day distance from today, and posts the time-ordered list to the handler
 * as message 2. The handler then fills alarmList for the list and sortedAlarmList for the header.
 * While the timer thread runs, it posts message 3 once a second so the header redraws.
 * Long-pressing a row, the ring switch and data-change events all write through
 * CalendarDataManager and then trigger the same reload.
 */
package cn.ralvitor.ecalendar.tools.alarm;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.common.DataChangedEventFragment;
import cn.ralvitor.ecalendar.common.EditDeleteDialog;
import cn.ralvitor.ecalendar.common.MLog;
import cn.ralvitor.ecalendar.common.MessageDialog;
import cn.ralvitor.ecalendar.common.NoticeTimeCalculator;
import cn.ralvitor.ecalendar.common.ScreenShotUtil;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.data.AlarmDataBean;
import cn.ralvitor.ecalendar.model.event.DataChangedEvent;
import cn.ralvitor.ecalendar.manager.AlarmsManager;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.RefreshManager;
import cn.ralvitor.ecalendar.refactoring.bean.data.DataAlarmBean;
import cn.ralvitor.ecalendar.sync.RegistAndLoginActivity;
import cn.ralvitor.ecalendar.sync.SyncSettings;
import cn.ralvitor.ecalendar.tools.notebook.NotebookUtils;
import cn.ralvitor.ecalendar.tools.notice.CountDownNumberView;
import cn.ralvitor.ecalendar.tools.life.MyListView;
import cn.ralvitor.ecalendar.tools.notice.NoticeDetailActivity;
import cn.ralvitor.ecalendar.tools.record.RecordRefreshCallback;
import cn.ralvitor.ecalendar.tools.share.ShareDialog;
import cn.ralvitor.ecalendar.tools.ugc.UGCDataAddActivity;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

/**
 * Serves as the pull-refresh target list, the click handler and the Runnable body of the countdown
 * thread, so a single instance owns both the views and the ticking thread that redraws them.
 */
public class AlarmViewFragment extends DataChangedEventFragment
        implements View.OnClickListener, Runnable {
    FragmentActivity activity;

    private CountDownNumberView dayCountView;

    private CountDownNumberView hourCountView;

    private LinearLayout alarmListLayout;
    AlarmListAdapter listAdapter;
    LinearLayout loginTipLayout;
    private TextView dayUnitText;
    private TextView hourUnitText;
    private TextView nextAlarmText;
    private LinearLayout nextAlarmLayout;

    private RecordRefreshCallback pullRefreshHost;

    private LinearLayout emptyLayout;

    private int currentYear;
    private int currentMonth;
    private int currentDay;
    private View rootView;

    /**
     * Rows in display order, sorted by next ring hour and minute only. The adapter, the click
     * listeners and changRingState all index into this list, so positions must match it.
     */
    ArrayList<AlarmDataBean> alarmList = new ArrayList<AlarmDataBean>();
    /**
     * The same beans as alarmList, re-sorted by AlarmSortComparator so the first ringing alarm is
     * the one the header counts down to.
     */
    ArrayList<AlarmDataBean> sortedAlarmList = new ArrayList<AlarmDataBean>();

    /**
     * Volatile because the timer thread reads it in its loop while the main thread sets it through
     * startTimer and stopTimer.
     */
    private volatile boolean timerRunning = false;
    /**
     * Holds the current ticker thread. The run loop compares itself against this field, so
     * replacing it makes any older thread exit at its next check.
     */
    private volatile Thread timerThread;

    /**
     * Last values drawn in the countdown header. They start at -1 so the first real value always
     * differs and is drawn. After that, getRemainDHM redraws only when a shown unit changes.
     */
    private long remainDays = -1;
    private long remainHours = -1;
    private long remainMinutes = -1;
    private long remainSeconds = -1;

    MyListView listView;
    /**
     * Set by changRingState and cleared only when message 2 arrives, so further ring toggles are
     * ignored until the reload it started has finished.
     */
    boolean isBusy = false;
    ShareDialog shareDialog;

    /**
     * Turns the weekday bitmask into its binary digits before passing them on, for example 5
     * becomes "101". The padded result is the week text that getNextAlarmTime mode 2 receives.
     */
    private String getWeekText(int cycleWeek) {
        String _24binaryWeek = CommonUtils.getRightBinaryString(Integer.toBinaryString(cycleWeek));
        return CommonUtils.showWeekChecked_V2(_24binaryWeek);
    }

    /**
     * Rows with no sid are removed outright. Rows that have a sid are rewritten with 7, the same
     * flag value that loadAlarms skips, so they disappear from the list while the row stays in the
     * table.
     */
    void deleteAlarm(AlarmDataBean alarmBean) {
        CalendarDataManager manager = CalendarDataManager.open(activity);
        if (TextUtils.isEmpty(alarmBean.sid)) {
            manager.deleteOneDataFromEcalendarTableData(alarmBean.id);
        } else {
            manager.updateOneDataToEcalendarTableDataLight(alarmBean.id, 7, 0);
        }

        // Tells the rest of the app this record changed with flag 7, and names this class as the
        // source of the change.
        RefreshManager.getInstance(activity).refreshAppBothForegroudBackground(alarmBean.id, 7,
                alarmBean.lineType, alarmBean.sub_catid, false,
                AlarmViewFragment.class.getName());
    }

    /**
     * The isSelect flag travels in the arguments bundle, so it is kept when the fragment is
     * recreated.
     */
    public static AlarmViewFragment newInstance(boolean isSelect) {
        AlarmViewFragment fragment = new AlarmViewFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSelect", isSelect);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Runs on the executor thread and never touches views; the sorted result reaches the main
     * thread only through message 2. Synchronized so two reloads started close together build
     * their lists one after the other.
     */
    synchronized void loadAlarms() {
        ArrayList<AlarmDataBean> lists = new ArrayList<AlarmDataBean>();
        Cursor alarmCursor = CalendarDataManager.open(activity)
                .getAllAlarmFromEcalendarTableData();
        // Taken once, before the loop, so every row's start date is compared with the same
        // instant.
        Date now = new Date();

        if (alarmCursor != null && alarmCursor.moveToFirst()) {
            do {
                AlarmDataBean bean = new AlarmDataBean();
                // The cursor's column order is fixed by the query: indexes 0 to 28 must match that
                // query exactly, or fields receive the wrong columns.
                bean.id = alarmCursor.getInt(0);
                bean.sid = alarmCursor.getString(1);
                bean.flag = alarmCursor.getInt(2);
                // Rows marked with flag 7, which is what deleteAlarm writes for synced alarms, are
                // dropped. In a do-while loop, continue still moves to moveToNext.
                if (bean.flag == 7) {
                    continue;
                }
                bean.isSyn = alarmCursor.getInt(3);
                bean.tx = alarmCursor.getLong(4);

                bean.lineType = alarmCursor.getInt(5);
                bean.title = alarmCursor.getString(6);
                bean.note = alarmCursor.getString(7);
                bean.catId = alarmCursor.getInt(8);
                bean.isRing = alarmCursor.getInt(9);
                bean.ring = alarmCursor.getString(10);
                bean.isNormal = alarmCursor.getInt(11);
                bean.syear = alarmCursor.getInt(12);
                bean.smonth = alarmCursor.getInt(13);
                bean.sdate = alarmCursor.getInt(14);
                bean.shour = alarmCursor.getInt(15);
                bean.sminute = alarmCursor.getInt(16);
                bean.nyear = alarmCursor.getInt(17);
                bean.nmonth = alarmCursor.getInt(18);
                bean.ndate = alarmCursor.getInt(19);
                bean.nhour = alarmCursor.getInt(20);
                bean.nminute = alarmCursor.getInt(21);
                bean.advance = alarmCursor.getLong(22);
                bean.cycle = alarmCursor.getInt(23);
                bean.cycleWeek = alarmCursor.getInt(24);
                // An empty weekday mask forces the alarm to be treated as one-off, whatever the
                // stored cycle says.
                if (bean.cycleWeek == 0) {
                    bean.cycle = 0;
                }
                bean.data = alarmCursor.getString(25);
                bean.otherData = alarmCursor.getString(26);
                bean.time = alarmCursor.getLong(27);
                bean.sub_catid = alarmCursor.getInt(28);

                // Both calls read the raw text columns just loaded. convert2DataBean fills
                // dataAlarmBean, which is checked right below for polling.
                bean.getSnoozeTimeFromOtherData();
                bean.convert2DataBean(bean.data);
                DataAlarmBean alarmBean = bean.dataAlarmBean;
                int[] diffDays = null;

                // Polling alarms with at least one poll entry take their next time from the poll
                // schedule. The hour and minute shown are then overwritten with that next time's
                // values.
                if (null != bean.dataAlarmBean && alarmBean.is_polling == 1 && alarmBean.pollAlarmBeans.size() > 0) {
                    bean.nextRemindTimeMills = AlarmsManager.getNextPollAlarmTime(bean);
                    Date nextDate = new Date(bean.nextRemindTimeMills);
                    // The Date getters give years offset by 1900 and months counted from 0, so
                    // 1900 and 1 are added back before the day gap is computed.
                    diffDays = NoticeTimeCalculator.jianGeDays(true, currentYear,
                            currentMonth, currentDay, false, nextDate.getYear() + 1900,
                            nextDate.getMonth() + 1, nextDate.getDate(), 0, 0);
                    bean.shour = nextDate.getHours();
                    bean.sminute = nextDate.getMinutes();
                } else {
                    // Builds midnight of the start date using the deprecated Date constructor,
                    // which takes the year minus 1900 and a zero-based month.
                    Date startDate = new Date((bean.syear - 1900), (bean.smonth - 1), bean.sdate);
                    // The alarm has not begun yet, so its first ring is the start date at the
                    // alarm's hour and minute, passed as a "y-m-d" date string.
                    if (startDate.after(now)) {
                        diffDays = NoticeTimeCalculator
                                .jianGeDays(true, currentYear, currentMonth, currentDay, false,
                                        startDate.getYear() + 1900, startDate.getMonth() + 1, startDate.getDate(),
                                        bean.cycle, bean.cycleWeek);
                        bean.nextRemindTimeMills = AlarmsManager.getNextAlarmTime(1,
                                bean.syear + "-" + bean.smonth + "-" + bean.sdate,
                                bean.shour + ":" + bean.sminute, false);

                    } else {
                        if (bean.cycle == 0) {
                            // 非周期性闹钟
                            Date date = new Date((bean.nyear - 1900), (bean.nmonth - 1),
                                    bean.ndate, bean.nhour, bean.nminute);
                            Date currentDate = new Date();
                            // A one-off alarm whose moment has passed keeps nextRemindTimeMills at
                            // its existing value and is only flagged. The list and the header then
                            // show it as switched off.
                            if (date.getTime() <= currentDate.getTime()) {
                                bean.isTodayAlarmButPassed = true;
                            } else {
                                bean.nextRemindTimeMills = AlarmsManager.getNextAlarmTime(1,
                                        bean.nyear + "-" + bean.nmonth + "-" + bean.ndate,
                                        bean.shour + ":" + bean.sminute, false);
                            }
                            diffDays = NoticeTimeCalculator
                                    .jianGeDays(true, currentYear, currentMonth, currentDay, false,
                                            bean.nyear, bean.nmonth, bean.ndate, bean.cycle,
                                            bean.cycleWeek);

                        } else {
                            // A repeating alarm that skips holidays gets its date from the holiday
                            // lookup, starting from today. Any other repeating alarm is resolved
                            // from its weekday text in mode 2.
                            if (null != bean.dataAlarmBean && bean.dataAlarmBean.skip_holiday == 1) {
                                String dateStr = AlarmsManager.getInstance(activity)
                                        .getHolidayValueFor(currentYear, currentMonth, currentDay,
                                                bean.shour, bean.sminute);
                                bean.nextRemindTimeMills = AlarmsManager.getNextAlarmTime(1,
                                        dateStr,
                                        bean.shour + ":" + bean.sminute, false);
                            } else {
                                bean.nextRemindTimeMills = AlarmsManager.getNextAlarmTime(2,
                                        getWeekText(bean.cycleWeek),
                                        bean.shour + ":" + bean.sminute, false);
                            }
                            Date nextDate = new Date(bean.nextRemindTimeMills);
                            diffDays = NoticeTimeCalculator.jianGeDays(true, currentYear,
                                    currentMonth, currentDay, false, nextDate.getYear() + 1900,
                                    nextDate.getMonth() + 1, nextDate.getDate(), bean.cycle,
                                    bean.cycleWeek);
                        }
                    }
                }

                // Only the first element of the day-gap result is kept. The sort comparators treat
                // a negative value as past and 0 as today.
                bean.jiangeDays = diffDays[0];
                // Split into fields so the comparators and the row text can use the next ring date
                // without building a Date again.
                Date nextDate = new Date(bean.nextRemindTimeMills);
                bean.nextYear = nextDate.getYear() + 1900;
                bean.nextMonth = nextDate.getMonth() + 1;
                bean.nextDate = nextDate.getDate();
                bean.nextHour = nextDate.getHours();
                bean.nextMinute = nextDate.getMinutes();
                bean.nextString = NotebookUtils.getDateString(bean.nextYear, bean.nextMonth,
                        bean.nextDate, true, true);
                lists.add(bean);
            } while (alarmCursor.moveToNext());
        }

        if (alarmCursor != null) {
            alarmCursor.close();
        }

        // Sorted here by ring hour and minute only. The handler builds the day-aware header order
        // separately.
        Collections.sort(lists, new TimeSortComparator());
        // Hands the new list to the main thread, where message 2 swaps it into both lists and
        // clears isBusy.
        handler.obtainMessage(2, lists).sendToTarget();
    }

    /**
     * Share text made of the title, or the category name when there is no title, then the next
     * ring date string and the ring time.
     */
    String getAlarmDescription(AlarmDataBean bean) {
        StringBuilder sb = new StringBuilder();

        String title = "";
        if (!TextUtils.isEmpty(bean.title)) {
            title = bean.title;
        } else {
            title = CommonUtils.getNoticeCatName(activity, bean.catId);
        }
        if (title.length() > 20) {
            title = title.substring(0, 19);
        }
        sb.append(title);
        sb.append(bean.nextString);

        sb.append("  " + NotebookUtils.getHourTime(bean.shour, bean.sminute));

        return sb.toString();
    }

    /**
     * Opens the same edit/share/delete menu as a long press on the row at this alarmList index.
     */
    void showAlarmMenu(int position) {
        // The listener subtracts the header count from the position it receives, so the header
        // count is added here to make the index land on the same alarmList row. No row view is
        // passed.
        listView.getOnItemLongClickListener().onItemLongClick(listView, null, position + listView.getHeaderViewsCount(), 0);
    }

    /**
     * Fixes "today" once, in init. Every day gap computed in loadAlarms is measured from this
     * stored date.
     */
    private void initToday() {
        Date now = new Date();
        currentYear = now.getYear() + 1900;
        currentMonth = now.getMonth() + 1;
        currentDay = now.getDate();
    }

    /**
     * Moves the database work off the calling thread. Its result comes back only through message 2
     * on the handler.
     */
    private void reloadAlarms() {
        myApplicationManager.checkMyAppThreadPoolExecutor();
        myApplicationManager.executor.execute(new Runnable() {
            @Override
            public void run() {
                loadAlarms();
            }
        });
    }

    /**
     * Called on the main thread after each load and on every timer tick, and changes views only.
     * The first alarm in sortedAlarmList that is switched on and not passed sets the countdown and
     * the header title, then the loop stops.
     */
    synchronized void updateNextAlarmView() {
        try {
            if (sortedAlarmList.size() > 0) {
                alarmListLayout.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                boolean noheading = true;
                for (AlarmDataBean alarm : sortedAlarmList) {
                    // Alarms that are off or already passed set the closed text and the loop moves
                    // on, so that text stays only if no ringing alarm follows.
                    if (0 == alarm.isRing || alarm.isTodayAlarmButPassed) {
                        nextAlarmText.setText(R.string.alarm_ring_close);
                    } else {
                        // Once the next ring time has arrived, a reload runs to compute the
                        // following ring. The countdown stays as it is until that reload arrives.
                        if (alarm.nextRemindTimeMills <= System.currentTimeMillis()) {
                            reloadAlarms();
                        } else {
                            getRemainDHM(alarm.nextRemindTimeMills - System.currentTimeMillis());
                        }
                        if (TextUtils.isEmpty(alarm.title)) {
                            nextAlarmText.setText(R.string.notice_no_time);
                        } else {
                            String temp = alarm.title;
                            // Long titles are shortened to 8 characters plus two dots so they fit
                            // after the label.
                            if (temp.length() > 8) {
                                temp = temp.substring(0, 8) + "..";
                            }
                            nextAlarmText.setText(activity.getResources()
                                    .getString(R.string.str_alarm_next_text) + temp);
                        }
                        noheading = false;
                        break;
                    }
                }
                // The header is shown only when a ringing alarm was found in the loop.
                nextAlarmLayout.setVisibility(noheading ? View.GONE : View.VISIBLE);
            } else {
                alarmListLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Starts a ticker thread only when none is marked as running, so repeated calls do not stack
     * threads.
     */
    private void startTimer() {
        if (!timerRunning) {
            timerRunning = true;
            timerThread = new Thread(this);
            timerThread.start();
        }
    }

    /**
     * Only clears the flag. The thread notices on its next check, at most about one second later,
     * and returns.
     */
    private void stopTimer() {
        if (timerRunning) {
            timerRunning = false;
        }
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Binds rows from alarmList, not the sorted list. Each row shows the ring time, the title with
     * a repeat or next-date suffix, and a ring switch.
     */
    class AlarmListAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        final AlarmViewFragment fragment = AlarmViewFragment.this;
        private ViewHolder holder;

        public AlarmListAdapter() {
            this.inflater = LayoutInflater.from(activity);
        }

        @Override
        public int getCount() {
            // Guards against a null list so an adapter with nothing loaded reports zero rows.
            return null == alarmList ? 0 : alarmList.size();
        }

        @Override
        public Object getItem(int index) {
            return alarmList.get(index);
        }

        @Override
        public long getItemId(int index) {
            // The row position doubles as the id, so ids shift whenever rows are removed.
            return index;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View v = convertView;
            // Inflates and caches the row's views only for a new row. A recycled view already
            // carries its holder in the tag.
            if (convertView == null) {
                v = inflater.inflate(R.layout.item_alarm, null);
                holder = new ViewHolder();

                holder.titleText = (TextView) v.findViewById(R.id.item_alarm_title_text);
                holder.cycleText = (TextView) v.findViewById(R.id.item_cycle_text);
                holder.timeText = (TextView) v.findViewById(R.id.item_time_text);
                holder.ringButton = (ImageButton) v.findViewById(R.id.item_ring_imgbtn);
                holder.ringLayout = (LinearLayout) v.findViewById(R.id.item_ring_imgbtn_layout);

                v.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The row views are filled only when rows exist. The ring listener below is still
            // attached either way.
            if (alarmList.size() != 0) {
                AlarmDataBean bean = alarmList.get(position);
                String title = "";
                if (!TextUtils.isEmpty(bean.title)) {
                    title = bean.title;
                } else {
                    DataAlarmBean alarmBean = bean.dataAlarmBean;
                    // Polling alarms with no title are named by their poll count followed by the
                    // day string, or by the no-poll string when that list is empty. Other untitled
                    // alarms use the new-note string.
                    if (null != alarmBean && alarmBean.is_polling == 1) {
                        if (alarmBean.pollAlarmBeans.size() > 0) {
                            title = "周期" + alarmBean.pollAlarmBeans.size() + activity.getString(R.string.day);
                        } else {
                            title = activity.getString(R.string.no_poll);
                        }
                    } else
                        title = activity.getString(R.string.new_notefile);
                }

                // Titles over 12 characters are cut to 12 and given two dots, for example a
                // 15-character title shows 12 plus "..".
                if (title.length() > 12) {
                    title = title.substring(0, 12) + "..";
                }
                holder.timeText.setText(NotebookUtils.getHourTime(bean.shour, bean.sminute));
                // Polling alarms show the next ring date after the title and show the cycle tag,
                // tinted with the day colour when the alarm will ring and the date colour
                // otherwise. Other alarms show their weekday names instead.
                if (null != bean.dataAlarmBean && bean.dataAlarmBean.is_polling == 1) {
                    holder.titleText.setText(title + "," + bean.nextString);
                    holder.cycleText.setVisibility(View.VISIBLE);
                    if (0 != bean.isRing && !bean.isTodayAlarmButPassed) {
                        CommonUtils.setViewSelectorBg(holder.cycleText, 1,
                                getResources().getColor(R.color.alarm_day_color),
                                getResources().getColor(R.color.alarm_day_color),
                                getResources().getColor(R.color.white),
                                getResources().getColor(R.color.white),
                                CommonUtils.dip2px(getActivity(), 3.0F));
                        holder.cycleText.setTextColor(
                                getResources().getColor(R.color.alarm_day_color));
                    } else {
                        CommonUtils.setViewSelectorBg(holder.cycleText, 1,
                                getResources().getColor(R.color.alarm_date_color),
                                getResources().getColor(R.color.alarm_date_color),
                                getResources().getColor(R.color.white),
                                getResources().getColor(R.color.white),
                                CommonUtils.dip2px(getActivity(), 3.0F));
                        holder.cycleText.setTextColor(
                                getResources().getColor(R.color.alarm_date_color));
                    }
                } else {
                    holder.cycleText.setVisibility(View.GONE);
                    holder.titleText.setText(title + "," + bean.getCycleWeekName());
                }

                // The same rule as elsewhere: an alarm counts as on only when isRing is non-zero
                // and it has not already passed today.
                if (0 != bean.isRing && !bean.isTodayAlarmButPassed) {
                    holder.ringButton.setImageResource(R.drawable.btn_alarm_open_selector);
                    holder.timeText.setTextColor(getActivity().getResources()
                            .getColor(R.color.notice_running_time));
                } else {
                    holder.ringButton.setImageResource(R.drawable.btn_alarm_close_selector);
                    holder.timeText.setTextColor(getActivity().getResources()
                            .getColor(R.color.alarm_date_color));
                }
            }
            // The listener is set again on every bind so that it captures this row's current
            // position and not the one a recycled view had before.
            holder.ringLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    changRingState(position);
                }
            });
            return v;
        }

        class ViewHolder {
            TextView titleText;
            TextView cycleText;
            TextView timeText;
            ImageButton ringButton;
            LinearLayout ringLayout;
        }
    }

    /**
     * Splits milliseconds into days, hours, minutes and seconds with whole division. For example
     * 90,061,000 ms gives 1 day, 1 hour, 1 minute and 1 second. The two counters show the two
     * largest units: day and hour when at least a day remains, hour and minute within the day, and
     * otherwise minute and second.
     */
    public void getRemainDHM(long totalTime) {
        long day = totalTime / 86400000L;
        long hour = (totalTime - (day * 86400000L))
                / 3600000L;
        long minute = (totalTime - (day * 86400000L)
                - (hour * 3600000L)) / 60000L;
        long second = ((totalTime - (day * 86400000L)
                - (hour * 3600000L)
                - (minute * 60000L)) / 1000L);
        MLog.d(
                "alarm : days:" + day + " hours:" + hour + " minutes:" + minute);

        if (0 != day) {
            // A redraw happens only when a shown unit changes. The cached remain values are then
            // updated so the next tick can compare against them.
            if (remainDays != day || remainHours != hour) {
                dayUnitText.setText(R.string.day);
                hourUnitText.setText(R.string.hour);
                dayCountView.setText(CommonUtils.intTo2String((int) day));
                hourCountView.setText(CommonUtils.intTo2String((int) hour));
                remainDays = day;
                remainHours = hour;
                remainMinutes = minute;
                remainSeconds = second;
            }
            if (timerRunning) {
                stopTimer();
            } else {
                startTimer();
            }
        } else if (0 != hour) {
            // Within the last day, the two counters are relabelled as hours and minutes.
            if (remainDays != day || remainHours != hour || remainMinutes != minute) {
                dayUnitText.setText(R.string.hour);
                hourUnitText.setText(R.string.mintue);
                dayCountView.setText(CommonUtils.intTo2String((int) hour));
                remainDays = day;
                remainHours = hour;
                remainMinutes = minute;
                remainSeconds = second;
                hourCountView.setText(CommonUtils.intTo2String((int) minute));
            }
            if (!timerRunning) {
                startTimer();
            }
        } else {
            // Within the last hour, the counters become minutes and seconds, so they change on
            // every tick and the ticker must keep running.
            if (remainMinutes != minute || remainSeconds != second) {
                dayUnitText.setText(R.string.mintue);
                hourUnitText.setText(R.string.second);
                dayCountView.setText(CommonUtils.intTo2String((int) minute));
                hourCountView.setText(CommonUtils.intTo2String((int) second));
                remainDays = day;
                remainHours = hour;
                remainMinutes = minute;
                remainSeconds = second;
            }
            if (!timerRunning) {
                startTimer();
            }
        }
    }

    @Override
    public void init() {
        activity = getActivity();
        initToday();

        rootView = LayoutInflater.from(activity).inflate(R.layout.view_alarm, null);
        dayCountView = (CountDownNumberView) rootView
                .findViewById(R.id.alarm_days_countview);
        hourCountView = (CountDownNumberView) rootView
                .findViewById(R.id.alarm_hours_countview);
        dayUnitText = (TextView) rootView.findViewById(R.id.alarm_day_text);
        hourUnitText = (TextView) rootView.findViewById(R.id.alarm_hour_text);
        nextAlarmText = (TextView) rootView.findViewById(R.id.next_alarm_text);
        nextAlarmLayout = (LinearLayout) rootView.findViewById(R.id.ll_alarm_title);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.empty_view);
        alarmListLayout = (LinearLayout) rootView.findViewById(R.id.alarm_layout);

        listView = (MyListView) rootView.findViewById(R.id.alarmList);
        listView.setFastScrollEnabled(false);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The hidden header added below takes list position 0, so the header count is
                // subtracted to get the alarmList index. A click on the header, or outside the
                // rows, is ignored.
                int headerSize = listView.getHeaderViewsCount();
                int index = position - headerSize;
                if (index < 0 || index >= alarmList.size()) {
                    return;
                }
                EcalendarTableDataBean data = alarmList.get(index);
                Intent intent = new Intent(activity, NoticeDetailActivity.class);
                intent.putExtra("dataId", data.id);
                activity.startActivity(intent);
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position,
                    long id) {
                int headerSize = listView.getHeaderViewsCount();
                final int index = position - headerSize;
                // Returning false for the header or an out-of-range index leaves the long press
                // unhandled.
                if (index < 0 || index >= alarmList.size()) {
                    return false;
                }
                final EditDeleteDialog dialog = new EditDeleteDialog(activity);
                dialog.setEditAndDel(true, true);
                dialog.setButtonListener(new EditDeleteDialog.OnItemClickListener() {

                    @Override
                    public void onItemClick(int type) {
                        // Read when a menu item is chosen. The index was fixed when the menu
                        // opened, so it assumes alarmList has not been reloaded in between.
                        final AlarmDataBean alarm = alarmList.get(index);
                        switch (type) {
                            // Menu code 2 opens the edit screen for this record, and polling
                            // alarms open with tab 1 selected.
                            case 2:
                                Intent intent = new Intent(activity,
                                        UGCDataAddActivity.class);
                                intent.putExtra("data_id", alarmList.get(index).id);
                                intent.putExtra("selectType", 4);
                                DataAlarmBean alarmBean = alarmList.get(index).dataAlarmBean;
                                if (null != alarmBean && alarmBean.is_polling == 1) {
                                    intent.putExtra("tabId", 1);
                                }
                                activity.startActivity(intent);
                                dialog.cancel();
                                break;
                            // Menu code 1 shares the alarm's text and takes a screenshot, passing
                            // the handler and message code 12.
                            case 1:
                                shareDialog = new ShareDialog(activity);
                                MLog.d(getAlarmDescription(alarm));

                                shareDialog.setShareContentWithCode(getAlarmDescription(alarm),
                                        getString(R.string.notice_content),
                                        R.drawable.app_icon, "");
                                shareDialog.setCustomText(
                                        getAlarmDescription(alarm));
                                shareDialog.setContentId(alarm.sid);
                                shareDialog.show();

                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ScreenShotUtil.shoot(activity, handler, 12);
                                    }
                                });
                                dialog.cancel();
                                break;
                            // Menu code 3 closes the menu first, then asks for confirmation before
                            // deleting anything.
                            case 3:
                                dialog.cancel();
                                final MessageDialog deleteDialog = new MessageDialog(activity);
                                deleteDialog.setTitle(R.string.cautious);
                                deleteDialog.setMessage(R.string.message_judge_delete);
                                deleteDialog.setPositiveButton(R.string.str_ok,
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Updates the lists in memory and does not reload:
                                                // the row is removed, the sorted copy is rebuilt and
                                                // the header is redrawn right away.
                                                deleteAlarm(alarm);
                                                alarmList.remove(index);
                                                listAdapter.notifyDataSetChanged();
                                                sortedAlarmList.clear();
                                                sortedAlarmList.addAll(alarmList);
                                                Comparator<AlarmDataBean> comparator = new AlarmSortComparator();
                                                Collections.sort(sortedAlarmList, comparator);
                                                updateNextAlarmView();
                                                // The login tip is shown only while alarms exist and
                                                // no account UID is stored. The handler uses the
                                                // same rule after each reload.
                                                if (alarmList.size() > 0
                                                        && TextUtils.isEmpty(
                                                        SyncSettings.getInstance(activity)
                                                                .getUID())) {
                                                    loginTipLayout.setVisibility(View.VISIBLE);
                                                } else {
                                                    loginTipLayout.setVisibility(View.GONE);
                                                }
                                            }
                                        });
                                deleteDialog
                                        .setNegativeButton(R.string.str_cancel, null);
                                deleteDialog.show();
                                break;
                            // Menu code 4 opens the detail screen, the same screen a plain tap
                            // opens.
                            case 4:
                                Intent nintent = new Intent(activity,
                                        NoticeDetailActivity.class);
                                nintent.putExtra("dataId", alarmList.get(index).id);
                                activity.startActivity(nintent);
                                dialog.cancel();
                                break;
                            default:
                                break;
                        }
                    }
                });
                dialog.show();
                return true;
            }
        });

        // Adds an invisible, unselectable header row. This is why every index taken from the list
        // subtracts getHeaderViewsCount.
        TextView header = new TextView(getActivity());
        header.setHeight(1);
        header.setVisibility(View.GONE);
        listView.addHeaderView(header, null, false);

        // The theme colour is split into channels so the logo and the title bar can reuse it at
        // alpha 128 and alpha 26 out of 255.
        int coR = Color.red(AppConstants.theme_IconColor);
        int coG = Color.green(AppConstants.theme_IconColor);
        int coB = Color.blue(AppConstants.theme_IconColor);

        loginTipLayout = rootView.findViewById(R.id.login_view);
        LinearLayout layout = rootView.findViewById(R.id.title_view);
        final ImageView logo = rootView.findViewById(R.id.img_theme);
        TextView btn = rootView.findViewById(R.id.btn_login);
        logo.setBackgroundColor(Color.argb(128, coR, coG, coB));
        layout.setBackgroundColor(Color.argb(26, coR, coG, coB));

        CommonUtils.setViewSelector(btn, 25);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().startActivity(new Intent(getActivity(), RegistAndLoginActivity.class));
            }
        });

        // Lets the host activity attach pull-to-refresh to this list. It is skipped when the host
        // is not a RecordRefreshCallback.
        if (null != pullRefreshHost) {
            pullRefreshHost.onPullRefreshListener(listView);
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment, and
     * every view update from the loader or the ticker goes through it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    // Both lists are cleared and refilled from the same new list, so alarmList
                    // keeps time order while sortedAlarmList gets the header order.
                    alarmList.clear();
                    sortedAlarmList.clear();
                    ArrayList<AlarmDataBean> list = (ArrayList<AlarmDataBean>) msg.obj;
                    if (null != list) {
                        alarmList.addAll(list);
                        sortedAlarmList.addAll(list);
                        Comparator<AlarmDataBean> comparator = new AlarmSortComparator();
                        Collections.sort(sortedAlarmList, comparator);
                    }
                    // The adapter is created on the first load only; after that,
                    // notifyDataSetChanged rebinds the rows.
                    if (null == listAdapter) {
                        listAdapter = new AlarmListAdapter();
                        listView.setAdapter(listAdapter);
                    } else {
                        listAdapter.notifyDataSetChanged();
                    }
                    updateNextAlarmView();
                    // The reload that changRingState started has now arrived, so the ring switch
                    // is accepted again.
                    isBusy = false;
                    if (alarmList.size() > 0 && TextUtils
                            .isEmpty(SyncSettings.getInstance(activity).getUID())) {
                        loginTipLayout.setVisibility(View.VISIBLE);
                    } else {
                        loginTipLayout.setVisibility(View.GONE);
                    }
                    break;
                // A tick from the timer thread redraws only the header countdown.
                case 3:
                    updateNextAlarmView();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Changes a single row. isBusy makes any further toggle return early until the reload this
     * method starts has come back.
     */
    public synchronized void changRingState(int position) {

        try {
            if (null == alarmList || alarmList.size() == 0 || position >= alarmList.size()) {
                return;
            }

            if (isBusy)
                return;
            isBusy = true;

            final CalendarDataManager manager = CalendarDataManager.open(activity);
            AlarmDataBean bean = alarmList.get(position);
            // Flag 6 and isSyn 0 are set in the bean before the database write.
            bean.flag = 6;
            bean.isSyn = 0;

            // An alarm that is off, or that has passed today, is switched to 2 (on). Any other
            // alarm is switched to 0 (off).
            bean.isRing = (0 == bean.isRing || bean.isTodayAlarmButPassed)
                    ? 2
                    : 0;

            // A passed one-off alarm being switched on is moved to tomorrow at the same hour and
            // minute, and the whole record is rewritten. Otherwise only the ring column changes.
            if (bean.isTodayAlarmButPassed) {
                int[] nextDate = CommonUtils.getTomorrowDate();
                bean.syear = nextDate[0];
                bean.nyear = nextDate[0];
                bean.smonth = nextDate[1];
                bean.nmonth = nextDate[1];
                bean.sdate = nextDate[2];
                bean.ndate = nextDate[2];
                bean.nextRemindTimeMills = AlarmsManager.getNextAlarmTime(1,
                        bean.nyear + "-" + bean.nmonth + "-" + bean.ndate, bean.shour + ":" + bean.sminute, false);
                manager.updateOneDataToEcalendarTableData(bean);
            } else {
                manager.updateOneDataIsRingToEcalendarTableData(bean.id,
                        6, 0, bean.isRing);
            }

            // Clears the record's other-data column, which loadAlarms reads the snooze time from.
            manager.clearOneDataToEcalendarTableDataOnOtherData(bean.id);
            listAdapter.notifyDataSetChanged();
            RefreshManager.getInstance(activity).refreshAppBothForegroudBackground(bean.id,
                    bean.flag, bean.lineType, bean.sub_catid, false,
                    AlarmViewFragment.class.getName());
            // The reload recomputes next ring times and the header, and its message 2 clears
            // isBusy.
            reloadAlarms();

        } catch (Exception e) {
        }
    }

    @Override
    public boolean checkIsNeedRefreshDataValue(DataChangedEvent event) {
        // Cause 0 refreshes only alarms with sub-category 5001, and only while this page is not
        // the selected one. Causes 1, 3, 8 and 9 always refresh.
        if (event.causeBy == 0) {
            if (isSelect) {
                return false;
            }
            return event.dataSub_catid == 5001;
        }
        return event.causeBy == 1 || event.causeBy == 3 || event.causeBy == 8
                || event.causeBy == 9;
    }

    @Override
    public void refreshDataWhenViewGetEvent(DataChangedEvent event) {
        // Reloads for the same causes as the check above, but does not look at isSelect again.
        if (event.causeBy == 0) {
            if (event.dataSub_catid == 5001) {
                refreshData4View();
            }
        } else if (event.causeBy == 1 || event.causeBy == 3) {
            refreshData4View();
        } else if (event.causeBy == 8 || event.causeBy == 9) {
            refreshData4View();
        }
    }

    @Override
    public void doSthWhenSelectStateChangedAtTime(boolean isSelect) {
        super.doSthWhenSelectStateChangedAtTime(isSelect);

        // The countdown ticks only while this page is selected. Leaving the page also closes any
        // share dialog's progress bar.
        if (isSelect) {
            startTimer();
        } else {

            if (null != shareDialog) {
                shareDialog.closeProgressBar();
            }
            stopTimer();
        }
    }

    @Override
    public void refreshData4View() {
        reloadAlarms();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // If the host activity does not implement RecordRefreshCallback, the cast fails and
            // the field stays null, so init skips the pull-refresh hookup.
            pullRefreshHost = (RecordRefreshCallback) getActivity();
        } catch (Exception e) {
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // rootView is reused across view recreation. A view may have only one parent, so it is
        // removed from its old container before it is returned.
        if (rootView != null) {
            if (rootView.getParent() != null) {
                ViewGroup parent = (ViewGroup) rootView.getParent();
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page that onResume starts under the same name.
        MobclickAgent.onPageEnd("main.recordView.alarm");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("main.recordView.alarm");
        // A stored UID hides the login tip at once. Showing it again is left to the next data
        // load.
        if (!TextUtils.isEmpty(SyncSettings.getInstance(activity).getUID())) {
            loginTipLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Orders by next ring hour, then minute, and ignores the date. For example, 08:30 sorts before
     * 09:05 even when it falls on a later day.
     */
    class TimeSortComparator implements Comparator<AlarmDataBean> {
        @Override
        public int compare(AlarmDataBean u1, AlarmDataBean u2) {
            if (u1.nextHour < u2.nextHour) {
                return -1;
            }
            if (u1.nextHour == u2.nextHour) {
                if (u1.nextMinute < u2.nextMinute) {
                    return -1;
                } else if (u1.nextMinute == u2.nextMinute) {
                    return 0;
                }
            }
            return 1;
        }
    }

    /**
     * Alarms with a day gap of 0 or more come before negative ones. With equal gaps, today's
     * passed alarms go last, then earlier times go first. Between two non-negative gaps the
     * smaller wins; between negatives the one nearer zero wins. For example, gaps 2, 0 and -1 sort
     * as 0, 2, -1.
     */
    class AlarmSortComparator implements Comparator<AlarmDataBean> {
        @Override
        public int compare(AlarmDataBean u1, AlarmDataBean u2) {
            if ((u1.jiangeDays < 0 && u2.jiangeDays >= 0)
                    || (u1.jiangeDays >= 0 && u2.jiangeDays < 0)) {
                return u1.jiangeDays >= 0 ? -1 : 1;
            }

            if (u1.jiangeDays == u2.jiangeDays) {
                if (u1.jiangeDays == 0
                        && u1.isTodayAlarmButPassed && !u2.isTodayAlarmButPassed) {
                    return 1;
                }
                if (u2.jiangeDays == 0
                        && u2.isTodayAlarmButPassed && !u1.isTodayAlarmButPassed) {
                    return -1;
                }
                if (u1.nextHour < u2.nextHour) {
                    return -1;
                }
                if (u1.nextHour == u2.nextHour) {
                    if (u1.nextMinute < u2.nextMinute) {
                        return -1;
                    } else if (u1.nextMinute == u2.nextMinute) {
                        return 0;
                    }
                }
                return 1;
            } else if (u1.jiangeDays >= 0 && u2.jiangeDays >= 0) {
                // A passed alarm for today is placed after any upcoming alarm, even one several
                // days away.
                if (u1.jiangeDays == 0 && u1.isTodayAlarmButPassed)
                    return 1;
                else if (u2.jiangeDays == 0 && u2.isTodayAlarmButPassed)
                    return -1;

                return u1.jiangeDays < u2.jiangeDays ? -1 : 1;
            } else {
                // Both gaps are negative here, so the larger one, nearer to today, comes first: -1
                // sorts before -3.
                return u1.jiangeDays < u2.jiangeDays ? 1 : -1;
            }
        }
    }

    /*
     * Countdown ticker: refreshes the next-alarm header once a second while the timer runs.
     */
    @Override
    public void run() {

        // Ends when the timer is stopped, or when startTimer has replaced this thread with a newer
        // one, so an old thread cannot keep ticking next to its replacement.
        while (timerRunning && Thread.currentThread() == timerThread) {
            handler.sendEmptyMessage(3);
            try {
                Thread.sleep(1000);
            } catch (Exception e) {
            }
        }
    }
}
