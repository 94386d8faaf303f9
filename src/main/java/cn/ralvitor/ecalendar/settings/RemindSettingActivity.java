/*
 * Shows the reminder settings screen. Each row mirrors one stored preference, is flipped or edited
 * on tap, and is written straight back to storage. Startup reads every stored value into a boolean
 * field and a checkbox. Each tap then updates the field, the checkbox and the stored value
 * together. Some taps also reschedule the daily notice, update the festival notify time in the
 * calendar data manager, or send a broadcast. Festival times are stored as hour*100+minute and
 * daily reminder times as minutes since midnight, so the two are never interchangeable.
 */
package cn.ralvitor.ecalendar.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.charging.ChargeSettingActivity;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.BroadcastUtils;
import cn.ralvitor.ecalendar.common.DailyNoticeManager;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.FeedTracker;
import cn.ralvitor.ecalendar.common.JieqiPreferences;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.wheel.DatePickerDialog;

import java.io.File;

/**
 * 设置-提醒设置
 */
public class RemindSettingActivity extends EFragmentActivity implements View.OnClickListener {
    /**
     * Boolean intent extra read in onCreate, defaulting to true. When false, the two layouts held
     * in visibilityLayoutTop and visibilityLayoutBottom are hidden.
     */
    public static final String KEY_SHOW_OTHER_SETING = "KEY_SHOW_OTHER_SETING";
    //日历铃声铃声菜单布局
    private LinearLayout ringLayout;
    private LinearLayout ringSwitchLayout;
    private TextView ringNameText;
    //节气提醒复选框
    private CheckBox jieQiCheckBox;
    private LinearLayout noticeLayout;
    private CheckBox noticeCheckBox;
    private CheckBox notice10000CheckBox;
    private View chargeView;
    //推送设置选项
    private LinearLayout customPushLayout;
    private CheckBox customPushCheckBox;
    //气象提醒
    private CheckBox weatherCheckBox;
    //日常提醒布局
    private LinearLayout dailyRemindLayout;
    private CheckBox dailyRemindCheckBox;
    private LinearLayout visibilityLayoutTop;
    private LinearLayout visibilityLayoutBottom;
    private LinearLayout dailyRemindTimeLayout;
    private TextView dailyRemindTimeText;
    //日常提醒方式模式
    private LinearLayout dailyRemindWayLayout;
    private TextView dailyRemindWayText;
    /**
     * Mirrors the stored daily reminder flag; onClick flips it and refreshDailyRemindState uses it
     * to show or hide the time row.
     */
    private boolean dailyRemindEnabled;
    /**
     * Built in onCreate with two entries. The stored daily remind way is used directly as an index
     * into this array.
     */
    private String[] dailyRemindWayNames;
    private LinearLayout weatherLayout;
    private LinearLayout jieQiLayout;
    private LinearLayout notice10000Layout;
    //系统节日开关
    private LinearLayout festivalTimeLayout;
    private CheckBox festivalCheckBox;
    private TextView festivalTimeText;
    /**
     * Kept as a field so the item click callback can cancel the dialog that was just shown.
     */
    private ChoiceDialog festivalDialog;
    /**
     * Kept as a field because the OK callback reads the chosen now_hour and now_min from it and
     * cancels it.
     */
    private DatePickerDialog timePickerDialog;
    /**
     * These starting values are overwritten in init by the stored preferences before any click can
     * arrive.
     */
    private boolean jieQiEnabled = true;
    private boolean noticeEnabled = true;
    private boolean notice10000Enabled = true;
    private boolean customPushEnabled;
    private boolean festivalRingEnabled;
    private boolean weatherEnabled;
    /**
     * Preselected row of the festival choice dialog; resolveFestivalOption sets it right before
     * each showing, so -1 is only the value before the first one.
     */
    private int festivalOptionIndex = -1;
    private JieqiPreferences jieQiRemindSetting;
    private boolean showOtherSetting;
    /**
     * Opened in onCreate before init; the festival time callbacks use it to push a new notify
     * time.
     */
    private CalendarDataManager reminderManager;
    /**
     * Built lazily on the first festival dialog and then reused for later showings.
     */
    private String[] festivalOptions;

