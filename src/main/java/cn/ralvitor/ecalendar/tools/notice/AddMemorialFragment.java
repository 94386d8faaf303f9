/*
 * Runs a form for creating or editing a memorial-day record with a title, a solar or lunar date
 * and time, reminder offsets, a repeat cycle and a note. onCreateView runs readArguments, initView
 * and initData once, in that order, and fills the form from one of three sources: guide preload
 * data, defaults, or the database row. The date, reminder and repeat dialogs write into eventData
 * and festivalBean and then post a message code to uiHandler, which redraws the matching label.
 * The host calls checkIsModify, checkTitleIsEmpty and saveDate, and saveDate derives the event and
 * notice times before it inserts or updates the record through CalendarDataManager.
 */
package cn.ralvitor.ecalendar.tools.notice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.common.PreloadCache;
import cn.ralvitor.ecalendar.data.FestivalDataBean;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ItemActionMenu;
import cn.ralvitor.ecalendar.manager.RefreshManager;
import cn.ralvitor.ecalendar.refactoring.bean.data.DataFestivalBean;
import cn.ralvitor.ecalendar.refactoring.gson.bean.RecordGuideNetBean;
import cn.ralvitor.ecalendar.tools.notebook.NoticeSelectDialog;
import cn.ralvitor.ecalendar.tools.notebook.NotebookUtils;
import cn.ralvitor.ecalendar.tools.ugc.CalendarDataUtils;

import java.util.Calendar;

public class AddMemorialFragment extends Fragment implements View.OnClickListener {
    private EditText titleEdit;
    private TextView dateText;
    private TextView calendarTypeText;
    private TextView advanceText;
    private TextView cycleText;
    private EditText noteEdit;
    private ViewGroup dateLayout;
    private ViewGroup noticeLayout;
    private ViewGroup repeatLayout;

    /**
     * Guide-supplied values copied from PreloadCache; set only when the fragment is opened in
     * guide mode and the cache is non-null.
     */
    private RecordGuideNetBean.PreloadData preloadData;

    /**
     * The record being edited. Dialog callbacks and saveDate read and write it directly.
     */
    private FestivalDataBean eventData;
    private CalendarDataManager calendarManager;
    /**
     * Holds the leap-month flag and the list of reminder offsets in seconds. saveDate attaches it
     * to eventData.dataFestivalBean.
     */
    private DataFestivalBean festivalBean;

    private Activity activity = null;
    private boolean isGuideAdd = false;
    private View rootView = null;
    /**
     * Snapshot of getContentString taken right after an existing record is loaded. It stays "" for
     * new records, which checkIsModify judges by the title instead.
     */
    private String oldString = "";
    /**
     * -1 means a new record. Any other value is the database id to load and later update.
     */
    private int data_id = -1;

