package cn.ralvitor.ecalendar.model.event;

/**
 * 城市改变通知事件
 */

public class CityChangeEvent {
}
