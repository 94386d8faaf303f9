/*
 * Event object naming a city by key and name, together with a from code and a GPS flag.
 */
package cn.ralvitor.ecalendar.model.event;

/**
 * 城市改变通知事件
 */

public class CityChangeEvent {
    /**
     * 0: 城市列表变了(重读偏好设置)，1: 选中了cityName/cityKey这座城市；isFromGPS为定位得到的城市
     */
    public int from = -1;
    public boolean isFromGPS = false;
    public String cityKey = "";
    public String cityName = "";
}
