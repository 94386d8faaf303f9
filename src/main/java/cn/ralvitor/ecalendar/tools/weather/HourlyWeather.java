/*
 * Public fields for one hourly entry: time, temperature, type text, point, res.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.graphics.Point;

public class HourlyWeather {
    public int res = -1;
    public String time;
    public Point tempPoint;
    public int temperature;
    public String typeDesc = "";
}
