/*
 * Lists a section's articles through ArticleItemView rows, using the origin code and subIndex
 * given by the caller. The event payload holds the section id; it is built once and serialized
 * again for every bound row. setData swaps the list by reference and accepts null, which getCount
 * treats as empty.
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

public class SectionArticleAdapter extends BaseAdapter {
    private Activity activity;
    private int fromType;
    private int subIndex;
    private ArrayList<ArticleBean> articles = new ArrayList<>();
    private JSONObject tongjiJson = new JSONObject();

    public SectionArticleAdapter(Activity activity, long sectionId, int fromType, int subIndex) {
        this.activity = activity;
        this.fromType = fromType;
        this.subIndex = subIndex;
        try {
            // For example, section 5 gives the payload {"section_id":5}.
            tongjiJson.put("section_id", sectionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        return articles != null ? articles.size() : 0;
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
        // Positions past the current list size produce no view.
        if (position >= getCount()) return null;
        View convert = convertView;
        ArticleItemView articleItemView;
        // A missing or untagged view gets a new ArticleItemView, and a tagged view reuses the one
        // stored in its tag.
        if (convert == null || convert.getTag() == null) {
            articleItemView = new ArticleItemView(activity, fromType);
            convert = articleItemView.getRoot();
            convert.setTag(articleItemView);
        } else {
            articleItemView = (ArticleItemView) convert.getTag();
        }
        // subIndex is forwarded, so the recommendation and entry origins can include it in their
        // event paths.
        articleItemView.setDataToView(articles.get(position), position, articles.size(), tongjiJson.toString(), subIndex);
        return convert;
    }

    public void setData(ArrayList<ArticleBean> articles) {
        this.articles = articles;
    }
}
