package cn.ralvitor.ecalendar.tools.task.util;

/**
 * 系统日历的读写完成后, 在主线程回调。
 */
public interface TaskSyncCallback {
    void onCallback();
}
