/*
 * Drives the shift-rotation alarm editor: it inflates the form, fills it from a new default alarm
 * or from one loaded by id, lets the user change the rotation length, each day's shift, snooze,
 * ring, ring toggle, start date and title, and writes the result to the calendar table. All edits
 * go into one AlarmDataBean, whose pollAlarmBeans list is shared by reference with
 * AlarmPollListView so per-day edits land in it directly. The host must call onResume after the
 * ring picker returns and saveData to persist.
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

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.data.AlarmDataBean;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.MessageListener;
import cn.ralvitor.ecalendar.manager.RefreshManager;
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

/**
 * 轮班提醒设置——信息编辑面板
 */
public class AlarmSettingPanel implements MessageListener, View.OnClickListener {

    private View rootView = null;
    private Activity activity = null;

    private LinearLayout ringToggleRow, snoozeRow, ringRow, dateRow, repeatRow;
    private EditText titleEdit;

    private TextView ringNameText, snoozeText, dateText, repeatText;
    private CheckBox ringCheckBox;

    private AlarmPollListView pollListView;

    private int alarmId = -1;// 提醒相关ID 当为-1是表示新建
    private AlarmDataBean alarmData;
    private AppPreferences ringPrefs, alarmPrefs;
    /**
     * Set while saveData proceeds and reset only when the title check fails, so after a successful
     * save further calls return false without writing again.
     */
    private boolean saving = false;

    /**
     * 贪睡 所选索引
     */
    private int snoozeIndex = 0;

    /**
     * 选择铃声时使用
     */
    private boolean waitingRingPick = false;

    /**
     * Order matters: initPrefs and initViews must run before initData, because fillViews reads
     * alarmPrefs and writes into the views they create.
     */
    public AlarmSettingPanel(Activity activity, int alarmId) {
        this.activity = activity;
        this.alarmId = alarmId;
        initPrefs();
        initViews();
        initData();
    }

    /**
     * Defaults are today's date at 08:00 with polling on and a 300-second snooze; a loaded alarm
     * replaces the whole bean, and either path then makes sure the rotation is not empty.
     */
    private void initData() {
        alarmData = new AlarmDataBean();
        alarmData.dataAlarmBean = new DataAlarmBean();
        int[] iDate = CommonUtils.getTodayDate();
        alarmData.syear = iDate[0];
        alarmData.smonth = iDate[1];
        alarmData.sdate = iDate[2];
        alarmData.shour = 8;
        alarmData.sminute = 0;
        alarmData.dataAlarmBean.is_polling = 1;
        alarmData.dataAlarmBean.interval = 300; // for snooze default value

        if (alarmId == -1) {
            fillViews();
        } else {
            loadFromDb();
        }

        // Runs after loading so a stored alarm keeps its own rotation and only an empty one gets
        // the default days.
        ensurePollItems();
    }

    private void ensurePollItems() {
        // An empty list is filled with four default items (type 0, 450 minutes); a non-empty list
        // is kept, and the list view and day count are refreshed in both cases.
        if (alarmData.dataAlarmBean.pollAlarmBeans.size() <= 0) {
            for (int i = 0; i < 4; i++) {
                AlarmPollItem item = new AlarmPollItem();
                alarmData.dataAlarmBean.pollAlarmBeans.add(item);
            }
        }
        refreshPollList();
    }

    /* ---------- load/save ---------- */

    private void initPrefs() {
        ringPrefs = AppPreferences.getInstance(activity);
        alarmPrefs = AppPreferences.getInstance(activity);
    }

    private void loadFromDb() {
        // A null result keeps the defaults from initData, so the form edits a fresh bean that
        // saveAlarm still writes as an update of alarmId.
        AlarmDataBean loaded = CalendarDataUtils.getAlarmDataFormDB(activity, alarmId);
        if (loaded != null) {
            alarmData = loaded;
        }
        fillViews();
    }

