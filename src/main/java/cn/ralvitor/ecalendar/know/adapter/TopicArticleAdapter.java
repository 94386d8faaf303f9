/*
 * ListView adapter that shows a topic's articles as ArtsItemView rows. Alongside the rows it keeps
 * a TransSectionsBean that lists each article's id and section type. setArticles replaces the list
 * and rebuilds that bean. getView binds a row, sets the bean's current_position to that row, turns
 * the bean into JSON and hands that string and the topic id to the row.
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

public class TopicArticleAdapter extends BaseAdapter {
    private Activity activity;
    private ArrayList<ArticleBean> articles = new ArrayList<>();
    private long topicId = -1;
    private TransSectionsBean sectionsBean = new TransSectionsBean();
    private JSONObject extraJson = new JSONObject();

    public TopicArticleAdapter(Activity activity, long topicId) {
        this.activity = activity;
        this.topicId = topicId;
        // Any exception from put is swallowed, and extraJson is then left without topic_id.
        try {
            extraJson.put("topic_id", topicId);
        } catch (Exception e) {
        }
    }

    private void fillSectionsData() {
        // A null or empty list leaves the previous dataList as it was, so getSectionsBean still
        // reports the articles from an earlier call.
        if (articles != null && articles.size() > 0) {
            sectionsBean.dataList.clear();
            for (int i = 0; i < articles.size(); i++) {
                ArticleBean section = articles.get(i);
                TransSectionsDataBean bean = new TransSectionsDataBean(section.id, section.section_type);
                sectionsBean.dataList.add(bean);
            }
        }
    }

    public void setArticles(ArrayList<ArticleBean> articles) {
        this.articles = articles;
        fillSectionsData();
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
        if (position >= getCount())
            return null;
        ArtsItemView holder = null;
        ArticleBean article = null;
        // A recycled view is reused only if it carries an ArtsItemView tag. Otherwise a new
        // ArtsItemView is built with the argument 2 and stored as the view's tag.
        if (convertView != null && convertView.getTag() != null) {
            holder = (ArtsItemView) convertView.getTag();
        } else {
            holder = new ArtsItemView(activity, 2);
            convertView = holder.getView();
            convertView.setTag(holder);
        }
        article = articles.get(position);
        holder.bind(article, position, articles.size(), extraJson.toString());
        try {
            // The same bean is changed on every call, so the JSON reflects the row being bound at
            // that moment. An exception here makes getView return null.
            sectionsBean.current_position = position;
            String transSectionsString = JsonUtils.toJson(sectionsBean);
            holder.setContentInfo(transSectionsString, topicId);
            return convertView;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public TransSectionsBean getSectionsBean() {
        return sectionsBean;
    }

}
