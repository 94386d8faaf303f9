package cn.ralvitor.ecalendar.tools.timepicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.life.databinding.ViewDatePickerBinding;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;
import cn.ralvitor.ecalendar.tools.wheel.ArrayWheelAdapter;
import cn.ralvitor.ecalendar.tools.wheel.NumericWheelAdapter;
import cn.ralvitor.ecalendar.tools.wheel.OnWheelChangedListener;
import cn.ralvitor.ecalendar.tools.wheel.WheelView;

import java.util.Calendar;

/**
 * 年月日滚轮选择视图：公历/农历可切换（农历带闰月），可选"忽略年份"。
 * Every change is reported through DateSelectCallback; leap is 1 when a lunar leap month is picked.
 */
public class DatePickerView {
    static final int START_YEAR = 1901;
    static final int END_YEAR = 2099;

    private final Context context;
    private final ViewDatePickerBinding binding;
    private final CnNongLiManager nongLiManager = new CnNongLiManager();
    private final boolean showLeapMonth;
    private DateSelectCallback callback;
    private boolean isNormal;
    private boolean isYearUnknown;
    private int year, month, day, leap;
    /** 正在由代码设置滚轮，不当作用户的选择 */
    private boolean updating;

    public interface DateSelectCallback {
        void setDateText(int year, int month, int day, boolean isNormal, boolean isYearUnknown, int leap);

        void setWeekText(String weekName);
    }