    private void initViews() {
        // Sections are added to ll_root in this order: the rotation-length row, the per-day list,
        // then the ring, snooze, title and date settings.
        rootView = activity.getLayoutInflater().inflate(R.layout.activity_custom_alarm_setting, null);
        LinearLayout container = (LinearLayout) rootView.findViewById(R.id.ll_root);

        // Poll cycle section
        View pollCycleSection = activity.getLayoutInflater().inflate(R.layout.view_alarm_repeat_cycle, null);
        container.addView(pollCycleSection);
        pollListView = new AlarmPollListView(activity);
        container.addView(pollListView.getRootView());

        // Alarm settings section
        View settingSection = activity.getLayoutInflater().inflate(R.layout.view_alarm_setting_item, null);
        container.addView(settingSection);
        ringNameText = (TextView) settingSection.findViewById(R.id.tv_setting_ring_name);
        snoozeText = (TextView) settingSection.findViewById(R.id.tv_setting_snooze_text);
        titleEdit = (EditText) settingSection.findViewById(R.id.et_setting_title);

        ringRow = (LinearLayout) settingSection.findViewById(R.id.rl_setting_ring);
        ringRow.setOnClickListener(this);

        snoozeRow = (LinearLayout) settingSection.findViewById(R.id.rl_setting_snooze);
        snoozeRow.setOnClickListener(this);

        ringToggleRow = (LinearLayout) settingSection.findViewById(R.id.ll_setting_ring_toggle);
        ringToggleRow.setOnClickListener(this);

        ringCheckBox = (CheckBox) settingSection.findViewById(R.id.cb_setting_ring);
        // The checkbox ignores taps; its state follows alarmData.isRing, which the whole toggle
        // row flips in onClick.
        ringCheckBox.setClickable(false);

        // Poll cycle row and date row
        repeatRow = (LinearLayout) pollCycleSection.findViewById(R.id.ll_alarm_setting_item);
        repeatRow.setOnClickListener(this);
        repeatText = (TextView) pollCycleSection.findViewById(R.id.tv_polling_setting_text);

        dateRow = (LinearLayout) settingSection.findViewById(R.id.ll_notebook_step2);
        dateRow.setOnClickListener(this);

        dateText = (TextView) settingSection.findViewById(R.id.tv_setting_date);
    }

