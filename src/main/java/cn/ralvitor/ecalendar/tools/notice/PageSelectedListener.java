/*
 * Callback that receives the index of a newly selected page.
 */
package cn.ralvitor.ecalendar.tools.notice;

public interface PageSelectedListener {
    void onPageSelected(int i);
}
