/*
 * Runs the add/edit form for a calendar record, backed by two beans: recordBean holds the start
 * time, category, reminder and repeat fields, and dataRecord holds the end time, all-day flag,
 * reminder offsets, place and attachments. On first view creation it fills the form in one of
 * three ways: defaults for a new record, a local record looked up by the intent's data_id, or a
 * system calendar event loaded through a chain of asynchronous queries that ends with message
 * 2011. Dialogs and child activities write their choices into the beans, then post numbered
 * messages to the handler, and handlerMessage redraws the matching row. Saving first folds the
 * form into recordBean with collectRecordData. It then inserts or updates the local table, or
 * writes the event back to the system calendar. Voice capture and playback are delegated to a
 * listener set by the host, which reports finished recordings through recordCompletion.
 */
package cn.ralvitor.ecalendar.tools.ugc;

import android.app.Activity;
import android.content.ContentProviderResult;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.os.Message;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Reminders;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.NewSelectTimeBean;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.ImageCompressor;
import cn.ralvitor.ecalendar.common.MessageDialog;
import cn.ralvitor.ecalendar.common.NoticeTimeCalculator;
import cn.ralvitor.ecalendar.common.SysCalendarRepository;
import cn.ralvitor.ecalendar.common.customviews.imageviewer.ImageViewer;
import cn.ralvitor.ecalendar.data.RecordDataBean;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.MessageListener;
import cn.ralvitor.ecalendar.manager.RefreshManager;
import cn.ralvitor.ecalendar.manager.WeakMessageHandler;
import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;
import cn.ralvitor.ecalendar.refactoring.bean.data.DataRecordBean;
import cn.ralvitor.ecalendar.refactoring.bean.data.MediaItem;
import cn.ralvitor.ecalendar.tools.notebook.AddressSelectActivity;
import cn.ralvitor.ecalendar.tools.notebook.NoteBookGroupActivity;
import cn.ralvitor.ecalendar.tools.notebook.NoticeSelectDialog;
import cn.ralvitor.ecalendar.tools.notebook.NotebookUtils;
import cn.ralvitor.ecalendar.tools.notebook.NotePictureUtil;
import cn.ralvitor.ecalendar.tools.notebook.RecordAttachmentView;
import cn.ralvitor.ecalendar.tools.notebook.RepeatDialog;
import cn.ralvitor.ecalendar.tools.notebook.imagelvjing.DealImageActivity;
import cn.ralvitor.ecalendar.tools.record.RecordChange;
import cn.ralvitor.ecalendar.tools.task.calendar.CalendarCursorParser;
import cn.ralvitor.ecalendar.tools.task.calendar.CalendarInfo;
import cn.ralvitor.ecalendar.tools.task.calendar.CalendarQueryCallback;
import cn.ralvitor.ecalendar.tools.task.calendar.CalendarTaskManager;
import cn.ralvitor.ecalendar.tools.task.calendar.TaskModel;
import cn.ralvitor.ecalendar.tools.task.calendar.TaskModel.Reminder;
import cn.ralvitor.ecalendar.tools.task.dialog.SelectTimeDialog;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

public class AddRecordFragment extends Fragment implements View.OnClickListener, MessageListener {
    private Context appContext = null;
    private Activity activity = null;
    private View rootView = null;
    private CalendarDataManager dataManager;
    private AppPreferences categoryPrefs;
    private CnNongLiManager nongLiManager;
    /**
     * Replaced wholesale when an existing record is loaded; collectRecordData later attaches
     * dataRecord to recordBean.dataRecordBean and serializes it into recordBean.data before any
     * save.
     */
    private RecordDataBean recordBean = new RecordDataBean();
    /**
     * Holds end_date in milliseconds, is_allday (1 or 0), the advances array, stop_date, place and
     * medias. bindViewData swaps it for the loaded record's own instance when one exists.
     */
    private DataRecordBean dataRecord = new DataRecordBean();
    /**
     * Every UI refresh is posted here as a numbered message and lands in handlerMessage, because
     * this fragment is the MessageListener. It also carries results back from the background
     * picture task.
     */
    private WeakMessageHandler handler = new WeakMessageHandler(this);

    private EditText titleEdit;
    private LinearLayout categoryLayout;
    private TextView categoryText;
    private RelativeLayout startTimeLayout;
    private TextView startTimeText;
    private RelativeLayout endTimeLayout;
    private TextView endTimeText;
    private RelativeLayout noticeLayout;
    private TextView noticeText;
    private RelativeLayout repeatLayout;
    private TextView repeatText;
    private RelativeLayout addressLayout;
    private TextView addressText;
    private LinearLayout mediaLayout;
    private RecordAttachmentView attachmentView;
    private RelativeLayout attachmentAddLayout;
    private LinearLayout attachmentLayout;

    /**
     * Set from the intent extras in initServices. Both eventId and startMillis default to -1 when
     * the extras are absent, and they are passed to the system calendar query.
     */
    private boolean isSysCalendar = false;
    private long eventId;
    private long startMillis;
    private CalendarTaskManager taskManager;
    /**
     * Snapshot of the system event as it was loaded, built when message 2011 arrives.
     * insertData2System receives it next to the edited model, and its original start and end are
     * copied onto that model.
     */
    private TaskModel oldTaskBean;
    /**
     * Controls whether the end-time row is shown and whether end_date survives a save;
     * collectRecordData zeroes end_date while this is false.
     */
    private boolean hasEndTime = false;
    /**
     * Serialized form of the bean taken right after loading. Comparing it with beanToString after
     * collectRecordData detects an unchanged record. It stays empty for a new record, and saveDate
     * skips the comparison when id is -1.
     */
    private String originalContent = "";
    private ArrayList<CalendarInfo> calendarList = new ArrayList<>();

