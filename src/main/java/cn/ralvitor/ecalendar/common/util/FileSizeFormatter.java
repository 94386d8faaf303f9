/*
 * Formats a byte count as B, KB, MB or GB in 1024-based steps, with a chosen number of decimals.
 * The one-argument form uses one decimal, so 1536 gives "1.5KB".
 */
package cn.ralvitor.ecalendar.common.util;

import android.annotation.SuppressLint;

public class FileSizeFormatter {

    @SuppressLint("DefaultLocale")
    public static String formatSize(long filesize) {
        return formatSize(filesize, 1);
    }

    @SuppressLint("DefaultLocale")
    public static String formatSize(long filesize, int fractionalDigits) {
        final long KB = 1024L;
        final long MB = KB * 1024L;
        final long GB = MB * 1024L;

        // A negative digit count throws. A negative size returns "0B" with no decimals, whatever
        // precision is asked for.
        if (fractionalDigits < 0) {
            throw new IllegalArgumentException("precision shouldn't be less than zero!");
        }

        if (filesize < 0) {
            return "0B";
        }

        if (filesize < KB) {
            // String.format uses the default locale, so the decimal separator can be a comma.
            return String.format("%." + fractionalDigits + "fB", (double) filesize);
        } else if (filesize < MB) {
            return String.format("%." + fractionalDigits + "fKB", (double) filesize / KB);
        } else if (filesize < GB) {
            return String.format("%." + fractionalDigits + "fMB", (double) filesize / MB);
        } else {
            return String.format("%." + fractionalDigits + "fGB", (double) filesize / GB);
        }
    }
}
