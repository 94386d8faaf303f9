/*
 * Shared preference key names, kept as public non-final static strings.
 */
package cn.ralvitor.ecalendar.common;

public class PreferenceKeys {
    public static String tag_notice_in_background = "notice_in_background";
    public static String credit_task_relative = "credit_task_relative";
}
