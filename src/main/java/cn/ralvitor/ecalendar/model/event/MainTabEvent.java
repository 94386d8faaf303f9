/*
 * Event object carrying one MainTabBean, null until the sender sets it.
 */
package cn.ralvitor.ecalendar.model.event;

import cn.ralvitor.ecalendar.bean.MainTabBean;

/**
 * 底部tab信息通知事件
 */

public class MainTabEvent {
    public MainTabBean tabBean;

}
