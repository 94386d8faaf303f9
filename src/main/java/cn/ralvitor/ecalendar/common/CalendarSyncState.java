package cn.ralvitor.ecalendar.common;

/**
 * Whether the app switched the system's master sync on itself (to sync the system calendar), so
 * that it is switched off again when the last screen closes.
 */
public class CalendarSyncState {
    public static boolean isForceOpenSyncAutomatically = false;
}
