package cn.ralvitor.ecalendar.tools.task.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import cn.ralvitor.ecalendar.bean.NewSelectTimeBean;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.life.databinding.SelectTimeDialogBinding;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;
import cn.ralvitor.ecalendar.tools.wheel.ArrayWheelAdapter;
import cn.ralvitor.ecalendar.tools.wheel.NumericWheelAdapter;
import cn.ralvitor.ecalendar.tools.wheel.OnWheelChangedListener;
import cn.ralvitor.ecalendar.tools.wheel.WheelView;
import cn.ralvitor.ecalendar.view.BaseDialog;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 日程的开始/结束时间选择：月、日、时、分四个滚轮，可切换全天和公历/农历。
 * The start (s_*) follows isNormal (lunar values when 0); the end (e_*) is always solar. Submit
 * reports type 1 with the edited copy; back reports type 0 with the times as they were given.
 */
public class SelectTimeDialog extends BaseDialog {
    /** 月份滚轮覆盖所示日期前后的年数 */
    private static final int YEAR_SPAN = 10;

    private final Context context;
    private final SelectTimeDialogBinding binding;
    private final CnNongLiManager nongLiManager = new CnNongLiManager();
    private SelectTimeListener listener;
    private NewSelectTimeBean original;
    private NewSelectTimeBean bean;
    private boolean editingEnd;
    /** 月份滚轮的各项：{年, 月} */
    private final ArrayList<int[]> months = new ArrayList<int[]>();
    private boolean updating;

    public interface SelectTimeListener {
        /** type 1: submitted, 0: closed without change */
        void click(int type, NewSelectTimeBean bean, boolean isEndTime);
    }

