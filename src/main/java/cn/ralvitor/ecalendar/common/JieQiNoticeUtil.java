/*
 * Builds calendar entries for the 24 solar terms and for the 数九 and 三伏 periods, and schedules a
 * once-a-day alarm on a solar term day. Each month has two term indexes, (month-1)*2 and
 * (month-1)*2+1. Index i maps to the id jieQiBaseId - i, and getJieqiName reverses that mapping.
 * CnNongLiManager.getJieqi gives the day of the month on which a term falls. checkJieqiRemind
 * cancels the stored alarm, checks the switch and the last-notified date, and calls
 * scheduleJieqiAlarm when today is a term day. The init* methods fill one bean with fixed flags, a
 * title, a date and the festival reminder time.
 */
package cn.ralvitor.ecalendar.common;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.bean.EcalendarNoticeLightBean;
import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.common.util.StringUtils;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;
import cn.ralvitor.ecalendar.service.NoticesReceiver;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * jieQiBaseId evaluates to -200 and wuHouBaseId to -300, so the term at index 5 gets id -205. The
 * 数九 and 三伏 ids are -225 and -224.
 */
public class JieQiNoticeUtil {

	// 数九
	public static int jieQIShuJiuId = -225;
	// 三伏
	public static int jieQISanFuId = -224;
	// 节气起始Id
	public static int jieQiBaseId = -1 * ( 202 - 2 );
	// 物候起始Id
	public static int wuHouBaseId = -1 * ( 302 - 2 );

	/**
	 * 是否应该通知节气提醒（提醒已开启且今天还没有提醒过）
	 * 
	 * @param mContext
	 * @return
	 */
	private static boolean shouldNotifyJieqiToday( Context mContext ) {
		// Returns true only when the reminder switch is on and the stored notice date differs from
		// today's unpadded "year-month-day" string. Both strings must be built the same way to
		// match.
		JieqiPreferences mPreferences = new JieqiPreferences( mContext );
		// 是否开启节气提醒
		boolean isOn = mPreferences.getIsJieQiRemind();
		if ( !isOn ) {
			return false;
		}
		int[] date = CommonUtils.getTodayDate();
		String todayDateStr = date[0] + "-" + date[1] + "-" + date[2];
		String jieqiHasNoticeDate = mPreferences.getJieqiHasNoticeDate();
		return !jieqiHasNoticeDate.equals( todayDateStr );
	}

	private static String getJieqiName( int id ) {
		String jieqiName = "";
		try {
			CnNongLiManager mCnNongLiManager = new CnNongLiManager();
			// Reverses the id mapping: id -205 gives index 5. An index outside the jieqi table
			// throws, the exception is swallowed, and the title is left empty.
			int jieqiIndex = ( jieQiBaseId - id );
			jieqiName = mCnNongLiManager.jieqi[jieqiIndex];
		} catch ( Exception e ) {
		}
		return jieqiName;
	}

	private static void cancelJieqiAlarm( Context mContext ) {
		JieqiPreferences mPreferences = new JieqiPreferences( mContext );
		// -1 means no alarm id is stored. Any other value removes the alarm registered under that
		// id.
		int id = mPreferences.getJieqiRunBackgroundId();

		if ( id != -1 ) {
			NoticesReceiver.removeAlarmManager( mContext, id );
		}
	}

	/**
	 * 检查节气提醒
	 * 
	 * @param mContext
	 */
	public static void checkJieqiRemind( Context mContext ) {
		// 取消已经设置过的闹钟
		cancelJieqiAlarm( mContext );
		// The stored alarm is cancelled before this check. So a switched-off reminder, or one
		// already sent today, also leaves no pending alarm.
		if ( !shouldNotifyJieqiToday( mContext ) ) {
			return;
		}
		int[] date = CommonUtils.getTodayDate();
		CnNongLiManager mCnNongLiManager = new CnNongLiManager();
		int jieqiId = -1;
		String jieqi = "";

		// Index (month-1)*2 is the month's first term and the next index is its second. Each call
		// gives that term's day of the month, which is compared with today's day.
		int day1 = mCnNongLiManager.getJieqi( date[0], ( date[1] - 1 ) * 2 );
		int day2 = mCnNongLiManager.getJieqi( date[0], ( date[1] - 1 ) * 2 + 1 );

		if ( date[2] == day1 ) {
			jieqiId = ( date[1] - 1 ) * 2;
			// Index 6, the first term of April, is excluded from alarms in both branches.
			if ( jieqiId == 6 )
				return;
			jieqi = mCnNongLiManager.jieqi[jieqiId];
		} else if ( date[2] == day2 ) {
			jieqiId = ( date[1] - 1 ) * 2 + 1;
			if ( jieqiId == 6 )
				return;
			jieqi = mCnNongLiManager.jieqi[jieqiId];
		}

		if ( !TextUtils.isEmpty( jieqi ) ) {
			// The request code is the term id. For example, a match on March's second term (index
			// 5) gives -205.
			scheduleJieqiAlarm( mContext, ( jieQiBaseId - jieqiId ) );
		}
	}

