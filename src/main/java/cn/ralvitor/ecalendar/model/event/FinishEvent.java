package cn.ralvitor.ecalendar.model.event;

/**
 * 结束通知事件
 */

public class FinishEvent {
}
