/*
 * Lets the user pick a repeat cycle and an optional end date for a notebook record, then reports
 * both through RepeatDialogListener. setData loads the cycle position, calendarType and start
 * date, computes startMillis and seeds the pick date. Two tabs share containerLayout. The mode tab
 * shows a RepeatModeView whose listener writes cycleIndex and cycleWeek. The end-date tab posts a
 * handler message that builds a DatePickerView, which writes the pick fields and calendarType.
 * Submitting turns the pick into a stop time when repeatDisabled is true, rejects a stop before
 * startMillis, and passes the stop time and the cycle, converted by NotebookUtils, to the
 * listener.
 */
package cn.ralvitor.ecalendar.tools.notebook;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.common.AppConstants;
import cn.ralvitor.ecalendar.common.MessageDialog;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;
import cn.ralvitor.ecalendar.refactoring.bean.data.DataRecordBean;
import cn.ralvitor.ecalendar.tools.timepicker.DatePickerView;
import cn.ralvitor.ecalendar.view.BaseDialog;

import java.util.Calendar;

/**
 * Acts as its own click listener for the views wired up in initViews; onClick dispatches on the
 * view id.
 */
public class RepeatDialog extends BaseDialog implements View.OnClickListener {
    Context context;
    private View rootView;
    private LinearLayout cycleLayout, cancelLayout, submitLayout;
    private TextView cancelText, submitText;

    private LinearLayout repeatDetailLayout;
    private String[] cycleNames;
    LinearLayout containerLayout;
    TextView repeatModeText, dateText;

    /**
     * Week value paired with cycleIndex; lunarCycleListener always resets it to 0, while
     * solarCycleListener stores whatever RepeatModeView reports.
     */
    int cycleWeek;
    private RepeatModeView repeatModeView;

    DatePickerView datePicker;
    CnNongLiManager nongliManager;

    private RepeatDialogListener selectedListener;

    /**
     * Selected cycle position; 0 locks the end-date tab. solarCycleListener stores RepeatModeView
     * position 3 as 7, and showRepeatView maps 7 back to 3, so 7 never reaches the view.
     */
    int cycleIndex;
    private final int refreshMessageWhat = 1000;

    RelativeLayout repeatSwitchLayout;
    private CheckBox repeatCheckBox;
    private ImageView repeatIcon;

    /**
     * Start date as stored in the record, in its calendarType's own system; used to format the
     * error text on submit.
     */
    private int startYear, startMonth, startDay;
    /**
     * With 1 the date fields are used directly as Calendar fields (month 1-based); any other value
     * sends them through nongliToGongli first. setData takes it from the record and each date pick
     * overwrites it.
     */
    int calendarType = 1;
    /**
     * End date shown in the picker, in the system named by calendarType, month 1-based.
     */
    int pickMonth, pickDay, pickYear;

    /**
     * Midnight of the start date in the default time zone; an earlier end date is rejected on
     * submit and greyed in the picker.
     */
    long startMillis = 0;

    /**
     * When true, submit computes and validates a stop time from the pick fields; when false it
     * sends 0. setData sets it only if the record already has a stop_date.
     */
    boolean repeatDisabled = false;
    private boolean userTouched = false;

    /**
     * Views are wired here, but containerLayout stays empty until setData calls showRepeatView.
     */
    public RepeatDialog(Context context) {
        super(context, R.style.Theme_dialog_with_windowBackground);
        this.context = context;
        nongliManager = new CnNongLiManager();
        rootView = LayoutInflater.from(context).inflate(R.layout.v_tool_notebook_repeat, null);

        initViews();
        setContentView(rootView);
    }

