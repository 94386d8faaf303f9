/*
 * Operations for closing a screen and showing network errors or toast messages to the user.
 */
package cn.ralvitor.ecalendar.common.mvp.view;

/**
 * 具有 Activity 的基本操作
 */
public interface ActivityView {

    void finishActivity();

    void showNetworkError();

    void showNetworkUnAvailable();

    void showToast(int resId);

    void showToast(String msg);
}