    /**
     * Looks up every view and wires the clicks, then loads each stored setting into its field and
     * checkbox. Must run after setContentView, and after dailyRemindWayNames is set, since the
     * last step indexes that array.
     */
    private void init() {
        setTheme((LinearLayout) findViewById(R.id.ll_root));
        ETIconButtonTextView btn_back = (ETIconButtonTextView) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);

        visibilityLayoutTop = (LinearLayout) findViewById(R.id.rl_share_pop);
        dailyRemindWayLayout = (LinearLayout) findViewById(R.id.ll_daily_remind_way);
        dailyRemindWayText = (TextView) findViewById(R.id.tv_daily_remind_way);
        visibilityLayoutBottom = (LinearLayout) findViewById(R.id.ll_sendsms);

        ringLayout = (LinearLayout) findViewById(R.id.calendar_ring);
        ringNameText = (TextView) findViewById(R.id.ring_name);
        chargeView = findViewById(R.id.rl_charging_def);
        chargeView.setOnClickListener(this);
        ringLayout.setOnClickListener(this);
        dailyRemindWayLayout.setOnClickListener(this);
        // Placed after ringNameText is found, because refreshRingName writes into it.
        refreshRingName();

        ringSwitchLayout = (LinearLayout) findViewById(R.id.ll_ring_switch);
        festivalTimeLayout = (LinearLayout) findViewById(R.id.ll_fast_off);
        festivalCheckBox = (CheckBox) findViewById(R.id.iv_festival);
        ringSwitchLayout.setOnClickListener(this);
        festivalTimeLayout.setOnClickListener(this);
        festivalTimeText = (TextView) findViewById(R.id.tv_festival_time_hint);

        // The festival ring flag comes from myPreferences, while most other flags below come from
        // myPreferencesSimple.
        festivalRingEnabled = myPreferences.getSystemFestivalIsRing();
        festivalCheckBox.setChecked(festivalRingEnabled);
        // Runs only after festivalTimeLayout and festivalTimeText are found, since it toggles the
        // one and fills the other.
        refreshSystemFestivalState();

        jieQiLayout = (LinearLayout) findViewById(R.id.ll_jieqi_open);
        jieQiLayout.setOnClickListener(this);
        jieQiCheckBox = (CheckBox) findViewById(R.id.iv_jieqi_open);
        jieQiRemindSetting = new JieqiPreferences(this);
        jieQiEnabled = jieQiRemindSetting.getIsJieQiRemind();
        jieQiCheckBox.setChecked(jieQiEnabled);

        noticeLayout = (LinearLayout) findViewById(R.id.ll_notice_open);
        noticeLayout.setOnClickListener(this);
        noticeCheckBox = (CheckBox) findViewById(R.id.iv_notice_open);
        noticeEnabled = myPreferencesSimple.getTypeOfMessageNotice(1);
        noticeCheckBox.setChecked(noticeEnabled);

        weatherLayout = (LinearLayout) findViewById(R.id.weather_alarm_open);
        weatherLayout.setOnClickListener(this);
        weatherCheckBox = (CheckBox) findViewById(R.id.iv_weather_AlarmOn);
        weatherEnabled = myPreferencesSimple.getWeatherAlarmNotice();
        weatherCheckBox.setChecked(weatherEnabled);

