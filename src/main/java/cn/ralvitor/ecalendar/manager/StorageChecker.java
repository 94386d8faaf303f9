package cn.ralvitor.ecalendar.manager;

/**
 * StorageUtils under the name the startup task uses.
 */
public class StorageChecker extends StorageUtils {

    public static boolean isAvailable() {
        return isSDCardAvailable();
    }
}
