/*
 * Callback passing an int code and its new checked state.
 */
package cn.ralvitor.ecalendar.clean.listener;

public interface CheckedChangeListener {
    void onCheckedChange(int code, boolean isChecked);
}
