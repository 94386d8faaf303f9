/*
 * Shows the detail screen for one stored note or record, or for one system calendar event.
 * onCreate reads the intent extras, builds the views and then loads data. Local rows are read by
 * id through CalendarDataManager. System events come from PreloadCache or from CalendarTaskManager
 * queries that report back through queryCallback. showContentByType then chooses a layout from
 * lineType and sub_catid. All of this shares one RemindSchedule instance, noteBean, which also
 * holds the computed next reminder. A self-rescheduling handler message drives a one-second
 * countdown to that reminder. Edit, group and delete actions go out through startActivityForResult
 * or dialogs, and their results come back as handler messages that redraw the screen.
 */
package cn.ralvitor.ecalendar.tools.notebook;

import android.annotation.TargetApi;
import android.content.ContentProviderResult;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.os.Vibrator;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.ralvitor.ecalendar.ECalendar;
import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.WebViewActivity;
import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.CategoryNames;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.FeedTracker;
import cn.ralvitor.ecalendar.common.MessageDialog;
import cn.ralvitor.ecalendar.common.NoticeTimeCalculator;
import cn.ralvitor.ecalendar.common.PreloadCache;
import cn.ralvitor.ecalendar.common.SysCalendarRepository;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.customviews.imageviewer.ImageViewer;
import cn.ralvitor.ecalendar.data.RecordDataBean;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;
import cn.ralvitor.ecalendar.manager.RefreshManager;
import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;
import cn.ralvitor.ecalendar.refactoring.bean.data.DataRecordBean;
import cn.ralvitor.ecalendar.refactoring.bean.data.MediaItem;
import cn.ralvitor.ecalendar.refactoring.bean.data.Peoples;
import cn.ralvitor.ecalendar.refactoring.bean.data.ReferItem;
import cn.ralvitor.ecalendar.settings.skin.SkinImageCache;
import cn.ralvitor.ecalendar.tools.life.DiscoveryHelper;
import cn.ralvitor.ecalendar.tools.life.LinkClickSpan;
import cn.ralvitor.ecalendar.tools.life.TopicAndUrlTextView;
import cn.ralvitor.ecalendar.tools.record.RecordChange;
import cn.ralvitor.ecalendar.tools.share.ShareDialog;
import cn.ralvitor.ecalendar.tools.share.ShareListeners;
import cn.ralvitor.ecalendar.tools.systemcalendar.SysCalendarEvent;
import cn.ralvitor.ecalendar.tools.task.calendar.CalendarCursorParser;
import cn.ralvitor.ecalendar.tools.task.calendar.CalendarQueryCallback;
import cn.ralvitor.ecalendar.tools.task.calendar.CalendarTaskManager;
import cn.ralvitor.ecalendar.tools.task.calendar.TaskModel;
import cn.ralvitor.ecalendar.tools.ugc.UGCDataAddActivity;
import cn.ralvitor.ecalendar.view.pulltozoomview.PullToZoomScrollViewEx;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 记录详情界面
 */
public class RecordsDetailsActivity extends EFragmentActivity implements View.OnClickListener, View.OnLongClickListener, PullToZoomScrollViewEx.ScrollViewListener, RecordAttachmentView.AttachmentListener {
    /**
     * The row currently shown. loadNoteById and loadSystemEventData overwrite its fields in place
     * rather than replacing the object, and calcNextDates adds the next-occurrence fields to it,
     * so every display method reads from this single instance.
     */
    private RemindSchedule noteBean = new RemindSchedule();
    private Context context;
    private TopicAndUrlTextView contentText;
    private RecordAttachmentView attachmentView;
    private LinearLayout recordContainer;
    private RelativeLayout playerBackground;
    private LinearLayout playerContainer; // 播放语音控件的容器
    private View locationLayout;
    private LinearLayout addressLayout;
    private LinearLayout cycleLayout;
    private PullToZoomScrollViewEx zoomScrollView;

    private ETIconButtonTextView backButton, shareButton;
    private ETIconButtonTextView editButton;
    private ETNetworkImageView headerImage;
    private TextView catText, timeText;
    private TextView placeText;
    private TextView addressText;
    private TextView remainText;
    private TextView cycleText, remindText;
    private TextView titleText;
    private TextView summaryText;
    private View headerView;
    private View expandButton;

    /**
     * Paths of media items whose type is 1, rebuilt by showAttachmentView or refreshAttachments.
     * openImageViewer looks up the tapped path here, and showShareDialog uses the first entry as
     * the share icon when the list is not empty.
     */
    private ArrayList<String> imagePaths = new ArrayList<String>(); 
    /**
     * Copies of the record's people, filled only by bindPlaceAndPeople. getSendMsmContent reads
     * their names, so it sees an empty list until showRecordView has bound a record that has a
     * dataRecordBean.
     */
    private ArrayList<Peoples> peoples = new ArrayList<Peoples>();
    private RelativeLayout rootLayout;
    /**
     * Target instant of the countdown. calcNextRemindTime sets it with seconds zeroed. Before that
     * it holds the moment the activity was built, so an early getRemainTime with the alarm on
     * computes a negative distance and shows the expired text.
     */
    private Calendar remindTime = Calendar.getInstance();
    /**
     * Two numeric parts of the countdown, written by getRemainTime. The text is only set while at
     * least one of them is non-empty, and both start as "00".
     */
    private String hourStr = "00";
    private String minuteStr = "00";

    private String remainSuffix;
    private String strExpired;
    private String unitDay, unitHour, unitMinute, unitSecond;
    private ShareDialog shareHelper;

    private SysCalendarEvent sysEvent;
    private Vibrator vibrator;

    private CalendarQueryCallback queryCallback;

    private TextView remindBadge;
    private int subCatId;
    /**
     * Filled in initIntentData. initView adds 46dp to it for the top bar height when
     * isNeedSetRootViewProperty is set.
     */
    private int statusBarHeight = 0;
    private String referName = "";
    private String referUrl = "";
    private String referPicUrl = "";
    private String ugcValue = "";
    /**
     * Taken from the "isComeRemind" extra. It decides the back button type and the badge in
     * initView and in the delayed check in onCreate, and it stops onKeyDown from launching
     * ECalendar.
     */
    private boolean isFromRemind = false;

    /**
     * Extra key for the row id. addDesktopShortcut puts the same key into the shortcut intent, so
     * the shortcut reopens this screen through initIntentData for the same row.
     */
    public static final String KEY_ID = "noteId";
    //请求编辑备忘录
    private static final int requestEditNote = 1000;
    /**
     * Request code used when editing a row whose lineType is 1. The result may carry an "isDelete"
     * flag, which onActivityResult checks.
     */
    private static final int requestEditSchedule = 1001;
    //请求编辑系统备忘录
    private static final int requestEditSysEvent = 1002;
    //请求选择分组
    private static final int requestNoteGroup = 1003;
    private CnNongLiManager lunarManager;
    private CalendarTaskManager taskQuery;
    private CalendarDataManager dbHelper;

    private boolean isSysCalendar = false; // 是否从系统备忘录页过来的
    private boolean isAlarmOn = false; // 是否开启了闹钟功能
    private ImageView alarmSwitch;
    private LinearLayout contentLayout;
    private View placeDivider, peopleDivider;
    private ScrollView scrollView;
    private NoteDetailView recordView;
    /**
     * Read from the intent and used only by isNeedUserInputPsw, which can run before any row is
     * loaded. Display decisions use noteBean.lineType instead.
     */
    private int lineType;
    /**
     * Stays at -1 when the intent has no KEY_ID extra, and initData then closes the screen for a
     * non-system entry.
     */
    private int noteId;

    private View attachmentContainer;
    private View contentView; // 主列表的view
    private CnNongLiManager lunarHelper;
    private ImageView lunarIcon;
    
    private NoteBookPlayRecordView playRecordView = null;
    private FragmentManager fragmentManager;
    private boolean hasBackgroundImage; // 是否有顶部背景图

    /**
     * Handler message codes. They sit at 2000 and above so they do not overlap the request codes,
     * but requestEditNote (1000) is also reused as a message code, see handleMessage.
     */
    private static final int msgRefreshContent = 2000;
    private static final int msgReloadRecord = 2001;
    private static final int msgQuerySystem = 2002;
    private static final int msgSetMinHeight = 2003;
    private static final int msgRemainTick = 2004;

    /**
     * Built while the activity is constructed, so it runs on the main looper. Query callbacks and
     * edit results post codes here instead of touching views directly, which keeps redraws on the
     * UI thread and in posting order.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
            case msgRefreshContent:
                showContentByType();
                break;
            // After an edit the row is read again by noteBean.id, so the redraw uses the edited
            // database values rather than the stale bean.
            case msgReloadRecord:
                loadNoteById(noteBean.id);
                showContentByType();
                break;
            // Carries the category name posted by loadCatName. It reuses requestEditNote's value
            // as a message code, which is safe only because request codes never reach this
            // handler.
            case requestEditNote: // 分组名称
                catText.setText((String) msg.obj);
                break;
            case msgQuerySystem:
                // Runs the system-event query again after that event was edited, using the id and
                // start time already stored in sysEvent.
                taskQuery.queryData2System(queryCallback, sysEvent.id, sysEvent.startMillis);
                break;
            case msgSetMinHeight:
                int height = (Integer)msg.obj;
                contentText.setMinHeight(height);
                break;
            // Each tick recomputes the text and schedules the next one a second later. The chain
            // ends only when removeMessages(msgRemainTick) runs, when the alarm is switched off or
            // in onDestroy.
            case msgRemainTick:
                getRemainTime();
                sendEmptyMessageDelayed(msgRemainTick, 1000);
                break;
            default:
                break;
            }
        }
    };

    /**
     * Needs zoomScrollView and contentView to exist first, which initView guarantees by calling
     * this after finding them. The zoom image and the header both get a height of two thirds of
     * the screen width: a 1080 px wide screen gives 720 px.
     */
    private void initHeaderView() {
        headerView = LayoutInflater.from(this).inflate(R.layout.header_new_alarm_details, null);
        headerImage = (ETNetworkImageView) LayoutInflater.from(this).inflate(R.layout.edu_service_details_header, null);
        // Only the no-background case gets the default picture here. loadBackground, which runs at
        // the end of initView, sets the header image again in every case.
        if(!hasBackgroundImage) {
            headerImage.setImageResource(R.drawable.record_detail_defalt);
        }
        headerImage.setMinimumHeight(AppConstants.main_screenWidth * 2 / 3);
        titleText = (TextView) headerView.findViewById(R.id.tv_title);
        expandButton = headerView.findViewById(R.id.expand_icon);
        CommonUtils.setViewSelectorBg(expandButton, 1, -1, -1, 0, 0, CommonUtils.dip2px(this, 2), CommonUtils.dip2px(this, 2), CommonUtils.dip2px(this, 2), CommonUtils.dip2px(this, 2));
        contentText = (TopicAndUrlTextView) headerView.findViewById(R.id.tv_note);
        // A link tap only logs a feed event. ugcValue is empty until initData has run, and
        // initData runs before the user can tap anything.
        contentText.setCustomClickListener(new LinkClickSpan.LinkClickListener() {
            
            @Override
            public void linkclick() {
                FeedTracker.events_start_ugc(getApplicationContext(), "detail", ugcValue, "LinkClick");
            }
        });
        remainText = (TextView) headerView.findViewById(R.id.tv_remain_time);
        catText = (TextView) headerView.findViewById(R.id.tv_catname);

        contentLayout = (LinearLayout) headerView.findViewById(R.id.ll_read);
        // A long press on the content block copies the displayed text to the clipboard (see
        // onLongClick), and a tap on the header image opens the refer link.
        contentLayout.setOnLongClickListener(this);
        headerImage.setOnClickListener(this);
        
        zoomScrollView.setZoomView(headerImage);
        zoomScrollView.setHeaderView(headerView);
        zoomScrollView.setHeaderLayoutParams(new LinearLayout.LayoutParams(AppConstants.main_screenWidth, (int) (AppConstants.main_screenWidth / 3.0f * 2.0f)));
        zoomScrollView.setScrollViewListener(this);
        zoomScrollView.setParallax(false);
        zoomScrollView.setScrollContentView(contentView);
        expandButton.setOnClickListener(this);
    }

