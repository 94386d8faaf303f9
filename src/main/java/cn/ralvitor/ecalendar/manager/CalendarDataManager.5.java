package cn.ralvitor.ecalendar.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.ralvitor.ecalendar.bean.AdDex24Bean;
import cn.ralvitor.ecalendar.bean.DetailsBean;
import cn.ralvitor.ecalendar.bean.EcalendarNoteBookGroupBean;
import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.bean.SynCategoryBean;
import cn.ralvitor.ecalendar.tools.pubnotice.bean.ChallengeDetail;
import cn.ralvitor.ecalendar.tools.pubnotice.bean.TimeSetting;
import java.util.Date;
import java.util.Observable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All instances share the static database. Observers are notified from some write methods and not
 * others.
 */
public class CalendarDataManager extends Observable {
  private Context context;
  private static CalendarDataManager instance;
  private static SQLiteDatabase database;
  public static class WeatherCacheTable {
    public static final String TableName = "EcalendarWeatherCache";
    public static final String KEY_ROWId = "id";
    public static final String KEY_IdKey = "IdKey";
    public static final String KEY_cityName = "cityName";
    public static final String KEY_content = "content";
    public static final String KEY_date = "date";
    public static final String KEY_location = "location";
    public static final String KEY_sort = "sort";

    public static final String[] columns = new String[] { KEY_ROWId, KEY_IdKey, KEY_cityName, KEY_content, KEY_date,
        KEY_location, KEY_sort };
    /**
     * Rows default to location 0 and sort -1 when those columns are omitted on insert.
     */
    public static final String Create_table = "create table if not exists " + TableName + "(" + KEY_ROWId
        + " integer primary key autoincrement, " + KEY_IdKey + " text not null , " + KEY_cityName + " text, "
        + KEY_content + " text not null," + KEY_date + " long not null ," + KEY_location + " integer default 0 ,"
        + KEY_sort + " integer default -1);";
  }
  public static class CollectTable {
    public static final String TableName = "CollectTable";
    public static final String Key_id = "id";
    public static final String Key_type = "type";
    public static final String Key_value = "value";
    public static final String Key_title = "title";

    public static final String[] columns = new String[] { Key_id, Key_type, Key_value, Key_title };

    public static final String create_table = "create table if not exists " + TableName + " ( " + Key_id
        + " integer primary key autoincrement, " + Key_type + " text not null, " + Key_value + " text not null, "
        + Key_title + " text not null)";
  }

  public static class LifeThreadListTable {
    public static String TableName = "LifeThreadList";
    public static String Key_ID = "id";
    public static String KEY_tid = "tid";
    public static String Key_create_time = "create_time";
    public static String Key_data = "data";

    public static String[] colunms = new String[] { Key_ID, KEY_tid, Key_create_time, Key_data };
    public static String Create_Table = "create table if not exists " + TableName + " ( " + Key_ID
        + " integer primary key autoincrement, " + KEY_tid + " integer not null, " + Key_create_time + " long DEFAULT 0, " + Key_data
        + " text )";
  }

  public static class ReadAwardTable {
    public static final String TableName = "ReadAwardTable";
    public static final String Key_id = "id";
    public static final String Key_tid = "tid";
    public static final String Key_count = "count";
    public static final String Key_time = "time";

    public static final String[] columns = new String[] { Key_id, Key_tid, Key_count, Key_time };

    public static final String create_table = "create table if not exists " + TableName + " ( " + Key_id
        + " integer primary key autoincrement, " + Key_tid + " text not null, " + Key_count + " INTEGER, " + Key_time
        + " LONG)";
  }

  public static class SplashTimeTable {
    public static final String TableName = "SplashTimeList";
    public static final String Key_id = "id";
    public static final String Key_splash_id = "splash_id";
    public static final String Key_timestamp = "timestamp";

    public static final String[] columns = new String[] { Key_id, Key_splash_id, Key_timestamp };

    public static final String create_table = "create table if not exists " + TableName + " ( " + Key_id
        + " integer primary key autoincrement, " + Key_splash_id + " integer not null, " + Key_timestamp
        + " long not null)";
  }

