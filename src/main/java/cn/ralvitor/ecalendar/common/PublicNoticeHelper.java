/*
 * Works out when reminders, one-off or recurring, next fire, and feeds that into three views: one
 * day's list, a month grid and the full list of the user's own reminders. It also cancels their
 * alarms and snooze notifications. Each view reads rows from CalendarDataManager by column
 * position and expands each reminder's stored date and cycle into an occurrence through the static
 * jianGeDays. It then filters that occurrence by the reminder's start and stop times and by
 * isPunchedToday. Rows with isNormal 1 use gongli dates, and rows with isNormal 0 use nongli dates
 * through CnNongLiManager. The helper keeps no state between calls.
 */
package cn.ralvitor.ecalendar.common;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.bean.CnDayBean;
import cn.ralvitor.ecalendar.bean.ECalendarMinePublicNoticeBean;
import cn.ralvitor.ecalendar.bean.ECalendarPublicNoticeBean;
import cn.ralvitor.ecalendar.bean.PublicNoticeDateBean;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.RemindCacheManager;
import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;
import cn.ralvitor.ecalendar.service.PublicNoticeReceiver;
import cn.ralvitor.ecalendar.service.SnoozeNotificationHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日程提醒功能帮助类
 * */
public class PublicNoticeHelper {

	/**
	 * 取消今天起四天内所有日程提醒的闹钟和通知
	 * */
	public static void clearAllPublicNoticeAlarmManager(Context context){
		// Collects the notices of today and the next three days. Calendar.add(DATE, 1) rolls over
		// month and year ends, so 2024-12-31 is followed by 2025-01-01, 01-02 and 01-03.
		// getOneDayPublicNotice is an instance method, which is why a helper object is created
		// here.
		int[] todayNumber = CommonUtils.getTodayDate();
		PublicNoticeHelper helper = new PublicNoticeHelper();
		ArrayList<ECalendarPublicNoticeBean> list = new ArrayList<ECalendarPublicNoticeBean>();
		list.addAll(helper.getOneDayPublicNotice(context, todayNumber[0], todayNumber[1], todayNumber[2]));
		// Calendar months are zero-based, so each call below adds 1 to pass a month from 1 to 12.
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DATE, 1);
		list.addAll(helper.getOneDayPublicNotice(context, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE)));
		calendar.add(Calendar.DATE, 1);
		list.addAll(helper.getOneDayPublicNotice(context, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE)));
		calendar.add(Calendar.DATE, 1);
		list.addAll(helper.getOneDayPublicNotice(context, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE)));
		// Only beans returned by getOneDayPublicNotice are covered here. Entries that method
		// leaves out, such as punched ones or today's ones whose time has come, are not cancelled
		// by this pass.
		if(list.size() > 0){
			for(ECalendarPublicNoticeBean bean : list){
				PublicNoticeReceiver.removeAlarmManager(context, bean.id);
				// Each notice id is cancelled twice: its alarm through PublicNoticeReceiver, and
				// its snooze notification under the id that RemindCacheManager maps it to with
				// type 2. clearOnePublicNoticeAlarmManager makes the same mapping call.
				SnoozeNotificationHelper.getInstance().cancelAlarmNotification(context,
						RemindCacheManager.open(context).insertAndGetOneID(bean.id, 2));
			}
		}
	}
	/**
	 * 取消某条日程提醒的闹钟和通知
	 * */
	public static void clearOnePublicNoticeAlarmManager(Context context, long id){
		// Cancels every row that getOneNotice returns for id, taking each notice id from column 0
		// rather than from the argument.
		Cursor cursor = CalendarDataManager.open(context).getOneNotice(id);
		// The getCount() > 0 test guards the do-while, which would otherwise read a row before
		// checking that one exists.
		if(cursor != null && cursor.getCount() > 0){
			cursor.moveToFirst();
			do{
				int noticeId = cursor.getInt(0);
				PublicNoticeReceiver.removeAlarmManager(context, noticeId);
				SnoozeNotificationHelper.getInstance().cancelAlarmNotification(context,
						RemindCacheManager.open(context).insertAndGetOneID(noticeId, 2));
			}while(cursor.moveToNext());
		}
		// The close sits outside the if so that an empty cursor is released too.
		if(cursor != null){
			cursor.close();
		}
	}
	/**
	 * 得到所有我创建的日程提醒
	 * */
	public ArrayList<ECalendarMinePublicNoticeBean> getAllMinePublicNotice(Context mContext){

		// Slots 0 to 2 of todayNumber are used below as today's year, month from 1 to 12, and day.
		int[] todayNumber = CommonUtils.getTodayDate();
		// Holds the sid values already seen. Only the first row for each sid is used, and the sid
		// is recorded before any skip check, so a dropped first row still blocks later rows with
		// the same sid.
		ArrayList<String> sid_list = new ArrayList<String>();
		
        CalendarDataManager calendarDataManager = CalendarDataManager.open(mContext);
    	CnNongLiManager nomgliManager = new CnNongLiManager();
    	
		// calendar1 is set to today's midnight to get todayms, the cutoff for the passed group. It
		// is then reused as scratch for every date computed below, so its value after this line
		// does not stay fixed.
		Calendar calendar1 = Calendar.getInstance();
		calendar1.set(todayNumber[0], todayNumber[1] - 1, todayNumber[2], 0, 0, 0);
		long todayms = calendar1.getTimeInMillis();
		// Today's date in nongli. Slots 0 to 2 are year, month and day, and slot 6 is the
		// leap-month flag, which the nongli jianGeDays call receives as a boolean.
		long todayNongLi[] = nomgliManager.calGongliToNongli(
				todayNumber[0], todayNumber[1], todayNumber[2]);
		// Rows are sorted into three groups: today (doing_type 0), upcoming (1) and passed (2).
		// The groups are appended to list in that order at the end.
		ArrayList<ECalendarMinePublicNoticeBean> allTodayData = new ArrayList<ECalendarMinePublicNoticeBean>();
		ArrayList<ECalendarMinePublicNoticeBean> allUnDateData = new ArrayList<ECalendarMinePublicNoticeBean>();
		ArrayList<ECalendarMinePublicNoticeBean> list = new ArrayList<ECalendarMinePublicNoticeBean>();
		ArrayList<ECalendarMinePublicNoticeBean> allPassedData = new ArrayList<ECalendarMinePublicNoticeBean>();
		// Columns are read by fixed position throughout the loop, so the column order of this
		// query must match the indexes used below.
		Cursor cursor = calendarDataManager.getOneMonthAllPublicNoticeData();
		
		// Inside this do-while, a continue jumps to the moveToNext() test, so each continue below
		// simply drops the current row.
		if(cursor != null && cursor.moveToFirst()){
			do{
				ECalendarMinePublicNoticeBean minePublicNoticeBean = new ECalendarMinePublicNoticeBean();
				minePublicNoticeBean.sid = cursor.getString(1);
				if(!sid_list.contains(minePublicNoticeBean.sid)){
					sid_list.add(minePublicNoticeBean.sid);
					minePublicNoticeBean.public_notice_start_time = cursor.getLong(11);
					minePublicNoticeBean.isNormal = cursor.getInt(8);
					minePublicNoticeBean.cycle = cursor.getInt(9);
					// Nongli rows with cycle 3, 4 or 5 are left out, because jianGeDays has nongli
					// branches only for cycles 0, 1 and 2.
					if(minePublicNoticeBean.isNormal == 0 && (minePublicNoticeBean.cycle == 3 || minePublicNoticeBean.cycle == 5|| minePublicNoticeBean.cycle ==4)){
						continue;
					}
									
				    minePublicNoticeBean.id = cursor.getInt(0);
				    minePublicNoticeBean.title = cursor.getString(2);
				    minePublicNoticeBean.image_url = cursor.getString(3);
				    minePublicNoticeBean.note = cursor.getString(4);
				    minePublicNoticeBean.ptpc_count =cursor.getInt(5);
				    minePublicNoticeBean.advance = cursor.getInt(10);
				    minePublicNoticeBean.cycleWeek = cursor.getInt(13);
				    minePublicNoticeBean.interval = cursor.getInt(14);
				    minePublicNoticeBean.syear = cursor.getInt(16);
				    minePublicNoticeBean.smonth = cursor.getInt(17);
				    minePublicNoticeBean.sdate = cursor.getInt(18);
				    minePublicNoticeBean.shour = cursor.getInt(19);
				    minePublicNoticeBean.sminute = cursor.getInt(20);
				    minePublicNoticeBean.sSecond = cursor.getInt(21);
				    minePublicNoticeBean.lineType = cursor.getInt(22);
				    minePublicNoticeBean.sub_time = cursor.getLong(23);
				    minePublicNoticeBean.punch_circle = cursor.getInt(24);
				    minePublicNoticeBean.punch_timestamp = cursor.getString(25);
				    minePublicNoticeBean.act_text = cursor.getString(26);
				    minePublicNoticeBean.remind_time_array = cursor.getString(28);
				    minePublicNoticeBean.isSyn = cursor.getInt(33);
				    // Column 34 holds a JSON object, and only its content_model string is kept. A
				    // parse failure just leaves content_model unset and does not affect the rest
				    // of the row.
				    String radio_model_json = cursor.getString(34);
				    if (!TextUtils.isEmpty(radio_model_json))
				    {
				    	try {
				    		JSONObject obj = new JSONObject(radio_model_json);
				    		minePublicNoticeBean.content_model=obj.optString("content_model");
						} catch (JSONException e) {
							
							e.printStackTrace();
							
						}			    	
				    }
				    // A stop time before today's midnight puts the row straight into the passed
				    // group, without computing any occurrence. A stop time of zero or less means
				    // no stop time.
				    minePublicNoticeBean.public_notice_stop_time = cursor.getLong(12);
				    if(minePublicNoticeBean.public_notice_stop_time > 0 && minePublicNoticeBean.public_notice_stop_time < todayms){
				    	minePublicNoticeBean.doing_type = 2;
				    	allPassedData.add(minePublicNoticeBean);
				    	continue;
				    }
				    // Rows with an empty remind_time_array never reach any group. Each array entry
				    // is one firing time and becomes a PublicNoticeDateBean that holds that
				    // entry's occurrence.
				    if(!TextUtils.isEmpty(minePublicNoticeBean.remind_time_array)){
					   	try {
							JSONArray jsonArray = new JSONArray(minePublicNoticeBean.remind_time_array);
							if(jsonArray.length() > 0){
								for(int i = 0; i < jsonArray.length(); i++){									
									PublicNoticeDateBean publicNoticeDateBean = new PublicNoticeDateBean();
									
									String date_time = jsonArray.optString(i);
																		
									//可能出现日程提交时间为空的情况
									if (TextUtils.isEmpty(date_time))
									{
										continue;
									}
									
									// The shape of the string depends on cycle: cycles 0, 4 and 5
									// carry a full date, yearly entries carry month and day,
									// monthly entries only the day, and weekly entries only the
									// time. The parsed Date is discarded, and fields are read from
									// the formatter's own Calendar, which parse has just set.
									if(minePublicNoticeBean.cycle == 0 || minePublicNoticeBean.cycle == 5 || minePublicNoticeBean.cycle ==4){
										SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
										// A string that does not match the pattern throws
										// ParseException, which is caught at the end of the row.
										// The whole row is then dropped, not just this entry.
										sDateFormat.parse(date_time);
										Calendar calendar = sDateFormat.getCalendar();
										publicNoticeDateBean.syear = calendar.get(Calendar.YEAR);
										publicNoticeDateBean.smonth = calendar.get(Calendar.MONTH) + 1;
										publicNoticeDateBean.sdate = calendar.get(Calendar.DATE);
										publicNoticeDateBean.shour = calendar.get(Calendar.HOUR_OF_DAY);
										publicNoticeDateBean.sminute = calendar.get(Calendar.MINUTE);
										publicNoticeDateBean.sSecond = calendar.get(Calendar.SECOND);									
									}else if(minePublicNoticeBean.cycle == 1){
										SimpleDateFormat sDateFormat = new SimpleDateFormat("MM-dd HH:mm:ss");
										sDateFormat.parse(date_time);
										Calendar calendar = sDateFormat.getCalendar();
										publicNoticeDateBean.smonth = calendar.get(Calendar.MONTH) + 1;
										publicNoticeDateBean.sdate = calendar.get(Calendar.DATE);
										publicNoticeDateBean.shour = calendar.get(Calendar.HOUR_OF_DAY);
										publicNoticeDateBean.sminute = calendar.get(Calendar.MINUTE);
										publicNoticeDateBean.sSecond = calendar.get(Calendar.SECOND);
									}else if(minePublicNoticeBean.cycle == 2){
										SimpleDateFormat sDateFormat = new SimpleDateFormat("dd HH:mm:ss");
										sDateFormat.parse(date_time);
										Calendar calendar = sDateFormat.getCalendar();										
										publicNoticeDateBean.sdate = calendar.get(Calendar.DATE);
										publicNoticeDateBean.shour = calendar.get(Calendar.HOUR_OF_DAY);
										publicNoticeDateBean.sminute = calendar.get(Calendar.MINUTE);
										publicNoticeDateBean.sSecond = calendar.get(Calendar.SECOND);
									}else if(minePublicNoticeBean.cycle == 3){
										SimpleDateFormat sDateFormat = new SimpleDateFormat("HH:mm:ss");
										sDateFormat.parse(date_time);
										Calendar calendar = sDateFormat.getCalendar();										
										publicNoticeDateBean.shour = calendar.get(Calendar.HOUR_OF_DAY);
										publicNoticeDateBean.sminute = calendar.get(Calendar.MINUTE);
										publicNoticeDateBean.sSecond = calendar.get(Calendar.SECOND);
									}								
									// Date parts still not positive are taken from the start time,
									// converted to nongli for isNormal 0 rows. These are the year
									// of a yearly entry, the year and month of a monthly one, and
									// all three for a weekly one. Example: a monthly entry "15
									// 09:00:00" with a start time on 2024-03-02 gives 2024-03-15.
									if(minePublicNoticeBean.public_notice_start_time > 0){
										calendar1.setTimeInMillis(minePublicNoticeBean.public_notice_start_time);
										if(minePublicNoticeBean.isNormal == 1){
											if(publicNoticeDateBean.syear <= 0){
												publicNoticeDateBean.syear = calendar1.get(Calendar.YEAR);
											}
											if(publicNoticeDateBean.smonth <= 0){
												publicNoticeDateBean.smonth = calendar1.get(Calendar.MONTH) + 1;
											}
											if(publicNoticeDateBean.sdate <= 0){
												publicNoticeDateBean.sdate = calendar1.get(Calendar.DATE);
											}
										}else{
											long[] start_date = nomgliManager.calGongliToNongli(calendar1.get(Calendar.YEAR), calendar1.get(Calendar.MONTH) + 1, calendar1.get(Calendar.DATE));
											if(publicNoticeDateBean.syear <= 0){
												publicNoticeDateBean.syear = (int)start_date[0];
											}
											if(publicNoticeDateBean.smonth <= 0){
												publicNoticeDateBean.smonth = (int)start_date[1];
											}
											if(publicNoticeDateBean.sdate <= 0){
												publicNoticeDateBean.sdate = (int)start_date[2];
											}
										}
									}
									
									int[] b;
									// jianGeDays is anchored on today. b[1] to b[3] are the
									// occurrence date it picks, and b[0] is the offset of that
									// date from today in days. The time of day passed in is the
									// row's own, while the entry's time is used when building the
									// instant below.
									if(minePublicNoticeBean.isNormal == 1){
										b = jianGeDays(true, todayNumber[0], todayNumber[1], todayNumber[2], false, 
														publicNoticeDateBean.syear, publicNoticeDateBean.smonth, publicNoticeDateBean.sdate,
														minePublicNoticeBean.cycle, minePublicNoticeBean.cycleWeek, minePublicNoticeBean.interval,
														minePublicNoticeBean.shour, minePublicNoticeBean.sminute, minePublicNoticeBean.sSecond,
														minePublicNoticeBean.public_notice_start_time);
										publicNoticeDateBean.days = b[0];
										publicNoticeDateBean.syear = b[1];
										publicNoticeDateBean.smonth = b[2];
										publicNoticeDateBean.sdate  = b[3];
								        // The occurrence instant combines b's date with the
								        // entry's time of day. It is stored in time, which is used
								        // later for sorting and for comparing with now.
								        calendar1.set(publicNoticeDateBean.syear, publicNoticeDateBean.smonth - 1, publicNoticeDateBean.sdate,
								        		publicNoticeDateBean.shour, publicNoticeDateBean.sminute, publicNoticeDateBean.sSecond);
								        publicNoticeDateBean.time = calendar1.getTimeInMillis();
								        // An occurrence is kept only inside the reminder's window:
								        // the stop time is unset or not before it, and the start
								        // time is unset or not after it.
								        if(minePublicNoticeBean.public_notice_stop_time <= 0||minePublicNoticeBean.public_notice_stop_time >= calendar1.getTimeInMillis()){
								        	if(minePublicNoticeBean.public_notice_start_time <= 0||minePublicNoticeBean.public_notice_start_time <= calendar1.getTimeInMillis()){
								        		minePublicNoticeBean.publicNoticeDateBeans.add(publicNoticeDateBean);
								        	}
								        }
									}else{
										// Nongli rows pass today's nongli date and leap flag. b[4]
										// tells whether the occurrence falls in a leap month,
										// which nongliToGongli needs to find the right gongli day.
										b = jianGeDays(false, (int)todayNongLi[0], (int)todayNongLi[1], (int)todayNongLi[2], (todayNongLi[6] == 1 ? true : false), 
												        publicNoticeDateBean.syear, publicNoticeDateBean.smonth, publicNoticeDateBean.sdate,
														minePublicNoticeBean.cycle, minePublicNoticeBean.cycleWeek, minePublicNoticeBean.interval,
														minePublicNoticeBean.shour, minePublicNoticeBean.sminute, minePublicNoticeBean.sSecond,
														minePublicNoticeBean.public_notice_start_time);
										publicNoticeDateBean.days = b[0];
										publicNoticeDateBean.syear = b[1];
										publicNoticeDateBean.smonth = b[2];
										publicNoticeDateBean.sdate = b[3];
										publicNoticeDateBean.isLeapMonth = b[4];
										// The gongli form of the nongli occurrence is what gets
										// stored in time and checked against the window.
										long[] gongLi = nomgliManager.nongliToGongli(publicNoticeDateBean.syear, publicNoticeDateBean.smonth, publicNoticeDateBean.sdate, (publicNoticeDateBean.isLeapMonth == 1) ? true : false);
								        calendar1.set((int)gongLi[0], (int)gongLi[1] - 1, (int)gongLi[2],publicNoticeDateBean.shour, publicNoticeDateBean.sminute,publicNoticeDateBean.sSecond);
								        publicNoticeDateBean.time = calendar1.getTimeInMillis();
								        if(minePublicNoticeBean.public_notice_stop_time <= 0||minePublicNoticeBean.public_notice_stop_time >= calendar1.getTimeInMillis()){
								        	if(minePublicNoticeBean.public_notice_start_time <= 0||minePublicNoticeBean.public_notice_start_time <= calendar1.getTimeInMillis()){
								        		minePublicNoticeBean.publicNoticeDateBeans.add(publicNoticeDateBean);
								        	}
								        }
									}						
								}
								// Picks one occurrence to represent the row. The list is sorted by
								// time, latest first, and the entries whose day offset is 0,
								// meaning today, are gathered.
								PublicNoticeDateBean publicNoticeDateBean2 = null;
								if(minePublicNoticeBean.publicNoticeDateBeans.size() > 1){
									PublicNoticeDateBeanComparator listDateComparator = new PublicNoticeDateBeanComparator();
									Collections.sort(minePublicNoticeBean.publicNoticeDateBeans, listDateComparator);
									ArrayList<PublicNoticeDateBean> publicNoticeDateBeans1 = new ArrayList<PublicNoticeDateBean>();
									for(int l = 0; l < minePublicNoticeBean.publicNoticeDateBeans.size(); l++){
										publicNoticeDateBean2 = minePublicNoticeBean.publicNoticeDateBeans.get(l);
										if(publicNoticeDateBean2.days == 0){
											publicNoticeDateBeans1.add(publicNoticeDateBean2);
										}
									}
									// With several today, they are walked latest first and the
									// first one not before now is taken, which is the latest still
									// ahead; if all have passed, the last, the earliest, is taken.
									// Example: today's 08:00 and 20:00 give 20:00 at 12:00, and
									// 08:00 at 21:00.
									if(publicNoticeDateBeans1.size() > 1){
										boolean boo = false;
										for(int j = 0; j< publicNoticeDateBeans1.size(); j++){
											publicNoticeDateBean2 = publicNoticeDateBeans1.get(j);
											if(publicNoticeDateBean2.time >= System.currentTimeMillis()){
												boo = true;
												break;
											}
										}
										if(!boo){
											publicNoticeDateBean2 = publicNoticeDateBeans1.get(publicNoticeDateBeans1.size() - 1);
										}
									}else if(publicNoticeDateBeans1.size() == 1){
										publicNoticeDateBean2 = publicNoticeDateBeans1.get(0);
									}else{
										// With no occurrence today, index 0 is used, which is the
										// latest occurrence overall.
										publicNoticeDateBean2 = minePublicNoticeBean.publicNoticeDateBeans.get(0);
									}
								}else if(minePublicNoticeBean.publicNoticeDateBeans.size() == 1){
									publicNoticeDateBean2 = minePublicNoticeBean.publicNoticeDateBeans.get(0);
								}else{
									// No occurrence survived the window check, so the row is
									// dropped.
									continue;
								}
								if(publicNoticeDateBean2 != null){
									// The chosen occurrence overwrites the row's own date and
									// time. From here on, syear to sSecond describe that
									// occurrence, in nongli for isNormal 0 rows.
									minePublicNoticeBean.syear = publicNoticeDateBean2.syear;
									minePublicNoticeBean.smonth = publicNoticeDateBean2.smonth;
									minePublicNoticeBean.sdate = publicNoticeDateBean2.sdate;
									minePublicNoticeBean.shour = publicNoticeDateBean2.shour;
									minePublicNoticeBean.sminute = publicNoticeDateBean2.sminute;
									minePublicNoticeBean.sSecond = publicNoticeDateBean2.sSecond;
									minePublicNoticeBean.isLeapMonth = publicNoticeDateBean2.isLeapMonth;
									// isPunchedToday reads the occurrence date that was just
									// copied, so it must run after these assignments.
									minePublicNoticeBean.isPunched = isPunchedToday(minePublicNoticeBean);
									
									// An occurrence before today's midnight goes to the passed
									// group. Otherwise, a date equal to today goes to the today
									// group, and any other date goes to upcoming.
									if(minePublicNoticeBean.isNormal == 1){
										calendar1.set(minePublicNoticeBean.syear, minePublicNoticeBean.smonth - 1, minePublicNoticeBean.sdate, minePublicNoticeBean.shour, minePublicNoticeBean.sminute, minePublicNoticeBean.sSecond);
										if(calendar1.getTimeInMillis() < todayms){
											minePublicNoticeBean.doing_type = 2;
											allPassedData.add(minePublicNoticeBean);
											continue;
										}
										if(minePublicNoticeBean.syear == todayNumber[0] && minePublicNoticeBean.smonth == todayNumber[1] && minePublicNoticeBean.sdate == todayNumber[2]){
											minePublicNoticeBean.doing_type = 0;
											allTodayData.add(minePublicNoticeBean);
										}else{
											minePublicNoticeBean.doing_type = 1;
											allUnDateData.add(minePublicNoticeBean);
										}
									}else if(minePublicNoticeBean.isNormal == 0){
										// Nongli occurrences are converted to gongli for the
										// passed check. For the today check they are compared with
										// today's nongli year, month and day, without the leap
										// flag.
										long[] nongliTime = nomgliManager.nongliToGongli(minePublicNoticeBean.syear, minePublicNoticeBean.smonth, minePublicNoticeBean.sdate, (minePublicNoticeBean.isLeapMonth == 1) ? true : false);
										calendar1.set((int)nongliTime[0], (int)nongliTime[1] - 1, (int)nongliTime[2],minePublicNoticeBean.shour, minePublicNoticeBean.sminute,minePublicNoticeBean.sSecond);
										if(calendar1.getTimeInMillis() < todayms){
											minePublicNoticeBean.doing_type = 2;
											allPassedData.add(minePublicNoticeBean);
											continue;
										}
										if(minePublicNoticeBean.syear == todayNongLi[0] && minePublicNoticeBean.smonth == todayNongLi[1] && minePublicNoticeBean.sdate == todayNongLi[2]){
											minePublicNoticeBean.doing_type = 0;
											allTodayData.add(minePublicNoticeBean);
										}else{
											minePublicNoticeBean.doing_type = 1;
											allUnDateData.add(minePublicNoticeBean);
										}
									}
								}
							}
							
						} catch (Exception e) {
							// Any JSON or date parse error ends the row here, with only a stack
							// trace.
							e.printStackTrace();
							
						}
				    }					    
				}
				
			}while(cursor.moveToNext());
		}
		if(cursor != null){
			cursor.close();
			cursor = null;
		}
		// The today and upcoming groups are sorted ascending by date and time with
		// PublicNoticeDateTimeComparator, while the passed group keeps cursor order. The first
		// bean of each non-empty group gets isShowDate set.
		if(allTodayData != null && allTodayData.size() > 0){
			Collections.sort(allTodayData,new PublicNoticeDateTimeComparator());
			ECalendarMinePublicNoticeBean allPublicNoticeBean = allTodayData.get(0);
			allPublicNoticeBean.isShowDate = true;
			list.addAll(allTodayData);
		}
		if(allUnDateData != null && allUnDateData.size() > 0){
			Collections.sort(allUnDateData,new PublicNoticeDateTimeComparator());
			ECalendarMinePublicNoticeBean allPublicNoticeBean = allUnDateData.get( 0);
			allPublicNoticeBean.isShowDate = true;
			list.addAll(allUnDateData);
		}
		if(allPassedData != null && allPassedData.size() > 0){
			ECalendarMinePublicNoticeBean allPublicNoticeBean = allPassedData.get(0);
			allPublicNoticeBean.isShowDate = true;
			list.addAll(allPassedData);
		}
		return list;
	}
	/**
	 * 计算减去提前提醒秒数后的日期和时间
	 * */
	public int[] getCorrectNoticeDateAndTime(int year, int month, int day, int shour, int sminute, int sSecond, int advance){
		// Returns {year, month, day, hour, minute, second} for the given moment moved back by
		// advance seconds. Calendar.add borrows across minute, hour, day, month and year. Example:
		// 2024-03-01 00:05:00 with advance 600 gives 2024-02-29 23:55:00. The month is 1 to 12
		// both in and out.
		int[] date = new int[6];
		Calendar calendar = Calendar.getInstance();
		calendar.set(year, month - 1, day, shour, sminute, sSecond);
		calendar.add(Calendar.SECOND, -advance);
		date[0] = calendar.get(Calendar.YEAR);
		date[1] = calendar.get(Calendar.MONTH) + 1;
		date[2] = calendar.get(Calendar.DATE);
		date[3] = calendar.get(Calendar.HOUR_OF_DAY);
		date[4] = calendar.get(Calendar.MINUTE);
		date[5] = calendar.get(Calendar.SECOND);
		return date;
	}
	/**
	 * Returns true when any punch timestamp in the JSON array, read as epoch milliseconds, falls
	 * on the bean's syear, smonth and sdate in the default time zone. For isNormal 0 beans that
	 * date is converted from nongli first. It compares against the bean's stored occurrence date,
	 * not the current date, so callers set that date first. Empty or malformed data gives false.
	 */
	private boolean isPunchedToday(
			ECalendarPublicNoticeBean publicNoticeBean) {
		if (!TextUtils.isEmpty(publicNoticeBean.punch_timestamp)) {
			try {
				JSONArray jsonArray = new JSONArray(
						publicNoticeBean.punch_timestamp);
				if (jsonArray.length() > 0) {
					Calendar calendar = Calendar.getInstance();
					for (int i = 0; i < jsonArray.length(); i++) {
						calendar.setTimeInMillis(jsonArray.optLong(i));
						if(publicNoticeBean.isNormal == 1){
							if (calendar.get(Calendar.YEAR) == publicNoticeBean.syear
									&& calendar.get(Calendar.MONTH) + 1 == publicNoticeBean.smonth
									&& calendar.get(Calendar.DATE) == publicNoticeBean.sdate) {
								return true;
							}
						}else if(publicNoticeBean.isNormal == 0){
							long[] date = new CnNongLiManager().nongliToGongli(publicNoticeBean.syear, publicNoticeBean.smonth, publicNoticeBean.sdate, publicNoticeBean.isLeapMonth == 1);
							if (calendar.get(Calendar.YEAR) == date[0]
									&& calendar.get(Calendar.MONTH) + 1 == date[1]
									&& calendar.get(Calendar.DATE) == date[2]) {
								return true;
							}
						}
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return false;
	}
	// 某一天的日程提醒
	public ArrayList<ECalendarPublicNoticeBean> getOneDayPublicNotice(Context mContext, int year, int month, int date){
		// Returns the notices that fire on the given gongli date (month 1 to 12), with each alert
		// moment moved back by advance into the n* fields. Punched notices are removed, and on
		// today's date so are those whose time has come. The result is sorted latest time first.
		ArrayList<ECalendarPublicNoticeBean> list = new ArrayList<ECalendarPublicNoticeBean>();
		Calendar calendar = Calendar.getInstance();
		CnNongLiManager nomgliManager = new CnNongLiManager();
		// The same date in nongli is computed up front. Both forms are passed to the query, and
		// slot 6, the leap-month flag, is passed to jianGeDays.
		long[] date1 = nomgliManager.calGongliToNongli(year, month, date);
		int nongLiYear = (int)date1[0];
		int nongLiMonth = (int)date1[1];
		int nongLiDay = (int)date1[2];
		try{
			CalendarDataManager calendarDataManager = CalendarDataManager.open(mContext);
			Cursor cursor = calendarDataManager.getOneDayNeedNoticePublicDataBySdate(year, month, date, nongLiYear, nongLiMonth, nongLiDay);
			if(cursor != null && cursor.moveToFirst()){
				do{
					ECalendarPublicNoticeBean oneDayPublicNoticeBean = new ECalendarPublicNoticeBean();
					oneDayPublicNoticeBean.isNormal = cursor.getInt(8);
					oneDayPublicNoticeBean.cycle = cursor.getInt(9);								
					// Nongli rows of cycle 3, 4 or 5 are skipped, as in the other loaders;
					// continue moves on to the moveToNext() test.
					if(oneDayPublicNoticeBean.isNormal == 0 && (oneDayPublicNoticeBean.cycle == 3 || oneDayPublicNoticeBean.cycle == 5 || oneDayPublicNoticeBean.cycle == 4)){
						continue;
					}
					oneDayPublicNoticeBean.id = cursor.getInt(0);
					oneDayPublicNoticeBean.sid = cursor.getString(1);
					oneDayPublicNoticeBean.title = cursor.getString(2);
					oneDayPublicNoticeBean.note = cursor.getString(4);
					oneDayPublicNoticeBean.advance = cursor.getInt(10);
					oneDayPublicNoticeBean.public_notice_start_time = cursor.getLong(11);
			        oneDayPublicNoticeBean.public_notice_stop_time = cursor.getLong(12);
					oneDayPublicNoticeBean.cycleWeek = cursor.getInt(13);							
					oneDayPublicNoticeBean.interval = cursor.getInt(14);
					oneDayPublicNoticeBean.syear = cursor.getInt(16);
					oneDayPublicNoticeBean.smonth = cursor.getInt(17);
					oneDayPublicNoticeBean.sdate = cursor.getInt(18);
					oneDayPublicNoticeBean.shour = cursor.getInt(19);
					oneDayPublicNoticeBean.sminute = cursor.getInt(20);
					oneDayPublicNoticeBean.sSecond = cursor.getInt(21);
					oneDayPublicNoticeBean.punch_timestamp = cursor.getString(25);
					// Missing, non-positive date parts are filled from the start time, in nongli
					// for isNormal 0 rows, the same way as in getAllMinePublicNotice.
					if(oneDayPublicNoticeBean.public_notice_start_time > 0){
						calendar.setTimeInMillis(oneDayPublicNoticeBean.public_notice_start_time);
						if(oneDayPublicNoticeBean.isNormal == 1){
							if(oneDayPublicNoticeBean.syear <= 0){
								oneDayPublicNoticeBean.syear = calendar.get(Calendar.YEAR);
							}
							if(oneDayPublicNoticeBean.smonth <= 0){
								oneDayPublicNoticeBean.smonth = calendar.get(Calendar.MONTH) + 1;
							}
							if(oneDayPublicNoticeBean.sdate <= 0){
								oneDayPublicNoticeBean.sdate = calendar.get(Calendar.DATE);
							}
						}else{
							long[] start_date = nomgliManager.calGongliToNongli(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE));
							if(oneDayPublicNoticeBean.syear <= 0){
								oneDayPublicNoticeBean.syear = (int)start_date[0];
							}
							if(oneDayPublicNoticeBean.smonth <= 0){
								oneDayPublicNoticeBean.smonth = (int)start_date[1];
							}
							if(oneDayPublicNoticeBean.sdate <= 0){
								oneDayPublicNoticeBean.sdate = (int)start_date[2];
							}
						}
					}
					
					// jianGeDays is anchored on the requested date, not on today. Only its date
					// slots are used here, and the day offset b[0] is not read.
					int[] b;
					if(oneDayPublicNoticeBean.isNormal == 1){
						b = jianGeDays(true, year, month, date, false, 
								oneDayPublicNoticeBean.syear, oneDayPublicNoticeBean.smonth, oneDayPublicNoticeBean.sdate,
								oneDayPublicNoticeBean.cycle, oneDayPublicNoticeBean.cycleWeek, oneDayPublicNoticeBean.interval, 
								oneDayPublicNoticeBean.shour, oneDayPublicNoticeBean.sminute, oneDayPublicNoticeBean.sSecond,
								oneDayPublicNoticeBean.public_notice_start_time);	
						oneDayPublicNoticeBean.syear = b[1];
						oneDayPublicNoticeBean.smonth = b[2];
						oneDayPublicNoticeBean.sdate = b[3];
						calendar.set(oneDayPublicNoticeBean.syear, oneDayPublicNoticeBean.smonth - 1, oneDayPublicNoticeBean.sdate
								, oneDayPublicNoticeBean.shour, oneDayPublicNoticeBean.sminute, oneDayPublicNoticeBean.sSecond);
				        // Rows outside the start/stop window are dropped. Kept rows get their
				        // alert moment, the occurrence minus advance seconds, in nyear to nSecond.
				        // Example: 09:00:00 with advance 900 gives nhour 8 and nminute 45.
				        if(oneDayPublicNoticeBean.public_notice_stop_time <= 0||oneDayPublicNoticeBean.public_notice_stop_time >= calendar.getTimeInMillis()){
				        	if(oneDayPublicNoticeBean.public_notice_start_time <= 0||oneDayPublicNoticeBean.public_notice_start_time <= calendar.getTimeInMillis()){
				        		b = getCorrectNoticeDateAndTime(oneDayPublicNoticeBean.syear, oneDayPublicNoticeBean.smonth, oneDayPublicNoticeBean.sdate, oneDayPublicNoticeBean.shour, oneDayPublicNoticeBean.sminute, oneDayPublicNoticeBean.sSecond, (int)oneDayPublicNoticeBean.advance);
								oneDayPublicNoticeBean.nyear = b[0];
								oneDayPublicNoticeBean.nmonth = b[1];
								oneDayPublicNoticeBean.ndate= b[2];
								oneDayPublicNoticeBean.nhour = b[3];
								oneDayPublicNoticeBean.nminute = b[4];
								oneDayPublicNoticeBean.nSecond = b[5];
				        		list.add(oneDayPublicNoticeBean);
				        	}
				        }
					}else if(oneDayPublicNoticeBean.isNormal == 0){
						b = jianGeDays(false, (int)date1[0], (int)date1[1], (int)date1[2], (date1[6] == 1 ? true : false), 
								oneDayPublicNoticeBean.syear, oneDayPublicNoticeBean.smonth, oneDayPublicNoticeBean.sdate,
								oneDayPublicNoticeBean.cycle, oneDayPublicNoticeBean.cycleWeek, oneDayPublicNoticeBean.interval, 
								oneDayPublicNoticeBean.shour, oneDayPublicNoticeBean.sminute, oneDayPublicNoticeBean.sSecond,
								oneDayPublicNoticeBean.public_notice_start_time);
						oneDayPublicNoticeBean.syear = b[1];
						oneDayPublicNoticeBean.smonth = b[2];
						oneDayPublicNoticeBean.sdate = b[3];
						// b[4] carries the occurrence's leap-month flag, which is needed to
						// convert it to gongli for the window check.
						long[] gongLi = nomgliManager.nongliToGongli(oneDayPublicNoticeBean.syear, oneDayPublicNoticeBean.smonth, oneDayPublicNoticeBean.sdate, (b[4] == 1) ? true : false);											
						calendar.set((int)gongLi[0], (int)gongLi[1] - 1, (int)gongLi[2], oneDayPublicNoticeBean.shour
								, oneDayPublicNoticeBean.sminute, oneDayPublicNoticeBean.sSecond);
						 if(oneDayPublicNoticeBean.public_notice_stop_time <= 0||oneDayPublicNoticeBean.public_notice_stop_time >= calendar.getTimeInMillis()){
						    if(oneDayPublicNoticeBean.public_notice_start_time <= 0||oneDayPublicNoticeBean.public_notice_start_time <= calendar.getTimeInMillis()){
						    	// The advance is subtracted on the gongli date, and the result is
						    	// converted back to nongli. So nyear, nmonth, ndate and
						    	// isLeapMonth are nongli, while the time fields stay as computed.
						    	b = getCorrectNoticeDateAndTime((int)gongLi[0], (int)gongLi[1], (int)gongLi[2], oneDayPublicNoticeBean.shour, oneDayPublicNoticeBean.sminute, oneDayPublicNoticeBean.sSecond, (int)oneDayPublicNoticeBean.advance);
						    	long[] nongLi = nomgliManager.calGongliToNongli(b[0], b[1], b[2]);
								oneDayPublicNoticeBean.isLeapMonth = (int)nongLi[6];
								oneDayPublicNoticeBean.nyear = (int)nongLi[0];
								oneDayPublicNoticeBean.nmonth = (int)nongLi[1];
								oneDayPublicNoticeBean.ndate = (int)nongLi[2];							
								oneDayPublicNoticeBean.nhour = b[3];
								oneDayPublicNoticeBean.nminute = b[4];
								oneDayPublicNoticeBean.nSecond = b[5];
								list.add(oneDayPublicNoticeBean);
						    }
						 }
					}						    
				}while(cursor.moveToNext());				
			}
			if(cursor != null){
				cursor.close();
				cursor = null;
			}
		}catch(Exception e){
			// An exception stops the scan, but the beans gathered before it are still filtered and
			// returned.
			e.printStackTrace();
		}
		ArrayList<ECalendarPublicNoticeBean> noticeBeans= new ArrayList<ECalendarPublicNoticeBean>();
		// Today's clock as hhmm, built from getTodayDate slots 3 and 4, for comparing with each
		// notice's shour*100+sminute; seconds are ignored.
		int[] todayNumber = CommonUtils.getTodayDate();
		int todayTime = todayNumber[3] * 100 + todayNumber[4];
		for(ECalendarPublicNoticeBean noticeBean : list){
			//当日已打卡，或者当天的提醒时间已经过去，则不显示
			if(!isPunchedToday(noticeBean)){
				// Example: at 14:30 (1430) on the requested date, a 14:30 or 14:15 notice is
				// dropped and a 14:45 one is kept. On any other date, only the punch check
				// applies.
				if(todayNumber[0] == year && todayNumber[1] == month && todayNumber[2] == date && todayTime >= (noticeBean.shour * 100 + noticeBean.sminute)){
					
				}else{
					noticeBeans.add(noticeBean);
				}
			}
		}
		list.clear();
		// TimeOfDayComparator orders by hour, minute and second, latest first, ignoring the date.
		Collections.sort(noticeBeans,new TimeOfDayComparator());
		return noticeBeans;
	}
	// 一个月的日程提示
	public void getOneMonthPublicNotice(Context mContext, ArrayList<CnDayBean> list, int year, int month, int yearPre, int monthPre, int yearNext, int monthNext, int gridSize, int dayCountPre, int dayCountNext, int blankPre){		
		// Fills the month grid with at most one notice per day slot, adding through
		// add2PublicNoticeList only where oneDayPublicNoticeData is still empty. Rows are expanded
		// into occurrences the same way as in getAllMinePublicNotice. Here, though, occurrences
		// before today are dropped instead of being kept as passed.
		int[] todayNumber = CommonUtils.getTodayDate();
		// When the displayed month is earlier than the current month, the grid is left untouched.
		if(todayNumber[0] > year || (todayNumber[0] == year && todayNumber[1] > month)){
			
		}else{
			// Uses the same sid de-duplication as getAllMinePublicNotice: the first row of a sid
			// decides, even if that row is then skipped.
			ArrayList<String> sid_list = new ArrayList<String>();
	        CalendarDataManager calendarDataManager = CalendarDataManager.open(mContext);
	    	CnNongLiManager nomgliManager = new CnNongLiManager();			
			Calendar calendar2 = Calendar.getInstance();
			calendar2.set(todayNumber[0], todayNumber[1] - 1, todayNumber[2], 0, 0, 0);
			long todayms = calendar2.getTimeInMillis();
			long todayNongLi[] = nomgliManager.calGongliToNongli(
					todayNumber[0], todayNumber[1], todayNumber[2]);
			ArrayList<ECalendarPublicNoticeBean> allTodayData = new ArrayList<ECalendarPublicNoticeBean>();
			ArrayList<ECalendarPublicNoticeBean> allUnDateData = new ArrayList<ECalendarPublicNoticeBean>();
			Cursor cursor = calendarDataManager.getOneMonthAllPublicNoticeData();								
			if(cursor != null && cursor.moveToFirst()){
				do{
					ECalendarPublicNoticeBean publicNoticeBean = new ECalendarPublicNoticeBean();
					publicNoticeBean.sid = cursor.getString(1);
					if(!sid_list.contains(publicNoticeBean.sid)){
						sid_list.add(publicNoticeBean.sid);
						publicNoticeBean.public_notice_stop_time = cursor.getLong(12);
						// Reminders whose stop time is before today's midnight are skipped before
						// any other column is read.
						if(publicNoticeBean.public_notice_stop_time > 0 && publicNoticeBean.public_notice_stop_time < todayms){
							continue;
					    }							
						publicNoticeBean.public_notice_start_time = cursor.getLong(11);
						publicNoticeBean.isNormal = cursor.getInt(8);
						publicNoticeBean.cycle = cursor.getInt(9);
						if(publicNoticeBean.isNormal == 0 && (publicNoticeBean.cycle == 3 || publicNoticeBean.cycle == 5|| publicNoticeBean.cycle ==4)){
							continue;
						}												
					    publicNoticeBean.id = cursor.getInt(0);
					    publicNoticeBean.title = cursor.getString(2);
					    publicNoticeBean.note = cursor.getString(4);
					    publicNoticeBean.ptpc_count =cursor.getInt(5);
					    publicNoticeBean.advance = cursor.getInt(10);
					    publicNoticeBean.cycleWeek = cursor.getInt(13);
					    publicNoticeBean.interval = cursor.getInt(14);
					    publicNoticeBean.syear = cursor.getInt(16);
					    publicNoticeBean.smonth = cursor.getInt(17);
					    publicNoticeBean.sdate = cursor.getInt(18);
					    publicNoticeBean.shour = cursor.getInt(19);
					    publicNoticeBean.sminute = cursor.getInt(20);
					    publicNoticeBean.sSecond = cursor.getInt(21);
					    publicNoticeBean.lineType = cursor.getInt(22);
					    publicNoticeBean.sub_time = cursor.getLong(23);
					    publicNoticeBean.punch_circle = cursor.getInt(24);
					    publicNoticeBean.punch_timestamp = cursor.getString(25);
					    publicNoticeBean.act_text = cursor.getString(26);
					    publicNoticeBean.remind_time_array = cursor.getString(28);
					    publicNoticeBean.isSyn = cursor.getInt(33);
					    if(!TextUtils.isEmpty(publicNoticeBean.remind_time_array)){
						   	try {
								JSONArray jsonArray = new JSONArray(publicNoticeBean.remind_time_array);
								if(jsonArray.length() > 0){
									for(int i = 0; i < jsonArray.length(); i++){									
										PublicNoticeDateBean publicNoticeDateBean = new PublicNoticeDateBean();
										
										String date_time = jsonArray.optString(i);
										
										if (TextUtils.isEmpty(date_time))
										{
											continue;
										}
										
										// Array entries are parsed and completed exactly as in
										// getAllMinePublicNotice, with the same patterns per cycle
										// and the same fill from the start time.
										if(publicNoticeBean.cycle == 0 || publicNoticeBean.cycle == 5 || publicNoticeBean.cycle ==4){
											SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
											sDateFormat.parse(date_time);
											Calendar calendar = sDateFormat.getCalendar();
											publicNoticeDateBean.syear = calendar.get(Calendar.YEAR);
											publicNoticeDateBean.smonth = calendar.get(Calendar.MONTH) + 1;
											publicNoticeDateBean.sdate = calendar.get(Calendar.DATE);
											publicNoticeDateBean.shour = calendar.get(Calendar.HOUR_OF_DAY);
											publicNoticeDateBean.sminute = calendar.get(Calendar.MINUTE);
											publicNoticeDateBean.sSecond = calendar.get(Calendar.SECOND);									
										}else if(publicNoticeBean.cycle == 1){
											SimpleDateFormat sDateFormat = new SimpleDateFormat("MM-dd HH:mm:ss");
											sDateFormat.parse(date_time);
											Calendar calendar = sDateFormat.getCalendar();
											publicNoticeDateBean.smonth = calendar.get(Calendar.MONTH) + 1;
											publicNoticeDateBean.sdate = calendar.get(Calendar.DATE);
											publicNoticeDateBean.shour = calendar.get(Calendar.HOUR_OF_DAY);
											publicNoticeDateBean.sminute = calendar.get(Calendar.MINUTE);
											publicNoticeDateBean.sSecond = calendar.get(Calendar.SECOND);
										}else if(publicNoticeBean.cycle == 2){
											SimpleDateFormat sDateFormat = new SimpleDateFormat("dd HH:mm:ss");
											sDateFormat.parse(date_time);
											Calendar calendar = sDateFormat.getCalendar();										
											publicNoticeDateBean.sdate = calendar.get(Calendar.DATE);
											publicNoticeDateBean.shour = calendar.get(Calendar.HOUR_OF_DAY);
											publicNoticeDateBean.sminute = calendar.get(Calendar.MINUTE);
											publicNoticeDateBean.sSecond = calendar.get(Calendar.SECOND);
										}else if(publicNoticeBean.cycle == 3){											
											SimpleDateFormat sDateFormat = new SimpleDateFormat("HH:mm:ss");											
											sDateFormat.parse(date_time);
											Calendar calendar = sDateFormat.getCalendar();										
											publicNoticeDateBean.shour = calendar.get(Calendar.HOUR_OF_DAY);
											publicNoticeDateBean.sminute = calendar.get(Calendar.MINUTE);
											publicNoticeDateBean.sSecond = calendar.get(Calendar.SECOND);
										}								
										if(publicNoticeBean.public_notice_start_time > 0){
											calendar2.setTimeInMillis(publicNoticeBean.public_notice_start_time);
											if(publicNoticeBean.isNormal == 1){
												if(publicNoticeDateBean.syear <= 0){
													publicNoticeDateBean.syear = calendar2.get(Calendar.YEAR);
												}
												if(publicNoticeDateBean.smonth <= 0){
													publicNoticeDateBean.smonth = calendar2.get(Calendar.MONTH) + 1;
												}
												if(publicNoticeDateBean.sdate <= 0){
													publicNoticeDateBean.sdate = calendar2.get(Calendar.DATE);
												}
											}else{
												long[] start_date = nomgliManager.calGongliToNongli(calendar2.get(Calendar.YEAR), calendar2.get(Calendar.MONTH) + 1, calendar2.get(Calendar.DATE));
												if(publicNoticeDateBean.syear <= 0){
													publicNoticeDateBean.syear = (int)start_date[0];
												}
												if(publicNoticeDateBean.smonth <= 0){
													publicNoticeDateBean.smonth = (int)start_date[1];
												}
												if(publicNoticeDateBean.sdate <= 0){
													publicNoticeDateBean.sdate = (int)start_date[2];
												}
											}
										}						
										int[] b;
										if(publicNoticeBean.isNormal == 1){
											b = jianGeDays(true, todayNumber[0], todayNumber[1], todayNumber[2], false, 
															publicNoticeDateBean.syear, publicNoticeDateBean.smonth, publicNoticeDateBean.sdate,
															publicNoticeBean.cycle, publicNoticeBean.cycleWeek, publicNoticeBean.interval,
															publicNoticeBean.shour, publicNoticeBean.sminute, publicNoticeBean.sSecond,
															publicNoticeBean.public_notice_start_time);
											publicNoticeDateBean.days = b[0];
											publicNoticeDateBean.syear = b[1];
											publicNoticeDateBean.smonth = b[2];
											publicNoticeDateBean.sdate  = b[3];
									        calendar2.set(publicNoticeDateBean.syear, publicNoticeDateBean.smonth - 1, publicNoticeDateBean.sdate,
									        		publicNoticeDateBean.shour, publicNoticeDateBean.sminute, publicNoticeDateBean.sSecond);
									        // An occurrence before today's midnight drops only
									        // this array entry, because this continue belongs to
									        // the for loop; the row goes on with its other
									        // entries.
									        if(calendar2.getTimeInMillis()< todayms){
									        	continue;
										    }									       
									        publicNoticeDateBean.time = calendar2.getTimeInMillis();
									        if(publicNoticeBean.public_notice_stop_time  <= 0||publicNoticeBean.public_notice_stop_time >= calendar2.getTimeInMillis()){
									        	if(publicNoticeBean.public_notice_start_time <= 0||publicNoticeBean.public_notice_start_time <= calendar2.getTimeInMillis()){
									        		publicNoticeBean.publicNoticeDateBeans.add(publicNoticeDateBean);
									        	}
									        }
										}else{
											b = jianGeDays(false, (int)todayNongLi[0], (int)todayNongLi[1], (int)todayNongLi[2], (todayNongLi[6] == 1 ? true : false), 
													        publicNoticeDateBean.syear, publicNoticeDateBean.smonth, publicNoticeDateBean.sdate,
															publicNoticeBean.cycle, publicNoticeBean.cycleWeek, publicNoticeBean.interval,
															publicNoticeBean.shour, publicNoticeBean.sminute, publicNoticeBean.sSecond,
															publicNoticeBean.public_notice_start_time);
											publicNoticeDateBean.days = b[0];
											publicNoticeDateBean.syear = b[1];
											publicNoticeDateBean.smonth = b[2];
											publicNoticeDateBean.sdate = b[3];
											publicNoticeDateBean.isLeapMonth = b[4];
											long[] gongLi = nomgliManager.nongliToGongli(publicNoticeDateBean.syear, publicNoticeDateBean.smonth, publicNoticeDateBean.sdate, (publicNoticeDateBean.isLeapMonth == 1) ? true : false);
									        calendar2.set((int)gongLi[0], (int)gongLi[1] - 1, (int)gongLi[2],publicNoticeDateBean.shour, publicNoticeDateBean.sminute,publicNoticeDateBean.sSecond);
									        // The same cut applies to nongli occurrences, measured
									        // on the converted gongli date.
									        if(calendar2.getTimeInMillis() < todayms){
									        	continue;
										    }									        
									        publicNoticeDateBean.time = calendar2.getTimeInMillis();
									        if(publicNoticeBean.public_notice_stop_time <= 0||publicNoticeBean.public_notice_stop_time >= calendar2.getTimeInMillis()){
									        	if(publicNoticeBean.public_notice_start_time <= 0||publicNoticeBean.public_notice_start_time <= calendar2.getTimeInMillis()){
									        		publicNoticeBean.publicNoticeDateBeans.add(publicNoticeDateBean);
									        	}
									        }
										}						
									}
									// Makes the same choice as getAllMinePublicNotice. Among
									// today's occurrences it takes the first not before now in
									// latest-first order, else the earliest; with none today, it
									// takes the latest overall.
									PublicNoticeDateBean publicNoticeDateBean2 = null;
									if(publicNoticeBean.publicNoticeDateBeans.size() > 1){
										PublicNoticeDateBeanComparator listDateComparator = new PublicNoticeDateBeanComparator();
										Collections.sort(publicNoticeBean.publicNoticeDateBeans, listDateComparator);
										ArrayList<PublicNoticeDateBean> publicNoticeDateBeans1 = new ArrayList<PublicNoticeDateBean>();
										for(int l = 0; l < publicNoticeBean.publicNoticeDateBeans.size(); l++){
											publicNoticeDateBean2 = publicNoticeBean.publicNoticeDateBeans.get(l);
											if(publicNoticeDateBean2.days == 0){
												publicNoticeDateBeans1.add(publicNoticeDateBean2);
											}
										}
										if(publicNoticeDateBeans1.size() > 1){
											boolean boo = false;
											for(int j = 0; j< publicNoticeDateBeans1.size(); j++){
												publicNoticeDateBean2 = publicNoticeDateBeans1.get(j);
												if(publicNoticeDateBean2.time >= System.currentTimeMillis()){
													boo = true;
													break;
												}
											}
											if(!boo){
												publicNoticeDateBean2 = publicNoticeDateBeans1.get(publicNoticeDateBeans1.size() - 1);
											}
										}else if(publicNoticeDateBeans1.size() == 1){
											publicNoticeDateBean2 = publicNoticeDateBeans1.get(0);
										}else{
											publicNoticeDateBean2 = publicNoticeBean.publicNoticeDateBeans.get(0);
										}
									}else if(publicNoticeBean.publicNoticeDateBeans.size() == 1){
										publicNoticeDateBean2 = publicNoticeBean.publicNoticeDateBeans.get(0);
									}else{
										// This continue is outside the for loop, so it drops the
										// whole row.
										continue;
									}
									if(publicNoticeDateBean2 != null){
										publicNoticeBean.syear = publicNoticeDateBean2.syear;
										publicNoticeBean.smonth = publicNoticeDateBean2.smonth;
										publicNoticeBean.sdate = publicNoticeDateBean2.sdate;
										publicNoticeBean.shour = publicNoticeDateBean2.shour;
										publicNoticeBean.sminute = publicNoticeDateBean2.sminute;
										publicNoticeBean.sSecond = publicNoticeDateBean2.sSecond;
										publicNoticeBean.isLeapMonth = publicNoticeDateBean2.isLeapMonth;
										// The chosen date splits rows into today and other days.
										// There is no passed group here, since past occurrences
										// were already dropped.
										if(publicNoticeBean.isNormal == 1){
											if(publicNoticeBean.syear == todayNumber[0] && publicNoticeBean.smonth == todayNumber[1] && publicNoticeBean.sdate == todayNumber[2]){
												allTodayData.add(publicNoticeBean);
											}else{
												allUnDateData.add(publicNoticeBean);
											}
										}else if(publicNoticeBean.isNormal == 0){
											if(publicNoticeBean.syear == todayNongLi[0] && publicNoticeBean.smonth == todayNongLi[1] && publicNoticeBean.sdate == todayNongLi[2]){
												allTodayData.add(publicNoticeBean);
											}else{
												allUnDateData.add(publicNoticeBean);
											}
										}
									}
								}							
							} catch (Exception e) {
								e.printStackTrace();		
							}
					    }	
					}
					
				}while(cursor.moveToNext());
			}
			if(cursor != null){
				cursor.close();
				cursor = null;
			}	
			// isShowMore is set on the beans placed below. It is true when more than one reminder
			// remains, counting today and other days together.
			boolean isShowMore = false;
			if(allTodayData.size() + allUnDateData.size() > 1){
				isShowMore = true;
			}
			if(allTodayData.size() > 0){
				boolean boo = false;
				ECalendarPublicNoticeBean allPublicNoticeBean = null;
				// Today's reminders are placed only when the displayed month is the current one.
				// They are sorted ascending by date and time and go into slot sdate - 1.
				if(year == todayNumber[0] && month == todayNumber[1]){
					Collections.sort(allTodayData,new PublicNoticeDateTimeComparator());
					for(ECalendarPublicNoticeBean listBean : allTodayData){
						listBean.isShowMore = isShowMore;
						calendar2.set(listBean.syear, listBean.smonth - 1, listBean.sdate, 
				    			listBean.shour, listBean.sminute, listBean.sSecond);
				    	// Times already past now are skipped. The first one not yet passed is
				    	// remembered as a fallback.
				    	if(calendar2.getTimeInMillis() < System.currentTimeMillis()){
				    		continue;
				    	}
				    	if(allPublicNoticeBean == null){
				    		allPublicNoticeBean = listBean;
				    	}
				    	// The first reminder that is neither passed nor punched takes its slot, if
				    	// the slot is empty, and ends the loop.
				    	if(!isPunchedToday(listBean)){
				    		int size = list.get(listBean.sdate - 1).oneDayPublicNoticeData.size();
				    		if(size <= 0){
				    			list.get(listBean.sdate - 1).add2PublicNoticeList(listBean);
				    		}
				    		boo = true;
				    		break;
				    	}
					}
					// When no reminder is both upcoming and unpunched, the fallback is placed,
					// which is the earliest not yet passed. If all of today's times are past, the
					// last in sorted order, the latest, is placed instead.
					if(!boo){
						if(allPublicNoticeBean != null){
							int size = list.get(allPublicNoticeBean.sdate - 1).oneDayPublicNoticeData.size();
				    		if(size <= 0){
				    			list.get(allPublicNoticeBean.sdate - 1).add2PublicNoticeList(allPublicNoticeBean);
				    		}
						}else{
							ECalendarPublicNoticeBean allPublicNoticeBean1 = allTodayData.get(allTodayData.size() - 1);
							allPublicNoticeBean1.isShowMore = isShowMore;
							int size = list.get(allPublicNoticeBean1.sdate - 1).oneDayPublicNoticeData.size();
				    		if(size <= 0){
				    			list.get(allPublicNoticeBean1.sdate - 1).add2PublicNoticeList(allPublicNoticeBean1);
				    		}
						}
					}					
				}
			}
			// Other days are sorted ascending, so with one bean per slot, the earliest reminder of
			// a day wins that slot.
			if(allUnDateData.size() > 0){
				Collections.sort(allUnDateData,new PublicNoticeDateTimeComparator());
			}
			for(ECalendarPublicNoticeBean listBean : allUnDateData){
				listBean.isShowMore = isShowMore;
				// Gongli reminders are placed only when they fall in the displayed year and month,
				// at slot sdate - 1.
				if(listBean.isNormal == 1){
					if(listBean.syear == year && listBean.smonth == month){
						int size = list.get(listBean.sdate - 1).oneDayPublicNoticeData.size();
			    		if(size <= 0){
			    			list.get(listBean.sdate - 1).add2PublicNoticeList(listBean);
			    		}
					}
				}else if(listBean.isNormal == 0){
					// Nongli reminders are matched against two nongli months, yearPre/monthPre and
					// yearNext/monthNext, and placed by offset. A position outside 0 to gridSize -
					// 1 is ignored. Example: blankPre 3 and sdate 10 give slot 7.
					if(listBean.syear == yearPre && listBean.smonth == monthPre){
						// The clamp to the month's day count is written back into the bean's own
						// sdate.
						if(listBean.sdate > dayCountPre){
							listBean.sdate = dayCountPre;
						}
						int posi = listBean.sdate - blankPre;
						if(posi >= 0 && posi < gridSize){
							int size = list.get(posi).oneDayPublicNoticeData.size();
				    		if(size <= 0){
				    			list.get(posi).add2PublicNoticeList(listBean);
				    		}
						}
					}
					if(listBean.syear == yearNext && listBean.smonth == monthNext){
						if(listBean.sdate > dayCountNext){
							listBean.sdate = dayCountNext;
						}
						// The second month continues after the first. With dayCountPre 29,
						// blankPre 3 and sdate 2, the slot is 2 + 29 - 3 = 28.
						int posi = listBean.sdate + dayCountPre - blankPre;
						if(posi >= 0 && posi < gridSize){
							int size = list.get(posi).oneDayPublicNoticeData.size();
				    		if(size <= 0){
				    			list.get(posi).add2PublicNoticeList(listBean);
				    		}
						}
					}
				}
			}
		}
		
	}

	/**
	 * Orders beans by syear to sSecond, read as a gongli date and time, earliest first; nongli
	 * beans have their nongli numbers read the same way. As an inner class it needs a
	 * PublicNoticeHelper instance, which the instance methods above supply.
	 */
	public class PublicNoticeDateTimeComparator implements  java.util.Comparator<ECalendarPublicNoticeBean>{
		@Override
		public int compare(ECalendarPublicNoticeBean c1,ECalendarPublicNoticeBean c2) {
			Calendar calendar1 = Calendar.getInstance();
			Calendar calendar2 = Calendar.getInstance();
			calendar1.set(c1.syear, c1.smonth - 1, c1.sdate, c1.shour, c1.sminute, c1.sSecond);
			calendar2.set(c2.syear, c2.smonth - 1, c2.sdate, c2.shour, c2.sminute, c2.sSecond);
			if(calendar1.getTimeInMillis() > calendar2.getTimeInMillis()){
				return 1;
			}else if(calendar1.getTimeInMillis() < calendar2.getTimeInMillis()){
				return -1;
			}else{
				return 0;
			}
		}
		
	}
	/**
	 * Orders occurrences by their time in milliseconds, latest first. The occurrence-picking code
	 * relies on this order when it treats index 0 as the latest and the last index as the
	 * earliest.
	 */
	public class PublicNoticeDateBeanComparator implements  java.util.Comparator<PublicNoticeDateBean>{
		@Override
		public int compare(PublicNoticeDateBean c1,PublicNoticeDateBean c2) {
			if(c1.time > c2.time){
				return -1;
			}else if(c1.time < c2.time){
				return 1;
			}else{
				return 0;
			}
		}
		
	}
    /**
     * Orders by hour, then minute, then second, latest first, and ignores the date.
     */
    public class TimeOfDayComparator implements  java.util.Comparator<ECalendarPublicNoticeBean>{
		@Override
		public int compare(ECalendarPublicNoticeBean c1,ECalendarPublicNoticeBean c2) {

			if( c1.shour > c2.shour){
				return -1;
			}else if(c1.shour < c2.shour){
				return 1;
			}else{
				if( c1.sminute > c2.sminute){
					return -1;
				}else if(c1.sminute < c2.sminute){
					return 1;
				}else{
					if( c1.sSecond > c2.sSecond){
						return -1;
					}else if(c1.sSecond < c2.sSecond){
						return 1;
					}else{
						return 0;
					}
				}
			}
		}
		
	}
	/**
	 * 计算下一次提醒的日期及距第一个日期的天数，返回 {间隔天数, 年, 月, 日, 是否闰月}
	 * */
	public static int[] jianGeDays(boolean isShengli, int firstYear, int firstMonth, int firstDate, boolean isFirstLeapMonth, 
			int secondYear, int secondMonth, int secondDate, int type, int type_week, int type_cnt, int second_hour, 
	            	int second_min, int second_sec, long triggerTime){
		// Slot 0 is the offset in days from the first date to the occurrence. Slots 1 to 3 are its
		// year, month and day, in gongli when isShengli is true and nongli otherwise. Slot 4 is
		// the leap flag. The second date is the stored date, type the cycle, type_week the weekday
		// setting passed to NoticeTimeCalculator.isRightTaskDay, and type_cnt the interval. A
		// positive triggerTime is a moment the occurrence is pushed forward to reach. A type with
		// no case returns the second date with offset 0.
		int[] list = new int[5];
		boolean isLeapMonth = false;
		int jianGeDays = 0;
		int year = secondYear;
		int month = secondMonth;
		int day = secondDate;
		// Gongli offsets divide a millisecond difference by 86,400,000 and truncate toward zero.
		// The Date(int,int,int) constructor takes year - 1900 and a zero-based month.
		if(isShengli){						
			switch(type){
				// One-off: the occurrence is the stored date itself, and the offset may be
				// negative. Example: first 2024-03-01 and stored 2024-03-05 give 4.
				case 0:
					Date firstDate1 = new Date(firstYear - 1900, firstMonth - 1, firstDate);
					Date secondDate1 = new Date(secondYear - 1900, secondMonth - 1, secondDate);
					jianGeDays = (int)((secondDate1.getTime() - firstDate1.getTime()) / (1000 * 24 * 60 * 60));
					break;
				case 1:
					// 每年
					Date firstDate2 = new Date(firstYear - 1900, firstMonth - 1, firstDate);
					// Yearly: a stored date not after the first date moves into the first date's
					// year, keeping its stored month. If that lands before the first date, it
					// moves one more year. Example: first 2024-06-10 and stored 2020-03-05 give
					// 2024-03-05, which is earlier, so the result is 2025-03-05.
					if(!new Date(secondYear - 1900, secondMonth - 1, secondDate).after(firstDate2)){
						year = firstYear;
						int aMonthDays = CommonUtils.getOneMonthDays(true, year, month, 0);
						Date datetemp = null;
						if(secondDate > aMonthDays){
							datetemp = new Date(year - 1900, month - 1, aMonthDays);
						}else{
							datetemp = new Date(year - 1900, month - 1, secondDate);
						}
						int days = (int)((datetemp.getTime() - firstDate2.getTime()) / (1000 * 24 * 60 * 60));
						if(days < 0 || secondDate <= aMonthDays){
							day = secondDate;
						}else{
							day = aMonthDays;
						}
						// Example with a day the next year lacks: stored 2020-02-29 and first
						// 2024-06-10 give 2025-02-28, provided getOneMonthDays returns 28 for
						// February 2025.
						if(days < 0){
							year = year + 1;
							int aMonthDays1 = CommonUtils.getOneMonthDays(true, year, month, 0);
							Date date = null;
							if(day > aMonthDays1){
								date = new Date(year - 1900, month - 1, aMonthDays1);
							}else{
								date = new Date(year - 1900, month - 1, day);
							}
							int days1 = (int)((date.getTime() - firstDate2.getTime()) / (1000 * 24 * 60 * 60));
							if (days1 >= 0 && day > aMonthDays1){
								day = aMonthDays1;
							}
						}
					}
					// 计算到触发时间
					if(triggerTime > 0){
						// triggerTime moves the occurrence forward a year at a time, at the given
						// time of day, until it is not before triggerTime. Calendar.add turns 29
						// February into the 28th in a common year. The stored day is put back
						// whenever the new month has it, so a 29 February reminder returns to the
						// 29th in leap years.
						Calendar c8 = Calendar.getInstance();
						int amd = CommonUtils.getOneMonthDays(true, year, month, 0);
						if (day >= amd)
							day = amd;
						c8.set(year, month - 1, day, second_hour, second_min, second_sec);
						boolean isUpdate = false;
						while (c8.getTimeInMillis() < triggerTime) {
							c8.add(Calendar.YEAR, 1);
							day = c8.get(Calendar.DATE);
							if (day != secondDate) {
								int md = CommonUtils.getOneMonthDays(true, c8.get(Calendar.YEAR), c8.get(Calendar.MONTH) + 1, 0);
								if (md >= secondDate)
									c8.set(Calendar.DATE, secondDate);
								else {
									c8.set(Calendar.DATE, md);
								}
							}
							isUpdate = true;
						}
						if (isUpdate) {
							year = c8.get(Calendar.YEAR);
							month = c8.get(Calendar.MONTH) + 1;
							day = c8.get(Calendar.DATE);
						}
					}
					// The offset runs from the first date to the final occurrence date and ignores
					// the time of day.
					Date secondTriggerDate = new Date(year - 1900, month - 1, day);
					jianGeDays = (int)((secondTriggerDate.getTime() - firstDate2.getTime()) / (1000 * 24 * 60 * 60));
					break;
				// Monthly: a stored date not after the first date moves into the first date's
				// month, clamped to that month's length. If it would fall before the first date,
				// it goes into the next month instead. Examples: first 2024-04-20 with stored
				// 2024-01-31 gives 2024-04-30; first 2024-03-20 with stored 2024-01-05 gives
				// 2024-04-05.
				case 2:
					// 每月
					Date firstDate5 = new Date(firstYear - 1900, firstMonth - 1, firstDate);
					if(!new Date(secondYear - 1900, secondMonth - 1, secondDate).after(firstDate5)){
						year = firstYear;
						month = firstMonth;
						int aMonthDays = CommonUtils.getOneMonthDays(true, year, month, 0);
						Date datetemp = null;
						if(secondDate > aMonthDays){
							datetemp = new Date(year - 1900, month - 1, aMonthDays);
						}else{
							datetemp = new Date(year - 1900, month - 1, secondDate);
						}
						int days = (int)((datetemp.getTime() - firstDate5.getTime()) / (1000 * 24 * 60 * 60));
						if(days < 0 || secondDate <= aMonthDays){
							day = secondDate;
						}else{
							day = aMonthDays;
						}
						if(days < 0){
							month = month + 1;
							if(month > 12){
								year = year + 1;
								month = 1;
							}
							int aMonthDays1 = CommonUtils.getOneMonthDays(true, year, month, 0);
							Date date = null;
							if(day > aMonthDays1){
								date = new Date(year - 1900, month - 1, aMonthDays1);
							}else{
								date = new Date(year - 1900, month - 1, day);
							}
							int days1 = (int)((date.getTime() - firstDate5.getTime()) / (1000 * 24 * 60 * 60));
							if (days1 >= 0 && day > aMonthDays1){
								day = aMonthDays1;
							}
						}
					}
					// 计算到触发时间
					if(triggerTime > 0){
						// Each step adds one month. Calendar.add clamps to the month end, and the
						// stored day is restored where the month allows, so a reminder on the 31st
						// goes 04-30, 05-31, 06-30.
						Calendar c8 = Calendar.getInstance();
						int amd = CommonUtils.getOneMonthDays(true, year, month, 0);
						if (day >= amd)
							day = amd;
						c8.set(year, month - 1, day, second_hour, second_min, second_sec);
						boolean isUpdate = false;
						while (c8.getTimeInMillis() < triggerTime) {
							c8.add(Calendar.MONTH, 1);
							day = c8.get(Calendar.DATE);
							if (day != secondDate) {
							    int md = CommonUtils.getOneMonthDays(true, c8.get(Calendar.YEAR), c8.get(Calendar.MONTH) + 1, 0);
							    if (md >= secondDate)
							    	c8.set(Calendar.DATE, secondDate);
							    else {
							    	c8.set(Calendar.DATE, md);
							    }
							}
							isUpdate = true;
						}
						if (isUpdate) {
							year = c8.get(Calendar.YEAR);
							month = c8.get(Calendar.MONTH) + 1;
							day = c8.get(Calendar.DATE);
						}
					}
					Date secondTriggerDate3 = new Date(year - 1900, month - 1, day);
					jianGeDays = (int)((secondTriggerDate3.getTime() - firstDate5.getTime()) / (1000 * 24 * 60 * 60));
					break;
				// Weekly: starting from the later of the stored and first dates, this steps up to
				// seven days until isRightTaskDay accepts the weekday, passed as 0 for Sunday to 6
				// for Saturday. If no day is accepted, year is reset to the stored year, and month
				// and day keep their stored values.
				case 3:
					// 每周
					Date firstDate6 = new Date(firstYear - 1900, firstMonth - 1, firstDate);
					Date secondDate6 = new Date(secondYear - 1900, secondMonth - 1, secondDate);
					Calendar c7 = Calendar.getInstance();
					if (secondDate6.after(firstDate6))
						c7.set(secondYear, secondMonth - 1, secondDate);
					else
						c7.set(firstYear, firstMonth - 1, firstDate);
					boolean flag = false;
					for (int i = 0; i < 7; i++) {
						if (NoticeTimeCalculator.isRightTaskDay(
								c7.get(Calendar.DAY_OF_WEEK) - 1, type_week)) {
							flag = true;
							year = c7.get(Calendar.YEAR);
							month = c7.get(Calendar.MONTH) + 1;
							day = c7.get(Calendar.DATE);
							break;
						} else {
							c7.add(Calendar.DATE, 1);
						}
					}
					if (!flag)
						year = secondYear;
					// 计算到触发时间
					if (triggerTime > 0) {
						// Past triggerTime, the moment moves one day, then up to seven more to the
						// next accepted weekday. This repeats until the moment is not before
						// triggerTime.
						Calendar c8 = Calendar.getInstance();
						c8.set(year, month - 1, day, second_hour, second_min,
								second_sec);
						boolean isUpdate = false;
						while (c8.getTimeInMillis() < triggerTime) {
							c8.add(Calendar.DATE, 1);
							for (int i = 0; i < 7; i++) {
								if (NoticeTimeCalculator.isRightTaskDay(
										c8.get(Calendar.DAY_OF_WEEK) - 1, type_week)) {
									break;
								} else {
									c8.add(Calendar.DATE, 1);
								}
							}
							isUpdate = true;
						}
						if (isUpdate) {
							year = c8.get(Calendar.YEAR);
							month = c8.get(Calendar.MONTH) + 1;
							day = c8.get(Calendar.DATE);
						}
					}
					Date date3 = new Date(year - 1900, month - 1, day);
					jianGeDays = (int) ((date3.getTime() - firstDate6.getTime()) / (1000 * 24 * 60 * 60));
					break;
				// Every interval months, with interval at least 1. A stored date before the first
				// date steps forward interval months at a time until it is not before the first
				// date, keeping the stored day where the month has it. Example with interval 1:
				// stored 2024-01-31 and first 2024-03-15 step to 02-29, then to 03-31.
				case 4:
					// 每隔若干个月
					int interval = (type_cnt > 0) ? type_cnt : 1;
					Date firstDate7 = new Date(firstYear - 1900, firstMonth - 1, firstDate);
					Date secondDate7 = new Date(secondYear - 1900, secondMonth - 1, secondDate);
					// compareTo is negative only when the stored date is strictly before the first
					// date, so an equal date is kept as it is.
					int c = secondDate7.compareTo(firstDate7);
					if (c < 0) {
						Calendar c9 = Calendar.getInstance();
						do {
							c9.set(year, month - 1, day);
							c9.add(Calendar.MONTH, interval);
						    year = c9.get(Calendar.YEAR);
						    month = c9.get(Calendar.MONTH) + 1;
						    day = c9.get(Calendar.DATE);
						    if (day != secondDate) {
						    	int md = CommonUtils.getOneMonthDays(true, year, month, 0);
						    	day = md >= secondDate ? secondDate : md;
						    }
						} while (firstDate7.after(new Date(year - 1900, month - 1, day)));
					}
					// 计算到触发时间
					if(triggerTime > 0){
						// The occurrence then steps by interval months past triggerTime in the
						// same way, clamping to the month end and restoring the stored day.
						Calendar c10 = Calendar.getInstance();
						int amd = CommonUtils.getOneMonthDays(true, year, month, 0);
						if (day >= amd)
							day = amd;
						c10.set(year, month - 1, day, second_hour, second_min, second_sec);
						boolean isUpdate = false;
						while (c10.getTimeInMillis() < triggerTime) {
							c10.add(Calendar.MONTH, interval);
							day = c10.get(Calendar.DATE);
							if (day != secondDate) {
								int md = CommonUtils.getOneMonthDays(true, c10.get(Calendar.YEAR), c10.get(Calendar.MONTH) + 1, 0);
								if (md >= secondDate)
									c10.set(Calendar.DATE, secondDate);
								else {
									c10.set(Calendar.DATE, md);
								}
							}
							isUpdate = true;
						}
						if (isUpdate) {
							year = c10.get(Calendar.YEAR);
							month = c10.get(Calendar.MONTH) + 1;
							day = c10.get(Calendar.DATE);
						}
					}
					Date secondTriggerDate_7 = new Date(year - 1900, month - 1, day);
					jianGeDays = (int)((secondTriggerDate_7.getTime() - firstDate7.getTime()) / (1000 * 24 * 60 * 60));
					break;
				// Every interval days, with interval at least 1. A stored date before the first
				// date moves to the first day on or after the first date that is a whole number of
				// intervals after it. Example: stored 2024-03-01, first 2024-03-10, interval 4:
				// the gap is 9 days and 9 % 4 = 1, so 3 more days give 2024-03-13. With interval
				// 3, the first date itself is kept.
				case 5:
					// 每隔若干天
					interval = (type_cnt > 0) ? type_cnt : 1;
					Date firstDate8 = new Date(firstYear - 1900, firstMonth - 1, firstDate);
					Date secondDate8 = new Date(secondYear - 1900, secondMonth - 1, secondDate);
					c = secondDate8.compareTo(firstDate8);
					if(c < 0){
						int days = (int)((firstDate8.getTime() - secondDate8.getTime()) / (1000 * 24 *60 * 60 ));
						int n = days % interval;
						if (n != 0)
							n = interval - n;
						Calendar c9 = Calendar.getInstance();
						c9.set(firstYear, firstMonth - 1, firstDate);
						c9.add(Calendar.DATE, n);
						day = c9.get(Calendar.DATE);
						month = c9.get(Calendar.MONTH) + 1;
						year = c9.get(Calendar.YEAR);
					}
					// 计算到触发时间
					if (triggerTime > 0) {
						// The occurrence then moves forward by interval days until it is not
						// before triggerTime; no day-of-month clamping is needed for day steps.
						Calendar c10 = Calendar.getInstance();
						c10.set(year, month - 1, day, second_hour, second_min, second_sec);
						boolean isUpdate = false;
						while (c10.getTimeInMillis() < triggerTime) {
							c10.add(Calendar.DATE, interval);
							isUpdate = true;
						}
						if (isUpdate) {
							year = c10.get(Calendar.YEAR);
							month = c10.get(Calendar.MONTH) + 1;
							day = c10.get(Calendar.DATE);
						}
					}
					Date secondDate10 = new Date(year - 1900, month - 1, day);
					jianGeDays = (int)((secondDate10.getTime() - firstDate8.getTime()) / (1000 * 24 * 60 * 60));
					break;
			}
		}else{
			// Nongli side: only one-off, yearly and monthly are handled. Offsets come from
			// calNongliJiangeDays, which receives the leap flags of both dates.
			CnNongLiManager nomgliManager = new CnNongLiManager();
			switch(type){
				case 0:
					// One-off: the stored nongli date is used and is taken as not being in a leap
					// month.
					jianGeDays = nomgliManager.calNongliJiangeDays(firstYear, firstMonth, firstDate, isFirstLeapMonth, 
							secondYear, secondMonth, secondDate, false);
					break;
				case 1:
					// 农历每年
					if(secondYear <= firstYear){
						// Yearly, when the stored year is not after the first date's: the stored
						// month and day in the first date's year are used if not earlier than the
						// first date. Otherwise, if that year's leap month equals the stored month
						// and the first date is not already in it, the leap repeat of that same
						// year is used; otherwise the next year. A later stored year keeps its own
						// year, month and day.
						if(secondMonth > firstMonth || (secondMonth == firstMonth && secondDate >= firstDate)){
							year = firstYear;
							if(isFirstLeapMonth && secondMonth == firstMonth){
								isLeapMonth = true;
							}else{
								isLeapMonth = false;
							}
						}else{
							if(!isFirstLeapMonth && secondMonth == firstMonth && nomgliManager.leapMonth(firstYear) == secondMonth){
								isLeapMonth = true;
							}else{
								isLeapMonth = false;
							}
							if(!isLeapMonth){
								year = firstYear + 1;
							}else{
								year = firstYear;
							}
						}
						// A stored day of 30 is replaced by the value leapDays or monthDays
						// returns for the chosen month.
						if(secondDate == 30){
							if(isLeapMonth){
								day = nomgliManager.leapDays(year);
							}else{
								day = nomgliManager.monthDays(year, month);
							}	
						}
					}
					// 计算到触发时间
					if(triggerTime > 0){
						if(day == 30){
							if(isLeapMonth){
								day = nomgliManager.leapDays(year);
							}else{
								day = nomgliManager.monthDays(year, month);
							}		
						}
						// The nongli occurrence is converted to gongli so it can be compared with
						// triggerTime, which is in gongli epoch milliseconds.
						long dl[] = nomgliManager.nongliToGongli(year, month, day, isLeapMonth);
						Calendar c8 = Calendar.getInstance();
						c8.set((int)dl[0],(int)dl[1] - 1, (int)dl[2], second_hour, second_min, second_sec);
						boolean isUpdate = false;
						boolean isNextLeapMonth = false;
						// Each step goes from a normal month to its leap repeat in the same year
						// when that year has one for this month; otherwise it goes to the same
						// month a year later. The day is then capped at the new month's length, or
						// restored to the stored day when it fits.
						while (c8.getTimeInMillis() < triggerTime) {
							if(!isLeapMonth && nomgliManager.leapMonth(year) == month){
								isNextLeapMonth = true;
							}else{
								isNextLeapMonth = false;
							}
							if(!isNextLeapMonth){
								year = year + 1;
							}
							if(day == 30){
								if(isNextLeapMonth){
									day = nomgliManager.leapDays(year);
								}else{
									day = nomgliManager.monthDays(year, month);
								}		
							}	
							if(day != secondDate){
								if(isNextLeapMonth){
									day = nomgliManager.leapDays(year);
								}else{
									day = nomgliManager.monthDays(year, month);
								}		
								 day = day >= secondDate ? secondDate : day;
							}
							dl = nomgliManager.nongliToGongli(year, month, day, isNextLeapMonth);
							c8.set((int)dl[0],(int)dl[1] - 1, (int)dl[2], second_hour, second_min, second_sec);
							isUpdate = true;
						}
						// The final gongli date is converted back to nongli for the result, with
						// the leap flag from the last step.
						if (isUpdate) {
							dl = nomgliManager.calGongliToNongli(c8.get(Calendar.YEAR), c8.get(Calendar.MONTH) + 1, c8.get(Calendar.DATE));
							year = (int)dl[0];
							month = (int)dl[1];
							day = (int)dl[2];
							isLeapMonth = isNextLeapMonth;
						}
					}
					jianGeDays = nomgliManager.calNongliJiangeDays(firstYear, firstMonth, firstDate, isFirstLeapMonth, 
							year, month, day, isLeapMonth);	
					break;
				case 2:
					// 农历每月
					if(secondYear < firstYear || (secondYear == firstYear && secondMonth <= firstMonth)){
						// Monthly, when the stored (year, month) is not after the first date's: a
						// stored 30 is first clamped to the first month's length. The day is used
						// in the first date's month if it is not earlier than the first date's
						// day. Otherwise it goes to that month's leap repeat when the year has one
						// and the first date is not in it, else to the next month, with 12
						// wrapping to 1 of the next year.
						if(secondDate == 30){
							if(isFirstLeapMonth){
								day = nomgliManager.leapDays(firstYear);
							}else{
								day = nomgliManager.monthDays(firstYear, firstMonth);
							}	
						}else{
							day = secondDate;
						}
						if(day < firstDate){
							if(!isFirstLeapMonth && nomgliManager.leapMonth(firstYear) == firstMonth){
								isLeapMonth = true;
							}else{
								isLeapMonth = false;
							}
							if(!isLeapMonth){
								if(firstMonth == 12){
									year = firstYear + 1;
									month = 1;
								}else{
									month = firstMonth + 1;
									year = firstYear;
								}										
							}else{
								month = firstMonth;
								year = firstYear;
							}
						}else{
							year = firstYear;
							month = firstMonth;
							if(isFirstLeapMonth){
								isLeapMonth = true;
							}else{
								isLeapMonth = false;
							}
						}
					}
					// 计算到触发时间
					if(triggerTime > 0){
						if(day == 30){
							if(isLeapMonth){
								day = nomgliManager.leapDays(year);
							}else{
								day = nomgliManager.monthDays(year, month);
							}		
						}
						long dl[] = nomgliManager.nongliToGongli(year, month, day, isLeapMonth);
						Calendar c8 = Calendar.getInstance();
						c8.set((int)dl[0],(int)dl[1] - 1, (int)dl[2], second_hour, second_min, second_sec);
						boolean isUpdate = false;
						boolean isNextLeapMonth = false;
						// Past triggerTime, each step goes to the leap repeat of the current month
						// when there is one, else to the next month, with the same day clamping as
						// the yearly case.
						while (c8.getTimeInMillis() < triggerTime) {
							if(!isLeapMonth && nomgliManager.leapMonth(year) == month){
								isNextLeapMonth = true;
							}else{
								isNextLeapMonth = false;
							}
							if(!isNextLeapMonth){
								if(month == 12){
									year = year + 1;
									month = 1;
								}else{
									month = month + 1;
								}		
							}
							if(day == 30){
								if(isNextLeapMonth){
									day = nomgliManager.leapDays(year);
								}else{
									day = nomgliManager.monthDays(year, month);
								}		
							}	
							if(day != secondDate){
								if(isNextLeapMonth){
									day = nomgliManager.leapDays(year);
								}else{
									day = nomgliManager.monthDays(year, month);
								}		
								 day = day >= secondDate ? secondDate : day;
							}
							dl = nomgliManager.nongliToGongli(year, month, day, isNextLeapMonth);
							c8.set((int)dl[0],(int)dl[1] - 1, (int)dl[2], second_hour, second_min, second_sec);
							isUpdate = true;
						}
						if (isUpdate) {
							// The final gongli date is converted back to nongli, with the leap
							// flag of the last step.
							dl = nomgliManager.calGongliToNongli(c8.get(Calendar.YEAR), c8.get(Calendar.MONTH) + 1, c8.get(Calendar.DATE));
							year = (int)dl[0];
							month = (int)dl[1];
							day = (int)dl[2];
							isLeapMonth = isNextLeapMonth;
						}
					}						
					jianGeDays = nomgliManager.calNongliJiangeDays(firstYear, firstMonth, firstDate, isFirstLeapMonth, 
							year, month, day, isLeapMonth);	
					break;
			}
		}
		// Slot 4 can be 1 only on the nongli side.
		list[0] = jianGeDays;
		list[1] = year;
		list[2] = month;
		list[3] = day;
		list[4] = isLeapMonth ? 1 : 0;
		return list;
	}
}
