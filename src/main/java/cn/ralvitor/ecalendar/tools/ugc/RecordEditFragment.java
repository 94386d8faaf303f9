/*
 * Edits one schedule record: either a local record written through CalendarDataManager, or a
 * system calendar event saved through TaskSyncHelper, chosen by the "isSysCalendar" intent extra.
 * onCreateView runs initManagers, bindViews and initData in that order, and initData either starts
 * a new record, loads one by "data_id", or asks for the calendar list. Dialog listeners and
 * activity results write into the shared actionItem and dataRecord. Their screen updates are
 * routed through handler messages back into handlerMessage. save() calls collectRecord to copy the
 * edit box, end date, repeat end and attachments into actionItem, compares its snapshot with
 * originalSnapshot, and then writes the record.
 */
package cn.ralvitor.ecalendar.tools.ugc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.SysCalendarRepository;
import cn.ralvitor.ecalendar.common.CalendarPrefs;
import cn.ralvitor.ecalendar.common.ConfirmDialog;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.NoticeTimeCalculator;
import cn.ralvitor.ecalendar.common.customviews.imageviewer.ImageViewer;
import cn.ralvitor.ecalendar.bean.CalendarEvent2;
import cn.ralvitor.ecalendar.bean.RepeatRule;
import cn.ralvitor.ecalendar.data.model.ActionableItem;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.RefreshManager;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.MessageListener;
import cn.ralvitor.ecalendar.manager.WeakMessageHandler;
import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;
import cn.ralvitor.ecalendar.refactoring.bean.data.DataRecordBean;
import cn.ralvitor.ecalendar.refactoring.bean.data.MediaItem;
import cn.ralvitor.ecalendar.tools.notebook.AddressSelectActivity;
import cn.ralvitor.ecalendar.tools.notebook.NoteBookGroupActivity;
import cn.ralvitor.ecalendar.tools.notebook.RecordAttachmentView;
import cn.ralvitor.ecalendar.tools.notebook.RepeatDialog;
import cn.ralvitor.ecalendar.tools.notebook.imagelvjing.DealImageActivity;
import cn.ralvitor.ecalendar.tools.notebook.AdvanceReminderDialog;
import cn.ralvitor.ecalendar.tools.notebook.NotebookUtils;
import cn.ralvitor.ecalendar.model.event.NoteEvent;
import cn.ralvitor.ecalendar.tools.task.dialog.TimeRangeDialog;
import cn.ralvitor.ecalendar.tools.task.util.CalendarItem;
import cn.ralvitor.ecalendar.tools.task.util.TaskData;
import cn.ralvitor.ecalendar.tools.task.util.TaskSyncCallback;
import cn.ralvitor.ecalendar.tools.task.util.TaskSyncHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

public class RecordEditFragment extends Fragment implements View.OnClickListener, MessageListener {
    /**
     * Set once in onCreateView and used as the context for every intent, dialog, toast and close
     * call made by this fragment.
     */
    Activity activity = null;
    private View rootView = null;
    /**
     * The record being edited. loadRecord replaces it for an existing record, and its smonth and
     * nmonth fields are 1-based, so every Calendar.set call subtracts one.
     */
    ActionableItem actionItem = new ActionableItem();
    /**
     * Detail bean holding the end date, repeat stop date, all-day flag, reminder advances, place,
     * people and media. A fresh bean is used until refreshViews adopts the loaded one.
     */
    DataRecordBean dataRecord = new DataRecordBean();
    EditText contentEdit;
    /**
     * handlerMessage receives every message sent here, so work from dialogs, the background
     * picture loader and the sync callback all ends up in one switch.
     */
    WeakMessageHandler handler = new WeakMessageHandler(this);
    private LinearLayout groupLayout;
    private TextView groupText;
    private RelativeLayout startTimeLayout;
    private TextView startTimeText;
    private RelativeLayout endTimeLayout;
    private TextView endTimeText;
    private RelativeLayout noticeLayout;
    private TextView noticeText;
    private RelativeLayout cycleLayout;
    private TextView cycleText;
    private RelativeLayout moreLayout;
    private LinearLayout moreContentLayout;
    private RelativeLayout addressLayout;
    private TextView addressText;
    private LinearLayout attachmentLayout;
    private RecordAttachmentView attachmentView;
    /**
     * Read from the intent in initManagers. When true, initData hides the cycle, notice, more and
     * attachment rows, onClick blocks group changes, and save goes to saveSystemEvent.
     */
    private boolean isSysCalendar = false;
    /**
     * Set by updateEndDate and turned on by applyRepeatRule. It decides whether the end-time row
     * is shown and whether collectRecord keeps end_date or zeroes it.
     */
    private boolean hasEndDate = false;
    /**
     * Both come from intent extras with -1 as the default. eventId is the key passed to the
     * reminder calls in saveSystemEvent.
     */
    long eventId;
    long startMillis;
    /**
     * Only loadRecord sets this, from the loaded item's snapshot. Otherwise it stays an empty
     * string, and the save paths compare the current snapshot against it.
     */
    String originalSnapshot = "";
    /**
     * Passed to TaskSyncHelper in initManagers and read in handlerMessage case 2011 to match the
     * event's calendar id.
     */
    ArrayList<CalendarItem> calendarList = new ArrayList<CalendarItem>();
    /**
     * Images carry media type 1 and recordings carry type 2. The two lists are merged into
     * dataRecord.medias only inside collectRecord, recordings first.
     */
    ArrayList<MediaItem> imageMedias = new ArrayList<MediaItem>();
    ArrayList<MediaItem> recordMedias = new ArrayList<MediaItem>();
    /**
     * Set through setAttachmentCallback. openMedia uses it to play a recording, so while it is
     * null, tapping an audio attachment does nothing.
     */
    UGCDataAddActivity.VoiceActionListener attachmentCallback;
    /**
     * An advanceTime of -1 means no reminder and clears both advanceSeconds and ringFlag. An all-day item keeps its
     * single advance in advanceSeconds. A timed item keeps the advances array in dataRecord and leaves advanceSeconds
     * untouched.
     */
    private AdvanceReminderDialog.AdvanceSelectListener noticeListener = new AdvanceReminderDialog.AdvanceSelectListener() {
        @Override
        public void onAdvanceSelect(boolean isAllDay, long advanceTime, long[] advances, int type) {
            CalendarEvent2 cur = actionItem;
            DataRecordBean curR = dataRecord;
            if (isAllDay) {
                if (advanceTime == -1) {
                    cur.advanceSeconds = 0;
                    noticeText.setText(R.string.noNotice);
                    cur.ringFlag = 0;
                } else {
                    cur.advanceSeconds = advanceTime;
                    noticeText.setText(NotebookUtils.getAdvanceStrAllDay(cur.advanceSeconds));
                    cur.ringFlag = 1;
                }
            } else {
                if (advanceTime == -1) {
                    cur.advanceSeconds = 0;
                    noticeText.setText(R.string.noNotice);
                    cur.ringFlag = 0;
                } else {
                    noticeText.setText(NotebookUtils.getAdvanceStr(advances));
                    cur.ringFlag = 1;
                }
                // The advances array is stored even when the choice is -1, so the timed case
                // always replaces dataRecord.advances with whatever the dialog returned.
                curR.advances = advances;
            }
        }
    };
    /**
     * This maps the dialog's cycle index to a combination of n, recordCycle and recordCycleWeek. Every choice clears
     * stop_date so an old end-of-repeat does not carry over, and an unknown index behaves like
     * case 1.
     */
    private RepeatDialog.RepeatDialogListener cycleListener = new RepeatDialog.RepeatDialogListener() {
        @Override
        public void onRepeatClose() {
        }

        @Override
        public void onRepeatSubmit(long endTime, int cycle, int repeat) {
            switch (cycle) {
                case 0:
                    actionItem.n = 0;
                    actionItem.recordCycle = 0;
                    actionItem.recordCycleWeek = 0;
                    dataRecord.stop_date = 0;
                    break;
                case 1:
                    actionItem.n = 1;
                    actionItem.recordCycle = 1;
                    actionItem.recordCycleWeek = 0;
                    dataRecord.stop_date = 0;
                    break;
                case 2:
                    actionItem.n = 3;
                    actionItem.recordCycle = 0;
                    // Only cases 2 and 4 keep the dialog's repeat value. For example, cycle 4 with
                    // repeat r stores n = 2, recordCycle 0 and recordCycleWeek r, and every other
                    // case zeroes recordCycleWeek.
                    actionItem.recordCycleWeek = repeat;
                    dataRecord.stop_date = 0;
                    break;
                case 3:
                    actionItem.n = 4;
                    actionItem.recordCycle = 1;
                    actionItem.recordCycleWeek = 0;
                    dataRecord.stop_date = 0;
                    break;
                case 4:
                    actionItem.n = 2;
                    actionItem.recordCycle = 0;
                    actionItem.recordCycleWeek = repeat;
                    dataRecord.stop_date = 0;
                    break;
                case 5:
                    actionItem.n = 5;
                    actionItem.recordCycle = 1;
                    actionItem.recordCycleWeek = 0;
                    dataRecord.stop_date = 0;
                    break;
                default:
                    actionItem.n = 1;
                    actionItem.recordCycle = 1;
                    actionItem.recordCycleWeek = 0;
                    dataRecord.stop_date = 0;
                    break;
            }
            // Message 2009 rebuilds the cycle text from the fields just written, so these fields
            // must be set before it is sent.
            handler.sendEmptyMessage(2009);
        }
    };

