package cn.ralvitor.ecalendar.manager;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import cn.ralvitor.ecalendar.bean.DailyWeather;
import cn.ralvitor.ecalendar.bean.DateBean;
import cn.ralvitor.ecalendar.bean.EcalendarNoteBookGroupBean;
import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.bean.WeatherBean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.BroadcastUtils;
import cn.ralvitor.ecalendar.common.CalendarPrefs;
import cn.ralvitor.ecalendar.common.CodecUtil;
import cn.ralvitor.ecalendar.common.MLog;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.libs.LoadingProgressDialog;
import cn.ralvitor.ecalendar.common.util.FileMd5Utils;
import cn.ralvitor.ecalendar.common.util.FileSizeFormatter;
import cn.ralvitor.ecalendar.common.util.ScreenUtils;
import cn.ralvitor.ecalendar.data.RecordDataBean;
import cn.ralvitor.ecalendar.data.model.ActionableItem;
import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;
import cn.ralvitor.ecalendar.sync.SyncSettings;
import cn.ralvitor.ecalendar.tools.almanac.BirthProfile;
import cn.ralvitor.ecalendar.tools.systemcalendar.SysCalendarEvent;

/**
 * 常用的工具方法：尺寸换算、Toast、日志、导航栏颜色、背景选择器、键盘、日期、签名等。
 */
public class CommonUtils {

    /** 日历支持的年份范围（农历表 1900-2100）。 */
    public static int minYear = 1900;
    public static int maxYear = 2100;

    /** 测试服务器、统计调试的开关（发布版都关）。 */
    public static boolean DEVELOP_URL_MODE = false;
    public static boolean DEVELOP_TONGJI_MODE = false;

    /** 孔雀广告等走测试环境（发布版关）。 */
    public static boolean isTestMode = false;

    /** 网络图片可取的宽度（px），从小到大。 */
    public static final int[] width_collection = {120, 240, 360, 480, 640, 720, 960, 1080, 1440};

    public CommonUtils() {
    }

    /*------------------------------ 尺寸 ------------------------------*/

