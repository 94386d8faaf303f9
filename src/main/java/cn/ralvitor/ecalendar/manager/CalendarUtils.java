package cn.ralvitor.ecalendar.manager;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

/**
 * The screenshot check of the share popup and the birth date and time parsing of the almanac
 * input.
 */
public class CalendarUtils {

    /**
     * Whether the uri names a screenshot file the app can share.
     */
    public static boolean isValidImageUri(Activity activity, Uri uri) {
        return !TextUtils.isEmpty(CommonUtils.getScreenshot(activity, uri));
    }

    /**
     * "yyyyMMdd" to {year, month, day}; null when the text is not such a date.
     */
    public static int[] parseBirthDate(String date) {
        if (date == null || date.length() != 8 || !TextUtils.isDigitsOnly(date)) {
            return null;
        }
        return new int[]{Integer.parseInt(date.substring(0, 4)), Integer.parseInt(date.substring(4, 6)),
                Integer.parseInt(date.substring(6, 8))};
    }

    /**
     * "HHmm" to {hour, minute}; null when the text is not such a time.
     */
    public static int[] parseBirthTime(String time) {
        if (time == null || time.length() != 4 || !TextUtils.isDigitsOnly(time)) {
            return null;
        }
        return new int[]{Integer.parseInt(time.substring(0, 2)), Integer.parseInt(time.substring(2, 4))};
    }
}
