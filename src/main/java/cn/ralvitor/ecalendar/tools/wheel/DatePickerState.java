package cn.ralvitor.ecalendar.tools.wheel;

import android.app.Activity;
import android.app.Dialog;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;
import cn.ralvitor.ecalendar.tools.timepicker.NongLiMonthUtils;

/**
 * 公历/农历日期选择对话框，农历带闰月
 * The picked date is read from year/month/day, isSolar and leap (1 for a leap month).
 */
public class DatePickerState extends Dialog {
    static final int startYear = 1900;
    static final int endYear = 2100;

    public int year, month, day;
    /** 1：所选农历月为闰月 */
    public int leap;
    public boolean isSolar = true;
    int hour, minute;
    boolean is24Hour;
    String amLabel, pmLabel;
    int monthCount = 12;
    int lastDayCount = 30;
    boolean switchedFromLunar = false;
    final CnNongLiManager nongLiManager = new CnNongLiManager();
    final String[] lunarDays30 = CnNongLiManager.lunarDate;
    final String[] lunarDays29 = new String[29];
    WheelView yearWheel, monthWheel, dayWheel, hourWheel;
    OnHourChangedListener hourChangedListener;

    private final View rootView;
    private TextView titleText, bottomText, gongliText, nongliText;
    private Button okButton, cancelButton;

    /** 小时滚轮变化，参数为滚轮序号 */
    public interface OnHourChangedListener {
        void onHourChanged(int oldValue, int newValue);
    }

    public DatePickerState(Activity activity, boolean isSolar, int year, int month, int day, int leap) {
        super(activity, R.style.no_background_dialog);
        System.arraycopy(lunarDays30, 0, lunarDays29, 0, 29);
        this.isSolar = isSolar;
        this.year = Math.max(startYear, Math.min(endYear, year));
        this.month = month;
        this.day = day;
        this.leap = isSolar ? 0 : leap;
        is24Hour = DateFormat.is24HourFormat(activity);
        amLabel = activity.getString(R.string.am);
        pmLabel = activity.getString(R.string.pm);
        rootView = LayoutInflater.from(activity).inflate(R.layout.date_time_picker_dialog, null);
        titleText = (TextView) rootView.findViewById(R.id.textView_title);
        bottomText = (TextView) rootView.findViewById(R.id.tv_datepickerdialog_bottom_time);
        gongliText = (TextView) rootView.findViewById(R.id.textView_gongli);
        nongliText = (TextView) rootView.findViewById(R.id.textView_nongli);
        okButton = (Button) rootView.findViewById(R.id.button_ok);
        cancelButton = (Button) rootView.findViewById(R.id.button_cancel);
        yearWheel = (WheelView) rootView.findViewById(R.id.year);
        monthWheel = (WheelView) rootView.findViewById(R.id.month);
        dayWheel = (WheelView) rootView.findViewById(R.id.day);
        hourWheel = (WheelView) rootView.findViewById(R.id.hour);
        // 只选日期
        hourWheel.setVisibility(View.GONE);
        rootView.findViewById(R.id.time_picker1).setVisibility(View.GONE);
        cancelButton.setOnClickListener(new DismissClickListener(this));
        okButton.setOnClickListener(new CancelClickListener(this));
        final LunarToggleClickListener toggle = new LunarToggleClickListener(this);
        gongliText.setText(R.string.gongli);
        nongliText.setText(R.string.nongli);
        gongliText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DatePickerState.this.isSolar) {
                    toggle.onClick(v);
                }
            }
        });
        nongliText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DatePickerState.this.isSolar) {
                    toggle.onClick(v);
                }
            }
        });
        initWheels();
        setContentView(rootView);
    }

    private void initWheels() {
        yearWheel.setAdapter(new NumericWheelAdapter(startYear, endYear, "%d年"));
        yearWheel.setCyclic(true);
        monthWheel.setCyclic(true);
        dayWheel.setCyclic(true);
        yearWheel.setCurrentItem(year - startYear);
        refreshCalendarType();
        if (isSolar) {
            monthWheel.setAdapter(new NumericWheelAdapter(1, 12, "%02d月"));
            dayWheel.setAdapter(new NumericWheelAdapter(1, CommonUtils.getOneMonthDays(true, year, month, 0), "%02d日"));
            monthWheel.setCurrentItem(month - 1);
        } else {
            monthWheel.setAdapter(new ArrayWheelAdapter<>(NongLiMonthUtils.getNongLiMonths(year)));
            lastDayCount = CommonUtils.getOneMonthDays(false, year, month, leap);
            dayWheel.setAdapter(new ArrayWheelAdapter<>(lastDayCount == 30 ? lunarDays30 : lunarDays29));
            monthWheel.setCurrentItem(NongLiMonthUtils.getNongLiMonthPosition(year, month, leap));
            int leapMonth = nongLiManager.leapMonth(year);
            monthCount = leapMonth > 0 && leapMonth <= 12 ? 13 : 12;
        }
        dayWheel.setCurrentItem(Math.min(day, dayWheel.getAdapter().getItemsCount()) - 1);
        yearWheel.addChangingListener(new LunarYearScrollListener(this));
        monthWheel.addChangingListener(new LunarMonthScrollListener(this));
        dayWheel.addChangingListener(new LunarDayScrollListener(this));
        updateTitle();
    }

    /** 公历/农历切换后刷新两个选项的选中状态 */
    void refreshCalendarType() {
        gongliText.setSelected(isSolar);
        nongliText.setSelected(!isSolar);
    }

    /** 显示所选日期 */
    void updateTitle() {
        if (isSolar) {
            bottomText.setText(year + "年" + month + "月" + day + "日");
        } else {
            String[] months = NongLiMonthUtils.getNongLiMonths(year);
            bottomText.setText(year + "年" + months[NongLiMonthUtils.getNongLiMonthPosition(year, month, leap)]
                    + lunarDays30[day - 1]);
        }
    }

    public void setPickerTitle(String title) {
        titleText.setText(title);
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        okButton.setText(text);
        okButton.setOnClickListener(listener != null ? listener : new CancelClickListener(this));
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        cancelButton.setText(text);
        cancelButton.setOnClickListener(listener != null ? listener : new DismissClickListener(this));
    }
}
