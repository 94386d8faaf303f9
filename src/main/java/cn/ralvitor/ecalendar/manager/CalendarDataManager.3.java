package cn.ralvitor.ecalendar.manager;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.bean.LifeMessageBean;
import cn.ralvitor.ecalendar.tools.wongtaisin.WongTaiSinRecord;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Observable;

public class CalendarDataManager extends Observable{
	public static class WongTaiSinRecordTable{
		public static String TableName="WongTaiSinRecord";
		public static String key_qianId="qianId";
		public static String Key_qianNum="qianNum";
		public static String Key_xiongji="xiongji";
		public static String Key_timestamp="timestamp";
		public static String Key_id="id";
		/**
		 * getWongTaiSinRecordByPage reads these columns by index 0 to 4, so this order must not
		 * change.
		 */
		public static String[] columns={Key_id,key_qianId,Key_qianNum,Key_xiongji,Key_timestamp};
		public static String createTable="create table if not exists "+TableName+" ( "+Key_id+" integer primary key autoincrement, "+key_qianId+" integer not null, " +Key_qianNum+
				" text not null, "+Key_xiongji+" text not null, "+Key_timestamp+ " long not null)";
	}
	public static class LifeThreadListTable{
		public static String TableName="LifeThreadList";
		public static String Key_ID="id";
		public static String KEY_tid="tid";
		public static String Key_data="data";
		public static String Key_create_time="create_time";
		public static String[] colunms={Key_ID,KEY_tid,Key_create_time,Key_data};
		public static String Create_Table="create table if not exists "+TableName+" ( "+Key_ID+" integer primary key autoincrement, "+KEY_tid+
				" integer not null, "+Key_create_time+" long DEFAULT 0, "+Key_data+" text )";
	}
	public static class MyMessageTable{
		public static final String TableName="MyMessage";
		public static final String KEY_ID="id";
		public static final String KEY_msg_id="msg_id";
		public static final String KEY_msg_tag="msg_tag";
		public static final String KEY_create_time="create_time";
		public static final String KEY_status="status";
		public static final String KEY_data="data";
		public static final String KEY_msg_type="msg_type";
		public static final String KEY_action_type="action_type";
		public static final String KEY_session_id="session_id";
		/**
		 * getTheSessionBean reads indexes 0 to 5 in this order. msg_id is stored as text but is
		 * parsed back to a long.
		 */
		public static final String[] columns={KEY_ID,KEY_msg_id,KEY_msg_tag,KEY_create_time,KEY_status,KEY_data,KEY_msg_type,KEY_action_type,KEY_session_id};
		public static final String Create_table="create table if not exists "+
							TableName+" (id integer primary key autoincrement, "+
							KEY_msg_id+" text not null, "+
							KEY_msg_tag+" integer not null, "+
							KEY_create_time+" long DEFAULT 0, "+
							KEY_status+" integer DEFAULT 1, "+
							KEY_data+" text, "+
							KEY_msg_type+" integer, "+
							KEY_action_type+" text, "+
							KEY_session_id+" text );";

	}
	public static class WeatherCacheTable{
		public static final String TableName="EcalendarWeatherCache";
		public static final String KEY_ROWId="id";
		public static final String KEY_IdKey="IdKey";
		public static final String KEY_cityName="cityName";
		public static final String KEY_content="content";
		public static final String KEY_date="date";
		public static final String KEY_location="location";
		public static final String KEY_sort = "sort";
		public static final String[] columns={KEY_ROWId,KEY_IdKey,KEY_cityName,KEY_content,KEY_date,KEY_location,KEY_sort};
		public static final String Create_table="create table if not exists "+
				TableName+"("+KEY_ROWId+" integer primary key autoincrement, "+KEY_IdKey+" text"+" not null , "+KEY_cityName+" text, "+
				KEY_content+" text not null,"+KEY_date+" long"+" not null ,"+KEY_location+" integer default 0 ,"+KEY_sort+" integer default -1"+");";
	}
	/**
	 * Shared by every instance. Each query method uses it directly, so it must be open before any
	 * call.
	 */
	private static SQLiteDatabase database;
	
