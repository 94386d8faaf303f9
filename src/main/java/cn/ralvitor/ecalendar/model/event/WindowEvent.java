package cn.ralvitor.ecalendar.model.event;

/**
 * 弹窗、引导页、对话框、启动页结束通知事件
 */

public class WindowEvent {
}
