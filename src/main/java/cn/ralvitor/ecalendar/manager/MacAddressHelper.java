package cn.ralvitor.ecalendar.manager;

/**
 * MacAddressUtils under the name LocalSettings uses.
 */
public class MacAddressHelper extends MacAddressUtils {
}
