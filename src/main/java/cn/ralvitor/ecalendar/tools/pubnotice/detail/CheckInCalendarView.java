/*
 * Draws a check-in grid of totalDays circular day cells, up to 11 per row, inside rowContainer.
 * The constructor inflates the layout once. setData turns check-in timestamps into zero-based day
 * indexes counted from the day of currentTime, finds today's index the same way, and rebuilds
 * every row. Each cell's ring size, colors and icon depend on whether its day is before, on or
 * after today, and on whether it was checked in.
 */
package cn.ralvitor.ecalendar.tools.pubnotice.detail;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.CircleRingView;
import cn.ralvitor.ecalendar.manager.CommonUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;

public class CheckInCalendarView {
    private Activity activity;
    private LinearLayout rowContainer;
    private View rootView;

    public CheckInCalendarView(Activity activity) {
        this.activity = activity;
        init();
    }

    private void init() {
        rootView = LayoutInflater.from(activity).inflate(R.layout.view_check_in_calendar, null);
        rowContainer = (LinearLayout) rootView.findViewById(R.id.ll_row_container);
    }

    public View getRoot() {
        return rootView;
    }

    /**
     * list holds check-in times in epoch milliseconds, and the day of currentTime becomes index 0;
     * each call clears and rebuilds all rows.
     */
    public void setData(JSONArray list, long currentTime, int totalDays) {
        //已打卡的天数
        Calendar startTimeCalendar = Calendar.getInstance();
        startTimeCalendar.setTimeInMillis(currentTime);
        startTimeCalendar.set(Calendar.HOUR_OF_DAY, 0);
        startTimeCalendar.set(Calendar.MINUTE, 0);
        // The base is one second past midnight of currentTime's day in the default time zone, so
        // an index is the number of whole days since then; e.g. a check-in two days later at 10:00
        // gives (2 days + ~10 h) / 1 day = 2.
        startTimeCalendar.set(Calendar.SECOND, 1);
        long startTime = startTimeCalendar.getTimeInMillis();
        List<Integer> checkDayList = new ArrayList<>();
        try {
            if (list != null && list.length()>0) {
                for (int i = 0; i < list.length(); i++) {
                    long milliSecond = list.optLong(i);
                    // Division truncates toward zero, so a time less than a day before the base
                    // also gives 0, while earlier times give negative indexes that match no cell.
                    int day = (int) ((milliSecond - startTime) / (86400 * 1000));
                    checkDayList.add(day);
                }
            }
        } catch (Exception e){
        }
        // Today's index uses the device clock against the same base; a value at or past totalDays
        // makes every cell a past day.
        int currentDay = (int) ((System.currentTimeMillis() - startTime) / (86400 * 1000));
        //界面设置
        rowContainer.removeAllViews();
        // Eleven equal columns share the screen width minus 72 dp; rings are sized 6 px smaller
        // than their cell.
        int allWidth = AppConstants.main_screenWidth - CommonUtils.dip2px(activity, 72);
        int eachWidth = allWidth / 11;
        int margin = CommonUtils.dip2px(activity, 4);
        int dayCount = 0;
        // This is ceiling division: 21 days gives 2 rows with 10 cells in the second row, and 22
        // days gives 2 full rows.
        int rowCount = totalDays % 11 == 0 ? totalDays / 11 : totalDays / 11 + 1;
        for (int i = 0; i < rowCount; i++) {
            LinearLayout rowLayout = new LinearLayout(activity);
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            for (int j = 0; j < 11; j++) {
                dayCount = i * 11 + j;
                if(dayCount >= totalDays) {
                    break;
                }
                View view = LayoutInflater.from(activity).inflate(R.layout.view_check_in_day, null);
                CircleRingView circleRingView = view.findViewById(R.id.radar_ring);
                TextView tvDay = view.findViewById(R.id.tv_num);
                ImageView ivCheckIn = view.findViewById(R.id.iv_check_in);
                tvDay.setText("" + (dayCount + 1));
                // Past days get a full-size ring and red text whether or not they were checked in,
                // so only the icon below tells them apart.
                if(dayCount < currentDay) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) circleRingView.getLayoutParams();
                    layoutParams.width = layoutParams.height = eachWidth - 6;
                    circleRingView.setRingColor(activity.getResources().getColor(R.color.color_F45151));
                    tvDay.setTextColor(activity.getResources().getColor(R.color.color_F45151));
                } else if(dayCount == currentDay) {
                    if(checkDayList.contains(dayCount)){
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) circleRingView.getLayoutParams();
                        layoutParams.width = layoutParams.height = eachWidth - 6;
                        circleRingView.setRingColor(activity.getResources().getColor(R.color.color_F45151));
                        tvDay.setTextColor(activity.getResources().getColor(R.color.color_F45151));
                    } else {
                        // Today without a check-in keeps the ring size from the layout and gets a
                        // red ring of width 4 with red text.
                        circleRingView.setRingColor(activity.getResources().getColor(R.color.red));
                        circleRingView.setRingWidth(4);
                        tvDay.setTextColor(activity.getResources().getColor(R.color.red));
                    }
                } else {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) circleRingView.getLayoutParams();
                    layoutParams.width = layoutParams.height = eachWidth - 6;
                    circleRingView.setRingColor(activity.getResources().getColor(R.color.color_F45151));
                    tvDay.setTextColor(activity.getResources().getColor(R.color.color_999999));
                }
                if(checkDayList.contains(dayCount)){
                    ivCheckIn.setVisibility(View.VISIBLE);
                    // Indexes 6, 13 and 20 are the 7th, 14th and 21st days; a check-in on one of
                    // them shows the flower icon instead of the tick.
                    if(dayCount == 6 || dayCount == 13 || dayCount == 20) {
                        ivCheckIn.setImageResource(R.drawable.icon_flower);
                    } else {
                        ivCheckIn.setImageResource(R.drawable.white_right);
                    }
                } else {
                    ivCheckIn.setVisibility(View.GONE);
                }
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(eachWidth, eachWidth);
                // The 4 dp gaps go only between cells and between rows, never before the first
                // cell or the first row.
                if (j != 0) {
                    layoutParams.leftMargin = margin;
                }
                rowLayout.addView(view, layoutParams);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (i != 0) {
                layoutParams.topMargin = margin;
            }
            rowContainer.addView(rowLayout, layoutParams);
        }
    }

}
