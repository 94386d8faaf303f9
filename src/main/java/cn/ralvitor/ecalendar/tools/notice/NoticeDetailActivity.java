/*
 * Shows one alarm record from the calendar database and keeps a live countdown to its next ring.
 * onCreate reads the record id from the intent and snapshots today's date. loadAlarmData then
 * reads the row into alarmData and works out the next ring time, and refreshContent fills the
 * views from it. The countdown runs on refreshHandler, one tick per second, and a tick that finds
 * the ring time already past reloads the record. Toggling the ring, editing (request code 1) and
 * deleting through the share dialog each change alarmData or the stored row and trigger an
 * app-wide refresh. The views, unit strings and poll type names must be set up before initData
 * runs.
 */
package cn.ralvitor.ecalendar.tools.notice;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.life.R;

import cn.ralvitor.ecalendar.ECalendar;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.MyGestureView;
import cn.ralvitor.ecalendar.common.ScreenShotUtil;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.MessageDialog;
import cn.ralvitor.ecalendar.common.NoticeTimeCalculator;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.AlarmsManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.RefreshManager;
import cn.ralvitor.ecalendar.data.AlarmDataBean;
import cn.ralvitor.ecalendar.tools.alarm.AlarmPollItem;
import cn.ralvitor.ecalendar.tools.notebook.NotebookUtils;
import cn.ralvitor.ecalendar.tools.share.ShareDialog;
import cn.ralvitor.ecalendar.tools.share.ShareListeners;
import cn.ralvitor.ecalendar.tools.ugc.UGCDataAddActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Detail screen for a single alarm. alarmData is the only model object, and each reload replaces
 * it with a freshly built bean.
 */
public class NoticeDetailActivity extends EFragmentActivity implements View.OnClickListener {
    private ETIconButtonTextView navBackButton;
    private ETIconButtonTextView navEditButton;
    private ETIconButtonTextView navShareButton;
    private TextView titleView;
    private TextView alarmTitleView;
    private TextView timeView;
    private Button ringToggleButton;
    private TextView remainTimeView;
    private RelativeLayout singleAlarmLayout;
    private TextView cycleWeekView;
    private TextView intervalView;
    private TextView ringNameView;
    private LinearLayout pollListLayout;
    private LinearLayout pollListContainer;
    private TextView pollTypeView;

    private MessageDialog deleteDialog;

    /**
     * Today's date, captured once in readIntentAndDate and reused by every later reload as the
     * start point for the day-gap calculations.
     */
    private int currentYear;
    private int currentMonth;
    private int currentDay;

    private int dataId; // 当前显示的Alarm的id

    /**
     * Null until a row is found. It is reassigned only when the cursor returns a row, so a reload
     * that finds nothing keeps the previous values.
     */
    AlarmDataBean alarmData;

    Activity activity;

    private ShareDialog shareDialog;

    /**
     * Indexed by poll_type after it is clamped to 0..3, so the array resource needs at least four
     * entries.
     */
    private String[] pollTypeNames;

    /**
     * Unit suffixes for the countdown text, loaded once by loadStrings before the first tick can
     * run.
     */
    private String dayUnit;
    private String hourUnit;
    private String minuteUnit;
    private String secondUnit;

