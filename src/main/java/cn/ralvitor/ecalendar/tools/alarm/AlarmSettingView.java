/*
 * Backs an alarm editing screen: it inflates the layout, lets the user pick the hour and minute on
 * two wheels and set repeat, snooze, ring and a title, shows how long until the alarm fires, and
 * saves the result as a calendar record. The constructor runs initPrefs, initViews and initData in
 * that order, and fillViews then copies the alarm into the widgets. Every change to a wheel or to
 * the repeat settings recomputes the remaining-time text from the shared alarmData. The host calls
 * saveData to persist the alarm and onResume to pick up a ring chosen in another activity.
 */
package cn.ralvitor.ecalendar.tools.alarm;

import cn.ralvitor.ecalendar.life.R;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.data.AlarmDataBean;
import cn.ralvitor.ecalendar.manager.AlarmsManager;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.RefreshManager;
import cn.ralvitor.ecalendar.refactoring.bean.data.DataAlarmBean;
import cn.ralvitor.ecalendar.settings.NewChooseRingActivity;
import cn.ralvitor.ecalendar.tools.ugc.CalendarDataUtils;
import cn.ralvitor.ecalendar.tools.wheel.NumericWheelAdapter;
import cn.ralvitor.ecalendar.tools.wheel.OnWheelChangedListener;
import cn.ralvitor.ecalendar.tools.wheel.WheelView;

import java.io.File;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Edits one alarm held in alarmData; it is also the click listener for the four setting rows.
 */
public class AlarmSettingView implements View.OnClickListener {
    private View rootView = null;
    private Activity activity = null;
    /**
     * -1 means a new alarm: initData skips the database and saveAlarm inserts instead of updating.
     */
    private int alarmId = -1;
    private EditText titleEdit;
    private AppPreferences prefs;
    private WheelView hourWheel;
    private WheelView minuteWheel;
    private AppPreferences settings;
    private String amLabel = "";
    private String pmLabel = "";
    private TextView remainText;
    private TextView ringText;
    private CheckBox ringCheck;
    private TextView cycleText;
    private boolean is24Hour = true;
    /**
     * Guards saveData against re-entry; only a rejected title resets it, so after one successful
     * save every later call returns false.
     */
    private boolean saving = false;
    /**
     * -1 shows no snooze, 0 to 11 stand for 5 to 60 minutes in 5-minute steps, and 12 shows the
     * stored interval as is.
     */
    private int snoozeIndex = 0;
    private TextView snoozeText;
    private AlarmDataBean alarmData;

    /**
     * initPrefs must run before initViews because the wheel adapters depend on is24Hour, and
     * initData runs last because fillViews writes into the widgets.
     */
    public AlarmSettingView(Activity activity, int id) {
        this.activity = activity;
        alarmId = id;
        initPrefs();
        initViews();
        initData();
    }

