package cn.ralvitor.ecalendar.tools.wheel;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;

/**
 * 日期选择对话框（公历/农历年月日），或时分选择对话框
 * The picked value is read from now_year/now_month/now_date (isGongli, isLeapMonth) or
 * now_hour/now_min by the ok button's listener.
 */
public class DatePickerDialog extends Dialog {
    public static final int startYear = 1900;
    static final int endYear = 2100;

    public int now_year, now_month, now_date, now_hour, now_min;
    public boolean isGongli = true;
    public int isLeapMonth = 0;

    public int year, month, day, second;
    public boolean isSolar = true;
    public boolean switchedFromLunar = false;
    public int lastDayCount = 30;
    final CnNongLiManager nongLiManager = new CnNongLiManager();
    public final String[] lunarMonths = CnNongLiManager.lunarMonth;
    public final String[] lunarDays30 = CnNongLiManager.lunarDate;
    public final String[] lunarDays29 = new String[29];

    public WheelView yearWheel, monthWheel, dayWheel;
    private WheelView hourWheel, minWheel;
    final Activity activity;
    final View rootView;
    private TextView titleText, bottomText, gongliText, nongliText;
    private Button okButton, cancelButton;
    private OnWheelChangeListener wheelChangeListener;

    /** 时分回调：参数为滚轮序号 */
    public interface OnWheelChangeListener {
        void onHourWheelChange(int old_hour, int new_hour);
    }

    /** 日期选择 */
    public DatePickerDialog(Activity activity, boolean isGongli, int year, int month, int day, int leap) {
        super(activity, R.style.no_background_dialog);
        this.activity = activity;
        System.arraycopy(lunarDays30, 0, lunarDays29, 0, 29);
        this.isSolar = isGongli;
        this.isGongli = isGongli;
        this.year = Math.max(startYear, Math.min(endYear, year));
        this.month = month;
        this.day = day;
        this.isLeapMonth = leap;
        rootView = LayoutInflater.from(activity).inflate(R.layout.date_picker_dialog, null);
        initViews();
        initDateWheels();
        setContentView(rootView);
    }

    /** 时分选择，当前时刻 */
    public DatePickerDialog(Activity activity, boolean is24Hour) {
        this(activity, Calendar.getInstance().get(Calendar.HOUR_OF_DAY), Calendar.getInstance().get(Calendar.MINUTE));
    }

    /** 时分选择 */
    public DatePickerDialog(Activity activity, int hour, int minute) {
        super(activity, R.style.no_background_dialog);
        this.activity = activity;
        System.arraycopy(lunarDays30, 0, lunarDays29, 0, 29);
        rootView = LayoutInflater.from(activity).inflate(R.layout.date_picker_dialog, null);
        initViews();
        initTimeWheels(hour, minute);
        setContentView(rootView);
    }

