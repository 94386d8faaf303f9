/*
 * Delivers a loaded page of days to its week view at the stored index. It then reports the day
 * matching the host's current date to the host's listener, but only while the host view is shown.
 */
package cn.ralvitor.ecalendar.common;

import cn.ralvitor.ecalendar.bean.CnDayBean;

import java.util.ArrayList;

/**
 * 月份数据加载回调实现
 */
class MonthDataCallback implements ApplicationManager.MonthDataListener {
    final DateSelectListener host;
    final MyMonthView4week view;
    final int index;

    MonthDataCallback(DateSelectListener dsl, MyMonthView4week v, int idx) {
        this.host = dsl;
        this.view = v;
        this.index = idx;
    }

    @Override
    public void getDataSuccess(ArrayList<CnDayBean> days, boolean isLock) {
        view.setData(days, index);
        if (host.listener != null) {
            CnDayBean curDay = null;
            for (CnDayBean d : days) {
                // Only the day of month is compared, so the first day in the list with that number
                // is chosen even if it falls in another month.
                if (d.normalDate == host.nowView_date) {
                    curDay = d;
                    break;
                }
            }
            if (curDay != null) {
                if (host.isViewShow && host.listener != null) {
                    host.listener.onDateSelected(3, 2,
                            curDay.normalYear, curDay.normalMonth, curDay.normalDate, curDay.chinaYear_cyl, curDay.chinaMonth_str, curDay.chinaDate_str);
                }
            }
        }
    }
}
