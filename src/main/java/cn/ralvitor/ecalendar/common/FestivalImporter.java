/*
 * Rebuilds the built-in festival records in the calendar table. It deletes the existing system
 * festivals and, if the table then reports none, inserts one record per line of the festivals.txt
 * asset. Each line is split on "/" into six fields: calendar type, year, month, day, title and a
 * flag that picks sub_catid 999 or 998. It then saves the numeric sys_festivals_version resource
 * under "sysFestivalsVersion" in the "mySP" preferences and sets the saved festival time to -1.
 * The first exception is printed and ends the whole run, so a bad line stops every later line and
 * skips the version save.
 */
package cn.ralvitor.ecalendar.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Calendar;

public class FestivalImporter {
    private Context context;

    public FestivalImporter(Context context) {
        this.context = context;
    }

    public void ImportSystemFestivals() {
        CalendarDataManager db;
        BufferedReader br;
        String onerow;
        try {
            // Open the data manager before the reminder time is read, because every inserted
            // record takes its hour and minute from these preferences.
            db = CalendarDataManager.open(context);

            AppPreferences appPreferences = AppPreferences.getInstance(context);
            int shour = appPreferences.getSystemFestivalHour();
            int sminute = appPreferences.getSystemFestivalMinute();

            // The delete runs first so that the empty-table check below passes and the asset is
            // always reloaded, not added on top of old rows.
            db.deleteAllSystemFestivalFromEcalendarTableData();

            Cursor cSysF = db.getAllSystemFestivalFromEcalendarTableData();
            if (cSysF == null || cSysF.getCount() < 1) {
                if (cSysF != null)
                    cSysF.close();
                br = new BufferedReader(new InputStreamReader(context.getAssets().open("festivals.txt")));
                while ((onerow = br.readLine()) != null) {
                    insertFestivalRecord(onerow, shour, sminute);
                }
                br.close();
            }

            if (cSysF != null) {
                cSysF.close();
            }
            SharedPreferences sp = context.getSharedPreferences("mySP", Context.MODE_PRIVATE);
            SharedPreferences.Editor spedit = sp.edit();
            // parseInt throws if the resource text is not numeric; the catch then skips the reset
            // of the festival time as well.
            spedit.putInt("sysFestivalsVersion", Integer.parseInt(context.getString(R.string.sys_festivals_version)));
            spedit.apply();

            appPreferences.setSystemFestivalTime(-1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs at least six "/" fields with numeric year, month and day; fewer fields or text in
     * those positions throws, and the exception reaches the caller's catch. Returns the insert
     * result narrowed to int.
     */
    private int insertFestivalRecord(String value, int shour, int sminute) {
        EcalendarTableDataBean bean;
        CalendarDataManager db = CalendarDataManager.open(context);
        String[] s = value.split("/");
        int normal = 0, yearinsert, cycle = 1;
        // A first field equal to the quoted literal gives isNormal 1; any other value gives 0.
        if (s[0].equals("阳历")) {
            normal = 1;
        } else {
            normal = 0;
        }
        if (s[5].equals("1")) {
            yearinsert = 999;
        } else {
            yearinsert = 998;
        }
        bean = new EcalendarTableDataBean();
        bean.sid = "";
        bean.flag = 5;
        bean.isSyn = 1;
        bean.tx = 0;
        bean.lineType = 2;
        bean.title = s[4];
        bean.note = "";
        bean.sub_catid = yearinsert;
        // Only records whose flag field is "1" (sub_catid 999) get isRing 2; all others get 0.
        if (yearinsert == 999) {
            bean.isRing = 2;
        } else {
            bean.isRing = 0;
        }
        bean.ring = "";
        bean.isNormal = normal;
        bean.syear = Integer.valueOf(s[1]);
        bean.smonth = Integer.valueOf(s[2]);
        bean.sdate = Integer.valueOf(s[3]);
        // The n-fields are set to the same date as the s-fields, so both views of the record start
        // equal.
        bean.nyear = bean.syear;
        bean.nmonth = bean.smonth;
        bean.ndate = bean.sdate;
        // Only an exact 10:00 setting is spread at random; any other setting is stored as given.
        if (shour == 10 && sminute == 0) {
            fillRandomTime(bean);
        } else {
            bean.shour = shour;
            bean.sminute = sminute;
            bean.nhour = shour;
            bean.nminute = sminute;
        }
        bean.advance = 0;
        bean.cycle = cycle;
        bean.cycleWeek = 0;
        bean.data = "";
        bean.otherData = "";
        bean.time = 0;
        return (int) db.insertOneDataToEcalendarTableData(bean);

    }

    // default 10:00 is spread to a random time between 09:56 and 10:05
    private void fillRandomTime(EcalendarTableDataBean bean) {
        // Math.random is in [0,1), so the offset is 1 to 10 in practice; for example 0.34 gives
        // ceil(3.4) = 4, and 09:55 + 4 = 09:59.
        int offset = (int) Math.ceil(Math.random() * 10);
        Calendar myCalendar = Calendar.getInstance();
        myCalendar.set(Calendar.HOUR_OF_DAY, 9);
        myCalendar.set(Calendar.MINUTE, 55);

        // Calendar.add carries minutes into the hour, so an offset of 10 yields 10:05, not 09:65.
        myCalendar.add(Calendar.MINUTE, offset);

        bean.shour = myCalendar.get(Calendar.HOUR_OF_DAY);
        bean.sminute = myCalendar.get(Calendar.MINUTE);
        bean.nhour = bean.shour;
        bean.nminute = bean.sminute;
    }

}
