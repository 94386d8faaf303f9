/*
 * Keeps the app's holiday, festival and special-day data and answers date questions over it.
 * Holiday rows come either from a bundled holidays.json asset on first run or from a network fetch
 * made at most once a day; both paths clear the holiday rows and refill four regions, cn, hk, tw
 * and ma, inside one database transaction and then post a SyncEvent. The fetched payload also
 * updates preferences such as forbidden words, festival and solar-term JSON, and ad and wake
 * settings, and the festival JSON is then turned into calendar events by insertFestival2DB. Date
 * helpers compute movable days such as Easter or the fourth Thursday of November, and two methods
 * pick the nearest upcoming solar term, legal holiday or festival.
 */
package cn.ralvitor.ecalendar.manager;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.EcalendarNoticeLightBean;
import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.bean.JieRiBean;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.HolidayDbManager;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.JieQiNoticeUtil;
import cn.ralvitor.ecalendar.common.NoticeTimeCalculator;
import cn.ralvitor.ecalendar.common.util.DateUtils;
import cn.ralvitor.ecalendar.model.event.SyncEvent;
import cn.ralvitor.ecalendar.evoke.EvokeSettings;
import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;
import cn.ralvitor.ecalendar.refactoring.gson.bean.FestivalBean;
import cn.ralvitor.ecalendar.refactoring.gson.bean.HolidayBean;
import cn.ralvitor.ecalendar.refactoring.gson.bean.HolidayInfoBean;
import cn.ralvitor.ecalendar.refactoring.gson.bean.NationalHolidayBean;
import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Hashtable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static; the only state held in the class itself is the forbiddenWords cache, and
 * everything else is read and written through AppPreferences and the database managers.
 */
public class HolidayManager {
    public static final int Holiday_jiaban = 1;
    public static final int Holiday_fangjia = 0;
    public static final int Holiday_default = -1;
    /**
     * Filled lazily by checkIsForbidden from the '#'-joined preference string; it stays null until
     * a non-empty string is found, so each call re-reads preferences until then.
     */
    private static String[] forbiddenWords;

