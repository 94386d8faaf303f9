package cn.ralvitor.ecalendar.model.event;

/**
 * 评分通知事件
 */

public class GradeEvent {
}
