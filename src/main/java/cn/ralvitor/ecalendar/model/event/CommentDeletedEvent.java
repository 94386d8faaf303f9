package cn.ralvitor.ecalendar.model.event;

/**
 * 删除评论通知事件
 */

public class CommentDeletedEvent {
}