	/**
	 * 设置节气提醒闹钟
	 * 
	 * @param context
	 * @param jieqiReqCode
	 */
	private static void scheduleJieqiAlarm( Context context, int jieqiReqCode ) {
		if ( !shouldNotifyJieqiToday( context ) ) {
			return;
		}
		JieqiPreferences mPreferences = new JieqiPreferences( context );
		// Stores the request code so that the next cancelJieqiAlarm can remove this alarm.
		mPreferences.setJieqiRunBackgroundId( jieqiReqCode );
		AlarmManager mAlarmManager = (AlarmManager) context.getSystemService( Context.ALARM_SERVICE );
		Intent mIntent = BroadcastUtils.createBroadcastFor8Intent( context,
				"cn.ralvitor.ecalendar.life_ACTION_SUISENT_ECALENDAR_ShowNotice" );
		mIntent.putExtra( "id", jieqiReqCode );
		// FLAG_CANCEL_CURRENT replaces any pending intent with the same request code, so the id
		// extra is always the current one.
		PendingIntent mAlarmSender = PendingIntent.getBroadcast( context, jieqiReqCode, mIntent,
				PendingIntent.FLAG_CANCEL_CURRENT );
		// 计算今天提醒的时和分
		Calendar mAlarmTime = Calendar.getInstance();
		AppPreferences mAppPre = AppPreferences.getInstance( context );
		// Hour and minute come from the festival reminder setting (arguments 1 and 2). The date
		// stays today, and milliseconds are left from the current time.
		mAlarmTime.set( Calendar.HOUR_OF_DAY, mAppPre.getSystemFestivalTime_703( 1 ) );
		mAlarmTime.set( Calendar.MINUTE, mAppPre.getSystemFestivalTime_703( 2 ) );
		mAlarmTime.set( Calendar.SECOND, 0 );
		CommonUtils.setAlarm( mAlarmManager, AlarmManager.RTC_WAKEUP, mAlarmTime.getTimeInMillis(), mAlarmSender );

	}

	public static int getJieQiDataId( int syear, int smonth, int sdate ) {
		CnNongLiManager mManager = new CnNongLiManager();
		// Falls through to the month's second term whenever sdate is not the first term's day,
		// even on a day that is not a term day. For example, month 3 with a different day gives
		// index 5 and id -205.
		int index = ( smonth - 1 ) * 2;
		if ( sdate != mManager.getJieqi( syear, index ) )
			index++;

		return jieQiBaseId - index;
	}

	public static String getJiuAndfuNameById( int id ) {
		String name;
		// Any id other than jieQIShuJiuId, including a solar term id, is named 三伏.
		if ( id == jieQIShuJiuId ) {
			name = "数九";
		} else {
			name = "三伏";
		}
		return name;
	}

	public static ArrayList< EcalendarTableDataBean > getMonthTwoJieqi( int year, int month ) {
		ArrayList< EcalendarTableDataBean > list = new ArrayList< EcalendarTableDataBean >();

		CnNongLiManager mManager = new CnNongLiManager();
		// The id1 increment and decrement only serve to fetch the second term's day. Index 6 is
		// left out, so April yields one entry and every other month yields two.
		int id1 = ( month - 1 ) * 2;
		int jiemonth1 = mManager.getJieqi( year, id1 );
		id1 += 1;
		int jiemonth2 = mManager.getJieqi( year, id1 );
		id1 -= 1;
		if ( id1 != 6 ) {
			EcalendarTableDataBean bean1 = initJieqi( jieQiBaseId - id1, year, month, jiemonth1 );
			list.add( bean1 );
		}
		id1 += 1;

		if ( id1 != 6 ) {
			EcalendarTableDataBean bean2 = initJieqi( jieQiBaseId - id1, year, month, jiemonth2 );
			list.add( bean2 );
		}

		return list;
	}

