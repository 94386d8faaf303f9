package cn.ralvitor.ecalendar.manager;

import java.util.Observable;

// SQL table definitions, column keys and column lists for the app's database tables.
public class CalendarDataManager extends Observable {
	public static class WeatherCacheTable {
		public static final String TableName = "EcalendarWeatherCache";
		public static final String KEY_ROWId = "id";
		public static final String KEY_cityName = "cityName";
		public static final String KEY_IdKey = "IdKey";
		public static final String KEY_content = "content";
		/**
		 * The date column is declared long, which is not a SQLite type name. It gets numeric
		 * affinity, and whole numbers are still stored as integers. The same holds for every long
		 * column in these tables.
		 */
		public static final String KEY_date = "date";
		public static final String KEY_location = "location";
		public static final String KEY_sort = "sort";
		/**
		 * IdKey, content and date are not null, so an insert without them fails. When an insert
		 * leaves them out, location becomes 0 and sort becomes -1.
		 */
		public static final String Create_table = "create table if not exists " + TableName + "("
				+ KEY_ROWId + " integer primary key autoincrement, "
				+ KEY_IdKey + " text not null , "
				+ KEY_cityName + " text, "
				+ KEY_content + " text not null,"
				+ KEY_date + " long not null ,"
				+ KEY_location + " integer default 0 ,"
				+ KEY_sort + " integer default -1);";

		/**
		 * A query that projects this array returns columns in this order, so reading a cursor by
		 * position depends on it.
		 */
		public static final String[] columns = { KEY_ROWId, KEY_IdKey, KEY_cityName, KEY_content, KEY_date, KEY_location, KEY_sort };
	}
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
		/**
		 * With "if not exists", this does nothing on a database that already has the table, so a
		 * column added here reaches existing databases only through a separate alter step. Inserts
		 * that leave out format_versioncode store 38, and inserts that leave out star store 0.
		 */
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
		 * A narrower projection of the same table. It leaves out flag, isSyn, tx, lineType, ring,
		 * advance, time and star, so a cursor built from it has no index for those columns.
		 */
		public static String[] noticeColums = { KEY_id, KEY_sid, KEY_title, KEY_note, KEY_catId,
				KEY_isRing, KEY_isNormal, KEY_syear, KEY_smonth, KEY_sdate, KEY_shour, KEY_sminute,
				KEY_nyear, KEY_nmonth, KEY_ndate, KEY_nhour, KEY_nminute, KEY_cycle, KEY_cycleweek,
				KEY_data, KEY_otherData , KEY_sub_catid,KEY_format_versioncode, KEY_update_time};
		/**
		 * Lists every column of CreateTable in the same order, with star last.
		 */
		public static String[] columns = { KEY_id, KEY_sid, KEY_flag, KEY_isSyn, KEY_tx,
				KEY_lineType, KEY_title, KEY_note, KEY_catId, KEY_isRing, KEY_ring, KEY_isNormal,
				KEY_syear, KEY_smonth, KEY_sdate, KEY_shour, KEY_sminute, KEY_nyear, KEY_nmonth,
				KEY_ndate, KEY_nhour, KEY_nminute, KEY_advance, KEY_cycle, KEY_cycleweek, KEY_data,
				KEY_otherData, KEY_time, KEY_sub_catid,KEY_format_versioncode, KEY_update_time, Key_star };
		/**
		 * Holds only the row id, isNormal and the start year, month, date, hour and minute.
		 */
		public static String[] columns_just4updateTimeValue = { KEY_id, KEY_isNormal, KEY_syear,
				KEY_smonth, KEY_sdate, KEY_shour, KEY_sminute };


	}

	public static class UploadImageTable {
		public static final String TableName = "UploadImage";
		public static final String KEY_ID = "id";
		public static final String KEY_imagepath = "imagepath";
		public static final String KEY_flag = "flag";
		public static final String KEY_neturl = "neturl";
		public static final String KEY_size = "size";
		public static final String KEY_mid = "media_id";
		public static final String CreateTable = "create table if not exists " + TableName + " ("
				+ KEY_ID + " integer primary key autoincrement, " + KEY_imagepath + " text,"
				+ KEY_flag + " integer, " + KEY_neturl + " text,"  + KEY_size + " text,"
				+ KEY_mid + " text);";
		public static String[] columns = { KEY_ID, KEY_imagepath, KEY_flag, KEY_neturl, KEY_size, KEY_mid };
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
		/**
		 * When an insert leaves them out, type becomes 0, is_show and is_notice become 1, and
		 * sequence becomes -1.
		 */
		public static final String CreateTable = "create table if not exists " + TableName + " ("
				+ KEY_id + " integer primary key autoincrement, "
				+ KEY_sid + " text, " + KEY_flag + " integer, "
				+ KEY_isSyn + " integer, " + KEY_labelName + " text, "
				+ KEY_image + " text, " + KEY_time + " long, "
				+ KEY_type + " integer default 0, " + KEY_peoples
				+ " text, " + KEY_is_show + " integer default 1, "
				+ KEY_is_notice + " integer default 1, " + KEY_sequence
				+ " integer default -1 " +");";

		public static String[] columns = { KEY_id, KEY_sid, KEY_flag, KEY_isSyn, KEY_labelName, KEY_image,
			KEY_time, KEY_type, KEY_peoples, KEY_is_show, KEY_is_notice, KEY_sequence};
	}
	
	public static class AdTable {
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

		/**
		 * Here id is a plain integer primary key without autoincrement, so SQLite may give a
		 * deleted row's id to a new row, and an insert may also set id itself.
		 */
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
		 * Lists every column of CreateTable in the same order, ending with adVersion and
		 * sub_catid.
		 */
		public static String[] columns = { KEY_id, KEY_sid, KEY_flag, KEY_isSyn, KEY_tx,
				KEY_lineType, KEY_title, KEY_note, KEY_catId, KEY_isRing, KEY_ring, KEY_isNormal,
				KEY_syear, KEY_smonth, KEY_sdate, KEY_shour, KEY_sminute, KEY_nyear, KEY_nmonth,
				KEY_ndate, KEY_nhour, KEY_nminute, KEY_advance, KEY_cycle, KEY_cycleweek, KEY_data,
				KEY_otherData, KEY_time, KEY_AD_ID, KEY_startTime, KEY_stopTime , KEY_ad_version , KEY_sub_catid};
		
	}
	
	public static class BackupDataTable {
		public static final String TableName = "ecalendarBackupDataTable";
		public static final String KEY_ID = "id";
		public static final String KEY_isGroup = "is_group";
		public static final String KEY_uid = "uid";
		public static final String KEY_data = "data";
		public static final String KEY_time = "time";
		/**
		 * Written in upper case, unlike the other tables. SQLite keywords and type names ignore
		 * case, so this does not change the table.
		 */
		public static final String CreateTable = "CREATE TABLE IF NOT EXISTS " + TableName + " ("
				+ KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + KEY_uid + " TEXT,"
				+ KEY_isGroup + " INTEGER,"+ KEY_data + " TEXT, " + KEY_time + " LONG);";
		public static final String[] columns = { KEY_ID, KEY_uid, KEY_isGroup , KEY_data, KEY_time };
		
		
	}

}