    private TimeRangeDialog.TimeSelectListener timeListener = new TimeRangeDialog.TimeSelectListener() {
        @Override
        public void onTimeSelect(RepeatRule repeatRule, boolean isStartTime) {
            // The dialog's flag arrives as applyRepeatRule's hasEndDate parameter, so a true value
            // turns on the end-time row.
            applyRepeatRule(repeatRule, isStartTime);
        }
    };

    /**
     * These helpers are created in initManagers. lunarManager can also be created lazily in
     * collectRecord, but updateEndDate assumes it already exists.
     */
    private CalendarDataManager calendarManager;
    private Context appContext = null;
    private CnNongLiManager lunarManager;
    private CalendarPrefs categoryManager;
    private TaskData syncTask;
    TaskSyncHelper taskSync;
    /**
     * Used by loadCalendars and by both reminder calls. It only posts message 2011, so the
     * follow-up work runs in handlerMessage rather than in the helper's callback.
     */
    TaskSyncCallback syncCallback = new TaskSyncCallback() {
        @Override
        public void onCallback() {
            handler.sendEmptyMessage(2011);
        }
    };


    /**
     * Takes no arguments. All inputs are read later from the hosting activity's intent in
     * initManagers and initData.
     */
    public static RecordEditFragment newInstance() {
        return new RecordEditFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy rather than following the view, so onEvent
        // can arrive while no view is attached.
        de.greenrobot.event.EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept for the fragment's lifetime, so managers, bindings and data
        // are set up only once. On a later call the view is detached from its old parent first,
        // because a view can have only one parent.
        if (rootView == null) {
            activity = getActivity();
            appContext = getActivity().getApplicationContext();
            rootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_add_record, null);
            // The order matters. initData reads isSysCalendar and taskSync set by initManagers,
            // and it writes to views that bindViews looks up.
            initManagers();
            bindViews();
            initData();
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    /**
     * The event is acted on only when value.b matches the current catId. When value.a is 2, the group
     * is reset to -1, which shows as the default group, and that choice is saved.
     */
    public void onEvent(NoteEvent value) {
        if (value == null) return;

        if (value.catId == actionItem.catId) {
            if (value.action == 2) {
                actionItem.catId = -1;
                categoryManager.setLastSelectCatId(actionItem.catId);
            }
            // The group text is refreshed for any matching event, not only for the action that
            // resets the group.
            handler.sendEmptyMessage(2006);
        }

    }

    @Override
    public void handlerMessage(Message msg) {
        // Each message code refreshes one part of the screen: 2006 the group, 2007 the address,
        // 2008 the notice, 2009 the cycle, 2011 the post-sync reload, and 2001 the attachment
        // list.
        switch (msg.what) {
            case 2006:
                updateGroupText();
                break;
            case 2007:
                updateAddressText();
                break;
            case 2008:
                if (actionItem.ringFlag == 0) {
                    noticeText.setText(R.string.noNotice);
                } else {
                    noticeText.setText(dataRecord.is_allday == 1 ? NotebookUtils.getAdvanceStrAllDay(actionItem.advanceSeconds) : NotebookUtils.getAdvanceStr(dataRecord.advances));
                }

                break;
            case 2009:
                cycleText.setText(NotebookUtils.getCycleString(actionItem.recordCycle, actionItem.recordCycleWeek, dataRecord.stop_date, actionItem.n));
                break;
            case 2011:
                // findCalendarIndex falls back to index 0, so an unmatched calendar id takes the
                // first calendar's id and account. calendarList must be non-empty here, or the get
                // call throws.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && isSysCalendar) {
                    int calendarIndex = findCalendarIndex(calendarList, actionItem.sysCalendarDataBean.calendarId);
                    actionItem.sysCalendarDataBean.calendarId = calendarList.get(calendarIndex).id;
                    actionItem.sysCalendarDataBean.calendarAccount = calendarList.get(calendarIndex).accountName;
                    // syncTask captures the event as loaded. saveSystemEvent later copies its
                    // originalStart and originalEnd into the data it saves.
                    syncTask = new TaskData(activity);
                    EventCursorUtils.fillTaskFromEvent(activity, syncTask, actionItem);
                }
                // refreshViews also runs on non-system paths, because the reminder calls in
                // saveSystemEvent reuse the same callback.
                refreshViews();
                break;

            case 2001:
                // Recordings go first and images second, the same order collectRecord uses when it
                // rebuilds dataRecord.medias.
                ArrayList<MediaItem> attachMedias = new ArrayList<MediaItem>();
                attachMedias.addAll(recordMedias);
                attachMedias.addAll(imageMedias);
                attachmentView.setAttachments(attachMedias);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. Request 1000 is the group picker, 1001 the image
        // picker, 1003 the address picker and 1004 the image viewer, and a cancelled screen leaves
        // every field unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1001) {
                ArrayList<String> selectPicturePaths = data.getStringArrayListExtra("pictures");
                ArrayList<Integer> orentations = data.getIntegerArrayListExtra("orientation");
                addPictures(selectPicturePaths, orentations);
            } else if (requestCode == 1003) {
                // The "lat" extra goes into place.x and "lon" into place.y. Message 2007 then
                // shows the address, or the name when the address is empty.
                dataRecord.place.address = data.getStringExtra("address");
                dataRecord.place.name = data.getStringExtra("name");
                dataRecord.place.x = data.getStringExtra("lat");
                dataRecord.place.y = data.getStringExtra("lon");
                handler.sendEmptyMessage(2007);
            } else if (requestCode == 1000) {
                // A missing extra gives -1, which updateGroupText shows as the default group. The
                // choice is remembered so initNewRecord starts the next new record in it.
                actionItem.catId = data.getIntExtra("catid", -1);
                categoryManager.setLastSelectCatId(actionItem.catId);
                handler.sendEmptyMessage(2006);
            } else if (requestCode == 1004) {
                // The viewer returns positions into the paths array built by openMedia from
                // imageMedias, and they are removed one at a time in the order received.
                ArrayList<Integer> positions = data.getIntegerArrayListExtra("DelPositionArray");
                if (positions != null && positions.size() > 0) {
                    int len = positions.size();

                    for (int i = 0; i < len; ++i) {
                        imageMedias.remove(positions.get(i).intValue());
                    }

                    handler.sendEmptyMessage(2001);
                }
            }
        }
    }

    final void showSelectDialog() {
        AddVoicePicDialog voicePicDialog = new AddVoicePicDialog(activity);
        voicePicDialog.setOnTypeSelectListener(new AddVoicePicDialog.OnTypeSelectListener() {

            @Override
            public void onTypeSelected(int type) {
                // Only selection type 2 is acted on, and it opens the image picker. Any other type
                // closes the dialog without changes.
                if (type == 2) {
                    pickImages();
                }
            }
        });
        voicePicDialog.show();
    }

    final void pickImages() {
        hideKeyboard();
        Intent intent = new Intent(activity, DealImageActivity.class);
        // The picker gets a limit of 12 and, when images are already attached, their count in
        // "imagesNum".
        intent.putExtra("canselectPicNums", 12);
        int nums = imageMedias.size();
        if (nums > 0) {
            intent.putExtra("imagesNum", nums);
        }
        intent.putExtra("actionType", 2);
        // The fragment's own startActivityForResult is used, so the result returns to this
        // fragment's onActivityResult under request 1001.
        this.startActivityForResult(intent, 1001);
    }

    @Override
    public void onClick(View v) {
        if (v == groupLayout) {
            // The group row cannot change the target of a system calendar event. It only shows a
            // toast.
            if (isSysCalendar) {
                CommonUtils.Toast(activity, R.string.add_record_system_cat_tips);
                return;
            }
            hideKeyboard();
            Intent groupIntent = new Intent(activity, NoteBookGroupActivity.class);
            groupIntent.putExtra("type", "TASK");
            groupIntent.putExtra("isAdd", true);
            // The picked category returns as the "catid" extra under request 1000.
            startActivityForResult(groupIntent, 1000);
        } else if (v == startTimeLayout) {
            // The start row opens the time dialog with isEndTime false and the end row with true,
            // and both share timeListener.
            openTimeDialog(false);
        } else if (v == endTimeLayout) {
            openTimeDialog(true);
        } else if (v == noticeLayout) {
            showNoticeDialog();
        } else if (v == cycleLayout) {
            showCycleDialog();
        } else if (v == moreLayout) {
            hideKeyboard();
            // Tapping "more" only expands the section. The row itself is hidden, so this click
            // cannot repeat.
            setMoreExpanded(true);
        } else if (v == addressLayout) {
            hideKeyboard();
            Intent intent = new Intent(activity, AddressSelectActivity.class);
            // The chosen place returns under request 1003 and is copied into dataRecord.place.
            startActivityForResult(intent, 1003);
        }
    }

    private void showExitConfirm() {
        ConfirmDialog confirm = new ConfirmDialog(activity);
        confirm.setTitle(getResources().getString(R.string.wenxintishi));
        confirm.setMessage(getResources().getString(R.string.is_exit_edit));
        // The exit button cancels the result and closes the editor, while the continue button gets no
        // listener.
        confirm.setPositive(getResources().getString(R.string.menu_exit), new ConfirmDialog.SetOnAlertOkListener() {

            @Override
            public void ok() {
                // RESULT_CANCELED tells the caller that nothing was saved.
                activity.setResult(Activity.RESULT_CANCELED);
                ((EFragmentActivity) activity).close();
            }
        });
        confirm.setNegative(getResources().getString(R.string.manager_continue), null);
        confirm.show();
    }

    private void refreshViews() {
        if (isSysCalendar) {
            // A system event shows its calendar account name, or the default group label when the
            // account is empty.
            if (!TextUtils.isEmpty(actionItem.sysCalendarDataBean.calendarAccount)) {
                groupText.setText(actionItem.sysCalendarDataBean.calendarAccount);
            } else {
                groupText.setText(R.string.defaultgroup);
            }

        } else {
            updateGroupText();
        }


        // A non-null dataRecordBean only comes from a loaded record. A new record takes the else
        // branch with default texts.
        if (actionItem.dataRecordBean != null) {
            // From here dataRecord and actionItem.dataRecordBean are the same object, so later edits change
            // the loaded record directly.
            dataRecord = actionItem.dataRecordBean;
            cycleText.setText(NotebookUtils.getCycleString(actionItem.recordCycle, actionItem.recordCycleWeek, dataRecord.stop_date, actionItem.n));
            if (actionItem.ringFlag == 0) {
                noticeText.setText(R.string.noNotice);
            } else {
                noticeText.setText(dataRecord.is_allday == 1 ? NotebookUtils.getAdvanceStrAllDay(actionItem.advanceSeconds) : NotebookUtils.getAdvanceStr(dataRecord.advances));
            }

            // A positive end_date turns on hasEndDate, and when n is not 1 it is converted with
            // calGongliToNongli for editing. Zero falls back to the start plus one hour with the
            // end row hidden.
            updateEndDate(dataRecord.end_date);
            updateTimeViews(hasEndDate);

            // Media are split by type into the two editing lists, and items of any other type are
            // left out of both. The more section is expanded so the attachments are visible.
            if (dataRecord.medias != null && dataRecord.medias.size() > 0) {
                setMoreExpanded(true);
                int size = dataRecord.medias.size();
                imageMedias.clear();
                recordMedias.clear();
                for (int i = 0; i < size; ++i) {
                    if (dataRecord.medias.get(i).type == 1) {
                        imageMedias.add(dataRecord.medias.get(i));
                    } else if (dataRecord.medias.get(i).type == 2) {
                        recordMedias.add(dataRecord.medias.get(i));
                    }

                }
                handler.sendEmptyMessage(2001);
            }

            // The place counts as set when either its address or its name is non-empty, and then
            // the more section is opened to show it.
            if (dataRecord.place != null &&
                    (!TextUtils.isEmpty(dataRecord.place.address) || !TextUtils.isEmpty(dataRecord.place.name))) {
                setMoreExpanded(true);
                updateAddressText();
            }
        } else {
            updateEndDate(0);
            updateTimeViews(false);
            if (actionItem.ringFlag == 0) {
                noticeText.setText(R.string.notice_on_time);// 提醒时间
            } else {
                // dataRecord here is still the fragment's own bean, so the timed text is built
                // from advanceSeconds rather than an advances array.
                noticeText.setText(dataRecord.is_allday == 1 ? NotebookUtils.getAdvanceStrAllDay(actionItem.advanceSeconds) : NotebookUtils.getAdvanceStr(actionItem.advanceSeconds));
            }
            cycleText.setText(CommonUtils.getCycleString(actionItem));
        }

        // The edit box shows the title, falls back to the note, and is left as it is when both are
        // empty.
        updateContentText();
    }

    /**
     * With ringFlag equal to 0 the dialog opens with the same -1 value the listener reads as "no
     * reminder".
     */
    private void showNoticeDialog() {
        hideKeyboard();
        AdvanceReminderDialog dialog = new AdvanceReminderDialog(this.activity);
        dialog.setAdvanceSelectListener(noticeListener);
        if (actionItem.ringFlag == 0) {
            dialog.setAdvanceData(dataRecord.is_allday == 1, -1, new long[]{-1}, 1);
        } else {
            // The dialog opens on the current values, the single advance for all-day items and the
            // advances array for timed ones.
            dialog.setAdvanceData(dataRecord.is_allday == 1, actionItem.advanceSeconds, dataRecord.advances, 1);
        }
        dialog.show();
    }

    private void showCycleDialog() {
        hideKeyboard();
        RepeatDialog cycleDialog = new RepeatDialog(activity);
        cycleDialog.setRepeatSelectedDialogListener(cycleListener);
        // The dialog reads the repeat state from a data bean built from actionItem together with
        // the current dataRecord.
        cycleDialog.setData(actionItem.toDataBean(), dataRecord);
        cycleDialog.show();
    }

    private void initNewRecord() {

        // An explicit "catId" extra wins and is remembered. Without it, the last selected category
        // is used.
        actionItem.catId = activity.getIntent().getIntExtra("catId", -1);
        if (actionItem.catId == -1) {
            actionItem.catId = categoryManager.getLastSelectCatId();
        } else {
            categoryManager.setLastSelectCatId(actionItem.catId);
        }
        updateGroupText();
        Calendar calendar = Calendar.getInstance();
        int year = activity.getIntent().getIntExtra("year", 0);
        int month = activity.getIntent().getIntExtra("month", 0);
        int date = activity.getIntent().getIntExtra("date", 0);
        // The intent date is used only when year, month and day are all non-zero. It keeps the
        // current hour and minute, and its month is 1-based, hence month - 1.
        if (year != 0 && month != 0 && date != 0) {
            calendar.set(year, month - 1, date, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
        }
        // The start is set one hour ahead. For example, opening at 14:20 gives a 15:20 start, and
        // opening at 23:30 moves the start to 00:30 on the next day.
        calendar.setTimeInMillis(calendar.getTimeInMillis() + 60 * 60 * 1000);

        actionItem.syear = calendar.get(Calendar.YEAR);
        actionItem.smonth = calendar.get(Calendar.MONTH) + 1;
        actionItem.sdate = calendar.get(Calendar.DAY_OF_MONTH);
        actionItem.shour = calendar.get(Calendar.HOUR_OF_DAY);
        actionItem.sminute = calendar.get(Calendar.MINUTE);

        // updateEndDate(0) sets end_date to the start plus one hour and clears hasEndDate, so the
        // end row starts hidden.
        updateEndDate(0);
        updateTimeViews(false);

        cycleText.setText(R.string.norepeat);
        noticeText.setText(R.string.notice_on_time);
    }

    private void initData() {
        if (isSysCalendar) {
            moreLayout.setVisibility(View.GONE);
            cycleLayout.setVisibility(View.GONE);
            noticeLayout.setVisibility(View.GONE);
            attachmentLayout.setVisibility(View.GONE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                // For system events the calendars load in the background, and the rest of the
                // setup happens when message 2011 arrives.
                taskSync.loadCalendars(syncCallback);
            }
        } else {
            // A "data_id" of -1 means a new record. Any other value is loaded, and if loading
            // returns null the empty new item stays and refreshViews still runs.
            int dataId = activity.getIntent().getIntExtra("data_id", -1);//数据id
            if (dataId == -1) {
                initNewRecord();
            } else {
                loadRecord(dataId);
                refreshViews();
            }
            // The keyboard is raised only for local records, because the system branch never
            // reaches this call.
            CommonUtils.showKeyBord(contentEdit);
        }


    }

    private void initManagers() {
        calendarManager = CalendarDataManager.open(activity);
        categoryManager = CalendarPrefs.getInstance(appContext);
        lunarManager = new CnNongLiManager();
        // The helper receives the same calendarList that handlerMessage case 2011 reads after
        // loadCalendars reports back.
        taskSync = new TaskSyncHelper(activity, calendarList);
        isSysCalendar = activity.getIntent().getBooleanExtra("isSysCalendar", false);
        eventId = activity.getIntent().getLongExtra("eventId", -1);
        startMillis = activity.getIntent().getLongExtra("startMillis", -1);

    }

    private void bindViews() {
        contentEdit = (EditText) rootView.findViewById(R.id.editText_content);
        groupLayout = (LinearLayout) rootView.findViewById(R.id.ll_group);
        // Each clickable row uses this fragment as its listener, and onClick tells them apart by
        // comparing view identity.
        groupLayout.setOnClickListener(this);
        groupText = (TextView) rootView.findViewById(R.id.text_group);

        startTimeLayout = (RelativeLayout) rootView.findViewById(R.id.rl_start_time);
        startTimeLayout.setOnClickListener(this);
        startTimeText = (TextView) rootView.findViewById(R.id.text_start_time);
        endTimeLayout = (RelativeLayout) rootView.findViewById(R.id.rl_end_time);
        endTimeLayout.setOnClickListener(this);
        endTimeText = (TextView) rootView.findViewById(R.id.text_end_time);
        noticeLayout = (RelativeLayout) rootView.findViewById(R.id.rl_notice);
        noticeLayout.setOnClickListener(this);
        noticeText = (TextView) rootView.findViewById(R.id.text_notice);
        cycleLayout = (RelativeLayout) rootView.findViewById(R.id.rl_cycle);
        cycleLayout.setOnClickListener(this);
        cycleText = (TextView) rootView.findViewById(R.id.text_cycle);
        addressLayout = (RelativeLayout) rootView.findViewById(R.id.rl_address);
        addressLayout.setOnClickListener(this);
        addressText = (TextView) rootView.findViewById(R.id.text_address);
        moreLayout = (RelativeLayout) rootView.findViewById(R.id.rl_more);
        moreLayout.setOnClickListener(this);
        moreContentLayout = (LinearLayout) rootView.findViewById(R.id.ll_more_content);
        attachmentLayout = (LinearLayout) rootView.findViewById(R.id.ll_record_attachment);
        attachmentView = (RecordAttachmentView) rootView.findViewById(R.id.record_attach);
        // The attachment view allows edits. Deleting removes the item from both lists, since only
        // one of them holds it, and then reposts 2001.
        attachmentView.setModifiabled(true);
        attachmentView.setListener(new RecordAttachmentView.AttachmentListener() {
            @Override
            public void showAttachment(MediaItem item) {
                openMedia(item);
            }

            @Override
            public void deleteAttachment(MediaItem item) {
                imageMedias.remove(item);
                recordMedias.remove(item);
                handler.sendEmptyMessage(2001);
            }

            @Override
            public void addAttachment() {
                showSelectDialog();
            }
        });

    }

    private boolean hasUnsavedContent() {
        // Text is trimmed, so whitespace alone counts as empty. Start time, reminder and repeat
        // settings are not checked, so changing only those reads as no content. dataRecord.place
        // and peoples must be non-null.
        return !TextUtils.isEmpty(contentEdit.getText().toString().trim()) ||
                imageMedias.size() > 0 ||
                !TextUtils.isEmpty(dataRecord.place.name) ||
                !TextUtils.isEmpty(dataRecord.place.address) ||
                dataRecord.peoples.size() > 0 || recordMedias.size() > 0;
    }

    /**
     * Reminder handling depends on ringFlag and advanceSeconds: ringFlag equal to 0 calls deleteReminders(eventId, callback), advanceSeconds equal to 0
     * sends one alarm built by TaskAlarm.a(0, 1), and any other advanceSeconds sends no alarm call here.
     */
    private void saveSystemEvent() {
        if (actionItem.ringFlag == 0) {
            taskSync.deleteReminders(eventId, syncCallback);
        } else if (actionItem.advanceSeconds == 0) {
            ArrayList<TaskData.TaskAlarm> alarmList = new ArrayList<TaskData.TaskAlarm>();
            TaskData.TaskAlarm alarm = TaskData.TaskAlarm.create(0, 1);
            alarmList.add(alarm);
            taskSync.saveReminders(eventId, alarmList, syncCallback);
        }
        // collectRecord runs after the reminder calls and before the snapshot comparison, so the
        // comparison sees the current edit box and dates.
        collectRecord();
        if (originalSnapshot.equals(actionItem.snapshot())) {
            CommonUtils.Toast(activity, "内容未进行修改");
            activity.setResult(Activity.RESULT_CANCELED);
            ((EFragmentActivity) activity).close();
        } else {
            // The update time is stamped only when something changed, so an unchanged event closes
            // without a write.
            actionItem.recordUpdateTime = System.currentTimeMillis();
            TaskData data = new TaskData(activity);
            EventCursorUtils.fillTaskFromEvent(activity, data, actionItem);
            // syncTask is set only in handlerMessage case 2011. When it is null, the new TaskData
            // keeps its own original start and end.
            if (syncTask != null) {
                data.originalStart = syncTask.originalStart;
                data.originalEnd = syncTask.originalEnd;
            }
            taskSync.saveToSystem(data, syncTask, 0);
            RefreshManager alarmScheduler = RefreshManager.getInstance(appContext);
            alarmScheduler.refreshAppBothForegroudBackground(actionItem.recordId, actionItem.recordFlag, actionItem.recordLineType, actionItem.recordSubCatId);
            // The system calendar cache is cleared after the save, so later reads load the event
            // again.
            SysCalendarRepository.clearCache();
            CommonUtils.Toast(activity, "编辑成功");
            activity.setResult(Activity.RESULT_OK);
            ((EFragmentActivity) activity).close();
        }


    }

    private void updateAddressText() {
        // The street address is preferred, and the place name is shown only when the address is
        // empty.
        if (!TextUtils.isEmpty(dataRecord.place.address)) {
            addressText.setText(dataRecord.place.address);
        } else {
            addressText.setText(dataRecord.place.name);
        }
    }

    private void updateGroupText() {
        // A catId of -1 shows the default group label. Any other id is looked up by name through
        // NotebookUtils.
        if (actionItem.catId == -1) {
            groupText.setText(R.string.defaultgroup);
        } else {
            groupText.setText(NotebookUtils.getCategoryName(appContext, actionItem.catId));
        }
    }

    private void updateContentText() {
        if (!TextUtils.isEmpty(actionItem.recordTitle)) {
            // The cursor goes to the end of the text, so typing continues after what was loaded.
            contentEdit.setText(actionItem.recordTitle);
            contentEdit.setSelection(actionItem.recordTitle.length());
        } else if (!TextUtils.isEmpty(actionItem.recordNote)) {
            contentEdit.setText(actionItem.recordNote);
            contentEdit.setSelection(actionItem.recordNote.length());
        }
    }

    public void save() {
        hideKeyboard();
        // System events skip the content check and go to saveSystemEvent.
        if (isSysCalendar) {
            saveSystemEvent();
            return;
        }
        if (hasUnsavedContent()) {
            long id = saveRecordToDb();
            // A positive id means a successful write, -1 means an existing record was unchanged,
            // and any other value counts as a failure that keeps the editor open.
            if (id > 0) {
                RefreshManager alarmScheduler = RefreshManager.getInstance(appContext);
                alarmScheduler.refreshAppBothForegroudBackground(actionItem.recordId, actionItem.recordFlag, actionItem.recordLineType, actionItem.recordSubCatId);
                // The toast wording depends on whether recordId is -1.
                CommonUtils.Toast(activity, actionItem.recordId == -1 ? "添加成功" : "编辑成功");
                activity.setResult(Activity.RESULT_OK);
                ((EFragmentActivity) activity).close();
            } else if (id == -1) {
                CommonUtils.Toast(activity, "内容未修改");
                activity.setResult(Activity.RESULT_CANCELED);
                ((EFragmentActivity) activity).close();
            } else {
                // collectRecord has already turned a non-1 n end date back with nongliToGongli, so
                // updateEndDate converts it again and a retry starts from the same editing form.
                if (hasEndDate) {
                    updateEndDate(dataRecord.end_date);
                }
                CommonUtils.Toast(appContext, "未保存成功，请重试");
            }

        } else {
            // No content was found, so nothing is written and the editor stays open.
            CommonUtils.Toast(appContext, "请添加内容后进行保存");
        }
    }

    public void hideKeyboard() {
        if (contentEdit != null) {
            CommonUtils.hideKeyBord(contentEdit);
        }
    }

    /**
     * This returns -1 only for an existing record (recordId is not -1) whose snapshot is unchanged. New
     * records are always written.
     */
    public long saveRecordToDb() {
        collectRecord();
        if (actionItem.recordId != -1 && originalSnapshot.equals(actionItem.snapshot())) {
            return -1;
        }
        actionItem.recordUpdateTime = System.currentTimeMillis();

        // recordTime is rebuilt from the start fields on each save, so it follows any change made
        // in the time dialog.
        Calendar calendar = Calendar.getInstance();
        // smonth is 1-based, so smonth = 3 gives Calendar month 2. Seconds and milliseconds keep the current
        // clock's values, so recordTime is not on a whole minute.
        calendar.set(actionItem.syear, actionItem.smonth - 1, actionItem.sdate, actionItem.shour, actionItem.sminute);
        actionItem.recordTime = calendar.getTimeInMillis();
        long id = -1;
        if (actionItem.recordId == -1) {
            // Both paths set isSyn to 0. Inserts use recordFlag 5 and updates use 6, and that flag
            // is then passed on to RefreshManager in save.
            actionItem.isSyn = 0;
            actionItem.recordFlag = 5;
            id = calendarManager.insertOneDataToEcalendarTableData(actionItem.toDataBean());
        } else {
            actionItem.isSyn = 0;
            actionItem.recordFlag = 6;
            id = calendarManager.updateOneDataToEcalendarTableData(actionItem.toDataBean());
        }
        return id;
    }


    private void collectRecord() {
        Calendar cal = Calendar.getInstance();
        String content = contentEdit.getText().toString().trim();
        // Every save writes line type 8 and sub-category 8001. All the text goes into recordTitle
        // and the note is cleared, so a record loaded from recordNote is saved with its text moved
        // into the title.
        actionItem.recordLineType = 8;
        actionItem.recordSubCatId = 8001;
        actionItem.recordTitle = content;
        actionItem.recordNote = "";

        // nyear..nminute get the start time shifted back by advanceSeconds. With advanceSeconds equal to 0 they copy the
        // start. For example, a 10:00 start with advanceSeconds = 1800 gives 09:30, and advanceSeconds = 86400 gives 10:00
        // on the previous day.
        if (actionItem.advanceSeconds == 0) {
            actionItem.nyear = actionItem.syear;
            actionItem.nmonth = actionItem.smonth;
            actionItem.ndate = actionItem.sdate;
            actionItem.nhour = actionItem.shour;
            actionItem.nminute = actionItem.sminute;
        } else {
            cal.set(actionItem.syear, actionItem.smonth - 1, actionItem.sdate, actionItem.shour, actionItem.sminute);
            // advanceSeconds is in seconds, so it is multiplied by 1000 before it is subtracted
            // from the start's milliseconds.
            cal.setTimeInMillis(cal.getTimeInMillis() - actionItem.advanceSeconds * 1000);
            actionItem.nyear = cal.get(Calendar.YEAR);
            actionItem.nmonth = cal.get(Calendar.MONTH) + 1;
            actionItem.ndate = cal.get(Calendar.DAY_OF_MONTH);
            actionItem.nhour = cal.get(Calendar.HOUR_OF_DAY);
            actionItem.nminute = cal.get(Calendar.MINUTE);
        }

        //更新stop_date
        if (dataRecord.stop_date != 0) {
            // A stop_date earlier than the start is dropped. For n equal to 1 the start is
            // compared directly. Otherwise syear/smonth/sdate are passed through nongliToGongli first, so that
            // the comparison is made in solar time.
            if (actionItem.n == 1) {
                cal.set(actionItem.syear, actionItem.smonth - 1, actionItem.sdate, actionItem.shour, actionItem.sminute);
                if (cal.getTimeInMillis() > dataRecord.stop_date) {
                    dataRecord.stop_date = 0;
                }
            } else {
                if (lunarManager == null) {
                    lunarManager = new CnNongLiManager();
                }
                long[] solar = lunarManager.nongliToGongli(actionItem.syear, actionItem.smonth, actionItem.sdate, false);
                cal.set((int) solar[0], (int) solar[1] - 1, (int) solar[2], actionItem.shour, actionItem.sminute);
                if (cal.getTimeInMillis() > dataRecord.stop_date) {
                    dataRecord.stop_date = 0;
                }
            }
        }

        //更新end_date
        if (hasEndDate) {
            // When n is not 1, end_date holds the converted form set by updateEndDate. Here its
            // year, month and day go through nongliToGongli while the hour and minute are kept.
            // Without the end row, end_date is saved as 0.
            if (actionItem.n != 1) {
                if (lunarManager == null) {
                    lunarManager = new CnNongLiManager();
                }
                cal.setTimeInMillis(dataRecord.end_date);
                long[] solar = lunarManager.nongliToGongli(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DATE), false);
                cal.set((int) solar[0], (int) solar[1] - 1, (int) solar[2], cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE));
                dataRecord.end_date = cal.getTimeInMillis();
            }

        } else {
            dataRecord.end_date = 0;
        }

        // The media list is rebuilt on every call, so deletions made in the editing lists reach
        // the saved record.
        dataRecord.medias.clear();
        dataRecord.medias.addAll(recordMedias);
        dataRecord.medias.addAll(imageMedias);
        // dataRecordBean must be set before LunarCalendarUtil.a and getRecordJson() run, because both take actionItem as a
        // whole. recordData is computed last, after every other field is written.
        actionItem.dataRecordBean = dataRecord;
        // last_happen_date is computed only when a repeat end is set, and otherwise it keeps
        // whatever value it had.
        if (actionItem.dataRecordBean.stop_date != 0) {
            actionItem.dataRecordBean.last_happen_date = NoticeTimeCalculator.getLastNoticeTimeMills(actionItem.toDataBean());
        }
        actionItem.recordData = actionItem.getRecordJson();
    }

    public void focusContent() {
        if (contentEdit != null) {
            contentEdit.requestFocus();
            // The cursor is placed at the trimmed text length, which is before any trailing
            // whitespace.
            contentEdit.setSelection(contentEdit.getText().toString().trim().length());
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                }
            }, 100);
        }
    }

    public void setAttachmentCallback(UGCDataAddActivity.VoiceActionListener attachmentCallback) {
        // The host activity provides this so audio attachments can be played back through it.
        this.attachmentCallback = attachmentCallback;
    }

    private void loadRecord(int recordId) {
        // A null result leaves actionItem and originalSnapshot unchanged, so the editor behaves
        // like a new record with no snapshot.
        ActionableItem data = EventCursorUtils.loadEventSummary(appContext, recordId);
        if (data != null) {
            actionItem = data;
            originalSnapshot = actionItem.snapshot();
        }

    }

    private void updateEndDate(long endDate) {
        Calendar calendar = Calendar.getInstance();
        // When n is 1, a positive endDate only sets hasEndDate, because callers pass
        // dataRecord.end_date itself. A zero or negative value makes the end the start plus one
        // hour, for example 15:20 becomes 16:20.
        if (endDate > 0) {
            hasEndDate = true;
            if (actionItem.n != 1) {
                calendar.setTimeInMillis(endDate);
                // The converted year, month and day are written back into Calendar fields with the
                // hour and minute kept. lunarManager must already exist, because it is not created
                // lazily here.
                long[] lunarDate = lunarManager.calGongliToNongli(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE));
                calendar.set((int) lunarDate[0], (int) lunarDate[1] - 1, (int) lunarDate[2], calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
                dataRecord.end_date = calendar.getTimeInMillis();
            }
        } else {
            hasEndDate = false;
            calendar.set(actionItem.syear, actionItem.smonth - 1, actionItem.sdate, actionItem.shour, actionItem.sminute);
            calendar.setTimeInMillis(calendar.getTimeInMillis() + 60 * 60 * 1000);//time+60min
            dataRecord.end_date = calendar.getTimeInMillis();
        }

    }

    private void openTimeDialog(boolean isEndTime) {
        hideKeyboard();
        // The dialog is seeded with the start fields, the raw end_date millis, n and the all-day
        // flag, and it returns its result through timeListener.
        RepeatRule repeatRule = new RepeatRule(actionItem.syear, actionItem.smonth, actionItem.sdate, actionItem.shour, actionItem.sminute,
                dataRecord.end_date, actionItem.n, dataRecord.is_allday == 1);
        TimeRangeDialog rangeDialog = new TimeRangeDialog(activity);
        rangeDialog.setRule(repeatRule, isEndTime);
        rangeDialog.setTimeSelectListener(timeListener);
        rangeDialog.show();
    }


    private void updateTimeViews(boolean hasEndDate) {
        Calendar cal = Calendar.getInstance();
        String date = "";
        String time = "";
        // The end row is shown only with an end date. Both rows format through NotebookUtils with
        // n == 1 passed as the flag.
        if (hasEndDate) {
            endTimeLayout.setVisibility(View.VISIBLE);
            cal.set(actionItem.syear, actionItem.smonth - 1, actionItem.sdate, actionItem.shour, actionItem.sminute);
            date = NotebookUtils.getYearAndMonth(actionItem.syear, actionItem.smonth, actionItem.sdate, actionItem.n == 1) + " "
                    + NotebookUtils.getWeek(actionItem.syear, actionItem.smonth, actionItem.sdate, actionItem.n == 1);
            time = CommonUtils.get24Or12HourTime(actionItem.shour, actionItem.sminute);
            startTimeText.setText(date + " " + time);

            // update end
            cal.setTimeInMillis(dataRecord.end_date);

            int year = cal.get(Calendar.YEAR);
            int month = cal.get(Calendar.MONTH) + 1;
            int day = cal.get(Calendar.DAY_OF_MONTH);
            int hour = cal.get(Calendar.HOUR_OF_DAY);
            int minute = cal.get(Calendar.MINUTE);

            // An end on the start's own year, month and day shows a fixed same-day label instead
            // of the date, followed by the time.
            date = (year == actionItem.syear && month == actionItem.smonth && day == actionItem.sdate) ? "当日" : NotebookUtils.getYearAndMonth(year, month, day, actionItem.n == 1) + " "
                    + NotebookUtils.getWeek(year, month, day, actionItem.n == 1);
            time = CommonUtils.get24Or12HourTime(hour, minute);
            endTimeText.setText(date + " " + time);

        } else {
            endTimeLayout.setVisibility(View.GONE);
            date = NotebookUtils.getYearAndMonth(actionItem.syear, actionItem.smonth, actionItem.sdate, actionItem.n == 1) + " "
                    + NotebookUtils.getWeek(actionItem.syear, actionItem.smonth, actionItem.sdate, actionItem.n == 1);
            time = CommonUtils.get24Or12HourTime(actionItem.shour, actionItem.sminute);
            startTimeText.setText(date + " " + time);
        }
    }

    private void setMoreExpanded(boolean expand) {
        // The more row and its content swap places, so only one of them is visible at a time.
        if (expand) {
            moreLayout.setVisibility(View.GONE);
            moreContentLayout.setVisibility(View.VISIBLE);
        } else {
            moreLayout.setVisibility(View.VISIBLE);
            moreContentLayout.setVisibility(View.GONE);
        }
    }

    public void handleExit() {
        hideKeyboard();
        // A record with content asks for confirmation before closing, and an empty one closes at
        // once.
        if (hasUnsavedContent()) {
            showExitConfirm();
        } else {
            ((EFragmentActivity) activity).close();
        }
    }

    public boolean handleBackKey() {
        // Both branches return true, so the back press is always consumed here and the fragment
        // decides whether to close.
        if (hasUnsavedContent()) {
            showExitConfirm();
            return true;
        } else {
            ((EFragmentActivity) activity).close();
            return true;
        }
    }

    /**
     * This copies the dialog's start (a..e) into o..s and its end (f..j, month 1-based) into
     * end_date. Changing n clears the repeat settings (stop_date, z, A), and changing all-day
     * resets advanceSeconds and advances, so values in the old form are never kept. hasEndDate can only be
     * turned on here, never off.
     */
    private void applyRepeatRule(RepeatRule repeatRule, boolean hasEndDate) {
        actionItem.syear = repeatRule.startYear;
        actionItem.smonth = repeatRule.startMonth;
        actionItem.sdate = repeatRule.startDate;
        actionItem.shour = repeatRule.startHour;
        actionItem.sminute = repeatRule.startMinute;
        Calendar calendar = Calendar.getInstance();
        calendar.set(repeatRule.endYear, repeatRule.endMonth - 1, repeatRule.endDate, repeatRule.endHour, repeatRule.endMinute);
        dataRecord.end_date = calendar.getTimeInMillis();

        // 农历/公历
        if (actionItem.n != repeatRule.isNormal) {
            actionItem.n = repeatRule.isNormal;
            dataRecord.stop_date = 0;
            actionItem.recordCycle = 0;
            actionItem.recordCycleWeek = 0;
            cycleText.setText(NotebookUtils.getCycleString(actionItem.recordCycle, actionItem.recordCycleWeek, dataRecord.stop_date, actionItem.n));
        }

        //全天/时刻
        boolean isAllDay = dataRecord.is_allday == 1;
        boolean isDataAllDay = repeatRule.isAllDay;
        if (isAllDay != isDataAllDay) {
            dataRecord.is_allday = isDataAllDay ? 1 : 0;
            actionItem.advanceSeconds = 0;
            dataRecord.advances = new long[]{0};
            // The reminder text is redrawn from the advances just reset. For example, switching to
            // all-day with ringFlag 1 shows getAdvanceStrAllDay(0).
            if (actionItem.ringFlag == 0) {
                noticeText.setText(R.string.noNotice);
            } else {
                noticeText.setText(dataRecord.is_allday == 1 ? NotebookUtils.getAdvanceStrAllDay(actionItem.advanceSeconds) : NotebookUtils.getAdvanceStr(dataRecord.advances));
            }
        }

        //是否有结束时间
        if (hasEndDate) {
            this.hasEndDate = true;
        }
        updateTimeViews(this.hasEndDate);
    }

    public void addAudio(String path, int length) {
        // The recording list is cleared first, so a record keeps at most one recording. The size
        // is the file's byte length as text, and File.length gives 0 for a missing file.
        recordMedias.clear();
        MediaItem media = new MediaItem();
        media.path = path;
        media.name = NotebookUtils.getPathName(path);
        media.size = String.valueOf(new File(path).length());
        media.type = 2;
        media.action = "A";
        media.length = length;
        recordMedias.add(media);

        // Message 2001 redraws the attachment view from both lists.
        handler.sendEmptyMessage(2001);
    }

    private void openMedia(MediaItem media) {
        if (media.type == 1) {
            hideKeyboard();
            int size = imageMedias.size();
            String[] paths = new String[size];
            int index = -1;
            for (int i = 0; i < size; ++i) {
                paths[i] = imageMedias.get(i).path;
                // The match uses contains on the path, and the last match wins. When nothing
                // matches, no viewer is opened.
                if (paths[i].contains(media.path)) {
                    index = i;
                }
            }
            if (index == -1) {
                return;
            }
            Intent intent = new Intent(activity, ImageViewer.class);
            intent.putExtra("pic_paths", paths);
            intent.putExtra("isAddData", true);
            intent.putExtra("position", index);
            // The viewer opens at the matched position and returns any deletions under request
            // 1004.
            startActivityForResult(intent, 1004);
        } else if (media.type == 2) {
            if (attachmentCallback != null) {
                // Playback is handed to the host's callback with the file path.
                attachmentCallback.onPlayOneRecord(media.path);
            }
        }
    }

    private void addPictures(final ArrayList<String> pictures, final ArrayList<Integer> orientations) {
        if (pictures != null && pictures.size() > 0) {

            // The image items are built on ApplicationManager's executor, and message 2001 posts
            // the redraw back through handler. A null or empty list is ignored.
            ApplicationManager.getInstance().execute(new Runnable() {

                @Override
                public void run() {
                    int size = pictures.size();
                    for (int i = 0; i < size; ++i) {
                        String path = pictures.get(i);
                        MediaItem pic = new MediaItem();
                        pic.path = path;
                        pic.name = NotebookUtils.getPathName(path);
                        pic.type = 1;
                        pic.action = "A";
                        imageMedias.add(pic);
                    }
                    handler.sendEmptyMessage(2001);
                }
            });

        }

    }

    /**
     * Returns the first index whose id matches. When nothing matches, or the list is empty, it
     * returns 0.
     */
    private int findCalendarIndex(ArrayList<CalendarItem> list, long calendarId) {
        int size = list.size();
        for (int i = 0; i < size; ++i) {
            if (list.get(i).id == calendarId) {
                return i;
            }
        }
        return 0;
    }
}