	public static ArrayList< EcalendarTableDataBean > getNextOneYearJieqi() {
		Calendar c = Calendar.getInstance();
		int syear = c.get( Calendar.YEAR );
		// Calendar.MONTH is 0-based, so 0 means January. Outside January, the range runs from
		// February of next year to January of the year after. In January, it runs from February of
		// this year to the next January.
		int smonth = c.get( Calendar.MONTH );
		if ( smonth == 0 )
			syear -= 1;
		syear = syear + 1;
		ArrayList< EcalendarTableDataBean > list = new ArrayList< EcalendarTableDataBean >();

		CnNongLiManager mManager = new CnNongLiManager();

		// 从二月开始依次取到十二月，最后一次循环取下一年的一月
		for ( int m = 0; m < 12; m++ ) {
			// m from 0 to 10 gives months 2 to 12, and m = 11 gives (12 % 12) + 1 = 1. syear is
			// raised first, so that January belongs to the following year.
			int month = ( m + 1 ) % 12 + 1;
			if ( m >= 11 )
				syear += 1;
			int id1 = ( month - 1 ) * 2;
			int jiemonth1 = mManager.getJieqi( syear, id1 );
			id1 += 1;
			int jiemonth2 = mManager.getJieqi( syear, id1 );
			// After id1 += 1, jieQiBaseId - id1 + 1 equals jieQiBaseId - (month-1)*2, the first
			// term's id. The second bean likewise gets jieQiBaseId - ((month-1)*2 + 1). Index 6 is
			// not skipped here, so all 24 terms are returned.
			EcalendarTableDataBean bean1 = initJieqi( jieQiBaseId - id1 + 1, syear, month, jiemonth1 );
			list.add( bean1 );
			id1 += 1;
			EcalendarTableDataBean bean2 = initJieqi( jieQiBaseId - id1 + 1, syear, month, jiemonth2 );
			list.add( bean2 );
		}
		return list;
	}

	public static ArrayList< EcalendarTableDataBean > getOneYearJieqi() {
		Calendar c = Calendar.getInstance();
		int syear = c.get( Calendar.YEAR );
		// Same range as getNextOneYearJieqi without the extra year. Outside January, it runs from
		// February of this year to next January. In January, it runs from February of last year to
		// this January.
		int smonth = c.get( Calendar.MONTH );
		if ( smonth == 0 )
			syear -= 1;
		ArrayList< EcalendarTableDataBean > list = new ArrayList< EcalendarTableDataBean >();

		CnNongLiManager mManager = new CnNongLiManager();

		// 从二月开始依次取到十二月，最后一次循环取下一年的一月
		for ( int m = 0; m < 12; m++ ) {
			int month = ( m + 1 ) % 12 + 1;
			if ( m >= 11 )
				syear += 1;
			int id1 = ( month - 1 ) * 2;
			int jiemonth1 = mManager.getJieqi( syear, id1 );
			id1 += 1;
			int jiemonth2 = mManager.getJieqi( syear, id1 );
			EcalendarTableDataBean bean1 = initJieqi( jieQiBaseId - id1 + 1, syear, month, jiemonth1 );
			list.add( bean1 );
			id1 += 1;
			EcalendarTableDataBean bean2 = initJieqi( jieQiBaseId - id1 + 1, syear, month, jiemonth2 );
			list.add( bean2 );
		}
		return list;
	}

