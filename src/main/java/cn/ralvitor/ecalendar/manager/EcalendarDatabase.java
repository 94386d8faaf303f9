package cn.ralvitor.ecalendar.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.bean.AdDex24Bean;
import cn.ralvitor.ecalendar.bean.DetailsBean;
import cn.ralvitor.ecalendar.bean.EcalendarNoteBookGroupBean;
import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.bean.LifeMessageBean;
import cn.ralvitor.ecalendar.bean.UploadNoteBean;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.model.event.MessageRefreshEvent;
import cn.ralvitor.ecalendar.tools.pubnotice.bean.ChallengeTask;
import cn.ralvitor.ecalendar.tools.pubnotice.bean.TaskGroup;
import cn.ralvitor.ecalendar.tools.pubnotice.bean.TimeSetting;
import cn.ralvitor.ecalendar.tools.trace.TraceItem;
import java.util.ArrayList;
import java.util.Observable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Observers are told about changes to the calendar data table. The SQLiteDatabase is held in a
 * static field and shared by every method here.
 */
public class EcalendarDatabase extends Observable {
    private Context context;
    private static EcalendarDatabase instance;
    private static SQLiteDatabase database;

    public static class SpanTable {
        public static String TableName = "SpanList";

        public static String Key_id = "id";
        public static String Key_data = "data";

        public static String[] columns = new String[]{
                Key_id,
                Key_data
        };

        /**
         * The autoincrement id gives each stored span its own key, since data alone is not unique.
         */
        public static String create_table = "create table if not exists " + TableName + " ( "
                + Key_id + " integer primary key autoincrement, "
                + Key_data + " text )";
    }

    public static class LifeThreadListTable {
        public static String TableName = "LifeThreadList";

        public static String Key_ID = "id";
        public static String KEY_tid = "tid";
        public static String Key_create_time = "create_time";
        public static String Key_data = "data";

        public static String[] colunms = new String[]{
                Key_ID,
                KEY_tid,
                Key_create_time,
                Key_data
        };

        /**
         * tid must not be null. create_time defaults to 0 when omitted.
         */
        public static String Create_Table = "create table if not exists " + TableName + " ( "
                + Key_ID + " integer primary key autoincrement, "
                + KEY_tid + " integer not null, "
                + Key_create_time + " long DEFAULT 0, "
                + Key_data + " text )";
    }

