/*
 * Builds and saves the form for a polling alarm, whose entries cycle day by day. The constructor
 * inflates a head, an AlarmPollListView and a foot into ll_content. initData then fills defaults,
 * and either restores cached settings (alarmId -1) or loads the stored alarm and restores after
 * it. It pads an empty poll list to four entries. Row taps open dialogs or the ring picker, and
 * those listeners write back into the package-visible alarmEvent and snoozeIndex. trySave
 * validates the form, and saveAlarm inserts or updates the row and then asks RefreshManager to
 * refresh.
 */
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
import cn.ralvitor.ecalendar.data.AlarmDataBean;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.RefreshManager;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.MessageListener;
import cn.ralvitor.ecalendar.manager.WeakMessageHandler;
import cn.ralvitor.ecalendar.refactoring.bean.data.DataAlarmBean;
import cn.ralvitor.ecalendar.settings.NewChooseRingActivity;
import cn.ralvitor.ecalendar.tools.notebook.NotebookUtils;
import cn.ralvitor.ecalendar.tools.notice.DateTimePickerDialog;
import cn.ralvitor.ecalendar.tools.ugc.CalendarDataUtils;

import java.io.File;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class AddPollAlarmView implements View.OnClickListener, MessageListener {
    /**
     * Created in the constructor before initData, because restoreFromCache sends message 1000 on
     * it and handlerMessage turns that into the start-date text.
     */
    WeakMessageHandler pollHandler;
    /**
     * The model edited by this form and by the dialog listeners; initData replaces it, and
     * loadAlarm may replace it again with the stored row.
     */
    AlarmDataBean alarmEvent;
    /**
     * -1 means no snooze, 0 to 11 mean (index + 1) * 5 minutes, and 12 means the minutes come from
     * the interval itself; see updateSnoozeText.
     */
    int snoozeIndex;
    private Activity activity;
    private View rootView;
    private LinearLayout sleepTimeLayout, ringChooseLayout, vibrationLayout;
    private EditText titleEdit;
    private TextView sleepTimeText, ringChooseText;
    private CheckBox vibrationCheck;
    private CalendarPrefs ringStore, pollCache;
    /**
     * saving blocks repeat saves; awaitingRing lets onRingChosen accept a path only after this
     * view opened the ring picker.
     */
    private boolean saving, awaitingRing;
    /**
     * -1 marks a new alarm; any other value is the stored id that loadAlarm reads and saveAlarm
     * updates.
     */
    private int alarmId;

    private LinearLayout cycleLayout;
    private TextView cycleText;

    private LinearLayout startTimeLayout;
    private TextView startTimeText;

    private AlarmPollListView pollList;

    /**
     * The call order matters: initStores comes before initData because restoreFromCache reads
     * pollCache, and initViews comes before initData because restoreFromCache writes into
     * titleEdit, the texts and the checkbox.
     */
    public AddPollAlarmView(Activity activity, int alarmId) {
        rootView = null;
        this.activity = null;
        this.alarmId = -1;
        saving = false;
        snoozeIndex = 0;
        awaitingRing = false;
        pollHandler = new WeakMessageHandler(this);
        this.activity = activity;
        this.alarmId = alarmId;
        initStores();
        initViews();
        initData();
    }

    /**
     * Only an empty list is padded, to four default entries; a loaded alarm with six entries keeps
     * six, and the cycle text then shows 6 followed by the tian string.
     */
    private void initPollBeans() {
        if (this.alarmEvent.dataAlarmBean.pollAlarmBeans.size() <= 0) {
            for (int i = 0; i < 4; i++) {
                AlarmPollItem t = new AlarmPollItem();
                this.alarmEvent.dataAlarmBean.pollAlarmBeans.add(t);
            }
        }
        updatePollList();
    }

    /**
     * smonth is kept 1-based; saveAlarm subtracts one for Calendar. The default interval of 300
     * seconds maps to snoozeIndex 0, because 300 / 60 = 5, 5 % 5 == 0, and 5 / 5 - 1 = 0, which
     * shows as 5 minutes.
     */
    private void initData() {
        alarmEvent = new AlarmDataBean();
        alarmEvent.dataAlarmBean = new DataAlarmBean();
        int dateArray[] = CommonUtils.getCurrentDate();
        alarmEvent.syear = dateArray[0];
        alarmEvent.smonth = dateArray[1];
        alarmEvent.sdate = dateArray[2];
        alarmEvent.shour = 8;
        alarmEvent.sminute = 0;
        alarmEvent.dataAlarmBean.is_polling = 1;
        alarmEvent.dataAlarmBean.interval = 300;
        if(alarmId == -1){
            restoreFromCache();
        } else {
            loadAlarm();
        }
        // Runs last, so an alarm loaded with no poll entries also receives the four defaults.
        initPollBeans();
    }

    /**
     * Both fields come from the same getInstance call with the same activity. ringStore supplies
     * the ring picker's temp path; pollCache holds the JSON of the last saved ring and interval.
     */
    private void initStores() {
        ringStore = CalendarPrefs.getInstance(activity);
        pollCache = CalendarPrefs.getInstance(activity);
    }

    /**
     * If the database returns null, the defaults from initData stay, while alarmId keeps the given
     * id, so a later save takes the update branch with that id.
     */
    private void loadAlarm() {
        AlarmDataBean data = CalendarDataUtils.getAlarmDataFormDB(activity, alarmId);
        if(data != null){
            alarmEvent = data;
        }
        restoreFromCache();
    }

    /**
     * Children are added to ll_content in the order head, poll list, foot. Only the cycle row
     * lives in the head; every other control is looked up in the foot.
     */
    private void initViews() {
        rootView = activity.getLayoutInflater().inflate(R.layout.fragment_add_poll_alarm, null);
        LinearLayout llContent = (LinearLayout) rootView.findViewById(R.id.ll_content);
        View headView = activity.getLayoutInflater().inflate(R.layout.view_add_poll_alarm_head, null);
        llContent.addView(headView);
        pollList = new AlarmPollListView(activity);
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
        // Taps are handled by vibrationLayout, so the checkbox only mirrors alarmEvent.isRing.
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
     * writes the event and hands it to RefreshManager.
     */
    private void saveAlarm() {
        alarmEvent.lineType = 5;
        alarmEvent.sub_catid = 5001;
        alarmEvent.isNormal = 1;
        alarmEvent.nhour = this.alarmEvent.shour;
        alarmEvent.nminute = this.alarmEvent.sminute;
        alarmEvent.data = alarmEvent.getDataStr();

        this.alarmEvent.title = titleEdit.getText().toString().trim();
        if (this.alarmEvent.title.length() > 100) {
            alarmEvent.title = alarmEvent.title.substring(0, 99);
        }

        // restoreFromCache reads this JSON back. It uses "time" only when the current interval is
        // zero or less, and "ring" only when the current ring is empty.
        JSONObject object = new JSONObject();
        try {
            object.put("type", 0);
            object.put("ring", this.alarmEvent.ring);
            object.put("time", this.alarmEvent.dataAlarmBean.interval);
            pollCache.setAlarmSetDate(object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        CalendarDataManager calendarDataManager = CalendarDataManager.open(this.activity);
        Calendar calendar = Calendar.getInstance();
        // Calendar months are 0-based, so smonth 3 becomes month 2 (March). set() leaves the
        // seconds and milliseconds of getInstance untouched, so time keeps the current ones.
        calendar.set(alarmEvent.syear, alarmEvent.smonth - 1, alarmEvent.sdate, alarmEvent.shour, alarmEvent.sminute);
        this.alarmEvent.time = calendar.getTimeInMillis();
        // A new alarm is inserted with flag 5. An edit sets id to alarmId, uses flag 6 and clears
        // otherData before updating. Both reset isSyn to 0.
        if (this.alarmId == -1) {
            this.alarmEvent.update_time = System.currentTimeMillis();
            alarmEvent.flag = 5;
            alarmEvent.isSyn = 0;
            calendarDataManager.insertOneDataToEcalendarTableData(alarmEvent);
        } else {
            alarmEvent.id = alarmId;
            alarmEvent.update_time = System.currentTimeMillis();
            alarmEvent.flag = 6;
            alarmEvent.isSyn = 0;
            alarmEvent.otherData = "";
            calendarDataManager.updateOneDataToEcalendarTableData(alarmEvent);
        }
        RefreshManager scheduler = RefreshManager.getInstance(this.activity);
        scheduler.refreshAppBothForegroudBackground(alarmEvent.id, alarmEvent.flag, alarmEvent.lineType, alarmEvent.sub_catid);

    }

    private void showCycleDialog() {
        RepeatCycleDialog dialog = new RepeatCycleDialog(activity);
        // The third argument is the entry count minus two, for example 2 with the four default
        // entries; IntervalPickedListener receives the choice.
        dialog.setSelectCycle(30, 2, alarmEvent.dataAlarmBean.pollAlarmBeans.size() - 2);
        dialog.setOnSelectPollCycleListener(new IntervalPickedListener(this));
        dialog.show();
    }

    /**
     * An empty ring or a missing file shows the default label. Otherwise the name without its
     * folder and extension is shown, cut to 15 characters plus "..". For example,
     * /sdcard/ring/MorningBirdsongLong.mp3 gives MorningBirdsong.. . A one-character path that
     * exists leaves the text unchanged.
     */
    private void updateRingText() {
        if (TextUtils.isEmpty(alarmEvent.ring)) {
            ringChooseText.setText(R.string.defaultRing);
        } else {
            File file = new File(alarmEvent.ring);
            if (file.exists()) {
                if (alarmEvent.ring.length() > 1) {
                    String info = alarmEvent.ring;
                    String tempStr = info.substring(info.lastIndexOf("/") + 1);
                    tempStr = tempStr.lastIndexOf(".") >= 0 ? tempStr.substring(0, tempStr.lastIndexOf(".")) : tempStr;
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
     * Index 2 shows 15 minutes. Index 12 with an interval of 5400 seconds shows 90 minutes, using
     * integer division, so 5430 seconds would also show 90.
     */
    final void updateSnoozeText() {
        if (snoozeIndex < 0) {
            sleepTimeText.setText(R.string.alarmsetting_snooze_no);
        } else {
            if (snoozeIndex > 11) {
                sleepTimeText.setText(alarmEvent.dataAlarmBean.interval / 60 + activity.getResources().getString(R.string.min));
            } else {
                sleepTimeText.setText((snoozeIndex + 1) * 5 + activity.getResources().getString(R.string.min));
            }
        }
    }

    private void restoreFromCache() {
        if (!TextUtils.isEmpty(alarmEvent.title)) {
            titleEdit.setText(alarmEvent.title);
            titleEdit.setSelection(alarmEvent.title.length());
        }
        pollHandler.sendEmptyMessage(1000);

        String alarmSetDate = pollCache.getAlarmSetDate();
        // Stays 0 when nothing is cached or the JSON cannot be parsed, so the interval is not
        // overridden. If "time" throws, "ring" is not read either.
        int pollingData = 0;
        if (!TextUtils.isEmpty(alarmSetDate)) {
            try {
                JSONObject object = new JSONObject(alarmSetDate);
                pollingData = object.getInt("time");
                if (TextUtils.isEmpty(alarmEvent.ring)) {
                    alarmEvent.ring = object.getString("ring");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (pollingData != 0 && this.alarmEvent.dataAlarmBean.interval <= 0) {
            this.alarmEvent.dataAlarmBean.interval = pollingData;
        }

        int data = alarmEvent.dataAlarmBean.interval;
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
        // isRing 2 means on; onClick toggles between 1 and 2.
        vibrationCheck.setChecked(alarmEvent.isRing == 2);
    }

    /**
     * The null check covers calls made before initViews has created the list. The cycle text is
     * the entry count followed by the tian string, for example 4 with the defaults.
     */
    final void updatePollList() {
        if (pollList != null) {
            pollList.setData(alarmEvent.dataAlarmBean.pollAlarmBeans);
        }
        cycleText.setText(alarmEvent.dataAlarmBean.pollAlarmBeans.size() + activity.getResources().getString(R.string.tian));
    }

    /**
     * StartTimeListener receives the chosen date and time.
     */
    private void showStartTimeDialog() {
        DateTimePickerDialog startTimeDialog = new DateTimePickerDialog(activity, false);
        startTimeDialog.setDateTime(alarmEvent, false, false, false, 0);
        startTimeDialog.setDateTimeListener(new StartTimeListener(this));
        startTimeDialog.setSelectPosition(1);
        startTimeDialog.show();
    }

    /**
     * The dialog opens on the current snoozeIndex; SnoozeListener receives the choice.
     */
    private void showSnoozeDialog() {
        SnoozeDialog dialog = new SnoozeDialog(activity);
        dialog.setData(snoozeIndex);
        dialog.setOnSelectSnoozeListener(new SnoozeListener(this));
        dialog.show();
    }

    /**
     * Only what 1000 is handled: it formats syear, smonth and sdate through NotebookUtils. Any
     * other message is ignored.
     */
    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case 1000:
                startTimeText.setText(NotebookUtils.getYearAndMonth(this.alarmEvent.syear, this.alarmEvent.smonth, this.alarmEvent.sdate, true, true));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The title edit loses focus and the keyboard is hidden before any dialog or activity
        // opens.
        hideKeyboard();
        if (v == vibrationLayout) {
            // 2 becomes 1, and any other value, including 0, becomes 2.
            alarmEvent.isRing = alarmEvent.isRing == 2 ? 1 : 2;
            vibrationCheck.setChecked(alarmEvent.isRing == 2);
        } else if (v == sleepTimeLayout) {
            showSnoozeDialog();
        } else if (v == ringChooseLayout) {
            Intent intent = new Intent(activity, NewChooseRingActivity.class);
            intent.putExtra("selectedPath", alarmEvent.ring);
            intent.putExtra("activityComeFrom", "AlarmSettingActivity");
            // Set before the picker starts so that onRingChosen takes the temp path once when
            // control returns.
            awaitingRing = true;
            activity.startActivity(intent);
        } else if (v == startTimeLayout) {
            showStartTimeDialog();
        } else if (v == cycleLayout) {
            showCycleDialog();
        }
    }

    /**
     * True when at least one entry has poll_time >= 0. A null bean or an empty list gives false,
     * and trySave then refuses to save.
     */
    private boolean hasActivePoll() {
        if (alarmEvent.dataAlarmBean != null && alarmEvent.dataAlarmBean.pollAlarmBeans.size() > 0) {
            int size = alarmEvent.dataAlarmBean.pollAlarmBeans.size();
            for (int i = 0; i < size; i++) {
                if (alarmEvent.dataAlarmBean.pollAlarmBeans.get(i).poll_time >= 0)
                    return true;
            }
        }
        return false;
    }

    /**
     * Safe to call before initViews only because of the null check; it clears focus and then asks
     * CommonUtils to hide the keyboard.
     */
    public void hideKeyboard() {
        if (titleEdit != null) {
            titleEdit.clearFocus();
            CommonUtils.hideKeyBord(titleEdit);
        }
    }

    /**
     * The flag is reset after reading, so a second call without a new picker launch changes
     * nothing.
     */
    public void onRingChosen() {
        if (awaitingRing) {
            alarmEvent.ring = ringStore.getTempAlarmRingPath();
            updateRingText();
            awaitingRing = false;
        }
    }

    /**
     * Checks run in this order: at least one active poll entry, then no save already in progress,
     * then a title under 100 characters. After a successful save, saving stays true, so later
     * calls on this instance return false.
     */
    public boolean trySave() {
        if (!hasActivePoll()) {
            CommonUtils.Toast(activity, "轮班周期不能全为不提醒类型");
            return false;
        } else if (saving) {
            return false;
        } else {
            saving = true;
            // Checks the untrimmed text, so 100 characters including surrounding spaces are
            // rejected; saving is reset so the user can edit and try again.
            if (titleEdit.getText().toString().length() >= 100) {
                titleEdit.setError(CommonUtils.errorHtml(activity, R.string.notice_title_err));
                titleEdit.requestFocus();
                saving = false;
                return false;
            }
            saveAlarm();
        }
        return true;
    }

    /**
     * The inflated container that holds head, poll list and foot, for the host to place on screen.
     */
    public View getRootView() {
        return rootView;
    }

}
