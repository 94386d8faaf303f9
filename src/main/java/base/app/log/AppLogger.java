package base.app.log;

import cn.ralvitor.ecalendar.common.MLog;

/**
 * The ad and start code's log: debug lines and errors under the app's tag, through MLog (written
 * while its debug switch is on).
 */
public class AppLogger {

    public static void log(String msg) {
        MLog.d(msg);
    }

    public static void debug(String msg) {
        MLog.d(msg);
    }

    public static void d(String msg) {
        MLog.d(msg);
    }

    public static void a(String msg) {
        MLog.d(msg);
    }

    public static void logError(String msg) {
        MLog.e(msg);
    }

    public static void error(String msg) {
        MLog.e(msg);
    }

    public static void e(String msg) {
        MLog.e(msg);
    }
}
