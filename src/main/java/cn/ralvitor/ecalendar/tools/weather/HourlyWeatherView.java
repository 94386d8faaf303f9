/*
 * Shows a 24-hour temperature strip. setViewData takes the hourly list from a WeathersBean, finds
 * its highest and lowest temperatures for the two labels, and hands the list, the bean and both
 * values to Today24HourView for drawing. The scroll view is linked to that view and its container
 * when the layout is inflated. The whole block, which is also the tracked ETADLayout, is hidden
 * when there is no hourly data.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.WeatherHourBean;
import cn.ralvitor.ecalendar.bean.WeathersBean;
import cn.ralvitor.ecalendar.common.customviews.CustomHorizontalScrollView;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.common.MLog;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.ecalendar.tools.life.ETADMapCache;

import java.util.ArrayList;

/**
 * 自定义24小时天气组件
 */
public class HourlyWeatherView {

    private View rootView;
    private LinearLayout hourContainer;
    private ArrayList<WeatherHourBean> hourBeans;
    private TextView maxTempText;
    private TextView minTempText;
    private CustomHorizontalScrollView hourScrollView;
    private Today24HourView today24HourView;
    private WeathersBean weathersBean;
    private ETADLayout adLayout;
    private Context context;

    public HourlyWeatherView(Context context) {
        this.context = context;
        initViews();
    }

    @SuppressWarnings("deprecation")
    private void initViews() {
        rootView = View.inflate(context, R.layout.weather_hourly_view, null);
        hourContainer = rootView.findViewById(R.id.ll_container);
        maxTempText = rootView.findViewById(R.id.tv_max_temp);
        minTempText = rootView.findViewById(R.id.tv_min_temp);
        hourScrollView = rootView.findViewById(R.id.hsv_hour);
        today24HourView = rootView.findViewById(R.id.v_24today);
        hourScrollView.setPeacockEventData("cn.ralvitor.ecalendar.tools.weather.WeatherHourView", "hour");
        hourScrollView.setToday24HourView(today24HourView, hourContainer);
        adLayout = rootView.findViewById(R.id.ll_content);
        // The root content doubles as the ETADLayout used for exposure tracking, so hiding it
        // hides the whole block.
        adLayout.setAdEventData(-1041L, 13, 0, "view", "");
    }

    public View getRoot() {
        return rootView;
    }

    /**
     * 展示加载错误
     */
    private void showLoadError() {
        MLog.d("ls", "获取24时天气失败");
        adLayout.setVisibility(View.GONE);
    }

    public void setViewData(WeathersBean weathersBean) {
        // A null bean, a null list or an empty list hides the block, but the bean is still stored.
        if (weathersBean == null || weathersBean.hourBeansList == null || weathersBean.hourBeansList.size() == 0) {
            showLoadError();
            this.weathersBean = weathersBean;
            return;
        }
        this.adLayout.setVisibility(View.VISIBLE);

        this.weathersBean = weathersBean;
        hourBeans = weathersBean.hourBeansList;
        // Any value of 1000 or more is skipped. Readings 25, 18 and 30 give max 30 and min 18. If
        // every value is skipped, the labels keep the starting -100° and 100°. Non-numeric wthr
        // text throws NumberFormatException from Integer.valueOf.
        int maxTemp = -100;
        int minTemp = 100;
        for (int i = 0; i < hourBeans.size(); i++) {

            int temp = Integer.valueOf(hourBeans.get(i).wthr);
            if (temp < 1000 && temp > maxTemp) {
                maxTemp = temp;
            }
            if (temp < 1000 && temp < minTemp) {
                minTemp = temp;
            }
        }
        maxTempText.setText("" + maxTemp + "°");
        minTempText.setText("" + minTemp + "°");
        today24HourView.setHourItems(hourBeans, this.weathersBean, maxTemp, minTemp);
    }

    /**
     * tongji view event
     */
    public void tongjiView() {
        // Exposure is checked against the area below the status bar plus a 44dp bar, whatever the
        // block's visibility.
        int top = CommonUtils.getStatusBarHeight(context) + CommonUtils.dip2px(context, 44);
        ETADMapCache.viewAllETADLayouts(adLayout, top, AppConstants.main_screenHeight);
    }

}
