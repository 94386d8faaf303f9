/*
 * Lists ArticleBeans as ArtsItemView rows in a ListView-style container. Each row view carries its
 * ArtsItemView as a tag so it can be rebound when reused. Every row receives the same extra JSON
 * holding section_id, and entryPos as the topicRcmdPos value.
 */
package cn.ralvitor.ecalendar.know.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.ralvitor.ecalendar.bean.gson.know.ArticleBean;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ArtsListAdapter extends BaseAdapter {

    private ArrayList<ArticleBean> articles = new ArrayList<>();
    private Activity activity;
    private JSONObject extraParams = new JSONObject();
    private int listType;
    private int entryPos;

    public ArtsListAdapter(Activity activity, long sectionId, int listType, int entryPos) {
        this.activity = activity;
        this.listType = listType;
        this.entryPos = entryPos;
        try {
            extraParams.put("section_id", sectionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the reference is replaced. notifyDataSetChanged is not called here.
     */
    public void setArticles(ArrayList<ArticleBean> articles) {
        this.articles = articles;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        if(articles != null) {
            return articles.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(position >= getCount()) {
            return null;
        }

        ArtsItemView itemView;
        // A recycled view without an ArtsItemView tag is not reused; a fresh row is inflated
        // instead.
        if(convertView == null || convertView.getTag() == null) {
            itemView = new ArtsItemView(activity, listType);
            convertView = itemView.getView();
            convertView.setTag(itemView);
        } else {
            itemView = (ArtsItemView) convertView.getTag();
        }
        // extraParams is serialized again on every bind, and entryPos fills the topicRcmdPos
        // argument.
        itemView.bind(articles.get(position), position, articles.size(), extraParams.toString(), entryPos);
        return convertView;
    }
}
