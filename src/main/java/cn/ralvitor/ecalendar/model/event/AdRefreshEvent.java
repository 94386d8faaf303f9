/*
 * Event object carrying an id and an ad item id; the ad item id starts at -1 until set.
 */
package cn.ralvitor.ecalendar.model.event;

/**
 * 广告刷新通知事件
 */

public class AdRefreshEvent {
    public long id;
    public long ad_item_id = -1;
}
