package cn.ralvitor.ecalendar.common;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;

import cn.ralvitor.ecalendar.bean.CalendarDay;

/**
 * One month page of the calendar tab: the MyMonthView grid with the day click and long click
 * listeners of the month pager, and the calls the pager makes when the page starts, stops,
 * resumes and gets new data. Positions given to the listeners are 1-based.
 */
public class MonthGridView extends MyMonthView {

    private boolean started = false;

    public MonthGridView(Context context) {
        super(context);
    }

    public MonthGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemClickListener(final OnDayClickListener listener) {
        if (listener == null) {
            setOnItemClickListemer(null);
            return;
        }
        setOnItemClickListemer(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                listener.onDayClick(position);
            }

            @Override
            public void onEmptyCellClick(int position) {
            }
        });
    }

    public void setOnItemLongClickListener(final OnDayLongClickListener listener) {
        if (listener == null) {
            setOnItemLongClickListemer(null);
            return;
        }
        setOnItemLongClickListemer(new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(int position) {
                listener.onItemClick(position);
            }
        });
    }

    public void start() {
        started = true;
        getToday();
        invalidate();
    }

    public void stop() {
        started = false;
    }

    /** Back on screen: today and the display settings may have changed meanwhile. */
    public void resume(boolean checkSettings) {
        if (!started) {
            start();
        }
        if (checkSettings) {
            checkDisplayChanged();
        }
        invalidate();
    }

    /** Redraws the selection, e.g. after the date changed. */
    public void refreshSelected() {
        getToday();
        invalidate();
    }

    public void release() {
        started = false;
        recycleBitmaps();
    }

    public interface OnDayClickListener {
        void onDayClick(int index);

        void onDayLongClick(int index);
    }

    public interface OnDayLongClickListener {
        void onItemClick(int which);
    }
}
