package cn.ralvitor.ecalendar.event.bus;

/**
 * 首页列表滚动通知事件
 */

public class MainListScrollEvent {
    /**
     * type为"1"时列表开始滚动
     */
    public String type = "";
}
