package cn.ralvitor.ecalendar.bean;

/**
 * 温度趋势图的一天
 */
public class TemperaturePoint {
	public int high;
	public int low;
}
