/*
 * Binds one reading-center tab's rows to two recycled item views. Rows whose lineType is 8 use
 * LifeAdItemView2, and every other row uses LifeItemView3; both are built with the extra argument
 * 3. The tab passed to the constructor fixes the source tag and the position prefix given to each
 * item view. setList takes the caller's list by reference.
 */
package cn.ralvitor.ecalendar.tools.read;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.ralvitor.ecalendar.model.event.FootVideoTagEvent;
import cn.ralvitor.ecalendar.tools.life.LifeAdItemView2;
import cn.ralvitor.ecalendar.tools.life.LifeItemView3;
import cn.ralvitor.ecalendar.tools.life.LifeListItem;
import cn.ralvitor.ecalendar.tools.life.bean.Life_ItemBean;

import java.util.ArrayList;

public class ReadingListAdapter extends BaseAdapter {
    /**
     * Shared with subclasses; it holds the caller's list itself, so later edits by the caller
     * appear after notifyDataSetChanged.
     */
    protected ArrayList<LifeListItem> items = new ArrayList<>();
    protected Activity activity;
    private String tabPrefix;
    protected String fromSource;
    private int dataType;

    public ReadingListAdapter(Activity a, int tab) {
        activity = a;
        if (tab == ReadingCenterActivity.TAB_COLLECT) {
            // Prefix for the position label: the collect tab's first row gets "-11.1" and the
            // history tab's third row gets "-12.3".
            tabPrefix = "-11.";
            fromSource = FootVideoTagEvent.From_Read_collect;
        } else if (tab == ReadingCenterActivity.TAB_HISTORY) {
            tabPrefix = "-12.";
            fromSource = FootVideoTagEvent.From_Read_history;
        }
        // The same value for both tabs, passed to every item view's setData.
        dataType = 26;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Collapses lineType into two types, 8 becoming 1 and all others 0, so results stay within
        // the count of 2 whatever lineType holds.
        int type = 0;
        LifeListItem item = items.get(position);
        if (item.lineType == 8) {
            type = 1;
        }
        return type;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        try {
            int type = getItemViewType(position);
            switch (type) {
                case 0:
                {
                    // The cast is inside the try, so a row without a Life_ItemBean is only logged
                    // and the given view is returned.
                    Life_ItemBean item = (Life_ItemBean) items.get(position).object;
                    // A recycled view always comes from a row of the same type, so its tag holds a
                    // LifeItemView3.
                    if (view == null) {
                        LifeItemView3 itemView = new LifeItemView3(activity, 3);
                        view = itemView.getRoot();
                        view.setTag(itemView);
                        itemView.setItemFromWhere(fromSource);
                        itemView.setData(item, position, dataType);
                        itemView.setAdEventDataOptional(item.content_model, tabPrefix + (position + 1), "");
                    } else {
                        LifeItemView3 itemView = (LifeItemView3) view.getTag();
                        itemView.setItemFromWhere(fromSource);
                        itemView.setData(item, position, dataType);
                        itemView.setAdEventDataOptional(item.content_model, tabPrefix + (position + 1), "");
                    }
                    break;
                }
                case 1:
                {
                    Life_ItemBean item = (Life_ItemBean) items.get(position).object;
                    if (view == null) {
                        LifeAdItemView2 itemView = new LifeAdItemView2(activity, 3);
                        view = itemView.getRoot();
                        view.setTag(itemView);
                        itemView.setItemFromWhere(fromSource);
                        itemView.setData(item, position, dataType);
                        itemView.setAdEventDataOptional(item.content_model, tabPrefix + (position + 1), "");
                    } else {
                        LifeAdItemView2 itemView = (LifeAdItemView2) view.getTag();
                        itemView.setItemFromWhere(fromSource);
                        itemView.setData(item, position, dataType);
                        itemView.setAdEventDataOptional(item.content_model, tabPrefix + (position + 1), "");
                    }
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Neither copies nor notifies: the adapter shows the caller's list as it changes, and a null
     * list makes getCount return 0.
     */
    public void setList(ArrayList<LifeListItem> items) {
        this.items = items;
    }
}
