/*
 * Response wrapper whose data field holds the minute precipitation payload and stays null until
 * set.
 */
package cn.ralvitor.ecalendar.bean.net;

import cn.ralvitor.ecalendar.common.callback.BaseResponse;

public class WeatherRainBean extends BaseResponse {

    public WeatherMinuteBean data;

}
