package cn.ralvitor.ecalendar.event;

import cn.ralvitor.ecalendar.bean.AdPosition;

public class AdPositionHolder {
    /**
     * Holds one AdPosition, null until assigned.
     */
    public AdPosition position;
}
