/*
 * Formats a byte count with two decimals and a one-letter unit, B, K, M or G, chosen by 1024-based
 * thresholds. For example, 1536 gives "1.50K".
 */
package cn.ralvitor.ecalendar.common.util;

import java.text.DecimalFormat;

public class ByteSizeFormatter {

    public static String formatSize(long byteNum) {
        String str_byteNum;
        String unit;
        DecimalFormat df = new DecimalFormat("#.00");
        if (byteNum < 1024) {
            double f = (byteNum / 1D);
            str_byteNum = df.format(f);
            unit = "B";
        } else if (byteNum < 1048576) {
            double f = (byteNum / 1024D);
            str_byteNum = df.format(f);
            unit = "K";
        } else if (byteNum < 1073741824) {
            double f = (byteNum / 1048576D);
            str_byteNum = df.format(f);
            unit = "M";
        } else {
            double f = (byteNum / 1073741824D);
            str_byteNum = df.format(f);
            unit = "G";
        }
        String result = str_byteNum + unit;
        // The "#.00" pattern drops a zero integer part, so only zero bytes formats as ".00B",
        // because every other unit's value is at least 1. This line restores the leading zero.
        return result.equals(".00B") ? "0.00B" : result;
    }
}
