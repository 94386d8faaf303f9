package cn.ralvitor.ecalendar.model.event;

/**
 * 生活页面数据刷新通知事件
 * */
public class LifeDataEvent {
}