        dailyRemindLayout = (LinearLayout) findViewById(R.id.ll_daily_remind);
        dailyRemindLayout.setOnClickListener(this);
        dailyRemindCheckBox = (CheckBox) findViewById(R.id.iv_daily_remind_open);
        dailyRemindTimeLayout = (LinearLayout) findViewById(R.id.ll_daily_remind_time);
        dailyRemindTimeLayout.setOnClickListener(this);
        dailyRemindTimeText = (TextView) findViewById(R.id.tv_daily_remind_time);
        dailyRemindEnabled = myPreferencesSimple.getIsDailyRemind();
        dailyRemindCheckBox.setChecked(dailyRemindEnabled);
        // Called after the daily time views are found and the flag is loaded; it hides the time
        // row when the reminder is off.
        refreshDailyRemindState();

        notice10000Layout = (LinearLayout) findViewById(R.id.ll_notice_10000_open);
        notice10000Layout.setOnClickListener(this);
        notice10000CheckBox = (CheckBox) findViewById(R.id.iv_notice_10000_open);
        // Same getter as the notice row above, but with type 10000, so the two checkboxes track
        // separate stored flags.
        notice10000Enabled = myPreferencesSimple.getTypeOfMessageNotice(10000);
        notice10000CheckBox.setChecked(notice10000Enabled);

        customPushLayout = (LinearLayout) findViewById(R.id.ll_push_open);
        customPushLayout.setOnClickListener(this);
        customPushCheckBox = (CheckBox) findViewById(R.id.iv_push_open);
        customPushEnabled = myPreferencesSimple.isCustomPushChecked();
        customPushCheckBox.setChecked(customPushEnabled);

        CommonUtils.setNavIconColor(btn_back, this);
        TextView title = (TextView) findViewById(R.id.title);
        CommonUtils.setNavTitleColor(title, this);

        // Both extra sections share the one KEY_SHOW_OTHER_SETING flag, so they are always shown
        // or hidden together.
        visibilityLayoutBottom.setVisibility(showOtherSetting ? View.VISIBLE : View.GONE);
        visibilityLayoutTop.setVisibility(showOtherSetting ? View.VISIBLE : View.GONE);

