/*
 * Builds the 24-hour forecast section of the weather page. It inflates the layout and links the
 * horizontal scroll view with the hour chart and temperature container. bindData shows the highest
 * and lowest hourly temperatures and passes the hourly data to the chart. Missing or empty data
 * hides the content layout instead. updateTopMargin passes the ad layout, the status bar plus 44dp
 * offset and the screen height to ETADMapCache.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.tools.weather.HourlyWeather;
import cn.ralvitor.ecalendar.bean.WeatherInfo2;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.customviews.CustomHorizontalScrollView;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.life.ETADMapCache;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

import java.util.ArrayList;
import cn.ralvitor.ecalendar.common.MLog;

/**
 * 天气页24小时预报
 */
public class HourForecastView {
    private Context context;
    private View rootView;
    private LinearLayout tempContainer;
    private TextView highTempView;
    private TextView lowTempView;
    private CustomHorizontalScrollView scrollView;
    private Today24HourView hourView;
    private ETADLayout adLayout;

    private ArrayList<HourlyWeather> hourlyList;
    private WeatherInfo2 weatherData;

    public HourForecastView(Context context) {
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Views are inflated once in the constructor, so getView always returns the same root.
        rootView = View.inflate(context, R.layout.view_weather_hour, null);
        tempContainer = (LinearLayout) rootView.findViewById(R.id.ll_temp);
        highTempView = (TextView) rootView.findViewById(R.id.tv_high);
        lowTempView = (TextView) rootView.findViewById(R.id.tv_low);
        scrollView = (CustomHorizontalScrollView) rootView.findViewById(R.id.indexHorizontalScrollView);
        hourView = (Today24HourView) rootView.findViewById(R.id.today24HourView);
        scrollView.setPeacockEventData("cn.ralvitor.ecalendar.tools.weather.WeatherHourView", "hour");
        scrollView.setToday24HourView(hourView, tempContainer);

        adLayout = (ETADLayout) rootView.findViewById(R.id.ll_content);
        adLayout.setAdEventData(-1041L, 13, 0, "view", "");
    }

    private void showLoadFailed() {
        MLog.d("获取24时天气失败");
        adLayout.setVisibility(View.GONE);
    }

    public View getView() {
        return rootView;
    }

    public void updateTopMargin() {
        // The top offset is the status bar height plus 44dp converted to pixels.
        int translucentBarHeight = CommonUtils.getStatusBarHeight(context) + CommonUtils.dip2px(context, 44f);
        ETADMapCache.viewAllETADLayouts(adLayout, translucentBarHeight, AppConstants.main_screenHeight);
    }

    public void bindData(WeatherInfo2 weatherData) {
        if (weatherData == null || weatherData.hourlyList == null || weatherData
                .hourlyList.size() == 0) {
            // The data is still stored on failure, even when it is null.
            showLoadFailed();
            this.weatherData = weatherData;
            return;
        }

        // Visibility is restored here because an earlier failed bind may have hidden the layout.
        adLayout.setVisibility(View.VISIBLE);
        this.weatherData = weatherData;

        hourlyList = weatherData.hourlyList;

        // 统计最高温与最低温，忽略大于等于1000的无效值
        int maxHigh = -100;
        int minLow = 100;
        for (int i = 0; i < hourlyList.size(); i++) {
            // A non-numeric temperature string makes Integer.valueOf throw NumberFormatException
            // out of bindData.
            int data = Integer.valueOf(hourlyList.get(i).temperature);
            if (data < 1000 && data > maxHigh)
                maxHigh = data;
            if (data < 1000 && data < minLow)
                minLow = data;
        }

        highTempView.setText(maxHigh + "°");
        lowTempView.setText(minLow + "°");
        // The chart draws from source.hourBeansList rather than hourlyList, and it receives the
        // computed high and low.
        hourView.setHourItems(weatherData.source.hourBeansList, weatherData.source, maxHigh, minLow);
    }
}
