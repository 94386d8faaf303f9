/*
 * Keeps one shared SQLite store (file eCalendar.db, schema version 47) behind a singleton that
 * extends Observable, and provides the reads, writes and sync merges the rest of the app runs on
 * its tables. open() builds the instance and opens a writable database into static fields that the
 * query and write methods then use; close() tears both down, and the next open() rebuilds them.
 * The nested static table classes hold table names, column keys, create statements and column
 * arrays, and the order of those arrays fixes the cursor indexes that callers read.
 * CalendarDbHelper creates the tables and two preload triggers, and runs the per-version upgrades.
 * Many writes to ecalendarTableData call notifyObserver, and the sync and expiry paths cancel
 * scheduled reminders through AlarmsReceiver, NoticesReceiver and RemindCacheManager before rows
 * change.
 */
package cn.ralvitor.ecalendar.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.bean.CalendarEvent2;
import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;
import cn.ralvitor.ecalendar.service.AlarmsReceiver;
import cn.ralvitor.ecalendar.service.NoticesReceiver;
import cn.ralvitor.ecalendar.service.SnoozeNotificationHelper;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Observable;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.info.AppInfo;
import cn.ralvitor.ecalendar.sync.SyncSettings;
import cn.ralvitor.ecalendar.bean.LifeMessageBean;
import cn.ralvitor.ecalendar.tools.wongtaisin.WongTaiSinRecord;
import java.text.SimpleDateFormat;
import java.util.Date;
import cn.ralvitor.ecalendar.bean.EcalendarNoteBookGroupBean;
import cn.ralvitor.ecalendar.bean.SynTongBuBean;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import org.json.JSONObject;
import cn.ralvitor.ecalendar.bean.AdDex24Bean;
import cn.ralvitor.ecalendar.bean.DetailsBean;
import cn.ralvitor.ecalendar.bean.SynCategoryBean;
import cn.ralvitor.ecalendar.tools.pubnotice.bean.ChallengeDetail;
import cn.ralvitor.ecalendar.tools.pubnotice.bean.TimeSetting;
import cn.ralvitor.ecalendar.tools.pubnotice.bean.ChallengeTask;
import cn.ralvitor.ecalendar.tools.pubnotice.bean.TaskGroup;
import cn.ralvitor.ecalendar.tools.trace.TraceItem;
import cn.ralvitor.ecalendar.bean.UploadNoteBean;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.model.event.MessageRefreshEvent;
import org.json.JSONArray;
import org.json.JSONException;
import android.database.sqlite.SQLiteOpenHelper;
import cn.ralvitor.ecalendar.common.MLog;

/**
 * Observers added to the one instance receive the argument "changed" from notifyObserver. No row
 * id or table name is passed, so an observer has to requery whatever it shows.
 */
public class CalendarDataManager extends Observable {

    /**
     * The single instance. It is null until open() first runs, and close() sets it back to null,
     * which makes the next open() build a fresh helper.
     */
    private static CalendarDataManager instance;
    /**
     * This is always the application context, because the private constructor is reached only
     * through open(), which passes getApplicationContext(). It is handed on to the receivers,
     * RemindCacheManager, AppPreferences and RefreshManager, so the static singleton never holds
     * an Activity.
     */
    private Context context;


    public static final int adC7_version = 7;
    /**
     * Same text as the prefix written literally in the preload triggers and in the NOT LIKE
     * filters on otherData.
     */
    public static final String mark_preLoadData = "preLoadData_";

    /**
     * Static, and rewritten by each constructor call. After close() and a new open(), the old
     * helper is replaced rather than reused.
     */
    private static CalendarDbHelper dbHelper;
    /**
     * The one handle behind the queries here. close() closes it but leaves the reference in place.
     * open() builds a new one because close() also clears instance.
     */
    private static SQLiteDatabase database;

    /**
     * Private, so instances come only from open(). Building the helper does not open the file;
     * that happens at getWritableDatabase() inside open().
     */
    private CalendarDataManager(Context ctx) {
        this.context = ctx;
        dbHelper = new CalendarDbHelper(this.context);
    }

    /**
     * Lazily creates the singleton. The first call may run CalendarDbHelper.onCreate or onUpgrade
     * inside getWritableDatabase, so it can be slow and can throw SQLException. Later calls return
     * the same instance and reopen only if the database field is null. The passed context matters
     * only on the first call after start or after close().
     */
    public static CalendarDataManager open(Context mContext) throws SQLException {
        if (CalendarDataManager.instance == null) {
            CalendarDataManager.instance = new CalendarDataManager(mContext.getApplicationContext());
            CalendarDataManager.database = dbHelper.getWritableDatabase();
        } else if (CalendarDataManager.database == null) {
            CalendarDataManager.database = dbHelper.getWritableDatabase();
        }
        return CalendarDataManager.instance;
    }

    /**
     * Starts a transaction on the shared handle. Pair it with setTransactionSuccessful() and then
     * endTransaction(); if endTransaction runs without the success mark, the writes made in
     * between roll back.
     */
    public void beginTransaction() {
        CalendarDataManager.database.beginTransaction();
    }

    /**
     * Closes the handle and the helper and drops the instance. Any Cursor still open from the
     * query methods becomes unusable. notifyObserver goes through the static instance, so it must
     * not run after close() until open() is called again.
     */
    public void close() {
        CalendarDataManager.database.close();
        CalendarDataManager.dbHelper.close();
        CalendarDataManager.instance = null;
    }

    /**
     * 删除已同步且标记为 1 的公告
     */
    private void deleteSyncedFlaggedNotices() {
        // Second half of the refresh that insertAllMyPublicNotice performs. Rows still carrying
        // flag 1 were not rewritten during the re-store, and only those with isSyn 1 are removed,
        // so local notices with isSyn 0 survive.
        CalendarDataManager.database.delete(NoticeTable.TableName, NoticeTable.Key_flag + " = 1 and " + NoticeTable.Key_isSyn + " = 1 ", null);
    }

    /**
     * True when a row exists for this notice id and item index. Both numbers are concatenated into
     * the selection, and the cursor is closed on either path.
     */
    private boolean hasPublicNotice(long noticeId, int itemNumber) {
        Cursor cursor = CalendarDataManager.database.query(NoticeTable.TableName, new String[]{NoticeTable.KEY_noticeId},
                NoticeTable.KEY_noticeId + " = " + noticeId + " and " + NoticeTable.Key_item_number + " = " + itemNumber, null, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.close();
            return true;
        }
        if (cursor != null) {
            cursor.close();
        }
        return false;
    }

    /**
     * Starts true and turns false when the cursor is null or empty, so a failed query reads as "no
     * record" and the caller inserts. A record is identified by its timestamp alone.
     */
    private boolean hasWongTaiSinRecord(long timestamp) {
        boolean exists = true;
        Cursor cursor = CalendarDataManager.database.query(WongTaiSinRecordTable.TableName, new String[]{WongTaiSinRecordTable.Key_id},
                WongTaiSinRecordTable.Key_timestamp + " = " + timestamp, null, null, null, null);
        if (cursor == null || cursor.getCount() <= 0) {
            exists = false;
        }
        if (cursor != null) {
            cursor.close();
        }
        return exists;
    }

    /**
     * 将所有公告的 flag 置为 1
     */
    private void markAllNoticesFlagged() {
        // The where clause is null, so every notice row gets flag 1. Rows that
        // insertOnePublicNotce rewrites afterwards put flag back to 0.
        ContentValues values = new ContentValues();
        values.put(NoticeTable.Key_flag, 1);
        CalendarDataManager.database.update(NoticeTable.TableName, values, null, null);
    }

    /**
     * 根据 sid 查找数据并取消其闹钟或提醒
     */
    private void removeAlarmBySid(String sid, int remind) {
        // Does nothing when remind is 0 or sid is empty. Only the first row with this sid is read.
        // If no row exists, dataId stays -1 and subCatId stays 0, so the NoticesReceiver branch
        // runs for id -1. Because this method reads the row, callers must run it before deleting
        // that row, as the sync delete path does.
        if (remind != 0 && !TextUtils.isEmpty(sid)) {
            int dataId = -1;
            int subCatId = 0;
            Cursor cursor = CalendarDataManager.database.query("ecalendarTableData", new String[]{"id", "sub_catid"},
                    "sid = ?", new String[]{sid}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                dataId = cursor.getInt(0);
                subCatId = cursor.getInt(1);
            }
            if (cursor != null) {
                cursor.close();
            }
            // A sub_catid of 5001 cancels through AlarmsReceiver by row id. Any other value
            // cancels through NoticesReceiver with the id that RemindCacheManager returns for
            // (dataId, 1), the same pairing that cancelDayNoticeAlarms uses.
            if (subCatId == 5001) {
                AlarmsReceiver.removeAlarmManager(context, dataId, true);
            } else {
                NoticesReceiver.removeAlarmManager(context, RemindCacheManager.open(context).insertAndGetOneID(dataId, 1));
            }
        }
    }

