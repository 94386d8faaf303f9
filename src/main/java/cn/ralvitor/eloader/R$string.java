/*
 * Holds the integer resource ID of the app name string; not instantiable.
 */
package cn.ralvitor.eloader;

public final class R$string {
    public static final int app_name = 2131820881;

    private R$string() {
    }
}