    /**
     * Gives the label used as the desktop shortcut name. The default is the noTitle string. For
     * lineType 8 with sub_catid 8002 the title is used, for other lineType 8 rows the note is
     * used, and for lineType 1 recordView's new title is used, which exists only after
     * showAttachmentView has built recordView. Every other lineType uses the title. An empty
     * candidate falls back to the default.
     */
    private String getNoteTitle() {
        String title = context.getResources().getString(R.string.noTitle);
        if(noteBean.lineType == 8) {
            if(noteBean.sub_catid == 8002) {
                if (!TextUtils.isEmpty(noteBean.title)) {
                    title = noteBean.title;
                }
            }else {
                if (!TextUtils.isEmpty(noteBean.note)) {
                    title = noteBean.note;
                }
            }
        }else if (noteBean.lineType == 1){
            if(recordView!=null && !TextUtils.isEmpty(recordView.getNewTitle())){
                title = recordView.getNewTitle();
            }
        }else {
            if (!TextUtils.isEmpty(noteBean.title)) {
                title = noteBean.title;
            }
        }
        return title;
    }

    /**
     * Copies one non-deleted row into noteBean by fixed column positions, so the order of
     * assignments must match the projection of getOneNotDeleteDataFromEcalendarTableData. Column
     * 10 is not read.
     */
    private void loadNoteById(int id) {
        Cursor cursor = dbHelper.getOneNotDeleteDataFromEcalendarTableData(id);
        // A null cursor or a cursor with zero rows, for example a row deleted elsewhere, leads to
        // a toast and close(). This method still returns normally, so initData goes on to call
        // showContentByType.
        if (cursor != null && cursor.getCount() > 0) {
            if (cursor.moveToFirst()) {
                noteBean.id = cursor.getInt(0);
                noteBean.sid = cursor.getString(1);
                noteBean.flag = cursor.getInt(2);
                noteBean.isSyn = cursor.getInt(3);
                noteBean.tx = cursor.getLong(4);
                noteBean.lineType = cursor.getInt(5);

                noteBean.title = cursor.getString(6);
                noteBean.note = cursor.getString(7);
                noteBean.catId = cursor.getInt(8);
                noteBean.isRing = cursor.getInt(9);

                noteBean.isNormal = cursor.getInt(11);
                noteBean.syear = cursor.getInt(12);
                noteBean.smonth = cursor.getInt(13);
                noteBean.sdate = cursor.getInt(14);
                noteBean.shour = cursor.getInt(15);
                noteBean.sminute = cursor.getInt(16);

                noteBean.nyear = cursor.getInt(17);
                noteBean.nmonth = cursor.getInt(18);
                noteBean.ndate = cursor.getInt(19);
                noteBean.nhour = cursor.getInt(20);
                noteBean.nminute = cursor.getInt(21);

                noteBean.advance = cursor.getInt(22);

                noteBean.cycle = cursor.getInt(23);
                noteBean.cycleWeek = cursor.getInt(24);
                noteBean.data = cursor.getString(25);
                noteBean.otherData = cursor.getString(26);
                noteBean.time = cursor.getLong(27);
                noteBean.sub_catid = cursor.getInt(28);
                noteBean.format_versioncode= cursor.getInt(29);
                noteBean.update_time = cursor.getLong(30);
                noteBean.convert2DataBean(noteBean.data);
                // sourceTitle keeps the title as read from the database, before dealTitleAndNoteForDetail
                // runs. The edit button checks this copy for the "jallalor-format='full'" marker.
                noteBean.sourceTitle = noteBean.title;
                noteBean.dealTitleAndNoteForDetail();
            }
            cursor.close();
        } else {
            if (cursor != null) {
                cursor.close();
            }
            CommonUtils.Toast(this, getResources().getString(R.string.delete_msg2));
            close();
        }
    }

    /**
     * Returns share_title_jilu only for lineType 1, or for lineType 8 with sub_catid 8002. Every
     * other combination returns share_title_beiwanglu, including lineType 8 with sub_catid 8003 or
     * higher.
     */
    private String getShareTitle(EcalendarTableDataBean ebean) {
        if (ebean.lineType == 1) {
            return context.getString(R.string.share_title_jilu);
        } else if(ebean.lineType == 8) {
            if(ebean.sub_catid == 8002) {
                return context.getString(R.string.share_title_jilu);
            }else if(ebean.sub_catid > 8001){
                return context.getString(R.string.share_title_beiwanglu);
            }
        }
        return context.getString(R.string.share_title_beiwanglu);
    }

    /**
     * Chooses the drawable for shares that have no image. lineType 8 with sub_catid above 8002
     * yields 0, meaning no resource. Both 8002 and lineType 1 use the jilu icon, and everything
     * else uses the beiwang icon.
     */
    private int getShareIconRes() {
        int resId;
        if (noteBean.lineType == 8) {
           
            if(noteBean.sub_catid == 8002) {
                resId = R.drawable.ic_share_one_jilu;
            }else if(noteBean.sub_catid > 8001){
                resId = 0;
            }else {
                resId = R.drawable.ic_share_one_beiwang;
            }
           
        } else if (noteBean.lineType == 1) {
            resId = R.drawable.ic_share_one_jilu;
        } else {
            resId = R.drawable.ic_share_one_beiwang;
        }
        return resId;
    }

    /**
     * For lineType 1, or lineType 8 with 8002, it calls getRecordBeanNeedShowNote(false) first and
     * then shares the title alone. For lineType 8 with sub_catid up to 8001 and for other
     * lineTypes, it appends the start date, weekday, a space and the title (or the note when the
     * title is empty) to share_content_record. For lineType 8 with sub_catid above 8002, only that
     * prefix string is returned.
     */
    private String getShareContent() {
        String shareContent = getString(R.string.share_content_record);
        String note;
        String date = NotebookUtils.getYearAndMonth(noteBean.syear, noteBean.smonth, noteBean.sdate, noteBean.isNormal == 1, false) + NotebookUtils.getWeek(noteBean.syear, noteBean.smonth, noteBean.sdate, noteBean.isNormal == 1);
        if (noteBean.lineType == 8) {
            
            if (noteBean.sub_catid == 8002) {
                noteBean.getRecordBeanNeedShowNote(false);
                shareContent = noteBean.title;
            }else if(noteBean.sub_catid <= 8001){
                note = TextUtils.isEmpty(noteBean.title) ? noteBean.note : noteBean.title;
                shareContent += date + " " + note;
            }
        } else if (noteBean.lineType == 1) {
            noteBean.getRecordBeanNeedShowNote(false);
            shareContent = noteBean.title;
        } else {
            note = TextUtils.isEmpty(noteBean.title) ? noteBean.note : noteBean.title;
            shareContent += date + " " + note;
        }
        return shareContent;
    }

    /**
     * Must run before setContentView and initView, because they read statusBarHeight and
     * isFromRemind, and everything after it uses dbHelper. Missing sub_catid or line_type extras
     * leave those fields at 0.
     */
    private void initIntentData() {
        statusBarHeight = CommonUtils.getStatusBarHeight(getApplicationContext());
        isSysCalendar = getIntent().getBooleanExtra("isSysCalendar", false);
        subCatId = getIntent().getIntExtra("sub_catid", subCatId);
        lineType = getIntent().getIntExtra("line_type", lineType);
        isFromRemind = getIntent().getBooleanExtra("isComeRemind", false);
        noteId = getIntent().getIntExtra(KEY_ID, -1);
        dbHelper = CalendarDataManager.open(context);
        lunarManager = new CnNongLiManager();

        // Unit words and suffixes are loaded once here so getRemainTime can build its text every
        // second without resource lookups.
        unitDay = getResources().getString(R.string.day);
        unitHour = getResources().getString(R.string.hour);
        unitMinute = getResources().getString(R.string.minute);
        unitSecond = getResources().getString(R.string.second);

        remainSuffix = getResources().getString(R.string.later_oai);
        strExpired = getResources().getString(R.string.remind_passed);
    }

    /**
     * Copies only the start, end, id, alarm, calendar id and display name from the preloaded event
     * into the fresh sysEvent that initData created. If the cache is null, the queries run with
     * sysEvent's default id and times. The answers arrive in queryCallback: checkEventIsCanEdit
     * sets edit button visibility, and queryEvent and queryReminder fill noteBean.
     */
    private void initSystemEvent() {
        taskQuery = new CalendarTaskManager(this);
        if (PreloadCache.event_cache != null) {
            sysEvent.startMillis = PreloadCache.event_cache.startMillis;
            sysEvent.id = PreloadCache.event_cache.id;
            sysEvent.endMillis = PreloadCache.event_cache.endMillis;
            sysEvent.hasAlarm = PreloadCache.event_cache.hasAlarm;
            sysEvent.calendarId = PreloadCache.event_cache.calendarId;
            sysEvent.displayName = PreloadCache.event_cache.displayName;
        }

        taskQuery.checkSystemEventIsCanEdit(queryCallback, sysEvent.calendarId);
        taskQuery.queryData2System(queryCallback, sysEvent.id, sysEvent.startMillis);
    }

