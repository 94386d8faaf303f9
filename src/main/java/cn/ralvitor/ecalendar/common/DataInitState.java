package cn.ralvitor.ecalendar.common;

/**
 * Whether the bundled almanac database may be opened: false only after unpacking it failed, so
 * that a half-written file is not read.
 */
public class DataInitState {
    public static boolean isZipExtractSuccess = true;
}
