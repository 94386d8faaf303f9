/*
 * Builds a horizontal strip of daily air-quality cards from a list of WeatherBean. setData picks a
 * window of up to seven days starting the day before today, trims trailing days that have no AQI,
 * and hands the window to DaysAdapter. DaysAdapter is an inner class that reuses the outer helpers
 * for date parsing, weekday names, the today lookup and level names. Each card shows a relative or
 * weekday title, a month/day label, a colored level badge and a work/rest tag, and opens the day's
 * forecast URL in WebViewActivity when tapped. The layout_ao ETADLayout is shown only when the
 * window holds some AQI.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ralvitor.ecalendar.WebViewActivity;
import cn.ralvitor.ecalendar.bean.WeatherBean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.common.MLog;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.customviews.WeatherRecyclerView;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.manager.HolidayManager;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.ecalendar.tools.life.ETADMapCache;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class EnvironmentDayView {
    private Context context;
    private View rootView;
    private WeatherRecyclerView recyclerView;
    private DaysAdapter adapter;
    private ETADLayout adLayout;
    /**
     * Replaced in initViews by the environment_level string array; DayViewHolder indexes it by
     * level 0 to 5.
     */
    private String[] levelNames = new String[6];
    /**
     * The displayed window. The adapter is handed this same list object, so the clear and trim in
     * setData change the adapter's data before notifyDataSetChanged runs.
     */
    private ArrayList<WeatherBean> days = new ArrayList<>();

    public EnvironmentDayView(Context context){
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.view_weather_environment_day_view,null);
        initViews(rootView);
    }

    /**
     * One fifth of the screen width, used as each card's minimum width so about five cards fit
     * across.
     */
    private int getItemWidth(){
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels / 5;
    }
    /**
     * Splits a yyyyMMdd number into year, month and day, e.g. "12345678" gives 1234, 56, 78. Empty
     * or unparsable input leaves all three as 0.
     */
    private int[] parseDateParts(String dateNumber){
        int[] parts = new int[3];
        try {
            if (!TextUtils.isEmpty(dateNumber)) {
                int pubDate = Integer.parseInt(dateNumber);
                parts[0] = pubDate / 10000;
                int md = pubDate - parts[0] * 10000;
                parts[1] = md / 100;
                parts[2] = md - parts[1] * 100;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    return parts;
    }
    /**
     * Drops the year and splits the rest into month and day joined by a slash through
     * intTo2String: "12340305" keeps 305, giving month 3 and day 5. Empty or non-numeric input
     * yields an empty string, which the adapter shows as "--".
     */
    private String formatMonthDay(String dateNumber){
        if(TextUtils.isEmpty(dateNumber))
            return "";
        try {
            int pubDate = Integer.parseInt(dateNumber);

            Calendar c = Calendar.getInstance();
            int day = pubDate - pubDate / 10000 * 10000;
            int month = day / 100;
            return CommonUtils.intTo2String(month) + "/" + CommonUtils.intTo2String(day - month * 100);
        } catch (NumberFormatException e) {
        }
        return "";
    }

    /**
     * Builds today's key as the year followed by intTo2String of month and day, then compares it
     * with getNumberString of each bean's date. Returns the first matching index, or -1 for a null
     * or empty list or when nothing matches.
     */
    private int findTodayIndex(ArrayList<WeatherBean> wbs){
        if (wbs == null || wbs.size() <= 0)
            return -1;
        Calendar c = Calendar.getInstance();
        String currentDate = c.get(Calendar.YEAR) + CommonUtils.intTo2String(c.get(Calendar.MONTH) + 1) + CommonUtils.intTo2String(c.get(Calendar.DAY_OF_MONTH));
        int size = wbs.size();
        String number;
        for (int i = 0; i < size; i++) {
            number = CommonUtils.getNumberString(wbs.get(i).date);
            if (number.equals(currentDate))
                return i;
        }
        return -1;
    }
    /**
     * Rebuilds the date as year-month-day text, parses it with SimpleDateFormat and maps
     * Calendar.DAY_OF_WEEK to a Chinese weekday name, with Saturday as the default branch. Any
     * failure returns an empty string, which the adapter turns into "--".
     */
    private String getWeekdayName(String dateNumber){
        if(TextUtils.isEmpty(dateNumber))
            return "";
        try {
            int date = Integer.parseInt(dateNumber);
            int year = date / 10000;
            int month = (date - year *10000) / 100;
            int day = date - year *10000 - month*100;
            String dateName = year+"-" + month +"-"+ day;
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date date2 = format.parse(dateName);
            Calendar c = Calendar.getInstance();
            c.setTime(date2);
            switch (c.get(Calendar.DAY_OF_WEEK)){
                case Calendar.SUNDAY:
                    return "周日";
                case Calendar.MONDAY:
                    return "周一";
                case Calendar.TUESDAY:
                    return  "周二";
                case Calendar.WEDNESDAY:
                    return  "周三";
                case Calendar.THURSDAY:
                    return  "周四";
                case Calendar.FRIDAY:
                    return  "周五";
                default:
                    return  "周六";
            }
        } catch (Throwable e) {

        }
        return "";
    }

    private void initViews(View view){
        recyclerView = (WeatherRecyclerView)view.findViewById(R.id.recyclerView);
        adLayout = (ETADLayout)view.findViewById(R.id.layout_ao);
        adLayout.setAdEventData(-1012,13,0,"view","");
        LinearLayoutManager layoutManager = new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
        recyclerView.setLayoutManager(layoutManager);
        // Overscroll is disabled only when AppConstants.system_Verson is 9 or more.
        if(AppConstants.system_Verson >= 9)
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        levelNames = context.getResources().getStringArray(R.array.environment_level);
    }
    public View getRoot(){
        return rootView;
    }
    //设置显示的最多7天数据
    public void setData(final ArrayList<WeatherBean> days){
        // 没有数据时隐藏
        if (days == null) {
            adLayout.setVisibility(View.GONE);
            return;
        }
        if (days.size() <=0){
            adLayout.setVisibility(View.GONE);
            return;
        }
        adLayout.setVisibility(View.VISIBLE);

        //将今天的日期标记
        int nowIndex = findTodayIndex(days);
        //将显示的七天安排好 显示在recycleview上
        if (nowIndex == -1)
        {
            this.days.clear();
            try {
                if (days.size() >= 7) {
                    this.days.addAll(days.subList(0,7));
                } else {
                    this.days.addAll(days);
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
        else {
            this.days.clear();
            // 获取从今天-1日开始的7天数据
            int startIndex = nowIndex - 1 < 0 ? 0 :nowIndex -1 ;
            try {
                // adapter是横向列表
                if (days.size() - startIndex  >= 7) {
                    this.days.addAll(days.subList(startIndex,startIndex + 7));
                } else {
                this.days.addAll(days.subList(startIndex,days.size()));
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        }

        //从末尾开始遍历
        boolean hasAqi = false;
        // Walking backward, days without AQI are removed until the first day that has one; days
        // without AQI in the middle stay. If no day has AQI, the window ends empty and hasAqi
        // stays false.
        for(int i = this.days.size()-1; i >= 0; i--){
            WeatherBean dayWeather = this.days.get(i);
             if(!TextUtils.isEmpty(dayWeather.aqi)){
                 hasAqi = true;
                 break;
             }
             //末尾没有AQI值的天，将数据移除；
             this.days.remove(i);
        }

        // The adapter is created once and reused on later calls; its setData recomputes todayIndex
        // for the trimmed window.
        if (adapter == null){
            adapter = new DaysAdapter(context);
            adapter.setData(this.days);
            recyclerView.setAdapter(adapter);
        }else{
            adapter.setData(this.days);
            adapter.notifyDataSetChanged();
        }
        // This final check overrides the earlier VISIBLE and hides the layout when trimming left
        // no AQI.
        if (hasAqi)
            adLayout.setVisibility(View.VISIBLE);
        else{
            adLayout.setVisibility(View.GONE);
        }

    }



    /**
     * Passes the ad layout to ETADMapCache.viewAllETADLayouts with a vertical band running from
     * below the status bar plus a 44dp bar down to the stored screen height.
     */
    public void tongjiView() {
        int top = CommonUtils.getStatusBarHeight(context) + CommonUtils.dip2px(context, 44);
        int bottom = AppConstants.main_screenHeight;
        ETADMapCache.viewAllETADLayouts(adLayout, top, bottom);
    }
    /**
     * Non-static inner class, so it uses the outer view's findTodayIndex, getWeekdayName,
     * formatMonthDay, parseDateParts, levelNames and getItemWidth. setData must run before the
     * RecyclerView calls getItemCount, because days starts null; the outer setData calls it before
     * attaching the adapter.
     */
    public class DaysAdapter extends RecyclerView.Adapter<DaysAdapter.DayViewHolder>{
        private Context context;
        private ArrayList<WeatherBean> days;
        private int todayIndex = -1;
        public  DaysAdapter(Context context){
            this.context = context;
        }

        /**
         * todayIndex is an index into this window, not into the list originally passed to the
         * outer setData.
         */
        private void setData(ArrayList<WeatherBean> data){
            days = data;
            todayIndex = findTodayIndex(days);
        }

        @Override
        public int getItemCount() {
            return days.size();
        }

        @Override
        public void onBindViewHolder(DayViewHolder holder, int position) {
            final WeatherBean day = days.get(position);
            String title = getWeekdayName(day.date);
            if(TextUtils.isEmpty(title))
                title = "--";
            else
            if (position == todayIndex)
            {
                title = "今天";
            }else if(position == todayIndex -1 && todayIndex -1 >= 0){
                title = "昨天";
            }else if(todayIndex >= 0 && position == todayIndex +1 && todayIndex +1 < days.size()){
                title = "明天";
            }
            //四个参数，一个标题、日期、aqi等级，cma的URL
            String lunarText = formatMonthDay(day.date);
            // The level comes from CommonUtils.getEnvironmentLevel on the day's AQI string, and
            // the forecast URL is stored for the tap handler.
            holder.setData(title,TextUtils.isEmpty(lunarText) ? "--" : lunarText,CommonUtils.getEnvironmentLevel(day.aqi),day.forecastAirUrl);
            //是否是节假日
            int[] date = parseDateParts(day.date);
            // The holiday region preference is read on every bind and passed with the parsed year,
            // month and day; a date that failed to parse is passed as zeros.
            String whereFestival = AppPreferences.getInstance(context).getWhereFestival();
            holder.setBanJia(HolidayManager.determinTheDayIsHoliday(context,date[0],date[1],date[2],whereFestival));
        }

        @Override
        public DayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, then given the one-fifth-width minimum.
            View layoutView = LayoutInflater.from(context).inflate(R.layout.levelview_weather_environment_day,null);
            layoutView.setMinimumWidth(getItemWidth());
            return new DayViewHolder(layoutView);
        }

        class DayViewHolder extends RecyclerView.ViewHolder{
            private TextView titleView;
            private TextView lunarView;
            private TextView levelView;
            private TextView holidayView;
            /**
             * Read only when the card is tapped, so each rebind sends the tap to the newly bound
             * day's page.
             */
            private String  url = "";
            public DayViewHolder(View itemView) {
                super(itemView);
                titleView = (TextView)itemView.findViewById(R.id.tv_date);
                lunarView = (TextView)itemView.findViewById(R.id.tv_lun);
                levelView = (TextView)itemView.findViewById(R.id.tv_weather_level);
                holidayView = (TextView)itemView.findViewById(R.id.tv_holiday);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With an empty URL the tap only writes the debug log.
                        // FLAG_ACTIVITY_NEW_TASK lets the start succeed when the stored context is
                        // not an Activity.
                        if(!TextUtils.isEmpty(url)){
                            TongjiHelper.eventTongji("click", -1021, 13,0,"","");
                            Intent urlIntent = new Intent(DaysAdapter.this.context, WebViewActivity.class);
                            urlIntent.putExtra("webUrl", url);
                            urlIntent.putExtra("webTitle", "");
                            urlIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(urlIntent);
                        }
                        MLog.d("webView:show env days webView");
                    }
                });
            }

            /**
             * Levels 0 to 5 give the badge a solid color, the same for both selector states. Any
             * other level hides it with INVISIBLE, which keeps its space in the layout.
             */
            private void setLevelStyle(int level){
                switch (level){
                    case 5:
                        levelView.setVisibility(View.VISIBLE);
                        CommonUtils.setViewSelector(levelView, 2, DaysAdapter.this.context.getResources().getColor(R.color.environment_severely), DaysAdapter.this.context.getResources().getColor(R.color.environment_severely));
                        break;
                    case 4:
                        levelView.setVisibility(View.VISIBLE);
                        CommonUtils.setViewSelector(levelView, 2, DaysAdapter.this.context.getResources().getColor(R.color.environment_heavily), DaysAdapter.this.context.getResources().getColor(R.color.environment_heavily));
                        break;
                    case 3:
                        levelView.setVisibility(View.VISIBLE);
                        CommonUtils.setViewSelector(levelView, 2, DaysAdapter.this.context.getResources().getColor(R.color.environment_moderately), DaysAdapter.this.context.getResources().getColor(R.color.environment_moderately));
                        break;
                    case 2:
                        levelView.setVisibility(View.VISIBLE);
                        CommonUtils.setViewSelector(levelView, 2, DaysAdapter.this.context.getResources().getColor(R.color.environment_lightly), DaysAdapter.this.context.getResources().getColor(R.color.environment_lightly));
                        break;
                    case 1:
                        levelView.setVisibility(View.VISIBLE);
                        CommonUtils.setViewSelector(levelView, 2, DaysAdapter.this.context.getResources().getColor(R.color.environment_moderate), DaysAdapter.this.context.getResources().getColor(R.color.environment_moderate));
                        break;
                    case 0:
                        levelView.setVisibility(View.VISIBLE);
                        CommonUtils.setViewSelector(levelView, 2, DaysAdapter.this.context.getResources().getColor(R.color.environment_good), DaysAdapter.this.context.getResources().getColor(R.color.environment_good));
                        break;
                    default:
                        levelView.setVisibility(View.INVISIBLE);
                        break;
                }
            }
            /**
             * 0 shows the work label and 1 shows the rest label in a different color; -1 and any
             * other value hide the tag with GONE.
             */
            public void setBanJia(int jia){
                switch (jia){
                    case -1:
                        holidayView.setVisibility(View.GONE);
                        break;
                    case 0:
                        holidayView.setVisibility(View.VISIBLE);
                        holidayView.setTextColor(DaysAdapter.this.context.getResources().getColor(R.color.environment_lightly));
                        holidayView.setText(R.string.work);
                        break;
                    case 1:
                        holidayView.setVisibility(View.VISIBLE);
                        holidayView.setText(R.string.rest);
                        holidayView.setTextColor(DaysAdapter.this.context.getResources().getColor(R.color.environment_moderate));
                        break;
                    default:
                        holidayView.setVisibility(View.GONE);
                        break;
                }
            }

            public void setData(String title,String lunar,int level,String url){
                titleView.setText(title);
                lunarView.setText(lunar);
                // Levels of 6 or more skip the name lookup, and setLevelStyle then makes the badge
                // invisible.
                if(level <6){
                    levelView.setText(levelNames[level]);
                }
                this.url = url;
                setLevelStyle(level);
            }
        }


    }
}
