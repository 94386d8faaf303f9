package cn.ralvitor.ecalendar.manager;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.appinfo.AppVersionInfo;
import cn.ralvitor.ecalendar.sync.SyncSettings;
import java.util.ArrayList;
import java.util.Observable;

/**
 * Every query goes through the static database field, so it must be open before any method here
 * runs. Methods that return a Cursor leave closing it to the caller, and those that return a value
 * close their own.
 */
public class CalendarDataManager extends Observable {
    private static SQLiteDatabase database;
    public static class SpanTable {
        public static String TableName = "SpanList";
        public static String Key_id = "id";
        public static String Key_data = "data";
        public static String[] columns = { Key_id, Key_data };
        public static String create_table = "create table if not exists " + TableName + " ( " + Key_id
                + " integer primary key autoincrement, " + Key_data + " text )";
    }
    public static class SplashTimeTable {
        public static final String TableName = "SplashTimeList";
        public static final String Key_id = "id";
        public static final String Key_splash_id = "splash_id";
        public static final String Key_timestamp = "timestamp";
        /**
         * Readers use column positions from this array, so getLong(2) means timestamp; reordering
         * it breaks getAllTimestamp4TargetID and getLatestSplashTimestamp.
         */
        public static final String[] columns = { Key_id, Key_splash_id, Key_timestamp };
        public static final String create_table = "create table if not exists " + TableName + " ( " + Key_id
                + " integer primary key autoincrement, " + Key_splash_id + " integer not null, " + Key_timestamp
                + " long not null" + ")";
    }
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
    public static class UploadImageTable {
        public static final String TableName = "UploadImage";
        /**
         * These names repeat the KEY_ constants as literals, so a renamed key must be changed here
         * too or queries will ask for a column that does not exist.
         */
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
    public static class MyMessageTable {
        public static final String TableName = "MyMessage";
        public static final String KEY_ID = "id";
        public static final String KEY_session_id = "session_id";
        public static final String KEY_msg_id = "msg_id";
        public static final String KEY_msg_tag = "msg_tag";
        public static final String KEY_create_time = "create_time";
        public static final String KEY_status = "status";
        public static final String KEY_data = "data";
        public static final String KEY_msg_type = "msg_type";
        public static final String KEY_action_type = "action_type";
        /**
         * Cursor column positions follow this array, not the create statement, so session_id is
         * the last index even though it is the last table column only by chance.
         */
        public static final String[] columns = { KEY_ID, KEY_msg_id, KEY_msg_tag, KEY_create_time,
                KEY_status, KEY_data, KEY_msg_type, KEY_action_type, KEY_session_id };
        public static final String Create_table = "create table if not exists " + TableName + " ("
                + KEY_ID + " integer primary key autoincrement, " + KEY_msg_id + " text not null, " + KEY_msg_tag
                + " integer not null, " +
                KEY_create_time + " long DEFAULT 0, " + KEY_status + " integer DEFAULT 1, " + KEY_data
                + " text, " + KEY_msg_type + " integer, " +
                KEY_action_type + " text, " + KEY_session_id + " text " +
                ");";
    }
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
     * Every branch drops rows with flag 7. The negative codes select fixed sub_catid groups, for
     * example -8 gives 1003, 1004 and 1005, and -2 adds 998 and 999. Any other value is matched
     * directly against sub_catid.
     */
    public Cursor getAllNoticeFromEcalendarTableData(int c) {
        Cursor cursor = null;
        if (c == -8) {
            cursor = database.query("ecalendarTableData", CalendarDataTable.noticeColums,
                    "flag!=? AND lineType=? AND (sub_catid=? OR sub_catid=? OR sub_catid=?)",
                    new String[] { "7", "2", "1003", "1004", "1005" }, null, null, null);
        } else if (c == -2) {
            cursor = database.query("ecalendarTableData", CalendarDataTable.noticeColums,
                    "flag!=? AND lineType=? AND (sub_catid=? OR sub_catid=? OR sub_catid=? OR sub_catid=? OR sub_catid=?)",
                    new String[] { "7", "2", "1003", "1004", "1005", "998", "999" }, null, null, null);
        } else if (c == -1) {
            // Unlike the other branches, this one reads lineType 3 and takes a range, sub_catid
            // 1000 and above, not a list.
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
            // This branch uses flag<7 rather than flag!=7, so flags above 7 are excluded as well,
            // and it spans lineType 2 and 5.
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
     * Pages are 20 rows and start at 1; page 3 gives offset 40 and limit "40,20". A page below 1
     * sends no limit and returns every matching row.
     */
    public Cursor getAllRecordDaraFromEcalendarTableDataByPage(int c, int page) {
        int bottom = (page - 1) * 20;
        if (bottom < 0) {
            bottom = 0;
        }
        // -2 drops the catId filter and returns every category.
        if (c == -2) {
            Cursor cursor = database.query("ecalendarTableData", CalendarDataTable.columns,
                    "flag !=7 AND lineType!=2 AND lineType!=4 AND sub_catid!=5001 ", null, null, null,
                    "time desc", page >= 1 ? bottom + ",20" : null);
            return cursor;
        }
        // c is an int, so concatenating it cannot inject text into the filter.
        Cursor cursor = database.query("ecalendarTableData", CalendarDataTable.columns,
                "flag !=7 AND lineType!=2 AND lineType!=4 AND sub_catid!=5001 AND catId = " + c,
                null, null, null, "time desc", page >= 1 ? bottom + ",20" : null);
        return cursor;
    }
    public int getAllScheduleCount() {
        int ret = 0;
        // Only the row count is needed, so just id is fetched, and the cursor is closed here. The
        // result is 0 when the query returns no cursor.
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
    public Cursor getAllSystemFestivalFromEcalendarTableData() {
        // No flag filter is applied here, so rows with flag 7 are returned too.
        Cursor cursor = database.query("ecalendarTableData", CalendarDataTable.columns,
                "lineType=? and sub_catid<=?",
                new String[] { "2", "999" }, null, null, null);
        return cursor;
    }
    /**
     * Timestamps come back oldest first; an unknown id gives an empty list, never null.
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
    public Cursor getAllToolsViewData() {
        try {
            // At most 10 rows, most clicked first, with ties broken by the latest click. Any query
            // error is printed and null is returned, so callers must check for null.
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
     * tag -2 means all categories. The LIKE is a plain text match on the stored JSON, so it only
     * finds "isDone":0 written with no space after the colon.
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
    public Cursor getAllUnSynDataFromEcalendarTableData() {
        // Both halves require isSyn=0, so this amounts to isSyn=0 for any non-null lineType; a row
        // whose lineType is NULL matches neither half.
        Cursor cursor = database.query("ecalendarTableData", CalendarDataTable.columns,
                "( lineType != ? AND isSyn = ? ) OR ( lineType = ? AND isSyn = ? )",
                new String[] { "1", "0", "1", "0" }, null, null, null);
        return cursor;
    }
    public Cursor getBackupDataFromTable(String uid) {
        // uid goes through LIKE, so % or _ inside it act as wildcards. Rows come oldest first.
        Cursor cursor = database.query(BackupDataTable.TableName, BackupDataTable.columns,
                BackupDataTable.KEY_uid + " LIKE ?", new String[] { uid }, null, null,
                BackupDataTable.KEY_time + " ASC");
        return cursor;
    }
    /**
     * The offset is shifted back by last_custom_count. For page 3 with 5 custom rows the limit is
     * "35,20", skipping 35 rows and taking 20.
     */
    public Cursor getCommentReplyByPage(int page, int last_custom_count) {
        Cursor cursor = database.query(MyMessageTable.TableName, MyMessageTable.columns,
                MyMessageTable.KEY_msg_type + " = 1 or " + MyMessageTable.KEY_msg_type
                        + " = 6 ",
                null, null, null, MyMessageTable.KEY_create_time + " DESC ",
                (page - 1) * 20 - last_custom_count + ",20");
        return cursor;
    }
    public Cursor getDataByIds(String idstr) {
        Cursor cursor = database.query("ecalendarTableData",
                new String[] { "id", "data" }, "id in(?)",
                new String[] { idstr }, null, null, null);
        return cursor;
    }
    public Cursor getFocusPraiseByPage(int page, int last_custom_count) {
        // Type 8 rows go here only when action_type is 'personal'. getMyMessagesByPage takes the
        // other type 8 rows, and a type 8 row with NULL action_type matches neither.
        Cursor cursor = database.query(MyMessageTable.TableName, MyMessageTable.columns,
                MyMessageTable.KEY_msg_type + " = 2 or ( " + MyMessageTable.KEY_msg_type
                        + " = 8 and " + MyMessageTable.KEY_action_type + " = 'personal' )",
                null, null, null, MyMessageTable.KEY_create_time + " DESC ",
                (page - 1) * 20 - last_custom_count + ",20");
        return cursor;
    }
    /**
     * Returns 0 when the table is empty, so 0 also stands for no recorded splash.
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
        // An empty host returns null rather than a cursor, so callers must check for null.
        if (TextUtils.isEmpty(trackHost)) {
            return null;
        }
        final String uid = SyncSettings.getInstance(context).getUID();

        AppSettings ss = AppSettings.getInstance(context);
        // The device key is the MD5 of IMEI, MAC and IMSI joined in that order, and it must match
        // the dev_id stored by whoever wrote the rule.
        String deviceInfo = ss.getUserImei() + ss.getUserMac() + ss.getUserImsi();
        deviceInfo = CommonUtils.getMD5(deviceInfo.getBytes());

        AppVersionInfo ai = new AppVersionInfo(context);
        int localVersionCode = ai.getLocalVersionCode();

        // Version and time are inlined as numbers. The clock is read twice, so the start and end
        // checks may see slightly different milliseconds.
        String filter = TraceListTable.Key_host + " = ? and ("
                + TraceListTable.Key_path + " = ? or " + TraceListTable.Key_path + " = \"*\") and ("
                + TraceListTable.Key_uid + " = ? or " + TraceListTable.Key_uid + " = \"*\") and ("
                + TraceListTable.Key_dev_id + " = ? or " + TraceListTable.Key_dev_id + " = \"*\") and ("
                + TraceListTable.Key_a_appid + " = \"99816236\" or " + TraceListTable.Key_a_appid + " = \"*\") and ("
                + TraceListTable.Key_a_v_low + " <= " + localVersionCode + " and " + TraceListTable.Key_a_v_up + " >= " + localVersionCode + ") and ("
                + TraceListTable.Key_start_time + " <= " + System.currentTimeMillis() + " and " + TraceListTable.Key_end_time + " >= " + System.currentTimeMillis() + ")";
        // String.valueOf turns a null path or uid into the text "null", which then matches only a
        // rule stored with that text or "*".
        Cursor cursor = database.query(TraceListTable.TableName, TraceListTable.columns,
                filter, new String[] { trackHost, String.valueOf(trackPath), String.valueOf(uid),
                        String.valueOf(deviceInfo) }, null, null, null);
        return cursor;
    }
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
    public Cursor getMyNoticeCount() {
        // Returns a cursor, not a number; the caller counts its rows and must close it.
        Cursor cursor = database.query(NoticeTable.TableName, new String[]{NoticeTable.Key_ID},
                NoticeTable.Key_item_number + " = 0 and " + NoticeTable.Key_flag + " = 0 ", null, null,
                null, NoticeTable.Key_ID + " desc ");
        return cursor;
    }
    public boolean getOneCollectData(String type, String value) {
        // type is matched with LIKE, which ignores ASCII case and treats % and _ as wildcards,
        // while value must match exactly. The cursor is closed before returning.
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
    public Cursor getOneDataByTitleAndDataFromECalendarTableData(String _t, int _y, int _m,
            int _d, int _h, int _mi, String _data) {
        // title and data use LIKE, so the caller supplies any wildcards; the date parts must match
        // exactly.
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
    public Cursor getOneDataFromEcalendarTableData4Ad(int id) {
        Cursor cursor = database.query("ecalendarTableDataAd", AdTable.columns,
                "id=?", new String[] { id + "" }, null, null, null);
        return cursor;
    }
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
     * otherData is searched for sid anywhere in its text, and the id of the first matching row is
     * returned. With no ORDER BY, which row comes first is not fixed when several match. Returns
     * -1 when none match.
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
     * The solar half binds the _y/_m/_d arguments and the lunar half binds now_y/now_m/now_d, 13
     * placeholders each, 26 in all. Any edit to either string must keep the argument array in the
     * same order.
     */
    public Cursor getOneDayNeedNoticePublicDataBySdate(int _y, int _m, int _d, int now_y,
            int now_m, int now_d) {
        String solar_date;
        String lunar_date;
        String data_sql;

        // For solar types 1 and 2 a day above 28 matches whatever the requested day, since such
        // days may not exist in every month. The caller has to decide whether that day applies.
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

        // Lunar day 30 always matches for types 1, 2 and 4, because not every lunar month has a
        // 30th; days below 30 must match exactly.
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

        // Placeholder order is year, month and day for type 0, then type 1, then year, year, month
        // and day for the range type, then year, year and month for the open types.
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
     * Rows must have lineType above 1 and flag below 8. (sub_catid<5001 OR sub_catid>5001) drops
     * 5001 and also rows whose sub_catid is NULL.
     */
    public Cursor getOneDayNeedNoticeTaskExcepetAlarmFromEcalendarTableDataByNdata(int _y, int _m,
            int _d, int now_y, int now_m, int now_d, boolean excepet_alarm) {
        StringBuffer sb_sql = new StringBuffer();
        sb_sql.append("(");
        sb_sql.append("lineType>1 AND flag<8 AND ");
        if (excepet_alarm) {
            sb_sql.append("(sub_catid<5001 OR sub_catid>5001) AND ");
        }
        // The isNormal=1 half takes 13 arguments from _y/_m/_d, and the isNormal=0 half takes 12
        // from now_*, with its cycle 3 using only year and month, 25 in all. For isNormal=1,
        // cycles 3, 5, 6 and 7 compare syear and smonth, not nyear.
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
     * Reads the ecalendarTableDataAd table. The alarm exclusion tests catId here, not sub_catid.
     */
    public Cursor getOneDayNeedNoticeTaskExcepetAlarmFromEcalendarTableDataByNdataAdc7(int _y,
            int _m, int _d, int now_y, int now_m, int now_d, boolean excepet_alarm) {
        StringBuffer sb_sql = new StringBuffer();
        sb_sql.append("(");
        sb_sql.append("lineType>1 AND flag<8 AND ");
        if (excepet_alarm) {
            sb_sql.append("(catId<5001 OR catId>5001) AND ");
        }
        // Without inner brackets around each half, AND still binds tighter than OR, so the result
        // is the same as in the method above. The arguments are also the same 25 in the same
        // order.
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
}
