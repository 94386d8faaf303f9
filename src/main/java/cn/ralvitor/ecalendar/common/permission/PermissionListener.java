/*
 * Base for permission callbacks; both methods are empty by default, so subclasses override only
 * what they need.
 */
package cn.ralvitor.ecalendar.common.permission;

/**
 * 权限申请结果监听
 *
 */
public abstract class PermissionListener {
    public void onRequestResults(PermissionResult... results) {
        //默认不处理
    }
    public void onRequestGranted(boolean granted){
        //默认不处理
    }

}