    /**
     * Message 2009 redraws the cycle label, 2003 the date and calendar-type labels, and 2008 the
     * reminder label, each from the current eventData and festivalBean. The no-argument Handler
     * binds to the looper of the thread that constructs the fragment.
     */
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // repeat cycle changed
                case 2009: {
                    cycleText.setText(CommonUtils.getCycleString(eventData.cycle, eventData.cycleWeek));
                }
                break;
                // date or time changed
                case 2003: {
                    // The date text comes from NotebookUtils, formatted as lunar or solar by
                    // isNormal with the leap-month flag, followed by a space and the 12/24-hour
                    // time.
                    dateText.setText(NotebookUtils.getYearAndMonth(eventData.syear,eventData.smonth,eventData.sdate,eventData.isNormal==1,true,festivalBean.isLeapMonth) + " " +
                                    CommonUtils.get24Or12HourTime(eventData.shour, eventData.sminute));
                    if (eventData.isNormal == 1) {
                        calendarTypeText.setText(R.string.common_solar);
                    } else {
                        calendarTypeText.setText(R.string.common_lunar);
                    }
                }
                break;
                // notice settings changed
                case 2008: {
                    // isRing 0 means reminders are off, so the no-reminder text is shown whatever
                    // festivalBean.advances holds.
                    if (eventData.isRing ==0) {
                        advanceText.setText(R.string.no_remind_tip);
                    } else {
                        advanceText.setText(NotebookUtils.getAdvanceStr(festivalBean.advances));
                    }

                }
                break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so a recreated fragment view reuses the same widgets and
        // edits. A View may have only one parent, so on later calls it is detached from its old
        // container before being returned.
        if (rootView == null) {
            activity = getActivity();
            rootView = activity.getLayoutInflater().inflate(R.layout.activity_add_memorial, null);
            // Order matters. readArguments sets isGuideAdd and data_id and opens calendarManager,
            // initView binds the widgets, and initData then fills them.
            readArguments();
            initView();
            initData();
        } else {
            if (rootView.getParent() != null) {
                ((ViewGroup)rootView.getParent()).removeView(rootView);
            }
        }
        return rootView;
    }

    private void initView() {
        titleEdit = rootView.findViewById(R.id.et_title);
        setEditTextRequest();
        dateLayout = (LinearLayout) rootView.findViewById(R.id.date_layout);
        dateLayout.setOnClickListener(this);
        noticeLayout = rootView.findViewById(R.id.notice_layout);
        noticeLayout.setOnClickListener(this);
        repeatLayout = rootView.findViewById(R.id.repeat_layout);
        repeatLayout.setOnClickListener(this);
        dateText = rootView.findViewById(R.id.text_date);
        advanceText = rootView.findViewById(R.id.change_time);
        cycleText = rootView.findViewById(R.id.change_cycle);
        noteEdit = rootView.findViewById(R.id.et_note);
        calendarTypeText = rootView.findViewById(R.id.text_clendar_type);
    }

    private void initData() {
        if(eventData==null){
            eventData = new FestivalDataBean();
            festivalBean = new DataFestivalBean();
        }
        // If guide mode is on but the cache is empty, this falls through to the new-record or
        // existing-record branches.
        if (isGuideAdd && PreloadCache.preloadData != null) {
            preloadData = PreloadCache.preloadData;
            initPreData();
        } else if (data_id == -1) {
            initDefaultData();
        } else {
            FestivalDataBean dbData = CalendarDataUtils.getFestivalDataFromDB(activity, data_id);
            // If no row is found, the blank bean created above is kept and shown.
            if (dbData != null) {
                eventData = dbData;
            }
            initSelfData();
            // The snapshot is taken after the views are filled, so the comparison in checkIsModify
            // uses the same label formatting.
            oldString = getContentString();
        }
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            isGuideAdd = bundle.getBoolean("isGuideAdd", false);
            data_id = bundle.getInt("data_id", -1);
        }

        // Opened on every creation whatever the arguments; saveDate uses it to write the record.
        calendarManager = CalendarDataManager.open(activity);
    }

    private void initPreData() {
        // The event starts at the current time. start_time is parsed as epoch milliseconds, and if
        // it is empty or unparsable the current time stays.
        Calendar calendar = Calendar.getInstance();
        titleEdit.setText(preloadData.title);
        titleEdit.setSelection(preloadData.title.length());
        if (!TextUtils.isEmpty(preloadData.start_time)) {
            try {
                calendar.setTimeInMillis(Long.parseLong(preloadData.start_time));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        eventData.syear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so March gives 2 here and is stored as 3.
        eventData.smonth = calendar.get(Calendar.MONTH) + 1;
        eventData.sdate = calendar.get(Calendar.DAY_OF_MONTH);
        eventData.shour = calendar.get(Calendar.HOUR_OF_DAY);
        eventData.sminute = calendar.get(Calendar.MINUTE);
        if (!TextUtils.isEmpty(preloadData.is_normal)) {
            try {
                // If is_normal does not parse, isNormal keeps the bean's default value.
                eventData.isNormal = Integer.parseInt(preloadData.is_normal);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(preloadData.advance)) {
            try {
                eventData.advance = Integer.parseInt(preloadData.advance);
                // A negative offset turns reminders off (isRing 0), yet that negative value is
                // still stored as the only entry in advances.
                if(eventData.advance<0){
                    eventData.isRing = 0;
                }
                festivalBean.advances = new long[]{eventData.advance};
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // 24 * 60 * 60 = 86400 seconds, a reminder one day ahead.
            eventData.advance = 24 * 60 * 60;//提前一天
            festivalBean.advances = new  long[]{24 * 60 * 60};
        }
        advanceText.setText(NotebookUtils.getAdvanceStr(festivalBean.advances));
        // The date label is redrawn through the handler, so it updates once this message is
        // processed on the looper, after initData returns.
        uiHandler.sendEmptyMessage(2003);
        if (!TextUtils.isEmpty(preloadData.cycle_type)) {
            try {
                // Both fields are assigned only after both values parse. A bad cycle_week
                // therefore leaves cycle and cycleWeek at their previous values.
                int cyclyType = Integer.parseInt(preloadData.cycle_type);
                int cycleWeek = 0;
                if(!TextUtils.isEmpty(preloadData.cycle_week)){
                    cycleWeek = Integer.parseInt(preloadData.cycle_week);
                }
                eventData.cycle = cyclyType;
                eventData.cycleWeek = cycleWeek;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // No cycle type gives the same cycle 1 and week 0 defaults as initDefaultData.
            eventData.cycle = 1;
            eventData.cycleWeek = 0;
        }
        cycleText.setText(CommonUtils.getCycleString(eventData.cycle, eventData.cycleWeek));
    }

    private void initDefaultData() {
        Calendar calendar = Calendar.getInstance();
        // The passed date is used only when all three arguments are nonzero. For example, a year
        // with month 0 falls back entirely to today's date.
        int curYear  = getArguments().getInt("year",0);
        int curMonth = getArguments().getInt("month",0);
        int curDate = getArguments().getInt("date",0);
        if (curYear !=0 && curMonth !=0 && curDate !=0) {
            eventData.syear = curYear;
            eventData.smonth = curMonth;
            eventData.sdate = curDate;
        } else {
            eventData.syear = calendar.get(Calendar.YEAR);
            eventData.smonth = calendar.get(Calendar.MONTH) + 1;
            eventData.sdate = calendar.get(Calendar.DAY_OF_MONTH);
        }
        // The hour is the current hour and the minute is always 0.
        eventData.shour = calendar.get(Calendar.HOUR_OF_DAY);		//默认时间为当前时间
        eventData.sminute = 0;
        eventData.advance = 24 * 60 * 60;
        festivalBean.advances = new long[]{24 * 60 * 60};//提前一天
        advanceText.setText(NotebookUtils.getAdvanceStr(festivalBean.advances));
        dateText.setText(NotebookUtils.getYearAndMonth(eventData.syear,eventData.smonth,eventData.sdate,eventData.isNormal==1,true,festivalBean.isLeapMonth) + " " +
                                CommonUtils.get24Or12HourTime(eventData.shour, eventData.sminute));
        if (eventData.isNormal == 1) {
            calendarTypeText.setText(R.string.common_solar);
        } else {
            calendarTypeText.setText(R.string.common_lunar);
        }
        eventData.cycle = 1;
        eventData.cycleWeek = 0;
        cycleText.setText(CommonUtils.getCycleString(eventData.cycle, eventData.cycleWeek));
    }

    private void initSelfData() {
        // The stored festival bean is reused so that the leap-month flag and the reminder offsets
        // come from the saved record.
        if (eventData.dataFestivalBean != null) {
            festivalBean = eventData.dataFestivalBean;
        } else {
            festivalBean = new DataFestivalBean();
        }
        titleEdit.setText(eventData.title);
        titleEdit.setSelection(eventData.title.length());
        // With reminders off, the offsets are reset to a single one-day entry while the label
        // shows the no-reminder text.
        if(eventData.isRing == 0){
            eventData.advance = 24*60*60;
            festivalBean.advances = new  long[]{24*60*60};
            advanceText.setText(R.string.no_remind_tip);
        }else{
            // An empty offset list is replaced with one day so the label always has an offset to
            // show.
            if(festivalBean.advances.length <= 0){
                festivalBean.advances = new  long[]{24*60*60};
            }
            advanceText.setText(NotebookUtils.getAdvanceStr(festivalBean.advances));
        }

        cycleText.setText(CommonUtils.getCycleString(eventData.cycle, eventData.cycleWeek));
        dateText.setText(NotebookUtils.getYearAndMonth(eventData.syear,eventData.smonth,eventData.sdate,eventData.isNormal==1,true,festivalBean.isLeapMonth) + " " +
                                CommonUtils.get24Or12HourTime(eventData.shour, eventData.sminute));
        if (eventData.isNormal == 1) {
            calendarTypeText.setText(R.string.common_solar);
        } else {
            calendarTypeText.setText(R.string.common_lunar);
        }

        if (!TextUtils.isEmpty(eventData.note)) {
            noteEdit.setText(eventData.note);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are routed by identity against the three row layouts bound in initView.
        if (v == dateLayout) {
            CommonUtils.hideKeyBord(titleEdit);
            showDatePicker();
        } else if (v == noticeLayout) {
            showNoticeDialog();
        } else if (v == repeatLayout) {
            showRepeatDialog();
        }
    }

    private void showDatePicker() {
        hideSoftKeybord();
        DateTimePickerDialog dialog = new DateTimePickerDialog(activity,true);
        dialog.setDateTime(eventData,true,true,true,festivalBean.isLeapMonth);
        dialog.setDateTimeListener(new DateTimePickerDialog.DateTimeListener() {
            @Override
            public void onBack() {

            }

            @Override
            public void onDateTime(boolean isNormal, boolean year_unknown, int myear, int mnonth, int mday, int mhour,
                                   int mminute, int isLeap) {
                // An unknown year is stored as syear 0. saveDate substitutes the current year when
                // it computes timestamps.
                eventData.syear = year_unknown?0:myear;
                eventData.smonth = mnonth;
                eventData.sdate = mday;
                eventData.shour = mhour;
                eventData.sminute = mminute;
                festivalBean.isLeapMonth = isLeap;
                // This runs only when the calendar type changes. A switch to lunar while cycle is
                // 3 resets the cycle to 0 and week to 0 and redraws the cycle label, so cycle 3
                // never stays on a lunar entry.
                if (eventData.isNormal != (isNormal ? 1 : 0)) {
                    eventData.isNormal = isNormal ? 1 : 0;
                    if(eventData.isNormal !=1 && eventData.cycle==3){
                        eventData.cycle = 0;
                        eventData.cycleWeek = 0;
                        uiHandler.sendEmptyMessage(2009);
                    }
                }
                // The date label is redrawn after every confirmed pick, even when only the time
                // changed.
                uiHandler.sendEmptyMessage(2003);
            }
        });
        dialog.setSelectPosition(1);
        dialog.show();
    }

    private void showNoticeDialog() {
        hideSoftKeybord();
        NoticeSelectDialog dialog = new NoticeSelectDialog(activity);
        dialog.setNoticeSelectedDialogListener(noticeListener);
        // With reminders off, the dialog is given -1 as the single offset, the same
        // negative-means-off rule that onNoticeSubmit applies.
        if(eventData.isRing!=0){
            dialog.setData(false,eventData.advance,festivalBean.advances,1);
        }else{
            dialog.setData(false,-1L,new  long[]{-1L},1);
        }

        dialog.show();
    }

    private void showRepeatDialog() {
        hideSoftKeybord();
        RepeatDialog dialog = new RepeatDialog(activity);
        dialog.setRepeatSelectedDialogListener(repeatListener);
        dialog.setData(eventData);
        dialog.show();
    }

    private NoticeSelectDialog.OnNoticeSelectListener noticeListener =   new NoticeSelectDialog.OnNoticeSelectListener() {
        @Override
        public void onNoticeSubmit(long advance) {
            // The single-value callback only toggles isRing, 2 for on and 0 for off. The offsets
            // and advance are reset to one day whatever value was picked.
            if(advance < 0){
                eventData.isRing = 0;
            }else{
                eventData.isRing = 2;
            }
            festivalBean.advances = new  long[]{24*60*60};
            eventData.advance = 24*60*60;
            uiHandler.sendEmptyMessage(2008);
        }

        @Override
        public void onNoticeSubmitNew(long[] advances) {
            // An empty array means reminders off. Otherwise the array is kept as given and isRing
            // becomes 2.
            if(advances.length <= 0){
                festivalBean.advances = new  long[]{24*60*60};
                eventData.isRing = 0;
            }else{
                festivalBean.advances = advances;
                eventData.isRing = 2;
            }
            // eventData.advance is always one day here, so saveDate places the n* notice fields
            // one day before the event whatever offsets were chosen.
            eventData.advance = 24*60*60;
            uiHandler.sendEmptyMessage(2008);

        }

        @Override
        public void onNoticeCancel() {
        }
    };
    private RepeatDialog.RepeatSelectListener repeatListener = new RepeatDialog.RepeatSelectListener() {

        @Override
        public void onRepeatSubmit(int cycle, int week) {
            eventData.cycle = cycle;
            eventData.cycleWeek = week;
            uiHandler.sendEmptyMessage(2009);
        }

        @Override
        public void onRepeatClose() {
        }
    };
    /**
     * Joins the title, the date label, the cycle label and the note. The reminder label is not
     * included, so checkIsModify compares only these four values.
     */
    private String getContentString() {
        return titleEdit.getText() + dateText.getText().toString() + cycleText.getText() + noteEdit.getText();
    }

    /**
     * Returns the continue_edit prompt when there is something to keep, and "" otherwise. A new
     * record counts as changed when its trimmed title is non-blank, and an existing record counts
     * as changed when the snapshot differs.
     */
    public String checkIsModify() {
        CommonUtils.hideKeyBord(titleEdit);
        if (data_id == -1) {
            if (!TextUtils.isEmpty(titleEdit.getText().toString().trim())) {
                return activity.getString(R.string.continue_edit);
            } else {
                return "";
            }
        } else {
            String newString = getContentString();
            if (!newString.equals(oldString)) {
                return activity.getString(R.string.continue_edit);
            } else {
                return "";
            }
        }
    }

    public boolean checkTitleIsEmpty() {
        return TextUtils.isEmpty(titleEdit.getText().toString().trim());
    }

    public void hideSoftKeybord() {
        CommonUtils.hideKeyBord(titleEdit);
    }

    /**
     * Stamps the update time, marks the record as not synced (isSyn 0) with lineType 2, and uses
     * flag 5 for an insert or 6 for an update.
     */
    public long saveDate() {
        eventData.update_time = System.currentTimeMillis();
        eventData.isSyn = 0;
        eventData.lineType = 2;
        if (data_id == -1) {
            eventData.flag = 5;
        } else {
            eventData.flag = 6;
        }
        eventData.title = titleEdit.getText().toString().trim();
        eventData.note = noteEdit.getText().toString().trim();
        Calendar c = Calendar.getInstance();
        int calculateY;
        // Year 0 means the year is unknown, so the current year is used to build the timestamp.
        if(eventData.syear==0){
            calculateY = c.get(Calendar.YEAR);
        }else{
            calculateY = eventData.syear;
        }
        // Calendar.set with these fields does not clear the seconds and milliseconds taken from
        // getInstance, so time carries the current seconds and milliseconds.
        c.set(calculateY, eventData.smonth - 1, eventData.sdate, eventData.shour, eventData.sminute);
        eventData.time = c.getTimeInMillis();
        // The notice moment is the event time minus advance seconds. For example, an event at
        // 09:00 on day D with advance 86400 gives n* fields of 09:00 on day D-1.
        c.setTimeInMillis(c.getTimeInMillis()-eventData.advance*1000);
        eventData.nyear = c.get(Calendar.YEAR);
        eventData.nmonth = c.get(Calendar.MONTH) + 1;
        eventData.ndate = c.get(Calendar.DAY_OF_MONTH);
        eventData.nhour = c.get(Calendar.HOUR_OF_DAY);
        eventData.nminute = c.get(Calendar.MINUTE);
        eventData.sub_catid = 1004;
        eventData.dataFestivalBean = festivalBean;
        // getDataStr is called only after festivalBean has been attached to eventData.
        eventData.data = eventData.getDataStr();
        long insertID;
        if (data_id == -1) {
            // The new row id is narrowed to int and stored on the record before it is passed to
            // ItemActionMenu. overridePendingTransition(0, 0) then suppresses the transition
            // animation.
            insertID = calendarManager.insertOneDataToEcalendarTableData(eventData);
            eventData.id = (int) insertID;
            new ItemActionMenu(activity).itemClick(eventData);
            getActivity().overridePendingTransition(0, 0);
        } else {
            // After an update, RefreshManager is notified with the record's id, flag, lineType and
            // sub_catid.
            insertID = calendarManager.updateOneDataToEcalendarTableData(eventData);
            RefreshManager.getInstance(activity).refreshAppBothForegroudBackground(eventData.id, eventData.flag, eventData.lineType, eventData.sub_catid);
        }
        // Returns the insert id for new records, or the update call's result for existing ones.
        return insertID;
    }

    /**
     * Focuses the title and puts the caret at the trimmed text length. The keyboard is shown
     * through uiHandler after a 100 ms delay.
     */
    public void setEditTextRequest() {
        if (titleEdit != null) {
            titleEdit.requestFocus();
            titleEdit.setSelection(titleEdit.getText().toString().trim().length());
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    CommonUtils.showKeyBord(titleEdit);
                }
            }, 100);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
