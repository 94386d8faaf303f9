/*
 * Builds and fills a horizontally scrolling multi-day forecast strip. InitView, called from the
 * constructor, inflates the layout and wires the listeners, so every view exists before
 * setViewData, reset or tongjiView runs. setViewData chooses which WeatherBean entries to show,
 * then reuses or inflates one column per day and fills it with date, weekday, holiday mark, icons,
 * wind and AQI. The collected high/low values then go to the temperature chart. weatherBeans is
 * shared state: each column's tag is an index into it, and showDetail uses that index to open a
 * day dialog.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.WebViewActivity;
import cn.ralvitor.ecalendar.bean.TemperatureBean;
import cn.ralvitor.ecalendar.bean.WeatherBean;
import cn.ralvitor.ecalendar.bean.WeatherUrls;
import cn.ralvitor.ecalendar.bean.WeathersBean;
import cn.ralvitor.ecalendar.common.MLog;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.WeatherUtils;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.customviews.CustomHorizontalScrollView;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.HolidayManager;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.ecalendar.tools.life.ETADMapCache;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class WeatherForecastView {

    /**
     * Entries currently on screen; column i in container carries tag i, so positions here must
     * match the column order built by setViewData.
     */
    ArrayList<WeatherBean> weatherBeans = new ArrayList<>();

    private Context context;

    private View rootView;
    private CustomHorizontalScrollView scrollView;
    private RelativeLayout clickLayout;
    /**
     * Holds one inflated column per displayed day; setViewData reuses existing columns and removes
     * surplus ones instead of rebuilding the strip.
     */
    private LinearLayout container;//子视图容器布局
    private TemperatureView4Detail temperatureView;//温度图表视图

    private WeathersBean weathersData;//天气数据

    /**
     * Width of one day column, so that six columns fill the screen minus a 10dp margin; see
     * InitView for the arithmetic.
     */
    private int itemWidth;//每一项的宽度
    /**
     * Screen width left over when six or fewer columns are shown; it is passed to the scroll view.
     */
    private int spaceOffset;//空白部分
    private LinearLayout.LayoutParams itemLayoutParams;
    private LayoutInflater inflater;
    private ETADLayout adLayout;
    /**
     * Starts empty so the ad click does nothing until setViewData supplies a URL; it keeps its
     * previous value when the data has no weatherUrls.
     */
    private String forecastUrl = "";
    //子视图
    private TextView dateText, weekText, dayWeatherText, nightWeatherText,
            aqiText, windDirectionText, windPowerText, holidayText;
    private ImageView dayIconView, nightIconView;

    public WeatherForecastView(Context context) {
        this.context = context;
        InitView();
    }

    /**
     * @param date 日期格式(yyyyMMdd)
     * @return return date[0] = year, date[1] = month, date[2] = day,
     */
    private int[] parseDateParts(String date) {
        int[] dateParts = new int[3];
        try {
            if (!TextUtils.isEmpty(date)) {
                int intDate = Integer.parseInt(date);
                // 先取年
                dateParts[0] = intDate / 10000;
                // 得到月份
                int temp = intDate - dateParts[0] * 10000;
                dateParts[1] = temp / 100;
                // 得到日
                temp = temp - dateParts[1] * 100;
                dateParts[2] = temp;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return dateParts;
    }

    // 输入格式都为yyyyMMdd
    private String formatMonthDay(String dateStr) {
        if (TextUtils.isEmpty(dateStr)) {
            return "";
        }
        String date = "";
        int month, day;
        try {
            int intDate = Integer.parseInt(dateStr);
            Calendar cal = Calendar.getInstance();
            int year = intDate / 10000;
            // 得到月份
            int temp = intDate - year * 10000;
            month = temp / 100;
            // 得到日
            temp = temp - month * 100;
            day = temp;

            date = CommonUtils.intTo2String(month) + "/" + CommonUtils.intTo2String(day);
        } catch (NumberFormatException e) {
        }
        return date;
    }

    // 查找今天对应的天气的位置
    private int findTodayPosition(ArrayList<WeatherBean> lis) {
        // Builds today's key as year plus month and day via intTo2String, so it can be compared
        // with each bean's date after CommonUtils.getNumberString.
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH) + 1;
        int day = now.get(Calendar.DAY_OF_MONTH);

        String todayDate = year + CommonUtils.intTo2String(month) + CommonUtils.intTo2String(day);
        int todayPosition = -1;
        int len = lis.size();
        // The first match wins; -1 means today is not in the list, which setViewData treats as "no
        // today/yesterday labels".
        for (int i = 0; i < len; i++) {
            WeatherBean tempBean = lis.get(i);
            if (CommonUtils.getNumberString(tempBean.date).equals(todayDate)) {
                todayPosition = i;
                break;
            }
        }
        return todayPosition;
    }

    // 得到星期几
    private String getWeekdayName(String dateStr) {
        String week = "";
        try {
            int intDate = Integer.parseInt(dateStr);
            // 先取年
            int year = intDate / 10000;
            // 得到月份
            int temp = intDate - year * 10000;
            int month = temp / 100;
            // 得到日
            temp = temp - month * 100;
            int day = temp;
            // The parts are joined without padding; SimpleDateFormat still parses single-digit
            // month or day fields with the "MM" and "dd" patterns.
            String strDate = year + "-" + month + "-" + day;
            SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
            Date tempDate = fmt.parse(strDate);

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(tempDate);
            int weekday = calendar.get(Calendar.DAY_OF_WEEK);
            // Calendar.SATURDAY falls into the default branch, so all seven weekdays get a label.
            switch (weekday) {
                case Calendar.SUNDAY:
                    week = "周日";
                    break;
                case Calendar.MONDAY:
                    week = "周一";
                    break;
                case Calendar.TUESDAY:
                    week = "周二";
                    break;
                case Calendar.WEDNESDAY:
                    week = "周三";
                    break;
                case Calendar.THURSDAY:
                    week = "周四";
                    break;
                case Calendar.FRIDAY:
                    week = "周五";
                    break;
                default:
                    week = "周六";
                    break;
            }
        } catch (Throwable e1) {
            week = "";
        }
        return week;
    }

    private void showDetail(int pos) {
        // Guards against a tag beyond the current list, e.g. when the list has shrunk since the
        // column was tagged.
        if (pos < weatherBeans.size()) {
            WeatherDayDialog dialog = new WeatherDayDialog(context);
            WeatherBean weather = weatherBeans.get(pos);
            dialog.setData(weather, weather.sunrise, weather.sunset, weatherBeans.get(pos).forecastUrl);
            dialog.show();
        }
    }

    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only views tagged with an Integer position by setViewData open a detail dialog; an
            // untagged view is ignored.
            if (v != null) {
                if (v.getTag() != null) {
                    int pos = (Integer) v.getTag();
                    showDetail(pos);
                }
            }
        }
    };

    public void InitView() {
        // Six columns share the screen width minus 10dp. Example: a 1080px screen with 10dp = 30px
        // gives (1080 - 30) / 6 = 175px per column.
        itemWidth = (AppConstants.main_screenWidth - CommonUtils.dip2px(context, 10)) / 6;
        itemLayoutParams = new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        inflater = LayoutInflater.from(context);
        rootView = LayoutInflater.from(context).inflate(R.layout.view_weather_forecast, null);
        scrollView = (CustomHorizontalScrollView) rootView.findViewById(R.id.hsv_forecast);
        clickLayout = (RelativeLayout) rootView.findViewById(R.id.layout);
        container = (LinearLayout) rootView.findViewById(R.id.ll_container);
        temperatureView = (TemperatureView4Detail) rootView.findViewById(R.id.temperatureView);

        clickLayout.setOnClickListener(itemClickListener);
        adLayout = (ETADLayout) rootView.findViewById(R.id.ad_layout);
        // The ad layout stays hidden until setViewData finds a non-empty forecastUrl.
        adLayout.setAdEventData(-1031L, 13, 0, "view", "");
        adLayout.setVisibility(View.GONE);
        adLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at click time because forecastUrl can change with each setViewData call.
                if (!TextUtils.isEmpty(forecastUrl)) {
                    TongjiHelper.eventTongji("click", -1031L, 13, 0, "", "");
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("webUrl", forecastUrl);
                    intent.putExtra("webTitle", "");
                    // NEW_TASK is required when context is not an Activity, as startActivity would
                    // otherwise throw.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                MLog.d("webView:show 30 days webView");
            }
        });
    }

    private void setAqiLevel(TextView textView, String aqi) {
        // Text and background both come from WeatherUtils for the same aqi string, so the label
        // and its colour stay consistent.
        textView.setText(WeatherUtils.getEnvironmentLevel(context, aqi));
        textView.setBackgroundResource(WeatherUtils.getEnvironmentImageId(aqi));
    }

    public View getRoot() {
        return rootView;
    }

    // 重置
    public void reset() {

        // An empty list gives the chart a width of 0 and no highlighted index (-1), clearing the
        // drawn line.
        ArrayList<TemperatureBean> tList = new ArrayList<TemperatureBean>();
        temperatureView.setTemperature(tList, -1, tList.size() * itemWidth, CommonUtils.dip2px(context, 160));

        int len = container.getChildCount();
        // Columns are only blanked, not removed, so a later setViewData can reuse them.
        for (int i = 0; i < len; i++) {
            View childView = container.getChildAt(i);
            dateText = (TextView) childView.findViewById(R.id.tv_date);
            weekText = (TextView) childView.findViewById(R.id.tv_week);
            dayWeatherText = (TextView) childView.findViewById(R.id.tv_dayweather);
            dayIconView = (ImageView) childView.findViewById(R.id.iv_dayicon);
            holidayText = (TextView) childView.findViewById(R.id.tv_holiday_range);
            aqiText = (TextView) childView.findViewById(R.id.tv_aqi_range);
            nightWeatherText = (TextView) childView.findViewById(R.id.tv_nightweather);
            nightIconView = (ImageView) childView.findViewById(R.id.iv_nighticon);

            dateText.setText("");
            dayWeatherText.setText("");
            weekText.setText("");
            dayIconView.setImageResource(R.drawable.new_day_999);
            holidayText.setVisibility(View.GONE);
            nightWeatherText.setText("");
            nightIconView.setImageResource(R.drawable.new_day_999);
            setAqiLevel(aqiText, "1000");

        }
    }

    public void setViewData(WeathersBean data) {
        // Null data, a null list or an empty list all clear the strip and leave weathersData,
        // forecastUrl and weatherBeans as they were.
        if (data == null || data.weatherList == null || data.weatherList.size() == 0) {
            reset();
            return;
        }
        weathersData = data;
        WeatherUrls weatherUrls = data.weatherUrls;
        if (weatherUrls != null) {
            forecastUrl = weatherUrls.w_forecast_90;
        }
        if (!TextUtils.isEmpty(forecastUrl)) {
            adLayout.setVisibility(View.VISIBLE);
        } else {
            adLayout.setVisibility(View.GONE);
        }

        ArrayList<TemperatureBean> tempList = new ArrayList<TemperatureBean>();
        int todayPos = findTodayPosition(data.weatherList);

        weatherBeans.clear();
        //从昨天的数据开始显示
        int highlightBeanIndex;
        int processBeanIndex = -1;
        // Today not found: every entry is shown and both indices stay -1, so no column gets the
        // yesterday or today label and the chart gets no marked day.
        if (todayPos == -1) {
            weatherBeans.addAll(data.weatherList);
            processBeanIndex = todayPos;
            highlightBeanIndex = -1;

        } else {
            // Start one entry before today so yesterday appears first; when today is at index 0
            // there is no earlier entry, so the start is clamped to 0.
            todayPos = todayPos - 1;
            if (todayPos < 0) {
                todayPos = 0;
            }
            try {
                weatherBeans.addAll(data.weatherList.subList(todayPos, data.weatherList.size()));
                //数据不会少于6条
                if (weatherBeans.size() < 6) {
                    weatherBeans.clear();
                    if (data.weatherList.size() > 6) {
                        weatherBeans.addAll(data.weatherList.subList(data.weatherList.size() - 6, data.weatherList.size()));
                    } else {
                        weatherBeans.addAll(data.weatherList);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Today is searched again because its index shifts after the sublist. Yesterday is the
            // entry just before it; when today is first, highlightBeanIndex becomes -1 and nothing
            // is highlighted.
            processBeanIndex = findTodayPosition(weatherBeans);
            highlightBeanIndex = processBeanIndex - 1;
        }
        //判断是否有aqi
        boolean isHasAqi = false;
        // A single entry with AQI is enough to reserve the AQI row in every column and to move the
        // chart lower.
        for (WeatherBean weatherBean : weatherBeans) {
            if (!TextUtils.isEmpty(weatherBean.aqi)) {
                isHasAqi = true;
                break;
            }
        }

        int count = weatherBeans.size();
        // With few columns, the unused width is passed on. Example: 4 columns of 175px on a 1080px
        // screen with a 30px margin gives 1080 - 700 - 30 = 350.
        if (count <= 6) {
            spaceOffset = AppConstants.main_screenWidth - itemWidth * count - CommonUtils.dip2px(context, 10);
            scrollView.setDelaWidth(spaceOffset);
        } else {
            scrollView.setDelaWidth(0);
        }
        scrollView.setPeacockEventData("cn.ralvitor.ecalendar.tools.weather.WeatherTrendView", "day");
        for (int i = 0; i < count; i++) {
            View childView;
            // Existing columns are reused in order and new ones are added with the shared layout
            // params. An inflated replacement for a null child is not added to the container.
            if (i < container.getChildCount()) {
                childView = container.getChildAt(i);
                if (childView == null) {
                    childView = inflater.inflate(R.layout.item_weather_future_trend, null);
                }
            } else {
                childView = inflater.inflate(R.layout.item_weather_future_trend, null);
                container.addView(childView, itemLayoutParams);
            }
            childView.setTag(i);
            childView.setOnClickListener(itemClickListener);

            dateText = (TextView) childView.findViewById(R.id.tv_date);
            weekText = (TextView) childView.findViewById(R.id.tv_week);
            dayWeatherText = (TextView) childView.findViewById(R.id.tv_dayweather);
            dayIconView = (ImageView) childView.findViewById(R.id.iv_dayicon);
            aqiText = (TextView) childView.findViewById(R.id.tv_aqi_range);
            holidayText = (TextView) childView.findViewById(R.id.tv_holiday_range);
            nightWeatherText = (TextView) childView.findViewById(R.id.tv_nightweather);
            nightIconView = (ImageView) childView.findViewById(R.id.iv_nighticon);
            windDirectionText = (TextView) childView.findViewById(R.id.tv_wind_direction_range);
            windPowerText = (TextView) childView.findViewById(R.id.tv_wind_range);

            WeatherBean ob = weatherBeans.get(i);
            // Only the yesterday column gets the gold colour; every other column is reset to
            // white, because reused columns may still carry the colour from an earlier call.
            if (i == highlightBeanIndex) {
                weekText.setTextColor(context.getResources().getColor(R.color.gold_vip_year));
                dateText.setTextColor(context.getResources().getColor(R.color.gold_vip_year));
                dayWeatherText.setTextColor(context.getResources().getColor(R.color.gold_vip_year));
                nightWeatherText.setTextColor(context.getResources().getColor(R.color.gold_vip_year));
                windDirectionText.setTextColor(context.getResources().getColor(R.color.gold_vip_year));
                windPowerText.setTextColor(context.getResources().getColor(R.color.gold_vip_year));
            } else {
                weekText.setTextColor(context.getResources().getColor(R.color.white));
                dateText.setTextColor(context.getResources().getColor(R.color.white));
                dayWeatherText.setTextColor(context.getResources().getColor(R.color.white));
                nightWeatherText.setTextColor(context.getResources().getColor(R.color.white));
                windDirectionText.setTextColor(context.getResources().getColor(R.color.white));
                windPowerText.setTextColor(context.getResources().getColor(R.color.white));

            }
            // The yesterday label is tested before the today label; the remaining columns show the
            // weekday computed from the date.
            if (i == highlightBeanIndex) {
                weekText.setText(R.string.weather_yestoday);
            } else if (i == processBeanIndex) {
                weekText.setText(R.string.str_today);
            } else {
                weekText.setText(getWeekdayName(ob.date));
            }
            //月份日期
            dateText.setText(formatMonthDay(weatherBeans.get(i).date));

            // 假日
            int[] dateParts = parseDateParts(ob.date);
            String pref_where_festival = AppPreferences.getInstance(context).getWhereFestival();
            int dayFlag = HolidayManager.determinTheDayIsHoliday(context, dateParts[0], dateParts[1], dateParts[2], pref_where_festival);
            // HolidayManager's flag 0 shows the jiaqi label and flag 1 shows the gongzuori label,
            // each in its own colour; any other value hides the row.
            switch (dayFlag) {
                case 0:
                    holidayText.setVisibility(View.VISIBLE);
                    holidayText.setTextColor(context.getResources().getColor(R.color.holiday_jiaqi));
                    holidayText.setText(R.string.jiaqi);
                    break;
                case 1:

                    holidayText.setVisibility(View.VISIBLE);
                    holidayText.setText(R.string.gongzuori);
                    holidayText.setTextColor(context.getResources().getColor(R.color.holiday_gongzuori));
                    break;
                default:
                    holidayText.setVisibility(View.GONE);
                    break;
            }

            //天气图标
            int dayIconPosition = WeatherUtils.getWeatherIconIdPosition(ob.dayicon, ob.daytype, true);
            int dayIconId = WeatherUtils.Fifteen_WeatherIcon[dayIconPosition];
            dayIconView.setImageResource(dayIconId);
            //天气类型
            String dayType = ob.daytype;
            // Types longer than five characters are cut to four plus an ellipsis. A six-character
            // type thus shows as five characters, and a five-character type is kept whole.
            if (dayType.length() > 5) {
                dayType = dayType.substring(0, 4) + "…";
            }
            dayWeatherText.setText(dayType);
            String nightType = ob.nighttype;
            if (nightType.length() > 5) {
                nightType = nightType.substring(0, 4) + "…";
            }
            //晚间天气
            nightWeatherText.setText(nightType);

            //晚间天气图标
            int nigntIconPosition = WeatherUtils.getWeatherIconIdPosition(ob.nighticon, ob.nighttype, false);
            int nigntIconId = WeatherUtils.Fifteen_WeatherIcon[nigntIconPosition];
            nightIconView.setImageResource(nigntIconId);

            if (!TextUtils.isEmpty(ob.aqi)) {
                aqiText.setVisibility(View.VISIBLE);
                setAqiLevel(aqiText, ob.aqi);
            } else {
                // When other days have AQI, INVISIBLE keeps the row's height so the columns stay
                // aligned; when no day has AQI, GONE removes the row everywhere.
                if (isHasAqi) {
                    aqiText.setVisibility(View.INVISIBLE);
                } else {
                    aqiText.setVisibility(View.GONE);
                }
            }

            if (!TextUtils.isEmpty(ob.dayfl)) {
                windPowerText.setText(ob.dayfl);
            } else {
                windPowerText.setText("--");
            }

            if (!TextUtils.isEmpty(ob.dayfx)) {
                // This wind-direction value is replaced by "风向不定" for display; an empty value
                // shows "--".
                if (ob.dayfx.equals("无持续风向")) {
                    windDirectionText.setText("风向不定");
                } else {
                    windDirectionText.setText(ob.dayfx);
                }
            } else {
                windDirectionText.setText("--");
            }

            //温度区间数据
            TemperatureBean temperatureBean = new TemperatureBean();
            String high_str = CommonUtils.getNumberString(ob.high);

            // A high or low temperature that cannot be parsed is stored as 1000 instead of
            // aborting the whole strip.
            try {
                temperatureBean.high = Integer.valueOf(high_str);
            } catch (Exception e) {
                temperatureBean.high = 1000;
            }

            String low_str = CommonUtils.getNumberString(ob.low);
            try {
                temperatureBean.low = Integer.valueOf(low_str);
            } catch (Exception e) {
                temperatureBean.low = 1000;
            }
            tempList.add(temperatureBean);

        }

        int dismissLen = container.getChildCount();
        if (dismissLen > count) {
            // Surplus columns from a longer earlier list are removed from the end backwards, so
            // the indices stay valid. The j > 0 check always keeps the first column.
            for (int j = dismissLen - 1; j >= count; j--) {
                if (j < container.getChildCount() && j > 0) {
                    container.removeViewAt(j);
                }
            }
        }

        //画温度线
        if (isHasAqi) {
            ((RelativeLayout.LayoutParams) temperatureView.getLayoutParams()).setMargins(0, CommonUtils.dip2px(context, 123), 0, 0);
        } else {
            ((RelativeLayout.LayoutParams) temperatureView.getLayoutParams()).setMargins(0, CommonUtils.dip2px(context, 96), 0, 0);
        }
        // The chart width equals the columns' total width, e.g. 8 days × 175px = 1400px.
        // processBeanIndex marks today's point, or -1 when today is absent.
        temperatureView.setTemperature(tempList, processBeanIndex, tempList.size() * itemWidth, CommonUtils.dip2px(context, 160));

    }

    public void tongjiView() {
        // Passes the area below the status bar and a 44dp bar, down to the screen height, to
        // ETADMapCache; this is done only while the ad layout has a URL to show.
        int top = CommonUtils.getStatusBarHeight(context) + CommonUtils.dip2px(context, 44);
        if (!TextUtils.isEmpty(forecastUrl)) {
            ETADMapCache.viewAllETADLayouts(adLayout, top, AppConstants.main_screenHeight);
        }
    }
}
