package cn.ralvitor.ecalendar.manager;

/**
 * StorageUtils under the name the dream screens use.
 */
public class SdCardUtils extends StorageUtils {

    public static boolean isSdCardAvailable() {
        return isSDCardAvailable();
    }
}
