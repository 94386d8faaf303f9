package cn.ralvitor.ecalendar.bean;

/**
 * 一天的天气预报，由WeatherInfo2从缓存的WeatherBean转来
 */
public class DailyWeather {
	public String date = "";
	public String highTemp = "";
	public String lowTemp = "";
	public String tempHigh = "";// 同highTemp
	public String tempLow = "";// 同lowTemp
	public String aqi = "";
	public String dayWeather = "";
	public String dayText = "";// 同dayWeather
	public String dayDesc = "";// 同dayWeather
	public String nightWeather = "";
	public String nightText = "";// 同nightWeather
	public String nightDesc = "";// 同nightWeather
	public String dayIconUrl = "";
	public String nightIconUrl = "";
	public int dayCode = 0;// 白天天气图标代码
	public int nightCode = 0;// 夜间天气图标代码
	public String dayWindDirection = "";
	public String dayWindLevel = "";
	public String nightWindDirection = "";
	public String nightWindLevel = "";
	public String windDirection = "";// 同dayWindDirection
	public String windPower = "";// 同dayWindLevel
	public String tip = "";
	public String tipText = "";// 同tip
	public String jumpUrl = "";
	public WeatherBean bean;

	public static DailyWeather from(WeatherBean w) {
		DailyWeather d = new DailyWeather();
		d.date = w.date;
		d.highTemp = d.tempHigh = w.high;
		d.lowTemp = d.tempLow = w.low;
		d.aqi = w.aqi;
		d.dayWeather = d.dayText = d.dayDesc = w.daytype;
		d.nightWeather = d.nightText = d.nightDesc = w.nighttype;
		d.dayIconUrl = w.daySmPic;
		d.nightIconUrl = w.nightSmPic;
		d.dayCode = w.dayicon;
		d.nightCode = w.nighticon;
		d.dayWindDirection = d.windDirection = w.dayfx;
		d.dayWindLevel = d.windPower = w.dayfl;
		d.nightWindDirection = w.nightfx;
		d.nightWindLevel = w.nightfl;
		d.tip = d.tipText = w.dayNotice;
		d.jumpUrl = w.forecastAirUrl;
		d.bean = w;
		return d;
	}
}
