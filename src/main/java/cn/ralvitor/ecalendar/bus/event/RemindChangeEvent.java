package cn.ralvitor.ecalendar.bus.event;

/**
 * 关注提醒改变通知事件
 */

public class RemindChangeEvent {
    /**
     * remindId为新保存的提醒id，取消关注时为-1；itemId为对应的生活条目id
     */
    public long remindId = -1;
    public long itemId;
}
