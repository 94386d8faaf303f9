/*
 * Binds a list of EcalendarTableDataBean rows to a three-text-view row layout, reusing rows
 * through a tag-held TableRowHolder. Each row's title and source text depend on lineType. Its date
 * is either a lunar month and day, found by converting today's solar date and asking
 * NoticeTimeCalculator for the interval to the bean's date, or the plain stored date, followed by
 * the bean's hour and minute.
 */
package cn.ralvitor.ecalendar.settings;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.common.NoticeTimeCalculator;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;

import java.util.ArrayList;
import java.util.Calendar;

public class CalendarTableAdapter extends BaseAdapter {

    /**
     * May be null, in which case getCount reports 0 and getItem is never reached.
     */
    private ArrayList<EcalendarTableDataBean> items;

    private TableRowHolder holder;
    private Activity activity;

    public CalendarTableAdapter(ArrayList<EcalendarTableDataBean> items, Activity activity) {
        super();
        this.activity = activity;
        this.items = items;
    }

    /**
     * Joins the fields with dots and no zero padding, so month 3 and day 5 give a string ending
     * ".3.5".
     */
    private String formatDate(EcalendarTableDataBean bean) {
        String result = bean.syear + "." + bean.smonth + "." + bean.sdate;
        return result;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {

        return items.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    /**
     * A new row is inflated and its views cached in a holder only when no recycled view is
     * offered; otherwise the holder comes back from the tag.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new TableRowHolder();
            convertView = activity.getLayoutInflater().inflate(R.layout.ecalendar_table_row_layout, null);
            holder.titleView = (TextView) convertView.findViewById(R.id.table_data_title);
            holder.sourceView = (TextView) convertView.findViewById(R.id.table_research_data_source);
            holder.dateView = (TextView) convertView.findViewById(R.id.table_data_date);
            convertView.setTag(holder);
        } else {
            holder = (TableRowHolder) convertView.getTag();
        }
        EcalendarTableDataBean bean = (EcalendarTableDataBean) getItem(position);
        // For type 1 the source view shows only when both sourceNote and title are non-empty, and
        // it displays the title while the title view shows the note.
        if (bean.lineType == 1) {
            if (TextUtils.isEmpty(bean.sourceNote)) {
                holder.sourceView.setVisibility(View.GONE);
            } else {
                holder.sourceView.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(bean.title)) {
                    holder.sourceView.setVisibility(View.GONE);
                }
            }
            holder.sourceView.setText(bean.title);
            holder.titleView.setText(bean.note);
        } else if (bean.lineType == 8) {
            holder.titleView.setText(bean.note);
            holder.sourceView.setVisibility(View.GONE);
        } else {

            // For all other types a blank title, after trimming, falls back to the category name
            // looked up from sub_catid.
            if (TextUtils.isEmpty(bean.title.trim())) {
                holder.titleView.setText(CommonUtils.getNoticeCatName(activity, bean.sub_catid));
            } else {
                holder.titleView.setText(bean.title);
            }
            holder.sourceView.setVisibility(View.GONE);
        }
        // An isNormal of 0 takes the lunar path, and any other value prints the stored solar date.
        if (bean.isNormal == 0) {
            Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            // Calendar.MONTH counts from 0, so 1 is added to get a 1-based month for the lunar
            // conversion.
            int month = c.get(Calendar.MONTH) + 1;
            int date = c.get(Calendar.DAY_OF_MONTH);
            CnNongLiManager nongliManager = new CnNongLiManager();
            // The first three entries of the result are used as the lunar year, month and day,
            // cast to int for jianGeDays.
            long[] nongli = nongliManager.calGongliToNongli(year, month, date);
            int[] diff = NoticeTimeCalculator.jianGeDays(false, (int) nongli[0], (int) nongli[1], (int) nongli[2], false, bean.syear, bean.smonth, bean.sdate,
                    bean.cycle, bean.cycleWeek);
            StringBuilder builder = new StringBuilder();
            // Entries 2 and 3 of the interval result are taken as a 1-based lunar month and day,
            // hence the minus one when indexing the name tables.
            builder.append(CnNongLiManager.lunarMonth[diff[2] - 1]);
            builder.append(CnNongLiManager.lunarDate[diff[3] - 1]);
            builder.append(" " + bean.getHourAndMinute());
            holder.dateView.setText(builder);
        } else {
            // The stored date and the time are separated by two spaces.
            holder.dateView.setText(formatDate((EcalendarTableDataBean) getItem(position))+"  "+bean.getHourAndMinute());
        }
        // The date is set bold on every bind, so recycled rows get it as well.
        holder.dateView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        return convertView;
    }

    class TableRowHolder {

        TextView titleView;
        TextView dateView;
        TextView sourceView;

    }

}
