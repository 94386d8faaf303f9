/*
 * Binds a list of ArticleBean to rows built by ArticleItemView, reusing each row's ArticleItemView
 * through the row view's tag. Every row receives the same serialized JSON parameter string, which
 * carries section_id -1. Whether a row is shown as unlocked depends on a per-article flag read
 * from KnowPreferences. setData only swaps the list reference and does not notify observers.
 */
package cn.ralvitor.ecalendar.know.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.ralvitor.ecalendar.bean.gson.know.ArticleBean;
import cn.ralvitor.ecalendar.know.KnowPreferences;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ArticleListAdapter extends BaseAdapter {
    private Activity activity;
    private ArrayList<ArticleBean> articles = new ArrayList<>();
    /**
     * Built once in the constructor and serialized again for every bound row; if the put fails,
     * the object stays empty and rows receive "{}".
     */
    private JSONObject sectionParams = new JSONObject();
    private KnowPreferences purchaseManager;

    public ArticleListAdapter(Activity activity) {
        this.activity = activity;
        try {
            sectionParams.put("section_id", -1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        purchaseManager = KnowPreferences.getInstance(activity);
    }

    /**
     * Stores the caller's list itself rather than a copy, so later changes to it show up on the
     * next bind; null is allowed because getCount then reports 0.
     */
    public void setData(ArrayList<ArticleBean> articles) {
        this.articles = articles;
    }

    @Override
    public int getCount() {
        if (articles != null) {
            return articles.size();
        }
        return 0;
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
        // A position past the current list size gets no view at all.
        if (position >= getCount()) {
            return null;
        }
        ArticleItemView holder;
        if (convertView == null || convertView.getTag() == null) {
            // The 3 is the item view type this adapter always uses, unlike the other adapters
            // here, which pass their own values.
            holder = new ArticleItemView(activity, 3);
            convertView = holder.getRoot();
            convertView.setTag(holder);
        } else {
            holder = (ArticleItemView) convertView.getTag();
        }

        ArticleBean bean = articles.get(position);
        // Authority is granted only when the stored flag for this article id is exactly 1; any
        // other value, including 0, leaves the row locked.
        boolean hasAuthority = purchaseManager.getKnowPurchasedTopicUpdateFlag(bean.id) == 1;
        holder.setDataToView(bean, position, articles.size(), sectionParams.toString(), 0, hasAuthority);
        // The rating button appears only when can_comment is 1.
        holder.showPingjiaBtn(bean.can_comment == 1);
        return convertView;
    }
}
