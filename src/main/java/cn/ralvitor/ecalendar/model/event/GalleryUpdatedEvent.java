package cn.ralvitor.ecalendar.model.event;

/**
 * 绘画模块更新通知事件
 */

public class GalleryUpdatedEvent {
}
