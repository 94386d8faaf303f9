/*
 * Shows one day's lunar-calendar card. setData converts the Gregorian date to a lunar array
 * through CnNongLiManager, then fills in the lunar date, the week-of-year line, the cyclical year
 * and month, the yi and ji lists from AlmanacDatabase, and the chong text. The view tree is
 * inflated once in the constructor, so setData can be called again on the same instance. A tap on
 * the content row goes to the OnFinishedListener set through setCallBack, and tongjiView reports
 * ad exposure for the embedded ETADLayout.
 */
package cn.ralvitor.ecalendar.tools.weather;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.AlmanacBean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.manager.AlmanacDatabase;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;
import cn.ralvitor.ecalendar.tools.almanac.ETAlmanacTextView;
import cn.ralvitor.ecalendar.tools.almanac.AlmanacCalculator;
import cn.ralvitor.ecalendar.tools.almanac.LunarConstants;
import cn.ralvitor.ecalendar.tools.life.ETADLayout;
import cn.ralvitor.ecalendar.tools.life.ETADMapCache;

import java.util.Calendar;

/**
 * 今日详情天气老黄历部分
 */
public class AlmanacView {


    private LinearLayout container;
    private View rootView;
    private TextView dateText;
    private ETAlmanacTextView lunarText;
    private TextView ganzhiText;
    private TextView yiText;
    private TextView jiText;
    private TextView actionText;
    private Context context;
    private AlmanacBean almanacBean;
    private TextView chongText;
    private CnNongLiManager nongLiManager;
    private AlmanacCalculator almanacHelper;
    private int year;
    private int month;
    private int day;

    private OnFinishedListener callback;
    private ETADLayout adLayout;

    public AlmanacView(Context context) {
        this.context = context;
        nongLiManager = new CnNongLiManager();
        almanacHelper = AlmanacCalculator.getInstance();
        initViews();
    }


