/*
 * Pairs an AdDex24Bean with an id, a history count, an icon resource id (default -1) and a time.
 */
package cn.ralvitor.ecalendar.bean;

public class AdHistoryBean {

    public AdDex24Bean bean = new AdDex24Bean();
    public int id, history_count, icon_resId = -1;
    public long time;
}