    /**
     * True when at least one row has lineType 1, catId eid and flag 7 and also passes the sid
     * test. The cursor is closed on both paths.
     */
    public boolean hasNotSynNoteBookInThisNoteBookGroup(int eid) {
        Cursor cursor = database.query("ecalendarTableData", CalendarDataTable.columns,
                "lineType=? and catId=? and flag=? and ( sid!=? or sid is not ? )",
                new String[]{1 + "", eid + "", 7 + "", "", "NULL"}, null, null, null);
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
     * Always inserts a new history row, with count starting at 1 and clickTime set to now. Repeat
     * clicks on the same item are not merged here.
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
     * Every task from both lists is stored with isSyn 1, between beginBatch and endBatch.
     */
    public void insertAllMyPublicNotice(TaskGroup taskGroup) {
        beginBatch();
        for (ChallengeTask data : taskGroup.doing_reminders) {
            insertOnePublicNotce(data, 1);
        }
        for (ChallengeTask data : taskGroup.done_reminders) {
            insertOnePublicNotce(data, 1);
        }
        endBatch();
    }

    /**
     * Seeds the eight built-in tools. The ids are negative, run from -10 to -2 without -3, and
     * double as sequence, so -10 sorts first. Nothing checks for existing rows, so each call adds
     * another full set.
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
     * Stores a local notice as message type 8 with isLocal 2. The new-message flag is then set and
     * a refresh event posted. Both happen even if insertOneMyMessage dropped or failed the write.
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
     * Update-then-insert keyed on type and value. With LIKE, % and _ in either argument act as
     * wildcards, and SQLite's LIKE ignores ASCII case. As a result, one call can rewrite several
     * rows.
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
     * is_group is stored as 1 or 0, and time is the moment of the call.
     */
    public void insertOneData2BackupTable(String uid, boolean is_group, String data) {
        ContentValues values = new ContentValues();
        values.put("uid", uid);
        values.put("is_group", is_group ? 1 : 0);
        values.put("data", data);
        values.put("time", System.currentTimeMillis());

        database.insert("ecalendarBackupDataTable", null, values);
    }

    /**
     * Observers are notified before the insert runs, so they hear about it even when insert fails
     * and returns -1.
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
     * Stores an ad-backed row in ecalendarTableDataAd, updating the row with the same ad_id if
     * there is one. On update it returns the computed id rather than a row count. On insert it
     * returns SQLite's row id, which is the explicit id or -1 on failure.
     */
    public long insertOneDataToEcalendarTableData4C7(EcalendarTableDataBean bean, long ad_id, String
            startTime, String stopTime, int adVersion) {
        ContentValues values = new ContentValues();
        // ad rows get their own id range, offset from the ad id
        long longValues = 10000L + ad_id;
        // For example, ad_id 25 gives id 10025. An update rewrites id with that same value, so the
        // row keeps its id.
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
        if (updateNum <= 0) {
            // isRing is only written on insert, so an update leaves the stored isRing as it was.
            values.put("isRing", bean.isRing);
            return database.insert("ecalendarTableDataAd", null, values);
        }
        return longValues;
    }

    /**
     * Always appends; date is set to the current time.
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
     * Upsert keyed on an exact title match, so every ecalendarTableData row with that title is
     * overwritten, whatever its kind. The return value is either the number of rows updated or the
     * new row id, and callers cannot tell which.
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
        // A null title is turned into the string "null" here, so it only matches rows titled
        // "null".
        long updatid = database.update("ecalendarTableData", values, "title=?", new String[]{bean.title + ""});
        if (updatid <= 0) {
            return database.insert("ecalendarTableData", null, values);
        }
        return updatid;
    }

    /**
     * Inserts when no row has this tid; otherwise the result of updateOneLifeThread is returned
     * instead of a row id.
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
     * Only tags 1 to 9 are stored; any other tag is dropped without notice. A msg_id of "-1"
     * always counts as new, which lets session rows bypass the msg_id lookup.
     */
    public void insertOneMyMessage(String msg_id, int msg_tag, long create_time, int status, String data, int msg_type, String action_type, String toid) {
        if ((1 <= msg_tag && msg_tag <= 9)) {
            try {
                if (TextUtils.equals(msg_id, "-1") || !isOneMyMessageExist(msg_id)) {
                    LifeMessageBean messageListBean = getTheSessionBean(toid);
                    if (messageListBean != null) {
                        // An existing session is only overwritten by a strictly newer create_time.
                        // An equal or older message is discarded.
                        if (messageListBean.create_time < create_time) {
                            updateOneSession(messageListBean.id, msg_tag, create_time, status, data, msg_type, action_type, toid);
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
     * An id of -1 means no id is supplied, so the autoincrement key picks one. Any other id is
     * written as given, and an insert with an id already in use fails.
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
     * Writes one row per entry of remind_time, keyed by notice id and item_number i. The year,
     * month, date, hour, minute and second arrays must each hold at least remind_time.size()
     * entries. An empty remind_time writes nothing. Rows with a higher item_number from an
     * earlier, longer list are not touched.
     */
    public void insertOnePublicNotce(ChallengeTask noticeBean, int isSyn) {
        TimeSetting setting = noticeBean.timeSettingBean;
        for (int i = 0; i < setting.remind_time.size(); i++) {
            boolean isExist = isNoticeItemExist(noticeBean.id, i);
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
            // flag is reset to 0 on every write, including updates.
            values.put(NoticeTable.Key_flag, 0);
            values.put(NoticeTable.Key_item_number, i);
            values.put(NoticeTable.Key_isSyn, isSyn);
            // other_data is "{}" unless content_model is non-empty.
            JSONObject jsonOtherData = new JSONObject();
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
     * Creates or refreshes the chat session row for uid. uid must be positive. It returns true
     * when a row was inserted or updated. It returns false when the stored session is as new as,
     * or newer than, create_time.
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
            // msg_id "-1" makes insertOneMyMessage skip its msg_id lookup and go straight to the
            // session check. Tag 8, type 10 and status 2 mark the row as a session.
            insertOneMyMessage("-1", 8, create_time, 2, bean.bean2String(), 10, "",
                    toid);
            return true;
        } else {
            if (messageListBean.create_time < create_time) {
                messageListBean.toast = toast;
                messageListBean.create_time = create_time;
                updateOneSession(messageListBean.id, 8, create_time, 2, messageListBean.bean2String(),
                        10, "", toid);
                return true;
            }
        }
        return false;
    }

    public void insertOneSpan(String result) {
        ContentValues values = new ContentValues();
        values.put(SpanTable.Key_data, result);
        database.insert(SpanTable.TableName, null, values);
    }

    public void insertOneSplashTimestamp(long splash_id, long timestamp) {
        ContentValues values = new ContentValues();
        values.put("splash_id", splash_id);
        values.put("timestamp", timestamp);
        database.insert("SplashTimeList", null, values);
    }

    /**
     * Upsert keyed on trace_id. The update's where clause embeds info.id directly instead of
     * binding it.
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
}
