/*
 * Builds one search-result row: an optional header above a single ArticleItemView, which is
 * rebuilt on every bind. The header's content depends on the article's search_head_type, and a
 * null bean hides the whole row.
 */
package cn.ralvitor.ecalendar.know.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralvitor.ecalendar.R;
import cn.ralvitor.ecalendar.bean.gson.know.ArticleBean;

public class SearchHeadView {
    private Activity activity;
    // view
    private LinearLayout rootLayout, emptyLayout, listContainer;
    private ImageView headIcon;
    private TextView headTitle;

    public SearchHeadView(Activity activity) {
        this.activity = activity;
        initViews();
    }

    private void initViews() {
        rootLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.item_know_search_head, null);
        headTitle = (TextView) rootLayout.findViewById(R.id.tv_title);
        emptyLayout = (LinearLayout) rootLayout.findViewById(R.id.layout_data_empty);
        listContainer = (LinearLayout) rootLayout.findViewById(R.id.ll_banner);
        headIcon = (ImageView) rootLayout.findViewById(R.id.icon);
    }

    public View getRoot() {
        return rootLayout;
    }

    public void setDataToView(ArticleBean bean, int index, int size) {
        if (bean != null) {
            rootLayout.setVisibility(View.VISIBLE);

            // Type 1 shows the header without an icon, type 2 shows it with an icon, and any other
            // type hides the header.
            if (bean.search_head_type == 1) {
                //没有搜索到课程，小鲤为您推荐一些
                emptyLayout.setVisibility(View.VISIBLE);
                headIcon.setVisibility(View.GONE);
                headTitle.setText("没有搜索到课程，小鲤为您推荐一些");
            } else if (bean.search_head_type == 2) {
                //猜你喜欢
                emptyLayout.setVisibility(View.VISIBLE);
                headIcon.setVisibility(View.VISIBLE);
                headTitle.setText("猜你喜欢");
            } else {
                emptyLayout.setVisibility(View.GONE);
            }

            // The container is emptied and a new ArticleItemView of type 6 is created on every
            // bind, so nothing inside it is reused across recycles.
            listContainer.removeAllViews();
            ArticleItemView holder = new ArticleItemView(activity, 6);
            // Set before setDataToView, with an empty first argument and the bean's topic_id.
            holder.setTransSections("", bean.topic_id);
            holder.setDataToView(bean, index, size, "");
            listContainer.addView(holder.getRoot());
        } else {
            // A null bean hides the whole row, including the article area.
            rootLayout.setVisibility(View.GONE);
        }
    }

}