  /**
   * Marks every group except those with flag 7 as not yet synced (isSyn 0).
   */
  public void updateNoteBookGroupByIsyn() {
    ContentValues values = new ContentValues();
    values.put("isSyn", 0);
    database.update("ecalendarNoteBookGroup", values, "flag!=7", null);
  }

  /**
   * Three paths. A non-empty uuid means a local group was uploaded, so only its server sid is
   * stored and it is marked synced. A non-empty catid alone means a server group, which is updated
   * by sid or inserted if missing. When both are empty, nothing is written.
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
        // update() returns the number of rows changed, so zero means no local group has this sid
        // yet. The insert uses flag 5 and the current time instead of bean.updateTime.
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
   * Writes one row per remind_time entry, matched on notice id plus item number i. year, month,
   * date, hour, minute and second must hold at least remind_time.size() entries. Any failure,
   * including bad time_setting JSON, is swallowed, and items already written stay written.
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
        // A null remind_time_Array is stored as an empty string, not null.
        values.put(NoticeTable.Key_remind_time_array, timeSettingBean.remind_time_Array == null ? ""
            : timeSettingBean.remind_time_Array.toString());

        // Only existing item rows are changed; an item number with no row is not inserted here.
        database.update(NoticeTable.TableName, values, NoticeTable.KEY_noticeId + " = ? and "
            + NoticeTable.Key_item_number + " = ? ", new String[] { noticeId + "", i + "" });
      }
    } catch (Exception e) {
    }
  }

  public void updateNoticeWhenPunchSuccess(long noticeId, String act_text, JSONArray punch_records, int times) {
    ContentValues values = new ContentValues();
    values.put(NoticeTable.Key_act_text, act_text);
    // A null punch_records is stored as an empty string.
    values.put(NoticeTable.Key_punch_records, punch_records == null ? "" : punch_records.toString());
    values.put(NoticeTable.Key_times, times);
    // noticeId is a long and is concatenated directly into the where clause.
    database.update(NoticeTable.TableName, values, NoticeTable.KEY_noticeId + " = " + noticeId, null);
  }

  /**
   * Returns the number of rows changed, 0 when no row has this id.
   */
  public long updateOneDataToEcalendarTableDataOnOtherData(int id, String other_data) {
    ContentValues values = new ContentValues();
    values.put("otherData", other_data);
    return database.update("ecalendarTableData", values, "id=?",
        new String[] { id + "" });
  }

  /**
   * Returns the number of rows changed, 0 when no row has this sid.
   */
  public long updateOneDataToEcalendarTableDataOnOtherDataBySid(String sid, String other_data) {
    ContentValues values = new ContentValues();
    values.put("otherData", other_data);
    return database.update("ecalendarTableData", values, "sid=?",
        new String[] { sid + "" });
  }