    /**
     * Recomputes the time column of each row from its start date fields, skipping sub_catid 998
     * and 999 and preload rows. Values are collected first and written after the cursor is closed,
     * all inside one transaction on the given handle, so the updates commit together. onUpgrade
     * runs this on a separate thread when upgrading from exactly version 30.
     */
    public void convertAllDataTimeValue(SQLiteDatabase db) {

        // NOT LIKE yields NULL for a NULL otherData, so such rows are not selected or converted
        // either.
        Cursor cursor = db.query("ecalendarTableData", CalendarDataTable.columns_just4updateTimeValue,
                "sub_catid!=? and sub_catid!=? AND otherData NOT LIKE 'preLoadData_%'",
                new String[]{"998", "999"}, null, null, null);

        Calendar c = Calendar.getInstance();

        CnNongLiManager nongliManager = new CnNongLiManager();

        ArrayList<IdTimeEntry> updates = new ArrayList<IdTimeEntry>();

        if (null != cursor) {
            if (cursor.moveToFirst()) {
                do {
                    int id = cursor.getInt(cursor.getColumnIndex("id"));
                    int syear = cursor.getInt(cursor.getColumnIndex("syear"));
                    int smonth = cursor.getInt(cursor.getColumnIndex("smonth"));
                    int sdate = cursor.getInt(cursor.getColumnIndex("sdate"));

                    // Rows with a zero year, month or day keep their stored time; only complete
                    // dates are converted.
                    if (syear != 0 && smonth != 0 && sdate != 0) {
                        int shour = cursor.getInt(cursor.getColumnIndex("shour"));
                        int sminute = cursor.getInt(cursor.getColumnIndex("sminute"));
                        int isNormal = cursor.getInt(cursor.getColumnIndex("isNormal"));

                        // Example with isNormal 1: 2015, 3, 8 at 9:30 becomes c.set(2015, 2, 8, 9,
                        // 30, 0), because Calendar months count from 0.
                        if (isNormal == 1) {

                            c.set(syear, smonth - 1, sdate, shour, sminute, 0);

                        } else {
                            // 农历日期先转换为公历
                            long cv[] = nongliManager.nongliToGongli(syear, smonth, sdate, false);

                            c.set((int) cv[0], (int) cv[1] - 1, (int) cv[2], shour, sminute, 0);

                        }

                        long time = c.getTimeInMillis();

                        updates.add(new IdTimeEntry(id, time));
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();

            if (updates.size() != 0) {
                // All updates share one transaction, committed by setTransactionSuccessful
                // followed by endTransaction. Nothing is written when no row qualified.
                db.beginTransaction();

                for (IdTimeEntry entry : updates) {
                    ContentValues cv2UpDateTimeValue = new ContentValues();
                    cv2UpDateTimeValue.put("time", entry.timeMills);
                    db.update("ecalendarTableData", cv2UpDateTimeValue, "id = ? ", new String[]{"" + entry.id});
                }
                db.setTransactionSuccessful();
                db.endTransaction();
            }
        }
        updates.clear();

    }

    /**
     * Runs two whole-table UPDATE statements in place on the given handle and logs how long they
     * took. onUpgrade calls it only for databases older than version 30. By then the ALTERs that
     * add sub_catid and update_time and the onCreate pass have both run, so both columns exist.
     */
    public void convertOldDataFromPre32(SQLiteDatabase db) {
        long time0 = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder();

        // lineType>1 或 lineType=0 的数据: sub_catid 取 catId 的值, catId 置为 -1
        sb.append("UPDATE ").append("ecalendarTableData")
                .append(" SET ").append("sub_catid").append("=").append("catId")
                .append(",").append("catId").append("=-1")
                .append(" WHERE ").append("lineType").append(">1")
                .append(" OR ").append("lineType").append("=0;");
        // First statement: for lineType 0 or above 1, the old catId value moves into sub_catid and
        // catId becomes -1; lineType 1 rows keep their catId. Example: a lineType 3 row with catId
        // 1003 ends with sub_catid 1003 and catId -1.
        db.execSQL(sb.toString());

        sb.setLength(0);
        sb.append("UPDATE ").append("ecalendarTableData")
                .append(" SET ").append("update_time").append("=").append("time")
                .append(" WHERE ").append("lineType").append(">-1;");
        // Second statement: update_time takes the row's time for every lineType above -1. This
        // fills the newly added column for rows that existed before the upgrade.
        db.execSQL(sb.toString());

        long time1 = System.currentTimeMillis() - time0;

        MLog.d("6.0转换数据格式耗时：" + time1);

    }


    /**
     * Drops legacy tables by name. None of them is created by CalendarDbHelper.onCreate, and IF
     * EXISTS lets repeat calls pass. Nothing runs while the database field is null.
     */
    public void dropOldTable() {
        if (CalendarDataManager.database != null) {
            CalendarDataManager.database.execSQL("DROP TABLE IF EXISTS festival");
            CalendarDataManager.database.execSQL("DROP TABLE IF EXISTS task");
            CalendarDataManager.database.execSQL("DROP TABLE IF EXISTS noteContent");
            CalendarDataManager.database.execSQL("DROP TABLE IF EXISTS noteGroup");
            CalendarDataManager.database.execSQL("DROP TABLE IF EXISTS MyFestivals");
            CalendarDataManager.database.execSQL("DROP TABLE IF EXISTS ecalendarFestival");
            CalendarDataManager.database.execSQL("DROP TABLE IF EXISTS ecalendarTask");
            CalendarDataManager.database.execSQL("DROP TABLE IF EXISTS ecalendarNoteBook");
        }

    }


    /**
     * Expires ad-table rows in three steps. First, today's reminders are cancelled; this must come
     * first because it reads the rows about to change. Second, every ad row with stopTime above 0
     * gets flag 7, which the month query on this table (flag<7) skips. Third, rows whose stopTime
     * is earlier than now are deleted. Example with now at 1700: stopTime 1500 is deleted,
     * stopTime 1900 is only flagged, and stopTime 0 is untouched.
     */
    public void deleteAdC7InfoHasPast() {
        cancelDayNoticeAlarms(context);
        ContentValues values = new ContentValues();
        values.put("flag", 7);
        CalendarDataManager.database.update("ecalendarTableDataAd", values,
                "stopTime > ? ", new String[]{"0"});


        long currentTime = System.currentTimeMillis();
        CalendarDataManager.database.delete("ecalendarTableDataAd", "stopTime < ? ", new String[]{"" + currentTime});

    }

    /**
     * 取消今天所有需要提醒的数据的通知和闹钟
     */
    private void cancelDayNoticeAlarms(Context mContext) {

        // Finds today's due rows in ecalendarTableDataAd through the Adc7 day query. Today's date
        // is passed as _y/_m/_d and the calGongliToNongli result as now_y/now_m/now_d. Each row's
        // snooze notification and scheduled alarm are then cancelled. Any exception is printed and
        // swallowed, so deleteAdC7InfoHasPast carries on with its update and delete.
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, hence the +1 to get the 1-12 month that the queries
        // compare.
        int month = c.get(Calendar.MONTH) + 1;
        int date = c.get(Calendar.DATE);

        CnNongLiManager nongliManager = new CnNongLiManager();
        long cv[] = nongliManager.calGongliToNongli(year, month, date);


        Cursor alarmFromEcalendarTableDataByNdata = null;
        try {
            alarmFromEcalendarTableDataByNdata = CalendarDataManager.open(mContext).getOneDayNeedNoticeTaskExcepetAlarmFromEcalendarTableDataByNdataAdc7(year, month, date, (int) cv[0], (int) cv[1], (int) cv[2], false);

            if (null != alarmFromEcalendarTableDataByNdata && alarmFromEcalendarTableDataByNdata.moveToFirst()) {

                do {
                    int dataId = alarmFromEcalendarTableDataByNdata.getInt(0);
                    // Index 8 of AdTable.columns is catId, so the 5001 test below is made on the
                    // ad row's catId value.
                    int subCatId = alarmFromEcalendarTableDataByNdata.getInt(8);

                    // The snooze notification is cancelled for every row, whichever branch
                    // follows.
                    SnoozeNotificationHelper.getInstance()
                            .cancelAlarmNotification(mContext, RemindCacheManager.open(mContext).insertAndGetOneID(dataId, 1));
                    if (subCatId == 5001) {
                        AlarmsReceiver.removeAlarmManager(mContext, dataId, true);

                    } else {

                        NoticesReceiver.removeAlarmManager(mContext, RemindCacheManager.open(mContext).insertAndGetOneID(dataId, 1));
                    }
                } while (alarmFromEcalendarTableDataByNdata.moveToNext());
            }
            if (null != alarmFromEcalendarTableDataByNdata) {
                alarmFromEcalendarTableDataByNdata.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Clears every collected item; any error is dropped without logging.
     */
    public void deleteAllCollectData() {
        try {
            CalendarDataManager.database.delete("CollectTable", null, null);
        } catch (Exception e) {
        }

    }


    /**
     * Rows with sub_catid 998 or 999 are kept. Observers are notified after the delete.
     */
    public void deleteAllDataFromEcalendarTableData() {
        CalendarDataManager.database.delete("ecalendarTableData",
                "sub_catid!=? and sub_catid!=?", new String[]{"998", "999"});
        notifyObserver();
    }

    /**
     * Empties the thread cache; errors are dropped silently.
     */
    public void deleteAllLifeThread() {
        try {
            CalendarDataManager.database.delete(LifeThreadListTable.TableName, null, null);
        } catch (Exception e) {
        }
    }

    public void deleteAllMyMessage() {
        try {
            CalendarDataManager.database.delete(MyMessageTable.TableName, null, null);
        } catch (Exception e) {
        }
    }


    public void deleteAllNoteGroupFromeCalendarNoteBookGroup() {
        CalendarDataManager.database.delete("ecalendarNoteBookGroup", null, null);
    }

    public void deleteAllPublicNoticeData() {
        CalendarDataManager.database.delete(NoticeTable.TableName, null, null);
    }

    public void deleteAllSplashTime() {
        CalendarDataManager.database.delete("SplashTimeList", null, null);
    }

    public void deleteAllSystemFestivalFlagDelete() {
        CalendarDataManager.database.delete("ecalendarTableData", "flag=? and ( sub_catid=? OR sub_catid=?)", new String[]{"7", "999", "998"});
    }

    public void deleteAllSystemFestivalFromEcalendarTableData() {
        CalendarDataManager.database.delete("ecalendarTableData", "sub_catid=? OR sub_catid=?", new String[]{"999", "998"});
    }


    public void deleteAllTraceItem() {
        CalendarDataManager.database.delete(TraceListTable.TableName, null, null);
    }

    public void deleteAllWongTaiSinRecord() {
        CalendarDataManager.database.delete(WongTaiSinRecordTable.TableName, null, null);
    }

    public void deleteBackupData(String uid) {
        CalendarDataManager.database.delete("ecalendarBackupDataTable", "uid=?", new String[]{uid});
    }

    /**
     * Removes groups with isSyn 0, the same set that getAllNotSynNoteBookGroup returns.
     */
    public void deleteNoteGroupByIsSyn() {
        CalendarDataManager.database.delete("ecalendarNoteBookGroup", "isSyn=?", new String[]{"0"});
    }


    /**
     * type and value are both LIKE patterns here, while getOneCollectData matches value exactly.
     */
    public void deleteOneCollectData(String type, String value) {
        CalendarDataManager.database.delete("CollectTable", "type LIKE ? and value LIKE ?", new String[]{type, value});
    }


    /**
     * notifyObserver runs before the delete. Returns the number of deleted rows, which is 0 when
     * no row has this id.
     */
    public int deleteOneDataFromEcalendarTableData(int id) {
        notifyObserver();
        return CalendarDataManager.database.delete("ecalendarTableData", "id=?", new String[]{"" + id});
    }

    /**
     * Removes every row sharing this sid and returns how many were removed. Observers are notified
     * before the delete.
     */
    public int deleteOneDataFromEcalendarTableDataBySid(String sid) {
        notifyObserver();
        return CalendarDataManager.database.delete("ecalendarTableData", "sid=?", new String[]{sid});
    }


    /**
     * Removes only location 0 rows whose IdKey matches idKey as a LIKE pattern, so % or _ in idKey
     * act as wildcards. The location 1 rows are left for deleteOneWeatherCacheByLocation.
     */
    public void deleteOneEcalendarWeatherCache(String idKey) {
        CalendarDataManager.database.delete(WeatherCacheTable.TableName, WeatherCacheTable.KEY_IdKey + " LIKE ? and " + WeatherCacheTable.KEY_location + "=?", new String[]{idKey, "0"});
    }

    public void deleteOneLifeThread(int tid) {
        CalendarDataManager.database.delete(LifeThreadListTable.TableName,
                LifeThreadListTable.KEY_tid + " = " + tid, null);
    }


    public void deleteOneMyMessage(int id) {
        try {
            CalendarDataManager.database.delete(MyMessageTable.TableName,
                    MyMessageTable.KEY_ID + " = " + id, null);
        } catch (Exception e) {
        }
    }


    /**
     * Group id -1 skips the reassignment step. For any other id, note rows (lineType 1) whose
     * catId matches the id move to catId -1 before the group row is deleted; other line types keep
     * the old catId. The overload taking a bean, further down, reassigns every line type and
     * updates the group row instead of deleting it.
     */
    public void deleteOneNoteGroup(int id) {

        if (id != -1) {
            // 该分组下的记事移到默认分组
            CalendarDataManager.database.execSQL("update ecalendarTableData set catId='-1' where catId like '" + id + "' and lineType='1';");

        }
        CalendarDataManager.database.delete("ecalendarNoteBookGroup", "id=?", new String[]{"" + id});
    }

    /**
     * Deletes every item row of the notice, one per stored remind time.
     */
    public void deleteOnePublicNotice(long noticeId) {
        CalendarDataManager.database.delete(NoticeTable.TableName,
                NoticeTable.KEY_noticeId + " = " + noticeId, null);
    }

    public void deleteOneSpan(int id) {
        CalendarDataManager.database.delete(SpanTable.TableName,
                SpanTable.Key_id + " = " + id, null);
    }

    /**
     * The integer is bound as text and compared exactly, unlike the LIKE match in
     * deleteOneEcalendarWeatherCache.
     */
    public void deleteOneWeatherCacheById(int weatherId) {
        CalendarDataManager.database.delete(WeatherCacheTable.TableName, WeatherCacheTable.KEY_IdKey + " =? ", new String[]{"" + weatherId});

    }

    /**
     * Removes the location 1 rows that insertToEcalendarWeahterCacheByLocation maintains.
     */
    public void deleteOneWeatherCacheByLocation() {
        CalendarDataManager.database.delete(WeatherCacheTable.TableName, WeatherCacheTable.KEY_location + " =? ", new String[]{"1"});

    }

    public void deleteOneWongTaiSinRecord(int id) {
        CalendarDataManager.database.delete(WongTaiSinRecordTable.TableName, WongTaiSinRecordTable.Key_id + " = " + id, null);
    }


    /**
     * Removes award rows whose time is older than the given epoch milliseconds.
     * insertOrUpdateOneReadData stamps time on each write, so rows not touched since then are
     * removed. Errors are printed, not thrown.
     */
    public void deleteReadAwardDataBeforeTime(long time) {
        try {
            CalendarDataManager.database.delete("ReadAwardTable",
                    "time < " + time, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteShareData() {
        CalendarDataManager.database.delete("delayedShare", null, null);
    }


    public void deleteTimestamp4TargetID(long splashId) {
        CalendarDataManager.database.delete("SplashTimeList", "splash_id = " + splashId, null);
    }


    /**
     * Ends the transaction begun by beginTransaction. The writes commit only if
     * setTransactionSuccessful ran before this.
     */
    public void endTransaction() {
        CalendarDataManager.database.endTransaction();
    }

    /**
     * Rows with sub_catid 5001, the value that removeAlarmBySid routes to AlarmsReceiver, in
     * CalendarDataTable.columns order.
     */
    public Cursor getAllAlarmFromEcalendarTableData() {
        return CalendarDataManager.database.query("ecalendarTableData", CalendarDataTable.columns,
                "sub_catid=?", new String[]{"5001"}, null, null, null);
    }

    /**
     * Counts rows with sub_catid 1003 and flag other than 7 by loading their ids. Returns 0 when
     * the cursor is null.
     */
    public int getAllBirthdayCount() {
        Cursor cursor = CalendarDataManager.database.query("ecalendarTableData", new String[]{"id"},
                "flag !=7 and (sub_catid=1003)", null,
                null, null, null);
        if (null != cursor) {
            int count = cursor.getCount();
            cursor.close();
            return count;
        }

        return 0;
    }


    /**
     * Newest time first. Because the same clause excludes 998 and 999, passing either of them
     * returns an empty cursor.
     */
    public Cursor getAllDataBySubCatId(int subCatId) {
        return CalendarDataManager.database.query("ecalendarTableData", CalendarDataTable.columns,
                "sub_catid =? AND flag != ? AND sub_catid != ? AND sub_catid != ? ",
                new String[]{"" + subCatId, "7", "999", "998"}, null, null, "time DESC");
    }


    /**
     * Counts rows with lineType above 0, sub_catid outside 998-999, isSyn 0 and flag below 8.
     */
    public int getAllDataUnSynCount() {
        Cursor cursor = CalendarDataManager.database.query("ecalendarTableData",
                new String[]{"id"}, "lineType>0 AND (sub_catid>999 OR sub_catid<998) AND isSyn=0 AND flag<8 ", null, null, null, null);

        int count = cursor.getCount();
        cursor.close();
        return count;
    }


    /**
     * Every row except sub_catid 998/999 and preload rows. As in convertAllDataTimeValue, a NULL
     * otherData also fails the NOT LIKE test.
     */
    public Cursor getAllEcalendarTableData() {

        return CalendarDataManager.database.query("ecalendarTableData", CalendarDataTable.columns,
                "sub_catid!=? and sub_catid!=? AND otherData NOT LIKE 'preLoadData_%'",
                new String[]{"998", "999"}, null, null, null);
    }


    /**
     * Synchronized with the other weather-cache readers on this instance. Sorting by location
     * descending puts location 1 rows first, then the rest by sort ascending, where -1 is the
     * column default. Returns null if the query throws.
     */
    public synchronized Cursor getAllEcalendarWeatherCache() {
        try {

            return CalendarDataManager.database.query(WeatherCacheTable.TableName,
                    WeatherCacheTable.columns, null, null, null, null, WeatherCacheTable.KEY_location + " DESC," + WeatherCacheTable.KEY_sort + " ASC");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }


    public Cursor getAllLifeThreadList() {
        return CalendarDataManager.database.query(LifeThreadListTable.TableName,
                LifeThreadListTable.colunms, null, null, null, null, null);
    }

    /**
     * insertAllMyPublicNotice writes isSyn 1, so the rows here come from insertOnePublicNotce
     * calls made with isSyn 0. deleteSyncedFlaggedNotices leaves these rows in place.
     */
    public Cursor getAllMyLocalNotice() {
        return CalendarDataManager.database.query(NoticeTable.TableName,
                NoticeTable.columns, NoticeTable.Key_isSyn + " = 0 ",
                null, null, null, null);
    }


    public Cursor getAllMyMessages() {
        return database.query(MyMessageTable.TableName,
                MyMessageTable.columns, null, null, null, null, null);
    }

    /**
     * Counts by loading every message row through getAllMyMessages. Returns 0 when the cursor is
     * null.
     */
    public int getAllMyMessagesCount() {
        Cursor cursor = getAllMyMessages();
        int count = 0;
        if (null != cursor) {
            count = cursor.getCount();
            cursor.close();
        }
        return count;
    }

    /**
     * Rows with isSyn 0 other than sub_catid 998/999. updateOneNoteCatId, updateOneNoteTitle and
     * updateStarToEcalendarTableData set isSyn 0 and so add their rows here.
     */
    public Cursor getAllNeedSynDataFromEcalendarTableData() {
        return CalendarDataManager.database.query("ecalendarTableData", CalendarDataTable.columns,
                "isSyn=? AND sub_catid!=? AND sub_catid !=? ",
                new String[]{"0", "999", "998"}, null, null, null);
    }


    /**
     * Groups with isSyn 0. getAllNoteBookGroupByBackup runs the same query.
     */
    public Cursor getAllNotSynNoteBookGroup() {
        return CalendarDataManager.database.query("ecalendarNoteBookGroup", NoteBookGroupTable.columns, "isSyn=?", new String[]{"0"}, null, null, null);
    }


    /**
     * Groups whose flag is not 7, ordered by sequence ascending. Groups never reordered keep the
     * default -1 and sort ahead of any group with a sequence of 0 or more.
     */
    public Cursor getAllNoteBookGroup() {
        return CalendarDataManager.database.query("ecalendarNoteBookGroup", NoteBookGroupTable.columns, "flag NOT LIKE ? ", new String[]{"7"}, null, null, "sequence ASC", null);
    }

    public Cursor getAllNoteBookGroupByBackup() {
        return CalendarDataManager.database.query("ecalendarNoteBookGroup", NoteBookGroupTable.columns,
                "isSyn=?", new String[]{"0"}, null, null, null);
    }

    /**
     * Uses the same filter as the catId -2 branch of getAllNoteFromEcalendarTableDataByPage, so
     * the count equals the number of rows that paging can reach.
     */
    public int getAllNoteCount() {

        Cursor cursor = CalendarDataManager.database.query("ecalendarTableData",
                new String[]{"id"}, "flag !=7 and (lineType=1 OR sub_catid=8002)",
                null, null, null, null);

        if (cursor != null) {
            int count = cursor.getCount();
            cursor.close();
            return count;
        }

        return 0;
    }


    /**
     * 分页获取记事, 每页 20 条; catId 为 -2 时取全部分组
     */
    public Cursor getAllNoteFromEcalendarTableDataByPage(int catId, int page) {

        // Example: page 3 gives offset 40 and the limit "40,20", which is rows 41 to 60. A page
        // below 1 passes no limit and returns every match. Starred rows come first, then the
        // newest time.
        int limitNum = (page - 1) * 20;

        if (limitNum < 0) {
            limitNum = 0;
        }


        Cursor cursor = null;

        // -2 spans all groups. -1 and any other value restrict the result to that catId; the -1
        // branch simply binds the literal.
        if (catId == -2) {

            cursor = CalendarDataManager.database.query("ecalendarTableData", CalendarDataTable.columns,
                    "flag !=7 and (lineType=1 OR sub_catid=8002)",
                    null, null, null, "star desc,time desc", (page >= 1) ? limitNum + ",20" : null);

        } else if (catId == -1) {
            cursor = CalendarDataManager.database.query("ecalendarTableData", CalendarDataTable.columns,
                    "flag !=7 and (lineType=1 OR sub_catid=8002) and catId=?",
                    new String[]{"-1"}, null, null, "star desc,time desc", (page >= 1) ? limitNum + ",20" : null);

        } else {

            cursor = CalendarDataManager.database.query("ecalendarTableData", CalendarDataTable.columns,
                    "flag !=7 and (lineType=1 OR sub_catid=8002) and catId=?",
                    new String[]{"" + catId}, null, null, "star desc,time desc", (page >= 1) ? limitNum + ",20" : null);
        }


        return cursor;
    }


    /**
     * 清除数据的Comments
     */
    public long clearOneDataToEcalendarTableDataOnOtherData(int id) {

        Cursor cursor = CalendarDataManager.database.query("ecalendarTableData",
                new String[]{"otherData"}, "id=?"
                , new String[]{"" + id}, null, null, null);
        String otherDataJsonStr = "";
        if (null != cursor) {
            if (cursor.moveToFirst()) {
                otherDataJsonStr = cursor.getString(0);
                otherDataJsonStr = EcalendarTableDataBean.getOtherDataContent2Save("0", otherDataJsonStr, 0);
            }
            cursor.close();
        }

        return updateOneDataToEcalendarTableDataOnOtherData(id, otherDataJsonStr);
    }


    /**
     * Holds one row's id and recomputed time between the read pass and the write pass of
     * convertAllDataTimeValue.
     */
    private class IdTimeEntry {
        public int id;
        public long timeMills;

        public IdTimeEntry(int id, long timeMills) {
            this.id = id;
            this.timeMills = timeMills;
        }
    }

    /**
     * columns lists the same fields as createTable; timestamp is what hasWongTaiSinRecord matches
     * on.
     */
    //我的万年签记录
    public static class WongTaiSinRecordTable {
        public static String Key_id = "id";
        public static String Key_qianNum = "qianNum";
        public static String Key_timestamp = "timestamp";
        public static String Key_xiongji = "xiongji";
        public static String TableName = "WongTaiSinRecord";
        public static String key_qianId = "qianId";
        public static String[] columns = {"id", "qianId", "qianNum", "xiongji", "timestamp"};
        public static String createTable = "create table if not exists " + TableName + " ( " + Key_id
                + " integer primary key autoincrement, " + key_qianId + " integer not null, " + Key_qianNum
                + " text not null, " + Key_xiongji + " text not null, " + Key_timestamp + " long not null)";
    }

    //全局跨度表
    public static class SpanTable {
        public static String Key_data = "data";
        public static String Key_id = "id";
        public static String TableName = "SpanList";
        /**
         * The order fixes cursor indexes for getAllSpanData: 0 is id and 1 is data. insertOneSpan
         * only appends, and deleteOneSpan removes by id.
         */
        public static String[] columns = {"id", "data"};
        public static String create_table = "create table if not exists " + TableName + " ( " + Key_id
                + " integer primary key autoincrement, " + Key_data + " text )";
    }

    //我的消息表
    public static class MyMessageTable {

        public static final String TableName = "MyMessage";

        public static final String KEY_ID = "id";
        public static final String KEY_msg_id = "msg_id";
        public static final String KEY_msg_tag = "msg_tag";
        public static final String KEY_create_time = "create_time";
        public static final String KEY_status = "status";
        public static final String KEY_data = "data";
        public static final String KEY_msg_type = "msg_type";

        public static final String KEY_action_type = "action_type";
        public static final String KEY_session_id = "session_id";

        /**
         * Same columns and types as the inline statement that CalendarDbHelper.onCreate runs for
         * this table. The last three columns are also added by ALTER in onUpgrade, so a schema
         * change has to be made in all three places.
         */
        public static final String Create_table = "create table if not exists "
                + TableName
                + " ("
                + KEY_ID
                + " integer primary key autoincrement, "
                + KEY_msg_id
                + " text not null, "
                + KEY_msg_tag
                + " integer not null, "
                + KEY_create_time
                + " long DEFAULT 0, "
                + KEY_status
                + " integer DEFAULT 1, "
                + KEY_data
                + " text, "
                + KEY_msg_type
                + " integer, "

                + KEY_action_type
                + " text, "
                + KEY_session_id
                + " text );";

        /**
         * The order fixes cursor indexes. getTheSessionBean reads by position: 0 id, 1 msg_id, 2
         * msg_tag, 3 create_time, 4 status and 5 data.
         */
        public static final String[] columns = {KEY_ID, KEY_msg_id, KEY_msg_tag,
                KEY_create_time, KEY_status, KEY_data, KEY_msg_type, KEY_action_type, KEY_session_id};

    }


    /**
     * Cache rows come in two kinds. Location 0 rows are keyed by IdKey and ordered by sort, and
     * insertToEcalendarWeahterCache writes them. Location 1 rows are rewritten in place by
     * insertToEcalendarWeahterCacheByLocation.
     */
    public static class WeatherCacheTable {
        public static final String TableName = "EcalendarWeatherCache";

        public static final String KEY_ROWId = "id";
        public static final String KEY_IdKey = "IdKey";
        public static final String KEY_cityName = "cityName";
        public static final String KEY_content = "content";
        public static final String KEY_date = "date";
        public static final String KEY_location = "location";
        public static final String KEY_sort = "sort";

        /**
         * Same definition as the inline statement in onCreate and the fallback statements in
         * onUpgrade. sort defaults to -1 and location to 0.
         */
        public static final String Create_table = "create table if not exists " + TableName + "(" + KEY_ROWId + " integer primary key autoincrement, " + KEY_IdKey + " text not null , " + KEY_cityName + " text, " + KEY_content
                + " text not null," + KEY_date + " long not null ," + KEY_location + " integer default 0 ," + KEY_sort + " integer default -1);";

        public static final String[] columns = {KEY_ROWId, KEY_IdKey, KEY_cityName, KEY_content, KEY_date, KEY_location, KEY_sort};
    }

    //我的生活贴列表缓存
    public static class LifeThreadListTable {

        /**
         * create_time is compared with epoch-millisecond bounds by getThisMonthThreadList. tid is
         * kept unique only because insertOneLifeThread checks isThreadExist first.
         */
        public static String TableName = "LifeThreadList";

        public static String Key_ID = "id";
        public static String KEY_tid = "tid";
        public static String Key_create_time = "create_time";
        public static String Key_data = "data";

        public static String Create_Table = "create table if not exists "
                + TableName
                + " ( "
                + Key_ID
                + " integer primary key autoincrement, "
                + KEY_tid
                + " integer not null, "
                + Key_create_time
                + " long DEFAULT 0, " + Key_data + " text )";

        /**
         * The order fixes cursor indexes: 0 id, 1 tid, 2 create_time and 3 data.
         */
        public static String[] colunms = {"id", "tid", "create_time",
                "data"};

    }
    /**
     * Every query goes through the static database field, so it must be open before any method here
     * runs. Methods that return a Cursor leave closing it to the caller, and those that return a value
     * close their own.
     */
    //启动页时间
    public static class SplashTimeTable {
        public static final String TableName = "SplashTimeList";
        public static final String Key_id = "id";
        public static final String Key_splash_id = "splash_id";
        public static final String Key_timestamp = "timestamp";
        /**
         * getAllTimestamp4TargetID and getLatestSplashTimestamp read index 2 of this array, which
         * is timestamp.
         */
        public static final String[] columns = { Key_id, Key_splash_id, Key_timestamp };
        public static final String create_table = "create table if not exists " + TableName + " ( " + Key_id
                + " integer primary key autoincrement, " + Key_splash_id + " integer not null, " + Key_timestamp
                + " long not null" + ")";
    }
    /**
     * insertOrUpdateOneReadData keeps one row per tid by updating first and inserting only when
     * nothing matched. time holds the last write in epoch milliseconds.
     */
    public static class ReadAwardTable {
        public static final String TableName = "ReadAwardTable";
        public static final String Key_id = "id";
        public static final String Key_tid = "tid";
        public static final String Key_count = "count";
        public static final String Key_time = "time";
        public static final String[] columns = { Key_id, Key_tid, Key_count, Key_time };
        public static final String create_table = "create table if not exists " + TableName + " ( " + Key_id
                + " integer primary key autoincrement, " + Key_tid + " text not null, " + Key_count
                + " INTEGER, " + Key_time + " LONG)";
    }
    /**
     * Entries are identified by type and value together; the insert, lookup and delete methods all
     * match on that pair.
     */
    public static class CollectTable {
        public static final String TableName = "CollectTable";
        public static final String Key_id = "id";
        public static final String Key_type = "type";
        public static final String Key_value = "value";
        public static final String Key_title = "title";
        public static final String[] columns = { Key_id, Key_type, Key_value, Key_title };
        public static final String create_table = "create table if not exists " + TableName + " ( " + Key_id
                + " integer primary key autoincrement, " + Key_type + " text not null, " + Key_value
                + " text not null, " + Key_title + " text not null)";
    }
    /**
     * getOneDataFromUploadImage matches imagepath as a LIKE pattern. The methods here only insert
     * rows and never update them.
     */
    public static class UploadImageTable {
        public static final String TableName = "UploadImage";
        public static String[] columns = { "id", "imagepath", "flag", "neturl", "size", "media_id" };
        public static final String KEY_ID = "id";

        public static final String KEY_imagepath = "imagepath";
        public static final String KEY_neturl = "neturl";
        public static final String KEY_flag = "flag";
        public static final String KEY_size = "size";
        public static final String KEY_mid = "media_id";
        public static final String CreateTable = "create table if not exists UploadImage (" + KEY_ID
                + " integer primary key autoincrement, " + KEY_imagepath + " text," + KEY_flag + " integer, "
                + KEY_neturl + " text," + KEY_size + " text," + KEY_mid + " text);";
    }
    /**
     * is_group holds 1 or 0 from insertOneData2BackupTable. getBackupDataFromTable returns a uid's
     * rows oldest time first, and deleteBackupData removes them all.
     */
    public static class BackupDataTable {
        public static final String TableName = "ecalendarBackupDataTable";
        public static final String[] columns = { "id", "uid", "is_group", "data", "time" };
        public static final String KEY_ID = "id";
        public static final String KEY_uid = "uid";
        public static final String KEY_isGroup = "is_group";
        public static final String KEY_data = "data";
        public static final String KEY_time = "time";

        public static final String CreateTable = "CREATE TABLE IF NOT EXISTS " + TableName + " (" + KEY_ID
                + " INTEGER PRIMARY KEY AUTOINCREMENT, " + KEY_uid + " TEXT," + KEY_isGroup
                + " INTEGER," + KEY_data + " TEXT, " + KEY_time + " LONG" + ");";
    }
    /**
     * Selects rows by the code in c. Every branch except -3 requires a flag other than 7. -8 gives
     * lineType 2 with sub_catid 1003, 1004 or 1005. -2 gives the same plus 998 and 999. -1 gives
     * lineType 3 with sub_catid 1000 or above. -4, -5 and -6 give lineType 2 with sub_catid 1003,
     * 1004 and 1005 respectively. -7 gives lineType 2 with 998 or 999. -3 gives flag below 7,
     * lineType 2 or 5, excluding 998 and 5001. Any other value is matched as sub_catid under
     * lineType 2.
     */
    public Cursor getAllNoticeFromEcalendarTableData(int c) {
        Cursor cursor = null;
        if (c == -8) {
            // Cursors use noticeColums rather than columns: 24 fields without flag, isSyn, tx,
            // lineType, ring, advance, time or star. Index positions therefore differ from the
            // full column list.
            cursor = database.query("ecalendarTableData", CalendarDataTable.noticeColums,
                    "flag!=? AND lineType=? AND (sub_catid=? OR sub_catid=? OR sub_catid=?)",
                    new String[] { "7", "2", "1003", "1004", "1005" }, null, null, null);
        } else if (c == -2) {
            cursor = database.query("ecalendarTableData", CalendarDataTable.noticeColums,
                    "flag!=? AND lineType=? AND (sub_catid=? OR sub_catid=? OR sub_catid=? OR sub_catid=? OR sub_catid=?)",
                    new String[] { "7", "2", "1003", "1004", "1005", "998", "999" }, null, null, null);
        } else if (c == -1) {
            cursor = database.query("ecalendarTableData", CalendarDataTable.noticeColums,
                    "flag!=? AND lineType=? AND sub_catid>=?",
                    new String[] { "7", "3", "1000" }, null, null, null);
        } else if (c == -4) {
            cursor = database.query("ecalendarTableData", CalendarDataTable.noticeColums,
                    "flag!=? AND lineType=? AND sub_catid=?",
                    new String[] { "7", "2", "1003" }, null, null, null);
        } else if (c == -5) {
            cursor = database.query("ecalendarTableData", CalendarDataTable.noticeColums,
                    "flag!=? AND lineType=? AND sub_catid=?",
                    new String[] { "7", "2", "1004" }, null, null, null);
        } else if (c == -6) {
            cursor = database.query("ecalendarTableData", CalendarDataTable.noticeColums,
                    "flag!=? AND lineType=? AND sub_catid=?",
                    new String[] { "7", "2", "1005" }, null, null, null);
        } else if (c == -7) {
            cursor = database.query("ecalendarTableData", CalendarDataTable.noticeColums,
                    "flag!=? AND lineType=? AND (sub_catid=? OR sub_catid=?)",
                    new String[] { "7", "2", "998", "999" }, null, null, null);
        } else if (c == -8) {
            cursor = database.query("ecalendarTableData", CalendarDataTable.noticeColums,
                    "flag!=? AND lineType=? AND sub_catid=? OR sub_catid = ? OR sub_catid = ?",
                    new String[] { "7", "2", "1003", "1004", "1005" }, null, null, null);
        } else if (c == -3) {
            cursor = database.query("ecalendarTableData", CalendarDataTable.noticeColums,
                    "flag<? AND (lineType=? OR lineType=? ) AND sub_catid!=? AND sub_catid!=?",
                    new String[] { "7", "2", "5", "998", "5001" }, null, null, null);
        } else {
            cursor = database.query("ecalendarTableData", CalendarDataTable.noticeColums,
                    "flag!=? AND lineType=? AND sub_catid=?",
                    new String[] { "7", "2", "" + c }, null, null, null);
        }
        return cursor;
    }
    public Cursor getAllReadAwardData() {
        Cursor cursor = database.query(ReadAwardTable.TableName, ReadAwardTable.columns, null, null,
                null, null, null);
        return cursor;
    }
    /**
     * Pages of rows with flag not 7, excluding lineType 2 and 4 and sub_catid 5001, newest first.
     * -2 covers every group; any other c is joined into the selection as the catId to match. Page
     * 2 gives "20,20", and a page below 1 gives no limit.
     */
    public Cursor getAllRecordDaraFromEcalendarTableDataByPage(int c, int page) {
        int bottom = (page - 1) * 20;
        if (bottom < 0) {
            bottom = 0;
        }
        if (c == -2) {
            Cursor cursor = database.query("ecalendarTableData", CalendarDataTable.columns,
                    "flag !=7 AND lineType!=2 AND lineType!=4 AND sub_catid!=5001 ", null, null, null,
                    "time desc", page >= 1 ? bottom + ",20" : null);
            return cursor;
        }
        Cursor cursor = database.query("ecalendarTableData", CalendarDataTable.columns,
                "flag !=7 AND lineType!=2 AND lineType!=4 AND sub_catid!=5001 AND catId = " + c,
                null, null, null, "time desc", page >= 1 ? bottom + ",20" : null);
        return cursor;
    }
    /**
     * Counts lineType 3 rows, lineType 5 rows other than sub_catid 5001, and sub_catid 8001 rows,
     * all with flag not 7. getOneNoteGroupNoteCount with type TASK groups the same rows but tests
     * flag below 7.
     */
    public int getAllScheduleCount() {
        int ret = 0;
        Cursor cursor = database.query("ecalendarTableData", new String[]{"id"},
                "flag !=7 and (lineType=3 OR (lineType=5 and sub_catid!=5001 ) OR sub_catid=8001 )", null, null, null, null);
        if (cursor != null) {
            ret = cursor.getCount();
            cursor.close();
        }
        return ret;
    }
    public Cursor getAllSpanData() {
        Cursor cursor = database
                .query(SpanTable.TableName, SpanTable.columns, null, null, null, null, null);
        return cursor;
    }
    /**
     * lineType 2 with sub_catid up to 999. This also takes in negative values such as the -1
     * default of the sub_catid column that onUpgrade adds.
     */
    public Cursor getAllSystemFestivalFromEcalendarTableData() {
        Cursor cursor = database.query("ecalendarTableData", CalendarDataTable.columns,
                "lineType=? and sub_catid<=?",
                new String[] { "2", "999" }, null, null, null);
        return cursor;
    }
    /**
     * Timestamps recorded for one splash id, oldest first, read from index 2. Returns an empty
     * list when the cursor is null or has no rows.
     */
    public ArrayList<Long> getAllTimestamp4TargetID(long target_id) {
        ArrayList<Long> list = new ArrayList<>();
        Cursor cursor = database.query(SplashTimeTable.TableName, SplashTimeTable.columns,
                SplashTimeTable.Key_splash_id + " = " + target_id, null, null, null,
                SplashTimeTable.Key_timestamp + " asc ");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                list.add(cursor.getLong(2));
            }
            cursor.close();
        }
        return list;
    }
    /**
     * At most 10 entries: the most clicked first and, within equal counts, the latest clickTime
     * first. updateOneDataToToolsView rewrites both fields. Returns null when the query throws.
     */
    public Cursor getAllToolsViewData() {
        try {
            Cursor cursor = database.query("ToolsViewHistory",
                    ToolsViewHistoryTable.columns, null, null, null, null,
                    "count desc,clickTime desc",
                    "10");
            return cursor;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    public Cursor getAllTraceItem() {
        Cursor cursor = database.query(TraceListTable.TableName, TraceListTable.columns, null, null, null,
                null, null);
        return cursor;
    }
    /**
     * Matches sub_catid 4001 rows whose data text contains the exact substring "isDone":0 with no
     * space after the colon, so JSON written with other spacing is not found. tag -2 covers all
     * groups; any other tag is bound as catId.
     */
    public Cursor getAllUnDoneTodo(int tag) {
        if (tag == -2) {
            Cursor cursor = database.query("ecalendarTableData", CalendarDataTable.columns,
                    "sub_catid=? AND flag !=7 AND data LIKE ? ",
                    new String[] { "4001", "%\"isDone\":0%" }, null, null, "");
            return cursor;
        }
        Cursor cursor = database.query("ecalendarTableData", CalendarDataTable.columns,
                "catId=? AND sub_catid=? AND flag !=7 AND data LIKE ? ",
                new String[] { tag + "", "4001", "%\"isDone\":0%" }, null, null, null);
        return cursor;
    }
    /**
     * Both halves of the OR require isSyn 0, so the result is every unsynced row whose lineType is
     * not NULL, in stored order.
     */
    public Cursor getAllUnSynDataFromEcalendarTableData() {
        Cursor cursor = database.query("ecalendarTableData", CalendarDataTable.columns,
                "( lineType != ? AND isSyn = ? ) OR ( lineType = ? AND isSyn = ? )",
                new String[] { "1", "0", "1", "0" }, null, null, null);
        return cursor;
    }
    /**
     * uid is a LIKE pattern. Rows come oldest time first, the order in which
     * insertOneData2BackupTable wrote them.
     */
    public Cursor getBackupDataFromTable(String uid) {
        Cursor cursor = database.query(BackupDataTable.TableName, BackupDataTable.columns,
                BackupDataTable.KEY_uid + " LIKE ?", new String[] { uid }, null, null,
                BackupDataTable.KEY_time + " ASC");
        return cursor;
    }
    /**
     * Message types 1 and 6, newest first. The offset is (page-1)*20 minus last_custom_count with
     * no clamp, so callers must keep it at 0 or above. Example: page 2 with 3 gives "17,20".
     */
    public Cursor getCommentReplyByPage(int page, int last_custom_count) {
        Cursor cursor = database.query(MyMessageTable.TableName, MyMessageTable.columns,
                MyMessageTable.KEY_msg_type + " = 1 or " + MyMessageTable.KEY_msg_type
                        + " = 6 ",
                null, null, null, MyMessageTable.KEY_create_time + " DESC ",
                (page - 1) * 20 - last_custom_count + ",20");
        return cursor;
    }
    /**
     * idstr is a comma-separated id list with no spaces. Wrapping both sides in commas makes each
     * match whole. For "3,17", row 17 finds ",17," inside ",3,17,", while row 1 looks for ",1,"
     * and does not match. Only id and data are returned.
     */
    public Cursor getDataByIds(String idstr) {
        Cursor cursor = database.query("ecalendarTableData",
                new String[] { "id", "data" }, "instr(',' || ? || ',', ',' || id || ',') > 0",
                new String[] { idstr }, null, null, null);
        return cursor;
    }
    /**
     * Message type 2, or type 8 whose action_type is 'personal', newest first, paged like
     * getCommentReplyByPage. getMyMessagesByPage takes the other type 8 rows.
     */
    public Cursor getFocusPraiseByPage(int page, int last_custom_count) {
        Cursor cursor = database.query(MyMessageTable.TableName, MyMessageTable.columns,
                MyMessageTable.KEY_msg_type + " = 2 or ( " + MyMessageTable.KEY_msg_type
                        + " = 8 and " + MyMessageTable.KEY_action_type + " = 'personal' )",
                null, null, null, MyMessageTable.KEY_create_time + " DESC ",
                (page - 1) * 20 - last_custom_count + ",20");
        return cursor;
    }
    /**
     * Newest timestamp across all splash ids, or 0 when the table is empty.
     */
    public long getLatestSplashTimestamp() {
        long ret = 0;
        Cursor cursor = database.query(SplashTimeTable.TableName, SplashTimeTable.columns, null, null,
                null, null, SplashTimeTable.Key_timestamp + " desc ", "1");
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                ret = cursor.getLong(2);
            }
            cursor.close();
        }
        return ret;
    }
    // Trace rules matching host, path, user, device, app id, app version and current time; "*" matches any value.
    public Cursor getLegalTraceItem(Context context, String trackHost, String trackPath) {
        // With no host no rule can match, so null is returned instead of a cursor. Callers must
        // handle both a null and an empty cursor.
        if (TextUtils.isEmpty(trackHost)) {
            return null;
        }
        final String uid = SyncSettings.getInstance(context).getUID();

        AppSettings ss = AppSettings.getInstance(context);
        // The device key is the three settings values concatenated and then passed through
        // CommonUtils.getMD5; that result is compared with the stored dev_id.
        String deviceInfo = ss.getUserImei() + ss.getUserMac() + ss.getUserImsi();
        deviceInfo = CommonUtils.getMD5(deviceInfo.getBytes());

        AppInfo ai = new AppInfo(context);
        int localVersionCode = ai.getVersionCode();

        // Host must match exactly. Path, uid and dev_id match their own value or the literal "*",
        // and the app id column matches a fixed value or "*". localVersionCode must lie within
        // a_v_low..a_v_up and the current time within start_time..end_time, all bounds inclusive.
        // Example: a rule with a_v_low 10 and a_v_up 20 matches versions 15 and 20 but not 21.
        String filter = TraceListTable.Key_host + " = ? and ("
                + TraceListTable.Key_path + " = ? or " + TraceListTable.Key_path + " = \"*\") and ("
                + TraceListTable.Key_uid + " = ? or " + TraceListTable.Key_uid + " = \"*\") and ("
                + TraceListTable.Key_dev_id + " = ? or " + TraceListTable.Key_dev_id + " = \"*\") and ("
                + TraceListTable.Key_a_appid + " = \"99816236\" or " + TraceListTable.Key_a_appid + " = \"*\") and ("
                + TraceListTable.Key_a_v_low + " <= " + localVersionCode + " and " + TraceListTable.Key_a_v_up + " >= " + localVersionCode + ") and ("
                + TraceListTable.Key_start_time + " <= " + System.currentTimeMillis() + " and " + TraceListTable.Key_end_time + " >= " + System.currentTimeMillis() + ")";
        // String.valueOf turns a null path, uid or device key into the text "null", because
        // Android rejects a null selection argument with IllegalArgumentException. Such a value
        // then matches only a stored "null" or "*".
        Cursor cursor = database.query(TraceListTable.TableName, TraceListTable.columns,
                filter, new String[] { trackHost, String.valueOf(trackPath), String.valueOf(uid),
                        String.valueOf(deviceInfo) }, null, null, null);
        return cursor;
    }
    /**
     * Types 3, 9 and 10, plus type 8 rows whose action_type is not 'personal'. A NULL action_type
     * fails that test, while the empty string used by insertLocalPushMsg and insertOneSession
     * passes it. Newest first, paged like getCommentReplyByPage.
     */
    public Cursor getMyMessagesByPage(int page, int last_custom_count) {
        Cursor cursor = database.query(
                MyMessageTable.TableName,
                MyMessageTable.columns,
                MyMessageTable.KEY_msg_type + " = 3 or " + MyMessageTable.KEY_msg_type
                        + " = 9 or "
                        + MyMessageTable.KEY_msg_type
                        + " = 10 or ("
                        + MyMessageTable.KEY_msg_type
                        + " = 8 and "
                        + MyMessageTable.KEY_action_type
                        + " != 'personal' )",
                null, null, null, MyMessageTable.KEY_create_time + " DESC ",
                (page - 1) * 20 - last_custom_count + ",20");
        return cursor;
    }
    /**
     * Returns a cursor, not a number: ids of notices whose item 0 row has flag 0, newest id first.
     * Testing only item_number 0 yields one row per stored notice, however many remind times it
     * has. The caller counts the rows and closes the cursor.
     */
    public Cursor getMyNoticeCount() {
        Cursor cursor = database.query(NoticeTable.TableName, new String[]{NoticeTable.Key_ID},
                NoticeTable.Key_item_number + " = 0 and " + NoticeTable.Key_flag + " = 0 ", null, null,
                null, NoticeTable.Key_ID + " desc ");
        return cursor;
    }
    /**
     * True when at least one row matches type as a LIKE pattern and value exactly.
     * insertOneCollectData and deleteOneCollectData match value with LIKE instead.
     */
    public boolean getOneCollectData(String type, String value) {
        Cursor cursor = database.query(CollectTable.TableName, CollectTable.columns,
                CollectTable.Key_type + " LIKE ? and " + CollectTable.Key_value + "=?", new String[] {
                        type, value }, null, null, null);
        boolean ret = false;
        if (cursor != null) {
            ret = cursor.moveToFirst();
            cursor.close();
        }
        return ret;
    }
    /**
     * title and data are LIKE patterns, so wildcards in them take effect. The date and time fields
     * must all be equal.
     */
    public Cursor getOneDataByTitleAndDataFromECalendarTableData(String _t, int _y, int _m,
            int _d, int _h, int _mi, String _data) {
        Cursor cursor = database.query("ecalendarTableData", CalendarDataTable.columns,
                "title like ? and syear=? and smonth=? and sdate=? and shour=? and sminute=? and data like ? ",
                new String[] { _t, _y + "", _m + "", _d + "", _h + "", _mi + "", _data }, null, null,
                null);
        return cursor;
    }
    public Cursor getOneDataFromEcalendarTableData(int id) {
        Cursor cursor = database.query("ecalendarTableData", CalendarDataTable.columns,
                "id=?", new String[] { id + "" }, null, null, null);
        return cursor;
    }
    /**
     * insertOneDataToEcalendarTableData4C7 stores ad rows with id 10000 plus their ad id, so that
     * is the id to pass here. Columns come in AdTable.columns order.
     */
    public Cursor getOneDataFromEcalendarTableData4Ad(int id) {
        Cursor cursor = database.query("ecalendarTableDataAd", AdTable.columns,
                "id=?", new String[] { id + "" }, null, null, null);
        return cursor;
    }
    /**
     * Projects only otherData, and notifies observers before querying.
     */
    public Cursor getOneDataFromEcalendarTableDataBySid(String sid) {
        notifyObserver();
        Cursor cursor = database.query("ecalendarTableData",
                new String[] { "otherData" }, "sid=?", new String[] { sid }, null, null, null);
        return cursor;
    }
    public Cursor getOneDataFromPublicNoticeData(int id) {
        Cursor cursor = database.query(NoticeTable.TableName, NoticeTable.columns,
                NoticeTable.Key_ID + "=?", new String[] { id + "" }, null, null, null);
        return cursor;
    }
    public Cursor getOneDataFromUploadImage(String imagepath) {
        Cursor cursor = database.query(UploadImageTable.TableName, UploadImageTable.columns,
                UploadImageTable.KEY_imagepath + " like ?", new String[] { imagepath }, null,
                null, null, null);
        return cursor;
    }
    /**
     * Finds the first row whose otherData contains sid anywhere as a substring and returns its id,
     * or -1 when none does. % or _ in sid act as wildcards.
     */
    public int getOneDataIdForEcalendarTable(String sid) {
        int id = -1;
        Cursor cursor = database.query("ecalendarTableData",
                new String[] { "id" }, "otherData like ?", new String[] { "%" + sid + "%" }, null, null, null);
        if (cursor != null) {
            if (cursor.moveToNext()) {
                id = cursor.getInt(0);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return id;
    }
    /**
     * Finds notice rows due on one day. cal 1 rows are tested against _y/_m/_d and cal 0 rows
     * against now_y/now_m/now_d; the 26 arguments fill the 13 placeholders of each half in that
     * order. Type 0 matches the exact date. Type 1 matches the same month and day in any year from
     * the stored year on. Type 2 matches the day in any month from the stored month on.
     */
    public Cursor getOneDayNeedNoticePublicDataBySdate(int _y, int _m, int _d, int now_y,
            int now_m, int now_d) {
        String solar_date;
        String lunar_date;
        String data_sql;

        // For cal 1 rows, a stored day above 28 matches every day of the month, so callers still
        // check such rows against the real month length. Types 3 and 4 match any day once the
        // stored year and month are reached. Example: type 1 stored as 2018-05-12 matches _y 2020,
        // _m 5, _d 12, but not _d 13.
        solar_date = "("
                + NoticeTable.Key_cal
                + "=1 and (("
                + NoticeTable.Key_type
                + "=0 and "
                + NoticeTable.Key_year
                + "= ? and "
                + NoticeTable.Key_month
                + "= ? and "
                + NoticeTable.Key_day
                + "= ?"
                + ") OR ("
                + NoticeTable.Key_type
                + "=1 and "
                + NoticeTable.Key_year
                + "<= ? and "
                + NoticeTable.Key_month
                + "= ? and ("
                + "("
                + NoticeTable.Key_day
                + "<=28 and "
                + NoticeTable.Key_day
                + "= ? )"
                + " OR "
                + NoticeTable.Key_day
                + ">28)"
                + ") OR ("
                + NoticeTable.Key_type
                + "=2 and ("
                + NoticeTable.Key_year
                + "< ? or ("
                + NoticeTable.Key_year
                + "= ? and "
                + NoticeTable.Key_month
                + "<= ? ))and ("
                + "("
                + NoticeTable.Key_day
                + "<=28 and "
                + NoticeTable.Key_day
                + "= ? )"
                + " OR "
                + NoticeTable.Key_day
                + ">28)"
                + ") OR (("
                + NoticeTable.Key_type
                + "=3 OR "
                + NoticeTable.Key_type
                + "=4 ) and ("
                + NoticeTable.Key_year
                + "< ? or ( "
                + NoticeTable.Key_year + "= ? and " + NoticeTable.Key_month + "<= ?)" + ")" + "))" + ")";

        // For cal 0 rows, days below 30 need an exact match and a stored day of 30 matches every
        // day. Type 4 sits beside 2 here, and beside 3 in the cal 1 half, so its test depends on
        // cal; types 3 and 5 match any day once reached.
        lunar_date = "("
                + NoticeTable.Key_cal
                + "=0 and (("
                + NoticeTable.Key_type
                + "=0 and "
                + NoticeTable.Key_year
                + "= ? and "
                + NoticeTable.Key_month
                + "= ? and "
                + NoticeTable.Key_day
                + "= ?"
                + ") or ("
                + NoticeTable.Key_type
                + "=1 and "
                + NoticeTable.Key_year
                + "<= ? and "
                + NoticeTable.Key_month
                + "= ? and ("
                + "("
                + NoticeTable.Key_day
                + "= ? and "
                + NoticeTable.Key_day
                + "<30)"
                + " or "
                + NoticeTable.Key_day
                + "=30)"
                + ") or (("
                + NoticeTable.Key_type
                + "=2 OR "
                + NoticeTable.Key_type
                + "=4 ) and ( "
                + NoticeTable.Key_year
                + "< ? or ("
                + NoticeTable.Key_year
                + "= ? and "
                + NoticeTable.Key_month
                + "<= ?)) and ("
                + "("
                + NoticeTable.Key_day
                + "= ? and "
                + NoticeTable.Key_day
                + "<30)"
                + " or "
                + NoticeTable.Key_day
                + "=30)"
                + ") or (("
                + NoticeTable.Key_type
                + "=3 OR "
                + NoticeTable.Key_type
                + "=5 ) and ("
                + NoticeTable.Key_year
                + "< ? or ( "
                + NoticeTable.Key_year
                + "= ? and " + NoticeTable.Key_month + "<= ?)" + ")" + "))" + ")";

        data_sql = "(" + solar_date + " or " + lunar_date + ")";

        Cursor cursor = database
                .query(NoticeTable.TableName,
                        NoticeTable.columns,
                        data_sql,
                        new String[] { _y + "", _m + "", _d + "", _y + "", _m + "", _d + "", _y + "", _y + "", _m + "",
                                _d + "", _y + "", _y + "", _m + "", now_y + "", now_m + "", now_d + "", now_y + "", now_m + "",
                                now_d + "", now_y + "", now_y + "", now_m + "", now_d + "", now_y + "", now_y + "", now_m + "" }, null, null, null);
        return cursor;
    }
    /**
     * Rows due on one day from ecalendarTableData, with lineType above 1 and flag below 8.
     * isNormal 1 rows are compared with _y/_m/_d on the n date columns, except cycles 3, 5, 6 and
     * 7, which compare syear and smonth. isNormal 0 rows are compared with now_y/now_m/now_d on
     * the n columns. The 25 arguments fill 13 and then 12 placeholders.
     */
    public Cursor getOneDayNeedNoticeTaskExcepetAlarmFromEcalendarTableDataByNdata(int _y, int _m,
            int _d, int now_y, int now_m, int now_d, boolean excepet_alarm) {
        StringBuffer sb_sql = new StringBuffer();
        sb_sql.append("(");
        sb_sql.append("lineType>1 AND flag<8 AND ");
        // excepet_alarm true drops sub_catid 5001. It is written as two inequalities, so rows with
        // a NULL sub_catid drop out as well.
        if (excepet_alarm) {
            sb_sql.append("(sub_catid<5001 OR sub_catid>5001) AND ");
        }
        // In the isNormal 1 part, a stored day above 28 matches any day. In the isNormal 0 part,
        // an ndate of 30 matches any day, lower days must be equal, and cycle 3 only needs a start
        // on or before the given year and month.
        String data_sql = "(("
                + "isNormal=1 AND ((cycle=0 AND nyear= ? AND nmonth= ? AND ndate= ?) OR (cycle=1 AND nyear<= ? AND nmonth= ? AND ((ndate<=28 AND ndate= ? ) OR ndate>28)) OR ((cycle=2 OR cycle=4) AND (nyear< ? OR (nyear= ? AND nmonth<= ? ))AND ((ndate<=28 AND ndate= ? ) OR ndate>28)) OR ((cycle=3 OR cycle=5 OR cycle=6 OR cycle=7  ) and (syear< ? or ( syear= ? and smonth<= ?))))"
                + ") OR ("
                + "isNormal=0 AND ((cycle=0 AND nyear= ? AND nmonth= ? AND ndate= ?) OR (cycle=1 AND nyear<= ? AND nmonth= ? AND ((ndate= ? AND ndate<30) OR ndate=30)) OR (cycle=2 AND ( nyear<? OR (nyear= ? AND nmonth<= ?)) AND ((ndate= ? AND ndate<30) OR ndate=30)) OR (cycle=3 AND nyear<= ? AND nmonth<= ?))"
                + "))";
        sb_sql.append(data_sql + ")");

        Cursor cursor = database.query("ecalendarTableData", CalendarDataTable.columns,
                sb_sql.toString(), new String[] { _y + "", _m + "", _d + "", _y + "", _m + "",
                        _d + "", _y + "", _y + "", _m + "", _d + "", _y + "", _y + "", _m + "", now_y + "", now_m + "", now_d + "", now_y + "",
                        now_m + "", now_d + "", now_y + "", now_y + "", now_m + "", now_d + "", now_y + "", now_m + "" }, null, null, null);
        return cursor;
    }
    /**
     * Same date test as the method above, but on ecalendarTableDataAd with AdTable.columns, and
     * excepet_alarm tests catId instead of sub_catid.
     */
    public Cursor getOneDayNeedNoticeTaskExcepetAlarmFromEcalendarTableDataByNdataAdc7(int _y,
            int _m, int _d, int now_y, int now_m, int now_d, boolean excepet_alarm) {
        StringBuffer sb_sql = new StringBuffer();
        sb_sql.append("(");
        sb_sql.append("lineType>1 AND flag<8 AND ");
        if (excepet_alarm) {
            sb_sql.append("(catId<5001 OR catId>5001) AND ");
        }
        // The two isNormal halves have no parentheses of their own. AND binds tighter than OR in
        // SQL, so the clause still reads as (isNormal=1 AND ...) OR (isNormal=0 AND ...).
        String data_sql = "("
                + "isNormal=1 AND ((cycle=0 AND nyear= ? AND nmonth= ? AND ndate= ?) OR (cycle=1 AND nyear<= ? AND nmonth= ? AND ((ndate<=28 AND ndate= ? ) OR ndate>28)) OR ((cycle=2 OR cycle=4) AND (nyear< ? OR (nyear= ? AND nmonth<= ? ))AND ((ndate<=28 AND ndate= ? ) OR ndate>28)) OR ((cycle=3 OR cycle=5 OR cycle=6 OR cycle=7  ) and (syear< ? or ( syear= ? and smonth<= ?))))"
                + " OR "
                + "isNormal=0 AND ((cycle=0 AND nyear= ? AND nmonth= ? AND ndate= ?) OR (cycle=1 AND nyear<= ? AND nmonth= ? AND ((ndate= ? AND ndate<30) OR ndate=30)) OR (cycle=2 AND ( nyear<? OR (nyear= ? AND nmonth<= ?)) AND ((ndate= ? AND ndate<30) OR ndate=30)) OR (cycle=3 AND nyear<= ? AND nmonth<= ?))"
                + ")";
        sb_sql.append(data_sql + ")");

        Cursor cursor = database.query("ecalendarTableDataAd", AdTable.columns,
                sb_sql.toString(), new String[] { _y + "", _m + "", _d + "", _y + "", _m + "",
                        _d + "", _y + "", _y + "", _m + "", _d + "", _y + "", _y + "", _m + "", now_y + "", now_m + "", now_d + "", now_y + "",
                        now_m + "", now_d + "", now_y + "", now_y + "", now_m + "", now_d + "", now_y + "", now_m + "" }, null, null, null);
        return cursor;
    }
	
	public Cursor getOneNoteBookGroupById(int id) {
		// A cursor of at most one group, in NoteBookGroupTable.columns order.
		return database.query("ecalendarNoteBookGroup", NoteBookGroupTable.columns, "id=?", new String[]{""+id}, null, null, null, null);
	}
	public Cursor getoneNoteBookGroupSidbyId(int id){
		// Same query as getOneNoteBookGroupById; the sid sits at index 1.
		return database.query("ecalendarNoteBookGroup",NoteBookGroupTable.columns, "id = ?", new String[]{String.valueOf(id)}, null, null, null);
	}
	public int getoneNoteBookGroupIddbySid(String sid){
		// sid is a LIKE pattern. Returns the first match's id from index 0, or -1 when nothing
		// matches or the cursor is null. restoreOneGroupData treats a result above 0 as an
		// existing group, and the sync merge stores the result as the row's catId.
		Cursor c=database.query("ecalendarNoteBookGroup",NoteBookGroupTable.columns, "sid like ?", new String[]{sid}, null, null, null);
		if (c!=null) {
			int id=-1;
			if (c.moveToFirst()) {
				id=c.getInt(0);
			}
			c.close();
			return id;
		}
		return -1;
	}
	
	public Cursor getOneNoteBookGroupByName(String name){
		// labelName is a LIKE pattern, so the match ignores ASCII case and % or _ in the name act
		// as wildcards.
		return database.query("ecalendarNoteBookGroup", NoteBookGroupTable.columns,  "labelName like ?", new String[]{name}, null, null, null,null);
	}
	
	/**
	 * 统计某分组下未删除的记录数，catId为-2时统计全部分组；可按"NOTE"或"TASK"类型过滤
	 */
	public int getOneNoteGroupNoteCount(int catId,boolean filterByType,String type){
		// With filterByType false, or with a type other than NOTE and TASK, no type restriction is
		// added.
		String typeWhere="";
		if(filterByType){
			if("NOTE".equals(type)){
				typeWhere="(lineType = 1 OR sub_catid = 8002) AND ";
			}else if("TASK".equals(type)){
				typeWhere="(lineType = 3 OR sub_catid = 8001 OR (lineType = 5 AND sub_catid != 5001)) AND ";
			}
		}
		Cursor c;
		// Only rows with flag below 7 are counted. -2 counts every group; -1 and any other id
		// count that catId. count(*) always yields one row, so the result is 0 only when nothing
		// matches or the cursor is null.
		if(catId==-2){
			c=database.rawQuery("select count(*) from ecalendarTableData where "+typeWhere+"flag < ? ", new String[]{"7"});
		}else if(catId==-1){
			c=database.rawQuery("select count(*) from ecalendarTableData where "+typeWhere+"flag < ? and catId = ?", new String[]{"7","-1"});
		}else {
			c=database.rawQuery("select count(*) from ecalendarTableData where "+typeWhere+"flag < ? and catId = ?", new String[]{"7",String.valueOf(catId)});
		}
		int count=0;
		if(c!=null){
			if(c.moveToFirst()){
				count=c.getInt(0);
			}
			c.close();
		}
		return count>=0?count:0;
	}
	
	/**
	 * 根据SData获取某天需要提醒的任务、纪念日、节气、节日数据
	 */
	public Cursor getOneDayNeedNoticeTaskExcepetAlarmFromEcalendarTableDataBySdata(int pre_Year,int pre_mon,int pre_day,int after_year,int after_mon,int after_day,boolean loadConitew){
		StringBuffer sb = new StringBuffer();
		sb.append("(");
			sb.append("lineType>1 and flag<7 and");
			if(loadConitew){
			sb.append("(sub_catid<5001 OR sub_catid>5001)").append(" and ");
		}
			sb.append("(");
			// Example for cycle 1 with isNormal 1: a row stored as 2019-07-04 matches pre values
			// 2021, 7, 4, and a row with sdate 31 matches every day of July.
			sb.append("isNormal=1"+" and "+"(("+ "cycle=0"+" and "+"syear= ?"+" and "+"smonth= ?"+" and "+"sdate= ?"+")"+
				" OR "+"("+ "cycle=1"+" and "+"syear<= ?"+" and "+
							"smonth= ?"+" and ("+ "(sdate<=28"+" and "+"sdate= ? "+")"+" OR "+"sdate>28"+"))"+" OR "+"((cycle=2 OR cycle=4)"+" and ("+"syear< ?"+" or "+"(syear= ?"+" and "+"smonth<= ? "+"))and ("+ "(sdate<=28"+" and "+"sdate= ?"+" )"+" OR "+"sdate>28))"+
				" OR "+"((cycle=3 OR cycle=5 OR cycle=6 OR cycle=7  )"+" and ("+"syear< ?"+" or ( "+"syear= ?"+" and "+"smonth<= ?" +")))"+")");
			sb.append(" or ");
			sb.append("isNormal=0 and ("+ "(cycle=0"+" and "+"syear= ?"+" and "+"smonth= ?"+" and "+"sdate= ?"+")"+" or "+
				"("+"cycle=1"+" and "+						"syear<= ?"+" and "+"smonth= ?"+" and "+"((sdate= ? and sdate<30)"+" or sdate=30)) or ("+
							"cycle=2"+" and ("+" syear<?"+" or (syear= ?"+" and "+"smonth<= ?))"+" and ((sdate= ?"+" and sdate<30) or sdate=30)) or ("+
							"cycle=3"+" and "+"syear<= ?"+" and "+"smonth<= ?"+"))");
									
			sb.append(")");
		sb.append(")");
		
		Cursor c=database.query("ecalendarTableData", CalendarDataTable.columns, sb.toString(),
				new String[]{""+pre_Year,""+pre_mon,""+pre_day,""+pre_Year,""+pre_mon,
				""+pre_day,""+pre_Year,""+pre_Year,""+pre_mon,""+pre_day,""+pre_Year,""+pre_Year,""+pre_mon,
				""+after_year,""+after_mon,""+after_day,""+after_year,""+after_mon,
				""+after_day,""+after_year,""+after_year,""+after_mon,""+after_day,
				""+after_year,""+after_mon},null,null,null);
		return c;
		
	}

	
	/**
	 * 根据syear，smonth获取某月所有聚合数据
	 */
	public Cursor getOneMonthAllDataFromEcalendarTableData(int select_mYear,int select_mMonth,int pre_Year,int pre_Month,int after_Year,int after_Month){
		Cursor c=database.query("ecalendarTableData", CalendarDataTable.columns, 
				"lineType>0 and flag<7 and ((isNormal=1 and ((cycle=0 and syear= ? and smonth= ?) or "+
				"(cycle=1 and syear<=? and smonth=? ) or "+
				"(cycle>1 and (syear<? or (syear=? and smonth<=?)))))"+
				" or (isNormal=0 and ((cycle=0 and ((syear=? and smonth=?)"+" or (syear=? and smonth=?)))"+
						" or (cycle=1 and ((syear<=? and smonth=?) or (syear<=? and smonth=?)))"+
						" or (cycle=2 and ((syear<? or (syear=? and smonth<=?))"+" or (syear<? or (syear=? and smonth<=?))))))"+
				")",
				new String[]{""+select_mYear,""+select_mMonth,
				""+select_mYear,""+select_mMonth,
				""+select_mYear,""+select_mYear,""+select_mMonth,
				""+pre_Year,""+pre_Month,""+after_Year,""+after_Month,
				""+pre_Year,""+pre_Month,""+after_Year,""+after_Month,
				""+pre_Year,""+pre_Year,""+pre_Month,""+after_Year,""+after_Year,""+after_Month
				},null, null, null);
		return c;
	}
	/**
	 * 根据syear，smonth获取某月所有聚合数据
	 */
	public Cursor getOneMonthAllDataFromEcalendarTableData4AD(int select_mYear,int select_mMonth,int pre_Year,int pre_Month,int after_Year,int after_Month){
		Cursor c=database.query("ecalendarTableDataAd", AdTable.columns,
				"lineType>0 and flag<7 and ((isNormal=1 and ((cycle=0 and syear= ? and smonth= ?) or "+
				"(cycle=1 and syear<=? and smonth=? ) or "+
				"(cycle>1 and (syear<? or(syear=? and smonth<=?)))))"+
				" or (isNormal=0 and ((cycle=0 and ((syear=? and smonth=?)"+" or (syear=? and smonth=?)))"+
						" or (cycle=1 and ((syear<=? and smonth=?) or (syear<=? and smonth=?)))"+
						" or (cycle=2 and ((syear<? or (syear=? and smonth<=?))"+" or (syear<? or (syear=? and smonth<=?))))))"+
				")",
				new String[]{""+select_mYear,""+select_mMonth,
				""+select_mYear,""+select_mMonth,
				""+select_mYear,""+select_mYear,""+select_mMonth,
				""+pre_Year,""+pre_Month,""+after_Year,""+after_Month,
				""+pre_Year,""+pre_Month,""+after_Year,""+after_Month,
				""+pre_Year,""+pre_Year,""+pre_Month,""+after_Year,""+after_Year,""+after_Month
				},null, null, null);
		return c;
	}

	/**
	 * Puts the month filter of getOneMonthAllDataFromEcalendarTableData behind extra exclusions.
	 * lineType 1 and sub_catid 8002 are always excluded, 998/999 when isFliterBirthAndFtvl is
	 * true, and lineType 2 unless all is true. A catId equality is added unless catId is -2. The
	 * catId is joined into the text, and the month values are bound as the same 21 arguments.
	 */
	public Cursor getOneMonthAllRecordData_Next(int select_mYear,int select_mMonth,
			int pre_Year,int pre_Month,int after_Year,int after_Month,int catId,boolean all,boolean isFliterBirthAndFtvl) {
		String where="lineType!= 1 AND sub_catid!=8002 AND ";
		if (isFliterBirthAndFtvl) {
			where+="sub_catid!=998 AND sub_catid!=999 AND ";
		}
		if(!all){
			where+="lineType!= 2 AND ";
		}
		if(catId!=-2){
			where+="catId="+catId+" AND ";
		}
		where+="lineType>0 and flag<7 and ((isNormal=1 and ((cycle=0 and syear= ? and smonth= ?) or "+
				"(cycle=1 and syear<=? and smonth=? ) or "+
				"(cycle>1 and (syear<? or (syear=? and smonth<=?)))))"+
				" or (isNormal=0 and ((cycle=0 and ((syear=? and smonth=?)"+" or (syear=? and smonth=?)))"+
						" or (cycle=1 and ((syear<=? and smonth=?) or (syear<=? and smonth=?)))"+
						" or (cycle=2 and ((syear<? or (syear=? and smonth<=?))"+" or (syear<? or (syear=? and smonth<=?))))))"+
				")";
		Cursor c=database.query("ecalendarTableData", CalendarDataTable.columns, where
				,
				new String[]{""+select_mYear,""+select_mMonth,
				""+select_mYear,""+select_mMonth,
				""+select_mYear,""+select_mYear,""+select_mMonth,
				""+pre_Year,""+pre_Month,""+after_Year,""+after_Month,
				""+pre_Year,""+pre_Month,""+after_Year,""+after_Month,
				""+pre_Year,""+pre_Year,""+pre_Month,""+after_Year,""+after_Year,""+after_Month
				},null, null, null);
		return c;
	
	}

	
	/**
	 * 获取当月所有的记录
	 * @param select_mYear
	 * @param select_mMonth
	 * @param pre_Year
	 * @param pre_Month
	 * @param after_Year
	 * @param after_Month
	 * @param catId
	 * @return
	 */
	public Cursor getOneMonthAllRecordData_Pre(int select_mYear,int select_mMonth,
			int pre_Year,int pre_Month,int after_Year,int after_Month,int catId) {
		String hWhere="(flag< 7 AND cycle=0 AND " +
				"((isNormal=1 AND syear= "+select_mYear+" AND smonth= "+select_mMonth+" ) OR (isNormal=0 AND ((syear="+pre_Year+" AND smonth="+pre_Month+")" +
						" OR (syear="+after_Year+" AND smonth="+after_Month+")))))";
		String  hWhere2="(lineType=8 and flag<7 and ((isNormal=1 and ((cycle=1 and syear<=? and smonth=? ) or (cycle>1 and (syear<? or (syear=? and smonth<=?)))))" +
		" or (isNormal=0 and ((cycle=1 and ((syear<=? and smonth=?)" +
				" or (syear<=? and smonth=?)))" +
				" or (cycle=2 and ((syear<? or (syear=? and smonth<=?)) or (syear<? or (syear=? and smonth<=?))))))))";
		String where="";
		if(catId!=-2){
			where+="lineType!=2 AND lineType!= 1 AND sub_catid!=8002 AND catId="+catId+" AND ";
		}else {
			where+="lineType!=2 AND lineType!= 1 AND sub_catid!=8002 AND ";
		}
		Cursor c=database.query("ecalendarTableData", CalendarDataTable.columns,
				where+"("+hWhere+" OR "+hWhere2+")",
				new String[]{
				""+select_mYear,""+select_mMonth,
				""+select_mYear,""+select_mYear,""+select_mMonth,
				""+pre_Year,""+pre_Month,""+after_Year,""+after_Month,
				""+pre_Year,""+pre_Year,""+pre_Month,""+after_Year,""+after_Year,""+after_Month
				},null, null, null);
		return c;
	}
	/**
	 * 根据id获取某条记录信息
	 */
	public Cursor getOneNotDeleteDataFromEcalendarTableData(int id){
		// Returns nothing for a row with flag 7, the value that updateAllSystemFestivalToDelete
		// writes and deleteAllSystemFestivalFlagDelete later deletes.
		Cursor c=database.query("ecalendarTableData", CalendarDataTable.columns, "id=? and flag<>?", 
				new String[]{""+id,""+7}, null, null, null);
		return c;
	}
	
	/**
	 * 根据id获取某条记录信息
	 */
	public Cursor getOneNotDeleteDataFromEcalendarTableData4Ad(int id){
		// Ad-table counterpart. deleteAdC7InfoHasPast sets flag 7 on ad rows whose stopTime is
		// above 0.
		Cursor c=database.query("ecalendarTableDataAd", AdTable.columns, "id=? and flag<>?", 
				new String[]{""+id,""+7}, null, null, null);
		return c;
	}
	
	
	
	public Cursor	getRecentSystemFestivalFromEcalendarTableData(int smonth,int sdate,int pre_month,int pre_sdate){
		// Month 12 wraps to 1 for both month pairs. Example: smonth 12 and sdate 20 cover isNormal
		// 1 rows from 20 December on, plus all of January.
		int nextMonth=smonth+1;
		if(nextMonth>12){
			nextMonth=1;
		}
		int preNextMonth=pre_month+1;
		if(preNextMonth>12){
			preNextMonth=1;
		}
		// lineType 2 with sub_catid up to 999. isNormal 1 rows use smonth/sdate and isNormal 0
		// rows use pre_month/pre_sdate, both compared with the stored smonth and sdate columns.
		Cursor c=database.query("ecalendarTableData", CalendarDataTable.columns,
				"lineType=? and sub_catid<=? and (( "+
						"isNormal=1 and (("+"smonth=? and "+"sdate>=? "+") or "+
						"smonth=?"+")) or "+
								"(isNormal=0 and (("+"smonth=? and "+"sdate>=? "+") or "+
								"smonth=?"+")))",
						new String[]{"2",""+999,""+smonth,""+sdate,""+nextMonth,""+pre_month,""+pre_sdate,""+preNextMonth}, null, null, null);
		
		
		return c;
	}
	/**
	 * 获得某月的事件表
	 * @param select_mYear
	 * @param select_mMonth
	 * @param pre_Year
	 * @param pre_Month
	 * @param after_Year
	 * @param after_Month
	 * @return
	 */
	public Cursor getOneMonthEventFromEcalendarTableData(int select_mYear,int select_mMonth,
			int pre_Year,int pre_Month,int after_Year,int after_Month){
		// lineType 3 rows with flag not 7, for a month view. For isNormal 1, cycles 3, 4 and 5
		// always match, cycle 0 needs the exact month, cycle 1 the same month from an earlier or
		// equal year, and cycle 2 a start on or before it. isNormal 0 rows use the pre and after
		// pairs as in getOneMonthAllDataFromEcalendarTableData. 21 arguments.
		Cursor c=database.query("ecalendarTableData", CalendarDataTable.columns,
				"lineType=3 AND flag!=7 AND ((isNormal=1"+
				" AND (("+"cycle=0"+" AND syear= ?"+" AND smonth= ?"+" )"+
				" OR ("+"cycle=1"+" AND syear<=?"+" AND smonth=? ) " +
						"OR (cycle=2 AND (syear<? OR(syear=? AND smonth<=?))) " +
								"OR (cycle=3) OR(cycle=4) OR(cycle=5)"+") )"+
			" OR (isNormal=0 AND ((cycle=0"+" AND ((syear=? AND smonth=?)"+" OR (syear=? AND smonth=?)))"+
				" OR (cycle=1"+" AND ((syear<=? AND smonth=?)"+" OR (syear<=? AND smonth=?))) "+
						"OR (cycle=2 AND ((syear<? OR (syear=? AND smonth<=?)) "+
								"OR (syear<? OR (syear=? AND smonth<=?)))))))",
				new String[]{""+select_mYear,""+select_mMonth,
				""+select_mYear,""+select_mMonth,
				""+select_mYear,""+select_mYear,""+select_mMonth,
				""+pre_Year,""+pre_Month,""+after_Year,""+after_Month,
				""+pre_Year,""+pre_Month,""+after_Year,""+after_Month,
				""+pre_Year,""+pre_Year,""+pre_Month,""+after_Year,""+after_Year,""+after_Month
				},null, null, null);
		return c;
	}
	
	
	/**
	 * 根据某些参数获取当天所有的任务、纪念日、节气、节日数据
	 */
	public Cursor getOneDayTaskFromEcalendarTableData(int pre_Year,int pre_mon,int pre_day,int after_year,int after_mon,int after_day){
		// For one day. isNormal 1 rows match cycle 0 on the exact date, cycle 1 anywhere in the
		// same month, cycle 2 once started, and cycles 3, 5, 6 and 7 always. isNormal 0 rows use
		// the after date the same way for cycles 0 to 2. No day test applies above cycle 0, so
		// callers check the day themselves. sub_catid 5001 is excluded; 16 arguments.
		Cursor c=database.query("ecalendarTableData", CalendarDataTable.columns, "lineType>1 and flag<7 and ((isNormal=1 and (" +
				"(cycle=0 and syear= ? and smonth= ? and sdate= ?) " +
				"or (cycle=1 and syear<=? and smonth=? ) " +
				"or (cycle=2 and (syear<? or (syear=? and smonth<=?))) " +
				"or (cycle=3 OR cycle=5 OR cycle=6 OR cycle=7 )" +
				")) " +
				"or (isNormal=0 and ((cycle=0 and syear=? and smonth=? and sdate=?) " +
				"or (cycle=1 and syear<=? and smonth=?) " +
				"or (cycle=2 and (syear<=? or( syear=? and smonth<=?))))))" +
				"and (sub_catid<5001 or sub_catid>5001) "
				,new String[]{""+pre_Year,""+pre_mon,""+pre_day,""+pre_Year,""+pre_mon,""+pre_Year,""+pre_Year,""+pre_mon,
				""+after_year,""+after_mon,""+after_day,""+after_year,""+after_mon,""+after_year,""+after_year,""+after_mon
		},null, null, null);
		return c;
	}
	public synchronized Cursor getOneEcalendarWeatherCache(String idKey){
		// Synchronized on this instance like the other weather-cache readers. IdKey is a LIKE
		// pattern, and rows of both location kinds are returned.
		return database.query("EcalendarWeatherCache", WeatherCacheTable.columns, "IdKey LIKE ? ", new String[]{idKey}, null, null, null);
	}
	public synchronized Cursor getOneEcalendarWeatherCacheByLocation(){
		// The location 1 rows that insertToEcalendarWeahterCacheByLocation writes.
		return database.query("EcalendarWeatherCache", WeatherCacheTable.columns, "location = ? ", new String[]{"1"}, null, null, null);
	}
	public Cursor getOneMonthAllPublicNoticeData(){
		// Returns every notice row with no filter at all.
		return database.query(NoticeTable.TableName, NoticeTable.columns, null, null, null, null,null);
	}
	public Cursor getOneNotice(long noticeId){
		// The id column of the rows for one notice id, one row per stored item index.
		return database.query(NoticeTable.TableName, new String[]{NoticeTable.Key_ID}, NoticeTable.KEY_noticeId+" = "+noticeId, null, null, null, null);
	}

	public Cursor getOneFestivalFromEcalendarTableDataByName(String name) {
		// lineType 2 rows with sub_catid up to 999 whose title matches name as a LIKE pattern.
		Cursor c=database.query("ecalendarTableData", CalendarDataTable.columns, "title like ? and lineType=? and sub_catid<=?",
				new String[]{""+name,"2","999"}, null, null, null);
		return c;
	}
	
	public Cursor getOneToolsViewDataByReturnType(String returnType,String innerType) {
		// Both types are LIKE patterns. Returns null when the query throws.
		try {
			Cursor c=database.query("ToolsViewHistory", ToolsViewHistoryTable.columns, "returnType like ? and innerType like ?",
					new String[]{returnType,innerType}, null, null, null);
			return c;
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}
	public Cursor getOneToolsViewDataByAdId(long adId) {
		try {
			Cursor c=database.query("ToolsViewHistory", ToolsViewHistoryTable.columns, "adId =? ",
					new String[]{""+adId}, null, null, null);
			return c;
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * The offset is (currentPageNum-1)*20 minus dis, clamped at 0; page 2 with dis 5 skips 15
	 * rows. Records come newest timestamp first, and each gets a timeStr formatted as yyyy-MM-dd
	 * HH:mm in the default time zone.
	 */
	public ArrayList<WongTaiSinRecord> getWongTaiSinRecordByPage(int currentPageNum,int dis) {
		ArrayList<WongTaiSinRecord> result = new ArrayList<WongTaiSinRecord>();
		int from = (currentPageNum-1)*20-dis; //start 0
		if (from<0) {
			from = 0;
		}
		Cursor c = database.query(WongTaiSinRecordTable.TableName, WongTaiSinRecordTable.columns, null, null, null, null,WongTaiSinRecordTable.Key_timestamp+" desc ", 
				from+" , 20");
		try{
			if (c!=null && c.moveToFirst()) {
				WongTaiSinRecord cut;
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
				do {
					cut = new WongTaiSinRecord();
					cut.id = c.getInt(0);
					cut.qianId = c.getInt(1);
					cut.qianNum = c.getString(2);
					cut.xiongji = c.getString(3);
					cut.timestamp = c.getLong(4);
					cut.timeStr = format.format(new Date(cut.timestamp));
					result.add(cut);
				} while (c.moveToNext());
			}
		}catch(Exception e){
			// 读取出错时返回已读取的记录
		}finally{
			if (c!=null) {
				c.close();
			}
		}
		return result;
	}
	
	/**
	 * Looks for a row with sub_catid 1003 and flag not 7 whose title matches as a LIKE pattern and
	 * whose syear, smonth, sdate and isNormal equal the bean's values.
	 */
	public Cursor getQueryBirthdayExists(EcalendarTableDataBean eb) {
		Cursor cursor = database.query("ecalendarTableData", CalendarDataTable.columns, "title like ? and flag!=7 and sub_catid=1003 and syear = ?"+
				" and smonth = ?"+" and sdate = ?"+" and isNormal = ? "
				, new String[]{eb.title,""+eb.syear,""+eb.smonth,""+eb.sdate,""+eb.isNormal}, null, null, null);
		return cursor;
	}
	/**
	 * Returns "" when no row has this id, and null when the row's sid is NULL, because getString
	 * returns null for SQL NULL.
	 */
	public String getSidFromEcalendarTableDataByDataId(int id){
		String sid="";
		Cursor c=database.query("ecalendarTableData", new String[]{"sid"}, "id=?", new String[]{""+id}, null, null, null);
		if(c!=null){
			if(c.moveToFirst()){
				sid=c.getString(0);
			}
			c.close();
		}
		return sid;
	}
	/**
	 * Exposes the shared handle. Closing it, or leaving a transaction open on it, affects every
	 * user of this singleton.
	 */
	public SQLiteDatabase getTheSQLiteDatabase(){
		return database;
		
	}
	/**
	 * The window runs from 00:00:01 on the 1st of the month to 00:00:00 on the 1st of the next
	 * month, both bounds exclusive, in the default time zone; December rolls into January of
	 * year+1. Example: 2021, 12 gives 2021-12-01 00:00:01 to 2022-01-01 00:00:00.
	 */
	public Cursor getThisMonthThreadList(int year, int month) {
		Calendar c=Calendar.getInstance();
		c.set(year, month-1, 1, 0, 0, 1);
		long start=c.getTimeInMillis();
		long end;
		if(month==12){
			c.set(year+1, 0, 1, 0, 0, 0);
			end=c.getTimeInMillis();
		}else {
			c.set(year, month, 1, 0, 0, 0);
			end=c.getTimeInMillis();
		}
		return database.query(LifeThreadListTable.TableName, LifeThreadListTable.colunms, LifeThreadListTable.Key_create_time+" > ?  and "+LifeThreadListTable.Key_create_time+" < ?",
				new String[]{""+start, ""+end}, null, null, null);
	}
	/**
	 * Returns null for an empty or "0" session id and when no row matches. Otherwise the first row
	 * for that session is rebuilt by fixed indexes from MyMessageTable.columns: msg_id is parsed
	 * from its text as a long, and the data column is handed to string2Bean.
	 */
	public LifeMessageBean getTheSessionBean(String sessionID){
		if (TextUtils.isEmpty(sessionID)||"0".equals(sessionID)) {
			return null;
		}else {
			LifeMessageBean bean=null;
			Cursor cr=database.query(MyMessageTable.TableName, MyMessageTable.columns,
					MyMessageTable.KEY_session_id+" = ?",
					new String[]{sessionID}, null, null, null);
			if(cr!=null&&cr.moveToFirst()){
				
					bean=new LifeMessageBean();
					bean.id=cr.getInt(0);
					bean.msg_id=(Long.parseLong(cr.getString(1)));
					bean.msg_tag=(cr.getInt(2));
					bean.create_time=(cr.getLong(3));
					bean.msg_status=(cr.getInt(4));
					bean.string2Bean(cr.getString(5));
				
			}
			if(cr!=null){
				cr.close();
			}
			return bean;
		}
		
	}
    /**
     * Table names used by the string-literal queries below; they equal the TableName fields of the
     * nested table classes.
     */
    public static final String Table_Ecalendar = "ecalendarTableData";
    public static final String Table_Ecalendar_Sign_Group = "ecalendarNoteBookGroup";
    public static final String Table_Ecalendar_Weather_Cach = "EcalendarWeatherCache";
    public static final String Table_LifeThreadList = "LifeThreadList";
    public static final String Table_MyMessage = "MyMessage";
    public static final String Table_ReadAward = "ReadAwardTable";
    public static final String Table_WongTaiSin_Record = "WongTaiSinRecord";

    /**
     * Upsert keyed on timestamp. It inserts when hasWongTaiSinRecord finds no record with that
     * timestamp; otherwise it overwrites every row carrying that timestamp with the new values.
     */
    public void insertOneWongTaiSinRecord(WongTaiSinRecord record) {
        ContentValues cv = new ContentValues();
        cv.put(WongTaiSinRecordTable.key_qianId, Integer.valueOf(record.qianId));
        cv.put(WongTaiSinRecordTable.Key_qianNum, record.qianNum);
        cv.put(WongTaiSinRecordTable.Key_xiongji, record.xiongji);
        cv.put(WongTaiSinRecordTable.Key_timestamp, Long.valueOf(record.timestamp));
        if (!this.hasWongTaiSinRecord(record.timestamp)) {
            database.insert(WongTaiSinRecordTable.TableName, null, cv);
            return;
        }
        database.update(WongTaiSinRecordTable.TableName, cv, WongTaiSinRecordTable.Key_timestamp + " = " + record.timestamp, null);
    }

    /**
     * Updates first and inserts only if no row matched tid as a LIKE pattern. Each call refreshes
     * time to now, which deleteReadAwardDataBeforeTime later compares. getReadCount reads count
     * back with an exact tid match.
     */
    public void insertOrUpdateOneReadData(String tId, int count) {
        ContentValues c = new ContentValues();
        c.put("tid", tId);
        c.put("count", Integer.valueOf(count));
        c.put("time", Long.valueOf(System.currentTimeMillis()));
        int count_update = database.update(Table_ReadAward, c, "tid LIKE ? ", new String[]{tId});
        if (count_update <= 0) {
            database.insert(Table_ReadAward, null, c);
        }
    }

    /**
     * The count insertOrUpdateOneReadData stored for tId, 0 when there is none.
     */
    public int getReadCount(String tId) {
        int count = 0;
        Cursor cursor = database.query(Table_ReadAward, new String[]{"count"}, "tid = ?", new String[]{tId}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
            cursor.close();
        }
        return count;
    }

    /**
     * Upsert for location 0 rows keyed by IdKey. The update rewrites every matching row, sort
     * included, and a new row is inserted only when none matched.
     */
    public void insertToEcalendarWeahterCache(String idKey, String cityName, String content, long date, int sort) {
        ContentValues cv = new ContentValues();
        cv.put("IdKey", idKey);
        cv.put("cityName", cityName);
        cv.put("content", content);
        cv.put("date", Long.valueOf(date));
        cv.put("location", Integer.valueOf(0));
        cv.put("sort", Integer.valueOf(sort));
        int rownum = database.update(Table_Ecalendar_Weather_Cach, cv, "IdKey LIKE ? and location=?", new String[]{idKey, "0"});
        if (rownum <= 0) {
            database.insert(Table_Ecalendar_Weather_Cach, null, cv);
        }
    }

    /**
     * Rewrites all location 1 rows with the given values, whatever their IdKey, and inserts one
     * only when none exists. Callers that write through here therefore keep a single location row,
     * always with sort 0.
     */
    public void insertToEcalendarWeahterCacheByLocation(String idKey, String cityName, String content, long date) {
        ContentValues cv = new ContentValues();
        cv.put("IdKey", idKey);
        cv.put("cityName", cityName);
        cv.put("content", content);
        cv.put("date", Long.valueOf(date));
        cv.put("location", Integer.valueOf(1));
        cv.put("sort", Integer.valueOf(0));
        int rownum = database.update(Table_Ecalendar_Weather_Cach, cv, "location=?", new String[]{"1"});
        if (rownum <= 0) {
            database.insert(Table_Ecalendar_Weather_Cach, null, cv);
        }
    }

    /**
     * Refreshes content, date and cityName on both the location 0 and location 1 rows for idKey.
     * sort, location and IdKey stay as they are, and nothing is inserted when neither row exists.
     */
    public void insertToEcalendarWeahterData(String idKey, String cityName, String content, long date) {
        ContentValues cv = new ContentValues();
        cv.put("content", content);
        cv.put("date", Long.valueOf(date));
        cv.put("cityName", cityName);
        database.update(Table_Ecalendar_Weather_Cach, cv, "IdKey LIKE ? and location=?", new String[]{idKey, "0"});
        database.update(Table_Ecalendar_Weather_Cach, cv, "IdKey LIKE ? and location=?", new String[]{idKey, "1"});
    }

    /**
     * Exact msg_id match. insertOneMyMessage uses it to choose between update and insert.
     */
    public boolean isOneMyMessageExist(String msgId) {
        boolean result = false;
        Cursor cursor = database.query(Table_MyMessage, new String[]{"id"}, "msg_id = ?", new String[]{msgId}, null, null, null);
        if (cursor != null) {
            if (cursor.getCount() != 0) {
                result = true;
            }
            cursor.close();
        }
        return result;
    }

    /**
     * Matches on trace_id, the id carried in TraceItem, not on the local id column.
     */
    public boolean isOneTraceItemExist(int trace_id) {
        boolean result = false;
        Cursor cursor = database.query(TraceListTable.TableName, TraceListTable.columns, TraceListTable.Key_trace_id + " = " + trace_id, null, null, null, null);
        if (cursor != null) {
            result = cursor.getCount() > 0;
            cursor.close();
        }
        return result;
    }

    public boolean isPublicNoticeExist(long noticeId) {
        boolean bRet = false;
        Cursor cursor = database.query(NoticeTable.TableName, new String[]{NoticeTable.KEY_noticeId}, NoticeTable.KEY_noticeId + " = " + noticeId, null, null, null, null);
        if (cursor != null) {
            bRet = cursor.getCount() > 0;
            cursor.close();
        }
        return bRet;
    }

    public boolean isThreadExist(int tid) {
        boolean bRet = false;
        Cursor cursor = database.query(Table_LifeThreadList, new String[]{LifeThreadListTable.Key_ID}, LifeThreadListTable.KEY_tid + " = " + tid, null, null, null, null);
        if (cursor != null) {
            bRet = cursor.getCount() > 0;
            cursor.close();
        }
        return bRet;
    }

    /**
     * Observable notifies only after setChanged and clears the changed state as it delivers, so
     * both calls are needed each time. Observers run on the calling thread, and the static
     * instance must be open.
     */
    public void notifyObserver() {
        instance.setChanged();
        instance.notifyObservers("changed");
    }

    /**
     * Rows whose otherData contains uuid as a substring. Returns null when the query throws.
     */
    public Cursor remindMeUuidExist(String uuid) {
        Cursor c = null;
        try {
            return database.query(Table_Ecalendar, CalendarDataTable.columns, "otherData like ?", new String[]{"%" + uuid + "%"}, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
            return c;
        }
    }

    /**
     * Restores one row from a backup bean; update_time is not written. An empty sid always inserts
     * a new row. Otherwise the row is inserted when no row has that sid; when one exists, it is
     * overwritten only if its stored tx is not newer than the backup's. Example: stored tx 500
     * with backup tx 400 leaves the stored row unchanged.
     */
    public void restoreOneDataFromBackupData(EcalendarTableDataBean data) {
        ContentValues v = new ContentValues();
        v.put("sid", data.sid);
        v.put("flag", Integer.valueOf(data.flag));
        v.put("isSyn", Integer.valueOf(data.isSyn));
        v.put("tx", Long.valueOf(data.tx));
        v.put("lineType", Integer.valueOf(data.lineType));
        v.put("title", data.title);
        v.put("note", data.note);
        v.put("catId", Integer.valueOf(data.catId));
        v.put("isRing", Integer.valueOf(data.isRing));
        v.put("ring", data.ring);
        v.put("isNormal", Integer.valueOf(data.isNormal));
        v.put("syear", Integer.valueOf(data.syear));
        v.put("smonth", Integer.valueOf(data.smonth));
        v.put("sdate", Integer.valueOf(data.sdate));
        v.put("shour", Integer.valueOf(data.shour));
        v.put("sminute", Integer.valueOf(data.sminute));
        v.put("nyear", Integer.valueOf(data.nyear));
        v.put("nmonth", Integer.valueOf(data.nmonth));
        v.put("ndate", Integer.valueOf(data.ndate));
        v.put("nhour", Integer.valueOf(data.nhour));
        v.put("nminute", Integer.valueOf(data.nminute));
        v.put("advance", Long.valueOf(data.advance));
        v.put("cycle", Integer.valueOf(data.cycle));
        v.put("cycleweek", Integer.valueOf(data.cycleWeek));
        v.put("data", data.data);
        v.put("otherData", data.otherData);
        v.put("time", Long.valueOf(data.time));
        v.put("sub_catid", Integer.valueOf(data.sub_catid));
        v.put("star", Integer.valueOf(data.star));
        if (TextUtils.isEmpty(data.sid)) {
            database.insert(Table_Ecalendar, null, v);
            return;
        }
        Cursor cursor = database.query(Table_Ecalendar, new String[]{"id"}, "sid=?", new String[]{data.sid}, null, null, null);
        int resultId = -1;
        if (cursor != null) {
            if (cursor.getCount() <= 0) {
                resultId = (int) database.insert(Table_Ecalendar, null, v);
            }
            cursor.close();
        }
        // resultId stays -1 when a row exists, when the cursor is null, or when the insert failed,
        // and each of those cases falls through to the tx-guarded update.
        if (resultId < 0) {
            database.update(Table_Ecalendar, v, "sid=? AND tx<=?", new String[]{data.sid, String.valueOf(data.tx)});
        }
    }

    /**
     * Returns the new row id on insert. Returns -1 without changing anything when a group with
     * this sid already has an id above 0, and also -1 when SQLiteDatabase.insert reports failure.
     * An empty sid skips the existence check and inserts.
     */
    public int restoreOneGroupData(EcalendarNoteBookGroupBean group) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("sid", group.sid);
        contentValues.put("flag", Integer.valueOf(group.flag));
        contentValues.put("isSyn", Integer.valueOf(group.isSync));
        contentValues.put("labelName", group.labelName);
        contentValues.put("image", group.image);
        contentValues.put("time", Long.valueOf(group.time));
        if (TextUtils.isEmpty(group.sid)) {
            return (int) database.insert(Table_Ecalendar_Sign_Group, null, contentValues);
        }
        if (getoneNoteBookGroupIddbySid(group.sid) > 0) {
            return -1;
        }
        return (int) database.insert(Table_Ecalendar_Sign_Group, null, contentValues);
    }

    /**
     * Searches title and note with %key% patterns, newest first, 20 per page; page 3 gives "40,20"
     * and a page below 1 no limit. notetype picks the row set: -1 everything, 0 sub_catid 4001, 1
     * lineType 3 or 8 except sub_catid 5001, 2 lineType 1 or sub_catid 8002, 4 sub_catid 5001, 5
     * lineType 2 with sub_catid 1003, 1004 or 1005. Any other notetype returns null.
     */
    public Cursor searchAllDataFromEcalendarTableDataByPage(String key, int page, int notetype) {
        Cursor cursor = null;
        int start_pos = (page - 1) * 20;
        if (start_pos < 0) {
            start_pos = 0;
        }
        if (notetype == -1) {
            // For -1, a non-empty notebook password from AppSettings, read through
            // ApplicationManager.ctx rather than this.context, removes lineType 1 rows from the
            // results, with or without a key.
            if (!TextUtils.isEmpty(AppSettings.getInstance(ApplicationManager.ctx).getNoteBookPsw())) {
                String selection;
                String[] selectionArgs;
                SQLiteDatabase db = database;
                String table = Table_Ecalendar;
                String[] columns = CalendarDataTable.columns;
                if (!TextUtils.isEmpty(key)) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("flag!=7 and (title like ? or note like ?) and lineType!=");
                    stringBuilder.append(1);
                    selection = stringBuilder.toString();
                    selectionArgs = new String[]{"%" + key + "%", "%" + key + "%"};
                } else {
                    selection = "flag!=7 and lineType!=1";
                    selectionArgs = null;
                }
                String groupBy = null;
                String having = null;
                String orderBy = "time desc";
                String limit;
                if (page < 1) {
                    limit = null;
                } else {
                    StringBuilder stringBuilder2 = new StringBuilder();
                    stringBuilder2.append(start_pos);
                    stringBuilder2.append(",");
                    stringBuilder2.append(20);
                    limit = stringBuilder2.toString();
                }
                cursor = db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
            } else if (TextUtils.isEmpty(key)) {
                // Without a password, an empty key lists every row with flag not 7. For the other
                // notetypes, a null key is joined in as the text "null".
                cursor = database.query(Table_Ecalendar, CalendarDataTable.columns, "flag!=7 ", null, null, null, "time desc", page >= 1 ? start_pos + "," + 20 : null);
            } else {
                cursor = database.query(Table_Ecalendar, CalendarDataTable.columns, "flag!=7 and (title like ? or note like ?)", new String[]{"%" + key + "%", "%" + key + "%"}, null, null, "time desc", page >= 1 ? start_pos + "," + 20 : null);
            }
        } else if (notetype == 0) {
            cursor = database.query(Table_Ecalendar, CalendarDataTable.columns, "flag!=7 and (title like ? or note like ?) and sub_catid = ?", new String[]{"%" + key + "%", "%" + key + "%", String.valueOf(4001)}, null, null, "time desc", page >= 1 ? start_pos + "," + 20 : null);
        } else if (notetype == 1) {
            cursor = database.query(Table_Ecalendar, CalendarDataTable.columns, "flag!=7 and (title like ? or note like ?) and (lineType = ? or lineType = ? ) and sub_catid != ? ", new String[]{"%" + key + "%", "%" + key + "%", String.valueOf(3), String.valueOf(8), "5001"}, null, null, "time desc", page >= 1 ? start_pos + "," + 20 : null);
        } else if (notetype == 2) {
            cursor = database.query(Table_Ecalendar, CalendarDataTable.columns, "flag!=7 and (title like ? or note like ?) and (sub_catid = ? or lineType = ? )", new String[]{"%" + key + "%", "%" + key + "%", "8002", String.valueOf(1)}, null, null, "time desc", page >= 1 ? start_pos + "," + 20 : null);
        } else if (notetype == 4) {
            cursor = database.query(Table_Ecalendar, CalendarDataTable.columns, "flag!=7 and (title like ? or note like ?) and sub_catid = ?", new String[]{"%" + key + "%", "%" + key + "%", "5001"}, null, null, "time desc", page >= 1 ? start_pos + "," + 20 : null);
        } else if (notetype == 5) {
            cursor = database.query(Table_Ecalendar, CalendarDataTable.columns, "flag!=7 and (title like ? or note like ?) and lineType = ? and ( sub_catid = ? or sub_catid = ? or sub_catid = ? )", new String[]{"%" + key + "%", "%" + key + "%", String.valueOf(2), String.valueOf(1003), String.valueOf(1004), "1005"}, null, null, "time desc", page >= 1 ? start_pos + "," + 20 : null);
        }
        return cursor;
    }

    /**
     * Unsynced rows, newest first, paged like the search above. With type1 set and type2 -1, only
     * that lineType is returned. With type1 -1 and any type2, all isSyn 0 rows are returned. With
     * both set, either lineType is returned with sub_catid above 999. Example: 3 and -1 give
     * "isSyn=0 and lineType=3".
     */
    public Cursor searchUnSyncDataFromEcalendarTableDataByPage(int type1, int type2, int page) {
        Cursor cursor = null;
        int start_pos = (page - 1) * 20;
        if (start_pos < 0) {
            start_pos = 0;
        }
        if (type1 != -1 && type2 == -1) {
            cursor = database.query(Table_Ecalendar, CalendarDataTable.columns, "isSyn=0 and lineType=?", new String[]{"" + type1}, null, null, "time desc", page >= 1 ? start_pos + "," + 20 : null);
        } else if (type1 == -1 || type2 == -1) {
            cursor = database.query(Table_Ecalendar, CalendarDataTable.columns, "isSyn=0 ", null, null, null, "time desc", page >= 1 ? start_pos + "," + 20 : null);
        } else {
            cursor = database.query(Table_Ecalendar, CalendarDataTable.columns, "isSyn=0 and (lineType=? or lineType=?) AND sub_catid>999", new String[]{"" + type1, "" + type2}, null, null, "time desc", page >= 1 ? start_pos + "," + 20 : null);
        }
        return cursor;
    }

    /**
     * Marks the transaction opened by beginTransaction for commit; endTransaction must still
     * follow.
     */
    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    /**
     * Sets flag 7 on sub_catid 998 and 999 rows. deleteAllSystemFestivalFlagDelete later removes
     * exactly these flag 7 rows.
     */
    public void updateAllSystemFestivalToDelete() {
        ContentValues v = new ContentValues();
        v.put("flag", Integer.valueOf(7));
        database.update(Table_Ecalendar, v, "sub_catid=? OR sub_catid=?", new String[]{String.valueOf(999), "998"});
    }

    /**
     * Rewrites the title and data of one row and returns the count. Unlike
     * updateDataToEcalendarTableData, it does not notify observers.
     */
    public long updateDataTitleToEcalendarTableData(String id, String newData, String name) {
        ContentValues c = new ContentValues();
        c.put("title", name);
        c.put("data", newData);
        return (long) database.update(Table_Ecalendar, c, "id=?", new String[]{id});
    }

    public long updateDataToEcalendarTableData(String id, String newData) {
        ContentValues c = new ContentValues();
        c.put("data", newData);
        notifyObserver();
        return (long) database.update(Table_Ecalendar, c, "id=?", new String[]{id});
    }

    // Returns 2 for a deleted item, 1 for an item stored with parsed content, 0 otherwise.
    public int updateDataToEcalendarTableDataBySynResult(SynTongBuBean bean) {
        Exception e;
        int result = 0;
        // A non-empty uuid is the local row id of an upload the server acknowledged. That row gets
        // the server sid, isSyn 1 and the server tx, and the id match alone decides which row.
        if (!TextUtils.isEmpty(bean.uuid)) {
            ContentValues v = new ContentValues();
            v.put("sid", bean.id);
            v.put("isSyn", Integer.valueOf(1));
            v.put("tx", Long.valueOf(bean.tx));
            database.update(Table_Ecalendar, v, "id=?", new String[]{bean.uuid});
            return 0;
        } else if (bean.act.equals("D")) {
            // NOTE deletions are not passed to removeAlarmBySid. Every other type has its alarm
            // cancelled before its rows are removed.
            if (!bean.type.equals("NOTE")) {
                removeAlarmBySid(bean.id, 2);
            }
            // Deletes every row whose sid matches bean.id as a LIKE pattern. The alarm step above
            // runs first because it reads the row.
            database.delete(Table_Ecalendar, "sid like ?", new String[]{bean.id});
            return 2;
        } else {
            try {
                EcalendarTableDataBean eTableBean = new EcalendarTableDataBean();
                eTableBean.sid = bean.id;
                eTableBean.isSyn = 1;
                eTableBean.tx = bean.tx;
                // Action A stores flag 5 and any other action flag 6, the same two values
                // updateNoteBookGruopBySynResult uses for inserted and updated groups.
                if (bean.act.equals("A")) {
                    eTableBean.flag = 5;
                } else {
                    eTableBean.flag = 6;
                }
                ContentValues v2;
                try {
                    if (bean.type.equals("NOTE")) {
                        eTableBean.lineType = 1;
                    } else if (bean.type.equals("FESTIVAL")) {
                        eTableBean.lineType = 2;
                    } else if (bean.type.equals("EVENT")) {
                        eTableBean.lineType = 3;
                    } else if (bean.type.equals("TODO")) {
                        eTableBean.lineType = 4;
                    } else if (bean.type.equals("ALERT")) {
                        eTableBean.lineType = 5;
                    } else if (bean.type.equals("REC")) {
                        eTableBean.lineType = 8;
                    }
                    // The server category sid is turned into a local group id, or -1 when no group
                    // has that sid.
                    eTableBean.catId = getoneNoteBookGroupIddbySid(bean.catId);
                    v2 = new ContentValues();
                    v2.put("sid", eTableBean.sid);
                    v2.put("flag", Integer.valueOf(eTableBean.flag));
                    v2.put("isSyn", Integer.valueOf(eTableBean.isSyn));
                    v2.put("tx", Long.valueOf(eTableBean.tx));
                    v2.put("lineType", Integer.valueOf(eTableBean.lineType));
                    String content = bean.content;
                    // With empty content, only sid, flag, isSyn, tx and lineType are written and
                    // result stays 0. An insert of such a row still happens when no row has this
                    // sid.
                    if (content == null || content.equals("")) {
                        result = 0;
                    } else {
                        JSONObject json = new JSONObject(bean.content);
                        eTableBean.title = json.has("title") ? json.getString("title") : "";
                        eTableBean.note = json.has("note") ? json.getString("note") : "";
                        eTableBean.isRing = json.has("isRing") ? json.getInt("isRing") : 0;
                        eTableBean.ring = json.has("ring") ? json.getString("ring") : "";
                        eTableBean.isNormal = json.has("isNormal") ? json.getInt("isNormal") : 0;
                        eTableBean.syear = json.has("syear") ? json.getInt("syear") : 0;
                        eTableBean.smonth = json.has("smonth") ? json.getInt("smonth") : 0;
                        eTableBean.sdate = json.has("sdate") ? json.getInt("sdate") : 0;
                        eTableBean.shour = json.has("shour") ? json.getInt("shour") : 0;
                        eTableBean.sminute = json.has("sminute") ? json.getInt("sminute") : 0;
                        // Example: syear 2020, smonth 1, sdate 31 and shour 8 give 2020-01-31
                        // 08:00 local time. Missing fields read as 0, and the lenient Calendar
                        // rolls month 0 back to December of the previous year.
                        Calendar c = Calendar.getInstance();
                        c.set(eTableBean.syear, eTableBean.smonth - 1, eTableBean.sdate, eTableBean.shour, eTableBean.sminute, 0);
                        eTableBean.time = c.getTimeInMillis();
                        eTableBean.nyear = json.has("nyear") ? json.getInt("nyear") : 0;
                        eTableBean.nmonth = json.has("nmonth") ? json.getInt("nmonth") : 0;
                        eTableBean.ndate = json.has("ndate") ? json.getInt("ndate") : 0;
                        eTableBean.nhour = json.has("nhour") ? json.getInt("nhour") : 0;
                        eTableBean.nminute = json.has("nminute") ? json.getInt("nminute") : 0;
                        eTableBean.advance = json.has("advance") ? json.getLong("advance") : 0L;
                        eTableBean.cycle = json.has("cycle") ? json.getInt("cycle") : 0;
                        eTableBean.cycleWeek = json.has("cycleWeek") ? json.getInt("cycleWeek") : 0;
                        eTableBean.otherData = json.has("otherData") ? json.getString("otherData") : "";
                        eTableBean.sub_catid = json.optInt("sub_catid");
                        eTableBean.data = json.has("data") ? json.getString("data") : "";
                        eTableBean.update_time = json.optLong("update_time");
                        eTableBean.star = json.optInt("star", 0);
                        // A missing or zero update_time falls back to the computed time.
                        if (eTableBean.update_time == 0) {
                            eTableBean.update_time = eTableBean.time;
                        }
                        v2.put("title", eTableBean.title);
                        v2.put("note", eTableBean.note);
                        v2.put("catId", Integer.valueOf(eTableBean.catId));
                        v2.put("isRing", Integer.valueOf(eTableBean.isRing));
                        v2.put("ring", eTableBean.ring);
                        v2.put("isNormal", Integer.valueOf(eTableBean.isNormal));
                        v2.put("syear", Integer.valueOf(eTableBean.syear));
                        v2.put("smonth", Integer.valueOf(eTableBean.smonth));
                        v2.put("sdate", Integer.valueOf(eTableBean.sdate));
                        v2.put("shour", Integer.valueOf(eTableBean.shour));
                        v2.put("sminute", Integer.valueOf(eTableBean.sminute));
                        v2.put("nyear", Integer.valueOf(eTableBean.nyear));
                        v2.put("nmonth", Integer.valueOf(eTableBean.nmonth));
                        v2.put("ndate", Integer.valueOf(eTableBean.ndate));
                        v2.put("nhour", Integer.valueOf(eTableBean.nhour));
                        v2.put("nminute", Integer.valueOf(eTableBean.nminute));
                        v2.put("advance", Long.valueOf(eTableBean.advance));
                        v2.put("cycle", Integer.valueOf(eTableBean.cycle));
                        v2.put("cycleweek", Integer.valueOf(eTableBean.cycleWeek));
                        v2.put("data", eTableBean.data);
                        v2.put("otherData", eTableBean.otherData);
                        v2.put("time", Long.valueOf(eTableBean.time));
                        v2.put("sub_catid", Integer.valueOf(eTableBean.sub_catid));
                        v2.put("update_time", Long.valueOf(eTableBean.update_time));
                        v2.put("star", Integer.valueOf(eTableBean.star));
                        result = 1;
                        // Observers are notified here, before the row is written below.
                        notifyObserver();
                    }
                } catch (Exception e2) {
                    e = e2;
                    e.printStackTrace();
                    return result;
                }
                try {
                    // Updates by sid (LIKE) first and inserts when nothing matched. A failure here
                    // returns the result computed so far.
                    int num = database.update(Table_Ecalendar, v2, "sid like ?", new String[]{eTableBean.sid});
                    if (num <= 0) {
                        database.insert(Table_Ecalendar, null, v2);
                    }
                    // The old alarm is cancelled only when an existing row was updated, not after
                    // an insert, and never for NOTE items; a result of 0 cancels nothing.
                    if (num > 0 && !bean.type.equals("NOTE")) {
                        // Runs after the update, so the row it reads already has the new
                        // sub_catid, which selects AlarmsReceiver or NoticesReceiver.
                        removeAlarmBySid(bean.id, result);
                    }
                } catch (Exception e3) {
                    e = e3;
                    e.printStackTrace();
                    return result;
                }
                return result;
            } catch (Exception e4) {
                e = e4;
                result = 0;
                e.printStackTrace();
                return result;
            }
        }
    }
  /**
   * Sets isSyn 0 on every group whose flag is not 7, so getAllNotSynNoteBookGroup returns all of
   * them afterwards.
   */
  public void updateNoteBookGroupByIsyn() {
    ContentValues values = new ContentValues();
    values.put("isSyn", 0);
    database.update("ecalendarNoteBookGroup", values, "flag!=7", null);
  }

  /**
   * A non-empty uuid acknowledges a local group: that row gets the server catid as sid and isSyn
   * 1. Otherwise a non-empty catid is merged by sid. A matching row is updated with flag 6 and the
   * server updateTime; when no row matched, a new one is inserted with flag 5 and the current
   * time. When both are empty nothing happens.
   */
  public void updateNoteBookGruopBySynResult(SynCategoryBean bean) {
    ContentValues values;
    if (!bean.uuid.equals("")) {
      values = new ContentValues();
      values.put("sid", bean.catid);
      values.put("isSyn", 1);
      database.update("ecalendarNoteBookGroup", values, "id=?", new String[] {
          bean.uuid });
    } else {
      if (!bean.catid.equals("")) {
        values = new ContentValues();
        values.put("isSyn", 1);
        values.put("flag", 6);
        values.put("labelName", bean.catname);
        values.put("image", bean.catImage);
        values.put("time", bean.updateTime);
        long updateId = database.update("ecalendarNoteBookGroup", values,
            "sid= ?", new String[] { bean.catid });
        if (updateId <= 0) {
          ContentValues values1 = new ContentValues();
          values1.put("sid", bean.catid);
          values1.put("isSyn", 1);
          values1.put("flag", 5);
          values1.put("labelName", bean.catname);
          values1.put("image", bean.catImage);
          values1.put("time", new Date().getTime());
          database.insert("ecalendarNoteBookGroup", null, values1);
        }
      }
    }
  }

  /**
   * Reads the time_setting JSON string out of other and rewrites the stored schedule fields item
   * by item, matching noticeId and item_number i. Only existing item rows change: nothing is
   * inserted for new indexes, and nothing is removed for dropped ones. Any exception silently ends
   * the loop and leaves the remaining rows unchanged; for example, a missing time_setting gives ""
   * to the JSON parser.
   */
  public void updateNoticeTime(long noticeId, JSONObject other) {
    try {
      String other_data = other.optString("time_setting");
      TimeSetting timeSettingBean = new TimeSetting();
      timeSettingBean.json2Bean(new JSONObject(other_data));
      for (int i = 0; i < timeSettingBean.remind_time.size(); i++) {
        ContentValues values = new ContentValues();
        values.put(NoticeTable.Key_cal, Integer.valueOf(timeSettingBean.cal));
        values.put(NoticeTable.Key_type, Integer.valueOf(timeSettingBean.type));
        values.put(NoticeTable.Key_ahead_time, Long.valueOf(timeSettingBean.ahead_time));
        values.put(NoticeTable.Key_start_time, Long.valueOf(timeSettingBean.start_time));
        values.put(NoticeTable.Key_stop_time, Long.valueOf(timeSettingBean.stop_time));
        values.put(NoticeTable.Key_remind_week, Integer.valueOf(timeSettingBean.remind_week));
        values.put(NoticeTable.Key_interval, Integer.valueOf(timeSettingBean.interval));
        values.put(NoticeTable.Key_remind_time, timeSettingBean.remind_time.get(i));
        values.put(NoticeTable.Key_year, Integer.valueOf(timeSettingBean.year[i]));
        values.put(NoticeTable.Key_month, Integer.valueOf(timeSettingBean.month[i]));
        values.put(NoticeTable.Key_day, Integer.valueOf(timeSettingBean.date[i]));
        values.put(NoticeTable.Key_hour, Integer.valueOf(timeSettingBean.hour[i]));
        values.put(NoticeTable.Key_minute, Integer.valueOf(timeSettingBean.minute[i]));
        values.put(NoticeTable.Key_second, Integer.valueOf(timeSettingBean.second[i]));
        values.put(NoticeTable.Key_remind_time_array, timeSettingBean.remind_time_Array == null ? ""
            : timeSettingBean.remind_time_Array.toString());

        database.update(NoticeTable.TableName, values, NoticeTable.KEY_noticeId + " = ? and "
            + NoticeTable.Key_item_number + " = ? ", new String[] { noticeId + "", i + "" });
      }
    } catch (Exception e) {
    }
  }

  /**
   * Applies to every item row of the notice at once. A null punch_records is stored as "".
   */
  public void updateNoticeWhenPunchSuccess(long noticeId, String act_text, JSONArray punch_records, int times) {
    ContentValues values = new ContentValues();
    values.put(NoticeTable.Key_act_text, act_text);
    values.put(NoticeTable.Key_punch_records, punch_records == null ? "" : punch_records.toString());
    values.put(NoticeTable.Key_times, times);
    database.update(NoticeTable.TableName, values, NoticeTable.KEY_noticeId + " = " + noticeId, null);
  }

  /**
   * Returns the number of updated rows, which is 0 when the id is absent.
   */
  public long updateOneDataToEcalendarTableDataOnOtherData(int id, String other_data) {
    ContentValues values = new ContentValues();
    values.put("otherData", other_data);
    return database.update("ecalendarTableData", values, "id=?",
        new String[] { id + "" });
  }

  /**
   * Same write keyed by sid; every row sharing the sid is updated.
   */
  public long updateOneDataToEcalendarTableDataOnOtherDataBySid(String sid, String other_data) {
    ContentValues values = new ContentValues();
    values.put("otherData", other_data);
    return database.update("ecalendarTableData", values, "sid=?",
        new String[] { sid + "" });
  }

  /** 更新事件的提醒状态 */
  public long updateOneDataIsRingToEcalendarTableData4AD(int id, int flag, int isSyn, int isRing) {
    // Returns the number of ad rows updated; the row id is 10000 plus the ad id.
    ContentValues values = new ContentValues();
    values.put("flag", flag);
    values.put("isSyn", isSyn);
    values.put("isRing", isRing);
    return database.update("ecalendarTableDataAd", values, "id=?", new String[] { id + "" });
  }

  /** 更新事件的提醒状态 */
  public long updateOneDataIsRingToEcalendarTableData(int id, int flag, int isSyn, int isRing) {
    ContentValues values = new ContentValues();
    values.put("flag", flag);
    values.put("isSyn", isSyn);
    values.put("isRing", isRing);
    return database.update("ecalendarTableData", values, "id=?", new String[] { id + "" });
  }

  /**
   * Writes every column of the bean to the row with bean.id. An empty sid is skipped, so the
   * stored sid is kept. Observers are notified before the update. Returns the number of rows
   * updated.
   */
  public long updateOneDataToEcalendarTableData(EcalendarTableDataBean bean) {
    ContentValues values = new ContentValues();

    if (!bean.sid.equals("")) {
      values.put("sid", bean.sid);
    }
    values.put("flag", bean.flag);
    values.put("isSyn", bean.isSyn);
    values.put("tx", bean.tx);
    values.put("lineType", bean.lineType);
    values.put("title", bean.title);
    values.put("note", bean.note);
    values.put("catId", bean.catId);
    values.put("isRing", bean.isRing);
    values.put("ring", bean.ring);
    values.put("isNormal", bean.isNormal);

    values.put("syear", bean.syear);
    values.put("smonth", bean.smonth);
    values.put("sdate", bean.sdate);
    values.put("shour", bean.shour);
    values.put("sminute", bean.sminute);
    values.put("nyear", bean.nyear);
    values.put("nmonth", bean.nmonth);
    values.put("ndate", bean.ndate);
    values.put("nhour", bean.nhour);
    values.put("nminute", bean.nminute);
    values.put("advance", bean.advance);
    values.put("cycle", bean.cycle);
    values.put("cycleweek", bean.cycleWeek);
    values.put("data", bean.data);
    values.put("otherData", bean.otherData);
    values.put("time", bean.time);
    values.put("sub_catid", bean.sub_catid);
    values.put("update_time", bean.update_time);
    values.put("star", bean.star);

    notifyObserver();
    long unsertId = database.update("ecalendarTableData", values, "id=?", new String[] {
        bean.id + "" });
    return unsertId;
  }

  /**
   * Writes the start date into both the s and n date columns, along with flag, isSyn, time and
   * isNormal. Other columns are untouched, and observers are not notified.
   */
  public long updateOneDataToEcalendarTableDataBirthDay(EcalendarTableDataBean bean) {
    ContentValues values = new ContentValues();
    values.put("flag", bean.flag);
    values.put("isSyn", bean.isSyn);
    values.put("syear", bean.syear);
    values.put("smonth", bean.smonth);
    values.put("sdate", bean.sdate);
    values.put("nyear", bean.syear);
    values.put("nmonth", bean.smonth);
    values.put("ndate", bean.sdate);
    values.put("time", bean.time);
    values.put("isNormal", bean.isNormal);
    long unsertId = database.update("ecalendarTableData", values, "id=?", new String[] {
        bean.id + "" });
    return unsertId;
  }

  /**
   * Sets only flag and isSyn and notifies observers before the update.
   */
  public long updateOneDataToEcalendarTableDataLight(int id, int flag, int isSyn, boolean isChangeUpdate) {
    ContentValues values = new ContentValues();
    values.put("flag", flag);
    values.put("isSyn", isSyn);
    notifyObserver();
    return database.update("ecalendarTableData", values, "id=?", new String[] { id + "" });
  }

  // 修改分组的排序
  public long updateOneGroupSequenceById(int id, int sequence) {
    ContentValues values = new ContentValues();
    values.put("sequence", sequence);
    return database.update("ecalendarNoteBookGroup", values, "id=?", new String[] { id + "" });
  }

  // 修改便签的type
  public long updateOneNoteCatId(int id, int catId) {
    ContentValues values = new ContentValues();
    values.put("flag", 6);
    values.put("isSyn", 0);
    values.put("catId", catId);
    notifyObserver();
    return database.update("ecalendarTableData", values, "id=?", new String[] { id + "" });
  }

  // 修改便签的title
  public long updateOneNoteTitle(int id, String title) {
    ContentValues values = new ContentValues();
    values.put("flag", 6);
    values.put("isSyn", 0);
    values.put("title", title);
    notifyObserver();
    return database.update("ecalendarTableData", values, "id=?", new String[] { id + "" });
  }
  
  // 修改便签的星标
  public long updateStarToEcalendarTableData(String id, int status) {
     ContentValues values = new ContentValues();
     values.put("flag", 6);
     values.put("star", status);
     values.put("isSyn", 0);
     notifyObserver();
     return database.update("ecalendarTableData", values, "id=?",
         new String[] { id });
   }

  // 修改一个笔记分组
  public long updateOneNoteBookGroup(EcalendarNoteBookGroupBean note) {
    ContentValues values = new ContentValues();
    values.put("sid", note.sid);
    values.put("flag", note.flag);
    values.put("isSyn", note.isSync);
    values.put("labelName", note.labelName);
    values.put("image", note.image);
    values.put("time", note.time);
    return database.update("ecalendarNoteBookGroup", values, "id=?", new String[] { note.id + "" });
  }

  // 删除笔记分组：其下便签的分组重置为-1，并更新分组记录
  public void deleteOneNoteGroup(EcalendarNoteBookGroupBean note) {

    if (note.id != -1) {
      StringBuilder sBuilder = new StringBuilder();
      sBuilder.append("update ecalendarTableData");
      sBuilder.append(" set catId='-1'");
      sBuilder.append(" where catId");
      sBuilder.append(" like " + note.id+";");
      database.execSQL(sBuilder.toString());
    }
    ContentValues values = new ContentValues();
    values.put("sid", note.sid);
    values.put("flag", note.flag);
    values.put("isSyn", note.isSync);
    values.put("labelName", note.labelName);
    values.put("image", note.image);
    values.put("time", note.time);
    database.update("ecalendarNoteBookGroup", values, "id=?",
        new String[] { note.id + "" });
  }

  /**
   * Same write as the four-argument version, without notifying observers.
   */
  public long updateOneDataToEcalendarTableDataLight(int id, int flag, int isSync) {
    ContentValues values = new ContentValues();
    values.put("flag", flag);
    values.put("isSyn", isSync);
    return database.update("ecalendarTableData", values, "id=?", new String[] { id + "" });
  }

  /**
   * Applies one notify time to all lineType 2 rows with sub_catid 998 or 999, writing hour and
   * minute into both the s and n columns, then asks RefreshManager to refresh.
   */
  public void updateSystemFestivalNotifyTime(int hour, int minute, int advance) {
    ContentValues values = new ContentValues();
    values.put("shour", hour);
    values.put("sminute", minute);
    values.put("nhour", hour);
    values.put("nminute", minute);
    database.update("ecalendarTableData", values, "lineType=2 and (sub_catid=999 or sub_catid=998)", null);
    RefreshManager.getInstance(context).refreshAppBothForegroudBackground(-1, 5, 2, 999);
  }

  // 更新工具表里面的数据
  public void updateOneDataToToolsView(int id, AdDex24Bean bean, int count) {
    ContentValues values = new ContentValues();
    values.put("adId", bean.id);
    values.put("iconUrl", bean.iconUrl);
    values.put("title", bean.title);
    values.put("desc", bean.desc);
    values.put("actionUrl", bean.actionUrl);
    values.put("dexid", bean.dexid);
    values.put("key", bean.key);
    values.put("returnType", bean.returnType);
    values.put("innerType", bean.innerType);
    values.put("actionType", bean.actionType);
    values.put("npath", bean.npath);
    values.put("postId", bean.postId);
    values.put("requireUserid", bean.requireUserid);
    values.put("count", count);
    values.put("clickTime", System.currentTimeMillis());
    database.update("ToolsViewHistory", values, "id=?", new String[] { id + "" });
  }

  /** 查询一条天气缓存，返回游标 */
  public synchronized Cursor getOneEcalendarWeatherCache(String IdKey, String location) {
    Cursor cursor = database.query(WeatherCacheTable.TableName, WeatherCacheTable.columns, WeatherCacheTable.KEY_IdKey
        + " LIKE ? and " + WeatherCacheTable.KEY_location + "=?", new String[] { IdKey, location }, null, null, null);
    return cursor;
  }

  /**
   * Exact IdKey match, so the sort changes on rows of both location kinds that share the key.
   */
  public void updateSortToEcalendarWeahterCache(String weatherKey, int sort) {
    ContentValues values = new ContentValues();
    values.put(WeatherCacheTable.KEY_sort, sort);
    database.update(WeatherCacheTable.TableName, values, WeatherCacheTable.KEY_IdKey + "=?",
        new String[] { weatherKey + "" });
  }

  /**
   * Matches by tid and returns the number of rows updated.
   */
  public long updateOneLifeThread(DetailsBean bean) {
    ContentValues values = new ContentValues();
    values.put(LifeThreadListTable.KEY_tid, bean.tid);
    values.put(LifeThreadListTable.Key_create_time, bean.create_time);
    values.put(LifeThreadListTable.Key_data, bean.result);
    return database.update(LifeThreadListTable.TableName, values, LifeThreadListTable.KEY_tid + " = " + bean.tid, null);
  }

  /**
   * Matches on msg_id and rewrites every other message field. Errors are printed and ignored.
   */
  public void updateOneMyMessage(String msgId, int msgTag, long create_time, int status, String data, int ecalendar_im,
      String action_type, String session_id) {
    try {
      ContentValues values = new ContentValues();
      values.put("msg_tag", msgTag);
      values.put("create_time", create_time);
      values.put("status", status);
      values.put("data", data);
      values.put("msg_type", ecalendar_im);
      values.put("action_type", action_type);
      values.put("session_id", session_id);
      database.update("MyMessage", values, "msg_id = ?", new String[] { msgId });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Same write keyed by the local row id, the form insertOneMyMessage and insertOneSession use for
   * session rows.
   */
  public void updateOneMyMessageById(int msg_id, int msgTag, long create_time, int status, String data,
      int ecalendar_im, String action_type, String session_id) {
    try{
      ContentValues values = new ContentValues();
      values.put("msg_tag", msgTag);
      values.put("create_time", create_time);
      values.put("status", status);
      values.put("data", data);
      values.put("msg_type", ecalendar_im);
      values.put("action_type", action_type);
      values.put("session_id", session_id);
      database.update("MyMessage", values, "id = " + msg_id, null);
    }catch (Exception e){
      e.printStackTrace();
    }
  }


  /**
   * Status 2 is the value both overloads write. insertLocalPushMsg stores 1 and insertOneSession
   * stores 2.
   */
  public void updateOnMsg2Read(String msg_id) {
    try{
      ContentValues values = new ContentValues();
      values.put("status", 2);
      database.update("MyMessage", values, "msg_id = ?", new String[] { msg_id });
    }catch (Exception e){}
  }
  /**
   * Same change by local row id; errors are dropped.
   */
  public void updateOnMsg2Read(int msg_id) {
    try{
      ContentValues values = new ContentValues();
      values.put("status", 2);
      database.update("MyMessage", values, "id = " + msg_id, null);
    }catch (Exception e){}
  }



  /**
   * Stores one row per remind_time entry, keyed by notice id and item number j. Each row is
   * updated if hasPublicNotice finds it and inserted otherwise. An empty remind_time list stores
   * nothing, and the per-index arrays must be at least as long as that list.
   */
  public void insertOnePublicNotce(ChallengeDetail data, int isSyn) {
    TimeSetting timeSettingBean = data.timeSettingBean;
    for (int j = 0; j < timeSettingBean.remind_time.size(); j++) {
      // The existence check runs before the values are built, so a notice re-sent with the same
      // number of remind times rewrites its rows in place.
      boolean isStored = hasPublicNotice(data.id, j);
      ContentValues values = new ContentValues();
      values.put(NoticeTable.KEY_noticeId, data.id);
      values.put(NoticeTable.Key_title, data.title);
      values.put(NoticeTable.Key_img, data.img);
      values.put(NoticeTable.Key_ptpc_count, data.ptcp_count);
      values.put(NoticeTable.Key_count_desc, data.count_text);
      values.put(NoticeTable.Key_state, data.state);
      values.put(NoticeTable.Key_cal, timeSettingBean.cal);
      values.put(NoticeTable.Key_type, timeSettingBean.type);
      values.put(NoticeTable.Key_ahead_time, timeSettingBean.ahead_time);
      values.put(NoticeTable.Key_start_time, timeSettingBean.start_time);
      values.put(NoticeTable.Key_stop_time, timeSettingBean.stop_time);
      values.put(NoticeTable.Key_remind_week, timeSettingBean.remind_week);
      values.put(NoticeTable.Key_interval, timeSettingBean.interval);
      values.put(NoticeTable.Key_remind_time, timeSettingBean.remind_time.get(j));
      values.put(NoticeTable.Key_year, timeSettingBean.year[j]);
      values.put(NoticeTable.Key_month, timeSettingBean.month[j]);
      values.put(NoticeTable.Key_day, timeSettingBean.date[j]);
      values.put(NoticeTable.Key_hour, timeSettingBean.hour[j]);
      values.put(NoticeTable.Key_minute, timeSettingBean.minute[j]);
      values.put(NoticeTable.Key_second, timeSettingBean.second[j]);
      values.put(NoticeTable.Key_Notice_type, data.type);
      values.put(NoticeTable.Key_punch_circle, data.period);
      values.put(NoticeTable.Key_sub_time, data.each_round_act_stime);
      values.put(NoticeTable.Key_punch_records, data.punch_records == null ? "" : data.punch_records.toString());
      values.put(NoticeTable.Key_act_text, data.act_text);
      values.put(NoticeTable.Key_remind_time_array, timeSettingBean.remind_time_Array == null ? ""
          : timeSettingBean.remind_time_Array.toString());
      values.put(NoticeTable.Key_times, data.times);
      values.put(NoticeTable.Key_loser_count, data.loser_count);
      // Flag 0 clears the mark set by markAllNoticesFlagged, so deleteSyncedFlaggedNotices keeps
      // this row.
      values.put(NoticeTable.Key_flag, 0);
      values.put(NoticeTable.Key_item_number, j);
      values.put(NoticeTable.Key_isSyn, isSyn);

      // other_data always holds JSON object text: "{}" when content_model is null, otherwise
      // content_model's toString under that key.
      JSONObject object = new JSONObject();
      if (data.content_model != null) {
        try {
          object.put("content_model", data.content_model.toString());
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
      values.put(NoticeTable.Key_other_data, object.toString());

      if (isStored) {
        database.update(NoticeTable.TableName, values, NoticeTable.KEY_noticeId + " = ? and " + NoticeTable.Key_item_number
            + " = ? ", new String[] { data.id + "", j + "" });
      } else {
        database.insert(NoticeTable.TableName, null, values);
      }
    }
  }

    /**
     * True when the group holds at least one lineType 1 row with flag 7 and a non-null, non-empty
     * sid. All other rows are ignored.
     */
    public boolean hasNotSynNoteBookInThisNoteBookGroup(int eid) {
        Cursor cursor = database.query("ecalendarTableData", CalendarDataTable.columns,
                "lineType=? and catId=? and flag=? and ( sid!=? and sid is not null )",
                new String[]{1 + "", eid + "", 7 + "", ""}, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.close();
            return true;
        } else {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }

    /**
     * A new history entry starts with count 1 and clickTime now; later clicks go through
     * updateOneDataToToolsView.
     */
    public void inserOneDataToToolsView(AdDex24Bean item) {
        ContentValues values = new ContentValues();
        values.put("adId", item.id);
        values.put("iconUrl", item.iconUrl);
        values.put("title", item.title);
        values.put("desc", item.desc);
        values.put("actionUrl", item.actionUrl);
        values.put("dexid", item.dexid);
        values.put("key", item.key);
        values.put("returnType", item.returnType);
        values.put("innerType", item.innerType);
        values.put("actionType", item.actionType);
        values.put("npath", item.npath);
        values.put("postId", item.postId);
        values.put("requireUserid", item.requireUserid);
        values.put("count", 1);
        values.put("clickTime", System.currentTimeMillis());

        database.insert("ToolsViewHistory", null, values);
    }

    public void inserOneDataToUploadImage(UploadNoteBean item) {
        ContentValues values = new ContentValues();
        values.put("imagepath", item.imagePath);
        values.put("flag", item.flag);
        values.put("neturl", item.neturl);
        values.put("size", item.size);
        values.put("media_id", item.mid);
        database.insert("UploadImage", null, values);
    }

    /**
     * Every task from both lists is stored with isSyn 1. All notices are flagged first, each write
     * clears the flag, and synced rows still flagged at the end (no longer listed) are deleted.
     */
    public void insertAllMyPublicNotice(TaskGroup taskGroup) {
        markAllNoticesFlagged();
        // Both loops call the ChallengeTask overload further down, which also stores desc and
        // takes content_model as a string.
        for (ChallengeTask data : taskGroup.doing_reminders) {
            insertOnePublicNotce(data, 1);
        }
        for (ChallengeTask data : taskGroup.done_reminders) {
            insertOnePublicNotce(data, 1);
        }
        deleteSyncedFlaggedNotices();
    }

    /**
     * Inserts eight fixed local entries into moreTools through insertOneDataToMoreTools, with
     * empty content. These are plain inserts, so each call adds another set.
     */
    public void insertLocalDataToMoreTools() {
        ArrayList<AdDex24Bean> moreToolsBeen = new ArrayList<>();
        moreToolsBeen.add(new AdDex24Bean(-10L, 1, -10, 1, 1, 1));
        moreToolsBeen.add(new AdDex24Bean(-9L, 1, -9, 1, 1, 1));
        moreToolsBeen.add(new AdDex24Bean(-8L, 1, -8, 1, 1, 1));
        moreToolsBeen.add(new AdDex24Bean(-7L, 1, -7, 1, 1, 1));
        moreToolsBeen.add(new AdDex24Bean(-6L, 1, -6, 0, 1, 1));
        moreToolsBeen.add(new AdDex24Bean(-5L, 1, -5, 0, 1, 1));
        moreToolsBeen.add(new AdDex24Bean(-4L, 1, -4, 0, 1, 1));
        moreToolsBeen.add(new AdDex24Bean(-2L, 1, -2, 0, 1, 1));
        for (int i = 0; i < moreToolsBeen.size(); i++) {
            insertOneDataToMoreTools(moreToolsBeen.get(i).id, "", moreToolsBeen.get(i).local, moreToolsBeen.get(i).sequence, moreToolsBeen.get(i).flag, moreToolsBeen.get(i).change, moreToolsBeen.get(i).show);
        }
    }

    /**
     * Stores a local push as a type 8 message with status 1 and an empty action_type and session,
     * then sets the new-message flag and posts MessageRefreshEvent on the default EventBus.
     * insertOneMyMessage stores only tags 1 to 9, but the flag and the event are sent for any tag.
     */
    public void insertLocalPushMsg(String msgid, int tag, String title, String desc, long create_time) {
        LifeMessageBean bean = new LifeMessageBean();
        bean.title = title;
        bean.desc = desc;
        bean.msg_type = 8;
        bean.isLocal = 2;
        insertOneMyMessage(msgid, tag, create_time, 1, bean.bean2String(), 8, "", "");
        AppPreferences.getInstance(context).setIfHaveNewMsg(true);
        de.greenrobot.event.EventBus.getDefault().post(new MessageRefreshEvent());
    }

    /**
     * Updates first, matching type and value as LIKE patterns, and inserts only when none matched.
     */
    public void insertOneCollectData(String type, String value, String title) {
        ContentValues values = new ContentValues();
        values.put("type", type);
        values.put("value", value);
        values.put("title", title);
        if (database.update("CollectTable", values, "type LIKE ? and value LIKE ?",
                new String[]{type, value}) <= 0)
            database.insert("CollectTable", null, values);
    }

    /**
     * is_group becomes 1 or 0. time is now in epoch milliseconds, which gives
     * getBackupDataFromTable its order.
     */
    public void insertOneData2BackupTable(String uid, boolean is_group, String data) {
        ContentValues values = new ContentValues();
        values.put("uid", uid);
        values.put("is_group", is_group ? 1 : 0);
        values.put("data", data);
        values.put("time", System.currentTimeMillis());

        database.insert("ecalendarBackupDataTable", null, values);
    }

    /** 提醒事件(EventAlertData)写入数据表, 各字段按列序对应 getOneDataFromEcalendarTableData */
    public long insertEvent(cn.ralvitor.ecalendar.data.event.EventAlertData event) {
        return insertOneDataToEcalendarTableData(eventToDataBean(event));
    }

    /**
     * Finds the row through event.id; when the id matches nothing, 0 rows change.
     */
    public long updateEvent(cn.ralvitor.ecalendar.data.event.EventAlertData event) {
        return updateOneDataToEcalendarTableData(eventToDataBean(event));
    }

    /**
     * Copies the event into the column layout: repeatType goes to advance, repeatValue to cycle,
     * and advanceMinutes to cycleWeek. format_versioncode is set on the bean, but neither the
     * insert nor the update method here writes that column, and star keeps the bean's default.
     */
    private static EcalendarTableDataBean eventToDataBean(cn.ralvitor.ecalendar.data.event.EventAlertData event) {
        EcalendarTableDataBean bean = new EcalendarTableDataBean();
        bean.id = event.id;
        bean.sid = event.remoteId;
        bean.flag = event.flag;
        bean.isSyn = event.syncState;
        bean.tx = event.timestamp;
        bean.lineType = event.type;
        bean.title = event.title;
        bean.note = event.note;
        bean.catId = event.category;
        bean.isRing = event.alertEnabled;
        bean.ring = event.ringtone;
        bean.isNormal = event.isSolar;
        bean.syear = event.startYear;
        bean.smonth = event.startMonth;
        bean.sdate = event.startDay;
        bean.shour = event.startHour;
        bean.sminute = event.startMinute;
        bean.nyear = event.endYear;
        bean.nmonth = event.endMonth;
        bean.ndate = event.endDay;
        bean.nhour = event.endHour;
        bean.nminute = event.endMinute;
        bean.advance = event.repeatType;
        bean.cycle = event.repeatValue;
        bean.cycleWeek = event.advanceMinutes;
        bean.data = event.data;
        bean.otherData = event.extraData;
        bean.time = event.alertTime;
        bean.sub_catid = event.subCatalogId;
        bean.format_versioncode = event.format;
        bean.update_time = event.updateTime;
        return bean;
    }

    /** 备忘录(MemoBean)写入数据表: 正文 html 存 title 列, 标题存 note 列, 打包数据存 data 列 */
    public long insertNote(cn.ralvitor.ecalendar.bean.MemoBean note) {
        return insertOneDataToEcalendarTableData(memoToDataBean(note));
    }

    /**
     * Finds the row through note.id; when the id matches nothing, 0 rows change.
     */
    public long updateNote(cn.ralvitor.ecalendar.bean.MemoBean note) {
        return updateOneDataToEcalendarTableData(memoToDataBean(note));
    }

    /**
     * Fields not copied here, including tx, ring, isNormal, the n date fields, cycle, otherData
     * and star, keep EcalendarTableDataBean's defaults. Both insertNote and updateNote write those
     * defaults to the row.
     */
    private static EcalendarTableDataBean memoToDataBean(cn.ralvitor.ecalendar.bean.MemoBean note) {
        EcalendarTableDataBean bean = new EcalendarTableDataBean();
        bean.id = note.id;
        bean.sid = note.sid;
        bean.flag = note.flag;
        bean.isSyn = note.syncState;
        bean.lineType = note.dataType;
        bean.sub_catid = note.subType;
        bean.title = note.content;
        bean.note = note.title;
        bean.catId = note.catId;
        bean.syear = note.year;
        bean.smonth = note.month;
        bean.sdate = note.date;
        bean.shour = note.hour;
        bean.sminute = note.minute;
        bean.data = note.packedData;
        bean.time = note.time;
        bean.update_time = note.updateTime;
        return bean;
    }

    /**
     * Writes every column except id and format_versioncode (which defaults to 38), notifies
     * observers, then inserts. Returns the new row id, or -1 on failure. The preloaddata_insert
     * trigger fires after each insert.
     */
    public long insertOneDataToEcalendarTableData(EcalendarTableDataBean bean) {
        ContentValues values = new ContentValues();
        values.put("sid", bean.sid);
        values.put("flag", bean.flag);
        values.put("isSyn", bean.isSyn);
        values.put("tx", bean.tx);
        values.put("lineType", bean.lineType);
        values.put("title", bean.title);
        values.put("note", bean.note);
        values.put("catId", bean.catId);
        values.put("isRing", bean.isRing);
        values.put("ring", bean.ring);
        values.put("isNormal", bean.isNormal);
        values.put("syear", bean.syear);
        values.put("smonth", bean.smonth);
        values.put("sdate", bean.sdate);
        values.put("shour", bean.shour);
        values.put("sminute", bean.sminute);
        values.put("nyear", bean.nyear);
        values.put("nmonth", bean.nmonth);
        values.put("ndate", bean.ndate);
        values.put("nhour", bean.nhour);
        values.put("nminute", bean.nminute);
        values.put("advance", bean.advance);
        values.put("cycle", bean.cycle);
        values.put("cycleweek", bean.cycleWeek);
        values.put("data", bean.data);
        values.put("otherData", bean.otherData);
        values.put("time", bean.time);
        values.put("sub_catid", bean.sub_catid);
        values.put("update_time", bean.update_time);
        values.put("star", bean.star);
        this.notifyObserver();
        return database.insert("ecalendarTableData", null, values);
    }

    /**
     * Stores a CalendarEvent2 as one ecalendarTableData row, under the column names that
     * insertOneDataToEcalendarTableData writes.
     */
    public long insertEvent(CalendarEvent2 event) {
        // insertOneDataToEcalendarTableData never writes id, so the row always gets a new
        // autoincrement id. update_time and star keep the bean's defaults.
        EcalendarTableDataBean bean = new EcalendarTableDataBean();
        bean.sid = event.serverId;
        bean.flag = event.flag;
        bean.isSyn = event.syncState;
        bean.tx = event.updateTime;
        bean.lineType = event.lineType;
        bean.title = event.title;
        bean.note = event.note;
        bean.catId = event.categoryId;
        bean.isRing = event.ringType;
        bean.ring = event.ringtone;
        bean.isNormal = event.isSolar;
        bean.syear = event.startYear;
        bean.smonth = event.startMonth;
        bean.sdate = event.startDay;
        bean.shour = event.startHour;
        bean.sminute = event.startMinute;
        bean.nyear = event.nextYear;
        bean.nmonth = event.nextMonth;
        bean.ndate = event.nextDay;
        bean.nhour = event.nextHour;
        bean.nminute = event.nextMinute;
        bean.advance = event.advance;
        bean.cycle = event.cycle;
        bean.cycleWeek = event.cycleWeek;
        bean.data = event.data;
        bean.otherData = event.otherData;
        bean.time = event.time;
        bean.sub_catid = event.subCatId;
        return insertOneDataToEcalendarTableData(bean);
    }

    /**
     * Upsert into ecalendarTableDataAd keyed on ad_id (LIKE). An update returns 10000+ad_id. An
     * insert returns its row id, which is the same number because id is given, or -1 on failure.
     * Example: ad_id 25 gives row id 10025.
     */
    public long insertOneDataToEcalendarTableData4C7(EcalendarTableDataBean bean, long ad_id, String
            startTime, String stopTime, int adVersion) {
        ContentValues values = new ContentValues();
        // ad rows get their own id range, offset from the ad id
        long longValues = 10000L + ad_id;
        values.put("id", longValues);
        values.put("sid", bean.sid);
        values.put("flag", bean.flag);
        values.put("isSyn", bean.isSyn);
        values.put("tx", bean.tx);
        values.put("lineType", bean.lineType);
        values.put("title", bean.title);
        values.put("note", bean.note);
        values.put("catId", bean.catId);
        values.put("ring", bean.ring);
        values.put("isNormal", bean.isNormal);
        values.put("syear", bean.syear);
        values.put("smonth", bean.smonth);
        values.put("sdate", bean.sdate);
        values.put("shour", bean.shour);
        values.put("sminute", bean.sminute);
        values.put("nyear", bean.nyear);
        values.put("nmonth", bean.nmonth);
        values.put("ndate", bean.ndate);
        values.put("nhour", bean.nhour);
        values.put("nminute", bean.nminute);
        values.put("advance", bean.advance);
        values.put("cycle", bean.cycle);
        values.put("cycleweek", bean.cycleWeek);
        values.put("data", bean.data);
        values.put("otherData", bean.otherData);
        values.put("time", bean.time);
        values.put("ad_id", ad_id);
        values.put("startTime", startTime);
        values.put("stopTime", stopTime);
        values.put("adVersion", adVersion);
        values.put("sub_catid", bean.sub_catid);
        this.notifyObserver();
        int updateNum = database.update("ecalendarTableDataAd", values, "ad_id LIKE ? ",
                new String[]{ad_id + ""});
        // isRing is written only on insert, so an update keeps the stored isRing, such as a value
        // set by updateOneDataIsRingToEcalendarTableData4AD.
        if (updateNum <= 0) {
            values.put("isRing", bean.isRing);
            return database.insert("ecalendarTableDataAd", null, values);
        }
        return longValues;
    }

    /**
     * date is set to now; isLocal, sequence, flag, change and show are stored as given.
     */
    public long insertOneDataToMoreTools(long ad_id, String content, int isLocal, int sequence, int flag, int change, int show) {
        ContentValues values = new ContentValues();
        values.put("ad_id", ad_id);
        values.put("content", content);
        values.put("date", System.currentTimeMillis());
        values.put("isLocal", isLocal);
        values.put("sequence", sequence);
        values.put("flag", flag);
        values.put("change", change);
        values.put("show", show);

        return database.insert("moreTools", null, values);
    }

    /**
     * Upsert keyed on exact title: every row with that title is overwritten, in any category, and
     * a row is inserted only when none matched. The return value is the update count after an
     * update and the new row id after an insert.
     */
    public long insertOneFestivalToEcalendarTableData(EcalendarTableDataBean bean) {
        ContentValues values = new ContentValues();
        values.put("sid", bean.sid);
        values.put("flag", bean.flag);
        values.put("isSyn", bean.isSyn);
        values.put("tx", bean.tx);
        values.put("lineType", bean.lineType);
        values.put("title", bean.title);
        values.put("note", bean.note);
        values.put("catId", bean.catId);
        values.put("isRing", bean.isRing);
        values.put("ring", bean.ring);
        values.put("isNormal", bean.isNormal);
        values.put("syear", bean.syear);
        values.put("smonth", bean.smonth);
        values.put("sdate", bean.sdate);
        values.put("shour", bean.shour);
        values.put("sminute", bean.sminute);
        values.put("nyear", bean.nyear);
        values.put("nmonth", bean.nmonth);
        values.put("ndate", bean.ndate);
        values.put("nhour", bean.nhour);
        values.put("nminute", bean.nminute);
        values.put("advance", bean.advance);
        values.put("cycle", bean.cycle);
        values.put("cycleweek", bean.cycleWeek);
        values.put("data", bean.data);
        values.put("otherData", bean.otherData);
        values.put("time", bean.time);
        values.put("sub_catid", bean.sub_catid);
        values.put("update_time", bean.update_time);
        values.put("star", bean.star);
        this.notifyObserver();
        long updatid = database.update("ecalendarTableData", values, "title=?", new String[]{bean.title + ""});
        if (updatid <= 0) {
            return database.insert("ecalendarTableData", null, values);
        }
        return updatid;
    }

    /**
     * Inserts when isThreadExist finds no row with this tid and updates otherwise. Returns the row
     * id or the update count to match.
     */
    public long insertOneLifeThread(DetailsBean bean) {
        long value = 0;
        if (!isThreadExist(bean.tid)) {
            ContentValues values = new ContentValues();
            values.put(LifeThreadListTable.KEY_tid, bean.tid);
            values.put(LifeThreadListTable.Key_create_time, bean.create_time);
            values.put(LifeThreadListTable.Key_data, bean.result);
            value = database.insert(LifeThreadListTable.TableName, null, values);
        } else {
            value = updateOneLifeThread(bean);
        }
        return value;
    }

    /**
     * Stores only msg_tag 1 to 9. A new msg_id, or the shared "-1" used by session rows, first
     * looks for a row with session_id toid. A row found there is updated only when create_time is
     * newer: stored 100 with new 150 updates, stored 100 with new 90 is ignored. Without such a
     * row, a new row is inserted. A known msg_id updates that message in place. Errors are
     * printed.
     */
    public void insertOneMyMessage(String msg_id, int msg_tag, long create_time, int status, String data, int msg_type, String action_type, String toid) {
        if ((1 <= msg_tag && msg_tag <= 9)) {
            try {
                if (TextUtils.equals(msg_id, "-1") || !isOneMyMessageExist(msg_id)) {
                    LifeMessageBean messageListBean = getTheSessionBean(toid);
                    if (messageListBean != null) {
                        if (messageListBean.create_time < create_time) {
                            updateOneMyMessageById(messageListBean.id, msg_tag, create_time, status, data, msg_type, action_type, toid);
                        }
                    } else {
                        ContentValues values = new ContentValues();
                        values.put("msg_id", msg_id);
                        values.put("msg_tag", msg_tag);
                        values.put("create_time", create_time);
                        values.put("status", status);
                        values.put("data", data);
                        values.put("msg_type", msg_type);
                        values.put("action_type", action_type);
                        values.put("session_id", toid);
                        database.insert("MyMessage", null, values);
                    }
                } else {
                    updateOneMyMessage(msg_id, msg_tag, create_time, status, data, msg_type, action_type, toid);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Keeps the caller's id unless it is -1, in which case autoincrement picks one. The insert
     * fails and returns -1 when the given id is taken.
     */
    public long insertOneNoteBookGroup(EcalendarNoteBookGroupBean bean) {
        ContentValues values = new ContentValues();
        if (bean.id != -1) {
            values.put("id", bean.id);
        }
        values.put("sid", bean.sid);
        values.put("flag", bean.flag);
        values.put("isSyn", bean.isSync);
        values.put("labelName", bean.labelName);
        values.put("image", bean.image);
        values.put("time", bean.time);
        return database.insert("ecalendarNoteBookGroup", null, values);
    }

    /**
     * ChallengeTask version of the notice store: one row per remind time, keyed on notice id and
     * index i, updated when hasPublicNotice finds it and inserted otherwise. It also stores desc
     * and takes sub_time from action_start_time. The per-index arrays of setting must be at least
     * as long as remind_time.
     */
    public void insertOnePublicNotce(ChallengeTask noticeBean, int isSyn) {
        TimeSetting setting = noticeBean.timeSettingBean;
        for (int i = 0; i < setting.remind_time.size(); i++) {
            boolean isExist = hasPublicNotice(noticeBean.id, i);
            ContentValues values = new ContentValues();
            values.put(NoticeTable.KEY_noticeId, noticeBean.id);
            values.put(NoticeTable.Key_title, noticeBean.title);
            values.put(NoticeTable.Key_img, noticeBean.img);
            values.put(NoticeTable.Key_desc, noticeBean.desc);
            values.put(NoticeTable.Key_ptpc_count, noticeBean.ptcp_count);
            values.put(NoticeTable.Key_count_desc, noticeBean.count_desc);
            values.put(NoticeTable.Key_state, noticeBean.state);

            values.put(NoticeTable.Key_cal, setting.cal);
            values.put(NoticeTable.Key_type, setting.type);
            values.put(NoticeTable.Key_ahead_time, setting.ahead_time);
            values.put(NoticeTable.Key_start_time, setting.start_time);
            values.put(NoticeTable.Key_stop_time, setting.stop_time);
            values.put(NoticeTable.Key_remind_week, setting.remind_week);
            values.put(NoticeTable.Key_interval, setting.interval);

            values.put(NoticeTable.Key_remind_time, setting.remind_time.get(i));
            values.put(NoticeTable.Key_year, setting.year[i]);
            values.put(NoticeTable.Key_month, setting.month[i]);
            values.put(NoticeTable.Key_day, setting.date[i]);
            values.put(NoticeTable.Key_hour, setting.hour[i]);
            values.put(NoticeTable.Key_minute, setting.minute[i]);
            values.put(NoticeTable.Key_second, setting.second[i]);

            values.put(NoticeTable.Key_Notice_type, noticeBean.type);
            values.put(NoticeTable.Key_punch_circle, noticeBean.period);
            values.put(NoticeTable.Key_sub_time, noticeBean.action_start_time);
            values.put(NoticeTable.Key_punch_records, noticeBean.punch_records == null ? "" : noticeBean.punch_records.toString());
            values.put(NoticeTable.Key_act_text, noticeBean.act_text);
            values.put(NoticeTable.Key_remind_time_array, setting.remind_time_Array == null ? "" : setting.remind_time_Array.toString());
            values.put(NoticeTable.Key_times, noticeBean.times);
            values.put(NoticeTable.Key_loser_count, noticeBean.loser_count);
            values.put(NoticeTable.Key_flag, 0);
            values.put(NoticeTable.Key_item_number, i);
            values.put(NoticeTable.Key_isSyn, isSyn);
            JSONObject jsonOtherData = new JSONObject();
            // content_model is written only when non-empty; otherwise other_data is "{}".
            if (!TextUtils.isEmpty(noticeBean.content_model)) {
                try {
                    jsonOtherData.put("content_model", noticeBean.content_model);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            values.put(NoticeTable.Key_other_data, jsonOtherData.toString());
            if (isExist) {
                database.update(NoticeTable.TableName, values, NoticeTable.KEY_noticeId + " = ? and " + NoticeTable.Key_item_number + " = ? ", new String[]{noticeBean.id + "", i + ""});
            } else {
                database.insert(NoticeTable.TableName, null, values);
            }
        }
    }

    /**
     * Creates or refreshes the session row for a user id, keyed by session_id. A uid of 0 or less
     * returns false. Without a row, a type 10 message with msg_id -1 and status 2 is stored
     * through insertOneMyMessage and true is returned. With a row, only a newer create_time
     * replaces its toast and time and returns true; an equal or older time returns false.
     */
    public boolean insertOneSession(long uid, String avatar, String nick, String toast, long create_time, String user_key) {
        if (uid <= 0) {
            return false;
        }
        String toid = uid + "";
        if (TextUtils.isEmpty(toid)) {
            return false;
        }
        LifeMessageBean messageListBean = getTheSessionBean(toid);
        if (messageListBean == null) {
            LifeMessageBean bean = new LifeMessageBean();
            bean.msg_id = -1;
            bean.msg_tag = 8;
            bean.msg_type = 10;
            bean.uid = uid;
            bean.nick = nick;
            bean.avatar = avatar;
            bean.toast = toast;
            bean.create_time = create_time;
            bean.userKey = user_key;
            insertOneMyMessage("-1", 8, create_time, 2, bean.bean2String(), 10, "",
                    toid);
            return true;
        } else {
            if (messageListBean.create_time < create_time) {
                messageListBean.toast = toast;
                messageListBean.create_time = create_time;
                updateOneMyMessageById(messageListBean.id, 8, create_time, 2, messageListBean.bean2String(),
                        10, "", toid);
                return true;
            }
        }
        return false;
    }

    /**
     * Appends a row; span data is never deduplicated here.
     */
    public void insertOneSpan(String result) {
        ContentValues values = new ContentValues();
        values.put(SpanTable.Key_data, result);
        database.insert(SpanTable.TableName, null, values);
    }

    /**
     * Appends a row; getAllTimestamp4TargetID later reads all rows for the id.
     */
    public void insertOneSplashTimestamp(long splash_id, long timestamp) {
        ContentValues values = new ContentValues();
        values.put("splash_id", splash_id);
        values.put("timestamp", timestamp);
        database.insert("SplashTimeList", null, values);
    }

    /**
     * Upsert keyed on trace_id: isOneTraceItemExist decides between update and insert, and the
     * update rewrites every rule field.
     */
    public void insertOneTraceItem(TraceItem info) {
        ContentValues values = new ContentValues();
        values.put(TraceListTable.Key_trace_id, info.id);
        values.put(TraceListTable.Key_host, info.host);
        values.put(TraceListTable.Key_path, info.path);
        values.put(TraceListTable.Key_uid, info.uid);
        values.put(TraceListTable.Key_dev_id, info.dev_id);
        values.put(TraceListTable.Key_a_appid, info.a_appid);
        values.put(TraceListTable.Key_i_appid, info.i_appid);
        values.put(TraceListTable.Key_a_v_up, info.a_v_up);
        values.put(TraceListTable.Key_a_v_low, info.a_v_low);
        values.put(TraceListTable.Key_i_v_up, info.i_v_up);
        values.put(TraceListTable.Key_i_v_low, info.i_v_low);
        values.put(TraceListTable.Key_start_time, info.start_time);
        values.put(TraceListTable.Key_end_time, info.end_time);
        if (isOneTraceItemExist(info.id)) {
            database.update(TraceListTable.TableName, values, TraceListTable.Key_trace_id + " = " + info.id, null);
        } else {
            database.insert(TraceListTable.TableName, null, values);
        }
    }
    /**
     * Opens eCalendar.db at version 47. It is an inner class, so onUpgrade can call the outer
     * class's conversion methods on the handle it is given.
     */
    private class CalendarDbHelper extends SQLiteOpenHelper {
        CalendarDbHelper(Context context) {
            super(context, "eCalendar.db", null, 47);
        }

        /**
         * Creates every table with IF NOT EXISTS, so onUpgrade can rerun it to add missing tables
         * without touching existing ones. The statements are written inline and mirror the create
         * strings in the nested table classes.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            String createTable = "create table if not exists EcalendarWeatherCache(id integer primary key autoincrement, IdKey text not null , cityName text, content text not null,date long not null ,location integer default 0 ,sort integer default -1);";
            db.execSQL(createTable);
            // In ecalendarTableData, id is autoincrement, format_versioncode defaults to 38 and
            // star to 0.
            createTable = "create table if not exists ecalendarTableData (id integer primary key autoincrement, sid text, flag integer, isSyn integer, tx long,lineType integer,title text,note text,catId integer,isRing integer,ring text,isNormal integer,syear integer,smonth integer,sdate integer,shour integer,sminute integer,nyear integer,nmonth integer,ndate integer,nhour integer,nminute integer,advance long,cycle integer,cycleweek integer,data text,otherData text,time long"
                    + ",sub_catid integer,format_versioncode integer default 38,update_time long,star integer default 0"
                    + ");";
            db.execSQL(createTable);

            createTable = "create table if not exists ecalendarNoteBookGroup (id integer primary key autoincrement, sid text, flag integer, isSyn integer, labelName text, image text, time long,"
                    + " type integer default 0, peoples text, is_show integer default 1, is_notice integer default 1, sequence integer default -1 );";
            db.execSQL(createTable);
            createTable = "create table if not exists UploadImage (id integer primary key autoincrement, imagepath text,flag integer, neturl text,size text,media_id text);";
            db.execSQL(createTable);
            createTable = "create table if not exists delayedShare (id integer primary key autoincrement, content text not null, date long not null,imgpath text not null,sendCat text not null );";
            db.execSQL(createTable);
            createTable =
                    "CREATE TABLE IF NOT EXISTS ecalendarBackupDataTable (" + "id INTEGER PRIMARY KEY AUTOINCREMENT, uid TEXT,"
                            + "is_group INTEGER,data TEXT, time LONG);";
            db.execSQL(createTable);
            createTable = "create table if not exists moreTools (id integer primary key autoincrement, ad_id integer not null, content text not null, date long not null, isLocal integer not null, sequence integer not null, flag integer not null, change integer not null, show integer not null );";
            db.execSQL(createTable);
            String createMessagTable = "create table if not exists Messages (id integer primary key autoincrement, uuid text not null, isread integer not null, msg_type integer not null, push_type integer default 1, data text, time long DEFAULT 0, push_stime long DEFAULT 0, push_etime long DEFAULT 0, is_notice integer DEFAULT 0, msg_id text, tag integer DEFAULT 1 ,umeng_message_content text, task_id text );";
            // 创建Messages表 存储读取消息信息
            db.execSQL(createMessagTable);
            String createTable_ToolsView = "create table if not exists ToolsViewHistory (id integer primary key autoincrement, adId integer,iconUrl text, title text, desc text,actionUrl text,dexid text,key text,returnType text,innerType text,actionType text,npath text,postId integer,requireUserid integer,count integer,clickTime long);";
            db.execSQL(createTable_ToolsView);
            // id in the ad table is a plain primary key, because
            // insertOneDataToEcalendarTableData4C7 sets it to 10000 plus the ad id.
            String createAdCalendarTable =
                    "create table if not exists ecalendarTableDataAd (id integer primary key,sid text, flag integer, isSyn integer, tx long,lineType integer,title text,note text,catId integer,isRing integer,ring text,isNormal integer,syear integer,smonth integer,sdate integer,shour integer,sminute integer,nyear integer,nmonth integer,ndate integer,nhour integer,nminute integer,advance long,cycle integer,cycleweek integer,data text,otherData text,time long"
                            + ",ad_id long,startTime long,stopTime long,adVersion integer,sub_catid integer);";
            db.execSQL(createAdCalendarTable);

            createTable = "create table if not exists " + MyMessageTable.TableName + " ("
                    + MyMessageTable.KEY_ID + " integer primary key autoincrement, "
                    + MyMessageTable.KEY_msg_id + " text not null, "
                    + MyMessageTable.KEY_msg_tag + " integer not null, "
                    + MyMessageTable.KEY_create_time + " long DEFAULT 0, "
                    + MyMessageTable.KEY_status + " integer DEFAULT 1, "
                    + MyMessageTable.KEY_data + " text, "
                    + MyMessageTable.KEY_msg_type + " integer, "
                    + MyMessageTable.KEY_action_type + " text, "
                    + MyMessageTable.KEY_session_id + " text "
                    + ");";
            db.execSQL(createTable);

            //创建触发器，预加载数据插入之后，自动为isSyn和flag赋值
            createTable = "CREATE TRIGGER IF NOT EXISTS preloaddata_insert AFTER INSERT ON ecalendarTableData FOR EACH ROW BEGIN UPDATE ecalendarTableData SET isSyn=1,flag=5 WHERE otherData LIKE 'preLoadData_%'; END";
            // After any insert, every row in the table whose otherData starts with the preload
            // prefix is set to isSyn 1 and flag 5, not only the new row.
            db.execSQL(createTable);

            createTable = "CREATE TRIGGER IF NOT EXISTS preloaddata_update AFTER UPDATE OF isSyn ON ecalendarTableData FOR EACH ROW BEGIN UPDATE ecalendarTableData SET isSyn=1,flag=5,otherData=OLD.otherData WHERE id = OLD.id AND NEW.isSyn != 1 AND OLD.otherData LIKE 'preLoadData_%'; END";
            // If an update sets isSyn to anything but 1 on a preload row, the trigger puts back
            // isSyn 1, flag 5 and the old otherData. Its own update sets isSyn to 1, so the
            // NEW.isSyn != 1 test stops it from acting again. Example:
            // updateOneDataToEcalendarTableDataLight(id, 6, 0) on a preload row ends with flag 5
            // and isSyn 1.
            db.execSQL(createTable);

            //创建我的生活贴的列表缓存
            db.execSQL(LifeThreadListTable.Create_Table);
            //日历公告缓存表
            db.execSQL(NoticeTable.Create_Table);
            //创建轨迹表
            db.execSQL(TraceListTable.create_table);
            //创建全局跨度表
            db.execSQL(SpanTable.create_table);
            //我的万年签
            db.execSQL(WongTaiSinRecordTable.createTable);
            //创建启动页时间表
            db.execSQL("create table if not exists SplashTimeList ( id integer primary key autoincrement, splash_id integer not null, timestamp long not null)");
            //创建收藏表
            db.execSQL("create table if not exists CollectTable ( id integer primary key autoincrement, type text not null, value text not null, title text not null)");
            //创建阅读奖励表
            db.execSQL("create table if not exists ReadAwardTable ( id integer primary key autoincrement, tid text not null, count INTEGER, time LONG)");
        }

        /**
         * Left empty, so a database with a higher version opens as it is; SQLiteOpenHelper's
         * default downgrade would throw instead.
         */
        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

        /**
         * Runs the version steps that apply to the old version. Each step adds columns with ALTER
         * TABLE and, if that throws, runs a CREATE TABLE IF NOT EXISTS that only helps when the
         * table is missing. The steps for 47 appear three times, with the 42 step after them; each
         * touches a different table, so their order does not matter. onCreate then adds new
         * tables, and data conversion runs last because it needs the added columns.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            if (oldVersion < 30) {
                try {
                    // The four ALTERs share one try block. If the first throws, for example
                    // because the column already exists, the rest are skipped and only the
                    // fallback create runs.
                    db.execSQL("ALTER TABLE ecalendarNoteBookGroup ADD COLUMN type INTEGER DEFAULT 0;");
                    db.execSQL("ALTER TABLE ecalendarNoteBookGroup ADD COLUMN peoples TEXT;");
                    db.execSQL("ALTER TABLE ecalendarNoteBookGroup ADD COLUMN is_show INTEGER DEFAULT 1;");
                    db.execSQL("ALTER TABLE ecalendarNoteBookGroup ADD COLUMN is_notice INTEGER DEFAULT 1;");
                } catch (SQLException e) {
                    e.printStackTrace();
                    db.execSQL("create table if not exists ecalendarNoteBookGroup (id integer primary key autoincrement, sid text, flag integer, isSyn integer, labelName text, image text, time long,"
                            + " type integer default 0, peoples text, is_show integer default 1, is_notice integer default 1, sequence integer default -1 );");
                }
                try {
                    db.execSQL("ALTER TABLE ecalendarTableData ADD COLUMN sub_catid INTEGER DEFAULT -1;");
                    db.execSQL("ALTER TABLE ecalendarTableData ADD COLUMN format_versioncode INTEGER DEFAULT 38;");
                    db.execSQL("ALTER TABLE ecalendarTableData ADD COLUMN update_time LONG;");
                } catch (SQLException e) {
                    e.printStackTrace();
                    db.execSQL("create table if not exists ecalendarTableData (id integer primary key autoincrement, sid text, flag integer, isSyn integer, tx long,lineType integer,title text,note text,catId integer,isRing integer,ring text,isNormal integer,syear integer,smonth integer,sdate integer,shour integer,sminute integer,nyear integer,nmonth integer,ndate integer,nhour integer,nminute integer,advance long,cycle integer,cycleweek integer,data text,otherData text,time long"
                            + ",sub_catid integer,format_versioncode integer default 38,update_time long,star integer default 0"
                            + ");");
                }

            }
            if (oldVersion < 32) {
                try {
                    db.execSQL("ALTER TABLE ecalendarTableDataAd ADD COLUMN sub_catid INTEGER DEFAULT -1;");
                } catch (SQLException e) {
                    db.execSQL("create table if not exists ecalendarTableDataAd (id integer primary key,sid text, flag integer, isSyn integer, tx long,lineType integer,title text,note text,catId integer,isRing integer,ring text,isNormal integer,syear integer,smonth integer,sdate integer,shour integer,sminute integer,nyear integer,nmonth integer,ndate integer,nhour integer,nminute integer,advance long,cycle integer,cycleweek integer,data text,otherData text,time long,ad_id long,startTime long,stopTime long,adVersion integer,sub_catid integer);");
                    e.printStackTrace();
                }
            }
            if (oldVersion < 33) {
                try {
                    db.execSQL("ALTER TABLE Messages ADD COLUMN push_stime long DEFAULT 0;");
                    db.execSQL("ALTER TABLE Messages ADD COLUMN push_etime long DEFAULT 0;");
                    db.execSQL("ALTER TABLE Messages ADD COLUMN is_notice INTEGER DEFAULT 0;");
                    db.execSQL("ALTER TABLE Messages ADD COLUMN msg_id text ;");
                } catch (SQLException e) {
                    db.execSQL("create table if not exists Messages (id integer primary key autoincrement, uuid text not null, isread integer not null, msg_type integer not null, push_type integer default 1, data text, time long DEFAULT 0, push_stime long DEFAULT 0, push_etime long DEFAULT 0, is_notice integer DEFAULT 0, msg_id text, tag integer DEFAULT 1 ,umeng_message_content text, task_id text );");
                    e.printStackTrace();
                }
            }
            if (oldVersion < 35) {
                try {
                    db.execSQL("ALTER TABLE Messages ADD COLUMN tag INTEGER DEFAULT 0;");
                    db.execSQL("ALTER TABLE Messages ADD COLUMN umeng_message_content text ;");
                } catch (SQLException e) {
                    db.execSQL("create table if not exists Messages (id integer primary key autoincrement, uuid text not null, isread integer not null, msg_type integer not null, push_type integer default 1, data text, time long DEFAULT 0, push_stime long DEFAULT 0, push_etime long DEFAULT 0, is_notice integer DEFAULT 0, msg_id text, tag integer DEFAULT 1 ,umeng_message_content text, task_id text );");
                    e.printStackTrace();
                }
            }
            if (oldVersion < 36) {
                try {
                    db.execSQL("ALTER TABLE Messages ADD COLUMN task_id text ;");
                } catch (SQLException e) {
                    db.execSQL("create table if not exists Messages (id integer primary key autoincrement, uuid text not null, isread integer not null, msg_type integer not null, push_type integer default 1, data text, time long DEFAULT 0, push_stime long DEFAULT 0, push_etime long DEFAULT 0, is_notice integer DEFAULT 0, msg_id text, tag integer DEFAULT 1 ,umeng_message_content text, task_id text );");
                    e.printStackTrace();
                }

            }
            if (oldVersion < 38) {
                try {
                    db.execSQL("ALTER TABLE EcalendarWeatherCache ADD COLUMN location INTEGER DEFAULT 0;");
                } catch (SQLException e) {
                    db.execSQL("create table if not exists EcalendarWeatherCache(id integer primary key autoincrement, IdKey text not null , cityName text, content text not null,date long not null ,location integer default 0 ,sort integer default -1);");
                    e.printStackTrace();
                }
            }
            if (oldVersion < 40) {
                try {
                    db.execSQL("ALTER TABLE " + NoticeTable.TableName + " ADD COLUMN "
                            + NoticeTable.Key_other_data + " text ;");
                } catch (SQLException exception) {
                    db.execSQL(NoticeTable.Create_Table);
                    exception.printStackTrace();
                }
            }

            if (oldVersion < 47) {
                try {
                    db.execSQL("ALTER TABLE ecalendarNoteBookGroup ADD COLUMN sequence INTEGER DEFAULT -1;");
                } catch (SQLException exception) {
                    db.execSQL("create table if not exists ecalendarNoteBookGroup (id integer primary key autoincrement, sid text, flag integer, isSyn integer, labelName text, image text, time long,"
                            + " type integer default 0, peoples text, is_show integer default 1, is_notice integer default 1, sequence integer default -1 );");
                    exception.printStackTrace();
                }
            }

            if (oldVersion < 47) {
                try {
                    db.execSQL("ALTER TABLE ecalendarTableData ADD COLUMN star INTEGER DEFAULT 0;");
                } catch (SQLException exception) {
                    db.execSQL("create table if not exists ecalendarTableData (id integer primary key autoincrement, sid text, flag integer, isSyn integer, tx long,lineType integer,title text,note text,catId integer,isRing integer,ring text,isNormal integer,syear integer,smonth integer,sdate integer,shour integer,sminute integer,nyear integer,nmonth integer,ndate integer,nhour integer,nminute integer,advance long,cycle integer,cycleweek integer,data text,otherData text,time long"
                            + ",sub_catid integer,format_versioncode integer default 38,update_time long,star integer default 0"
                            + ");");
                    exception.printStackTrace();
                }
            }
            if (oldVersion < 42) {
                try {
                    db.execSQL("ALTER TABLE EcalendarWeatherCache ADD COLUMN sort INTEGER DEFAULT -1;");
                } catch (SQLException e) {
                    db.execSQL("create table if not exists EcalendarWeatherCache(id integer primary key autoincrement, IdKey text not null , cityName text, content text not null,date long not null ,location integer default 0 ,sort integer default -1);");
                    e.printStackTrace();
                }
            }

            if (oldVersion < 47) {
                try {
                    // Errors here are dropped. If MyMessage does not exist yet, onCreate below
                    // creates it with these columns.
                    db.execSQL("ALTER TABLE " + MyMessageTable.TableName + " ADD COLUMN "
                            + MyMessageTable.KEY_msg_type + " INTEGER ;");
                    db.execSQL("ALTER TABLE " + MyMessageTable.TableName + " ADD COLUMN "
                            + MyMessageTable.KEY_action_type + " TEXT ;");
                    db.execSQL("ALTER TABLE " + MyMessageTable.TableName + " ADD COLUMN "
                            + MyMessageTable.KEY_session_id + " TEXT ;");
                } catch (SQLException e) {
                }
            }

            // Must follow the ALTERs, because CREATE ... IF NOT EXISTS never adds columns to
            // existing tables; it adds only missing tables and triggers.
            onCreate(db);
            if (oldVersion < 30) {
                // Databases older than 30 have their catId, sub_catid and update_time values
                // rewritten synchronously, inside the upgrade.
                convertOldDataFromPre32(db);
            }
            // A database at exactly version 30 gets its time values recomputed on a new thread, so
            // the upgrade returns without waiting. That thread uses the same handle.
            if (oldVersion == 30) {
                final SQLiteDatabase database = db;
                (new Thread(new Runnable() {
                    @Override
                    public void run() {
                        convertAllDataTimeValue(database);
                    }
                })).start();
            }

        }
    }

    public static class NoticeTable {
        /**
         * Notices are stored one row per remind time. item_number is the index into the remind
         * list and noticeId groups the rows. Flag 1 marks rows not yet rewritten during a refresh,
         * and isSyn 1 marks rows stored by insertAllMyPublicNotice.
         */
        public static String TableName = "PublicNotice";
        public static String Key_ID = "id";

        public static String KEY_noticeId = "noticeId";
        public static String Key_title = "title";
        public static String Key_img = "img";
        public static String Key_desc = "desc";
        public static String Key_ptpc_count = "ptpc_count";
        public static String Key_count_desc = "count_desc";
        public static String Key_state = "state";
        public static String Key_cal = "cal";
        public static String Key_type = "type";
        public static String Key_ahead_time = "ahead_time";
        public static String Key_start_time = "start_time";
        public static String Key_stop_time = "stop_time";
        public static String Key_remind_week = "remind_week";
        public static String Key_interval = "interval";
        public static String Key_remind_time = "remind_time";

        public static String Key_year = "year";
        public static String Key_month = "month";
        public static String Key_day = "day";
        public static String Key_hour = "hour";
        public static String Key_minute = "minute";
        public static String Key_second = "second";

        public static String Key_Notice_type = "notice_type";
        public static String Key_sub_time = "sub_time";
        public static String Key_punch_circle = "punch_circle";
        public static String Key_punch_records = "punch_records";
        public static String Key_act_text = "act_text";
        public static String Key_total_score = "total_score";

        //公告的携带字段
        public static String Key_other_data = "other_data";

        public static String Key_remind_time_array = "remind_time_array";
        public static String Key_times = "times";
        public static String Key_loser_count = "loser_count";
        public static String Key_flag = "flag";
        public static String Key_item_number = "item_number";
        public static String Key_isSyn = "isSyn";

        /**
         * Columns are selected by name everywhere, so this order, with other_data last, need not
         * match the order in the create statement.
         */
        public static String[] columns = {Key_ID, KEY_noticeId, Key_title, Key_img, Key_desc, Key_ptpc_count,
                Key_count_desc, Key_state, Key_cal, Key_type,
                Key_ahead_time, Key_start_time, Key_stop_time, Key_remind_week, Key_interval, Key_remind_time,
                Key_year, Key_month, Key_day, Key_hour, Key_minute, Key_second, Key_Notice_type, Key_sub_time,
                Key_punch_circle, Key_punch_records, Key_act_text, Key_total_score, Key_remind_time_array, Key_times,
                Key_loser_count, Key_flag, Key_item_number, Key_isSyn,Key_other_data};

        /**
         * Used both by onCreate and by the version 40 fallback in onUpgrade.
         */
        public static String Create_Table = "create table if not exists " + TableName + " ( "
                + Key_ID + " integer primary key autoincrement, "
                + KEY_noticeId + " long not null, "
                + Key_title + " text, "
                + Key_img + " text, "
                + Key_desc + " text, "
                + Key_ptpc_count + " integer default 0,"
                + Key_count_desc + " text, "
                + Key_state + " integer default 1, "
                + Key_cal + " integer default 1, "
                + Key_type + " integer default 0, "
                + Key_ahead_time + " long default 0, "
                + Key_start_time + " long default 0, "
                + Key_stop_time + " long default 0, "
                + Key_remind_week + " integer default 0, "
                + Key_interval + " integer default 0, "
                + Key_remind_time + " text not null, "
                + Key_year + " integer default 0, "
                + Key_month + " integer default 0, "
                + Key_day + " integer default 0, "
                + Key_hour + " integer default 0, "
                + Key_minute + " integer default 0, "
                + Key_second + " integer default 0, "
                + Key_Notice_type + " integer ,"
                + Key_sub_time + " long default 0, "
                + Key_punch_circle + " integer default 0, "
                + Key_punch_records + " text, "
                + Key_act_text + " text, "
                + Key_total_score + " integer default 0, "
                + Key_remind_time_array + " text, "
                + Key_times + " integer default 0, "
                + Key_loser_count + " text, "
                + Key_flag + " integer default 0, "
                + Key_item_number + " integer default 0, "
                + Key_other_data + " text, "
                + Key_isSyn + " integer default 0 "
                + ")";
    }

    //轨迹表
    public static class TraceListTable {
        public static String TableName = "TraceList";
        public static String Key_id = "id";
        public static String Key_trace_id = "trace_id";
        public static String Key_host = "host";
        public static String Key_path = "path";
        public static String Key_uid = "uid";
        public static String Key_dev_id = "dev_id";
        public static String Key_a_appid = "a_appid";
        public static String Key_i_appid = "i_appid";
        public static String Key_a_v_up = "a_v_up";
        public static String Key_a_v_low = "a_v_low";
        public static String Key_i_v_up = "i_v_up";
        public static String Key_i_v_low = "i_v_low";
        public static String Key_start_time = "start_time";
        public static String Key_end_time = "end_time";

        public static String[] columns = {Key_id, Key_trace_id, Key_host, Key_path, Key_uid, Key_dev_id, Key_a_appid, Key_i_appid, Key_a_v_up, Key_a_v_low, Key_i_v_up, Key_i_v_low, Key_start_time, Key_end_time};
        /**
         * Text fields hold either a value or "*" for any value, as getLegalTraceItem matches them.
         * The version bounds default to 0, so a rule needs a_v_up set to match any version code
         * above 0.
         */
        public static String create_table = "create table if not exists " + TableName + " ( "
                + Key_id + " integer primary key autoincrement, "
                + Key_trace_id + " integer not null, "
                + Key_host + " text, "
                + Key_path + " text, "
                + Key_uid + " text, "
                + Key_dev_id + " text, "
                + Key_a_appid + " text, "
                + Key_i_appid + " text, "
                + Key_a_v_up + " integer default 0, "
                + Key_a_v_low + " integer default 0, "
                + Key_i_v_up + " integer default 0, "
                + Key_i_v_low + " integer default 0, "
                + Key_start_time + " long default 0, "
                + Key_end_time + " long default 0 "
                + ")";
    }

    //工具浏览历史表
    public static class ToolsViewHistoryTable {
        public static final String TableName = "ToolsViewHistory";
        public static final String KEY_ID = "id";
        public static final String KEY_adId = "adId";
        public static final String KEY_iconUrl = "iconUrl";
        public static final String KEY_title = "title";
        public static final String KEY_desc = "desc";
        public static final String KEY_actionUrl = "actionUrl";
        public static final String KEY_dexid = "dexid";
        public static final String KEY_key = "key";
        public static final String KEY_returnType = "returnType";
        public static final String KEY_innerType = "innerType";
        public static final String KEY_actionType = "actionType";
        public static final String KEY_npath = "npath";
        public static final String KEY_postId = "postId";
        public static final String KEY_requireUserid = "requireUserid";
        public static final String KEY_count = "count";
        public static final String KEY_clickTime = "clickTime";

        /**
         * Repeats the inline ToolsViewHistory statement in onCreate.
         */
        public static final String CreateTable = "create table if not exists ToolsViewHistory (id integer primary key autoincrement, adId integer,iconUrl text, title text, desc text,actionUrl text,dexid text,key text,returnType text,innerType text,actionType text,npath text,postId integer,requireUserid integer,count integer,clickTime long);";

        /**
         * The order fixes cursor indexes for getAllToolsViewData and the two single lookups: 0 id,
         * 1 adId, 14 count and 15 clickTime.
         */
        public static String[] columns = {KEY_ID, KEY_adId, KEY_iconUrl, KEY_title, KEY_desc, KEY_actionUrl, KEY_dexid, KEY_key,
                KEY_returnType, KEY_innerType, KEY_actionType, KEY_npath, KEY_postId, KEY_requireUserid, KEY_count, KEY_clickTime};
    }
    // SQL table definitions, column keys and column lists for the app's database tables.
	public static class CalendarDataTable {
		public static final String TableName = "ecalendarTableData";
		// 日程表对应列名
		public static final String KEY_id = "id";
		public static final String KEY_sid = "sid";
		public static final String KEY_flag = "flag";
		public static final String KEY_isSyn = "isSyn";
		public static final String KEY_tx = "tx";
		public static final String KEY_lineType = "lineType";
		public static final String KEY_title = "title";
		public static final String KEY_note = "note";
		public static final String KEY_catId = "catId";
		public static final String KEY_isRing = "isRing";
		public static final String KEY_ring = "ring";
		public static final String KEY_isNormal = "isNormal";
		public static final String KEY_syear = "syear";
		public static final String KEY_smonth = "smonth";
		public static final String KEY_sdate = "sdate";
		public static final String KEY_shour = "shour";
		public static final String KEY_sminute = "sminute";
		public static final String KEY_nyear = "nyear";
		public static final String KEY_nmonth = "nmonth";
		public static final String KEY_ndate = "ndate";
		public static final String KEY_nhour = "nhour";
		public static final String KEY_nminute = "nminute";
		public static final String KEY_advance = "advance";
		public static final String KEY_cycle = "cycle";
		public static final String KEY_cycleweek = "cycleweek";
		public static final String KEY_data = "data";
		public static final String KEY_otherData = "otherData";
		public static final String KEY_time = "time";
		public static final String KEY_sub_catid = "sub_catid";
		public static final String Key_star = "star";
		public static final String KEY_format_versioncode = "format_versioncode";
		public static final String KEY_update_time = "update_time";
		public static final String CreateTable = "create table if not exists " + TableName + " ("
				+ KEY_id + " integer primary key autoincrement, " + KEY_sid + " text, " + KEY_flag
				+ " integer, " + KEY_isSyn + " integer, " + KEY_tx + " long," + KEY_lineType
				+ " integer," + KEY_title + " text," + KEY_note + " text," + KEY_catId
				+ " integer," + KEY_isRing + " integer," + KEY_ring + " text," + KEY_isNormal
				+ " integer," + KEY_syear + " integer," + KEY_smonth + " integer," + KEY_sdate
				+ " integer," + KEY_shour + " integer," + KEY_sminute + " integer," + KEY_nyear
				+ " integer," + KEY_nmonth + " integer," + KEY_ndate + " integer," + KEY_nhour
				+ " integer," + KEY_nminute + " integer," + KEY_advance + " long," + KEY_cycle
				+ " integer," + KEY_cycleweek + " integer," + KEY_data + " text," + KEY_otherData
				+ " text," + KEY_time + " long,"+ KEY_sub_catid +" integer,"
				+ KEY_format_versioncode + " integer default 38,"
				+ KEY_update_time + " long," + Key_star + " integer default 0"+ ");";
		/**
		 * Cursor order for getAllNoticeFromEcalendarTableData: title at 2, catId at 4, sub_catid
		 * at 21 and update_time at 23.
		 */
		public static String[] noticeColums = { KEY_id, KEY_sid, KEY_title, KEY_note, KEY_catId,
				KEY_isRing, KEY_isNormal, KEY_syear, KEY_smonth, KEY_sdate, KEY_shour, KEY_sminute,
				KEY_nyear, KEY_nmonth, KEY_ndate, KEY_nhour, KEY_nminute, KEY_cycle, KEY_cycleweek,
				KEY_data, KEY_otherData , KEY_sub_catid,KEY_format_versioncode, KEY_update_time};
		/**
		 * The order fixes the positions callers read: 0 id, 1 sid, 8 catId, 26 otherData, 27 time,
		 * 28 sub_catid and 31 star. Adding a column anywhere but the end shifts them.
		 */
		public static String[] columns = { KEY_id, KEY_sid, KEY_flag, KEY_isSyn, KEY_tx,
				KEY_lineType, KEY_title, KEY_note, KEY_catId, KEY_isRing, KEY_ring, KEY_isNormal,
				KEY_syear, KEY_smonth, KEY_sdate, KEY_shour, KEY_sminute, KEY_nyear, KEY_nmonth,
				KEY_ndate, KEY_nhour, KEY_nminute, KEY_advance, KEY_cycle, KEY_cycleweek, KEY_data,
				KEY_otherData, KEY_time, KEY_sub_catid,KEY_format_versioncode, KEY_update_time, Key_star };
		/**
		 * Only the fields convertAllDataTimeValue needs. It looks up positions with
		 * getColumnIndex, so the order here can change freely.
		 */
		public static String[] columns_just4updateTimeValue = { KEY_id, KEY_isNormal, KEY_syear,
				KEY_smonth, KEY_sdate, KEY_shour, KEY_sminute };


	}
	
	public static class NoteBookGroupTable {
		public static final String TableName = "ecalendarNoteBookGroup";
		public static final String KEY_id = "id";
		public static final String KEY_sid = "sid";
		public static final String KEY_flag = "flag";
		public static final String KEY_isSyn = "isSyn";
		public static final String KEY_labelName = "labelName";
		public static final String KEY_image = "image";
		public static final String KEY_time = "time";
		public static final String KEY_type = "type";
		public static final String KEY_peoples = "peoples";
		public static final String KEY_is_show = "is_show";
		public static final String KEY_is_notice = "is_notice";
		public static final String KEY_sequence = "sequence";
		public static final String CreateTable = "create table if not exists " + TableName + " ("
				+ KEY_id + " integer primary key autoincrement, "
				+ KEY_sid + " text, " + KEY_flag + " integer, "
				+ KEY_isSyn + " integer, " + KEY_labelName + " text, "
				+ KEY_image + " text, " + KEY_time + " long, "
				+ KEY_type + " integer default 0, " + KEY_peoples
				+ " text, " + KEY_is_show + " integer default 1, "
				+ KEY_is_notice + " integer default 1, " + KEY_sequence
				+ " integer default -1 " +");";

		/**
		 * Index 0 is id, read by getoneNoteBookGroupIddbySid; 1 is sid and 11 is sequence.
		 */
		public static String[] columns = { KEY_id, KEY_sid, KEY_flag, KEY_isSyn, KEY_labelName, KEY_image,
			KEY_time, KEY_type, KEY_peoples, KEY_is_show, KEY_is_notice, KEY_sequence};
	}
	
	public static class AdTable {
		/**
		 * Same columns as ecalendarTableData up to time, followed by ad_id, startTime, stopTime,
		 * adVersion and sub_catid. There is no update_time, star or format_versioncode, and id is
		 * set to 10000 plus the ad id.
		 */
		public static final String TableName = "ecalendarTableDataAd";
		public static final String KEY_id = "id";
		public static final String KEY_sid = "sid";
		public static final String KEY_flag = "flag";
		public static final String KEY_isSyn = "isSyn";
		public static final String KEY_tx = "tx";
		public static final String KEY_lineType = "lineType";
		public static final String KEY_title = "title";
		public static final String KEY_note = "note";
		public static final String KEY_catId = "catId";
		public static final String KEY_isRing = "isRing";
		public static final String KEY_ring = "ring";
		public static final String KEY_isNormal = "isNormal";
		public static final String KEY_syear = "syear";
		public static final String KEY_smonth = "smonth";
		public static final String KEY_sdate = "sdate";
		public static final String KEY_shour = "shour";
		public static final String KEY_sminute = "sminute";
		public static final String KEY_nyear = "nyear";
		public static final String KEY_nmonth = "nmonth";
		public static final String KEY_ndate = "ndate";
		public static final String KEY_nhour = "nhour";
		public static final String KEY_nminute = "nminute";
		public static final String KEY_advance = "advance";
		public static final String KEY_cycle = "cycle";
		public static final String KEY_cycleweek = "cycleweek";
		public static final String KEY_data = "data";
		public static final String KEY_otherData = "otherData";
		public static final String KEY_time = "time";
		public static final String KEY_AD_ID = "ad_id";
		public static final String KEY_startTime = "startTime";
		public static final String KEY_stopTime = "stopTime";
		public static final String KEY_ad_version = "adVersion";
		public static final String KEY_sub_catid = "sub_catid";

		public static final String CreateTable = "create table if not exists " + TableName + " ("
				+ KEY_id + " integer primary key," + KEY_sid + " text, " + KEY_flag
				+ " integer, " + KEY_isSyn + " integer, " + KEY_tx + " long," + KEY_lineType
				+ " integer," + KEY_title + " text," + KEY_note + " text," + KEY_catId
				+ " integer," + KEY_isRing + " integer," + KEY_ring + " text," + KEY_isNormal
				+ " integer," + KEY_syear + " integer," + KEY_smonth + " integer," + KEY_sdate
				+ " integer," + KEY_shour + " integer," + KEY_sminute + " integer," + KEY_nyear
				+ " integer," + KEY_nmonth + " integer," + KEY_ndate + " integer," + KEY_nhour
				+ " integer," + KEY_nminute + " integer," + KEY_advance + " long," + KEY_cycle
				+ " integer," + KEY_cycleweek + " integer," + KEY_data + " text," + KEY_otherData
				+ " text," + KEY_time + " long," + KEY_AD_ID + " long," + KEY_startTime + " long,"
				+ KEY_stopTime + " long,"+ KEY_ad_version +" integer,"+ KEY_sub_catid + " integer);";
		/**
		 * Index 8 is catId, which cancelDayNoticeAlarms reads; sub_catid comes last, at 32.
		 */
		public static String[] columns = { KEY_id, KEY_sid, KEY_flag, KEY_isSyn, KEY_tx,
				KEY_lineType, KEY_title, KEY_note, KEY_catId, KEY_isRing, KEY_ring, KEY_isNormal,
				KEY_syear, KEY_smonth, KEY_sdate, KEY_shour, KEY_sminute, KEY_nyear, KEY_nmonth,
				KEY_ndate, KEY_nhour, KEY_nminute, KEY_advance, KEY_cycle, KEY_cycleweek, KEY_data,
				KEY_otherData, KEY_time, KEY_AD_ID, KEY_startTime, KEY_stopTime , KEY_ad_version , KEY_sub_catid};
		
	}
}
