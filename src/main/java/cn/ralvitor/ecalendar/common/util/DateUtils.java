package cn.ralvitor.ecalendar.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as text and back, with SimpleDateFormat patterns such as "yyyy年MM月dd日".
 */
public class DateUtils {

    public static String milliseconds2String(long milliseconds, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(milliseconds));
    }

    /**
     * 0 when time does not match pattern.
     */
    public static long string2Milliseconds(String time, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static String getCurrentTime(String pattern) {
        return milliseconds2String(System.currentTimeMillis(), pattern);
    }
}