    /**
     * Reads name, url and picurl from an optional "refer" object in noteBean.data. optString
     * returns an empty string for missing keys, so the fields stay empty and the header-image tap
     * does nothing. Malformed JSON is printed and otherwise ignored.
     */
    private void parseReferData() {
        if (!TextUtils.isEmpty(noteBean.data)) {
            JSONObject object;
            try {
                object = new JSONObject(noteBean.data);
                JSONObject refer = object.optJSONObject("refer");
                if (refer != null) {
                    referName = refer.optString("name");
                    referUrl = refer.optString("url");
                    referPicUrl = refer.optString("picurl");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Used below API 14 instead of the provider queries. noteBean is built entirely from
     * PreloadCache.event_cache with flag 5, lineType 3 and sub_catid 1000, so showContentByType
     * routes it to showRecordView. Without a cached event the screen closes.
     */
    private void loadSystemEventData() {
        Calendar calendar = Calendar.getInstance();
        if (PreloadCache.event_cache != null) {
            sysEvent = PreloadCache.event_cache;
        }else{
            close();
            return ;
        }
        noteBean.id = (int) sysEvent.id;
        noteBean.sid = "";
        noteBean.flag = 5;
        noteBean.isSyn = 1;
        noteBean.tx = 0;
        noteBean.lineType = 3;

        noteBean.title = String.valueOf(sysEvent.title);
        noteBean.note = TextUtils.isEmpty(sysEvent.description) ? "" : sysEvent.description;
        noteBean.sub_catid = 1000;
        noteBean.isRing = 1;
        noteBean.ring = "";

        noteBean.isNormal = 1;

        // Start fields come from startMillis in the default time zone. MONTH is zero-based, hence
        // the +1. The next-occurrence date fields simply copy the start.
        calendar.setTimeInMillis(sysEvent.startMillis);
        noteBean.syear = calendar.get(Calendar.YEAR);
        noteBean.smonth = calendar.get(Calendar.MONTH) + 1;
        noteBean.sdate = calendar.get(Calendar.DAY_OF_MONTH);
        noteBean.shour = calendar.get(Calendar.HOUR_OF_DAY);
        noteBean.sminute = calendar.get(Calendar.MINUTE);
        noteBean.time = calendar.getTimeInMillis();

        noteBean.nyear = noteBean.syear;
        noteBean.nmonth = noteBean.smonth;
        noteBean.ndate = noteBean.sdate;
        noteBean.nhour = noteBean.shour;
        noteBean.nminute = noteBean.sminute;

        // An all-day event's end is the start shifted by endDay minus startDay days: startDay 100
        // and endDay 102 give start plus 2 days, and a single-day event keeps the start. Timed
        // events take endMillis directly. The result becomes end_date, which refreshTimeText uses
        // to print a range.
        if (sysEvent.allDay) {
            int dayValue = sysEvent.endDay - sysEvent.startDay;
            if (dayValue > 0) {
                calendar.add(Calendar.DATE, dayValue);
            }
        } else {
            calendar.clear();
            calendar.setTimeInMillis(sysEvent.endMillis);
        }
        DataRecordBean dataRecordBean = new DataRecordBean();
        dataRecordBean.end_date = calendar.getTimeInMillis();

        noteBean.advance = 0;
        noteBean.cycleWeek = 0;
        noteBean.dataRecordBean = dataRecordBean;
        noteBean.otherData = "";
        // 设置重复的属性
        NotebookUtils.setCycleAndCycleweek(sysEvent.rruleStr, noteBean);
        noteBean.data = noteBean.getDataStr();
           
        // Drawing is posted rather than called directly, so it happens after the current call
        // chain finishes, on the handler's thread.
        handler.sendEmptyMessage(msgRefreshContent);
    }

    /**
     * Creates the player fragment on first use, adds it into player_container and shows that
     * container. A second call with the fragment still present only swaps the path.
     * onDownloadSuccessed re-enters this method with the downloaded file, but only while the
     * activity is still running.
     */
    private void playVoice(String path) {
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }
        if (playRecordView == null) {
            playRecordView = new NoteBookPlayRecordView();
            playRecordView.setRecordCompleteListener(new NoteBookPlayRecordView.RecordCompleteListener() {

                @Override
                public void onCompletion() {
                    // When playback finishes, the fragment is removed, the reference is cleared
                    // and the container hidden, so the next playVoice call starts from a fresh
                    // fragment.
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.remove(playRecordView);
                    transaction.commitAllowingStateLoss();
                    playRecordView = null;
                    playerContainer.setVisibility(View.GONE);
                    setThemeOnly(playerBackground);
                }

                @Override
                public void onDownload() {
                    CommonUtils.Toast(context, R.string.loading);
                }

                @Override
                public void onDownloadSuccessed(String path) {
                    if (!isActivityRun)
                        return;
                    playVoice(path);
                }

            });
            playerContainer.setVisibility(View.VISIBLE);
            fragmentManager.beginTransaction().add(R.id.player_container, playRecordView).commitAllowingStateLoss();
        }
        // The add transaction is committed asynchronously, so playback starts 100 ms later and
        // checks playRecordView again in case it was cleared meanwhile. A rejected path removes
        // the fragment at once.
        if (playRecordView.setVoicePath(path)) {
            playerBackground.setBackgroundColor(getResources().getColor(R.color.themeColor));
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (playRecordView != null) {
                        playRecordView.PlayOrStopOneRecode();
                    }
                }
            }, 100);
        } else {
            fragmentManager.beginTransaction().remove(playRecordView).commitAllowingStateLoss();
            playRecordView = null;
        }
    }

    /**
     * Names are looked up with isEvent set only for lineType 1. The result goes through the
     * handler under the requestEditNote code, so catText changes on the main looper.
     */
    private void loadCatName(int catId) {
        boolean isEvent = noteBean.lineType == 1;
        String catName = CategoryNames.getCatName(this, catId, isEvent);

        handler.obtainMessage(requestEditNote, catName).sendToTarget();
    }

    // 设置地点和人物的界面
    private void bindPlaceAndPeople() {
        // The location text is the address followed directly by the place name with no separator:
        // address "A" and name "B" give "AB". It expects dataRecordBean and its place to be
        // non-null, which showRecordView checks for dataRecordBean before calling.
        String location = "";
        if (!TextUtils.isEmpty(noteBean.dataRecordBean.place.address)) {
            location = noteBean.dataRecordBean.place.address;
        }
        if (!TextUtils.isEmpty(noteBean.dataRecordBean.place.name)) {
            location = location + noteBean.dataRecordBean.place.name;
        }

        StringBuffer sb = new StringBuffer("");
        if (noteBean.dataRecordBean.peoples != null && noteBean.dataRecordBean.peoples.size() > 0) {
            int size = noteBean.dataRecordBean.peoples.size();
            peoples.clear();
            // Each person is copied with type 2 and the names are joined with commas and no
            // trailing comma: two people "X" and "Y" give "X,Y".
            for (int i = 0; i < size; i++) {
                Peoples people = new Peoples();
                people.phone = noteBean.dataRecordBean.peoples.get(i).phone;
                people.icon = noteBean.dataRecordBean.peoples.get(i).icon;
                people.name = noteBean.dataRecordBean.peoples.get(i).name;
                people.type = 2;
                sb.append(people.name);
                if (i != size - 1) {
                    sb.append(",");
                }
                peoples.add(people);
            }
        }

        boolean hasLocation = !TextUtils.isEmpty(location);
        locationLayout.setVisibility(hasLocation ? View.VISIBLE : View.GONE);
        addressText.setText(location);

        // The people string goes into placeText and toggles addressLayout, while the place string
        // goes into addressText and toggles locationLayout. placeDivider needs both values, and
        // peopleDivider needs either one.
        String people = sb.toString();
        boolean hasPeople = !TextUtils.isEmpty(people);
        placeText.setText(people);
        addressLayout.setVisibility(hasPeople ? View.VISIBLE : View.GONE);
        placeDivider.setVisibility(hasPeople && hasLocation ? View.VISIBLE : View.GONE);
        peopleDivider.setVisibility(hasPeople || hasLocation ? View.VISIBLE : View.GONE);
    }

    /**
     * Any isRing value other than 0 counts as on. The on branch also calls calcNextRemindTime,
     * which posts a tick and so starts the countdown.
     */
    private void refreshAlarmState() {
        if (noteBean.isRing == 0) { // 不提醒
            isAlarmOn = false;
            alarmSwitch.setImageResource(R.drawable.remind_switch_off);
            remindText.setText(R.string.no_remind_tip);
        } else {
            isAlarmOn = true;
            alarmSwitch.setImageResource(R.drawable.remind_switch_on);
            remindText.setText(NotebookUtils.getAdvanceByBean(noteBean));
            calcNextRemindTime();
        }
    }

    /**
     * Reached only for lineType 5 with sub_catid 5017. It hides the record, attachment, place and
     * people areas and the edit button, then shows the title (or the note when the title is empty)
     * as tag-split spans in colour -1, which as an ARGB int is opaque white.
     */
    private void showNoteView() {
        recordContainer.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        cycleLayout.setVisibility(View.VISIBLE);
        addressLayout.setVisibility(View.GONE);
        locationLayout.setVisibility(View.GONE);
        addressLayout.setVisibility(View.GONE);
        attachmentContainer.setVisibility(View.GONE);
        editButton.setVisibility(View.GONE);
        refreshAlarmState();
        titleText.setVisibility(View.GONE);
      
        if (!TextUtils.isEmpty(noteBean.title)){
            ArrayList<CharSequence> spannables = new ArrayList<CharSequence>();
            ArrayList<CharSequence> titleList = DiscoveryHelper.strToTagList(ApplicationManager.ctx, noteBean.title,null, "", "", true);
            if (titleList!=null && titleList.size( )> 0) {
                for (CharSequence itemText : titleList) {
                    spannables.addAll(DiscoveryHelper.getInstance().parserAndMakeTheViewString(ApplicationManager.ctx, itemText.toString(), "", -0x1, -0x1));
                }
            }else {
                spannables.addAll(DiscoveryHelper.getInstance().parserAndMakeTheViewString(ApplicationManager.ctx,noteBean.title, "", -1, -1));
            }
            contentText.setText(spannables);
         }else {
             ArrayList<CharSequence> spannables = new ArrayList<CharSequence>();
             ArrayList<CharSequence> titleList = DiscoveryHelper.strToTagList(ApplicationManager.ctx, noteBean.note, null,"", "", true);
             if (titleList!=null && titleList.size() > 0) {
                 for (CharSequence itemText : titleList) {
                     spannables.addAll(DiscoveryHelper.getInstance().parserAndMakeTheViewString(ApplicationManager.ctx, itemText.toString(), "", -1, -1));
                 }
             }else{
                 spannables.addAll(DiscoveryHelper.getInstance().parserAndMakeTheViewString(ApplicationManager.ctx, noteBean.note, "", -1, -1));
             }
             contentText.setText(spannables);
         }
      
        // times is a comma-separated list of minutes after midnight: "480,1290" gives 8:00 and
        // 21:30, formatted by get24Or12HourTime. Each entry must parse as an int or parseInt
        // throws. The substring drops the comma after the last time.
        if(noteBean.dataMoreTimesBean != null){
            String [] times = noteBean.dataMoreTimesBean.times.split(",");
            StringBuilder timeBuilder = new StringBuilder();
            timeBuilder.append(getString(R.string.time)).append(" ");
            for (String time : times) {
                int timeInt = Integer.parseInt(time);
                timeBuilder.append(CommonUtils.get24Or12HourTime(timeInt/60,timeInt%60)).append(",");
            }
            timeText.setText(timeBuilder.substring(0,timeBuilder.length() - 1));
        }
        
        cycleText.setText(R.string.no_recur);
        adjustContentHeight();
    }

