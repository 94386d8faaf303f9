/*
 * Shows a popup for editing the date and time of the note passed to setContentBean, along with its
 * lunar date, holiday mark, city and weather. Tapping the date row opens a date picker. OK writes
 * the year, month and day into the note, starts a weather lookup, refreshes the views and notifies
 * the DateChangeListener. Tapping the time row opens a time picker that updates only the hour and
 * minute. The weather lookup runs on a one-thread executor, writes temperatures and the weather
 * text into the same note object, then posts message 1 so weatherHandler shows or hides the
 * weather text. setContentBean must run before a row is tapped, because the click handlers read
 * the note.
 */
package cn.ralvitor.ecalendar.tools.notebook;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.EcalendarTableNoteBook;
import cn.ralvitor.ecalendar.bean.WeatherBean;
import cn.ralvitor.ecalendar.bean.WeathersBean;
import cn.ralvitor.ecalendar.common.AppPreferences;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;
import cn.ralvitor.ecalendar.parser.WeatherDataLoader;
import cn.ralvitor.ecalendar.tools.wheel.DatePickerDialog;

import java.util.Calendar;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 记事背面编辑的一个pop，主要用来编辑时间
 */
public class NoteDateEditor implements View.OnClickListener {
    /**
     * Called only when a new date is confirmed in the date picker; changing the time does not call
     * it.
     */
    public interface DateChangeListener {
        void onChange(int year, int month, int date);
    }

    /**
     * Read and written by both the UI thread and the weather task, which changes its temph, templ
     * and weather fields.
     */
    private EcalendarTableNoteBook noteBook = null;
    private TextView dayText, lunarText, cityText, weatherText, timeText, holidayText, yearMonthText, weekText;
    private RelativeLayout dateRow;
    private LinearLayout timeRow;
    private String cityName = "";
    private AppPreferences cityManager;
    private Activity activity;
    private DatePickerDialog timePicker;
    private PopupWindow popup = null;

    private DateChangeListener dateChangeListener;

    /**
     * With core size 0, a maximum of 1 and an unbounded queue, lookups run one at a time in
     * submission order, and the idle worker stops after 60 seconds.
     */
    private final ThreadPoolExecutor weatherExecutor = new ThreadPoolExecutor(0, 1, 60L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>());

    /**
     * 根据日期加载天气
     */
    private void loadWeather(final int syear, final int smonth, final int sdate) {
        // The city is read from preferences when the lookup starts and stored on the note before
        // the task runs.
        cityName = cityManager.getCityName();
        noteBook.city = cityName;
        // The Thread object serves only as a Runnable; the executor calls its run method on its
        // own worker, and start is never called.
        Thread thread = new Thread() {
            public void run() {
                // Clearing the fields first means any path that finds no data leaves the
                // temperatures and weather empty.
                noteBook.temph = "";
                noteBook.templ = "";
                noteBook.weather = "";
                Calendar c = Calendar.getInstance();
                final int month = c.get(Calendar.MONTH) + 1;
                try {
                    WeathersBean futureWeather = WeatherDataLoader.getWeatherBeanFromDbAndNet(activity.getApplicationContext(), cityName,
                            cityManager.getCityKey());
                    // A date in the current or the next month gets a lookup, where the next month
                    // is month % 12 + 1, so December (12) is followed by 1.
                    if (futureWeather.weatherList.size() > 0) {
                        // Only a date in the current or the next month gets a lookup;
                        // any other month clears the weather.
                        if (smonth == month || smonth == month % 12 + 1) {
                            // A position of -1, or one past the end of the forecast list, means
                            // there is no forecast for that date.
                            int position = futureWeather.getFixeddayPosition(syear, smonth, sdate);
                            if (position == -1 || position >= futureWeather.weatherList.size()) {
                                noteBook.weather = "";
                                weatherHandler.sendEmptyMessage(1);
                                return;
                            } else {
                                WeatherBean bb = futureWeather.weatherList.get(position);
                                // An empty low or high keeps the cleared value; a null field
                                // throws and is handled by the catch below.
                                if (!bb.low.equals("")) {
                                    noteBook.templ = bb.low;
                                }
                                if (!bb.high.equals("")) {
                                    noteBook.temph = bb.high;
                                }
                                // The day weather type is used when checkIsDateOrNight returns
                                // true, otherwise the night type.
                                if (CommonUtils.checkIsDateOrNight(bb)) {
                                    if (!bb.daytype.equals("")) {
                                        noteBook.weather = bb.daytype;
                                    }
                                } else {
                                    if (!bb.nighttype.equals("")) {
                                        noteBook.weather = bb.nighttype;
                                    }
                                }
                                weatherHandler.sendEmptyMessage(1);
                                return;
                            }
                        } else {
                            noteBook.weather = "";
                            weatherHandler.sendEmptyMessage(1);
                            return;
                        }
                    } else {
                        noteBook.weather = "";
                        weatherHandler.sendEmptyMessage(1);
                        return;
                    }
                } catch (Exception e) {
                    noteBook.weather = "";
                    weatherHandler.sendEmptyMessage(1);
                }
            }
        };
        weatherExecutor.execute(thread);
    }

