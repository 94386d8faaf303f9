package cn.ralvitor.ecalendar.bus.event;

/**
 * 天气数据源更新通知事件
 */

public class UpdateSourcesEvent {
    /**
     * from为0时由应用启动时的天气更新发出
     */
    public int from = -1;
}
