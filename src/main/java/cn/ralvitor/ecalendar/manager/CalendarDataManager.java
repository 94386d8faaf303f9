package cn.ralvitor.ecalendar.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;
import cn.ralvitor.ecalendar.service.AlarmsReceiver;
import cn.ralvitor.ecalendar.service.NoticesReceiver;
import cn.ralvitor.ecalendar.service.SnoozeNotificationHelper;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Observable;

/**
 * Singleton that also extends Observable, so delete methods can notify observers of changes to
 * ecalendarTableData. The helper and the database are static and shared by every caller.
 */
public class CalendarDataManager extends Observable {

    private static CalendarDataManager instance;
    private Context context;


    public static final int adC7_version = 7;
    public static final String mark_preLoadData = "preLoadData_";

    private static CalendarDbHelper dbHelper;
    private static SQLiteDatabase database;

    private CalendarDataManager(Context ctx) {
        this.context = ctx;
        dbHelper = new CalendarDbHelper(this.context);
    }

    /**
     * Keeps the application context, not the caller's context, so the singleton does not hold on
     * to a short-lived context. If the instance survives but the database reference was cleared,
     * the database is reopened from the same helper.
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

    public void beginTransaction() {
        CalendarDataManager.database.beginTransaction();
    }

    /**
     * Clears the instance, so the next open() builds a new helper and opens the database again.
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
        CalendarDataManager.database.delete(NoticeTable.TableName, NoticeTable.Key_flag + " = 1 and " + NoticeTable.Key_isSyn + " = 1 ", null);
    }

    /**
     * Matches only when both the notice id and the item number are equal.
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
     * Matches the exact timestamp value only.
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
        ContentValues values = new ContentValues();
        values.put(NoticeTable.Key_flag, 1);
        CalendarDataManager.database.update(NoticeTable.TableName, values, null, null);
    }

    /**
     * 根据 sid 查找数据并取消其闹钟或提醒
     */
    private void removeAlarmBySid(String sid, int remind) {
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
            if (subCatId == 5001) {
                AlarmsReceiver.removeAlarmManager(context, dataId, true);
            } else {
                NoticesReceiver.removeAlarmManager(context, ReminderUtils.getDateRemindRequestCode(context, dataId, 1));
            }
        }
    }

    /**
     * Recomputes the time column from the stored start fields, skipping rows with sub_catid 998 or
     * 999 and rows whose otherData begins with mark_preLoadData. In LIKE, '_' matches any single
     * character, so the trailing underscore of that prefix is matched loosely.
     */
    public void convertAllDataTimeValue(SQLiteDatabase db) {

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

                    // A zero year, month or day means the row has no start date, so its time is
                    // left as it is.
                    if (syear != 0 && smonth != 0 && sdate != 0) {
                        int shour = cursor.getInt(cursor.getColumnIndex("shour"));
                        int sminute = cursor.getInt(cursor.getColumnIndex("sminute"));
                        int isNormal = cursor.getInt(cursor.getColumnIndex("isNormal"));

                        if (isNormal == 1) {

                            // Calendar months are zero-based, so a stored smonth of 3 becomes 2
                            // (March). The Calendar object is reused across rows; each set()
                            // overwrites every field it is given.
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
            // All values are gathered first and written only after the cursor is closed, so the
            // rows are not updated while they are still being read.
            cursor.close();

            if (updates.size() != 0) {
                // One transaction for the whole batch, so many single-row updates are committed
                // together.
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
     * Both statements run in this order. The first one moves catId into sub_catid for lineType 0
     * or greater than 1. SQLite evaluates every SET value from the row before the update, so
     * sub_catid receives the original catId, not -1. The second copies time into update_time for
     * every lineType of 0 or more.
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
        db.execSQL(sb.toString());

        sb.setLength(0);
        sb.append("UPDATE ").append("ecalendarTableData")
                .append(" SET ").append("update_time").append("=").append("time")
                .append(" WHERE ").append("lineType").append(">-1;");
        db.execSQL(sb.toString());

        long time1 = System.currentTimeMillis() - time0;

        ReminderUtils.println("6.0转换数据格式耗时：" + time1);

    }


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
     * Today's notifications and alarms are cancelled before the ad table changes. Rows with a
     * stopTime above 0 get flag 7. Then every row whose stopTime is before now is deleted,
     * including rows with stopTime 0, since 0 is always before the current time.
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

        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int date = c.get(Calendar.DATE);

        CnNongLiManager nongliManager = new CnNongLiManager();
        long cv[] = nongliManager.calGongliToNongli(year, month, date);


        Cursor alarmFromEcalendarTableDataByNdata = null;
        try {
            // In this cursor, column 0 is the row id and column 8 is sub_catid. Any exception is
            // only printed, so the caller goes on to update the ad table.
            alarmFromEcalendarTableDataByNdata = CalendarDataManager.open(mContext).getOneDayNeedNoticeTaskExcepetAlarmFromEcalendarTableDataByNdataAdc7(year, month, date, (int) cv[0], (int) cv[1], (int) cv[2], false);

            if (null != alarmFromEcalendarTableDataByNdata && alarmFromEcalendarTableDataByNdata.moveToFirst()) {

                do {
                    int dataId = alarmFromEcalendarTableDataByNdata.getInt(0);
                    int subCatId = alarmFromEcalendarTableDataByNdata.getInt(8);

                    SnoozeNotificationHelper.getInstance()
                            .cancelAlarmNotification(mContext, ReminderUtils.getDateRemindRequestCode(mContext, dataId, 1));
                    // sub_catid 5001 rows are alarms and go through the alarm manager path; all
                    // others go through the notice path.
                    if (subCatId == 5001) {
                        ReminderUtils.removeAlarmsAlarmManager(mContext, dataId, true);

                    } else {

                        ReminderUtils.removeNoticesAlarmManager(mContext, dataId);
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


    public void deleteAllCollectData() {
        try {
            CalendarDataManager.database.delete("CollectTable", null, null);
        } catch (Exception e) {
        }

    }


    /**
     * Keeps rows with sub_catid 998 and 999; deleteAllSystemFestivalFromEcalendarTableData removes
     * exactly those.
     */
    public void deleteAllDataFromEcalendarTableData() {
        CalendarDataManager.database.delete("ecalendarTableData",
                "sub_catid!=? and sub_catid!=?", new String[]{"998", "999"});
        notifyObserver();
    }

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

    public void deleteNoteGroupByIsSyn() {
        CalendarDataManager.database.delete("ecalendarNoteBookGroup", "isSyn=?", new String[]{"0"});
    }


    /**
     * LIKE is case-insensitive for ASCII letters, and a '%' or '_' in type or value acts as a
     * wildcard, so this can delete more than one row.
     */
    public void deleteOneCollectData(String type, String value) {
        CalendarDataManager.database.delete("CollectTable", "type LIKE ? and value LIKE ?", new String[]{type, value});
    }


    /**
     * Observers are notified before the delete runs, so any observer that reads synchronously
     * still sees the row. The return value is the number of rows deleted.
     */
    public int deleteOneDataFromEcalendarTableData(int id) {
        notifyObserver();
        return CalendarDataManager.database.delete("ecalendarTableData", "id=?", new String[]{"" + id});
    }

    public int deleteOneDataFromEcalendarTableDataBySid(String sid) {
        notifyObserver();
        return CalendarDataManager.database.delete("ecalendarTableData", "sid=?", new String[]{sid});
    }


    /**
     * Only rows with location 0 are removed here; deleteOneWeatherCacheByLocation removes the
     * location 1 rows.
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
     * Notes in the group are moved to catId -1 before the group row is deleted. For id -1 there is
     * nothing to move, because that is the group they are moved to. catId is compared with LIKE,
     * so both text and numeric values match.
     */
    public void deleteOneNoteGroup(int id) {

        if (id != -1) {
            // 该分组下的记事移到默认分组
            CalendarDataManager.database.execSQL("update ecalendarTableData set catId='-1' where catId like '" + id + "' and lineType='1';");

        }
        CalendarDataManager.database.delete("ecalendarNoteBookGroup", "id=?", new String[]{"" + id});
    }

    public void deleteOnePublicNotice(long noticeId) {
        CalendarDataManager.database.delete(NoticeTable.TableName,
                NoticeTable.KEY_noticeId + " = " + noticeId, null);
    }

    public void deleteOneSpan(int id) {
        CalendarDataManager.database.delete(SpanTable.TableName,
                SpanTable.Key_id + " = " + id, null);
    }

    public void deleteOneWeatherCacheById(int weatherId) {
        CalendarDataManager.database.delete(WeatherCacheTable.TableName, WeatherCacheTable.KEY_IdKey + " =? ", new String[]{"" + weatherId});

    }

    public void deleteOneWeatherCacheByLocation() {
        CalendarDataManager.database.delete(WeatherCacheTable.TableName, WeatherCacheTable.KEY_location + " =? ", new String[]{"1"});

    }

    public void deleteOneWongTaiSinRecord(int id) {
        CalendarDataManager.database.delete(WongTaiSinRecordTable.TableName, WongTaiSinRecordTable.Key_id + " = " + id, null);
    }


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
     * Work since beginTransaction is rolled back unless setTransactionSuccessful was called on the
     * same database first.
     */
    public void endTransaction() {
        CalendarDataManager.database.endTransaction();
    }

    public Cursor getAllAlarmFromEcalendarTableData() {
        return CalendarDataManager.database.query("ecalendarTableData", CalendarDataTable.columns,
                "sub_catid=?", new String[]{"5001"}, null, null, null);
    }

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


    public Cursor getAllDataBySubCatId(int subCatId) {
        return CalendarDataManager.database.query("ecalendarTableData", CalendarDataTable.columns,
                "sub_catid =? AND flag != ? AND sub_catid != ? AND sub_catid != ? ",
                new String[]{"" + subCatId, "7", "999", "998"}, null, null, "time DESC");
    }


    /**
     * The range test excludes sub_catid 998 and 999. flag < 8 still counts rows flagged 7, which
     * the listing queries leave out with flag != 7.
     */
    public int getAllDataUnSynCount() {
        Cursor cursor = CalendarDataManager.database.query("ecalendarTableData",
                new String[]{"id"}, "lineType>0 AND (sub_catid>999 OR sub_catid<998) AND isSyn=0 AND flag<8 ", null, null, null, null);

        int count = cursor.getCount();
        cursor.close();
        return count;
    }


    public Cursor getAllEcalendarTableData() {

        return CalendarDataManager.database.query("ecalendarTableData", CalendarDataTable.columns,
                "sub_catid!=? and sub_catid!=? AND otherData NOT LIKE 'preLoadData_%'",
                new String[]{"998", "999"}, null, null, null);
    }


    /**
     * Rows with location 1 come first, then the rest by ascending sort. Returns null if the query
     * throws, so callers must check for it.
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

    public Cursor getAllMyLocalNotice() {
        return CalendarDataManager.database.query(NoticeTable.TableName,
                NoticeTable.columns, NoticeTable.Key_isSyn + " = 0 ",
                null, null, null, null);
    }


    public Cursor getAllMyMessages() {
        return database.query(MyMessageTable.TableName,
                MyMessageTable.columns, null, null, null, null, null);
    }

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
     * No flag filter, so rows flagged 7 are included along with the rest.
     */
    public Cursor getAllNeedSynDataFromEcalendarTableData() {
        return CalendarDataManager.database.query("ecalendarTableData", CalendarDataTable.columns,
                "isSyn=? AND sub_catid!=? AND sub_catid !=? ",
                new String[]{"0", "999", "998"}, null, null, null);
    }


    public Cursor getAllNotSynNoteBookGroup() {
        return CalendarDataManager.database.query("ecalendarNoteBookGroup", NoteBookGroupTable.columns, "isSyn=?", new String[]{"0"}, null, null, null);
    }


    public Cursor getAllNoteBookGroup() {
        return CalendarDataManager.database.query("ecalendarNoteBookGroup", NoteBookGroupTable.columns, "flag NOT LIKE ? ", new String[]{"7"}, null, null, "sequence ASC", null);
    }

    public Cursor getAllNoteBookGroupByBackup() {
        return CalendarDataManager.database.query("ecalendarNoteBookGroup", NoteBookGroupTable.columns,
                "isSyn=?", new String[]{"0"}, null, null, null);
    }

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

        int limitNum = (page - 1) * 20;

        if (limitNum < 0) {
            limitNum = 0;
        }


        Cursor cursor = null;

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
     * Pairs a row id with its computed time so the update can run after the cursor is closed.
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

    public static class SpanTable {
        public static String Key_data = "data";
        public static String Key_id = "id";
        public static String TableName = "SpanList";
        public static String[] columns = {"id", "data"};
        public static String create_table = "create table if not exists " + TableName + " ( " + Key_id
                + " integer primary key autoincrement, " + Key_data + " text )";
    }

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
         * The order of columns follows this statement, so index-based reads depend on both staying
         * in step.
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

        public static final String[] columns = {KEY_ID, KEY_msg_id, KEY_msg_tag,
                KEY_create_time, KEY_status, KEY_data, KEY_msg_type, KEY_action_type, KEY_session_id};

    }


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
         * New rows default to location 0 and sort -1. Entries are ordered by location first and
         * then by sort.
         */
        public static final String Create_table = "create table if not exists " + TableName + "(" + KEY_ROWId + " integer primary key autoincrement, " + KEY_IdKey + " text not null , " + KEY_cityName + " text, " + KEY_content
                + " text not null," + KEY_date + " long not null ," + KEY_location + " integer default 0 ," + KEY_sort + " integer default -1);";

        public static final String[] columns = {KEY_ROWId, KEY_IdKey, KEY_cityName, KEY_content, KEY_date, KEY_location, KEY_sort};
    }

    public static class LifeThreadListTable {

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
         * The field name colunms is used as it stands by getAllLifeThreadList.
         */
        public static String[] colunms = {"id", "tid", "create_time",
                "data"};

    }
}
