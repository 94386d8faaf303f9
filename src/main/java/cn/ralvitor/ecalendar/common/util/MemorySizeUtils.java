/*
 * Turns byte counts into readable sizes in 1024-based steps up to GB. The result comes either as
 * one string with its unit or as a number and a unit produced separately. String.format uses the
 * default locale, whose lint warning the annotation suppresses, so the decimal separator follows
 * the device.
 */
package cn.ralvitor.ecalendar.common.util;

import android.annotation.SuppressLint;

@SuppressLint("DefaultLocale")
public class MemorySizeUtils {

    public static final int GREEN = 1;
    public static final int YELLOW = 2;
    public static final int RED = 3;

    public static final int BYTE = 1;
    public static final int KB = 1024;
    public static final int MB = 1048576;
    public static final int GB = 1073741824;
    public static final long TB = 1099511627776L;

    public static final String UNIT_BYTE = "B";
    public static final String UNIT_KB = "KB";
    public static final String UNIT_MB = "MB";
    public static final String UNIT_GB = "GB";

    public static String byte2FitMemorySize(final long byteNumber) {
        return byte2FitMemorySize(byteNumber, 1);
    }

    public static String byte2MemorySize(final long byteNum) {
        return byte2MemorySize(byteNum, 1);
    }

    /**
     * Negative sizes print 0B, and a negative precision throws. For example, 1536 with precision 1
     * gives 1.5KB; sizes of 1 GB and up stay in GB, so TB prints as 1024.0GB.
     */
    public static String byte2FitMemorySize(final long byteNum, int precision) {
        if (precision < 0) {
            throw new IllegalArgumentException("precision shouldn't be less than zero!");
        }
        if (byteNum < 0) {
            return "0" + UNIT_BYTE;
        } else if (byteNum < KB) {
            return String.format("%." + precision + "f" + UNIT_BYTE, (double) byteNum);
        } else if (byteNum < MB) {
            return String.format("%." + precision + "f" + UNIT_KB, (double) byteNum / KB);
        } else if (byteNum < GB) {
            return String.format("%." + precision + "f" + UNIT_MB, (double) byteNum / MB);
        } else {
            return String.format("%." + precision + "f" + UNIT_GB, (double) byteNum / GB);
        }
    }

    /**
     * Prints the number only; pair it with byte2MemoryUnit, which uses the same thresholds. A
     * negative size gives 0 here, while byte2MemoryUnit returns B for it.
     */
    public static String byte2MemorySize(final long byteNum, int precision) {
        if (byteNum < 0) {
            return "0";
        } else if (byteNum < KB) {
            return String.format("%." + precision + "f", (double) byteNum);
        } else if (byteNum < MB) {
            return String.format("%." + precision + "f", (double) byteNum / KB);
        } else if (byteNum < GB) {
            return String.format("%." + precision + "f", (double) byteNum / MB);
        } else {
            return String.format("%." + precision + "f", (double) byteNum / GB);
        }
    }

    public static String byte2MemoryUnit(final long byteNum) {
        if (byteNum < KB) {
            return UNIT_BYTE;
        } else if (byteNum < MB) {
            return UNIT_KB;
        } else if (byteNum < GB) {
            return UNIT_MB;
        } else {
            return UNIT_GB;
        }
    }
}