    /**
     * Created in a field initializer with the no-arg Handler constructor, so it is bound to the
     * looper of the thread that constructs the editor, and UI updates from message 1 run there.
     */
    private Handler weatherHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (!TextUtils.isEmpty(noteBook.weather)) {
                        weatherText.setVisibility(View.VISIBLE);
                        weatherText.setText(noteBook.weather);
                    } else {
                        weatherText.setVisibility(View.GONE);

                    }
                    break;
            }
        }
    };

    /**
     * Inflates the popup layout, sizes the window, finds the text views and makes this object the
     * click listener for both the date row and the time row.
     */
    private void initPopup() {
        View view = LayoutInflater.from(activity).inflate(R.layout.note_date_editor, null);
        view.setBackgroundResource(R.color.bar_bg_color);

        // The popup is square, 200 dp on each side, converted to pixels for this device.
        int width = CommonUtils.dip2px(activity, 200);
        int height = width;
        popup = new PopupWindow(view, width, height);
        // A background drawable together with setOutsideTouchable lets a touch outside the popup
        // dismiss it.
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setOutsideTouchable(true);

        dayText = (TextView) view.findViewById(R.id.today_date);
        lunarText = (TextView) view.findViewById(R.id.today_lunar);
        cityText = (TextView) view.findViewById(R.id.city_txt);
        weatherText = (TextView) view.findViewById(R.id.weather_txt);
        timeText = (TextView) view.findViewById(R.id.time_txt);
        holidayText = (TextView) view.findViewById(R.id.holiday_text);

        yearMonthText = (TextView) view.findViewById(R.id.today_year_month);
        weekText = (TextView) view.findViewById(R.id.week_txt);

        dateRow = (RelativeLayout) view.findViewById(R.id.date_row);
        timeRow = (LinearLayout) view.findViewById(R.id.time_row);

        dateRow.setOnClickListener(this);
        timeRow.setOnClickListener(this);

        popup.setFocusable(true);
    }

    /**
     * Leaves activity and popup null; show, dismiss and isShowing then do nothing or return false.
     */
    public NoteDateEditor() {
    }

    /**
     * Preferences must be set before the popup is built, because loadWeather later reads the city
     * from them.
     */
    public NoteDateEditor(Activity ctx) {
        this.activity = ctx;
        cityManager = AppPreferences.getInstance(ctx);
        initPopup();
    }

    public void dismiss() {
        if (popup != null) {
            if (popup.isShowing()) {
                popup.dismiss();
            }
        }
    }

    public EcalendarTableNoteBook getNb() {
        return noteBook;
    }

    public boolean isShowing() {
        if (popup != null) {
            return popup.isShowing();
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Ignores the tap while a date picker is already open, so only one is shown at a time.
        if (v == dateRow) {
            if (timePicker != null && timePicker.isShowing())
                return;
            timePicker = new DatePickerDialog(activity, true, noteBook.syear, noteBook.smonth, noteBook.sdate, 0);
            timePicker.setRadioGone();
            timePicker.setContentTitle(activity.getResources().getString(R.string.c_date));
            timePicker.setOkButton(activity.getResources().getString(R.string.okResult), new View.OnClickListener() {
                public void onClick(View v) {
                    // Copies the picked date into the note before anything else reads it.
                    noteBook.syear = timePicker.now_year;
                    noteBook.smonth = timePicker.now_month;
                    noteBook.sdate = timePicker.now_date;
                    timePicker.cancel();

                    // The lookup is asynchronous, so setContentBean first shows whatever weather
                    // the note holds right now; message 1 updates the weather text later.
                    loadWeather(noteBook.syear, noteBook.smonth, noteBook.sdate);
                    setContentBean(noteBook);
                    if (dateChangeListener != null) {
                        dateChangeListener.onChange(noteBook.syear, noteBook.smonth, noteBook.sdate);
                    }
                }
            });
            timePicker.setCancelButton(activity.getResources().getString(R.string.cancelResult), null);
            timePicker.show();
        } else if (v == timeRow) {
            // The time picker starts from the note's hour and minute; confirming it changes only
            // those two fields, so the weather is not reloaded and the listener is not called.
            timePicker = new DatePickerDialog(activity, noteBook.shour, noteBook.sminute);
            timePicker.setRadioGone();
            timePicker.setContentTitle(activity.getResources().getString(R.string.c_timeSelect));
            timePicker.setOkButton(activity.getResources().getString(R.string.okResult), new View.OnClickListener() {
                public void onClick(View v) {
                    noteBook.shour = timePicker.now_hour;
                    noteBook.sminute = timePicker.now_min;
                    timePicker.cancel();
                    setContentBean(noteBook);
                }
            });
            timePicker.setCancelButton(activity.getResources().getString(R.string.cancelResult), null);
            timePicker.show();
        }
    }

    /**
     * Stores the note and fills every view from it; this runs again after each picker change to
     * refresh the display.
     */
    public void setContentBean(EcalendarTableNoteBook nb) {
        this.noteBook = nb;
        dateRow.setEnabled(true);

        cityText.setText(noteBook.city);
        dayText.setText(noteBook.sdate + "");
        // Year and month are shown unpadded and end with "-", while the day number goes in its own
        // view.
        yearMonthText.setText(noteBook.syear + "-" + noteBook.smonth + "-");
        weekText.setText(NotebookUtils.getWeek(noteBook.syear, noteBook.smonth, noteBook.sdate, (noteBook.isNormal == 1)));
        timeText.setText(CommonUtils.get24Or12HourTime(noteBook.shour, noteBook.sminute));

        CnNongLiManager manager = new CnNongLiManager();
        // Entries 1 and 2 of the returned table index lunarMonth and lunarDate after subtracting
        // 1, so they are 1-based. Entry 6 equal to 1 shows the holiday label.
        long[] lunarTable = manager.calGongliToNongli(noteBook.syear, noteBook.smonth, noteBook.sdate);
        lunarText.setText(CnNongLiManager.lunarMonth[(int) lunarTable[1] - 1] + CnNongLiManager.lunarDate[(int) lunarTable[2] - 1]);

        if (lunarTable[6] == 1) {
            holidayText.setText(activity.getResources().getString(R.string.holiday_sure));//中国的假日
        } else {
            holidayText.setText("");
        }
        //设置具体天气的内容
        if (!noteBook.weather.equals("")) {
            weatherText.setVisibility(View.VISIBLE);
            weatherText.setText(noteBook.weather);
        } else {
            weatherText.setVisibility(View.GONE);
        }
    }

    public void setDateChangeListener(DateChangeListener dateChangeListener) {
        this.dateChangeListener = dateChangeListener;
    }

    /**
     * Shows the popup as a dropdown below the anchor view and makes it focusable again first.
     */
    public void show(View anchor) {
        if (popup != null) {
            popup.setFocusable(true);
            popup.showAsDropDown(anchor);
        }
    }

}