        updateDailyRemindWayText();
    }

    /**
     * Looks up the label for the stored way, for example way 1 gives the second name.
     */
    private void updateDailyRemindWayText() {
        int dailyRemindWay = myPreferencesSimple.getDailyRemindWay();
        dailyRemindWayText.setText(dailyRemindWayNames[dailyRemindWay]);
    }

    /**
     * The time text is only refreshed while the reminder is on. When it is off, the row is hidden
     * and its text is left as it was.
     */
    private void refreshDailyRemindState() {
        if (!dailyRemindEnabled) {
            dailyRemindTimeLayout.setVisibility(View.GONE);
        } else {
            dailyRemindTimeLayout.setVisibility(View.VISIBLE);
            int time = myPreferencesSimple.getDailyRemindTime();
            setDailyRemindTimeText(time);
        }
    }

    /**
     * Decodes the festival time as hour*100+minute, for example 930 shows as 9:30.
     */
    private void refreshSystemFestivalState() {
        if (!festivalRingEnabled) {
            festivalTimeLayout.setVisibility(View.GONE);
        } else {
            festivalTimeLayout.setVisibility(View.VISIBLE);
            int time = myPreferencesSimple.getSystemFestivalTime();
            // -1 means no festival time is stored yet, so the label falls back to 1000, that is
            // 10:00.
            if (time == -1) {
                time = 1000;
            }
            setSystemFestivalTimeText(time);
        }
    }

    /**
     * Shows the stored ring title only when the file at the stored path exists; a missing file
     * shows the default label instead.
     */
    private void refreshRingName() {
        String ringPath = myPreferences.getRingPath();
        String ringTitle = myPreferences.getRingTitle();
        File ringFile = new File(ringPath);
        if (!ringFile.exists()) {
            ringNameText.setText("默认");
        } else {
            ringNameText.setText(ringTitle);
        }
    }

    /**
     * Maps a stored time to a row of the festival dialog. Type 2 decodes minutes since midnight
     * and any other type decodes hour*100+minute. For example, 900 with type 1 gives h=9, m=0, so
     * row 1. 930 gives row 3, the custom row. For -1, type 2 picks row 2 and other types pick row
     * 0.
     */
    private void resolveFestivalOption(int hours, int type) {
        int h, m;
        if (hours == -1) {
            festivalOptionIndex = type == 2 ? 2 : 0;
        } else {
            h = hours / (type == 2 ? 60 : 100);
            m = hours % (type == 2 ? 60 : 100);
            if (h == 10 && m == 0) {
                festivalOptionIndex = 0;
            } else if (h == 9 && m == 0) {
                festivalOptionIndex = 1;
            } else if (h == 8 && m == 0) {
                festivalOptionIndex = 2;
            } else {
                festivalOptionIndex = 3;
            }
        }
    }

    /**
     * Preselects the stored way. The callback stores the tapped index, refreshes the label and
     * closes the dialog.
     */
    private void showDailyRemindWayDialog() {
        int dailyRemindWay = myPreferencesSimple.getDailyRemindWay();
        final ChoiceDialog dialog = new ChoiceDialog(RemindSettingActivity.this);
        dialog.setStrings(dailyRemindWayNames, new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
                // Only indices 0 and 1 are stored, matching the two entries in
                // dailyRemindWayNames; any other index leaves the stored way unchanged.
                switch (which) {
                    case 0:
                        myPreferencesSimple.setDailyRemindWay(0);
                        break;
                    case 1:
                        myPreferencesSimple.setDailyRemindWay(1);
                        break;
                }
                updateDailyRemindWayText();
                dialog.cancel();
            }
        }, dailyRemindWay);
        dialog.show();
    }

    /**
     * Seeds the picker from the stored time for the given type: 1 reads the festival hour and
     * minute, 2 decodes daily minutes (510 gives 8:30), and any other type starts at 10:00.
     */
    private void showTimePickerDialog(final int type) {
        int hour = 10;
        int minute = 0;
        if (type == 1) {
            hour = myPreferencesSimple.getSystemFestivalHour();
            minute = myPreferencesSimple.getSystemFestivalMinute();
        } else if (type == 2) {
            //日常提醒
            int dailyRemindTime = myPreferencesSimple.getDailyRemindTime();
            hour = dailyRemindTime / 60;
            minute = dailyRemindTime % 60;
        }
        // Built anew on every call, replacing the field, so the OK callback always reads the
        // picker that is on screen.
        timePickerDialog = new DatePickerDialog(this, hour, minute);
        timePickerDialog.setRadioGone();
        timePickerDialog.setContentTitle(getResources().getString(R.string.choose_time));
        timePickerDialog.setOkButton(getResources().getString(R.string.str_ok), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The dialog is closed first; its now_hour and now_min still hold the chosen time
                // for the steps below.
                timePickerDialog.cancel();
                if (type == 1) {
                    // The festival time is pushed to the data manager with zero as the third
                    // argument, then stored in the hour*100+minute form; 21:05 is stored as 2105.
                    reminderManager.updateSystemFestivalNotifyTime(timePickerDialog.now_hour, timePickerDialog.now_min, 0);
                    myPreferencesSimple.setSystemFestivalTime(timePickerDialog.now_hour * 100 + timePickerDialog.now_min);
                    setSystemFestivalTimeText(timePickerDialog.now_hour * 100 + timePickerDialog.now_min);
                } else if (type == 2)//dailyremindtime
                {
                    // The daily time is stored as minutes since midnight; 21:05 is stored as 1265.
                    myPreferencesSimple.setDailyRemindTime(timePickerDialog.now_hour * 60 + timePickerDialog.now_min);
                    setDailyRemindTimeText(timePickerDialog.now_hour * 60 + timePickerDialog.now_min);
                    // The old daily alarm is cancelled before checkEveryDayNotice runs again, so
                    // the notice is set up against the newly stored time.
                    DailyNoticeManager.getInstance(ApplicationManager.ctx).cancelAlarmManager();
                    DailyNoticeManager.getInstance(ApplicationManager.ctx).checkEveryDayNotice();
                }
            }
        });
        timePickerDialog.setCancelButton(getResources().getString(R.string.str_cancel), null);
        timePickerDialog.show();
    }

    /**
     * Decodes minutes since midnight, for example 1265 gives 21:05, then formats it in the form
     * CommonUtils chooses.
     */
    private void setDailyRemindTimeText(int time) {
        int hour = time / 60;
        int minute = time % 60;
        dailyRemindTimeText.setText(CommonUtils.get24Or12HourTime(hour, minute));
    }

    /**
     * Decodes hour*100+minute, for example 2105 gives 21:05. This differs from the daily form
     * above.
     */
    private void setSystemFestivalTimeText(int time) {
        int hour = time / 100;
        int minute = time % 100;
        festivalTimeText.setText(CommonUtils.get24Or12HourTime(hour, minute));
    }

    /**
     * Reads the stored festival time to preselect a row. Rows 0 to 2 store a fixed time at once,
     * and row 3 opens the time picker instead.
     */
    private void showSystemFestivalDialog() {
        int systemFestivalTime = myPreferencesSimple.getSystemFestivalTime();
        resolveFestivalOption(systemFestivalTime, 1);

        if (festivalOptions == null) {
            festivalOptions = new String[]{getString(R.string.str_remind_option_1),
                    getString(R.string.str_remind_option_2), getString(R.string.str_remind_option_3),
                    getString(R.string.str_remind_option_4)};
        }

        festivalDialog = new ChoiceDialog(RemindSettingActivity.this);
        festivalDialog.setStrings(festivalOptions, new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
                switch (which) {
                    case 0:
                        reminderManager.updateSystemFestivalNotifyTime(10, 0, 0);
                        myPreferencesSimple.setSystemFestivalTime(1000);
                        // Each fixed choice makes three matching calls: push to the data manager,
                        // store as hour*100+minute, and update the label.
                        setSystemFestivalTimeText(1000);
                        break;
                    case 1:
                        reminderManager.updateSystemFestivalNotifyTime(9, 0, 0);
                        myPreferencesSimple.setSystemFestivalTime(900);
                        setSystemFestivalTimeText(900);
                        break;
                    case 2:
                        reminderManager.updateSystemFestivalNotifyTime(8, 0, 0);
                        myPreferencesSimple.setSystemFestivalTime(800);
                        setSystemFestivalTimeText(800);
                        break;
                    // The custom row stores nothing itself; the time picker stores the time only
                    // if the user confirms.
                    case 3:
                        showTimePickerDialog(1);
                        break;
                }
                // The choice dialog closes after every tap, including after it opens the picker
                // for the custom row.
                festivalDialog.cancel();
            }
        }, festivalOptionIndex);
        festivalDialog.show();
    }

    /**
     * Every toggle case keeps the same order: flip the field, sync the checkbox, persist the
     * value. Some cases add side effects after that.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                close();
                break;
            case R.id.ll_jieqi_open:
                jieQiEnabled = !jieQiEnabled;
                jieQiRemindSetting.setIsJieQiRemind(jieQiEnabled);
                jieQiCheckBox.setChecked(jieQiEnabled);
                // The new value is stored before this broadcast is sent.
                BroadcastUtils.sendBroadcastFor8(this, "cn.ralvitor.ecalendar.life_ACTION_JIEQI_REMIND_STATE_CHANGED");
                break;
            case R.id.ll_notice_open:
                noticeEnabled = !noticeEnabled;
                noticeCheckBox.setChecked(noticeEnabled);
                myPreferencesSimple.setTypeOfMessageNotice(1, noticeEnabled);
                break;
            case R.id.ll_notice_10000_open:
                notice10000Enabled = !notice10000Enabled;
                notice10000CheckBox.setChecked(notice10000Enabled);
                myPreferencesSimple.setTypeOfMessageNotice(10000, notice10000Enabled);
                break;
            // Passes the current ring path to the chooser. The result is not returned here;
            // onResume rereads the ring name instead.
            case R.id.calendar_ring:
                Intent intent = new Intent();
                intent.setClass(RemindSettingActivity.this, NewChooseRingActivity.class);
                intent.putExtra("selectedPath", myPreferences.getRingPath());
                intent.putExtra("activityComeFrom", "RemindSettingActivity");
                startActivity(intent);
                break;
            case R.id.rl_charging_def:
                ChargeSettingActivity.start(this, false);
                break;
            case R.id.ll_daily_remind_way:
                showDailyRemindWayDialog();
                break;
            case R.id.ll_ring_switch:
                // Turning the festival ring on or off also shows or hides the festival time row
                // through refreshSystemFestivalState.
                festivalRingEnabled = !festivalRingEnabled;
                myPreferences.setSystemFestivalIsRing(festivalRingEnabled);
                festivalCheckBox.setChecked(festivalRingEnabled);
                refreshSystemFestivalState();
                if (festivalRingEnabled) {
                    FeedTracker.settings_start(RemindSettingActivity.this, "reminder", "systemOn");
                } else {
                    FeedTracker.settings_start(RemindSettingActivity.this, "reminder", "systemOff");
                }
                // Sent after the new flag is stored and the tracking event is logged.
                BroadcastUtils.sendBroadcastFor8(this, "cn.ralvitor.ecalendar.life_ACTION_SUISENT_ECALENDAR_RingStateChanged");
                break;
            case R.id.ll_push_open:
                customPushEnabled = !customPushEnabled;
                customPushCheckBox.setChecked(customPushEnabled);
                myPreferencesSimple.setCustomPushChecked(customPushEnabled);
                break;
            // Turning the daily reminder off cancels its alarm, and turning it on runs
            // checkEveryDayNotice. The time row is then refreshed to match.
            case R.id.ll_daily_remind:
                dailyRemindEnabled = !dailyRemindEnabled;
                dailyRemindCheckBox.setChecked(dailyRemindEnabled);
                myPreferencesSimple.setIsDailyRemind(dailyRemindEnabled);
                if (!dailyRemindEnabled) {
                    DailyNoticeManager.getInstance(ApplicationManager.ctx).cancelAlarmManager();
                } else {
                    DailyNoticeManager.getInstance(ApplicationManager.ctx).checkEveryDayNotice();
                }
                refreshDailyRemindState();
                // Records that the user has changed the daily reminder, whichever way it was
                // switched.
                myPreferencesSimple.setIsOperationDailyRemind(1);
                break;
            case R.id.ll_daily_remind_time:
                showTimePickerDialog(2);
                break;
            case R.id.ll_fast_off:
                showSystemFestivalDialog();
                break;
            case R.id.weather_alarm_open:
                weatherEnabled = !weatherEnabled;
                weatherCheckBox.setChecked(weatherEnabled);
                myPreferencesSimple.setWeatherAlarmNotice(weatherEnabled);
                break;
        }
    }

    /**
     * The extra flag, the data manager and the way names are all set here before init runs,
     * because init depends on them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remind_setting);
        // Missing extra means true, so both extra sections show unless a caller passes false.
        showOtherSetting = getIntent().getBooleanExtra(KEY_SHOW_OTHER_SETING, true);
        reminderManager = CalendarDataManager.open(RemindSettingActivity.this);
        dailyRemindWayNames = new String[]{getString(R.string.str_more_daily_remind_notif), getString(R.string.str_more_daily_remind_msg)};
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Picks up a ring chosen in the chooser started from the ring row, since that activity
        // returns no result here.
        refreshRingName();
        TongjiHelper.eventTongji("page_view", -403L, 15, 0, "", "");
    }
}
