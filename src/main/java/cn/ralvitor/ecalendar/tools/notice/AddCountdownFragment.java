/*
 * Backs a form for creating or editing a countdown entry with a title, date and time, reminder,
 * repeat rule and note. Event fields live in a FestivalDataBean and the lunar leap flag and
 * reminder advances in a DataFestivalBean. On first inflate, readArguments, initView and initData
 * run in that order: initData branches on flags read from the arguments and fills views that
 * initView looks up. The pickers write into the two beans and post a what-code to a Handler, which
 * rewrites the matching row text. The host calls checkTitleIsEmpty, checkIsModify and saveDate;
 * saveDate inserts or updates through CalendarDataManager.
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

public class AddCountdownFragment extends Fragment implements View.OnClickListener {
    private View rootView = null;
    private Activity activity = null;

    private ViewGroup dateLayout;
    private ViewGroup noticeLayout;
    private ViewGroup repeatLayout;

    TextView noticeText;
    TextView repeatText;
    TextView dateText;
    TextView calendarTypeText;

    EditText titleEdit;
    private EditText noteEdit;

    /**
     * Shared mutable state for the pickers, the handler and saveDate: a 1-based month, isNormal 1
     * for solar and anything else for lunar, and isRing 0 for no reminder.
     */
    FestivalDataBean eventData;
    /**
     * Holds isLeapMonth and the advances array. On the edit path it is replaced by the loaded
     * bean's own dataFestivalBean, and saveDate attaches it back to eventData.
     */
    DataFestivalBean festivalData;
    private CalendarDataManager calendarManager;
    private boolean isGuideAdd = false;
    /**
     * -1 marks a new entry. It decides defaults versus a database load, flag 5 versus 6, insert
     * versus update, and which test checkIsModify uses.
     */
    private int dataId = -1;
    /**
     * Stays empty unless an existing entry was loaded; it is only compared when dataId is not -1.
     */
    private String originalText = "";
    private RecordGuideNetBean.PreloadData preloadData;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // The view is built and filled only once. On later calls it is detached from its old
        // parent before being returned, because a View may have only one parent, and the fields
        // are not refilled, so typed input survives.
        if (rootView == null) {
            activity = getActivity();
            rootView = getActivity().getLayoutInflater().inflate(R.layout.add_countdown_fragment, null);

            readArguments();
            initView();
            initData();
        } else {
            if (rootView.getParent() != null) {
                ViewGroup vg = (ViewGroup) rootView.getParent();
                vg.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void readArguments() {
        Bundle arg = getArguments();
        if (arg != null) {
            isGuideAdd = arg.getBoolean("isGuideAdd", false);
            dataId = arg.getInt("data_id", -1);
        }
        // Opened here because readArguments runs only on the first inflate, before initData or
        // saveDate need the manager.
        calendarManager = CalendarDataManager.open(activity);
    }

    private void initData() {
        // Both beans are created together on the first build; on the edit path festivalData is
        // replaced again in fillFromExistingData.
        if (eventData == null) {
            eventData = new FestivalDataBean();
            festivalData = new DataFestivalBean();
        }
        // A guide add whose cache is null falls through to the dataId branches and is treated as a
        // plain new or existing entry.
        if (isGuideAdd && PreloadCache.preloadData != null) {
            preloadData = PreloadCache.preloadData;
            fillFromPreloadData();
        } else if (dataId == -1) {
            fillDefaultValues();
        } else {
            loadFestivalFromDb();
            fillFromExistingData();
            // snapshot of the shown values, compared in checkIsModify()
            originalText = getInputText();
        }
    }

    private void loadFestivalFromDb() {
        // If no row is found, eventData stays the blank bean created in initData.
        FestivalDataBean loaded = CalendarDataUtils.getFestivalDataFromDB(activity, dataId);
        if (loaded != null) {
            eventData = loaded;
        }
    }

    // 2003: date changed, 2008: notice changed, 2009: repeat changed
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2003:
                    // Uses the same formatting as the fill methods, so text set here matches the
                    // snapshot format used by checkIsModify.
                    dateText.setText(NotebookUtils.getYearAndMonth(eventData.syear, eventData.smonth, eventData.sdate, eventData.isNormal == 1, true, festivalData.isLeapMonth) + " " + CommonUtils.get24Or12HourTime(eventData.shour, eventData.sminute));
                    if (eventData.isNormal == 1) {
                        calendarTypeText.setText(R.string.countdown_type_solar);
                    } else {
                        calendarTypeText.setText(R.string.countdown_type_lunar);
                    }
                    break;
                case 2008:
                    if (eventData.isRing == 0) {
                        noticeText.setText(R.string.countdown_no_remind);
                    } else {
                        noticeText.setText(NotebookUtils.getAdvanceStr(festivalData.advances));
                    }
                    break;
                case 2009:
                    repeatText.setText(CommonUtils.getCycleString(eventData.cycle, eventData.cycleWeek));
                    break;
                default:
                    break;
            }
        }
    };

    private void showDatePicker() {
        hideSoftKeybord();
        DateTimePickerDialog dp = new DateTimePickerDialog(activity, true);
        // The picker is seeded with the current bean values and leap flag, so it opens on the date
        // already shown.
        dp.setDateTime(eventData, true, false, true, festivalData.isLeapMonth);
        dp.setDateTimeListener(new DateTimePickerDialog.DateTimeListener() {
            @Override
            public void onDateTime(boolean isNormal, boolean isShowTime, int syear, int smonth, int sdate, int shour,
                                   int sminute, int isLeapMonth) {
                eventData.syear = syear;
                eventData.smonth = smonth;
                eventData.sdate = sdate;
                eventData.shour = shour;
                eventData.sminute = sminute;
                festivalData.isLeapMonth = isLeapMonth;
                // The lunar/solar flag is rewritten only when the picked kind differs, which is
                // the only time the repeat rule can need resetting.
                if (eventData.isNormal != (isNormal ? 1 : 0)) {
                    eventData.isNormal = (isNormal ? 1 : 0);
                    // cycle 3 is only kept for solar dates
                    if (eventData.isNormal != 1 && eventData.cycle == 3) {
                        eventData.cycle = 0;
                        eventData.cycleWeek = 0;
                        handler.sendEmptyMessage(2009);
                    }
                }
                // Sent after any 2009 message; both go through the same handler, so the date row
                // updates after the repeat row.
                handler.sendEmptyMessage(2003);
            }

            @Override
            public void onBack() {

            }
        });
        dp.setSelectPosition(1);
        dp.show();
    }

    private NoticeSelectDialog.OnNoticeSelectListener noticeListener = new NoticeSelectDialog.OnNoticeSelectListener() {
        @Override
        public void onNoticeSubmitNew(long[] advances) {
            // An empty selection turns the reminder off but still stores a one-day (86400-second)
            // entry, so advances never holds an empty array.
            if (advances.length <= 0) {
                festivalData.advances = new long[]{86400L};
                eventData.isRing = 0;
            } else {
                festivalData.advances = advances;
                eventData.isRing = 2;
            }
            // eventData.advance is reset to one day whatever was picked; only
            // festivalData.advances keeps the chosen list, and saveDate derives the notification
            // fields from eventData.advance.
            eventData.advance = 86400L;
            handler.sendEmptyMessage(2008);
        }

        @Override
        public void onNoticeSubmit(long advance) {
            // A negative advance means no reminder. The picked value itself is not stored: both
            // fields fall back to one day.
            if (advance < 0) {
                eventData.isRing = 0;
            } else {
                eventData.isRing = 2;
            }
            festivalData.advances = new long[]{86400L};
            eventData.advance = 86400L;
            handler.sendEmptyMessage(2008);
        }

        @Override
        public void onNoticeCancel() {

        }
    };

    private RepeatDialog.RepeatSelectListener repeatListener = new RepeatDialog.RepeatSelectListener() {
        @Override
        public void onRepeatSubmit(int cycle, int cycleWeek) {
            eventData.cycle = cycle;
            eventData.cycleWeek = cycleWeek;
            handler.sendEmptyMessage(2009);
        }

        @Override
        public void onRepeatClose() {

        }
    };

    private void showNoticePicker() {
        hideSoftKeybord();
        NoticeSelectDialog noticeDialog = new NoticeSelectDialog(activity);
        noticeDialog.setNoticeSelectedDialogListener(noticeListener);
        // With the reminder off, the picker gets -1 and an array holding -1 instead of the stored
        // one-day placeholder.
        if (eventData.isRing != 0) {
            noticeDialog.setData(false, eventData.advance, festivalData.advances, 1);
        } else {
            noticeDialog.setData(false, -1, new long[]{-1}, 1);
        }
        noticeDialog.show();
    }

    private void showRepeatPicker() {
        hideSoftKeybord();
        RepeatDialog repeatDialog = new RepeatDialog(activity);
        repeatDialog.setRepeatSelectedDialogListener(repeatListener);
        repeatDialog.setData(eventData);
        repeatDialog.show();
    }

    private void initView() {
        titleEdit = rootView.findViewById(R.id.title);
        // Runs before the other views are looked up, since it needs only titleEdit.
        setEditTextRequest();

        // The cast requires the rl_date view to be a LinearLayout in the inflated layout.
        dateLayout = (LinearLayout) rootView.findViewById(R.id.rl_date);
        dateLayout.setOnClickListener(this);
        noticeLayout = rootView.findViewById(R.id.rl_notice);
        noticeLayout.setOnClickListener(this);
        repeatLayout = rootView.findViewById(R.id.rl_repeat);
        repeatLayout.setOnClickListener(this);

        dateText = rootView.findViewById(R.id.rl_date_text);
        noticeText = rootView.findViewById(R.id.rl_notice_text);
        repeatText = rootView.findViewById(R.id.rl_repeat_text);

        noteEdit = rootView.findViewById(R.id.note);
        calendarTypeText = rootView.findViewById(R.id.rl_calendar_type);
    }

    private void fillDefaultValues() {
        Calendar cal = Calendar.getInstance();
        Bundle arg = getArguments() != null ? getArguments() : new Bundle();
        // Only reached when data_id is -1, and it reads arguments directly, so a missing arguments
        // bundle is read as empty. A zero in any of year, month or date falls back to today. The
        // month is 1-based, like Calendar.MONTH + 1 below.
        int year = arg.getInt("year", 0);
        int month = arg.getInt("month", 0);
        int date = arg.getInt("date", 0);
        if (year == 0 || month == 0 || date == 0) {
            eventData.syear = cal.get(Calendar.YEAR);
            eventData.smonth = cal.get(Calendar.MONTH) + 1;
            eventData.sdate = cal.get(Calendar.DATE);
        } else {
            eventData.syear = year;
            eventData.smonth = month;
            eventData.sdate = date;
        }
        // The hour comes from the clock even when the date came from arguments, and minutes are
        // zeroed; at 14:37 the default time is 14:00. isNormal and the cycle keep the bean
        // defaults.
        eventData.shour = cal.get(Calendar.HOUR_OF_DAY);
        eventData.sminute = 0;
        eventData.advance = 86400L;
        festivalData.advances = new long[]{86400L};
        noticeText.setText(NotebookUtils.getAdvanceStr(festivalData.advances));
        dateText.setText(NotebookUtils.getYearAndMonth(eventData.syear, eventData.smonth, eventData.sdate, eventData.isNormal == 1, true, festivalData.isLeapMonth) + " " + CommonUtils.get24Or12HourTime(eventData.shour, eventData.sminute));
        if (eventData.isNormal == 1) {
            calendarTypeText.setText(R.string.countdown_type_solar);
        } else {
            calendarTypeText.setText(R.string.countdown_type_lunar);
        }
        repeatText.setText(CommonUtils.getCycleString(eventData.cycle, eventData.cycleWeek));
    }

    private void fillFromExistingData() {
        // Taking the stored bean keeps the saved leap flag and advances list for the pickers and
        // for the next save.
        if (eventData.dataFestivalBean != null) {
            festivalData = eventData.dataFestivalBean;
        } else {
            festivalData = new DataFestivalBean();
        }
        titleEdit.setText(eventData.title);
        titleEdit.setSelection(eventData.title.length());
        // Rows saved without a reminder get the one-day placeholder back, so reopening the picker
        // and saving stay consistent.
        if (eventData.isRing == 0) {
            eventData.advance = 86400L;
            festivalData.advances = new long[]{86400L};
            noticeText.setText(R.string.countdown_no_remind);
        } else {
            // An empty stored list is replaced so getAdvanceStr always receives at least one
            // entry.
            if (festivalData.advances.length <= 0)
                festivalData.advances = new long[]{86400L};
            noticeText.setText(NotebookUtils.getAdvanceStr(festivalData.advances));
        }
        repeatText.setText(CommonUtils.getCycleString(eventData.cycle, eventData.cycleWeek));
        dateText.setText(NotebookUtils.getYearAndMonth(eventData.syear, eventData.smonth, eventData.sdate, eventData.isNormal == 1, true, festivalData.isLeapMonth) + " " + CommonUtils.get24Or12HourTime(eventData.shour, eventData.sminute));
        if (eventData.isNormal == 1) {
            calendarTypeText.setText(R.string.countdown_type_solar);
        } else {
            calendarTypeText.setText(R.string.countdown_type_lunar);
        }
        if (!TextUtils.isEmpty(eventData.note)) {
            noteEdit.setText(eventData.note);
        }
    }

    /**
     * Guide path: seeds the form from the cached preload record, whose fields are strings that may
     * be empty or unparsable.
     */
    private void fillFromPreloadData() {
        Calendar cal = Calendar.getInstance();
        titleEdit.setText(preloadData.title);
        titleEdit.setSelection(preloadData.title.length());
        // start_time is read as epoch milliseconds; if it is empty or unparsable, the calendar
        // stays at the current moment.
        if (!TextUtils.isEmpty(preloadData.start_time)) {
            try {
                cal.setTimeInMillis(Long.parseLong(preloadData.start_time));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Unlike the defaults, the minute is kept from the parsed time.
        eventData.syear = cal.get(Calendar.YEAR);
        eventData.smonth = cal.get(Calendar.MONTH) + 1;
        eventData.sdate = cal.get(Calendar.DATE);
        eventData.shour = cal.get(Calendar.HOUR_OF_DAY);
        eventData.sminute = cal.get(Calendar.MINUTE);
        if (!TextUtils.isEmpty(preloadData.is_normal)) {
            try {
                // On a parse failure isNormal keeps the bean default.
                eventData.isNormal = Integer.parseInt(preloadData.is_normal);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(preloadData.advance)) {
            try {
                // The int value is widened to long. A negative value turns the reminder off but is
                // still stored as the only advance; otherwise isRing keeps the bean default.
                eventData.advance = Integer.parseInt(preloadData.advance);
                if (eventData.advance < 0) {
                    eventData.isRing = 0;
                }
                festivalData.advances = new long[]{eventData.advance};
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            eventData.advance = 86400L;
            festivalData.advances = new long[]{86400L};
        }
        noticeText.setText(NotebookUtils.getAdvanceStr(festivalData.advances));
        if (!TextUtils.isEmpty(preloadData.cycle_type)) {
            try {
                // Both values are assigned only after both parse, so a bad cycle_week leaves the
                // cycle and cycleWeek unchanged.
                int cycle = Integer.parseInt(preloadData.cycle_type);
                int cycleWeek = 0;
                if (!TextUtils.isEmpty(preloadData.cycle_week)) {
                    cycleWeek = Integer.parseInt(preloadData.cycle_week);
                }
                eventData.cycle = cycle;
                eventData.cycleWeek = cycleWeek;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        repeatText.setText(CommonUtils.getCycleString(eventData.cycle, eventData.cycleWeek));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Compares by identity against the three row views registered in initView.
        if (v == dateLayout) {
            CommonUtils.hideKeyBord(titleEdit);
            showDatePicker();
        } else if (v == noticeLayout) {
            showNoticePicker();
        } else if (v == repeatLayout) {
            showRepeatPicker();
        }
    }

    public void hideSoftKeybord() {
        CommonUtils.hideKeyBord(titleEdit);
    }

    /**
     * Fills every derived field of eventData from the form and the pickers, then stores it; the
     * host is expected to check checkTitleIsEmpty first.
     */
    public long saveDate() {
        eventData.update_time = System.currentTimeMillis();
        eventData.isSyn = 0;
        eventData.lineType = 2;
        if (dataId == -1) {
            eventData.flag = 5;
        } else {
            eventData.flag = 6;
        }
        eventData.title = titleEdit.getText().toString().trim();
        eventData.note = noteEdit.getText().toString().trim();
        Calendar solar = Calendar.getInstance();
        // Calendar months are 0-based, hence smonth - 1. The date fields are read as a Gregorian
        // date whatever isNormal holds.
        solar.set(eventData.syear, eventData.smonth - 1, eventData.sdate, eventData.shour, eventData.sminute);
        eventData.time = solar.getTimeInMillis();
        // notification time is the event time minus the advance in seconds
        solar.setTimeInMillis(solar.getTimeInMillis() - eventData.advance * 1000);
        // Calendar handles rollover: with the one-day advance, an event on 1 March at 08:00 gives
        // notice fields on the last day of February at 08:00.
        eventData.nyear = solar.get(Calendar.YEAR);
        eventData.nmonth = solar.get(Calendar.MONTH) + 1;
        eventData.ndate = solar.get(Calendar.DATE);
        eventData.nhour = solar.get(Calendar.HOUR_OF_DAY);
        eventData.nminute = solar.get(Calendar.MINUTE);
        eventData.sub_catid = 1005;
        eventData.dataFestivalBean = festivalData;
        // Built last, after every field above and the festival bean have been set on eventData.
        eventData.data = eventData.getDataStr();
        long val = 0;
        if (dataId == -1) {
            // The insert result is cast to int and stored as the new id before the saved bean is
            // handed to ItemActionMenu.itemClick; overridePendingTransition(0, 0) then turns off
            // the transition animation.
            val = calendarManager.insertOneDataToEcalendarTableData(eventData);
            eventData.id = (int) val;
            ItemActionMenu itemActionMenu = new ItemActionMenu(activity);
            itemActionMenu.itemClick(eventData);
            getActivity().overridePendingTransition(0, 0);
        } else {
            // On edit, the update result is returned and RefreshManager is told the id, flag, line
            // type and sub-category of the changed row.
            val = calendarManager.updateOneDataToEcalendarTableData(eventData);
            RefreshManager.getInstance(activity).refreshAppBothForegroudBackground(eventData.id, eventData.flag, eventData.lineType, eventData.sub_catid);
        }
        return val;
    }

    /**
     * Concatenates the shown texts without separators, so only the visible form matters; a change
     * that renders the same text, or shifts characters between fields ("ab"+"c" vs "a"+"bc"),
     * counts as unchanged.
     */
    private String getInputText() {
        String inputTitle = titleEdit.getText().toString();
        String inputDate = dateText.getText().toString();
        String inputNotice = noticeText.getText().toString();
        String inputRepeat = repeatText.getText().toString();
        String inputDescription = noteEdit.getText().toString();
        return inputTitle + inputDate + inputNotice + inputRepeat + inputDescription;
    }

    /**
     * Returns the unsaved-changes message, or an empty string when there is nothing to warn about.
     * New entries are judged only by a non-blank title, so a date change alone is not reported.
     */
    public String checkIsModify() {
        CommonUtils.hideKeyBord(titleEdit);
        if (dataId == -1) {
            if (!TextUtils.isEmpty(titleEdit.getText().toString().trim())) {
                return activity.getString(R.string.countdown_unsaved);
            }
        } else if (!getInputText().equals(originalText)) {
            return activity.getString(R.string.countdown_unsaved);
        }
        return "";
    }

    public boolean checkTitleIsEmpty() {
        // Whitespace-only titles count as empty because of the trim.
        String title = titleEdit.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            return true;
        }
        return false;
    }

    /**
     * Focuses the title and puts the cursor at the end of the trimmed text; the trimmed length
     * never exceeds the real length, so the selection stays in range.
     */
    public void setEditTextRequest() {
        if (titleEdit != null) {
            titleEdit.requestFocus();
            titleEdit.setSelection(titleEdit.getText().toString().trim().length());
            // The keyboard is shown after 100 ms through the handler, so the request is not made
            // in the same pass as the focus change.
            handler.postDelayed(new Runnable() {
                public void run() {
                    CommonUtils.showKeyBord(titleEdit);
                }
            }, 100);
        }
    }
}
