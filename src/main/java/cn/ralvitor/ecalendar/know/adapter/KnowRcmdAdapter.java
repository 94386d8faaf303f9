/*
 * Adapter for a mixed recommendation feed. Each KnowRcmdBaseBean has a lineType from 0 to 6, which
 * picks the row view, and an object payload, which is cast to the type that view binds. Rows are
 * recycled per type, and each row's holder is kept in the view's tag. Article rows all share one
 * JSON parameter string with section_id -3. setUiCategories only swaps the list and does not
 * notify.
 */
package cn.ralvitor.ecalendar.know.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.ralvitor.ecalendar.bean.gson.know.ArticleBean;
import cn.ralvitor.ecalendar.bean.gson.know.ArticleModuleBean;
import cn.ralvitor.ecalendar.bean.gson.know.KnowRcmdBaseBean;
import cn.ralvitor.ecalendar.bean.gson.know.KnowTodayHotBean;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class KnowRcmdAdapter extends BaseAdapter {
    private Activity activity;
    private ArrayList<KnowRcmdBaseBean> items = new ArrayList<>();

    /**
     * Stays 0 in this class and is passed to every ArticleItemView it creates.
     */
    private int pageType;
    /**
     * Starts as an empty string and remains so if building the JSON fails.
     */
    private String extraParams = "";

    public KnowRcmdAdapter(Activity activity) {
        this.activity = activity;
        pageType = 0;
        try {
            JSONObject object = new JSONObject();
            object.put("section_id", -3);
            extraParams = object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getViewTypeCount() {
        // ListView requires every getItemViewType result to lie in 0 to count-1, so 7 covers
        // lineType values 0 through 6.
        return 7;
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's lineType is used directly as the recycling type, so it must be between 0 and
        // 6.
        return items.get(position).lineType;
    }

    @Override
    public KnowRcmdBaseBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A position past the list returns whatever view was passed in, possibly null.
        if (position >= items.size()) {
            return convertView;
        }
        try {
            switch (getItemViewType(position)) {
                // Type 0 is a zero-height spacer without a tag. ListView only hands back views of
                // the same type, so a recycled view here is always a spacer and needs no
                // rebinding.
                case 0:
                    // 空白占位
                    if (convertView == null) {
                        TextView spaceView = new TextView(activity);
                        spaceView.setHeight(0);
                        convertView = spaceView;
                    }
                    break;
                case 2:
                    KnowSectionHolder sectionHolder;
                    // A missing tag means the view was never set up by this branch, so a fresh
                    // holder is built.
                    if (convertView == null || convertView.getTag() == null) {
                        sectionHolder = new KnowSectionHolder(activity);
                        convertView = sectionHolder.getRoot();
                        convertView.setTag(sectionHolder);
                    } else {
                        sectionHolder = (KnowSectionHolder) convertView.getTag();
                    }
                    // The payload cast must match lineType 2; a mismatch throws and is handled by
                    // the catch below.
                    sectionHolder.setDataToView((ArticleModuleBean) items.get(position).object);
                    break;
                case 5:
                    ArticleModuleView subjectView;
                    if (convertView == null || convertView.getTag() == null) {
                        subjectView = new ArticleModuleView(activity);
                        convertView = subjectView.getRoot();
                        convertView.setTag(subjectView);
                    } else {
                        subjectView = (ArticleModuleView) convertView.getTag();
                    }
                    subjectView.setDataToView((ArticleModuleBean) items.get(position).object);
                    break;
                case 1:
                    KnowTodayHotHolder todayHotHolder;
                    if (convertView == null || convertView.getTag() == null) {
                        todayHotHolder = new KnowTodayHotHolder(activity);
                        convertView = todayHotHolder.getRoot();
                        convertView.setTag(todayHotHolder);
                    } else {
                        todayHotHolder = (KnowTodayHotHolder) convertView.getTag();
                    }
                    todayHotHolder.setDataToView((KnowTodayHotBean) items.get(position).object);
                    break;
                case 3:
                    SectionTitleView titleView;
                    if (convertView == null || convertView.getTag() == null) {
                        titleView = new SectionTitleView(activity);
                        convertView = titleView.getRoot();
                        convertView.setTag(titleView);
                    } else {
                        titleView = (SectionTitleView) convertView.getTag();
                    }
                    titleView.setDataToView((String) items.get(position).object);
                    break;
                case 4:
                    ArticleItemView holder;
                    if (convertView == null || convertView.getTag() == null) {
                        holder = new ArticleItemView(activity, pageType);
                        convertView = holder.getRoot();
                        convertView.setTag(holder);
                    } else {
                        holder = (ArticleItemView) convertView.getTag();
                    }
                    // Passes the list position and a fixed 0 for the size argument, unlike
                    // ArticleListAdapter, which passes the real list size.
                    holder.setDataToView((ArticleBean) items.get(position).object, position, 0, extraParams);
                    break;
                case 6:
                    KnowSectionGridHolder sectionGridHolder;
                    if (convertView == null || convertView.getTag() == null) {
                        sectionGridHolder = new KnowSectionGridHolder(activity);
                        convertView = sectionGridHolder.getRoot();
                        convertView.setTag(sectionGridHolder);
                    } else {
                        sectionGridHolder = (KnowSectionGridHolder) convertView.getTag();
                    }
                    sectionGridHolder.setDataToView((ArticleModuleBean) items.get(position).object);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Keeps the caller's list itself; passing null makes getCount report 0.
     */
    public void setUiCategories(ArrayList<KnowRcmdBaseBean> items) {
        this.items = items;
    }
}
