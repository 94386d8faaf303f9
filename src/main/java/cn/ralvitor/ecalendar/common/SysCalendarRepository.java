/*
 * Reads events from the device's system calendar for one day, one month or a text search, and
 * caches each month's result. Every public load first checks that getAppLunchTime() is above 1 and
 * that READ_CALENDAR is granted, and returns an empty list otherwise. It then uses
 * SysCalendarLoader or SysCalendarSearcher on Ice Cream Sandwich and later, and
 * LegacySysCalendarLoader on earlier versions. The loaders and the month cache are static, so all
 * instances share them, and a public load never returns null.
 */
package cn.ralvitor.ecalendar.common;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.format.Time;

import androidx.core.content.ContextCompat;

import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;
import cn.ralvitor.ecalendar.tools.systemcalendar.SysCalendarEvent;
import cn.ralvitor.ecalendar.tools.systemcalendar.SysCalendarLoader;
import cn.ralvitor.ecalendar.tools.systemcalendar.SysCalendarSearcher;
import cn.ralvitor.ecalendar.tools.systemcalendar.under4.LegacySysCalendarLoader;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONObject;

public class SysCalendarRepository {
    /**
     * Made once by getInstence and kept, so the context given on the first call is the one every
     * later load uses.
     */
    private static SysCalendarRepository instence = null;
    private Context context;
    /**
     * Month results are keyed by the year followed by CommonUtils.intTo2String(month); only
     * loadMonth fills this cache, and clearCache and destory empty it.
     */
    private static Hashtable<String, ArrayList<SysCalendarEvent>> calendarMonthCache = new Hashtable<String, ArrayList<SysCalendarEvent>>();
    private static ArrayList<JSONObject> search_json = new ArrayList<JSONObject>();
    private static SysCalendarLoader sysCalendarTask = null;
    private static LegacySysCalendarLoader eventLoader = null;
    private CnNongLiManager manager = null;
    public SysCalendarRepository(Context context){
    	this.context = context;
    }
    
    public static void clearCache(){
    	// Any exception is caught and logged, so callers never see a failure from clearing.
    	try{
    		calendarMonthCache.clear();
    		search_json.clear();
    	}catch(Exception ex){
    		ex.printStackTrace();
    	}
    }
    
