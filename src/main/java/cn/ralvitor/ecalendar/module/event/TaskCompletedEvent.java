package cn.ralvitor.ecalendar.module.event;

/**
 * 任务完成通知事件
 */

public class TaskCompletedEvent {
}
