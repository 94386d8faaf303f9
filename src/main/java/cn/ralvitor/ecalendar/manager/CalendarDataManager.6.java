package cn.ralvitor.ecalendar.manager;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import java.util.Observable;

/**
 * Holds the schema of eCalendar.db: the open helper plus name and column constants for each table.
 */
public class CalendarDataManager extends Observable {

    private class IdTimeEntry {
        public int id;
        public long timeMills;

        public IdTimeEntry(int id, long timeMills) {
            this.id = id;
            this.timeMills = timeMills;
        }
    }

    private class CalendarDbHelper extends SQLiteOpenHelper {
        CalendarDbHelper(Context context) {
            // Raising 47 makes SQLiteOpenHelper call onUpgrade with the stored version as
            // oldVersion. A schema change needs the new column in onCreate and also a block in
            // onUpgrade guarded by oldVersion below the new number.
            super(context, "eCalendar.db", null, 47);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // location and sort are the columns added by the upgrades below 38 and below 42. Their
            // defaults here match the ALTER defaults.
            String createTable = "create table if not exists EcalendarWeatherCache(id integer primary key autoincrement, IdKey text not null , cityName text, content text not null,date long not null ,location integer default 0 ,sort integer default -1);";
            db.execSQL(createTable);
            // This column list is repeated in the onUpgrade fallbacks for this table, so change
            // them together. A fresh table gives sub_catid no default, while the pre-30 ALTER
            // fills rows already present with -1.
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
            // tag defaults to 1 here, but rows present when the pre-35 ALTER ran received 0. The
            // same statement is repeated in three onUpgrade fallbacks.
            String createMessagTable = "create table if not exists Messages (id integer primary key autoincrement, uuid text not null, isread integer not null, msg_type integer not null, push_type integer default 1, data text, time long DEFAULT 0, push_stime long DEFAULT 0, push_etime long DEFAULT 0, is_notice integer DEFAULT 0, msg_id text, tag integer DEFAULT 1 ,umeng_message_content text, task_id text );";
            // 创建Messages表 存储读取消息信息
            db.execSQL(createMessagTable);
            String createTable_ToolsView = "create table if not exists ToolsViewHistory (id integer primary key autoincrement, adId integer,iconUrl text, title text, desc text,actionUrl text,dexid text,key text,returnType text,innerType text,actionType text,npath text,postId integer,requireUserid integer,count integer,clickTime long);";
            db.execSQL(createTable_ToolsView);
            // id has no AUTOINCREMENT, so when no id is given SQLite picks the current maximum
            // plus one. An id freed by deleting the highest row can be handed out again.
            String createAdCalendarTable =
                    "create table if not exists ecalendarTableDataAd (id integer primary key,sid text, flag integer, isSyn integer, tx long,lineType integer,title text,note text,catId integer,isRing integer,ring text,isNormal integer,syear integer,smonth integer,sdate integer,shour integer,sminute integer,nyear integer,nmonth integer,ndate integer,nhour integer,nminute integer,advance long,cycle integer,cycleweek integer,data text,otherData text,time long"
                            + ",ad_id long,startTime long,stopTime long,adVersion integer,sub_catid integer);";
            db.execSQL(createAdCalendarTable);

            // Built from the MyMessageTable constants. MyMessageTable.Create_table spells the same
            // schema as a literal, so a column change has to go into both.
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
            // Fires on every insert into ecalendarTableData and sets isSyn=1, flag=5 on every row
            // whose otherData matches, not only on the new row. In LIKE the underscore matches any
            // single character and ASCII case is ignored, so 'preLoadData' followed by at least
            // one more character matches. Its UPDATE sets isSyn and so fires the update trigger
            // below, which finds isSyn already 1 and changes nothing.
            db.execSQL(createTable);

            // Whenever isSyn on a preload row is set to anything other than 1, this trigger
            // restores isSyn=1, flag=5 and the old otherData. Such rows therefore cannot be marked
            // unsynced, and cannot lose their prefix in the same statement. An UPDATE that leaves
            // isSyn out of its SET list does not fire it, so otherData alone can still be changed.
            // SQLite keeps recursive triggers off by default, so this trigger's own UPDATE does
            // not fire it again.
            createTable = "CREATE TRIGGER IF NOT EXISTS preloaddata_update AFTER UPDATE OF isSyn ON ecalendarTableData FOR EACH ROW BEGIN UPDATE ecalendarTableData SET isSyn=1,flag=5,otherData=OLD.otherData WHERE id = OLD.id AND NEW.isSyn != 1 AND OLD.otherData LIKE 'preLoadData_%'; END";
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
         * The empty body replaces the default, which throws on a downgrade. Opening this file with
         * a lower version keeps the newer schema and its data, and the helper then records the
         * lower version. A later upgrade therefore reruns the blocks below, and their catches
         * absorb the duplicate-column errors.
         */
        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

        /**
         * Each block adds the columns a table gained at a given version. When an ALTER fails,
         * because the table is absent or the column already exists, the catch runs. Its CREATE IF
         * NOT EXISTS builds the full current table when the table is absent and does nothing
         * otherwise. Within one try, the statements after a failing ALTER are not run. The blocks
         * touch separate columns, so their thresholds do not have to ascend.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            if (oldVersion < 30) {
                try {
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
                    // The fallback Create_Table already contains other_data, so a table created
                    // there needs no ALTER.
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

            // The catch is empty. A missing MyMessage table is left to the onCreate call below,
            // which creates it with all three columns.
            if (oldVersion < 47) {
                try {
                    db.execSQL("ALTER TABLE " + MyMessageTable.TableName + " ADD COLUMN "
                            + MyMessageTable.KEY_msg_type + " INTEGER ;");
                    db.execSQL("ALTER TABLE " + MyMessageTable.TableName + " ADD COLUMN "
                            + MyMessageTable.KEY_action_type + " TEXT ;");
                    db.execSQL("ALTER TABLE " + MyMessageTable.TableName + " ADD COLUMN "
                            + MyMessageTable.KEY_session_id + " TEXT ;");
                } catch (SQLException e) {
                }
            }

            // Every statement in onCreate uses IF NOT EXISTS, so rerunning it here only adds the
            // tables and triggers that a database at oldVersion lacks. Existing tables and their
            // rows are left as they are. It runs after the ALTER blocks and before the
            // conversions, so the conversions see every current table.
            onCreate(db);
            // Runs inside the upgrade, so the database is not handed to callers until this
            // returns.
            if (oldVersion < 30) {
                convertOldDataFromPre32(db);
            }
            // Only a database at exactly version 30 gets this pass. Version 29 and below take the
            // synchronous conversion above, and 31 and up get neither. The work runs on its own
            // thread, so onUpgrade returns, and the helper's upgrade transaction commits, before
            // the conversion finishes. Meanwhile it shares the open database with every other
            // caller.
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

    //启动页时间
    public static class SplashTimeTable{

        public final static String TableName = "SplashTimeList";

        public final static String Key_id = "id";
        public final static String Key_splash_id = "splash_id";
        public final static String Key_timestamp = "timestamp";

        /**
         * Used as a query projection, this array fixes the cursor column order, so index-based
         * reads depend on it.
         */
        public final static String[] columns = {Key_id, Key_splash_id, Key_timestamp};

        public final static String create_table = "create table if not exists " + TableName + " ( " + Key_id + " integer primary key autoincrement, "
                + Key_splash_id + " integer not null, " + Key_timestamp + " long not null" + ")";
    }

