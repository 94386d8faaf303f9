package cn.ralvitor.ecalendar.night;

/**
 * Public class with no members, fields or methods.
 */
public class NightPlayUtils {
}
