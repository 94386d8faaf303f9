/*
 * Defines the presenter contract as a single clear hook.
 */
package cn.ralvitor.ecalendar.common.mvp.presenter;

public interface Presenter {
    /**
     * 需要统一执行一些清理资源销毁的操作
     */
    void clear();
}
