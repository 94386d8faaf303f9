/*
 * Base for the row renderers. Subclasses implement the six-argument bind, and the eight-argument
 * form forwards to it without the selection flags unless a subclass overrides it. setCellViewBg
 * gives subclasses one shared way to set a row's top padding and background from a state number.
 */
package cn.ralvitor.ecalendar.tools.record.cell;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.common.ApplicationManager;
import cn.ralvitor.ecalendar.manager.CommonUtils;

public abstract class RecordCellRenderer {
    /**
     * Holder of the row being bound; each bind reassigns it, so it refers to the current row only
     * during and just after that call.
     */
    public CellDispatcher.ViewHolder holder;

    public abstract View generateItemView(Activity activity, EcalendarTableDataBean bean,
                                          BaseAdapter adapter, View convertView, boolean isHide,
                                          int position);

    /**
     * Default bridge: enterSelect and is_select are ignored, so renderers without a selection
     * checkbox need not handle them.
     */
    public View generateItemView(Activity activity, EcalendarTableDataBean bean,
                                 BaseAdapter adapter, View convertView, boolean isHide,
                                 int position, boolean enterSelect, boolean is_select) {
        return generateItemView(activity, bean, adapter, convertView, isHide, position);
    }

    // State 0 adds a top padding; states 1-3 use the cell background, anything else clears it
    public void setCellViewBg(ViewGroup contentGroup, View cell, int viewBgState) {

        // 6 dp converted to pixels for the current display density; only state 0 applies it.
        int padding = CommonUtils.dip2px(ApplicationManager.ctx, 6);
        // Every branch sets the padding, not only state 0, because rows are recycled and a view
        // last bound in state 0 would otherwise keep its top padding.
        if (viewBgState == 0) {
            contentGroup.setPadding(0, padding, 0, 0);
            cell.setBackgroundResource(R.drawable.record_cell_bg_normal);
        } else if (viewBgState == 1) {
            contentGroup.setPadding(0, 0, 0, 0);
            cell.setBackgroundResource(R.drawable.record_cell_bg_normal);
        } else if (viewBgState == 2) {
            contentGroup.setPadding(0, 0, 0, 0);
            cell.setBackgroundResource(R.drawable.record_cell_bg_normal);
        } else if (viewBgState == 3) {
            contentGroup.setPadding(0, 0, 0, 0);
            cell.setBackgroundResource(R.drawable.record_cell_bg_normal);
        } else {
            contentGroup.setPadding(0, 0, 0, 0);
            // Passing null removes any background left from an earlier bind.
            cell.setBackgroundDrawable(null);
        }
    }

}
