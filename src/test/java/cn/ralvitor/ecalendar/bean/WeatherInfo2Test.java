package cn.ralvitor.ecalendar.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The cached weather of a city reads back as today's forecast and its air quality level. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WeatherInfo2Test {

    private static WeatherBean day(Calendar c, String high, String low, String text) {
        WeatherBean w = new WeatherBean();
        w.date = new SimpleDateFormat("yyyyMMdd", Locale.US).format(c.getTime());
        w.high = high;
        w.low = low;
        w.daytype = text;
        return w;
    }

    @Test
    public void cachedWeatherGivesTodayAndAirLevel() {
        WeathersBean cache = new WeathersBean();
        cache.city = "北京";
        cache.observeType = "多云";
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -1);
        cache.weatherList.add(day(c, "20", "10", "晴"));
        c.add(Calendar.DATE, 1);
        cache.weatherList.add(day(c, "22", "12", "小雨"));
        cache.environment = new WeatherEnvironmentBean();
        cache.environment.aqi = "120";

        WeatherInfo2 info = new WeatherInfo2();
        info.parseJson(cache.beanToString());
        assertEquals("北京", info.cityName);
        assertEquals("多云", info.currentWeather);
        int today = info.source.getTodayPosition();
        assertEquals(1, today);
        assertEquals("22", info.forecasts.get(today).highTemp);
        assertEquals("小雨", info.forecasts.get(today).dayWeather);
        assertEquals(2, info.getWeatherLevel());

        cache.environment.aqi = "301";
        info.parseJson(cache.beanToString());
        assertEquals(5, info.getWeatherLevel());

        cache.environment = null;
        info.parseJson(cache.beanToString());
        assertNull(info.aqi);
        assertEquals(0, info.getWeatherLevel());
    }
}
