package cn.ralvitor.ecalendar.tools.alarm;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.common.CalendarPrefs;
import cn.ralvitor.ecalendar.model.event.AlarmEvent;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.AlarmScheduler;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.MessageCallback;
import cn.ralvitor.ecalendar.manager.UiHandler;
import cn.ralvitor.ecalendar.refactoring.bean.data.DataAlarmBean;
import cn.ralvitor.ecalendar.settings.NewChooseRingActivity;
import cn.ralvitor.ecalendar.tools.notebook.NotebookUtils;
import cn.ralvitor.ecalendar.tools.notice.StartTimeDialog;
import cn.ralvitor.ecalendar.tools.ugc.EventCursorUtils;

import java.io.File;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Add and edit screen for a polling alarm. An alarmId of -1 creates a new event; any other value
 * edits the stored event with that id.
 */
public class AddPollAlarmView implements View.OnClickListener, MessageCallback {
    UiHandler pollHandler;
    AlarmEvent alarmEvent;
    int snoozeIndex;
    private Activity activity;
    private View rootView;
    private LinearLayout sleepTimeLayout, ringChooseLayout, vibrationLayout;
    private EditText titleEdit;
    private TextView sleepTimeText, ringChooseText;
    private CheckBox vibrationCheck;
    private CalendarPrefs ringStore, pollCache;
    private boolean saving, awaitingRing;
    private int alarmId;

    private LinearLayout cycleLayout;
    private TextView cycleText;

    private LinearLayout startTimeLayout;
    private TextView startTimeText;

    private PollListView pollList;

    /**
     * The order matters. The stores must exist before initData reads the cache, and initViews must
     * run before initData because restoreFromCache writes into titleEdit, vibrationCheck and the
     * text views.
     */
    public AddPollAlarmView(Activity activity, int alarmId) {
        rootView = null;
        this.activity = null;
        this.alarmId = -1;
        saving = false;
        snoozeIndex = 0;
        awaitingRing = false;
        pollHandler = new UiHandler(this);
        this.activity = activity;
        this.alarmId = alarmId;
        initStores();
        initViews();
        initData();
    }

    private void initPollBeans() {
        // An alarm with no poll entries gets four empty default entries, so the cycle label starts
        // at four.
        if (this.alarmEvent.alarmBean.pollAlarmBeans.size() <= 0) {
            for (int i = 0; i < 4; i++) {
                PollAlarmBean t = new PollAlarmBean();
                this.alarmEvent.alarmBean.pollAlarmBeans.add(t);
            }
        }
        updatePollList();
    }

    /**
     * Defaults are today's date at 08:00, with polling on and a 300-second (5-minute) interval. A
     * successfully loaded event replaces this whole object.
     */
    private void initData() {
        alarmEvent = new AlarmEvent();
        alarmEvent.alarmBean = new DataAlarmBean();
        int dateArray[] = CommonUtils.getCurrentDate();
        alarmEvent.year = dateArray[0];
        alarmEvent.month = dateArray[1];
        alarmEvent.day = dateArray[2];
        alarmEvent.hour = 8;
        alarmEvent.minute = 0;
        alarmEvent.alarmBean.is_polling = 1;
        alarmEvent.alarmBean.interval = 300;
        if(alarmId == -1){
            restoreFromCache();
        } else {
            loadAlarm();
        }
        initPollBeans();
    }

    private void initStores() {
        ringStore = CalendarPrefs.getInstance(activity);
        pollCache = CalendarPrefs.getInstance(activity);
    }

    /**
     * If no event is found, the defaults from initData stay in place. A later save still goes
     * through updateEvent with this alarmId.
     */
    private void loadAlarm() {
        AlarmEvent data = EventCursorUtils.loadEvent(activity, alarmId);
        if(data != null){
            alarmEvent = data;
        }
        restoreFromCache();
    }