    private void initViews() {
        // as wide as the screen, as BaseDialog.setThemeAttr gives its dialogs; a floating window's
        // decor, once installed, would reset the size to wrap_content
        getWindow().getDecorView();
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleText = (TextView) rootView.findViewById(R.id.textView_title);
        bottomText = (TextView) rootView.findViewById(R.id.tv_datepickerdialog_bottom_time);
        gongliText = (TextView) rootView.findViewById(R.id.textView_gongli);
        nongliText = (TextView) rootView.findViewById(R.id.textView_nongli);
        okButton = (Button) rootView.findViewById(R.id.button_ok);
        cancelButton = (Button) rootView.findViewById(R.id.button_cancel);
        yearWheel = (WheelView) rootView.findViewById(R.id.year);
        monthWheel = (WheelView) rootView.findViewById(R.id.month);
        dayWheel = (WheelView) rootView.findViewById(R.id.day);
        cancelButton.setOnClickListener(new CancelButtonListener(this));
        final SolarToggleClickListener toggle = new SolarToggleClickListener(this);
        if (gongliText != null) {
            gongliText.setText(R.string.gongli);
            gongliText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isSolar) {
                        toggle.onClick(v);
                    }
                }
            });
        }
        if (nongliText != null) {
            nongliText.setText(R.string.nongli);
            nongliText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isSolar) {
                        toggle.onClick(v);
                    }
                }
            });
        }
    }

    private void initDateWheels() {
        yearWheel.setAdapter(new NumericWheelAdapter(startYear, endYear, "%d年"));
        yearWheel.setCyclic(true);
        yearWheel.setCurrentItem(year - startYear);
        monthWheel.setCyclic(true);
        dayWheel.setCyclic(true);
        if (gongliText != null) {
            gongliText.setSelected(isSolar);
            nongliText.setSelected(!isSolar);
        }
        if (isSolar) {
            monthWheel.setAdapter(new NumericWheelAdapter(1, 12, "%02d月"));
            dayWheel.setAdapter(new NumericWheelAdapter(1, getDaysInMonth(true, year, month), "%02d日"));
        } else {
            monthWheel.setAdapter(new ArrayWheelAdapter<>(lunarMonths));
            lastDayCount = getDaysInMonth(false, year, month);
            dayWheel.setAdapter(new ArrayWheelAdapter<>(lastDayCount == 30 ? lunarDays30 : lunarDays29));
        }
        monthWheel.setCurrentItem(month - 1);
        dayWheel.setCurrentItem(Math.min(day, dayWheel.getAdapter().getItemsCount()) - 1);
        yearWheel.addChangingListener(new YearScrollListener(this));
        monthWheel.addChangingListener(new MonthScrollListener(this));
        dayWheel.addChangingListener(new DayScrollListener(this));
        updateTitle();
    }

    private void initTimeWheels(int hour, int minute) {
        View dateRow = rootView.findViewById(R.id.linearLayout_glnl);
        if (dateRow != null) {
            dateRow.setVisibility(View.GONE);
        }
        yearWheel.setVisibility(View.GONE);
        monthWheel.setVisibility(View.GONE);
        dayWheel.setVisibility(View.GONE);
        LinearLayout timeLayout = (LinearLayout) rootView.findViewById(R.id.time_picker1);
        timeLayout.setOrientation(LinearLayout.HORIZONTAL);
        hourWheel = new WheelView(activity);
        minWheel = new WheelView(activity);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        timeLayout.addView(hourWheel, lp);
        timeLayout.addView(minWheel, new LinearLayout.LayoutParams(lp));
        hourWheel.setCyclic(true);
        minWheel.setCyclic(true);
        hourWheel.setVisibleItems(3);
        minWheel.setVisibleItems(3);
        hourWheel.setAdapter(new NumericWheelAdapter(0, 23, "%02d"));
        minWheel.setAdapter(new NumericWheelAdapter(0, 59, "%02d"));
        hourWheel.setLabel(activity.getString(R.string.wheel_time_hour));
        minWheel.setLabel(activity.getString(R.string.wheel_time_minute));
        now_hour = hour;
        now_min = minute;
        hourWheel.setCurrentItem(hour);
        minWheel.setCurrentItem(minute);
        hourWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                now_hour = newValue;
                if (wheelChangeListener != null) {
                    wheelChangeListener.onHourWheelChange(oldValue, newValue);
                }
            }
        });
        minWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                now_min = newValue;
            }
        });
    }

    public int getDaysInMonth(boolean solar, int y, int m) {
        if (solar) {
            return nongLiManager.getGongliOneMonthDays(y, m);
        }
        return nongLiManager.monthDays(y, m);
    }

    /** 公历/农历切换后刷新两个选项的选中状态；本对话框切换后不再带闰月 */
    void refreshCalendarType() {
        if (gongliText != null) {
            gongliText.setSelected(isSolar);
        }
        if (nongliText != null) {
            nongliText.setSelected(!isSolar);
        }
        isGongli = isSolar;
        if (!isSolar) {
            isLeapMonth = 0;
        }
    }

    /** 选中日期变化：同步now_*并显示 */
    public void updateTitle() {
        now_year = year;
        now_month = month;
        now_date = day;
        isGongli = isSolar;
        if (bottomText == null) {
            return;
        }
        if (isSolar) {
            bottomText.setText(year + "年" + month + "月" + day + "日");
        } else {
            bottomText.setText(year + "年" + (isLeapMonth == 1 ? "闰" : "") + lunarMonths[month - 1]
                    + lunarDays30[day - 1]);
        }
    }

    public void setContentTitle(String title) {
        titleText.setText(title);
    }

    /** 隐藏公历/农历切换 */
    public void setRadioGone() {
        View group = rootView.findViewById(R.id.radioGroup1);
        if (group != null) {
            group.setVisibility(View.GONE);
        }
        View glnl = rootView.findViewById(R.id.linearLayout_glnl);
        if (glnl != null) {
            glnl.setVisibility(View.GONE);
        }
        if (gongliText != null) {
            gongliText.setVisibility(View.GONE);
        }
        if (nongliText != null) {
            nongliText.setVisibility(View.GONE);
        }
    }

    public void setOkButton(String text, View.OnClickListener listener) {
        okButton.setText(text);
        okButton.setOnClickListener(listener != null ? listener : new CloseButtonListener(this));
    }

    public void setCancelButton(String text, View.OnClickListener listener) {
        cancelButton.setText(text);
        cancelButton.setOnClickListener(listener != null ? listener : new CancelButtonListener(this));
    }

    public void setHourWheelAdapter(WheelAdapter adapter) {
        hourWheel.setAdapter(adapter);
        hourWheel.setLabel(null);
    }

    public void setHourWheelCurrentItem(int index) {
        hourWheel.setCurrentItem(index);
        now_hour = hourWheel.getCurrentItem();
    }

    public void setMinWheelAdapter(WheelAdapter adapter) {
        minWheel.setAdapter(adapter);
        minWheel.setLabel(null);
        now_min = minWheel.getCurrentItem();
    }

    public void setMinWheelCurrentItem(int index) {
        minWheel.setCurrentItem(index);
        now_min = minWheel.getCurrentItem();
    }

    public WheelView getMinWheel() {
        return minWheel;
    }

    public void setOnWheelChangerListener(OnWheelChangeListener listener) {
        this.wheelChangeListener = listener;
    }
}