    /**
     * Turns the wheel positions into a 24-hour time, asks AlarmsManager for the next trigger time
     * and shows the difference from now.
     */
    private void refreshRemainTime() {
        int hour = hourWheel.getCurrentItem();
        if (!is24Hour) {
            // In 12-hour mode the adapter holds 1 to 12, so item index 0 is hour 1; a PM label
            // adds 12 except at 12 (3 PM gives 15), and 12 AM becomes 0. Both isUp branches apply
            // this same rule.
            hour = hour + 1;
            if (hourWheel.isUp()) {
                if (!amLabel.equals(hourWheel.getLeftLabel())) {
                    if (hour != 12) {
                        hour += 12;
                    }
                } else {
                    if ((hour + 12) == 24) {
                        hour = 0;
                    }
                }
            } else {
                if (!amLabel.equals(hourWheel.getLeftLabel())) {
                    if (hour != 12) {
                        hour += 12;
                    }
                } else {
                    if ((hour + 12) == 24) {
                        hour = 0;
                    }
                }
            }
        }
        int minute = minuteWheel.getCurrentItem();
        String time = hour + ":" + minute;

        String date = "";
        // Indices 3 and 4 of this array are compared with the chosen hour and minute, so they hold
        // the current hour and minute.
        int[] sDate = CommonUtils.getTodayDate();
        long nextAlarmTime;

        if (alarmData.cycle == 0 || alarmData.cycleWeek == 0) {
            // For a non-repeating alarm, a time at or before the current minute falls on tomorrow,
            // otherwise on today; the date string is built as year-month-day without zero padding.
            if (hour < sDate[3] || (hour == sDate[3] && minute <= sDate[4])) {
                int[] tommrow = CommonUtils.getTomorrowDate();
                String month = tommrow[1] + "";
                String day = tommrow[2] + "";
                date = tommrow[0] + "-" + month + "-" + day;
            } else {
                String month = sDate[1] + "";
                String day = sDate[2] + "";
                date = sDate[0] + "-" + month + "-" + day;
            }
            nextAlarmTime = AlarmsManager.getNextAlarmTime(1, date, time, false);
        } else {

            // With holidays skipped, AlarmsManager picks the date; an empty answer falls back to
            // today or tomorrow by the same time comparison.
            if (alarmData.dataAlarmBean.skip_holiday == 1) {
                date = AlarmsManager.getInstance(activity).getHolidayValueFor(sDate[0], sDate[1], sDate[2], hour, minute);

                if (TextUtils.isEmpty(date)) {
                    if (hour < sDate[3] || (hour == sDate[3] && minute < sDate[4])) {
                        int[] tomorrow = CommonUtils.getTomorrowDate();
                        date = tomorrow[0] + "-" + tomorrow[1] + "-" + tomorrow[2];
                    } else {
                        date = sDate[0] + "-" + sDate[1] + "-" + sDate[2];
                    }
                }

                nextAlarmTime = AlarmsManager.getNextAlarmTime(1, date, time, false);
            } else {
                // Repeating alarms without holiday skipping pass a comma list of weekday positions
                // instead of a date.
                nextAlarmTime = AlarmsManager.getNextAlarmTime(2, getCycleWeekToValue(alarmData.cycleWeek), time, false);
            }

        }

        // Adding one minute before the whole-minute division makes a partial minute count as a
        // full one: 90 seconds left gives 150000 ms, which shows as 2 minutes.
        String remainStr = getRemainString(nextAlarmTime - System.currentTimeMillis() + 60 * 1000);
        remainText.setText(remainStr);
    }

    /**
     * Defaults for a new alarm are 08:00 and a 300-second snooze; alarmData exists before
     * fillViews moves the wheels, which matters because the wheel listener reads it.
     */
    private void initData() {
        alarmData = new AlarmDataBean();
        alarmData.dataAlarmBean = new DataAlarmBean();
        alarmData.shour = 8;
        alarmData.sminute = 0;
        alarmData.dataAlarmBean.interval = 60 * 5;
        if (alarmId == -1) {
            fillViews();
        } else {
            loadAlarmFromDb();
        }
    }


