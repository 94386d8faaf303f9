/*
 * Mutable holder for one permission's name, grant state and rationale flag.
 */
package cn.ralvitor.ecalendar.common.permission;

public class PermissionResult {
    public boolean granted;
    public String name;
    public boolean shouldShowRequestPermissionRationale;

    public PermissionResult() {
    }
}
