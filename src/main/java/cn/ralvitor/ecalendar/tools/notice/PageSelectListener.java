/*
 * Callback that receives the index of a newly selected page.
 */
package cn.ralvitor.ecalendar.tools.notice;

public interface PageSelectListener {
	void onPageSelected(int index);
}