    /**
     * One shared listener lets either wheel trigger a remaining-time refresh.
     */
    private void bindWheelListeners() {
        OnWheelChangedListener listener = new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                refreshRemainTime();
            }
        };

        hourWheel.addChangingListener(listener);
        minuteWheel.addChangingListener(listener);
    }

    private void initPrefs() {
        settings = AppPreferences.getInstance(activity);
        amLabel = activity.getString(R.string.alarm_am);
        pmLabel = activity.getString(R.string.alarm_pm);
        is24Hour = DateFormat.is24HourFormat(activity);
        prefs = AppPreferences.getInstance(activity);

    }


    /**
     * If the record cannot be loaded, the defaults from initData stay in place and are shown
     * instead.
     */
    private void loadAlarmFromDb() {
        AlarmDataBean temp = CalendarDataUtils.getAlarmDataFormDB(activity, alarmId);
        if (temp != null) {
            alarmData = temp;
        }
        fillViews();
    }

    private void initViews() {

        rootView = activity.getLayoutInflater().inflate(R.layout.alarm_setting_view, null);
        hourWheel = (WheelView) rootView.findViewById(R.id.hour_wheel);
        hourWheel.setCyclic(true);
        hourWheel.setVisibleItems(3);

        hourWheel.is24HourType = is24Hour;
        if (hourWheel.is24HourType) {
            // The 24-hour wheel index equals the hour, while the 12-hour wheel index is the hour
            // minus one; every conversion in this class depends on this.
            hourWheel.setAdapter(new NumericWheelAdapter(0, 23, "%02d"));
        } else {
            hourWheel.setAdapter(new NumericWheelAdapter(1, 12, "%02d"));
        }
        minuteWheel = (WheelView) rootView.findViewById(R.id.minute_wheel);
        minuteWheel.setCyclic(true);
        minuteWheel.setVisibleItems(3);
        minuteWheel.setAdapter(new NumericWheelAdapter(0, 59, "%02d"));

        // Only the 24-hour layout gets unit labels; in 12-hour mode the hour wheel's left label
        // carries the AM or PM text set by fillViews.
        if (is24Hour) {
            hourWheel.setLabel(activity.getString(R.string.wheel_hour_label));
            minuteWheel.setLabel(activity.getString(R.string.wheel_minute_label));
        }
        bindWheelListeners();

        remainText = (TextView) rootView.findViewById(R.id.remain_text);
        ringText = (TextView) rootView.findViewById(R.id.ring_text_v);
        snoozeText = (TextView) rootView.findViewById(R.id.snooze_text);
        titleEdit = (EditText) rootView.findViewById(R.id.title_edit);

        ((LinearLayout) rootView.findViewById(R.id.view_0b0a)).setOnClickListener(this);
        ((LinearLayout) rootView.findViewById(R.id.view_0b0b)).setOnClickListener(this);
        ((LinearLayout) rootView.findViewById(R.id.view_0c08)).setOnClickListener(this);
        ((LinearLayout) rootView.findViewById(R.id.view_0c57)).setOnClickListener(this);
        cycleText = (TextView) rootView.findViewById(R.id.cycle_text);

        ringCheck = (CheckBox) rootView.findViewById(R.id.ring_check);
        // The checkbox only displays state; tapping its row in onClick is what toggles isRing.
        ringCheck.setClickable(false);
    }

    /**
     * Fills alarmData from the widgets and writes it to the calendar table, then notifies
     * RefreshManager.
     */
    private void saveAlarm() {
        alarmData.lineType = 5;
        alarmData.sub_catid = 5001;
        alarmData.isNormal = 1;
        // The start date is first set to today; updateNextDate may move it to tomorrow.
        int[] cDate = CommonUtils.getTodayDate();
        alarmData.syear = cDate[0];
        alarmData.smonth = cDate[1];
        alarmData.sdate = cDate[2];

        //set hour and minute
        int hour = hourWheel.getCurrentItem();
        if (!is24Hour) {
            hour = hour + 1;
            if (hourWheel.isUp()) {
                if (!amLabel.equals(hourWheel.getLeftLabel())) {
                    if (hour != 12) {
                        hour += 12;
                    }
                } else {
                    if ((hour + 12) == 24) {
                        hour = 0;
                    }
                }
            } else {
                if (!amLabel.equals(hourWheel.getLeftLabel())) {
                    if (hour != 12) {
                        hour += 12;
                    }
                } else {
                    if ((hour + 12) == 24) {
                        hour = 0;
                    }
                }
            }
        }
        alarmData.shour = hour;
        alarmData.sminute = minuteWheel.getCurrentItem();
        alarmData.nhour = alarmData.shour;
        alarmData.nminute = alarmData.sminute;

        // Must run after shour is set and before the data string and the time in milliseconds are
        // built, since both read the dates it may change.
        updateNextDate();

        //set alarm data
        alarmData.data = alarmData.getDataStr();

        //set alarm title
        alarmData.title = titleEdit.getText().toString().trim();
        if (alarmData.title.length() > 100) {
            alarmData.title = alarmData.title.substring(0, 99);
        }
        // Stores the ring and snooze interval as last-used settings; fillViews reads them back to
        // fill in empty values on later alarms.
        JSONObject object = new JSONObject();
        try {
            object.put("type", 0);
            object.put("ring", alarmData.ring);
            object.put("time", alarmData.dataAlarmBean.interval);
            prefs.setAlarmSetDate(object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        CalendarDataManager manager = CalendarDataManager.open(activity);

        Calendar calendar = Calendar.getInstance();

        // Calendar months are zero-based, hence the minus one; seconds and milliseconds keep the
        // values from Calendar.getInstance.
        calendar.set(alarmData.syear, alarmData.smonth - 1, alarmData.sdate, alarmData.shour, alarmData.sminute);
        alarmData.time = calendar.getTimeInMillis();


        // A new alarm is inserted, an existing one updated with otherData cleared; both are
        // stamped with the current time and isSyn 0.
        if (alarmId == -1) {
            alarmData.update_time = System.currentTimeMillis();
            alarmData.flag = 5;
            alarmData.isSyn = 0;
            manager.insertOneDataToEcalendarTableData(alarmData);

        } else {
            alarmData.update_time = System.currentTimeMillis();
            alarmData.flag = 6;
            alarmData.isSyn = 0;
            alarmData.otherData = "";
            manager.updateOneDataToEcalendarTableData(alarmData);
        }
        RefreshManager.getInstance(activity).refreshAppBothForegroudBackground(alarmData.id, alarmData.flag, alarmData.lineType, alarmData.sub_catid);
    }


    /**
     * Sets the next date: a non-repeating alarm whose time is not after now moves both start and
     * next date to tomorrow; in every other case the next date copies the start date.
     */
    private void updateNextDate() {
        int[] alarmTimeOfToday = CommonUtils.getTodayDate();
        int currentHour = alarmData.shour;
        // Reads the minute from the wheel, which equals sminute at the only call site.
        int currentMinute = minuteWheel.getCurrentItem();

        if (alarmData.cycle == 0 || alarmData.cycleWeek == 0) {
            if (currentHour < alarmTimeOfToday[3] || (currentHour == alarmTimeOfToday[3] && currentMinute <= alarmTimeOfToday[4])) {
                int[] date = CommonUtils.getTomorrowDate();
                alarmData.nyear = alarmData.syear = date[0];
                alarmData.nmonth = alarmData.smonth = date[1];
                alarmData.ndate = alarmData.sdate = date[2];
            } else {
                alarmData.nyear = alarmData.syear;
                alarmData.nmonth = alarmData.smonth;
                alarmData.ndate = alarmData.sdate;
            }
        } else {
            alarmData.nyear = alarmData.syear;
            alarmData.nmonth = alarmData.smonth;
            alarmData.ndate = alarmData.sdate;
        }
    }

    private void refreshCycleText() {

        cycleText.setText(alarmData.getCycleWeekName());
    }

    /**
     * Shows the ring file's name without folder and extension, cut to 15 characters plus two dots,
     * or the default label when the path is empty or the file is missing.
     */
    private void refreshRingText() {
        if (TextUtils.isEmpty(alarmData.ring)) {
            ringText.setText(R.string.alarm_ring_default);
        } else {

            File file = new File(alarmData.ring);

            if (file.exists()) {
                if (alarmData.ring.length() > 1) {

                    String temp2 = alarmData.ring.substring(alarmData.ring.lastIndexOf("/") + 1);

                    // Example: "/sdcard/ring/Morning_Birds_Song.mp3" becomes "Morning_Birds_Song",
                    // 18 characters, shown as "Morning_Birds_S..".
                    temp2 = temp2.lastIndexOf(".") >= 0 ? temp2.substring(0, temp2.lastIndexOf(".")) : temp2;
                    if (temp2.length() > 15) {
                        ringText.setText(temp2.substring(0, 15) + "..");
                    } else {
                        ringText.setText(temp2);
                    }
                }
            } else {
                ringText.setText(R.string.alarm_ring_default);
            }

        }

    }

    /**
     * An index above 11 means the interval is not a 5-minute step up to 60, so the stored seconds
     * are shown as whole minutes.
     */
    private void refreshSnoozeText() {
        if (snoozeIndex < 0)
            snoozeText.setText(R.string.alarm_snooze_none);
        else if (snoozeIndex > 11)
            snoozeText.setText((alarmData.dataAlarmBean.interval / 60) + activity.getResources().getString(R.string.minute_unit));
        else
            snoozeText.setText((snoozeIndex + 1) * 5 + activity.getResources().getString(R.string.minute_unit));

    }

    /**
     * Copies alarmData into the title, wheels, snooze, ring, repeat and remaining-time views,
     * filling empty ring and interval from the last-used settings.
     */
    private void fillViews() {
        int tInterval = 0;
        if (!TextUtils.isEmpty(alarmData.title)) {
            titleEdit.setText(alarmData.title);
            titleEdit.setSelection(alarmData.title.length());
        }
        String label = "";
        if (!is24Hour) {
            // Examples: shour 0 gives 12 AM, 8 gives 8 AM, 12 gives 12 PM and 15 gives 3 PM; the
            // wheel item is then that hour minus one.
            int hour = (12 - alarmData.shour);
            if (hour > 0) {
                hour = (alarmData.shour == 0) ? 12 : alarmData.shour;
                label = amLabel;
            } else {
                hour = Math.abs(hour);
                hour = hour == 0 ? 12 : hour;
                label = pmLabel;
            }
            hourWheel.setLeftLabel(label);
            hourWheel.setCurrentItem(hour - 1);
        } else {
            hourWheel.setCurrentItem(alarmData.shour);
        }
        minuteWheel.setCurrentItem(alarmData.sminute);

        // A malformed stored value is only logged and leaves ring and interval unchanged.
        String alarmSetDate = prefs.getAlarmSetDate();
        if (!TextUtils.isEmpty(alarmSetDate)) {
            try {
                JSONObject object = new JSONObject(alarmSetDate);
                tInterval = object.getInt("time");
                if (TextUtils.isEmpty(alarmData.ring)) {
                    alarmData.ring = object.getString("ring");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (tInterval != 0 && alarmData.dataAlarmBean.interval <= 0) {
            alarmData.dataAlarmBean.interval = tInterval;
        }
        // Maps the interval in seconds to a snooze index: 900 seconds is 15 minutes, index 2; 3900
        // seconds is over an hour, index 12; 30 seconds rounds to 0 minutes, which is a multiple
        // of 5 and gives index -1, shown as no snooze.
        int iNtervalMin = alarmData.dataAlarmBean.interval / 60;
        if (iNtervalMin > 60) {
            snoozeIndex = 12;
        } else if (alarmData.dataAlarmBean.interval <= 0) {
            snoozeIndex = -1;
        } else {
            if (iNtervalMin % 5 == 0) {
                snoozeIndex = (iNtervalMin / 5) - 1;
            } else {
                snoozeIndex = 12;
            }
        }
        refreshSnoozeText();

        refreshRingText();
        refreshRemainTime();

        ringCheck.setChecked(alarmData.isRing == 2);

        refreshCycleText();
    }

    public View getRootView() {
        return rootView;
    }

    public void hideSoftInput() {
        if (titleEdit != null) {
            CommonUtils.hideKeyBord(titleEdit);
        }
    }

    /**
     * The keyboard is hidden before any dialog or activity opens.
     */
    @Override
    public void onClick(View v) {
        hideSoftInput();
        switch (v.getId()) {
            case R.id.view_0c08:
                showRepeatDialog();
                break;
            case R.id.view_0b0b:
                showSnoozeDialog();
                break;
            case R.id.view_0b0a:
                Intent intent = new Intent(activity, NewChooseRingActivity.class);
                intent.putExtra("selectedPath", alarmData.ring);
                intent.putExtra("activityComeFrom", "AlarmSettingActivity");
                // Set before starting the chooser so that onResume knows to read the ring path the
                // chooser leaves in the preferences.
                hasReturnFromChooseRing = true;
                activity.startActivity(intent);
                break;
            case R.id.view_0c57:
                // isRing switches between 1 and 2, and the checkbox shows checked only for 2.
                alarmData.isRing = alarmData.isRing == 2 ? 1 : 2;
                ringCheck.setChecked(alarmData.isRing == 2);
                break;
        }
    }

    private void showRepeatDialog() {
        RepeatSelectDialog repeatselectdialog = new RepeatSelectDialog(activity);
        repeatselectdialog.setRepeatSelectedDialogListener(repeatListener);
        repeatselectdialog.setData(alarmData, alarmData.dataAlarmBean.skip_holiday);
        repeatselectdialog.show();
    }


    /**
     * Submitting a repeat choice updates the cycle fields and holiday skipping, then refreshes
     * both the repeat label and the remaining time, because the next trigger depends on them.
     */
    private RepeatSelectDialog.RepeatSelectListener repeatListener = new RepeatSelectDialog.RepeatSelectListener() {
        @Override
        public void onRepeatClose() {

        }

        @Override
        public void onRepeatSubmit(int cycle, int cycleWeek, int skip_holiday) {
            alarmData.cycle = cycle;
            alarmData.cycleWeek = cycleWeek;
            alarmData.dataAlarmBean.skip_holiday = skip_holiday;
            refreshCycleText();
            refreshRemainTime();
        }
    };


    private void showSnoozeDialog() {
        SnoozeDialog sdialog = new SnoozeDialog(activity);
        sdialog.setData(snoozeIndex);
        sdialog.setOnSelectSnoozeListener(new SnoozeDialog.OnSelectSnoozeListener() {
            @Override
            public void onSelectSnooze(int index) {
                snoozeIndex = index;
                // Inverse of the index mapping in fillViews: index 2 gives 900 seconds, and index
                // -1 gives 0.
                alarmData.dataAlarmBean.interval = (snoozeIndex + 1) * 5 * 60;
                refreshSnoozeText();
            }
        });
        sdialog.show();
    }


    /**
     * Returns false without saving when a save already ran or the raw title has 100 or more
     * characters; in the second case the error is shown on the field.
     */
    public boolean saveData() {
        if (saving)
            return false;
        saving = true;

        if (titleEdit.getText().toString().length() >= 100) {
            titleEdit.setError(CommonUtils.errorHtml(activity, R.string.title_too_long));
            titleEdit.requestFocus();
            saving = false;
            return false;
        }
        saveAlarm();
        return true;
    }

    private boolean hasReturnFromChooseRing;

    /**
     * Runs the chooser result through only once, then clears the flag so later resumes keep the
     * current ring.
     */
    public void onResume() {
        if (hasReturnFromChooseRing) {
            alarmData.ring = settings.getTempAlarmRingPath();
            refreshRingText();
            hasReturnFromChooseRing = false;
        }
    }

    /**
     * Builds the comma list of 1-based positions of checked days; 124 and 127 map straight to the
     * fixed lists shown, and any other value has its trailing comma stripped.
     */
    public String getCycleWeekToValue(int cycleWeek) {
        boolean[] weeks = CommonUtils.parseWeekChecked(CommonUtils.getCycleWeekToString(cycleWeek));
        String value = "";
        if (cycleWeek == 124) {
            value = "1,2,3,4,5";
        } else if (cycleWeek == 127) {
            value = "1,2,3,4,5,6,7";
        } else {
            StringBuffer yearSb = new StringBuffer();
            for (int i = 0; i < weeks.length; i++) {
                if (weeks[i]) {
                    yearSb.append((i + 1) + ",");
                }
            }
            value = yearSb.toString().trim().substring(0, yearSb.toString().trim().length() - 1);
        }

        return value;
    }

    /**
     * Splits milliseconds into days, hours and minutes; days and hours appear only when at least
     * 1, minutes always, so 93900000 ms gives 1 day, 2 hours and 5 minutes.
     */
    public String getRemainString(long remain) {
        StringBuffer remainSB = new StringBuffer();
        long day = remain / (24 * 60 * 60 * 1000);
        if (day >= 1) {
            remainSB.append(day + ApplicationManager.ctx.getString(R.string.countdown_day_unit));
        }
        remain = remain - day * (24 * 60 * 60 * 1000);
        long hour = remain / (60 * 60 * 1000);
        if (hour >= 1) {
            remainSB.append(hour + ApplicationManager.ctx.getString(R.string.countdown_hour_unit));
        }
        remain = remain - hour * (60 * 60 * 1000);
        long minute = remain / (60 * 1000);
        remainSB.append(minute + ApplicationManager.ctx.getString(R.string.minute_unit));
        return remainSB.toString();
    }
}
