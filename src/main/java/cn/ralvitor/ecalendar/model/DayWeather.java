package cn.ralvitor.ecalendar.model;

/**
 * 一天的最高、最低气温及天气，和它们在温度曲线上的位置。
 * A temperature of 1000 or more means no data.
 */
public class DayWeather {
    public int highTemp = 1000;
    public int lowTemp = 1000;
    public String weatherCode = "";
    public float highX;
    public float highY;
    public float lowX;
    public float lowY;
}
