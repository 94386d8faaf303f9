package cn.ralvitor.ecalendar.model.event;

/**
 * 备忘刷新通知事件
 */

public class NoteEvent {
}
