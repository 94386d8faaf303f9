/*
 * Binds a list of collected items to recycled item views. Each row's lineType doubles as its view
 * type, and getView picks one of six item view classes for types 7, 8, 10, 15, 18 and 19. It keeps
 * that view object as the root's tag so a recycled root can be rebound. Every branch except type
 * 19 marks the item with the collect source tag, and all of them pass the bean, the position, the
 * value 25 and a 1-based position string. setData replaces the list with a copy, while getData
 * hands back the live list.
 */
package cn.ralvitor.ecalendar.tools.read;

import android.app.Activity;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.ralvitor.ecalendar.model.event.FootVideoTagEvent;
import cn.ralvitor.ecalendar.tools.life.LifeAdItemView2;
import cn.ralvitor.ecalendar.tools.life.LifeAdItemView3;
import cn.ralvitor.ecalendar.tools.life.LifeItemCardView;
import cn.ralvitor.ecalendar.tools.life.LifeItemView;
import cn.ralvitor.ecalendar.tools.life.LifeItemView3;
import cn.ralvitor.ecalendar.tools.life.LifeItemView4;
import cn.ralvitor.ecalendar.tools.life.LifeListItem;
import cn.ralvitor.ecalendar.tools.life.bean.Life_ItemBean;

import java.util.ArrayList;

public class CollectListAdapter extends BaseAdapter {
    /**
     * Holds the rows shown; setData replaces it as a whole, and this class never edits it in
     * place.
     */
    private ArrayList<LifeListItem> items = new ArrayList<>();

    private final Activity activity;

    public CollectListAdapter(Activity a) {
        activity = a;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Returns the live list, not a copy, so a caller that edits it changes what the list shows and
     * must then call notifyDataSetChanged; a null list yields a fresh empty one that is not tied
     * to the adapter.
     */
    public ArrayList<LifeListItem> getData() {
        return items == null ? new ArrayList<LifeListItem>() : items;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across setData calls.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 25;
    }

    @Override
    public int getItemViewType(int position) {
        // Because the raw lineType is the view type, a recycled view handed to getView always
        // comes from a row of the same lineType, so the tag casts below match.
        LifeListItem item = items.get(position);
        return item.lineType;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Guards a position past the end after the list shrank; the view passed in, possibly null,
        // goes back unchanged.
        if (position >= items.size()) {
            return view;
        }
        // The cast sits outside the try below, so every row must carry a Life_ItemBean in its
        // object field.
        Life_ItemBean itemBean = (Life_ItemBean) items.get(position).object;
        try {
            int type = getItemViewType(position);
            // Each branch either builds a new item view and stores it as the root's tag, or reuses
            // the tagged one, then binds the bean and a 1-based label, e.g. position 4 gives "5".
            // A lineType with no case returns the view as passed in.
            switch (type) {
                case 7:
                    // Only this branch also rebuilds when a recycled view carries no tag.
                    if (view == null || view.getTag() == null) {
                        LifeItemView3 itemView = new LifeItemView3(activity);
                        view = itemView.getRoot();
                        view.setTag(itemView);
                        itemView.setItemFromWhere(FootVideoTagEvent.From_collect);
                        itemView.setData(itemBean, position, 25);
                        itemView.setAdEventDataOptional(itemBean.content_model, (position + 1) + "", "");
                    } else {
                        LifeItemView3 itemView = (LifeItemView3) view.getTag();
                        itemView.setItemFromWhere(FootVideoTagEvent.From_collect);
                        itemView.setData(itemBean, position, 25);
                        itemView.setAdEventDataOptional(itemBean.content_model, (position + 1) + "", "");
                    }
                    break;
                case 8:
                    if (view == null) {
                        LifeAdItemView2 itemView = new LifeAdItemView2(activity);
                        view = itemView.getRoot();
                        view.setTag(itemView);
                        itemView.setItemFromWhere(FootVideoTagEvent.From_collect);
                        itemView.setData(itemBean, position, 25);
                        itemView.setAdEventDataOptional(itemBean.content_model, (position + 1) + "", "");
                    } else {
                        LifeAdItemView2 itemView = (LifeAdItemView2) view.getTag();
                        itemView.setItemFromWhere(FootVideoTagEvent.From_collect);
                        itemView.setData(itemBean, position, 25);
                        itemView.setAdEventDataOptional(itemBean.content_model, (position + 1) + "", "");
                    }
                    break;
                case 10:
                    if (view == null) {
                        LifeItemCardView itemView = new LifeItemCardView(activity);
                        view = itemView.getRoot();
                        view.setTag(itemView);
                        itemView.setItemFromWhere(FootVideoTagEvent.From_collect);
                        itemView.setData(itemBean, position, 25);
                        itemView.setAdEventDataOptional(itemBean.content_model, (position + 1) + "", "");
                    } else {
                        LifeItemCardView itemView = (LifeItemCardView) view.getTag();
                        itemView.setItemFromWhere(FootVideoTagEvent.From_collect);
                        itemView.setData(itemBean, position, 25);
                        itemView.setAdEventDataOptional(itemBean.content_model, (position + 1) + "", "");
                    }
                    break;
                case 15:
                    if (view == null) {
                        LifeItemView4 itemView = new LifeItemView4(activity);
                        view = itemView.getRoot();
                        view.setTag(itemView);
                        itemView.setItemFromWhere(FootVideoTagEvent.From_collect);
                        itemView.setData(itemBean, position, 25);
                        itemView.setAdEventDataOptional(itemBean.content_model, (position + 1) + "", "");
                    } else {
                        LifeItemView4 itemView = (LifeItemView4) view.getTag();
                        itemView.setItemFromWhere(FootVideoTagEvent.From_collect);
                        itemView.setData(itemBean, position, 25);
                        itemView.setAdEventDataOptional(itemBean.content_model, (position + 1) + "", "");
                    }
                    break;
                case 18:
                    if (view == null) {
                        LifeItemView itemView = new LifeItemView(activity);
                        view = itemView.getRoot();
                        view.setTag(itemView);
                        itemView.setItemFromWhere(FootVideoTagEvent.From_collect);
                        itemView.setData(itemBean, position, 25);
                        itemView.setAdEventDataOptional(itemBean.content_model, (position + 1) + "", "");
                    } else {
                        LifeItemView itemView = (LifeItemView) view.getTag();
                        itemView.setItemFromWhere(FootVideoTagEvent.From_collect);
                        itemView.setData(itemBean, position, 25);
                        itemView.setAdEventDataOptional(itemBean.content_model, (position + 1) + "", "");
                    }
                    break;
                case 19:
                    if (view == null) {
                        LifeAdItemView3 itemView = new LifeAdItemView3(activity);
                        view = itemView.getRoot();
                        view.setTag(itemView);
                        // This type gets no source tag, unlike the other branches.
                        itemView.setData(itemBean, position, 25);
                        itemView.setAdEventDataOptional(itemBean.content_model, (position + 1) + "", "");
                    } else {
                        LifeAdItemView3 itemView = (LifeAdItemView3) view.getTag();
                        itemView.setData(itemBean, position, 25);
                        itemView.setAdEventDataOptional(itemBean.content_model, (position + 1) + "", "");
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Copies newItems so later changes to the caller's list do not reach the adapter; a null
     * argument throws. Observers are not notified here.
     */
    public void setData(ArrayList<LifeListItem> newItems) {
        ArrayList<LifeListItem> tempList = new ArrayList<>();
        tempList.addAll(newItems);
        items = tempList;
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // DataSetObservable throws IllegalArgumentException for a null observer, so such calls are
        // dropped here instead.
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }

}