    /**
     * Used for lineType 5 with sub_catid 5019. refreshTimeText(0, false) prints the start date
     * with its time, and showContentByType then replaces the content text with the flight info.
     */
    private void showCycleView() {
        recordContainer.setVisibility(View.GONE);
        cycleLayout.setVisibility(View.VISIBLE);
        addressLayout.setVisibility(View.GONE);
        attachmentContainer.setVisibility(View.GONE);
        locationLayout.setVisibility(View.GONE);
        editButton.setVisibility(View.GONE);
        refreshAlarmState();

        cycleText.setText(CommonUtils.getCycleString(noteBean));
        refreshTimeText(0, false);
    }

    /**
     * Computes the next occurrence starting from today. For repeating rows (cycle other than 0 or
     * 6) whose next date falls today (jiangeDays 0) but whose hour and minute are already past, it
     * starts again from tomorrow. Example: a daily 08:00 reminder checked at 09:15 moves to
     * tomorrow at 08:00. The result goes into remindTime and a tick starts the countdown.
     */
    private void calcNextRemindTime() {
        int year;
        int month;
        int day;
        int hour;
        int minute;

        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);

        // Today is passed twice, as the plain triple and as the triple converted by
        // calGongliToNongli, with array indices 0 to 2 and the flag at index 6. calcNextDates
        // decides which of the two it uses.
        long[] od = lunarManager.calGongliToNongli(year, month, day);
        calcNextDates(year, month, day, (int) od[0], (int) od[1], (int) od[2], od[6] == 1);

        if (noteBean.cycle != 0 && noteBean.cycle != 6 && noteBean.jiangeDays == 0) { // 今天的日程
            if (noteBean.shour < hour || (noteBean.shour == hour && noteBean.sminute <= minute)) { // 时间已经过了
                int[] tomorrowUtil = CommonUtils.getTomorrowDate();
                od = lunarManager.calGongliToNongli(tomorrowUtil[0], tomorrowUtil[1], tomorrowUtil[2]);
                calcNextDates(tomorrowUtil[0], tomorrowUtil[1], tomorrowUtil[2], (int) od[0], (int) od[1], (int) od[2], od[6] == 1);
            }
        }

