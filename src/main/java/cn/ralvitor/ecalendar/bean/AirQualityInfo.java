package cn.ralvitor.ecalendar.bean;

/**
 * 空气质量及健康建议
 */
public class AirQualityInfo {
	public String aqi = "";
	public String suggestion = "";
}
