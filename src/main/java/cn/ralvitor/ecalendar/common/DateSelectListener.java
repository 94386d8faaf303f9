package cn.ralvitor.ecalendar.common;

import android.app.Activity;
import android.view.ViewGroup;

import cn.ralvitor.ecalendar.CalendarCallback;
import cn.ralvitor.ecalendar.CalendarEventListener;
import cn.ralvitor.ecalendar.bean.CnDayBean;

/**
 * 周模式(首页的周条)：WeekViewController 的周视图，选中日期和点击周标题报给 CalendarCallback。
 */
public class DateSelectListener extends WeekViewController {

    public CalendarCallback listener;

    public DateSelectListener(Activity activity, boolean isViewShow, CalendarCallback listener, int year, int month, int day,
                              ViewGroup viewGroup, boolean isHide) {
        super(activity, isViewShow, new CallbackForwarder(listener), year, month, day, viewGroup, isHide);
        this.listener = listener;
    }

    /**
     * 把周视图的选择回调转给 CalendarCallback：选中某天为 onDateSelected，点周标题为 onViewClicked。
     */
    static class CallbackForwarder implements CalendarEventListener {
        final CalendarCallback listener;

        CallbackForwarder(CalendarCallback listener) {
            this.listener = listener;
        }

        @Override
        public void OnOneDaySelect(int hasEvent, int needLunar, int year, int month, int day, String lunar, String term, String event) {
            if (listener != null) {
                listener.onDateSelected(hasEvent, needLunar, year, month, day, lunar, term, event);
            }
        }

        @Override
        public void downMonth() {
            if (listener != null) {
                listener.onViewClicked();
            }
        }

        @Override
        public void OnOneDayLongClick(CnDayBean selectedCalendar) {
        }

        @Override
        public void hideTab() {
        }

        @Override
        public void showTab() {
        }

        @Override
        public void scrollType(int type) {
        }

        @Override
        public void showMainTab() {
        }

        @Override
        public void hideMainTab() {
        }

        @Override
        public void bottomTabChange(int index) {
        }

        @Override
        public void showHomeBoxGuide() {
        }
    }
}
