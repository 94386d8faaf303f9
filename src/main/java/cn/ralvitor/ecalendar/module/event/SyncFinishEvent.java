package cn.ralvitor.ecalendar.module.event;

/**
 * 同步完成通知事件
 */

public class SyncFinishEvent {
}
