package cn.ralvitor.ecalendar.manager;

/**
 * The helpers of CommonUtils under the name the month view uses.
 */
public class UiUtils extends CommonUtils {
}
