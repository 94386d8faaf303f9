package cn.ralvitor.ecalendar.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import cn.ralvitor.ecalendar.bean.EcalendarNoteBookGroupBean;
import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.bean.SynTongBuBean;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.tools.wongtaisin.WongTaiSinRecord;
import java.util.Calendar;
import java.util.Observable;
import org.json.JSONObject;

/**
 * Observable over a single static database handle, so every access goes through the same
 * connection.
 */
public class CalendarDataManager extends Observable {
    public static final String Table_Ecalendar = "ecalendarTableData";
    public static final String Table_Ecalendar_Sign_Group = "ecalendarNoteBookGroup";
    public static final String Table_Ecalendar_Weather_Cach = "EcalendarWeatherCache";
    public static final String Table_LifeThreadList = "LifeThreadList";
    public static final String Table_MyMessage = "MyMessage";
    public static final String Table_ReadAward = "ReadAwardTable";
    public static final String Table_WongTaiSin_Record = "WongTaiSinRecord";
    private static SQLiteDatabase database;
    private static CalendarDataManager instance = null;
    private Context context;

    public static class WongTaiSinRecordTable {
        public static String[] columns;
        public static String createTable;
        public static String TableName = Table_WongTaiSin_Record;
        public static String Key_id = "id";
        public static String key_qianId = "qianId";
        public static String Key_qianNum = "qianNum";
        public static String Key_xiongji = "xiongji";
        public static String Key_timestamp = "timestamp";

        static {
            columns = new String[]{Key_id, key_qianId, Key_qianNum, Key_xiongji, Key_timestamp};
            String str2 = "create table if not exists ";
            str2 = str2 + TableName + " ( ";
            // "if not exists" makes this statement a no-op when the table is already present, so
            // it can run on every database open.
            str2 = ((((str2 + Key_id + " integer primary key autoincrement, ") + key_qianId + " integer not null, ") + Key_qianNum + " text not null, ") + Key_xiongji + " text not null, ") + Key_timestamp + " long not null)";
            createTable = str2;
        }
    }

    public static class LifeThreadListTable {
        public static String Create_Table = "";
        public static String[] colunms;
        public static String Key_ID = "id";
        public static String Key_create_time = "create_time";
        public static String Key_data = "data";
        public static String KEY_tid = "tid";
        public static String TableName = Table_LifeThreadList;

        static {
            colunms = new String[]{Key_ID, KEY_tid, Key_create_time, Key_data};
            Create_Table = "create table if not exists " + TableName + " ( ";
            Create_Table += Key_ID + " integer primary key autoincrement, ";
            Create_Table += KEY_tid + " integer not null, ";
            // Rows inserted without create_time store 0.
            Create_Table += Key_create_time + " long DEFAULT 0, ";
            Create_Table += Key_data + " text )";
        }
    }

    public void insertOneWongTaiSinRecord(WongTaiSinRecord record) {
        ContentValues cv = new ContentValues();
        cv.put(WongTaiSinRecordTable.key_qianId, Integer.valueOf(record.qianId));
        cv.put(WongTaiSinRecordTable.Key_qianNum, record.qianNum);
        cv.put(WongTaiSinRecordTable.Key_xiongji, record.xiongji);
        cv.put(WongTaiSinRecordTable.Key_timestamp, Long.valueOf(record.timestamp));
        // The timestamp acts as the record key. A record with the same timestamp overwrites the
        // stored row instead of adding a second one.
        if (!this.isWongTaiSinRecordExist(record.timestamp)) {
            database.insert(WongTaiSinRecordTable.TableName, null, cv);
            return;
        }
        database.update(WongTaiSinRecordTable.TableName, cv, WongTaiSinRecordTable.Key_timestamp + " = " + record.timestamp, null);
    }

    public void insertOrUpdateOneReadData(String tId, int count) {
        ContentValues c = new ContentValues();
        c.put("tid", tId);
        c.put("count", Integer.valueOf(count));
        c.put("time", Long.valueOf(System.currentTimeMillis()));
        // The update is tried first and an insert happens only when no row matched. The stored
        // time is always the current time, never one supplied by the caller.
        int count_update = database.update(Table_ReadAward, c, "tid LIKE ? ", new String[]{tId});
        if (count_update <= 0) {
            database.insert(Table_ReadAward, null, c);
        }
    }