    public SelectTimeDialog(Context context) {
        super(context, R.style.Theme_MyDialog);
        this.context = context;
        binding = SelectTimeDialogBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        setThemeAttr(binding.llRoot);
        binding.wvNewstHour.setAdapter(new NumericWheelAdapter(0, 23, "%02d"));
        binding.wvNewstMinute.setAdapter(new NumericWheelAdapter(0, 59, "%02d"));
        binding.wvNewstHour.setCyclic(true);
        binding.wvNewstMinute.setCyclic(true);
        binding.wvNewstDay.setCyclic(true);

        OnWheelChangedListener wheelListener = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (!updating) {
                    readWheels();
                }
            }
        };
        binding.wvNewstMonth.addChangingListener(wheelListener);
        binding.wvNewstDay.addChangingListener(wheelListener);
        binding.wvNewstHour.addChangingListener(wheelListener);
        binding.wvNewstMinute.addChangingListener(wheelListener);
        binding.tvStarttime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editingEnd = false;
                showSide();
            }
        });
        binding.tvEndtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editingEnd = true;
                showSide();
            }
        });
        binding.ckbAllday.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!updating) {
                    bean.isAllDayTask = isChecked;
                    showSide();
                }
            }
        });
        binding.ckbGongnong.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!updating && isChecked == (bean.isNormal == 1)) {
                    switchStartCalendar();
                    showSide();
                }
            }
        });
        binding.btnRepeatSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keepEndAfterStart();
                dismiss();
                if (listener != null) {
                    listener.click(1, bean, editingEnd);
                }
            }
        });
        binding.btnRepeatBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.click(0, original, editingEnd);
                }
            }
        });
    }

    /** The times to edit, and which of them is shown first. */
    public void setData(NewSelectTimeBean data, boolean isEndTime) {
        original = data;
        bean = new NewSelectTimeBean();
        bean.stringToBean(data.beanToString());
        editingEnd = isEndTime;
        // No end yet (0 gives 1970): the end starts from the start.
        keepEndAfterStart();
        updating = true;
        binding.ckbAllday.setChecked(bean.isAllDayTask);
        binding.ckbGongnong.setChecked(bean.isNormal == 0);
        updating = false;
        showSide();
    }

    public void setSelectTimeDialogListener(SelectTimeListener listener) {
        this.listener = listener;
    }

    private boolean sideIsSolar() {
        return editingEnd || bean.isNormal == 1;
    }

    /** Fills the wheels with the start or the end, in that side's calendar. */
    private void showSide() {
        boolean solar = sideIsSolar();
        int y = editingEnd ? bean.e_year : bean.s_year;
        int m = editingEnd ? bean.e_month : bean.s_month;
        int d = editingEnd ? bean.e_date : bean.s_date;
        int h = editingEnd ? bean.e_hour : bean.s_hour;
        int min = editingEnd ? bean.e_minute : bean.s_minute;
        updating = true;
        months.clear();
        String[] labels = new String[(2 * YEAR_SPAN + 1) * 12];
        for (int year = y - YEAR_SPAN, i = 0; year <= y + YEAR_SPAN; year++) {
            for (int month = 1; month <= 12; month++, i++) {
                months.add(new int[]{year, month});
                labels[i] = year + "年" + (solar ? month + "月" : CnNongLiManager.lunarMonth[month - 1]);
            }
        }
        binding.wvNewstMonth.setAdapter(new ArrayWheelAdapter<>(labels));
        binding.wvNewstMonth.setCurrentItem(YEAR_SPAN * 12 + m - 1);
        setDayAdapter(solar, y, m);
        binding.wvNewstDay.setCurrentItem(d - 1);
        binding.wvNewstHour.setCurrentItem(h);
        binding.wvNewstMinute.setCurrentItem(min);
        int timeVisibility = bean.isAllDayTask ? View.GONE : View.VISIBLE;
        binding.wvNewstHour.setVisibility(timeVisibility);
        binding.wvNewstMinute.setVisibility(timeVisibility);
        binding.tvStarttime.setSelected(!editingEnd);
        binding.tvEndtime.setSelected(editingEnd);
        updating = false;
        readWheels();
    }

    private void setDayAdapter(boolean solar, int y, int m) {
        int days = CommonUtils.getOneMonthDays(solar, y, m, 0);
        if (solar) {
            binding.wvNewstDay.setAdapter(new NumericWheelAdapter(1, days, "%02d日"));
        } else {
            String[] names = new String[days];
            System.arraycopy(CnNongLiManager.lunarDate, 0, names, 0, days);
            binding.wvNewstDay.setAdapter(new ArrayWheelAdapter<>(names));
        }
    }

    /** Takes the wheels' values into the side being edited and refreshes the texts. */
    private void readWheels() {
        boolean solar = sideIsSolar();
        int[] ym = months.get(binding.wvNewstMonth.getCurrentItem());
        updating = true;
        int dayIndex = binding.wvNewstDay.getCurrentItem();
        setDayAdapter(solar, ym[0], ym[1]);
        int days = binding.wvNewstDay.getAdapter().getItemsCount();
        binding.wvNewstDay.setCurrentItem(Math.min(dayIndex, days - 1));
        updating = false;
        int d = binding.wvNewstDay.getCurrentItem() + 1;
        int h = bean.isAllDayTask ? 0 : binding.wvNewstHour.getCurrentItem();
        int min = bean.isAllDayTask ? 0 : binding.wvNewstMinute.getCurrentItem();
        if (editingEnd) {
            bean.e_year = ym[0];
            bean.e_month = ym[1];
            bean.e_date = d;
            bean.e_hour = h;
            bean.e_minute = min;
        } else {
            bean.s_year = ym[0];
            bean.s_month = ym[1];
            bean.s_date = d;
            bean.s_hour = h;
            bean.s_minute = min;
        }
        String[] weeks = context.getResources().getStringArray(R.array.week_array);
        Calendar shown = editingEnd ? endCalendar() : startCalendar();
        binding.tvFragmengWeek.setText(weeks[shown.get(Calendar.DAY_OF_WEEK) - 1]);
        binding.tvStarttime.setText(text(bean.s_year, bean.s_month, bean.s_date, bean.s_hour, bean.s_minute, bean.isNormal == 1));
        binding.tvEndtime.setText(text(bean.e_year, bean.e_month, bean.e_date, bean.e_hour, bean.e_minute, true));
    }

    private String text(int y, int m, int d, int h, int min, boolean solar) {
        String date = solar ? y + "-" + CommonUtils.intTo2String(m) + "-" + CommonUtils.intTo2String(d)
                : y + "年" + CnNongLiManager.lunarMonth[m - 1] + CnNongLiManager.lunarDate[d - 1];
        return bean.isAllDayTask ? date : date + " " + CommonUtils.intTo2String(h) + ":" + CommonUtils.intTo2String(min);
    }

    /** 开始时间在公历/农历之间换算，保持同一天 */
    private void switchStartCalendar() {
        if (bean.isNormal == 1) {
            long[] lunar = nongLiManager.calGongliToNongli(bean.s_year, bean.s_month, bean.s_date);
            bean.s_year = (int) lunar[0];
            bean.s_month = (int) lunar[1];
            bean.s_date = (int) lunar[2];
            bean.isNormal = 0;
        } else {
            long[] solar = nongLiManager.nongliToGongli(bean.s_year, bean.s_month, bean.s_date, false);
            bean.s_year = (int) solar[0];
            bean.s_month = (int) solar[1];
            bean.s_date = (int) solar[2];
            bean.isNormal = 1;
        }
    }

    private Calendar startCalendar() {
        Calendar c = Calendar.getInstance();
        c.clear();
        if (bean.isNormal == 1) {
            c.set(bean.s_year, bean.s_month - 1, bean.s_date, bean.s_hour, bean.s_minute);
        } else {
            long[] solar = nongLiManager.nongliToGongli(bean.s_year, bean.s_month, bean.s_date, false);
            c.set((int) solar[0], (int) solar[1] - 1, (int) solar[2], bean.s_hour, bean.s_minute);
        }
        return c;
    }

    private Calendar endCalendar() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(bean.e_year, bean.e_month - 1, bean.e_date, bean.e_hour, bean.e_minute);
        return c;
    }

    /** An end before the start moves to the start (one hour later for a timed event). */
    private void keepEndAfterStart() {
        Calendar start = startCalendar();
        if (endCalendar().before(start)) {
            if (!bean.isAllDayTask) {
                start.add(Calendar.HOUR_OF_DAY, 1);
            }
            bean.e_year = start.get(Calendar.YEAR);
            bean.e_month = start.get(Calendar.MONTH) + 1;
            bean.e_date = start.get(Calendar.DAY_OF_MONTH);
            bean.e_hour = start.get(Calendar.HOUR_OF_DAY);
            bean.e_minute = start.get(Calendar.MINUTE);
        }
    }
}
