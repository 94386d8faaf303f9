/*
 * Chooses a renderer for each list row by viewType and hands view creation and binding to it. It
 * keeps one lazily created renderer per type, builds it anew when the list passes no convertView,
 * and records the returned view in currentView. The nested ViewHolder is the single holder type
 * that all renderers share: each renderer stores it in the row's tag and fills only the fields its
 * own layout has. The eight-argument generateItemView carries the selection flags, and the shorter
 * overload passes false for both.
 */
package cn.ralvitor.ecalendar.tools.record.cell;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.manager.ETNetworkImageView;

public class CellDispatcher {

    /**
     * Renderer picked by the latest call; it is reassigned before each delegation.
     */
    private RecordCellRenderer renderer;
    private RecordItemViewProvider dayCell;
    private TodoCellRenderer todoCell;
    private SimpleCellRenderer simpleCell;
    private HeaderCellRenderer headerCell;
    private AlmanacCellRenderer almanacCell;
    private NoteCellRenderer noteCell;

    /**
     * Row view returned by the most recent generateItemView call.
     */
    private View currentView = null;

    public View generateItemView(ListView listView, Activity activity, int viewType,
                                 EcalendarTableDataBean bean,
                                 BaseAdapter adapter, View convertView, boolean isHide,
                                 int position, boolean enterSelect, boolean isSelect) {
        switch (viewType) {
            case 0:
                if (convertView == null || todoCell == null) {
                    todoCell = new TodoCellRenderer();
                }
                renderer = todoCell;
                break;
            case 1:
                if (convertView == null || dayCell == null) {
                    dayCell = new RecordItemViewProvider();
                }
                renderer = dayCell;
                break;
            case 3:
                if (convertView == null || headerCell == null) {
                    headerCell = new HeaderCellRenderer();
                }
                renderer = headerCell;
                break;
            case 4:
                if (convertView == null || simpleCell == null) {
                    simpleCell = new SimpleCellRenderer();
                }
                renderer = simpleCell;
                break;
            case 5:
                if (convertView == null || almanacCell == null) {
                    almanacCell = new AlmanacCellRenderer();
                }
                renderer = almanacCell;
                break;
            case 6:
                if (convertView == null || noteCell == null) {
                    noteCell = new NoteCellRenderer();
                }
                renderer = noteCell;
                break;
        }
        // The selection flags reach only renderers that override the eight-argument method; the
        // others go through RecordCellRenderer's bridge, which drops them.
        convertView = renderer.generateItemView(activity, bean, adapter, convertView, isHide, position, enterSelect, isSelect);
        currentView = convertView;
        return convertView;
    }

    /**
     * Overload for callers without a selection mode: enterSelect and isSelect are both false.
     */
    public View generateItemView(ListView listView, Activity activity, int viewType,
                                 EcalendarTableDataBean bean,
                                 BaseAdapter adapter, View convertView, boolean isHide,
                                 int position) {
        return generateItemView(listView, activity, viewType, bean, adapter, convertView, isHide, position, false, false);
    }

    /**
     * Union of the child views of all row layouts. A holder created by one renderer has non-null
     * fields only for the views that renderer looked up, so a convertView must be bound by a
     * renderer of the same type that created it.
     */
    public static class ViewHolder {
        ViewGroup contentGroup;
        View backgroundView;
        TextView headerText;
        TextView titleText;
        TextView ampmText;
        TextView timeText;
        TextView lunarDateText;
        TextView syncText;

        //记事本
        TextView subtitleText;
        TextView createDateText;
        TextView imageCountText;

        TextView categoryText;

        ETNetworkImageView imageView;
        LinearLayout bottomLayout;
        LinearLayout extraLayout;
        LinearLayout voiceLayout;
        TextView extraText;
        TextView voiceCountText;
        /**
         * Divider view, looked up by the almanac, note and simple renderers under different ids.
         */
        ImageView bottomLine;

        TextView footerText;
        ImageView alarmIcon;
        ImageView todoCheckIcon;
        ImageView ringIcon;
        ImageView voiceIcon;
        ImageView starIcon;
        FrameLayout imageContainer;

        TextView doneCountText;
        LinearLayout imageCountLayout;
        TextView timeStampText;
        ImageView extraIcon;

        /**
         * Selection checkbox, bound only by the note renderer.
         */
        CheckBox selectCheckBox;
    }
}