    /**
     * Merges the shared 'pub' festival array with the array stored under the region key
     * wherefestival, reading both from the festival JSON cached in preferences. Items that
     * FestivalBean.convert2DataBean turns into null are skipped. Parse errors are logged and
     * whatever was collected so far is returned, so the result is never null but may be empty.
     */
    private static ArrayList<FestivalBean> loadFestivalsFromJson(String wherefestival, Context cnt) {
        String festivaldata = AppPreferences.getInstance(cnt).getFestivalsData();
        JSONObject ob;
        JSONArray array;
        JSONArray earray;
        ArrayList<FestivalBean> festivals = new ArrayList<>();
        try {
            ob = new JSONObject(festivaldata);
            // optJSONArray tolerates a missing 'pub' key and returns null, which the check below
            // handles.
            array = ob.optJSONArray("pub");
            if(array!= null) {
                int len = array.length();
                for(int i=0; i<len; i++){
                    FestivalBean item = FestivalBean.convert2DataBean(array.optJSONObject(i));
                    if(item!=null){
                        festivals.add(item);
                    }
                }
            }
            // Unlike the lookup above, getJSONArray throws when the region key is absent; the
            // catch below then returns only the 'pub' festivals already added.
            earray = ob.getJSONArray(wherefestival);
            if(earray!= null) {
                int len = earray.length();
                for(int i=0; i<len; i++){
                    FestivalBean item = FestivalBean.convert2DataBean(earray.optJSONObject(i));
                    if(item!=null){
                        festivals.add(item);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return festivals;
    }

    /**
     * Seeds the holiday table from the bundled asset only when the stored update time is 0, so it
     * does nothing once an import has recorded a time. The asset is read on the calling thread,
     * but parsing and the database writes run on a new thread, so the data may not be present yet
     * when this method returns.
     */
    public static void checkAndInitLocalHolidaysFromApp(Context context) {
        final HolidayDbManager holidayDbManager = HolidayDbManager.getInstance(context);
        if (holidayDbManager.getHolidayUpdateTime() != 0)
            return;
        String tempStr = "";
        try {
            tempStr = AdManager.readFileByLines(context.getAssets().open("holidays.json"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A missing or unreadable asset leaves tempStr empty, and then nothing is scheduled.
        if (TextUtils.isEmpty(tempStr)) {
            return;
        }
        final String json = tempStr;
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HolidayInfoBean holidayInfoBean = HolidayInfoBean.convert2DataBean(json);
                    // Old rows are removed before the transaction opens, so the four region
                    // inserts start from an empty holiday table.
                    holidayDbManager.deleteAllHolidayData();
                    holidayDbManager.beginTransaction();
                    insertHolidays(holidayInfoBean.holidays.cn, holidayDbManager, "cn");
                    insertHolidays(holidayInfoBean.holidays.hk, holidayDbManager, "hk");
                    insertHolidays(holidayInfoBean.holidays.tw, holidayDbManager, "tw");
                    insertHolidays(holidayInfoBean.holidays.ma, holidayDbManager, "ma");
                    // Stores the marker under the key 'update', the same key the network path
                    // writes with the payload's own update value.
                    holidayDbManager.inserOrUpdateUpdateInfo("update", "1");
                    holidayDbManager.setTransactionSuccessful();
                    holidayDbManager.endTransaction();
                    // Listeners are told to reload only after the transaction has been committed.
                    EventBus.getDefault().post(new SyncEvent());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns true when checkName contains any forbidden word as a substring; for example, with
     * the words "ab#cd" the name "xxcdxx" matches. checkName must not be null once a word list
     * exists, since contains is called on it.
     */
    public static boolean checkIsForbidden(String checkName, Context ctx) {

        if (forbiddenWords == null) {
            String words = AppPreferences.getInstance(ctx).getForbidden();
            if (TextUtils.isEmpty(words)) {
                return false;
            }
            // The split must use the same '#' separator that getHolidayDataFromNetMethod joins the
            // words with.
            forbiddenWords = words.split("#");
        }

        // A string made only of '#' characters splits to an empty array, which is handled here.
        if (forbiddenWords.length == 0) {
            return false;
        }
        for (String forbiddenName : forbiddenWords) {
            if (checkName.contains(forbiddenName)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Delegates straight to the database lookup for the given date and region string; nothing is
     * cached or converted here.
     */
    public static int determinTheDayIsHoliday(Context context, int year, int monther, int day, String where) {
        int per = HolidayDbManager.getInstance(context).getHolidayFlag(year, monther, day, where);
        return per;
    }

    /**
     * Throttles network refreshes: it fetches when no festival JSON is cached or when forced, and
     * otherwise at most once per day, comparing today's date string with the one
     * getHolidayDataFromNetMethod stores after a completed fetch.
     */
    public static void getHolidayDataFromNet(Context context, boolean isForceRefresh) {
        String holidayData = AppPreferences.getInstance(context).getFestivalsData();
        if (TextUtils.isEmpty(holidayData) || isForceRefresh) {
            getHolidayDataFromNetMethod(context, isForceRefresh);
        } else {
            int[] todayInt = CommonUtils.getTodayDate();
            // Built exactly like the string saved in getHolidayDataFromNetMethod, so the two
            // compare equal on the same day.
            String todayStr = todayInt[0] + CommonUtils.intTo2String(todayInt[1]) + CommonUtils.intTo2String(todayInt[2]);
            String lastTimeStr = AppPreferences.getInstance(context).getTodayInfo();
            if (!todayStr.equals(lastTimeStr)) {
                getHolidayDataFromNetMethod(context, isForceRefresh);
            }
        }
    }

    /**
     * Downloads the holiday payload and imports it. The crosser value and today's date are
     * recorded on every parsed payload. The heavier replacement of tables and preferences happens
     * only when the payload's update value differs from the stored one or isForceRefresh is set.
     * Any exception is logged and skips the date record, so the next call on the same day tries
     * again.
     */
    public static void getHolidayDataFromNetMethod(Context context, boolean isForceRefresh) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return;
        }
        try {
            String urlString = "https://v2-static.calendar-app.example/apis/holiday-in-law.json";
            NetworkUtils networkUtils = NetworkUtils.getInstance();
            // The request carries today's date as a yyyyMMdd 'date' parameter, for example
            // "20240305".
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            Date d = new Date(System.currentTimeMillis());
            String date = sdf.format(d);
            Hashtable<String, String> ht = new Hashtable<>();
            ht.put("date", date);

            String holidaysStr = networkUtils.doGetAsString(urlString, ht);

            // Trimmed so that a whitespace-only response counts as empty and is not parsed.
            holidaysStr = holidaysStr.trim();
            HolidayInfoBean holidayInfoBean = null;
            if (!TextUtils.isEmpty(holidaysStr)) {
                holidayInfoBean = HolidayInfoBean.convert2DataBean(holidaysStr);
            }
            // A null bean ends the call without recording today's date.
            if (holidayInfoBean == null) {
                return;
            }
            AppPreferences appPreferences = AppPreferences.getInstance(context);
            HolidayDbManager holidayDbManager = HolidayDbManager.getInstance(context);
            // crosser is refreshed on every parsed fetch, even when the holiday data is unchanged;
            // a null or empty value is stored as "".
            appPreferences.setCrosser(TextUtils.isEmpty(holidayInfoBean.crosser) ? "" : holidayInfoBean.crosser);
            long holidayUpdateTime = holidayDbManager.getHolidayUpdateTime();
            // Equal update stamps mean the tables already hold this version, and the whole block
            // is skipped unless a refresh is forced.
            if (holidayInfoBean.update != holidayUpdateTime || isForceRefresh) {
                if (!TextUtils.isEmpty(holidayInfoBean.dsp_setting)) {
                    JSONObject dspObj = new JSONObject(holidayInfoBean.dsp_setting);
                    // Missing keys fall back to 5 and 2.
                    int loadNum = dspObj.optInt("loadNum", 5);
                    appPreferences.setGDTADLoadNum(loadNum);
                    int showTimes = dspObj.optInt("showTimes", 2);
                    appPreferences.setOneAdShowTimes(showTimes);
                }

                // Both tables are emptied outside the transaction, so if an insert below throws,
                // the rolled-back inserts leave the tables empty until a later fetch completes.
                holidayDbManager.deleteAllHolidayData();
                holidayDbManager.deleteAllNationalHoliday();

                holidayDbManager.beginTransaction();
                // The finally makes endTransaction run even when an insert throws; in that case
                // setTransactionSuccessful is never reached, the inserts are rolled back and the
                // exception goes on to the outer catch.
                try {
                insertHolidays(holidayInfoBean.holidays.cn, holidayDbManager, "cn");
                insertHolidays(holidayInfoBean.holidays.hk, holidayDbManager, "hk");
                insertHolidays(holidayInfoBean.holidays.tw, holidayDbManager, "tw");
                insertHolidays(holidayInfoBean.holidays.ma, holidayDbManager, "ma");

                insertNationalHolidays(holidayInfoBean.nationalHolidaysBean.cn, holidayDbManager, "cn");
                insertNationalHolidays(holidayInfoBean.nationalHolidaysBean.hk, holidayDbManager, "hk");
                insertNationalHolidays(holidayInfoBean.nationalHolidaysBean.tw, holidayDbManager, "tw");
                insertNationalHolidays(holidayInfoBean.nationalHolidaysBean.ma, holidayDbManager, "ma");

                // Written inside the transaction, so the update marker commits together with the
                // rows.
                holidayDbManager.inserOrUpdateUpdateInfo("update", "" + holidayInfoBean.update);

                holidayDbManager.setTransactionSuccessful();
                } finally {
                    holidayDbManager.endTransaction();
                }
                // Joins the words with '#' for checkIsForbidden; for example ["ab","cd"] first
                // becomes "ab#cd#", and the trailing separator is removed to give "ab#cd". An
                // empty list yields "".
                StringBuilder forbiddenList = new StringBuilder();

                for (String forbiddenWord : holidayInfoBean.forbidden) {
                    forbiddenList.append(forbiddenWord);
                    forbiddenList.append("#");
                }

                if (forbiddenList.length() > 0) {
                    forbiddenList.deleteCharAt(forbiddenList.length() - 1);
                }

                appPreferences.setForbidden(forbiddenList.toString());
                // This must come before insertFestival2DB, which reads the festival JSON back from
                // preferences rather than from the bean.
                appPreferences.setFestivalsData(holidayInfoBean.festivals);
                if (!TextUtils.isEmpty(holidayInfoBean.festivals)) {
                    insertFestival2DB(context);
                }
                appPreferences.setSolarTermsData(holidayInfoBean.solar_terms);
                EvokeSettings.getInstance(context).setWakeServiceInterval(holidayInfoBean.waken_int);

                EventBus.getDefault().post(new SyncEvent());
                appPreferences.setIsNeedQiangzhiRefreshHolidaysInfo(false);

                // The download link and its checksum are replaced together, and only when a link
                // is present.
                if (!TextUtils.isEmpty(holidayInfoBean.weili_and)) {
                    appPreferences.setWlttNewsDownLink(holidayInfoBean.weili_and);
                    appPreferences.setWlttNewsDownMd5(holidayInfoBean.weili_andmd5);
                }

                AppSettings.getInstance(context).setChargeTimeValue(holidayInfoBean.chargeint);
            }

            // Recorded whether or not the tables changed, so getHolidayDataFromNet skips further
            // fetches for the rest of the day.
            int[] todayInt = CommonUtils.getTodayDate();
            String todayStr = todayInt[0] + CommonUtils.intTo2String(todayInt[1]) + CommonUtils.intTo2String(todayInt[2]);
            appPreferences.setTodayInfo(todayStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null or empty lists insert nothing; each bean becomes one row tagged with the region string.
     */
    private static void insertHolidays(ArrayList<HolidayBean> holidays, HolidayDbManager holidayDbManager, String where) {
        if (holidays != null && holidays.size() > 0) {
            for (HolidayBean bean : holidays) {
                holidayDbManager.inserOneDataToHoliday(bean, where);
            }
        }
    }

    /**
     * Follows the same pattern as insertHolidays, but for the national holiday table.
     */
    private static void insertNationalHolidays(ArrayList<NationalHolidayBean> holidays, HolidayDbManager holidayDbManager, String where) {
        if (holidays != null && holidays.size() > 0) {
            for (NationalHolidayBean bean : holidays) {
                holidayDbManager.inserOneNationalHoliday(bean, where);
            }
        }
    }

    /**
     * Reads the national holidays of the region chosen in preferences and derives display fields
     * from each row's date string, which is expected as yyyyMMdd. For example, "20241001" gives y
     * 2024, m 10 and d 1, and a dateStr of "10" and "01" joined by the month and day resource
     * strings. A null or empty cursor yields an empty list, and the cursor is closed before
     * returning.
     */
    public static ArrayList<NationalHolidayBean> getAllNationalHoliday(Context context) {
        ArrayList<NationalHolidayBean> list = new ArrayList<>();
        String where = AppPreferences.getInstance(context).getWhereFestival();
        Cursor cursor = HolidayDbManager.getInstance(context).getAllNationalHoliday(where);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            int preYear = -1;
            do {
                NationalHolidayBean bean = new NationalHolidayBean();
                // Columns are read by fixed position (1 to 4 and 6), so this depends on the column
                // order of the HolidayDbManager query.
                bean.date = cursor.getString(1);
                bean.name = cursor.getString(2);
                bean.fangjiaStr = cursor.getString(3);
                bean.tiaoxiuStr = cursor.getString(4);
                bean.totalDays = cursor.getInt(6);
                try {
                    String yearStr = bean.date.substring(0, 4);
                    String monthStr = bean.date.substring(4, 6);
                    String dayStr = bean.date.substring(6, 8);
                    bean.y = Integer.parseInt(yearStr);
                    bean.m = Integer.parseInt(monthStr);
                    bean.d = Integer.parseInt(dayStr);

                    bean.dateStr = monthStr + context.getString(R.string.yueR) + dayStr + context.getString(R.string.rR);

                    bean.weekStr = CommonUtils.getWeek(bean.y, bean.m, bean.d, 0);

                    // True when the previous row had the same year, so in a run of rows from one
                    // year every row after the first is flagged; this relies on the cursor
                    // returning rows grouped by year.
                    bean.ifInSameYear = (bean.y == preYear);

                    preYear = bean.y;
                } catch (Exception e) {
                }

                list.add(bean);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }

        return list;
    }

    /**
     * Returns the April Qingming day from the CnNongLiManager solar-term lookup, asking for index
     * (4 - 1) * 2 = 6; any other month returns -1.
     */
    public static int getQingMingDay(int syear, int smonth) {
        int sday = -1;
        if (smonth == 4) {
            CnNongLiManager cnNongLiManager = new CnNongLiManager();
            sday = cnNongLiManager.getJieqi(syear, (smonth - 1) * 2);
        }
        return sday;
    }

    /**
     * Builds a non-repeating solar-date reminder for one of the fixed ids -100 to -106 in the
     * given year. An unknown id returns a bean with only the shared fields set and no title or
     * date. Ringing is on (2) only when system festivals may ring and this id's own switch is on.
     * The start fields and the lunar fields hold the same values.
     */
    public static EcalendarNoticeLightBean initSpecialDay(Context mContext, int id, int year) {
        EcalendarNoticeLightBean item = new EcalendarNoticeLightBean();
        item.id = id;
        if (AppSettings.getInstance(mContext).getSystemFestivalIsRing()) {
            item.isRing = AppPreferences.getInstance(mContext).getSpecialFestivalIsRing("" + item.id) ? 2 : 0;
        } else {
            item.isRing = 0;
        }
        item.cycle = 0;
        item.lineType = 2;
        item.sub_catid = 999;
        item.isNormal = 1;

        AppPreferences p = AppPreferences.getInstance(mContext);
        item.shour = p.getSystemFestivalTime_703(1);
        item.sminute = p.getSystemFestivalTime_703(2);
        item.nhour = item.shour;
        item.nminute = item.sminute;

        switch (id) {
            case -100:
                item.title = mContext.getString(R.string.qingmingjie);
                item.syear = year;
                item.smonth = 4;
                item.sdate = getQingMingDay(item.syear, item.smonth);
                item.nyear = item.syear;
                item.nmonth = item.smonth;
                item.ndate = item.sdate;
                break;
            case -101:
                String wherefestival = AppPreferences.getInstance(mContext).getWhereFestival();
                item.title = mContext.getString(R.string.fufuqin);
                item.syear = year;
                // tw uses a fixed 8 August; every other region uses the June date from
                // getFatherDayCN.
                if (wherefestival.equals("tw")) {
                    item.smonth = 8;
                    item.sdate = 8;
                } else {
                    item.smonth = 6;
                    item.sdate = getFatherDayCN(item.syear, item.smonth);
                }
                item.nyear = item.syear;
                item.nmonth = item.smonth;
                item.ndate = item.sdate;
                break;
            case -102:
                item.title = mContext.getString(R.string.muqin);
                item.syear = year;
                item.smonth = 5;
                item.sdate = getMotherDay(item.syear, item.smonth);
                item.nyear = item.syear;
                item.nmonth = item.smonth;
                item.ndate = item.sdate;
                break;
            case -103:
                item.title = mContext.getString(R.string.godialy);
                item.syear = year;
                item.smonth = 11;
                item.sdate = getThanksgivingDay(item.syear, item.smonth);
                item.nyear = item.syear;
                item.nmonth = item.smonth;
                item.ndate = item.sdate;
                break;
            case -104:
                item.title = mContext.getString(R.string.li_mei);
                // Finds the fourth Sunday of August for a week that starts on Sunday. When 1
                // August is not a Sunday, week 1 begins in July, so Sunday of week 5 is the fourth
                // Sunday; when it is a Sunday, week 4 is used. For 2024, 1 August is a Thursday
                // and the result is 25 August.
                Calendar clderE = Calendar.getInstance();
                clderE.set(year, 8 - 1, 1);
                if (clderE.get(Calendar.DAY_OF_WEEK) > 1) {
                    clderE.set(Calendar.WEEK_OF_MONTH, 5);
                } else {
                    clderE.set(Calendar.WEEK_OF_MONTH, 4);
                }
                clderE.set(Calendar.DAY_OF_WEEK, 1);
                item.syear = year;
                item.smonth = 8;
                item.sdate = clderE.get(Calendar.DAY_OF_MONTH);
                item.nyear = item.syear;
                item.nmonth = item.smonth;
                item.ndate = item.sdate;
                break;
            case -105:
                // getEasterDay returns null outside 1901 to 2099, so ids -105 and -106 need a year
                // in that range.
                int[] holidays = getEasterDay(year);
                Calendar caler = Calendar.getInstance();
                caler.set(year, holidays[0] - 1, holidays[1]);
                // Two days before Easter. The month is read back from the calendar because the
                // date can cross into March; for example, Easter on 1 April 2018 gives 30 March.
                caler.add(Calendar.DAY_OF_MONTH, -2);
                item.title = mContext.getString(R.string.haolulu);
                item.syear = year;
                item.smonth = caler.get(Calendar.MONTH) + 1;
                item.sdate = caler.get(Calendar.DATE);
                item.nyear = item.syear;
                item.nmonth = item.smonth;
                item.ndate = item.sdate;
                break;
            case -106:
                item.title = mContext.getString(R.string.fuhuajie);
                int[] holiday = getEasterDay(year);
                item.syear = year;
                item.smonth = holiday[0];
                item.sdate = holiday[1];
                item.nyear = item.syear;
                item.nmonth = item.smonth;
                item.ndate = item.sdate;
                break;
        }
        return item;
    }

    /**
     * Third Sunday of June. With wday as the weekday of 1 June (Sunday = 1), a Sunday start gives
     * the 15th and any other start gives 23 - wday. For example, 1 June 2024 is a Saturday (7),
     * which gives 16. Other months return -1.
     */
    public static int getFatherDayCN(int year, int month) {
        int result = -1;
        if (month == 6) {
            Calendar clderE = Calendar.getInstance();
            clderE.set(year, month - 1, 1);
            int wday = clderE.get(Calendar.DAY_OF_WEEK);
            if (wday <= 1) {
                result = 15;
            } else {
                result = 22 - wday + 1;
            }
        }
        return result;
    }

    /**
     * Second Sunday of May, by the same rule as getFatherDayCN: a Sunday start gives the 8th,
     * otherwise 16 - wday. For example, 1 May 2024 is a Wednesday (4), which gives 12. Other
     * months return -1.
     */
    public static int getMotherDay(int year, int month) {
        int result = -1;
        if (month == 5) {
            Calendar clderE = Calendar.getInstance();
            clderE.set(year, month - 1, 1);
            int wday = clderE.get(Calendar.DAY_OF_WEEK);
            if (wday <= 1) {
                result = 8;
            } else {
                result = 15 - wday + 1;
            }
        }
        return result;
    }

    /**
     * Fourth Thursday of November. The first Thursday (DAY_OF_WEEK 5) is reached by adding 5 -
     * wday days, or 12 - wday when 1 November is a Friday or Saturday, and then three weeks are
     * added. For 2024, 1 November is a Friday (6), so 6 days reach 7 November and 21 more give 28.
     * Other months return -1.
     */
    public static int getThanksgivingDay(int year, int month) {
        int result = -1;
        if (month == 11) {
            Calendar clderE = Calendar.getInstance();
            clderE.set(year, month - 1, 1);
            int wday = clderE.get(Calendar.DAY_OF_WEEK);
            if (wday <= 5) {
                clderE.add(Calendar.DAY_OF_MONTH, 5 - wday);
            } else {
                clderE.add(Calendar.DAY_OF_MONTH, 7 - wday + 5);
            }
            clderE.add(Calendar.DAY_OF_MONTH, 21);
            result = clderE.get(Calendar.DAY_OF_MONTH);
        }
        return result;
    }

    /**
     * Returns {month, day} of Easter Sunday, or null when year is outside 1901 to 2099. days
     * counts from 22 March, so values above 31 roll into April; for example, 2018 gives a = 4, b =
     * 2, c = 2, d = 10, e = 0 and days = 32, hence {4, 1}.
     */
    public static int[] getEasterDay(int year) {
        int[] res = null;
        if (year > 1900 && year < 2100) {
            // 高斯复活节算法，M=24、N=5 适用于 1900-2099 年
            int Y = year;
            int a = Y % 19;
            int b = Y % 4;
            int c = Y % 7;
            int d = (19 * a + 24) % 30;
            int e = (2 * b + 4 * c + 6 * d + 5) % 7;
            int days = 22 + d + e;
            // These two exception cases move a late result back by seven days.
            if (e == 6 && (d == 29 || (d == 28 && a > 10))) {
                days -= 7;
            }
            int month = 0;
            if (days > 31) {
                days = days - 31;
                month = 4;
            } else {
                month = 3;
            }
            res = new int[2]; // month day
            res[0] = month;
            res[1] = days;
        }
        return res;
    }

    /**
     * Returns the computed special days that fall in the given month for the region set in
     * preferences, or null when there are none, so callers must check for null. cn covers April,
     * May, June and November. tw swaps June for the August day. hk and ma also add Easter and the
     * day two days before it in March or April.
     */
    public static ArrayList<EcalendarNoticeLightBean> getThisMonthSpecialDays(Context mContext, int syear,
                                                                              int smonth) {
        ArrayList<EcalendarNoticeLightBean> list = null;
        String wherefestival = AppPreferences.getInstance(mContext).getWhereFestival();
        if (smonth == 3 || smonth == 4 || smonth == 5 || smonth == 6 || smonth == 8 || smonth == 11) {
            if (wherefestival.equals("cn")) {
                if (smonth == 4 || smonth == 5 || smonth == 6 || smonth == 11) {
                    list = new ArrayList<>();
                    switch (smonth) {
                        case 4:
                            list.add(initSpecialDay(mContext, -100, syear));
                            break;
                        case 5:
                            list.add(initSpecialDay(mContext, -102, syear));
                            break;
                        case 6:
                            list.add(initSpecialDay(mContext, -101, syear));
                            break;
                        case 11:
                            list.add(initSpecialDay(mContext, -103, syear));
                            break;
                    }
                }
            } else if (wherefestival.equals("tw")) {
                if (smonth == 4 || smonth == 5 || smonth == 11 || smonth == 8) {
                    list = new ArrayList<>();
                    switch (smonth) {
                        case 4:
                            list.add(initSpecialDay(mContext, -100, syear));
                            break;
                        case 5:
                            list.add(initSpecialDay(mContext, -102, syear));
                            break;
                        case 8:
                            list.add(initSpecialDay(mContext, -104, syear));
                            break;
                        case 11:
                            list.add(initSpecialDay(mContext, -103, syear));
                            break;
                    }
                }
            } else if (wherefestival.equals("ma") || wherefestival.equals("hk")) {
                if (smonth == 3 || smonth == 4 || smonth == 5 || smonth == 6 || smonth == 11) {
                    list = new ArrayList<>();
                    switch (smonth) {
                        case 3:
                        case 4:
                            EcalendarNoticeLightBean s1 = initSpecialDay(mContext, -106, syear);
                            EcalendarNoticeLightBean s2 = initSpecialDay(mContext, -105, syear);
                            // Easter and the day two days before it can each fall in March or
                            // April, so each is kept only in the month it falls in. April also
                            // adds Qingming, and a March with neither date returns null instead of
                            // an empty list.
                            if (s1.smonth == smonth) {
                                list.add(s1);
                            }
                            if (s2.smonth == smonth) {
                                list.add(s2);
                            }

                            if (smonth == 4) {
                                list.add(initSpecialDay(mContext, -100, syear));
                            }
                            if (list.size() == 0) {
                                list = null;
                            }
                            break;
                        case 5:
                            list.add(initSpecialDay(mContext, -102, syear));
                            break;
                        case 6:
                            list.add(initSpecialDay(mContext, -101, syear));
                            break;
                        case 11:
                            list.add(initSpecialDay(mContext, -103, syear));
                            break;
                    }
                }
            }

        }
        return list;
    }

    private static void addSpecialDays(Context mContext, int syear, int smonth, int flg,
                                       ArrayList<EcalendarTableDataBean> list) {
        // Appends the month's special days to list when there are any; a null result adds nothing.
        ArrayList<EcalendarNoticeLightBean> specialDays = getThisMonthSpecialDays(mContext, syear, smonth);
        if (specialDays != null) {
            list.addAll(specialDays);
        }
    }

    /**
     * 返回指定日期之后最近的节气或法定节日
     *
     * @return
     */
    public static JieRiBean getRecentFestival(int year, int month, int day) {
        // Dates are compared at 00:00:01 of the requested day. Each candidate reuses the same
        // Calendar and keeps that time of day, so a candidate on the requested day does not count
        // as earlier.
        JieRiBean festival = new JieRiBean();
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 1);

        // Reads this year's and next year's solar terms and the national holidays of the preferred
        // region, using the application-wide context.
        ArrayList<EcalendarTableDataBean> yearFestivals = JieQiNoticeUtil.getOneYearJieqi();
        ArrayList<NationalHolidayBean> nationalHolidays = getAllNationalHoliday(ApplicationManager.ctx);
        ArrayList<EcalendarTableDataBean> nextYearFestivals = JieQiNoticeUtil.getNextOneYearJieqi();
        long todayMills = calendar.getTimeInMillis();

        // Takes the first solar term of this year on or after the date; the break assumes the list
        // is in date order.
        for (int i = 0; i < yearFestivals.size(); i++) {
            EcalendarTableDataBean item = yearFestivals.get(i);
            calendar.set(item.syear, item.smonth - 1, item.sdate);
            if (calendar.getTimeInMillis() < todayMills) {
                continue;
            }
            festival.time = calendar.getTimeInMillis();
            festival.name = item.title;
            festival.timeStr = DateUtils.milliseconds2String(festival.time, "yyyy年MM月dd日");
            festival.date = calendar.get(Calendar.DAY_OF_MONTH);
            festival.year = calendar.get(Calendar.YEAR);
            festival.month = calendar.get(Calendar.MONTH) + 1;
            festival.type = 1; // 1 表示节气
            break;
        }

        // A next-year term replaces the one already found only when it is earlier, or when none
        // has been set (time not above 0).
        for (int i = 0; i < nextYearFestivals.size(); i++) {
            EcalendarTableDataBean item = nextYearFestivals.get(i);
            calendar.set(item.syear, item.smonth - 1, item.sdate);
            if (calendar.getTimeInMillis() < todayMills) {
                continue;
            }
            if (festival.time > 0 && festival.time <= calendar.getTimeInMillis()) {
                continue;
            }
            festival.time = calendar.getTimeInMillis();
            festival.name = item.title;
            festival.timeStr = DateUtils.milliseconds2String(festival.time, "yyyy年MM月dd日");
            festival.date = calendar.get(Calendar.DAY_OF_MONTH);
            festival.year = calendar.get(Calendar.YEAR);
            festival.month = calendar.get(Calendar.MONTH) + 1;
            festival.type = 1; // 1 表示节气
            break;
        }

        // The first upcoming national holiday wins only when it is strictly earlier than the
        // chosen solar term; on the same day the term is kept. Either way, the loop stops at the
        // first upcoming holiday.
        int len = nationalHolidays.size();
        for (int i = 0; i < len; i++) {
            NationalHolidayBean item = nationalHolidays.get(i);
            calendar.set(item.y, item.m - 1, item.d);
            if (calendar.getTimeInMillis() < todayMills) {
                continue;
            }
            if (festival.time > 0 && festival.time <= calendar.getTimeInMillis()) {
                break;
            }
            festival.time = calendar.getTimeInMillis();
            festival.name = item.name;
            festival.timeStr = item.y + "年" + item.dateStr;
            festival.holiday = String.valueOf(item.totalDays);
            festival.date = calendar.get(Calendar.DAY_OF_MONTH);
            festival.year = calendar.get(Calendar.YEAR);
            festival.month = calendar.get(Calendar.MONTH) + 1;
            festival.type = 2; // 节日
            break;
        }
        return festival;
    }

    /**
     * Returns the time, at 08:00, of the nearest upcoming reminder day. The candidates are system
     * festivals from the events table matched against today's solar and lunar date, the computed
     * special days for this month and next, and the nearest solar term. Each candidate gets a
     * jiangGeDays array from NoticeTimeCalculator, the list is sorted with JiangGeDaysComparator,
     * and the date in elements 1 to 3 of the first entry is used. When the list is empty, the
     * current time is returned.
     */
    public static long getRecentFestivalTimeMills(Context mContext) {
        CnNongLiManager cnNongLiManager = new CnNongLiManager();
        ArrayList<EcalendarTableDataBean> list = new ArrayList<EcalendarTableDataBean>();
        Calendar calendar = Calendar.getInstance();
        int syear = calendar.get(Calendar.YEAR);
        int smonth = calendar.get(Calendar.MONTH) + 1;
        int sdate = calendar.get(Calendar.DAY_OF_MONTH);
        long[] nongliDates = cnNongLiManager.calGongliToNongli(syear, smonth, sdate);
        int nmonth = (int) nongliDates[1];
        int ndate = (int) nongliDates[2];
        Cursor cursor = CalendarDataManager.open(mContext).getRecentSystemFestivalFromEcalendarTableData(smonth,
                sdate, nmonth, ndate);
        if (cursor != null && cursor.moveToFirst()) {
            // Column indexes are looked up once, outside the row loop.
            int syearColumn = cursor.getColumnIndex("syear");
            int smonthColumn = cursor.getColumnIndex("smonth");
            int sdateColumn = cursor.getColumnIndex("sdate");
            int shourColumn = cursor.getColumnIndex("shour");
            int sminColumn = cursor.getColumnIndex("sminute");
            int nyearColumn = cursor.getColumnIndex("nyear");
            int nmonthColumn = cursor.getColumnIndex("nmonth");
            int ndateColumn = cursor.getColumnIndex("ndate");
            int nhourColumn = cursor.getColumnIndex("nhour");
            int nminColumn = cursor.getColumnIndex("nminute");
            int isNormalColumn = cursor.getColumnIndex("isNormal");
            int subCatIdColumn = cursor.getColumnIndex("sub_catid");
            int cycleColumn = cursor.getColumnIndex("cycle");
            int cycleweekColumn = cursor.getColumnIndex("cycleweek");

            do {
                EcalendarTableDataBean table = new EcalendarTableDataBean();
                table.syear = cursor.getInt(syearColumn);
                table.smonth = cursor.getInt(smonthColumn);
                table.sdate = cursor.getInt(sdateColumn);
                table.shour = cursor.getInt(shourColumn);
                table.sminute = cursor.getInt(sminColumn);
                table.nyear = cursor.getInt(nyearColumn);
                table.nmonth = cursor.getInt(nmonthColumn);
                table.ndate = cursor.getInt(ndateColumn);
                table.nhour = cursor.getInt(nhourColumn);
                table.nminute = cursor.getInt(nminColumn);
                table.isNormal = cursor.getInt(isNormalColumn);
                table.sub_catid = cursor.getInt(subCatIdColumn);
                table.cycle = cursor.getInt(cycleColumn);
                table.cycleWeek = cursor.getInt(cycleweekColumn);
                list.add(table);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        int[] todayInts = CommonUtils.getTodayDate();
        int[] nextInts = CommonUtils.getNextYearMonth(todayInts[0], todayInts[1]);
        addSpecialDays(mContext, todayInts[0], todayInts[1], 1, list);
        addSpecialDays(mContext, nextInts[0], nextInts[1], 1, list);
        // When no term is left from today, the search starts again at day 1 of the following
        // month.
        EcalendarTableDataBean tableJie = JieQiNoticeUtil.getRecentJieqi(syear, smonth, sdate);
        if (tableJie != null) {
            list.add(tableJie);
        } else {
            calendar.add(Calendar.MONTH, 1);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            tableJie = JieQiNoticeUtil.getRecentJieqi(year, month, 1);
            if (tableJie != null) {
                list.add(tableJie);
            }
        }
        for (EcalendarTableDataBean item : list) {
            // Solar items are measured from today's solar date; lunar items are measured from
            // today's lunar date, with nongliDates[6] == 1 passed as the flag.
            if (item.isNormal == 1) {
                int[] jiangs = NoticeTimeCalculator.jianGeDays(true, todayInts[0], todayInts[1], todayInts[2], false,
                        item.syear, item.smonth, item.sdate, item.cycle, item.cycleWeek);
                item.jiangGeDays = jiangs;
            } else {
                nongliDates = cnNongLiManager.calGongliToNongli(todayInts[0], todayInts[1], todayInts[2]);
                int jiangs[] = NoticeTimeCalculator.jianGeDays(false, (int) nongliDates[0], (int) nongliDates[1],
                        (int) nongliDates[2], nongliDates[6] == 1, item.syear, item.smonth, item.sdate, item.cycle,
                        item.cycleWeek);
                item.jiangGeDays = jiangs;
            }
        }
        Collections.sort(list, new JiangGeDaysComparator());
        if (list.size() > 0) {
            EcalendarTableDataBean item = list.get(0);
            Calendar calendarNow = Calendar.getInstance();
            if (item.isNormal == 1) {
                calendarNow.set(item.jiangGeDays[1], item.jiangGeDays[2] - 1, item.jiangGeDays[3], 8, 0);
            } else {
                // A lunar result is converted to a solar date, with the flag set to false, before
                // the timestamp is built.
                long[] gongliDates = new CnNongLiManager().nongliToGongli(item.jiangGeDays[1], item.jiangGeDays[2],
                        item.jiangGeDays[3], false);
                calendarNow.set((int) gongliDates[0], (int) gongliDates[1] - 1, (int) gongliDates[2], 8, 0);
            }
            return calendarNow.getTimeInMillis();
        }
        return System.currentTimeMillis();
    }

    /**
     * Orders entries by jiangGeDays[0]. Non-negative values come first in ascending order, then
     * negative values, nearest to zero first; for example, 3, -1, 0, -5 sort to 0, 3, -1, -5.
     */
    private static class JiangGeDaysComparator implements Comparator<EcalendarTableDataBean> {
        @Override
        public int compare(EcalendarTableDataBean lhs, EcalendarTableDataBean rhs) {
            if ((lhs.jiangGeDays[0] < 0 && rhs.jiangGeDays[0] >= 0)
                    || (lhs.jiangGeDays[0] >= 0 && rhs.jiangGeDays[0] < 0)) {
                if (lhs.jiangGeDays[0] < 0) {
                    return 1;
                } else {// rhs.jiangGeDays[0] < 0
                    return -1;
                }
            } else if (lhs.jiangGeDays[0] == rhs.jiangGeDays[0]) {
                return 0;
            } else {
                if (lhs.jiangGeDays[0] >= 0 && rhs.jiangGeDays[0] >= 0) {
                    if (lhs.jiangGeDays[0] < rhs.jiangGeDays[0]) {
                        return -1;
                    } else {
                        return 1;
                    }
                } else {
                    if (lhs.jiangGeDays[0] < rhs.jiangGeDays[0]) {
                        return 1;
                    } else {
                        return -1;
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the system festival events from the cached festival JSON of the preferred region.
     * Existing system festival rows are first marked for deletion, the new rows are inserted, and
     * then only rows still marked are removed, so the marking must come before the inserts.
     * Festival alarms are cleared beforehand, and the view refresh is posted to the application
     * handler so it runs on that handler's thread whatever thread calls this.
     */
    public static void insertFestival2DB(Context mContext) {
        AppPreferences p = AppPreferences.getInstance(mContext);
        String wherefestival = p.getWhereFestival();
        ArrayList<FestivalBean> systemFestivals = loadFestivalsFromJson(wherefestival, mContext);
        CommonUtils.clearAllFestivalsAlarmManagers(mContext);
        CalendarDataManager calendarDataManager = CalendarDataManager.open(mContext);
        calendarDataManager.updateAllSystemFestivalToDelete();
        if (systemFestivals != null && systemFestivals.size() > 0) {
            int hour = p.getSystemFestivalHour();
            int minute = p.getSystemFestivalMinute();
            for (FestivalBean item : systemFestivals) {
                saveFestivalAsEvent(mContext, item, hour, minute);
            }
        }
        calendarDataManager.deleteAllSystemFestivalFlagDelete();
        ApplicationManager.handler.post(new Runnable() {
            @Override
            public void run() {
                RefreshManager.getInstance(mContext).refreshSoftwareView(5, -1);
            }
        });
    }

    /**
     * Sets the start and lunar times to hour:minute plus a random delay of normally 1 to maxDelay
     * minutes, or 0 when maxDelay is 0. Only hour and minute are kept, so a delay past midnight
     * wraps; for example, 23:50 plus 20 gives 00:10.
     */
    private static void setRandomAlarmTime(EcalendarTableDataBean table, int hour, int minute, int maxDelay) {
        int inteval = (int) (Math.ceil(Math.random() * maxDelay));
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.add(Calendar.MINUTE, inteval);
        table.shour = c.get(Calendar.HOUR_OF_DAY);
        table.sminute = c.get(Calendar.MINUTE);
        table.nhour = table.shour;
        table.nminute = table.sminute;
    }

    /**
     * Maps one festival to an events-table row and returns the inserted row id cast to int. The
     * row gets flag 5 and lineType 2; sub_catid is 999 when cal is 1 and 998 otherwise, and isRing
     * is 2 only when pop is 1.
     */
    private static int saveFestivalAsEvent(Context mContext, FestivalBean item, int default_hour, int default_min) {
        CalendarDataManager calendarDataManager = CalendarDataManager.open(mContext);
        EcalendarTableDataBean table = new EcalendarTableDataBean();
        table.sid = "";
        table.flag = 5;
        table.isSyn = 1;
        table.tx = 0;
        table.lineType = 2;
        table.title = item.n;
        table.note = item.desc;
        table.sub_catid = item.cal == 1 ? 999 : 998;
        table.isRing = item.pop == 1 ? 2 : 0; // 是否弹框提醒
        table.ring = "";
        table.isNormal = item.gl;
        table.syear = item.y;
        table.smonth = item.m;
        table.sdate = item.d;
        table.nyear = table.syear;
        table.nmonth = table.smonth;
        table.ndate = table.sdate;

        // The festival's own fire time applies only when the default time is exactly 10:00. fire
        // must hold hour and minute separated by a colon, and the alarm is spread by a random
        // delay of up to delta / 60 minutes (integer division). Any other default time is used as
        // it is.
        if (default_hour == 10 && default_min == 0) {
            String[] strs = item.fire.split(":");
            int hour = Integer.parseInt(strs[0]);
            int min = Integer.parseInt(strs[1]);
            setRandomAlarmTime(table, hour, min, item.delta / 60);
        } else {
            table.shour = default_hour;
            table.sminute = default_min;
            table.nhour = table.shour;
            table.nminute = table.sminute;
        }
        table.advance = 0;
        // cyc 2 stores cycle 0; every other cyc value stores cycle 1.
        if (item.cyc == 2) {
            table.cycle = 0;
        } else {
            table.cycle = 1;
        }
        table.cycleWeek = 0;

        try {
            // data is filled only when details exist or when both u and t exist. u and t are
            // stored only as a pair, and festival_details is added when present; otherwise data
            // keeps its default.
            if (!TextUtils.isEmpty(item.details) || !(TextUtils.isEmpty(item.u) || TextUtils.isEmpty(item.t))) {
                JSONObject obj = new JSONObject();
                if (!TextUtils.isEmpty(item.u) && !TextUtils.isEmpty(item.t)) {
                    obj.put("u", item.u);
                    obj.put("t", item.t);
                }
                if (!TextUtils.isEmpty(item.details)) {
                    obj.put("festival_details", item.details);
                }
                table.data = obj.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        table.otherData = "";
        table.time = 0;
        long css = calendarDataManager.insertOneFestivalToEcalendarTableData(table);
        return (int)css;
    }

}
