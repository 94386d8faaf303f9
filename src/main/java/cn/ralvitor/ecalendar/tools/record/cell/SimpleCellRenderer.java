/*
 * Renders a plain row holding a title and a divider, and reuses the recycled view's holder when
 * there is one.
 */
package cn.ralvitor.ecalendar.tools.record.cell;

import android.app.Activity;
import android.view.View;
import android.widget.BaseAdapter;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;

public class SimpleCellRenderer extends RecordCellRenderer {

    @Override
    public View generateItemView(Activity activity, EcalendarTableDataBean bean,
                                 BaseAdapter adapter, View convertView, boolean isHide,
                                 int position) {
        if (convertView == null) {
            holder = new CellDispatcher.ViewHolder();
            convertView = activity.getLayoutInflater().inflate(R.layout.item_listview_record_simple_layout, null);
            holder.titleText = convertView.findViewById(R.id.tv_title);
            holder.bottomLine = convertView.findViewById(R.id.bottom_line);
            convertView.setTag(holder);
        } else {
            holder = (CellDispatcher.ViewHolder) convertView.getTag();
        }
        holder.titleText.setText(bean.title);
        // GONE removes the divider's space, unlike the almanac and note rows, which use INVISIBLE
        // and keep the row height fixed.
        holder.bottomLine.setVisibility(bean.isNeedShowBottomLine ? View.VISIBLE : View.GONE);
        return convertView;
    }

}
