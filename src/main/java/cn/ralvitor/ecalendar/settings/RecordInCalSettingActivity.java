/*
 * Lets the user turn the display of records on the calendar on or off and choose which of three
 * record types appear, storing each choice in AppSettings. init reads the stored values and fills
 * three rows that share one item layout, each with iv_toggle and tv_title plus a visible tv_hint
 * on the third. It then shows or hides the check icons according to the master switch. onClick
 * flips one stored value, redraws the matching icon, sets
 * ECalendarFragment.isDrawDataOnMonthViewSettingChanged and broadcasts the widget month-update
 * action.
 */
package cn.ralvitor.ecalendar.settings;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.ECalendarFragment;
import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.common.AppSettings;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.common.BroadcastUtils;
import cn.ralvitor.ecalendar.common.EFragmentActivity;
import cn.ralvitor.ecalendar.common.customviews.ETIconButtonTextView;
import cn.ralvitor.ecalendar.manager.CommonUtils;

/**
 * Rows 0, 1 and 2 use the type keys 94, 95 and 96 in both init and onClick, and typeIcons and
 * typeLabels keep that same order.
 */
public class RecordInCalSettingActivity extends EFragmentActivity implements View.OnClickListener {
    private LinearLayout rootLayout;
    private ETIconButtonTextView backButton;
    private View firstTypeLayout;
    private View secondTypeLayout;
    private View thirdTypeLayout;
    private RelativeLayout recordSwitchLayout;
    private ImageView recordSwitchIcon;
    private AppSettings calendarSettings;
    private ImageView[] typeIcons;
    private TextView[] typeLabels;
    private LinearLayout optionsContainer;

    /**
     * The content view must already be set, because every view here comes from findViewById.
     */
    private void init() {
        calendarSettings = AppSettings.getInstance(ApplicationManager.ctx);

        optionsContainer = findViewById(R.id.layout_options);

        firstTypeLayout = findViewById(R.id.layout_first_type);
        secondTypeLayout = findViewById(R.id.layout_second_type);
        thirdTypeLayout = findViewById(R.id.layout_third_type);
        recordSwitchLayout = findViewById(R.id.layout_record_switch);
        recordSwitchIcon = findViewById(R.id.iv_toggle_record);
        backButton = findViewById(R.id.button_back);

        firstTypeLayout.setOnClickListener(this);
        secondTypeLayout.setOnClickListener(this);
        thirdTypeLayout.setOnClickListener(this);
        recordSwitchLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);

        // All three rows are copies of the same layout, so the child lookups run on each row view;
        // a lookup on the activity would return the first row's iv_toggle every time.
        typeIcons = new ImageView[]{
                firstTypeLayout.findViewById(R.id.iv_toggle),
                secondTypeLayout.findViewById(R.id.iv_toggle),
                thirdTypeLayout.findViewById(R.id.iv_toggle)};

        typeLabels = new TextView[]{
                firstTypeLayout.findViewById(R.id.tv_title),
                secondTypeLayout.findViewById(R.id.tv_title),
                thirdTypeLayout.findViewById(R.id.tv_title)};

        typeLabels[0].setText(R.string.record_in_cal_income);
        typeLabels[1].setText(R.string.record_in_cal_out);
        typeLabels[2].setText(R.string.record_in_cal_balance);

        TextView hintView = thirdTypeLayout.findViewById(R.id.tv_hint);
        hintView.setVisibility(View.VISIBLE);
        hintView.setText(R.string.record_show_balance_hint);

        // The master switch governs the rows: while it is off, the check icons are set to GONE and
        // the labels turn gray, but each row's stored check state is still loaded, so it reappears
        // unchanged when the switch is turned back on.
        boolean isShowRecord = calendarSettings.getIsShowRecordCalendar();
        recordSwitchIcon.setImageResource(isShowRecord ? R.drawable.icon_toggle_on : R.drawable.icon_toggle_off);
        typeIcons[0].setImageResource(calendarSettings.getIsShowRecordCalendarWithType(94) ? R.drawable.icon_check_on : R.drawable.icon_check_off);
        typeIcons[1].setImageResource(calendarSettings.getIsShowRecordCalendarWithType(95) ? R.drawable.icon_check_on : R.drawable.icon_check_off);
        typeIcons[2].setImageResource(calendarSettings.getIsShowRecordCalendarWithType(96) ? R.drawable.icon_check_on : R.drawable.icon_check_off);

