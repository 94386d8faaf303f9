/*
 * Adapts the activity's todayEvents for a list that shows at most the first three entries. Each
 * row shows the start hour and minute joined by a colon, then a space and the title.
 */
package cn.ralvitor.ecalendar.remind;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.life.R;
import cn.ralvitor.ecalendar.manager.CommonUtils;

/**
 * 提醒列表适配器，最多显示三条
 *
 */
class NoticeAdapter extends BaseAdapter {

    final DailyRemindActivity activity;

    NoticeAdapter(DailyRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Only the count is capped at 3, so list positions 0 to 2 map directly to the same
        // todayEvents indexes.
        return activity.todayEvents.size() > 3 ? 3 : activity.todayEvents.size();
    }

    @Override
    public EcalendarTableDataBean getItem(int position) {
        return activity.todayEvents.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_daily_remind_notice, parent, false);
        }

        // The row layout's root must be a TextView, because the view is cast directly.
        TextView notice = (TextView) convertView;
        EcalendarTableDataBean e = activity.todayEvents.get(position);

        notice.setText(CommonUtils.intTo2String(e.shour) + ":" + CommonUtils.intTo2String(e.sminute) + " " + e.title);
        return convertView;
    }
}
