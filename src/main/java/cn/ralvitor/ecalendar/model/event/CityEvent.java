/*
 * Event object carrying a from code, a GPS flag, a city key and a city name.
 */
package cn.ralvitor.ecalendar.model.event;

/**
 * 城市信息更改通知事件
 */

public class CityEvent {
    public int from = -1;
    public boolean isFromGPS = false;
    public String cityKey = "";
    public String cityName = "";
}
