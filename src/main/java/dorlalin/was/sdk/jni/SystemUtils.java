/*
 * Loads the native-lib library when the class is first used and exposes two native string getters.
 */
package dorlalin.was.sdk.jni;

public class SystemUtils {

    static {
        System.loadLibrary("native-lib");
    }

    public static native String getBootMark();

    public static native String getUpdateMark();
}
