/*
 * Builds a sideways-scrolling strip with one column per forecast day and a temperature chart drawn
 * under the columns. The constructor calls init, which inflates the layout, finds the views and
 * fixes the column width at one sixth of the screen width less 10dp. bindData trims the forecast
 * so it starts at yesterday, reuses or adds one column per day, and passes a high and low point
 * per column to the chart, whose width matches the columns. resetViews blanks the existing columns
 * when there is no data. Each column stores its position as a tag, and showDetail opens a dialog
 * for the dailyList entry at a given position.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.bean.DailyWeather;
import cn.ralvitor.ecalendar.bean.TemperatureBean;
import cn.ralvitor.ecalendar.bean.WeatherInfo2;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.CalendarPrefs;
import cn.ralvitor.ecalendar.common.WeatherUtils;
import cn.ralvitor.ecalendar.common.customviews.CustomHorizontalScrollView;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.HolidayManager;
import cn.ralvitor.ecalendar.tools.life.ETADMapCache;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class WeatherTrendCard {
    Context context;
    private View rootView;
    private LayoutInflater inflater;
    private CustomHorizontalScrollView scrollView;
    private RelativeLayout contentLayout;
    private TemperatureView4Detail temperatureView;
    private LinearLayout trendContainer;
    private LinearLayout.LayoutParams itemLayoutParams;
    private TextView dateText;
    private TextView weekText;
    private TextView dayWeatherText;
    private ImageView dayIcon;
    private TextView holidayText;
    private TextView windPowerText;
    private TextView windDirectionText;
    private TextView tipText;
    private ETADLayout adLayout;
    private TextView nightWeatherText;
    private ImageView nightIcon;
    /**
     * Space left to the right of the columns when there are six or fewer, handed to the scroll
     * view; it is not recomputed when there are more than six.
     */
    private int trailingWidth;
    private WeatherInfo2 weatherData;

    /**
     * Set once in init from the screen width; every column, the chart width and trailingWidth
     * depend on it.
     */
    private int itemWidth;

    /**
     * Days actually shown after trimming; its index i matches column i, its tag and point i of the
     * chart, and showDetail reads from it.
     */
    ArrayList<DailyWeather> dailyList = new ArrayList<>();
    /**
     * Drives the ad layout's visibility; it keeps the previous city when new data has no info
     * block.
     */
    String cityName = "";

    /**
     * One listener instance is shared by the content layout and every column; the columns are told
     * apart by their Integer position tags.
     */
    private View.OnClickListener itemClickListener = new TagClickListener(this);

    public WeatherTrendCard(Context context) {
        this.context = context;
        init();
    }

    /**
     * Blanks the chart and every column already in the container without removing any, so a later
     * bindData can reuse them.
     */
    public void resetViews() {
        ArrayList<TemperatureBean> points = new ArrayList<>();
        // The point list is empty, so the chart gets a width of 0 and today index -1.
        temperatureView.setTemperature(points, -1, points.size() * itemWidth, CommonUtils.dip2px(context, 160));

        for (int i = 0; i < trendContainer.getChildCount(); i++) {
            View item = trendContainer.getChildAt(i);
            dateText = item.findViewById(R.id.text_1);
            weekText = item.findViewById(R.id.text_2);
            dayWeatherText = item.findViewById(R.id.text_3);
            dayIcon = item.findViewById(R.id.imageView);
            holidayText = item.findViewById(R.id.tv_banjia);
            tipText = item.findViewById(com.brirera.acsqzc.R.id.tv_text);
            nightWeatherText = item.findViewById(R.id.text_4);
            nightIcon = item.findViewById(R.id.imageView_2);
            windDirectionText = item.findViewById(R.id.tv_fengxiang);
            windPowerText = item.findViewById(R.id.tv_fengli);

            dateText.setText("");
            dayWeatherText.setText("");
            weekText.setText("");
            dayIcon.setImageResource(R.drawable.weather_no);
            holidayText.setVisibility(View.GONE);
            nightWeatherText.setText("");
            nightIcon.setImageResource(R.drawable.weather_no);
            windDirectionText.setText("");
            windPowerText.setText("");
            // The tip gets the same level text and background lookup as a real value, using the
            // fixed string "1000".
            setTip(tipText, "1000");
        }

    }

    public void updateAdLayout() {
        // The padding is the status bar height plus 44dp, and the ad layouts are only visited once
        // a city name is known.
        int adPadding = CommonUtils.getStatusBarHeight(context) + CommonUtils.dip2px(context, 44);
        if (!TextUtils.isEmpty(cityName)) {
            ETADMapCache.viewAllETADLayouts(adLayout, adPadding, AppConstants.main_screenHeight);
        }
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Reads the date as a yyyyMMdd integer and keeps only month and day. For a value whose last
     * four digits are 0315, mmdd is 315, month is 3 and day is 15, each passed through
     * intTo2String and joined with a slash. Empty or non-numeric input gives "".
     */
    private String formatDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }

        try {
            int value = Integer.parseInt(date);
            Calendar cal = Calendar.getInstance();
            // Drops the year digits; this equals value % 10000 for positive values.
            int mmdd = value - value / 10000 * 10000;
            int month = mmdd / 100;
            int day = mmdd - month * 100;
            return CommonUtils.intTo2String(month) + "/" + CommonUtils.intTo2String(day);

        } catch (NumberFormatException ex) {
        }
        return "";
    }

    public void init() {
        // On a 1080px screen where 10dp is 30px, this gives (1080 - 30) / 6 = 175px, so six
        // columns span the screen less the margin.
        itemWidth = (AppConstants.main_screenWidth - CommonUtils.dip2px(context, 10)) / 6;
        itemLayoutParams = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        inflater = LayoutInflater.from(context);
        // Inflated with no parent, so the caller must attach rootView, which it gets from
        // getRootView.
        rootView = LayoutInflater.from(context).inflate(R.layout.weather_temperature, null);
        scrollView = rootView.findViewById(R.id.horizontalScrollView);
        contentLayout = rootView.findViewById(R.id.layout);
        trendContainer = rootView.findViewById(R.id.linearLayout1);
        temperatureView = rootView.findViewById(R.id.temperatureView1);
        contentLayout.setOnClickListener(itemClickListener);

        adLayout = rootView.findViewById(R.id.rl_jump);
        adLayout.setAdEventData(-1031L, 13, 0, "view", "");
        // Stays hidden until bindData sees a non-empty city name.
        adLayout.setVisibility(View.GONE);
        adLayout.setOnClickListener(new ThirtyDayWebClickListener(this));


    }

    /**
     * Null data or an empty daily list resets the columns and returns before any stored state is
     * touched.
     */
    public void bindData(WeatherInfo2 data) {
        if (data == null || data.dailyList == null || data.dailyList.size() == 0) {
            resetViews();
            return;
        }

        this.weatherData = data;
        if (data.info != null)
            cityName = data.info.cityName;

        if (!TextUtils.isEmpty(cityName)) {
            adLayout.setVisibility(View.VISIBLE);
        } else {
            adLayout.setVisibility(View.GONE);
        }

        ArrayList<TemperatureBean> points = new ArrayList<>();
        // Looked up in the full list first, to decide where trimming starts.
        int todayIndex = findTodayIndex(data.dailyList);
        dailyList.clear();
        // position of yesterday in dailyList, -1 if not shown
        int index;
        // If today is not in the data, every day is shown and no column is marked as yesterday.
        if (todayIndex == -1) {
            dailyList.addAll(data.dailyList);
            index = -1;
        } else {
            // start from yesterday; if fewer than 6 days remain, show the last 6
            int start = todayIndex - 1;
            // Today is the first entry, so there is no yesterday to start from.
            if (start < 0) {
                start = 0;
            }
            try {
                // Example: 15 days with today at index 3 gives start 2 and keeps 13 days, with
                // yesterday at index 0.
                dailyList.addAll(data.dailyList.subList(start, data.dailyList.size()));

                // Fewer than six days from yesterday onward would leave empty space, so the last
                // six days are shown instead. Example: 10 days with today at 8 gives only 3 days;
                // entries 4 to 9 are taken, and today ends up at 4 and yesterday at 3.
                if (dailyList.size() < 6) {
                    dailyList.clear();
                    if (data.dailyList.size() > 6) {
                        dailyList.addAll(data.dailyList.subList(data.dailyList.size() - 6, data.dailyList.size()));
                    } else {
                        // With six days or fewer in total, all of them are shown.
                        dailyList.addAll(data.dailyList);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Trimming moved the entries, so today is found again in dailyList. If today was entry
            // 0 of the full list, index becomes -1 and no yesterday column is marked.
            todayIndex = findTodayIndex(dailyList);
            index = todayIndex - 1;
        }

        // If any shown day has an aqi value, days without one keep an invisible tip slot so the
        // rows stay aligned, and the chart is pushed lower.
        boolean hasTip = false;
        for (DailyWeather daily : dailyList) {
            if (!TextUtils.isEmpty(daily.aqi)) {
                hasTip = true;
                break;
            }
        }


        int len = dailyList.size();
        if (len <= 6) {
            // Example with a 175px item width, a 1080px screen and 30px for 10dp: four columns
            // leave 1080 - 700 - 30 = 350px.
            trailingWidth = AppConstants.main_screenWidth - itemWidth * len - CommonUtils.dip2px(context, 10);
            scrollView.setDelaWidth(trailingWidth);
        } else {
            scrollView.setDelaWidth(0);
        }

        scrollView.setPeacockEventData("cn.ralvitor.ecalendar.tools.weather.WeatherTrendView", "day");
        for (int i = 0; i < len; i++) {
            View weatherItem = null;
            // Existing children are reused. Only the else branch adds a newly inflated view to the
            // container, with the shared width-itemWidth params.
            if (i < trendContainer.getChildCount()) {
                weatherItem = trendContainer.getChildAt(i);
                if (weatherItem == null) {
                    weatherItem = inflater.inflate(R.layout.weather_trend_view_item_up, null);
                }
            } else {
                weatherItem = inflater.inflate(R.layout.weather_trend_view_item_up, null);
                trendContainer.addView(weatherItem, itemLayoutParams);
            }

            // The position tag is what the shared click listener gets back from the clicked
            // column.
            weatherItem.setTag(i);
            weatherItem.setOnClickListener(itemClickListener);
            // The text and image fields are reassigned for each column, so after the loop they
            // point at the last column's views.
            weekText = weatherItem.findViewById(R.id.text_1);
            dateText = weatherItem.findViewById(R.id.text_2);
            dayWeatherText = weatherItem.findViewById(R.id.text_3);
            dayIcon = weatherItem.findViewById(R.id.imageView);
            tipText = weatherItem.findViewById(com.brirera.acsqzc.R.id.tv_text);
            holidayText = weatherItem.findViewById(R.id.tv_banjia);
            nightWeatherText = weatherItem.findViewById(R.id.text_4);
            nightIcon = weatherItem.findViewById(R.id.imageView_2);
            windDirectionText = weatherItem.findViewById(R.id.tv_fengxiang);
            windPowerText = weatherItem.findViewById(R.id.tv_fengli);

            DailyWeather daily = dailyList.get(i);

            // Colours are set in both branches because a reused column keeps whatever colour it
            // had before. Yesterday is dimmed to white_80 and every other day is white.
            if (i == index) {
                weekText.setTextColor(context.getResources().getColor(R.color.white_80));
                dateText.setTextColor(context.getResources().getColor(R.color.white_80));
                dayWeatherText.setTextColor(context.getResources().getColor(R.color.white_80));
                nightWeatherText.setTextColor(context.getResources().getColor(R.color.white_80));
                windDirectionText.setTextColor(context.getResources().getColor(R.color.white_80));
                windPowerText.setTextColor(context.getResources().getColor(R.color.white_80));
            } else {
                weekText.setTextColor(context.getResources().getColor(R.color.white));
                dateText.setTextColor(context.getResources().getColor(R.color.white));
                dayWeatherText.setTextColor(context.getResources().getColor(R.color.white));
                nightWeatherText.setTextColor(context.getResources().getColor(R.color.white));
                windDirectionText.setTextColor(context.getResources().getColor(R.color.white));
                windPowerText.setTextColor(context.getResources().getColor(R.color.white));
            }

            // The yesterday label wins over today, which wins over the weekday name. Since index
            // is todayIndex - 1, at most one column gets each label.
            if (i == index) {
                weekText.setText(R.string.yesterday);
            } else if (i == todayIndex) {
                weekText.setText(R.string.today);
            } else {
                weekText.setText(getWeekdayName(daily.date));
            }
            dateText.setText(formatDate(dailyList.get(i).date));

            // An empty or non-numeric date yields year, month and day all 0.
            int[] dateInt = parseDateParts(daily.date);
            String tempf = CalendarPrefs.getInstance(context).getWhereFes();
            // Only types 0 and 1 show the label. Every other case hides it explicitly, so a reused
            // column never keeps an old label.
            int dayType = HolidayManager.determinTheDayIsHoliday(context, dateInt[0], dateInt[1], dateInt[2], tempf);
            if (dayType != -1) {
                switch (dayType) {
                    case 0://法定假期
                        holidayText.setVisibility(View.VISIBLE);
                        holidayText.setTextColor(context.getResources().getColor(R.color.environment_lightly));
                        holidayText.setText(R.string.fang_jia);
                        break;
                    case 1://上班 加班
                        holidayText.setVisibility(View.VISIBLE);
                        holidayText.setText(R.string.jia_ban);
                        holidayText.setTextColor(context.getResources().getColor(R.color.environment_moderate));
                        break;
                    default:
                        holidayText.setVisibility(View.GONE);
                        break;
                }
            } else {
                holidayText.setVisibility(View.GONE);
            }

            // The returned position indexes the Fifteen_WeatherIcon resource table. The third
            // argument is true for the day icon and false for the night icon.
            int iconIndex = WeatherUtils.getWeatherIconIdPosition(daily.dayCode, daily.dayWeather, true);
            int dayIconRes = WeatherUtils.Fifteen_WeatherIcon[iconIndex];

            dayIcon.setImageResource(dayIconRes);
            String weather = daily.dayWeather;
            // Text longer than five characters is cut to four plus an ellipsis, so a six-character
            // description becomes five characters. Text of exactly five is left whole.
            if (weather.length() > 5) {
                weather = weather.substring(0, 4) + "…";
            }
            dayWeatherText.setText(weather);

            weather = daily.nightWeather;
            if (weather.length() > 5) {
                weather = weather.substring(0, 4) + "…";
            }
            nightWeatherText.setText(weather);
            iconIndex = WeatherUtils.getWeatherIconIdPosition(daily.nightCode, daily.nightWeather, false);
            int nightIconRes = WeatherUtils.Fifteen_WeatherIcon[iconIndex];
            nightIcon.setImageResource(nightIconRes);
            // There are three states: a value shows the tip, a missing value hides it but keeps
            // its space when any other day has one, and otherwise the slot is removed.
            if (!TextUtils.isEmpty(daily.aqi)) {
                tipText.setVisibility(View.VISIBLE);
                setTip(tipText, daily.aqi);
            } else if (hasTip) {
                tipText.setVisibility(View.INVISIBLE);
            } else {
                tipText.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(daily.windPower)) {
                windPowerText.setText(daily.windPower);
            } else {
                // Missing wind power shows "--", the same placeholder used for wind direction.
                windPowerText.setText("--");
            }

            if (!TextUtils.isEmpty(daily.windDirection)) {
                // This one fixed direction text is replaced by another fixed text. Every other
                // direction is shown as received.
                if (daily.windDirection.equals("无持续风向"))
                    windDirectionText.setText("风向不定");
                else
                    windDirectionText.setText(daily.windDirection);
            } else {
                windDirectionText.setText("--");
            }


            TemperatureBean temperatureItem = new TemperatureBean();
            // A value that does not parse after getNumberString falls back to 1000 and is still added
            // as a point. This keeps points the same length as the columns.
            String temp = CommonUtils.getNumberString(daily.highTemp);

            try {
                // Integer.valueOf throws NumberFormatException on text that is not a number, and
                // that case is caught below.
                temperatureItem.high = Integer.valueOf(temp);
            } catch (Exception ex) {
                temperatureItem.high = 1000;
            }

            temp = CommonUtils.getNumberString(daily.lowTemp);
            try {
                temperatureItem.low = Integer.valueOf(temp);
            } catch (Exception ex) {
                temperatureItem.low = 1000;
            }
            points.add(temperatureItem);
        }

        // Columns left from an earlier bind with more days are removed from the end. Example: 8
        // children and len 6 removes children 7 and then 6.
        int count = trendContainer.getChildCount();
        if (count > len) {
            for (int i = count - 1; i >= len; i--) {
                if (i < trendContainer.getChildCount() && i > 0) {// the first child is never removed
                    trendContainer.removeViewAt(i);
                }
            }
        }

        // The chart's top margin is 123dp when a tip row exists and 96dp otherwise. The layout
        // params are changed in place and are not set on the view again.
        if (hasTip) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) temperatureView.getLayoutParams();
            layoutParams.setMargins(0, CommonUtils.dip2px(context, 123), 0, 0);
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) temperatureView.getLayoutParams();
            layoutParams.setMargins(0, CommonUtils.dip2px(context, 96), 0, 0);
        }

        // The chart gets one point per column, a width equal to the columns' total width, a height
        // of 160dp, and today's position in dailyList, or -1.
        temperatureView.setTemperature(points, todayIndex, points.size() * itemWidth, CommonUtils.dip2px(context, 160));
    }


    /**
     * Splits a yyyyMMdd integer and rebuilds it as year-month-day with no zero padding.
     * SimpleDateFormat still parses that form because its numeric fields are split by the dashes.
     * The day of week is mapped to a short Chinese weekday label, and the default case covers
     * Saturday. A null date, non-numeric input or any parse failure returns "".
     */
    private String getWeekdayName(String date) {

        try {
            int value = Integer.parseInt(date);
            int year = value / 10000;
            int mmdd = value - year * 10000;
            int month = mmdd / 100;
            int day = mmdd - month * 100;
            String dateStr = year + "-" + month + "-" + day;

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date d = sdf.parse(dateStr);

            Calendar cal = Calendar.getInstance();
            cal.setTime(d);

            String weekday;
            switch (cal.get(Calendar.DAY_OF_WEEK)) {
                case Calendar.SUNDAY:
                    weekday = "周日";
                    break;

                case Calendar.MONDAY:
                    weekday = "周一";
                    break;

                case Calendar.TUESDAY:
                    weekday = "周二";
                    break;

                case Calendar.WEDNESDAY:
                    weekday = "周三";
                    break;

                case Calendar.THURSDAY:
                    weekday = "周四";
                    break;

                case Calendar.FRIDAY:
                    weekday = "周五";
                    break;

                default:
                    weekday = "周六";
            }

            return weekday;

        } catch (NumberFormatException ex) {
        } catch (Throwable ex) {
        }

        return "";

    }

    /**
     * Returns {year, month, day}. If the date is empty or parseInt fails, nothing is assigned and
     * all three stay 0.
     */
    private int[] parseDateParts(String date) {
        int[] result = new int[3];
        try {
            if (!TextUtils.isEmpty(date)) {
                int today = Integer.parseInt(date);
                result[0] = today / 10000;
                int mmdd = today - result[0] * 10000;
                result[1] = mmdd / 100;
                result[2] = mmdd - result[1] * 100;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }

    /**
     * A position at or past the end of dailyList is ignored. Otherwise a new dialog gets that
     * day's bean together with its sunrise, sunset and forecast URL.
     */
    void showDetail(int position) {

        if (position < dailyList.size()) {
            WeatherDayDialog detailDlg = new WeatherDayDialog(context);
            DailyWeather daily = dailyList.get(position);
            detailDlg.setData(daily.bean, daily.bean.sunrise, daily.bean.sunset, dailyList.get(position).bean.forecastUrl);
            detailDlg.show();
        }
    }

    /**
     * Builds today's date as yyyyMMdd from the device clock. Returns the first entry whose date
     * matches after getNumberString, or -1 if none does.
     */
    private int findTodayIndex(ArrayList<DailyWeather> data) {
        Calendar cal = Calendar.getInstance();
        String today = String.valueOf(cal.get(Calendar.YEAR));

        // Calendar months start at 0, so 1 is added to get the calendar month number.
        today += CommonUtils.intTo2String(cal.get(Calendar.MONTH) + 1);
        today += CommonUtils.intTo2String(cal.get(Calendar.DAY_OF_MONTH));

        int index = -1;
        int count = data.size();
        for (int i = 0; i < count; i += 1) {
            String date = CommonUtils.getNumberString(data.get(i).date);
            // String equality against the yyyyMMdd text is used, so entry dates must reduce to
            // exactly that form after getNumberString.
            if (date.equals(today)) {
                index = i;
                break;
            }
        }

        return index;
    }

    /**
     * The level text and the background are looked up with the same tip string, so the two always
     * match.
     */
    private void setTip(TextView tipText, String tip) {

        tipText.setText(WeatherUtils.getEnvironmentLevel(context, tip));
        tipText.setBackgroundResource(WeatherUtils.getEnvironmentImageId(tip));
    }

}
