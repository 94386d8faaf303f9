/*
 * Builds twelve time-slot rows for a solar date taken from the intent, or today, and shows them in
 * a ListView. onCreate asks CnNongLiManager for per-slot cyclical values and the lunar date. It
 * then fills one AlmanacTimeBean per slot from LunarConstants, AlmanacCalculator and
 * AlmanacDatabase, and for today finds the current slot with currentHourIndex so the list opens
 * there. share reuses lunarDate, timeList and currentTimeIndex from onCreate to build its text,
 * shows ShareDialog, and schedules a screenshot through the handler.
 */
package cn.ralvitor.ecalendar.tools.almanac;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralvitor.ecalendar.bean.AlmanacTimeBean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.ScreenShotUtil;
import cn.ralvitor.ecalendar.common.TongjiHelper;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.AlmanacDatabase;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;
import cn.ralvitor.ecalendar.tools.share.ShareDialog;

import java.util.ArrayList;
import java.util.Calendar;

/** 时间吉凶查询 */
public class TimeJiXiongActivity extends EFragmentActivity implements View.OnClickListener {
    private ETIconButtonTextView backButton;
    private ETIconButtonTextView shareButton;

    private ListView listView;
    private ArrayList<AlmanacTimeBean> timeList = new ArrayList<>();
    private CnNongLiManager nongLiManager;
    private String[] hourNames;
    private String[] hourRanges;
    /**
     * Result of calGongliToNongli. Entries 1 and 2 are 1-based indexes into the lunar month and
     * day name tables, and entries 4 and 5 go to cyclicalm. Entry 5 also keys the database lookup.
     */
    private long[] lunarDate;

