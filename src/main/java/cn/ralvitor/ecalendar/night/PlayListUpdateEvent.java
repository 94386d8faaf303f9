package cn.ralvitor.ecalendar.night;

/**
 * 节目列表更新通知事件
 */

public class PlayListUpdateEvent {
}