        // Rows with isNormal 1 fill remindTime directly. Other rows first pass the next date
        // through nongliToGongli. Both paths subtract 1 from the month because Calendar months are
        // zero-based.
        if (noteBean.isNormal == 1) {
            remindTime.set(noteBean.nextYear, noteBean.nextMonth - 1, noteBean.nextDate, noteBean.nextHour, noteBean.nextMinute, 0);
        } else {
            long[] nd = lunarManager.nongliToGongli(noteBean.nextYear, noteBean.nextMonth, noteBean.nextDate, false);
            remindTime.set((int) nd[0], (int) nd[1] - 1, (int) nd[2], noteBean.nextHour, noteBean.nextMinute, 0);
        }
        handler.sendEmptyMessage(msgRemainTick);
    }

    /**
     * isNormal 1 feeds the first triple to jianGeDays with a true first flag. Otherwise the second
     * triple and its leap flag are used. d[0] is the day interval, which calcNextRemindTime
     * compares with 0, and d[1] to d[3] are the next date. The hour and minute always copy the
     * start time.
     */
    private void calcNextDates(int syear, int smonth, int sdate, int scyear, int scmonth, int scdate, boolean isScLeap) {
        if (noteBean.isNormal == 1) {
            int[] d = NoticeTimeCalculator.jianGeDays(true, syear, smonth, sdate, false, noteBean.syear, noteBean.smonth, noteBean.sdate,
                    noteBean.cycle, noteBean.cycleWeek);
            noteBean.jiangeDays = d[0];
            noteBean.nextYear = d[1];
            noteBean.nextMonth = d[2];
            noteBean.nextDate = d[3];
            noteBean.nextHour = noteBean.shour;
            noteBean.nextMinute = noteBean.sminute;
        } else {
            int[] d = NoticeTimeCalculator.jianGeDays(false, scyear, scmonth, scdate, isScLeap, noteBean.syear, noteBean.smonth, noteBean.sdate,
                    noteBean.cycle, noteBean.cycleWeek);
            noteBean.jiangeDays = d[0];
            noteBean.nextYear = d[1];
            noteBean.nextMonth = d[2];
            noteBean.nextDate = d[3];
            noteBean.nextHour = noteBean.shour;
            noteBean.nextMinute = noteBean.sminute;

            // A zero year from the second path is replaced by the year of the triple that was
            // passed in.
            if (noteBean.nextYear == 0) {
                noteBean.nextYear = scyear;
            }
        }
    }

    /**
     * Reached for lineType 8, lineType 3, and lineType 5 except sub_catids 5019 and 5017. For
     * sub_catid 8002 without a ring, the content gets a 100dp minimum height and the cycle row is
     * hidden. With a ring the minimum is reset to 0 and the row is shown.
     */
    private void showRecordView() {
        recordContainer.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);

        if (noteBean.sub_catid == 8002) {
            if (noteBean.isRing == 0) {
                handler.obtainMessage(msgSetMinHeight, CommonUtils.dip2px(context, 100)).sendToTarget();
                cycleLayout.setVisibility(View.GONE);
            } else {
                handler.obtainMessage(msgSetMinHeight, 0).sendToTarget();
                cycleLayout.setVisibility(View.VISIBLE);
            }
        } else {
            cycleLayout.setVisibility(View.VISIBLE);
        }
        refreshAlarmState();

        refreshContentText();

        // With a dataRecordBean the cycle text includes stop_date, the time shows the end_date
        // range, and attachments, place and people are bound. Without one those areas are hidden
        // and the time is the start date and time only.
        if (noteBean.dataRecordBean !=null) {
            cycleText.setText(NotebookUtils.getCycleString(noteBean.cycle, noteBean.cycleWeek, noteBean.dataRecordBean.stop_date, noteBean.isNormal));

            DataRecordBean dataRecordBean = noteBean.dataRecordBean;
            refreshTimeText(dataRecordBean.end_date, dataRecordBean.is_allday == 1);
            refreshAttachments();
            bindPlaceAndPeople();
        } else {
            peopleDivider.setVisibility(View.GONE);
            attachmentContainer.setVisibility(View.GONE);
            cycleText.setText(CommonUtils.getCycleString(noteBean));
            refreshTimeText(0, false);
        }
    }

    /**
     * Used for lineType 1 and for any row with sub_catid 8002. It hides the zoom scroll view,
     * rebuilds imagePaths from type-1 media and replaces recordContainer's child with a new
     * NoteDetailView. Once recordView exists, getNoteTitle and getAsGestureViewScale answer
     * differently.
     */
    private void showAttachmentView() {

        zoomScrollView.setVisibility(View.GONE);
        if (noteBean.dataRecordBean != null) {
            ArrayList<MediaItem> mediaArray = noteBean.dataRecordBean.medias;
            if (mediaArray != null) {
                int size = mediaArray.size();
                imagePaths.clear();
                for (int i = 0; i < size; i++) {
                    if (noteBean.dataRecordBean.medias.get(i).type == 1) {
                        imagePaths.add(noteBean.dataRecordBean.medias.get(i).path);
                    }
                }
            }
        }
        recordContainer.setVisibility(View.VISIBLE);
        recordContainer.removeAllViews();
        recordView = new NoteDetailView(this, noteBean.id);
        recordView.setOnRecordClickListener(new NoteDetailView.PlayRecordListener() {

            @Override
            public void playRecord(String path) {
                playVoice(path);
            }
        });
        recordContainer.setBackgroundColor(Color.RED);
        recordContainer.addView(recordView.getOldView(), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    }

    /**
     * Requires a non-null dataRecordBean. Null items are skipped when collecting image paths, but
     * the whole list, voice items included, goes to attachmentView, whose taps return through
     * showAttachment.
     */
    private void refreshAttachments() {
        List<MediaItem> mediaArray = noteBean.dataRecordBean.medias;

        boolean hasAttachment = mediaArray != null && mediaArray.size() > 0;
        attachmentContainer.setVisibility(hasAttachment ? View.VISIBLE : View.GONE);
        if (hasAttachment) {// 有的话就显示图片和录音附件
            imagePaths.clear();
            for (int i = 0; i < mediaArray.size(); i++) {
                final MediaItem currentMedia = mediaArray.get(i);
                if (currentMedia != null && currentMedia.type == 1) {
                    imagePaths.add(currentMedia.path);
                }
            }

            attachmentView.setAttachments(mediaArray);
        }
    }

    /**
     * The fallback picture depends on subCatId from the intent, not on the loaded row: 1005 and
     * 1004 have their own pictures, and any other value uses the default. getBgPicPath must not
     * return null, because toLowerCase is called on it. A skin path starting with "bg_skin_" tries
     * the cached skin avatar image first.
     */
    private void loadBackground() {
        String currentSkinPath = AppSettings.getInstance(this).getBgPicPath().toLowerCase();
        int defalt;
        if (subCatId == 1005) {
            defalt = R.drawable.remind_nianxin_head_photo;
        } else if (subCatId == 1004) {
            defalt = R.drawable.remind_schedule_head_photo;
        } else {
            defalt = R.drawable.record_detail_defalt;
        }

        if (currentSkinPath.startsWith("bg_skin_")) {
            String originalPicPath = SkinImageCache.getImageAbsPath(this, "skin_img_avatar_bg.jpg");
            if (!TextUtils.isEmpty(originalPicPath)) {
                headerImage.setImageUrlSynLoadFromCache(originalPicPath, defalt);
            } else {
                headerImage.setImageResource(defalt);
            }
        } else {
            headerImage.setImageResource(defalt);
        }
    }

    /**
     * With a positive end date, both end and start are formatted as date plus weekday. For rows
     * whose isNormal is not 1, the end is first converted through lunarHelper, which is created on
     * first use. isAllDay is only consulted when the date is not positive.
     */
    private void refreshTimeText(long date, boolean isAllDay) {
        lunarIcon.setVisibility(View.GONE);
        String result;
        if (date > 0) {
            String time = "";
            String dateString = "";
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(date);
            if (noteBean.isNormal == 1) {
                dateString = NotebookUtils.getYearAndMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH),
                        noteBean.isNormal == 1, true) + " " + NotebookUtils.getWeek(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                        calendar.get(Calendar.DAY_OF_MONTH), noteBean.isNormal == 1);
            } else {
                if (lunarHelper == null) {
                    lunarHelper = new CnNongLiManager();
                }
                long[] old = lunarHelper.calGongliToNongli(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
                dateString = NotebookUtils.getYearAndMonth((int) old[0], (int) old[1], (int) old[2], noteBean.isNormal == 1, true) + " "
                        + NotebookUtils.getWeek((int) old[0], (int) old[1], (int) old[2], noteBean.isNormal == 1);
            }

            String toDate = NotebookUtils.getYearAndMonth(noteBean.syear, noteBean.smonth, noteBean.sdate, noteBean.isNormal == 1, true) + " "
                    + NotebookUtils.getWeek(noteBean.syear, noteBean.smonth, noteBean.sdate, noteBean.isNormal == 1);
            String timeSt = CommonUtils.intTo2String(noteBean.shour) + ":" + CommonUtils.intTo2String(noteBean.sminute);
            String timeEn = CommonUtils.intTo2String(calendar.get(Calendar.HOUR_OF_DAY)) + ":" + CommonUtils.intTo2String(calendar.get(Calendar.MINUTE));

            // Same day with different times gives "start date\n09:00～10:30". Same day with equal
            // times shows the date alone. Different days give two lines, each with its own time,
            // and make lunarIcon visible.
            if (dateString.equals(toDate)) {
                if (!(timeSt).equals(timeEn)) {
                    time = toDate + "\n" + timeSt + "～" + timeEn;
                    result = time;
                } else {
                    result = dateString;
                }
            } else {
                time = toDate + " " + timeSt + "\n" + dateString + " " + timeEn;
                result = time;
                lunarIcon.setVisibility(View.VISIBLE);
            }

        } else {
            String time = NotebookUtils.getYearAndMonth(noteBean.syear, noteBean.smonth, noteBean.sdate, noteBean.isNormal == 1, true) + " "
                    + NotebookUtils.getWeek(noteBean.syear, noteBean.smonth, noteBean.sdate, noteBean.isNormal == 1);
            if (!isAllDay) {
                time = time + CommonUtils.get24Or12HourTime(noteBean.shour, noteBean.sminute);
            }
            result = time;
        }
        timeText.setText(result);
    }

    /**
     * getLineCount is only valid after layout, so the check is posted to the view. Content of
     * three or more lines shows the expand button, which opens the overlay scroll view holding
     * summaryText. summaryText copies the current text at once.
     */
    private void adjustContentHeight() {
        contentText.post(new Runnable() {

            @Override
            public void run() {
                expandButton.setVisibility(contentText.getLineCount() < 3 ? View.GONE : View.VISIBLE);
            }
        });
        summaryText.setText(contentText.getText());
    }

    /**
     * All spans use white (#FFFFFF) for both colour arguments. Each branch either sets contentText
     * or hides it, and then adjustContentHeight keeps summaryText and the expand button in step.
     */
    private void refreshContentText() {
        int textColor = Color.parseColor("#FFFFFF");

        // For lineType 8 with sub_catid 8002, the title gets its own view and the note is shown
        // under it in text_h2. Without a title, only the note is shown, in text_h3. An empty note
        // hides contentText.
        if (noteBean.lineType == 8 && noteBean.sub_catid == 8002) {
            if (!TextUtils.isEmpty(noteBean.title)) {// 标签和内容
                titleText.setVisibility(View.VISIBLE);
                contentText.setTextColor(getResources().getColor(R.color.text_h2));
                titleText.setText(noteBean.title);
                if (!TextUtils.isEmpty(noteBean.note)) {
                    contentText.setVisibility(View.VISIBLE);
                    ArrayList<CharSequence> spannables = new ArrayList<CharSequence>();
                    ArrayList<CharSequence> titleList = DiscoveryHelper.strToTagList(ApplicationManager.ctx, noteBean.note, null, "", "", true);
                    if (titleList != null && titleList.size() > 0) {
                        for (CharSequence itemText : titleList) {
                            spannables.addAll(DiscoveryHelper.getInstance().parserAndMakeTheViewString(ApplicationManager.ctx, itemText.toString(), "", textColor, textColor));
                        }
                    } else {
                        spannables.addAll(DiscoveryHelper.getInstance().parserAndMakeTheViewString(ApplicationManager.ctx, noteBean.note, "", textColor, textColor));
                    }
                    contentText.setText(spannables);
                } else {
                    contentText.setVisibility(View.GONE);
                }
            } else {// 没有标签，则只显示内容
                titleText.setVisibility(View.GONE);
                contentText.setTextColor(getResources().getColor(R.color.text_h3));
                if (!TextUtils.isEmpty(noteBean.note)) {
                    contentText.setVisibility(View.VISIBLE);
                    ArrayList<CharSequence> spannables = new ArrayList<CharSequence>();
                    ArrayList<CharSequence> titleList = DiscoveryHelper.strToTagList(ApplicationManager.ctx, noteBean.note, null, "", "", true);
                    if (titleList != null && titleList.size() > 0) {
                        for (CharSequence itemText : titleList) {
                            spannables.addAll(DiscoveryHelper.getInstance().parserAndMakeTheViewString(ApplicationManager.ctx, itemText.toString(), "", textColor, textColor));
                        }
                    } else {
                        spannables.addAll(DiscoveryHelper.getInstance().parserAndMakeTheViewString(ApplicationManager.ctx, noteBean.note, "", textColor, textColor));
                    }
                    contentText.setText(spannables);
                } else {
                    contentText.setVisibility(View.GONE);
                }
            }

        }else if (noteBean.lineType == 8) {
            titleText.setVisibility(View.GONE);
            if (TextUtils.isEmpty(noteBean.note) && TextUtils.isEmpty(noteBean.title)) {// 都没有
                contentText.setVisibility(View.GONE);
            }else {
                contentText.setVisibility(View.VISIBLE);
                // The title is preferred and the note is used when the title is empty.
                String tilStr = noteBean.title;
                if (TextUtils.isEmpty(tilStr)) {
                    tilStr = noteBean.note;
                }
                try {
                    boolean isShowLinkText = false;
                    // A refer with a url shows the text with a "查看详情" link that also carries the
                    // postid. A refer without a url shows plain text. In both cases otherData is
                    // not consulted, because the link flag stays false only for the second case.
                    if (noteBean.dataRecordBean!=null) {
                        ReferItem itemData = noteBean.dataRecordBean.refer;
                        if (itemData != null) {
                            if(!TextUtils.isEmpty(itemData.url)){
                                contentText.setText(DiscoveryHelper.getInstance().parserAndMakeTheViewString(context, tilStr,itemData.url, itemData.postid, "查看详情", textColor, textColor));
                                isShowLinkText = true;
                            }else {
                                contentText.setText(DiscoveryHelper.getInstance().parserAndMakeTheViewString(context, tilStr,"", textColor, textColor));
                            }
                        } 
                    
                    } 
                    if (!isShowLinkText) {
                        // getString throws JSONException when "url" is missing, which lands in the
                        // catch below and shows the plain text. The url variant formats
                        // noteBean.note rather than tilStr.
                        if (!TextUtils.isEmpty(noteBean.otherData)) {
                            JSONObject dataObj = new JSONObject(noteBean.otherData);
                            if (!TextUtils.isEmpty(dataObj.getString("url"))) {
                                contentText.setText(DiscoveryHelper.getInstance().parserAndMakeTheViewString(context, noteBean.note, dataObj.getString("url"),
                                        "", "查看详情", textColor, textColor));
                            } else {
                                contentText.setText(DiscoveryHelper.getInstance().parserAndMakeTheViewString(context, tilStr, "", textColor, textColor));
                            }
                        } else {
                            ArrayList<CharSequence> spannables = new ArrayList<CharSequence>();
                            ArrayList<CharSequence> titleList = DiscoveryHelper.strToTagList(ApplicationManager.ctx, tilStr, null, "", "", true);
                            if (titleList!=null && titleList.size() > 0) {
                                for (CharSequence itemText : titleList) {
                                    // Items that strToTagList already returned as SpannableString
                                    // are kept unchanged. Only plain items are parsed again.
                                    if(itemText instanceof SpannableString){
                                        spannables.add(itemText);
                                    }else {
                                        spannables.addAll(DiscoveryHelper.getInstance().parserAndMakeTheViewString(ApplicationManager.ctx, itemText.toString(), "", textColor, textColor));
                                    }
                                }
                            }else{
                                spannables.addAll(DiscoveryHelper.getInstance().parserAndMakeTheViewString(ApplicationManager.ctx, tilStr, "", textColor, textColor));
                            }
                            contentText.setText(spannables);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    contentText.setText(DiscoveryHelper.getInstance().parserAndMakeTheViewString(context, tilStr, "", textColor, textColor));
                }
            }
        }else {
            titleText.setVisibility(View.GONE);
            if (TextUtils.isEmpty(noteBean.title) && TextUtils.isEmpty(noteBean.note)) {// 都没有
                contentText.setVisibility(View.GONE);
            }else {
                contentText.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(noteBean.title)) {
                    contentText.setText(DiscoveryHelper.getInstance().parserAndMakeTheViewString(context, noteBean.title, "", textColor, textColor));
                } else {
                    contentText.setText(DiscoveryHelper.getInstance().parserAndMakeTheViewString(context, noteBean.note, "", textColor, textColor));
                }
            }
        }
       
        adjustContentHeight();
    }
    
    /**
     * Without images the share uses the drawable from getShareIconRes. With images it uses a local
     * URL for the first image path. Only requestCode -1, which is what the share button passes,
     * attaches the detail key and shows the dialog; any other code only prepares shareHelper.
     */
    private void showShareDialog(int requestCode) {
        if (shareHelper == null) {
            shareHelper = new ShareDialog(RecordsDetailsActivity.this);
        }
        if (imagePaths.size() <= 0) {
            String shareIconUrl = "";
            shareHelper.setShareContentWithCode(getShareContent(), getShareTitle(noteBean), getShareIconRes(), shareIconUrl);
        } else {
            String shareIconUrl = CommonUtils.getLocalUrlFromNetUrl(context, imagePaths.get(0), "", true);
            shareHelper.setShareContent(getShareContent(), getShareTitle(noteBean), shareIconUrl, "");
        }
        shareHelper.setCustomText(getShareContent());
        shareHelper.setShareId(noteBean.id);
        shareHelper.setContentId(noteBean.sid);
        shareHelper.markExtraFlag();
        initShareMore();
        if (requestCode == -1) {
            shareHelper.setDetailKey(ugcValue);
            shareHelper.show();
        }
    }

    /**
     * Sends the legacy launcher INSTALL_SHORTCUT broadcast. The shortcut intent carries the id,
     * system flag, sub_catid and line_type extras that initIntentData reads back. It has no
     * "isComeRemind" extra, so a screen opened from the shortcut has isFromRemind false.
     */
    private void addDesktopShortcut() {
        Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");

        // 快捷方式名称
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, getNoteTitle());

        Intent shortcutIntent = new Intent(getApplicationContext(), RecordsDetailsActivity.class);
        shortcutIntent.setAction(Intent.ACTION_MAIN);
        shortcutIntent.putExtra(KEY_ID, noteBean.id);
        shortcutIntent.putExtra("isSysCalendar", isSysCalendar);
        shortcutIntent.putExtra("sub_catid", noteBean.sub_catid);
        shortcutIntent.putExtra("line_type", noteBean.lineType);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);

        Parcelable iconResource = Intent.ShortcutIconResource.fromContext(getApplicationContext(), R.drawable.app_logo);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
        getApplicationContext().sendBroadcast(shortcut);

        CommonUtils.Toast(getApplicationContext(), getString(R.string.add_shortcut_notify));

    }

    /**
     * Routing order matters: lineType 1 and then sub_catid 8002 are checked before the lineType 8
     * test, so 8002 rows never reach showRecordView. lineType 5 is split by sub_catid: 5019 goes
     * to the cycle view, 5017 to the note view, and any other value to the record view. Other
     * lineTypes draw no view, but the category name is still loaded.
     */
    @TargetApi(Build.VERSION_CODES.ECLAIR)
    private void showContentByType() {
        if (noteBean.lineType == 1) {
            showAttachmentView();
        } else if (noteBean.sub_catid == 8002) {
            showAttachmentView();
        }else if (noteBean.lineType == 8
                || noteBean.lineType == 3
                || (noteBean.lineType == 5 && noteBean.sub_catid != 5019 && noteBean.sub_catid != 5017)) {
            showRecordView();
        } else if (noteBean.lineType == 5) {
            if (noteBean.sub_catid == 5019) {
                showCycleView();
                contentText.setText(NotebookUtils.formatFlightInfo(noteBean.dataFlightBean));
                adjustContentHeight();
                
            } else {
                showNoteView();
            }
        } 
        loadCatName(noteBean.catId);// 加载分组的名称
    }

    /**
     * The positive button deletes through deleteOneNote, logs the event and closes the screen. The
     * cancel button has no listener, so it only dismisses.
     */
    private void confirmDeleteNote() {
        MessageDialog dialog = new MessageDialog(context);
        dialog.setTitle(R.string.delete_msg0);
        dialog.setMessage(getResources().getString(R.string.delete_msg1));
        dialog.setPositiveButton(getString(R.string.str_ok), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                deleteOneNote(noteBean);
                FeedTracker.events_start_ugc(getApplicationContext(), "detail", ugcValue, "DeleteClick");
                close();
            }
        });
        dialog.setNegativeButton(getResources().getString(R.string.str_cancel), null);
        dialog.show();
    }

    /**
     * Local rows are loaded synchronously by id. System events hide the alarm switch and use the
     * provider queries on API 14 and above, or the preloaded copy below that. ugcValue, the refer
     * fields and the first countdown text are then derived from noteBean as it stands after the
     * branch.
     */
    private void initData() {
        if (!isSysCalendar) {
            if(noteId !=-1){
                 loadNoteById(noteId);
                 showContentByType();
             }else{
                 close();
             }
        } else {
            alarmSwitch.setVisibility(View.GONE);
            sysEvent = new SysCalendarEvent();
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                initSystemEvent();
            } else {
                loadSystemEventData();
            }
        }
        
        ugcValue =  FeedTracker.getUgcValueBySubCatid(noteBean.sub_catid, noteBean.data);
        FeedTracker.events_start_ugc(getApplicationContext(), "detail", ugcValue, "View");
        
        parseReferData();
        getRemainTime();
    }

    /**
     * System events offer actions 2 and 5, and local rows offer 2, 4 and 5. For 2, a system event
     * is deleted through taskQuery with finishWithResult run afterwards, while a local row goes
     * through the confirmation dialog. 4 opens the group picker, whose result arrives as
     * requestNoteGroup, and 5 adds the desktop shortcut.
     */
    private void initShareMore() {

        int[] shareMore = null;
        if (isSysCalendar) {
            shareMore = new int[] { 2, 5 };
        } else {
            shareMore = new int[] { 2, 4, 5 };
        }

        shareHelper.initShareMore(shareMore, new ShareListeners.ItemClickListener() {

            @Override
            public void onItemClick(View v, int position) {
                switch (position) {
                case 2:
                    if (isSysCalendar) {
                        taskQuery.deleteData2System(sysEvent, finishWithResult);
                        RefreshManager.getInstance(getApplicationContext()).refreshAppBothForegroudBackground(noteBean.id, noteBean.flag, noteBean.lineType, noteBean.sub_catid);
                    } else {
                        confirmDeleteNote();

                    }
                    break;
                case 4:
                    Intent intent = new Intent(RecordsDetailsActivity.this, NoteBookGroupActivity.class);
                    intent.putExtra("isAdd", true);
                    startActivityForResult(intent, requestNoteGroup);
                    FeedTracker.events_start_ugc(getApplicationContext(), "detail", ugcValue, "ShortcutClick");
                    break;
                case 5:
                    addDesktopShortcut();
                    FeedTracker.events_start_ugc(getApplicationContext(), "detail", ugcValue, "ShortcutClick");
                    break;
                }
            }
        });
    }

    /**
     * Finds the views in the activity layout and in the separately inflated notebook_detail_items
     * view, which initHeaderView then attaches to the zoom scroll view. hasBackgroundImage must be
     * set before initHeaderView, which reads it.
     */
    private void initView() {
        boolean isNeedSetRootViewProperty = this.isNeedSetRootViewProperty;

        playerBackground = (RelativeLayout) findViewById(R.id.RelativeLayout_top);
        summaryText = (TextView) findViewById(R.id.tv_content);

        scrollView = (ScrollView) findViewById(R.id.scrollView);
        scrollView.setOnClickListener(this);
        summaryText.setOnClickListener(this);


        setThemeOnly(playerBackground);
        RelativeLayout panelBg = (RelativeLayout) findViewById(R.id.relativeLayout_panelBg);
        setThemeAttr(panelBg);

        zoomScrollView = (PullToZoomScrollViewEx) findViewById(R.id.scroll_view);

        backButton = (ETIconButtonTextView) findViewById(R.id.imagebutton_nongli_oai);
        remindBadge = (TextView) findViewById(R.id.tv_badge);

        // When opened from a reminder while the main app is not running, the back button uses type
        // 13 and the badge shows today's day of month. Otherwise type 2 is used and the badge is
        // hidden. onCreate repeats this decision a second later with a different condition.
        if (isFromRemind && !myApplicationManager.getEcalendarIsRun()) {
            int day = Calendar.getInstance().get(Calendar.DATE);
            remindBadge.setVisibility(View.VISIBLE);
            remindBadge.setText(CommonUtils.intTo2String(day));
            backButton.setButtonType(13);
        } else {
            remindBadge.setVisibility(View.GONE);
            backButton.setButtonType(2);
        }
        backButton.setOnClickListener(this);

        shareButton = (ETIconButtonTextView) findViewById(R.id.imagebutton_more_left_oai);
        shareButton.setOnClickListener(this);

        contentView = LayoutInflater.from(this).inflate(R.layout.notebook_detail_items, null);
        timeText = (TextView) contentView.findViewById(R.id.tv_date);
        peopleDivider = contentView.findViewById(R.id.tv_subtitle);
        lunarIcon = (ImageView) contentView.findViewById(R.id.iv_lnr);
        placeText = (TextView) contentView.findViewById(R.id.tv_people);
        
        attachmentView = (RecordAttachmentView) contentView.findViewById(R.id.media_container);
        attachmentView.setListener(this);
        attachmentContainer = contentView.findViewById(R.id.attachment_bar);
        
        editButton = (ETIconButtonTextView) findViewById(R.id.itb_edit);
        editButton.setOnClickListener(this);
        recordContainer = (LinearLayout) findViewById(R.id.recordDetailView);
        
        locationLayout = contentView.findViewById(R.id.ll_place);
        placeDivider = contentView.findViewById(R.id.tv_vline);
        locationLayout.setOnClickListener(this);

        addressText = (TextView) contentView.findViewById(R.id.tv_location);
        cycleText = (TextView) contentView.findViewById(R.id.tv_cycle);
        remindText = (TextView) contentView.findViewById(R.id.tv_remind);
        addressLayout = (LinearLayout) contentView.findViewById(R.id.ll_people);
        cycleLayout = (LinearLayout) contentView.findViewById(R.id.ll_cycle);
        alarmSwitch = (ImageView) contentView.findViewById(R.id.iv_alarm_onoff);
        alarmSwitch.setOnClickListener(this);

        playerContainer = (LinearLayout) findViewById(R.id.player_container);
        rootLayout = (RelativeLayout) findViewById(R.id.relativeLayout_top_header);
        if (isNeedSetRootViewProperty) {
            RelativeLayout.LayoutParams rootParams = null;
            rootParams = new RelativeLayout.LayoutParams(AppConstants.main_screenWidth, statusBarHeight + CommonUtils.dip2px(context, 46));
            rootLayout.setLayoutParams(rootParams);
        }

        hasBackgroundImage = getBackgoundImage()==1;
        // The top bar starts fully transparent. onScrollChanged raises its alpha as the content
        // scrolls over the header.
        rootLayout.setBackgroundColor(AppConstants.theme_IconColor);
        if(rootLayout.getBackground() != null){
          rootLayout.getBackground().setAlpha(0);
        }
      
        initHeaderView();

        CommonUtils.setNavIconColor(backButton, this);
        CommonUtils.setNavIconColor(editButton, this);
        CommonUtils.setNavIconColor(shareButton, this);
        CommonUtils.setNavTitleColor(remindBadge, this);
        loadBackground();
    }

    /**
     * A row with an empty sid is deleted from the table outright. A row that has a sid is kept,
     * marked flag 7 and isSyn 0. Both paths broadcast a refresh with flag 7.
     */
    public void deleteOneNote(RecordDataBean eTableDataBeanOld) {
        if(TextUtils.isEmpty(eTableDataBeanOld.sid)) {
            dbHelper.deleteOneDataFromEcalendarTableData(eTableDataBeanOld.id);
        }else {
            eTableDataBeanOld.flag = 7;
            eTableDataBeanOld.isSyn = 0;
            dbHelper.updateOneDataToEcalendarTableDataLight(eTableDataBeanOld.id, eTableDataBeanOld.flag, eTableDataBeanOld.isSyn, true);
        }
        RefreshManager.getInstance(getApplicationContext()).refreshAppBothForegroudBackground(eTableDataBeanOld.id, 7, eTableDataBeanOld.lineType, eTableDataBeanOld.sub_catid);
    }

    /**
     * 进入图片浏览界面
     * 
     * @param initPath
     */

    void openImageViewer(String initPath) {
        if (imagePaths == null) {
            return;
        }
        // The lookup uses equals, so the tapped path must match a stored path exactly. With
        // duplicates the first match is the starting page, and a path not in the list, such as a
        // voice item's, opens nothing.
        int initPos = imagePaths.indexOf(initPath);
        if (initPos == -1) {
            return;
        }
        String[] picPaths = new String[imagePaths.size()];
        imagePaths.toArray(picPaths);
        Intent intent = new Intent(this, ImageViewer.class);
        intent.putExtra("pic_paths", picPaths);
        intent.putExtra("position", initPos);
        startActivity(intent);
    }

    @Override
    public int getAsGestureViewScale() {
        if (recordView == null)
            return 1;
        else
            return 8;
    }

    @Override
    public void onScrollStop(boolean isScroll, int currentX) {

    }

    /**
     * The distance in milliseconds is split into days, hours, minutes and seconds, and only the
     * two largest units are shown. Example: 90,061,000 ms is 1 day, 1 hour, 1 minute and 1 second,
     * which shows days 1 and hours 1 and drops the rest. Under a day, hours and minutes are shown;
     * under an hour, minutes and seconds. A negative distance shows the expired text, and a
     * switched-off alarm shows no_remind_tip.
     */
    public void getRemainTime() {
        String time = "";
        Calendar calendar = Calendar.getInstance(); 
        //下次/提醒时间
        long dis = remindTime.getTimeInMillis() - calendar.getTimeInMillis();
        if (!isAlarmOn) { // 如果没有开启提醒功能
            time = getString(R.string.no_remind_tip);
        } else {
            if (dis < 0) {
                time = strExpired;
            } else {
                String passed = remainSuffix;
                int days = (int) (dis / (24 * 3600 * 1000));
                dis = dis % (24*3600*1000);
                int hour = (int) (dis / (60 * 60 * 1000));
                dis = dis % (60 * 60 * 1000);
                int minute = (int) (dis / (60 * 1000));
                dis = dis % (60 * 1000);
                int second = (int) (dis / 1000);
                String unit1 = "";
                String unit2 = "";
                if (days > 0) {
                    unit1 = unitDay;
                    unit2 = unitHour;
                    hourStr = CommonUtils.intTo2String(days);
                    minuteStr = CommonUtils.intTo2String(hour);
                } else if (hour > 0) {
                    unit1 = unitHour;
                    unit2 = unitMinute;
                    hourStr = CommonUtils.intTo2String(hour);
                    minuteStr = CommonUtils.intTo2String(minute);
                } else {
                    unit1 = unitMinute;
                    unit2 = unitSecond;
                    hourStr = CommonUtils.intTo2String(minute);
                    minuteStr = CommonUtils.intTo2String(second);
                }
                time = hourStr + unit1 + minuteStr + unit2 + passed;
            }
        }
        if (!TextUtils.isEmpty(hourStr) || !TextUtils.isEmpty(minuteStr)) {
            remainText.setText(time);
        }
    }

    /**
     * Builds a multi-line plain-text summary. The first line is truncated to 20 characters plus
     * "...", so a 25-character note keeps its first 20 characters. lineType 8 prefers the note
     * over the title, and every other lineType prefers the title. Place here is name followed by
     * address, the reverse of bindPlaceAndPeople, and people come from the peoples field, joined
     * with "，" with the last separator removed.
     */
    public String getSendMsmContent() {
        StringBuffer sb = new StringBuffer();
        String content;
        if (noteBean.lineType == 8) {
            if (TextUtils.isEmpty(noteBean.note)) {
                if (noteBean.title.length() > 20) {
                    content = noteBean.title.substring(0, 20) + "...";
                } else {
                    content = noteBean.title;
                }
            } else if (noteBean.note.length() > 20) {
                content = noteBean.note.substring(0, 20) + "...";
            } else {
                content = noteBean.note;
            }
        } else if (TextUtils.isEmpty(noteBean.title)) {
            if (noteBean.note.length() > 20) {
                content = noteBean.note.substring(0, 20) + "...";
            } else {
                content = noteBean.note;
            }
        } else if (noteBean.title.length() > 20) {
            content = noteBean.title.substring(0, 20) + "...";
        } else {
            content = noteBean.title;
        }
        if (!TextUtils.isEmpty(content)) {
            sb.append(content);
            sb.append("\n");
        }

        String date = NotebookUtils.getYearAndMonth(noteBean.syear, noteBean.smonth, noteBean.sdate, noteBean.isNormal == 1, false) + NotebookUtils.getWeek(noteBean.syear, noteBean.smonth, noteBean.sdate, noteBean.isNormal == 1);
        if (!TextUtils.isEmpty(date)) {
            sb.append("时间：");
            sb.append(date);
            sb.append("\n");
        }

        String place;
        if (noteBean.dataRecordBean != null && (!TextUtils.isEmpty(noteBean.dataRecordBean.place.address)
                || !TextUtils.isEmpty(noteBean.dataRecordBean.place.name))) {
            place = noteBean.dataRecordBean.place.name + noteBean.dataRecordBean.place.address;
        } else {
            place = "";
        }
        if (!TextUtils.isEmpty(place)) {
            sb.append(getResources().getString(R.string.record_place_label));
            sb.append("：");
            sb.append(place);
            sb.append("\n");
        }

        int size = peoples.size();
        if (size > 0) {
            sb.append(getResources().getString(R.string.record_people_label));
            sb.append("：");
            for (int i = 0; i < size; i++) {
                sb.append(peoples.get(i).name);
                sb.append("，");
            }
            // 去掉最后一个分隔符
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString().trim();
    }

    /**
     * Uses the lineType and subCatId read from the intent, so the answer is available before the
     * row itself has been loaded.
     */
    @Override
    public boolean isNeedUserInputPsw() {
        return lineType == 1 || subCatId == 8002;
    }

    /**
     * Adds next-occurrence fields that calcNextDates fills and calcNextRemindTime reads.
     * jiangeDays 0 means the next date is today.
     */
    private class RemindSchedule extends RecordDataBean {
        public int jiangeDays = 0;
        public int nextYear = 0;
        public int nextMonth = 0;
        public int nextDate = 0;
        public int nextHour = 0;
        public int nextMinute = 0;
    }

    /**
     * Only RESULT_OK results act. An edited note is reread from the database. An edited schedule
     * either closes, when the editor reports isDelete, or redraws the existing bean. A system
     * event is queried again. A group pick writes the new category id and shows the returned
     * label.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == requestEditNote) {
                handler.sendEmptyMessage(msgReloadRecord);
            } else if (requestCode == requestEditSchedule) {
                boolean isDelete = false;
                if (data != null) {
                    isDelete = data.getBooleanExtra("isDelete", isDelete);
                }
                if (isDelete) {
                    CommonUtils.Toast(this, getResources().getString(R.string.delete_msg2));
                    close();
                } else {
                    handler.sendEmptyMessage(msgRefreshContent);
                }

            } else if (requestCode == requestEditSysEvent) {
                handler.sendEmptyMessage(msgQuerySystem);
            } else if(requestCode == requestNoteGroup) {
                int newCatId = data.getIntExtra("catid", -1);
                data.getStringExtra("image");
                String labelName = data.getStringExtra("labelName");
                updateOneRecordCatId(newCatId);
              catText.setText(labelName);
            }
        }
    }

    /**
     * Back launches ECalendar first when getTopActivityPosition reports 0, then closes. Edit opens
     * UGCDataAddActivity: system events pass the event id and start time, lineType 1 passes
     * selectType 1, and other rows pass selectType 1 only for sub_catid 8002. A lineType 1 row
     * whose sourceTitle contains the "jallalor-format='full'" marker only shows a toast.
     */
    @Override
    public void onClick(View v) {
        if (v == headerImage) {
            if (!TextUtils.isEmpty(referUrl) && !CommonUtils.checkIfSpecialUrl(getApplicationContext(), referUrl)) {
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("webUrl", referUrl);
                intent.putExtra("webTitle", referName);
                startActivity(intent);
            }
        } else if (v == backButton) {
            if (myApplicationManager.getTopActivityPosition() == 0) {
                Intent intent = new Intent(this, ECalendar.class);
                intent.putExtra(ECalendar.from_class_name, this.getIntent().getStringExtra(ECalendar.from_class_name));
                startActivity(intent);
            }
            close();
        } else if (v == shareButton) {
            showShareDialog(-1);
        } else if (v == editButton) {
            if (isSysCalendar) {
                Intent intent = new Intent(this, UGCDataAddActivity.class);
                intent.putExtra("selectType", 0);
                intent.putExtra("isSysCalendar", isSysCalendar);
                intent.putExtra("startMillis", sysEvent.startMillis);
                intent.putExtra("eventId", sysEvent.id);
                startActivityForResult(intent, requestEditSysEvent);
            } else if (noteBean.lineType != 1) {
                Intent intent = new Intent(this, UGCDataAddActivity.class);
                intent.putExtra("data_id", noteBean.id);
                if (noteBean.sub_catid == 8002) {
                    intent.putExtra("selectType", 1);
                } else {
                    intent.putExtra("selectType", 0);
                }
                startActivityForResult(intent, requestEditNote);
            } else {
                if (noteBean.sourceTitle.contains("jallalor-format='full'")) {
                    CommonUtils.Toast(this, R.string.cannot_be_edited);
                } else {
                    Intent intent = new Intent(this, UGCDataAddActivity.class);
                    intent.putExtra("selectType", 1);
                    intent.putExtra("data_id", noteBean.id);
                    startActivityForResult(intent, requestEditSchedule);
                }
            }
        } else if (v == alarmSwitch) {// 打开或关闭闹钟
            // Toggling writes flag 6 and isSyn 0 with an isRing of 0 (off) or 2 (on). Turning off
            // also stops the countdown chain, and turning on recomputes the next time, which
            // restarts it. Both paths broadcast a refresh.
            noteBean.flag = 6;
            noteBean.isSyn = 0;
            if (isAlarmOn) { // 开启状态，把闹钟关闭
                isAlarmOn = false;
                alarmSwitch.setImageResource(R.drawable.remind_switch_off);
                remindText.setText(R.string.no_remind_tip);

                dbHelper.updateOneDataIsRingToEcalendarTableData(noteBean.id, noteBean.flag, noteBean.isSyn, 0);
              
                FeedTracker.events_start_ugc(getApplicationContext(), "detail", ugcValue, "AlertOff");
                remainText.setText(R.string.no_remind_tip);
                handler.removeMessages(msgRemainTick);
            } else { // 闹钟是关闭状态，把闹钟打开
                isAlarmOn = true;
                alarmSwitch.setImageResource(R.drawable.remind_switch_on);
                remindText.setText(NotebookUtils.getAdvanceByBean(noteBean));
                calcNextRemindTime();
               
                dbHelper.updateOneDataIsRingToEcalendarTableData(noteBean.id, noteBean.flag, noteBean.isSyn, 2);
                
                FeedTracker.events_start_ugc(getApplicationContext(), "detail", ugcValue, "AlertOn");
            }
            
            RefreshManager.getInstance(this).refreshAppBothForegroudBackground(noteBean.id, noteBean.flag, noteBean.lineType, noteBean.sub_catid);
        } else if (v == locationLayout) {
            if (!TextUtils.isEmpty(noteBean.data)) {
                JSONObject object;
                try {
                    object = new JSONObject(noteBean.data);
                    // Builds a geo: URI with the place's x and y values in that order and the name
                    // as the query. A place with only a name uses geo:0,0?q=name. Any exception,
                    // including one from startActivity, is caught and printed.
                    JSONObject place = object.optJSONObject("place");
                    if (place != null) {
                        String weidu = place.optString("y");
                        String jingdu = place.optString("x");
                        String name = place.optString("name");
                        if (!TextUtils.isEmpty(weidu) && !TextUtils.isEmpty(jingdu)) {
                            Uri uri = Uri.parse("geo:" + jingdu + "," + weidu + "?q=" + name);
                            Intent i = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(i);
                        } else if (!TextUtils.isEmpty(name)) {// 只有名字
                            Uri uri = Uri.parse("geo:0,0?q=" + name);
                            Intent i = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(i);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (v == expandButton) {
            scrollView.setVisibility(View.VISIBLE);
        }else if (v == summaryText) {
            scrollView.setVisibility(View.GONE);
        }
    }

    /**
     * EventBus registration here is paired with the unregister call in onDestroy. initIntentData
     * runs before setContentView because initView reads its fields. The delayed check a second
     * later reconsiders the badge using isFromRemind and whether this is the only activity on the
     * stack.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        context = RecordsDetailsActivity.this;
        initIntentData();
        setContentView(R.layout.layout_records_details);
        initView();
        initData();
        setIsNeedGestureView4SpecialActivity();
        handler.postDelayed(new Runnable() {
            
            @Override
            public void run() {
                if (isFromRemind && myApplicationManager.getTopActivityPosition() == 0) {
                    int day = Calendar.getInstance().get(Calendar.DATE);
                    remindBadge.setVisibility(View.VISIBLE);
                    remindBadge.setText(CommonUtils.intTo2String(day));
                    backButton.setButtonType(13);
                }else {
                    remindBadge.setVisibility(View.GONE);
                    backButton.setButtonType(2);
                }
            }
        }, 1000);
    }

    /**
     * Removing the pending tick ends the self-rescheduling countdown, so the handler stops
     * touching views after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeMessages(msgRemainTick);
        EventBus.getDefault().unregister(this);
    }
    
    /**
     * With this EventBus, a method named onEventMainThread is delivered on the main thread. The
     * label only changes when the renamed category is the one this row belongs to.
     */
    public void onEventMainThread(RecordChange recordChange){
        if(noteBean.catId == recordChange.catId) {
            catText.setText(recordChange.catName);
        }
    }

    /**
     * The first back press only closes the full-text overlay when it is visible. Otherwise, unless
     * opened from a reminder, ECalendar is launched when this is the bottom activity, and the
     * screen closes. The press is consumed in both cases.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (scrollView.getVisibility() == View.VISIBLE) {
                scrollView.setVisibility(View.GONE);
                return true;
            }
            if (!isFromRemind && myApplicationManager.getTopActivityPosition() == 0) {
                startActivity(new Intent(this, ECalendar.class));
            }
            close();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs after a system event has been deleted: it clears SysCalendarRepository's cache, returns
     * RESULT_OK to the caller and closes.
     */
    private Runnable finishWithResult = new Runnable() {

        @Override
        public void run() {
            SysCalendarRepository.clearCache();
            setResult(RESULT_OK);
            close();
        }

    };

    {
        // Set in an instance initializer, so the callback exists before onCreate reaches
        // initSystemEvent and the queries that receive it.
        queryCallback = new CalendarQueryCallback() {

            @Override
            public void queryEvent(Cursor recordCursor, Uri recordUri, long calBegin, long calEnd, boolean isClick2Detail) {
                // When isClick2Detail is set, the cursor fills noteBean, and a redraw is posted
                // only when setEBeanFromCursor returns a non-empty string. Without the flag the
                // screen closes.
                if (isClick2Detail) {
                    String err = CalendarCursorParser.setEBeanFromCursor(RecordsDetailsActivity.this, noteBean, recordCursor, calBegin, calEnd);
                    if (!TextUtils.isEmpty(err)) {
                        handler.sendEmptyMessage(msgRefreshContent);
                    }
                } else {
                    close();
                }
            }

            @Override
            public void queryReminder(ArrayList<TaskModel.Reminder> reminders) {
                if (reminders != null && reminders.size() > 0) {
                    noteBean.advance = reminders.get(0).getMinutes() * 60;
                } else {
                    noteBean.isRing = 0;
                    noteBean.advance = 0;
                }
                handler.sendEmptyMessage(msgRefreshContent);
            }

            @Override
            public void addReminder(int insertedId, Object originalEvent, ContentProviderResult[] result) {

            }

            @Override
            public void queryCalendar(Cursor cursor) {

            }

            @Override
            public void queryAttendee(Cursor attendeeCursor) {

            }

            /**
             * 设置系统备忘录日程的编辑按钮
             */
            @Override
            public void checkEventIsCanEdit(Cursor recordCursor, boolean isCanEdit) {
                if (isCanEdit) {
                    editButton.setVisibility(View.VISIBLE);
                } else {
                    editButton.setVisibility(View.GONE);
                }
            }
        };

    }

    /**
     * The top bar alpha follows the previous scroll offset divided by how far the header extends
     * below the bar. With a 720 px header and a 150 px bar, oldt 285 gives 0.5 and an alpha of
     * 127, while values up to 0.12 snap to 0. In float division, equal heights give infinity,
     * which is clamped to 1, or NaN, which casts to an alpha of 0.
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        float scale = (float) oldt / (headerImage.getHeight() - rootLayout.getHeight());
        if (scale > 1) {
            scale = 1;
        } else if (scale <= 0.12f) {
            scale = 0f;
        }
        if(rootLayout.getBackground() != null) {
            rootLayout.getBackground().setAlpha((int) (255 * scale));
        }
    }

    /**
     * recordView exists only after showAttachmentView, so the forward is guarded.
     */
    @Override
    protected void prepareDestroy() {
        super.prepareDestroy();
        if(recordView != null){
            recordView.prepareDestroy();
        }
    }
    
    /**
     * Left empty, so these attachment callbacks have no effect on this screen.
     */
    @Override
    public void addAttachment() {
    }

    @Override
    public void deleteAttachment(MediaItem attachment) {
    }

    /**
     * Only the content block reacts. The device vibrates for 100 ms and the trimmed text is copied
     * through the old text clipboard below API 11 or through ClipData from API 11 on. A failure
     * returns false, so the long press is not consumed.
     */
    @Override
    public boolean onLongClick(View v) {
        if(v == contentLayout){
            if(vibrator == null){
                vibrator = (Vibrator) context.getSystemService(VIBRATOR_SERVICE);
            }
            vibrator.vibrate(100);
            try {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                    android.text.ClipboardManager cmb = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(contentText.getText().toString().trim());
                } else {
                    android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    android.content.ClipData clip = android.content.ClipData.newPlainText(null, contentText.getText().toString().trim());
                    clipboard.setPrimaryClip(clip);
                }
                CommonUtils.Toast(context, R.string.copy_success);
            }catch (Exception e) {
                return false;
            }
           return true;
        }
        return false;
    }

    /**
     * Type 1 opens the image viewer at that path, type 2 plays it as voice, and any other type or
     * a null item does nothing.
     */
    @Override
    public void showAttachment(MediaItem image) {
        if(image == null){
            return;
        }
        switch (image.type) {
        case 1:
            openImageViewer(image.path);
            break;
            
        case 2:
            playVoice(image.path);
            break;

        default:
            break;
        }
        
    }

    /**更改一条记录的分类
     * @param newCatId
     */
    public void updateOneRecordCatId(int newCatId) {
        // The refresh broadcast uses flag 7 regardless of the row's own flag, and recordView, when
        // present, reloads its group label.
        dbHelper.updateOneNoteCatId(noteBean.id, newCatId);
        RefreshManager.getInstance(getApplicationContext()).refreshAppBothForegroudBackground(noteBean.id, 7, noteBean.lineType, noteBean.sub_catid);

        if (recordView != null) {
            recordView.refreshGroupName();
        }
    }

    
   
}
