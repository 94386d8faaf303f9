/*
 * Event object carrying one fromWhere string, empty by default.
 */
package cn.ralvitor.ecalendar.model.event;

/**
 * 标记来源页面的返回事件
 */
public class FromWhereEvent {
    public String fromWhere = "";
}