    /** dp 转 px（四舍五入）。 */
    public static int dip2px(Context context, float dpValue) {
        float scale = context == null ? 1f : context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /** px 转 dp。 */
    public static float px2dip(Context context, float pxValue) {
        float scale = context == null ? 1f : context.getResources().getDisplayMetrics().density;
        return pxValue / scale;
    }

    /** sp 转 px。 */
    public static int sp2px(Context context, float spValue) {
        float scale = context == null ? 1f : context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }

    /** 状态栏高度（px）。 */
    public static int getStatusBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            return context.getResources().getDimensionPixelSize(id);
        }
        return ScreenUtils.getStatusBarHeight(context);
    }

    /*------------------------------ Toast ------------------------------*/

    /** 短提示；不在主线程时转到主线程显示。 */
    public static void Toast(Context context, final String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            android.widget.Toast.makeText(app, msg, android.widget.Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    android.widget.Toast.makeText(app, msg, android.widget.Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public static void Toast(Context context, int resId) {
        if (context == null) {
            return;
        }
        Toast(context, context.getString(resId));
    }

    public static boolean isNetworkAvailable(Context context) {
        return context != null && NetworkUtils.isNetworkAvailable(context);
    }

    /** 系统版本号（SDK_INT）。 */
    public static int getOSVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static int getOsVersion() {
        return Build.VERSION.SDK_INT;
    }

    /*------------------------------ 日志 ------------------------------*/

    /** level 为 "e"、"w"、"i"，其它按 d。 */
    public static void printlog(String level, String tag, String msg) {
        if ("e".equals(level)) {
            MLog.e(tag, msg);
        } else if ("w".equals(level)) {
            MLog.w(tag, msg);
        } else if ("i".equals(level)) {
            MLog.i(tag, msg);
        } else {
            MLog.d(tag, msg);
        }
    }

    /*------------------------------ 格式 ------------------------------*/

    /** 两位数字，不足补 0：3 → "03"。 */
    public static String intTo2String(int i) {
        return i < 10 && i >= 0 ? "0" + i : String.valueOf(i);
    }

    /** 只留下字符串里的数字："2019-05-06" → "20190506"；null 为 ""。 */
    public static String getNumberString(String s) {
        if (s == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c >= '0' && c <= '9') {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /*------------------------------ 颜色 ------------------------------*/

    /** 颜色的 6 位十六进制 RRGGBB（无 #）。 */
    public static String color2String(int color) {
        return String.format("%06X", color & 0xFFFFFF);
    }

    /** "#RRGGBB" 或 "RRGGBB" 加上透明度 alpha（两位十六进制）成颜色；解析失败为主题色。 */
    public static int getColorByString(String color, String alpha) {
        try {
            String c = color == null ? "" : color.trim();
            if (c.startsWith("#")) {
                c = c.substring(1);
            }
            if (c.length() == 8) {
                c = c.substring(2);
            }
            if (TextUtils.isEmpty(alpha) || alpha.length() != 2) {
                alpha = "FF";
            }
            return Color.parseColor("#" + alpha + c);
        } catch (Exception e) {
            return AppConstants.theme_IconColor;
        }
    }

    /** color 的透明度改为 alpha（0-255）。 */
    public static int getColorAlpha(int alpha, int color) {
        return Color.argb(Math.max(0, Math.min(255, alpha)), Color.red(color), Color.green(color), Color.blue(color));
    }

    /*------------------------------ 时间 ------------------------------*/

    private static boolean is24Hour() {
        try {
            return ApplicationManager.ctx == null || DateFormat.is24HourFormat(ApplicationManager.ctx);
        } catch (Exception e) {
            return true;
        }
    }

    /** "HH:mm"。 */
    public static String formatTime(int hour, int minute) {
        return intTo2String(hour) + ":" + intTo2String(minute);
    }

    /** 按系统的 24/12 小时制：“09:05”或“上午 9:05”。 */
    public static String get24Or12HourTime(int hour, int minute) {
        if (is24Hour()) {
            return formatTime(hour, minute);
        }
        return (hour < 12 ? "上午 " : "下午 ") + get24Or12HourTimeNoAmPm(hour, minute);
    }

    /** 同上，12 小时制时不带上午/下午。 */
    public static String get24Or12HourTimeNoAmPm(int hour, int minute) {
        if (is24Hour()) {
            return formatTime(hour, minute);
        }
        int h = hour % 12;
        return (h == 0 ? 12 : h) + ":" + intTo2String(minute);
    }

    /**
     * 评论、帖子的时间：一分钟内“刚刚”，一小时内“x分钟前”，今天“x小时前”，昨天“昨天 HH:mm”，
     * 今年“MM-dd HH:mm”，更早“yyyy-MM-dd”。time 为毫秒（秒也认）。
     */
    public static String formatTime(long time) {
        if (time > 0 && time < 100000000000L) {
            time = time * 1000;
        }
        long now = System.currentTimeMillis();
        long diff = now - time;
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        Calendar n = Calendar.getInstance();
        if (diff >= 0 && diff < 60 * 1000L) {
            return "刚刚";
        }
        if (diff >= 0 && diff < 60 * 60 * 1000L) {
            return (diff / 60000) + "分钟前";
        }
        String hm = intTo2String(c.get(Calendar.HOUR_OF_DAY)) + ":" + intTo2String(c.get(Calendar.MINUTE));
        if (diff >= 0 && isSameDay(c, n)) {
            return (diff / 3600000) + "小时前";
        }
        n.add(Calendar.DAY_OF_MONTH, -1);
        if (isSameDay(c, n)) {
            return "昨天 " + hm;
        }
        if (c.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)) {
            return intTo2String(c.get(Calendar.MONTH) + 1) + "-" + intTo2String(c.get(Calendar.DAY_OF_MONTH)) + " " + hm;
        }
        return c.get(Calendar.YEAR) + "-" + intTo2String(c.get(Calendar.MONTH) + 1) + "-"
                + intTo2String(c.get(Calendar.DAY_OF_MONTH));
    }

    private static boolean isSameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /*------------------------------ 日期 ------------------------------*/

    /** 现在：{年, 月(1-12), 日, 时, 分}。 */
    public static int[] getTodayDate() {
        Calendar c = Calendar.getInstance();
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE)};
    }

    /** 今天：{年, 月(1-12), 日}。 */
    public static int[] getCurrentDate() {
        Calendar c = Calendar.getInstance();
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)};
    }

    /** 明天：{年, 月(1-12), 日}。 */
    public static int[] getTomorrowDate() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 1);
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)};
    }

    /** 年月规整：月份 0 为上一年 12 月，13 为下一年 1 月。 */
    public static int[] toYearMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1};
    }

    /*------------------------------ 日期计算 ------------------------------*/

    private static long dayNumber(int y, int m, int d) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.clear();
        c.set(y, m - 1, d);
        return c.getTimeInMillis() / (24L * 60 * 60 * 1000);
    }

    /** 公历 y1-m1-d1 到 y2-m2-d2 的天数；第二个日期在前时返回 -1（调用处据此判断“结束早于开始”）。 */
    public static int getIntervalDays(int y1, int m1, int d1, int y2, int m2, int d2) {
        long days = dayNumber(y2, m2, d2) - dayNumber(y1, m1, d1);
        return days < 0 ? -1 : (int) days;
    }

    /** 公历 year 年 month 月的天数。 */
    public static int getGongliOneMonthDays(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 一个月的天数：公历（isSolar）为该月 28-31 天；农历为该月 29/30 天，leap 为 1 时是该年闰月的天数。
     */
    public static int getOneMonthDays(boolean isSolar, int year, int month, int leap) {
        if (isSolar) {
            return getGongliOneMonthDays(year, month);
        }
        CnNongLiManager manager = new CnNongLiManager();
        if (leap == 1 && manager.leapMonth(year) == month) {
            return manager.leapDays(year);
        }
        return manager.monthDays(year, month);
    }

    /** 上一个月：{年, 月}。 */
    public static int[] getPreYearMonth(int year, int month) {
        return toYearMonth(year, month - 1);
    }

    /** 下一个月：{年, 月}。 */
    public static int[] getNextYearMonth(int year, int month) {
        return toYearMonth(year, month + 1);
    }

    /** 第二天：{年, 月, 日}。 */
    public static int[] getNextDayDate(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        c.add(Calendar.DAY_OF_MONTH, 1);
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH)};
    }

    /** 年份是否在日历支持的范围内。 */
    public static boolean isYearAvailable(int year) {
        return year >= minYear && year <= maxYear;
    }

    /** 时间 ms 不在今天。 */
    public static boolean isAnotherDay(long ms) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ms);
        return !isSameDay(c, Calendar.getInstance());
    }

    /** 时间 ms 在今天 0 点之前。 */
    public static boolean isBeforeToday(long ms) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return ms < c.getTimeInMillis();
    }

    /** 从安装起 blockMinutes 分钟的屏蔽期，到 now 是否已过。 */
    public static boolean hasBlockTimePassed(long now, int blockMinutes) {
        long install = now;
        try {
            Context ctx = ApplicationManager.ctx;
            if (ctx != null) {
                install = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).firstInstallTime;
            }
        } catch (Exception e) {
            install = now;
        }
        return now - install >= blockMinutes * 60L * 1000L;
    }

    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};
    private static final String[] WEEK_EN = {"SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT"};

    /** 星期几（Calendar.DAY_OF_WEEK，1 为周日）：type 0 “星期一”，1 “周一”，2 “MON”。 */
    public static String getWeek(int dayOfWeek, int type) {
        int i = ((dayOfWeek - 1) % 7 + 7) % 7;
        if (type == 1) {
            return "周" + WEEK_NAMES[i];
        } else if (type == 2) {
            return WEEK_EN[i];
        }
        return "星期" + WEEK_NAMES[i];
    }

    /** 公历日期是星期几，type 同上。 */
    public static String getWeek(int year, int month, int day, int type) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return getWeek(c.get(Calendar.DAY_OF_WEEK), type);
    }

    /** 日期（isSolar 为假时是农历）是星期几：“星期一”。 */
    public static String getWeek(Context context, int year, int month, int day, boolean isSolar) {
        if (!isSolar) {
            long[] g = new CnNongLiManager().nongliToGongli(year, month, day, false);
            year = (int) g[0];
            month = (int) g[1];
            day = (int) g[2];
        }
        return getWeek(year, month, day, 0);
    }

    /** 公历日期的星期，1 为周一 … 7 为周日。 */
    public static int getWeek4SystemEvent(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        int w = c.get(Calendar.DAY_OF_WEEK) - 1;
        return w == 0 ? 7 : w;
    }

    private static final String[] CN_NUM = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    /** 数字的中文写法（0-99）：12 → “十二”，40 → “四十”。 */
    public static String toChineseWeek(int n) {
        if (n < 0 || n > 99) {
            return String.valueOf(n);
        }
        if (n <= 10) {
            return CN_NUM[n];
        }
        int t = n / 10;
        int u = n % 10;
        return (t == 1 ? "" : CN_NUM[t]) + "十" + (u == 0 ? "" : CN_NUM[u]);
    }

    /*------------------------------ 日期文字 ------------------------------*/

    /** 农历月日：“正月初一”，闰月前加“闰”。 */
    private static String lunarText(int month, int day, boolean leap) {
        String m = month >= 1 && month <= 12 ? CnNongLiManager.lunarMonth[month - 1] : month + "月";
        String d = day >= 1 && day <= 30 ? CnNongLiManager.lunarDate[day - 1] : String.valueOf(day);
        return (leap ? "闰" : "") + m + d;
    }

    /** 公历 “2020年05月06日”（type 1），农历 “农历正月初一”（type 0，日期是农历）。 */
    public static String formatDate(int year, int month, int day, int type) {
        if (type == 1) {
            return year + "年" + intTo2String(month) + "月" + intTo2String(day) + "日";
        }
        return "农历" + lunarText(month, day, false);
    }

    /** 年月日文字，末尾带空格：公历 “2020年05月06日 ”，农历（isSolar 假，日期是农历）“1990年正月初一 ”。 */
    public static String getYearMonthDateString(Context context, int year, int month, int day, boolean isSolar) {
        if (isSolar) {
            return year + "年" + intTo2String(month) + "月" + intTo2String(day) + "日 ";
        }
        return year + "年" + lunarText(month, day, false) + " ";
    }

    /** 不带年的日期：公历（type 1）“05-06”，农历（type 0，月日是农历）“正月初一”。 */
    public static String getDateNoYearText(int month, int day, int type) {
        if (type == 1) {
            return intTo2String(month) + "-" + intTo2String(day);
        }
        return lunarText(month, day, false);
    }

    /** 不带年的日期：公历（type 1）“5月6日”，农历（type 0）“正月初一”。 */
    public static String getDateNoYearTextWithZH(int month, int day, int type) {
        if (type == 1) {
            return month + "月" + day + "日";
        }
        return lunarText(month, day, false);
    }

    /** 公历日期的文字：isNormal 为 1 时 “2020年5月6日”，否则显示它的农历 “2020年正月初一”。 */
    public static String getDateTextWithZH(int year, int month, int day, int isNormal) {
        if (isNormal == 1) {
            return year + "年" + month + "月" + day + "日";
        }
        long[] n = new CnNongLiManager().calGongliToNongli(year, month, day);
        return n[0] + "年" + lunarText((int) n[1], (int) n[2], n[6] == 1);
    }

    /** 农历日期的文字（日期已是农历）：“1990年正月初一”，年为 0 时不写年。 */
    public static String gongli2Nongli(int year, int month, int day, Context context) {
        return (year > 0 ? year + "年" : "") + lunarText(month, day, false);
    }

    /** 农历的月、日文字（“正月”/“十一月”/“5”，“初一”/“廿三”/“12”）转 {月, 日}；认不出的为 0。 */
    public static int[] nongli2Gongli(String monthText, String dayText) {
        int month = 0;
        int day = 0;
        String m = monthText == null ? "" : monthText.replace("闰", "").trim();
        String d = dayText == null ? "" : dayText.trim();
        for (int i = 0; i < 12; i++) {
            if (m.equals(CnNongLiManager.lunarMonth[i]) || m.equals(CN_MONTH[i]) || m.equals(CN_MONTH[i] + "月")) {
                month = i + 1;
            }
        }
        if (month == 0) {
            month = parseIntSafe(m.replace("月", ""));
            if (month < 1 || month > 12) {
                month = 0;
            }
        }
        for (int i = 0; i < 30; i++) {
            if (d.equals(CnNongLiManager.lunarDate[i])) {
                day = i + 1;
            }
        }
        if (day == 0) {
            day = parseIntSafe(d.replace("日", ""));
            if (day < 1 || day > 30) {
                day = 0;
            }
        }
        return new int[]{month, day};
    }

    private static final String[] CN_MONTH = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二"};

    private static int parseIntSafe(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** 出生日期的属相（isNormal 为 1 时日期是公历，先转农历年）。 */
    public static String getAnimalYearName(int year, int month, int day, int isNormal) {
        CnNongLiManager manager = new CnNongLiManager();
        if (isNormal == 1) {
            year = (int) manager.calGongliToNongli(year, month, day)[0];
        }
        return manager.AnimalsYear(year);
    }

    /** 公历月日所在的星座序号：0 白羊座 … 11 双鱼座（同 astro_names）。 */
    public static int getAstroPosition(int month, int day) {
        // 每月的分界日：该日起进入下一个星座
        int[] edge = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
        // 1 月 20 日前为摩羯座（9）
        int index = (month + 8) % 12;
        if (month >= 1 && month <= 12 && day >= edge[month - 1]) {
            index = (index + 1) % 12;
        }
        return index;
    }

    /** 星座名：出生日期（isNormal 不为 1 时是农历，先转公历）的星座。 */
    public static String getAstro(String[] astroNames, int year, int month, int day, int isNormal, String data) {
        if (isNormal != 1 && year > 0) {
            long[] g = new CnNongLiManager().nongliToGongli(year, month, day, false);
            month = (int) g[1];
            day = (int) g[2];
        }
        int pos = getAstroPosition(month, day);
        return astroNames != null && pos < astroNames.length ? astroNames[pos] : "";
    }

    /** 用户资料里生日的星座序号；没有生日时为今天的星座。 */
    public static int getDefaultAstroPos(Context context) {
        try {
            BirthProfile profile = new BirthProfile();
            profile.json2Bean(AppPreferences.getInstance(context).getHuangLiFeedInfo());
            int[] ymd = getYearMonthDateFromString(profile.birthDate);
            if (ymd != null && ymd.length >= 3 && ymd[1] > 0 && ymd[2] > 0) {
                if (profile.normal != 1) {
                    long[] g = new CnNongLiManager().nongliToGongli(ymd[0], ymd[1], ymd[2], false);
                    return getAstroPosition((int) g[1], (int) g[2]);
                }
                return getAstroPosition(ymd[1], ymd[2]);
            }
        } catch (Exception e) {
            MLog.e(e.getMessage());
        }
        int[] today = getCurrentDate();
        return getAstroPosition(today[1], today[2]);
    }

    /** 生日（1003）“n周岁”，纪念日等（1004）“n周年”。 */
    public static String getYearsString(int years, int subCatId) {
        return years + (subCatId == 1003 ? "周岁" : "周年");
    }

    /** “yyyyMMdd”、“yyyy-MM-dd”等转 {年, 月, 日}；认不出为 null。 */
    public static int[] getYearMonthDateFromString(String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        String[] parts = date.trim().split("[^0-9]+");
        if (parts.length >= 3 && parts[0].length() > 0) {
            return new int[]{parseIntSafe(parts[0]), parseIntSafe(parts[1]), parseIntSafe(parts[2])};
        }
        String digits = getNumberString(date);
        if (digits.length() >= 8) {
            return new int[]{parseIntSafe(digits.substring(0, 4)), parseIntSafe(digits.substring(4, 6)),
                    parseIntSafe(digits.substring(6, 8))};
        }
        return null;
    }

    /** “HHmm”或“HH:mm”转 {时, 分}；认不出为 null。 */
    public static int[] getHourMinFromString(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        String[] parts = time.trim().split("[^0-9]+");
        if (parts.length >= 2 && parts[0].length() > 0) {
            return new int[]{parseIntSafe(parts[0]), parseIntSafe(parts[1])};
        }
        String digits = getNumberString(time);
        if (digits.length() >= 4) {
            return new int[]{parseIntSafe(digits.substring(0, 2)), parseIntSafe(digits.substring(2, 4))};
        }
        return null;
    }

    /** 毫秒时间串按 pattern 格式化；不是数字时原样返回。 */
    public static String timeStamp2Date(String millis, String pattern) {
        try {
            long ms = Long.parseLong(millis.trim());
            return new java.text.SimpleDateFormat(pattern, java.util.Locale.getDefault()).format(new java.util.Date(ms));
        } catch (Exception e) {
            return millis == null ? "" : millis;
        }
    }

    /*------------------------------ 重复 ------------------------------*/

    /** 二进制串左补 0 到 7 位（周一在前）。 */
    public static String getRightBinaryString(String binary) {
        if (binary == null) {
            binary = "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = binary.length(); i < 7; i++) {
            sb.append('0');
        }
        sb.append(binary);
        String r = sb.toString();
        return r.length() > 7 ? r.substring(r.length() - 7) : r;
    }

    /** 星期位（周一 64 … 周日 1）转 7 位串，周一在前。 */
    public static String getCycleWeekToString(int cycleWeek) {
        return getRightBinaryString(Integer.toBinaryString(cycleWeek & 127));
    }

    /** 7 位串（周一在前）转每天是否选中。 */
    public static boolean[] parseWeekChecked(String weeks) {
        String w = getRightBinaryString(weeks);
        boolean[] checked = new boolean[7];
        for (int i = 0; i < 7; i++) {
            checked[i] = w.charAt(i) == '1';
        }
        return checked;
    }

    private static final String[] WEEK_MON_FIRST = {"一", "二", "三", "四", "五", "六", "日"};

    /** 选中的星期：只有一天时为“一”（调用处加“每周”），多天时为“周一 周三”。 */
    public static String showWeekChecked(String weeks) {
        boolean[] checked = parseWeekChecked(weeks);
        List<String> days = new ArrayList<String>();
        for (int i = 0; i < 7; i++) {
            if (checked[i]) {
                days.add(WEEK_MON_FIRST[i]);
            }
        }
        if (days.size() == 1) {
            return days.get(0);
        }
        StringBuilder sb = new StringBuilder();
        for (String d : days) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append('周').append(d);
        }
        return sb.toString();
    }

    /** 选中的星期的日号（周一 1 … 周日 7），如“1,3”，即 AlarmsManager.getNextAlarmTime(2, …) 读的写法。 */
    public static String showWeekChecked_V2(String weeks) {
        boolean[] checked = parseWeekChecked(weeks);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 7; i++) {
            if (checked[i]) {
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(i + 1);
            }
        }
        return sb.toString();
    }

    /** 二进制串转整数；不是二进制为 0。 */
    public static int converBinary2Decimal(String binary) {
        try {
            return Integer.parseInt(binary, 2);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 重复方式的文字：cycle 0 不重复，1 每年，2 每月，3 每周（cycleWeek 为星期位），4 每隔 cycleWeek 个月，
     * 5 每隔 cycleWeek 天，6 每天，7 每隔 cycleWeek 周（同 NoticeTimeCalculator.jianGeDays）。
     */
    public static String getCycleString(int cycle, int cycleWeek) {
        switch (cycle) {
            case 1:
                return "每年";
            case 2:
                return "每月";
            case 3:
                if ((cycleWeek & 127) == 127) {
                    return "每天";
                } else if ((cycleWeek & 127) == 124) {
                    return "工作日";
                } else if ((cycleWeek & 127) == 0) {
                    return "不重复";
                }
                String days = showWeekChecked(getCycleWeekToString(cycleWeek));
                return days.length() == 1 ? "每周" + days : days;
            case 4:
                return cycleWeek <= 1 ? "每月" : "每" + cycleWeek + "个月";
            case 5:
                return cycleWeek <= 1 ? "每天" : "每" + cycleWeek + "天";
            case 6:
                return "每天";
            case 7:
                return cycleWeek <= 1 ? "每周" : "每" + cycleWeek + "周";
            default:
                return "不重复";
        }
    }

    /** 一条记录的重复方式文字。 */
    public static String getCycleString(EcalendarTableDataBean bean) {
        return bean == null ? "" : getCycleString(bean.cycle, bean.cycleWeek);
    }

    /*------------------------------ 广告、运势开关 ------------------------------*/

    /** 是否不加载广告（设置里关了广告）。 */
    public static boolean isBlockLoadAds() {
        Context ctx = ApplicationManager.ctx != null ? ApplicationManager.ctx : ApplicationManager.appContext;
        return ctx != null && CalendarPrefs.getInstance(ctx).isBlockLoadAds();
    }

    /** 是否不显示运势。 */
    public static boolean isBlockYunShi() {
        Context ctx = ApplicationManager.ctx != null ? ApplicationManager.ctx : ApplicationManager.appContext;
        return ctx != null && CalendarPrefs.getInstance(ctx).isBlockYunShi();
    }

    /** 合规默认：屏蔽广告。 */
    public static boolean isBlockAdsDefault() {
        return true;
    }

    /** 合规默认：屏蔽运势（存入 isBlockYunShi）。 */
    public static boolean isYunShiDefaultEnable() {
        return true;
    }

    /*------------------------------ 链接与跳转 ------------------------------*/

    /** 跳转的界面（按类名打开）。 */
    private static final String MAIN_ACTIVITY = "cn.ralvitor.ecalendar.MainActivity";
    private static final String WEB_VIEW_ACTIVITY = "cn.ralvitor.ecalendar.WebViewActivity";
    private static final String ECALENDAR_ACTIVITY = "cn.ralvitor.ecalendar.ECalendar";
    private static final String WEATHER_ACTIVITY = "cn.ralvitor.ecalendar.tools.weather.WeatherMainActivity";
    private static final String LIFE_DETAILS_ACTIVITY = "cn.ralvitor.ecalendar.tools.life.LifeDetailsActivity";
    /** TAB_ALMANAC */
    private static final int TAB_ALMANAC = 1;

    /** 分享出去的帖子网页链接的前缀，打开时转为应用内的帖子详情。 */
    public static final String WEB_LIZHI_SHARE = "http://m.calendar.example/share/thread";

    private static boolean isWebUrl(String url) {
        String u = url.toLowerCase();
        return u.startsWith("http://") || u.startsWith("https://") || u.startsWith("file:") || u.startsWith("about:")
                || u.startsWith("javascript:") || u.startsWith("data:");
    }

    /** 链接的参数都作为字符串 extra 放进 intent。 */
    private static void putQueryExtras(Intent intent, Uri uri) {
        try {
            for (String name : uri.getQueryParameterNames()) {
                String v = uri.getQueryParameter(name);
                if (v != null && !intent.hasExtra(name)) {
                    intent.putExtra(name, v);
                }
            }
        } catch (Exception e) {
            MLog.e(e.getMessage());
        }
    }

    private static int queryInt(Uri uri, String name, int def) {
        String v = uri.getQueryParameter(name);
        if (TextUtils.isEmpty(v)) {
            return def;
        }
        try {
            return Integer.parseInt(v.trim());
        } catch (Exception e) {
            return def;
        }
    }

    /**
     * 应用内链接 zhwnl://… 对应的界面填进 intent（组件与参数）；天气、黄历页放到它们的 extra 里。
     * 不是应用内链接时返回 false。
     */
    private static boolean fillAppIntent(Context context, String url, Intent intent) {
        if (TextUtils.isEmpty(url) || !url.startsWith("zhwnl://")) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String path = url.substring("zhwnl://".length());
        int q = path.indexOf('?');
        if (q >= 0) {
            path = path.substring(0, q);
        }
        while (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        putQueryExtras(intent, uri);
        if (path.startsWith("weather")) {
            intent.setClassName(context, WEATHER_ACTIVITY);
            intent.putExtra("isFromHome", true);
        } else if (path.startsWith("almanac")) {
            intent.setClassName(context, MAIN_ACTIVITY);
            intent.putExtra("currentTabPosition", TAB_ALMANAC);
            intent.putExtra("tabId", queryInt(uri, "type", 0) == 1 ? 1 : 0);
        } else if (path.startsWith("calendar")) {
            intent.setClassName(context, ECALENDAR_ACTIVITY);
            int[] ymd = getYearMonthDateFromString(uri.getQueryParameter("date"));
            if (ymd != null && ymd[1] > 0 && ymd[2] > 0) {
                intent.putExtra("bootInterfaceFromWidget", 0);
                intent.putExtra("yearFromWidget", ymd[0]);
                intent.putExtra("monthFromWidget", ymd[1]);
                intent.putExtra("dateFromWidget", ymd[2]);
            }
        } else if (path.startsWith("tools/post")) {
            intent.setClassName(context, LIFE_DETAILS_ACTIVITY);
            String tid = uri.getQueryParameter("tid");
            if (TextUtils.isEmpty(tid)) {
                tid = uri.getQueryParameter("id");
            }
            intent.putExtra("tid", tid == null ? "" : tid);
        } else if (path.startsWith("tools/publicalert") || path.startsWith("credit/publicalert")) {
            long id = -1;
            try {
                id = Long.parseLong(uri.getQueryParameter("id"));
            } catch (Exception e) {
                id = -1;
            }
            if (id > 0) {
                intent.setClassName(context, "cn.ralvitor.ecalendar.tools.pubnotice.detail.PublicNoticeDetailActivity");
                intent.putExtra("id", id);
            } else {
                intent.setClassName(context, "cn.ralvitor.ecalendar.tools.pubnotice.main.PublicNoticeMainActivity");
            }
        } else if (path.startsWith("login") || path.startsWith("credit/login")) {
            intent.setClassName(context, "cn.ralvitor.ecalendar.sync.RegistAndLoginActivity");
        } else if (path.startsWith("credit/score")) {
            intent.setClassName(context, "cn.ralvitor.ecalendar.sign.ScoresRecordActivity");
        } else if (path.startsWith("credit/task")) {
            intent.setClassName(context, "cn.ralvitor.ecalendar.sign.TodayTaskActivity");
        } else if (path.startsWith("credit/lifeService")) {
            intent.setClassName(context, MAIN_ACTIVITY);
            intent.putExtra("jumpToTab", 2);
        } else if (path.startsWith("credit") || path.startsWith("mall")) {
            intent.setClassName(context, "cn.ralvitor.ecalendar.sign.CreditActivity");
        } else if (path.startsWith("festival/detail")) {
            intent.setClassName(context, "cn.ralvitor.ecalendar.tools.notice.festival.FestivalDetailWebActivity");
        } else if (path.startsWith("daily/remind")) {
            intent.setClassName(context, "cn.ralvitor.ecalendar.remind.DailyRemindActivity");
        } else if (path.startsWith("tools/more")) {
            intent.setClassName(context, "cn.ralvitor.ecalendar.tools.life.MoreToolsActivity");
        } else if (path.startsWith("tools/feed")) {
            intent.setClassName(context, MAIN_ACTIVITY);
            intent.putExtra("jumpToTab", 6);
            intent.putExtra("toutiao_tab_pos", queryInt(uri, "tab", 0));
        } else {
            intent.setClassName(context, MAIN_ACTIVITY);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return true;
    }

    private static boolean startIntent(Context context, Intent intent) {
        try {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            MLog.e(e.getMessage());
            return false;
        }
    }

    /** 其它应用的链接（weixin://、tel: 等）：能打开就用对应的应用打开。 */
    private static boolean openOtherApp(Context context, String url) {
        Intent intent;
        try {
            if (url.startsWith("intent:")) {
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
            } else {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            }
        } catch (Exception e) {
            return false;
        }
        if (context.getPackageManager().resolveActivity(intent, 0) == null) {
            return false;
        }
        return startIntent(context, intent);
    }

    /**
     * 特殊链接：应用内链接（zhwnl://）打开对应界面，其它应用的链接用那个应用打开，都返回 true；
     * 网页链接（http/https）与空链接返回 false，由调用处用 WebViewActivity 打开。
     */
    public static boolean checkIfSpecialUrl(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        url = url.trim();
        if (isWebUrl(url)) {
            if (url.startsWith(WEB_LIZHI_SHARE)) {
                return checkAndJumpToThreadDetails(context, url, 0);
            }
            return false;
        }
        if (url.startsWith("zhwnl://main/adddata")) {
            addDataFromUrl(context, url, false);
            return true;
        }
        Intent intent = new Intent();
        if (fillAppIntent(context, url, intent)) {
            return startIntent(context, intent);
        }
        return openOtherApp(context, url);
    }

    /**
     * 同上，应用内链接只把界面填进 intent（由调用处启动）；其它应用的链接直接打开（intent 不带组件）。
     */
    public static boolean checkIfSpecialUrl(Context context, String url, Intent intent) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        url = url.trim();
        if (isWebUrl(url)) {
            return false;
        }
        if (intent != null && fillAppIntent(context, url, intent)) {
            return true;
        }
        return openOtherApp(context, url);
    }

    /** 打开链接：特殊链接按上面处理，网页链接用 WebViewActivity 打开。 */
    public static void openUrl(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        if (!checkIfSpecialUrl(context, url)) {
            Intent intent = new Intent();
            intent.setClassName(context, WEB_VIEW_ACTIVITY);
            intent.putExtra("webUrl", url);
            startIntent(context, intent);
        }
    }

    /** 帖子链接（带 tid 参数，或以帖子 id 结尾）打开应用内的帖子详情；认不出 id 返回 false。 */
    public static boolean checkAndJumpToThreadDetails(Context context, String url, int adItemId) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String tid = uri.getQueryParameter("tid");
        if (TextUtils.isEmpty(tid)) {
            String last = uri.getLastPathSegment();
            tid = last == null ? "" : getNumberString(last);
        }
        if (TextUtils.isEmpty(tid)) {
            return false;
        }
        Intent intent = new Intent();
        intent.setClassName(context, LIFE_DETAILS_ACTIVITY);
        intent.putExtra("tid", tid);
        intent.putExtra("ad_item_id", adItemId);
        return startIntent(context, intent);
    }

    /**
     * zhwnl://main/adddata?share_key=…：取回别人分享的数据存为本地记录（ShareDataSaver）；
     * showToast 时提示结果。
     */
    public static void addDataFromUrl(final Context context, String url, final boolean showToast) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Uri uri = Uri.parse(url);
        String key = uri.getQueryParameter("share_key");
        if (TextUtils.isEmpty(key)) {
            key = uri.getQueryParameter("key");
        }
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 10001 && showToast) {
                    Toast(app, msg.obj != null ? "已添加到日历" : "数据保存失败，或此类数据已经不支持添加");
                }
            }
        };
        try {
            // ShareDataSaver 按名字调用，免得这里依赖数据库那一层
            Class<?> saver = Class.forName("cn.ralvitor.ecalendar.common.ShareDataSaver");
            saver.getMethod("saveTheDataByShareKey", Context.class, String.class, Handler.class)
                    .invoke(saver.newInstance(), app, key, handler);
        } catch (Exception e) {
            MLog.e(e.getMessage());
        }
    }

    /** zhwnl://tools/post?tid=… 打开帖子详情。 */
    public static void dealLifeDetail(Context context, String url, Intent intent) {
        Intent i = intent != null ? intent : new Intent();
        if (fillAppIntent(context, url, i)) {
            startIntent(context, i);
        }
    }

    /** zhwnl://login 打开登录。 */
    public static void dealLogin(Context context, String url, Intent intent) {
        Intent i = intent != null ? intent : new Intent();
        if (fillAppIntent(context, url, i)) {
            startIntent(context, i);
        }
    }

    /** zhwnl://tools/publicalert?id=… 打开公众号提醒（没有 id 时为提醒首页）。 */
    public static void dealPublicNotice(String url, Context context, Intent intent) {
        Intent i = intent != null ? intent : new Intent();
        if (fillAppIntent(context, url, i)) {
            startIntent(context, i);
        }
    }

    /**
     * 天气页（天气不是主界面的 tab）：带上 intent 的参数打开 WeatherMainActivity。
     */
    public static void jumpToWeatherTab(Context context, Intent intent) {
        jumpToWeatherTab(context, intent, false);
    }

    public static void jumpToWeatherTab(Context context, Intent intent, boolean clearTop) {
        if (context == null) {
            return;
        }
        Intent i = new Intent();
        i.setClassName(context, WEATHER_ACTIVITY);
        if (intent != null && intent.getExtras() != null) {
            i.putExtras(intent.getExtras());
        }
        if (clearTop) {
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        startIntent(context, i);
    }

    public static void openIntent(Context context, Intent intent) {
        jumpToWeatherTab(context, intent, false);
    }

    /** 主界面的黄历 tab：带上 intent 的参数（tabId 为黄历/运势子页）。 */
    public static void jumpToAlmanacTab(Context context, Intent intent) {
        jumpToAlmanacTab(context, intent, false);
    }

    public static void jumpToAlmanacTab(Context context, Intent intent, boolean clearTop) {
        if (context == null) {
            return;
        }
        Intent i = new Intent();
        i.setClassName(context, MAIN_ACTIVITY);
        if (intent != null && intent.getExtras() != null) {
            i.putExtras(intent.getExtras());
        }
        i.putExtra("currentTabPosition", TAB_ALMANAC);
        if (clearTop) {
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        startIntent(context, i);
    }

    /** 黄历是否是主界面的一个 tab。 */
    public static boolean showAlmanacTab(Context context) {
        return true;
    }

    /** 带上 intent 的参数与标志打开主界面。 */
    public static void startMainActivity(Context context, Intent intent) {
        if (context == null) {
            return;
        }
        Intent i = intent != null ? new Intent(intent) : new Intent();
        i.setClassName(context, MAIN_ACTIVITY);
        startIntent(context, i);
    }

    /** 主界面，tabId 为 1 时是黄历 tab。 */
    public static void startMainTab(Context context, Intent intent) {
        if (intent != null && intent.getIntExtra("tabId", 0) == 1) {
            jumpToAlmanacTab(context, intent);
        } else {
            startMainActivity(context, intent);
        }
    }

    /** 以新的参数重开当前界面。 */
    public static void restartWithIntent(Activity activity, Intent intent) {
        if (activity == null) {
            return;
        }
        Intent i = intent != null ? intent : new Intent();
        i.setClass(activity, activity.getClass());
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(i);
        activity.finish();
    }

    /*------------------------------ 系统与设备 ------------------------------*/

    /** 网络：“WIFI”、“4G”、“3G”、“2G”、“MOBILE”，无网络为 “”。 */
    public static String getNetworkKind(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return "";
            }
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return "WIFI";
            }
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                switch (info.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        return "2G";
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        return "4G";
                    case TelephonyManager.NETWORK_TYPE_NR:
                        return "5G";
                    default:
                        return "3G";
                }
            }
            return "MOBILE";
        } catch (Exception e) {
            return "";
        }
    }

    /** 运营商代码（MCC+MNC，如 46000），没有 SIM 卡为 “”。 */
    public static String getSimOperatorValue(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String op = tm == null ? null : tm.getSimOperator();
            return op == null ? "" : op;
        } catch (Exception e) {
            return "";
        }
    }

    /** SIM 卡数。 */
    public static int getSimCount(Context context) {
        try {
            SubscriptionManager sm = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
            return sm == null ? 0 : sm.getActiveSubscriptionInfoCount();
        } catch (Exception e) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY ? 1 : 0;
        }
    }

    private static String userAgent;

    /** 系统 WebView 的 User-Agent（取一次后缓存）。 */
    public static String getUserAgent(Context context) {
        if (userAgent == null) {
            try {
                userAgent = WebSettings.getDefaultUserAgent(context);
            } catch (Exception e) {
                userAgent = System.getProperty("http.agent", "");
            }
        }
        return userAgent == null ? "" : userAgent;
    }

    /** 当前进程名。 */
    public static String getCurProcessName(Context context) {
        try {
            int pid = android.os.Process.myPid();
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null && am.getRunningAppProcesses() != null) {
                for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                    if (info.pid == pid) {
                        return info.processName;
                    }
                }
            }
        } catch (Exception e) {
            MLog.e(e.getMessage());
        }
        return context.getApplicationInfo().processName;
    }

    /** 名为 className 的服务是否在运行。 */
    public static boolean isServiceRunning(Context context, String className) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningServiceInfo> list = am == null ? null : am.getRunningServices(200);
            if (list != null) {
                for (ActivityManager.RunningServiceInfo info : list) {
                    if (info.service != null && TextUtils.equals(info.service.getClassName(), className)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            MLog.e(e.getMessage());
        }
        return false;
    }

    /** 屏幕是否亮着。 */
    public static boolean isScreenOn(Context context) {
        try {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            return pm == null || pm.isInteractive();
        } catch (Exception e) {
            return true;
        }
    }

    /** 包名为 pkg 的应用是否已安装。 */
    public static boolean hasInstalledPkg(Context context, String pkg) {
        if (context == null || TextUtils.isEmpty(pkg)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean getIsWXAppInstalled(Context context) {
        return hasInstalledPkg(context, "com.tencent.mm");
    }

    /** 发布渠道号（微信等第三方登录按它取 appId）：本包为 0。 */
    public static int getAppsPublishChannelByPkgName(Context context) {
        String pkg = context == null ? "" : context.getPackageName();
        if ("cn.ralvitor.ecalendar".equals(pkg)) {
            return 1;
        }
        return 0;
    }

    /** 隐私政策、用户协议的网页。 */
    public static String getPrivacyUrl(Context context) {
        return "http://www.calendar-app.example/s_html/privacy.html";
    }

    public static String getServiceUrl(Context context) {
        return "http://www.calendar-app.example/s_html/service.html";
    }

    /** 反馈时带上的设备信息（JSON）：机型、系统、应用版本、网络。 */
    public static String getFeedbackClientInfo(Context context) {
        JSONObject json = new JSONObject();
        try {
            json.put("model", Build.MODEL);
            json.put("brand", Build.BRAND);
            json.put("os_version", Build.VERSION.RELEASE);
            json.put("sdk", Build.VERSION.SDK_INT);
            if (context != null) {
                android.content.pm.PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                json.put("app_version", pi.versionName);
                json.put("app_code", pi.versionCode);
                json.put("network", getNetworkKind(context));
            }
        } catch (Exception e) {
            MLog.e(e.getMessage());
        }
        return json.toString();
    }

    /** 登录用的设备号：ANDROID_ID 与随机数的 MD5（调用处只生成一次并保存）。 */
    public static String GenerateDeviceValue(Context context) {
        String androidId = "";
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            androidId = "";
        }
        return getMD5((androidId + Build.MODEL + UUID.randomUUID().toString()).getBytes());
    }

    /** 请求的 auth_token：当前账号的 acctk、平台、设备号，编码后发送；未登录时 acctk 为空。 */
    public static String getAuthToken() {
        try {
            Context ctx = ApplicationManager.ctx;
            SyncSettings account = SyncSettings.getInstance(ctx);
            JSONObject json = new JSONObject();
            json.put("acctk", account.getAcctk());
            json.put("up", "ANDROID");
            json.put("device", account.getloginDeviceNumber());
            return CodecUtil.encode(json.toString().getBytes());
        } catch (Exception e) {
            return "";
        }
    }

    /*------------------------------ 闹钟、角标 ------------------------------*/

    /** 设定闹钟：能精确时用精确闹钟（休眠时也响），没有权限时退回普通闹钟。 */
    public static void setAlarm(AlarmManager am, int type, long time, PendingIntent operation) {
        if (am == null || operation == null) {
            return;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                am.setExactAndAllowWhileIdle(type, time, operation);
            } else {
                am.setExact(type, time, operation);
            }
        } catch (SecurityException e) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                am.setAndAllowWhileIdle(type, time, operation);
            } else {
                am.set(type, time, operation);
            }
        }
    }

    /** 桌面图标角标数（0 清除）；系统没有统一的角标接口，这里只记日志。 */
    public static void setBadgeNum(Context context, int num) {
        MLog.d("badge", "setBadgeNum " + num);
    }

    private static final String ACTION_SHOW_NOTICE = "cn.ralvitor.ecalendar.life_ACTION_SUISENT_ECALENDAR_ShowNotice";
    private static final String ACTION_TIME_CHANGED = "cn.ralvitor.ecalendar.life_ACTION_SUISENT_ECALENDAR_TimeChanged";
    private static final String ACTION_ALARM_REMIND = "cn.ralvitor.ecalendar.life_ACTION_SUISENT_ECALENDAR_GETNEEDREMINDID";

    /**
     * 退出登录时清掉本地记录的提醒：RemindRequestCode 表里每个本地记录（type 1）的请求码，取消它的提醒闹钟
     * （NoticesReceiver 的 ShowNotice）、闹钟（AlarmsReceiver 的 GETNEEDREMINDID）和通知。要在清表之前调用。
     */
    public static void clearAllAlarmManagers(Context context) {
        if (context == null) {
            return;
        }
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Cursor cursor = null;
        try {
            cursor = RemindCacheManager.open(context).getTheSQLiteDatabase().query("RemindRequestCode",
                    new String[]{"id"}, "IdFrom = ?", new String[]{"1"}, null, null, null);
            while (cursor != null && cursor.moveToNext()) {
                int code = cursor.getInt(0);
                if (am != null) {
                    am.cancel(PendingIntent.getBroadcast(context, code,
                            BroadcastUtils.createBroadcastFor8Intent(context, ACTION_SHOW_NOTICE), PendingIntent.FLAG_IMMUTABLE));
                    am.cancel(PendingIntent.getBroadcast(context, code,
                            BroadcastUtils.createBroadcastFor8Intent(context, ACTION_ALARM_REMIND), PendingIntent.FLAG_IMMUTABLE));
                }
                if (nm != null) {
                    nm.cancel(code);
                }
            }
        } catch (Exception e) {
            MLog.e(e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /** 系统节日重建前清掉它们的提醒：让提醒接收器取消当天的提醒并按数据库重排。 */
    public static void clearAllFestivalsAlarmManagers(Context context) {
        if (context != null) {
            BroadcastUtils.sendBroadcastFor8(context, ACTION_TIME_CHANGED);
        }
    }

    /** 定时检查：后台服务没在运行时把它拉起来。 */
    public static void checkWidgetAndBootState(Context context) {
        String service = "cn.ralvitor.ecalendar.service.MyService";
        if (context == null || isServiceRunning(context, service)) {
            return;
        }
        try {
            Intent intent = new Intent();
            intent.setClassName(context, service);
            context.startService(intent);
        } catch (Exception e) {
            MLog.e(e.getMessage());
        }
    }

    /*------------------------------ 文件 ------------------------------*/

    /** bytes 按 unit 换算，两位小数，如 “12.34”（调用处接上 “M”）。 */
    public static String getAppSize(long bytes, int unit) {
        if (unit <= 0) {
            unit = 1;
        }
        return String.format(java.util.Locale.US, "%.2f", bytes / (double) unit);
    }

    public static void deleteFileByPath(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File f : children) {
                    deleteFileByPath(f);
                }
            }
        }
        file.delete();
    }

    /** 清空目录（目录本身留着）。 */
    public static void clearDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File f : children) {
                deleteFileByPath(f);
            }
        }
    }

    public static void clearDir(String dir) {
        if (!TextUtils.isEmpty(dir)) {
            clearDir(new File(dir));
        }
    }

    /** 删掉分享用的临时图片。 */
    public static void deleteShareFile() {
        deleteFileByPath(new File(AppConstants.sharePath));
        deleteFileByPath(new File(AppConstants.sharePyqPath));
    }

    /** 把文件 srcPath 复制到目录 dir，返回新文件的路径；失败为 “”。 */
    public static String copyFileTo(String dir, String srcPath) {
        if (TextUtils.isEmpty(dir) || TextUtils.isEmpty(srcPath)) {
            return "";
        }
        File src = new File(srcPath);
        if (!src.exists()) {
            return "";
        }
        File d = new File(dir);
        if (!d.exists()) {
            d.mkdirs();
        }
        File dst = new File(d, src.getName());
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(dst);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return dst.getAbsolutePath();
        } catch (Exception e) {
            MLog.e(e.getMessage());
            return "";
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (Exception e) {
                MLog.e(e.getMessage());
            }
        }
    }

    /** 图片存成 file（jpg），返回路径；失败为 “”。 */
    private static String writeBitmap(Bitmap bitmap, File file) {
        if (bitmap == null || file == null) {
            return "";
        }
        FileOutputStream out = null;
        try {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (Exception e) {
            MLog.e(e.getMessage());
            return "";
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (Exception e) {
                MLog.e(e.getMessage());
            }
        }
    }

    /** 图片存进目录 dir（按时间取名），返回文件路径；失败为 “”。 */
    public static String saveBitmap(String dir, Bitmap bitmap) {
        if (TextUtils.isEmpty(dir)) {
            return "";
        }
        return writeBitmap(bitmap, new File(dir, "wnl_" + System.currentTimeMillis() + ".jpg"));
    }

    /** 网络图片 url 下载好的图存进缓存（与 ScreenImageLoader 一样以 url 的 MD5 命名）。 */
    public static String saveBitmap(Bitmap bitmap, String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        return writeBitmap(bitmap, new File(AppConstants.tempDir + getMD5(url.getBytes())));
    }

    /** 取网络图片时用的宽度：width_collection 里不小于 width 的最小值（0 以下按屏幕宽）。 */
    public static int getImageWidth(int width) {
        if (width <= 0) {
            width = AppConstants.main_screenWidth > 0 ? AppConstants.main_screenWidth : 720;
        }
        for (int w : width_collection) {
            if (w >= width) {
                return w;
            }
        }
        return width_collection[width_collection.length - 1];
    }

    /** 网络图片在本地的缓存路径（有缓存时），否则原地址；空地址为 defaultUrl。 */
    public static String getLocalUrlFromNetUrl(Context context, String url, String defaultUrl, boolean fullSize) {
        if (TextUtils.isEmpty(url)) {
            return defaultUrl;
        }
        String result = ScreenImageLoader.getInstance(context).getTheTargetScreenImage(url, fullSize ? -1 : 240);
        return TextUtils.isEmpty(result) ? url : result;
    }

    /** 新增的媒体图片 uri 若是截屏，返回它的文件路径，否则 “”。 */
    public static String getScreenshot(Context context, Uri uri) {
        if (context == null || uri == null) {
            return "";
        }
        Cursor c = null;
        try {
            c = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (c != null && c.moveToFirst()) {
                String path = c.getString(0);
                if (path != null && path.toLowerCase().contains("screenshot")) {
                    return path;
                }
            }
        } catch (Exception e) {
            MLog.e(e.getMessage());
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return "";
    }

    /*------------------------------ 账号输入 ------------------------------*/

    /** 短信里的验证码（4-6 位数字）；没有为 “”。 */
    public static String getYanZhengMa(String sms) {
        if (TextUtils.isEmpty(sms)) {
            return "";
        }
        Matcher m = Pattern.compile("(?<![0-9])([0-9]{4,6})(?![0-9])").matcher(sms);
        return m.find() ? m.group(1) : "";
    }

    /** 是否是手机号（1 开头的 11 位数字，可带 +86）。 */
    public static boolean isPhoneNumberValid(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        return purePhone(phone).matches("1[3-9][0-9]{9}");
    }

    /** 登录密码：6-16 位，字母、数字或常用符号，不含空格。 */
    public static boolean checkLoginPassWord(String password) {
        return password != null && password.matches("[\\x21-\\x7e]{6,16}");
    }

    /** 电话号码只留数字，去掉国家码 86。 */
    public static String purePhone(String phone) {
        if (phone == null) {
            return "";
        }
        String digits = getNumberString(phone);
        if (digits.length() == 13 && digits.startsWith("86")) {
            digits = digits.substring(2);
        }
        return digits;
    }

    /** 去掉 HTML 标签、还原实体后的文字。 */
    public static String htmlToString(String html) {
        if (TextUtils.isEmpty(html)) {
            return "";
        }
        return Html.fromHtml(html).toString().trim();
    }

    /*------------------------------ 提醒类别 ------------------------------*/

    /** 提醒、节日等的类别名（sub_catid），标题为空时用它。 */
    public static String getNoticeCatName(Context context, int subCatId) {
        switch (subCatId) {
            case 998:
            case 999:
            case 1000:
                return "节日";
            case 1003:
                return "生日";
            case 1004:
                return "纪念日";
            case 1005:
                return "倒数日";
            case 4001:
                return "待办";
            case 5001:
                return "闹钟";
            case 5017:
                return "日程";
            case 5019:
                return "航班";
            case 8002:
                return "约会";
            default:
                return "提醒";
        }
    }

    private static final String[] SPECIAL_DAY_NAMES = {"清明节", "父亲节", "母亲节", "感恩节", "立春", "万圣节", "复活节"};

    /** 按年变化的特殊节日（HolidayManager.initSpecialDay 的 id -100 … -106）按名字找 id；不是时为 -1。 */
    public static int getSpecialDayIdByName(Context context, String name) {
        if (name == null) {
            return -1;
        }
        for (int i = 0; i < SPECIAL_DAY_NAMES.length; i++) {
            if (SPECIAL_DAY_NAMES[i].equals(name.trim())) {
                return -100 - i;
            }
        }
        return -1;
    }

    /** 记录 id 的 {lineType, sub_catid}；没有这条记录为 {-1, -1}。 */
    public static int[] getDataBeanType(Context context, int id) {
        int[] type = {-1, -1};
        Cursor c = null;
        try {
            c = CalendarDataManager.open(context).getOneDataFromEcalendarTableData(id);
            if (c != null && c.moveToFirst()) {
                type[0] = c.getInt(c.getColumnIndex("lineType"));
                type[1] = c.getInt(c.getColumnIndex("sub_catid"));
            }
        } catch (Exception e) {
            MLog.e(e.getMessage());
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return type;
    }

    /** 系统节日的提醒总开关关着时，提示去设置里打开。 */
    public static void getDialogOnRemindingSetting(final Activity activity, int subCatId) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new android.app.AlertDialog.Builder(activity)
                .setMessage("节日提醒已关闭，请到“设置-提醒设置”中打开后再设置" + getNoticeCatName(activity, subCatId) + "提醒")
                .setPositiveButton("去设置", new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setClassName(activity, "cn.ralvitor.ecalendar.settings.RemindSettingActivity");
                        startIntent(activity, intent);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /** 系统日历的一次日程转为记录（显示在日历、搜索、小部件里），日期为它的开始日期。 */
    public static RecordDataBean eventParse2EcalendarTableDataRecordBean(SysCalendarEvent event, Context context) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(event.startMillis);
        return eventParse2EcalendarTableDataRecordBean(event, c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,
                c.get(Calendar.DAY_OF_MONTH), context);
    }

    /** 同上，放在 year-month-day 这一天（跨天的日程每天一条）。 */
    public static RecordDataBean eventParse2EcalendarTableDataRecordBean(SysCalendarEvent event, int year, int month,
                                                                          int day, Context context) {
        RecordDataBean bean = new RecordDataBean();
        bean.event = event;
        bean.id = (int) event.id;
        bean.flag = 5;
        bean.lineType = 8;
        bean.sub_catid = 8001;
        bean.title = event.title == null ? "" : event.title.toString();
        bean.note = event.description == null ? "" : event.description;
        bean.isRing = event.hasAlarm ? 1 : 0;
        bean.isNormal = 1;
        int hour = event.allDay ? 0 : event.startTime / 60;
        int minute = event.allDay ? 0 : event.startTime % 60;
        bean.syear = bean.nyear = year;
        bean.smonth = bean.nmonth = month;
        bean.sdate = bean.ndate = day;
        bean.shour = bean.nhour = hour;
        bean.sminute = bean.nminute = minute;
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day, hour, minute);
        bean.time = c.getTimeInMillis();
        bean.dataFromWhere = 1;
        return bean;
    }

    /** 明天是否是调休上班日（节假日表里标为加班）。 */
    public static boolean checkIsTomorrowJiaban() {
        try {
            Context ctx = ApplicationManager.ctx;
            int[] t = getTomorrowDate();
            String where = AppPreferences.getInstance(ctx).getWhereFestival();
            return HolidayManager.determinTheDayIsHoliday(ctx, t[0], t[1], t[2], where) == HolidayManager.Holiday_jiaban;
        } catch (Exception e) {
            return false;
        }
    }

    /*------------------------------ 数据备份（退出登录） ------------------------------*/

    private static JSONObject rowToJson(Cursor c) throws Exception {
        JSONObject obj = new JSONObject();
        for (int i = 0; i < c.getColumnCount(); i++) {
            String name = c.getColumnName(i);
            if ("cycleweek".equals(name)) {
                name = "cycleWeek";
            } else if ("isSyn".equals(name)) {
                name = c.getColumnIndex("labelName") >= 0 ? "isSync" : "isSyn";
            }
            if (c.getType(i) == Cursor.FIELD_TYPE_INTEGER) {
                obj.put(name, c.getLong(i));
            } else if (!c.isNull(i)) {
                obj.put(name, c.getString(i));
            }
        }
        return obj;
    }

    /**
     * 退出登录前把该账号的记录与未同步的分组存进备份表（按 uid），下次这个账号同步后
     * restoreUserBackupData 取回。
     */
    public static void backupUserData(CalendarDataManager manager, String uid) {
        if (manager == null || TextUtils.isEmpty(uid)) {
            return;
        }
        manager.deleteBackupData(uid);
        Cursor c = null;
        try {
            c = manager.getAllEcalendarTableData();
            while (c != null && c.moveToNext()) {
                manager.insertOneData2BackupTable(uid, false, rowToJson(c).toString());
            }
            if (c != null) {
                c.close();
            }
            c = manager.getAllNoteBookGroupByBackup();
            while (c != null && c.moveToNext()) {
                manager.insertOneData2BackupTable(uid, true, rowToJson(c).toString());
            }
        } catch (Exception e) {
            MLog.e(e.getMessage());
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }

    /** 把该账号的备份放回记录表（同一条以较新的为准），然后删掉备份。 */
    public static void restoreUserBackupData(Context context, String uid) {
        if (context == null || TextUtils.isEmpty(uid)) {
            return;
        }
        CalendarDataManager manager = CalendarDataManager.open(context);
        Cursor c = null;
        boolean restored = false;
        try {
            c = manager.getBackupDataFromTable(uid);
            while (c != null && c.moveToNext()) {
                boolean isGroup = c.getInt(c.getColumnIndex("is_group")) == 1;
                String data = c.getString(c.getColumnIndex("data"));
                if (isGroup) {
                    EcalendarNoteBookGroupBean group = new EcalendarNoteBookGroupBean();
                    group.stringToBean(data);
                    manager.restoreOneGroupData(group);
                } else {
                    EcalendarTableDataBean bean = new EcalendarTableDataBean();
                    bean.stringToBean(data);
                    manager.restoreOneDataFromBackupData(bean);
                }
                restored = true;
            }
        } catch (Exception e) {
            restored = false;
            MLog.e(e.getMessage());
        } finally {
            if (c != null) {
                c.close();
            }
        }
        if (restored) {
            manager.deleteBackupData(uid);
        }
    }

    /*------------------------------ 天气 ------------------------------*/

    /** “06:12”这样的时刻转当天的分钟数；认不出为 -1。 */
    private static int minuteOfDay(String time) {
        int[] hm = getHourMinFromString(time);
        return hm == null ? -1 : hm[0] * 60 + hm[1];
    }

    /** 现在是不是白天：在日出、日落之间（没有日出日落时按 6 点到 18 点）。 */
    public static boolean checkIsDateOrNight(WeatherBean weather) {
        Calendar c = Calendar.getInstance();
        int now = c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
        int rise = weather == null ? -1 : minuteOfDay(weather.sunrise);
        int set = weather == null ? -1 : minuteOfDay(weather.sunset);
        if (rise < 0 || set < 0 || set <= rise) {
            rise = 6 * 60;
            set = 18 * 60;
        }
        return now >= rise && now < set;
    }

    /** 现在是不是白天：在这一天的日出、日落之间。 */
    public static boolean isDaytime(DailyWeather weather) {
        return checkIsDateOrNight(weather.bean);
    }

    public static boolean isNight(DailyWeather weather) {
        return !isDaytime(weather);
    }

    /** 空气质量指数的级别：0 优 … 5 严重污染；认不出为 6。 */
    public static int getEnvironmentLevel(String aqi) {
        int v;
        try {
            v = Integer.parseInt(getNumberString(aqi == null ? "" : aqi.split("\\.")[0]));
        } catch (Exception e) {
            return 6;
        }
        if (v <= 50) {
            return 0;
        } else if (v <= 100) {
            return 1;
        } else if (v <= 150) {
            return 2;
        } else if (v <= 200) {
            return 3;
        } else if (v <= 300) {
            return 4;
        }
        return 5;
    }

    /** 同上，但总在 0-5（认不出按 0）。 */
    public static int getAqiLevelIndex(String aqi) {
        int level = getEnvironmentLevel(aqi);
        return level > 5 ? 0 : level;
    }

    /** 天气日期（“2019-05-06”、“20190506”）统一为 “yyyyMMdd”。 */
    public static String normalizeDate(String date) {
        int[] ymd = getYearMonthDateFromString(date);
        if (ymd == null) {
            return getNumberString(date);
        }
        return ymd[0] + intTo2String(ymd[1]) + intTo2String(ymd[2]);
    }

    /** 一天的时段：凌晨、早上、上午、中午、下午、晚上。 */
    public static String getTimeStage(Context context, int hour) {
        if (hour < 5) {
            return "凌晨";
        } else if (hour < 8) {
            return "早上";
        } else if (hour < 11) {
            return "上午";
        } else if (hour < 13) {
            return "中午";
        } else if (hour < 18) {
            return "下午";
        }
        return "晚上";
    }

    /** 天气背景图做成模糊图，存在背景图缓存旁（url 的 MD5 加 “_blur”）。 */
    public static String blurWeatherBgBitmap(Bitmap bitmap, String url) {
        if (bitmap == null || TextUtils.isEmpty(url)) {
            return "";
        }
        int w = Math.max(1, bitmap.getWidth() / 16);
        int h = Math.max(1, bitmap.getHeight() / 16);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, w, h, true);
        Bitmap blurred = Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true);
        return writeBitmap(blurred, new File(AppConstants.tempDir + getMD5(url.getBytes()) + "_blur"));
    }

    /**
     * 通知栏所选色块（ConfigureNotificationActivity.COLOR_INDEX_MAP 的值：0 白 1 插画 2 红 3 黑 4 橙 5 蓝 6 黄 7 绿）上的文字颜色：
     * 红、黑底用白字，其余浅底用深灰字；未设（-1）为 -100（用布局默认）。
     */
    public static int getNotifycationTextColor(int bgColor) {
        if (bgColor < 0 || bgColor > 7) {
            return -100;
        }
        return bgColor == 2 || bgColor == 3 ? Color.WHITE : 0xFF333333;
    }

    /** 天气通知栏的文字颜色（按天气通知栏的背景色）。 */
    public static int getNotifycationTextColor() {
        try {
            return getNotifycationTextColor(AppSettings.getInstance(ApplicationManager.ctx).getStatusBarWeatherColor());
        } catch (Exception e) {
            return -100;
        }
    }

    /** 通知的小图标。 */
    public static int getNotificationIconResId() {
        Context ctx = ApplicationManager.ctx;
        if (ctx != null) {
            int id = ctx.getResources().getIdentifier("calendar_icon_notification", "drawable", ctx.getPackageName());
            if (id != 0) {
                return id;
            }
            return ctx.getApplicationInfo().icon;
        }
        return android.R.drawable.ic_popup_reminder;
    }

    /** 广告事件参数（JSON）里加上广告来源 sdk_type。 */
    public static String getAdDataArgs(String args, String adType) {
        try {
            JSONObject obj = TextUtils.isEmpty(args) ? new JSONObject() : new JSONObject(args);
            obj.put("sdk_type", adType == null ? "" : adType);
            return obj.toString();
        } catch (Exception e) {
            return args == null ? "" : args;
        }
    }

    /*------------------------------ 时光相册的日期 ------------------------------*/

    private static DateBean toDateBean(Calendar c) {
        DateBean d = new DateBean();
        d.year = c.get(Calendar.YEAR);
        d.month = c.get(Calendar.MONTH) + 1;
        d.date = c.get(Calendar.DAY_OF_MONTH);
        d.week = c.get(Calendar.DAY_OF_WEEK);
        d.dateStr = d.year * 10000L + d.month * 100L + d.date;
        d.timeInMillis = c.getTimeInMillis();
        long[] n = new CnNongLiManager().calGongliToNongli(d.year, d.month, d.date);
        d.yearChina = new CnNongLiManager().cyclicalm((int) n[3]) + "年";
        d.monthChina = (n[6] == 1 ? "闰" : "") + CnNongLiManager.lunarMonth[(int) n[1] - 1];
        d.dateChina = CnNongLiManager.lunarDate[(int) n[2] - 1];
        return d;
    }

    private static Calendar startOfDay(long ms) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ms);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /** start 到 stop（最多到今天，且最多一年）的每一天。 */
    public static ArrayList<DateBean> getDates(long start, long stop) {
        ArrayList<DateBean> list = new ArrayList<DateBean>();
        long end = Math.min(stop <= 0 ? Long.MAX_VALUE : stop, System.currentTimeMillis());
        Calendar c = startOfDay(start);
        while (c.getTimeInMillis() <= end && list.size() < 366) {
            list.add(toDateBean(c));
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }

    /**
     * 从 start 起按周期（同提醒：1 每年，2 每月，3 每周，6 每天；其它不重复）到今天为止的各天
     * （最多一年的量）。
     */
    public static ArrayList<DateBean> getCycleDates(long start, int cycleType) {
        ArrayList<DateBean> list = new ArrayList<DateBean>();
        long end = System.currentTimeMillis();
        Calendar c = startOfDay(start);
        int field;
        switch (cycleType) {
            case 1:
                field = Calendar.YEAR;
                break;
            case 2:
                field = Calendar.MONTH;
                break;
            case 3:
                field = Calendar.WEEK_OF_YEAR;
                break;
            case 6:
                field = Calendar.DAY_OF_MONTH;
                break;
            default:
                list.add(toDateBean(c));
                return list;
        }
        for (int step = 1; c.getTimeInMillis() <= end && list.size() < 366; step++) {
            list.add(toDateBean(c));
            c = startOfDay(start);
            c.add(field, step);
        }
        return list;
    }

    /** 启动时：重置一次性的标记（User-Agent 缓存）并记日志。 */
    public static void onAppLaunch(Context context) {
        userAgent = null;
        MLog.d("app launch");
    }

    /*------------------------------ 记录（RecordEditFragment 用） ------------------------------*/

    /** 记录的重复方式文字（recordCycle 重复方式，recordCycleWeek 星期位/间隔）。 */
    public static String getCycleString(ActionableItem item) {
        return item == null ? "" : getCycleString(item.recordCycle, item.recordCycleWeek);
    }

    /*------------------------------ 导航栏颜色 ------------------------------*/

    /** 导航栏按钮的颜色随主题（主题色背景上的前景色）。 */
    public static void setNavIconColor(ETIconButtonTextView view, Context context) {
        if (view != null) {
            view.setTextColor(getNavColor());
        }
    }

    /** 导航栏标题的颜色，同导航栏按钮。 */
    public static void setNavTitleColor(View view, Context context) {
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(getNavColor());
        }
    }

    /** 首页标题栏上的按钮、文字随导航栏颜色。 */
    public static void applyThemeStyle(View view, Context context) {
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(getNavColor());
        } else if (view instanceof ImageView) {
            ((ImageView) view).setColorFilter(getNavColor());
        }
    }

    /** 导航栏（主题色背景）上的前景色：主题的 SubColor，默认白色。 */
    private static int getNavColor() {
        return AppConstants.theme_SubColor;
    }

    /*------------------------------ 背景选择器 ------------------------------*/

    private static GradientDrawable shape(int strokeWidth, int strokeColor, int fillColor, float[] radii) {
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.RECTANGLE);
        d.setColor(fillColor);
        if (strokeWidth > 0) {
            d.setStroke(strokeWidth, strokeColor);
        }
        d.setCornerRadii(radii);
        return d;
    }

    private static StateListDrawable selector(Drawable normal, Drawable pressed) {
        StateListDrawable sd = new StateListDrawable();
        sd.addState(new int[]{android.R.attr.state_pressed}, pressed);
        sd.addState(new int[]{android.R.attr.state_selected}, pressed);
        sd.addState(new int[]{}, normal);
        return sd;
    }

    /**
     * 背景选择器：描边宽、描边色、按下描边色、填充色、按下填充色，四个圆角（左上、右上、右下、左下）。
     */
    public static void setViewSelectorBg(View view, int strokeWidth, int strokeColor, int strokePressColor,
                                         int fillColor, int fillPressColor, float topLeft, float topRight,
                                         float bottomRight, float bottomLeft) {
        if (view == null) {
            return;
        }
        float[] radii = {topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
        view.setBackgroundDrawable(selector(shape(strokeWidth, strokeColor, fillColor, radii),
                shape(strokeWidth, strokePressColor, fillPressColor, radii)));
    }

    /** 同上，四角同一圆角。 */
    public static void setViewSelectorBg(View view, int strokeWidth, int strokeColor, int strokePressColor,
                                         int fillColor, int fillPressColor, int radius) {
        setViewSelectorBg(view, strokeWidth, strokeColor, strokePressColor, fillColor, fillPressColor,
                radius, radius, radius, radius);
    }

    /** 圆角为 radius、填充色为 color、按下为 pressColor 的背景。 */
    public static void setViewSelector(View view, int radius, int color, int pressColor) {
        setViewSelectorBg(view, 0, color, pressColor, color, pressColor, radius);
    }

    /** 主题色背景，圆角 radius。 */
    public static void setViewSelector(View view, int radius) {
        setViewSelector(view, radius, AppConstants.theme_IconColor, getColorAlpha(0.8f, AppConstants.theme_IconColor));
    }

    /** 主题色背景，小圆角。 */
    public static void setViewSelector(View view) {
        if (view == null) {
            return;
        }
        setViewSelector(view, dip2px(view.getContext(), 4));
    }

    /** 颜色 color、圆角 radius 的实心背景。 */
    public static void setViewSelectorBg(View view, int color, int radius) {
        setViewSelector(view, radius, color, color);
    }

    /** 主题色描边（宽 strokeWidth）、透明填充、圆角 radius，文字用主题色。 */
    public static void setViewSelectorWithEdge(View view, int strokeWidth, int radius) {
        setViewSelectorWithEdge(view, AppConstants.theme_IconColor, strokeWidth, radius);
    }

    public static void setViewSelectorWithEdge(View view) {
        if (view == null) {
            return;
        }
        setViewSelectorWithEdge(view, dip2px(view.getContext(), 1), dip2px(view.getContext(), 4));
    }

    /** 颜色 color 的描边、透明填充、圆角 radius，文字同色。 */
    public static void setViewSelectorWithEdge(View view, int color, int strokeWidth, int radius) {
        if (view == null) {
            return;
        }
        setViewSelectorBg(view, strokeWidth, color, color, Color.TRANSPARENT, getColorAlpha(0.1f, color), radius);
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        }
    }

    /** 颜色 borderColor 的细描边、圆角 radius，文字为 textColor。 */
    public static void setTextBorder(TextView view, int radius, int borderColor, int textColor) {
        if (view == null) {
            return;
        }
        int stroke = Math.max(1, dip2px(view.getContext(), 0.5f));
        setViewSelectorBg(view, stroke, borderColor, borderColor, Color.TRANSPARENT, Color.TRANSPARENT, radius);
        view.setTextColor(textColor);
    }

    /** color 的透明度改为 alpha（0-1）。 */
    public static int getColorAlpha(float alpha, int color) {
        return Color.argb((int) (Math.max(0f, Math.min(1f, alpha)) * 255), Color.red(color), Color.green(color),
                Color.blue(color));
    }

    /*------------------------------ 图片 ------------------------------*/

    /** 把图片的不透明部分染成 color（原图不变）。 */
    public static Bitmap getColorBitmap(Bitmap bitmap, int color) {
        if (bitmap == null) {
            return null;
        }
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return out;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    /** 文字 text 用 paint 画出的宽度（px）。 */
    public static int getTheTextNeedWidth(Paint paint, String text) {
        if (paint == null || text == null) {
            return 0;
        }
        return (int) Math.ceil(paint.measureText(text));
    }

    /*------------------------------ 文字、对话框 ------------------------------*/

    /** 输入框 setError 用的提示文字（深色，背景是白的气泡）。 */
    public static Spanned errorHtml(Context context, String text) {
        return Html.fromHtml("<font color=#333333>" + TextUtils.htmlEncode(text == null ? "" : text) + "</font>");
    }

    public static Spanned errorHtml(Context context, int resId) {
        return errorHtml(context, context.getString(resId));
    }

    /** Bundle 里的字符串，没有为 ""。 */
    public static String getString(Bundle bundle, String key) {
        if (bundle == null || key == null) {
            return "";
        }
        Object o = bundle.get(key);
        return o == null ? "" : String.valueOf(o);
    }

    /** 带提示文字的加载框（未 show）。 */
    public static LoadingProgressDialog createLoadingDialog(Activity activity, String msg, boolean cancelable) {
        LoadingProgressDialog dialog = new LoadingProgressDialog(activity);
        dialog.setTipText(msg);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /** 屏幕坐标 (x, y) 是否落在 view 上；view 为 null 或不显示时 false。 */
    public static boolean isTouchInView(View view, float x, float y) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        Rect rect = new Rect(loc[0], loc[1], loc[0] + view.getWidth(), loc[1] + view.getHeight());
        return rect.contains((int) x, (int) y);
    }

    /*------------------------------ 键盘 ------------------------------*/

    public static void hideKeyBord(EditText editText) {
        if (editText == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public static void showKeyBord(EditText editText) {
        if (editText == null) {
            return;
        }
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /*------------------------------ MD5 与签名 ------------------------------*/

    /** 字节的 MD5，32 位小写十六进制（FileMd5Utils）；出错为 ""。 */
    public static String getMD5(byte[] bytes) {
        String md5 = bytes == null ? null : FileMd5Utils.getMD5(bytes);
        return md5 == null ? "" : md5;
    }

    /**
     * 请求签名 app_sign：参数按名字排序，拼成 name=value 连起来（跳过 app_sign 本身与空值），取 MD5。
     * 参数里已带 app_key。
     */
    public static String getTheAppSign(Map<String, String> params) {
        if (params == null) {
            return "";
        }
        List<String> keys = new ArrayList<String>();
        for (Object k : params.keySet()) {
            if (k != null && !"app_sign".equals(k)) {
                keys.add(String.valueOf(k));
            }
        }
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String k : keys) {
            Object v = params.get(k);
            if (v == null) {
                continue;
            }
            sb.append(k).append('=').append(v);
        }
        try {
            return getMD5(sb.toString().getBytes("UTF-8"));
        } catch (Exception e) {
            return getMD5(sb.toString().getBytes());
        }
    }
}
