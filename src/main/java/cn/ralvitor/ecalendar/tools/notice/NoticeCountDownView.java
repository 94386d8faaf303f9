/*
 * Shows a live countdown to a target time in milliseconds, or the time elapsed since it, as two
 * value/unit pairs plus a prefix label. setTime stores the target and starts a once-per-second
 * tick on a main-looper Handler. Each tick calls getRemainTime, which fills the shared value, unit
 * and prefix fields and posts an update message only when the shown numbers change. stopRefresh,
 * also run on detach, clears the running flag and drops the pending tick.
 */
package cn.ralvitor.ecalendar.tools.notice;

import cn.ralvitor.ecalendar.life.R;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.manager.CommonUtils;

import java.util.Calendar;

public class NoticeCountDownView extends LinearLayout {
    private Context context;
    private TextView titleView;
    CountDownNumberView firstValueView, secondValueView;
    TextView firstUnitView, secondUnitView;
    TextView prefixView;
    String firstValue, secondValue, firstUnit, secondUnit, prefix;
    private long targetTime;
    private Handler handler;
    boolean running = false;
    /**
     * Last numbers sent to the screen, compared in getRemainTime so an unchanged second or minute
     * skips the redraw.
     */
    private String shownFirstValue = "", shownSecondValue = "";
    private LinearLayout rootLayout;

    private String dayUnit, hourUnit, minuteUnit, secondsUnit, futureLabel, pastLabel;
    private final int msgUpdateView = 1;
    private final int msgTick = 2;

    public NoticeCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NoticeCountDownView(Context context) {
        super(context);
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public NoticeCountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Takes the absolute gap between now and targetTime, then picks the two largest units. For
     * example, 90,061,000 ms gives day 1, hour 1, minute 1, second 1, so it shows days and hours.
     */
    void getRemainTime() {
        Calendar c = Calendar.getInstance();
        long currentTime = c.getTimeInMillis();
        prefix = futureLabel;
        // A target of zero or less stops the tick loop and leaves the displayed values as they
        // were.
        if (targetTime <= 0) {
            stopRefresh();
            return;
        } else {
            long deltaTime = targetTime - currentTime;
            // A target in the past is shown as elapsed time, with the prefix switched to
            // pastLabel.
            if (deltaTime < 0) {
                deltaTime = -deltaTime;
                prefix = pastLabel;
            }

            int day = (int) (deltaTime / 24 / 60 / 60 / 1000);
            int hour = (int) (deltaTime % (24 * 60 * 60 * 1000) / (60 * 60 * 1000));
            int minute = (int) (deltaTime % (60 * 60 * 1000) / (60 * 1000));
            int second = (int) (deltaTime % (60 * 1000) / 1000);
            // Days and hours are shown when at least a day remains, hours and minutes under a day,
            // and minutes and seconds under an hour; 45 min 30 s shows 45 and 30.
            if (day > 0) {
                firstValue = CommonUtils.intTo2String(day);
                firstUnit = dayUnit;

                secondValue = CommonUtils.intTo2String(hour);
                secondUnit = hourUnit;
            } else if (hour > 0) {
                firstValue = CommonUtils.intTo2String(hour);
                firstUnit = hourUnit;

                secondValue = CommonUtils.intTo2String(minute);
                secondUnit = minuteUnit;
            } else {
                firstValue = CommonUtils.intTo2String(minute);
                firstUnit = minuteUnit;

                secondValue = CommonUtils.intTo2String(second);
                secondUnit = secondsUnit;
            }
            // only redraw when the displayed values change
            if (!shownFirstValue.equals(firstValue) || !shownSecondValue.equals(secondValue)) {
                shownFirstValue = firstValue;
                shownSecondValue = secondValue;
                handler.sendEmptyMessage(msgUpdateView);
            }

        }

    }

    private void initView(Context context) {
        this.context = context;
        // Bound to the main looper so the TextView writes in msgUpdateView run on the UI thread.
        // msgTick re-posts itself 1000 ms later, forming the refresh loop.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                case msgUpdateView:
                    prefixView.setText(prefix);
                    firstValueView.setText(firstValue);
                    firstUnitView.setText(firstUnit);
                    secondValueView.setText(secondValue);
                    secondUnitView.setText(secondUnit);
                    break;
                case msgTick:
                    // The running check lets a tick that is already being handled after
                    // stopRefresh end the loop instead of scheduling another.
                    if (running) {
                        getRemainTime();
                        handler.sendEmptyMessageDelayed(msgTick, 1000);
                    }
                    break;
                }
            }
        };

        // The layout is inflated without a parent and then added to this layout at full width.
        View v = LayoutInflater.from(context).inflate(R.layout.notice_count_down_view, null);
        titleView = (TextView) v.findViewById(R.id.titleView_v);
        prefixView = (TextView) v.findViewById(R.id.prefix_view);
        firstUnitView = (TextView) v.findViewById(R.id.first_unit_view);
        secondUnitView = (TextView) v.findViewById(R.id.second_unit_view);
        rootLayout = (LinearLayout) v.findViewById(R.id.llRoot);
        firstValueView = (CountDownNumberView) v.findViewById(R.id.first_value_view);
        secondValueView = (CountDownNumberView) v.findViewById(R.id.second_value_view);

        addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        futureLabel = context.getString(R.string.countdown_future_label);
        pastLabel = context.getString(R.string.countdown_past_label);
        dayUnit = context.getString(R.string.countdown_day_unit);
        hourUnit = context.getString(R.string.countdown_hour_unit);
        minuteUnit = context.getString(R.string.minute_unit);
        secondsUnit = context.getString(R.string.countdown_second_unit);

    }

    private void startRefresh() {
        if (!running) {
            running = true;
        }
        // Sends the first tick at once, so the display updates without waiting a second.
        handler.sendEmptyMessage(msgTick);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopRefresh();
    }

    public void setRootBackground(int resId) {
        rootLayout.setBackgroundResource(resId);
    }

    public void setTime(long time) {
        targetTime = time;
        startRefresh();
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void stopRefresh() {
        if (running) {
            running = false;
        }
        // Removing queued ticks ends the delayed chain; update messages already queued are left to
        // run.
        handler.removeMessages(msgTick);
    }

}