	public Cursor getOneNoteBookGroupById(int id) {
		Cursor c=database.query("ecalendarNoteBookGroup", NoteBookGroupTable.columns, "id=?", new String[]{""+id}, null, null, null, null);
		return c;
	}
	public Cursor getoneNoteBookGroupSidbyId(int id){
		return database.query("ecalendarNoteBookGroup",NoteBookGroupTable.columns, "id = ?", new String[]{String.valueOf(id)}, null, null, null);
	}
	/**
	 * Returns -1 when the cursor is null or no row matches. LIKE treats % and _ in sid as
	 * wildcards, and SQLite compares ASCII letters without regard to case.
	 */
	public int getoneNoteBookGroupIddbySid(String sid){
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
		return database.query("ecalendarNoteBookGroup", NoteBookGroupTable.columns,  "labelName like ?", new String[]{name}, null, null, null,null);
	}
	
	/**
	 * 统计某分组下未删除的记录数，catId为-2时统计全部分组；可按"NOTE"或"TASK"类型过滤
	 */
	public int getOneNoteGroupNoteCount(int catId,boolean filterByType,String type){
		// When filterByType is set and type is neither "NOTE" nor "TASK", no type filter is added
		// and every type is counted.
		String typeWhere="";
		if(filterByType){
			if("NOTE".equals(type)){
				typeWhere="(lineType = 1 OR sub_catid = 8002) AND ";
			}else if("TASK".equals(type)){
				typeWhere="(lineType = 3 OR sub_catid = 8001 OR (lineType = 5 AND sub_catid != 5001)) AND ";
			}
		}
		Cursor c;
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
		// The count is clamped so callers never see a negative number. It is 0 when the cursor is
		// null or has no row.
		return count>=0?count:0;
	}
	
	/**
	 * 根据SData获取某天需要提醒的任务、纪念日、节气、节日数据
	 */
	public Cursor getOneDayNeedNoticeTaskExcepetAlarmFromEcalendarTableDataBySdata(int pre_Year,int pre_mon,int pre_day,int after_year,int after_mon,int after_day,boolean loadConitew){
		// Bind order must match placeholder order: the first 13 values (pre_*) feed the isNormal=1
		// branch and the last 12 (after_*) feed the isNormal=0 branch. Repeating isNormal=1 rows
		// with sdate>28, and isNormal=0 rows with sdate=30, match on every day of the target
		// month.
		StringBuffer sb = new StringBuffer();
		sb.append("(");
			sb.append("lineType>1 and flag<7 and");
			if(loadConitew){
			// When loadConitew is true, rows with sub_catid exactly 5001 are excluded.
			sb.append("(sub_catid<5001 OR sub_catid>5001)").append(" and ");
		}
			sb.append("(");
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
	 * catId -2 means all categories; any other value is concatenated into the SQL as a number.
	 * lineType 1 and sub_catid 8002 rows, which the count query treats as NOTE, are always
	 * excluded. all=false also drops lineType 2. isFliterBirthAndFtvl drops sub_catid 998 and 999.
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
		// hWhere inlines its numbers directly into the SQL, so the 15 bind values belong only to
		// hWhere2's placeholders. hWhere matches one-off (cycle=0) rows of any lineType. hWhere2
		// adds only repeating lineType=8 rows.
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
		// Only flag 7 is excluded here, while other queries use flag<7, so rows with a flag above
		// 7 are returned by this lookup.
		Cursor c=database.query("ecalendarTableData", CalendarDataTable.columns, "id=? and flag<>?", 
				new String[]{""+id,""+7}, null, null, null);
		return c;
	}
	
	/**
	 * 根据id获取某条记录信息
	 */
	public Cursor getOneNotDeleteDataFromEcalendarTableData4Ad(int id){
		Cursor c=database.query("ecalendarTableDataAd", AdTable.columns, "id=? and flag<>?", 
				new String[]{""+id,""+7}, null, null, null);
		return c;
	}
	
	
	
