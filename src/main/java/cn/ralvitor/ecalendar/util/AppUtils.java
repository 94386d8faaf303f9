package cn.ralvitor.ecalendar.util;

/**
 * manager.AppUtils under the name the ad code uses.
 */
public class AppUtils extends cn.ralvitor.ecalendar.manager.AppUtils {
}