	/**
	 * Uses the same months, years and ids as getOneYearJieqi, but builds each entry as an
	 * EcalendarNoticeLightBean through initNoticeJieqi.
	 */
	public static ArrayList< EcalendarNoticeLightBean > getOneYearNoticeJieqi() {
		Calendar c = Calendar.getInstance();
		int syear = c.get( Calendar.YEAR );
		int smonth = c.get( Calendar.MONTH );
		if ( smonth == 0 )
			syear -= 1;
		ArrayList< EcalendarNoticeLightBean > list = new ArrayList< EcalendarNoticeLightBean >();

		CnNongLiManager mManager = new CnNongLiManager();

		// 从二月开始依次取到十二月，最后一次循环取下一年的一月
		for ( int m = 0; m < 12; m++ ) {
			int month = ( m + 1 ) % 12 + 1;
			if ( m >= 11 )
				syear += 1;
			int id1 = ( month - 1 ) * 2;
			int jiemonth1 = mManager.getJieqi( syear, id1 );
			id1 += 1;
			int jiemonth2 = mManager.getJieqi( syear, id1 );
			EcalendarNoticeLightBean bean1 = initNoticeJieqi( jieQiBaseId - id1 + 1, syear, month, jiemonth1 );
			list.add( bean1 );
			id1 += 1;
			EcalendarNoticeLightBean bean2 = initNoticeJieqi( jieQiBaseId - id1 + 1, syear, month, jiemonth2 );
			list.add( bean2 );
		}
		return list;
	}

	public static EcalendarTableDataBean getRecentJieqi( int syear, int smonth, int sdate ) {
		int jieqiId = -1;
		// 节气的月份和日期
		int jieqiMonth = 0;
		int jieQiDay = 0;
		String jieQiName = "";

		CnNongLiManager mManager = new CnNongLiManager();
		// 每个月份有两个节气，这里找到该日期之后本月最近的节气名字和日期
		int id = ( smonth - 1 ) * 2;
		// 此节气是该月对应的第一个节气
		int day1 = mManager.getJieqi( syear, id );
		// 此节气是该月对应的第二个节气
		int day2 = mManager.getJieqi( syear, id + 1 );
		// Picks the first of the month's two terms that falls on or after sdate. For example, with
		// terms on days 6 and 21, day 10 gives the second term.
		if ( sdate <= day1 ) {
			// 找到对应节气的id
			jieqiId = id;
			// 节气月份
			jieqiMonth = smonth;
			// 关键的节气日
			jieQiDay = day1;
			// 节气名字
			jieQiName = mManager.jieqi[id];
		} else if ( sdate <= day2 ) {
			// 找到对应节气的id
			jieqiId = id + 1;
			// 节气月份
			jieqiMonth = smonth;
			// 节气名字
			jieQiName = mManager.jieqi[id + 1];
			// 关键的节气日
			jieQiDay = day2;
		} else {
			jieqiId = -1;
			jieqiMonth = smonth + 1;
			jieQiName = "";
			// 关键的节气日
			jieQiDay = 1;
		}
		// An empty name yields null. This happens when sdate is after both terms or the jieqi
		// table entry is empty. Otherwise the index is turned into a term id.
		jieqiId = TextUtils.isEmpty( jieQiName ) ? -1 : jieQiBaseId - jieqiId;
		EcalendarTableDataBean mDataBean = null;
		if ( jieqiId != -1 ) {
			mDataBean = initJieqi( jieqiId, syear, jieqiMonth, jieQiDay );
		}

		return mDataBean;
	}

	/**
	 * Uses today's date, and the current hour and minute (entries 3 and 4 of getTodayDate),
	 * instead of the reminder time setting.
	 */
	public static EcalendarNoticeLightBean initJieqi( int id ) {
		int[] date = CommonUtils.getTodayDate();
		EcalendarNoticeLightBean mEcalendarNoticeLightBean = new EcalendarNoticeLightBean();
		mEcalendarNoticeLightBean.id = id;
		mEcalendarNoticeLightBean.isRing = 2;
		mEcalendarNoticeLightBean.cycle = 0;
		mEcalendarNoticeLightBean.lineType = 2;
		mEcalendarNoticeLightBean.sub_catid = 999;
		mEcalendarNoticeLightBean.isNormal = 1;
		mEcalendarNoticeLightBean.nhour = date[3];
		mEcalendarNoticeLightBean.nminute = date[4];
		mEcalendarNoticeLightBean.shour = date[3];
		mEcalendarNoticeLightBean.sminute = date[4];
		mEcalendarNoticeLightBean.title = getJieqiName( id );
		mEcalendarNoticeLightBean.syear = date[0];
		mEcalendarNoticeLightBean.smonth = date[1];
		mEcalendarNoticeLightBean.sdate = date[2];
		mEcalendarNoticeLightBean.nyear = date[0];
		mEcalendarNoticeLightBean.nmonth = date[1];
		mEcalendarNoticeLightBean.ndate = date[2];
		mEcalendarNoticeLightBean.cnb_normalYear = date[0];
		mEcalendarNoticeLightBean.cnb_normalMonth = date[1];
		mEcalendarNoticeLightBean.cnb_normalDate = date[2];
		return mEcalendarNoticeLightBean;
	}