        for (int i = 0; i < 3; i++) {
            typeIcons[i].setVisibility(isShowRecord ? View.VISIBLE : View.GONE);
            typeLabels[i].setTextColor(ApplicationManager.ctx.getResources().getColor(isShowRecord ? com.kwad.sdk.R.color.black : R.color.gray1));
        }

        CommonUtils.setNavIconColor(backButton, this);
        CommonUtils.setNavTitleColor(findViewById(R.id.activity_title_view), this);
    }

    @Override
    public void onClick(View v) {
        calendarSettings = AppSettings.getInstance(ApplicationManager.ctx);

        if (v == backButton) {
            close();
        } else if (v == recordSwitchLayout) {
            // The new value is the negation of the stored one, and the icon is drawn from that
            // same value; the loop repeats the visibility and color rules of init so both paths
            // look the same.
            boolean newValue = !calendarSettings.getIsShowRecordCalendar();
            calendarSettings.setIsShowRecordCalendar(newValue);
            recordSwitchIcon.setImageResource(newValue ? R.drawable.icon_toggle_on : R.drawable.icon_toggle_off);

            for (int i = 0; i < 3; i++) {
                typeIcons[i].setVisibility(newValue ? View.VISIBLE : View.GONE);
                typeLabels[i].setTextColor(ApplicationManager.ctx.getResources().getColor(newValue ? com.kwad.sdk.R.color.black : R.color.gray1));
            }

            // Every branch except back sends this broadcast and sets the static flag, so a new row
            // branch needs both to stay consistent with the others.
            BroadcastUtils.sendBroadcastFor8(RecordInCalSettingActivity.this, "cn.ralvitor.ecalendar.life_CC_ETOUCH_ECALENDAR_WIDGET_MONTH_UPDATE");
            ECalendarFragment.isDrawDataOnMonthViewSettingChanged = true;
        } else if (v == firstTypeLayout) {
            // The value that is read, the icon and the value that is written all use the same
            // negated result for key 94.
            boolean newValue = !calendarSettings.getIsShowRecordCalendarWithType(94);
            typeIcons[0].setImageResource(newValue ? R.drawable.icon_check_on : R.drawable.icon_check_off);
            calendarSettings.setIsShowRecordCalendarWithType(94, newValue);
            ECalendarFragment.isDrawDataOnMonthViewSettingChanged = true;
            BroadcastUtils.sendBroadcastFor8(RecordInCalSettingActivity.this, "cn.ralvitor.ecalendar.life_CC_ETOUCH_ECALENDAR_WIDGET_MONTH_UPDATE");
        } else if (v == secondTypeLayout) {
            boolean newValue = !calendarSettings.getIsShowRecordCalendarWithType(95);
            typeIcons[1].setImageResource(newValue ? R.drawable.icon_check_on : R.drawable.icon_check_off);
            calendarSettings.setIsShowRecordCalendarWithType(95, newValue);
            ECalendarFragment.isDrawDataOnMonthViewSettingChanged = true;
            BroadcastUtils.sendBroadcastFor8(RecordInCalSettingActivity.this, "cn.ralvitor.ecalendar.life_CC_ETOUCH_ECALENDAR_WIDGET_MONTH_UPDATE");
        } else if (v == thirdTypeLayout) {
            boolean newValue = !calendarSettings.getIsShowRecordCalendarWithType(96);
            typeIcons[2].setImageResource(newValue ? R.drawable.icon_check_on : R.drawable.icon_check_off);
            calendarSettings.setIsShowRecordCalendarWithType(96, newValue);
            ECalendarFragment.isDrawDataOnMonthViewSettingChanged = true;
            BroadcastUtils.sendBroadcastFor8(RecordInCalSettingActivity.this, "cn.ralvitor.ecalendar.life_CC_ETOUCH_ECALENDAR_WIDGET_MONTH_UPDATE");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_in_cal_setting);
        rootLayout = findViewById(R.id.ll_root);
        setTheme(rootLayout);
        init();
    }

    @Override
    protected void prepareDestroy() {
        super.prepareDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            close();
        }
        return super.onKeyDown(keyCode, event);
    }
}