    /**
     * Not synchronized; later calls ignore their context argument and return the first instance.
     */
    public static SysCalendarRepository getInstence(Context context){
    	if(instence == null){
    		instence = new SysCalendarRepository(context);
    	}
    	return instence;
    }
    public void destory(){
    	// Drops the shared loaders so the next load makes new ones; the singleton and its context
    	// stay in place.
    	sysCalendarTask = null;
    	eventLoader = null;
    	calendarMonthCache.clear();
    	search_json.clear();
    	System.gc();
    }
	/**
	 * 加载某一天的系统日历
	 * @param year 年
	 * @param month 月
	 * @param day 日
	 */
	public ArrayList<SysCalendarEvent> loadOneDaySysCalendar(int year, int month, int day) {
		if(AppPreferences.getInstance(context).getAppLunchTime() > 1 && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED){
			ArrayList<SysCalendarEvent> calendarEvents = null;
	        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
	            if (sysCalendarTask == null) {
					sysCalendarTask = new SysCalendarLoader(context);
	            }
	            if (manager == null) {
	                manager = new CnNongLiManager();
	            }
	            // Start and end are the same date, so the range covers one day; this path never
	            // reads or writes the month cache.
	            calendarEvents = sysCalendarTask.startLoadByDate(year, month, day, year, month, day);
	        } else {
	            if (eventLoader == null) {
	                eventLoader = new LegacySysCalendarLoader(context);
	            }
	            if (manager == null) {
	                manager = new CnNongLiManager();
	            }


	            Time time = new Time();
	            // Time counts months from 0, so the 1-based month is shifted down; normalize(true)
	            // gives that day's midnight in milliseconds, and loadEvents reads one day from
	            // there.
	            time.set(day, month - 1, year);
	            time.hour = 0;
	            time.minute = 0;
	            time.second = 0;
	            long beginTime = 0L;
	            int days = 1;
	            beginTime = time.normalize(true);
	            calendarEvents = eventLoader.loadEvents(days, beginTime);
	        }
			if (calendarEvents == null) {
				calendarEvents = new ArrayList<SysCalendarEvent>();
			} 	
			return calendarEvents;
		}
		return new ArrayList<SysCalendarEvent>();
	}
    /**
     * 加载某月系统日历
     * @param _year 年
     * @param _month 月
     */
    public ArrayList<SysCalendarEvent> loadSysCalendarByMonth(int _year,int _month){
    	if(AppPreferences.getInstance(context).getAppLunchTime() > 1 && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED){
    		String key = _year+CommonUtils.intTo2String(_month);

    		// A hit returns the cached list itself, so any change a caller makes to it shows up in
    		// later calls for the same month.
    		if(calendarMonthCache.containsKey(key)){
    			return calendarMonthCache.get(key);
    		} else {
    			ArrayList<SysCalendarEvent> calendarEvent = loadMonth(_year, _month);
    			if (calendarEvent == null) {
					calendarEvent = new ArrayList<SysCalendarEvent>();
				}
				return calendarEvent;
    		}
		} else {
            return new ArrayList<SysCalendarEvent>();
    	}

    }

    /**
     * 加载一个月并放入缓存
     * @param _year 年
     * @param _month 月
     */
    private ArrayList<SysCalendarEvent> loadMonth(int _year,int _month) {
    	ArrayList<SysCalendarEvent> calendarEvent = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (sysCalendarTask == null) {
				sysCalendarTask = new SysCalendarLoader(context);
            }
            if (manager == null) {
                manager = new CnNongLiManager();
            }
            // The range runs from day 1 to the month's last day, as counted by
            // CnNongLiManager.getGongliOneMonthDays.
            calendarEvent = sysCalendarTask.startLoadByDate(_year, _month, 1, _year, _month, manager.getGongliOneMonthDays(_year, _month));

        } else {
            if (eventLoader == null) {
                eventLoader = new LegacySysCalendarLoader(context);
            }
            if (manager == null) {
                manager = new CnNongLiManager();
            }


            Time time = new Time();
            // Starts at midnight on day 1, with the month shifted to 0-based, and reads as many
            // days as the month holds.
            time.set(1, _month - 1, _year);
            time.hour = 0;
            time.minute = 0;
            time.second = 0;
            long beginTime = 0L;
            beginTime = time.normalize(true);
            int days = manager.getGongliOneMonthDays(_year, _month);

            ArrayList<SysCalendarEvent> calendarEvent_noSort = eventLoader.loadEvents(days, beginTime);

            calendarEvent = calendarEvent_noSort;
        }
		// An empty list is cached as well, so a month with no events or a null result is not
		// loaded again until the cache is cleared.
		if (calendarEvent == null) {
			calendarEvent = new ArrayList<SysCalendarEvent>();
		}
		String key = _year+CommonUtils.intTo2String(_month);
		calendarMonthCache.put(key, calendarEvent);
    	return calendarEvent;
    }
    
    public ArrayList<SysCalendarEvent> searchSysCalendarByString(String searchString){
    	if(AppPreferences.getInstance(context).getAppLunchTime() > 1 && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED){
    		ArrayList<SysCalendarEvent> calendarEvents = null;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				// A new searcher is made for each search, and search results are not cached.
				SysCalendarSearcher sysCalendarSearchTask = new SysCalendarSearcher(context);
				calendarEvents = sysCalendarSearchTask.startLoadByDate(searchString);

            } else {
                if (eventLoader == null) {
                    eventLoader = new LegacySysCalendarLoader(context);
                }

                calendarEvents = eventLoader.loadEvents4Search(searchString);
            }
			if (calendarEvents == null) {
				calendarEvents = new ArrayList<SysCalendarEvent>();
			}

    		return calendarEvents;
    	}
    	return new ArrayList<SysCalendarEvent>();
    }
}