    /**
     * Pictures are media type 1, capped at 12 by the attachment menu; voices are type 2, kept to
     * one. On save both lists are merged into dataRecord.medias, voices first.
     */
    private ArrayList<MediaItem> pictureList = new ArrayList<>();
    private ArrayList<MediaItem> voiceList = new ArrayList<>();
    /**
     * Receives reminder choices. Both submit paths store the result and post 2008 so the notice
     * row is redrawn. recordBean.advance is in seconds: collectRecordData subtracts advance * 1000
     * milliseconds from the start time.
     */
    private NoticeSelectDialog.OnNoticeSelectListener noticeListener = new NoticeSelectDialog.OnNoticeSelectListener() {

        @Override
        public void onNoticeSubmitNew(long[] advances) {
            // An empty selection means no reminder (isRing 0), with advances reset to the single
            // entry 0. Any selected offsets turn the reminder on (isRing 2), and the single
            // advance is cleared in both cases.
            if (advances.length <= 0) {
                dataRecord.advances = new long[]{0};
                recordBean.isRing = 0;
            } else {
                dataRecord.advances = advances;
                recordBean.isRing = 2;
            }
            recordBean.advance = 0;
            handler.sendEmptyMessage(2008);
        }

        @Override
        public void onNoticeSubmit(long advance) {
            // A negative advance means no reminder, and zero or more turns it on. The multi-offset
            // array is reset to {0}, so only the single value applies; for example, 600 means ten
            // minutes before the start.
            if (advance < 0) {
                recordBean.isRing = 0;
            } else {
                recordBean.isRing = 2;
            }
            dataRecord.advances = new long[]{0};
            recordBean.advance = advance;
            handler.sendEmptyMessage(2008);

        }

        @Override
        public void onNoticeCancel() {
        }
    };

    private RepeatDialog.RepeatDialogListener repeatListener = new RepeatDialog.RepeatDialogListener() {

        // Stores the repeat rule and its end date in milliseconds, then posts 2009 so the repeat
        // row shows the new text.
        @Override
        public void onRepeatSubmit(long stop_date, int cycle, int cycleWeek) {
            recordBean.cycle = cycle;
            recordBean.cycleWeek = cycleWeek;

            dataRecord.stop_date = stop_date;
            handler.sendEmptyMessage(2009);
        }

        @Override
        public void onRepeatClose() {
        }
    };