  /** 更新事件的提醒状态 */
  public long updateOneDataIsRingToEcalendarTableData4AD(int id, int flag, int isSyn, int isRing) {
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

  public long updateOneDataToEcalendarTableData(EcalendarTableDataBean bean) {
    ContentValues values = new ContentValues();

    // An empty sid is left out of the values, so the stored sid is kept instead of being blanked.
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

    // Observers are notified before the row is written, so an observer that reads the table
    // synchronously still sees the old values.
    notifyObserver();
    long unsertId = database.update("ecalendarTableData", values, "id=?", new String[] {
        bean.id + "" });
    return unsertId;
  }

  /**
   * The n* date columns are filled from the s* fields, so both dates hold the same year, month and
   * day.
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
   * Observers are notified before the update runs.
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
    // Edits set flag 6 and isSyn 0 together. isSyn 0 is the not-synced state that a sync result
    // later flips back to 1.
    ContentValues values = new ContentValues();
    values.put("flag", 6);
    values.put("isSyn", 0);
    values.put("catId", catId);
    notifyObserver();
    return database.update("ecalendarTableData", values, "id=?", new String[] { id + "" });
  }

  // 修改便签的title
  public long updateOneNoteTitle(int id, String title) {
    // Same flag 6 / isSyn 0 pair as the other single-field note edits.
    ContentValues values = new ContentValues();
    values.put("flag", 6);
    values.put("isSyn", 0);
    values.put("title", title);
    notifyObserver();
    return database.update("ecalendarTableData", values, "id=?", new String[] { id + "" });
  }
  
  // 修改便签的星标
  public long updateStarToEcalendarTableData(String id, int status) {
     // id is a string and is passed unchanged as the selection argument.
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

    // Notes in the group get catId -1 before the group row itself is rewritten. A group id of -1
    // skips that step. LIKE with the bare id and no wildcards matches catId equal to that id.
    if (note.id != -1) {
      StringBuilder sBuilder = new StringBuilder();
      sBuilder.append("update ecalendarTableData");
      sBuilder.append(" set catId='-1'");
      sBuilder.append(" where catId");
      sBuilder.append(" like " + note.id+";");
      database.execSQL(sBuilder.toString());
    }
    // The group row is not removed; its flag and isSyn come from the caller's bean.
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
   * Same as the four-argument overload, but observers are not notified.
   */
  public long updateOneDataToEcalendarTableDataLight(int id, int flag, int isSync) {
    ContentValues values = new ContentValues();
    values.put("flag", flag);
    values.put("isSyn", isSync);
    return database.update("ecalendarTableData", values, "id=?", new String[] { id + "" });
  }

  /**
   * Only rows with lineType 2 and sub_catid 999 or 998 are changed. The refresh runs after the
   * update so it reads the new hour and minute.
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
    // clickTime is always the time of this call, whatever the bean holds.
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
   * Every cache row whose IdKey equals weatherKey gets the same sort value.
   */
  public void updateSortToEcalendarWeahterCache(String weatherKey, int sort) {
    ContentValues values = new ContentValues();
    values.put(WeatherCacheTable.KEY_sort, sort);
    database.update(WeatherCacheTable.TableName, values, WeatherCacheTable.KEY_IdKey + "=?",
        new String[] { weatherKey + "" });
  }

  public long updateOneLifeThread(DetailsBean bean) {
    ContentValues values = new ContentValues();
    values.put(LifeThreadListTable.KEY_tid, bean.tid);
    values.put(LifeThreadListTable.Key_create_time, bean.create_time);
    values.put(LifeThreadListTable.Key_data, bean.result);
    // tid is concatenated into the where clause, and every row with that tid is overwritten.
    return database.update(LifeThreadListTable.TableName, values, LifeThreadListTable.KEY_tid + " = " + bean.tid, null);
  }

  /**
   * query_user_id is used as the MyMessage row id, not as msg_id.
   */
  public void updateOneSession(int query_user_id, int msgTag, long create_time, int status, String data,
      int ecalendar_im, String action_type, String session_id) {
    updateOneMyMessageById(query_user_id, msgTag, create_time, status, data, ecalendar_im, action_type, session_id);
  }

  /**
   * Matches on the msg_id column. The overload below matches on the row id instead. Errors are
   * printed and not rethrown.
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
   * Status 2 is written by both read-marking overloads. This one matches msg_id, the int overload
   * matches row id, and both ignore errors.
   */
  public void updateOnMsg2Read(String msg_id) {
    try{
      ContentValues values = new ContentValues();
      values.put("status", 2);
      database.update("MyMessage", values, "msg_id = ?", new String[] { msg_id });
    }catch (Exception e){}
  }
  public void updateOnMsg2Read(int msg_id) {
    try{
      ContentValues values = new ContentValues();
      values.put("status", 2);
      database.update("MyMessage", values, "id = " + msg_id, null);
    }catch (Exception e){}
  }



  /**
   * Stores one row per remind_time entry, keyed by notice id and item number j. Each row is
   * updated if isNoticeStored finds it and inserted otherwise. An empty remind_time list stores
   * nothing, and the per-index arrays must be at least as long as that list.
   */
  public void insertOnePublicNotce(ChallengeDetail data, int isSyn) {
    TimeSetting timeSettingBean = data.timeSettingBean;
    for (int j = 0; j < timeSettingBean.remind_time.size(); j++) {
      boolean isStored = isNoticeStored(data.id, j);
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
      values.put(NoticeTable.Key_flag, 0);
      values.put(NoticeTable.Key_item_number, j);
      values.put(NoticeTable.Key_isSyn, isSyn);

      // With no content_model this stores "{}", so other_data is always a JSON object string.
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
}
