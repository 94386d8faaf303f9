package cn.ralvitor.ecalendar.module.event;

/**
 * 城市列表(顺序)改变通知事件
 */

public class CityListChangedEvent {
}