    /**
     * Switches containerLayout to the cycle chooser and swaps the tab styling that the handler
     * sets: the mode tab gets the all-theme-colour selector with white text, and the date tab gets
     * the white variant. The RepeatModeView is created once and reused, but its listener and data
     * are reapplied on every call so that a changed calendarType or cycle shows up.
     */
    private void showRepeatView() {
        containerLayout.removeAllViews();
        CommonUtils.setViewSelectorBg(repeatModeText,
                1,
                AppConstants.theme_TextColor,
                AppConstants.theme_TextColor,
                AppConstants.theme_TextColor,
                AppConstants.theme_TextColor,
                CommonUtils.dip2px(context, 2),
                0,
                0,
                CommonUtils.dip2px(context, 2));
        repeatModeText.setTextColor(context.getResources().getColor(R.color.white));

        CommonUtils.setViewSelectorBg(dateText,
                1,
                AppConstants.theme_TextColor,
                AppConstants.theme_TextColor,
                context.getResources().getColor(R.color.white),
                context.getResources().getColor(R.color.white),
                0,
                CommonUtils.dip2px(context, 2),
                CommonUtils.dip2px(context, 2),
                0);

        // Text colour follows clickability, which setData and both cycle listeners turn off when
        // cycleIndex is 0.
        if (dateText.isClickable()) {
            dateText.setTextColor(AppConstants.theme_TextColor);
        } else {
            dateText.setTextColor(context.getResources().getColor(R.color.ncalendar_divider_common));
        }
        if (repeatModeView == null) {
            repeatModeView = new RepeatModeView(context);
        }

        // The listener and the first setData argument both follow calendarType: 1 selects
        // solarCycleListener and mode 0, while any other value selects lunarCycleListener and mode
        // 1.
        repeatModeView.setRepeatModeFragmentListener(calendarType == 1 ? solarCycleListener : lunarCycleListener);

        // Undoes the mapping in solarCycleListener: a stored 7 is shown as 3, and a stored 2 stays
        // 2.
        repeatModeView.setData(calendarType == 1 ? 0 : 1, cycleIndex == 7 ? 3 : cycleIndex, cycleWeek);

        containerLayout.addView(repeatModeView.getRoot());
    }

    /**
     * Used when calendarType is not 1: it stores the position unchanged and drops any week value.
     */
    private RepeatModeView.RefreshCycleListener lunarCycleListener = new RepeatModeView.RefreshCycleListener() {

        @Override
        public void refreshCycle(int cycle, int week) {
            cycleIndex = cycle;
            // Choosing position 0 clears repeatDisabled, so submit sends a stop time of 0, and it
            // locks the end-date tab; solarCycleListener does the same.
            if (cycleIndex == 0) {
                repeatDisabled = false;
                dateText.setClickable(false);
                dateText.setTextColor(context.getResources().getColor(R.color.ncalendar_divider_common));
            } else {
                dateText.setClickable(true);
                dateText.setTextColor(AppConstants.theme_TextColor);
            }
            cycleWeek = 0;
        }
    };
    /**
     * Used when calendarType is 1: a reported 3 becomes cycleIndex 7 and a reported 1 stays 1. The
     * week is kept for NotebookUtils.getCycleBySelectPosition to decode.
     */
    private RepeatModeView.RefreshCycleListener solarCycleListener = new RepeatModeView.RefreshCycleListener() {

        @Override
        public void refreshCycle(int cycle, int week) {
            if (cycle == 3) {
                cycleIndex = 7;
            } else {
                cycleIndex = cycle;
            }
            cycleWeek = week;
            if (cycleIndex == 0) {
                repeatDisabled = false;
                dateText.setClickable(false);
                dateText.setTextColor(context.getResources().getColor(R.color.ncalendar_divider_common));
            } else {
                dateText.setClickable(true);
                dateText.setTextColor(AppConstants.theme_TextColor);
            }
        }
    };

