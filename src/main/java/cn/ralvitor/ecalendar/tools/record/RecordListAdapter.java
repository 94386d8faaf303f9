/*
 * Renders EcalendarTableDataBean rows in a ListView by handing every row to a CellDispatcher,
 * along with the row's view type, the delete-mode flag and whether the row is in the selected
 * list. The adapter keeps its own copy of the rows; refreshListContent replaces that copy and
 * setDeleteMode toggles the mode, and both redraw the list. The cache-only loading flag inherited
 * from CacheLoadAdapter is forwarded to each cell.
 */
package cn.ralvitor.ecalendar.tools.record;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.ralvitor.ecalendar.bean.EcalendarTableDataBean;
import cn.ralvitor.ecalendar.common.CacheLoadAdapter;
import cn.ralvitor.ecalendar.tools.record.cell.CellDispatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecordListAdapter extends CacheLoadAdapter {

    public ArrayList<EcalendarTableDataBean> list;
    private CellDispatcher itemViewGenerator;
    private Activity activity;
    private ListView listView;
    private boolean deleteMode = false;
    /**
     * Empty by default; a given selection list is kept by reference, so changes the caller makes
     * to it show on the next redraw.
     */
    private List<EcalendarTableDataBean> selectedItems = Collections.emptyList();

    public RecordListAdapter(ListView listview, List<EcalendarTableDataBean> mlist, Activity activity) {
        this(listview, mlist, Collections.<EcalendarTableDataBean>emptyList(), activity);
    }

    public RecordListAdapter(ListView listview, List<EcalendarTableDataBean> mlist, List<EcalendarTableDataBean> selectedItems, Activity activity) {
        // Rows are copied into a fresh list, so later changes to the caller's list appear only
        // through refreshListContent.
        list = new ArrayList<>();
        this.activity = activity;
        if (mlist != null)
            list.addAll(mlist);
        this.listView = listview;

        if (selectedItems != null) {
            this.selectedItems = selectedItems;
        }
    }


    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        if (list == null || list.size() < 1)
            return null;
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Android requires every needShowViewType value to lie between 0 and this count minus one;
        // the list view sizes its view recycling from this number.
        return 14;
    }

    @Override
    public int getItemViewType(int position) {
        // -1 is returned only for an empty list, where no rows are drawn.
        if (list == null || list.size() < 1)
            return -1;

        return list.get(position).needShowViewType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        int itemViewType = getItemViewType(position);
        // The dispatcher is created on the first row drawn and reused for all later rows.
        if (itemViewGenerator == null) {
            itemViewGenerator = new CellDispatcher();
        }
        // contains relies on the bean's equals to decide whether this row counts as selected.
        boolean isSelected = selectedItems.contains(list.get(position));
        return itemViewGenerator.generateItemView(listView, activity, itemViewType, list.get(position),
                this, convertView, isLoadOnlyFromCache, position, deleteMode,
                isSelected);

    }

    /**
     * Clears and refills in place, so the public list field keeps its identity; data must not be
     * null.
     */
    public void refreshListContent(ArrayList<EcalendarTableDataBean> data) {
        this.list.clear();
        this.list.addAll(data);
        super.notifyDataSetChanged();
    }

    /**
     * 设置控制显示删除按钮，以及选择删除
     *
     * @param delete true，显示删除按钮；false,隐藏删除按钮
     */
    public void setDeleteMode(boolean delete) {
        this.deleteMode = delete;
        notifyDataSetChanged();
    }
}
