/*
 * Spreads a calendar data change to in-process EventBus subscribers, app broadcasts for widgets
 * and reminders, alarm cancellation and sync. Broadcasts go through two handler messages, what 0
 * (one notice added, updated or deleted) and what 1 (database changed). Each is sent 1500 ms later
 * and removed when a newer one of the same kind arrives, so a burst of changes produces one set of
 * broadcasts. The shared static sAppContext is set by getInstance, which must therefore run before
 * any other method. Because mHandler uses Handler's no-argument constructor, the first getInstance
 * call must come from a thread that has a Looper.
 */
package cn.ralvitor.ecalendar.manager;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import de.greenrobot.event.EventBus;
import cn.ralvitor.ecalendar.model.event.DataChangedEvent;
import cn.ralvitor.ecalendar.model.event.ForceRefreshEvent;
import cn.ralvitor.ecalendar.common.BroadcastUtils;
import cn.ralvitor.ecalendar.service.SnoozeNotificationHelper;
import cn.ralvitor.ecalendar.sync.SyncManager;

import java.util.concurrent.Executors;

public class RefreshManager {
    private static Context sAppContext = null;
    private static RefreshManager sInstance = null;

    public static RefreshManager getInstance(Context context) {
        if (null == sInstance) {
            sInstance = new RefreshManager(context.getApplicationContext());
        }

        // Reassigned on every call, even when the singleton already exists.
        sAppContext = context.getApplicationContext();

        return sInstance;
    }

