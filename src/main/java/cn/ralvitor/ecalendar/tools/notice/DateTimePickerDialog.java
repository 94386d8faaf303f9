/*
 * Lets the user pick a date and, optionally, a time, using two tabs that share one content
 * container. Callers first load the starting values with setDateTime and then open a tab with
 * setSelectPosition. A tab tap posts message 1000 (date) or 1001 (time) to the handler, which
 * restyles the tabs and builds a fresh picker from the current year, month, day, hour and minute
 * fields. Each picker writes its changes back into those same fields through callbacks, so
 * switching tabs keeps earlier choices. Confirm reports the fields through
 * DateTimeListener.onDateTime, while cancel or back reports onBack.
 */
package cn.ralvitor.ecalendar.tools.notice;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.tools.timepicker.DatePickerView;
import cn.ralvitor.ecalendar.tools.timepicker.TimePickerView;
import cn.ralvitor.ecalendar.view.BaseDialog;

import cn.ralvitor.ecalendar.life.R;

import java.util.Calendar;

public class DateTimePickerDialog extends BaseDialog implements View.OnClickListener {
    private Context context;
    private View rootView;
    private LinearLayout backLayout;
    private TextView dateTab;
    private TextView timeTab;
    private LinearLayout confirmLayout;
    private TextView dateIndicator;
    private LinearLayout cancelLayout;
    private TextView timeIndicator;
    private LinearLayout contentContainer;
    private TimePickerView timeView;
    private DatePickerView dateView;
    private DateTimeListener dateTimeListener;

    /**
     * The value 0 means no tab has been opened yet; onClick compares against this value to skip
     * re-opening the tab already shown.
     */
    private int tabState = 0; // 1：日历 2：时间
    private boolean showTimeTab;
    private boolean hasTimeSelector;
    private boolean showLunar;
    private boolean showLeapMonth;
    private boolean isNormalCalendar;
    private boolean isYearUnknown;
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private int calendarType;