    /**
     * isNormal: solar (true) or lunar; showLunar: offer the lunar switch; isYearUnknown: start
     * with "ignore year" checked; showLeapMonth: lunar months include the year's leap month;
     * leap: 1 when the given lunar month is the leap one; hasTimeSelector: the picked date belongs
     * to an event with a time (birthday, memorial, countdown), where the year may be left out, so
     * the "ignore year" switch is offered.
     */
    public DatePickerView(Context context, boolean isNormal, boolean showLunar, boolean isYearUnknown,
                          boolean showLeapMonth, int year, int month, int day, int leap, boolean hasTimeSelector) {
        this.context = context;
        this.showLeapMonth = showLeapMonth;
        binding = ViewDatePickerBinding.inflate(LayoutInflater.from(context));
        binding.llDatapickIsnongli.setVisibility(showLunar ? View.VISIBLE : View.GONE);
        binding.llDatapickIgnoreyear.setVisibility(hasTimeSelector ? View.VISIBLE : View.GONE);
        binding.wvFragmengYear.setAdapter(new NumericWheelAdapter(START_YEAR, END_YEAR, "%d年"));
        binding.wvFragmengYear.setCyclic(true);
        binding.wvFragmengMonth.setCyclic(true);
        binding.wvFragmengDay.setCyclic(true);
        setDate(isNormal, year, month, day, leap);
        setYearUnknown(isYearUnknown);

        binding.wvFragmengYear.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (!updating) {
                    DatePickerView.this.year = START_YEAR + newValue;
                    if (!DatePickerView.this.isNormal && DatePickerView.this.leap == 1
                            && nongLiManager.leapMonth(DatePickerView.this.year) != DatePickerView.this.month) {
                        DatePickerView.this.leap = 0;
                    }
                    refreshWheels();
                }
            }
        });
        binding.wvFragmengMonth.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (!updating) {
                    if (DatePickerView.this.isNormal || !showLeapMonth) {
                        DatePickerView.this.month = newValue + 1;
                        DatePickerView.this.leap = 0;
                    } else {
                        int[] monthAndLeap = NongLiMonthUtils.getMonthAndLeap(DatePickerView.this.year, newValue);
                        DatePickerView.this.month = monthAndLeap[0];
                        DatePickerView.this.leap = monthAndLeap[1];
                    }
                    refreshWheels();
                }
            }
        });
        binding.wvFragmengDay.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (!updating) {
                    DatePickerView.this.day = newValue + 1;
                    notifyChanged();
                }
            }
        });
        binding.ckbFragmentDatapickIsnongli.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!updating && isChecked == DatePickerView.this.isNormal) {
                    switchCalendar();
                }
            }
        });
        binding.ckbFragmentDatapickIgnoreyear.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!updating) {
                    setYearUnknown(isChecked);
                    notifyChanged();
                }
            }
        });
    }

    public View getRoot() {
        return binding.getRoot();
    }

    public void setCallback(DateSelectCallback callback) {
        this.callback = callback;
    }

    /** {1 solar / 0 lunar, year, month, day} as picked. */
    public int[] getCurrentData() {
        return new int[]{isNormal ? 1 : 0, year, month, day};
    }

    /** Shows the record's date (isNormal, syear, smonth, sdate, isLeapMonth). */
    public void refreshData2View(EcalendarTableDataBean bean) {
        setDate(bean.isNormal == 1, bean.syear, bean.smonth, bean.sdate, bean.isLeapMonth);
    }

    private void setDate(boolean isNormal, int year, int month, int day, int leap) {
        this.isNormal = isNormal;
        this.year = Math.max(START_YEAR, Math.min(END_YEAR, year));
        this.month = Math.max(1, Math.min(12, month));
        this.day = Math.max(1, day);
        this.leap = !isNormal && showLeapMonth && leap == 1 && nongLiManager.leapMonth(this.year) == this.month ? 1 : 0;
        updating = true;
        binding.ckbFragmentDatapickIsnongli.setChecked(!isNormal);
        updating = false;
        refreshWheels();
    }

    private void setYearUnknown(boolean yearUnknown) {
        isYearUnknown = yearUnknown;
        updating = true;
        binding.ckbFragmentDatapickIgnoreyear.setChecked(yearUnknown);
        updating = false;
        binding.wvFragmengYear.setVisibility(yearUnknown ? View.GONE : View.VISIBLE);
    }

    /** 公历与农历互换，保持同一天 */
    private void switchCalendar() {
        if (isNormal) {
            long[] lunar = nongLiManager.calGongliToNongli(year, month, day);
            year = (int) lunar[0];
            month = (int) lunar[1];
            day = (int) lunar[2];
            leap = showLeapMonth ? (int) lunar[6] : 0;
        } else {
            long[] solar = nongLiManager.nongliToGongli(year, month, day, leap == 1);
            year = (int) solar[0];
            month = (int) solar[1];
            day = (int) solar[2];
            leap = 0;
        }
        isNormal = !isNormal;
        year = Math.max(START_YEAR, Math.min(END_YEAR, year));
        refreshWheels();
    }

    /** Rebuilds month and day lists for the held date, moves the wheels to it and reports it. */
    private void refreshWheels() {
        updating = true;
        binding.wvFragmengYear.setCurrentItem(year - START_YEAR);
        if (isNormal) {
            binding.wvFragmengMonth.setAdapter(new NumericWheelAdapter(1, 12, "%02d月"));
            binding.wvFragmengMonth.setCurrentItem(month - 1);
        } else if (showLeapMonth) {
            binding.wvFragmengMonth.setAdapter(new ArrayWheelAdapter<>(NongLiMonthUtils.getNongLiMonths(year)));
            binding.wvFragmengMonth.setCurrentItem(NongLiMonthUtils.getNongLiMonthPosition(year, month, leap));
        } else {
            binding.wvFragmengMonth.setAdapter(new ArrayWheelAdapter<>(CnNongLiManager.lunarMonth));
            binding.wvFragmengMonth.setCurrentItem(month - 1);
        }
        int days = CommonUtils.getOneMonthDays(isNormal, year, month, leap);
        day = Math.min(day, days);
        if (isNormal) {
            binding.wvFragmengDay.setAdapter(new NumericWheelAdapter(1, days, "%02d日"));
        } else {
            String[] names = new String[days];
            System.arraycopy(CnNongLiManager.lunarDate, 0, names, 0, days);
            binding.wvFragmengDay.setAdapter(new ArrayWheelAdapter<>(names));
        }
        binding.wvFragmengDay.setCurrentItem(day - 1);
        updating = false;
        notifyChanged();
    }

    private void notifyChanged() {
        String week = getWeekName();
        binding.tvFragmengWeek.setText(isYearUnknown ? "" : week);
        if (callback != null) {
            callback.setDateText(year, month, day, isNormal, isYearUnknown, leap);
            callback.setWeekText(week);
        }
    }

    private String getWeekName() {
        Calendar c = Calendar.getInstance();
        if (isNormal) {
            c.set(year, month - 1, day);
        } else {
            long[] solar = nongLiManager.nongliToGongli(year, month, day, leap == 1);
            c.set((int) solar[0], (int) solar[1] - 1, (int) solar[2]);
        }
        String[] weeks = context.getResources().getStringArray(R.array.week_array);
        return weeks[c.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