    public void insertToEcalendarWeahterCache(String idKey, String cityName, String content, long date, int sort) {
        ContentValues cv = new ContentValues();
        cv.put("IdKey", idKey);
        cv.put("cityName", cityName);
        cv.put("content", content);
        cv.put("date", Long.valueOf(date));
        cv.put("location", Integer.valueOf(0));
        cv.put("sort", Integer.valueOf(sort));
        // Non-located entries (location 0) are keyed by IdKey: an existing row is updated, and a
        // new row is inserted only when none matched.
        int rownum = database.update(Table_Ecalendar_Weather_Cach, cv, "IdKey LIKE ? and location=?", new String[]{idKey, "0"});
        if (rownum <= 0) {
            database.insert(Table_Ecalendar_Weather_Cach, null, cv);
        }
    }

    public void insertToEcalendarWeahterCacheByLocation(String idKey, String cityName, String content, long date) {
        ContentValues cv = new ContentValues();
        cv.put("IdKey", idKey);
        cv.put("cityName", cityName);
        cv.put("content", content);
        cv.put("date", Long.valueOf(date));
        cv.put("location", Integer.valueOf(1));
        cv.put("sort", Integer.valueOf(0));
        // The update matches every location=1 row regardless of IdKey, so once a located-city row
        // exists, each call overwrites it instead of adding another.
        int rownum = database.update(Table_Ecalendar_Weather_Cach, cv, "location=?", new String[]{"1"});
        if (rownum <= 0) {
            database.insert(Table_Ecalendar_Weather_Cach, null, cv);
        }
    }

    public void insertToEcalendarWeahterData(String idKey, String cityName, String content, long date) {
        ContentValues cv = new ContentValues();
        cv.put("content", content);
        cv.put("date", Long.valueOf(date));
        cv.put("cityName", cityName);
        // Only existing rows are refreshed, both the located and the non-located row for this
        // IdKey. Nothing is inserted when neither exists.
        database.update(Table_Ecalendar_Weather_Cach, cv, "IdKey LIKE ? and location=?", new String[]{idKey, "0"});
        database.update(Table_Ecalendar_Weather_Cach, cv, "IdKey LIKE ? and location=?", new String[]{idKey, "1"});
    }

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

    public boolean isOneTraceItemExist(int trace_id) {
        boolean result = false;
        Cursor cursor = database.query(TraceListTable.TableName, TraceListTable.columns, TraceListTable.Key_trace_id + " = " + trace_id, null, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            result = true;
            cursor.close();
        }
        return result;
    }

    public boolean isPublicNoticeExist(long noticeId) {
        boolean bRet = false;
        Cursor cursor = database.query(NoticeTable.TableName, new String[]{NoticeTable.KEY_noticeId}, NoticeTable.KEY_noticeId + " = " + noticeId, null, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            bRet = true;
            cursor.close();
        }
        return bRet;
    }

    public boolean isThreadExist(int tid) {
        boolean bRet = false;
        Cursor cursor = database.query(Table_LifeThreadList, new String[]{LifeThreadListTable.Key_ID}, LifeThreadListTable.KEY_tid + " = " + tid, null, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            bRet = true;
            cursor.close();
        }
        return bRet;
    }

    public void notifyObserver() {
        // setChanged is required because Observable.notifyObservers does nothing unless the
        // changed flag is set. The shared instance is notified, not necessarily this object.
        instance.setChanged();
        instance.notifyObservers("changed");
    }