    //我的万年签记录
    public static class WongTaiSinRecordTable{
        /**
         * These fields are not final. createTable is concatenated once, when the class is
         * initialised, so reassigning a name later does not change it.
         */
        public static String TableName = "WongTaiSinRecord";
        public static String Key_id = "id";
        public static String key_qianId = "qianId";
        public static String Key_qianNum = "qianNum";
        public static String Key_xiongji = "xiongji";
        public static String Key_timestamp = "timestamp";
        public static String[] columns = {Key_id,key_qianId,Key_qianNum,Key_xiongji,Key_timestamp};

        public static String createTable ="create table if not exists " + TableName + " ( " + Key_id + " integer primary key autoincrement, "
                + key_qianId + " integer not null, " + Key_qianNum + " text not null, "
                + Key_xiongji + " text not null, " + Key_timestamp + " long not null)";

    }

    public static class NoticeTable {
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
         * other_data comes last here although it sits before isSyn in the table. Cursor positions
         * follow this array, not the table.
         */
        public static String[] columns = {Key_ID, KEY_noticeId, Key_title, Key_img, Key_desc, Key_ptpc_count,
                Key_count_desc, Key_state, Key_cal, Key_type,
                Key_ahead_time, Key_start_time, Key_stop_time, Key_remind_week, Key_interval, Key_remind_time,
                Key_year, Key_month, Key_day, Key_hour, Key_minute, Key_second, Key_Notice_type, Key_sub_time,
                Key_punch_circle, Key_punch_records, Key_act_text, Key_total_score, Key_remind_time_array, Key_times,
                Key_loser_count, Key_flag, Key_item_number, Key_isSyn,Key_other_data};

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

    //全局跨度表
    public static class SpanTable {
        public static String TableName = "SpanList";
        public static String Key_id = "id";
        public static String Key_data = "data";

        public static String[] columns = {Key_id, Key_data};
        public static String create_table = "create table if not exists " + TableName + " ( "
                + Key_id + " integer primary key autoincrement, "
                + Key_data + " text "
                + ")";
    }

    //我的生活贴列表缓存
    public static class LifeThreadListTable {
        public static String TableName = "LifeThreadList";
        public static String Key_ID = "id";
        public static String KEY_tid = "tid";
        public static String Key_create_time = "create_time";
        public static String Key_data = "data";

        public static String[] colunms = {Key_ID, KEY_tid, Key_create_time, Key_data};
        public static String Create_Table = "create table if not exists " + TableName + " ( "
                + Key_ID + " integer primary key autoincrement, "
                + KEY_tid + " integer not null, "
                + Key_create_time + " long DEFAULT 0, "
                + Key_data + " text "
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
         * Same statement as the ToolsViewHistory create in onCreate, so keep the two identical.
         */
        public static final String CreateTable = "create table if not exists ToolsViewHistory (id integer primary key autoincrement, adId integer,iconUrl text, title text, desc text,actionUrl text,dexid text,key text,returnType text,innerType text,actionType text,npath text,postId integer,requireUserid integer,count integer,clickTime long);";

        public static String[] columns = {KEY_ID, KEY_adId, KEY_iconUrl, KEY_title, KEY_desc, KEY_actionUrl, KEY_dexid, KEY_key,
                KEY_returnType, KEY_innerType, KEY_actionType, KEY_npath, KEY_postId, KEY_requireUserid, KEY_count, KEY_clickTime};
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

        public static final String Create_table = "create table if not exists MyMessage (id integer primary key autoincrement, msg_id text not null, msg_tag integer not null, create_time long DEFAULT 0, status integer DEFAULT 1, data text, msg_type integer, action_type text, session_id text );";

        public static final String[] columns = {KEY_ID, KEY_msg_id, KEY_msg_tag, KEY_create_time, KEY_status, KEY_data, KEY_msg_type,
                KEY_action_type, KEY_session_id};
    }
}