    /** 要查询的公历日期 */
    private int year;
    private int month;
    private int day;
    /** 当前公历日期 */
    private int todayYear;
    private int todayMonth;
    private int todayDay;
    /**
     * The current hour's slot, 0 to 11, when the viewed date is today; otherwise -1.
     */
    private int currentTimeIndex;
    /**
     * Created in onCreate on the main thread. share posts the delayed screenshot through it and
     * also passes it to ScreenShotUtil.
     */
    private Handler handler;
    private ShareDialog shareDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.time_jixiong_activity);
        setTheme((LinearLayout) findViewById(R.id.ll_root));
        nongLiManager = new CnNongLiManager();
        year = getIntent().getIntExtra("year", 0);
        // month and day default to their own field values, which are still 0 here. A missing part
        // therefore triggers the fallback below, and all three are reset to today.
        month = getIntent().getIntExtra("month", month);
        day = getIntent().getIntExtra("date", day);
        Calendar cal = Calendar.getInstance();
        todayYear = cal.get(Calendar.YEAR);
        todayMonth = cal.get(Calendar.MONTH) + 1;
        todayDay = cal.get(Calendar.DAY_OF_MONTH);
        if (year == 0 || month == 0 || day == 0) {
            year = todayYear;
            month = todayMonth;
            day = todayDay;
        }
        handler = new Handler();
        hourNames = getResources().getStringArray(R.array.day_zhi_hour);
        hourRanges = getResources().getStringArray(R.array.hour_range);
        backButton = (ETIconButtonTextView)findViewById(R.id.iv_back);
        shareButton = (ETIconButtonTextView)findViewById(R.id.iv_share);
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);

        listView = (ListView)findViewById(R.id.listView);
        // Needs at least twelve entries. Element 0 is a cyclical index reduced by % 10 and % 12
        // into Gan and Zhi, so 13 gives Gan[3] and Zhi[1]. Element 1 becomes jixiong.
        ArrayList<int[]> dayGanzhi = nongLiManager.calDayTimeCyclical(year, month, day);
        lunarDate = nongLiManager.calGongliToNongli(year, month, day);
        AlmanacDatabase database = AlmanacDatabase.getInstance(getApplicationContext());
        for (int i = 0, count = 12; i < count; i++) {
            int[] ganzhi = dayGanzhi.get(i);
            AlmanacTimeBean bean = new AlmanacTimeBean();
            bean.time = hourRanges[i];
            bean.time_nong = LunarConstants.Gan[ganzhi[0] % 10] + LunarConstants.Zhi[ganzhi[0] % 12] + "\ue6c6";
            bean.jixiong = ganzhi[1];
            bean.chong = nongLiManager.calChongSha(ganzhi[0]);
            String zhuShen = AlmanacCalculator.getInstance().getZhuShen(ganzhi[0]);
            // The getZhuShen result must split on "&" into at least four parts. The first four are
            // joined with single spaces, leaving a trailing space.
            String[] zhuShens = zhuShen.split("&");
            bean.zhushenfangwei = zhuShens[0] + " " + zhuShens[1] + " " + zhuShens[2] + " " + zhuShens[3] + " ";
            // Looked up by lunarDate[5] and the slot index. An empty yi or ji string is replaced
            // by the not_limit text, so no row is left blank.
            String[] yiji = database.searchTimeYiJi((int)lunarDate[5], i);
            if (TextUtils.isEmpty(yiji[0])) {
                bean.yi = getString(R.string.not_limit);
            } else {
                bean.yi = yiji[0];
            }
            if (TextUtils.isEmpty(yiji[1])) {
                bean.ji = getString(R.string.not_limit);
            } else {
                bean.ji = yiji[1];
            }
            timeList.add(bean);
        }

        // Only today gets a current slot. Other dates pass -1 to the adapter and the list starts
        // at slot 0.
        if (todayYear == year && todayMonth == month && todayDay == day) {
            currentTimeIndex = currentHourIndex();
        } else {
            currentTimeIndex = -1;
        }
        AlmanacTimeAdapter adapter = new AlmanacTimeAdapter(this, currentTimeIndex);
        adapter.setData(timeList);
        listView.setAdapter(adapter);
        listView.setSelection(currentTimeIndex == -1 ? 0 : currentTimeIndex);
        CommonUtils.setNavIconColor(backButton, this);
        CommonUtils.setNavIconColor(shareButton, this);
        CommonUtils.setNavTitleColor((TextView) findViewById(R.id.tv_title), this);
    }

    /**
     * Maps HOUR_OF_DAY to the slot order of hourRanges. Hours 23 and 0 share slot 0, then each
     * two-hour block starting at an odd hour follows, so hour 14 lies in 13 to 15 and returns 7,
     * which equals (14 + 1) / 2.
     */
    private int currentHourIndex() {
        Calendar cal = Calendar.getInstance();
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        if ((hour >= 23 && hour < 24) || (hour >= 0 && hour < 1)) {
            return 0;
        }
        if (hour >= 1 && hour < 3) {
            return 1;
        }
        if (hour >= 3 && hour < 5) {
            return 2;
        }
        if (hour >= 5 && hour < 7) {
            return 3;
        }
        if (hour >= 7 && hour < 9) {
            return 4;
        }
        if (hour >= 9 && hour < 11) {
            return 5;
        }
        if (hour >= 11 && hour < 13) {
            return 6;
        }
        if (hour >= 13 && hour < 15) {
            return 7;
        }
        if (hour >= 15 && hour < 17) {
            return 8;
        }
        if (hour >= 17 && hour < 19) {
            return 9;
        }
        if (hour >= 19 && hour < 21) {
            return 10;
        }
        if (hour >= 21 && hour < 23) {
            return 11;
        }
        return 0;
    }

    /**
     * Starts with the solar date and the lunar month and day names. For today it appends the
     * current slot's time_nong, range and chong; for another date it appends the cyclical month
     * and day names instead.
     */
    private String buildShareText() {
        StringBuffer text = new StringBuffer();
        text.append(year + "年");
        text.append(month + "月");
        text.append(day + "日");
        text.append(CnNongLiManager.lunarMonth[(int)lunarDate[1] - 1] + CnNongLiManager.lunarDate[(int)lunarDate[2] - 1]);
        if (todayYear == year && todayMonth == month && todayDay == day) {
            if (currentTimeIndex < timeList.size()) {
                AlmanacTimeBean bean = timeList.get(currentTimeIndex);
                text.append(bean.time_nong + "时");
                text.append(bean.time);
                text.append(bean.chong);
            }
        } else {
            text.append(nongLiManager.cyclicalm((int)lunarDate[4]) + "月");
            text.append(nongLiManager.cyclicalm((int)lunarDate[5]) + "日");
            text.append("的时辰宜忌");
        }
        return text.toString();
    }

    @Override
    public void onClick(View v) {
        // The buttons are matched by identity against the stored fields, not by view id.
        if (v == backButton) {
            close();
        } else if (v == shareButton) {
            share();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records a page_view event on every resume.
        TongjiHelper.eventTongji("page_view", -11204L, 4, 0, "", "");
    }

    /**
     * The dialog gets a title, buildShareText, an image path under AppConstants.tempDir, and a
     * link whose query is the year followed by month and day passed through intTo2String.
     */
    public void share() {
        shareDialog = new ShareDialog(this);
        shareDialog.setShareContent("万年历——黄历",
                buildShareText(), AppConstants.tempDir + "shot.jpg",
                "http://yun.calendar.example/wnl/index.html?d=" + year + CommonUtils.intTo2String(month) + CommonUtils.intTo2String(
                        day));
        shareDialog.show();
        // take the screenshot once the dialog is shown
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // Runs on the handler 100 ms after show.
                ScreenShotUtil.shoot(TimeJiXiongActivity.this, handler, 12);
            }
        }, 100L);
    }

}
