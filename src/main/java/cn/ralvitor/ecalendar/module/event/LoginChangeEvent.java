package cn.ralvitor.ecalendar.module.event;

/**
 * 登录状态改变通知事件
 */

public class LoginChangeEvent {
}