    private void initViews() {
        rootView = activity.getLayoutInflater().inflate(R.layout.fragment_add_poll_alarm, null);
        LinearLayout llContent = (LinearLayout) rootView.findViewById(R.id.ll_content);
        View headView = activity.getLayoutInflater().inflate(R.layout.view_add_poll_alarm_head, null);
        llContent.addView(headView);
        pollList = new PollListView(activity);
        llContent.addView(pollList.getRootView());
        View footView = activity.getLayoutInflater().inflate(R.layout.view_add_poll_alarm_foot, null);
        llContent.addView(footView);

        ringChooseText = (TextView) footView.findViewById(R.id.tv_alarmsetting_ringchose);
        sleepTimeText = (TextView) footView.findViewById(R.id.tv_alarmsetting_sleeptime);
        titleEdit = (EditText) footView.findViewById(R.id.edt_alarmsetting_title);

        ringChooseLayout = (LinearLayout) footView.findViewById(R.id.ll_alarmsetting_ringchose);
        ringChooseLayout.setOnClickListener(this);
        sleepTimeLayout = (LinearLayout) footView.findViewById(R.id.ll_alarmsetting_sleeptime);
        sleepTimeLayout.setOnClickListener(this);

        vibrationLayout = (LinearLayout) footView.findViewById(R.id.ll_vibration);
        vibrationLayout.setOnClickListener(this);
        vibrationCheck = (CheckBox) footView.findViewById(R.id.checkBox_vibration);
        // Taps are handled by vibrationLayout, so the checkbox only mirrors alarmEvent.vibrate.
        vibrationCheck.setClickable(false);

        cycleLayout = (LinearLayout) headView.findViewById(R.id.ll_cycle);
        cycleLayout.setOnClickListener(this);
        cycleText = (TextView) headView.findViewById(R.id.text_cycle);

        startTimeLayout = (LinearLayout) footView.findViewById(R.id.ll_start_time);
        startTimeLayout.setOnClickListener(this);
        startTimeText = (TextView) footView.findViewById(R.id.text_start_time);
    }