    /**
     * Sets fixed category fields, copies the start time into nhour and nminute, takes the data
     * string and trims the title before writing.
     */
    private void saveAlarm() {
        alarmData.lineType = 5;
        alarmData.sub_catid = 5001;
        alarmData.isNormal = 1;
        alarmData.nhour = alarmData.shour;
        alarmData.nminute = alarmData.sminute;
        // Taken at save time, so the data string reflects every rotation edit made up to this
        // point.
        alarmData.data = alarmData.getDataStr();
        alarmData.title = titleEdit.getText().toString().trim();
        if (alarmData.title.length() > 100) {
            alarmData.title = alarmData.title.substring(0, 99);
        }

        // 保存用户个人设置
        JSONObject jsonObject = new JSONObject();
        // The ring and snooze interval are kept as the last choice under the keys "ring" and
        // "time", which fillViews reads back for the next alarm.
        try {
            jsonObject.put("type", 0);
            jsonObject.put("ring", alarmData.ring);
            jsonObject.put("time", alarmData.dataAlarmBean.interval);
            alarmPrefs.setAlarmSetDate(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        CalendarDataManager dataManager = CalendarDataManager.open(activity);
        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based, hence smonth - 1; seconds and milliseconds are not set,
        // so they keep the values from Calendar.getInstance().
        calendar.set(alarmData.syear, alarmData.smonth - 1, alarmData.sdate, alarmData.shour, alarmData.sminute);
        alarmData.time = calendar.getTimeInMillis();
        // A new alarm (alarmId -1) is inserted with flag 5; an existing one keeps its id, is
        // updated with flag 6 and has otherData cleared. Both get isSyn 0.
        if (alarmId == -1) {
            alarmData.update_time = System.currentTimeMillis();
            alarmData.flag = 5;
            alarmData.isSyn = 0;
            dataManager.insertOneDataToEcalendarTableData(alarmData);
        } else {
            alarmData.id = alarmId;
            alarmData.update_time = System.currentTimeMillis();
            alarmData.flag = 6;
            alarmData.isSyn = 0;
            alarmData.otherData = "";
            dataManager.updateOneDataToEcalendarTableData(alarmData);
        }
        // RefreshManager is notified with the alarm's id, flag, lineType and sub_catid after the
        // write.
        RefreshManager mager = RefreshManager.getInstance(activity);
        mager.refreshAppBothForegroudBackground(alarmData.id, alarmData.flag, alarmData.lineType, alarmData.sub_catid);
    }

    private void showPollCycleDialog() {
        RepeatCycleDialog pollCycleDialog = new RepeatCycleDialog(activity);
        // The dialog works in offsets from 2 days: a 4-day rotation preselects 2, and onSelectPoll
        // adds 2 back, so picking 5 yields 7 days.
        pollCycleDialog.setSelectCycle(30, 2, alarmData.dataAlarmBean.pollAlarmBeans.size() - 2);
        pollCycleDialog.setOnSelectPollCycleListener(new RepeatCycleDialog.OnSelectPollCycleListener() {
            @Override
            public void onSelectPoll(int cycle) {
                cycle += 2;
                int size = alarmData.dataAlarmBean.pollAlarmBeans.size();
                // Shrinking removes items from the end, keeping the earlier days' settings;
                // growing appends default items; an equal count changes nothing and skips the
                // refresh.
                if (cycle < size) {
                    for (int i = size; i > cycle; i--) {
                        alarmData.dataAlarmBean.pollAlarmBeans.remove(i - 1);
                    }
                    refreshPollList();
                } else if (cycle > size) {
                    for (int i = 0; i < cycle - size; i++) {
                        AlarmPollItem item = new AlarmPollItem();
                        alarmData.dataAlarmBean.pollAlarmBeans.add(item);
                    }
                    refreshPollList();
                }
            }
        });
        pollCycleDialog.show();
    }

    /* ---------- UI refresh ---------- */

    private void refreshRingName() {
        // An empty path or a missing file shows the default ring name; otherwise the label is the
        // file name without its last extension, and a base name longer than 15 characters shows
        // its first 15 followed by two dots.
        if (TextUtils.isEmpty(alarmData.ring)) {
            ringNameText.setText(R.string.default_ring);
        } else {
            File ringFile = new File(alarmData.ring);
            if (ringFile.exists()) {
                if (alarmData.ring.length() > 1) {
                    String name = alarmData.ring.substring(alarmData.ring.lastIndexOf("/") + 1);
                    int dot = name.lastIndexOf(".");
                    if (dot >= 0) {
                        name = name.substring(0, dot);
                    }
                    if (name.length() > 15) {
                        ringNameText.setText(name.substring(0, 15) + "..");
                    } else {
                        ringNameText.setText(name);
                    }
                }
            } else {
                ringNameText.setText(R.string.default_ring);
            }
        }
    }

    /**
     * Index -1 means no snooze, 0 to 11 show (index + 1) × 5 minutes, i.e. 5 to 60, and any higher
     * index shows the stored interval in whole minutes.
     */
    private void refreshSnoozeText() {
        if (snoozeIndex < 0) {
            snoozeText.setText(R.string.alarm_no_snooze);
        } else {
            if (snoozeIndex > 11) {
                snoozeText.setText(alarmData.dataAlarmBean.interval / 60
                        + activity.getResources().getString(R.string.alarm_minute));
            } else {
                snoozeText.setText((snoozeIndex + 1) * 5 + activity.getResources().getString(R.string.alarm_minute));
            }
        }
    }

    /**
     * Rebuilds the list view from the shared rotation list and shows its size as the day count, so
     * call it after any change to the list's length to keep both in sync.
     */
    private void refreshPollList() {
        if (pollListView != null) {
            pollListView.setData(alarmData.dataAlarmBean.pollAlarmBeans);
        }
        repeatText.setText(
                alarmData.dataAlarmBean.pollAlarmBeans.size() + activity.getResources().getString(R.string.days));
    }

    private void showDatePicker() {
        DateTimePickerDialog pop = new DateTimePickerDialog(activity, false);
        pop.setDateTime(alarmData, false, false, false, 0);
        pop.setDateTimeListener(new DateTimePickerDialog.DateTimeListener() {
            @Override
            public void onDateTime(boolean lunarOrnot, boolean is_year_repeat, int year, int month, int day, int hour,
                    int minute, int second) {
                // Only the date is taken; the picked hour and minute are ignored, so the start
                // time stays at shour and sminute. Message 1000 then refreshes the date label.
                alarmData.syear = year;
                alarmData.smonth = month;
                alarmData.sdate = day;
                messageHandler.sendEmptyMessage(1000);
            }

            @Override
            public void onBack() {
            }
        });
        pop.setSelectPosition(1);
        pop.show();
    }

    private void showSnoozePicker() {
        SnoozeDialog dlg = new SnoozeDialog(activity);
        dlg.setData(snoozeIndex);
        dlg.setOnSelectSnoozeListener(new SnoozeDialog.OnSelectSnoozeListener() {
            @Override
            public void onSelectSnooze(int position) {
                snoozeIndex = position;
                // The interval is stored in seconds: position 2 gives 3 × 5 minutes = 900 seconds.
                alarmData.dataAlarmBean.interval = (snoozeIndex + 1) * 5 * 60;
                refreshSnoozeText();
            }
        });
        dlg.show();
    }

    private void fillViews() {
        if (!TextUtils.isEmpty(alarmData.title)) {
            titleEdit.setText(alarmData.title);
            titleEdit.setSelection(alarmData.title.length());
        }
        messageHandler.sendEmptyMessage(1000);
        int interval = 0;
        String alarmSet = alarmPrefs.getAlarmSetDate();
        // Saved preferences supply the ring only when the alarm has none, and the snooze interval
        // only when the bean's own is not positive.
        if (!TextUtils.isEmpty(alarmSet)) {
            try {
                JSONObject jo = new JSONObject(alarmSet);
                interval = jo.getInt("time");
                if (TextUtils.isEmpty(alarmData.ring)) {
                    alarmData.ring = jo.getString("ring");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (interval != 0 && alarmData.dataAlarmBean.interval <= 0) {
            alarmData.dataAlarmBean.interval = interval;
        }
        interval = alarmData.dataAlarmBean.interval;
        // Maps seconds to a picker index: 600 s is 10 minutes, a multiple of 5, giving index 1;
        // 420 s (7 minutes) or anything over 60 minutes gives 12, the custom slot; zero or less
        // gives -1.
        if (interval / 60 > 60) {
            snoozeIndex = 12;
        } else if (interval <= 0) {
            snoozeIndex = -1;
        } else {
            if (interval / 60 % 5 == 0) {
                snoozeIndex = (interval / 60) / 5 - 1;
            } else {
                snoozeIndex = 12;
            }
        }

        refreshSnoozeText();
        refreshRingName();
        // The box is checked only when isRing is 2.
        ringCheckBox.setChecked(alarmData.isRing == 2);
    }

    /**
     * Field initialisers run before the constructor body, so the handler exists by the time
     * initData reaches fillViews.
     */
    private WeakMessageHandler messageHandler = new WeakMessageHandler(this);

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
        case 1000: // refresh date text
            dateText.setText(NotebookUtils.getYearAndMonth(alarmData.syear, alarmData.smonth, alarmData.sdate, true,
                    true));
            break;
        default:
            break;
        }
    }

    /* ---------- click handling ---------- */

    @Override
    public void onClick(View v) {
        hideSoftInput();
        if (v == ringToggleRow) {
            // Flips between 2 and 1; any value other than 2, including 0, becomes 2.
            alarmData.isRing = alarmData.isRing == 2 ? 1 : 2;
            ringCheckBox.setChecked(alarmData.isRing == 2);
        } else if (v == snoozeRow) {
            showSnoozePicker();
        } else if (v == ringRow) {
            Intent intent = new Intent(activity, NewChooseRingActivity.class);
            intent.putExtra("selectedPath", alarmData.ring);
            intent.putExtra("activityComeFrom", "AlarmSettingActivity");
            // The flag tells onResume to read the picked path from ringPrefs once the picker
            // activity returns.
            waitingRingPick = true;
            activity.startActivity(intent);
        } else if (v == dateRow) {
            showDatePicker();
        } else if (v == repeatRow) {
            showPollCycleDialog();
        }
    }

    /* ---------- lifecycle ---------- */

    public void onResume() {
        // Acts only after a ring pick was started, reading the temporary ring path from
        // preferences and clearing the flag so later resumes leave the ring untouched.
        if (waitingRingPick) {
            alarmData.ring = ringPrefs.getTempAlarmRingPath();
            refreshRingName();
            waitingRingPick = false;
        }
    }

    /**
     * Checks run in order: at least one day must have a reminder, no save may have started, and
     * the title must be under 100 characters; only then does saveAlarm run and true come back.
     */
    public boolean saveData() {
        if (!hasValidPoll()) {
            CommonUtils.Toast(activity, "轮班周期不能全为不提醒类型");
            return false;
        }
        if (saving) {
            return false;
        }
        saving = true;
        if (titleEdit.getText().toString().length() >= 100) {
            titleEdit.setError(CommonUtils.errorHtml(activity, R.string.longer_title_message));
            titleEdit.requestFocus();
            saving = false;
            return false;
        }
        saveAlarm();
        return true;
    }

    /**
     * 检查轮班周期是否有效
     */
    private boolean hasValidPoll() {
        // A null bean or an empty list counts as invalid; a single item with poll_time of 0 or
        // more is enough to pass.
        if (alarmData.dataAlarmBean != null && alarmData.dataAlarmBean.pollAlarmBeans.size() > 0) {
            int size = alarmData.dataAlarmBean.pollAlarmBeans.size();
            for (int i = 0; i < size; i++) {
                if (alarmData.dataAlarmBean.pollAlarmBeans.get(i).poll_time >= 0) {
                    return true;
                }
            }
        }
        return false;
    }

    public View getRootView() {
        return rootView;
    }

    public void hideSoftInput() {
        if (titleEdit != null) {
            titleEdit.clearFocus();
            CommonUtils.hideKeyBord(titleEdit);
        }
    }
}
