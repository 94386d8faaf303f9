/*
 * Loads a city's weather. It prefers a database cache and falls back to two HTTP GETs: one for the
 * forecast and one for minute-level rain. The forecast JSON is mapped field by field into a
 * WeathersBean, filling its day, index, hourly, environment, alarm and restriction parts, and the
 * parsed rain data is attached to the same bean. Results that carry a city name and no error flag
 * are written back to the cache, keyed by city key. getWeatherBeanFromDbAndNet chooses between
 * cache and network using the configured refresh cycle, and getWeatherDataFromNet records when the
 * network last gave a good result.
 */
package cn.ralvitor.ecalendar.parser;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.WeatherAlarmBean;
import cn.ralvitor.ecalendar.bean.WeatherBean;
import cn.ralvitor.ecalendar.bean.WeatherEnvironmentBean;
import cn.ralvitor.ecalendar.bean.WeatherHourBean;
import cn.ralvitor.ecalendar.bean.WeatherUrls;
import cn.ralvitor.ecalendar.bean.WeatherXianHaoBean;
import cn.ralvitor.ecalendar.bean.WeathersBean;
import cn.ralvitor.ecalendar.bean.ZhishuBean;
import cn.ralvitor.ecalendar.bean.net.WeatherRainBean;
import cn.ralvitor.ecalendar.common.ApiUrls;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.util.JsonUtils;
import cn.ralvitor.ecalendar.common.util.StringUtils;
import cn.ralvitor.ecalendar.manager.CalendarDataManager;
import cn.ralvitor.ecalendar.manager.NetworkUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONObject;

