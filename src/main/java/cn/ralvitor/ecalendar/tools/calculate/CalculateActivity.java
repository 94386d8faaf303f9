/*
 * Hosts a date calculator screen with three tabs whose text labels act as a segmented control: a
 * click recolours the tabs, moves the selector highlight and tells the DateCalcView in the content
 * layout to show the matching page. The back button closes the activity, and the title bar is
 * themed once the content is in place.
 */
package cn.ralvitor.ecalendar.tools.calculate;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.customviews.CalculateSelectView;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.manager.CommonUtils;

import cn.ralvitor.ecalendar.life.R;

/**
 * 日期计算器
 */
public class CalculateActivity extends EFragmentActivity implements View.OnClickListener {

    private ETIconButtonTextView backButton;
    private CalculateSelectView selectView;
    private TextView titleDaysDifferent;
    private TextView titleDateDifferent;
    private TextView titleDateOffset;
    DateCalcView viewSwitcher;
    private LinearLayout contentLayout;
    private LinearLayout titleBar;
    /**
     * Colour for unselected tab labels, taken from the shared theme value when the activity is
     * created; the selected label uses whiteColor instead.
     */
    private int themeColor;
    private int whiteColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculate);
        titleBar = findViewById(R.id.title_bar);
        // Both colours must be read before Init(), which uses them to paint the first tab as
        // selected and the other two as unselected; calling Init() first would pass the fields'
        // default of 0 to setTextColor.
        themeColor = AppConstants.theme_TextColor;
        whiteColor = getResources().getColor(R.color.white);
        Init();
        contentLayout = findViewById(R.id.content_layout);
        // The calculator is built in code, and its root view is appended to the content container
        // found just above.
        viewSwitcher = new DateCalcView(this);
        contentLayout.addView(viewSwitcher.getRootView());
        setTheme(titleBar);
    }

    public void Init() {
        backButton = findViewById(R.id.back_btn);
        backButton.setOnClickListener(this);
        selectView = findViewById(R.id.select_view);
        titleDaysDifferent = findViewById(R.id.title_days_different);
        titleDateDifferent = findViewById(R.id.title_date_different);
        titleDateOffset = findViewById(R.id.title_date_offset);
        titleDaysDifferent.setOnClickListener(this);
        titleDateDifferent.setOnClickListener(this);
        titleDateOffset.setOnClickListener(this);
        titleDaysDifferent.setTextColor(whiteColor);
        titleDateDifferent.setTextColor(themeColor);
        titleDateOffset.setTextColor(themeColor);
        CommonUtils.setNavIconColor(backButton, this);
        CommonUtils.setNavTitleColor((TextView) findViewById(R.id.title_text_view), this);
    }

    /**
     * Each tab case sets its own label white and the other two to the theme colour, then moves the
     * selector. Selector positions count from 0 while swichToView counts from 1, so the date
     * difference tab at position 1 shows page 2.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_days_different:
                selectView.setSelectPosition(0);
                titleDaysDifferent.setTextColor(whiteColor);
                titleDateDifferent.setTextColor(themeColor);
                titleDateOffset.setTextColor(themeColor);
                viewSwitcher.swichToView(1);
                break;
            case R.id.title_date_different:
                titleDaysDifferent.setTextColor(themeColor);
                titleDateDifferent.setTextColor(whiteColor);
                titleDateOffset.setTextColor(themeColor);
                selectView.setSelectPosition(1);
                viewSwitcher.swichToView(2);
                break;
            case R.id.title_date_offset:
                titleDaysDifferent.setTextColor(themeColor);
                titleDateDifferent.setTextColor(themeColor);
                titleDateOffset.setTextColor(whiteColor);
                selectView.setSelectPosition(2);
                viewSwitcher.swichToView(3);
                break;
            case R.id.back_btn:
                finish();
                break;
            default:
                break;
        }
    }

}
