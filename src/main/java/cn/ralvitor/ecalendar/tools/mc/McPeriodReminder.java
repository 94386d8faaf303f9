/*
 * Works out where each calendar day falls in a menstrual cycle and schedules a morning reminder
 * for the first period day. Stored settings give the cycle and period lengths as offsets above the
 * minimums, plus the last start date. getMCCylceResult builds a per-day {type, position} table for
 * one cycle, and the two lookup methods find each day's index in it from the day distance to the
 * last start, wrapped modulo the cycle length. checkMcPeriodRemind cancels any earlier alarm
 * first, then re-arms it only when an advance offset lands on period day one.
 */
package cn.ralvitor.ecalendar.tools.mc;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.bean.CnDayBean;
import cn.ralvitor.ecalendar.common.BroadcastUtils;
import cn.ralvitor.ecalendar.common.CalendarMonthLoader;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.manager.CommonUtils;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class McPeriodReminder {
    /**
     * Request code shared by the set and cancel paths, so cancelling matches the PendingIntent
     * that was scheduled.
     */
    public static int mcPeriodId = -300;
    public static int mcNotifyId = -30200;

    public static int MC_CYCLE_DEFAULT = 30;
    public static int MC_CONTINUE_DEFAULT = 6;

    /**
     * Length bounds in days; stored cycle and period values are offsets added to MC_CYCLE_MIN and
     * MC_CONTINUE_MIN, not raw lengths.
     */
    public static int MC_CYCLE_MIN = 20;
    public static int MC_CYCLE_MAX = 60;

    public static int MC_CONTINUE_MIN = 3;
    public static int MC_CONTINUE_MAX = 14;

    /**
     * Arms a wake-up alarm for 10:00:00 today; FLAG_UPDATE_CURRENT updates the extras of a
     * matching pending broadcast instead of adding a second one.
     */
    private static void setMcPeriodAlarm(Context context) {
        AlarmManager am = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);
        Intent intent = BroadcastUtils.createBroadcastFor8Intent(context, "cn.ralvitor.ecalendar.life_ACTION_SUISENT_ECALENDAR_Period");
        PendingIntent broadcast = PendingIntent.getBroadcast(context, mcPeriodId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Calendar cal = Calendar.getInstance();

        // 闹钟提醒当前时间设置
        cal.set(Calendar.HOUR_OF_DAY, 10);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        // Once today's 10:00 has passed nothing is scheduled; the alarm is not moved to tomorrow.
        if (System.currentTimeMillis() > cal.getTimeInMillis())
            return;

        long milis = cal.getTimeInMillis();
        CommonUtils.setAlarm(am, AlarmManager.RTC_WAKEUP, milis, broadcast);
    }

    public static void removeAlarmManager4McPeriod(Context context) {
        AlarmManager am = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);

        // 定时提醒处理
        Intent intent = BroadcastUtils.createBroadcastFor8Intent(context, "cn.ralvitor.ecalendar.life_ACTION_SUISENT_ECALENDAR_Period");
        // Built with the same request code and action as setMcPeriodAlarm so AlarmManager.cancel
        // finds the same PendingIntent.
        PendingIntent broadcast = PendingIntent.getBroadcast(context, mcPeriodId, intent, 0);
        am.cancel(broadcast);
    }

    public static void checkMcPeriodRemind(Context context) {
        // Cancelling first means a disabled setting or a non-matching day leaves no earlier alarm
        // behind.
        removeAlarmManager4McPeriod(context);
        AppPreferences appPreferences = AppPreferences.getInstance(context);
        if (!appPreferences.getIsMcAlarmAdvance())
            return;

        String mcAlarmAdvanceData = appPreferences.getMcAlarmAdvanceData();
        if (!TextUtils.isEmpty(mcAlarmAdvanceData)) {
            try {
                JSONArray array = new JSONArray(mcAlarmAdvanceData);
                for (int i = 0; i < array.length(); i++) {
                    // Each entry is an offset in seconds from today at 10:00; a non-numeric entry
                    // reads as 0, meaning today itself.
                    int advance = array.optInt(i);
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.HOUR_OF_DAY, 10);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);
                    // 加上提前提醒的秒数
                    calendar.add(Calendar.SECOND, advance);
                    int[] mcTypeForDate = getMcTypeForDate(context, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE));
                    // Type 2 with position 1 is the first period day; the alarm still fires today
                    // at 10:00, so an advance of 86400 seconds matches when tomorrow is day one
                    // and warns a day ahead.
                    if (mcTypeForDate[0] == 2 && mcTypeForDate[1] == 1) {
                        setMcPeriodAlarm(context);
                        // The first matching offset is enough, since only one alarm exists.
                        return;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Returns whole days from calendar1 to calendar2. The forward case adds each calendar's zone
     * and DST offsets so both count in local wall time, then truncates; the backward case adds
     * half a day before dividing, so calendar1 on the 10th and calendar2 on the 1st at the same
     * clock time give -(9.5 days / 1 day) = -9.
     */
    public static int cal_Jiange(Calendar calendar1, Calendar calendar2) {
        long time = (calendar2.getTimeInMillis() + calendar2.get(Calendar.ZONE_OFFSET) + calendar2.get(Calendar.DST_OFFSET))
                - (calendar1.getTimeInMillis() + calendar1.get(Calendar.ZONE_OFFSET) + calendar1.get(Calendar.DST_OFFSET));
        if (time < 0) {
            return -(int) ((calendar1.getTimeInMillis() + 12 * 60 * 60 * 1000 - calendar2.getTimeInMillis()) / (24 * 60 * 60 * 1000));
        }
        return (int) (time / (24 * 60 * 60 * 1000));
    }


    /**
     * Builds a table indexed by day-in-cycle (0 is the period start) of {type, position}: type 2
     * marks period days, type 1 a 10-day window, type 3 one day inside it, 0 the rest; null when
     * cycle is not positive. For cycle 30, period 6: indices 0-5 are type 2 positions 1-6, 11-20
     * type 1 positions 1-10, and 16 becomes type 3 position 6.
     */
    public static int[][] getMCCylceResult(int cycle, int period) {
        int[][] result = null;
        if (cycle > 0) {
            result = new int[cycle][2];
            // 类型1，连续10天
            int sc = cycle - 19;
            if (sc < 0) {
                for (int i = 0; i < 10 - (19 - cycle); i++) {
                    result[i][0] = 1;
                    result[i][1] = i + 1;
                }
            } else {
                for (int i = sc; i < sc + 10; i++) {
                    result[i][0] = 1;
                    result[i][1] = i - sc + 1;
                }
            }

            // 类型3，单独一天
            sc = cycle - 14;
            if (sc > 0) {
                result[sc][0] = 3;
                result[sc][1] = 6;
            }
            // 类型2，周期开始的period天
            if (period <= cycle) {
                for (int i = 0; i < period; i++) {
                    result[i][0] = 2;
                    result[i][1] = i + 1;
                }
            }

        }
        return result;
    }

    /**
     * Returns {type, position} for one date using the same table as getMcDataByMonth, or {0, 0}
     * when no cycle data is stored or the date is not in the loaded month list.
     */
    private static int[] getMcTypeForDate(Context context, int year, int month, int day) {
        int[] result = new int[2];
        String mcData = AppSettings.getInstance(context).getMcData();
        if (TextUtils.isEmpty(mcData)) {
            return result;
        }

        try {
            JSONObject object = new JSONObject(mcData);
            int cycle = object.optInt("cycle");
            int period = object.optInt("period");
            Calendar calendar = Calendar.getInstance();
            // lastDate is epoch milliseconds of the last period start; only its date part is kept
            // below, and a missing key reads as 0.
            calendar.setTimeInMillis(object.optLong("lastDate"));
            cycle += MC_CYCLE_MIN;
            period += MC_CONTINUE_MIN;
            int lastYear = calendar.get(Calendar.YEAR);
            int lastMonth = calendar.get(Calendar.MONTH) + 1;
            int lastDate = calendar.get(Calendar.DATE);

            Calendar lastCal = Calendar.getInstance();
            lastCal.set(lastYear, lastMonth - 1, lastDate);
            Calendar currentCal = Calendar.getInstance();
            currentCal.set(year, month - 1, 1);
            // Day distance from the last start to the 1st of the requested month, reduced modulo
            // cycle and lifted into 0..cycle-1 when negative, e.g. n = -3 with cycle 30 gives c =
            // 27.
            int n = cal_Jiange(lastCal, currentCal);
            int c = n % cycle;
            if (c < 0) {
                c += cycle;
            }
            int[][] cycleResult = getMCCylceResult(cycle, period);
            // c advances once per entry of the loaded list, and the target day is matched by its
            // full year, month and date.
            ArrayList<CnDayBean> list = new CalendarMonthLoader().LoadMonthDays(context, year, month, false, false);
            for (int i = 0; i < list.size(); i++) {

                // Wrap to the start of the next cycle.
                if (c >= cycle) {
                    c = c - cycle;
                }

                CnDayBean dayBean = list.get(i);

                if (dayBean.normalYear == year && dayBean.normalMonth == month && dayBean.normalDate == day) {
                    // 返回 {类型, 位置}
                    result[0] = cycleResult[c][0];
                    if (result[0] == 2) {
                        result[1] = c + 1;
                    } else if (result[0] != 0) {
                        result[1] = cycleResult[c][1];
                    } else {
                        // Type 0 days count from the nearer boundary: the last 9 days before the
                        // next start get 1-9, and days between the period end and the window get c
                        // + 1 - period, e.g. cycle 30, period 6, c = 8 gives 3.
                        if (c + 1 > cycle - 9) {
                            result[1] = c + 1 - (cycle - 9);
                        } else {
                            result[1] = c + 1 - period;
                        }
                    }
                    return result;
                }
                c++;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Fills mcType and mcCyclePosition in place for each day in list belonging to the given month;
     * days of other months are skipped and do not advance c, so the month's days must appear in
     * date order.
     */
    public static void getMcDataByMonth(Context context, int year, int month, ArrayList<CnDayBean> list) {
        System.currentTimeMillis();
        String mcData = AppSettings.getInstance(context).getMcData();
        if (TextUtils.isEmpty(mcData)) {
            return;
        }

        try {
            JSONObject object = new JSONObject(mcData);
            int cycle = object.optInt("cycle");
            int period = object.optInt("period");
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(object.optLong("lastDate"));
            cycle += MC_CYCLE_MIN;
            period += MC_CONTINUE_MIN;

            int lastYear = calendar.get(Calendar.YEAR);
            int lastMonth = calendar.get(Calendar.MONTH) + 1;
            int lastDate = calendar.get(Calendar.DATE);

            // Dates packed as year*10000 + month*100 + day so numeric order matches calendar
            // order.
            long lastTime = lastYear * 10000 + lastMonth * 100 + lastDate;

            Calendar lastCal = Calendar.getInstance();
            lastCal.set(lastYear, lastMonth - 1, lastDate);
            Calendar currentCal = Calendar.getInstance();
            currentCal.set(year, month - 1, 1);
            int n = cal_Jiange(lastCal, currentCal);
            int c = n % cycle;
            if (c < 0) {
                c += cycle;
            }
            int[][] cycleResult = getMCCylceResult(cycle, period);

            for (int i = 0; i < list.size(); i++) {
                CnDayBean dayBean = list.get(i);

                if (dayBean.normalMonth == month) {
                    if (c >= cycle)
                        c -= cycle;
                    int selsTime = dayBean.normalYear * 10000 + dayBean.normalMonth * 100 + dayBean.normalDate;
                    if (selsTime >= lastTime) { // 不早于最后一次经期开始日期
                        dayBean.mcType = cycleResult[c][0];
                        if (dayBean.mcType == 2) {
                            dayBean.mcCyclePosition = c + 1;
                        } else if (dayBean.mcType != 0) {
                            dayBean.mcCyclePosition = cycleResult[c][1];
                        } else {
                            if (c + 1 > cycle - 9) {
                                dayBean.mcCyclePosition = c + 1 - (cycle - 9);
                            } else {
                                dayBean.mcCyclePosition = c + 1 - period;
                            }
                        }

                    } else { // 早于最后一次经期开始日期，默认为零
                        dayBean.mcType = 0;
                        dayBean.mcCyclePosition = -1;
                    }
                    c++;
                }
            }
        } catch (Exception e) {
            // Any exception, such as a JSON parse error, stops filling and leaves the remaining
            // days as they were.
            e.printStackTrace();
        }

    }

}
