/*
 * Feeds a category's article list to a ListView and binds each row through ArticleItemView with
 * the COME_ARTS_LIST origin. The event payload holds the category id and is built once in the
 * constructor. Rows are recycled through the view tag, and setUiCategories replaces the list by
 * reference.
 */
package cn.ralvitor.ecalendar.know.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.ralvitor.ecalendar.bean.gson.know.ArticleBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CategoryArticleAdapter extends BaseAdapter {
    private Activity activity;
    private int fromType;
    private String tongjiJson = "";
    private List<ArticleBean> articles = new ArrayList<>();

    public CategoryArticleAdapter(Activity activity, long categoryId) {
        this.activity = activity;
        fromType = ArticleItemView.COME_ARTS_LIST;
        try {
            JSONObject object = new JSONObject();
            // For example, category 7 gives the payload {"category_id":7}.
            object.put("category_id", categoryId);
            tongjiJson = object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        return articles.size();
    }

    @Override
    public ArticleBean getItem(int position) {
        return articles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View convert = convertView;
        ArticleItemView artItemView;
        // A convertView without a tag is not one of these rows, so a new ArticleItemView is
        // created and stored as the tag.
        if (convertView == null || convertView.getTag() == null) {
            artItemView = new ArticleItemView(activity, fromType);
            convert = artItemView.getRoot();
            convert.setTag(artItemView);
        } else {
            artItemView = (ArticleItemView) convertView.getTag();
        }
        artItemView.setDataToView(articles.get(position), position, articles.size(), tongjiJson);
        return convert;
    }

    /**
     * The caller's list is stored as is, so callers must call notifyDataSetChanged for the
     * ListView to refresh.
     */
    public void setUiCategories(List<ArticleBean> articles) {
        this.articles = articles;
    }
}
