/*
 * Renders one row in the almanac-style layout: it inflates or reuses the row view, then fills a
 * date label, a clock time with an optional AM/PM marker, an alarm icon, a text line and a bottom
 * divider from an EcalendarTableDataBean. The date label takes two steps: generateItemView first
 * calls setFestivalText or setDateText, which write the lunarDate field, and only afterwards
 * copies that field into the view. The helpers must therefore run before the label is set. The
 * holder and lunarDate are instance state that every call overwrites, so one renderer instance
 * serves all rows of this type.
 */
package cn.ralvitor.ecalendar.tools.record.cell;

import android.app.Activity;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.BaseAdapter;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;
import cn.ralvitor.ecalendar.nongliManager.CnNongLiManager;

public class AlmanacCellRenderer extends RecordCellRenderer{
    /**
     * Carries the label text from the helper that builds it to the setText that shows it; each
     * bind overwrites it, so no value carries over from one row to the next.
     */
    private String lunarDate = "";

    @Override
    public View generateItemView(Activity activity, EcalendarTableDataBean bean, BaseAdapter adapter, View convertView, boolean isHide, int position) {
        // A null convertView means there is no recycled row, so the layout is inflated, its child
        // views are looked up once and stored in the tag; otherwise the stored holder is reused
        // and only the contents change.
        if (convertView == null) {
            holder = new CellDispatcher.ViewHolder();
            convertView = activity.getLayoutInflater().inflate(R.layout.item_listview_almanac_layout, null);
            holder.lunarDateText = convertView.findViewById(R.id.tv_lunar_date);
            holder.timeText = convertView.findViewById(R.id.tv_time);
            holder.ampmText = convertView.findViewById(R.id.tv_ampm);
            holder.subtitleText = convertView.findViewById(R.id.tv_content);
            holder.alarmIcon = convertView.findViewById(R.id.alarm_icon);
            holder.bottomLine = convertView.findViewById(R.id.bottom_line_v);
            convertView.setTag(holder);
        } else {
            holder = (CellDispatcher.ViewHolder) convertView.getTag();
        }
        // When jiangGeDays is present, only its first element decides the label; without it the
        // label always comes from the stored date.
        if (bean.jiangGeDays != null) {
            setFestivalText(bean.jiangGeDays[0], bean.nyear, bean.nmonth, bean.ndate, bean.isNormal);
        } else {
            setDateText(bean.nyear, bean.nmonth, bean.ndate, bean.isNormal);
        }
        holder.lunarDateText.setText(lunarDate);
        holder.timeText.setText(CommonUtils.get24Or12HourTimeNoAmPm(bean.nhour, bean.nminute));
        // The AM/PM marker appears only when the system uses 12-hour time, because the time text
        // is built without it. An hour below 12 gives AM: nhour 11 yields 12 - 11 = 1 > 0, while
        // nhour 12 yields 0 and shows PM.
        if (!DateFormat.is24HourFormat(ApplicationManager.ctx)) {
            holder.ampmText.setVisibility(View.VISIBLE);
            if ((12 - bean.nhour) > 0) {
                holder.ampmText.setText("AM");
            } else {
                holder.ampmText.setText("PM");
            }
        } else {
            holder.ampmText.setVisibility(View.GONE);
        }
        // isRing 0 picks the gray alarm icon; any other value picks the orange one.
        holder.alarmIcon.setImageResource(bean.isRing == 0 ? R.drawable.record_icon_alarm_gray : R.drawable.record_icon_alarm_orange);
        // The note wins whenever it is non-empty; both null and "" fall back to the title.
        if(TextUtils.isEmpty(bean.note)) {
            holder.subtitleText.setText(bean.title);
        } else {
            holder.subtitleText.setText(bean.note);
        }
        holder.bottomLine.setVisibility(bean.isNeedShowBottomLine ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }

    /**
     * isNormal 1 formats the given month and day directly with flag 1. Any other value passes the
     * date through calGongliToNongli and formats elements 1 and 2 of the result as month and day
     * with flag 0.
     */
    private void setDateText(int normal_year, int normal_month, int nomal_date, int isNormal) {
        if (isNormal == 1) {
            lunarDate = CommonUtils.getDateNoYearTextWithZH(normal_month, nomal_date, 1);
        } else {
            CnNongLiManager nongLiManager = new CnNongLiManager();
            long[] lunarData = nongLiManager.calGongliToNongli(normal_year, normal_month, nomal_date);
            lunarDate = CommonUtils.getDateNoYearTextWithZH((int) lunarData[1], (int) lunarData[2], 0);
        }
    }

    /**
     * Values 0 and 1 select fixed string resources. Other values below 8 show the number followed
     * by the jieqi string, so 3 becomes "3" plus that text. Values of 8 and above fall back to the
     * date label from setDateText.
     */
    private void setFestivalText(int jiangge, int normal_year, int normal_month, int normal_date, int isNormal) {
        switch (jiangge) {
            case 0:
                lunarDate = ApplicationManager.ctx.getString(R.string.chuxi);
                break;
            case 1:
                lunarDate = ApplicationManager.ctx.getString(R.string.chunjie);
                break;
            default:
                if (jiangge < 8) {
                    lunarDate = jiangge + ApplicationManager.ctx.getString(R.string.jieqi);
                } else {
                    setDateText(normal_year, normal_month, normal_date, isNormal);
                }
                break;
        }
    }
}
