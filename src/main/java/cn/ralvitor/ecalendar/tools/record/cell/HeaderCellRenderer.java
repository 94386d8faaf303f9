/*
 * Renders a section header row made of a star icon and one text label, both chosen from the bean.
 */
package cn.ralvitor.ecalendar.tools.record.cell;

import android.app.Activity;
import android.view.View;
import android.widget.BaseAdapter;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.manager.CommonUtils;

public class HeaderCellRenderer extends RecordCellRenderer {

    @Override
    public View generateItemView(Activity activity, EcalendarTableDataBean bean,
                                 BaseAdapter adapter, View convertView, boolean isHide,
                                 int position) {
        if (convertView == null) {
            holder = new CellDispatcher.ViewHolder();
            convertView = activity.getLayoutInflater().inflate(R.layout.item_listview_record_header_layout, null);
            holder.starIcon = convertView.findViewById(R.id.iv_star);
            holder.headerText = convertView.findViewById(R.id.tv_stick_head);
            convertView.setTag(holder);
        } else {
            holder = (CellDispatcher.ViewHolder) convertView.getTag();
        }

        // star 1 hides the icon and shows a fixed label. Otherwise the icon shows, and the text is
        // the no_have_remind string when isShowRecentTitle is set, or else the year, a dot and the
        // month formatted by CommonUtils.intTo2String.
        if (bean.star == 1) {
            holder.starIcon.setVisibility(View.GONE);
            holder.headerText.setText("加星记事");
        } else {
            holder.starIcon.setVisibility(View.VISIBLE);
            if (bean.isShowRecentTitle) {
                holder.headerText.setText(R.string.no_have_remind);
            } else {
                holder.headerText.setText(bean.cnb_normalYear + "." + CommonUtils.intTo2String(bean.cnb_normalMonth));
            }
        }

        return convertView;
    }

}
