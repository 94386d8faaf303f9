package dorlalin.was.sdk.util;

/**
 * String helpers of the SDK.
 */
public class StringUtils {

    /**
     * Null-safe: two nulls are equal, a null and a string are not.
     */
    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
