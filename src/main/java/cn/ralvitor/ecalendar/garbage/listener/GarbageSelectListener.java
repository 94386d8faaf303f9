/*
 * Receives a row's adapter position and its new selected state.
 */
package cn.ralvitor.ecalendar.garbage.listener;

public interface GarbageSelectListener {
    void onSelectChanged(int position, boolean selected);
}
