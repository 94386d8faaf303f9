/*
 * Minute-level precipitation data: a description, a short description, a tip, and a list of
 * time-stamped samples that also carry graphics fields.
 */
package cn.ralvitor.ecalendar.bean.net;

import android.graphics.Point;

import cn.ralvitor.ecalendar.tools.weather.widget.WeatherRainView;

import java.util.List;

public class WeatherMinuteBean {

    public String desc;
    public String short_desc;
    /**
     * datas and tip have no default, so they are null until set.
     */
    public List<MinuteBean> datas;
    public TipsBean tip;

    public static class MinuteBean {
        public long time;
        public double precipitation;
        /**
         * point and controlPoint use android.graphics.Point and WeatherRainView.CurveSegment,
         * alongside the time and precipitation values.
         */
        public Point point;
        public WeatherRainView.CurveSegment controlPoint;
    }

    public static class TipsBean{
        public String content;
        public String title;
    }

}