    /**
     * Ticker for the countdown: message 0 posts itself again one second later and redraws the
     * remaining time. removeMessages(0) is the only way the chain stops, so every path that should
     * freeze the countdown removes it. The next tick is posted first, so a reload in getRemainTime
     * can replace or stop it.
     */
    Handler refreshHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                sendEmptyMessageDelayed(0, 1000);
                getRemainTime();
            }
        }

    };

    /**
     * Turns the weekday bitmask into the text form that getNextAlarmTime mode 2 takes. The mask
     * first goes through Integer.toBinaryString (5 becomes "101") and then through the two
     * CommonUtils helpers.
     */
    private String formatWeekDays(int weekData) {
        return CommonUtils.showWeekChecked_V2(CommonUtils.getRightBinaryString(Integer.toBinaryString(weekData)));
    }


    /**
     * The dialog is built on first use and kept, so later calls only reset the message and show
     * it. It is not shown while it is already showing or while isActivityRun is false.
     */
    void showDeleteDialog() {
        if (deleteDialog == null) {
            deleteDialog = new MessageDialog(this);
            deleteDialog.setTitle(R.string.dialog_title_tip);
            deleteDialog.setPositiveButton(R.string.dialog_btn_ok, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CalendarDataManager dataManager = CalendarDataManager.open(NoticeDetailActivity.this);
                    // A record with no sid is removed from the table. A record with a sid is kept
                    // and updated with 7 and 0, the same flag value that updateAlarmStatus(true,
                    // …) sends to RefreshManager.
                    if (TextUtils.isEmpty(alarmData.sid)) {
                        dataManager.deleteOneDataFromEcalendarTableData(alarmData.id);
                    } else {
                        dataManager.updateOneDataToEcalendarTableDataLight(alarmData.id, 7, 0);
                    }
                    // The refresh goes out before close(), while alarmData is still available for
                    // its id, lineType and sub_catid.
                    updateAlarmStatus(true, false);
                    close();
                }
            });
            deleteDialog.setNegativeButton(R.string.dialog_btn_cancel, null);
        }
        deleteDialog.setMessage(R.string.notice_delete_confirm);
        if (!deleteDialog.isShowing() && isActivityRun)
            deleteDialog.show();
    }

    private void readIntentAndDate() {
        // -1 when the extra is absent. initData treats any value of 0 or less, or an id with no
        // record, as bad data and closes.
        dataId = getIntent().getIntExtra("dataId", -1);
        // 获取当前日期，用于日期之间的差值计算(Get the current date for the interval calculation between dates)
        Date date = new Date();
        // Date.getYear counts from 1900 and getMonth counts from 0, so both are shifted to
        // calendar numbers with months 1 to 12.
        currentYear = date.getYear() + 1900;
        currentMonth = date.getMonth() + 1;
        currentDay = date.getDate();
    }

    /**
     * An id of 0 or less skips the query, leaving alarmData null. That case and a missing row both
     * end in a toast and close(). Otherwise the views are filled, which needs initView and
     * loadStrings to have run already.
     */
    private void initData() {
        if (dataId > 0) {
            loadAlarmData();
        }
        if (alarmData != null) {
            refreshContent();
        } else {
            CommonUtils.Toast(activity, "数据错误");
            close();
        }
    }

    /**
     * Registers item code 2 as an extra entry in the share dialog. Only a click reported at
     * position 2 is handled, and it opens the delete confirmation.
     */
    private void initShareMore() {
        int[] moreInts = new int[]{2};
        shareDialog.initShareMore(moreInts, new ShareListeners.ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (position == 2) {
                    showDeleteDialog();
                }
            }
        });
    }

    /**
     * Binds every view that refreshContent and applyThemeColors write to, so it must run before
     * initData.
     */
    private void initView() {
        setTheme((LinearLayout) findViewById(R.id.ll_root));

        timeView = (TextView) findViewById(R.id.time_text);
        navBackButton = (ETIconButtonTextView) findViewById(R.id.iv_back);
        navEditButton = (ETIconButtonTextView) findViewById(R.id.iv_edit);
        navShareButton = (ETIconButtonTextView) findViewById(R.id.iv_share);

        titleView = (TextView) findViewById(R.id.title);
        navBackButton.setOnClickListener(this);
        navEditButton.setOnClickListener(this);
        navShareButton.setOnClickListener(this);
        CommonUtils.setNavIconColor(navBackButton, activity);
        CommonUtils.setNavIconColor(navEditButton, activity);
        CommonUtils.setNavIconColor(navShareButton, activity);
        CommonUtils.setNavTitleColor(titleView, activity);

        ringToggleButton = (Button) findViewById(R.id.bt_ring);
        ringToggleButton.setOnClickListener(this);

        remainTimeView = (TextView) findViewById(R.id.time_remind_text);

        singleAlarmLayout = (RelativeLayout) findViewById(R.id.single_remind_layout);
        cycleWeekView = (TextView) findViewById(R.id.cyle_week_text);
        intervalView = (TextView) findViewById(R.id.advance_text);
        ringNameView = (TextView) findViewById(R.id.ring_text);
        pollListLayout = (LinearLayout) findViewById(R.id.alarm_poll_list_lay);
        pollListContainer = (LinearLayout) findViewById(R.id.alarm_poll_list_container);
        alarmTitleView = (TextView) findViewById(R.id.remind_title);
        pollTypeView = (TextView) findViewById(R.id.alarm_poll_type);

        // The countdown is paused while the page is being scrolled by the gesture view. On a
        // cancelled scroll it restarts only under the same condition onResume uses: ringing on and
        // not passed for today.
        setMyGestureViewChanged(new MyGestureView.GestureListener() {
            @Override
            public void onMyGestureViewChanged(MyGestureView.GestureState state) {
                if (state == MyGestureView.GestureState.VIEWSTARTSCROLL) {
                    refreshHandler.removeMessages(0);
                } else if ((state == MyGestureView.GestureState.VIEWSCROLLCANCEL) && alarmData.isRing != 0
                        && !alarmData.isTodayAlarmButPassed) {
                    refreshHandler.sendEmptyMessage(0);
                }
            }
        });
    }

    /**
     * Builds a new AlarmDataBean from the row for dataId and derives the next ring time from it.
     * The columns are read by position 0 to 28, so this code must change along with the column
     * order of the table query. The open cursor is always closed, including when it has no row.
     */
    private void loadAlarmData() {
        CalendarDataManager calendarDataManager = CalendarDataManager.open(getApplicationContext());
        Cursor c = calendarDataManager.getOneDataFromEcalendarTableData(dataId);
        if (c != null && c.moveToFirst()) {
            alarmData = new AlarmDataBean();
            alarmData.id = c.getInt(0);// 序列
            alarmData.sid = c.getString(1);// String 类型ID
            alarmData.flag = c.getInt(2);
            alarmData.isSyn = c.getInt(3);
            alarmData.tx = c.getLong(4);
            alarmData.lineType = c.getInt(5);
            alarmData.title = c.getString(6);
            alarmData.note = c.getString(7);
            alarmData.catId = c.getInt(8);
            alarmData.isRing = c.getInt(9);
            alarmData.ring = c.getString(10);
            alarmData.isNormal = c.getInt(11);
            alarmData.syear = c.getInt(12);
            alarmData.smonth = c.getInt(13);
            alarmData.sdate = c.getInt(14);
            alarmData.shour = c.getInt(15);
            alarmData.sminute = c.getInt(16);
            alarmData.nyear = c.getInt(17);
            alarmData.nmonth = c.getInt(18);
            alarmData.ndate = c.getInt(19);
            alarmData.nhour = c.getInt(20);
            alarmData.nminute = c.getInt(21);
            alarmData.advance = c.getLong(22);
            alarmData.cycle = c.getInt(23);
            alarmData.cycleWeek = c.getInt(24);
            alarmData.data = c.getString(25);
            alarmData.otherData = c.getString(26);
            alarmData.time = c.getLong(27);
            alarmData.sub_catid = c.getInt(28);

            // Both parse calls must come before the branches below, which read dataAlarmBean
            // (is_polling, pollAlarmBeans, skip_holiday).
            alarmData.getSnoozeTimeFromOtherData();
            alarmData.convert2DataBean(alarmData.data);

            int[] rs = null;
            Date now = new Date();
            // Polling alarm with at least one poll item. The next time comes from the poll
            // schedule, and the day gap is computed with cycle arguments 0, 0.
            if (alarmData.dataAlarmBean != null && alarmData.dataAlarmBean.is_polling == 1
                    && alarmData.dataAlarmBean.pollAlarmBeans.size() > 0) {
                // 轮询闹钟
                alarmData.nextRemindTimeMills = AlarmsManager.getNextPollAlarmTime(alarmData);
                // Handle pollAlarm data
                Date d = new Date(alarmData.nextRemindTimeMills);
                rs = NoticeTimeCalculator.jianGeDays(true, currentYear, currentMonth, currentDay, false,
                        d.getYear() + 1900, d.getMonth() + 1, d.getDate(), 0, 0);

                // Overwrites the stored start hour and minute with those of the next poll, so
                // timeView and the share text show the upcoming poll time instead of the stored
                // one.
                alarmData.shour = d.getHours();
                alarmData.sminute = d.getMinutes();
            } else {
                // startDate is midnight of the start day. A start day of today is therefore never
                // after(now), and it falls through to the repeat or one-shot handling below.
                Date startDate = new Date(alarmData.syear - 1900, alarmData.smonth - 1, alarmData.sdate);
                if (startDate.after(now)) {
                    rs = NoticeTimeCalculator.jianGeDays(true, currentYear, currentMonth, currentDay, false,
                            startDate.getYear() + 1900, startDate.getMonth() + 1, startDate.getDate(),
                            alarmData.cycle, alarmData.cycleWeek);
                    // Mode 1 gets an explicit "y-m-d" date plus "h:m" time. For example, start
                    // 2030-1-5 at 7:30 is passed as "2030-1-5" and "7:30", with no zero padding.
                    alarmData.nextRemindTimeMills = AlarmsManager.getNextAlarmTime(1,
                            alarmData.syear + "-" + alarmData.smonth + "-" + alarmData.sdate,
                            alarmData.shour + ":" + alarmData.sminute, false);
                } else {
                    // cycle 0 is a one-shot alarm that fires at the n* date and time.
                    if (alarmData.cycle == 0) {
                        if (new Date(
                                alarmData.nyear - 1900,
                                alarmData.nmonth - 1,
                                alarmData.ndate,
                                alarmData.nhour,
                                alarmData.nminute).getTime() <= System.currentTimeMillis()) {
                            // In this case the method assigns no new nextRemindTimeMills.
                            // updateRemindState then shows the "passed today" text instead of
                            // starting the countdown.
                            alarmData.isTodayAlarmButPassed = true;
                        } else {
                            // The date comes from the n* fields but the time comes from shour and
                            // sminute, not nhour and nminute.
                            alarmData.nextRemindTimeMills = AlarmsManager.getNextAlarmTime(1,
                                    alarmData.nyear + "-" + alarmData.nmonth + "-" + alarmData.ndate,
                                    alarmData.shour + ":" + alarmData.sminute, false);
                        }
                        rs = NoticeTimeCalculator.jianGeDays(true, currentYear, currentMonth, currentDay, false,
                                alarmData.nyear, alarmData.nmonth, alarmData.ndate, alarmData.cycle, alarmData.cycleWeek);
                    } else {
                        // A repeating alarm set to skip holidays takes its next date string from
                        // AlarmsManager, starting at today's snapshot. Every other repeating alarm
                        // uses mode 2 with the weekday mask text.
                        if (alarmData.dataAlarmBean != null && alarmData.dataAlarmBean.skip_holiday == 1) {
                            String nextRtcDateString = AlarmsManager.getInstance(activity).getHolidayValueFor(currentYear,
                                    currentMonth, currentDay, alarmData.shour, alarmData.sminute);
                            alarmData.nextRemindTimeMills = AlarmsManager.getNextAlarmTime(1, nextRtcDateString,
                                    alarmData.shour + ":" + alarmData.sminute, false);
                        } else {
                            alarmData.nextRemindTimeMills = AlarmsManager.getNextAlarmTime(2,
                                    formatWeekDays(alarmData.cycleWeek),
                                    alarmData.shour + ":" + alarmData.sminute, false);
                        }
                        // The day gap is measured to the computed next date, with the cycle
                        // arguments still passed through.
                        Date d = new Date(alarmData.nextRemindTimeMills);
                        rs = NoticeTimeCalculator.jianGeDays(true, currentYear, currentMonth, currentDay, false,
                                d.getYear() + 1900, d.getMonth() + 1, d.getDate(), alarmData.cycle, alarmData.cycleWeek);
                    }
                }
            }
            // Every branch above assigns rs, so rs[0] is the gap in days that NoticeTimeCalculator
            // returns.
            alarmData.jiangeDays = rs[0];
            // The next* fields are split out of nextRemindTimeMills. getRemainTime and
            // buildShareContent read these fields, not the raw millis.
            Date next = new Date(alarmData.nextRemindTimeMills);
            alarmData.nextYear = next.getYear() + 1900;
            alarmData.nextMonth = next.getMonth() + 1;
            alarmData.nextDate = next.getDate();
            alarmData.nextHour = next.getHours();
            alarmData.nextMinute = next.getMinutes();

            String dateString;
            dateString = NotebookUtils.getDateString(alarmData.nextYear, alarmData.nextMonth, alarmData.nextDate, true, true);
            alarmData.nextString = dateString;
        }
        if (c != null)
            c.close();
    }

    /**
     * Returns {short title, share line}. A title longer than 20 characters is cut to its first 19
     * (25 characters become 19, while exactly 20 are kept). An empty title falls back to the
     * category name for sub_catid.
     */
    private String[] buildShareContent() {
        String[] shareContent = new String[2];
        StringBuilder sb = new StringBuilder();

        String title;
        if (!TextUtils.isEmpty(alarmData.title)) {
            title = alarmData.title;
        } else {
            title = CommonUtils.getNoticeCatName(this, alarmData.sub_catid);
        }

        if (title.length() > 20) {
            shareContent[0] = title.substring(0, 19);
        } else {
            shareContent[0] = title;
        }

        // The share line is the next date, a space, the hour time and then the raw title. It uses
        // alarmData.title even when the short title came from the category name.
        shareContent[1] = sb.append(alarmData.nextString).append(" ")
                .append(NotebookUtils.getHourTime(alarmData.shour, alarmData.sminute))
                .append(alarmData.title).toString();

        return shareContent;
    }

    /**
     * Must run before initData, because refreshContent indexes pollTypeNames and the first
     * countdown tick appends the unit strings. It uses activity, which onCreate sets first.
     */
    private void loadStrings() {
        dayUnit = getResources().getString(R.string.countdown_day_unit);
        hourUnit = getResources().getString(R.string.countdown_hour_unit);
        minuteUnit = getResources().getString(R.string.minute_unit);
        secondUnit = getResources().getString(R.string.countdown_second_unit);
        pollTypeNames = activity.getResources().getStringArray(R.array.alarm_poll_types);
    }

    /**
     * Any pending tick is removed first, so at most one chain is left running from this call.
     * sendEmptyMessage delivers a tick right away, and that tick reposts itself every second.
     */
    private void updateRemindState() {
        refreshHandler.removeMessages(0);
        if (alarmData.isRing == 0) {
            remainTimeView.setText(R.string.alarm_closed);
        } else if (alarmData.isTodayAlarmButPassed) {
            // 今日提醒,且过期
            remainTimeView.setText(R.string.alarm_today_passed);
        } else {
            refreshHandler.sendEmptyMessage(0);
        }
    }

    /**
     * Rebuilds the list of upcoming polls from scratch each call, which is why the container is
     * emptied first. If AlarmsManager returns null or an empty list, the whole section is hidden.
     */
    private void refreshPollList() {
        ArrayList<AlarmDataBean> dataList = AlarmsManager.getNextPollAlarmDataNoToday(alarmData, 7);
        pollListContainer.removeAllViews();
        if (dataList != null && dataList.size() > 0) {
            pollListLayout.setVisibility(View.VISIBLE);
            int size = dataList.size();
            for (int i = 0; i < size; i++) {
                View v = LayoutInflater.from(activity).inflate(R.layout.notice_detail_activity, null);
                TextView timeTv = v.findViewById(R.id.poll_list_item_time);
                TextView dateTv = v.findViewById(R.id.poll_list_item_date);
                TextView pollType = v.findViewById(R.id.alarm_poll_type);
                ImageView line = v.findViewById(R.id.alarm_poll_list_line);
                // Each new row gets the "on" colours here. applyThemeColors recolours the rows
                // afterwards whenever ringing is off.
                CommonUtils.setViewSelectorBg(pollType, 1,
                        getResources().getColor(R.color.alarm_poll_type_bg),
                        getResources().getColor(R.color.alarm_poll_type_bg), getResources().getColor(com.kwad.sdk.R.color.white),
                        getResources().getColor(com.kwad.sdk.R.color.white), CommonUtils.dip2px(activity, 3.0F));
                pollType.setTextColor(getResources().getColor(R.color.alarm_poll_type_bg));

                AlarmDataBean adb = dataList.get(i);
                timeTv.setText(NotebookUtils.getHourTime(adb.shour, adb.sminute));
                // poll_index is bounds-checked before get(). Outside the range, the type label is
                // hidden for that row.
                if (adb.dataAlarmBean.pollAlarmBeans.size() > 0
                        && adb.poll_index < adb.dataAlarmBean.pollAlarmBeans.size()
                        && adb.poll_index >= 0) {
                    AlarmPollItem item = adb.dataAlarmBean.pollAlarmBeans.get(adb.poll_index);
                    // An out-of-range type is reset to 0 in the item itself, so the array lookup
                    // stays in range. For example, poll_type 5 becomes 0 and shows
                    // pollTypeNames[0].
                    if (item.poll_type < 0 || item.poll_type > 3) {
                        item.poll_type = 0;
                    }
                    pollType.setVisibility(View.VISIBLE);
                    pollType.setText(pollTypeNames[item.poll_type]);
                } else {
                    pollType.setVisibility(View.GONE);
                }

                dateTv.setText(
                        NotebookUtils.getDateString(adb.nextYear, adb.nextMonth, adb.nextDate, true, false) + " " +
                                NotebookUtils.getWeek(adb.nextYear, adb.nextMonth, adb.nextDate, true));
                // Only the last row hides its separator line. With three rows, rows 0 and 1 keep
                // the line.
                if (i == size - 1) {
                    line.setVisibility(View.GONE);
                } else {
                    line.setVisibility(View.VISIBLE);
                }
                pollListContainer.addView(v);
            }
        } else {
            pollListLayout.setVisibility(View.GONE);
        }
    }

    /**
     * @param alarm true when the data was deleted (flag 7), false when it was updated (flag 6)
     * @param delete when true, no refresh is triggered
     */
    void updateAlarmStatus(boolean alarm, boolean delete) {
        // alarm picks the flag sent to RefreshManager, 7 for true and 6 for false. Both callers in
        // this class pass delete as false.
        if (!delete) {
            RefreshManager.getInstance(this)
                    .refreshAppBothForegroudBackground(alarmData.id, alarm ? 7 : 6, alarmData.lineType, alarmData.sub_catid);
        }
    }

    /**
     * Reads the stored default alarm settings as JSON. "time" becomes the interval when the record
     * has none, and "ring" fills an empty ring path. If parsing fails, preRing stays 0; if "time"
     * is what throws, "ring" is never read.
     */
    private void refreshInterval() {
        String temp = myPreferencesSimple.getAlarmSetDate();
        int preRing = 0;
        if (!TextUtils.isEmpty(temp)) {
            try {
                JSONObject jObj = new JSONObject(temp);
                preRing = jObj.getInt("time");
                if (TextUtils.isEmpty(alarmData.ring)) {
                    alarmData.ring = jObj.getString("ring");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The fallback is written into the in-memory dataAlarmBean only. This method stores
        // nothing.
        if (preRing != 0 && alarmData.dataAlarmBean.interval == 0) {
            alarmData.dataAlarmBean.interval = preRing;
        }

        // The interval is in seconds and is shown as whole minutes. For example, 600 gives 10 and
        // 3900 gives 65 (this second case takes the first branch). A value of 0 or less shows the
        // "no snooze" text.
        int temp2 = alarmData.dataAlarmBean.interval;
        if (temp2 / 60 > 60) {
            intervalView.setText(
                    alarmData.dataAlarmBean.interval / 60 + activity.getResources().getString(R.string.minute_unit));
        } else if (temp2 <= 0) {
            intervalView.setText(R.string.alarm_snooze_none);
        } else if ((temp2 / 60) % 5 == 0) {
            intervalView
                    .setText(alarmData.dataAlarmBean.interval / 60 / 5 * 5 + activity
                            .getResources().getString(R.string.minute_unit));
        } else {
            intervalView.setText(
                    alarmData.dataAlarmBean.interval / 60 + activity.getResources().getString(R.string.minute_unit));
        }

        // Runs after the preference fallback above, so a ring path taken from the settings is the
        // one that gets displayed.
        refreshRingName();
    }

    /**
     * The ring is treated as a file path. A missing or empty path shows the default ring name.
     * Otherwise the name is the last path segment without its extension, and names over 15
     * characters are cut to 15 plus "..". For example, "/a/b/song.mp3" shows "song".
     */
    private void refreshRingName() {
        if (TextUtils.isEmpty(alarmData.ring)) {
            ringNameView.setText(R.string.alarm_ring_default);
        } else {
            File file = new File(alarmData.ring);
            if (file.exists()) {
                // For an existing file whose path is one character long, the label keeps whatever
                // text it already had.
                if (alarmData.ring.length() > 1) {
                    String name = alarmData.ring.substring(alarmData.ring.lastIndexOf("/") + 1);
                    name = name.lastIndexOf(".") >= 0 ? name.substring(0, name.lastIndexOf(".")) : name;
                    if (name.length() > 15) {
                        ringNameView.setText(name.substring(0, 15) + "..");
                    } else {
                        ringNameView.setText(name);
                    }
                }
            } else {
                ringNameView.setText(R.string.alarm_ring_default);
            }
        }
    }

    /**
     * Colours follow isRing alone, so this must be called again after every toggle. It recolours
     * poll rows only when the list is visible, so refreshContent calls it after refreshPollList.
     */
    private void applyThemeColors() {
        if (alarmData.isRing == 0) {
            ringToggleButton.setBackgroundResource(R.drawable.alarm_ring_toggle_off);
            timeView.setTextColor(getResources().getColor(R.color.alarm_detail_text_off));
            alarmTitleView.setTextColor(getResources().getColor(R.color.alarm_detail_text_off));
            cycleWeekView.setTextColor(getResources().getColor(R.color.alarm_detail_text_off));
            intervalView.setTextColor(getResources().getColor(R.color.alarm_detail_text_off));
            ringNameView.setTextColor(getResources().getColor(R.color.alarm_detail_text_off));
            CommonUtils.setViewSelectorBg(pollTypeView, 1,
                    getResources().getColor(R.color.alarm_detail_text_off),
                    getResources().getColor(R.color.alarm_detail_text_off), getResources().getColor(com.kwad.sdk.R.color.white),
                    getResources().getColor(com.kwad.sdk.R.color.white), CommonUtils.dip2px(activity, 3.0F));
            pollTypeView.setTextColor(getResources().getColor(R.color.alarm_detail_text_off));
        } else {
            ringToggleButton.setBackgroundResource(R.drawable.alarm_ring_toggle_on);
            timeView.setTextColor(getResources().getColor(R.color.alarm_poll_type_bg));
            alarmTitleView.setTextColor(getResources().getColor(R.color.alarm_tab_text_selected));
            cycleWeekView.setTextColor(getResources().getColor(R.color.alarm_tab_text_selected));
            intervalView.setTextColor(getResources().getColor(R.color.alarm_tab_text_selected));
            ringNameView.setTextColor(getResources().getColor(R.color.alarm_tab_text_selected));
            CommonUtils.setViewSelectorBg(pollTypeView, 1,
                    getResources().getColor(R.color.alarm_poll_type_bg),
                    getResources().getColor(R.color.alarm_poll_type_bg), getResources().getColor(com.kwad.sdk.R.color.white),
                    getResources().getColor(com.kwad.sdk.R.color.white), CommonUtils.dip2px(activity, 3.0F));
            pollTypeView.setTextColor(getResources().getColor(R.color.alarm_poll_type_bg));
        }

        if (pollListLayout.getVisibility() == View.VISIBLE) {
            int count = pollListContainer.getChildCount();
            for (int i = 0; i < count; i++) {
                View view = pollListContainer.getChildAt(i);
                if (view != null) {
                    TextView timeTextView = view.findViewById(R.id.poll_list_item_time);
                    if (timeTextView != null) {
                        if (alarmData.isRing == 0) {
                            timeTextView.setTextColor(getResources().getColor(R.color.alarm_detail_text_off));
                        } else {
                            timeTextView.setTextColor(getResources().getColor(R.color.week_title_text));
                        }
                    }
                    TextView pollTypeTextView = view.findViewById(R.id.alarm_poll_type);
                    if (pollTypeTextView != null) {
                        if (alarmData.isRing == 0) {
                            CommonUtils.setViewSelectorBg(pollTypeTextView, 1,
                                    getResources().getColor(R.color.alarm_detail_text_off),
                                    getResources().getColor(R.color.alarm_detail_text_off),
                                    getResources().getColor(com.kwad.sdk.R.color.white),
                                    getResources().getColor(com.kwad.sdk.R.color.white), CommonUtils.dip2px(activity, 3.0F));
                            pollTypeTextView.setTextColor(getResources().getColor(R.color.alarm_detail_text_off));
                        } else {
                            CommonUtils.setViewSelectorBg(pollTypeTextView, 1,
                                    getResources().getColor(R.color.alarm_poll_type_bg),
                                    getResources().getColor(R.color.alarm_poll_type_bg),
                                    getResources().getColor(com.kwad.sdk.R.color.white),
                                    getResources().getColor(com.kwad.sdk.R.color.white), CommonUtils.dip2px(activity, 3.0F));
                            pollTypeTextView.setTextColor(getResources().getColor(R.color.alarm_poll_type_bg));
                        }
                    }
                }
            }
        }
    }

    /**
     * A new ShareDialog is created on each tap, so initShareMore has to re-register the delete
     * item every time. Only the share line from buildShareContent is used, as both the title and
     * the custom text.
     */
    private void shareAlarm() {
        shareDialog = new ShareDialog(this);
        String[] shareContent = buildShareContent();
        String shareNoticeTitle = shareContent[1];
        String shareNoticeText = getString(R.string.notice_share_text);
        int shareNoticeIcon = R.drawable.share_notice_icon;
        shareDialog.setShareContentWithCode(shareNoticeTitle, shareNoticeText, shareNoticeIcon, "");
        shareDialog.setCustomText(shareNoticeTitle);
        shareDialog.setContentId(alarmData.sid);
        initShareMore();
        shareDialog.show();
        // The screenshot is posted on refreshHandler, to run 100 ms after the dialog is shown.
        refreshHandler.postDelayed(() -> ScreenShotUtil.shoot(activity), 100);
    }

    /**
     * Fills every view from alarmData. Polling alarms show the type of the current poll and the
     * upcoming poll list; normal alarms show the repeat text instead. applyThemeColors runs last
     * so it sees the final list visibility and rows.
     */
    private void refreshContent() {
        if (!TextUtils.isEmpty(alarmData.title)) {
            alarmTitleView.setText(alarmData.title);
        } else {
            if (alarmData.dataAlarmBean != null && alarmData.dataAlarmBean.is_polling == 1) {
                alarmTitleView.setText(R.string.alarm_title_poll);
            } else {
                alarmTitleView.setText(R.string.alarm_title_normal);
            }
        }
        timeView.setText(NotebookUtils.getHourTime(alarmData.shour, alarmData.sminute));
        if (alarmData.dataAlarmBean != null && alarmData.dataAlarmBean.is_polling == 1) {
            // 轮询闹钟
            titleView.setText(R.string.alarm_title_poll);
            singleAlarmLayout.setVisibility(View.GONE);
            pollTypeView.setVisibility(View.VISIBLE);
            // The same bounds check and poll_type clamp as in refreshPollList. If poll_index is
            // out of range, the label keeps its previous text.
            if (alarmData.dataAlarmBean.pollAlarmBeans.size() > 0
                    && alarmData.poll_index < alarmData.dataAlarmBean.pollAlarmBeans.size()
                    && alarmData.poll_index >= 0) {
                AlarmPollItem item = alarmData.dataAlarmBean.pollAlarmBeans.get(alarmData.poll_index);
                if (item.poll_type < 0 || item.poll_type > 3) {
                    item.poll_type = 0;
                }
                pollTypeView.setText(pollTypeNames[item.poll_type]);
            }
            refreshPollList();
        } else {
            // 普通闹钟
            titleView.setText(R.string.alarm_title_normal);
            singleAlarmLayout.setVisibility(View.VISIBLE);
            pollListLayout.setVisibility(View.GONE);
            pollTypeView.setVisibility(View.GONE);
            cycleWeekView.setText(alarmData.getCycleWeekName());
        }
        updateRemindState();

        refreshInterval();
        applyThemeColors();
    }

    /**
     * Called by each tick. If the ring time has already passed, it reloads the record and
     * refreshes the views; updateRemindState then either replaces the pending tick or stops the
     * chain. Otherwise it formats the date and the time left, followed by a fixed suffix.
     */
    public void getRemainTime() {
        Calendar c = Calendar.getInstance();
        long remainTime = alarmData.nextRemindTimeMills - c.getTimeInMillis();
        if (remainTime < 0) {
            loadAlarmData();
            refreshContent();
        } else {
            // precision is seconds
            int remainDate = (int) (remainTime / 1000 / 60 / 60 / 24);
            int remainHour = (int) (remainTime % (86400000) / (3600000));
            int remainMinute = (int) (remainTime % (3600000) / (60000));
            int remainSecond = (int) (remainTime % (60000) / 1000);
            StringBuilder sb = new StringBuilder();
            String date = NotebookUtils
                    .getDateString(alarmData.nextYear, alarmData.nextMonth, alarmData.nextDate, true, true);
            sb.append(date).append("  ");
            // Only the two largest non-zero units are shown. 90061000 ms shows days, hours and
            // minutes, while 65000 ms shows 1 minute and 5 seconds. A remainder of exactly 0 takes
            // the seconds-only branch.
            if (remainDate > 0) {
                sb.append(remainDate).append(dayUnit).append(CommonUtils.intTo2String(remainHour))
                        .append(hourUnit).append(CommonUtils.intTo2String(remainMinute)).append(minuteUnit);
            } else {
                if (remainHour > 0) {
                    sb.append(CommonUtils.intTo2String(remainHour)).append(hourUnit)
                            .append(CommonUtils.intTo2String(remainMinute)).append(minuteUnit);
                } else {
                    if (remainMinute > 0) {
                        sb.append(CommonUtils.intTo2String(remainMinute)).append(minuteUnit)
                                .append(CommonUtils.intTo2String(remainSecond)).append(secondUnit);
                    } else {
                        sb.append(CommonUtils.intTo2String(remainSecond)).append(secondUnit);
                    }
                }
            }
            sb.append("后响起");
            remainTimeView.setText(sb.toString());
        }
    }

    /**
     * Request code 1 is the edit screen launched from onClick. Only RESULT_OK reloads the record,
     * so a cancelled edit leaves the screen as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                loadAlarmData();
                refreshContent();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Back from the title bar behaves like the hardware back key: when the manager reports top
        // position 0, ECalendar is started before this screen closes.
        if (v == navBackButton) {
            if (myApplicationManager.getTopActivityPosition() == 0) {
                Intent intent = new Intent(this, ECalendar.class);
                startActivity(intent);
            }
            close();
        } else if (v == navShareButton) {
            shareAlarm();
        } else if (v == navEditButton) {
            // Opens the editor with selectType 4 and this record's id. Polling alarms also get
            // tabId 1.
            Intent intent = new Intent(this, UGCDataAddActivity.class);
            intent.putExtra("selectType", 4);
            intent.putExtra("data_id", alarmData.id);
            if (alarmData.dataAlarmBean != null && alarmData.dataAlarmBean.is_polling == 1) {
                intent.putExtra("tabId", 1);
            }
            startActivityForResult(intent, 1);
        } else if (v == ringToggleButton) {
            String ringSuffix = activity.getString(R.string.alarm_title_normal) + getResources()
                    .getString(R.string.notice_ring_state_suffix);
            // Turning the ring on sets isRing to 2, and turning it off sets 0. Every check in this
            // class treats any non-zero value as on.
            if (alarmData.isRing == 0) {
                alarmData.isRing = 2;
                CommonUtils.Toast(activity,
                        ApplicationManager.ctx.getResources().getString(R.string.notice_ring_on) + ringSuffix);
            } else {
                alarmData.isRing = 0;
                CommonUtils.Toast(activity,
                        ApplicationManager.ctx.getResources().getString(R.string.notice_ring_off) + ringSuffix);
            }

            // The screen is updated before the write, so the countdown and colours change at once.
            // An alarm already passed today still shows the passed text when switched on.
            updateRemindState();
            applyThemeColors();

            CalendarDataManager calendarManager = CalendarDataManager.open(activity);
            // Flag 6 and isSyn 0 go to the database along with the new isRing. RefreshManager is
            // then told about the update with the same flag 6.
            alarmData.flag = 6;
            alarmData.isSyn = 0;
            calendarManager
                    .updateOneDataIsRingToEcalendarTableData(alarmData.id, alarmData.flag, alarmData.isSyn,
                            alarmData.isRing);
            updateAlarmStatus(false, false);
        }
    }

    /**
     * The call order matters. activity is set before loadStrings reads resources, the intent is
     * read before initData queries dataId, and views and strings exist before initData fills them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.notice_detail_activity_2);
        readIntentAndDate();
        loadStrings();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes only the back key on ACTION_DOWN, with the same ECalendar step as the title-bar
        // back button. Every other key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (myApplicationManager.getTopActivityPosition() == 0) {
                Intent intent = new Intent(this, ECalendar.class);
                startActivity(intent);
            }
            close();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Stops the per-second ticks while the screen is not visible. onResume restarts them.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (shareDialog != null)
            shareDialog.closeProgressBar();
        refreshHandler.removeMessages(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same condition as the gesture-cancel path: no ticking when ringing is off or the
        // alarm already passed today.
        if (alarmData.isRing != 0 && !alarmData.isTodayAlarmButPassed) {
            refreshHandler.sendEmptyMessage(0);
        }
    }
}