public class WeatherDataLoader {
	/**
	 * Builds the query parameters, fetches both bodies, parses them and stores good results;
	 * exceptions from the network calls reach the caller. The bean created first only holds the
	 * key until parsing replaces it. The returned value is whatever parseWeatherJson gives, which
	 * is null for an empty forecast body.
	 */
	private static WeathersBean fetchWeatherFromServer(Context context, String cityName, String cityKey) throws Exception {
		WeathersBean weatherBeans = new WeathersBean();
		weatherBeans.setCacheKey(cityKey);
		NetworkUtils nU = NetworkUtils.getInstance();
		Hashtable<String, String> params = new Hashtable<String, String>();
		params.put("app_key", "YOUR_WEATHER_APP_KEY");
		params.put("citykey", cityKey);
		// The date is today's local date as eight digits: year, then month, then day.
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd"); 
		String date = format.format(new Date(System.currentTimeMillis()));
		params.put("date", date);
		String json = nU.doGetAsString(ApiUrls.WEATHER_URL, params);
		// Clearing the table lets it be reused, so the rain request carries only city_key and not
		// app_key or date.
		params.clear();
		params.put("city_key", cityKey);
        String weatherRainJson = nU.doGetAsString(ApiUrls.WEATHER_RAIN_URL,params);
		
		weatherBeans = parseWeatherJson(json, weatherRainJson);
		// Only a bean without the error flag and with a non-empty city is cached. Error results
		// are still returned, but they never overwrite the stored row.
		if (weatherBeans != null && weatherBeans.error != 1 && !TextUtils.isEmpty(weatherBeans.city)) {
			weatherBeans.setCacheKey(cityKey);
			CalendarDataManager.open(context).insertToEcalendarWeahterData(cityKey, weatherBeans.city, weatherBeans.beanToString(), System.currentTimeMillis());// 更新数据库
		}
		return weatherBeans;
	}
	/**
	 * Returns null for an empty forecast body. It returns a bean with error set to 1 when meta is
	 * absent, when its status is not 1000, or when any later step throws. Otherwise it returns a
	 * filled bean stamped with the current time. Fields set before a throw stay on the returned
	 * error bean.
	 */
	private static WeathersBean parseWeatherJson(String weatherJson,String weatherRainJson) {
		if(TextUtils.isEmpty(weatherJson))
			return null;
		WeathersBean weathersBean = new WeathersBean();
		try {
			JSONObject json = new JSONObject(weatherJson);
			JSONObject metaJson = json.optJSONObject("meta");
			// A missing status reads as 0, so absent meta and absent status both fail this check.
			if(metaJson != null && metaJson.optInt("status", 0) == 1000){
				weathersBean.city = metaJson.optString("city", "");
				weathersBean.share_url = metaJson.optString("html_url", "");
				weathersBean.post_id = metaJson.optString("post_id", "");
				weathersBean.post_count = metaJson.optInt("post_count");
				weathersBean.desc = metaJson.optString("desc", "");
				weathersBean.circle_count = metaJson.optInt("circle_count");
				weathersBean.wcity = metaJson.optString("wcity");
				weathersBean.upper = metaJson.optString("upper", "");
			}else{
				weathersBean.error = 1;
				return weathersBean;
			}
			
			JSONObject observeJson = json.optJSONObject("observe");
			if(observeJson != null){
				weathersBean.wendu = observeJson.optString("temp", "");
				weathersBean.fengli = observeJson.optString("wp", "");
				weathersBean.shidu = observeJson.optString("shidu", "");
				weathersBean.tigan = observeJson.optString("tigan", "");
				weathersBean.fengxiang = observeJson.optString("wd", "");
				weathersBean.observeType = observeJson.optString("wthr", "");
				weathersBean.observeIcon = observeJson.optInt("type", 0);
				JSONObject dayJson = observeJson.optJSONObject("day");
                if (dayJson != null) {
                    weathersBean.dayBgPic = dayJson.optString("bgPic");
                    weathersBean.daySmPic = dayJson.optString("smPic");
                }
                JSONObject nightJson = observeJson.optJSONObject("night");
                if (nightJson != null) {
                    weathersBean.nightBgPic = nightJson.optString("bgPic");
                    weathersBean.nightSmPic = nightJson.optString("smPic");
                }
			}
			
			JSONObject sourceJson = json.optJSONObject("source");
			if(sourceJson != null){
				weathersBean.source_title = sourceJson.optString("title", "");
				weathersBean.source_icon = sourceJson.optString("icon", "");
				weathersBean.source_url = sourceJson.optString("link", "");
			}
			
			JSONArray forecast15Json = json.optJSONArray("forecast15");
			// An absent array gives length zero, so the loop is skipped and the list stays empty.
			// The indexes, hourfc and xianhao arrays follow the same pattern.
			int forecast15Len = forecast15Json != null?forecast15Json.length():0;
			for (int i = 0; i < forecast15Len; i++) {
				WeatherBean WeatherBean = new WeatherBean();
				JSONObject forecast15Bean = forecast15Json.getJSONObject(i);
				WeatherBean.date = forecast15Bean.optString("date", "");
				WeatherBean.high = forecast15Bean.optString("high", "");
				WeatherBean.low = forecast15Bean.optString("low", "");
				WeatherBean.sunrise = forecast15Bean.optString("sunrise", "");
				WeatherBean.sunset = forecast15Bean.optString("sunset", "");
				// aqi is assigned only when the key exists, so days without it keep the bean's
				// default value.
				if (forecast15Bean.has("aqi")) {
					WeatherBean.aqi = forecast15Bean.optString("aqi");
				}
				WeatherBean.forecastUrl = forecast15Bean.optString("forecastUrl");
				WeatherBean.forecastAirUrl = forecast15Bean.optString("forecastAirUrl");
				JSONObject dayJson = forecast15Bean.optJSONObject("day");
				if (dayJson != null) {
                    WeatherBean.daytype = dayJson.optString("wthr", "");
                    WeatherBean.dayfx = dayJson.optString("wd", "");
                    WeatherBean.dayfl = dayJson.optString("wp", "");
                    WeatherBean.dayicon = dayJson.optInt("type", 0);
                    WeatherBean.dayBgPic = dayJson.optString("bgPic");
                    WeatherBean.daySmPic = dayJson.optString("smPic");
                    WeatherBean.dayNotice = dayJson.optString("notice");
                }
				JSONObject nightJson = forecast15Bean.optJSONObject("night");
				if (nightJson != null) {
					WeatherBean.nighttype = nightJson.optString("wthr", "");
					WeatherBean.nightfx = nightJson.optString("wd", "");
					WeatherBean.nightfl = nightJson.optString("wp", "");
					WeatherBean.nighticon = nightJson.optInt("type", 0);
					WeatherBean.nightBgPic = nightJson.optString("bgPic");
					WeatherBean.nightSmPic = nightJson.optString("smPic");
					WeatherBean.nightNotice = nightJson.optString("notice");
				}
                weathersBean.weatherList.add(WeatherBean);
            }
			
			// Index entries fill zhishuList in server order, and absent text fields become empty
			// strings.
			JSONArray zhishuJson = json.optJSONArray("indexes");
			int zhishuLen = zhishuJson != null?zhishuJson.length():0;
			for (int i = 0; i < zhishuLen; i++) {
				ZhishuBean zhishuBean = new ZhishuBean();
				JSONObject zhishuBeanJson = zhishuJson.getJSONObject(i);
				zhishuBean.name = zhishuBeanJson.optString("name", "");
				zhishuBean.value = zhishuBeanJson.optString("value", "");
				zhishuBean.detail = zhishuBeanJson.optString("desc", "");
				zhishuBean.link = zhishuBeanJson.optString("link", "");
				zhishuBean.valueV2 = zhishuBeanJson.optString("valueV2","");
				zhishuBean.ext = zhishuBeanJson.optString("ext");
				// ext is itself a JSON string. A malformed value makes the JSONObject constructor
				// throw, which marks the whole parse as an error.
				String ext = zhishuBeanJson.optString("ext");
				if(!TextUtils.isEmpty(ext)){
					JSONObject extJson =new JSONObject(ext);
					zhishuBean.icon = extJson.optString("icon");
					zhishuBean.statsKey = extJson.optString("statsKey");
				}
				weathersBean.zhishuList.add(zhishuBean);
			}
			
			JSONObject evnJson = json.optJSONObject("evn");
			if(evnJson != null){	
				WeatherEnvironmentBean evnBean = new WeatherEnvironmentBean();
				evnBean.aqi = evnJson.optString("aqi", "");
				evnBean.MajorPollutants = evnJson.optString("mp", "");
				evnBean.pm25 = evnJson.optString("pm25", "");
				evnBean.pm10 = evnJson.optString("pm10", "");
				evnBean.o3 = evnJson.optString("o3", "");
				evnBean.so2 = evnJson.optString("so2", "");
				evnBean.no2 = evnJson.optString("no2", "");
				evnBean.suggest = evnJson.optString("suggest", "");
				evnBean.time = evnJson.optString("time", "");
				evnBean.quality = evnJson.optString("quality");
				evnBean.co = evnJson.optString("co");
				weathersBean.environment = evnBean;
			}
			
			JSONObject alarmJson = json.optJSONObject("alarm");
			if(alarmJson != null){	
				WeatherAlarmBean alarmBean = new WeatherAlarmBean();
				alarmBean.alarmType = alarmJson.optString("type", "");
				alarmBean.alarmDegree = alarmJson.optString("degree", "");
				alarmBean.alarmText = alarmJson.optString("desc", "");
				alarmBean.detail = alarmJson.optString("details", "");
				alarmBean.cityName = alarmJson.optString("location", "");
				alarmBean.desc = alarmJson.optString("desc", "");
				alarmBean.imgUrl = alarmJson.optString("icon", "");
				alarmBean.time = alarmJson.optString("pub_time", "");
				alarmBean.icon_big = alarmJson.optString("icon_big", "");
				weathersBean.alarmBean = alarmBean;
			}
			
			JSONArray hourJson = json.optJSONArray("hourfc");
			int hourLen = hourJson != null?hourJson.length():0;
			for (int i = 0; i < hourLen; i++) {
				WeatherHourBean hourBean = new WeatherHourBean();
				JSONObject hourBeanJson = hourJson.getJSONObject(i);
				hourBean.time = hourBeanJson.optString("time", "");
				hourBean.wthr = hourBeanJson.optString("wthr", "");
				hourBean.shidu = hourBeanJson.optString("shidu", "");
				hourBean.wp = hourBeanJson.optString("wp", "");
				hourBean.wd = hourBeanJson.optString("wd", "");
				// Hours without a type get 14.
				hourBean.type = hourBeanJson.optInt("type", 14);
				hourBean.type_desc = hourBeanJson.optString("type_desc");
				hourBean.hourfcUrl = hourBeanJson.optString("hourfcUrl");
				// Every hour gets a non-null cma, which is an empty environment bean when the key
				// is missing, so callers need not check it for null.
				if(hourBeanJson.has("cma")){
					WeatherEnvironmentBean cma = new WeatherEnvironmentBean();
					cma.cma2WeatherEnvironmentBean(hourBeanJson.optJSONObject("cma").toString());
					hourBean.cma = cma;
				}else{
					hourBean.cma = new WeatherEnvironmentBean();
				}
				
				weathersBean.hourBeansList.add(hourBean);
			}
			
			JSONArray xianhaoJson = json.optJSONArray("xianhao");
			int xianhaoLen = xianhaoJson != null?xianhaoJson.length():0;
			for (int i = 0; i < xianhaoLen; i++) {
				WeatherXianHaoBean xianhaoBean = new WeatherXianHaoBean();
				// Each element is read as a string and handed to the bean's own parser.
				xianhaoBean.stringToBean(xianhaoJson.getString(i));
				weathersBean.xianHaoBeansList.add(xianhaoBean);
			}
			
			JSONObject weatherUrlsJson = json.optJSONObject("weatherUrls");
			if(weatherUrlsJson != null){
				WeatherUrls urls = new WeatherUrls();
				urls.w_life_index_more = weatherUrlsJson.optString("w_life_index_more");
				urls.w_forecast_90 = weatherUrlsJson.optString("w_forecast_90");
				urls.w_gradual_hour = weatherUrlsJson.optString("w_gradual_hour");
				weathersBean.weatherUrls = urls;
			}
			
			//分钟级降雨
			if (!StringUtils.isEmptyOrNull(weatherRainJson)) {
	            // The rain body is optional. When it is empty or maps to null, weatherMinuteBean
	            // is left unset and the forecast result still stands.
	            WeatherRainBean weatherRainBean = (WeatherRainBean) JsonUtils.fromJsonToObject(weatherRainJson,WeatherRainBean.class);
	            if (null != weatherRainBean)
	                weathersBean.weatherMinuteBean = weatherRainBean.data;
	        }
			
		} catch (Exception e) {
			e.printStackTrace();
			weathersBean.error = 1;
			return weathersBean;
		}
		// updatetime is set only on success, and getWeatherBeanFromDbAndNet compares it against
		// the refresh cycle.
		weathersBean.updatetime = System.currentTimeMillis();
		return weathersBean;
	}
	
	
	/**
	 * Reads the cached row for the key, where column 3 holds the serialized bean and column 4 its
	 * write time. Returns null when no row exists or when the first day's date contains the
	 * jinTian string. Exceptions are printed, and whatever bean was assigned so far is returned.
	 */
	public static WeathersBean getWeatherBeanFromCacheDB(Context context,String cityKey) {
		WeathersBean weatherbean = null;
		Cursor c = null;
		try {
			c = CalendarDataManager.open(context).getOneEcalendarWeatherCache(cityKey);
			if (c != null && c.moveToFirst()){
				weatherbean = new WeathersBean();	
				weatherbean.setCacheKey(cityKey);
				weatherbean.cacheModifyTime = c.getLong(4);
				weatherbean.stringToBean(c.getString(3));
			}
			// The cursor is closed before the date check, so it is released whether or not the
			// cache is rejected.
			if (c != null) {
				c.close();
			}
			//首日日期含该文字时不使用缓存
			if(weatherbean != null && weatherbean.weatherList.size() > 0 && weatherbean.weatherList.get(0).date.contains(ApplicationManager.ctx.getString(R.string.jinTian))) {
				weatherbean = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return weatherbean;
	}
	/**
	 * Uses the cache when present and refreshes it only when the configured cycle is positive and
	 * both updatetime and cacheModifyTime are older than that cycle. For example, with a cycle of
	 * 3600000 ms, a bean written two hours ago is refetched, while one written thirty minutes ago
	 * is returned as is. A cycle of 0 or less turns off refreshing of cached data.
	 */
	public static WeathersBean getWeatherBeanFromDbAndNet(Context context,String cityName, String cityKey) throws Exception{
		WeathersBean weathersBean = getWeatherBeanFromCacheDB(context,cityKey);
		if (weathersBean != null) {
			AppSettings setting = AppSettings.getInstance(context);
			if(setting.getWeatherCycle() > 0
					&& System.currentTimeMillis() - weathersBean.updatetime > setting.getWeatherCycle()
					&& System.currentTimeMillis() - weathersBean.cacheModifyTime > setting.getWeatherCycle()) {
				WeathersBean temp = getWeatherDataFromNet(context,cityName, cityKey);
				// A null network result keeps the cached bean, so stale data is served rather than
				// nothing. Any non-null result replaces it.
				if(temp != null) {
					weathersBean = temp;
				}
			}
		} else {
			// Without a cache entry, the network result is returned directly and may be null.
			weathersBean = getWeatherDataFromNet(context,cityName, cityKey);
		}
		return weathersBean;
	}
	
	/**
	 * Exceptions from the fetch are swallowed, and null is returned instead. Null also comes
	 * back when the forecast body was empty.
	 */
	public static WeathersBean getWeatherDataFromNet(Context context, String cityName,String key) throws Exception {
		WeathersBean weathersBean = new WeathersBean();
		try {
			weathersBean = fetchWeatherFromServer(context, cityName, key);
		} catch (Exception e) {
			e.printStackTrace();
			weathersBean = null;
		}
		
		// The refresh time is recorded for any bean whose error flag is 0, including one with an
		// empty city that was not cached.
		if(weathersBean != null && weathersBean.error == 0) {
			AppSettings setting = AppSettings.getInstance(context);
			setting.setLastRefreshWeatherFromNetTime(System.currentTimeMillis());
		}
		return weathersBean;
	}
}
