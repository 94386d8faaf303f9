package cn.ralvitor.ecalendar.bean;

/**
 * 已添加的天气城市及其当前天气摘要
 */
public class CityInfo {
	public int rowId = -1;
	public String cityId = "";
	public int cityKey = 0;
	public String name = "";
	public String cityName = "";
	public String districtName = "";
	public String province = "";
	public String locationName = "";
	public String cityTag = "";
	public String cityTags = "";
	public int type = 0;
	public int sort = -1;
	public boolean isLocation = false;
	public boolean isLocated = false;
	public long updateTime = 0;
	public boolean isDaytime = true;
	public boolean isNight = false;
	public String highTemp = "";
	public String lowTemp = "";
	public String aqi = "";
	public String observation = "";
	public String weatherDesc = "";
	public String weatherText = "";
	public int weatherIcon = 0;
	public String tipText = "";
}
