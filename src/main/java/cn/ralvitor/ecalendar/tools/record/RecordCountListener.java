/*
 * Callback contract for reporting counts by category: each method receives a size and a url string
 * for one kind of record.
 */
package cn.ralvitor.ecalendar.tools.record;

public interface RecordCountListener {
    void onEventCount(int size, String url);

    void onSyncCount(int size, String url);

    void onMessageCount(int size, String url);

    void onOverdueCount(int size, String url);

    void onCachedCount(int size, String url);

    void onUnreadCount(int size, String url);

    void onRecentCount(int size, String url);
}
