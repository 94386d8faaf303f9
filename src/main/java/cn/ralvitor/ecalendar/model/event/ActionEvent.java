/*
 * Event object carrying one action string, empty until a sender sets it.
 */
package cn.ralvitor.ecalendar.model.event;

/**
 * 动作通知事件
 */

public class ActionEvent {
    public String action = "";

    public ActionEvent() {
    }
}
