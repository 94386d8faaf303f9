/*
 * Static logging front end that forwards each call to LogImpl only while debugEnabled is true;
 * since that flag starts false, nothing is forwarded until setIsDebug(true) is called. setTAG
 * stores the tag and passes it to LogImpl.init regardless of the flag.
 */
package cn.ralvitor.logger;

public class Logger {

    private static boolean debugEnabled;
    /**
     * Holds this value until setTAG replaces it.
     */
    private static String tag = "etouch";


    public static void d(String message) {
        if (debugEnabled)
            LogImpl.d(message);
    }

    public static void e(Throwable exception, String message, Object... args) {
        if (debugEnabled)
            LogImpl.e(exception, message, args);
    }

    public static void i(String message) {
        if (debugEnabled)
            LogImpl.i(message);
    }

    public static void json(String message) {
        if (debugEnabled)
            LogImpl.json(message);
    }

    public static void setIsDebug(boolean isDebug) {
        debugEnabled = isDebug;
    }

    public static void setTAG(String tag) {
        Logger.tag = tag;
        LogImpl.init(tag);
    }

    public static void w(String message) {
        if (debugEnabled)
            LogImpl.w(message);
    }

    public static void xml(String message) {
        if (debugEnabled)
            LogImpl.xml(message);
    }


    /**
     * The tag argument is not passed on; the message goes through the same call as d(String).
     */
    public static void d(String tag, String message) {
        if (debugEnabled)
            LogImpl.d(message);
    }

    public static void e(String message) {
        if (debugEnabled)
            LogImpl.e(message);
    }

    public static void w(String message, Object... args) {
        if (debugEnabled)
            LogImpl.w(message, args);
    }


    public static void e(Throwable exception, String message) {
        if (debugEnabled)
            LogImpl.e(exception, message);
    }
}
