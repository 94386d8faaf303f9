/*
 * Event object pairing a like flag and a comment state code with a string id.
 */
package cn.ralvitor.ecalendar.model.event;

/**
 * 点赞、评论状态同步通知事件
 */
public class CircleLikeEvent {
    /**
     * 本次是否是点赞
     */
    public boolean isZan = false;
    /**
     * 评论的状态，同步需要
     */
    public int commentFlag = -1;
    public String id;
}
