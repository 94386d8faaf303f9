package cn.ralvitor.ecalendar.model.event;

/**
 * 版本升级信息通知事件
 */

public class VersionEvent {
}