    /**
     * The argument is ignored. The context is kept only in the static sAppContext.
     */
    private RefreshManager(Context context) {

    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // arg1 carries the event type and arg2 the record id, as packed by
                // refreshSoftwareView. The broadcasts are sent from an executor thread, not the
                // handler's thread.
                case 0:
                    final int noticeId = msg.arg2;
                    final int actionType = msg.arg1;
                    Executors.newSingleThreadExecutor().execute(new Runnable() {

                        @Override
                        public void run() {
                            CommonUtils.printlog("e", "RefreshManager", "Thread.start......");
                            Intent broadCastIntent = new Intent();
                            broadCastIntent.putExtra("noticeId", noticeId);
                            // 5 maps to add, 6 to update, 7 to delete, and any other value to add.
                            // For example, eventType 6 with record 42 sends UpdateOneNotice with
                            // noticeId 42.
                            switch (actionType) {
                                case 5:
                                    broadCastIntent.setAction("cn.ralvitor.ecalendar.life_ACTION_SUISENT_ECALENDAR_AddOneNotice");
                                    break;
                                case 6:
                                    broadCastIntent.setAction("cn.ralvitor.ecalendar.life_ACTION_SUISENT_ECALENDAR_UpdateOneNotice");
                                    break;
                                case 7:
                                    broadCastIntent.setAction("cn.ralvitor.ecalendar.life_ACTION_SUISENT_ECALENDAR_DelOneNotice");
                                    break;
                                default:
                                    broadCastIntent.setAction("cn.ralvitor.ecalendar.life_ACTION_SUISENT_ECALENDAR_AddOneNotice");
                                    break;
                            }
                            BroadcastUtils.sendBroadcastFor8(sAppContext, broadCastIntent);
                            BroadcastUtils.sendBroadcastFor8(sAppContext,
                                    "cn.ralvitor.ecalendar.life_CC_ETOUC_CALENDAR_WIDGET_UPDATE");
                            BroadcastUtils.sendBroadcastFor8(sAppContext,
                                    "cn.ralvitor.ecalendar.life_CC_ETOUCH_ECALENDAR_WIDGET_MONTH_UPDATE");

                            // 日程变化时发此广播
                            BroadcastUtils.sendBroadcastFor8(sAppContext,
                                    "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.FESTIVAL_TASK_HAS_CHANGED");


                            CommonUtils.printlog("e", "RefreshManager", "Thread.end......");
                        }
                    });

                    break;
                // 数据库变动后延迟发送的刷新广播
                case 1:
                    // Unlike case 0, the change broadcast here carries no noticeId, but the same
                    // three widget and festival broadcasts follow it.
                    Executors.newSingleThreadExecutor().execute(new Runnable() {

                        @Override
                        public void run() {
                            BroadcastUtils.sendBroadcastFor8(sAppContext,
                                    "cn.ralvitor.ecalendar.life_ACTION_SUISENT_ECALENDAR_DBCHANGED");

                            BroadcastUtils.sendBroadcastFor8(sAppContext,
                                    "cn.ralvitor.ecalendar.life_CC_ETOUC_CALENDAR_WIDGET_UPDATE");
                            BroadcastUtils.sendBroadcastFor8(sAppContext,
                                    "cn.ralvitor.ecalendar.life_CC_ETOUCH_ECALENDAR_WIDGET_MONTH_UPDATE");
                            // 日程变化时发此广播
                            BroadcastUtils.sendBroadcastFor8(sAppContext,
                                    "cn.ralvitor.ecalendar.life_CN.ETOUCH.ECALENDAR.FESTIVAL_TASK_HAS_CHANGED");
                        }
                    });

                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * If a real notice id is given and the type is not 5, the notice's snooze notification and
     * alarm are cancelled and its row is cleared first. The what-1 refresh is then debounced, so
     * two calls 1 second apart produce one broadcast set 1500 ms after the second call.
     */
    private void postDbChangedDelayed(int refreshType, int noticeId) {

        if (noticeId != -1 && refreshType != 5) {
            SnoozeNotificationHelper.getInstance().cancelAlarmNotification(sAppContext,
                    RemindCacheManager.open(sAppContext).insertAndGetOneID(noticeId, 1));
            cancelNoticeAlarm(sAppContext, noticeId, true);
        }
        mHandler.removeMessages(1);
        Message msg = mHandler.obtainMessage(1);
        mHandler.sendMessageDelayed(msg, 1500);
    }

    /**
     * The event carries the given values unchanged, in the order eventType, subType,
     * calendarRecordId.
     */
    private void postDataChanged(int eventType, int subType, int calendarRecordId) {
        DataChangedEvent event = new DataChangedEvent(0);
        event.setDataProrerties(eventType, subType, calendarRecordId);
        EventBus.getDefault().post(event);
    }

    private void postDataChangedWithType(int eventType, int subType, int calendarRecordId, int refreshType) {
        DataChangedEvent event = new DataChangedEvent(0);
        event.setDataProrerties(eventType, subType, calendarRecordId);
        event.setRefreshType(refreshType);
        EventBus.getDefault().post(event);
    }

    private void postDataChangedWithText(int eventType, int subType, int calendarRecordId, String text) {
        DataChangedEvent event = new DataChangedEvent(0, text);
        event.setDataProrerties(eventType, subType, calendarRecordId);
        EventBus.getDefault().post(event);
    }

    /**
     * AlarmManager.cancel matches on an equal Intent and the same request code. The PendingIntent
     * is therefore rebuilt with the same broadcast action and the id from
     * insertAndGetOneID(calendarRecordId, 1).
     */
    private void cancelNoticeAlarm(Context context, int calendarRecordId, boolean needDeleteFromEcalendar) {

        if (needDeleteFromEcalendar) {

            CalendarDataManager mCalendarDb = CalendarDataManager.open(context);

            mCalendarDb.clearOneDataToEcalendarTableDataOnOtherData(calendarRecordId);
        }

        AlarmManager mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Intent intent = BroadcastUtils.createBroadcastFor8Intent(context,
                "cn.ralvitor.ecalendar.life_ACTION_SUISENT_ECALENDAR_GETNEEDREMINDID");


        PendingIntent pi = PendingIntent.getBroadcast(context,
                RemindCacheManager.open(context).insertAndGetOneID(calendarRecordId, 1), intent, 0);
        mAlarmManager.cancel(pi);
    }

    /**
     * Every overload ends in the seven-argument version. The defaults are is7Post false, an empty
     * server record id and refreshType 0.
     */
    public void refreshAppBothForegroudBackground(int calendarRecordId, int eventType, int calendarId, int calendarServerId) {
        refreshAppBothForegroudBackground(calendarRecordId, eventType, calendarId, calendarServerId, false, "");
    }

    public void refreshAppBothForegroudBackgroundByBatchImportData() {
        // Batch imports post DataChangedEvent(9) and schedule both delayed refreshes with type 5
        // and record -1. Those values skip every snooze and alarm cancellation.
        EventBus.getDefault().post(new DataChangedEvent(9));

        BroadcastUtils.sendBroadcastFor8(sAppContext,
                "cn.ralvitor.ecalendar.life_ACTION_SUISENT_ACTION_NOTEBOOKWIDGET_DBCHANGED");
        postDbChangedDelayed(5, -1);

        refreshSoftwareView(5, -1);

        SyncManager.getInstance(sAppContext).oneDataChanged();
    }


    /**
     * Type 5 skips the snooze cancellation. Any earlier pending what-0 message is dropped, so only
     * the latest type and record id reach the broadcast.
     */
    public void refreshSoftwareView(int eventType, int calendarRecordId) {
        CommonUtils.printlog("w", "@@@", "refresh:" + System.currentTimeMillis());
        if (eventType != 5) {
            SnoozeNotificationHelper.getInstance().cancelAlarmNotification(sAppContext,
                    RemindCacheManager.open(sAppContext).insertAndGetOneID(calendarRecordId, 1));
        }

        mHandler.removeMessages(0);
        Message msg = mHandler.obtainMessage(0, eventType, calendarRecordId);

        mHandler.sendMessageDelayed(msg, 1500);
    }

    public void refreshAppBothForegroudBackground(int calendarRecordId, int eventType, int calendarId,
                                                  int calendarServerId, int refreshType) {
        refreshAppBothForegroudBackground(calendarRecordId, eventType, calendarId, calendarServerId,
                false, "", refreshType);
    }

    public void refreshAppBothForegroudBackground(int calendarRecordId, int eventType, int calendarId,
                                                  int calendarServerId, boolean is7Post, String calendarServerRecordId) {
        refreshAppBothForegroudBackground(calendarRecordId, eventType, calendarId, calendarServerId,
                is7Post, calendarServerRecordId, 0);
    }

    public void refreshAppBothForegroudBackground(int calendarRecordId, int eventType, int calendarId,
                                                  int calendarServerId, boolean is7Post, String calendarServerRecordId, int refreshType) {

        // is7Post suppresses only the EventBus event. Broadcasts and sync below still run.
        // refreshType 1 takes priority; otherwise a non-empty calendarServerRecordId selects the
        // text variant. In every variant, calendarId is passed as subType and calendarServerId as
        // the record id.
        if (!is7Post) {

            if (refreshType == 1) {
                postDataChangedWithType(eventType, calendarId, calendarServerId, refreshType);
            } else if(TextUtils.isEmpty(calendarServerRecordId)) {
                postDataChanged(eventType, calendarId, calendarServerId);
            } else {
                postDataChangedWithText(eventType, calendarId, calendarServerId, calendarServerRecordId);
            }

        }

        // The first matching case wins. calendarId 1 sends only the notebook widget broadcast with
        // no delayed refresh. calendarServerId 5001 takes the database-changed path, and
        // everything else takes the per-notice path.
        if (calendarId == 1) {
            BroadcastUtils.sendBroadcastFor8(sAppContext,
                    "cn.ralvitor.ecalendar.life_ACTION_SUISENT_ACTION_NOTEBOOKWIDGET_DBCHANGED");
        } else if (calendarServerId == 5001) {
            postDbChangedDelayed(eventType, calendarRecordId);
        } else {
            refreshSoftwareView(eventType, calendarRecordId);
        }

        // refreshType为1时不触发同步
        if (refreshType != 1) {
            SyncManager.getInstance(sAppContext).oneDataChanged();
        }

        // 发强制刷新通知
        if (eventType == 7) {
            ForceRefreshEvent event = new ForceRefreshEvent();
            EventBus.getDefault().post(event);
        }
    }
}
