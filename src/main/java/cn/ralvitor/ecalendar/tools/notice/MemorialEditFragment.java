/*
 * Fragment form that creates or edits a memorial reminder. onCreateView inflates the layout only
 * once, reads the arguments, binds the views, then fills the form from today's date, from a
 * preloaded guide record, or from a stored record chosen by data_id. Picker dialogs and the
 * package's callback classes write chosen values into the shared memorial and festival fields and
 * message the handler. The host uses getDiscardMessage, isTitleEmpty and saveMemorial. Saving
 * derives the event and notice times, then inserts or updates the table row. Views must be bound
 * before initData, since every fill path writes to them.
 */
package cn.ralvitor.ecalendar.tools.notice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.common.PreloadCache;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.RefreshManager;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.ItemActionMenu;
import cn.ralvitor.ecalendar.model.memorial.MemorialBean;
import cn.ralvitor.ecalendar.refactoring.bean.data.DataFestivalBean;
import cn.ralvitor.ecalendar.refactoring.gson.bean.RecordGuideNetBean;
import cn.ralvitor.ecalendar.tools.notebook.NoticeSelectDialog;
import cn.ralvitor.ecalendar.tools.notebook.NotebookUtils;
import cn.ralvitor.ecalendar.tools.ugc.CalendarDataUtils;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class MemorialEditFragment extends Fragment implements View.OnClickListener {
    private View rootView = null;
    private Activity activity = null;
    /**
     * Set from the arguments; when true and the preload cache has data, the form is filled from
     * the guide record.
     */
    private boolean isGuideAdd = false;
    /**
     * -1 means a new memorial; any other value is the row id to load and later update.
     */
    private int dataId = -1;

    private RecordGuideNetBean.PreloadData preloadData;

    private ViewGroup timeLayout, noticeLayout, replyLayout;
    TextView timeText, noticeText, replyText;
    TextView calendarTypeText;
    EditText titleInput;//事件名称(标题)
    private EditText remarkInput;

    /**
     * Holds the form's values; package-private so the callback classes can write picker results
     * into it.
     */
    MemorialBean memorial;
    /**
     * Carries the advance list and leap-month flag. When editing, it is replaced by the record's
     * own festival data.
     */
    DataFestivalBean festival;//事件提醒时间
    private CalendarDataManager manager;

    /**
     * Shared with the callbacks, which message it, and with focusTitle, which posts the delayed
     * keyboard runnable on it.
     */
    Handler handler = new NoticeUiHandler(this);
    private NoticeSelectDialog.OnNoticeSelectListener advanceListener = new ReminderCallback(this);
    private RepeatDialog.RepeatSelectListener noticeListener = new CycleSelectCallback(this);
    /**
     * Snapshot of the visible texts, taken only after an existing record is filled; it stays empty
     * for new memorials.
     */
    private String originalContent = "";

    /**
     * Defaults for a new memorial: the date from the arguments or today, the current hour at
     * minute 0, a one-day advance, and repeat type 1 with week 0.
     */
    private void initDate() {
        Calendar c = Calendar.getInstance();
        Bundle arguments = getArguments();
        int cYear = arguments != null ? arguments.getInt("year", 0) : 0;
        int cMonth = arguments != null ? arguments.getInt("month", 0) : 0;
        int cdate = arguments != null ? arguments.getInt("date", 0) : 0;
        // If any one part is missing or 0, the whole date falls back to today. For example,
        // arguments carrying only a year still produce today's year, month and day.
        if (cYear == 0 || cMonth == 0 || cdate == 0) {
            memorial.year = c.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so 1 is added to store months as 1 to 12.
            memorial.month = c.get(Calendar.MONTH) + 1;
            memorial.date = c.get(Calendar.DAY_OF_MONTH);
        } else {
            memorial.year = cYear;
            memorial.month = cMonth;
            memorial.date = cdate;
        }
        memorial.hour = c.get(Calendar.HOUR_OF_DAY);
        memorial.minute = 0;
        // One day is 86400 seconds; advances are stored in seconds.
        memorial.advance = TimeUnit.DAYS.toSeconds(1);
        festival.advances = new long[]{memorial.advance};

        noticeText.setText(NotebookUtils.getAdvanceStr(festival.advances));
        timeText.setText(NotebookUtils.getYearAndMonth(memorial.year, memorial.month, memorial.date, memorial.isNormal == 1, true, festival.isLeapMonth) + " " + CommonUtils.formatTime(memorial.hour, memorial.minute));
        if (memorial.isNormal == 1) {
            calendarTypeText.setText(R.string.gongli);
        } else {
            calendarTypeText.setText(R.string.nongli);
        }
        memorial.cycleType = 1;
        memorial.cycleWeek = 0;
        replyText.setText(CommonUtils.getCycleString(memorial.cycleType, memorial.cycleWeek));
    }

    /**
     * The null check keeps an existing memorial, so the beans are created only on first use.
     */
    private void initData() {
        if (memorial == null) {
            memorial = new MemorialBean();
            festival = new DataFestivalBean();
        }
        // The guide path needs the cached data; without it, the dataId check decides between a new
        // form and an edit.
        if (isGuideAdd && PreloadCache.preloadData != null) {//确保有值
            preloadData = PreloadCache.preloadData;
            fillFromPreload();
        } else if (dataId == -1) {
            initDate();
        } else {
            // The stored bean must replace memorial before fillFromRecord reads it. The snapshot
            // is taken after filling so that it matches the texts shown.
            loadEditingBean();
            fillFromRecord();
            originalContent = snapshotContent();
        }
    }

    private void fillFromRecord() {
        // 纪念日提醒设置
        if (memorial.festivalData != null) {
            // Reusing the record's festival keeps its advances and leap-month flag for the pickers
            // and for saving.
            festival = memorial.festivalData;
        } else {
            festival = new DataFestivalBean();
        }
        titleInput.setText(memorial.title);// 名称
        // Places the cursor at the end of the title; this needs a non-null title.
        titleInput.setSelection(memorial.title.length());
        // When notice is off, the advance is still reset to one day so that the pickers have a
        // default, while the label shows that there is no notice.
        if (memorial.noticeFlag == 0) {
            memorial.advance = TimeUnit.DAYS.toSeconds(1);
            festival.advances = new long[]{memorial.advance};
            noticeText.setText(R.string.noNotice);
        } else {
            // An empty advance list with notice on is given a single one-day entry so that the
            // label has something to show.
            if (festival.advances.length <= 0) {
                festival.advances = new long[]{TimeUnit.DAYS.toSeconds(1)};
            }
            noticeText.setText(NotebookUtils.getAdvanceStr(festival.advances));
        }
        replyText.setText(CommonUtils.getCycleString(memorial.cycleType, memorial.cycleWeek));// 重复
        timeText.setText(NotebookUtils.getYearAndMonth(memorial.year, memorial.month,
                memorial.date, memorial.isNormal == 1, true, festival.isLeapMonth) + " "
                + CommonUtils.formatTime(memorial.hour, memorial.minute));// 时间
        if (memorial.isNormal == 1) {
            calendarTypeText.setText(R.string.gongli);
        } else {
            calendarTypeText.setText(R.string.nongli);
        }
        if (!TextUtils.isEmpty(memorial.note)) {
            remarkInput.setText(memorial.note);// 备注
        }
    }

    /**
     * 从引导页预加载数据中获取提醒
     */
    private void fillFromPreload() {
        // The calendar starts at now, and it stays at now if start_time is empty or fails to parse
        // as epoch milliseconds.
        Calendar calendar = Calendar.getInstance();
        // 事项标题
        titleInput.setText(preloadData.title);
        titleInput.setSelection(preloadData.title.length());
        // 时间
        if (!TextUtils.isEmpty(preloadData.start_time)) {
            try {
                calendar.setTimeInMillis(Long.parseLong(preloadData.start_time));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        memorial.year = calendar.get(Calendar.YEAR);
        memorial.month = calendar.get(Calendar.MONTH) + 1;
        memorial.date = calendar.get(Calendar.DAY_OF_MONTH);
        memorial.hour = calendar.get(Calendar.HOUR_OF_DAY);
        memorial.minute = calendar.get(Calendar.MINUTE);
        // 纪念日公历 or 农历
        if (!TextUtils.isEmpty(preloadData.is_normal)) {
            try {
                // If parsing fails, isNormal keeps whatever value the bean already had.
                memorial.isNormal = Integer.parseInt(preloadData.is_normal);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 提前
        if (!TextUtils.isEmpty(preloadData.advance)) {
            try {
                memorial.advance = Integer.parseInt(preloadData.advance);
                // A negative advance turns the notice flag off but is still stored. If parsing
                // fails, neither the advance nor the list is changed.
                if (memorial.advance < 0) {
                    memorial.noticeFlag = 0;
                }
                festival.advances = new long[]{memorial.advance};
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            memorial.advance = TimeUnit.DAYS.toSeconds(1);
            festival.advances = new long[]{memorial.advance};
        }
        noticeText.setText(NotebookUtils.getAdvanceStr(festival.advances));
        // 重复
        if (!TextUtils.isEmpty(preloadData.cycle_type)) {
            try {
                int type = Integer.parseInt(preloadData.cycle_type);
                // Type is assigned only after both values parse, so a bad week leaves both type
                // and week unchanged.
                int week = TextUtils.isEmpty(preloadData.cycle_week) ? 0 : Integer.parseInt(preloadData.cycle_week);
                memorial.cycleType = type;
                memorial.cycleWeek = week;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            memorial.cycleType = 1;
            memorial.cycleWeek = 0;
        }
        replyText.setText(CommonUtils.getCycleString(memorial.cycleType, memorial.cycleWeek));
    }

    /**
     * Without arguments, the defaults (not a guide add, dataId -1) remain. The manager opened here
     * is what saveMemorial writes through.
     */
    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            isGuideAdd = arguments.getBoolean("isGuideAdd", false);
            dataId = arguments.getInt("data_id", -1);
        }
        manager = CalendarDataManager.open(activity);
    }

    private void bindViews() {
        titleInput = (EditText) rootView.findViewById(R.id.et_memorial_title);
        // Focus is requested as soon as the title field is found; the keyboard appears later
        // through the handler.
        focusTitle();

        timeLayout = (LinearLayout) rootView.findViewById(R.id.ll_select_time_memorial);
        timeLayout.setOnClickListener(this);
        noticeLayout = (ViewGroup) rootView.findViewById(R.id.ll_select_notice_memorial);
        noticeLayout.setOnClickListener(this);
        replyLayout = (ViewGroup) rootView.findViewById(R.id.ll_select_reply_memorial);
        replyLayout.setOnClickListener(this);

        timeText = (TextView) rootView.findViewById(R.id.text_time_memorial);
        noticeText = (TextView) rootView.findViewById(R.id.text_notice_memorial);
        replyText = (TextView) rootView.findViewById(R.id.text_reply_memorial);

        remarkInput = (EditText) rootView.findViewById(R.id.et_remark);// 备注
        calendarTypeText = (TextView) rootView.findViewById(R.id.tv_gongli_nongli);
    }

    /**
     * 弹出时间选择器
     */
    private void showTimePicker() {
        hideKeyboard();
        DateTimePickerDialog timeDialog = new DateTimePickerDialog(activity, true);
        // The picker starts from the memorial's table form and the festival's leap-month flag;
        // DatePickCallback receives the chosen result.
        timeDialog.setDateTime(memorial.toTableBean(), true, true, true, festival.isLeapMonth);
        timeDialog.setDateTimeListener(new DatePickCallback(this));
        timeDialog.setSelectPosition(1);
        timeDialog.show();
    }

    private void showNoticePicker() {
        hideKeyboard();
        NoticeSelectDialog noticeDialog =
                new NoticeSelectDialog(activity);
        noticeDialog.setNoticeSelectedDialogListener(advanceListener);
        // With notice off, the dialog gets an advance of -1 and a one-element list of -1, the same
        // negative value that fillFromPreload treats as off.
        if (memorial.noticeFlag != 0) {
            noticeDialog.setData(false, memorial.advance, festival.advances, 1);
        } else {
            noticeDialog.setData(false, -1, new long[]{-1}, 1);
        }
        noticeDialog.show();
    }

    private void showReplyPicker() {
        hideKeyboard();
        RepeatDialog pairDialog = new RepeatDialog(activity);
        pairDialog.setRepeatSelectedDialogListener(noticeListener);
        pairDialog.setData(memorial.toTableBean());
        pairDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        if (v == timeLayout) {// 时间选择对话框
            CommonUtils.hideKeyBord(titleInput);
            showTimePicker();
        } else if (v == noticeLayout) {// 提醒时间选择
            showNoticePicker();
        } else if (v == replyLayout) {
            showReplyPicker();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built and filled only once. Later calls reuse it without reloading data,
        // after detaching it from its old parent, because Android does not let a view be added
        // while it still has a parent.
        if (rootView == null) {
            activity = getActivity();
            rootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_add_memorial, null);
            readArguments();
            bindViews();
            initData();
        } else {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
        return rootView;
    }

    /**
     * The leading empty string makes + concatenate the CharSequence texts. The snapshot covers the
     * title, time label, repeat label and remark.
     */
    private String snapshotContent() {
        return "" + titleInput.getText() + timeText.getText()
                + replyText.getText() + remarkInput.getText();
    }

    /**
     * If the database lookup yields no bean, memorial stays as the blank one created in initData.
     */
    private void loadEditingBean() {
        MemorialBean localMemorial =
                MemorialBean.fromTableBean(CalendarDataUtils.getFestivalDataFromDB(activity, dataId));
        if (localMemorial != null) {
            memorial = localMemorial;
        }
    }

    /**
     * 有未保存的修改时返回提示语，否则返回空串
     */
    public String getDiscardMessage() {
        CommonUtils.hideKeyBord(titleInput);
        // For a new memorial, only a non-blank title counts as a change. An edit compares the
        // current snapshot with the one taken after loading.
        if (dataId == -1) {// 新建
            if (!TextUtils.isEmpty(titleInput.getText().toString().trim())) {
                return activity.getString(R.string.lose_your_modify);
            }
        } else {
            String content = snapshotContent();
            if (!content.equals(originalContent)) {
                return activity.getString(R.string.lose_your_modify);
            }
        }
        return "";
    }

    public boolean isTitleEmpty() {
        return TextUtils.isEmpty(titleInput.getText().toString().trim());
    }

    public void hideKeyboard() {
        CommonUtils.hideKeyBord(titleInput);
    }

    /**
     * The flag is 6 for an edit and 5 for a new row. The row is written with sync status 0, data
     * type 2 and subcategory 1004.
     */
    public long saveMemorial() {
        memorial.updateTime = System.currentTimeMillis();
        memorial.syncStatus = 0;
        memorial.dataType = 2;
        if (dataId != -1) {
            memorial.flag = 6;
        } else {
            memorial.flag = 5;
        }
        memorial.title = titleInput.getText().toString().trim();
        memorial.note = remarkInput.getText().toString().trim();
        Calendar calendar = Calendar.getInstance();
        int year = memorial.year;
        // A year of 0 is replaced by the current year before the event time is built.
        if (year == 0) {
            year = calendar.get(Calendar.YEAR);
        }

        // The month is converted back to zero-based. This five-argument set leaves the calendar's
        // current seconds and milliseconds in place.
        calendar.set(year, memorial.month - 1, memorial.date, memorial.hour, memorial.minute);
        memorial.timeMillis = calendar.getTimeInMillis();
        // The notice time is the event time minus the advance in milliseconds. For example, an
        // event at 09:30 with an advance of 86400 seconds gives a notice at 09:30 on the previous
        // day.
        calendar.setTimeInMillis(calendar.getTimeInMillis() - memorial.advance
                * TimeUnit.SECONDS.toMillis(1));
        memorial.noticeYear = calendar.get(Calendar.YEAR);
        memorial.noticeMonth = calendar.get(Calendar.MONTH) + 1;
        memorial.noticeDate = calendar.get(Calendar.DAY_OF_MONTH);
        memorial.noticeHour = calendar.get(Calendar.HOUR_OF_DAY);
        memorial.noticeMinute = calendar.get(Calendar.MINUTE);
        memorial.subCatId = 1004;
        // The festival is attached before buildData is called, so it is available when the data
        // field is built.
        memorial.festivalData = festival;
        memorial.data = memorial.buildData();
        long result;
        // Insert returns the new row id, which becomes memorial.id (cast to int). The new row is
        // then handed to ItemActionMenu.itemClick, and the activity transition animation is set to
        // none.
        if (dataId == -1) {
            result = manager.insertOneDataToEcalendarTableData(memorial.toTableBean());
            memorial.id = (int) result;
            ItemActionMenu shiftWorker = new ItemActionMenu(activity);
            shiftWorker.itemClick(memorial.toTableBean());
            getActivity().overridePendingTransition(0, 0);
        } else {
            result = manager.updateOneDataToEcalendarTableData(memorial.toTableBean());
            // Only updates trigger RefreshManager, keyed by id, flag, data type and subcategory.
            RefreshManager.getInstance(activity).refreshAppBothForegroudBackground(memorial.id, memorial.flag, memorial.dataType, memorial.subCatId);
        }
        return result;
    }

    /**
     * This does nothing before bindViews. The keyboard is shown 100 ms later by ShowInputRunnable,
     * which is posted on the handler.
     */
    public void focusTitle() {
        if (titleInput != null) {
            titleInput.requestFocus();
            titleInput.setSelection(titleInput.getText().toString().trim().length());
            handler.postDelayed(new ShowInputRunnable(this), 100);
        }
    }
}
