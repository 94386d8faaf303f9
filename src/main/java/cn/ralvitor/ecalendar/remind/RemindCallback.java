/*
 * Receives one loaded bean, or a failure notice, from RemindInfoLoader.
 */
package cn.ralvitor.ecalendar.remind;

public interface RemindCallback<T> {
    void successed(T dataBean);
    void failed();
}
