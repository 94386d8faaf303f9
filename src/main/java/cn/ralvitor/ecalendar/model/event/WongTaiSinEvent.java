/*
 * Event object carrying one WongTaiSinBean, null until the sender sets it.
 */
package cn.ralvitor.ecalendar.model.event;

import cn.ralvitor.ecalendar.bean.WongTaiSinBean;

/**
 * WongTaiSin数据通知事件
 */

public class WongTaiSinEvent {
    public WongTaiSinBean bean;
}
