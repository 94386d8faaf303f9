/*
 * Builds a horizontal strip of up to seven days of air-quality levels. setData picks a window of
 * DailyWeather entries that starts at yesterday when today is found, or at the first entry
 * otherwise. It then trims trailing days without an aqi value and hands the list to the inner
 * adapter, hiding the whole ETADLayout when nothing is left. The adapter labels each day with a
 * weekday or a yesterday/today/tomorrow word, a month/day date, a coloured level badge and a
 * holiday or workday tag. The constructor runs initViews, which sets up the views and levelNames
 * before any setData call.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.ralvitor.ecalendar.bean.DailyWeather;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.CalendarPrefs;
import cn.ralvitor.ecalendar.common.customviews.WeatherRecyclerView;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.HolidayManager;
import cn.ralvitor.ecalendar.tools.life.ETADMapCache;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class EnvironmentDaysView {
    private Context context;
    private WeatherRecyclerView recyclerView;
    private EnvironmentDaysAdapter adapter;
    private ETADLayout layout;
    private View rootView;
    /**
     * initViews replaces this with the level string array; bind reads it only for levels below 6.
     */
    private String[] levelNames = new String[6];
    /**
     * This list is shared with the adapter by reference. setData clears and refills this same list
     * and then refreshes the adapter.
     */
    private ArrayList<DailyWeather> days = new ArrayList<>();

    public EnvironmentDaysView(Context context) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.view_environment_days, null);
        initViews(rootView);
    }

    /**
     * Splits an eight-digit yyyyMMdd number by arithmetic: division by 10000 gives the year, the
     * next two digits give the month and the last two give the day. It rebuilds the date as
     * year-month-day for SimpleDateFormat, then maps Calendar.DAY_OF_WEEK (1 is Sunday through 7,
     * Saturday) to a Chinese weekday label. An empty or unparsable date returns an empty string.
     */
    private String formatWeekday(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        try {
            int date_int = Integer.parseInt(date);
            int nian = date_int / 10000;
            int yue = (date_int - nian * 10000) / 100;
            int ri = date_int - nian * 10000 - yue * 100;
            String sdate = nian + "-" + yue + "-" + ri;
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            Date dates = formatter.parse(sdate);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dates);
            int wek = calendar.get(Calendar.DAY_OF_WEEK);
            switch (wek) {
                case 1:
                    return "周日";
                case 2:
                    return "周一";
                case 3:
                    return "周二";
                case 4:
                    return "周三";
                case 5:
                    return "周四";
                case 6:
                    return "周五";
                // The default branch covers 7, Saturday.
                default:
                    return "周六";
            }
        } catch (Throwable throwable) {
            return "";
        }
    }

    /**
     * Uses the same digit split as formatWeekday but joins month and day with "/" through
     * CommonUtils.intTo2String. Only a NumberFormatException is caught, and it yields an empty
     * string.
     */
    private String formatDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        try {
            int date_int = Integer.parseInt(date);
            Calendar calendar = Calendar.getInstance();
            int nian = date_int / 10000;
            int yue = (date_int - nian * 10000) / 100;
            int ri = date_int - nian * 10000 - yue * 100;
            return CommonUtils.intTo2String(yue) + "/" + CommonUtils.intTo2String(ri);

        } catch (NumberFormatException e) {
            return "";
        }
    }

    private void initViews(View view) {
        recyclerView = (WeatherRecyclerView) view.findViewById(R.id.lv_days_environment);
        layout = (ETADLayout) view.findViewById(R.id.ll_content);
        layout.setAdEventData(-1012L, 13, 0, "view", "");
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        if (AppConstants.system_Verson >= 9) {
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        // The levels are loaded here, so any setData call must come after the constructor.
        levelNames = context.getResources().getStringArray(R.array.time_line_weather_enviroment_level);
    }

    /**
     * Builds today's key as the year plus intTo2String of the month and of the day. It compares
     * that key with each entry's date after CommonUtils.normalizeDate and returns the first
     * matching index, or -1 for a null list, an empty list, or a list that does not contain today.
     */
    private int findTodayIndex(ArrayList<DailyWeather> list) {
        int todayIndex = -1;
        if (list != null && list.size() > 0) {
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            String today = year + CommonUtils.intTo2String(month) + CommonUtils.intTo2String(day);
            int size = list.size();
            for (int i = 0; i < size; i++) {
                if (CommonUtils.normalizeDate(list.get(i).date).equals(today)) {
                    todayIndex = i;
                    break;
                }
            }
        }
        return todayIndex;
    }

    /**
     * Each item's minimum width is one fifth of the screen width, so at most five items fit
     * across.
     */
    private int getItemWidth() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels / 5;
    }

    public void setData(ArrayList<DailyWeather> list) {
        // A null or empty list hides the section and leaves days and the adapter unchanged.
        if (list == null) {
            layout.setVisibility(View.GONE);
            return;
        }
        if (list.size() <= 0) {
            layout.setVisibility(View.GONE);
            return;
        } else {
            layout.setVisibility(View.VISIBLE);
        }
        int todayIndex = findTodayIndex(list);
        // When today is not in the list, the first seven entries are shown, or all of them if
        // there are fewer.
        if (todayIndex == -1) {
            days.clear();
            try {
                if (list.size() >= 7) {
                    days.addAll(list.subList(0, 7));
                } else {
                    days.addAll(list);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            days.clear();
            // Starting one entry before today keeps yesterday in view, and today at index 0 starts
            // at 0. For example, with today at index 3, a 15-entry list shows indices 2 to 8, and
            // an 8-entry list shows indices 2 to 7.
            int todayIndex2 = todayIndex - 1;
            if (todayIndex2 < 0) {
                todayIndex2 = 0;
            }
            try {
                if (list.size() - todayIndex2 >= 7) {
                    days.addAll(list.subList(todayIndex2, todayIndex2 + 7));
                } else {
                    days.addAll(list.subList(todayIndex2, list.size()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Drop trailing days without environment data
        boolean hasData = false;
        // Walking back from the end, entries with an empty aqi are removed until one with a value
        // is found. Empty entries before that one stay. If every entry is empty, days ends up
        // empty and hasData stays false.
        for (int i = days.size() - 1; i >= 0; i--) {
            if (!TextUtils.isEmpty(days.get(i).aqi)) {
                hasData = true;
                break;
            } else {
                days.remove(i);
            }
        }
        // The adapter is created once and then reused with the same days list. setDays also
        // recomputes the adapter's todayIndex for the new window.
        if (adapter == null) {
            adapter = new EnvironmentDaysAdapter(context);
            adapter.setDays(days);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setDays(days);
            adapter.notifyDataSetChanged();
        }

        // Visibility is decided again here because trimming can empty a list that was non-empty
        // above.
        if (hasData) {
            layout.setVisibility(View.VISIBLE);
        } else {
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * Passes the status bar height plus the 44dp title height, and the screen height, to
     * ETADMapCache.viewAllETADLayouts.
     */
    public void updateLayoutHeight() {
        int titleHeight = CommonUtils.dip2px(context, 44.0F);
        int phone_statusbar_height = CommonUtils.getStatusBarHeight(context);
        int height = phone_statusbar_height + titleHeight;
        ETADMapCache.viewAllETADLayouts(layout, height, AppConstants.main_screenHeight);
    }

    /**
     * Uses the same digit split as formatWeekday but returns {year, month, day}. An empty or
     * unparsable date leaves the parts as zeros, and those zeros are passed on to the holiday
     * lookup.
     */
    private int[] parseDateParts(String date) {
        int[] parts = new int[3];
        try {
            if (!TextUtils.isEmpty(date)) {
                int date_int = Integer.parseInt(date);
                parts[0] = date_int / 10000;
                parts[1] = (date_int - parts[0] * 10000) / 100;
                parts[2] = date_int - parts[0] * 10000 - parts[1] * 100;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return parts;
    }

    public View getRootView() {
        return rootView;
    }


    /**
     * Renders the days list that setData hands over. It keeps its own todayIndex because setData's
     * window shifts entries; today usually lands at index 1 there.
     */
    public class EnvironmentDaysAdapter extends RecyclerView.Adapter<EnvironmentDaysAdapter.EnvironmentDayViewHolder> {
        Context context;
        private ArrayList<DailyWeather> days;
        private int todayIndex = -1;

        public EnvironmentDaysAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getItemCount() {
            // days is null until setDays runs; setData calls setDays before setAdapter.
            return days.size();
        }

        @Override
        public EnvironmentDayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_environment_days, null);
            view.setMinimumWidth(getItemWidth());
            return new EnvironmentDayViewHolder(view);
        }

        private void setDays(ArrayList<DailyWeather> days) {
            this.days = days;
            todayIndex = findTodayIndex(days);
        }

        @Override
        public void onBindViewHolder(EnvironmentDayViewHolder holder, int position) {
            DailyWeather dailyWeather = days.get(position);
            String week = formatWeekday(dailyWeather.date);
            if (TextUtils.isEmpty(week)) {
                week = "--";
            } else {
                // The relative words replace the weekday only when a weekday was parsed. With
                // todayIndex 1, positions 0, 1 and 2 read yesterday, today and tomorrow. With
                // todayIndex -1, position 0 passes the tomorrow test.
                if (position == todayIndex) {
                    week = "今天";
                } else if (position == todayIndex - 1 && todayIndex - 1 >= 0) {
                    week = "昨天";
                } else if (position == todayIndex + 1 && todayIndex + 1 < days.size()) {
                    week = "明天";
                }
            }
            String date = formatDate(dailyWeather.date);
            if (TextUtils.isEmpty(date)) {
                date = "--";
            }
            holder.bind(week, date, CommonUtils.getEnvironmentLevel(dailyWeather.aqi), dailyWeather.jumpUrl);
            int[] parts = parseDateParts(dailyWeather.date);
            // The holiday lookup takes the parsed date parts and the getWhereFes value from
            // CalendarPrefs.
            String city = CalendarPrefs.getInstance(context).getWhereFes();
            holder.bindBanjia(HolidayManager.determinTheDayIsHoliday(context, parts[0], parts[1], parts[2], city));

        }


        /**
         * Holds one day's views. tagText keeps the bound jumpUrl, and the click listener is given
         * this holder and the adapter.
         */
        class EnvironmentDayViewHolder extends RecyclerView.ViewHolder {
            String tagText = "";
            private TextView weekView;
            private TextView levelView;
            private TextView dateView;
            private TextView banjiaView;

            public EnvironmentDayViewHolder(View itemView) {
                super(itemView);
                weekView = (TextView) itemView.findViewById(R.id.tv_week);
                dateView = (TextView) itemView.findViewById(R.id.tv_date);
                levelView = (TextView) itemView.findViewById(R.id.tv_level);
                banjiaView = (TextView) itemView.findViewById(R.id.tv_banjia);
                itemView.setOnClickListener(new EnvDaysWebClickListener(this, EnvironmentDaysAdapter.this));
            }

            public void bind(String week, String date, int evnirmentLevel, String jumpUrl) {
                weekView.setText(week);
                dateView.setText(date);
                // Only levels below 6 set text. For other levels the recycled view keeps its old
                // text, and applyLevelStyle makes the badge invisible.
                if (evnirmentLevel < 6) {
                    String text = levelNames[evnirmentLevel];
                    levelView.setText(text);
                }
                tagText = jumpUrl;
                applyLevelStyle(evnirmentLevel);
            }

            /**
             * Levels 0 to 5 show the badge, passing the level's colour resource twice to
             * setViewSelector. Any other level makes the badge INVISIBLE, so it still takes up its
             * space.
             */
            private void applyLevelStyle(int level) {
                switch (level) {
                    case 0:
                        levelView.setVisibility(View.VISIBLE);
                        CommonUtils.setViewSelector(levelView, 2, context.getResources().getColor(R.color.environment_good), context.getResources().getColor(R.color.environment_good));
                        break;
                    case 1:
                        levelView.setVisibility(View.VISIBLE);
                        CommonUtils.setViewSelector(levelView, 2, context.getResources().getColor(R.color.environment_moderate), context.getResources().getColor(R.color.environment_moderate));
                        break;
                    case 2:
                        levelView.setVisibility(View.VISIBLE);
                        CommonUtils.setViewSelector(levelView, 2, context.getResources().getColor(R.color.environment_lightly), context.getResources().getColor(R.color.environment_lightly));
                        break;
                    case 3:
                        levelView.setVisibility(View.VISIBLE);
                        CommonUtils.setViewSelector(levelView, 2, context.getResources().getColor(R.color.environment_moderately), context.getResources().getColor(R.color.environment_moderately));
                        break;
                    case 4:
                        levelView.setVisibility(View.VISIBLE);
                        CommonUtils.setViewSelector(levelView, 2, context.getResources().getColor(R.color.environment_heavily), context.getResources().getColor(R.color.environment_heavily));
                        break;
                    case 5:
                        levelView.setVisibility(View.VISIBLE);
                        CommonUtils.setViewSelector(levelView, 2, context.getResources().getColor(R.color.environment_severely), context.getResources().getColor(R.color.environment_severely));
                        break;
                    default:
                        levelView.setVisibility(View.INVISIBLE);
                        break;

                }

            }

            /**
             * Takes the holiday lookup result. 0 shows fang_jia in the lightly colour and 1 shows
             * jia_ban in the moderate colour; -1 or any other value hides the tag with GONE.
             */
            public void bindBanjia(int banjia) {
                switch (banjia) {
                    case -1:
                        banjiaView.setVisibility(View.GONE);
                        break;
                    case 0:
                        banjiaView.setVisibility(View.VISIBLE);
                        banjiaView.setTextColor(context.getResources().getColor(R.color.environment_lightly));
                        banjiaView.setText(R.string.fang_jia);
                        break;
                    case 1:
                        banjiaView.setVisibility(View.VISIBLE);
                        banjiaView.setText(R.string.jia_ban);
                        banjiaView.setTextColor(context.getResources().getColor(R.color.environment_moderate));
                        break;
                    default:
                        banjiaView.setVisibility(View.GONE);
                        break;
                }
            }
        }
    }

}
