package cn.ralvitor.ecalendar.remind;

/**
 * 提醒界面的数据来源：广告与提醒内容，结果经RemindCallback交回
 */
public interface RemindDataSource {

    void loadCommonAd(RemindCallback callback, boolean webCall, long time);

    void loadPublicAd(RemindCallback callback, int showId);

    void loadLunarRemind(int id, RemindCallback callback);

    void loadCalendarCard(RemindCallback callback, int showId);

    void loadRemindEvent(int eventID, RemindCallback callback);
}
