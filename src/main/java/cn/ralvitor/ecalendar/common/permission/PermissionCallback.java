/*
 * Callback with empty defaults for either an all-granted flag or per-permission results.
 */
package cn.ralvitor.ecalendar.common.permission;

public abstract class PermissionCallback {
    public void onResult(boolean granted){

    }
    public void onResult(PermissionResult... permissionResults){

    }
}