	public static EcalendarTableDataBean initJiuAndFu( int id, int syear, int smonth, int sdate ) {

		// Declared as EcalendarTableDataBean but created as EcalendarNoticeLightBean. The title
		// comes from getJiuAndfuNameById.
		EcalendarTableDataBean mEcalendarNoticeLightBean = new EcalendarNoticeLightBean();
		mEcalendarNoticeLightBean.id = id;
		mEcalendarNoticeLightBean.isRing = 2;
		mEcalendarNoticeLightBean.cycle = 0;
		mEcalendarNoticeLightBean.lineType = 2;
		mEcalendarNoticeLightBean.sub_catid = 999;
		mEcalendarNoticeLightBean.isNormal = 1;

		// ApplicationManager.ctx supplies the context for reading the reminder time. The start and
		// notice hour and minute get the same setting.
		AppPreferences mAppPre = AppPreferences.getInstance( ApplicationManager.ctx );
		mEcalendarNoticeLightBean.nhour = mAppPre.getSystemFestivalTime_703( 1 );
		mEcalendarNoticeLightBean.nminute = mAppPre.getSystemFestivalTime_703( 2 );
		mEcalendarNoticeLightBean.shour = mAppPre.getSystemFestivalTime_703( 1 );
		mEcalendarNoticeLightBean.sminute = mAppPre.getSystemFestivalTime_703( 2 );
		mEcalendarNoticeLightBean.title = getJiuAndfuNameById( id );
		mEcalendarNoticeLightBean.syear = syear;
		mEcalendarNoticeLightBean.smonth = smonth;
		mEcalendarNoticeLightBean.sdate = sdate;
		mEcalendarNoticeLightBean.nyear = syear;
		mEcalendarNoticeLightBean.nmonth = smonth;
		mEcalendarNoticeLightBean.ndate = sdate;
		mEcalendarNoticeLightBean.cnb_normalYear = syear;
		mEcalendarNoticeLightBean.cnb_normalMonth = smonth;
		mEcalendarNoticeLightBean.cnb_normalDate = sdate;
		return mEcalendarNoticeLightBean;
	}

	/**
	 * Fills the same fields as initJieqi(int, int, int, int), but returns the notice bean type.
	 */
	public static EcalendarNoticeLightBean initNoticeJieqi( int id, int syear, int smonth, int sdate ) {

		EcalendarNoticeLightBean mEcalendarNoticeLightBean = new EcalendarNoticeLightBean();
		mEcalendarNoticeLightBean.id = id;
		mEcalendarNoticeLightBean.isRing = 2;
		mEcalendarNoticeLightBean.cycle = 0;
		mEcalendarNoticeLightBean.lineType = 2;
		mEcalendarNoticeLightBean.sub_catid = 999;
		mEcalendarNoticeLightBean.isNormal = 1;
		AppPreferences mAppPre = AppPreferences.getInstance( ApplicationManager.ctx );
		mEcalendarNoticeLightBean.nhour = mAppPre.getSystemFestivalTime_703( 1 );
		mEcalendarNoticeLightBean.nminute = mAppPre.getSystemFestivalTime_703( 2 );
		mEcalendarNoticeLightBean.shour = mAppPre.getSystemFestivalTime_703( 1 );
		mEcalendarNoticeLightBean.sminute = mAppPre.getSystemFestivalTime_703( 2 );
		mEcalendarNoticeLightBean.title = getJieqiName( id );
		mEcalendarNoticeLightBean.syear = syear;
		mEcalendarNoticeLightBean.smonth = smonth;
		mEcalendarNoticeLightBean.sdate = sdate;
		mEcalendarNoticeLightBean.nyear = syear;
		mEcalendarNoticeLightBean.nmonth = smonth;
		mEcalendarNoticeLightBean.ndate = sdate;
		mEcalendarNoticeLightBean.cnb_normalYear = syear;
		mEcalendarNoticeLightBean.cnb_normalMonth = smonth;
		mEcalendarNoticeLightBean.cnb_normalDate = sdate;
		return mEcalendarNoticeLightBean;
	}

