/*
 * Holds integer resource IDs for three view attributes; the class cannot be instantiated.
 */
package cn.ralvitor.eloader;

public final class R$attr {
    public static final int freezesAnimation = 2130969049;
    public static final int gifSource = 2130969053;
    public static final int isOpaque = 2130969115;

    private R$attr() {
    }
}
