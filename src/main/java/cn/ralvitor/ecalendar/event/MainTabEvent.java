package cn.ralvitor.ecalendar.event;

import cn.ralvitor.ecalendar.bean.AdSource;

public class MainTabEvent {
    /**
     * source stays null unless assigned; no constructor sets it.
     */
    public AdSource source;
}