    public Cursor remindMeUuidExist(String uuid) {
        Cursor c = null;
        try {
            // The uuid is matched as a substring anywhere in otherData. The method returns null if
            // the query throws, and the caller must close a non-null cursor.
            return database.query(Table_Ecalendar, CalendarDataTable.columns, "otherData like ?", new String[]{"%" + uuid + "%"}, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
            return c;
        }
    }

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
        // Rows without a sid cannot be matched against existing data, so they are always inserted,
        // even if an identical row exists.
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
        // The update runs when the sid already exists, or when the query returned no cursor. The
        // "tx<=?" condition keeps a stored row whose tx is newer than the backup's.
        if (resultId < 0) {
            database.update(Table_Ecalendar, v, "sid=? AND tx<=?", new String[]{data.sid, String.valueOf(data.tx)});
        }
    }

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
        // An existing group with this sid is left unchanged and -1 is returned. A failed insert
        // also returns -1, so callers cannot tell the two apart.
        if (getoneNoteBookGroupIddbySid(group.sid) > 0) {
            return -1;
        }
        return (int) database.insert(Table_Ecalendar_Sign_Group, null, contentValues);
    }

    public Cursor searchAllDataFromEcalendarTableDataByPage(String key, int page, int notetype) {
        Cursor cursor = null;
        // Pages are 1-based with 20 rows each. For example, page 3 gives offset 40 and limit
        // "40,20". A page below 1 drops the limit and returns every matching row.
        int start_pos = (page - 1) * 20;
        if (start_pos < 0) {
            start_pos = 0;
        }
        // A notetype with no branch below, for example 3, leaves the cursor null. The caller owns
        // any returned cursor and must close it.
        if (notetype == -1) {
            // When a notebook password is set, lineType 1 rows are left out of the unfiltered
            // search.
            if (ReminderUtils.isSetNoteBookPWD(ApplicationManager.ctx)) {
                String selection;
                String[] selectionArgs;
                SQLiteDatabase db = database;
                String table = Table_Ecalendar;
                String[] columns = CalendarDataTable.columns;
                if (!TextUtils.isEmpty(key)) {
                    StringBuilder stringBuilder = new StringBuilder();
                    // flag 7 is the value updateAllSystemFestivalToDelete writes, and every search
                    // here excludes it.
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
                cursor = database.query(Table_Ecalendar, CalendarDataTable.columns, "flag!=7 ", null, null, null, "time desc", page >= 1 ? start_pos + "," + 20 : null);
            } else {
                cursor = database.query(Table_Ecalendar, CalendarDataTable.columns, "flag!=7 and (title like ? or note like ?)", new String[]{"%" + key + "%", "%" + key + "%"}, null, null, "time desc", page >= 1 ? start_pos + "," + 20 : null);
            }
        } else if (notetype == 0) {
            // The key is not checked for emptiness in these branches. An empty key gives "%%",
            // which matches any non-null title or note.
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

    public Cursor searchUnSyncDataFromEcalendarTableDataByPage(int type1, int type2, int page) {
        Cursor cursor = null;
        int start_pos = (page - 1) * 20;
        if (start_pos < 0) {
            start_pos = 0;
        }
        // A type1 with type2 -1 filters on that one lineType. type1 -1 returns all unsynced rows.
        // Two types match either lineType, limited to sub_catid above 999.
        if (type1 != -1 && type2 == -1) {
            cursor = database.query(Table_Ecalendar, CalendarDataTable.columns, "isSyn=0 and lineType=?", new String[]{"" + type1}, null, null, "time desc", page >= 1 ? start_pos + "," + 20 : null);
        } else if (type1 == -1 || type2 == -1) {
            cursor = database.query(Table_Ecalendar, CalendarDataTable.columns, "isSyn=0 ", null, null, null, "time desc", page >= 1 ? start_pos + "," + 20 : null);
        } else {
            cursor = database.query(Table_Ecalendar, CalendarDataTable.columns, "isSyn=0 and (lineType=? or lineType=?) AND sub_catid>999", new String[]{"" + type1, "" + type2}, null, null, "time desc", page >= 1 ? start_pos + "," + 20 : null);
        }
        return cursor;
    }

    public void setTransactionSuccessful() {
        // Only valid between beginTransaction and endTransaction on the shared database. Without
        // this call, endTransaction rolls the changes back.
        database.setTransactionSuccessful();
    }

    public void updateAllSystemFestivalToDelete() {
        ContentValues v = new ContentValues();
        v.put("flag", Integer.valueOf(7));
        // Marks the system festival rows (sub_catid 999 or 998) with flag 7 instead of removing
        // them.
        database.update(Table_Ecalendar, v, "sub_catid=? OR sub_catid=?", new String[]{String.valueOf(999), "998"});
    }

    public long updateDataTitleToEcalendarTableData(String id, String newData, String name) {
        ContentValues c = new ContentValues();
        c.put("title", name);
        c.put("data", newData);
        // Returns the number of rows changed, which is 0 when no row has this id.
        return (long) database.update(Table_Ecalendar, c, "id=?", new String[]{id});
    }

    public long updateDataToEcalendarTableData(String id, String newData) {
        ContentValues c = new ContentValues();
        c.put("data", newData);
        // Observers are notified before the update runs, and they are notified even when no row
        // has this id.
        notifyObserver();
        return (long) database.update(Table_Ecalendar, c, "id=?", new String[]{id});
    }

    // Returns 2 for a deleted item, 1 for an item stored with parsed content, 0 otherwise.
    public int updateDataToEcalendarTableDataBySynResult(SynTongBuBean bean) {
        Exception e;
        int result = 0;
        // A non-empty uuid marks the server's acknowledgement of a local row: the row whose local
        // id equals the uuid takes the server id as its sid and is marked synced, and the method
        // returns 0 without touching content.
        if (!TextUtils.isEmpty(bean.uuid)) {
            ContentValues v = new ContentValues();
            v.put("sid", bean.id);
            v.put("isSyn", Integer.valueOf(1));
            v.put("tx", Long.valueOf(bean.tx));
            database.update(Table_Ecalendar, v, "id=?", new String[]{bean.uuid});
            return 0;
        } else if (bean.act.equals("D")) {
            // NOTE deletions are not passed to recordSyncAction. Every other type records action 2
            // before its rows are removed.
            if (!bean.type.equals("NOTE")) {
                recordSyncAction(bean.id, 2);
            }
            database.delete(Table_Ecalendar, "sid like ?", new String[]{bean.id});
            return 2;
        } else {
            try {
                EcalendarTableDataBean eTableBean = new EcalendarTableDataBean();
                eTableBean.sid = bean.id;
                eTableBean.isSyn = 1;
                eTableBean.tx = bean.tx;
                // Only act "A" gets flag 5; any other non-delete action is stored with flag 6.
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
                    // Maps the server's group sid to the local group row id so the catId column
                    // refers to a local group.
                    eTableBean.catId = getoneNoteBookGroupIddbySid(bean.catId);
                    v2 = new ContentValues();
                    v2.put("sid", eTableBean.sid);
                    v2.put("flag", Integer.valueOf(eTableBean.flag));
                    v2.put("isSyn", Integer.valueOf(eTableBean.isSyn));
                    v2.put("tx", Long.valueOf(eTableBean.tx));
                    v2.put("lineType", Integer.valueOf(eTableBean.lineType));
                    String content = bean.content;
                    // With empty content, v2 holds only sid, flag, isSyn, tx and lineType, and the
                    // update or insert below still runs. This can create a row with no title or
                    // dates, and the method returns 0.
                    if (content == null || content.equals("")) {
                        result = 0;
                    } else {
                        // A malformed content string throws here and is caught below, so the
                        // method returns 0 and nothing is written.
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
                        Calendar c = Calendar.getInstance();
                        // Calendar months are zero-based, so smonth 3 becomes index 2 (March).
                        // Missing date fields default to 0, so all-zero fields still produce a
                        // time value rather than failing.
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
                        // When update_time is absent or 0, it falls back to the start time
                        // computed above.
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
                        // Observers are notified here, before the update or insert below runs.
                        notifyObserver();
                    }
                } catch (Exception e2) {
                    e = e2;
                    e.printStackTrace();
                    return result;
                }
                try {
                    // LIKE without wildcards matches the sid exactly, except that % or _ inside
                    // the id act as wildcards and ASCII case is ignored. The same applies to the
                    // delete above.
                    int num = database.update(Table_Ecalendar, v2, "sid like ?", new String[]{eTableBean.sid});
                    if (num <= 0) {
                        database.insert(Table_Ecalendar, null, v2);
                    }
                    // A sync action is recorded only when an existing row was updated, not after
                    // an insert, and never for NOTE items. The value passed is 0 or 1, as computed
                    // above.
                    if (num > 0 && !bean.type.equals("NOTE")) {
                        recordSyncAction(bean.id, result);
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
}
