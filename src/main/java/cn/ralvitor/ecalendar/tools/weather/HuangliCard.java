/*
 * Builds a card view for one Gregorian date and fills it with lunar date icons, yi and ji entries
 * from AlmanacDatabase, a week-of-year line, cyclical month and day text, and a zhushen direction.
 * The constructor inflates the layout and finds every view through initViews. After that, setDate
 * can be called repeatedly to rebind the same views. setDate converts the date once with
 * CnNongLiManager and reuses the resulting array for every lookup. adjustAdLayout positions the ad
 * layout and setAdVisibility shows or hides it, while getRootView hands the inflated view to the
 * host.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.bean.AlmanacBean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.LocalSettings;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.AlmanacDatabase;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;
import cn.ralvitor.ecalendar.tools.almanac.AlmanacCalculator;
import cn.ralvitor.ecalendar.tools.almanac.CalendarIconFont;
import cn.ralvitor.ecalendar.tools.almanac.ETAlmanacTextView;
import cn.ralvitor.ecalendar.tools.life.ETADMapCache;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;

import java.util.Calendar;

public class HuangliCard {

    Listener listener;

    public interface Listener {
        void onAction();
    }

    private Context context;
    private View rootView;

    /**
     * month is 1-based; weekOfYear subtracts one before handing it to Calendar.
     */
    private int year, month, day;
    private LinearLayout contentLayout;
    private ETAlmanacTextView dateView;
    private TextView weekView, nongliDateView;
    private ETADLayout adLayout;
    private CnNongLiManager nongliManager;

    private TextView yiView;
    private TextView jiView;
    private TextView toCalendarView;
    private AlmanacCalculator almanacData;
    private TextView fangweiView;

    public HuangliCard(Context context) {
        this.context = context;
        this.nongliManager = new CnNongLiManager();
        almanacData = AlmanacCalculator.getInstance();

        initViews();
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when the
     * constructor calls initViews and attaches it to the content layout.
     */
    private View.OnClickListener clickListener = new ForecastClickListener(this);
    private AlmanacBean almanacInfo;

    /**
     * With minimal days in the first week set to 1, the week holding January 1 is always week 1:
     * with a Monday start, a Wednesday January 1 and Sunday January 5 are both week 1, and Monday
     * January 6 starts week 2; any exception leaves the result at 0.
     */
    private int weekOfYear(int year, int month, int day) {
        int week = 0;
        try {
            // A week-first-day setting of 0 makes weeks start on Sunday; any other value starts them
            // on Monday.
            boolean isShowSunday = LocalSettings.getInstance(this.context).getWeekFirstDay() == 0;
            Calendar mCalendar = Calendar.getInstance();
            mCalendar.setFirstDayOfWeek(isShowSunday ? Calendar.SUNDAY : Calendar.MONDAY);
            mCalendar.setMinimalDaysInFirstWeek(1);
            mCalendar.set(year, month - 1, day);
            week = mCalendar.get(Calendar.WEEK_OF_YEAR);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return week;
    }

    private void initViews() {
        // rootView is set on the first call, so a repeat call reuses the inflated view and only
        // looks up its children again.
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(R.layout.view_weather_huangli, null);
        }

        contentLayout = rootView.findViewById(R.id.ll_content);
        contentLayout.setOnClickListener(clickListener);

        dateView = rootView.findViewById(R.id.tv_date);
        weekView = rootView.findViewById(R.id.tv_week);
        nongliDateView = rootView.findViewById(R.id.tv_nongli_date);

        yiView = rootView.findViewById(R.id.tv_yi);
        jiView = rootView.findViewById(R.id.tv_ji);
        toCalendarView = rootView.findViewById(R.id.tv_to_calendar);
        fangweiView = rootView.findViewById(R.id.tv_nongli_fangwei);

        CommonUtils.setViewSelectorBg(toCalendarView, 2, context.getResources().getColor(R.color.white), context.getResources().getColor(R.color.white), context.getResources().getColor(R.color.trans), context.getResources().getColor(R.color.trans), CommonUtils.dip2px(context, 4));

        adLayout = rootView.findViewById(R.id.et_ad_layout);


        adLayout.setAdEventData(-106, 13, 0);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;

        // Indices 1 and 2 of the result serve as 1-based positions into the icon tables, and
        // indices 4 and 5 as keys for the almanac lookups and the cyclical text; index 6 is tested
        // just below.
        long[] lDate = nongliManager.calGongliToNongli(this.year, this.month, this.day);

        StringBuilder lunarDate = new StringBuilder();

        // leap month marker
        if (lDate[6] == 1) {
            lunarDate.append("\ue699");
        }

        // Subtracting one turns those 1-based values into array indices, so a value of 1 picks the
        // first icon.
        lunarDate.append(CalendarIconFont.zodiacYearIcons[(int) lDate[1] - 1]);
        lunarDate.append(CalendarIconFont.combinedDayIcons[(int) lDate[2] - 1]);


        dateView.setText(lunarDate.toString());

        AlmanacDatabase dataManager = AlmanacDatabase.getInstance(context);
        almanacInfo = dataManager.searchAlmanac((int) lDate[4], (int) lDate[5], context);
        // The zhushen value from AlmanacCalculator, keyed only by lDate[5], replaces whatever the
        // database row carried.
        almanacInfo.zhushenfangwei = almanacData.getZhuShen((int) lDate[5]);
        String[] yiji = dataManager.searchAlmanacJustYiJi((int) lDate[4], (int) lDate[5]);
        // yi and ji fall back to R.string.zanwu when the lookup does not return exactly two
        // entries or an entry is blank after trimming; non-blank text is shown untrimmed.
        if (yiji.length == 2) {
            yiView.setText(yiji[0].trim().equals("") ? context.getString(R.string.zanwu) : yiji[0]);
            jiView.setText(yiji[1].trim().equals("") ? context.getString(R.string.zanwu) : yiji[1]);
        } else {
            yiView.setText(R.string.zanwu);
            jiView.setText(R.string.zanwu);
        }
        //公历
        weekView.setText(context.getString(R.string.str_rank_di) + CommonUtils.toChineseWeek(weekOfYear(this.year, this.month, this.day)) +
                context.getString(R.string.str_week)
                + "  " + CommonUtils.formatDate(this.year, this.month, this.day, 1));

        //农历
        StringBuffer nongliDate = new StringBuffer();
        // The line reads as the cyclical text for lDate[4] plus R.string.str_month, then two
        // spaces, then the text for lDate[5] plus R.string.str_day.
        nongliDate.append(nongliManager.cyclicalm((int) lDate[4])
                + context.getString(R.string.str_month)).append(
                "  ");
        nongliDate.append(nongliManager.cyclicalm((int) lDate[5])
                + context.getString(R.string.str_day));
        nongliDateView.setText(nongliDate.toString());

        // The direction gets a leading space and is hidden when empty, so a blank value leaves no
        // gap.
        if (almanacInfo != null && !TextUtils.isEmpty(almanacInfo.zhushenfangwei)) {
            fangweiView.setVisibility(View.VISIBLE);
            fangweiView.setText(" " + almanacInfo.zhushenfangwei);
        } else {
            fangweiView.setVisibility(View.GONE);
        }
    }

    /**
     * offset is the status bar height plus 44dp in pixels; it and the screen height reach
     * ETADMapCache only while the content layout is visible, and otherwise the call does nothing.
     */
    public void adjustAdLayout() {
        int statusBarHeight = CommonUtils.getStatusBarHeight(context);

        int offset = statusBarHeight + CommonUtils.dip2px(context, 44);

        if (contentLayout.getVisibility() == View.VISIBLE) {
            ETADMapCache.viewAllETADLayouts(adLayout, offset, AppConstants.main_screenHeight);
        }
    }

    public void setAdVisibility(int visibility) {
        adLayout.setVisibility(visibility);
    }

    public View getRootView() {
        return rootView;
    }
}
