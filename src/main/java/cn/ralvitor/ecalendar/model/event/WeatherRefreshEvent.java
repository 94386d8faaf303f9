/*
 * Event object with two flags, one for weather and one for city, both false by default.
 */
package cn.ralvitor.ecalendar.model.event;

/**
 * 天气、城市信息刷新通知事件
 */

public class WeatherRefreshEvent {

    public boolean needRefreshWeather = false;
    public boolean needRefreshCity = false;
}