    /**
     * 获得一年中的第几周
     */
    private int getWeekOfYear(int year, int month, int day) {
        // The first day of the week follows the user's setting: 0 means Sunday and any other value
        // means Monday. With minimal days set to 1, the week holding January 1 is always week 1.
        // For example, if January 1 is a Saturday and weeks start on Monday, January 3 already
        // falls in week 2. Any exception returns 0 to the caller.
        try {
            Calendar ca = Calendar.getInstance();
            int weekFirstDay = AppSettings.getInstance(context).getWeekFirstDay();
            if (weekFirstDay == 0) {
                ca.setFirstDayOfWeek(Calendar.SUNDAY);
            } else {
                ca.setFirstDayOfWeek(Calendar.MONDAY);
            }
            ca.setMinimalDaysInFirstWeek(1);
            // Calendar months are 0-based, so the 1-based month is shifted down by one.
            ca.set(year, month - 1, day);
            return ca.get(Calendar.WEEK_OF_YEAR);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    private void initViews() {
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(R.layout.weather_almanac_view, null);
        }
        container = rootView.findViewById(R.id.ll_content);
        // Only this row gets the listener, and onClick also checks the id, so the callback fires
        // only for ll_content.
        container.setOnClickListener(clickListener);
        lunarText = rootView.findViewById(R.id.tv_yuli_ad);
        dateText = rootView.findViewById(R.id.tv_date_yuli_ad);
        ganzhiText = rootView.findViewById(R.id.tv_day_detail);
        yiText = rootView.findViewById(R.id.tv_yi);
        jiText = rootView.findViewById(R.id.tv_ji);
        actionText = rootView.findViewById(R.id.tv_baike);
        chongText = rootView.findViewById(R.id.tv_chong);
        CommonUtils.setViewSelectorBg(actionText, 2, context.getResources().getColor(R.color.white),
                context.getResources().getColor(R.color.white), context.getResources().getColor(R.color.alpha_50_white),
                context.getResources().getColor(R.color.alpha_50_white), CommonUtils.dip2px(context, 4));

        adLayout = rootView.findViewById(R.id.adLayout_v);
        adLayout.setAdEventData(-106, 13, 0);
    }

    public View getRoot() {
        return rootView;
    }

    public void setCallBack(OnFinishedListener callback) {
        this.callback = callback;
    }

    /**
     * 设置日期数据
     */
    public void setData(int y, int m, int d) {
        year = y;
        month = m;
        day = d;
        // Indexes used from the lunar array: [1] and [2] are the 1-based lunar month and day. [3]
        // and [4] feed cyclicalm for the year and month text. [4] and [5] key the almanac lookup.
        // [6] is compared with 1 to decide whether a glyph goes before the month.
        long[] lunar = nongLiManager.calGongliToNongli(y, m, d);
        //农历
        StringBuilder lunarBuilder = new StringBuilder();
        lunarBuilder.append(lunar[6] == 1 ? "\ue699" : "");
        // Both name tables are 0-based, hence the minus one: lunar month 8, day 15 reads
        // lunarMonth[7] and lunarDate[14].
        lunarBuilder.append(LunarConstants.lunarMonth[(int) lunar[1] - 1]).append(LunarConstants.lunarDate[(int) lunar[2] - 1]);
        lunarText.setText(lunarBuilder.toString());
        //宜忌
        AlmanacDatabase almanacDatabase = AlmanacDatabase.getInstance(context);
        almanacBean = almanacDatabase.searchAlmanac((int) lunar[4], (int) lunar[5], context);
        // The chong value from the database row is replaced by the short form computed from the
        // cyclical day.
        almanacBean.chong = almanacHelper.getChongShaShort((int) lunar[5]);
        String[] yi_ji = almanacDatabase.searchAlmanacJustYiJi((int) lunar[4], (int) lunar[5]);

        // The lookup is used only when it returns exactly two entries, yi first and ji second. A
        // blank entry, or a result of any other length, shows the noParticularly string instead.
        if (yi_ji.length == 2) {
            if (yi_ji[0].trim().equals("")) {
                yiText.setText(context.getString(R.string.noParticularly));
            } else {
                yiText.setText(yi_ji[0]);

            }
            if (yi_ji[1].trim().equals("")) {
                jiText.setText(context.getString(R.string.noParticularly));
            } else {
                jiText.setText(yi_ji[1]);

            }
        } else {
            yiText.setText(R.string.noParticularly);
            jiText.setText(R.string.noParticularly);
        }
        //公历
        dateText.setText(context.getString(R.string.data_week_num) + CommonUtils.intTo2String(getWeekOfYear(year, month, day))
                + context.getString(R.string.data_week) + "  " + CommonUtils.getWeek(year, month, day, 1));
        //干支
        StringBuffer DetailBuffer = new StringBuffer();
        // The year and month names are joined by two spaces, and each is followed by its localized
        // unit string.
        DetailBuffer.append(nongLiManager.cyclicalm((int) lunar[3]) + context.getString(R.string.year)).append("  ").append(nongLiManager.cyclicalm((int) lunar[4]) + context.getString(R.string.month));
        ganzhiText.setText(DetailBuffer.toString());
        // With no chong text the line is set to GONE, so it leaves no gap.
        if (almanacBean != null && !TextUtils.isEmpty(almanacBean.chong)) {
            chongText.setVisibility(View.VISIBLE);
            chongText.setText(" " + almanacBean.chong);
        } else {
            chongText.setVisibility(View.GONE);
        }
    }

    /**
     * Only the embedded ad layout changes; the rest of the card keeps its visibility.
     */
    public void setVisible(int visible) {
        this.adLayout.setVisibility(visible);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int i = v.getId();
            if (i == R.id.ll_content) {
                if (callback != null) {
                    callback.finished();
                }

            }

        }
    };


    /**
     * tongji view event
     */
    public void tongjiView() {
        // The visible area starts below the status bar plus a 44dp bar, and exposure is reported
        // only while the content row is visible.
        int top = CommonUtils.getStatusBarHeight(context) + CommonUtils.dip2px(context, 44);
        if (container.getVisibility() == View.VISIBLE) {
            ETADMapCache.viewAllETADLayouts(adLayout, top, AppConstants.main_screenHeight);
        }
    }

    public interface OnFinishedListener {
        void finished();
    }
}