    private SelectTimeDialog.SelectTimeListener selectTimeListener = new SelectTimeDialog.SelectTimeListener() {
        @Override
        public void click(int type, NewSelectTimeBean bean, boolean cycle) {
            if (type == 1) {
                applySelectedTime(bean, cycle);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy; while registered, onEvent receives
        // RecordChange posts.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached across view re-creation. A cached view still attached to an
        // old parent is detached first, because Android rejects adding a view that already has a
        // parent.
        if (rootView == null) {
            activity = getActivity();
            appContext = getActivity().getApplicationContext();
            rootView = getActivity().getLayoutInflater().inflate(R.layout.activity_addedit_record, null);
            // initServices reads the intent flags and creates taskManager, and initView binds the
            // widgets; initData needs both, so it runs last.
            initServices();
            initView();
            initData();
        } else {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
        return rootView;
    }

    private void initData() {
        // A system event cannot use attachments, repeat rules or in-app reminders, so those rows
        // are hidden. The calendar list query starts a chain that ends in message 2011, which
        // binds the loaded event.
        if (isSysCalendar) {
            attachmentAddLayout.setVisibility(View.GONE);

            repeatLayout.setVisibility(View.GONE);
            noticeLayout.setVisibility(View.GONE);
            mediaLayout.setVisibility(View.GONE);
            if (VERSION.SDK_INT >= VERSION_CODES.ICE_CREAM_SANDWICH) {
                taskManager.getCalendarInfoByCalendarId(calendarQueryCallback);
            }
        } else {
            // A data_id of -1 (the default) means a new record; any other value loads that record
            // and fills the form from it.
            int id = activity.getIntent().getIntExtra("data_id", -1);
            if (id == -1) {
                initNewRecordTime();
            } else {
                loadRecordById(id);
                bindViewData();
            }
            CommonUtils.showKeyBord(titleEdit);
        }
    }

    private void initView() {
        titleEdit = rootView.findViewById(R.id.et_title);

        categoryLayout = rootView.findViewById(R.id.category_layout);
        categoryLayout.setOnClickListener(AddRecordFragment.this);
        categoryText = rootView.findViewById(R.id.category_tv);

        startTimeLayout = rootView.findViewById(R.id.time_start_layout);
        startTimeLayout.setOnClickListener(AddRecordFragment.this);
        startTimeText = rootView.findViewById(R.id.time_start_tv);

        endTimeLayout = rootView.findViewById(R.id.time_end_layout);
        endTimeLayout.setOnClickListener(AddRecordFragment.this);
        endTimeText = rootView.findViewById(R.id.time_end_tv);

        noticeLayout = rootView.findViewById(R.id.notice_layout);
        noticeLayout.setOnClickListener(AddRecordFragment.this);
        noticeText = rootView.findViewById(R.id.notice_tv);

        repeatLayout = rootView.findViewById(R.id.repeat_layout);
        repeatLayout.setOnClickListener(AddRecordFragment.this);
        repeatText = rootView.findViewById(R.id.repeat_tv);

        addressLayout = rootView.findViewById(R.id.address_layout);
        addressLayout.setOnClickListener(AddRecordFragment.this);
        addressText = rootView.findViewById(R.id.address_tv);

        attachmentAddLayout = rootView.findViewById(R.id.attachment_add_layout);
        attachmentAddLayout.setOnClickListener(AddRecordFragment.this);
        attachmentLayout = rootView.findViewById(R.id.attachment_ll);
        mediaLayout = rootView.findViewById(R.id.record_media_ll);
        attachmentView = rootView.findViewById(R.id.record_attachment_view);
        attachmentView.setModifiabled(true);
        // Taps, deletions and add requests from the attachment strip come back through this
        // listener.
        attachmentView.setListener(new RecordAttachmentView.AttachmentListener() {
            @Override
            public void showAttachment(MediaItem bean) {
                openAttachment(bean);
            }

            @Override
            public void deleteAttachment(MediaItem bean) {
                // Deletion matches by path containment, searches voices before pictures and
                // removes only the first match. Voice deletions are also reported to the host
                // listener.
                boolean isFound = false;
                for (int i = 0; i < voiceList.size(); i++) {
                    if (voiceList.get(i).path.contains(bean.path)) {
                        isFound = true;
                        voiceList.remove(i);
                        handler.sendEmptyMessage(2001);
                        if (ugcListener != null) {
                            ugcListener.onDeleteVoice(bean.path);
                        }
                        break;
                    }
                }
                if (!isFound) {
                    for (int i = 0; i < pictureList.size(); i++) {
                        if (pictureList.get(i).path.contains(bean.path)) {
                            pictureList.remove(i);
                            handler.sendEmptyMessage(2001);
                            break;
                        }
                    }
                }
            }

            @Override
            public void addAttachment() {
                showAttachmentMenu();
            }
        });
    }

    public static AddRecordFragment newInstance() {
        return new AddRecordFragment();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored. The request codes are 1000 for category,
        // 1001 for the picture picker, 1003 for address and 1004 for the image viewer.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1001) {
                ArrayList<String> pictures = data.getStringArrayListExtra("pictures");
                ArrayList<Integer> orientations = data.getIntegerArrayListExtra("orientation");
                addPicturesFromPaths(pictures, orientations);
            } else if (requestCode == 1003) {
                // lat is stored in place.x and lon in place.y; message 2007 then redraws the
                // address row.
                dataRecord.place.address = data.getStringExtra("address");
                dataRecord.place.name = data.getStringExtra("name");
                dataRecord.place.x = data.getStringExtra("lat");
                dataRecord.place.y = data.getStringExtra("lon");
                handler.sendEmptyMessage(2007);
            } else if (requestCode == 1000) {
                recordBean.catId = data.getIntExtra("catid", -1);
                // Also saved as the last selected category, which initNewRecordTime uses when the
                // intent gives no catId.
                categoryPrefs.setLastSelectCatId(recordBean.catId);
                handler.sendEmptyMessage(2006);
            } else if (requestCode == 1004) {
                ArrayList<Integer> delList = data.getIntegerArrayListExtra("DelPositionArray");
                // The viewer returns the positions deleted by the user. Each position is removed
                // from pictureList in the order given, then the strip is refreshed once.
                if (delList != null && delList.size() > 0) {
                    int size = delList.size();
                    for (int i = 0; i < size; i++) {
                        // intValue() selects ArrayList.remove(int index); passing the Integer
                        // itself would call remove(Object) and search for an equal element
                        // instead.
                        pictureList.remove(delList.get(i).intValue());
                    }
                    handler.sendEmptyMessage(2001);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Rows are told apart by view identity against the fields bound in initView.
        if (v == categoryLayout) {
            if (isSysCalendar) {
                CommonUtils.Toast(activity, R.string.sys_event_not_support_operate);
                return;
            }
            // 选择日志保存的文件夹
            hideKeyBoard();
            Intent intent = new Intent(activity, NoteBookGroupActivity.class);
            intent.putExtra("type", "TASK");
            intent.putExtra("isAdd", true);
            startActivityForResult(intent, 1000);
        } else if (v == startTimeLayout) {
            showSelectTimeDialog(false);
        } else if (v == endTimeLayout) {
            showSelectTimeDialog(true);
        } else if (v == noticeLayout) {
            showNoticeDialog();
        } else if (v == repeatLayout) {
            showRepeatDialog();
        } else if (v == attachmentAddLayout) {
            hideKeyBoard();
            showAttachmentArea(true);
        } else if (v == addressLayout) {
            hideKeyBoard();
            startActivityForResult(new Intent(activity, AddressSelectActivity.class), 1003);
        }
    }

    private void openImagePicker() {
        hideKeyBoard();
        Intent intent = new Intent(activity, DealImageActivity.class);
        // The picker is told the limit of 12 and, when pictures already exist, the current count;
        // its result arrives as request 1001.
        intent.putExtra("canselectPicNums", 12);
        int imagNums = pictureList.size();
        if (imagNums > 0) {
            intent.putExtra("imagesNum", imagNums);
        }
        intent.putExtra("actionType", 2);
        startActivityForResult(intent, 1001);
    }

    /**
     * Pictures open in ImageViewer at the tapped position, which is found by path containment over
     * all picture paths. The method returns without action when no path matches. Voice playback is
     * handed to the host listener.
     */
    private void openAttachment(MediaItem bean) {
        String[] images;
        int index = -1;
        if (bean.type == 1) {
            hideKeyBoard();
            int len = pictureList.size();
            images = new String[len];
            for (int i = 0; i < len; i++) {
                images[i] = pictureList.get(i).path;
                if (images[i].contains(bean.path)) {
                    index = i;
                }
            }
            if (index == -1) {
                return;
            }
            Intent imageIntent = new Intent(activity, ImageViewer.class);
            imageIntent.putExtra("pic_paths", images);
            imageIntent.putExtra("isAddData", true);
            imageIntent.putExtra("position", index);
            // Started for result so that deletions made in the viewer return as request 1004.
            startActivityForResult(imageIntent, 1004);
        } else if (bean.type == 2) {
            if (ugcListener != null) {
                ugcListener.onPlayOneRecord(bean.path);
            }
        }
    }

    private void showNoticeDialog() {
        hideKeyBoard();
        NoticeSelectDialog noticeDialog = new NoticeSelectDialog(activity);
        noticeDialog.setNoticeSelectedDialogListener(noticeListener);
        int isRing = recordBean.isRing;
        // With no reminder, -1 and {-1} are passed, the same negative marker that onNoticeSubmit
        // reads as no reminder. Otherwise the current single advance and offset array are passed.
        if (isRing == 0) {
            noticeDialog.setData(dataRecord.is_allday == 1, -1, new long[]{-1}, 1);
        } else {
            noticeDialog.setData(dataRecord.is_allday == 1, recordBean.advance, dataRecord.advances, 1);
        }
        noticeDialog.show();
    }

    private void showRepeatDialog() {
        hideKeyBoard();
        RepeatDialog repeatDialog = new RepeatDialog(activity);
        repeatDialog.setRepeatSelectedDialogListener(repeatListener);
        repeatDialog.setData(recordBean, dataRecord);
        repeatDialog.show();
    }

    /**
     * The dialog gets the start fields, end_date in milliseconds, the calendar type and the
     * all-day flag. isEndTime chooses which of the two times it edits.
     */
    private void showSelectTimeDialog(boolean isEndTime) {
        hideKeyBoard();
        NewSelectTimeBean b = new NewSelectTimeBean(recordBean.syear, recordBean.smonth, recordBean.sdate, recordBean.shour,
                recordBean.sminute, dataRecord.end_date, recordBean.isNormal, (dataRecord.is_allday == 1));
        SelectTimeDialog selectTimeDialog = new SelectTimeDialog(activity);
        selectTimeDialog.setData(b, isEndTime);
        selectTimeDialog.setSelectTimeDialogListener(selectTimeListener);
        selectTimeDialog.show();
    }

    /**
     * Copies the start fields and rebuilds end_date from the e_ fields. A change of calendar type
     * (isNormal) clears the repeat rule and its stop date. A change of the all-day flag resets
     * both reminder fields to 0 and redraws the notice text.
     */
    private void applySelectedTime(NewSelectTimeBean b, boolean isEndTime) {
        recordBean.syear = b.s_year;
        recordBean.smonth = b.s_month;
        recordBean.sdate = b.s_date;
        recordBean.shour = b.s_hour;
        recordBean.sminute = b.s_minute;

        Calendar calendar = Calendar.getInstance();
        // Calendar months are 0-based, so e_month 3 becomes index 2. set() leaves seconds and
        // milliseconds as they were at getInstance().
        calendar.set(b.e_year, b.e_month - 1, b.e_date, b.e_hour, b.e_minute);
        dataRecord.end_date = calendar.getTimeInMillis();

        int GOinNong = recordBean.isNormal;
        if (GOinNong != b.isNormal) {
            recordBean.isNormal = b.isNormal;
            dataRecord.stop_date = 0L;
            recordBean.cycle = 0;
            recordBean.cycleWeek = 0;
            repeatText.setText(NotebookUtils.getCycleString(0, 0, 0L, b.isNormal));
        }
        int isAllDay = (dataRecord.is_allday == 1) ? 1 : 0;
        if (isAllDay != (b.isAllDayTask ? 1 : 0)) {
            dataRecord.is_allday = b.isAllDayTask ? 1 : 0;
            recordBean.advance = 0;
            dataRecord.advances = new long[]{0};
            if (recordBean.isRing == 0) {
                noticeText.setText(R.string.no_notice);
            } else{
                if(b.isAllDayTask){
                    noticeText.setText(NotebookUtils.getAdvanceStrAllDay(0));
                }else{
                    noticeText.setText(NotebookUtils.getAdvanceStr(dataRecord.advances));
                }
            }
        }
        // Picking an end time turns the end row on. Nothing in this method turns it off again, so
        // a later start-time pick keeps the end row visible.
        if (isEndTime) {
            hasEndTime = true;
        }
        showTimeTexts(hasEndTime);
    }

    /**
     * When no record is found, the fresh default bean stays in place and originalContent stays
     * empty.
     */
    private void loadRecordById(int id) {
        RecordDataBean bean = CalendarDataUtils.getRecordDataByNoteId(appContext, id);
        if (null != bean) {
            recordBean = bean;
            originalContent = recordBean.beanToString();
        }
    }

    private void initServices() {
        dataManager = CalendarDataManager.open(activity);
        categoryPrefs = AppPreferences.getInstance(appContext);
        nongLiManager = new CnNongLiManager();
        taskManager = new CalendarTaskManager(activity);
        isSysCalendar = activity.getIntent().getBooleanExtra("isSysCalendar", false);
        eventId = activity.getIntent().getLongExtra("eventId", -1);
        startMillis = activity.getIntent().getLongExtra("startMillis", -1);
    }

    /**
     * The category comes from the intent's catId, falling back to the last selection; an explicit
     * catId becomes the new last selection. The start is the requested day at the current hour and
     * minute, plus one hour. For example, at 14:20 the start becomes 15:20, and at 23:30 it rolls
     * into the next day at 00:30.
     */
    private void initNewRecordTime() {
        recordBean.catId = activity.getIntent().getIntExtra("catId", -1);
        if (recordBean.catId == -1) {
            recordBean.catId = categoryPrefs.getLastSelectCatId();
        } else {
            categoryPrefs.setLastSelectCatId(recordBean.catId);
        }
        showCategory();

        Calendar calendar = Calendar.getInstance();
        int year = activity.getIntent().getIntExtra("year", 0);
        int month = activity.getIntent().getIntExtra("month", 0);
        int date = activity.getIntent().getIntExtra("date", 0);
        // If any of year, month or date is 0 (the defaults), today is used.
        if ((year != 0) && (month != 0) && (date != 0)) {
            calendar.set(year, month - 1, date, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
        }
        calendar.setTimeInMillis(calendar.getTimeInMillis() + 60 * 60 * 1000);
        recordBean.syear = calendar.get(Calendar.YEAR);
        recordBean.smonth = calendar.get(Calendar.MONTH) + 1;
        recordBean.sdate = calendar.get(Calendar.DAY_OF_MONTH);
        recordBean.shour = calendar.get(Calendar.HOUR_OF_DAY);
        recordBean.sminute = calendar.get(Calendar.MINUTE);
        // Passing 0 sets end_date one hour after the start and keeps the end row hidden.
        setEndDate(0L);
        showTimeTexts(false);
        repeatText.setText(R.string.not_repeat);
        noticeText.setText(R.string.record_no_remind);
    }

    private void bindViewData() {
        // For system events the category row shows the calendar account, or the default label when
        // the account is empty.
        if (isSysCalendar) {
            if (!TextUtils.isEmpty(recordBean.sysCalendarDataBean.calendarAccount)) {
                categoryText.setText(recordBean.sysCalendarDataBean.calendarAccount);
            } else {
                categoryText.setText(R.string.my_note);
            }
        } else {
            showCategory();
        }
        // With extended data present, the form uses the record's own dataRecord. Notice text
        // depends on all-day: one advance for all-day, otherwise the offsets array.
        if (recordBean.dataRecordBean != null) {
            dataRecord = recordBean.dataRecordBean;
            repeatText.setText(NotebookUtils.getCycleString(recordBean.cycle, recordBean.cycleWeek,
                    recordBean.dataRecordBean.stop_date, recordBean.isNormal));
            if (recordBean.isRing == 0) {
                noticeText.setText(R.string.no_notice);
            } else{
                if(dataRecord.is_allday == 1){
                    noticeText.setText(NotebookUtils.getAdvanceStrAllDay(recordBean.advance));
                }else{
                    noticeText.setText(NotebookUtils.getAdvanceStr(dataRecord.advances)); 
                } 
            }
            setEndDate(dataRecord.end_date);
            showTimeTexts(hasEndTime);
            // Stored media are split by type into the two working lists; any type other than 1 or
            // 2 is dropped. Message 2001 then redraws the strip.
            if (dataRecord.medias != null && dataRecord.medias.size() > 0) {
                showAttachmentArea(true);
                int len = dataRecord.medias.size();
                pictureList.clear();
                voiceList.clear();
                for (int i = 0; i < len; i++) {
                    if (dataRecord.medias.get(i).type == 1) {
                        pictureList.add(dataRecord.medias.get(i));
                    } else if (dataRecord.medias.get(i).type == 2) {
                        voiceList.add(dataRecord.medias.get(i));
                    }
                }
                handler.sendEmptyMessage(2001);
            }

            // The attachment area opens for a place when either its address or its name is
            // non-empty.
            if (dataRecord.place != null && (!TextUtils.isEmpty(dataRecord.place.address)
                    || !TextUtils.isEmpty(dataRecord.place.name))) {
                showAttachmentArea(true);
                showPlaceName();
            }
        } else {
            // A record without extended data gets the default end one hour after start, with the
            // end row hidden.
            setEndDate(0L);
            showTimeTexts(false);
            if (recordBean.isRing == 0) {
                noticeText.setText(R.string.record_no_remind);
            } else{
                noticeText.setText(dataRecord.is_allday == 1 ?  NotebookUtils.getAdvanceStrAllDay(recordBean.advance):NotebookUtils.getAdvanceStr(recordBean.advance));
            }
            repeatText.setText(CommonUtils.getCycleString(recordBean));// 设置重复文字
        }
        showTitle();
    }

    /**
     * A positive end marks the record as having an end time. For a non-Gregorian record (isNormal
     * not 1), the stored Gregorian day is converted with calGongliToNongli. ld[0..2] are year,
     * 1-based month and day, and they are stored in end_date at the same hour and minute.
     * collectRecordData converts back with nongliToGongli before saving.
     */
    private void setEndDate(long endMills) {
        Calendar calendar = Calendar.getInstance();
        if (endMills > 0) {
            hasEndTime = true;
            if (recordBean.isNormal != 1) {
                calendar.setTimeInMillis(endMills);
                long[] ld = nongLiManager.calGongliToNongli(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                        calendar.get(Calendar.DAY_OF_MONTH));
                calendar.set((int) ld[0], (int) ld[1] - 1, (int) ld[2], calendar.get(Calendar.HOUR_OF_DAY),
                        calendar.get(Calendar.MINUTE));
                dataRecord.end_date = calendar.getTimeInMillis();
            }
        } else {
            // Zero or negative: the end defaults to one hour after the start, for example 09:45 to
            // 10:45, and hasEndTime is cleared.
            hasEndTime = false;
            calendar.set(recordBean.syear, recordBean.smonth - 1, recordBean.sdate, recordBean.shour, recordBean.sminute);
            calendar.setTimeInMillis(calendar.getTimeInMillis() + 60 * 60 * 1000);
            dataRecord.end_date = calendar.getTimeInMillis();
        }
    }


    /**
     * Showing the area hides the add button, and hiding it brings the add button back, so only one
     * of the two is visible at a time.
     */
    private void showAttachmentArea(boolean isShow) {
        if (isShow) {
            attachmentAddLayout.setVisibility(View.GONE);
            attachmentLayout.setVisibility(View.VISIBLE);
        } else {
            attachmentAddLayout.setVisibility(View.VISIBLE);
            attachmentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The start text is the formatted date, weekday and time. The end text is shown only when
     * requested, and uses a short same-day label instead of a full date when the end falls on the
     * start's year, month and day. NotebookUtils formats dates by isNormal, so lunar fields are
     * labelled as lunar.
     */
    private void showTimeTexts(boolean isShowEndTime) {
        Calendar calendar = Calendar.getInstance();
        String startText, endText;
        if (isShowEndTime) {
            endTimeLayout.setVisibility(View.VISIBLE);
            calendar.set(recordBean.syear, recordBean.smonth - 1, recordBean.sdate, recordBean.shour, recordBean.sminute);
            String s = NotebookUtils.getYearAndMonth(recordBean.syear, recordBean.smonth, recordBean.sdate, recordBean.isNormal == 1) + " "
                    + NotebookUtils.getWeek(recordBean.syear, recordBean.smonth, recordBean.sdate, recordBean.isNormal == 1);
            String time = CommonUtils.get24Or12HourTime(recordBean.shour, recordBean.sminute);
            startText = s + " " + time;
            calendar.setTimeInMillis(dataRecord.end_date);
            int y = calendar.get(Calendar.YEAR);
            int m = calendar.get(Calendar.MONTH) + 1;
            int d = calendar.get(Calendar.DAY_OF_MONTH);
            int h = calendar.get(Calendar.HOUR_OF_DAY);
            int mi = calendar.get(Calendar.MINUTE);
            String year_month_date = "";
            if (y == recordBean.syear && m == recordBean.smonth && d == recordBean.sdate) {
                year_month_date = "当日";
            } else {
                year_month_date = NotebookUtils.getYearAndMonth(y, m, d, recordBean.isNormal == 1) + " "
                        + NotebookUtils.getWeek(y, m, d, recordBean.isNormal == 1);
            }
            String endtime = CommonUtils.get24Or12HourTime(h, mi);
            endText = year_month_date + " " + endtime;
            endTimeText.setText(endText);
        } else {
            endTimeLayout.setVisibility(View.GONE);
            String s = NotebookUtils.getYearAndMonth(recordBean.syear, recordBean.smonth, recordBean.sdate, recordBean.isNormal == 1) + " "
                    + NotebookUtils.getWeek(recordBean.syear, recordBean.smonth, recordBean.sdate, recordBean.isNormal == 1);
            String time = CommonUtils.get24Or12HourTime(recordBean.shour, recordBean.sminute);
            startText = s + " " + time;
        }
        startTimeText.setText(startText);
    }

    private void addPicturesFromPaths(final ArrayList<String> paths, final ArrayList<Integer> orientations) {
        // A null or empty list returns at once. Otherwise the files are processed on the app
        // executor, since compression and remote lookups do file I/O.
        if (paths == null || paths.size() <= 0) {
            return;
        }
        ApplicationManager.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                ImageCompressor compressor = new ImageCompressor();
                final ArrayList<MediaItem> added = new ArrayList<>();
                int orientation = 0;
                for (int i = 0; i < paths.size(); i++) {
                    // When orientations is shorter than paths, later pictures reuse the last
                    // orientation read, starting from 0.
                    if (orientations != null && i < orientations.size()) {
                        orientation = orientations.get(i);
                    }
                    String path = paths.get(i);
                    if (!TextUtils.isEmpty(path)) {
                        // http paths are resolved to a local file through NotePictureUtil. The
                        // local path replaces the URL only when it is non-empty, and the item is
                        // added either way.
                        if (path.startsWith("http")) {
                            String[] images = NotePictureUtil.getInstance().getTheLocalFilePath(path,
                                    AppConstants.notebookPicturePath, 320);
                            if (!TextUtils.isEmpty(images[0])) {
                                path = images[0];
                            }
                            MediaItem c = new MediaItem();
                            c.path = path;
                            c.name = NotebookUtils.getPathName(path);
                            c.size = String.valueOf(new File(path).length());
                            c.type = 1;
                            c.action = "A";
                            added.add(c);
                        } else {
                            // Local files are compressed with their orientation, and files whose
                            // compression returns an empty path are skipped.
                            if (!TextUtils.isEmpty(compressor.compressImage(path, orientation, false))) {
                                String newPath = compressor.compressImage(path, orientation, false);
                                MediaItem c = new MediaItem();
                                c.path = newPath;
                                c.name = NotebookUtils.getPathName(newPath);
                                c.size = String.valueOf(new File(newPath).length());
                                c.type = 1;
                                c.action = "A";
                                added.add(c);
                            }
                        }
                    }
                }
                // The new items are handed back through the handler, so pictureList and the
                // attachment view change on the handler's thread rather than the executor's.
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        pictureList.addAll(added);
                        handler.sendEmptyMessage(2001);
                    }
                });
            }
        });
    }

    private void showPlaceName() {
        // The address is preferred, and the place name is shown only when the address is empty.
        if (!TextUtils.isEmpty(dataRecord.place.address)) {
            addressText.setText(dataRecord.place.address);
        } else {
            addressText.setText(dataRecord.place.name);
        }
    }

    private void showTitle() {
        // The title is preferred, with the note as fallback, and the cursor goes to the end of
        // whichever text is shown.
        if (!TextUtils.isEmpty(recordBean.title)) {
            titleEdit.setText(recordBean.title);
            titleEdit.setSelection(recordBean.title.length());
        } else if (!TextUtils.isEmpty(recordBean.note)) {
            titleEdit.setText(recordBean.note);
            titleEdit.setSelection(recordBean.note.length());
        }
    }

    private void showCategory() {
        if (recordBean.catId == -1) {
            categoryText.setText(R.string.my_note);
        } else {
            categoryText.setText(NotebookUtils.getCategoryName(appContext, recordBean.catId));
        }
    }

    private void showAttachmentMenu() {
        // Type 1 starts a voice recording through the host listener, allowed only while no voice
        // exists. Type 2 opens the picker until 12 pictures exist, and past that shows a toast
        // with the limit.
        SelectTypeDialog dialog = new SelectTypeDialog(activity);
        dialog.setOnClickTypeListener(new SelectTypeDialog.OnClickTypeListener() {
            @Override
            public void onClickType(int type) {
                if (type == 1) {
                    if (voiceList.size() > 0) {
                        CommonUtils.Toast(activity, "您已经添加了一条录音，请求删除后再进行添加！");
                        return;
                    } else {
                        if (null != ugcListener) {
                            ugcListener.onRecordVoice();
                        }
                    }
                } else if (type == 2) {
                    if (pictureList.size() >= 12) {
                        CommonUtils.Toast(activity, activity.getResources().getString(R.string.addedit_record_attachment_picture_count_str, 12));
                    } else {
                        openImagePicker();
                    }

                }
            }
        });
        dialog.show();
    }


    private void showDiscardDialog() {
        // The positive button closes the host activity and discards the edits. The negative button
        // is passed a null listener.
        MessageDialog discardDialog = new MessageDialog(activity);
        discardDialog.setTitle(getResources().getString(R.string.msg_TitleWarn));
        discardDialog.setMessage(getResources().getString(R.string.record_add_edit_discard));
        discardDialog.setPositiveButton(getResources().getString(R.string.mainmenu_photohint_btn_ok),
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        ((EFragmentActivity) activity).close();
                    }
                });
        discardDialog.setNegativeButton(getResources().getString(R.string.cancel), null);
        discardDialog.show();
    }

    /**
     * Checks for content rather than comparing with originalContent. It is true when the trimmed
     * title, pictures, place name or address, people or voices are non-empty; a record with only
     * times, reminders or repeat set counts as empty.
     */
    private boolean hasUnsavedChanges() {
        if ((!TextUtils.isEmpty(titleEdit.getText().toString().trim())) || (pictureList.size() > 0) ||
                (!TextUtils.isEmpty(dataRecord.place.name)) || (!TextUtils.isEmpty(dataRecord.place.address)) ||
                (dataRecord.peoples.size() > 0) || (voiceList.size() > 0)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Asks for confirmation before closing when content exists, and closes straight away
     * otherwise.
     */
    public void dealClose() {
        hideKeyBoard();
        if (hasUnsavedChanges()) { // 数据有改动的情况下
            showDiscardDialog();
        } else {
            ((EFragmentActivity) activity).close();
        }
    }

    /**
     * Returns true in both branches, so the back press counts as handled by this fragment.
     */
    public boolean dealKeyBack() {
        if (hasUnsavedChanges()) { // 数据有改动的情况下
            showDiscardDialog();
        } else {
            ((EFragmentActivity) activity).close();
        }
        return true;
    }

    /**
     * System events take their own save path. Local records must have content. saveDate returns a
     * positive id on success, -1 for an unchanged existing record, and any other value on failure;
     * only the failure case keeps the screen open.
     */
    public void dealSaveDate() {
        hideKeyBoard();
        if (isSysCalendar) {
            saveSystemRecord();
        } else {
            if (hasUnsavedChanges()) {
                long id = saveDate();
                if (id > 0) {
                    RefreshManager.getInstance(appContext).refreshAppBothForegroudBackground(recordBean.id, recordBean.flag, recordBean.lineType, recordBean.sub_catid);
                    CommonUtils.Toast(activity, recordBean.id == -1 ? "添加成功" : "编辑成功");
                    activity.setResult(Activity.RESULT_OK);
                    ((EFragmentActivity) activity).close();
                } else if (id == -1) {
                    CommonUtils.Toast(activity, "内容未修改");
                    activity.setResult(Activity.RESULT_CANCELED);
                    ((EFragmentActivity) activity).close();
                } else {
                    CommonUtils.Toast(appContext, "未保存成功，请重试");
                }
            } else {
                CommonUtils.Toast(appContext, "请添加内容后进行保存");
            }
        }
    }

    /**
     * Reminders are written before the event. isRing 0 deletes all reminders, and advance 0 saves
     * one alert at 0 minutes; a non-zero advance makes no reminder call here. The method then
     * closes with RESULT_CANCELED when the serialized bean matches originalContent, and otherwise
     * writes the event back.
     */
    private void saveSystemRecord() {
        // 先设置提醒
        if (recordBean.isRing == 0) {
            taskManager.deleteReminders(eventId, calendarQueryCallback);
        } else if (recordBean.advance == 0) {
            ArrayList<Reminder> list = new ArrayList<>();
            list.add(Reminder.valueOf(0, Reminders.METHOD_ALERT));
            taskManager.saveReminders(eventId, list, calendarQueryCallback);
        }

        collectRecordData();
        if (originalContent.equals(recordBean.beanToString())) {
            CommonUtils.Toast(activity, "内容未进行修改");
            activity.setResult(Activity.RESULT_CANCELED);
            ((EFragmentActivity) activity).close();
        } else {
            recordBean.update_time = System.currentTimeMillis();
            TaskModel insertBean = new TaskModel(activity);
            CalendarDataUtils.setTaskBean2ModelNew(activity,insertBean, recordBean);
            // The edited model keeps the original start and end of the loaded event; oldTaskBean
            // is set when message 2011 is handled.
            if (oldTaskBean != null) {
                insertBean.mOriginalStart = oldTaskBean.mOriginalStart;
                insertBean.mOriginalEnd = oldTaskBean.mOriginalEnd;
            }
            taskManager.insertData2System(insertBean, oldTaskBean, 0);
            RefreshManager.getInstance(appContext).refreshAppBothForegroudBackground(recordBean.id, recordBean.flag, recordBean.lineType, recordBean.sub_catid);
            // The repository cache is cleared after the write so later reads query the system
            // calendar again.
            SysCalendarRepository.clearCache();
            CommonUtils.Toast(activity, "编辑成功");
            activity.setResult(Activity.RESULT_OK);
            ((EFragmentActivity) activity).close();
        }
    }

    /**
     * For an existing record whose serialized form matches originalContent, the method returns -1
     * without writing. Otherwise it stamps update_time, computes time from the start fields, marks
     * the record unsynced and sets flag 5 for an insert or 6 for an update. It returns the data
     * manager's result.
     */
    public long saveDate() {
        long id = -1;
        collectRecordData();
        if ((recordBean.id != -1) && originalContent.equals(recordBean.beanToString())) {
            return -1;
        }
        recordBean.update_time = System.currentTimeMillis();
        Calendar tempCalendar = Calendar.getInstance();
        tempCalendar.set(recordBean.syear, recordBean.smonth - 1, recordBean.sdate, recordBean.shour,
                recordBean.sminute);
        recordBean.time = tempCalendar.getTimeInMillis();
        if (recordBean.id == -1) {
            recordBean.isSyn = 0;
            recordBean.flag = 5;
            id = dataManager.insertOneDataToEcalendarTableData(recordBean);
        } else {
            recordBean.isSyn = 0;
            recordBean.flag = 6;
            id = dataManager.updateOneDataToEcalendarTableData(recordBean);
        }
        return id;
    }

    /**
     * Folds the form into recordBean. lineType is 8 and sub_catid 8001, and the text goes into
     * title with note cleared. The n fields hold the notice time, which is the start minus advance
     * seconds: start 10:00 with advance 900 gives 09:45, and advance 0 copies the start.
     */
    private void collectRecordData() {
        Calendar calendar = Calendar.getInstance();
        String title = titleEdit.getText().toString().trim();
        recordBean.lineType = 8;
        recordBean.sub_catid = 8001;
        recordBean.title = title;
        recordBean.note = "";
        if (recordBean.advance == 0) {
            recordBean.nyear = recordBean.syear;
            recordBean.nmonth = recordBean.smonth;
            recordBean.ndate = recordBean.sdate;
            recordBean.nhour = recordBean.shour;
            recordBean.nminute = recordBean.sminute;
        } else {
            calendar.set(recordBean.syear, recordBean.smonth - 1, recordBean.sdate, recordBean.shour,
                    recordBean.sminute);
            calendar.setTimeInMillis(calendar.getTimeInMillis() - (recordBean.advance * 1000));
            recordBean.nyear = calendar.get(Calendar.YEAR);
            recordBean.nmonth = calendar.get(Calendar.MONTH) + 1;
            recordBean.ndate = calendar.get(Calendar.DAY_OF_MONTH);
            recordBean.nhour = calendar.get(Calendar.HOUR_OF_DAY);
            recordBean.nminute = calendar.get(Calendar.MINUTE);
        }
        /* 最终重复日期早于开始时间 */
        if ((dataRecord.stop_date != 0) && (recordBean.isNormal == 1)) {
            calendar.set(recordBean.syear, recordBean.smonth - 1, recordBean.sdate, recordBean.shour,
                    recordBean.sminute);
            if (calendar.getTimeInMillis() > dataRecord.stop_date) {
                dataRecord.stop_date = 0;
            }
        } else if ((dataRecord.stop_date != 0) && (recordBean.isNormal != 1)) {
            if (null == nongLiManager) {
                nongLiManager = new CnNongLiManager();
            }
            long[] ld = nongLiManager.nongliToGongli(recordBean.syear, recordBean.smonth, recordBean.sdate, false);
            calendar.set((int) ld[0], (int) ld[1] - 1, (int) ld[2], recordBean.shour, recordBean.sminute);
            if (calendar.getTimeInMillis() > dataRecord.stop_date) {
                dataRecord.stop_date = 0;
            }
        }

        // Without an end time end_date is stored as 0. With one, non-Gregorian ends are converted
        // back to Gregorian, reversing the conversion in setEndDate.
        if (!hasEndTime) {
            dataRecord.end_date = 0;
        } else {
            if (recordBean.isNormal != 1) {
                if (null == nongLiManager) {
                    nongLiManager = new CnNongLiManager();
                }
                calendar.setTimeInMillis(dataRecord.end_date);
                long[] ld = nongLiManager.nongliToGongli(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                        calendar.get(Calendar.DAY_OF_MONTH), false);
                calendar.set((int) ld[0], (int) ld[1] - 1, (int) ld[2], calendar.get(Calendar.HOUR_OF_DAY),
                        calendar.get(Calendar.MINUTE));
                dataRecord.end_date = calendar.getTimeInMillis();
            }
        }
        // Media are rebuilt from the working lists each time, voices before pictures, so deletions
        // made in the form are carried into the saved record.
        dataRecord.medias.clear();
        dataRecord.medias.addAll(voiceList);
        dataRecord.medias.addAll(pictureList);

        recordBean.dataRecordBean = dataRecord;
        // With a stop date, the last occurrence time is computed from the collected bean, so this
        // must run after the fields above are set.
        if (dataRecord.stop_date != 0) {
            long last = NoticeTimeCalculator.getLastNoticeTimeMills(recordBean);
            dataRecord.last_happen_date = last;
        }
        // Serialized last so the data string holds every change made above.
        recordBean.data = recordBean.getDataStr();
    }

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            // Redraws the strip from both lists, voices first, the same order used on save.
            case 2001: {
                ArrayList<MediaItem> temp = new ArrayList<>();
                temp.addAll(voiceList);
                temp.addAll(pictureList);
                attachmentView.setAttachments(temp);
            }
            break;
            case 2006:
                showCategory();
                break;
            case 2007:
                showPlaceName();
                break;
            // All-day reminders are shown from the single advance, timed ones from the advances
            // array.
            case 2008:
                if (recordBean.isRing == 0) {
                    noticeText.setText(R.string.no_notice);
                } else {
                    noticeText.setText(
                            dataRecord.is_allday == 1 ? NotebookUtils.getAdvanceStrAllDay(recordBean.advance) : NotebookUtils.getAdvanceStr(dataRecord.advances));
                }
                break;
            case 2009:
                repeatText.setText(NotebookUtils.getCycleString(recordBean.cycle, recordBean.cycleWeek, dataRecord.stop_date, recordBean.isNormal));
                break;
            // The system event path sends 2011 from both queryEvent and queryReminder, so this
            // branch can run more than once. It resolves the event's calendar in calendarList (the
            // first entry when no id matches), copies its id and account, and rebuilds the
            // oldTaskBean snapshot before binding the form.
            case 2011:
                if (VERSION.SDK_INT >= VERSION_CODES.ICE_CREAM_SANDWICH) {
                    if (isSysCalendar) {
                        int index = findCalendarIndex(calendarList, recordBean.sysCalendarDataBean.calendarId);
                        recordBean.sysCalendarDataBean.calendarId = calendarList.get(index)._id;
                        recordBean.sysCalendarDataBean.calendarAccount = calendarList.get(index).accountName;
                        oldTaskBean = new TaskModel(activity);
                        CalendarDataUtils.setTaskBean2ModelNew(activity,oldTaskBean, recordBean);
                    }
                }
                bindViewData();
                break;
            default:
                break;
        }
    }

    public void hideKeyBoard() {
        if (titleEdit != null) {
            CommonUtils.hideKeyBord(titleEdit);
        }
    }

    /**
     * Linear search by calendar id, returning 0 when nothing matches.
     */
    private int findCalendarIndex(ArrayList<CalendarInfo> list, long calendarId) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i)._id == calendarId) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Shared by every taskManager call in this fragment; only the calendar, event and reminder
     * callbacks have bodies.
     */
    private CalendarQueryCallback calendarQueryCallback = new CalendarQueryCallback() {
        @Override
        public void queryAttendee(Cursor cursor) {
        }

        @Override
        public void queryCalendar(Cursor cursor) {
            if (cursor != null) {
                try {
                    if (cursor.getCount() >= 1) {
                        // getColumnIndexOrThrow throws IllegalArgumentException for a missing
                        // column. That exception is caught below, and the cursor is closed in the
                        // finally block.
                        int calendar_id = cursor.getColumnIndexOrThrow(Calendars._ID);
                        int displayName = cursor.getColumnIndexOrThrow(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME);
                        int calendar_color = cursor.getColumnIndexOrThrow(CalendarContract.Calendars.CALENDAR_COLOR);
                        int visible = cursor.getColumnIndexOrThrow(CalendarContract.Calendars.VISIBLE);
                        int owner_account = cursor.getColumnIndexOrThrow(CalendarContract.Calendars.OWNER_ACCOUNT);
                        int account_name = cursor.getColumnIndexOrThrow(Calendars.ACCOUNT_NAME);
                        // Rewinds to before the first row so the loop reads every calendar.
                        cursor.moveToPosition(-1);
                        while (cursor.moveToNext()) {
                            CalendarInfo info = new CalendarInfo();
                            info._id = cursor.getLong(calendar_id);
                            info.displayName = cursor.getString(displayName) == null ? "" : cursor.getString(displayName);
                            info.color = cursor.getInt(calendar_color);
                            info.selected = cursor.getInt(visible) != 0;
                            info.ownerAccount = cursor.getString(owner_account) == null ? "" : cursor.getString(owner_account);
                            info.accountName = cursor.getString(account_name) == null ? "" : cursor.getString(account_name);
                            calendarList.add(info);
                        }
                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } finally {
                    cursor.close();
                }
            }
            // The event query runs after the calendar list is read, whether the cursor was null or
            // not, so message 2011 can resolve the event's calendar.
            taskManager.queryData2System(calendarQueryCallback, eventId, startMillis);
        }

        @Override
        public void queryEvent(Cursor cursor, Uri uri, long startDate, long endDate, boolean allDay) {
            // The screen is closed when the callback reports allDay false. The parser's return
            // value is overwritten once the uri is set, so the snapshot includes it.
            if (allDay) {
                originalContent = CalendarCursorParser.setEBeanFromCursor(activity, recordBean, cursor, startDate, endDate);
                recordBean.sysCalendarDataBean.mUri = uri;
                originalContent = recordBean.beanToString();
                handler.sendEmptyMessage(2011);
            } else {
                ((EFragmentActivity) activity).close();
            }
        }

        @Override
        public void queryReminder(ArrayList<Reminder> list) {
            if ((list != null) && (list.size() > 0)) {
                // Minutes are converted to seconds to match advance: 15 minutes gives 900. Only
                // the first reminder is read; no reminders turns the notice off.
                recordBean.advance = list.get(0).getMinutes() * 60;
            } else {
                recordBean.isRing = 0;
                recordBean.advance = 0;
            }
            handler.sendEmptyMessage(2011);
        }

        @Override
        public void checkEventIsCanEdit(Cursor cursor, boolean canModifyCalendar) {
        }

        @Override
        public void addReminder(int position, Object addReminderToken, ContentProviderResult[] results) {
        }
    };


    /**
     * Set by the host activity. Each use is null-checked, so voice actions do nothing until it is
     * set.
     */
    private UGCDataAddActivity.VoiceActionListener ugcListener;

    public void setUgcDataAddListener(UGCDataAddActivity.VoiceActionListener listener) {
        ugcListener = listener;
    }

    /**
     * Clearing first keeps at most one voice; a new recording replaces the old one. The size is
     * the file length in bytes as text, and timeLength is stored in the item's length field.
     */
    public void recordCompletion(String path, int timeLength) {
        voiceList.clear();
        MediaItem c = new MediaItem();
        c.path = path;
        c.name = NotebookUtils.getPathName(path);
        c.size = String.valueOf(new File(path).length());
        c.type = 2;
        c.action = "A";
        c.length = timeLength;
        voiceList.add(c);
        handler.sendEmptyMessage(2001);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(RecordChange event) {
        if (event == null) {
            return;
        } else if (event.catId == recordBean.catId) {
            if (event.type == 2) {
                recordBean.catId = -1;
                categoryPrefs.setLastSelectCatId(-1);
            }
            handler.sendEmptyMessage(2006);
        }
    }

    public void setEditTextRequest() {
        if (titleEdit != null) {
            titleEdit.requestFocus();
            // Places the cursor at the end of the trimmed title. The keyboard is shown 100 ms
            // later through the handler instead of at once.
            titleEdit.setSelection(titleEdit.getText().toString().trim().length());
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    CommonUtils.showKeyBord(titleEdit);
                }
            }, 100);
        }
    }
}