	/**
	 * The start, notice and normal dates all take the given date. The title comes from the id
	 * through getJieqiName, so an id outside the jieqi table gives an empty title.
	 */
	public static EcalendarTableDataBean initJieqi( int id, int syear, int smonth, int sdate ) {

		EcalendarTableDataBean mEcalendarNoticeLightBean = new EcalendarNoticeLightBean();
		mEcalendarNoticeLightBean.id = id;
		mEcalendarNoticeLightBean.isRing = 2;
		mEcalendarNoticeLightBean.cycle = 0;
		mEcalendarNoticeLightBean.lineType = 2;
		mEcalendarNoticeLightBean.sub_catid = 999;
		mEcalendarNoticeLightBean.isNormal = 1;

		AppPreferences mAppPre = AppPreferences.getInstance( ApplicationManager.ctx );
		mEcalendarNoticeLightBean.nhour = mAppPre.getSystemFestivalTime_703( 1 );
		mEcalendarNoticeLightBean.nminute = mAppPre.getSystemFestivalTime_703( 2 );
		mEcalendarNoticeLightBean.shour = mAppPre.getSystemFestivalTime_703( 1 );
		mEcalendarNoticeLightBean.sminute = mAppPre.getSystemFestivalTime_703( 2 );
		mEcalendarNoticeLightBean.title = getJieqiName( id );
		mEcalendarNoticeLightBean.syear = syear;
		mEcalendarNoticeLightBean.smonth = smonth;
		mEcalendarNoticeLightBean.sdate = sdate;
		mEcalendarNoticeLightBean.nyear = syear;
		mEcalendarNoticeLightBean.nmonth = smonth;
		mEcalendarNoticeLightBean.ndate = sdate;
		mEcalendarNoticeLightBean.cnb_normalYear = syear;
		mEcalendarNoticeLightBean.cnb_normalMonth = smonth;
		mEcalendarNoticeLightBean.cnb_normalDate = sdate;
		return mEcalendarNoticeLightBean;
	}
	
	public static EcalendarTableDataBean initJiuAndFu( String type, int syear, int smonth, int sdate ) {

		EcalendarTableDataBean mEcalendarNoticeLightBean = new EcalendarNoticeLightBean();
		// Only the exact text 三伏 selects jieQISanFuId; any other type is treated as 数九.
		if(StringUtils.equals( "三伏", type )){
			mEcalendarNoticeLightBean.id = jieQISanFuId;
		}else{
			mEcalendarNoticeLightBean.id = jieQIShuJiuId;
		}
		mEcalendarNoticeLightBean.isRing = 2;
		mEcalendarNoticeLightBean.cycle = 0;
		mEcalendarNoticeLightBean.lineType = 2;
		mEcalendarNoticeLightBean.sub_catid = 999;
		mEcalendarNoticeLightBean.isNormal = 1;

		AppPreferences mAppPre = AppPreferences.getInstance( ApplicationManager.ctx );
		mEcalendarNoticeLightBean.nhour = mAppPre.getSystemFestivalTime_703( 1 );
		mEcalendarNoticeLightBean.nminute = mAppPre.getSystemFestivalTime_703( 2 );
		mEcalendarNoticeLightBean.shour = mAppPre.getSystemFestivalTime_703( 1 );
		mEcalendarNoticeLightBean.sminute = mAppPre.getSystemFestivalTime_703( 2 );
		mEcalendarNoticeLightBean.title = getJiuAndfuNameById( mEcalendarNoticeLightBean.id );
		mEcalendarNoticeLightBean.syear = syear;
		mEcalendarNoticeLightBean.smonth = smonth;
		mEcalendarNoticeLightBean.sdate = sdate;
		mEcalendarNoticeLightBean.nyear = syear;
		mEcalendarNoticeLightBean.nmonth = smonth;
		mEcalendarNoticeLightBean.ndate = sdate;
		mEcalendarNoticeLightBean.cnb_normalYear = syear;
		mEcalendarNoticeLightBean.cnb_normalMonth = smonth;
		mEcalendarNoticeLightBean.cnb_normalDate = sdate;
		return mEcalendarNoticeLightBean;
	}

}
