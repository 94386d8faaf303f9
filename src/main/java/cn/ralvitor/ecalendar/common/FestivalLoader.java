/*
 * Rebuilds the system festival events from the festivals.txt asset. The old system festivals are
 * deleted, each asset line becomes one event row, and the version from a string resource is stored
 * in the "mySP" preferences. The reminder hour and minute come from CalendarPrefs and apply to
 * every inserted event.
 */
package cn.ralvitor.ecalendar.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import cn.ralvitor.ecalendar.bean.CalendarEvent2;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Calendar;

/**
 * 节假日加载器
 * 负责将asset文件中的节假日数据写入数据库
 */
public class FestivalLoader {
    private Context context;

    public FestivalLoader(Context context) {
        this.context = context;
    }

    /**
     * 插入节假日到数据库
     */
    private int insertFestival(String line, int h, int m) {
        CalendarDataManager dbManager = CalendarDataManager.open(context);
        // Each line is slash-separated: field 0 is the calendar type, fields 1 to 3 are year,
        // month and day, field 4 is the title and field 5 is a flag. For example,
        // "阳历/2000/1/1/T/1" gives isSolar 1, a start of 2000-1-1, subCatId 999 and ringType 2. A
        // line with fewer than six fields or a non-numeric date throws, which ends the whole load
        // in loadFestivals and leaves earlier lines inserted.
        String[] fesParts = line.split("/");
        int ycycle = 0;
        if (fesParts[0].equals("阳历")) {
            ycycle = 1;
        }
        int source = 998;
        if (fesParts[5].equals("1")) {
            source = 999;
        }
        CalendarEvent2 pe2 = new CalendarEvent2();
        pe2.serverId = "";
        pe2.flag = 5;
        pe2.syncState = 1;
        pe2.updateTime = 0;
        pe2.lineType = 2;
        pe2.title = fesParts[4];
        pe2.note = "";
        pe2.subCatId = source;
        if (source == 999) {
            pe2.ringType = 2;
        } else {
            pe2.ringType = 0;
        }
        pe2.ringtone = "";
        pe2.isSolar = ycycle;
        pe2.startYear = Integer.valueOf(fesParts[1]);
        pe2.startMonth = Integer.valueOf(fesParts[2]);
        pe2.startDay = Integer.valueOf(fesParts[3]);
        pe2.nextYear = pe2.startYear;
        pe2.nextMonth = pe2.startMonth;
        pe2.nextDay = pe2.startDay;

        // A configured time of exactly 10:00 gets a random minute instead of the fixed time; any
        // other hour and minute is copied to both start and next.
        if (h == 10 && m == 0) {
            setRandomTime(pe2);
        } else {
            pe2.startHour = h;
            pe2.startMinute = m;
            pe2.nextHour = pe2.startHour;
            pe2.nextMinute = pe2.startMinute;
        }
        pe2.advance = 0;
        pe2.cycle = 1;
        pe2.cycleWeek = 0;
        pe2.data = "";
        pe2.otherData = "";
        pe2.time = 0;
        // The insert result is narrowed to int and returned, but loadFestivals ignores it.
        int eventId = (int) dbManager.insertEvent(pe2);
        return eventId;
    }

    /**
     * 设置随机时间（9:55之后随机推迟1到10分钟）
     */
    private void setRandomTime(CalendarEvent2 pe) {
        double randomNum = Math.random();
        randomNum = randomNum * 10;
        // Math.random returns a value in [0,1), so the ceiling of ten times it is 1 to 10, or 0
        // only for an exact 0.0. For example, 0.34 gives 4, and the time becomes 9:59.
        int randomTime = (int) Math.ceil(randomNum);

        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 9);
        c.set(Calendar.MINUTE, 55);
        c.add(Calendar.MINUTE, randomTime);
        pe.startHour = c.get(Calendar.HOUR_OF_DAY);
        pe.startMinute = c.get(Calendar.MINUTE);
        pe.nextHour = pe.startHour;
        pe.nextMinute = pe.startMinute;
    }

    /**
     * 加载节假日数据
     */
    public void loadFestivals() {
        try {
            CalendarDataManager dbManager = CalendarDataManager.open(context);
            CalendarPrefs calPrefs = CalendarPrefs.getInstance(context);
            int festivalH = calPrefs.getSystemFestivalHour();
            int festivalM = calPrefs.getSystemFestivalMinute();
            // Existing system festivals are removed before the emptiness check, so the asset is
            // inserted whenever that deletion leaves no rows.
            dbManager.deleteAllSystemFestivalFromEcalendarTableData();
            Cursor cFes = dbManager.getAllSystemFestivalFromEcalendarTableData();
            if (cFes == null || cFes.getCount() < 1) {
                if (cFes != null) {
                    cFes.close();
                }
                BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("festivals.txt")));
                String line;
                while ((line = reader.readLine()) != null) {
                    insertFestival(line, festivalH, festivalM);
                }
                reader.close();
            }
            if (cFes != null) {
                cFes.close();
            }

            SharedPreferences.Editor spPrefs = context.getSharedPreferences("mySP", Context.MODE_PRIVATE).edit();
            // The version resource must parse as an integer. Otherwise the exception skips both
            // the version write and the reset below.
            int sysFestivalVersion = Integer.parseInt(context.getString(R.string.sysFestivalVersion));
            spPrefs.putInt("sysFestivalsVersion", sysFestivalVersion);
            spPrefs.apply();

            calPrefs.setSystemFestival(-1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
