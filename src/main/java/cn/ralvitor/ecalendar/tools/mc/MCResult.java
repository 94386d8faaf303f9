/*
 * Displays a month calendar in which each day is tagged with a type and a position in a repeating
 * cycle, plus a panel showing today's type and the days left until the next cycle start. The cycle
 * length, period length and start date come from JSON stored in AppSettings. buildMonthDays turns
 * these into a grid of CnDayBean entries padded to whole weeks, and three MCMonthView pages in a
 * horizontal flow view show the previous, current and next months. Swipes, arrow taps and the
 * today icon change selectedYear and selectedMonth, refill the pages, animate the flow view's
 * height to the number of week rows, and post handler messages that refresh the header and panel.
 * Returning from the edit screen with RESULT_OK reloads the settings and redraws from today.
 */
package cn.ralvitor.ecalendar.tools.mc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.CnDayBean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.CalendarMonthLoader;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.MyFlowViewHorizontal;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.common.customviews.McBgView;
import cn.ralvitor.ecalendar.manager.CommonUtils;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class MCResult extends EFragmentActivity
{
    private Activity        activity;
    private ETIconButtonTextView       backButton;
    private ImageView       todayIcon;
    private TextView       titleText,dateText;
    private MyFlowViewHorizontal flowView;
    private ImageView       preArrow,nextArrow;
    private McBgView        mcBgView;
    private TextView       mcTypeText,cycleText,daysNextText,editText;

    /**
     * These drive heightAnimation: startHeight and heightDelta are set before each run, and
     * currentHeight holds the flow view's height in pixels between runs.
     */
    private int            heightDelta, startHeight, currentHeight;
    /**
     * First day of the cycle, taken from the stored lastDate; every day's cycle position is
     * counted from it.
     */
    private int             startDay, startMonth, startYear;
    /**
     * Lengths in days read from the option arrays; cycleDays is used as a divisor and modulus, so
     * loadMcConfig must run before any month is built.
     */
    private int		       cycleDays, periodDays;
    private int             columnWidth;
    private int             todayYear = -1, todayMonth = -1, todayDay = -1;
    /**
     * Month shown on the current page, with the month 1-based.
     */
    private int             selectedYear = -1,selectedMonth= -1;

    private AppSettings settingsManager;
    private CalendarMonthLoader dayLoader;

    private String[] typeNames;
    private String[] cycleOptions, periodOptions;
    /**
     * Message 1000 refreshes the month title and the today icon, 1001 refreshes the countdown
     * panel for today, and 2000 refills both neighbour pages around the selected month.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1000:
                    dateText.setText(selectedYear + getResources().getString(R.string.year2) + CommonUtils.intTo2String(selectedMonth)
                            + getResources().getString(R.string.month));
                    // todayDay is passed as the day, so the icon hides exactly when the shown
                    // month is today's month.
                    controlTodayIvShow(selectedYear,selectedMonth,todayDay);
                    break;
                case 1001:
                    int jg = cal_mc_next();
                    daysNextText.setText(""+jg);
                    // Today's bean comes from findDayBean; on null the type and position texts
                    // keep their previous content.
                    CnDayBean model = findDayBean(todayYear, todayMonth, todayDay);
                    if(model != null){
                        // mcType indexes typeNames, so the mc_type_names array needs an entry for
                        // every type the cycle model returns.
                        mcTypeText.setText(getString(R.string.mc_days_type, typeNames[model.mcType]));
                        if(model.mcCyclePosition > 0){
                            cycleText.setVisibility(View.VISIBLE);
                            cycleText.setText(getString(R.string.today) + model.mcCyclePosition + getString(R.string.calendar_day));
                        }else
                            cycleText.setVisibility(View.GONE);
                    }
                    // The integer division runs first: if dip2px returns 213 and cycleDays is 28,
                    // 213 / 28 = 7, and with 18 days left the value is 126.
                    int height = CommonUtils.dip2px(getApplicationContext(), 71) / cycleDays * jg;
                    mcBgView.setValue(height);
                    break;
                case 2000:
                    fillNextView(selectedYear,selectedMonth);
                    fillPreView(selectedYear,selectedMonth);
                    break;
            }
        }
    };

    /**
     * Builds the month after (y, m) and loads it into the next page; Calendar handles the year
     * change, so month 12 rolls over to month 1 of the following year.
     */
    private void fillNextView(int y, int m){
        Calendar calendar = Calendar.getInstance();
        calendar.set(y, m - 1, 1);
        calendar.add(Calendar.MONTH, 1);
        MCMonthView mv = (MCMonthView) flowView.getNextView();
        ArrayList<CnDayBean> dataList = buildMonthDays(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
        if (dataList != null && dataList.size() > 0)
            mv.setData(dataList,0);
        else
            mv.setData(buildMonthDays(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1), 0);
    }

    /**
     * Same steps for the month before, so month 1 becomes month 12 of the previous year.
     */
    private void fillPreView(int y, int m){
        Calendar calendar = Calendar.getInstance();
        calendar.set(y, m - 1, 1);
        calendar.add(Calendar.MONTH, -1);
        MCMonthView mv = (MCMonthView) flowView.getPreView();
        ArrayList<CnDayBean> dataList = buildMonthDays(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
        if (dataList != null && dataList.size() > 0)
            mv.setData(dataList,0);
        else
            mv.setData(buildMonthDays(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1), 0);
    }


    /**
     * Loads the current page at once and refills the neighbour pages 300 ms later through message
     * 2000.
     */
    private void loadMonth(int y, int m) {
        selectedYear = y;
        selectedMonth = m;

        MCMonthView mv = (MCMonthView) flowView.getNowSelectView();
        ArrayList<CnDayBean> dataList = buildMonthDays(y, m);
        if (dataList != null && dataList.size() > 0)
            mv.setData(dataList,0);
        else
            mv.setData(buildMonthDays(y, m), 0);

        handler.sendEmptyMessageDelayed(2000, 300);
    }

    /**
     * Counts the week rows that a Sunday-first grid needs: leading blanks plus days, rounded up to
     * a multiple of 7. A 31-day month that starts on Saturday gives 6 + 31 = 37, which is 5 full
     * rows plus one partial row, so 6.
     */
    public int getNowMonthCol(int y, int m) {

        Calendar calendar = Calendar.getInstance();
        calendar.set(y, m - 1, 1);
        int firstDay = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        int dayCol = firstDay + calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        int col = dayCol / 7;
        col = col + (dayCol % 7 == 0 ? 0 : 1);

        return col;
    }

    /**
     * Linear interpolation from startHeight by heightDelta; each frame writes the height into the
     * layout params and requests layout, which leaves currentHeight at the target when the
     * animation ends.
     */
    private Animation heightAnimation = new Animation() {
        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            currentHeight = (int) (startHeight + (heightDelta * interpolatedTime));
            flowView.getLayoutParams().height = currentHeight;
            flowView.requestLayout();
        }
    };


    /**
     * The target is rows times columnWidth because cells are square; nothing runs when the height
     * already matches, for example when moving between two 5-row months.
     */
    private void animateToColumns(int y, int m) {
        int row = getNowMonthCol(y, m);
        int rowColHeight = row * columnWidth;
        if (rowColHeight != currentHeight) {
            startHeight = currentHeight;
            heightDelta = rowColHeight - currentHeight;
            heightAnimation.setDuration(200);
            flowView.startAnimation(heightAnimation);
        }
    }

    @Override
    public boolean isUseGestureView() { // 还回true，当前Activity就是支持手势返回了
        return false;
    }

    private MyFlowViewHorizontal.SelectListener flowListener = new MyFlowViewHorizontal.SelectListener() {

        @Override
        public void OnSelectChanged(boolean next) {
            MCMonthView mv = (MCMonthView) flowView.getNowSelectView();
            ArrayList<CnDayBean> data = mv.getData();
            if (data != null && data.size() > 0) {
                // Index 10 always falls inside the page's own month, because at most 6 days of the
                // previous month come before it; with 6 leading days it is the 5th of the month.
                CnDayBean bean = data.get(10);
                selectedYear = bean.normalYear;
                selectedMonth = bean.normalMonth;

                handler.sendEmptyMessage(1000);

                if (!next) {				// 往左滑动
                    fillPreView(selectedYear,selectedMonth);
                } else {					//往右滑动，
                    fillNextView(selectedYear,selectedMonth);
                }

                mv.invalidate();
                animateToColumns(selectedYear, selectedMonth);

            }
        }
    };


    /**
     * Repeats buildMonthDays' cycle tagging over the unpadded month (year, month) and returns the
     * bean for the given day, or null when no day of that month matches.
     */
    private CnDayBean findDayBean(int year, int month, int day) {
        Calendar cal0 = Calendar.getInstance();
        cal0.set(startYear, startMonth - 1, startDay);
        Calendar cal = Calendar.getInstance();
        cal.set(year, month - 1, 1);
        // Day offset of the month's first day from the cycle start, brought into the range
        // 0..cycleDays-1: with a 28-day cycle and a start 5 days after the 1st, -5 becomes 23.
        int jiange1 = cal_Jiange(cal0, cal);
        int columns = jiange1 % cycleDays;
        if(columns < 0)
            columns += cycleDays;

        int[][] mc_model = McPeriodReminder.getMCCylceResult(cycleDays,periodDays);
        ArrayList<CnDayBean> monthYMDDay = dayLoader.LoadMonthDays(MCResult.this, year, month, false, false);
        for(int i = 0 ; i < monthYMDDay.size(); i ++){
            if(columns >= cycleDays)
                columns -= cycleDays;
            CnDayBean dayBean = monthYMDDay.get(i);
            dayBean.mcType = mc_model[columns][0];
            if(dayBean.mcType == 2)
                dayBean.mcCyclePosition = columns + 1;
            else if(dayBean.mcType != 0) {
                dayBean.mcCyclePosition = mc_model[columns][1];
            } else {
                // With a 28-day cycle the last 9 positions are 20..28, so position 23 gives 4;
                // earlier positions count from the end of the period, so position 11 with
                // periodDays 5 gives 6.
                if(columns + 1 > cycleDays - 9)
                    dayBean.mcCyclePosition = columns + 1 - (cycleDays - 9);
                else
                    dayBean.mcCyclePosition = columns + 1 - periodDays;
            }

            if(dayBean.normalYear == year && dayBean.normalMonth == month && dayBean.normalDate == day)
                return dayBean;
            columns ++;
        }
        return null;
    }

    private void loadMcConfig(){
        Calendar cal = Calendar.getInstance();
        // The defaults are indices into the option arrays, not day counts, matching what the JSON
        // stores.
        int cycle = McPeriodReminder.MC_CYCLE_DEFAULT - McPeriodReminder.MC_CYCLE_MIN;	//周期默认值
        int period = McPeriodReminder.MC_CONTINUE_DEFAULT - McPeriodReminder.MC_CONTINUE_MIN;; //经期默认值

        String mcConfigStr = settingsManager.getMcData();
        if(!TextUtils.isEmpty(mcConfigStr)){
            try {
                JSONObject obj = new JSONObject(mcConfigStr);
                // optInt returns 0 for a missing key, which selects the first option, and a
                // missing lastDate makes optLong return 0, the epoch. If the string is not valid
                // JSON, the constructor throws before these run, so the defaults and today's date
                // stay.
                cycle = obj.optInt("cycle");
                period = obj.optInt("period");
                cal.setTimeInMillis(obj.optLong("lastDate"));
            } catch (JSONException e) { e.printStackTrace();}
        }
        // The stored index must lie inside the option array, or this throws.
        cycleDays = Integer.parseInt(cycleOptions[cycle]);
        periodDays = Integer.parseInt(periodOptions[period]);
        startYear = cal.get(Calendar.YEAR);
        startMonth = cal.get(Calendar.MONTH) + 1;
        startDay = cal.get(Calendar.DAY_OF_MONTH);
    }

    private View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One listener type serves all clickable views; each call tells them apart by
                // comparing the clicked view with the stored fields.
                if (v == backButton) {
                    finish();
                } else if (v == editText) {
                    Intent intent = new Intent(activity, MCActivity.class);
                    intent.putExtra("fromResult", true);
                    // Request code 100 is the one onActivityResult checks before reloading the
                    // settings.
                    startActivityForResult(intent, 100);
                } else if (v == todayIcon) {
                    // Reloads today's month into the current page, then resizes the view and
                    // updates the title; the neighbour pages follow through message 2000.
                    loadMonth(todayYear, todayMonth);
                    animateToColumns(todayYear, todayMonth);
                    handler.sendEmptyMessage(1000);
                } else if (v == preArrow) {
                    MCMonthView m = (MCMonthView) flowView.getPreView();
                    // setDate(1) is applied to the page that is about to come into view before
                    // scrolling to it.
                    m.setDate(1);
                    flowView.scrollToPreScreen();
                } else if (v == nextArrow) {
                    MCMonthView m = (MCMonthView) flowView.getNextView();
                    m.setDate(1);
                    flowView.scrollToNextScreen();
                }
            }
        };
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mc_result);
        activity = this;
        dayLoader = new CalendarMonthLoader();
        settingsManager = AppSettings.getInstance(activity.getApplicationContext());
        // The option arrays are read before init because loadMcConfig, called inside init, indexes
        // them.
        cycleOptions = getResources().getStringArray(R.array.mc_cycle_options);
        periodOptions = getResources().getStringArray(R.array.mc_period_options);
        init();
    }

    private void init() {
        typeNames = getResources().getStringArray(R.array.mc_type_names);
        LinearLayout mBodyLayout = (LinearLayout) findViewById(R.id.rootView);
        setTheme(mBodyLayout);
        backButton = (ETIconButtonTextView) findViewById(R.id.btn_back);
        backButton.setOnClickListener(createClickListener());
        todayIcon = (ImageView)findViewById(R.id.iv_today);
        todayIcon.setOnClickListener(createClickListener());
        titleText = (TextView)findViewById(R.id.title_text);

        preArrow = (ImageView)findViewById(R.id.img_holidy_pre);
        nextArrow = (ImageView)findViewById(R.id.img_holidy_next);
        preArrow.setOnClickListener(createClickListener());
        nextArrow.setOnClickListener(createClickListener());

        dateText = (TextView)findViewById(R.id.tv_date);

        mcBgView = (McBgView)findViewById(R.id.mc_layout_bg);
        mcTypeText = (TextView)findViewById(R.id.tv_mcd_day1);
        cycleText = (TextView)findViewById(R.id.tv_mcd_day2);
        daysNextText = (TextView)findViewById(R.id.tv_mc_days);
        editText = (TextView) findViewById(R.id.tv_edit);
        editText.setOnClickListener(createClickListener());

        flowView = (MyFlowViewHorizontal) findViewById(R.id.flow_view);
        flowView.setMyFlowViewHorizontalListener(flowListener);
        flowView.setIsUseAnimationWhenScroll(false);

        // Today must be known before the height below and before initData, since both start from
        // today's month.
        loadToday();


        // Seven equal columns span the screen less 24 dp of margins; rows use the same size, so
        // height = rows * columnWidth.
        columnWidth = (AppConstants.main_screenWidth - CommonUtils.dip2px(this, 24)) / 7;
        int initHeight = getNowMonthCol(todayYear, todayMonth) * columnWidth;
        currentHeight = initHeight;
        flowView.getLayoutParams().height = currentHeight;

        // Order matters: loadMcConfig sets cycleDays and the start date, which buildMonthDays
        // (called from initData) divides by and counts from.
        loadMcConfig();
        initData();

        CommonUtils.setNavIconColor(backButton, this);
        CommonUtils.setNavTitleColor(editText, this);
        CommonUtils.setNavTitleColor(titleText, this);
    }

    private void initData() {

        MCMonthView preView = new MCMonthView(activity);
        MCMonthView nowView = new MCMonthView(activity);
        MCMonthView nextView = new MCMonthView(activity);

        // The three pages must be added before loadMonth, which reads them back from the flow
        // view.
        flowView.addItemView(preView, nowView, nextView);
        loadMonth(todayYear, todayMonth);
        handler.sendEmptyMessage(1000);
        handler.sendEmptyMessage(1001);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Bitmaps are released only when the flow view has set up its pages.
        if (flowView.isInit()) {
            MCMonthView nowView = (MCMonthView) flowView.getNowSelectView();
            MCMonthView nextView = (MCMonthView) flowView.getNextView();
            MCMonthView preView = (MCMonthView) flowView.getPreView();
            nowView.destroyBitmap();
            nextView.destroyBitmap();
            preView.destroyBitmap();
        }

        // When the screen was opened from home, a return statistic is sent with the md, c_id and
        // pos extras, which default to 1, -1 and an empty string.
        if (getIntent().getBooleanExtra("isFromHome", false)) {
            int module = getIntent().getIntExtra("md",1);
            int eventId = getIntent().getIntExtra("c_id",-1);
            String pos = getIntent().getStringExtra("pos");
            if(TextUtils.isEmpty(pos)){
                pos = "";
            }
            String eventName = "";
            TongjiHelper.eventTongji("return",eventId,module,0,pos,eventName);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        TongjiHelper.eventTongji("page_view",-1521L, 2,0,"","");
    }

    /**
     * Returns the whole days from cal0 to cal. For a non-negative gap, each time is shifted by its
     * zone and DST offsets before dividing, so two same-time days 3 days apart give 3. For a
     * negative gap, the raw difference plus 12 hours is divided by a day and negated, so 2.5 days
     * back gives -3 and 2.4 days back gives -2.
     */
    public int cal_Jiange(Calendar cal0, Calendar cal) {
        long jj = (cal.getTimeInMillis() + cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET))
                - (cal0.getTimeInMillis() + cal0.get(Calendar.ZONE_OFFSET) + cal0.get(Calendar.DST_OFFSET));
        int days = 0;
        if (jj < 0) {
            days = -(int) ((cal0.getTimeInMillis() + 12 * 60 * 60 * 1000 - cal
                    .getTimeInMillis()) / (1000 * 60 * 60 * 24));
        } else
            days = (int) (jj / (1000 * 60 * 60 * 24));

        return days;
    }


    /**
     * Days until the next cycle start, counting today: the gap from the start date is reduced
     * modulo cycleDays and subtracted from cycleDays. With a 28-day cycle and a start 10 days ago
     * the result is 18; on a start day it is 28, never 0.
     */
    public int cal_mc_next() {
        Calendar cal0 = Calendar.getInstance();
        cal0.set(startYear, startMonth - 1, startDay);
        Calendar cal = Calendar.getInstance();
        cal.set(todayYear, todayMonth - 1, todayDay);
        int jg = cal_Jiange(cal0, cal);
        int mc_jg = jg % cycleDays;
        if(mc_jg < 0)
            mc_jg = mc_jg + cycleDays;
        return cycleDays - mc_jg;
    }

    public void controlTodayIvShow(int nowViewYear, int nowViewMonth, int nowDay) {
        if (todayYear == nowViewYear && nowViewMonth == todayMonth && todayDay == nowDay) {
            if (todayIcon.getVisibility() == View.VISIBLE) {
                todayIcon.setVisibility(View.INVISIBLE);
            }
        } else {
            if (todayIcon.getVisibility() != View.VISIBLE) {
                todayIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Builds the grid for month (y, m) as whole Sunday-first weeks: the month's days, preceded by
     * the previous month's last days and followed by the next month's first days, each tagged with
     * a type and position from the cycle model table.
     */
    private ArrayList<CnDayBean> buildMonthDays(int y, int m) {
        ArrayList<CnDayBean> days = new ArrayList<CnDayBean>();
        days.clear();

        Calendar cal0 = Calendar.getInstance();
        cal0.set(startYear, startMonth - 1, startDay);
        Calendar cal = Calendar.getInstance();
        cal.set(y, m - 1, 1);
        int jiange1 = cal_Jiange(cal0, cal);
        int columns = jiange1 % cycleDays;
        if(columns < 0)
            columns += cycleDays;
        // 本月第一天在周期中的位置，向前补上月日期时由此倒推
        int firstColumn = columns;

        int[][] mc_model = McPeriodReminder.getMCCylceResult(cycleDays,periodDays);

        ArrayList<CnDayBean> monthYMDDay = dayLoader.LoadMonthDays(activity, y, m, false, false);
        for(int i = 0 ; i < monthYMDDay.size(); i ++){
            // The position wraps back to 0 after the last day of the cycle.
            if(columns >= cycleDays)
                columns -= cycleDays;
            CnDayBean dayBean = monthYMDDay.get(i);
            dayBean.mcType = mc_model[columns][0];
            if(dayBean.mcType == 2)
                dayBean.mcCyclePosition = columns + 1;
            else if(dayBean.mcType != 0) {
                dayBean.mcCyclePosition = mc_model[columns][1];
            } else {
                if(columns + 1 > cycleDays - 9)
                    dayBean.mcCyclePosition = columns + 1 - (cycleDays - 9);
                else
                    dayBean.mcCyclePosition = columns + 1 - periodDays;
            }
            days.add(dayBean);
            columns ++;
        }

        cal.set(y, m - 1, 1);

        // DAY_OF_WEEK is 1 for Sunday, so firstWeekIndex - 1 leading days are needed; a month that
        // starts on Wednesday (4) gets 3.
        int firstWeekIndex = cal.get(Calendar.DAY_OF_WEEK);

        cal.add(Calendar.MONTH, -1);
        if (firstWeekIndex > 1) {
            ArrayList<CnDayBean> last_month = dayLoader.LoadMonthDays(activity, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, false,
                    false);

            int last_days = last_month.size();
            // Walks back from the previous month's last day, inserting each day at the front and
            // stepping the cycle position back with wrap, so position 0 becomes cycleDays - 1.
            for (int i = 1; i < firstWeekIndex; i++) {
                CnDayBean dayBean = last_month.get(last_days - i);
                firstColumn --;
                if(firstColumn < 0)
                    firstColumn += cycleDays;
                dayBean.mcType = mc_model[firstColumn][0];
                if(dayBean.mcType == 2)
                    dayBean.mcCyclePosition = firstColumn + 1;
                else if(dayBean.mcType != 0) {
                    dayBean.mcCyclePosition = mc_model[firstColumn][1];
                } else {
                    if(firstColumn + 1 > cycleDays - 9)
                        dayBean.mcCyclePosition = firstColumn + 1 - (cycleDays - 9);
                    else
                        dayBean.mcCyclePosition = firstColumn + 1 - periodDays;
                }
                days.add(0, dayBean);
            }
        }
        cal.set(y, m - 1, 1);
        cal.add(Calendar.MONTH, 1);
        // The trailing days start from the next month's own first-day offset rather than
        // continuing the counter.
        jiange1 = cal_Jiange(cal0, cal);
        columns = jiange1 % cycleDays;
        if(columns < 0)
            columns += cycleDays;

        // Days needed to complete the last week; a size that is already a multiple of 7 gives 7,
        // which the range check skips. For example, 3 leading days plus 30 gives 33, and 33 % 7 =
        // 5, so 2 days are added.
        int lastRowsNum = 7 - days.size() % 7;
        if (lastRowsNum > 0 && lastRowsNum < 7) {
            ArrayList<CnDayBean> next_month = dayLoader.LoadMonthDays(activity, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, false, false);
            for (int i = 0; i < lastRowsNum; i++) {
                CnDayBean dayBean = next_month.get(i);
                if(i != 0)
                    cal.add(Calendar.DATE, 1);
                if(columns >= cycleDays)
                    columns -= cycleDays;
                dayBean.mcType = mc_model[columns][0];
                if(dayBean.mcType == 2)
                    dayBean.mcCyclePosition = columns + 1;
                else if(dayBean.mcType != 0) {
                    dayBean.mcCyclePosition = mc_model[columns][1];
                } else {
                    if(columns + 1 > cycleDays - 9)
                        dayBean.mcCyclePosition = columns + 1 - (cycleDays - 9);
                    else
                        dayBean.mcCyclePosition = columns + 1 - periodDays;
                }
                days.add(dayBean);
                columns ++;
            }
        }

        return days;
    }

    private void loadToday() {
        Calendar cal = Calendar.getInstance();
        todayYear = cal.get(Calendar.YEAR);
        todayMonth = cal.get(Calendar.MONTH) + 1;
        todayDay = cal.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from request 100 reloads the settings and jumps back to today's
        // month.
        if(resultCode == RESULT_OK && requestCode == 100){
            loadMcConfig();
            loadMonth(todayYear, todayMonth);
            animateToColumns(todayYear, todayMonth);
            handler.sendEmptyMessage(1000);
            handler.sendEmptyMessage(1001);
        }
    }
}
