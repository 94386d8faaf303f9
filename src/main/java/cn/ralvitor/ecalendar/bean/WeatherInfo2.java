package cn.ralvitor.ecalendar.bean;

import android.text.TextUtils;

import cn.ralvitor.ecalendar.bean.net.WeatherMinuteBean;
import cn.ralvitor.ecalendar.tools.weather.HourlyWeather;

import java.util.ArrayList;

/**
 * 一个城市的天气。parseJson读入天气缓存的json(WeathersBean.beanToString的格式)，toJson原样返回
 */
public class WeatherInfo2 {
	public String cityId = "";
	public String cityName = "";
	public String city = "";// 同cityName
	public String cityTags = "";
	public long updateTime = 0;
	public String currentTemp = "";
	public String currentWeather = "";
	public int currentWeatherCode = 0;// 实况天气图标代码
	public String weatherDesc = "";// 同currentWeather
	public String observation = "";// 同currentWeather
	public String humidity = "";
	public String windDirection = "";
	public String windLevel = "";
	public String windPower = "";// 同windLevel
	public String dayIconUrl = "";
	public String nightIconUrl = "";
	public String aqiLabel = "";
	public Aqi aqi;
	public Environment environment;
	public Alarm alarm;
	public TextInfo extraInfo = new TextInfo();
	public UrlInfo moreInfo = new UrlInfo();
	public CityName info = new CityName();
	public WeatherMinuteBean minuteWeather;
	public ArrayList<DailyWeather> dailyList = new ArrayList<DailyWeather>();
	public ArrayList<DailyWeather> forecasts = dailyList;// 同dailyList
	public ArrayList<DailyWeather> forecastList = dailyList;// 同dailyList
	public ArrayList<DailyWeather> days = dailyList;// 同dailyList
	public ArrayList<HourlyWeather> hourlyList = new ArrayList<HourlyWeather>();
	public ArrayList<WeatherIndex> indexList = new ArrayList<WeatherIndex>();
	public ArrayList<LifeIndexItem> limitList = new ArrayList<LifeIndexItem>();
	public WeathersBean source = new WeathersBean();
	private String json = "";

	public static class Aqi {
		public String value;
	}

	public static class Environment {
		public String aqi = "";
		public String qualityDesc = "";
	}

	public static class Alarm {
		public String title = "";
		public String alarmType = "";
		public String alarmLevel = "";
		public String detail = "";
		public String iconUrl = "";
		public WeatherAlarmBean bean;
	}

	public static class TextInfo {
		public String text = "";
	}

	public static class UrlInfo {
		public String url = "";
	}

	public static class CityName {
		public String cityName = "";
	}

	public void parseJson(String data) {
		if (TextUtils.isEmpty(data)) {
			return;
		}
		json = data;
		source = new WeathersBean();
		source.stringToBean(data);
		cityName = city = info.cityName = source.city;
		updateTime = source.updatetime;
		currentTemp = source.wendu;
		currentWeather = weatherDesc = observation = source.observeType;
		currentWeatherCode = source.observeIcon;
		humidity = source.shidu;
		windDirection = source.fengxiang;
		windLevel = windPower = source.fengli;
		dayIconUrl = source.daySmPic;
		nightIconUrl = source.nightSmPic;
		extraInfo.text = source.desc;
		moreInfo.url = source.source_url;
		minuteWeather = source.weatherMinuteBean;
		if (source.environment != null) {
			environment = new Environment();
			environment.aqi = source.environment.aqi;
			environment.qualityDesc = aqiLabel = source.environment.quality;
			aqi = new Aqi();
			aqi.value = TextUtils.isEmpty(source.environment.aqi) ? null : source.environment.aqi;
		} else {
			environment = null;
			aqi = null;
		}
		if (source.alarmBean != null) {
			alarm = new Alarm();
			alarm.bean = source.alarmBean;
			alarm.title = source.alarmBean.alarmText;
			alarm.alarmType = source.alarmBean.alarmType;
			alarm.alarmLevel = source.alarmBean.alarmDegree;
			alarm.detail = source.alarmBean.detail;
			alarm.iconUrl = source.alarmBean.imgUrl;
		} else {
			alarm = null;
		}
		dailyList.clear();
		for (WeatherBean w : source.weatherList) {
			dailyList.add(DailyWeather.from(w));
		}
		hourlyList.clear();
		for (WeatherHourBean h : source.hourBeansList) {
			HourlyWeather hw = new HourlyWeather();
			hw.time = h.time;
			hw.typeDesc = h.type_desc;
			try {
				hw.temperature = Integer.parseInt(h.wthr.trim());// wthr为温度
			} catch (NumberFormatException e) {
				hw.temperature = 0;
			}
			hourlyList.add(hw);
		}
		indexList.clear();
		for (ZhishuBean z : source.zhishuList) {
			indexList.add(WeatherIndex.from(z));
		}
		limitList.clear();
		for (WeatherXianHaoBean x : source.xianHaoBeansList) {
			limitList.add(LifeIndexItem.from(x));
		}
	}

	public String toJson() {
		return json;
	}

	/**
	 * 城市和更新时间组成的键，天气更新后随之改变
	 */
	public String getKey() {
		return cityId + "_" + city + "_" + updateTime;
	}

	/**
	 * 空气质量等级：0优 1良 2轻度 3中度 4重度 5严重污染，无数据为0
	 */
	public int getWeatherLevel() {
		if (aqi == null || aqi.value == null) {
			return 0;
		}
		int value;
		try {
			value = Integer.parseInt(aqi.value.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
		if (value <= 50) {
			return 0;
		} else if (value <= 100) {
			return 1;
		} else if (value <= 150) {
			return 2;
		} else if (value <= 200) {
			return 3;
		} else if (value <= 300) {
			return 4;
		}
		return 5;
	}
}