    /**
     * Tab switches run here rather than directly in onClick. Each message throws away the previous
     * picker view and builds a new one from the current fields.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1000:
                    tabState = 1;
                    // With the time tab visible, the date tab gets the theme color for every color
                    // argument and white text, and the time tab gets white for two color arguments
                    // and theme-colored text. Without the time tab, the date tab is shown as a
                    // plain transparent title in a larger gray font.
                    if (showTimeTab) {
                        CommonUtils.setViewSelectorBg(dateTab, 1, AppConstants.theme_TextColor, AppConstants.theme_TextColor,
                                AppConstants.theme_TextColor, AppConstants.theme_TextColor, CommonUtils.dip2px(context, 2), 0, 0, CommonUtils.dip2px(context, 2));
                        dateTab.setTextColor(context.getResources().getColor(R.color.white));
                        dateTab.setTextSize(14);
                        CommonUtils.setViewSelectorBg(timeTab, 1, AppConstants.theme_TextColor, AppConstants.theme_TextColor,
                                context.getResources().getColor(R.color.white), context.getResources().getColor(R.color.white), 0, CommonUtils.dip2px(context, 2), CommonUtils.dip2px(context, 2), 0);
                        timeTab.setTextColor(AppConstants.theme_TextColor);
                    } else {
                        dateTab.setBackgroundColor(Color.TRANSPARENT);
                        dateTab.setTextSize(16);
                        dateTab.setTextColor(context.getResources().getColor(R.color.gray2));
                    }

                    dateView = new DatePickerView(context, isNormalCalendar, showLunar, isYearUnknown, showLeapMonth, year, month, day, calendarType, hasTimeSelector);
                    // Every date change is copied into the dialog's fields, including the calendar
                    // kind and the unknown-year flag, so confirm reports the latest choice without
                    // reading the picker.
                    dateView.setCallback(new DatePickerView.DateSelectCallback() {
                        @Override
                        public void setDateText(int y, int m, int d, boolean isNolar, boolean isYearUnk, int type) {
                            year = y;
                            month = m;
                            day = d;
                            isNormalCalendar = isNolar;
                            isYearUnknown = isYearUnk;
                            calendarType = type;
                        }

                        @Override
                        public void setWeekText(String weekName) {

                        }
                    });
                    contentContainer.removeAllViews();
                    contentContainer.addView(dateView.getRoot());
                    break;
                // Mirrors the date case with the tab styling swapped. The time picker starts from
                // the stored hour and minute and writes its changes back to them.
                case 1001:
                    tabState = 2;
                    CommonUtils.setViewSelectorBg(dateTab, 1, AppConstants.theme_TextColor, AppConstants.theme_TextColor,
                            context.getResources().getColor(R.color.white), context.getResources().getColor(R.color.white), CommonUtils.dip2px(context, 2), 0, 0, CommonUtils.dip2px(context, 2));
                    dateTab.setTextColor(AppConstants.theme_TextColor);
                    CommonUtils.setViewSelectorBg(timeTab, 1, AppConstants.theme_TextColor, AppConstants.theme_TextColor,
                            AppConstants.theme_TextColor, AppConstants.theme_TextColor, 0, CommonUtils.dip2px(context, 2), CommonUtils.dip2px(context, 2), 0);
                    timeTab.setTextColor(context.getResources().getColor(R.color.white));

                    timeView = new TimePickerView(context, hour, minute);
                    timeView.setHourMinuteViewClickListener(new TimePickerView.OnTimeChangedListener() {
                        @Override
                        public void refreshDateAndWeek(int h, int m) {
                            hour = h;
                            minute = m;
                        }
                    });
                    contentContainer.removeAllViews();
                    contentContainer.addView(timeView.getRoot());
                    break;
                default:
                    break;
            }
        }
    };

    public DateTimePickerDialog(Context context) {
        // By default the time tab is shown.
        this(context, true);
    }

    public DateTimePickerDialog(Context context, boolean showTimeTab) {
        super(context, R.style.Theme_MyDialog);
        this.showTimeTab = showTimeTab;
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_datetime_picker, null);
        initViews();
        setContentView(rootView);
    }

    private void initViews() {
        setThemeAttr((LinearLayout) rootView.findViewById(R.id.dialogContainer));
        backLayout = rootView.findViewById(R.id.backLayout);
        backLayout.setOnClickListener(this);

        dateTab = rootView.findViewById(R.id.dateTv);
        dateTab.setOnClickListener(this);
        timeTab = rootView.findViewById(R.id.timeTv);
        timeTab.setOnClickListener(this);
        confirmLayout = rootView.findViewById(R.id.confirmLayout);
        dateIndicator = rootView.findViewById(R.id.tabIndicator1);
        dateIndicator.setBackgroundColor(AppConstants.theme_IconColor);
        confirmLayout.setOnClickListener(this);

        cancelLayout = rootView.findViewById(R.id.cancelLayout);
        timeIndicator = rootView.findViewById(R.id.tabIndicator2);
        timeIndicator.setBackgroundColor(AppConstants.theme_IconColor);
        cancelLayout.setOnClickListener(this);
        contentContainer = rootView.findViewById(R.id.contentContainer);
        // When the time tab is hidden, only the date tab remains and setSelectPosition(2) has no
        // effect.
        timeTab.setVisibility(showTimeTab ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v == dateTab) {
            if (tabState == 1) {
                return;
            }
            handler.sendEmptyMessage(1000);
        } else if (v == timeTab) {
            if (tabState == 2) {
                return;
            }
            handler.sendEmptyMessage(1001);
        } else if (v == cancelLayout || v == backLayout) {
            // In both the cancel and confirm paths, the dialog is dismissed before the listener is
            // called.
            dismiss();
            if (dateTimeListener != null) {
                dateTimeListener.onBack();
            }
        } else if (v == confirmLayout) {
            dismiss();
            submitResult();
        }
    }

    public void setDateTimeListener(DateTimeListener listenerTemp) {
        this.dateTimeListener = listenerTemp;
    }

    /**
     * Must be called before any tab is opened, since pickers are built from these fields. A stored
     * year of 0 marks the year as unknown, and the picker then starts at the current year: syear 0
     * gives isYearUnknown true and year taken from Calendar. An isNormal of 1 selects the normal
     * calendar; any other value selects the other kind.
     */
    public void setDateTime(EcalendarTableDataBean bean, boolean showLunar, boolean showLeapM, boolean hasTime, int calendarType) {
        Calendar calendar = Calendar.getInstance();
        this.year = bean.syear == 0 ? calendar.get(Calendar.YEAR) : bean.syear;
        this.month = bean.smonth;
        this.day = bean.sdate;
        this.hour = bean.shour;
        this.minute = bean.sminute;
        this.isNormalCalendar = bean.isNormal == 1;
        this.showLunar = showLunar;
        this.showLeapMonth = showLeapM;
        this.hasTimeSelector = hasTime;
        this.isYearUnknown = bean.syear == 0;
        this.calendarType = calendarType;
    }

    /**
     * Position 2 opens the time tab if it is shown and otherwise does nothing; any other value
     * opens the date tab. This goes through onClick, so the same active-tab check applies.
     */
    public void setSelectPosition(int position) {
        if (position == 2) {
            if (showTimeTab) {
                onClick(timeTab);
            }
        } else {
            onClick(dateTab);
        }
    }

    /**
     * Sends the current field values, which the picker callbacks keep up to date. With no listener
     * set, nothing happens.
     */
    public void submitResult() {
        if (dateTimeListener != null) {
            dateTimeListener.onDateTime(isNormalCalendar, isYearUnknown, year, month, day, hour, minute, calendarType);
        }
    }

    public interface DateTimeListener {
        void onDateTime(boolean isNormal, boolean yearUnknown, int y, int m, int d, int h, int minute, int type);

        void onBack();
    }
}