    /**
     * Fills the fixed type fields and stores the ring and interval as cached defaults. It then
     * writes the event and hands it to AlarmScheduler.
     */
    private void saveAlarm() {
        alarmEvent.alarmType = 5;
        alarmEvent.alarmCode = 5001;
        alarmEvent.repeatMode = 1;
        alarmEvent.remindHour = this.alarmEvent.hour;
        alarmEvent.remindMinute = this.alarmEvent.minute;
        alarmEvent.repeatText = alarmEvent.buildRepeatText();

        this.alarmEvent.title = titleEdit.getText().toString().trim();
        if (this.alarmEvent.title.length() > 100) {
            alarmEvent.title = alarmEvent.title.substring(0, 99);
        }

        // The cache holds {"type":0,"ring":path,"time":intervalSeconds}, and restoreFromCache
        // reads "time" and "ring" back. A JSON failure skips only this cache write; the event is
        // still saved.
        JSONObject object = new JSONObject();
        try {
            object.put("type", 0);
            object.put("ring", this.alarmEvent.ringPath);
            object.put("time", this.alarmEvent.alarmBean.interval);
            pollCache.setAlarmSetDate(object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        CalendarDataManager calendarDataManager = CalendarDataManager.getInstance(this.activity);
        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based, so the 1-based month is shifted down. set() leaves
        // seconds and milliseconds at the current time's values.
        calendar.set(alarmEvent.year, alarmEvent.month - 1, alarmEvent.day, alarmEvent.hour, alarmEvent.minute);
        this.alarmEvent.alarmTimeMillis = calendar.getTimeInMillis();
        // New events get category 5. Edited events get category 6 and have extraData cleared.
        if (this.alarmId == -1) {
            this.alarmEvent.updateTime = System.currentTimeMillis();
            alarmEvent.category = 5;
            alarmEvent.subCategory = 0;
            calendarDataManager.insertEvent(alarmEvent);
        } else {
            alarmEvent.id = alarmId;
            alarmEvent.updateTime = System.currentTimeMillis();
            alarmEvent.category = 6;
            alarmEvent.subCategory = 0;
            alarmEvent.extraData = "";
            calendarDataManager.updateEvent(alarmEvent);
        }
        AlarmScheduler scheduler = AlarmScheduler.getInstance(this.activity);
        scheduler.updateAlarm(alarmEvent.id, alarmEvent.category, alarmEvent.alarmType, alarmEvent.alarmCode);

    }

    private void showCycleDialog() {
        IntervalDialog dialog = new IntervalDialog(activity);
        dialog.setValues(30, 2, alarmEvent.alarmBean.pollAlarmBeans.size() - 2);
        dialog.setOnIntervalPickedListener(new IntervalPickedListener(this));
        dialog.show();
    }

    /**
     * Shows the ring file name without its folder or extension, cut to 15 characters plus "..".
     * For example, "/sdcard/ring/morning_bell.mp3" shows as "morning_bell". An empty path or a
     * missing file shows the default ring label.
     */
    private void updateRingText() {
        if (TextUtils.isEmpty(alarmEvent.ringPath)) {
            ringChooseText.setText(R.string.defaultRing);
        } else {
            File file = new File(alarmEvent.ringPath);
            if (file.exists()) {
                if (alarmEvent.ringPath.length() > 1) {
                    String info = alarmEvent.ringPath;
                    String tempStr = info.substring(info.lastIndexOf("/") + 1);
                    tempStr = tempStr.substring(0, tempStr.lastIndexOf("."));
                    if (tempStr.length() > 15) {
                        ringChooseText.setText(tempStr.substring(0, 15) + "..");
                    } else {
                        ringChooseText.setText(tempStr);
                    }
                }
            } else {
                ringChooseText.setText(R.string.defaultRing);
            }
        }
    }

    /**
     * An index of -1 means no snooze. Indexes 0–11 mean 5–60 minutes in 5-minute steps, so index 2
     * is 15 min. Above 11, the interval itself is shown in whole minutes.
     */
    final void updateSnoozeText() {
        if (snoozeIndex < 0) {
            sleepTimeText.setText(R.string.alarmsetting_snooze_no);
        } else {
            if (snoozeIndex > 11) {
                sleepTimeText.setText(alarmEvent.alarmBean.interval / 60 + activity.getResources().getString(R.string.min));
            } else {
                sleepTimeText.setText((snoozeIndex + 1) * 5 + activity.getResources().getString(R.string.min));
            }
        }
    }

    /**
     * Pushes the loaded values into the views. The start date label is refreshed through message
     * 1000 on pollHandler rather than inline.
     */
    private void restoreFromCache() {
        if (!TextUtils.isEmpty(alarmEvent.title)) {
            titleEdit.setText(alarmEvent.title);
            titleEdit.setSelection(alarmEvent.title.length());
        }
        pollHandler.sendEmptyMessage(1000);

        String alarmSetDate = pollCache.getAlarmSetDate();
        int pollingData = 0;
        // Cached values only fill gaps. The ring is taken only when the event has none, and the
        // interval only when the event's is not positive. If "time" is missing, getInt throws
        // before the ring is read, and pollingData stays 0.
        if (!TextUtils.isEmpty(alarmSetDate)) {
            try {
                JSONObject object = new JSONObject(alarmSetDate);
                pollingData = object.getInt("time");
                if (TextUtils.isEmpty(alarmEvent.ringPath)) {
                    alarmEvent.ringPath = object.getString("ring");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (pollingData != 0 && this.alarmEvent.alarmBean.interval <= 0) {
            this.alarmEvent.alarmBean.interval = pollingData;
        }

        // Examples: 900 s is 15 min, index 2. 420 s is 7 min, index 12. 3600 s is index 11, and
        // 3660 s is index 12. Anything under 60 s divides to 0 minutes and lands on -1, the same
        // as no snooze.
        int data = alarmEvent.alarmBean.interval;
        // Map the interval (seconds) to a 5-minute step index; 12 means a custom value
        if (data / 60 > 60) {
            snoozeIndex = 12;
        } else if (data <= 0) {
            snoozeIndex = -1;
        } else if (data / 60 % 5 == 0) {
            snoozeIndex = (data / 60 / 5 - 1);
        } else {
            snoozeIndex = 12;
        }
        updateSnoozeText();
        updateRingText();
        // vibrate 2 means on; onClick toggles between 1 and 2.
        vibrationCheck.setChecked(alarmEvent.vibrate == 2);
    }

    final void updatePollList() {
        if (pollList != null) {
            pollList.setData(alarmEvent.alarmBean.pollAlarmBeans);
        }
        cycleText.setText(alarmEvent.alarmBean.pollAlarmBeans.size() + activity.getResources().getString(R.string.tian));
    }

    private void showStartTimeDialog() {
        StartTimeDialog startTimeDialog = new StartTimeDialog(activity, false);
        startTimeDialog.setData(alarmEvent, false, false, false, 0);
        startTimeDialog.setOnTimeSelectedListener(new StartTimeListener(this));
        startTimeDialog.setMode(1);
        startTimeDialog.show();
    }

    private void showSnoozeDialog() {
        SnoozeDialog dialog = new SnoozeDialog(activity);
        dialog.setSelectedIndex(snoozeIndex);
        dialog.setOnSnoozeSelectedListener(new SnoozeListener(this));
        dialog.show();
    }

    /**
     * Only message 1000 is handled; it refreshes the start date label.
     */
    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case 1000:
                startTimeText.setText(NotebookUtils.getYearAndMonth(this.alarmEvent.year, this.alarmEvent.month, this.alarmEvent.day, true, true));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        hideKeyboard();
        if (v == vibrationLayout) {
            alarmEvent.vibrate = alarmEvent.vibrate == 2 ? 1 : 2;
            vibrationCheck.setChecked(alarmEvent.vibrate == 2);
        } else if (v == sleepTimeLayout) {
            showSnoozeDialog();
        } else if (v == ringChooseLayout) {
            Intent intent = new Intent(activity, NewChooseRingActivity.class);
            intent.putExtra("selectedPath", alarmEvent.ringPath);
            intent.putExtra("activityComeFrom", "AlarmSettingActivity");
            // This flag lets onRingChosen take the temporary ring path only after this screen
            // opened the picker.
            awaitingRing = true;
            activity.startActivity(intent);
        } else if (v == startTimeLayout) {
            showStartTimeDialog();
        } else if (v == cycleLayout) {
            showCycleDialog();
        }
    }

    /**
     * True when at least one entry has pollType >= 0. A null bean or an empty list gives false,
     * and trySave then refuses to save.
     */
    private boolean hasActivePoll() {
        if (alarmEvent.alarmBean != null && alarmEvent.alarmBean.pollAlarmBeans.size() > 0) {
            int size = alarmEvent.alarmBean.pollAlarmBeans.size();
            for (int i = 0; i < size; i++) {
                if (alarmEvent.alarmBean.pollAlarmBeans.get(i).pollType >= 0)
                    return true;
            }
        }
        return false;
    }

    public void hideKeyboard() {
        if (titleEdit != null) {
            titleEdit.clearFocus();
            CommonUtils.hideSoftInput(titleEdit);
        }
    }

    /**
     * Reads the path the ring picker left in ringStore, once per picker launch.
     */
    public void onRingChosen() {
        if (awaitingRing) {
            alarmEvent.ringPath = ringStore.getTempAlarmRingPath();
            updateRingText();
            awaitingRing = false;
        }
    }

    /**
     * Returns true only after saveAlarm runs. saving stays true after that, so further calls on
     * this view return false. The title-length failure resets the flag so the user can retry. The
     * check uses the untrimmed text.
     */
    public boolean trySave() {
        if (!hasActivePoll()) {
            CommonUtils.showToast(activity, "轮班周期不能全为不提醒类型");
            return false;
        } else if (saving) {
            return false;
        } else {
            saving = true;
            if (titleEdit.getText().toString().length() >= 100) {
                titleEdit.setError(CommonUtils.getErrorText(activity, R.string.notice_title_err));
                titleEdit.requestFocus();
                saving = false;
                return false;
            }
            saveAlarm();
        }
        return true;
    }

    public View getRootView() {
        return rootView;
    }

}
