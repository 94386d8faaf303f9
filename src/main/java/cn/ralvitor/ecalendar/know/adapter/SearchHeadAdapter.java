/*
 * Binds a list of ArticleBean to SearchHeadView rows, reusing each row's SearchHeadView through
 * the row view's tag. Each row receives its position and the list size. setData only swaps the
 * list reference and does not notify.
 */
package cn.ralvitor.ecalendar.know.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.ralvitor.ecalendar.bean.gson.know.ArticleBean;

import java.util.ArrayList;

public class SearchHeadAdapter extends BaseAdapter {
    private Activity activity;
    private ArrayList<ArticleBean> articles = new ArrayList<>();

    public SearchHeadAdapter(Activity activity) {
        this.activity = activity;
    }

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

    /**
     * Returns no item for any position; row data reaches the view only through getView.
     */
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
        // A position past the current list size gets no view.
        if (position >= getCount()) {
            return null;
        }
        SearchHeadView holder;
        if (convertView == null || convertView.getTag() == null) {
            holder = new SearchHeadView(activity);
            convertView = holder.getRoot();
            convertView.setTag(holder);
        } else {
            holder = (SearchHeadView) convertView.getTag();
        }

        ArticleBean bean = articles.get(position);
        holder.setDataToView(bean, position, articles.size());
        return convertView;
    }
}
