/*
 * Supplies article rows for one topic to a list widget, reusing ArticleItemView instances through
 * each row view's tag. setData replaces the list and rebuilds a TransSectionsBean holding every
 * article's id and section type in list order. getView binds a row, writes its position into that
 * one shared bean, serializes it to JSON and hands it to the row together with the topic id. The
 * topic_id JSON string is built once in the constructor and passed unchanged to every row.
 */
package cn.ralvitor.ecalendar.know.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.ralvitor.ecalendar.bean.gson.know.ArticleBean;
import cn.ralvitor.ecalendar.bean.gson.know.TransSectionsBean;
import cn.ralvitor.ecalendar.bean.gson.know.TransSectionsDataBean;

import java.util.ArrayList;

import org.json.JSONObject;
import cn.ralvitor.ecalendar.common.util.JsonUtils;

public class KnowArticleListAdapter extends BaseAdapter {

    private Activity activity;
    private ArrayList<ArticleBean> articles = new ArrayList<>();
    /**
     * Starts at -1 and is always overwritten by the constructor argument.
     */
    private long topicId = -1;
    private TransSectionsBean transSections = new TransSectionsBean();
    /**
     * Holds {"topic_id": topicId}; its string form goes to every row.
     */
    private JSONObject jsonParams = new JSONObject();

    public KnowArticleListAdapter(Activity activity, long topicId) {
        this.activity = activity;
        this.topicId = topicId;
        try {
            jsonParams.put("topic_id", topicId);
        } catch (Exception e) {
        }
    }

    /**
     * Rebuilds the list only when there are articles; an empty or null list leaves dataList as it
     * was.
     */
    private void updateTransSections() {
        if (articles != null && articles.size() > 0) {
            transSections.dataList.clear();
            for (int i = 0; i < articles.size(); i++) {
                ArticleBean articleBean = articles.get(i);
                TransSectionsDataBean transSectionsDataBean = new TransSectionsDataBean(articleBean.id, articleBean.section_type);
                transSections.dataList.add(transSectionsDataBean);
            }
        }
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return articles != null ? articles.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    public TransSectionsBean getTransSectionsBean() {
        return transSections;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Positions past the current count produce no view.
        if (position >= getCount()) return null;
        ArticleItemView articleItem;
        // A convertView without a tag is not reused and is replaced by a freshly built row.
        if (convertView != null && convertView.getTag() != null) {
            articleItem = (ArticleItemView) convertView.getTag();
        } else {
            articleItem = new ArticleItemView(activity, 2);
            convertView = articleItem.getRoot();
            convertView.setTag(articleItem);
        }
        // The row receives its position and the total size.
        articleItem.setDataToView(articles.get(position), position, articles.size(), jsonParams.toString());
        try{
            // current_position lives on the single shared bean, so it is set immediately before
            // serializing; row 3 therefore gets JSON with current_position 3.
            transSections.current_position = position;
            articleItem.setTransSections(JsonUtils.toJson(transSections),topicId);
        }catch (Exception e){e.printStackTrace();
            // If serialization throws, the row is returned as null.
            return null;
        }

        return convertView;
    }

    public ArrayList<ArticleBean> getmDatas() {
        return articles;
    }

    /**
     * Stores the passed list itself, so getmDatas returns that same instance.
     */
    public void setData(ArrayList<ArticleBean> articles) {
        this.articles = articles;
        updateTransSections();
    }
}