	/**
	 * The month after December wraps to 1. For example, smonth=12 gives nextMonth=1, so rows from
	 * day sdate onward in December plus all of January match. pre_month and pre_sdate apply the
	 * same rule to isNormal=0 rows.
	 */
	public Cursor	getRecentSystemFestivalFromEcalendarTableData(int smonth,int sdate,int pre_month,int pre_sdate){
		int nextMonth=smonth+1;
		if(nextMonth>12){
			nextMonth=1;
		}
		int preNextMonth=pre_month+1;
		if(preNextMonth>12){
			preNextMonth=1;
		}
		Cursor c=database.query("ecalendarTableData", CalendarDataTable.columns,
				"lineType=? and sub_catid<=? and ( "+
						"isNormal=1 and (("+"smonth=? and "+"sdate>=? "+") or "+
						"smonth=?"+")) or "+
								"(isNormal=0 and (("+"smonth=? and "+"sdate>=? "+") or "+
								"smonth=?"+"))",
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
		// Only lineType 3 rows are returned. Repeating isNormal=1 rows with cycle 3, 4 or 5 match
		// in every month regardless of their start date.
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
		// The 16 bind values are 8 pre_* values for isNormal=1 rows followed by 8 after_* values
		// for isNormal=0 rows. Rows with sub_catid 5001 are always excluded.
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
	/**
	 * Synchronized on this instance, so concurrent reads of the weather cache through this object
	 * are serialized.
	 */
	public synchronized Cursor getOneEcalendarWeatherCache(String idKey){
		return database.query("EcalendarWeatherCache", WeatherCacheTable.columns, "IdKey LIKE ? ", new String[]{idKey}, null, null, null);
	}
	public synchronized Cursor getOneEcalendarWeatherCacheByLocation(){
		return database.query("EcalendarWeatherCache", WeatherCacheTable.columns, "location = ? ", new String[]{"1"}, null, null, null);
	}
	public Cursor getOneMonthAllPublicNoticeData(){
		Cursor c=database.query(NoticeTable.TableName, NoticeTable.columns, null, null, null, null,null);
		return c;
	}
	public Cursor getOneNotice(long noticeId){
		// noticeId is a long concatenated into the SQL, so no bind argument is needed.
		return database.query(NoticeTable.TableName, new String[]{NoticeTable.Key_ID}, NoticeTable.KEY_noticeId+" = "+noticeId, null, null, null, null);
	}

	public Cursor getOneFestivalFromEcalendarTableDataByName(String name) {
		Cursor c=database.query("ecalendarTableData", CalendarDataTable.columns, "title like ? and lineType=? and sub_catid<=?",
				new String[]{""+name,"2","999"}, null, null, null);
		return c;
	}
	
	/**
	 * Returns null if the query throws, so callers must check for null before using the cursor.
	 */
	public Cursor getOneToolsViewDataByReturnType(String returnType,String innerType) {
		try {
			Cursor c=database.query("ToolsViewHistory", ToolsViewHistoryTable.columns, "returnType like ? and innerType like ?",
					new String[]{returnType,innerType}, null, null, null);
			return c;
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * Returns null if the query throws, so callers must check for null before using the cursor.
	 */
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
	 * Pages hold 20 rows, newest timestamp first, and currentPageNum starts at 1. dis shifts the
	 * offset back, and a negative offset is clamped to 0. Example: page 3 with dis 5 gives
	 * from=35, so the limit "35 , 20" skips 35 rows and returns up to 20.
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
	 * Matches sub_catid 1003 rows that are not deleted and have the same date fields and isNormal.
	 * The title is compared with LIKE, so wildcards in it widen the match.
	 */
	public Cursor getQueryBirthdayExists(EcalendarTableDataBean eb) {
		Cursor cursor = database.query("ecalendarTableData", CalendarDataTable.columns, "title like ? and flag!=7 and sub_catid=1003 and syear = ?"+
				" and smonth = ?"+" and sdate = ?"+" and isNormal = ? "
				, new String[]{eb.title,""+eb.syear,""+eb.smonth,""+eb.sdate,""+eb.isNormal}, null, null, null);
		return cursor;
	}
	/**
	 * Returns an empty string when the cursor is null or no row has this id.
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
	public SQLiteDatabase getTheSQLiteDatabase(){
		return database;
		
	}
	/**
	 * month is 1-based, because Calendar months are 0-based and month-1 is passed. Both bounds are
	 * compared strictly. December rolls over to January of year+1; any other month ends at the
	 * first of month+1.
	 */
	public Cursor getThisMonthThreadList(int year, int month) {
		Calendar c=Calendar.getInstance();
		// Calendar.set leaves the millisecond field as it was, so start and end both keep the
		// millisecond value of the current time.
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
	 * An empty or "0" session id returns null without querying the database. When several rows
	 * share the session id, only the first is used. A msg_id that is not numeric makes
	 * Long.parseLong throw NumberFormatException.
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
	
}