    /**
     * Shows a one-button notice whose message is the fixed prompt text with errorString appended;
     * the button only cancels the notice and leaves this dialog open.
     */
    private void showErrorDialog(String errorString) {
        final MessageDialog dialog = new MessageDialog(context);
        dialog.setTitle(R.string.remind_tip);
        dialog.setMessage(context.getResources().getString(R.string.pick_after_start_date_notifi) + errorString);
        dialog.setPositiveButton(
                R.string.btnOk,
                new android.view.View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                });
        dialog.show();
    }

    /**
     * Notifies onRepeatClose before dismissing; a closing submit also passes through here, so the
     * listener gets onRepeatClose after onRepeatSubmit.
     */
    private void closeRepeatDialog() {
        if (selectedListener != null) {
            selectedListener.onRepeatClose();
        }
        dismiss();
    }

    /**
     * Builds the end-date tab when it receives refreshMessageWhat and ignores other message codes;
     * onClick posts that message instead of building the tab inline.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == refreshMessageWhat) {
                // Reverses the styling in showRepeatView, so the date tab becomes the filled one.
                CommonUtils.setViewSelectorBg(repeatModeText,
                        1,
                        AppConstants.theme_TextColor,
                        AppConstants.theme_TextColor,
                        context.getResources().getColor(R.color.white),
                        context.getResources().getColor(R.color.white),
                        CommonUtils.dip2px(context, 2),
                        0,
                        0,
                        CommonUtils.dip2px(context, 2));
                repeatModeText.setTextColor(AppConstants.theme_TextColor);

                CommonUtils.setViewSelectorBg(dateText,
                        1,
                        AppConstants.theme_TextColor,
                        AppConstants.theme_TextColor,
                        AppConstants.theme_TextColor,
                        AppConstants.theme_TextColor,
                        0,
                        CommonUtils.dip2px(context, 2),
                        CommonUtils.dip2px(context, 2),
                        0);
                dateText.setTextColor(context.getResources().getColor(R.color.white));
                // A new picker is created on every visit and seeded with the current pick fields,
                // so a date picked on an earlier visit carries over.
                datePicker = new DatePickerView(context,
                        calendarType == 1,
                        false,
                        false,
                        false,
                        pickYear, pickMonth, pickDay, 0, false);
                datePicker.setCallback(new DatePickerView.DateSelectCallback() {
                    @Override
                    public void setWeekText(String weekStr) {

                    }

                    @Override
                    public void setDateText(int year, int month, int date, boolean isNormal, boolean needSetAll, int timezoneOffset) {
                        pickYear = year;
                        pickMonth = month;
                        pickDay = date;

                        Calendar cal = Calendar.getInstance();
                        // Calendar.getInstance carries the current milliseconds, and
                        // set(y,m,d,h,m,s) leaves them untouched; zeroing them keeps the
                        // comparison with startMillis to whole days.
                        cal.set(Calendar.MILLISECOND, 0);
                        if (isNormal) {
                            cal.set(pickYear, pickMonth - 1, pickDay, 0, 0, 0);
                        } else {
                            long[] gongliParam = nongliManager.nongliToGongli(pickYear, pickMonth, pickDay, false);
                            cal.set((int) gongliParam[0], (int) gongliParam[1] - 1, (int) gongliParam[2], 0, 0, 0);
                        }
                        // The conversion above uses the calendar type reported by the picker. Later
                        // submits convert the pick values with the type set here.
                        calendarType = isNormal ? 1 : 0;

                        if (startMillis > cal.getTimeInMillis()) {
                            dateText.setTextColor(context.getResources().getColor(R.color.ncalendar_divider_common));
                        } else {
                            dateText.setTextColor(context.getResources().getColor(R.color.white));
                        }
                    }
                });
                // Replaces whatever the mode tab showed, and brings back the switch row that the
                // mode tab hid.
                containerLayout.removeAllViews();
                containerLayout.addView(datePicker.getRoot());
                repeatSwitchLayout.setVisibility(View.VISIBLE);
            }
        }

    };

    /**
     * Looks up every view from rootView and registers this dialog as the click listener for the
     * cycle row, cancel, submit, both tabs, the switch row and the detail layout.
     */
    private void initViews() {
        cycleNames = context.getResources().getStringArray(R.array.repeat_number);

        LinearLayout content = (LinearLayout) rootView.findViewById(R.id.ll_tool_notebook_repeat_content);
        setThemeAttr(content);

        cycleLayout = (LinearLayout) rootView.findViewById(R.id.ll_repeat_cycle);
        cycleLayout.setOnClickListener(this);
        cancelLayout = (LinearLayout) rootView.findViewById(R.id.ll_repeat_cancel);
        cancelText = (TextView) rootView.findViewById(R.id.tv_repeat_cancel_text);
        cancelLayout.setOnClickListener(this);
        submitLayout = (LinearLayout) rootView.findViewById(R.id.ll_repeat_submit);
        submitText = (TextView) rootView.findViewById(R.id.tv_repeat_submit_text);
        submitLayout.setOnClickListener(this);
        cancelText.setBackgroundColor(AppConstants.theme_IconColor);
        submitText.setBackgroundColor(AppConstants.theme_IconColor);

        repeatModeText = (TextView) rootView.findViewById(R.id.tv_repeat_mode);
        repeatModeText.setOnClickListener(this);
        containerLayout = (LinearLayout) rootView.findViewById(R.id.ll_date_picker_container);

        dateText = (TextView) rootView.findViewById(R.id.tv_repeat_end_date);
        dateText.setOnClickListener(this);

        repeatSwitchLayout = (RelativeLayout) rootView.findViewById(R.id.rl_repeat_switch);
        repeatSwitchLayout.setOnClickListener(this);
        repeatCheckBox = (CheckBox) rootView.findViewById(R.id.cb_repeat);

        repeatIcon = (ImageView) rootView.findViewById(R.id.iv_repeat_icon);
        repeatIcon.setBackgroundColor(AppConstants.theme_IconColor);
        repeatDetailLayout = (LinearLayout) rootView.findViewById(R.id.ll_repeat_detail);

        repeatDetailLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Dismisses without calling any listener, unlike cancel, which reports onRepeatClose.
            case R.id.ll_repeat_cycle:
                dismiss();
                break;
            case R.id.ll_repeat_cancel:
                closeRepeatDialog();
                break;
            case R.id.ll_repeat_submit:
                submitChangedData(true);
                break;
            // Toggles the checkbox and keeps repeatDisabled and the detail layout in step: after
            // the tap, unchecked means repeatDisabled is true and the detail is hidden, and
            // checked means false and visible.
            case R.id.rl_repeat_switch:
                if (repeatCheckBox.isChecked()) {
                    repeatDisabled = true;
                    repeatCheckBox.setChecked(false);
                    repeatDetailLayout.setVisibility(View.GONE);
                } else {
                    repeatDisabled = false;
                    repeatCheckBox.setChecked(true);
                    repeatDetailLayout.setVisibility(View.VISIBLE);
                }
                break;
            // Hides the switch row and the details while the cycle chooser is shown; the end-date
            // tab brings the switch row back.
            case R.id.tv_repeat_mode:
                repeatSwitchLayout.setVisibility(View.GONE);
                repeatDetailLayout.setVisibility(View.GONE);
                showRepeatView();
                break;
            case R.id.tv_repeat_end_date:
                if (!userTouched) {
                    userTouched = true;
                }
                // Derives repeatDisabled from the current checkbox state with the same mapping as
                // the switch row: checked gives false, unchecked gives true.
                if (repeatCheckBox.isChecked()) {
                    repeatDisabled = false;
                    repeatDetailLayout.setVisibility(View.VISIBLE);
                } else {
                    repeatDisabled = true;
                    repeatDetailLayout.setVisibility(View.GONE);
                }
                // Defers building the picker to the handler's next turn instead of building it
                // inside the click.
                handler.sendEmptyMessage(refreshMessageWhat);

                break;
        }
    }

    /**
     * Loads a record by converting its stored cycle and cycleWeek into chooser positions, then
     * copying calendarType and the start date. If stop_date is 0, the pick date defaults to one
     * day (86,400,000 ms) after the start; otherwise it is the day of stop_date. For a
     * calendarType other than 1, both are converted back with calGongliToNongli so the picker gets
     * values in the record's own system.
     */
    public void setData(EcalendarTableDataBean calendarInfo, DataRecordBean recordInfo) {
        int[] positions = NotebookUtils.getSelectPositionByCycle(calendarInfo.cycle, calendarInfo.cycleWeek);
        cycleIndex = positions[0];
        cycleWeek = positions[1];

        // Both branches apply the same selector; they differ only in clickability and text colour.
        if (cycleIndex == 0) {
            dateText.setClickable(false);
            CommonUtils.setViewSelectorBg(dateText,
                    1,
                    AppConstants.theme_TextColor,
                    AppConstants.theme_TextColor,
                    context.getResources().getColor(R.color.white),
                    context.getResources().getColor(R.color.white),
                    0,
                    CommonUtils.dip2px(context, 2),
                    CommonUtils.dip2px(context, 2),
                    0);
            dateText.setTextColor(context.getResources().getColor(R.color.ncalendar_divider_common));
        } else {
            dateText.setClickable(true);
            CommonUtils.setViewSelectorBg(dateText,
                    1,
                    AppConstants.theme_TextColor,
                    AppConstants.theme_TextColor,
                    context.getResources().getColor(R.color.white),
                    context.getResources().getColor(R.color.white),
                    0,
                    CommonUtils.dip2px(context, 2),
                    CommonUtils.dip2px(context, 2),
                    0);
            dateText.setTextColor(AppConstants.theme_TextColor);
        }
        calendarType = calendarInfo.isNormal;
        // A stop_date above 0 means the record already has an end date, so submit will validate
        // one unless the user turns it off.
        repeatDisabled = recordInfo.stop_date > 0;
        userTouched = recordInfo.stop_date > 0;

        startYear = calendarInfo.syear;
        startMonth = calendarInfo.smonth;
        startDay = calendarInfo.sdate;

        long[] gongliParam;

        Calendar cal = Calendar.getInstance();
        // The current time's milliseconds would survive the set calls below, so they are zeroed
        // here to keep startMillis at exact midnight.
        cal.set(Calendar.MILLISECOND, 0);

        if (calendarType == 1) {
            cal.set(startYear, startMonth - 1, startDay, 0, 0, 0);
            startMillis = cal.getTimeInMillis();
            if (recordInfo.stop_date == 0) {

                // Adding milliseconds lets Calendar carry over month and year ends; for example, a
                // start on the last day of a month seeds the first of the next month.
                cal.setTimeInMillis(startMillis + (long) 1000 * 60 * 60 * 24);
                pickYear = cal.get(Calendar.YEAR);
                pickMonth = cal.get(Calendar.MONTH) + 1;
                pickDay = cal.get(Calendar.DAY_OF_MONTH);
            } else {
                cal.setTimeInMillis(recordInfo.stop_date);
                pickYear = cal.get(Calendar.YEAR);
                pickMonth = cal.get(Calendar.MONTH) + 1;
                pickDay = cal.get(Calendar.DAY_OF_MONTH);
            }
        } else {
            // The start fields are in the record's own system, so they are converted into Calendar
            // fields before startMillis is computed.
            gongliParam = nongliManager.nongliToGongli(startYear, startMonth, startDay, false);

            cal.set((int) gongliParam[0], (int) gongliParam[1] - 1, (int) gongliParam[2], 0, 0, 0);
            startMillis = cal.getTimeInMillis();
            if (recordInfo.stop_date == 0) {
                cal.setTimeInMillis(startMillis + (long) 1000 * 60 * 60 * 24);
                gongliParam = nongliManager.calGongliToNongli(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH));
                pickYear = (int) gongliParam[0];
                pickMonth = (int) gongliParam[1];
                pickDay = (int) gongliParam[2];
            } else {
                cal.setTimeInMillis(recordInfo.stop_date);
                gongliParam = nongliManager.calGongliToNongli(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH));
                pickYear = (int) gongliParam[0];
                pickMonth = (int) gongliParam[1];
                pickDay = (int) gongliParam[2];
            }
        }
        showRepeatView();
    }

    /**
     * onRepeatSubmit receives the stop time in milliseconds (0 when there is none) and the cycle
     * and date from NotebookUtils.getCycleBySelectPosition; onRepeatClose fires on cancel and on
     * every closing submit.
     */
    public interface RepeatDialogListener {
        void onRepeatSubmit(long endTime, int cycle, int date);

        void onRepeatClose();
    }

    public void setRepeatSelectedDialogListener(RepeatDialogListener selectedListener) {
        this.selectedListener = selectedListener;
    }

    /**
     * Passing false submits without closing. If the stop time is earlier than startMillis, it
     * shows the error notice and returns without notifying or closing, so the user can pick again.
     */
    public void submitChangedData(boolean close) {
        long checkStopTime = 0;
        if (repeatDisabled) {
            Calendar cal = Calendar.getInstance();

            if (calendarType == 1) {
                cal.set(pickYear, pickMonth - 1, pickDay, 0, 0, 0);
            } else {
                long[] gongliParam = nongliManager.nongliToGongli(pickYear,
                        pickMonth,
                        pickDay,
                        false);
                cal.set((int) gongliParam[0], (int) gongliParam[1] - 1, (int) gongliParam[2], 0, 0, 0);
            }

            checkStopTime = cal.getTimeInMillis();
            if (startMillis > checkStopTime) {
                // The error text shows the start date formatted by NotebookUtils in the record's
                // system, which is the earliest day allowed.
                showErrorDialog(NotebookUtils.getYearAndMonth(startYear, startMonth, startDay, calendarType == 1 ? true : false));
                return;
            }
        }

        // Converts positions back to stored values; for calendarType 1, cycleIndex 7 stands for
        // chooser position 3, as stored by solarCycleListener.
        int[] selectedIndex = NotebookUtils.getCycleBySelectPosition(cycleIndex, cycleWeek, calendarType);

        if (selectedListener != null) {
            selectedListener.onRepeatSubmit(checkStopTime, selectedIndex[0], selectedIndex[1]);
        }

        if (close) {
            closeRepeatDialog();
        }
    }
}
