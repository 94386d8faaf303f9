/*
 * Wraps one MainTabBean in a public field that starts null.
 */
package cn.ralvitor.ecalendar.event;

import cn.ralvitor.ecalendar.bean.MainTabBean;

public class MainTabEvent {
    public MainTabBean source;
}
