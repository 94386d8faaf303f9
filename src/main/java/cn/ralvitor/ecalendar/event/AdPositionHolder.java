package cn.ralvitor.ecalendar.event;

import cn.ralvitor.ecalendar.bean.WongTaiSinBean;

public class AdPositionHolder {
    /**
     * Holds one WongTaiSinBean, null until assigned.
     */
    public WongTaiSinBean position;
}
