/*
 * Counts records of several kinds in the calendar database and hands each count to the matching
 * ReadCallback method, synchronously on the calling thread. A lazily created singleton keeps the
 * application context and one open CalendarDataManager, though some reads open a manager afresh
 * instead. It also caches an AdDex24ListBean and posts an AdDataChangedEvent on the default
 * EventBus whenever a non-null bean is stored. A null cursor counts as zero, and a null callback
 * means the count is computed and then dropped.
 */
package cn.ralvitor.ecalendar.tools.record;

import android.content.Context;
import android.database.Cursor;

import de.greenrobot.event.EventBus;
import cn.ralvitor.ecalendar.bean.AdDex24ListBean;
import cn.ralvitor.ecalendar.bean.EcalendarNoticeLightBean;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.HolidayManager;

import java.util.ArrayList;
import java.util.Calendar;

public class RecordCounter {
	private static RecordCounter instance;
	private Context context;
	private CalendarDataManager database;
	private AdDex24ListBean noticeData;
	public static final int NOTICE_DEX_ID = 46;

	private RecordCounter(Context context) {
		this.context = context;
		database = CalendarDataManager.open(context);
	}

	/**
	 * The context is taken from ApplicationManager.ctx at the first call only; every later call
	 * reuses that instance and its context.
	 */
	public static RecordCounter getInstance() {
		if (instance == null) {
			instance = new RecordCounter(ApplicationManager.ctx);
		}
		return instance;
	}

	public AdDex24ListBean getAdDex24Beans() {
		return noticeData;
	}

	/**
	 * Stores the bean rather than fetching it; listeners hear about it only for non-null data, so
	 * storing null clears getAdDex24Beans without any event.
	 */
	public void getNoticeData(AdDex24ListBean noticData) {
		this.noticeData = noticData;
		if (noticData != null) {
			AdDataChangedEvent refleshEvent = new AdDataChangedEvent();
			EventBus.getDefault().post(refleshEvent);
		}
	}

	/**
	 * @方法说明:读闹钟总数
	 * @方法名称:readAlarms
	 */
	public void readAlarms(ReadCallback callback) {
		int result = 0;
		// Opens a manager here instead of using the cached field; the count is the cursor's row
		// count, and the cursor is closed right after reading it.
		CalendarDataManager db = CalendarDataManager.open(context);
		Cursor cursor = db.getAllAlarmFromEcalendarTableData();
		if (cursor != null) {
			result = cursor.getCount();
			cursor.close();
		}
		if (callback != null) {
			callback.readAlarmCallBack(result, "");
		}
	}

	/**
	 * @方法说明:读生辰八字++提醒总数
	 * @方法名称:readBirthdayAndSoOn
	 */
	public void readBirthdayAndSoOn(ReadCallback callback) {
		int result = 0;
		// Counts the rows the notice query returns for the argument -8, closing the cursor once
		// the row count is taken.
		Cursor cursor = database.getAllNoticeFromEcalendarTableData(-8);
		if (cursor != null) {
			result = cursor.getCount();
			cursor.close();
		}
		if (callback != null) {
			callback.readBirthdayAndSoOnCallBack(result, "");
		}
	}

	/**
	 * @方法说明:读节日总数
	 * @方法名称:readFestival
	 */
	public void readFestival(ReadCallback callback) {
		int result = 0;
		Cursor cursor = database.getAllSystemFestivalFromEcalendarTableData();
		if (cursor != null) {
			result = cursor.getCount();
			cursor.close();
		}

		// Adds the special days HolidayManager reports for each of the twelve months of the
		// current year, for example three in March and two in October add five to the database
		// count.
		Calendar now = Calendar.getInstance();
		for (int i = 1; i < 13; i++) {
			ArrayList<EcalendarNoticeLightBean> mList = HolidayManager
					.getThisMonthSpecialDays(context, now.get(Calendar.YEAR), i);
			if (mList != null && mList.size() > 0) {
				result = result + mList.size();
			}
		}

		if (callback != null) {
			// A fixed 24 is added only at delivery, so with no rows and no special days the
			// callback still receives 24.
			callback.readFestivalCallBack(result + 24, "");
		}
	}

	/**
	 * @方法说明:读备忘录总数
	 * @方法名称:readNote
	 */
	public void readNote(ReadCallback callback) {
		int result = 0;
		// Uses the manager's own count query, so there is no cursor to close here.
		result = database.getAllNoteCount();
		if (callback != null) {
			callback.readNoteCallBack(result, "");
		}
	}

	/**
	 * @方法说明:读通知总数
	 * @方法名称:readPublicNotice
	 */
	public void readPublicNotice(ReadCallback callback) {
		int result = 0;
		Cursor cursor = database.getMyNoticeCount();
		if (cursor != null) {
			result = cursor.getCount();
			cursor.close();
		}
		if (callback != null) {
			callback.readPublicNoticeCallBack(result, "");
		}
	}

	/**
	 * @方法说明:读日程总数
	 * @方法名称:readSchedule
	 */
	public void readSchedule(ReadCallback callback) {
		int result = 0;
		// Like readAlarms, this opens a manager per call rather than using the cached field.
		result = CalendarDataManager.open(context).getAllScheduleCount();
		if (callback != null) {
			callback.readScheduleCallBack(result, "");
		}
	}

	/**
	 * @方法说明:读取代办总数
	 * @方法名称:readTodos
	 */
	public void readTodos(ReadCallback callback) {
		int result = 0;
		Cursor cursor = database.getAllDataBySubCatId(4001);
		if (cursor != null) {
			result = cursor.getCount();
			cursor.close();
		}
		if (callback != null) {
			callback.readTodoCallBack(result, "");
		}
	}

}
